package com.vellaria.ad.util;

import android.util.Pair;

import com.ai.photoart.fx.StringDecoder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    private static Calendar calendar = Calendar.getInstance();
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());

    /**
     * Adds the zone and DST offsets of the shared calendar to the given time.
     *
     * @param epochMillis timestamp as milliseconds epoch
     * @return adjusted timestamp as epoch
     */
    public static long addZoneOffset(long epochMillis) {
        long result = epochMillis;
        result = result + calendar.get(Calendar.ZONE_OFFSET);
        result = result + calendar.get(Calendar.DST_OFFSET);
        return result;
    }

    /**
     * Counts the number of calendar days between two epoch timestamps.
     *
     * @param startMillis start date as milliseconds epoch
     * @param endMillis   end date as milliseconds epoch
     * @return rounded number of days difference
     */
    public static int daysBetween(long startMillis, long endMillis) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startMillis);

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endMillis);

        clearTimeOfDay(startCal);
        clearTimeOfDay(endCal);

        long diffMillis = endCal.getTimeInMillis() - startCal.getTimeInMillis();
        return (int) Math.round(diffMillis / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static void clearTimeOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Counts the number of hours difference between two epoch given timestamps.
     *
     * @param epochStart start date as milliseconds epoch
     * @param epochEnd   end date as milliseconds epoch
     * @return truncated number of hours difference
     */
    public static int hoursBetween(long epochStart, long epochEnd) {
        long diff = epochEnd - epochStart;
        return (int) TimeUnit.MILLISECONDS.toHours(diff);
    }

    /**
     * Formats the timestamp with the full pattern.
     *
     * @param epochMillis timestamp as milliseconds epoch
     * @return formatted timestamp, or an empty string on failure
     */
    public static String formatFull(long epochMillis) {
        String output;
        String dateFormat = DateUtils.FORMAT_FULL;
        try {
            output = format(epochMillis, dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
            output = "";
        }
        return output;
    }

    public static Date buildDate(int year, int month, int dayOfMonth, int hourOfDay, int minute, int seconds) {
        calendar.set(year, month, dayOfMonth, hourOfDay, minute, seconds);
        return calendar.getTime();
    }

    public static Date buildDateWithOffset(int year, int month, int dayOfMonth, int hourOfDay, int minute, int seconds, boolean applyOffset) {
        calendar.set(year, month, dayOfMonth, hourOfDay, minute, seconds);
        if (applyOffset) {
            calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET));
            calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.DST_OFFSET));
        }
        return calendar.getTime();
    }

    public static int[] toFieldArray(long epochMillis) {
        calendar.setTimeInMillis(epochMillis);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    /**
     * Returns the number of days in the given month.
     *
     * @param year  year
     * @param month month
     * @return number of days in the month
     */
    public static int getDaysInMonth(int year, int month) {
        long epochMillis = DateUtils.toEpochMillis(year, month, 1, 1, 1);
        calendar.setTimeInMillis(epochMillis);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the day of the week for the timestamp in the given time zone.
     *
     * @param epochMillis timestamp as milliseconds epoch
     * @param timeZone    time zone, or null for the default one
     * @return day of the week, or 0 on failure
     */
    public static int getDayOfWeek(long epochMillis, TimeZone timeZone) {
        int dayOfWeek = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(epochMillis);
            if (timeZone == null) {
                calendar.setTimeZone(TimeZone.getDefault());
            } else {
                calendar.setTimeZone(timeZone);
            }
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayOfWeek;
    }

    public static String format(long epochMillis, String pattern) {
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epochMillis);
        return sdf.format(cal.getTime());
    }

    public static Pair<Integer, Integer> splitDuration(long durationMillis) {
        Integer h = 0, m = 0;
        if (durationMillis < 60000) {
            //less than 1 minute
        } else if (durationMillis > 60000 && durationMillis < 3600000) {
            //less than 1 hour
            m = (int) (durationMillis / 60000);
        } else {
            //1 hour or more
            h = (int) (durationMillis / 3600000);
            long leftTime = durationMillis % 3600000;
            m = (int) (leftTime / 60000);
        }
        return new Pair<>(h, m);
    }

    public static long startOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatElapsedRange(long startMillis, long endMillis) {
        long elapsedMillis = Math.abs(endMillis - startMillis);
        long elapsedSeconds = elapsedMillis / 1000;

        String diffDisplay = String.valueOf(elapsedSeconds);

        if (elapsedSeconds > 15) {
            long bucketStart = elapsedSeconds / 5 * 5;
            long bucketEnd = bucketStart + 5;
            String separator = StringDecoder.decode("", "");
            diffDisplay = bucketStart + separator + bucketEnd;
        }

        return diffDisplay;
    }

    /**
     * Returns the epoch millis for the given date and time, with zero seconds and millis.
     *
     * @param year        year
     * @param month       month
     * @param day         day
     * @param hours       hours
     * @param minutes     minutes
     * @return timestamp as milliseconds epoch
     */
    public static long toEpochMillis(int year, int month, int day, int hours, int minutes) {
        long timeInMillis;
        calendar.set(year, month, day, hours, minutes, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        timeInMillis = calendar.getTimeInMillis();
        return timeInMillis;
    }

    public static final String FORMAT_FULL = StringDecoder.decode("", "");
    public static final String FORMAT_DATE = StringDecoder.decode("", "");

    public static String formatDate(long epochMillis) {
        String output;
        String dateFormat = DateUtils.FORMAT_DATE;
        try {
            output = format(epochMillis, dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
            output = "";
        }
        return output;
    }

    public static final String FORMAT_TIME = StringDecoder.decode("", "");

    public static long fromLocalMillis(long epochMillis) {
        long result = epochMillis;
        result = result - calendar.get(Calendar.ZONE_OFFSET);
        result = result - calendar.get(Calendar.DST_OFFSET);
        return result;
    }

    public static String formatTime(long epochMillis) {
        String output;
        String timeFormat = DateUtils.FORMAT_TIME;
        try {
            output = format(epochMillis, timeFormat);
        } catch (Exception e) {
            e.printStackTrace();
            output = "";
        }
        return output;
    }

    public static final String FORMAT_DATETIME_SHORT = StringDecoder.decode("", "");
    public static final String FORMAT_MONTH = StringDecoder.decode("", "");
    public static final String FORMAT_WEEK = StringDecoder.decode("", "");
    public static final String FORMAT_YEAR = StringDecoder.decode("", "");
}
