package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar-day arithmetic for the once-a-day checks, the VIP expiry and the countdowns.
 */
public class DateUtil {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * True when time lies on an earlier calendar day than today (0, never stamped, counts as
     * earlier): a once-a-day action stamped at time may run again.
     */
    public static boolean isTodayDay(long time) {
        return daysBetween(time, System.currentTimeMillis()) > 0;
    }

    /**
     * True when at least days calendar days have passed since the stamp stored under key (or no
     * stamp exists); the stamp is then renewed to now.
     */
    public static boolean getShowTimeLimitDayOverZero(String key, int days) {
        long now = System.currentTimeMillis();
        long last = PrefsUtil.getInstance().getLong(key, 0L);
        if (last != 0L && daysBetween(last, now) < days) {
            return false;
        }
        PrefsUtil.getInstance().putLong(key, now);
        return true;
    }

    /** Calendar days from today to time: 0 on the same day, negative once it has passed. */
    public static int getDayNum(long time) {
        return daysBetween(System.currentTimeMillis(), time);
    }

    /** Millis of text read with pattern, or 0 when it does not parse. */
    public static long getStringToDate(String text, String pattern) {
        if (text == null) return 0L;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as "yyyy-MM-dd"; text that does not parse comes back unchanged. */
    public static String geDataToYMD(String text) {
        long time = getStringToDate(text, "yyyy-MM-dd HH:mm:ss");
        return time == 0L ? text : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }

    /** A duration as "HH:mm:ss", hours not wrapped at 24. */
    public static String formatDateTime(long millis) {
        long seconds = Math.max(0L, millis / 1000);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static int daysBetween(long from, long to) {
        return (int) Math.floorDiv(startOfDay(to) - startOfDay(from) + DAY_MS / 2, DAY_MS);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
