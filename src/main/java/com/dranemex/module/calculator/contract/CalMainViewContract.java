/*
 * View contract for the calculator main screen that also exposes the hosting Activity.
 */
package com.dranemex.module.calculator.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

public interface CalMainViewContract extends IView {
    Activity getActivity();
}
