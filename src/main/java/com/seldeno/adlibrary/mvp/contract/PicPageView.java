package com.seldeno.adlibrary.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * View contract for the picture finish page; it adds nothing to IModel.
 */
public interface PicPageView extends IModel {
}
