// Plain stand-in for Umeng's UMConfigure: records the SDK set-up (and, in RECORD, every Umeng
// call of the app: events, inits, push registrations) and sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    /** What the app asked of Umeng, oldest first, e.g. "event home_show", "init appKey channel". */
    public static final List<String> RECORD = Collections.synchronizedList(new ArrayList<>());

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        RECORD.add("preInit " + appKey + " " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        RECORD.add("init " + appKey + " " + channel);
    }
}
