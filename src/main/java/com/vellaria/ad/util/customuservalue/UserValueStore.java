/*
 * Keeps the tracking state in one private SharedPreferences file, fetched through AdManager's
 * context on every call. The behaviour and event count lists go through the shared read/write
 * helpers as Gson JSON strings, the event config is stored as a raw string, and revenue as a float
 * total. When no context is available, reads return null or 0 and writes are dropped without
 * notice; the has* checks also return false then.
 */
package com.vellaria.ad.util.customuservalue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.manager.AdManager;

import java.util.List;

/**
 * Persists the user-value tracking state: behaviour and event counts, the event config, the revenue total.
 * A getter returns null when nothing is stored or the stored value cannot be read; the has* methods
 * tell the two apart.
 */
public final class UserValueStore {

    private static final String PREFS_NAME = "custom_user_value";
    private static final String KEY_BEHAVIOR_COUNTS = "behavior_counts";
    private static final String KEY_EVENT_COUNTS = "event_counts";
    private static final String KEY_EVENT_CONFIG = "event_config";
    private static final String KEY_REVENUE = "revenue";

    private UserValueStore() {
    }

    private static SharedPreferences prefs() {
        Context context = AdManager.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The TypeToken carries the generic list type so Gson builds the bean classes for the
     * elements. A stored string that Gson cannot parse raises a RuntimeException and is reported
     * as null, the same as an absent key.
     */
    private static <T> T read(String key, TypeToken<T> type) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void write(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this sees the new value.
            prefs.edit().putString(key, new Gson().toJson(value)).apply();
        }
    }

    private static boolean has(String key) {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.contains(key);
    }

    public static List<BehaviorCountBean> getBehaviorCounts() {
        return read(KEY_BEHAVIOR_COUNTS, new TypeToken<List<BehaviorCountBean>>() {
        });
    }

    public static boolean hasStoredBehaviorCounts() {
        return has(KEY_BEHAVIOR_COUNTS);
    }

    public static void saveBehaviorCounts(List<BehaviorCountBean> counts) {
        write(KEY_BEHAVIOR_COUNTS, counts);
    }

    public static List<EventCountBean> getEventCounts() {
        return read(KEY_EVENT_COUNTS, new TypeToken<List<EventCountBean>>() {
        });
    }

    public static boolean hasStoredEventCounts() {
        return has(KEY_EVENT_COUNTS);
    }

    public static void saveEventCounts(List<EventCountBean> counts) {
        write(KEY_EVENT_COUNTS, counts);
    }

    public static String getEventConfig() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(KEY_EVENT_CONFIG, null);
    }

    public static void saveEventConfig(String json) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_EVENT_CONFIG, json).apply();
        }
    }

    public static float getRevenue() {
        SharedPreferences prefs = prefs();
        // 0 stands both for nothing recorded yet and for no context.
        return prefs == null ? 0f : prefs.getFloat(KEY_REVENUE, 0f);
    }

    /** Adds the value to the revenue total. */
    public static void recordRevenue(float value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // The stored total is read and written back in one step; e.g. stored 1.5 plus 0.25
            // saves 1.75, and the first call starts from 0.
            prefs.edit().putFloat(KEY_REVENUE, prefs.getFloat(KEY_REVENUE, 0f) + value).apply();
        }
    }
}
