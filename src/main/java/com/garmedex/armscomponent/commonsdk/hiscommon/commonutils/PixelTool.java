/*
 * Converts scaled pixels with the resources' display metrics, so the result follows both screen
 * density and the user's font scale.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Scaled-pixel conversion.
 */
public class PixelTool {

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
