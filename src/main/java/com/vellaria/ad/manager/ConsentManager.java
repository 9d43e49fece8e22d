/*
 * Gathers the user's ad-consent state through the User Messaging Platform SDK and tells the rest
 * of the app when the consent step is over. One shared instance caches a ConsentInformation object
 * that is created lazily and asked to refresh by requestConsentUpdate or requestConsent. After a
 * successful refresh, requestConsentUpdate loads the consent form and shows it when the SDK
 * requires it. Waiting code learns that the flow has moved on from a ConsentEvent posted on RxBus,
 * or from the Runnable passed to requestConsent. A boolean in private SharedPreferences records
 * that a form closed without error, and isConsentStored combines that flag with a string read from
 * the default preferences.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.vellaria.ad.util.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.Locale;

import com.vellaria.ad.manager.AdEventFactory.ConsentEvent;
import rxbus.RxBus;

/**
 * Get it through getInstance, so that consentInfo and activityRef are held once for the whole app.
 */
public class ConsentManager {

    private final String logTag = StringDecoder.decode("", "");

    private final String debugTag = StringDecoder.decode("", "");

    private static ConsentManager instance;

    /**
     * Held weakly so the long-lived singleton does not keep an activity alive. It is replaced only
     * when empty or cleared, so a later call with a different live activity keeps the earlier
     * reference.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Created on first use from whichever context or activity reaches it first, then reused by
     * every method.
     */
    private ConsentInformation consentInfo;

    /**
     * Static and filled lazily by getPrefs from AdManager.appContext rather than from any caller's
     * context.
     */
    private static SharedPreferences prefs;
    private final String consentKey = StringDecoder.decode("", "");


    /**
     * Matched against the device country in isEuCountry, ignoring letter case.
     */
    private final String[] euCountryCodes = {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    /**
     * Opens the private preferences file only once. If opening throws, for example because
     * AdManager.appContext is null, the stack trace is printed and null is returned, so callers
     * such as isConsentFormShown would then throw a NullPointerException.
     */
    private SharedPreferences getPrefs() {
        try {
            if (prefs == null) {
                prefs = AdManager.appContext.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prefs;
    }

    /**
     * The lock is taken only while instance is still null, and the second null check stops two
     * racing threads from each creating an instance.
     */
    public static ConsentManager getInstance() {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    instance = new ConsentManager();
                }
            }
        }
        return instance;
    }

