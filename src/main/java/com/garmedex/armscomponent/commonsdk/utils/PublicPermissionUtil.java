package com.garmedex.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Sends the user to the system settings to grant a permission that was refused, and shows the
 * guide page over them.
 */
public class PublicPermissionUtil {

    /** Opens this app's system settings page; from an activity, for result requestCode. */
    public static void toSetOpenInBackgroundPermission(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Starts the guide page delayMs after the settings page, so it opens on top of it. The two
     * flags are vendor guide options that stock Android has no use for.
     */
    public static void startGuideActivity(final Context context, final Intent guide, long delayMs,
                                          boolean vendorOption1, boolean vendorOption2) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(guide);
            }
        }, delayMs);
    }
}
