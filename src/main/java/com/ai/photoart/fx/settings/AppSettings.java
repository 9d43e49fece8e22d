/*
 * Stores app preferences in one private SharedPreferences file and publishes some of them as
 * LiveData. Static accessors, grouped into nested classes by topic, read through prefs() and write
 * through editor(); both use App.context() when given a null Context, and every write is committed
 * with apply(). The singleton is built on the first getInstance() call and fills LiveDataHolder
 * with the saved facial features and task records. Instance methods that change features, task
 * records or VIP type write to preferences first and then publish the same value, so observers see
 * what was stored. startCountdown picks one of three saved timestamps and pushes a per-second
 * countdown through an RxJava interval.
 */
package com.ai.photoart.fx.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.SettingsStore;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.ImageIdCache;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

public class AppSettings {

    /**
     * Name of the single preferences file that prefs() opens for every read and write in this
     * class and its nested classes.
     */
    private static final String PREFS_NAME = StringDecoder.decode("", "");
    private static final String VIP_TYPE_KEY = StringDecoder.decode("", "");
    private static final String SHOW_INTRO_KEY = StringDecoder.decode("", "");
    private static final String LAST_CHECK_TIME_KEY = StringDecoder.decode("", "");
    private static final String H_COUNT_KEY = StringDecoder.decode("", "");
    private static final String I_COUNT_KEY = StringDecoder.decode("", "");
    private static final String J_COUNT_KEY = StringDecoder.decode("", "");
    private static final String K_COUNT_KEY = StringDecoder.decode("", "");
    private static final String L_COUNT_KEY = StringDecoder.decode("", "");
    private static final String FACIAL_FEATURES_KEY = StringDecoder.decode("", "");
    private static final String SETTING_ENABLED_KEY = StringDecoder.decode("", "");
    private static final String AD_SHOWN_KEY = StringDecoder.decode("", "");
    private static final String DEEP_LINK_KEY = StringDecoder.decode("", "");
    private static final String NOTICE_SHOWN_KEY = StringDecoder.decode("", "");
    private static final String LAUNCH_COUNT_KEY = StringDecoder.decode("", "");
    private static final String MUTED_KEY = StringDecoder.decode("", "");
    private static final String TASK_RECORDS_KEY = StringDecoder.decode("", "");
    private static final String ONBOARDING_DONE_KEY = StringDecoder.decode("", "");
    private static final String SESSION_ID_KEY = StringDecoder.decode("", "");
    private static final String LAST_SYNC_KEY = StringDecoder.decode("", "");
    private static final String MEDIA_SOURCE_KEY = StringDecoder.decode("", "");
    private static final String IMAGE_ID_CACHE_KEY = StringDecoder.decode("", "");
    private static final String PAGE_OPEN_COUNT_KEY = StringDecoder.decode("", "");
    private static final String REWARD_DIALOG_KEY = StringDecoder.decode("", "");
    private static final String BUY_CREDIT_DIALOG_KEY = StringDecoder.decode("", "");

    /**
     * Upper bound on the facial feature list that saveFacialFeature keeps, counting the newly
     * saved entry.
     */
    private static final int MAX_RECENT_COUNT = 3;
    private static final int STATE_ENABLED = 1;

    /**
     * Three saved start times, each opening a time window; startCountdown and getCountdownPhase
     * add a window length to each one. The TYPE values label which window is running, and the
     * phase value 0 that getCountdownPhase returns when none is running equals TYPE_FIRST.
     */
    public static class UsageTimestamps {

        public static final int TYPE_FIRST = 0;
        public static final int TYPE_SECOND = 1;
        public static final int TYPE_THIRD = 2;
        public static final int TYPE_FOURTH = 3;

        private static final String TIME_C_KEY = StringDecoder.decode("", "");
        private static final String TIME_B_KEY = StringDecoder.decode("", "");
        private static final String TIME_A_KEY = StringDecoder.decode("", "");
        private static final String TIME_D_KEY = StringDecoder.decode("", "");
        /**
         * Window length used for all three timestamps when SettingsStore.isListed() is true.
         */
        private static final long TWO_MINUTES_MS = 2 * 60 * 1000L;
        /**
         * Window length for time C when not listed, one millisecond short of HOUR_MS.
         */
        private static final long ALMOST_HOUR_MS = (60 * 60 * 1000L) - 1;
        private static final long HOUR_MS = 60 * 60 * 1000L;
        /**
         * Same value as HOUR_MS; it is the window length for time B when not listed.
         */
        private static final long HOUR_MS_ALT = 60 * 60 * 1000L;


        /**
         * Returns 0 when never saved, so the window computed from it ended long ago and the
         * countdown skips this phase.
         */
        public static long getTimeC(Context context) {
            return prefs(context).getLong(TIME_C_KEY, 0L);
        }

        public static long getTimeA(Context context) {
            return prefs(context).getLong(TIME_A_KEY, 0L);
        }

        public static long getTimeB(Context context) {
            return prefs(context).getLong(TIME_B_KEY, 0L);
        }


        /**
         * Stamps the current wall-clock time, which starts the TYPE_SECOND window.
         */
        public static void saveTimeC(Context context) {
            editor(context).putLong(TIME_C_KEY, System.currentTimeMillis()).apply();
        }

        /**
         * Stamps the current time, which starts the TYPE_THIRD window.
         */
        public static void saveTimeA(Context context) {
            editor(context).putLong(TIME_A_KEY, System.currentTimeMillis()).apply();
        }

        /**
         * Stamps the current time, which starts the TYPE_FOURTH window.
         */
        public static void saveTimeB(Context context) {
            editor(context).putLong(TIME_B_KEY, System.currentTimeMillis()).apply();
        }

        public static int getProductCount(Context context, String productId) {
            // The key is a fixed prefix followed by productId, so each product id gets its own
            // counter, and it starts at 0 when absent.
            return prefs(context).getInt(StringDecoder.decode("", "") + productId, 0);
        }

