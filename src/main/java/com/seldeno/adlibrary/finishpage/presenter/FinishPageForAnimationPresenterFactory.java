/*
 * Dagger Factory for FinishPageForAnimationPresenter that holds two providers, one for the
 * AnimationPageView model and one for the AnimationPageContext view. create stores both providers,
 * and get pulls one value from each. It passes them to newInstance, which calls the presenter
 * constructor.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import com.seldeno.adlibrary.mvp.contract.AnimationPageContext;
import com.seldeno.adlibrary.mvp.contract.AnimationPageView;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinishPageForAnimationPresenterFactory implements Factory<FinishPageForAnimationPresenter> {
  private final Provider<AnimationPageView> animationModelProvider;

  private final Provider<AnimationPageContext> animationViewProvider;

  public FinishPageForAnimationPresenterFactory(Provider<AnimationPageView> animationModelProvider,
      Provider<AnimationPageContext> animationViewProvider) {
    this.animationModelProvider = animationModelProvider;
    this.animationViewProvider = animationViewProvider;
  }

  @Override
  public FinishPageForAnimationPresenter get() {
    // Each call queries both providers, model first and view second, and builds a new presenter;
    // nothing is cached here.
    return newInstance(animationModelProvider.get(), animationViewProvider.get());
  }

  public static FinishPageForAnimationPresenterFactory create(
      Provider<AnimationPageView> animationModelProvider,
      Provider<AnimationPageContext> animationViewProvider) {
    return new FinishPageForAnimationPresenterFactory(animationModelProvider, animationViewProvider);
  }

  public static FinishPageForAnimationPresenter newInstance(AnimationPageView model,
      AnimationPageContext v) {
    return new FinishPageForAnimationPresenter(model, v);
  }
}
