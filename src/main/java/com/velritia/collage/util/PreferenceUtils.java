package com.velritia.collage.util;

import com.ai.photoart.fx.App;

/**
 * String preferences of the collage module, kept in the app's shared preferences.
 */
public class PreferenceUtils {

    public static String getString(String key, String defaultValue) {
        return com.quametix.common.utils.PreferenceUtils.getSharedPreferences(App.context()).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        com.quametix.common.utils.PreferenceUtils.getEditor(App.context()).putString(key, value).apply();
    }
}
