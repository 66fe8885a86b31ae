/*
 * Static setters that assign an error handler, app manager and application to a
 * MyFragmentPresenter's fields; MyFragmentPresenterFactory.get() calls them after the constructor.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyFragmentPresenterInjector {
  public static void setRxErrorHandler(MyFragmentPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void setAppManager(MyFragmentPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setApplication(MyFragmentPresenter instance, Application application) {
    instance.application = application;
  }
}
