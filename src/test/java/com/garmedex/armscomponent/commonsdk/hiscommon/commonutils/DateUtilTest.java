/*
 * Checks the date helpers against the current clock: the once-a-day test, calendar-day
 * differences, and parsing and formatting of fixed strings.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    /**
     * Shifts now by whole calendar days while keeping the time of day; for example, -1 gives this
     * time yesterday.
     */
    private static long daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return c.getTimeInMillis();
    }

    @Test
    public void onceADayCheckOpensOnlyOnALaterDay() {
        // The check is false for a time today and true for yesterday and for 0, the epoch.
        assertFalse(DateUtil.isTodayDay(System.currentTimeMillis()));
        assertTrue(DateUtil.isTodayDay(daysFromNow(-1)));
        assertTrue(DateUtil.isTodayDay(0L));
    }

    @Test
    public void daysLeftCountCalendarDays() {
        assertEquals(0, DateUtil.getDayNum(System.currentTimeMillis()));
        assertEquals(3, DateUtil.getDayNum(daysFromNow(3)));
        assertEquals(-2, DateUtil.getDayNum(daysFromNow(-2)));
    }

    @Test
    public void parsesAndFormats() {
        long time = DateUtil.getStringToDate("2030-01-31 10:20:30", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2030-01-31", DateUtil.geDataToYMD("2030-01-31 10:20:30"));
        assertEquals(0L, DateUtil.getStringToDate("not a date", "yyyy-MM-dd HH:mm:ss"));
        // Only the seconds field, 30, is checked, so the result does not hinge on the default time
        // zone.
        assertEquals(30, time / 1000 % 60);
        // (3600 + 120 + 3) seconds is 1 h 2 min 3 s.
        assertEquals("01:02:03", DateUtil.formatDateTime((3600 + 120 + 3) * 1000L));
        // 26 hours stay 26:00:00; hours are not wrapped at 24.
        assertEquals("26:00:00", DateUtil.formatDateTime(26 * 3600 * 1000L));
    }
}
