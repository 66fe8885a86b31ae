/*
 * Formats a byte count in steps of 1024 with two decimals, or none when round is set.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.util.Locale;

/**
 * File sizes as text.
 */
public class FormatUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** E.g. 1536 gives "1.50KB", or "2KB" when round. */
    public static String formetFileSize(long size, boolean round) {
        double value = Math.max(0L, size);
        int unit = 0;
        // The loop stops at TB, so larger sizes show as many TB; negative sizes count as 0.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), round ? "%.0f%s" : "%.2f%s", value, UNITS[unit]);
    }
}
