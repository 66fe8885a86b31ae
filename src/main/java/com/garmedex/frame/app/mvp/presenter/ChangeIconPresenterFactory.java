/*
 * Dagger factory for ChangeIconPresenter. The constructor takes only the model and the view, and
 * the five remaining dependencies are written into the presenter's fields afterwards through
 * ChangeIconPresenterInjector. Each get() call asks every provider for a value and returns a new
 * presenter, so whether the adapter and icon list are shared depends on how those providers are
 * scoped.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.garmedex.frame.app.vippay.VipPayPresenter;
import com.garmedex.frame.app.vippay.VipPayView;

import javax.inject.Provider;

import dagger.internal.Factory;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangeIconPresenterFactory implements Factory<ChangeIconPresenter> {
  /**
   * Supplies the model side, typed as VipPayPresenter to match the presenter's base-class
   * parameter.
   */
  private final Provider<VipPayPresenter> modelProvider;

  private final Provider<VipPayView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ChangeIconAdapter> adapterProvider;

  private final Provider<List<ChangeIconBean>> iconListProvider;

  public ChangeIconPresenterFactory(
      Provider<VipPayPresenter> modelProvider,
      Provider<VipPayView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<ChangeIconAdapter> adapterProvider,
      Provider<List<ChangeIconBean>> iconListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.adapterProvider = adapterProvider;
    this.iconListProvider = iconListProvider;
  }

  @Override
  public ChangeIconPresenter get() {
    // The presenter is constructed before its fields are injected, so those fields are still null
    // until the setter calls below finish.
    ChangeIconPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    ChangeIconPresenterInjector.setRxErrorHandler(instance, rxErrorHandlerProvider.get());
    ChangeIconPresenterInjector.setAppManager(instance, appManagerProvider.get());
    ChangeIconPresenterInjector.setApplication(instance, applicationProvider.get());
    ChangeIconPresenterInjector.setAdapter(instance, adapterProvider.get());
    // Injected last; setupIconGrid needs both this list and the adapter to be set.
    ChangeIconPresenterInjector.setIconList(instance, iconListProvider.get());
    return instance;
  }

  public static ChangeIconPresenterFactory create(
      Provider<VipPayPresenter> modelProvider,
      Provider<VipPayView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<ChangeIconAdapter> adapterProvider,
      Provider<List<ChangeIconBean>> iconListProvider) {
    return new ChangeIconPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider, adapterProvider, iconListProvider);
  }

  /**
   * Builds a presenter without field injection, so any caller using it must set the adapter and
   * the icon list before calling setupIconGrid.
   */
  public static ChangeIconPresenter newInstance(VipPayPresenter modelProvider, VipPayView viewProvider) {
    return new ChangeIconPresenter(modelProvider, viewProvider);
  }
}
