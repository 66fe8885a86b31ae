/*
 * Field-injects a PicScanEngine into the presenter's restoreManager field after construction, as
 * the refactor presenter factory requires.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.dranemex.module.picrestore.PicScanEngine;

public final class PicRestoreRefactorPresenterInjector  {
  public static void injectEngine(PicRestoreRefactorPresenter instance, PicScanEngine engine) {
    instance.restoreManager = engine;
  }
}
