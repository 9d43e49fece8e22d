/*
 * Thin wrappers over Android Resources lookups. getColor always resolves through the AppConfig
 * context, while the string methods use the caller's context, so their text follows that context's
 * configuration, such as its locale.
 */
package com.quametix.common.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import config.AppConfig;

/**
 * 资源工具类
 */
public class ResourceUtils {

    public static int getColor(int id) {
        return AppConfig.getContext().getResources().getColor(id);
    }

    public static String getString(Context context, @StringRes int stringRes) {
        return context.getResources().getString(stringRes);
    }

    public static String getFormattedString(Context context, @StringRes int stringRes, Object arg1) {
        return context.getResources().getString(stringRes, arg1);
    }

    /**
     * The varargs array is handed on as format arguments, so each element fills one placeholder in
     * order.
     */
    public static String getFormattedStrings(Context context, int id, Object... args) {
        return context.getResources().getString(id, args);
    }
}
