package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.function.Consumer;

public class ReferrerWatcher {
    private final String referrerPrefsName = StringDecoder.decode("", "");
    private final String prefsFileName = StringDecoder.decode("", "");
    private final String referrerKey = StringDecoder.decode("", "");
    private final String timestampKey = StringDecoder.decode("", "");

    private static ReferrerWatcher instance;

    public static ReferrerWatcher getInstance() {
        if (null == instance) {
            synchronized (ReferrerWatcher.class) {
                if (null == instance) {
                    instance = new ReferrerWatcher();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    private void onPreferenceChanged(Activity activity, Consumer<String> consumer, SharedPreferences sharedPreferences, String key) {
        try {
            if (referrerKey.equals(key)) {
                String code = sharedPreferences.getString(key, null);
                AppSettings.CodePrefs.setCode(activity, code);
                AppSettings.setNoticeHidden(activity);

                if (!TextUtils.isEmpty(code) && null != consumer) {
                    consumer.accept(code);

                }
                Double timestamp = Double.longBitsToDouble(sharedPreferences.getLong(timestampKey, 0));

                StringBuilder listenerText = new StringBuilder();
                listenerText.append(StringDecoder.decode("", ""))
                        .append(code)
                        .append(StringDecoder.decode("", ""))
                        .append(timestamp)
                        .append(StringDecoder.decode("", ""))
                        .append(DateUtils.formatDate((long) (timestamp * 1000)));

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public String getReferrer(Context context) {
        if (null == preferences) {
            preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        }
        String referrerCode = preferences.getString(referrerKey, null);
        String configCode = AppSettings.getDeepLink(context);

        // If referrerCode changed then cache the latest referrerCode
        if (null != referrerCode && !referrerCode.equalsIgnoreCase(configCode)) {
            AppSettings.CodePrefs.setCode(context, referrerCode);
            AppSettings.setNoticeHidden(context);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", "")).append(referrerCode);

        return referrerCode;
    }

    public void startWatching(Activity activity, Consumer<String> consumer) {
        preferences = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        listener = (sharedPreferences, key) -> onPreferenceChanged(activity, consumer, sharedPreferences, key);
    }

    public void registerListener() {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
        listener = null;
    }

}
