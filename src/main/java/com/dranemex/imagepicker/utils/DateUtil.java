package com.dranemex.imagepicker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the picker's items.
 */
public class DateUtil {

    /** The time in milliseconds as text in the given pattern, e.g. "2024.05.01" for "yyyy.MM.dd". */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