    /**
     * The SDK loads the form and shows it only when consent is required, and it calls the dismiss
     * listener in both cases.
     */
    private void showConsentFormIfRequired(Activity activity) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // Only a dismissal without an error sets the shown flag. An error leaves the flag
                // unchanged, so isConsentFormShown keeps its earlier value.
                if (formError != null) {
                    StringDecoder.decode("", "");
                    String.format(StringDecoder.decode("", ""),
                            formError.getErrorCode(),
                            formError.getMessage());
                } else {
                    // 表单成功关闭或用户做出选择，保存新的同意状态
                    markConsentFormShown();
                }
                // Posted after both branches, so listeners go on whether or not the form failed.
                RxBus.getInstance().post(ConsentEvent.create());
            }
        });
    }

    /**
     * 判断是否已保存同意信息或已展示过同意表单。
     */
    public boolean isConsentStored(Context context) {
        // Reads the default shared preferences, which is a different file from the one getPrefs
        // opens, so the two sources are independent.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String storedTcString = prefs.getString(StringDecoder.decode("", ""), null);
        StringDecoder.decode("", "");
        new StringBuilder().append(StringDecoder.decode("", "")).append(storedTcString);
        // A null or empty stored string still gives true if the shown flag is set; only when both
        // are missing is the result false.
        return !TextUtils.isEmpty(storedTcString) || isConsentFormShown();
    }

    public ConsentInformation getConsentInformation(Context context) {
        if (consentInfo == null) {
            consentInfo = UserMessagingPlatform.getConsentInformation(context);
        }
        return consentInfo;
    }

    // 检查用户是否曾经交互过同意表单
    public boolean isConsentFormShown() {
        // Defaults to false when the key has never been written.
        return getPrefs().getBoolean(consentKey, false);
    }

    public boolean isEuCountry(Context context) {
        String userCountryCode = DeviceInfo.getCountryCode(context);
        StringDecoder.decode("", "");
        new StringBuilder().append(StringDecoder.decode("", "")).append(userCountryCode);
        AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), userCountryCode);
        // A null or empty country code returns false without scanning the list.
        if (!TextUtils.isEmpty(userCountryCode)) {
            for (int i = 0; i < euCountryCodes.length; i++) {
                // Both sides are lower-cased with the English locale and then compared ignoring
                // case, so "DE" and "de" match.
                if (euCountryCodes[i].toLowerCase(Locale.ENGLISH).equalsIgnoreCase(userCountryCode.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPrivacyOptionsRequired(Context context) {
        // Before an update completes, the status is UNKNOWN, which counts as not required here.
        return getConsentInformation(context).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void markConsentFormShown() {
        getPrefs().edit().putBoolean(consentKey, true).apply();
    }

    public void requestConsentUpdate(final Activity activity) {
        // If the stored reference is gone, the passed activity takes its place; if that is null
        // too, the check below stops the method.
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<>(activity);
        }
        if (activityRef.get() == null) {
            return;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(  StringDecoder.decode("",
                        ""))
                .build();

        final ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        if (consentInfo == null) {
            consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        }
        // Wall-clock start, used by both listeners to measure how long the update took.
        final long startTime = System.currentTimeMillis();
        consentInfo.requestConsentInfoUpdate(activity, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // Whole seconds by integer division. Up to 15 the exact value is logged.
                        // Above 15 it becomes a five-second bucket: 23 s gives 23/5*5 = 20 and
                        // 20+5 = 25, so the bucket is 20 to 25, and 16 gives 15 to 20.
                        long time = (System.currentTimeMillis() - startTime) / 1000;
                        String times = String.valueOf(time);
                        // 超过15秒时按5秒区间统计耗时
                        if (time > 15) {
                            times = time / 5 * 5 + StringDecoder.decode("", "") + (time / 5 * 5 + 5);
                        }
                        AdEventTracker.logEventTwoParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), times);
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(times);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        // Only a successful update goes on to the form; the failure path posts an
                        // event without showing one.
                        showConsentFormIfRequired(activity);
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        long time = (System.currentTimeMillis() - startTime) / 1000;
                        String times = String.valueOf(time);
                        // 超过15秒时按5秒区间统计耗时
                        if (time > 15) {
                            times = time / 5 * 5 + StringDecoder.decode("", "") + (time / 5 * 5 + 5);
                        }
                        AdEventTracker.logEventTwoParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), times);
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(times);
                        // Posted so that listeners go on even when consent information could not
                        // be refreshed.
                        RxBus.getInstance().post(ConsentEvent.create());
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(formError.getMessage());
                    }
                });

        // Checked right after the asynchronous update starts, so it reflects consent stored
        // earlier. When true, an event is posted now and again later from a callback, so listeners
        // may receive more than one event.
        if (consentInfo.canRequestAds()) {
            RxBus.getInstance().post(ConsentEvent.create());
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } else {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }

    /**
     * Refreshes consent information with debug geography set to the EEA and a test device id, then
     * runs the callback after success or failure. It never shows a form itself.
     */
    public void requestConsent(Activity activity, Runnable callback) {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(StringDecoder.decode("", ""))
                .build();

        final ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build();

        if (consentInfo == null) {
            consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        }

        consentInfo.requestConsentInfoUpdate(activity, params,
                () -> runCallback(callback),
                error -> {
                    ignoreFormError(error);
                    // a failed update (offline, server error) still lets the flow waiting on consent go on
                    runCallback(callback);
                });
    }

    private static void runCallback(Runnable callback) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null callback is allowed and is simply skipped.
        if (callback != null) {
            callback.run();
        }
    }

    public void resetConsent(Context context) {
        // Clears the SDK's stored consent only; the shown flag in getPrefs and the cached
        // consentInfo object stay as they are.
        getConsentInformation(context).reset();
    }

    public void showPrivacyOptions(Activity activity) {
        // The SDK passes a null error when the privacy options form closes normally, and
        // logFormError skips that case.
        UserMessagingPlatform.showPrivacyOptionsForm(activity,
                ConsentManager::logFormError);
    }

    private static void logFormError(FormError error) {
        if (error != null) {
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(error.getMessage());
        }
    }

    private static void ignoreFormError(FormError error) {

    }

}
