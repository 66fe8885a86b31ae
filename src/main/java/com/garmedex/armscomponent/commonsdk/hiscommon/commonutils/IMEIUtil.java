package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Per-slot device ids. Android keeps them from ordinary apps, which then get "".
 */
public class IMEIUtil {

    /** The id of SIM slot 0 or 1, or "" when the system does not give it out. */
    public static String getIMEI(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei(slot);
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMEI2(Context context) {
        return getIMEI(context, 1);
    }
}
