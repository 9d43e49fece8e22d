/*
 * Gives access to one SharedPreferences file named after the app's package, opened with mode 0
 * (private). A null context falls back to the AppConfig context.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;

public class PreferenceUtils {
    public static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context == null ? AppConfig.getContext() : context).edit();
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        context = context == null ? AppConfig.getContext() : context;
        return context.getSharedPreferences(context.getPackageName(), 0);
    }
}
