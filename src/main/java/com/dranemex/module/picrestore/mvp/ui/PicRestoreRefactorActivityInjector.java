/*
 * Assigns a PicScanEngine to the activity's mPicScanEngine field, setting it by field injection
 * rather than through a constructor.
 */
package com.dranemex.module.picrestore.mvp.ui;

import com.dranemex.module.picrestore.PicScanEngine;

public final class PicRestoreRefactorActivityInjector  {
  public static void injectPicScanEngine(PicRestoreRefactorActivity instance,
      PicScanEngine picScanEngine) {
    instance.mPicScanEngine = picScanEngine;
  }
}
