// Plain stand-in for Umeng analytics' MobclickAgent: records each event in UMConfigure.RECORD and
// sends nothing.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        UMConfigure.RECORD.add("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        UMConfigure.RECORD.add("event " + eventId + " " + attributes);
    }
}
