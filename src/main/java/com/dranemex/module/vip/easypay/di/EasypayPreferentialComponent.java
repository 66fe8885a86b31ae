/*
 * Declares the injector for the preferential easypay activity and the builder that creates it;
 * setView and setAppComponent must both be called before build, and inject then supplies the
 * activity's presenter.
 */
package com.dranemex.module.vip.easypay.di;

import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.contract.easypay.EasypayPreferentialViewContract;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;

public interface EasypayPreferentialComponent {
    void inject(EasypayPreferentialActivity activity);

    interface Builder {
        Builder setView(EasypayPreferentialViewContract view);

        Builder setAppComponent(AppComponent appComponent);

        EasypayPreferentialComponent build();
    }
}
