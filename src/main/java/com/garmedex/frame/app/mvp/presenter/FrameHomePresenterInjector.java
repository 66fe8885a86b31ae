/*
 * Static setters that write an error handler, app manager and application into a
 * FrameHomePresenter; FrameHomePresenterFactory.get() calls all three right after constructing it.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FrameHomePresenterInjector {
  public static void setRxErrorHandler(FrameHomePresenter instance, RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void setAppManager(FrameHomePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setApplication(FrameHomePresenter instance, Application application) {
    instance.application = application;
  }
}
