/*
 * Turns ad lifecycle callbacks (request, load, shown, impression, paid, reward, click, closed,
 * error) into Firebase Analytics events and keeps running revenue totals in one cached
 * SharedPreferences instance, which drive threshold events. Paid revenue entering through
 * logPaidRevenue passes through three checks in order: checkRevenueStages (daily staged thresholds
 * from revenueStages), accumulateSecondaryRevenue (flushes at 0.01), and checkTimedConfigs
 * (per-config totals plus windows measured from the first-seen time). The static revenueStages
 * array and the three config lists must be filled by callers before revenue arrives, and
 * recordFirstSeen must have stored a time before any window can match. All but one logging method
 * catch exceptions and print the trace; logEventPairs discards them silently.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.customuservalue.CustomUserValueTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class for logging ad-related events
 */
public class AdEventTracker {

    /**
     * Tag passed to AdLog.logDebugWithTag for the per-event debug lines written after each
     * Firebase call.
     */
    private static final String LOG_TAG = StringDecoder.decode("", "");

    /**
     * 3,600,000 ms; multiplied by config hour counts in the window checks and subtracted from the
     * clock when recordFirstSeen runs in debug mode.
     */
    private static final long ONE_HOUR_MS = 60 * 60 * 1000L;

    /**
     * Preference key for today's running total in checkRevenueStages; the stored value is replaced
     * by the current payment alone when checkDailyReset reports a new date.
     */
    private static final String TOTAL_VALUE_KEY = StringDecoder.decode("", "");

    /**
     * Preference key for the remainder below 0.01 carried between calls by
     * accumulateSecondaryRevenue.
     */
    private static final String SECONDARY_VALUE_KEY = StringDecoder.decode("", "");

    /**
     * Filled on the first getPrefs call and reused afterwards, so the Context passed to later
     * calls is ignored.
     */
    private static SharedPreferences prefs;

    /**
     * Preference key for the formatted date that checkDailyReset last stored.
     */
    private static final String LAST_DATE_KEY = StringDecoder.decode("", "");

    /**
     * Preference key for the highest revenueStages index already reported today; -1 means none yet
     * and is written back on each date change.
     */
    private static final String STAGE_INDEX_KEY = StringDecoder.decode("", "");

    /**
     * Preference key for the remainder below 0.01 carried between calls by accumulateRevenue, kept
     * separate from SECONDARY_VALUE_KEY so the two totals never mix.
     */
    private static final String PENDING_VALUE_KEY = StringDecoder.decode("", "");

    /**
     * Preference key for the first-seen time in epoch milliseconds; reading 0 means it has not
     * been recorded.
     */
    private static final String FIRST_SEEN_KEY = StringDecoder.decode("", "");

    /**
     * Read by recordFirstSeen, and only when no first-seen time is stored yet.
     */
    private static boolean debugMode = false;

    /**
     * Daily cumulative thresholds; a stage fires when a single payment moves today's total from
     * below the entry to at or above it. checkRevenueStages skips its work if this is null or has
     * fewer than five entries.
     */
    public static double[] revenueStages = new double[5];

    /**
     * Read by the first part of checkTimedConfigs; each entry keeps its own total under its event
     * name, and only entries whose isSingleEvent() returns false are accumulated there.
     */
    public static ArrayList<AdrConfigBean> singleEventConfigs = null;

    /**
     * Window length in hours comes from the first entry's getTimeLimit(), and that entry's event
     * name also keys the list's running total and stage index in checkRevenueThresholds.
     */
    public static ArrayList<AdrConfigBean> shortWindowConfigs = null;

    /**
     * Handled exactly like shortWindowConfigs but checked separately, so one payment can count
     * toward both lists when it falls inside both windows.
     */
    public static ArrayList<AdrConfigBean> longWindowConfigs = null;

    /**
     * Callback shape for the map that logPaidEvent builds for each paid event.
     */
    public interface EventListener {
        void onEvent(Map<String, Object> params);
    }

    /**
     * Typed as EmptyEventListener, so only that class or its subclasses can be registered; while
     * null, logPaidEvent builds no listener map.
     */
    public static EmptyEventListener listener;

    /**
     * Empty implementation of EventListener
     */
    public static class EmptyEventListener implements EventListener {
        /**
         * Does nothing; a subclass overrides onEvent to receive the map from logPaidEvent, which
         * holds raw micros rather than converted revenue.
         */
        @Override
        public void onEvent(Map<String, Object> params) {
        }
    }

