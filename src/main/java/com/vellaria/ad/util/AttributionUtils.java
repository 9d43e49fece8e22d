/*
 * Works out where an install came from, using AppsFlyer conversion data, and stores the result
 * once through SettingsPrefs. registerConversionListener subscribes to AppsFlyer only while no
 * source is stored. Its success callback, or trackAttribution with logConversionData set, passes
 * the data to handleConversionData. That method returns early once a source is stored; otherwise
 * it compares one field against SOURCE_FIRST and falls back to a second field, which matchSource
 * checks by containment. Each outcome stores a constant and logs an event carrying the elapsed
 * time from formatElapsedTime. logAttributionData and extractReferrer only read fields for logging
 * and lookup, and isFirstSourceOrUnset reads the stored value back.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringDecoder;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.vellaria.ad.manager.AdEventTracker;
import com.vellaria.ad.manager.AdManager;

import java.util.Map;
import java.util.Objects;

public class AttributionUtils {
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Candidate values for the stored source; inputs are lower-cased before they are compared with
     * these.
     */
    public static final String SOURCE_FIRST = StringDecoder.decode("", "");
    public static final String SOURCE_SECOND = StringDecoder.decode("", "");
    public static final String SOURCE_THIRD = StringDecoder.decode("", "");
    public static final String SOURCE_FOURTH = StringDecoder.decode("", "");
    public static final String SOURCE_FIFTH = StringDecoder.decode("", "");
    public static final String SOURCE_SIXTH = StringDecoder.decode("", "");
    public static final String SOURCE_SEVENTH = StringDecoder.decode("", "");
    public static final String SOURCE_EIGHTH = StringDecoder.decode("", "");
    /**
     * Stored when the fallback field contains none of the other constants.
     */
    public static final String SOURCE_DEFAULT = StringDecoder.decode("", "");


    /**
     * Buckets the wait since startTime. Whole seconds from 0 to 10 come back as digits, 11 to 15
     * as one label, and anything above 15 as another. For example, 12,400 ms is 12 seconds, which
     * is above 10 but not above 15, so the middle label is returned.
     */
    private static String formatElapsedTime(long startTime) {
        long elapsedMs = System.currentTimeMillis() - startTime;
        long seconds = elapsedMs / 1000; // 转为秒
        if (seconds > 15) {
            return StringDecoder.decode("", "");
        } else if (seconds > 10) {
            return StringDecoder.decode("", "");
        } else {
            return String.valueOf(seconds);
        }
    }

    public static void trackAttribution(Context c, Map<String, Object> conversionData, boolean logConversionData, boolean logDetails) {
        // Uses the passed context only when AdManager holds no application context; with neither,
        // nothing is done.
        Context context = AdManager.appContext != null ? AdManager.appContext : c;
        if (context == null) {
            return;
        }
        if (logConversionData) {
            // Passes the current time as startTime, so the elapsed bucket on this path is normally
            // 0.
            handleConversionData(context, conversionData, System.currentTimeMillis());
        }
        if (logDetails) {
            logAttributionData(conversionData);
        }
    }

    /**
     * 注册归因监听器
     * <p>
     * 本地尚无缓存的来源渠道时注册 AppsFlyer 转化数据监听，否则只输出日志
     *
     * @param context 上下文对象
     */
    public static void registerConversionListener(Context context) {
        try {
            Context c = AdManager.appContext != null ? AdManager.appContext : context;
            if (c == null) {
                return;
            }
            // An empty stored value means attribution is not resolved yet; once a source is
            // stored, later launches skip the subscription.
            final String value = SettingsPrefs.getValue(c);
            if (TextUtils.isEmpty(value)) {
                // Captured here so the success callback can report how long the conversion data
                // took to arrive.
                final long startTime = System.currentTimeMillis();
                AppsFlyerLib.getInstance().registerConversionListener(c, new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> map) {
                        handleConversionData(c, map, startTime);
                    }

                    @Override
                    public void onConversionDataFail(String s) {
                        // The event gets the failure text cut to its first 99 characters, while
                        // the full text goes to the log; null or empty text becomes an empty
                        // string.
                        final String message = !TextUtils.isEmpty(s) ? (s.length() > 99 ? s.substring(0, 99) : s) : "";
                        AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), message);
                        AdLog.logInfoWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + s);
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {
                    }

                    @Override
                    public void onAttributionFailure(String s) {
                        final String message = !TextUtils.isEmpty(s) ? (s.length() > 99 ? s.substring(0, 99) : s) : "";
                        AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), message);
                        AdLog.logInfoWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + s);
                    }
                });
            } else {
                AdLog.logDebugWithTag(TAG, StringDecoder.decode("", "") + SettingsPrefs.getValue(c));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 归因点分析预设事件
     *
     * @param conversionData 获取到的归因数据
     */
    public static void logAttributionData(Map<String, Object> conversionData) {
        try {
            // Reads seven fields. String.valueOf writes each missing one as the text null, and the
            // event is skipped only when all seven are absent.
            Object firstValue = conversionData.get(StringDecoder.decode("", ""));
            Object secondValue = conversionData.get(StringDecoder.decode("", ""));
            Object thirdValue = conversionData.get(StringDecoder.decode("", ""));
            Object fourthValue = conversionData.get(StringDecoder.decode("", ""));
            Object fifthValue = conversionData.get(StringDecoder.decode("", ""));
            Object sixthValue = conversionData.get(StringDecoder.decode("", ""));
            Object seventhValue = conversionData.get(StringDecoder.decode("", ""));

            if (firstValue != null || secondValue != null ||
                    thirdValue != null || fourthValue != null ||
                    fifthValue != null || sixthValue != null || seventhValue != null) {
                AdEventTracker.logEventWithParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""), String.valueOf(firstValue),
                        StringDecoder.decode("", ""), String.valueOf(secondValue),
                        StringDecoder.decode("", ""), String.valueOf(thirdValue),
                        StringDecoder.decode("", ""), String.valueOf(fourthValue),
                        StringDecoder.decode("", ""), String.valueOf(fifthValue),
                        StringDecoder.decode("", ""), String.valueOf(sixthValue),
                        StringDecoder.decode("", ""), String.valueOf(seventhValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从归因数据中提取来源值
     *
     * @param conversionData 归因数据
     * @return 提取到的来源值，如果没有则返回空字符串
     */
    @NonNull
    public static String extractReferrer(Map<String, Object> conversionData) {
        try {
            Object firstFlag = conversionData.get(StringDecoder.decode("", ""));
            // requireNonNull turns a missing flag into an exception, which the catch turns into
            // the empty result.
            if (Objects.requireNonNull(firstFlag).toString().equals(StringDecoder.decode("", ""))) {
                Object secondFlag = conversionData.get(StringDecoder.decode("", ""));
                // Both flags must equal their expected values and the source key must be present;
                // a key present with a null value still gives an empty result.
                if (Objects.requireNonNull(secondFlag).toString().equals(StringDecoder.decode("", ""))
                        && conversionData.containsKey(StringDecoder.decode("", ""))) {
                    Object sourceObj = conversionData.get(StringDecoder.decode("", ""));
                    if (sourceObj != null) {
                        String source = sourceObj.toString();
                        AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + source);
                        return source;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 处理归因数据
     * <p>
     * 将来源匹配到预定义值后持久化，并用于事件追踪
     *
     * @param c 上下文对象
     * @param data 转化数据
     * @param startTime 归因开始时间戳
     */
    public static void handleConversionData(Context c, Map<String, Object> data, long startTime) {
        try {
            Context context = AdManager.appContext != null ? AdManager.appContext : c;
            if (context == null) {
                return;
            }
            // 如果已有预置数据则不再重复打点
            final String cachedSource = SettingsPrefs.getValue(context);
            if (!TextUtils.isEmpty(cachedSource)) {
                AdLog.logDebugWithTag(TAG, StringDecoder.decode("", "") + SettingsPrefs.getValue(context));
                return;
            }
            // Computed before the branches, so every event below, matched or not, carries the
            // elapsed bucket.
            String elapsedTime = formatElapsedTime(startTime);
            if (data != null) {
                // The cast throws if the field is not a String, and the catch then drops the data
                // without storing a source.
                String sourceValue = (String) data.get(StringDecoder.decode("", ""));
                if (sourceValue != null) {
                    // The first field must equal SOURCE_FIRST exactly after lower-casing, whereas
                    // matchSource only checks whether the value contains a constant.
                    if (ObjectsCompat.equals(sourceValue.toLowerCase(), SOURCE_FIRST)) {
                        AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
                        SettingsPrefs.setValue(context, SOURCE_FIRST);
                        AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_FIRST, elapsedTime);
                    } else {
                        // Any other value of the first field moves the match to the second field.
                        String fallbackSource = (String) data.get(StringDecoder.decode("", ""));
                        if (fallbackSource != null) {
                            matchSource(context, fallbackSource, elapsedTime);
                        } else {
                            // The unmatched paths store nothing, so a later call can still resolve
                            // the source.
                            AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), elapsedTime);
                            AdLog.logInfoWithTag(TAG, StringDecoder.decode("", ""));
                        }
                    }
                } else {
                    AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), elapsedTime);
                    AdLog.logInfoWithTag(TAG, StringDecoder.decode("", ""));
                }
            } else { // null
                AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), elapsedTime);
                AdLog.logInfoWithTag(TAG, StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查本地缓存的来源渠道
     *
     * @param context 上下文对象
     * @return 缓存为空或等于 SOURCE_FIRST 时返回 true
     */
    public static boolean isFirstSourceOrUnset(Context context) {
        String source = SettingsPrefs.getValue(context);
        // An empty value counts like SOURCE_FIRST, so callers get true until attribution settles
        // on another source.
        if (TextUtils.isEmpty(source)) {
            return true;
        }
        return ObjectsCompat.equals(source, SOURCE_FIRST);
    }

    /**
     * 将来源按包含关系依次匹配预定义值，都不匹配时使用 SOURCE_DEFAULT
     *
     * @param source 来源值
     */
    private static void matchSource(Context c, String source, String elapsedTime) {
        if (source == null) {
            return;
        }
        Context context = AdManager.appContext != null ? AdManager.appContext : c;
        if (context == null) {
            return;
        }
        // Checks run in a fixed order and the first hit wins: SECOND, THIRD, FIFTH, FOURTH, SIXTH,
        // SEVENTH, EIGHTH. A value containing both the THIRD and FOURTH constants is stored as
        // THIRD.
        String lowerCaseSource = source.toLowerCase();
        if (lowerCaseSource.contains(SOURCE_SECOND)) {
            AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
            SettingsPrefs.setValue(context, SOURCE_SECOND);
            AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_SECOND, elapsedTime);
        } else {
            if (lowerCaseSource.contains(SOURCE_THIRD)) {
                AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
                SettingsPrefs.setValue(context, SOURCE_THIRD);
                AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_THIRD, elapsedTime);
            } else {
                if (lowerCaseSource.contains(SOURCE_FIFTH)) {
                    AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
                    SettingsPrefs.setValue(context, SOURCE_FIFTH);
                    AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_FIFTH, elapsedTime);
                } else {
                    if (lowerCaseSource.contains(SOURCE_FOURTH)) {
                        AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
                        SettingsPrefs.setValue(context, SOURCE_FOURTH);
                        AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_FOURTH, elapsedTime);
                    } else {
                        if (lowerCaseSource.contains(SOURCE_SIXTH)) {
                            AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
                            SettingsPrefs.setValue(context, SOURCE_SIXTH);
                            AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_SIXTH, elapsedTime);
                        } else {
                            if (lowerCaseSource.contains(SOURCE_SEVENTH)) {
                                AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
                                SettingsPrefs.setValue(context, SOURCE_SEVENTH);
                                AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_SEVENTH, elapsedTime);
                            } else {
                                if (lowerCaseSource.contains(SOURCE_EIGHTH)) {
                                    AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
                                    SettingsPrefs.setValue(context, SOURCE_EIGHTH);
                                    AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_EIGHTH, elapsedTime);
                                } else {
                                    AdLog.logDebugWithTag(TAG, StringDecoder.decode("", ""));
                                    // The default is stored as well, so handleConversionData will
                                    // not run the matching again.
                                    SettingsPrefs.setValue(context, SOURCE_DEFAULT);
                                    // 来源原值截断到 90 个字符后拼接到事件参数中
                                    lowerCaseSource = !TextUtils.isEmpty(lowerCaseSource) ? (lowerCaseSource.length() > 90 ? lowerCaseSource.substring(0, 90) : lowerCaseSource) : "";
                                    // The event value joins the shortened raw source, a separator
                                    // and the elapsed bucket.
                                    AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), SOURCE_DEFAULT, lowerCaseSource + StringDecoder.decode("", "") + elapsedTime);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消注册归因监听器
     */
    public static void stopConversionTracking() {
        try {
            AppsFlyerLib instance = AppsFlyerLib.getInstance();
            // Stops further conversion callbacks; registerConversionListener can subscribe again
            // later while no source is stored.
            instance.unregisterConversionListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
