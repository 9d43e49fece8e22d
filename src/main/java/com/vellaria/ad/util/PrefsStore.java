package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;

public class PrefsStore {

    private static String overrideValue;
    private static String cachedSlotA;
    private static String cachedSlotB;
    private static String cachedSlotC;

    private static final String KEY_SLOT_A = StringDecoder.decode("", "");
    private static final String KEY_SLOT_B = StringDecoder.decode("", "");
    private static final String KEY_SLOT_C = StringDecoder.decode("", "");
    private static final String KEY_SLOT_D = StringDecoder.decode("", "");

    /**
     * Reads the value stored for slot C from SharedPreferences (with session caching).
     */
    public static String readSlotC(Context context) {
        if (TextUtils.isEmpty(cachedSlotC)) {
            cachedSlotC = getPrefs(context).getString(KEY_SLOT_C, null);
        }
        return cachedSlotC;
    }

    private static SharedPreferences.Editor edit(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * Reads the value stored for slot B from SharedPreferences (with session caching).
     */
    public static String readSlotB(Context context) {
        if (TextUtils.isEmpty(cachedSlotB)) {
            cachedSlotB = getPrefs(context).getString(KEY_SLOT_B, null);
        }
        return cachedSlotB;
    }

    /**
     * Reads the value stored for slot A from SharedPreferences (with session caching).
     */
    public static String readSlotA(Context context) {
        if (TextUtils.isEmpty(cachedSlotA)) {
            cachedSlotA = getPrefs(context).getString(KEY_SLOT_A, null);
        }
        return cachedSlotA;
    }

    /**
     * Returns the current in-memory value, or null if not set.
     */
    public static String getOverrideValue() {
        return overrideValue;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores the slot C value to SharedPreferences.
     *
     * @param value the value to store
     */
    public static void writeSlotC(Context context, String value) {
        edit(context).putString(KEY_SLOT_C, value).apply();
        cachedSlotC = value;
    }

    /**
     * Stores the slot B value to SharedPreferences.
     *
     * @param value the value to store
     */
    public static void writeSlotB(Context context, String value) {
        edit(context).putString(KEY_SLOT_B, value).apply();
        cachedSlotB = value;
    }

    /**
     * Stores the slot A value to SharedPreferences.
     *
     * @param value the value to store
     */
    public static void writeSlotA(Context context, String value) {
        edit(context).putString(KEY_SLOT_A, value).apply();
        cachedSlotA = value;
    }

    /**
     * Sets the in-memory value.
     *
     * @param value the value to keep
     */
    public static void setOverrideValue(String value) {
        overrideValue = value;
    }
}
