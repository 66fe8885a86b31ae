/*
 * Creates EasypayVipSecondPresenter instances for Dagger, taking the model and the view from two
 * Providers and resolving them only when get() is called.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.dranemex.module.vip.contract.easypay.EasypayVipSecondModelContract;
import com.dranemex.module.vip.contract.easypay.EasypayVipSecondViewContract;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EasypayVipSecondPresenter_Factory implements Factory<EasypayVipSecondPresenter> {

    /**
     * Providers are stored rather than values, so each get() reads the current model and view.
     */
    private final Provider<EasypayVipSecondModelContract> modelProvider;
    private final Provider<EasypayVipSecondViewContract> viewProvider;

    public EasypayVipSecondPresenter_Factory(Provider<EasypayVipSecondModelContract> modelProvider, Provider<EasypayVipSecondViewContract> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static EasypayVipSecondPresenter_Factory create(Provider<EasypayVipSecondModelContract> modelProvider, Provider<EasypayVipSecondViewContract> viewProvider) {
        return new EasypayVipSecondPresenter_Factory(modelProvider, viewProvider);
    }

    /**
     * Builds a presenter directly from an already resolved model and view, without going through
     * providers.
     */
    public static EasypayVipSecondPresenter newInstance(EasypayVipSecondModelContract model, EasypayVipSecondViewContract viewProvider) {
        return new EasypayVipSecondPresenter(model, viewProvider);
    }

    @Override
    public EasypayVipSecondPresenter get() {
        // Each call returns a new presenter; nothing is kept between calls.
        EasypayVipSecondPresenter instance = new EasypayVipSecondPresenter(modelProvider.get(), viewProvider.get());
        return instance;
    }
}