        /**
         * Reads the current count and writes count + 1. apply() updates the in-memory preferences
         * at once, so a getProductCount call right after returns the new value before the disk
         * write ends.
         */
        public static void incrementProductCount(Context context, String productId) {
            int count = getProductCount(context, productId);
            editor(context).putInt(StringDecoder.decode("", "") + productId, count + 1).apply();
        }
    }

    /**
     * A persisted counter plus a timestamp whose age in whole hours is checked against a limit.
     * isReminderDue uses it with a 24-hour limit.
     */
    public static class HourlyLimit {

        private static final String COUNT_KEY = StringDecoder.decode("", "");
        private static final String TIME_KEY = StringDecoder.decode("", "");
        /**
         * In-memory copy of the stored time, shared by the whole process. 0 means it has not been
         * loaded, so getTime reads it from preferences, and saveTime updates the copy and the
         * stored value together.
         */
        private static long cachedTime = 0L;

        public static int getCount(Context context) {
            return prefs(context).getInt(COUNT_KEY, 0);
        }

        public static long getTime(Context context) {
            // The stored default is also 0, so while no time has been saved, each call reads
            // preferences again instead of relying on the cache.
            if (cachedTime == 0L) {
                cachedTime = prefs(context).getLong(TIME_KEY, 0L);
            }
            return cachedTime;
        }

        public static boolean isWithinHours(Context context, int hours) {
            // If no time was saved, lastTime is 0 and the elapsed time is decades long, so the
            // result is false.
            long lastTime = getTime(context);
            long elapsed = System.currentTimeMillis() - lastTime;
            // Integer division truncates to whole hours. For example, 24h59m elapsed gives 24,
            // which is still within a 24-hour limit, while 25h gives 25 and is not. A timestamp in
            // the future gives a negative value and counts as within.
            long elapsedHours = elapsed / 3600000L;
            return elapsedHours <= hours;
        }

        public static void saveTime(Context context) {
            // The cache is set first, so getTime returns the new value right away, even before
            // apply() writes to disk.
            cachedTime = System.currentTimeMillis();
            editor(context).putLong(TIME_KEY, cachedTime).apply();
        }

        public static void incrementCount(Context context) {
            int count = getCount(context);
            editor(context).putInt(COUNT_KEY, count + 1).apply();
        }
    }

    public static class LanguagePrefs {

        private static final String LANGUAGE_KEY = StringDecoder.decode("", "");

        /**
         * Returns the stored language if it is not empty. Otherwise it works out a default on
         * every call without saving it: it begins with a fallback code, maps one particular device
         * language to one of two codes depending on the device country, and keeps the device code
         * only if the app's language list offers it.
         */
        public static String getLanguage(Context context) {
            String language = prefs(context).getString(LANGUAGE_KEY, "");
            if (TextUtils.isEmpty(language)) {
                language = StringDecoder.decode("", "");
                String defaultLanguage = Locale.getDefault().getLanguage();
                if (StringDecoder.decode("", "")
                        .equalsIgnoreCase(defaultLanguage)) {
                    String country = Locale.getDefault().getCountry();
                    if (StringDecoder.decode("", "").equalsIgnoreCase(country)
                            || StringDecoder.decode("", "").equalsIgnoreCase(country)
                            || StringDecoder.decode("", "").equalsIgnoreCase(country)) {
                        defaultLanguage = StringDecoder.decode("", "");
                    } else {
                        defaultLanguage = StringDecoder.decode("", "");
                    }
                }
                List<LanguageItem> languageItems = LanguageSettingFragment.createLanguageList();
                for (LanguageItem item : languageItems) {
                    // Exact, case-sensitive match against each item's code, so the device code
                    // must be spelled as the list spells it, or the fallback is kept.
                    if (defaultLanguage.equals(item.getLanguage())) {
                        language = defaultLanguage;
                        break;
                    }
                }
            }
            return language;
        }

        public static void setLanguage(Context context, String language) {
            editor(context).putString(LANGUAGE_KEY, language).apply();
        }
    }

    /**
     * Flags A, B, C and E only ever move from false to true here; no method clears them. The
     * chance count is stored exactly as passed in.
     */
    public static class ChanceFlags {

        private static final String FLAG_A_KEY = StringDecoder.decode("", "");
        private static final String FLAG_B_KEY = StringDecoder.decode("", "");
        private static final String FLAG_C_KEY = StringDecoder.decode("", "");
        private static final String CHANCE_COUNT_KEY = StringDecoder.decode("", "");
        private static final String FLAG_E_KEY = StringDecoder.decode("", "");

        public static int getChanceCount(Context context) {
            return prefs(context).getInt(CHANCE_COUNT_KEY, 0);
        }

        public static boolean isFlagE(Context context) {
            return prefs(context).getBoolean(FLAG_E_KEY, false);
        }

        public static boolean isFlagC(Context context) {
            return prefs(context).getBoolean(FLAG_C_KEY, false);
        }

        public static boolean isFlagB(Context context) {
            return prefs(context).getBoolean(FLAG_B_KEY, false);
        }

        public static boolean isFlagA(Context context) {
            return prefs(context).getBoolean(FLAG_A_KEY, false);
        }

        public static void setFlagE(Context context) {
            editor(context).putBoolean(FLAG_E_KEY, true).apply();
        }

        public static void setChanceCount(Context context, int chanceCount) {
            editor(context).putInt(CHANCE_COUNT_KEY, chanceCount).apply();
        }

        public static void setFlagC(Context context) {
            editor(context).putBoolean(FLAG_C_KEY, true).apply();
        }

        public static void setFlagB(Context context) {
            editor(context).putBoolean(FLAG_B_KEY, true).apply();
        }

        public static void setFlagA(Context context) {
            editor(context).putBoolean(FLAG_A_KEY, true).apply();
        }
    }

    public static class CounterPrefs {

        private static final String LAST_TIME_KEY = StringDecoder.decode("", "");
        private static final String COUNT_B_KEY = StringDecoder.decode("", "");
        private static final String COUNT_C_KEY = StringDecoder.decode("", "");

        public static long getLastTime(Context context) {
            return prefs(context).getLong(LAST_TIME_KEY, 0L);
        }

        public static int getCountB(Context context) {
            return prefs(context).getInt(COUNT_B_KEY, 0);
        }

