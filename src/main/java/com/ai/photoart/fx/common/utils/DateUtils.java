/*
 * Converts between epoch milliseconds, Date objects and calendar fields, and formats timestamps as
 * text. Most converters reuse one static Calendar, overwriting its fields and reading the result
 * straight back, while getDayOfWeek and formatTimestamp build a fresh Calendar and formatDate
 * formats through formatTimestamp with DATE_FORMAT.
 */
package com.ai.photoart.fx.common.utils;

import com.ai.photoart.fx.StringDecoder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Created in the default time zone and locale, so every method that sets or reads it works in
     * that zone, and each call replaces the fields left by the previous one.
     */
    private static Calendar CALENDAR = Calendar.getInstance();
    public static final String DATE_FORMAT = StringDecoder.decode("", "");
    public static final String DATE_TIME_FORMAT = StringDecoder.decode("", "");
    private static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("", Locale.getDefault());

    /**
     * Returns an empty string instead of throwing when formatting fails, for example when
     * SimpleDateFormat rejects the pattern.
     */
    public static String formatDate(long timestamp) {
        try {
            return formatTimestamp(timestamp, DATE_FORMAT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Date toDate(int year, int month, int day, int hour, int minute, int second) {
        CALENDAR.set(year, month, day, hour, minute, second);
        return CALENDAR.getTime();
    }

    public static Date toDateWithOffset(int year, int month, int day, int hour, int minute, int second, boolean useOffset) {
        CALENDAR.set(year, month, day, hour, minute, second);
        if (useOffset) {
            // Adds the zone offset, then the DST offset read after that first shift; with a +8
            // hour zone and no DST, 28,800,000 ms is added, giving the instant at which a UTC
            // clock shows the given fields.
            CALENDAR.add(Calendar.MILLISECOND, CALENDAR.get(Calendar.ZONE_OFFSET));
            CALENDAR.add(Calendar.MILLISECOND, CALENDAR.get(Calendar.DST_OFFSET));
        }
        return CALENDAR.getTime();
    }

    public static int[] getYearMonthDay(long timestamp) {
        CALENDAR.setTimeInMillis(timestamp);
        // Month is zero-based as in Calendar, so a timestamp in March gives 2 in the middle slot.
        return new int[]{
                CALENDAR.get(Calendar.YEAR),
                CALENDAR.get(Calendar.MONTH),
                CALENDAR.get(Calendar.DAY_OF_MONTH)
        };
    }

    public static int[] getDateTimeParts(long timestamp) {
        CALENDAR.setTimeInMillis(timestamp);
        return new int[]{
                CALENDAR.get(Calendar.YEAR),
                CALENDAR.get(Calendar.MONTH),
                CALENDAR.get(Calendar.DAY_OF_MONTH),
                CALENDAR.get(Calendar.HOUR_OF_DAY),
                CALENDAR.get(Calendar.MINUTE)
        };
    }

    /**
     * Returns Calendar's 1 (Sunday) through 7 (Saturday) in the given zone, or in the default zone
     * when it is null; 0 means an exception was caught.
     */
    public static int getDayOfWeek(long millis, TimeZone timeZone) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            if (timeZone == null) {
                calendar.setTimeZone(TimeZone.getDefault());
            } else {
                calendar.setTimeZone(timeZone);
            }
            return calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatTimestamp(long timestamp, String dateFormat) {
        DateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdf.format(calendar.getTime());
    }

    public static long toMillis(int year, int month, int day, int hour, int minute) {
        CALENDAR.set(year, month, day, hour, minute, 0);
        // set leaves the millisecond field untouched, so clearing it here makes the result a whole
        // minute that depends only on the arguments.
        CALENDAR.set(Calendar.MILLISECOND, 0);
        return CALENDAR.getTimeInMillis();
    }
}
