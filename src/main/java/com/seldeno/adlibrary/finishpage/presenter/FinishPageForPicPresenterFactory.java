/*
 * Dagger Factory for FinishPageForPicPresenter that holds a PicPageView provider for the model and
 * a PicPageContext provider for the view. get resolves both and hands them to newInstance, which
 * calls the constructor.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import com.seldeno.adlibrary.mvp.contract.PicPageContext;
import com.seldeno.adlibrary.mvp.contract.PicPageView;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinishPageForPicPresenterFactory implements Factory<FinishPageForPicPresenter> {
  private final Provider<PicPageView> picModelProvider;

  private final Provider<PicPageContext> picViewProvider;

  public FinishPageForPicPresenterFactory(Provider<PicPageView> picModelProvider,
      Provider<PicPageContext> picViewProvider) {
    this.picModelProvider = picModelProvider;
    this.picViewProvider = picViewProvider;
  }

  @Override
  public FinishPageForPicPresenter get() {
    // Both providers are asked on every call, model before view, so each call yields a new
    // presenter.
    return newInstance(picModelProvider.get(), picViewProvider.get());
  }

  public static FinishPageForPicPresenterFactory create(Provider<PicPageView> picModelProvider,
      Provider<PicPageContext> picViewProvider) {
    return new FinishPageForPicPresenterFactory(picModelProvider, picViewProvider);
  }

  public static FinishPageForPicPresenter newInstance(PicPageView model, PicPageContext v) {
    return new FinishPageForPicPresenter(model, v);
  }
}
