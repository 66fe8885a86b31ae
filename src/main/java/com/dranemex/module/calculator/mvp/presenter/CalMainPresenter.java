/*
 * Presenter for the calculator main screen that only hands its model and view to BasePresenter and
 * adds no logic.
 */
package com.dranemex.module.calculator.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.calculator.contract.CalMainModelContract;
import com.dranemex.module.calculator.contract.CalMainViewContract;

public class CalMainPresenter extends BasePresenter<CalMainModelContract, CalMainViewContract> {
    public CalMainPresenter(CalMainModelContract model, CalMainViewContract rootView) {
        super(model, rootView);
    }

}
