/*
 * Presenter for the animation finish page that hands its AnimationPageView model and
 * AnimationPageContext view to BasePresenter and adds no behavior of its own.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import com.seldeno.adlibrary.mvp.contract.AnimationPageContext;
import com.seldeno.adlibrary.mvp.contract.AnimationPageView;
import com.jess.arms.mvp.BasePresenter;

public class FinishPageForAnimationPresenter extends BasePresenter<AnimationPageView, AnimationPageContext> {
    public FinishPageForAnimationPresenter(AnimationPageView model, AnimationPageContext v) {
        super(model, v);
    }


}
