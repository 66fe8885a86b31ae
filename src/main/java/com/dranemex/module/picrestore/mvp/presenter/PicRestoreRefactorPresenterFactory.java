/*
 * Dagger factory for PicRestoreRefactorPresenter that builds in two stages. It first constructs
 * the presenter from the model and view providers, then sets its PicScanEngine through
 * PicRestoreRefactorPresenterInjector. As a result, the engine is never available inside the
 * presenter's constructor.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.dranemex.module.picrestore.PicScanEngine;
import com.dranemex.module.picrestore.arch.contract.PicRestoreRefactorModelContract;
import com.dranemex.module.picrestore.arch.contract.PicRestoreRefactorViewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PicRestoreRefactorPresenterFactory implements Factory<PicRestoreRefactorPresenter> {
  private final Provider<PicRestoreRefactorModelContract> modelProvider;

  private final Provider<PicRestoreRefactorViewContract> dataProvider;

  /**
   * Supplies the engine that is field-injected after construction, not passed to the constructor.
   */
  private final Provider<PicScanEngine> engineProvider;

  public PicRestoreRefactorPresenterFactory(Provider<PicRestoreRefactorModelContract> modelProvider,
      Provider<PicRestoreRefactorViewContract> dataProvider,
      Provider<PicScanEngine> engineProvider) {
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public PicRestoreRefactorPresenter get() {
    PicRestoreRefactorPresenter instance = newInstance(modelProvider.get(), dataProvider.get());
    // Runs after construction, so restoreManager stays unset throughout the constructor and is
    // only assigned here.
    PicRestoreRefactorPresenterInjector.injectEngine(instance, engineProvider.get());
    return instance;
  }

  public static PicRestoreRefactorPresenterFactory create(
      Provider<PicRestoreRefactorModelContract> modelProvider,
      Provider<PicRestoreRefactorViewContract> dataProvider,
      Provider<PicScanEngine> engineProvider) {
    return new PicRestoreRefactorPresenterFactory(modelProvider, dataProvider, engineProvider);
  }

  /**
   * Performs only the constructor step; a presenter built through this method alone has no engine
   * until injectEngine is called on it.
   */
  public static PicRestoreRefactorPresenter newInstance(PicRestoreRefactorModelContract model,
      PicRestoreRefactorViewContract view) {
    return new PicRestoreRefactorPresenter(model, view);
  }
}
