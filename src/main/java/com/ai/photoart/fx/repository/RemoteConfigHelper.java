package com.ai.photoart.fx.repository;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.SettingsStore;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.util.AdLog;

import config.AppConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for managing Firebase Remote Config.
 */
public class RemoteConfigHelper {

    private static final String keyFlagB = StringDecoder.decode("", "");
    private static final String keyBatchSize = StringDecoder.decode("", "");
    private static final String keyThresholdFloat = StringDecoder.decode("", "");
    private static final String keyRatioFloat = StringDecoder.decode("", "");
    private static final String keyGateFlagF = StringDecoder.decode("", "");
    private static final String keyGateFlagG = StringDecoder.decode("", "");
    private static final String keyRetryCount = StringDecoder.decode("", "");
    public static final String keyHomeBanner = StringDecoder.decode("", "");
    public static final String keyPromoBanner = StringDecoder.decode("", "");
    public static final String keyPromoPair = StringDecoder.decode("", "");
    private static final String keyTimeoutSeconds = StringDecoder.decode("", "");
    private static final String keySupportedCountries = StringDecoder.decode("", "");
    private static final String keyBaseUrl = StringDecoder.decode("", "");
    private static final String keyMaxCount = StringDecoder.decode("", "");
    private static final String keyFlagP = StringDecoder.decode("", "");
    private static final String keyStartPage = StringDecoder.decode("", "");
    private static final String keyFallbackIndex = StringDecoder.decode("", "");
    private static final String keyMaxItems = StringDecoder.decode("", "");
    private static final String keyFlagT = StringDecoder.decode("", "");
    private static RemoteConfigHelper instance = null;

    private final FirebaseRemoteConfig remoteConfig;

