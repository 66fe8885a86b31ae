/*
 * Dagger factory that builds a new FrameHomeModel on every get() call, taking the repository
 * manager from its provider each time. create wraps a provider in a factory, and newInstance
 * builds a model directly from a manager.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FrameHomeModelFactory implements Factory<FrameHomeModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  public FrameHomeModelFactory(Provider<IRepositoryManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FrameHomeModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static FrameHomeModelFactory create(Provider<IRepositoryManager> appManagerProvider) {
    return new FrameHomeModelFactory(appManagerProvider);
  }

  public static FrameHomeModel newInstance(IRepositoryManager appManager) {
    return new FrameHomeModel(appManager);
  }
}
