package com.seldeno.adlibrary.mvp.contract;

import com.jess.arms.mvp.a_2;

/**
 * View contract for the picture finish page; it adds nothing to a_2.
 */
public interface PicPageView extends a_2 {
}
