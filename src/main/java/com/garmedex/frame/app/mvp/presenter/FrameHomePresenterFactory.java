/*
 * Builds FrameHomePresenter instances as a Dagger Factory that holds five providers. Each get()
 * constructs a presenter from the model and view. It then fills the error handler, app manager and
 * application fields through FrameHomePresenterInjector. Construction and field filling are
 * separate steps, so those three fields are still unset while the FrameHomePresenter constructor
 * runs.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.garmedex.frame.app.vippay.VipInfoView;
import com.garmedex.frame.app.vippay.VipPayModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FrameHomePresenterFactory implements Factory<FrameHomePresenter> {
  private final Provider<VipPayModel> model;

  private final Provider<VipInfoView> rootView;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public FrameHomePresenterFactory(
      Provider<VipPayModel> model,
      Provider<VipInfoView> rootView,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.model = model;
    this.rootView = rootView;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Only wraps the five providers; nothing is resolved until get() is called.
   */
  public static FrameHomePresenterFactory create(
      Provider<VipPayModel> model,
      Provider<VipInfoView> rootView,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new FrameHomePresenterFactory(
        model, rootView, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Constructor-only path: the returned presenter has none of the three injected fields set, so a
   * caller using it directly must run the injector setters itself.
   */
  public static FrameHomePresenter newInstance(VipPayModel model, VipInfoView rootView) {
    return new FrameHomePresenter(model, rootView);
  }

  @Override
  public FrameHomePresenter get() {
    // Every call asks each provider again, so whether presenters share a model, view or handler
    // depends on how those providers are scoped.
    FrameHomePresenter instance = newInstance(model.get(), rootView.get());
    FrameHomePresenterInjector.setRxErrorHandler(instance, rxErrorHandlerProvider.get());
    FrameHomePresenterInjector.setAppManager(instance, appManagerProvider.get());
    FrameHomePresenterInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
