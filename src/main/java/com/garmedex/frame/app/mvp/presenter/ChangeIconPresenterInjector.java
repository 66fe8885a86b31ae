/*
 * Writes dependencies straight into the fields of a ChangeIconPresenter, with one static setter
 * per field. The adapter, error handler, app manager, application and icon list can therefore be
 * set after the presenter has been built.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangeIconPresenterInjector {
  public static void setAdapter(ChangeIconPresenter instance, ChangeIconAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setRxErrorHandler(ChangeIconPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void setAppManager(ChangeIconPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setApplication(ChangeIconPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * Stores the caller's list reference as given, with no copy made here, so later changes to that
   * list are seen by the presenter.
   */
  public static void setIconList(ChangeIconPresenter instance, List<ChangeIconBean> iconList) {
    instance.iconList = iconList;
  }
}
