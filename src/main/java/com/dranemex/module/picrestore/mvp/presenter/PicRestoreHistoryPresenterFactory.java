/*
 * Dagger factory that builds a PicRestoreHistoryPresenter from a model and a view, each taken from
 * its own provider. get() pulls one value from each provider on every call and passes them to
 * newInstance, so every get() constructs a new presenter. create() only wraps the two providers
 * and builds nothing yet.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.dranemex.module.picrestore.arch.contract.PicRestoreHistoryModelContract;
import com.dranemex.module.picrestore.arch.contract.PicRestoreHistoryViewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PicRestoreHistoryPresenterFactory implements Factory<PicRestoreHistoryPresenter> {
  private final Provider<PicRestoreHistoryModelContract> modelProvider;

  /**
   * Despite its name, this provider supplies the view contract, which becomes the presenter's
   * second constructor argument.
   */
  private final Provider<PicRestoreHistoryViewContract> dataProvider;

  public PicRestoreHistoryPresenterFactory(Provider<PicRestoreHistoryModelContract> modelProvider,
      Provider<PicRestoreHistoryViewContract> dataProvider) {
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public PicRestoreHistoryPresenter get() {
    return newInstance(modelProvider.get(), dataProvider.get());
  }

  public static PicRestoreHistoryPresenterFactory create(
      Provider<PicRestoreHistoryModelContract> modelProvider,
      Provider<PicRestoreHistoryViewContract> dataProvider) {
    return new PicRestoreHistoryPresenterFactory(modelProvider, dataProvider);
  }

  /**
   * Plain constructor call with no injection, kept static so generated code can build the
   * presenter without a factory instance.
   */
  public static PicRestoreHistoryPresenter newInstance(PicRestoreHistoryModelContract model,
      PicRestoreHistoryViewContract view) {
    return new PicRestoreHistoryPresenter(model, view);
  }
}
