/*
 * Persists app settings in one private SharedPreferences file, and keeps a device code and a
 * remote-config list for a membership check. init reads the stored device code and, only when none
 * exists, generates and saves one. It also loads the list from remote config and logs the code.
 * isListed compares the code against that list and loads either value itself if init has not
 * filled it yet. Every setter writes with apply(), and every getter returns a fixed default while
 * its key is absent.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.users.UserAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quametix.common.utils.StringUtils;

import config.AppConfig;

import java.util.ArrayList;

public class SettingsStore {

    /**
     * Allowed values for the mode stored by setMode; getMode returns modeNone when nothing has
     * been saved.
     */
    @IntDef(value = {ModeType.modeNone, ModeType.modeFirst, ModeType.modeSecond, ModeType.modeThird})
    public @interface ModeType {
        int modeNone = 0;
        int modeFirst = 1;
        int modeSecond = 2;
        int modeThird = 3;
    }

    /**
     * Allowed values for the style type stored by setStyleType; getStyleType falls back to
     * typeNone when the key is absent.
     */
    @IntDef(value = {StyleType.typeNone, StyleType.typeOne, StyleType.typeTwo})
    public @interface StyleType {
        int typeNone = 0;
        int typeOne = 1;
        int typeTwo = 2;
    }

    /**
     * Device code shared by init and isListed; it stays null until init runs or isListed first
     * reads it from preferences.
     */
    private static String cachedCode;
    /**
     * Remote-config list that isListed searches for cachedCode; once loaded it is never null,
     * because loadUserList returns an empty list on failure.
     */
    private static ArrayList<String> cachedUserList;

    /**
     * Preference keys for the getters and setters below, except keyUserList, which loadUserList
     * uses as a remote-config key instead.
     */
    private static final String keyMain = StringDecoder.decode("", "");
    private static final String keyUserList = StringDecoder.decode("", "");
    private static final String keyDeviceCode = StringDecoder.decode("", "");
    private static final String keyMode = StringDecoder.decode("", "");
    private static final String keyStyleType = StringDecoder.decode("", "");
    private static final String keyDefaultOffPrimary = StringDecoder.decode("", "");
    private static final String keyDefaultOffSecondary = StringDecoder.decode("", "");
    private static final String keyDefaultOnPrimary = StringDecoder.decode("", "");
    private static final String keyDefaultOnSecondary = StringDecoder.decode("", "");
    private static final String keyDefaultOnTertiary = StringDecoder.decode("", "");
    private static final String keyOffset = StringDecoder.decode("", "");
    private static final String keyCode = StringDecoder.decode("", "");
    private static final String keyTime = StringDecoder.decode("", "");

    /**
     * The stored code is read first so that a new code is generated and saved only when none
     * exists, and the log and the debug clipboard copy then see that final value.
     */
    public static void init(Context context) {
        cachedCode = readCode(context);
        cachedUserList = loadUserList();
        if (cachedCode == null) {
            cachedCode = generateCode(context);
        }
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), cachedCode);

        if (BuildConfig.DEBUG) {
            StringUtils.copyToClipboard(context, cachedCode);
        }
    }

    /**
     * UserAnalytics binds and returns an id, which is then saved under keyDeviceCode so later
     * readCode calls return this same code instead of producing a new one.
     */
    private static String generateCode(Context context) {
        String code = UserAnalytics.bindAnalyticsUserId(context);
        editor(context).putString(keyDeviceCode, code).apply();
        return code;
    }

    /**
     * Each accessor goes through this one named file in MODE_PRIVATE, and each call asks the
     * Context for it again instead of holding a reference.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
    }

    /**
     * Each write gets a fresh editor; callers use apply(), which updates the in-memory values at
     * once and writes to disk in the background.
     */
    private static SharedPreferences.Editor editor(Context context) {
        return prefs(context).edit();
    }

    /**
     * Returns null when no code was ever saved, and init uses that to decide whether to generate
     * one.
     */
    private static String readCode(Context context) {
        return prefs(context).getString(keyDeviceCode, null);
    }

    /**
     * Gson parses the raw remote-config string as a JSON array of strings. A parse exception is
     * printed and swallowed, and a null result is replaced by an empty list, so callers can call
     * contains without a null check.
     */
    private static ArrayList<String> loadUserList() {
        try {
            String code = RemoteConfigHelper.getInstance().getRawString(keyUserList);
            ArrayList<String> resultList = new Gson().fromJson(code, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (resultList != null) {
                return resultList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    @StyleType
    public static int getStyleType(Context context) {
        return prefs(context).getInt(keyStyleType, StyleType.typeNone);
    }

    public static void setStyleType(Context context, @StyleType int type) {
        editor(context).putInt(keyStyleType, type).apply();
    }

    /**
     * The three "On" flags default to true and the two "Off" flags default to false until a setter
     * stores a value.
     */
    public static boolean isDefaultOnPrimaryEnabled(Context context) {
        return prefs(context).getBoolean(keyDefaultOnPrimary, true);
    }

    public static void setDefaultOnPrimaryEnabled(Context context, boolean flag) {
        editor(context).putBoolean(keyDefaultOnPrimary, flag).apply();
    }

    public static boolean isDefaultOnSecondaryEnabled(Context context) {
        return prefs(context).getBoolean(keyDefaultOnSecondary, true);
    }

    public static void setDefaultOnSecondaryEnabled(Context context, boolean flag) {
        editor(context).putBoolean(keyDefaultOnSecondary, flag).apply();
    }

    public static boolean isDefaultOnTertiaryEnabled(Context context) {
        return prefs(context).getBoolean(keyDefaultOnTertiary, true);
    }

    public static void setDefaultOnTertiaryEnabled(Context context, boolean flag) {
        editor(context).putBoolean(keyDefaultOnTertiary, flag).apply();
    }

    public static boolean isDefaultOffSecondaryEnabled(Context context) {
        return prefs(context).getBoolean(keyDefaultOffSecondary, false);
    }

    public static void setDefaultOffSecondaryEnabled(Context context, boolean flag) {
        editor(context).putBoolean(keyDefaultOffSecondary, flag).apply();
    }

    public static boolean isDefaultOffPrimaryEnabled(Context context) {
        return prefs(context).getBoolean(keyDefaultOffPrimary, false);
    }

    public static void setDefaultOffPrimaryEnabled(Context context, boolean flag) {
        editor(context).putBoolean(keyDefaultOffPrimary, flag).apply();
    }

    @ModeType
    public static int getMode(Context context) {
        return prefs(context).getInt(keyMode, ModeType.modeNone);
    }

    public static void setMode(Context context, @ModeType int mode) {
        editor(context).putInt(keyMode, mode).apply();
    }

    /**
     * Returns 0 until an offset has been stored.
     */
    public static int getOffset(Context context) {
        return prefs(context).getInt(keyOffset, 0);
    }

    public static void setOffset(Context context, int offset) {
        editor(context).putInt(keyOffset, offset).apply();
    }

    public static String getCode(Context context) {
        return prefs(context).getString(keyCode, "");
    }

    public static void setCode(Context context, String code) {
        editor(context).putString(keyCode, code).apply();
    }

    /**
     * Reads the text written by setReminderTime and splits it on the same separator. Only exactly
     * two parts are parsed, as {hour, minute}; any other result falls back to {19, 30}. For
     * example, setReminderTime(ctx, 8, 5) stores 8 and 5 joined by the separator, and this returns
     * {8, 5}.
     */
    public static int[] getTime(Context context) {
        String time = prefs(context).getString(keyTime, StringDecoder.decode("", ""));
        String[] strings = time.split(StringDecoder.decode("", ""));
        if (strings.length == 2) {
            return new int[]{Integer.parseInt(strings[0]), Integer.parseInt(strings[1])};
        } else {
            return new int[]{19, 30};
        }
    }

    /**
     * Stores the hour and minute as plain decimal text around the separator, with no zero padding,
     * and getTime parses them back.
     */
    public static void setReminderTime(Context context, int hour, int minute) {
        editor(context).putString(keyTime, hour + StringDecoder.decode("", "") + minute).apply();
    }

    // True only for one configured channel when this device's code is in the stored list
    public static boolean isListed() {
        // The channel is compared ignoring case, and any other channel returns false before any
        // preference or remote-config lookup.
        if (!StringDecoder.decode("", "").equalsIgnoreCase(AppConfig.getChannel())) {
            return false;
        }

        // These lazy loads cover calls made before init. A missing code is only read here and
        // never generated, so it stays null and the check fails.
        if (cachedCode == null) {
            cachedCode = readCode(App.context());
        }

        if (cachedUserList == null) {
            cachedUserList = loadUserList();
        }

        // A null or empty code never matches, even if the list holds an empty string.
        return !TextUtils.isEmpty(cachedCode) && cachedUserList.contains(cachedCode);
    }
}
