/*
 * Dagger factory that creates EasypaySigningModel, taking its IRepositoryManager from a Provider.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EasypaySigningModel_Factory implements Factory<EasypaySigningModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public EasypaySigningModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypaySigningModel get() {
        // Nothing is cached, so every get re-reads the provider and returns a separate model
        // instance.
        return newInstance(repositoryManagerProvider.get());
    }

    public static EasypaySigningModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new EasypaySigningModel_Factory(repositoryManagerProvider);
    }

    /**
     * Builds the model straight from a repository manager without going through any provider.
     */
    public static EasypaySigningModel newInstance(IRepositoryManager repositoryManager) {
        return new EasypaySigningModel(repositoryManager);
    }
}
