package com.seldeno.adlibrary.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.d_2;

public interface AnimationPageContext extends d_2 {

    /**
     * Supplies the Context handed to the animation page presenter.
     */
    Context getContext();

}
