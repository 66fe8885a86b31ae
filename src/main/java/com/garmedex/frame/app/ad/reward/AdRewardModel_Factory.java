/*
 * Builds AdRewardModel instances for injection. Each get() pulls an IRepositoryManager from the
 * stored provider and passes it to newInstance, so every call makes a new model.
 * DaggerAdRewardComponent wraps this factory in DoubleCheck so that each component builds one
 * model.
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdRewardModel_Factory implements Factory<AdRewardModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AdRewardModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AdRewardModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static AdRewardModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AdRewardModel_Factory(repositoryManagerProvider);
  }

  public static AdRewardModel newInstance(IRepositoryManager repositoryManager) {
    return new AdRewardModel(repositoryManager);
  }
}
