package com.seldeno.adlibrary.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.d_2;

public interface PicPageContext extends d_2 {

    /**
     * Supplies the Context handed to the picture page presenter.
     */
    Context getContext();

}
