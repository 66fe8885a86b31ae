// Plain stand-in for the MSA OAID SDK's MdidSdkHelper: it answers as a device that supports the id.
// InitSdk returns the SDK's OK code and hands the listener, at once, an IdSupplier whose OAID is
// derived from the device's Settings.Secure ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    /** The SDK's INIT_INFO_RESULT_OK. */
    private static final int INIT_INFO_RESULT_OK = 1008610;

    /** No certificate is taken: there is nothing to unlock. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
        listener.onSupport(() -> oaid);
        return INIT_INFO_RESULT_OK;
    }
}
