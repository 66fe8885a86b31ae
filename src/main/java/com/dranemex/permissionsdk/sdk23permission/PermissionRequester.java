package com.dranemex.permissionsdk.sdk23permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The storage request of the app's features. Granted already: requestSuccess at once. Refused for
 * good before ("PERMISSION_DENIED"): the system shows no dialog any more, so the refusal is
 * reported and the user is sent to the settings (jumpPermissionDeniedActivity). Otherwise the
 * explanation page (PermissionMessageActivity, which the caller opens first) asks, and its answer
 * comes back through onResult.
 */
public class PermissionRequester {

    public interface Callback {
        void reportPermission(List<String> failPermissions, boolean isGranted);

        void jumpPermissionDeniedActivity();

        void requestSuccess();
    }

    private static final String KEY_DENIED = "PERMISSION_DENIED";
    private static Callback pending;

    public static void requestPermission(Callback callback) {
        if (PermissionStatus.hasStoragePermission()) {
            callback.requestSuccess();
        } else if (PrefsUtil.getInstance().getBoolean(KEY_DENIED, false)) {
            callback.reportPermission(new ArrayList<>(Arrays.asList(PermissionStatus.appUsePermissions)), false);
            callback.jumpPermissionDeniedActivity();
        } else {
            pending = callback;
        }
    }

    /** The explanation page's answer: refused holds the permissions the user declined. */
    public static void onResult(Activity activity, List<String> refused) {
        Callback callback = pending;
        pending = null;
        if (refused.isEmpty()) {
            if (callback != null) callback.requestSuccess();
            return;
        }
        // Refused with "don't ask again" (or for the second time): only the settings can grant it now.
        boolean forGood = !ActivityCompat.shouldShowRequestPermissionRationale(activity, refused.get(0));
        if (forGood) {
            PrefsUtil.getInstance().putBoolean(KEY_DENIED, true);
        }
        if (callback != null) {
            callback.reportPermission(refused, false);
            if (forGood) callback.jumpPermissionDeniedActivity();
        }
    }
}
