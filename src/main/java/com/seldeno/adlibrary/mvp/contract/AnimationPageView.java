package com.seldeno.adlibrary.mvp.contract;

import com.jess.arms.mvp.a_2;

/**
 * View contract for the animation finish page; it adds nothing to a_2.
 */
public interface AnimationPageView extends a_2 {
}
