/*
 * Classifies the app's media source from a conversion data map, saves it through AppSettings and
 * logs it with AnalyticsLogger, tagged with a bucket of the time elapsed since afStartTime. After
 * handleConversion saves a non-empty source, later calls return before logging or saving anything,
 * so the first value saved stays. shouldTrackConversion returns false while the remote debug flag
 * is off. When the flag is on, it returns true if no source is saved or the saved source equals
 * organicSourceValue.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;

import java.util.Map;

public class ConversionTracker {
    private static final String sourceKey = StringDecoder.decode("", "");
    /**
     * handleConversion lowercases incoming values before comparing them with these constants, so
     * whether anything matches depends on the case of the decoded constants.
     */
    public static final String organicSourceValue = StringDecoder.decode("", "");

    public static final String metaSourceValue = StringDecoder.decode("", "");
    public static final String googleSourceValue = StringDecoder.decode("", "");
    public static final String fallbackSourceValue = StringDecoder.decode("", "");

    public static final String tiktokSourceValue = StringDecoder.decode("", "");
    public static final String unknownSourceValue = StringDecoder.decode("", "");

    /**
     * Truncates the elapsed milliseconds to whole seconds: a start 12.7 s ago gives 12700 ms and
     * then 12, which falls in the second bucket, while 7.9 s gives "7"; a start time in the future
     * yields a negative number string.
     */
    private static String elapsedSeconds(long afStartTime) {
        long elapsed = System.currentTimeMillis() - afStartTime;
        long seconds = elapsed / 1000;

        // The larger threshold is tested first; otherwise 20 seconds would also pass the 10-second
        // test and land in the wrong bucket.
        if (seconds > 15) {
            return StringDecoder.decode("", "");
        } else if (seconds > 10) {
            return StringDecoder.decode("", "");
        } else {
            return String.valueOf(seconds);
        }
    }

    public static void handleConversion(Context context, Map<String, Object> conversionData, long afStartTime) {
        // Any non-empty saved source ends the call here, with no event and no save, including a
        // saved organic value.
        if (!TextUtils.isEmpty(AppSettings.getMediaSource(context))) {
            new StringBuilder().append(StringDecoder.decode("", ""))
                    .append(AppSettings.getMediaSource(context));
            return;
        }

        // Computed once before the null checks, so every event logged by this call carries the
        // same time bucket.
        String secondsStr = elapsedSeconds(afStartTime);

        // A null map is logged but nothing is saved, so a later call can still classify the
        // source.
        if (conversionData == null) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), secondsStr);
            StringDecoder.decode("", "");
            return;
        }

        Object afStatusObj = conversionData.get(StringDecoder.decode("", ""));
        if (afStatusObj == null) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), secondsStr);
            StringDecoder.decode("", "");
            return;
        }

        // The value is cast directly, so a non-String entry throws ClassCastException; toLowerCase
        // uses the default locale.
        String afStatus = ((String) afStatusObj).toLowerCase();

        // Organic needs an exact match, while the media-source checks below only need a substring;
        // the save uses App.context() rather than the context argument.
        if (ObjectsCompat.equals(afStatus, organicSourceValue)) {
            StringDecoder.decode("", "");
            AppSettings.saveMediaSource(App.context(), organicSourceValue);
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), organicSourceValue, secondsStr);
            return;
        }

        Object afMediaSourceObj = conversionData.get(StringDecoder.decode("", ""));
        if (afMediaSourceObj == null) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), secondsStr);
            StringDecoder.decode("", "");
            return;
        }

        String afMediaSource = ((String) afMediaSourceObj).toLowerCase();

        // Branch order decides overlaps: a source containing both metaSourceValue and
        // googleSourceValue is saved as metaSourceValue.
        if (afMediaSource.contains(metaSourceValue)) {
            StringDecoder.decode("", "");
            AppSettings.saveMediaSource(App.context(), metaSourceValue);
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), metaSourceValue, secondsStr);
        } else if (afMediaSource.contains(googleSourceValue)) {
            StringDecoder.decode("", "");
            AppSettings.saveMediaSource(App.context(), googleSourceValue);
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), googleSourceValue, secondsStr);
        } else if (afMediaSource.contains(tiktokSourceValue)) {
            StringDecoder.decode("", "");
            AppSettings.saveMediaSource(App.context(), tiktokSourceValue);
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), tiktokSourceValue, secondsStr);
        } else if (afMediaSource.contains(fallbackSourceValue)) {
            StringDecoder.decode("", "");
            AppSettings.saveMediaSource(App.context(), fallbackSourceValue);
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), fallbackSourceValue, secondsStr);
        } else {
            // The saved setting keeps only unknownSourceValue, but the logged value appends the
            // raw lowercased source, so the event keeps detail the setting drops.
            StringDecoder.decode("", "");
            AppSettings.saveMediaSource(App.context(), unknownSourceValue);
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", "") + afMediaSource, secondsStr);
        }
    }

    public static boolean shouldTrackConversion(Context context) {
        // With the flag off the answer is false whatever source is saved.
        if (!RemoteConfigHelper.getInstance()
            .isDebugFlagEnabled()) {
            return false;
        }

        String source = AppSettings.getMediaSource(context);
        if (TextUtils.isEmpty(source)) {
            return true;
        }


        // A saved organic value returns true, any other non-empty value returns false.
        return ObjectsCompat.equals(source, organicSourceValue);
    }
}
