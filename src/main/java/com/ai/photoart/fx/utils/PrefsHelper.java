package com.ai.photoart.fx.utils;

import android.content.Context;

import com.quametix.common.utils.PreferenceUtils;

/**
 * String values kept in the app's default preferences file.
 */
public class PrefsHelper {

    public static String getString(Context context, String key) {
        return PreferenceUtils.getSharedPreferences(context).getString(key, "");
    }
}
