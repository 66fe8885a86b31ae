/*
 * Gives the screen width in pixels from the application context, for callers that hold no context.
 */
package com.seldeno.adlibrary.adconfig;

import com.seldeno.adlibrary.ScreenHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * 广告尺寸使用的屏幕宽度。
 */
public class ScreenConfig {

    public static int getWidthPx() {
        return ScreenHelper.widthPx(CommonApplication.getAppContext());
    }
}
