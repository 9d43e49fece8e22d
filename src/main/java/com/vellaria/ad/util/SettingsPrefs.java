package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.StringDecoder;

public class SettingsPrefs {

    private static final String PREFS_NAME = StringDecoder.decode("", "");
    private static final String KEY_VALUE = StringDecoder.decode("", "");

    private static String cachedValue = null;

    /**
     * Returns the cached setting string, loading from prefs if necessary.
     *
     * @param context context for SharedPreferences access
     * @return the current setting value, or empty string if not set
     */
    public static String getValue(Context context) {
        if (cachedValue == null) {
            cachedValue = getPrefs(context).getString(KEY_VALUE, "");
        }
        return cachedValue;
    }

    private static SharedPreferences.Editor edit(Context context) {
        return getPrefs(context).edit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Persists the given setting string to SharedPreferences and updates the in-memory cache.
     *
     * @param context context for SharedPreferences access
     * @param value   the setting string to store
     */
    public static void setValue(Context context, String value) {
        edit(context).putString(KEY_VALUE, value).apply();
        cachedValue = value;
    }
}
