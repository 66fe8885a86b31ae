/*
 * Declares the injector for the signing activity and its builder; build needs both the view and
 * the AppComponent set, after which inject hands the activity its presenter.
 */
package com.dranemex.module.vip.easypay.di;

import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.contract.easypay.EasypaySigningViewContract;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;

public interface EasypaySigningComponent {
    void inject(EasypaySigningActivity activity);

    interface Builder {
        Builder setView(EasypaySigningViewContract view);

        Builder setAppComponent(AppComponent appComponent);

        EasypaySigningComponent build();
    }
}
