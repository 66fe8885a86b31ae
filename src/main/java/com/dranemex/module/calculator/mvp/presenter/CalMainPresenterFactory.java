/*
 * Dagger factory for CalMainPresenter. It keeps providers for the model and view contracts, and on
 * each get resolves both and builds a new presenter through newInstance. The static newInstance
 * lets a caller build one directly without providers.
 */
package com.dranemex.module.calculator.mvp.presenter;

import com.dranemex.module.calculator.contract.CalMainModelContract;
import com.dranemex.module.calculator.contract.CalMainViewContract;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CalMainPresenterFactory implements Factory<CalMainPresenter> {
  private final Provider<CalMainModelContract> modelProvider;

  private final Provider<CalMainViewContract> viewProvider;

  public CalMainPresenterFactory(Provider<CalMainModelContract> modelProvider,
      Provider<CalMainViewContract> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CalMainPresenter get() {
    // The model is resolved before the view; any caching depends on the providers passed to
    // create.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static CalMainPresenterFactory create(Provider<CalMainModelContract> modelProvider,
      Provider<CalMainViewContract> viewProvider) {
    return new CalMainPresenterFactory(modelProvider, viewProvider);
  }

  public static CalMainPresenter newInstance(CalMainModelContract model, CalMainViewContract view) {
    return new CalMainPresenter(model, view);
  }
}
