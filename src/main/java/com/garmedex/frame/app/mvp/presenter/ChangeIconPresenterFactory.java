package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.garmedex.frame.app.vippay.VipPayPresenter;
import com.garmedex.frame.app.vippay.VipPayView;

import d.a.a_2;

import dagger.internal.Factory;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a fresh presenter on each get() and then injects its fields. setupIconGrid depends on
 * the adapter and iconList set here.
 */
public final class ChangeIconPresenterFactory implements Factory<ChangeIconPresenter> {
  private final a_2<VipPayPresenter> modelProvider;

  private final a_2<VipPayView> viewProvider;

  private final a_2<RxErrorHandler> rxErrorHandlerProvider;

  private final a_2<com.jess.arms.integration.g> appManagerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<ChangeIconAdapter> adapterProvider;

  private final a_2<List<ChangeIconBean>> iconListProvider;

  public ChangeIconPresenterFactory(
      a_2<VipPayPresenter> modelProvider,
      a_2<VipPayView> viewProvider,
      a_2<RxErrorHandler> rxErrorHandlerProvider,
      a_2<com.jess.arms.integration.g> appManagerProvider,
      a_2<Application> applicationProvider,
      a_2<ChangeIconAdapter> adapterProvider,
      a_2<List<ChangeIconBean>> iconListProvider) {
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
    // Only the model and the view go through the constructor. The other five values are set as
    // fields afterwards, so none of them can be used in the constructor.
    ChangeIconPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    ChangeIconPresenterInjector.setRxErrorHandler(instance, rxErrorHandlerProvider.get());
    ChangeIconPresenterInjector.setAppManager(instance, appManagerProvider.get());
    ChangeIconPresenterInjector.setApplication(instance, applicationProvider.get());
    ChangeIconPresenterInjector.setAdapter(instance, adapterProvider.get());
    // buildIconList appends to this injected list; the presenter never creates a list of its own.
    ChangeIconPresenterInjector.setIconList(instance, iconListProvider.get());
    return instance;
  }

  public static ChangeIconPresenterFactory create(
      a_2<VipPayPresenter> modelProvider,
      a_2<VipPayView> viewProvider,
      a_2<RxErrorHandler> rxErrorHandlerProvider,
      a_2<com.jess.arms.integration.g> appManagerProvider,
      a_2<Application> applicationProvider,
      a_2<ChangeIconAdapter> adapterProvider,
      a_2<List<ChangeIconBean>> iconListProvider) {
    return new ChangeIconPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider, adapterProvider, iconListProvider);
  }

  public static ChangeIconPresenter newInstance(VipPayPresenter modelProvider, VipPayView viewProvider) {
    return new ChangeIconPresenter(modelProvider, viewProvider);
  }
}