    /**
     * Log an event with key-value pairs
     * @param event Event name
     * @param params Key-value pairs
     */
    public static void logEventWithParams(String event, String... params) {
        // Reads params as alternating key and value and runs params.length / 2 times, so a
        // trailing unpaired key is dropped; for five entries, two pairs are logged and the fifth
        // is ignored.
        try {
            android.os.Bundle bundle = new android.os.Bundle();
            for (int i = 0; i < params.length / 2; i++) {
                String key = params[i * 2];
                if (params.length > i * 2 + 1) {
                    // String.valueOf turns a null value into the text "null" before it is stored.
                    String value = String.valueOf(params[i * 2 + 1]);
                    // A value longer than 100 characters is spread over key, key1, key2 and so on,
                    // as putChunkedString describes.
                    putChunkedString(bundle, key, value);
                }
            }
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log ad impression event
     * @param responseInfo Response info
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param adsPlacement Ad placement
     * @param adCallee Ad callee
     */
    public static void logAdImpression(ResponseInfo responseInfo, String adSource,
                                       String adUnitId, String adsPlacement,
                                       String adCallee) {
        try {
            // Logging depends on AdPreferences.isEnabled(); when it returns false nothing below
            // runs, including the map sent to AppsFlyerTracker.
            if (!AdPreferences.isEnabled()) {
                return;
            }
            // disable() is called before the bundle is built, so it has already run even if a
            // later step throws into the catch.
            AdPreferences.disable();
            android.os.Bundle params = new android.os.Bundle();
            // getMediationAdapter reduces the adapter class name to a short label, or returns the
            // full name when no known substring matches.
            params.putString(StringDecoder.decode("", ""), getMediationAdapter(responseInfo));
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), adsPlacement);
            // A null callee becomes "" so the bundle never holds a null string here.
            params.putString(StringDecoder.decode("", ""), adCallee == null ? "" : adCallee);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG,
                    StringDecoder.decode("", "") + params);
            // The same five values go out a second time as a map for the tertiary event;
            // getMediationAdapter is computed again rather than reused.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put(StringDecoder.decode("", ""), getMediationAdapter(responseInfo));
            paramsMap.put(StringDecoder.decode("", ""), adSource);
            paramsMap.put(StringDecoder.decode("", ""), adUnitId);
            paramsMap.put(StringDecoder.decode("", ""), adsPlacement);
            paramsMap.put(StringDecoder.decode("", ""), adCallee == null ? "" : adCallee);
            AppsFlyerTracker.getInstance().logTertiaryEvent(paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log ad load event
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param event Event name
     * @param loadCount Load count
     * @param duration Duration
     */
    public static void logAdLoadEvent(String adSource, String adUnitId, String event,
                                      int loadCount, long duration) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putString(StringDecoder.decode("", ""), "");
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), event);
            // The load count is stored as an int and the duration as a long, so a dashboard
            // reading them must expect those types.
            params.putInt(StringDecoder.decode("", ""), loadCount);
            params.putLong(StringDecoder.decode("", ""), duration);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log ad error
     * @param responseInfo Response info
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param adsPlacement Ad placement
     * @param duration Duration
     */
    public static void logAdError(ResponseInfo responseInfo, String adSource,
                                  String adUnitId, String adsPlacement,
                                  long duration) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putString(StringDecoder.decode("", ""), getMediationAdapter(responseInfo));
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), adsPlacement);
            // The int slot is fixed at -10000 rather than taken from an argument, so every error
            // event carries the same number there.
            params.putInt(StringDecoder.decode("", ""), -10000);
            // Unlike most other event methods, this one has no adCallee, and adsPlacement is
            // stored without a null check.
            params.putLong(StringDecoder.decode("", ""), duration);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds value to a persisted float remainder; once the sum reaches 0.01 the whole sum is logged
     * and the remainder reset to 0. For payments of 0.004, 0.004 and 0.003, the first two leave
     * 0.008 stored and the third logs 0.011. A null context returns before anything is stored, so
     * that payment is lost.
     */
    private static void accumulateRevenue(Context context, double value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            float pendingValue = prefs.getFloat(PENDING_VALUE_KEY, 0);
            pendingValue += value;
            if (pendingValue >= 0.01) {
                AdLog.logDebug(StringDecoder.decode("", "") + pendingValue);
                logAccumulatedRevenue(pendingValue);
                editor.putFloat(PENDING_VALUE_KEY, 0);
            } else {
                editor.putFloat(PENDING_VALUE_KEY, pendingValue);
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log paid event
     * @param responseInfo Response info
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param adsPlacement Ad placement
     * @param adCallee Ad callee
     * @param value Revenue value
     */
    public static void logPaidEvent(ResponseInfo responseInfo, String adSource,
                                    String adUnitId, String adsPlacement,
                                    String adCallee, AdValue value) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            String mediationAdapter = getMediationAdapter(responseInfo);
            params.putString(StringDecoder.decode("", ""), mediationAdapter);
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), adsPlacement);
            params.putString(StringDecoder.decode("", ""), adCallee == null ? "" : adCallee);
            // AdValue reports micros; 2,500 micros become 0.0025.
            double revenue = value.getValueMicros() / 1000000.0;
            params.putDouble(StringDecoder.decode("", ""), revenue);
            params.putString(StringDecoder.decode("", ""), value.getCurrencyCode());
            // The precision type is stored as the decimal text of its int.
            params.putString(StringDecoder.decode("", ""), String.valueOf(value.getPrecisionType()));
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            // AdRevenueLogger receives the raw AdValue and the source independently of the bundle
            // built above.
            AdRevenueLogger.getInstance().logPaidEvent(value, adSource);
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put(StringDecoder.decode("", ""), mediationAdapter);
            paramsMap.put(StringDecoder.decode("", ""), adsPlacement);
            paramsMap.put(StringDecoder.decode("", ""), adSource);
            paramsMap.put(StringDecoder.decode("", ""), adUnitId);
            paramsMap.put(StringDecoder.decode("", ""), value.getCurrencyCode());
            // The map recomputes revenue with the same micros-to-units formula used for the
            // bundle.
            paramsMap.put(StringDecoder.decode("", ""), value.getValueMicros() / 1000000.0);
            AppsFlyerTracker.getInstance().logSecondaryEvent(paramsMap);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
            // The custom user value steps run only while CustomUserValueTracker.isEnabled() is
            // true: revenue is reported once, then a general event is dispatched.
            if (CustomUserValueTracker.isEnabled()) {
                CustomUserValueTracker.reportRevenue(revenue, value.getCurrencyCode());

                CustomUserValueTracker.dispatchEvent(StringDecoder.decode("", ""), revenue, value.getCurrencyCode(), StringDecoder.decode("", ""));
                // ObjectsCompat.equals tolerates nulls, so a null placement matches when the
                // banner or app-open id is also null, and then an extra event is dispatched.
                if (ObjectsCompat.equals(adsPlacement, AdManager.bannerUnitId) || ObjectsCompat.equals(adsPlacement, AdManager.appOpenId)) {
                    CustomUserValueTracker.dispatchEvent(StringDecoder.decode("", ""), revenue, value.getCurrencyCode(), StringDecoder.decode("", ""));
                }
                // The source maps to an optional tag; the tagged dispatch happens only when
                // mapValue returns a non-empty string.
                String tag = CustomUserValueTracker.mapValue(adSource);
                if (!TextUtils.isEmpty(tag)) {
                    CustomUserValueTracker.dispatchEvent(StringDecoder.decode("", ""), revenue, value.getCurrencyCode(), tag);
                }
            }
            // The listener map carries raw micros as a long, and adCallee may be null here, unlike
            // in the bundle.
            if (listener != null) {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put(StringDecoder.decode("", ""), mediationAdapter);
                eventMap.put(StringDecoder.decode("", ""), adsPlacement);
                eventMap.put(StringDecoder.decode("", ""), adSource);
                eventMap.put(StringDecoder.decode("", ""), value.getValueMicros());
                eventMap.put(StringDecoder.decode("", ""), String.valueOf(value.getPrecisionType()));
                eventMap.put(StringDecoder.decode("", ""), adCallee);
                listener.onEvent(eventMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log reward event
     * @param responseInfo Response info
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param adsPlacement Ad placement
     * @param adCallee Ad callee
     * @param value Reward value
     */
    public static void logRewardEvent(ResponseInfo responseInfo, String adSource,
                                      String adUnitId, String adsPlacement,
                                      String adCallee, RewardItem value) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putString(StringDecoder.decode("", ""), getMediationAdapter(responseInfo));
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), adsPlacement);
            params.putString(StringDecoder.decode("", ""), adCallee == null ? "" : adCallee);
            // The reward amount is stored as a double; a null RewardItem throws inside the try, so
            // no reward event is logged at all.
            params.putDouble(StringDecoder.decode("", ""), value.getAmount());
            params.putString(StringDecoder.decode("", ""), value.getType());
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log ad shown event
     * @param responseInfo Response info
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param adsPlacement Ad placement
     * @param adCallee Ad callee
     */
    public static void logAdShown(ResponseInfo responseInfo, String adSource,
                                  String adUnitId, String adsPlacement,
                                  String adCallee) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putString(StringDecoder.decode("", ""), getMediationAdapter(responseInfo));
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), adsPlacement);
            params.putString(StringDecoder.decode("", ""), adCallee == null ? "" : adCallee);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
            // The internal event is skipped when adSource equals either of two decoded source
            // names; a null adSource never matches and still gets it.
            if (!StringDecoder.decode("", "").equals(adSource) &&
                    !StringDecoder.decode("", "").equals(adSource)) {
                logInternalEvent(responseInfo, adSource, adUnitId, adsPlacement, adCallee);
            }
            // Called after the shown event whatever the source, so the impression path and its
            // AdPreferences gate run on every shown ad.
            logAdImpression(responseInfo, adSource, adUnitId, adsPlacement, adCallee);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log ad request event
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param event Event name
     * @param adsPlacement Ad placement
     * @param duration Duration
     */
    public static void logAdRequest(String adSource, String adUnitId, String event,
                                    String adsPlacement, int duration) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putString(StringDecoder.decode("", ""), "");
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), event);
            // A null placement becomes "", while adSource, adUnitId and event are stored as given.
            params.putString(StringDecoder.decode("", ""), adsPlacement == null ? "" : adsPlacement);
            params.putInt(StringDecoder.decode("", ""), duration);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPlaceholder(String first, String second, String third, String fourth) {
    }

    /**
     * Keeps a lifetime total for one config list under the first config's event name and fires
     * each config whose threshold this payment crosses. The total is saved before the stage check,
     * so it keeps growing after the last stage fires. With thresholds 0.5, 1 and 2, a total of 0.4
     * and a payment of 0.7 give 1.1, so indexes 0 and 1 fire and 1 is saved; the next call starts
     * at index 2.
     */
    private static void checkRevenueThresholds(Context context, double value,
                                               ArrayList<AdrConfigBean> configs) {
        try {
            // A missing context or an empty or null list leaves the stored total untouched.
            if (context == null || configs == null || configs.isEmpty()) {
                return;
            }
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            String eventName = configs.get(0).getEventName();
            String stageKey = StringDecoder.decode("", "") + eventName;
            // -1 is the default stage when no config in this list has fired yet, so the loop below
            // starts at index 0.
            int lastStage = prefs.getInt(stageKey, -1);
            float currentTotal = prefs.getFloat(eventName, 0);
            // The float sum can drift slightly from the exact decimal, which matters only for a
            // total that sits right on a threshold.
            float newTotal = (float) (currentTotal + value);
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lastStage + StringDecoder.decode("", "") + value + StringDecoder.decode("", "") + currentTotal);
            editor.putFloat(eventName, newTotal);
            editor.apply();
            // Once the last index has been reported, only the total is updated.
            if (lastStage >= configs.size() - 1) {
                return;
            }
            int jumpToStage = -1;
            for (int i = 0; i < configs.size(); i++) {
                if (lastStage >= i) {
                    continue;
                }
                AdrConfigBean config = configs.get(i);
                // The crossing test needs the old total below and the new total at or above the
                // threshold, so one config can fire only once however much revenue follows.
                boolean crossedThreshold = currentTotal < config.getValueThreshold() && newTotal >= config.getValueThreshold();
                if (crossedThreshold) {
                    String configEvent = config.getEventName();
                    AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + configEvent + StringDecoder.decode("", "") + newTotal);
                    logRevenueEvent(newTotal, configEvent, config.isSingleEvent(), config.getTimeLimit());
                    jumpToStage = i;
                }
            }

            if (jumpToStage > -1) {
                // The stage is written only when something fired, and it records the highest index
                // that fired in this call.
                editor.putInt(stageKey, jumpToStage).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Record the first time the user was seen
     * @param context Context
     */
    public static void recordFirstSeen(Context context) {
        // Stores a time only when none is recorded (getFirstSeen returns 0), so later calls never
        // move an existing first-seen time.
        if (getFirstSeen(context) == 0) {
            // Initialize first seen time
            if (debugMode) {
                // One hour ago, for debug mode
                getPrefs(context).edit().putLong(FIRST_SEEN_KEY, System.currentTimeMillis() - ONE_HOUR_MS).apply();
            } else {
                // Current time
                getPrefs(context).edit().putLong(FIRST_SEEN_KEY, System.currentTimeMillis()).apply();
            }
        }
    }

    /**
     * Set debug mode
     * @param isDebug Whether debug mode is enabled
     */
    public static void setDebugMode(boolean isDebug) {
        // Takes effect only on a later recordFirstSeen call that finds no stored time; a time
        // already stored is not changed.
        debugMode = isDebug;
    }

    /**
     * Set event listener
     * @param listener Event listener
     */
    public static void setListener(EmptyEventListener listener) {
        // Replaces any earlier listener; passing null stops the paid-event callbacks.
        AdEventTracker.listener = listener;
    }

    /**
     * Fires one threshold event named by the config, carrying the total that crossed it, the
     * config's flag, a fixed 1 and the time limit in hours.
     */
    private static void logRevenueEvent(double value, String eventName, boolean isSingleEvent, int timeLimit) {
        try {
            // A config with a null or empty event name is skipped, since Firebase needs a name.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            android.os.Bundle params = new android.os.Bundle();
            params.putDouble(StringDecoder.decode("", ""), value);
            params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            params.putBoolean(StringDecoder.decode("", ""), isSingleEvent);
            params.putFloat(StringDecoder.decode("", ""), 1);
            params.putInt(StringDecoder.decode("", ""), timeLimit);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by accumulateRevenue with a sum of at least 0.01; the float is widened to double in
     * the bundle.
     */
    private static void logAccumulatedRevenue(float value) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putDouble(StringDecoder.decode("", ""), value);
            params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by accumulateSecondaryRevenue with a sum of at least 0.01, under its own event name,
     * so the two accumulators report separately.
     */
    private static void logRevenueTotal(float value) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putDouble(StringDecoder.decode("", ""), value);
            params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values of up to 100 characters, including null, are stored as they are. Longer values are
     * split, with the first chunk under the original key and later chunks under the key plus their
     * index: 250 characters give key (0-99), key1 (100-199) and key2 (200-249).
     */
    private static void putChunkedString(android.os.Bundle bundle, String key, String value) {
        if (value == null || value.length() <= 100) {
            bundle.putString(key, value);
            return;
        }
        ArrayList<String> chunks = splitIntoChunks(value);
        for (int i = 0; i < chunks.size(); i++) {
            if (i == 0) {
                bundle.putString(key, chunks.get(i));
                continue;
            }
            bundle.putString(key + i, chunks.get(i));
        }
    }

    /**
     * Get the first seen time
     * @param context Context
     * @return First seen time
     */
    public static long getFirstSeen(Context context) {
        // Returns 0 when no time has been recorded; a null context falls back to the application
        // context through getPrefs.
        return getPrefs(context).getLong(FIRST_SEEN_KEY, 0);
    }

    /**
     * Check if debug mode is enabled
     * @return Whether debug mode is enabled
     */
    public static boolean isDebugMode() {
        // Reports the flag that recordFirstSeen consults; changing it does not touch any stored
        // time.
        return debugMode;
    }

    /**
     * Cuts off at most 100 full 100-character chunks and puts whatever remains in one final chunk.
     * For 10,500 characters, that is 100 chunks of 100 followed by a single chunk of 500. A
     * failure midway returns the chunks gathered so far.
     */
    private static ArrayList<String> splitIntoChunks(String value) {
        ArrayList<String> chunks = new ArrayList<>();
        try {
            int count = 0;
            while (value.length() > 100 && count < 100) {
                chunks.add(value.substring(0, 100));
                value = value.substring(100);
                count++;
            }
            if (!TextUtils.isEmpty(value)) {
                chunks.add(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chunks;
    }

    /**
     * Public decoded constants that are resolved when this nested class is first initialised, not
     * when AdEventTracker loads.
     */
    public static class PrefKeys {
        public static final String KEY_1 = StringDecoder.decode("", "");
        public static final String KEY_2 = StringDecoder.decode("", "");
        public static final String KEY_3 = StringDecoder.decode("", "");
        public static final String KEY_4 = StringDecoder.decode("", "");
        public static final String KEY_5 = StringDecoder.decode("", "");
        public static final String KEY_6 = StringDecoder.decode("", "");
        public static final String KEY_7 = StringDecoder.decode("", "");
    }

    /**
     * Public decoded constants that are resolved when this nested class is first initialised.
     */
    public static class ConfigKeys {
        public static final String KEY_1 = StringDecoder.decode("", "");
        public static final String KEY_2 = StringDecoder.decode("", "");
        public static final String KEY_3 = StringDecoder.decode("", "");
        public static final String KEY_4 = StringDecoder.decode("", "");
        public static final String KEY_5 = StringDecoder.decode("", "");
        public static final String KEY_6 = StringDecoder.decode("", "");
    }

    /**
     * Public decoded constants that are resolved when this nested class is first initialised.
     */
    public static class RevenueKeys {
        public static final String KEY_1 = StringDecoder.decode("", "");
        public static final String KEY_2 = StringDecoder.decode("", "");
        public static final String KEY_3 = StringDecoder.decode("", "");
        public static final String KEY_4 = StringDecoder.decode("", "");
        public static final String KEY_5 = StringDecoder.decode("", "");
        public static final String KEY_6 = StringDecoder.decode("", "");
        public static final String KEY_7 = StringDecoder.decode("", "");
        public static final String KEY_8 = StringDecoder.decode("", "");
        public static final String KEY_9 = StringDecoder.decode("", "");
        public static final String KEY_10 = StringDecoder.decode("", "");
        public static final String KEY_11 = StringDecoder.decode("", "");
        public static final String KEY_12 = StringDecoder.decode("", "");
        public static final String KEY_13 = StringDecoder.decode("", "");
    }

    /**
     * Public decoded constants that are resolved when this nested class is first initialised.
     */
    public static class AdEventKeys {
        public static final String KEY_1 = StringDecoder.decode("", "");
        public static final String KEY_2 = StringDecoder.decode("", "");
        public static final String KEY_3 = StringDecoder.decode("", "");
        public static final String KEY_4 = StringDecoder.decode("", "");
        public static final String KEY_5 = StringDecoder.decode("", "");
        public static final String KEY_6 = StringDecoder.decode("", "");
        public static final String KEY_7 = StringDecoder.decode("", "");
        public static final String KEY_8 = StringDecoder.decode("", "");
        public static final String KEY_9 = StringDecoder.decode("", "");
        public static final String KEY_10 = StringDecoder.decode("", "");
        public static final String KEY_11 = StringDecoder.decode("", "");
        public static final String KEY_12 = StringDecoder.decode("", "");
        public static final String KEY_13 = StringDecoder.decode("", "");
        public static final String KEY_14 = StringDecoder.decode("", "");
        public static final String KEY_15 = StringDecoder.decode("", "");
        public static final String KEY_16 = StringDecoder.decode("", "");
        public static final String KEY_17 = StringDecoder.decode("", "");
        public static final String KEY_18 = StringDecoder.decode("", "");
        public static final String KEY_19 = StringDecoder.decode("", "");
        public static final String KEY_20 = StringDecoder.decode("", "");
        public static final String KEY_21 = StringDecoder.decode("", "");
        public static final String KEY_22 = StringDecoder.decode("", "");
        public static final String KEY_23 = StringDecoder.decode("", "");
        public static final String KEY_24 = StringDecoder.decode("", "");
    }

    /**
     * A null ResponseInfo or an empty adapter class name returns the default label. Otherwise the
     * first substring in the chain that the class name contains picks the label, so the order of
     * the checks matters for a name that contains two of them. A class name that matches none is
     * returned unchanged.
     */
    public static String getMediationAdapter(ResponseInfo responseInfo) {
        String adapter = StringDecoder.decode("", "");
        if (responseInfo != null) {
            String className = responseInfo.getMediationAdapterClassName();
            if (!TextUtils.isEmpty(className)) {
                if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else if (className.contains(StringDecoder.decode("", ""))) {
                    adapter = StringDecoder.decode("", "");
                } else {
                    adapter = className;
                }
            }
        }
        return adapter;
    }

    /**
     * A null context falls back to AdManager.appContext; the first instance opened is cached in
     * the static field and returned for every later call.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            context = AdManager.appContext;
        }
        if (prefs == null) {
            prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private boolean isWithinHours(Context context, int hours) {
        long firstSeen = getFirstSeen(context);
        if (firstSeen <= 0) {
            return false;
        }
        long timeDiff = System.currentTimeMillis() - firstSeen;
        return timeDiff < (hours * ONE_HOUR_MS);
    }

    /**
     * Compares today's date, formatted in the default locale, with the stored one. On the first
     * run or after a date change it stores today and returns true, so only the first call of each
     * day sees true and must act on it then. An exception returns true without storing anything,
     * so the next call checks again.
     */
    private static boolean checkDailyReset(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            String lastDate = prefs.getString(LAST_DATE_KEY, "");
            String currentDate = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(new Date());
            boolean shouldReset = TextUtils.isEmpty(lastDate) || (lastDate != null && !lastDate.equalsIgnoreCase(currentDate));
            if (shouldReset) {
                prefs.edit().putString(LAST_DATE_KEY, currentDate).apply();
            }
            return shouldReset;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Accumulate revenue value
     * @param adValue Ad value
     * @param revenue Revenue amount
     */
    public static void accumulateRevenueValue(AdValue adValue, double revenue) {
        // Returns only when there is no AdValue and revenue is not positive.
        if (adValue == null && revenue <= 0) {
            return;
        }
        try {
            if (adValue != null) {
                // An AdValue overrides the revenue argument: 15,000 micros give 0.015 even if
                // revenue was passed as 5.
                revenue = adValue.getValueMicros() / 1000000.0;
            }
            AdLog.logDebug(StringDecoder.decode("", "") + revenue + StringDecoder.decode("", "") + (adValue != null));
            // Uses the application context, so accumulateRevenue returns early if that context has
            // not been set.
            accumulateRevenue(AdManager.appContext, revenue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log ad click event
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     */
    public static void logAdClick(String adSource, String adUnitId) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            // The boolean is fixed at false; logInternalEvent stores true in its own flag.
            params.putBoolean(StringDecoder.decode("", ""), false);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            // Only adSource is null-checked here; a null adUnitId is stored as it is.
            params.putString(StringDecoder.decode("", ""), adSource == null ? "" : adSource);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log paid revenue event
     * @param adValue Ad value
     * @param adSource Ad source
     */
    public static void logPaidRevenue(AdValue adValue, String adSource) {
        // Without an AdValue no event is logged and no running total changes.
        if (adValue == null) {
            return;
        }
        try {
            android.os.Bundle params = new android.os.Bundle();
            double revenue = adValue.getValueMicros() / 1000000.0;
            params.putDouble(StringDecoder.decode("", ""), revenue);
            params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // The raw micros are stored as a double beside the converted revenue.
            params.putDouble(StringDecoder.decode("", ""), adValue.getValueMicros());
            params.putString(StringDecoder.decode("", ""), String.valueOf(adValue.getPrecisionType()));
            params.putString(StringDecoder.decode("", ""), adSource);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebug(StringDecoder.decode("", "") + revenue + StringDecoder.decode("", "") + "true");
            // Three updates run in this order, and each catches its own exceptions, so a failure
            // in one does not stop the others.
            checkRevenueStages(AdManager.appContext, revenue);
            accumulateSecondaryRevenue(AdManager.appContext, revenue);
            checkTimedConfigs(AdManager.appContext, revenue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log a simple event with three values
     * @param firstValue First value
     * @param secondValue Second value
     * @param thirdValue Third value
     */
    public static void logSimpleEvent(String firstValue, String secondValue, String thirdValue) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            // Stores the three values as strings with no length check, unlike logEventWithParams.
            params.putString(StringDecoder.decode("", ""), firstValue);
            params.putString(StringDecoder.decode("", ""), secondValue);
            params.putString(StringDecoder.decode("", ""), thirdValue);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check revenue stages
     * @param context Context
     * @param value Revenue amount
     */
    public static void checkRevenueStages(Context context, double value) {
        // Keeps a per-day total and reports each of five stages at most once per day, naming the
        // event by stage index. The caller must supply a non-null context, and revenueStages must
        // hold at least five entries.
        if (context == null) {
            return;
        }
        try {
            if (revenueStages == null || revenueStages.length < 5) {
                return;
            }
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            // Check and handle daily reset
            float totalValue = prefs.getFloat(TOTAL_VALUE_KEY, 0);
            int lastStageIndex = prefs.getInt(STAGE_INDEX_KEY, -1);

            // On a new date both the base total and the stage index start over. If yesterday ended
            // at 3.2 and today's first payment is 0.4, the new total is 0.4. The -1 index is
            // applied together with the total below.
            if (checkDailyReset(context)) {
                // If daily reset, reset stage index and total value
                lastStageIndex = -1;
                editor.putInt(STAGE_INDEX_KEY, lastStageIndex);
                totalValue = 0;
            }
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lastStageIndex + StringDecoder.decode("", "") + value);
            // The new total is saved before the stage checks, so revenue after the last stage
            // still accumulates for the day.
            float newTotal = (float) (totalValue + value);
            editor.putFloat(TOTAL_VALUE_KEY, newTotal);
            editor.apply();
            // If already at maximum stage, no need to check further
            if (lastStageIndex >= 4) {
                return;
            }
            int newStageIndex = -1;
            // Every stage above the last reported index fires when this payment crosses it, and
            // several can fire at once. With stages 0.1, 0.5, 1, 2 and 5, a last index of 0, a
            // total of 0.3 and a payment of 0.8, the new total is 1.1 and indexes 1 and 2 fire.
            for (int i = 0; i < revenueStages.length; i++) {
                if (lastStageIndex < i) {
                    double stageValue = revenueStages[i];
                    if (totalValue < stageValue && newTotal >= stageValue) {
                        android.os.Bundle params = new android.os.Bundle();
                        // The bundle value is the stage threshold, not the total reached.
                        params.putDouble(StringDecoder.decode("", ""), revenueStages[i]);
                        params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        String value1;
                        // Indexes 0 to 3 each get their own event name; index 4 and any index
                        // beyond it use the default name.
                        switch (i) {
                            case 0:
                                value1 = StringDecoder.decode("", "");
                                break;
                            case 1:
                                value1 = StringDecoder.decode("", "");
                                break;
                            case 2:
                                value1 = StringDecoder.decode("", "");
                                break;
                            case 3:
                                value1 = StringDecoder.decode("", "");
                                break;
                            default:
                                value1 = StringDecoder.decode("", "");
                                break;
                        }

                        AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value1 + StringDecoder.decode("", "") + newTotal);
                        FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(value1, params);
                        newStageIndex = i;
                    }
                }
            }

            // Written only when a stage fired, and it holds the highest index that fired in this
            // call.
            if (newStageIndex > -1) {
                editor.putInt(STAGE_INDEX_KEY, newStageIndex).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs three independent revenue checks against configs that callers set in the static lists.
     * The repeating configs come first, then the short and long windows counted from first seen. A
     * null context skips all three.
     */
    private static void checkTimedConfigs(Context context, double value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            // The inner try keeps a failure in the repeating configs from skipping the window
            // checks below.
            try {
                if (singleEventConfigs != null && !singleEventConfigs.isEmpty()) {
                    for (int j = 0; j < singleEventConfigs.size(); j++) {
                        AdrConfigBean config = singleEventConfigs.get(j);
                        float currentValue = prefs.getFloat(config.getEventName(), 0);
                        currentValue += value;
                        // Only configs whose isSingleEvent() returns false are summed here; each
                        // fires every time its own total reaches the threshold, then restarts at
                        // 0. With a threshold of 0.05, payments of 0.03 and 0.03 store 0.03, then
                        // log 0.06 and store 0.
                        if (!config.isSingleEvent()) {
                            if (currentValue >= config.getValueThreshold()) {
                                logRevenueEvent(currentValue, config.getEventName(), config.isSingleEvent(), config.getTimeLimit());
                                AdLog.logDebug(StringDecoder.decode("", "") + currentValue + StringDecoder.decode("", "") + value + StringDecoder.decode("", "") + config.getEventName());
                                editor.putFloat(config.getEventName(), 0);
                            } else {
                                editor.putFloat(config.getEventName(), currentValue);
                            }
                            editor.apply();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When no first-seen time is stored this reads 0, so the elapsed time equals the
            // current epoch time and lies far outside a window of any ordinary number of hours.
            long firstSeen = getFirstSeen(context);
            long currentTime = System.currentTimeMillis();
            long timeDiff;

            if (shortWindowConfigs != null && !shortWindowConfigs.isEmpty()) {
                int shortWindowHours = shortWindowConfigs.get(0).getTimeLimit();
                timeDiff = currentTime - firstSeen;
                // Elapsed time must be positive and below hours times ONE_HOUR_MS; 24 hours gives
                // 86,400,000 ms. The int is promoted to long, so the product cannot overflow.
                if (timeDiff > 0 && timeDiff < shortWindowHours * ONE_HOUR_MS) {
                    AdLog.logDebug(StringDecoder.decode("", ""));
                    checkRevenueThresholds(context, value, shortWindowConfigs);
                }
            }

            if (longWindowConfigs != null && !longWindowConfigs.isEmpty()) {
                int longWindowHours = longWindowConfigs.get(0).getTimeLimit();
                timeDiff = currentTime - firstSeen;
                // Checked separately from the short window; a payment inside both windows advances
                // both lists.
                if (timeDiff > 0 && timeDiff < longWindowHours * ONE_HOUR_MS) {
                    AdLog.logDebug(StringDecoder.decode("", ""));
                    checkRevenueThresholds(context, value, longWindowConfigs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like accumulateRevenue but uses its own key and event, and is fed only by
     * logPaidRevenue. For example, 0.006 is stored, then a further 0.005 makes 0.011, which is
     * logged and the remainder reset to 0.
     */
    private static void accumulateSecondaryRevenue(Context context, double value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            float currentTotal = prefs.getFloat(SECONDARY_VALUE_KEY, 0);
            currentTotal += value;
            if (currentTotal >= 0.01) {
                logRevenueTotal(currentTotal);
                editor.putFloat(SECONDARY_VALUE_KEY, 0);
            } else {
                editor.putFloat(SECONDARY_VALUE_KEY, currentTotal);
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only from logAdShown when adSource is neither of its two excluded names; the fixed
     * true flag marks it.
     */
    private static void logInternalEvent(ResponseInfo responseInfo, String adSource,
                                         String adUnitId, String adsPlacement,
                                         String adCallee) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putBoolean(StringDecoder.decode("", ""), true);
            params.putString(StringDecoder.decode("", ""), getMediationAdapter(responseInfo));
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), adsPlacement);
            params.putString(StringDecoder.decode("", ""), adCallee == null ? "" : adCallee);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log ad loaded event
     * @param responseInfo Response info
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param adsPlacement Ad placement
     * @param adCallee Ad callee
     */
    public static void logAdLoaded(ResponseInfo responseInfo, String adSource,
                                   String adUnitId, String adsPlacement,
                                   String adCallee) {
        // Builds the same five-field bundle as logAdShown, with a null callee stored as "", but
        // under its own event name.
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putString(StringDecoder.decode("", ""), getMediationAdapter(responseInfo));
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), adsPlacement);
            params.putString(StringDecoder.decode("", ""), adCallee == null ? "" : adCallee);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log ad closed event
     * @param responseInfo Response info
     * @param adSource Ad source
     * @param adUnitId Ad unit ID
     * @param adsPlacement Ad placement
     * @param adCallee Ad callee
     */
    public static void logAdClosed(ResponseInfo responseInfo, String adSource,
                                   String adUnitId, String adsPlacement,
                                   String adCallee) {
        // Builds the same five-field bundle as logAdShown, with a null callee stored as "", but
        // under its own event name.
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putString(StringDecoder.decode("", ""), getMediationAdapter(responseInfo));
            params.putString(StringDecoder.decode("", ""), adSource);
            params.putString(StringDecoder.decode("", ""), adUnitId);
            params.putString(StringDecoder.decode("", ""), adsPlacement);
            params.putString(StringDecoder.decode("", ""), adCallee == null ? "" : adCallee);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(StringDecoder.decode("", ""), params);
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log event name
     * @param event Event name
     */
    public static void logEventName(String event) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            // Logs the event with an empty bundle, so it carries no parameters.
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log event with bundle
     * @param event Event name
     * @param params Event parameters
     */
    public static void logEventBundle(String event, android.os.Bundle params) {
        // A null bundle logs nothing; a non-null one is passed on unchanged, without chunking.
        if (params != null) {
            try {
                FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(event, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Log event with single parameter
     * @param event Event name
     * @param key Parameter key
     * @param value Parameter value
     */
    public static void logEventSingleParam(String event, String key, String value) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            // No chunking is applied here, unlike logEventWithParams and logEventPairs.
            params.putString(key, value);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log event with two parameters
     * @param event Event name
     * @param key1 First key
     * @param value1 First value
     * @param key2 Second key
     * @param value2 Second value
     */
    public static void logEventTwoParams(String event, String key1, String value1, String key2, String value2) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            // If key1 and key2 are equal, the second value overwrites the first.
            params.putString(key1, value1);
            params.putString(key2, value2);
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log event with string pairs
     * @param event Event name
     * @param keyValuePairs Key-value pairs
     */
    @SafeVarargs
    public static void logEventPairs(String event, Pair<String, String>... keyValuePairs) {
        try {
            android.os.Bundle params = new android.os.Bundle();
            // Each pair goes through putChunkedString, so long values spread over numbered keys. A
            // later pair with the same key overwrites an earlier one, and a null pair throws, so
            // the event is not logged.
            for (Pair<String, String> pair : keyValuePairs) {
                AdEventTracker.putChunkedString(params, pair.first, pair.second);
            }
            FirebaseAnalytics.getInstance(AdManager.appContext).logEvent(event, params);
        } catch (Exception ignore) {
        }
    }
}
