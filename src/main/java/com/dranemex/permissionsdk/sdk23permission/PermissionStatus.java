package com.dranemex.permissionsdk.sdk23permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionResultRecorder;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Which of the app's runtime permissions are granted, and which are still worth asking for.
 * appUsePermissions is the storage group the app works with (the media groups from Android 13 on);
 * overlayPermissions is the phone-state group asked beside it.
 */
public class PermissionStatus {
    public static final String[] appUsePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] overlayPermissions = {Manifest.permission.READ_PHONE_STATE};

    public static boolean hasStoragePermission() {
        return granted(appUsePermissions);
    }

    public static boolean hasPhoneStatePermission() {
        return granted(overlayPermissions);
    }

    public static boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    public static boolean hasLocationPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Storage is missing and the user has not refused it yet. */
    public static boolean askAppUsedPermission() {
        return !hasStoragePermission() && !PermissionResultRecorder.isRefused(appUsePermissions);
    }

    /** Phone state is missing and the user has not refused it yet. */
    public static boolean askStatePhonePermission() {
        return !hasPhoneStatePermission() && !PermissionResultRecorder.isRefused(overlayPermissions);
    }

    static boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(CommonApplication.getAppContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
