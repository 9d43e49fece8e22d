/*
 * Static, cached access to one boolean flag and one string kept in a SharedPreferences file opened
 * through AdManager.appContext, which must be set before the first call. Each value is read from
 * disk once and then served from its static cache, and writes update the cache together with the
 * file.
 */
package com.vellaria.ad.manager;

import android.content.SharedPreferences;

import com.ai.photoart.fx.StringDecoder;

public class AdPreferences {

    private static final String PREFS_NAME = StringDecoder.decode("", "");
    private static final String FLAG_KEY = StringDecoder.decode("", "");
    private static final String VALUE_KEY = StringDecoder.decode("", "");

    /**
     * A null cache means the value has not been read yet; the first getter call fills it.
     */
    private static Boolean enabledCache = null;
    private static String valueCache = null;

    private static SharedPreferences getPrefs () {
        return AdManager.appContext.getSharedPreferences(PREFS_NAME, 0);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static boolean isEnabled() {
        if (enabledCache == null) {
            // An absent key counts as enabled, so the flag starts true until disable is called.
            enabledCache = getPrefs().getBoolean(FLAG_KEY, true);
        }
        return enabledCache;
    }

    /**
     * 关闭开关并持久化
     */
    public static void disable() {
        // The editor is written only when the flag is still true, and the isEnabled call also
        // fills the cache first.
        if (isEnabled()) {
            getEditor().putBoolean(FLAG_KEY, false).apply();
        }
        enabledCache = false;
    }

    public static String getStoredValue() {
        if (valueCache == null) {
            // An absent key yields an empty string, so this getter never returns null.
            valueCache = getPrefs().getString(VALUE_KEY, "");
        }

        return valueCache;
    }

    /**
     * 保存配置值
     * @param value
     */
    public static void saveValue(String value) {
        // apply writes asynchronously, and the cache is set right after, so later reads see the
        // new value even before the disk write completes.
        getEditor().putString(VALUE_KEY, value).apply();
        valueCache = value;
    }
}
