/*
 * Dagger factory that builds a new ChangeIconModel on every get() call, asking its provider for
 * the repository manager at that moment. create wraps a provider in a factory, and newInstance
 * builds a model straight from a manager without any provider.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChangeIconModelFactory implements Factory<ChangeIconModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  public ChangeIconModelFactory(Provider<IRepositoryManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ChangeIconModel get() {
    // The provider is queried on each call, so every model receives whatever manager the provider
    // supplies then.
    return newInstance(appManagerProvider.get());
  }

  public static ChangeIconModelFactory create(Provider<IRepositoryManager> appManagerProvider) {
    return new ChangeIconModelFactory(appManagerProvider);
  }

  public static ChangeIconModel newInstance(IRepositoryManager appManager) {
    return new ChangeIconModel(appManager);
  }
}
