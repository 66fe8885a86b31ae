/*
 * Dagger Factory that builds FinishPageForAnimationModel from a repository manager provider.
 * create wraps a provider, get builds a model through newInstance, and newInstance can also be
 * called directly with a manager.
 */
package com.seldeno.adlibrary.finishpage.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinishPageForAnimationModelFactory implements Factory<FinishPageForAnimationModel> {
  private final Provider<IRepositoryManager> repositoryProvider;

  public FinishPageForAnimationModelFactory(Provider<IRepositoryManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FinishPageForAnimationModel get() {
    // The provider is queried on every call and a new model is returned each time; nothing is
    // cached.
    return newInstance(repositoryProvider.get());
  }

  public static FinishPageForAnimationModelFactory create(Provider<IRepositoryManager> repositoryProvider) {
    return new FinishPageForAnimationModelFactory(repositoryProvider);
  }

  public static FinishPageForAnimationModel newInstance(IRepositoryManager repositoryManager) {
    return new FinishPageForAnimationModel(repositoryManager);
  }
}
