package com.open.umeng.push;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The app's event reporting, handed on to Umeng analytics.
 */
public class UMengAgent {
    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** An event with attributes, each of which Umeng counts by value. */
    public static void onEventCount(Context context, String eventId, Map<String, String> attributes) {
        MobclickAgent.onEvent(context, eventId, attributes);
    }
}
