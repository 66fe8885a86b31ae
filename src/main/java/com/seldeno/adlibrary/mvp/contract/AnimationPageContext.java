/*
 * View contract whose only addition to IView is supplying an Android Context.
 */
package com.seldeno.adlibrary.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IView;

public interface AnimationPageContext extends IView {

    Context getContext();

}
