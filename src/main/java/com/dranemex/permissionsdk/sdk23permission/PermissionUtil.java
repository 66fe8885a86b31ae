/*
 * Keeps a one-time flag in the "permission_sdk" preferences: canRequestOverlay is true until
 * onOverlayRequest has been called once, then false until the app's data is cleared.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/** The phone-state group (PermissionStatus.overlayPermissions) is asked for once only. */
public class PermissionUtil {
    private static final String KEY_OVERLAY_REQUESTED = "overlay_requested";

    public static boolean canRequestOverlay() {
        return !prefs().getBoolean(KEY_OVERLAY_REQUESTED, false);
    }

    public static void onOverlayRequest() {
        // apply writes in the background, but the in-memory preferences change at once, so an
        // immediate canRequestOverlay already returns false.
        prefs().edit().putBoolean(KEY_OVERLAY_REQUESTED, true).apply();
    }

    private static android.content.SharedPreferences prefs() {
        // Same file as the answers PermissionResultRecorder keeps, under a different key.
        return CommonApplication.getAppContext().getSharedPreferences("permission_sdk", Context.MODE_PRIVATE);
    }
}
