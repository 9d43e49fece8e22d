/*
 * Static helpers that format the current time, or a given time, as text and turn the current UTC
 * time back into epoch milliseconds. Each call creates its own SimpleDateFormat, so no formatter
 * instance is shared between threads.
 */
package com.quametix.common.utils;

import com.ai.photoart.fx.StringDecoder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 格式化时间
 */
public class DateFormatter {

    /**
     * The constructor throws, so the class cannot be instantiated even through reflection.
     */
    private DateFormatter() {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    /**
     * time is epoch milliseconds. No zone is set, so the text uses the device's default time zone.
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(new Date(time));
    }

    public static String formatNow() {
        return new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(new Date());
    }

    public static String formatUtcNow() {
        DateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", "")));
        return simpleDateFormat.format(new Date());
    }

    /**
     * Formats the current time in UTC and parses the text back. When the two patterns match, the
     * result is the current time cut to the pattern's precision. For example, a pattern that stops
     * at seconds turns 12:00:05.789 into 12:00:05.000. A ParseException yields 0.
     */
    public static long parseUtcMillis() {
        DateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", "")));
        String time = formatUtcNow();
        try {
            return simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