        public static void saveLastTime(Context context) {
            editor(context).putLong(LAST_TIME_KEY, System.currentTimeMillis()).apply();
        }

        /**
         * Reads the count and writes count + 1. This also applies to incrementCountC below.
         */
        public static void incrementCountB(Context context) {
            int count = getCountB(context);
            editor(context).putInt(COUNT_B_KEY, count + 1).apply();
        }

        public static int getCountC(Context context) {
            return prefs(context).getInt(COUNT_C_KEY, 0);
        }

        public static void incrementCountC(Context context) {
            int count = getCountC(context);
            editor(context).putInt(COUNT_C_KEY, count + 1).apply();
        }
    }

    public static class CodePrefs {

        private static final String CODE_KEY = StringDecoder.decode("", "");

        public static String getCode(Context context) {
            // Returns an empty string when no code has been saved.
            return prefs(context).getString(CODE_KEY, "");
        }

        public static void setCode(Context context, String code) {
            editor(context).putString(CODE_KEY, code).apply();
        }
    }

    /**
     * Uses plain literal keys, unlike most other keys in this class.
     */
    public static class PushTimeStore {

        private static final String LAST_PUSH_TIME_KEY = "push_last_time";
        private static final String PUSH_COUNT_KEY = "push_count";

        public static long getLastPushTime(Context context) {
            return prefs(context).getLong(LAST_PUSH_TIME_KEY, 0L);
        }

        public static int getPushCount(Context context) {
            return prefs(context).getInt(PUSH_COUNT_KEY, 0);
        }

        public static void recordPush(Context context) {
            // Both the time and the incremented count go through one Editor and one apply(), so
            // they are stored together.
            editor(context).putLong(LAST_PUSH_TIME_KEY, System.currentTimeMillis())
                    .putInt(PUSH_COUNT_KEY, getPushCount(context) + 1).apply();
        }
    }

    public static class PushRecordStore {

        /**
         * The key prefix is followed by the business type, so each business keeps its own push
         * count.
         */
        private static final String PUSHED_PREFIX = "push_record_";
        private static final int MAX_PUSH_PER_BUSINESS = 1;

        // a business the user has not used yet
        public static boolean isAvailable(Context context, String businessType) {
            // Delegates to the D flag set, so this stays true until markUsedD is called for the
            // same id.
            return BusinessUsageFlags.isBusinessAvailableD(context, businessType);
        }

        public static boolean isUnderLimit(Context context, String businessType) {
            // With a maximum of 1, this is true only until the first markPushed for that business
            // type.
            return prefs(context).getInt(PUSHED_PREFIX + businessType, 0) < MAX_PUSH_PER_BUSINESS;
        }

        public static void markPushed(Context context, String businessType) {
            int count = prefs(context).getInt(PUSHED_PREFIX + businessType, 0);
            editor(context).putInt(PUSHED_PREFIX + businessType, count + 1).apply();
        }
    }

    /**
     * Four sets of "used" flags, each keyed by a prefix followed by a name or id. A missing key
     * reads as false, which means available. Each markUsed writes only while the entry is still
     * available, so calling it again does nothing.
     */
    public static class BusinessUsageFlags {

        private static final String PREFIX_A = StringDecoder.decode("", "");
        private static final String PREFIX_B = StringDecoder.decode("", "");
        private static final String PREFIX_C = StringDecoder.decode("", "");
        private static final String PREFIX_D = StringDecoder.decode("", "");

        public static boolean isBusinessAvailableA(Context context, String businessName) {
            return !prefs(context).getBoolean(StringDecoder.decode("", "") + businessName, false);
        }

        public static boolean isBusinessAvailableB(Context context, String businessId) {
            return !prefs(context).getBoolean(StringDecoder.decode("", "") + businessId, false);
        }

        public static boolean isBusinessAvailableC(Context context, String businessId) {
            return !prefs(context).getBoolean(StringDecoder.decode("", "") + businessId, false);
        }

        public static boolean isBusinessAvailableD(Context context, String businessId) {
            return !prefs(context).getBoolean(StringDecoder.decode("", "") + businessId, false);
        }

        /**
         * The main thread is required because the first mark of a business can call setValue on a
         * LiveData.
         */
        @MainThread
        public static void markUsedA(Context context, String businessName) {
            if (isBusinessAvailableA(context, businessName)) {
                editor(context).putBoolean(StringDecoder.decode("", "") + businessName, true).apply();
                // Fires only the first time a business is marked, and only when PhotoToolHelper
                // reports it as new. Nothing here resets businessFlag, so it always publishes
                // true.
                if (PhotoToolHelper.isNewBusiness(businessName)) {
                    AppSettings.getInstance().liveData.businessFlag.setValue(true);
                }
            }
        }

        public static void markUsedB(Context context, String businessId) {
            if (isBusinessAvailableB(context, businessId)) {
                editor(context).putBoolean(StringDecoder.decode("", "") + businessId, true).apply();
            }
        }

        public static void markUsedC(Context context, String businessId) {
            if (isBusinessAvailableC(context, businessId)) {
                editor(context).putBoolean(StringDecoder.decode("", "") + businessId, true).apply();
            }
        }

