/*
 * Reads the screen size from the context's display metrics, in pixels or in dp (pixels divided by
 * density).
 */
package com.seldeno.adlibrary;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 全屏广告尺寸：屏幕宽高的像素值与 dp 值。
 */
public class ScreenHelper {

    public static int widthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int heightPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static float widthDp(Context context) {
        return widthPx(context) / metrics(context).density;
    }

    public static float heightDp(Context context, int heightPx) {
        // Converts the given pixel height rather than the screen's height; for example, 1920 px at
        // density 3 gives 640 dp.
        return heightPx / metrics(context).density;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
