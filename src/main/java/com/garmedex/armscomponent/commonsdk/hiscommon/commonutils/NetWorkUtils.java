/*
 * True only when the connectivity service exists and reports an active network that is connected;
 * a missing service or no active network gives false.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Connectivity check.
 */
public class NetWorkUtils {

    public static boolean hasNetWork() {
        // The application context is used without a null check, so it must be set before this is
        // called.
        ConnectivityManager cm = (ConnectivityManager) CommonApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