        public static void markUsedD(Context context, String businessId) {
            if (isBusinessAvailableD(context, businessId)) {
                editor(context).putBoolean(StringDecoder.decode("", "") + businessId, true).apply();
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens on the
     * first getInstance() call, and JVM class initialization ensures only one instance is built.
     * The constructor calls setValue, so that first call must be made on the main thread.
     */
    private static class InstanceHolder {
        /**
         * The singleton keeps the application context from App.context() for as long as the
         * process lives.
         */
        @SuppressLint("StaticFieldLeak")
        private static final AppSettings INSTANCE = new AppSettings();
    }

    /**
     * Inner class that keeps the MutableLiveData private and hands out read-only LiveData. The
     * enclosing AppSettings sets values directly through the liveData field.
     */
    public class LiveDataHolder {
        private final MutableLiveData<Integer> vipType = new MutableLiveData<>();
        private final MutableLiveData<Boolean> businessFlag = new MutableLiveData<>();
        private final MutableLiveData<ArrayList<FacialFeature>> facialFeatures = new MutableLiveData<>();
        /**
         * Before any countdown runs, observers see phase 0 with zero seconds left.
         */
        private final MutableLiveData<Pair<Integer, Long>> countdown = new MutableLiveData<>(new Pair<>(0, 0L));
        private final MutableLiveData<ArrayList<GenerateTaskRecord>> taskRecords = new MutableLiveData<>();
        /**
         * signalRefresh always sets true, so observers react to each new delivery, not to a change
         * in value.
         */
        private final MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>();

        public LiveData<Pair<Integer, Long>> getCountdown() {
            return countdown;
        }

        public LiveData<Boolean> getRefreshSignal() {
            return refreshSignal;
        }

        public LiveData<ArrayList<GenerateTaskRecord>> getTaskRecords() {
            return taskRecords;
        }

        public LiveData<Boolean> getBusinessFlag() {
            return businessFlag;
        }

        /**
         * Each call builds a new MediatorLiveData. It only receives facial feature updates while
         * it has active observers, and then maps each list to its photo paths.
         */
        public LiveData<ArrayList<String>> getFacialPhotoPathsLive() {
            MediatorLiveData<ArrayList<String>> result = new MediatorLiveData<>();

            result.addSource(facialFeatures, features -> extractPhotoPaths(result, features));

            return result;
        }

        private static void extractPhotoPaths(MediatorLiveData<ArrayList<String>> result,
                                              ArrayList<FacialFeature> features) {
            ArrayList<String> paths = new ArrayList<>();
            // A null or empty feature list produces an empty path list, never null.
            if (features != null && !features.isEmpty()) {
                for (FacialFeature feature : features) {
                    paths.add(feature.getPhotoPath());
                }
            }
            result.setValue(paths);
        }

        public LiveData<Integer> getVipTypeLive() {
            return vipType;
        }
    }

    /**
     * The current countdown subscription. startCountdown replaces it, and cancelCountdown disposes
     * it.
     */
    private Disposable timerDisposable;
    /**
     * Context used by instance methods that take no Context parameter, such as addTask and
     * removeTask.
     */
    private Context appContext = App.context();
    public final LiveDataHolder liveData = new LiveDataHolder();

    @MainThread
    public static AppSettings getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AppSettings() {
        // Seeds the LiveData from disk as soon as the singleton exists, so early observers get the
        // saved data rather than null.
        refreshLiveData();
    }

    private void refreshLiveData() {
        // setValue is used here, so building the singleton requires the main thread.
        liveData.facialFeatures.setValue(loadFacialFeatures(appContext));
        liveData.taskRecords.setValue(loadTaskRecords(appContext));
    }

    //----------------- 通知标识 -----------------

    public static boolean isNoticeShown(Context context) {
        // Returns false until setNoticeShown runs; setNoticeHidden writes false again.
        return prefs(context).getBoolean(NOTICE_SHOWN_KEY, false);
    }

    public static void setNoticeShown(Context context) {
        editor(context).putBoolean(NOTICE_SHOWN_KEY, true).apply();
    }

    public static void setNoticeHidden(Context context) {
        editor(context).putBoolean(NOTICE_SHOWN_KEY, false).apply();
    }

    //----------------- 静音开关 -----------------

    public static boolean isMuted(Context context) {
        return prefs(context).getBoolean(MUTED_KEY, false);
    }

    public static void setMuted(Context context, boolean isMuted) {
        // Stores whatever value is passed in, so this setter can turn muting both on and off.
        editor(context).putBoolean(MUTED_KEY, isMuted).apply();
    }

    //----------------- 启动次数 -----------------

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt(LAUNCH_COUNT_KEY, 0);
    }

    /**
     * Reads the count, adds one and writes it back through a new Editor.
     */
    public static void incrementLaunchCount(Context context) {
        int count = getLaunchCount(context) + 1;
        editor(context).putInt(LAUNCH_COUNT_KEY, count).apply();
    }

    //----------------- 首次介绍 -----------------

    public static boolean isIntroShown(Context context) {
        // The default is true, so this returns true until clearIntroShown writes false.
        return prefs(context).getBoolean(SHOW_INTRO_KEY, true);
    }

    public static void clearIntroShown(Context context) {
        editor(context).putBoolean(SHOW_INTRO_KEY, false).apply();
    }

    //----------------- 首次广告 -----------------

    public static boolean isAdShown(Context context) {
        // One-way flag: markAdShown sets it, and nothing in this class clears it.
        return prefs(context).getBoolean(AD_SHOWN_KEY, false);
    }

    public static void markAdShown(Context context) {
        editor(context).putBoolean(AD_SHOWN_KEY, true).apply();
    }

    //----------------- Deep Link -----------------

    public static String getDeepLink(Context context) {
        // Defaults to null, unlike the other string getters here, which default to an empty
        // string.
        return prefs(context).getString(DEEP_LINK_KEY, null);
    }

    public static void saveDeepLink(Context context, String link) {
        editor(context).putString(DEEP_LINK_KEY, link).apply();
    }

    //----------------- Media source -----------------

    public static String getMediaSource(Context context) {
        // Returns an empty string when no media source has been saved.
        return prefs(context).getString(MEDIA_SOURCE_KEY, "");
    }

    public static void saveMediaSource(Context context, String source) {
        editor(context).putString(MEDIA_SOURCE_KEY, source).apply();
    }

    //----------------- Token -----------------

    public static void saveToken(Context context, String token) {
        // This class only writes this key; there is no matching getter for it here.
        editor(context).putString(StringDecoder.decode("", ""), token).apply();
    }

    //----------------- 提醒 -----------------

    // 已保存时间且超过24小时时返回true
    public static boolean isReminderDue(Context context) {
        // When the remote config flag is on, the reminder is due regardless of any saved time.
        if (RemoteConfigHelper.getInstance().isTutorialFlagEnabled()) {
            return true;
        }
        long tt = HourlyLimit.getTime(context);
        // No saved time means the 24-hour clock has never started, so the reminder is not due.
        if (tt == 0) {
            return false;
        } else {
            // Because isWithinHours truncates to whole hours, the reminder only becomes due once
            // 25 whole hours have passed. For example, at 24h30m it is not due, and at 25h it is.
            return !HourlyLimit.isWithinHours(context, 24);
        }
    }

    public static void markTutorialSeenB(Context context) {
        // One-way flag that this class writes but never reads.
        editor(context).putBoolean(StringDecoder.decode("", ""), true).apply();
    }

    public static void markOnboardingDone(Context context) {
        editor(context).putBoolean(ONBOARDING_DONE_KEY, true).apply();
    }

    public static boolean isOnboardingDone(Context context) {
        // Returns false until markOnboardingDone runs.
        return prefs(context).getBoolean(ONBOARDING_DONE_KEY, false);
    }

    // ---------------------------------- H标识 ---------------------------------

    public static void incrementCounterH(Context context) {
        // The H, I, J, K and L counters all follow one pattern: increment reads the value and
        // writes value + 1, and hasNoCount stays true until the first increment.
        int count = prefs(context).getInt(H_COUNT_KEY, 0);
        editor(context).putInt(H_COUNT_KEY, count + 1).apply();
    }

    public static boolean hasNoCountH(Context context) {
        int count = prefs(context).getInt(H_COUNT_KEY, 0);
        return count < 1;
    }

    // ---------------------------------- J标识 ---------------------------------

    public static void incrementCounterJ(Context context) {
        int count = prefs(context).getInt(J_COUNT_KEY, 0);
        editor(context).putInt(J_COUNT_KEY, count + 1).apply();
    }

    public static boolean hasNoCountJ(Context context) {
        int count = prefs(context).getInt(J_COUNT_KEY, 0);
        return count < 1;
    }

    // ---------------------------------- I标识 ---------------------------------

    public static void incrementCounterI(Context context) {
        int count = prefs(context).getInt(I_COUNT_KEY, 0);
        editor(context).putInt(I_COUNT_KEY, count + 1).apply();
    }

    public static boolean hasNoCountI(Context context) {
        int count = prefs(context).getInt(I_COUNT_KEY, 0);
        return count < 1;
    }

    public static void markTutorialSeenA(Context context) {
        // One-way flag written here, read nowhere in this class.
        editor(context).putBoolean(StringDecoder.decode("", ""), true).apply();
    }


    // ---------------------------------- K标识 ---------------------------------

    public static void incrementCounterK(Context context) {
        int count = prefs(context).getInt(K_COUNT_KEY, 0);
        editor(context).putInt(K_COUNT_KEY, count + 1).apply();
    }

    public static boolean hasNoCountK(Context context) {
        int count = prefs(context).getInt(K_COUNT_KEY, 0);
        return count < 1;
    }

    // ---------------------------------- L标识 ---------------------------------

    public static void incrementCounterL(Context context) {
        int count = prefs(context).getInt(L_COUNT_KEY, 0);
        editor(context).putInt(L_COUNT_KEY, count + 1).apply();
    }

    public static boolean hasNoCountL(Context context) {
        int count = prefs(context).getInt(L_COUNT_KEY, 0);
        return count < 1;
    }

    // ---------------------------------- 页面打开与生成后提示 ---------------------------------

    public static void recordPageOpen(Context context) {
        // Adds one to the persisted page-open count.
        int count = prefs(context).getInt(PAGE_OPEN_COUNT_KEY, 0);
        editor(context).putInt(PAGE_OPEN_COUNT_KEY, count + 1).apply();
    }

    public static void showRewardDialog(Context context) {
        // Only saves a true flag; it does not display anything itself.
        editor(context).putBoolean(REWARD_DIALOG_KEY, true).apply();
    }

    public static void showBuyCreditDialog(Context context) {
        // Only saves a true flag; it does not display anything itself.
        editor(context).putBoolean(BUY_CREDIT_DIALOG_KEY, true).apply();
    }

    //----------------- 最后检查时间 -----------------

    public static long getLastCheckTime(Context context) {
        return prefs(context).getLong(LAST_CHECK_TIME_KEY, 0L);
    }

    public static void saveLastCheckTime(Context context) {
        // Saves the current wall-clock time in milliseconds; getLastCheckTime returns 0 until the
        // first save.
        editor(context).putLong(LAST_CHECK_TIME_KEY, System.currentTimeMillis()).apply();
    }

    //----------------- VIP类型 -----------------

    @ItemStyle
    public static int getVipType(Context context) {
        // Passes cached = false, so a logged-out user always gets 0, whatever value was stored.
        return getVipTypeOrCached(context, false);
    }

    @ItemStyle
    public static int getVipTypeOrCached(Context context, boolean cached) {
        if (UserInfoHolder.getInstance().isLoggedIn()) {
            // A logged-in user's type comes from the server-side user info: 2 for premium,
            // otherwise 0. The stored value is ignored.
            return UserInfoHolder.getInstance().getUserInfo().isPremium() ? 2 : 0;
        }
        // The cached flag only matters when logged out. It chooses between the stored value and 0.
        return cached ? getCachedVipType(context) : 0;
    }

    @ItemStyle
    public static int getCachedVipType(Context context) {
        return prefs(context).getInt(VIP_TYPE_KEY, 0);
    }

    /**
     * Compares with the LiveData's current value, not the stored one. The first call after start
     * finds null, so it always saves and publishes. This calls setValue, so use the main thread.
     */
    public void updateVipType(@ItemStyle int vipType) {
        if (!Objects.equals(liveData.vipType.getValue(), vipType)) {
            saveVipType(appContext, vipType);
            liveData.vipType.setValue(vipType);
        }
    }

    public static boolean hasVipType(Context context) {
        // Uses getVipType, so this is false for every logged-out user.
        return getVipType(context) != 0;
    }

    public static void saveVipType(Context context, @ItemStyle int vipType) {
        int existingVipType = getCachedVipType(context);
        // Skips the disk write when the stored value already matches.
        if (existingVipType != vipType) {
            editor(context).putInt(VIP_TYPE_KEY, vipType).apply();
        }
    }

    //----------------- 面部特征路径 -----------------

    @NonNull
    public static ArrayList<String> getFacialPhotoPaths(Context context) {
        // Reads from disk on each call, and returns paths in stored order, which saveFacialFeature
        // keeps newest first.
        ArrayList<String> photoPaths = new ArrayList<>();
        ArrayList<FacialFeature> facialFeatures = loadFacialFeatures(context);
        for (FacialFeature facialFeature : facialFeatures) {
            photoPaths.add(facialFeature.getPhotoPath());
        }
        return photoPaths;
    }

    //----------------- 面部特征列表 -----------------

    @Deprecated
    public static FacialFeature findFacialFeature(Context context, String photoPath) {
        // Returns the first feature whose path equals photoPath, or null if there is none. A null
        // photoPath matches only a feature whose path is also null.
        ArrayList<FacialFeature> facialFeatures = loadFacialFeatures(context);
        for (FacialFeature facialFeature : facialFeatures) {
            if (Objects.equals(photoPath, facialFeature.getPhotoPath())) {
                return facialFeature;
            }
        }
        return null;
    }

    //----------------- 图片ID缓存 -----------------

    public static void cacheImageId(Context context, String photoPath, String imageId) {
        // A null context or an empty path or id is silently ignored and nothing is stored.
        if (context == null || TextUtils.isEmpty(photoPath) || TextUtils.isEmpty(imageId)) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Three days is 259,200,000 ms, so an entry saved at time T expires at T + 259,200,000.
        long expTime = currentTime + TimeUnit.DAYS.toMillis(3);// 默认有效期3天
        ImageIdCache imageIdCache = new ImageIdCache(photoPath, imageId, expTime);
        ArrayList<ImageIdCache> imageIdCaches = new ArrayList<>();
        // The new entry goes first. Older entries for the same path are kept after it, and
        // findImageIdByPath returns the first match, so the newest id wins.
        imageIdCaches.add(imageIdCache);
        // 检查之前保存的有效列表
        ArrayList<ImageIdCache> cachedIdCaches = loadImageIdCache(context);
        for (ImageIdCache cachedIdCache : cachedIdCaches) {
            // An entry whose expiry is at or before this method's currentTime is dropped, so the
            // rewritten list holds only live entries plus the new one.
            if (cachedIdCache.getExpirationTime() <= currentTime) {// 过期了被删除
                continue;
            }
            imageIdCaches.add(cachedIdCache);
        }
        Gson gson = new Gson();
        String json = gson.toJson(imageIdCaches);
        editor(context).putString(IMAGE_ID_CACHE_KEY, json).apply();
    }

    @Nullable
    public static String findImageIdByPath(Context context, String imagePath) {
        ArrayList<ImageIdCache> cachedImageIds = loadImageIdCache(context);
        for (ImageIdCache cachedImageId : cachedImageIds) {
            // Entries with an empty path or id are skipped, so a null imagePath never matches and
            // the result is null.
            if (TextUtils.isEmpty(cachedImageId.getImagePath()) ||
                    TextUtils.isEmpty(cachedImageId.getImageId())) {
                continue;
            }
            if (Objects.equals(cachedImageId.getImagePath(), imagePath)) {
                return cachedImageId.getImageId();
            }
        }
        return null;
    }

    @NonNull
    public static ArrayList<ImageIdCache> loadImageIdCache(Context context) {
        // Expired entries are filtered out of the result but not removed from storage. Storage
        // only shrinks when cacheImageId next rewrites the list.
        ArrayList<ImageIdCache> imageIds = new ArrayList<>();
        SharedPreferences preferences = prefs(context);
        String json = preferences.getString(IMAGE_ID_CACHE_KEY, "");

        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<ImageIdCache>>() {
                }.getType();
                // A null parse result or any exception leaves the list empty, and the exception is
                // only printed.
                ArrayList<ImageIdCache> imageIdCaches = gson.fromJson(json, listType);
                if (imageIdCaches != null) {
                    long currentTime = System.currentTimeMillis();
                    for (ImageIdCache imageId : imageIdCaches) {
                        if (imageId.getExpirationTime() > currentTime) {
                            imageIds.add(imageId);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageIds;
    }

    @NonNull
    public static ArrayList<FacialFeature> loadFacialFeatures(Context context) {
        // Always returns a non-null list. Missing JSON, a null parse result or a parse exception
        // all give an empty list.
        ArrayList<FacialFeature> features = new ArrayList<>();
        SharedPreferences preferences = prefs(context);
        String json = preferences.getString(FACIAL_FEATURES_KEY, "");

        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<FacialFeature>>() {
                }.getType();
                ArrayList<FacialFeature> loadedFeatures = gson.fromJson(json, listType);
                if (loadedFeatures != null) {
                    features.addAll(loadedFeatures);
                }
            } catch (Exception e) {
                // 解析失败时返回空列表
                e.printStackTrace();
            }
        }
        return features;
    }

    //----------------- 设置开关 -----------------

    public static boolean isSettingEnabled(Context context) {
        return prefs(context).getBoolean(SETTING_ENABLED_KEY, false);
    }

    public static void setSettingEnabled(Context context, boolean enabled) {
        editor(context).putBoolean(SETTING_ENABLED_KEY, enabled).apply();
    }

    //----------------- Settings 开关 -----------------

    public static boolean isFeatureAFlag(Context context) {
        // Read-only here; no setter for this flag exists in this class.
        return prefs(context).getBoolean(StringDecoder.decode("", ""), false);
    }

    public static boolean isFeatureBFlag(Context context) {
        return prefs(context).getBoolean(StringDecoder.decode("", ""), false);

    }

    //----------------- 免费生成次数 -----------------
    // 未登录时返回0
    public static int getFreeGenLeft(Context context) {
        if (UserInfoHolder.getInstance().isLoggedIn()) {
            UserInfo userInfo = UserInfoHolder.getInstance().getUserInfo();
            // Total minus used. This can drop below 0 if used exceeds total, which is why
            // hasNoFreeGenLeft checks for <= 0 rather than == 0.
            return userInfo.getFreeGenTotal() - userInfo.getFreeGenUsed();
        }
        return 0;
    }

    public static boolean hasNoFreeGenLeft(Context context) {
        return getFreeGenLeft(context) <= 0;
    }

    /**
     * Unlike getFreeGenLeft, which returns 0 when logged out, this returns a default total of 30
     * when logged out.
     */
    public static int getFreeGenTotal2() {
        if (UserInfoHolder.getInstance().isLoggedIn()) {
            UserInfo userInfo = UserInfoHolder.getInstance().getUserInfo();
            return userInfo.getFreeGenTotal();
        }
        return 30; // 未登录时默认30次
    }

    //----------------- 高级照片生成次数 -----------------

    public static boolean isPremiumGenExhausted(Context context) {
        // Logged-out users count as exhausted. For a logged-in user, 5 used out of a total of 5
        // also counts as exhausted.
        boolean isExhausted = true;
        if (UserInfoHolder.getInstance().isLoggedIn()) {
            UserInfo userInfo = UserInfoHolder.getInstance().getUserInfo();
            isExhausted = userInfo.getPremiumGenUsed() >= userInfo.getPremiumGenTotal();
        }
        return isExhausted;
    }

    /**
     * setValue must be called on the main thread.
     */
    public void signalRefresh() {
        liveData.refreshSignal.setValue(true);
    }

    /**
     * Records are the same task when their task ids are equal, even if other fields differ. Two
     * null ids also count as equal.
     */
    private static boolean isSameTask(GenerateTaskRecord task, GenerateTaskRecord newTask) {
        return Objects.equals(newTask.getTaskId(), task.getTaskId());
    }

    private static boolean isInCategoryList(List<Integer> categoryIdList, GenerateTaskRecord task) {
        return categoryIdList.contains(task.getCategoryId());
    }

    /**
     * Reloads from disk rather than from the LiveData, so disk is the source of truth. Every
     * record with the same task id is removed, and the list is only saved and published when
     * something was removed. Call on the main thread.
     */
    public void removeTask(GenerateTaskRecord task) {
        ArrayList<GenerateTaskRecord> taskRecords = loadTaskRecords(appContext);
        boolean removed = taskRecords.removeIf(newTask -> isSameTask(task, newTask));
        if (removed) {
            Gson gson = new Gson();
            String json = gson.toJson(taskRecords);
            editor(appContext).putString(TASK_RECORDS_KEY, json).apply();
            liveData.taskRecords.setValue(taskRecords);
        }
    }

    /**
     * Removes every record whose category id is in the list. An empty list removes nothing, and
     * then nothing is written or published.
     */
    public void removeTasksByCategory(List<Integer> categoryIdList) {
        ArrayList<GenerateTaskRecord> taskRecords = loadTaskRecords(appContext);
        boolean removed = taskRecords.removeIf(task -> isInCategoryList(categoryIdList, task));
        if (removed) {
            Gson gson = new Gson();
            String json = gson.toJson(taskRecords);
            editor(appContext).putString(TASK_RECORDS_KEY, json).apply();
            liveData.taskRecords.setValue(taskRecords);
        }
    }

    public static ArrayList<GenerateTaskRecord> loadTaskRecords(Context context) {
        ArrayList<GenerateTaskRecord> taskRecords = new ArrayList<>();
        SharedPreferences preferences = prefs(context);
        // The default for a missing key comes from StringDecoder. An empty result, a null parse or
        // a parse exception all lead to an empty list.
        String json = preferences.getString(TASK_RECORDS_KEY, StringDecoder.decode("", ""));

        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<GenerateTaskRecord>>() {
                }.getType();
                ArrayList<GenerateTaskRecord> loadedTasks = gson.fromJson(json,
                        listType);
                if (loadedTasks != null) {
                    taskRecords.addAll(loadedTasks);
                }
            } catch (Exception e) {
                // 解析失败时返回空列表
                e.printStackTrace();
            }
        }
        return taskRecords;
    }

