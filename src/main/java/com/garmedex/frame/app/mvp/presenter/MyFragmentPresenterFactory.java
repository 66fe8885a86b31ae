/*
 * Builds MyFragmentPresenter instances as a Dagger Factory over five providers. Each get() first
 * constructs the presenter from a VipInfoModel and a VipFragmentView. It then assigns the error
 * handler, app manager and application through MyFragmentPresenterInjector. Because of that order,
 * the three injected fields are unset inside the MyFragmentPresenter constructor and only usable
 * afterwards.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.garmedex.frame.app.vippay.VipFragmentView;
import com.garmedex.frame.app.vippay.VipInfoModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyFragmentPresenterFactory implements Factory<MyFragmentPresenter> {
  private final Provider<VipInfoModel> modelProvider;

  private final Provider<VipFragmentView> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public MyFragmentPresenterFactory(
      Provider<VipInfoModel> modelProvider,
      Provider<VipFragmentView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Only stores the providers; none of them is asked for a value until get().
   */
  public static MyFragmentPresenterFactory create(
      Provider<VipInfoModel> modelProvider,
      Provider<VipFragmentView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new MyFragmentPresenterFactory(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }

  /**
   * Returns a presenter with only its constructor arguments applied; the three field dependencies
   * stay unset unless the injector setters are called.
   */
  public static MyFragmentPresenter newInstance(VipInfoModel model, VipFragmentView rootView) {
    return new MyFragmentPresenter(model, rootView);
  }

  @Override
  public MyFragmentPresenter get() {
    // Model and view are resolved on every get(), so each presenter may receive fresh or shared
    // objects depending on each provider's scoping.
    MyFragmentPresenter instance =
        newInstance(modelProvider.get(), rootViewProvider.get());
    // Runs after construction because these setters need an existing instance.
    MyFragmentPresenterInjector.setRxErrorHandler(instance, rxErrorHandlerProvider.get());
    MyFragmentPresenterInjector.setAppManager(instance, appManagerProvider.get());
    MyFragmentPresenterInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
