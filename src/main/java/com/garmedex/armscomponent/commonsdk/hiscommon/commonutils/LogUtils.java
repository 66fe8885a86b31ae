/*
 * Log calls that go through only when getLogStatus sees the debuggable flag on the application
 * info. logd uses the fixed tag, while i and e take the caller's tag.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Log helper that writes only while the app is a debuggable build.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static boolean getLogStatus() {
        // A null context, as before the application is set up, means no logging rather than a
        // NullPointerException.
        return CommonApplication.getAppContext() != null
                && (CommonApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void logd(String msg) {
        if (getLogStatus()) Log.d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (getLogStatus()) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (getLogStatus()) Log.e(tag, msg);
    }
}
