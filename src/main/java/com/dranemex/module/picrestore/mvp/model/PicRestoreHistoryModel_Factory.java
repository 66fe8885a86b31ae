/*
 * Dagger factory for PicRestoreHistoryModel. get() asks the provider for an IRepositoryManager and
 * builds a new model each time. create() wraps a provider, and newInstance() builds a model
 * directly from a manager.
 */
package com.dranemex.module.picrestore.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PicRestoreHistoryModel_Factory implements Factory<PicRestoreHistoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PicRestoreHistoryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Nothing is cached, so two get() calls return two distinct models.
   */
  @Override
  public PicRestoreHistoryModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static PicRestoreHistoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PicRestoreHistoryModel_Factory(repositoryManagerProvider);
  }

  public static PicRestoreHistoryModel newInstance(IRepositoryManager repositoryManager) {
    return new PicRestoreHistoryModel(repositoryManager);
  }
}
