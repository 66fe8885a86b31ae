/*
 * Dagger factory for PicRestoreRefactorModel. get() pulls a fresh IRepositoryManager from the
 * provider and constructs a new model on every call. create() wraps a provider, and newInstance()
 * builds a model directly.
 */
package com.dranemex.module.picrestore.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PicRestoreRefactorModel_Factory implements Factory<PicRestoreRefactorModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PicRestoreRefactorModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Nothing is cached, so each get() returns a separate model.
   */
  @Override
  public PicRestoreRefactorModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static PicRestoreRefactorModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PicRestoreRefactorModel_Factory(repositoryManagerProvider);
  }

  public static PicRestoreRefactorModel newInstance(IRepositoryManager repositoryManager) {
    return new PicRestoreRefactorModel(repositoryManager);
  }
}