    public void addTask(GenerateTaskRecord task) {
        ArrayList<GenerateTaskRecord> taskRecords = loadTaskRecords(appContext);
        // Prepends, so the stored list is newest first. No check is made for an existing record
        // with the same task id. Publishes with setValue, so call on the main thread.
        taskRecords.add(0, task);
        Gson gson = new Gson();
        String json = gson.toJson(taskRecords);
        editor(appContext).putString(TASK_RECORDS_KEY, json).apply();
        liveData.taskRecords.setValue(taskRecords);
    }

    public void cancelCountdown() {
        // Does nothing when no countdown was started or it has already ended. The countdown
        // LiveData keeps the last value it published.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    // 依次检查三个时间段，对第一个剩余至少一秒的时间段按秒倒计时
    public void startCountdown(Context context) {
        // Cancelling first ensures only one interval drives the countdown LiveData.
        cancelCountdown();
        long now = System.currentTimeMillis();
        // Example: not listed, and time C was saved 10 minutes ago. Then endTime = C + 3,599,999,
        // which leaves 2,999,999 ms, so phase TYPE_SECOND counts down from 2999 seconds. When
        // listed, every window is two minutes.
        long endTime = UsageTimestamps.getTimeC(context) + (SettingsStore.isListed() ?
                UsageTimestamps.TWO_MINUTES_MS :
                UsageTimestamps.ALMOST_HOUR_MS);
        int timeLeftType = UsageTimestamps.TYPE_SECOND;
        long millisUntilFinished = endTime - now;
        // Less than one second left counts as finished, so the next window is tried.
        if (millisUntilFinished < 1000) {
            endTime = UsageTimestamps.getTimeA(context) + (SettingsStore.isListed() ?
                    UsageTimestamps.TWO_MINUTES_MS :
                    UsageTimestamps.HOUR_MS);
            timeLeftType = UsageTimestamps.TYPE_THIRD;
            millisUntilFinished = endTime - now;
        }
        if (millisUntilFinished < 1000) {
            endTime = UsageTimestamps.getTimeB(context) + (SettingsStore.isListed() ?
                    UsageTimestamps.TWO_MINUTES_MS :
                    UsageTimestamps.HOUR_MS_ALT);
            timeLeftType = UsageTimestamps.TYPE_FOURTH;
            millisUntilFinished = endTime - now;
        }
        // If all three windows have under a second left, no timer starts and observers keep the
        // previous countdown value.
        if (millisUntilFinished >= 1000) {
            // Truncates to whole seconds; for example 2,999,999 ms becomes 2999.
            long totalUntilFinished = millisUntilFinished / 1000;
            int finalTimeLeftType = timeLeftType;
            // intervalRange emits 0 through total, the first immediately and then one per 1000 ms,
            // so remaining time goes from total down to 0 before completing. For example, total 3
            // emits 0, 1, 2, 3, which publishes 3, 2, 1, 0.
            timerDisposable = Observable.intervalRange(0, totalUntilFinished + 1, 0, 1000,
                            TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(aLong -> updateCountdown(finalTimeLeftType, totalUntilFinished,
                            aLong));
        }
    }

    private void updateCountdown(int finalTimeLeftType, long totalUntilFinished, Long time) throws Exception {
        // Publishes the pair (phase, seconds left), where seconds left is the total minus the
        // emission index.
        liveData.countdown.setValue(new Pair<>(finalTimeLeftType, totalUntilFinished - time));
    }

    /**
     * Uses the same window selection as startCountdown but starts no timer, and returns 0 when no
     * window has at least one second left. Keep the two methods in step when changing a window.
     */
    public static int getCountdownPhase(Context context) {
        long now = System.currentTimeMillis();
        long endTime = UsageTimestamps.getTimeC(context) + (SettingsStore.isListed() ? UsageTimestamps.TWO_MINUTES_MS : UsageTimestamps.ALMOST_HOUR_MS);
        int timeLeftType = UsageTimestamps.TYPE_SECOND;
        long millisUntilFinished = endTime - now;
        if (millisUntilFinished < 1000) {
            endTime = UsageTimestamps.getTimeA(context) + (SettingsStore.isListed() ?
                    UsageTimestamps.TWO_MINUTES_MS :
                    UsageTimestamps.HOUR_MS);
            timeLeftType = UsageTimestamps.TYPE_THIRD;
            millisUntilFinished = endTime - now;
        }
        if (millisUntilFinished < 1000) {
            endTime = UsageTimestamps.getTimeB(context) + (SettingsStore.isListed() ?
                    UsageTimestamps.TWO_MINUTES_MS :
                    UsageTimestamps.HOUR_MS_ALT);
            timeLeftType = UsageTimestamps.TYPE_FOURTH;
            millisUntilFinished = endTime - now;
        }
        if (millisUntilFinished < 1000) {
            timeLeftType = 0;
        }
        return timeLeftType;
    }

    public void saveFacialFeature(Context context, FacialFeature newFeature) {
        // Nothing is stored for a null context, a null feature or a feature with an empty photo
        // path.
        if (context == null || newFeature == null ||
                TextUtils.isEmpty(newFeature.getPhotoPath())) {
            return;
        }
        // Copies the feature's path, gender, skin tone and avatar flag, and passes null as the
        // fifth constructor argument.
        FacialFeature facialFeature = new FacialFeature(newFeature.getPhotoPath(), newFeature.getGender(), newFeature.getSkinTone(), newFeature.isAvatar(), null);
        ArrayList<FacialFeature> existingFeatures = new ArrayList<>();
        existingFeatures.add(facialFeature);
        ArrayList<FacialFeature> loadedFeatures = loadFacialFeatures(context);
        // 只保留最大张数的面部特征
        for (FacialFeature loadedFeature : loadedFeatures) {
            // The list is capped at MAX_RECENT_COUNT. For example, with stored [A, B, C], saving D
            // gives [D, A, B] and C is dropped, while saving B gives [B, A, C].
            if (existingFeatures.size() >= MAX_RECENT_COUNT) {
                break;
            }
            // A stored entry with the same path as the new one is skipped, so each path appears
            // only once.
            if (Objects.equals(facialFeature.getPhotoPath(),
                    loadedFeature.getPhotoPath())) {
                continue;
            }
            existingFeatures.add(loadedFeature);
        }
        Gson gson = new Gson();
        String json = gson.toJson(existingFeatures);
        editor(context).putString(FACIAL_FEATURES_KEY, json).apply();
        // Publishes the same list that was saved. setValue requires the main thread.
        liveData.facialFeatures.setValue(existingFeatures);
    }


    //----------------- AI头像/Faceme 选项 -----------------

    public static String getAiAvatarGender(Context context) {
        // AI avatar and face option values use plain literal keys and default to an empty string
        // when unset.
        return prefs(context).getString("ai_avatar_gender", "");
    }

    public static void setAiAvatarGender(Context context, String gender) {
        editor(context).putString("ai_avatar_gender", gender).apply();
    }

    public static String getAiAvatarAge(Context context) {
        return prefs(context).getString("ai_avatar_age", "");
    }

    public static void setAiAvatarAge(Context context, String ageGroup) {
        editor(context).putString("ai_avatar_age", ageGroup).apply();
    }

    public static String getSelectedFirstOption(Context context) {
        return prefs(context).getString("faceme_first_option", "");
    }

    public static void saveSelectedFirstOption(Context context, String option) {
        editor(context).putString("faceme_first_option", option).apply();
    }

    public static String getSelectedSecondOption(Context context) {
        return prefs(context).getString("faceme_second_option", "");
    }

    public static void saveSelectedSecondOption(Context context, String option) {
        editor(context).putString("faceme_second_option", option).apply();
    }

    //----------------- 辅助方法 -----------------

    private static SharedPreferences prefs(Context context) {
        // A null context falls back to App.context(). MODE_PRIVATE keeps the file private to the
        // app.
        return (context == null ? App.context() : context)
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor editor(Context context) {
        // Each call returns a new Editor, so several puts only commit together when chained on one
        // editor before apply(), as recordPush does.
        return prefs(context == null ? App.context() : context).edit();
    }

    public static String loadStringPref(Context context) {
        SharedPreferences preferences = prefs(context);
        // Returns an empty string when the key is absent.
        return preferences.getString(StringDecoder.decode("", ""), "");
    }
}
