/*
 * Dagger component contract for the picture finish activity, built from the app component plus the
 * page's context view.
 */
package com.seldeno.adlibrary.mvp.component;

import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.seldeno.adlibrary.mvp.contract.PicPageContext;
import com.jess.arms.di.component.AppComponent;

public interface PicPageComponent {

    void inject(FinishPageForPicActivity activity);

    interface Builder {
        PicPageComponent.Builder appComponent(AppComponent appComponent);

        PicPageComponent.Builder contextModule(PicPageContext contextModule);

        PicPageComponent build();
    }
}
