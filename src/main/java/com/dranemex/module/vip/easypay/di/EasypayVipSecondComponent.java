/*
 * Declares the injector for the VIP second-message activity and its builder; both the view and the
 * AppComponent must be set before build, and inject then provides the activity's presenter.
 */
package com.dranemex.module.vip.easypay.di;

import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.contract.easypay.EasypayVipSecondViewContract;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;

public interface EasypayVipSecondComponent {
    void inject(EasypayVipSecondMessageActivity activity);

    interface Builder {
        Builder setView(EasypayVipSecondViewContract view);

        Builder setAppComponent(AppComponent appComponent);

        EasypayVipSecondComponent build();
    }
}
