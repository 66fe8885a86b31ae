package com.dranemex.module.vip.mvp.presenter;

import com.dranemex.module.vip.contract.easypay.EasypaySigningModelContract;
import com.dranemex.module.vip.contract.easypay.EasypayVipSecondViewContract;

import d.a.a_2;

import dagger.internal.b_2;

/**
 * Dagger factory. Each get() builds a new presenter from the current model and view providers,
 * with no caching here.
 */
public final class EasypayVipSecondPresenter_Factory implements b_2<EasypayVipSecondPresenter> {

    private final a_2<EasypaySigningModelContract> modelProvider;
    private final a_2<EasypayVipSecondViewContract> viewProvider;

    public EasypayVipSecondPresenter_Factory(a_2<EasypaySigningModelContract> modelProvider, a_2<EasypayVipSecondViewContract> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static EasypayVipSecondPresenter_Factory create(a_2<EasypaySigningModelContract> modelProvider, a_2<EasypayVipSecondViewContract> viewProvider) {
        return new EasypayVipSecondPresenter_Factory(modelProvider, viewProvider);
    }

    /**
     * Builds a presenter straight from dependencies the caller already has, skipping the
     * providers.
     */
    public static EasypayVipSecondPresenter newInstance(EasypaySigningModelContract model, EasypayVipSecondViewContract viewProvider) {
        return new EasypayVipSecondPresenter(model, viewProvider);
    }

    @Override
    public EasypayVipSecondPresenter get() {
        EasypayVipSecondPresenter instance = new EasypayVipSecondPresenter(modelProvider.get(), viewProvider.get());
        return instance;
    }
}
