package com.vellaria.ad.util;

import android.content.Context;

import com.ai.photoart.fx.StringDecoder;
import com.vellaria.ad.manager.AdEventTracker;

import java.util.concurrent.TimeUnit;

public class AdDayTracker {

    private static final String PREF_NAME = StringDecoder.decode("", "");
    private static final String PREF_KEY_DATE = StringDecoder.decode("", "");
    private static long lastShownMillis = 0;

    /**
     * Returns true if 24 to 48 hours have passed since the stored time, false otherwise
     */
    public static boolean isShownOneDayAgo(Context context) {
        long currentMillis = System.currentTimeMillis();
        long elapsedMillis = currentMillis - lastShownMillis;

        int totalHours = (int) TimeUnit.MILLISECONDS.toHours(elapsedMillis);
        return totalHours >= 24 && totalHours < 48;
    }

    private static final String PREF_KEY_SHOWN = StringDecoder.decode("", "");

    /**
     * Returns true if the stored time falls on the previous calendar day.
     */
    public static boolean isShownYesterday(Context context) {
        long currentMillis = System.currentTimeMillis();
        int daysBetween = DateUtils.daysBetween(lastShownMillis, currentMillis);
        return daysBetween == 1;
    }

    /**
     * Loads the stored time and logs the events that apply to it
     */
    public static void loadLastShown(Context context) {
        lastShownMillis = AdEventTracker.getFirstSeen(context);
        if (isShownYesterday(context)) {
            String eventName = StringDecoder.decode("", "");
            AdEventTracker.logEventName(eventName);
        }
        if (isShownOneDayAgo(context)) {
            String eventName = StringDecoder.decode("", "");
            AdEventTracker.logEventName(eventName);
        }
    }

    /**
     * Sets the stored time and logs the events that apply to it
     */
    public static void setLastShown(Context context, long ms) {
        lastShownMillis = ms;
        if (isShownYesterday(context)) {
            String eventName = StringDecoder.decode("", "");
            AdEventTracker.logEventName(eventName);
        }
        if (isShownOneDayAgo(context)) {
            String eventName = StringDecoder.decode("", "");
            AdEventTracker.logEventName(eventName);
        }
    }

    public static class PrefKeys {
        public static final String PREF_FILE = StringDecoder.decode("", "");
        public static final String PREF_KEY = StringDecoder.decode("", "");
    }
}
