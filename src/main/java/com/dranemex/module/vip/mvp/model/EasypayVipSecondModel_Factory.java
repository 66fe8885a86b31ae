/*
 * Dagger factory producing EasypayVipSecondModel from a Provider of IRepositoryManager.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EasypayVipSecondModel_Factory implements Factory<EasypayVipSecondModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public EasypayVipSecondModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypayVipSecondModel get() {
        // Each get pulls a manager from the provider and builds a fresh model; no instance is
        // reused here.
        return newInstance(repositoryManagerProvider.get());
    }

    public static EasypayVipSecondModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new EasypayVipSecondModel_Factory(repositoryManagerProvider);
    }

    /**
     * Direct construction path for callers that already have a repository manager in hand.
     */
    public static EasypayVipSecondModel newInstance(IRepositoryManager repositoryManager) {
        return new EasypayVipSecondModel(repositoryManager);
    }
}
