package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.util.Locale;

/**
 * App-wide helpers: which product this build is, click throttling, installed apps and sizes.
 */
public class AppUtils {

    /** Product types the shared modules switch on; this build is the photo-recovery app. */
    public static final int PACKAGE_FOR_PIC = 1;
    public static final int PACKAGE_FOR_CLEAN = 2;
    public static final int PACKAGE_FOR_MYMV = 3;
    public static final int PACKAGE_FOR_STAR = 4;
    public static final int PACKAGE_FOR_WIFI = 5;
    public static final int PACKAGE_FOR_PICMONKEY = 6;

    private static long lastClickTime;
    private static long lastTwoSecondClickTime;

    public static int getCurrentPackageType() {
        return PACKAGE_FOR_PIC;
    }

    /** True for a click within 500 ms of the previous accepted one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) return true;
        lastClickTime = now;
        return false;
    }

    /** True for a click within 2 s of the previous accepted one. */
    public static synchronized boolean isFastTwoSecondClick() {
        long now = System.currentTimeMillis();
        if (now - lastTwoSecondClickTime < 2000) return true;
        lastTwoSecondClickTime = now;
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Screens taller than 16:9 (e.g. 18:9 and longer). */
    public static boolean isLongScreen() {
        DisplayMetrics dm = CommonApplication.getAppContext().getResources().getDisplayMetrics();
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return shortSide > 0 && (float) Math.max(dm.widthPixels, dm.heightPixels) / shortSide > 16f / 9f + 0.01f;
    }

    public static String getString(int resId) {
        return CommonApplication.getAppContext().getString(resId);
    }

    public static boolean getSimStata(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** A size with three significant digits, e.g. "1.23MB", "12.3MB", "123MB". */
    public static String formetSizeThreeNumber(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = Math.max(0L, size);
        int unit = 0;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String pattern = value >= 100 ? "%.0f%s" : value >= 10 ? "%.1f%s" : "%.2f%s";
        return String.format(Locale.getDefault(), pattern, value, units[unit]);
    }
}
