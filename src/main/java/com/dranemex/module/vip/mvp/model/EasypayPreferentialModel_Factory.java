/*
 * Dagger factory that builds EasypayPreferentialModel from a Provider of IRepositoryManager,
 * either through get or directly through newInstance.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EasypayPreferentialModel_Factory implements Factory<EasypayPreferentialModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public EasypayPreferentialModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypayPreferentialModel get() {
        // The provider is asked again on each get and a new model is built each time; this factory
        // caches nothing.
        return newInstance(repositoryManagerProvider.get());
    }

    public static EasypayPreferentialModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new EasypayPreferentialModel_Factory(repositoryManagerProvider);
    }

    /**
     * Skips the provider, for callers that already hold a repository manager.
     */
    public static EasypayPreferentialModel newInstance(IRepositoryManager repositoryManager) {
        return new EasypayPreferentialModel(repositoryManager);
    }
}
