/*
 * Wraps the shared FirebaseRemoteConfig and pushes fetched values into the ad subsystem's static
 * settings. fetchConfig calls fetchAndActivate. On success only, onFetchComplete applies numeric
 * intervals to AdManager and the interstitial managers, reloads custom-user-value config, and
 * applies PAM groups then rules when PamGroupHelper is open. It then rebuilds the AdEventTracker
 * config lists from JSON and overwrites the revenue stages. The typed getters return the caller's
 * default when a key has only the static source; both switch queries use them with true as the
 * default.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.model.AdrConfigGroup;
import com.vellaria.ad.model.PamUserGroup;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.CacheStore;
import com.vellaria.ad.util.PamGroupHelper;
import com.vellaria.ad.util.customuservalue.CustomUserValueTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class RemoteConfigManager {

    /**
     * Created lazily by getInstance, though the public constructor also allows separate instances
     * over the same FirebaseRemoteConfig.
     */
    private static RemoteConfigManager instance;

    private static final String logTag = StringDecoder.decode("", "");

    /**
     * Remote Config parameter names, decoded once when the class loads.
     */
    private static final String thresholdsKey = StringDecoder.decode("", "");
    private FirebaseRemoteConfig remoteConfig;

    private static final String adConfigKey = StringDecoder.decode("", "");
    private static final String intervalKey = StringDecoder.decode("", "");
    private static final String pageIntervalKey = StringDecoder.decode("", "");
    private static final String sessionIntervalKey = StringDecoder.decode("", "");
    private static final String legacyKey = StringDecoder.decode("", "");
    private static final String minFetchKey = StringDecoder.decode("", "");
    private static final String pamUserKey = StringDecoder.decode("", "");
    private static final String adRulesKey = StringDecoder.decode("", "");
    private static final String primarySwitchKey = StringDecoder.decode("", ""); //主开关
    private static final String secondarySwitchKey = StringDecoder.decode("", ""); //子开关
    private static final String maxDurationKey = StringDecoder.decode("", "");

    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A 3600-second minimum interval means fetches within an hour of the last one are served
        // from cached values. The settings Task is not waited on here.
        FirebaseRemoteConfigSettings builder = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(builder);
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * A failed task only logs. On success, whether new values were activated is not checked, so
     * every setting is reapplied.
     */
    private void onFetchComplete(Task<Boolean> task) {
        AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
        if (task.isSuccessful()) {
            try {
                // getLong returns 0 for a missing key, so each threshold leaves the current
                // setting alone: the fetch value needs at least 1000, both interstitial delays
                // more than 200, the other two more than 0. One try covers all five, so an
                // exception skips the remaining ones in this block only.
                long minFetchInterval = remoteConfig.getLong(minFetchKey);
                if (minFetchInterval >= 1000) {
                    AdManager.scheduleShow(minFetchInterval);
                }
                long intersPageInterval = remoteConfig.getLong(pageIntervalKey);
                if (intersPageInterval > 200) {
                    InterstitialAdManager3.getInstance().setRetryDelay(intersPageInterval);
                }
                long intersSessionInterval = remoteConfig.getLong(sessionIntervalKey);
                if (intersSessionInterval > 200) {
                    InterstitialAdManager.getInstance().setReloadDelay(intersSessionInterval);
                }
                long requestInterval = remoteConfig.getLong(intervalKey);
                if (requestInterval > 0) {
                    // Replaces AdManager.requestCache with a new CacheStore built from the
                    // interval in seconds, e.g. a value of 30 gives 30 and TimeUnit.SECONDS.
                    AdManager.requestCache = new CacheStore<>(requestInterval, TimeUnit.SECONDS);
                }
                long threeDaysLimit = remoteConfig.getLong(maxDurationKey);
                if (threeDaysLimit > 0) {
                    AdManager.setCacheExpiry(threeDaysLimit, TimeUnit.SECONDS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (CustomUserValueTracker.isEnabled()) {
                CustomUserValueTracker.EventConfigStore.reloadConfig(true);
            }
            // Groups are applied before rules, and applyAdRules sets PamGroupHelper ready only
            // after parsing its value.
            if (PamGroupHelper.isOpen()) {
                applyPamGroups();
                applyAdRules();
            }
            applyAdConfigs();

            try {
                String thresholdValues = remoteConfig.getString(thresholdsKey);
                // The value must contain the separator; fewer than five parts leaves all stages
                // unchanged, and parts past the fifth are ignored. A non-numeric part throws
                // mid-loop, after earlier stages are already written.
                if (!TextUtils.isEmpty(thresholdValues) && thresholdValues.contains(StringDecoder.decode("", ""))) {
                    String[] value = thresholdValues.split(StringDecoder.decode("", ""));

                    if (value.length >= 5) {
                        for (int i = 0; i < 5; i++) {
                            AdEventTracker.revenueStages[i] =  Float.parseFloat(value[i]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private static int compareByThreshold(AdrConfigBean config1, AdrConfigBean config2) {
        // Ascending by getValueThreshold; using the sign of the difference keeps small gaps, e.g.
        // 0.3 against 0.1 gives 1 rather than an int cast of 0.2 giving 0.
        double diff = config1.getValueThreshold() - config2.getValueThreshold();
        if (diff == 0) {
            return 0;
        }
        return diff > 0 ? 1 : -1;
    }

    private void sortAndCopy(ArrayList<AdrConfigBean> inConfigs, @NonNull ArrayList<AdrConfigBean> outConfigs) {
        // Sorts the input in place; null or empty input leaves outConfigs unchanged.
        if (inConfigs != null && !inConfigs.isEmpty()) {
            Collections.sort(inConfigs, (o1, o2) -> compareByThreshold(o1, o2));
            outConfigs.clear();
            outConfigs.addAll(inConfigs);
        }
    }

    private void applyAdConfigs() {
        try {
            String configValue = remoteConfig.getString(adConfigKey);
            if (TextUtils.isEmpty(configValue)) {
                return;
            }
            AdrConfigGroup inConfigGroup = new Gson().fromJson(configValue, AdrConfigGroup.class);
            if (inConfigGroup == null) {
                AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
                return;
            }
            //update configs
            ArrayList<AdrConfigBean> singleConfigs = inConfigGroup.getAc30_AdrConfigs();
            ArrayList<AdrConfigBean> shortConfigs = inConfigGroup.getAc25_24hAdrConfigs();
            ArrayList<AdrConfigBean> longConfigs = inConfigGroup.getAc25_48hAdrConfigs();
            // The lists are reset only after parsing succeeds, so an empty value, null result or
            // Gson exception keeps the earlier lists. A group missing one list leaves that list
            // empty.
            AdEventTracker.singleEventConfigs = new ArrayList<>();
            AdEventTracker.shortWindowConfigs = new ArrayList<>();
            AdEventTracker.longWindowConfigs = new ArrayList<>();
            sortAndCopy(singleConfigs, AdEventTracker.singleEventConfigs);
            sortAndCopy(shortConfigs, AdEventTracker.shortWindowConfigs);
            sortAndCopy(longConfigs, AdEventTracker.longWindowConfigs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyAdRules() {
        try {
            // The empty default is saved and parsed like any value when the key is unset. An
            // exception here skips setReady.
            String values = getString(adRulesKey, "");
            AdPreferences.saveValue(values);
            PamGroupHelper.parseAllowedCountries(values);
            PamGroupHelper.setReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPamGroups() {
        try {
            String configValue = remoteConfig.getString(pamUserKey);
            if (TextUtils.isEmpty(configValue)) {
                return;
            }
            AdLog.logDebugWithTag(logTag, StringDecoder.decode("", "") + configValue);

            PamUserGroup inGroup = new Gson().fromJson(configValue, PamUserGroup.class);
            if (inGroup == null) {
                AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
                return;
            }
            // The four PamUserGroup lists go to their own PamGroupHelper setters; a null group
            // keeps all earlier groups.
            PamGroupHelper.setGroupsType1(inGroup.getIntersGroup());
            PamGroupHelper.setGroupsType2(inGroup.getIntersMediumGroup());
            PamGroupHelper.setGroupsType3(inGroup.getIntersHighGroup());
            PamGroupHelper.setDefaultGroups(inGroup.getBannerGroup());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchConfig() {
        // The listener runs on success and failure alike, leaving onFetchComplete to test
        // isSuccessful.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            onFetchComplete(task);
        });
    }

    public boolean getBoolean(String key, boolean def) {
        FirebaseRemoteConfigValue val = remoteConfig.getValue(key);
        // The static source means Remote Config holds neither a fetched nor an in-app default
        // value. Otherwise the stored string is converted, and asBoolean or asLong throw
        // IllegalArgumentException when it does not convert.
        if (val.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return def;
        }
        return val.asBoolean();
    }

    public long getLong(String key, long def) {
        FirebaseRemoteConfigValue val = remoteConfig.getValue(key);
        if (val.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return def;
        }
        return val.asLong();
    }

    public String getString(String key, String def) {
        FirebaseRemoteConfigValue val = remoteConfig.getValue(key);
        if (val.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return def;
        }
        return val.asString();
    }

    public boolean isPrimarySwitchOn() {
        // Defaults to true, so the switch counts as on until a value is fetched or set as an
        // in-app default.
        return getBoolean(primarySwitchKey, true);
    }

    public boolean isSecondarySwitchOn() {
        return getBoolean(secondarySwitchKey, true);
    }
}
