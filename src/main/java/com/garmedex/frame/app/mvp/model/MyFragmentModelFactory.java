/*
 * Dagger factory that builds a new MyFragmentModel on every get() call, reading the repository
 * manager from its provider each time. create wraps a provider in a factory, and newInstance
 * builds a model directly from a manager.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyFragmentModelFactory implements Factory<MyFragmentModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  public MyFragmentModelFactory(Provider<IRepositoryManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MyFragmentModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static MyFragmentModelFactory create(Provider<IRepositoryManager> appManagerProvider) {
    return new MyFragmentModelFactory(appManagerProvider);
  }

  public static MyFragmentModel newInstance(IRepositoryManager appManager) {
    return new MyFragmentModel(appManager);
  }
}
