/*
 * Dagger factory for CalMainModel: create wraps a repository manager provider, and every get pulls
 * a manager from it and builds a new model through newInstance.
 */
package com.dranemex.module.calculator.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CalMainModelFactory implements Factory<CalMainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CalMainModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CalMainModel get() {
    // The factory itself does not cache; the component wraps it in DoubleCheck to keep a single
    // instance.
    return newInstance(repositoryManagerProvider.get());
  }

  public static CalMainModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CalMainModelFactory(repositoryManagerProvider);
  }

  public static CalMainModel newInstance(IRepositoryManager repositoryManager) {
    return new CalMainModel(repositoryManager);
  }
}
