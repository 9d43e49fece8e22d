/*
 * Keeps a count of ad shows, persisted in private shared preferences and cached in a static field,
 * and answers whether it has reached a soft or hard cap. The public methods other than getCount
 * first ask AdManager.isConfigured; when it is false they do nothing or report no limit reached.
 * Writes go through apply, so the cache changes at once while the disk write happens
 * asynchronously.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.StringDecoder;
import com.vellaria.ad.manager.AdManager;

public class AdShowCounter {

    private static final String PREFS_NAME = StringDecoder.decode("","");

    private static final String KEY_COUNT = StringDecoder.decode("","");

    private static final int HARD_LIMIT = 4;

    /**
     * The value -1 means not yet read from preferences; getCount loads the stored value on first
     * use.
     */
    private static int showCount = -1;


    public static void increment(Context context) {
        if (!AdManager.isConfigured()) {
            return;
        }

        // Loads the stored value first so the increment starts from the persisted count, not from
        // the -1 sentinel.
        getCount(context);
        showCount++;
        getEditor(context).putInt(KEY_COUNT, showCount).apply();
    }

    public static void decrement(Context context) {
        if (!AdManager.isConfigured()) {
            return;
        }

        getCount(context);
        showCount--;
        if (showCount < 0) {
            showCount = 0;
        }
        getEditor(context).putInt(KEY_COUNT, showCount).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static int getCount(Context context) {
        if (showCount < 0) {
            showCount = getPrefs(context).getInt(KEY_COUNT, 0);
        }
        return showCount;
    }

    public static boolean hasReachedHardLimit(Context context) {
        if (!AdManager.isConfigured()) {
            return false;
        }
        return getCount(context) >= HARD_LIMIT;
    }

    public static boolean hasReachedSoftLimit(Context context) {
        if (!AdManager.isConfigured()) {
            return false;
        }
        // The soft limit is one below the hard one: with HARD_LIMIT 4, a count of 3 reaches the
        // soft limit but not the hard one.
        return getCount(context) >= HARD_LIMIT - 1;
    }

    public static void reset(Context context) {
        if (!AdManager.isConfigured()) {
            return;
        }

        showCount = 0;
        getEditor(context).putInt(KEY_COUNT, 0).apply();
    }
}
