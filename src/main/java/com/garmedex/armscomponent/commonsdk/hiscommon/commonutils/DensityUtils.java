/*
 * Divides a pixel value by the display density, so 300 px at density 2 gives 150 dp.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;

/**
 * Pixel to dp conversion.
 */
public class DensityUtils {

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
