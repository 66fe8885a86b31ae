/*
 * Dagger factory for EasypayPreferentialPresenter. It keeps providers for the model and the view
 * and builds a presenter from their current values. get() makes a new presenter on every call with
 * no caching, so any sharing has to come from the component's scope.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.dranemex.module.vip.contract.easypay.EasypayPreferentialModelContract;
import com.dranemex.module.vip.contract.easypay.EasypayPreferentialViewContract;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EasypayPreferentialPresenter_Factory implements Factory<EasypayPreferentialPresenter> {

    private final Provider<EasypayPreferentialModelContract> modelProvider;
    private final Provider<EasypayPreferentialViewContract> viewProvider;

    public EasypayPreferentialPresenter_Factory(Provider<EasypayPreferentialModelContract> modelProvider, Provider<EasypayPreferentialViewContract> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static EasypayPreferentialPresenter_Factory create(Provider<EasypayPreferentialModelContract> modelProvider, Provider<EasypayPreferentialViewContract> viewProvider) {
        return new EasypayPreferentialPresenter_Factory(modelProvider, viewProvider);
    }


    /**
     * Static construction path for callers that already hold a model and a view. get() routes
     * through it too.
     */
    public static EasypayPreferentialPresenter newInstance(EasypayPreferentialModelContract model, EasypayPreferentialViewContract viewContract) {
        return new EasypayPreferentialPresenter(model, viewContract);
    }

    @Override
    public EasypayPreferentialPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get());
    }
}
