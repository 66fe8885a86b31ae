/*
 * Writes each message under the given tag with the sub-tag and a space in front. Every method is
 * gated by LogUtils.getLogStatus, so release builds log nothing.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

/**
 * Tagged logging on top of LogUtils' debug switch. The short tags name the code's log channels.
 */
public class Logger {

    public static final String TAG = "Logger";
    public static final String ZYTAG = "zytag";
    public static final String acan = "acan";
    public static final String hbq = "hbq";
    public static final String ljl = "ljl";

    public static void d(String tag, String subTag, String msg) {
        if (LogUtils.getLogStatus()) Log.d(tag, subTag + " " + msg);
    }

    public static void i(String tag, String subTag, String msg) {
        if (LogUtils.getLogStatus()) Log.i(tag, subTag + " " + msg);
    }

    /**
     * Same as i, but also passes the throwable, so Log prints its stack trace after the message.
     */
    public static void iCatch(String tag, String subTag, String msg, Throwable t) {
        if (LogUtils.getLogStatus()) Log.i(tag, subTag + " " + msg, t);
    }

    /** Logs all parts joined by spaces. */
    public static void exi(String tag, Object... parts) {
        // Returning before the loop means a release build never builds the string.
        if (!LogUtils.getLogStatus()) return;
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // Each part goes through StringBuilder.append(Object), so a null part prints as
            // "null", and trim drops the last space: ("a", 1) logs "a 1".
            sb.append(part).append(' ');
        }
        Log.i(tag, sb.toString().trim());
    }
}
