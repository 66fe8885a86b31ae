/*
 * Dagger Factory that builds FinishPageForPicModel from a repository manager provider. create
 * wraps the provider, get resolves it and calls newInstance, and newInstance can be used directly.
 */
package com.seldeno.adlibrary.finishpage.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinishPageForPicModelFactory implements Factory<FinishPageForPicModel> {
  private final Provider<IRepositoryManager> repositoryProvider;

  public FinishPageForPicModelFactory(Provider<IRepositoryManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FinishPageForPicModel get() {
    // Each call asks the provider again and constructs a new model; no instance is reused.
    return newInstance(repositoryProvider.get());
  }

  public static FinishPageForPicModelFactory create(Provider<IRepositoryManager> repositoryProvider) {
    return new FinishPageForPicModelFactory(repositoryProvider);
  }

  public static FinishPageForPicModel newInstance(IRepositoryManager repositoryManager) {
    return new FinishPageForPicModel(repositoryManager);
  }
}
