/*
 * Presenter for the picture finish page that passes its PicPageView model and PicPageContext view
 * to BasePresenter and adds nothing else.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import com.seldeno.adlibrary.mvp.contract.PicPageContext;
import com.seldeno.adlibrary.mvp.contract.PicPageView;
import com.jess.arms.mvp.BasePresenter;

public class FinishPageForPicPresenter extends BasePresenter<PicPageView, PicPageContext> {

    public FinishPageForPicPresenter(PicPageView model, PicPageContext v) {
        super(model, v);
    }

}
