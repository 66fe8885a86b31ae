package com.dranemex.permissionsdk.sdk23permission.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.util.List;

/** Keeps the user's last answer for each permission asked. */
public class PermissionResultRecorder {

    public static void record(List<String> permissions, boolean granted) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String permission : permissions) {
            editor.putBoolean("result_" + permission, granted);
        }
        editor.apply();
    }

    /** True when the user's last answer for any of permissions was a refusal. */
    public static boolean isRefused(String[] permissions) {
        for (String permission : permissions) {
            if (!prefs().getBoolean("result_" + permission, true)) {
                return true;
            }
        }
        return false;
    }

    private static SharedPreferences prefs() {
        return CommonApplication.getAppContext().getSharedPreferences("permission_sdk", Context.MODE_PRIVATE);
    }
}
