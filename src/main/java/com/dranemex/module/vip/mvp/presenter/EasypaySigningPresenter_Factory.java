/*
 * Dagger factory for EasypaySigningPresenter, holding providers for its model and view contracts.
 * get() pulls both values and builds a fresh presenter through newInstance on each call. Repeated
 * calls therefore never share a presenter unless a scope above this factory caches one.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.dranemex.module.vip.contract.easypay.EasypaySigningModelContract;
import com.dranemex.module.vip.contract.easypay.EasypaySigningViewContract;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EasypaySigningPresenter_Factory implements Factory<EasypaySigningPresenter> {

    private final Provider<EasypaySigningModelContract> modelProvider;
    private final Provider<EasypaySigningViewContract> viewProvider;

    public EasypaySigningPresenter_Factory(Provider<EasypaySigningModelContract> modelProvider, Provider<EasypaySigningViewContract> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * Static entry used to wire up the factory. It only wraps the two providers and reads neither
     * of them until get() runs.
     */
    public static EasypaySigningPresenter_Factory create(Provider<EasypaySigningModelContract> modelProvider, Provider<EasypaySigningViewContract> viewProvider) {
        return new EasypaySigningPresenter_Factory(modelProvider, viewProvider);
    }


    public static EasypaySigningPresenter newInstance(EasypaySigningModelContract model, EasypaySigningViewContract viewContract) {
        return new EasypaySigningPresenter(model, viewContract);
    }

    @Override
    public EasypaySigningPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get());
    }
}