    /**
     * Creates the helper around the given Remote Config instance.
     *
     * @param remoteConfig Firebase Remote Config instance
     */
    RemoteConfigHelper(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /**
     * Called when fetchAndActivate completes.
     *
     * @param task fetch task
     */
    private static void onFetchComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            AdLog.logInfo(StringDecoder.decode("", ""));
        } else {
            AdLog.logInfo(StringDecoder.decode("", ""));
        }
    }

    /**
     * Gets a boolean config value with default fallback.
     *
     * @param key          config key
     * @param defaultValue default value
     * @return config value or default
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defaultValue;
        }
        return value.asBoolean();
    }

    /**
     * Gets a double config value with default fallback.
     *
     * @param key          config key
     * @param defaultValue default value
     * @return config value or default
     */
    private double getDouble(String key, double defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defaultValue;
        }
        return value.asDouble();
    }

    /**
     * Gets singleton instance.
     *
     * @return RemoteConfigHelper instance
     */
    public static RemoteConfigHelper getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigHelper.class) {
                if (instance == null) {
                    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
                    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(60 )
                            .build();
                    config.setConfigSettingsAsync(configSettings);
                    config.setDefaultsAsync(R.xml.remote_config_defaults);

                    instance = new RemoteConfigHelper(config);
                }
            }
        }
        return instance;
    }

    /**
     * Gets a long config value with default fallback.
     *
     * @param key          config key
     * @param defaultValue default value
     * @return config value or default
     */
    private long getLong(String key, long defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defaultValue;
        }
        return value.asLong();
    }

    /**
     * Checks premium flag status.
     *
     * @return true if enabled
     */
    public boolean isPremiumFlagEnabled() {
        return getLong(keyGateFlagF, 0) > 125;
    }

    /**
     * Checks tutorial flag status.
     *
     * @return true if enabled
     */
    public boolean isTutorialFlagEnabled() {
        return getBoolean(keyFlagT, false);
    }

    /**
     * Checks first run flag status.
     *
     * @return true if enabled
     */
    public boolean isFirstRunFlagEnabled() {
        return getBoolean(keyFlagB, false);
    }

    /**
     * Fetches and activates remote config.
     */
    public void fetchRemoteConfig() {
        remoteConfig.fetchAndActivate()
                .addOnFailureListener(Throwable::printStackTrace)
                .addOnCompleteListener(RemoteConfigHelper::onFetchComplete);
    }

    /**
     * Gets promo pair values.
     *
     * @return pair of the two promo values, or a pair of empty strings on parse failure
     */
    public Pair<String, String> getPromoPair() {
        try {
            String promoPairStr = getStringOrDefault(keyPromoPair, "");
            JSONObject jsonObject = new JSONObject(promoPairStr);
            String packageName = jsonObject.getString(StringDecoder.decode("", ""));
            String keyword = jsonObject.getString(StringDecoder.decode("", ""));
            return new Pair<>(packageName, keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Pair<>("", "");
    }

    /**
     * Gets timeout seconds.
     *
     * @return timeout in seconds
     */
    public int getTimeoutSeconds() {
        return (int) getLong(keyTimeoutSeconds, 180);
    }

    /**
     * Gets maximum count.
     *
     * @return maximum count
     */
    public int getMaxCount() {
        return (int) getLong(keyMaxCount, 100 );
    }

    /**
     * Gets country code if supported.
     *
     * @return country code or empty string
     */
    public String getCountryCode() {
        ArrayList<String> supportedCountries = getSupportedCountries();
        if (supportedCountries == null) {
            return "";
        }

        String code;
        if (SettingsStore.isListed()) {
            code = SettingsStore.getCode(App.context());
        } else {
            code = AppConfig.getCountryCode();
        }

        if (TextUtils.isEmpty(code)){
            code = "";
        } else {
            code = code.toUpperCase();
        }

        return supportedCountries.contains(code) ? code : "";
    }

    public String getSavedLanguage() {
        String language = com.ai.photoart.fx.settings.AppSettings.LanguagePrefs.getLanguage(App.context());
        if (TextUtils.isEmpty(language)) {
            return StringDecoder.decode("", "");
        }
        return language.toLowerCase();
    }

    /**
     * Gets list of supported countries.
     *
     * @return list of country codes
     */
    public ArrayList<String> getSupportedCountries() {
        try {
            String jsonStr = getStringOrDefault(keySupportedCountries, StringDecoder.decode("", ""));
            Gson gson = new Gson();
            ArrayList<String> countries = gson.fromJson(jsonStr, new TypeToken<ArrayList<String>>(){}.getType());
            if (countries != null) {
                return countries;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Gets ratio value.
     *
     * @return ratio
     */
    public float getRatio() {
        return (float) getDouble(keyRatioFloat, 0.32 );
    }

    /**
     * Gets threshold value.
     *
     * @return threshold
     */
    public float getThreshold() {
        return (float) getDouble(keyThresholdFloat, 0.04 );
    }

    /**
     * Gets retry count.
     *
     * @return retry count
     */
    public long getRetryCount() {
        return getLong(keyRetryCount, 2);
    }

    /**
     * Gets batch size.
     *
     * @return batch size
     */
    public long getBatchSize() {
        return getLong(keyBatchSize, 20);
    }

    /**
     * Gets base URL.
     *
     * @return base URL
     */
    public String getBaseUrl() {
        String url = getStringOrDefault(keyBaseUrl, StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(url)) {
            return StringDecoder.decode("", "");
        }

        return url;
    }

    /**
     * Gets start page number.
     *
     * @return start page
     */
    public int getStartPage() {
        return (int) getLong(keyStartPage, 1);
    }

    /**
     * Gets config string value.
     *
     * @param key config key
     * @return config value or empty string
     */
    public String getConfigString(String key) {
        return getStringOrDefault(key, "");
    }

    /**
     * Gets maximum items.
     *
     * @return maximum items count
     */
    public int getMaxItems() {
        return (int) getLong(keyMaxItems, 4);
    }

    /**
     * Gets fallback index.
     *
     * @return fallback index
     */
    public int getFallbackIndex() {
        return (int) getLong(keyFallbackIndex, -1);
    }

    /**
     * Gets the free generation total from settings.
     *
     * @return free generation total
     */
    public int getSettingsLevel() {
        return com.ai.photoart.fx.settings.AppSettings.getFreeGenTotal2();
    }

    /**
     * Gets raw string value.
     *
     * @param key config key
     * @return config value or empty string
     */
    public String getRawString(String key) {
        return getStringOrDefault(key, "");
    }

    /**
     * Gets string value with default fallback.
     *
     * @param key          config key
     * @param defaultValue default value
     * @return config value or default
     */
    public String getStringOrDefault(String key, String defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defaultValue;
        }
        return value.asString();
    }

    /**
     * Checks debug flag status.
     *
     * @return true if enabled
     */
    public boolean isDebugFlagEnabled() {
        return getBoolean(keyFlagP, false);
    }

    /**
     * Checks promo flag status.
     *
     * @return true if enabled
     */
    public boolean isPromoFlagEnabled() {
        return getLong(keyGateFlagG, 0) > 125;
    }
}
