package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The device id the request headers carry: the smaller of the two slot ids.
 */
public class IPhoneSubInfoUtil {

    /** The smaller non-empty slot id, or "" when neither is available. */
    public static String getSmallestImei(Context context) {
        String first = IMEIUtil.getIMEI(context, 0);
        String second = IMEIUtil.getIMEI(context, 1);
        if (TextUtils.isEmpty(first)) return second;
        if (TextUtils.isEmpty(second)) return first;
        return first.compareTo(second) <= 0 ? first : second;
    }

    /** getSmallestImei, kept under "key_imei" in the shared preferences when non-empty. */
    public static String getImeiAndSaveSharedFile(Context context) {
        String imei = getSmallestImei(context);
        if (!TextUtils.isEmpty(imei)) {
            PrefsUtil.getInstance().putString("key_imei", imei);
        }
        return imei;
    }
}
