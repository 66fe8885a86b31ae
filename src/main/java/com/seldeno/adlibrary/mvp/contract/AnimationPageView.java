package com.seldeno.adlibrary.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * View contract for the animation finish page; it adds nothing to IModel.
 */
public interface AnimationPageView extends IModel {
}
