package com.vellaria.ad.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogUtil;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.vellaria.ad.model.AdConfig;
import com.vellaria.ad.model.AdInfo;
import com.vellaria.ad.model.AdSourceConfig;
import com.vellaria.ad.util.CacheStore;
import com.vellaria.ad.util.TimedCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import AdEventFactory.ConfigChangedEvent;
import AdEventFactory.ConfigLoadedEvent;
import RxBusHolder.RxBus;
import io.reactivex.disposables.Disposable;
import rxbus.RxTransformers;

/**
 * Central static entry point for the ad SDK.
 * Manages credentials, initialization lifecycle, caching, and builder-pattern setup.
 */
public final class AdManager {

    private static final CacheStore<String> defaultCache = new CacheStore<>(
        60L, TimeUnit.SECONDS);

    static String bannerUnitId             = null;
    static String bannerMediationKey       = null;
    static String splashUnitId             = null;
    static String splashUnitSecret         = null;
    static String firstAccountId           = null;
    static String firstAccountSecret       = null;
    static String interstitialUnitId       = null;
    static String interstitialMediationKey = null;
    static String secondaryUnitId          = null;
    static String secondaryMediationKey    = null;
    static String rewardUnitId             = null;
    static String rewardUnitSecret         = null;
    static String fourthAccountId          = null;
    static String fourthAccountSecret      = null;
    static String openUnitId               = null;
    static String openUnitSecret           = null;
    static String primaryAccountId         = null;
    static String primaryAccountSecret     = null;
    static String appOpenUnitId            = null;
    static String appOpenUnitSecret        = null;
    static String secondaryAccountId       = null;
    static String secondaryAccountSecret   = null;
    static String tertiaryAccountId        = null;
    static String tertiaryAccountSecret    = null;
    static String tertiaryUnitId           = null;
    static String tertiaryUnitSecret       = null;
    static Map<String, String> networkMapping = null;
    static String thirdAccountId           = null;
    static String thirdAccountSecret       = null;
    static String nativeUnitId             = null;
    static String nativeUnitSecret         = null;

    static CacheStore<String> primaryCache = defaultCache;
    static CacheStore<String> secondaryCache = defaultCache;
    static CacheStore<String> loadExpiryCache = defaultCache;
    public static TimedCache<String> timedCache =
        new TimedCache<>(10L, 60L, TimeUnit.SECONDS);

    static boolean loggingEnabled      = false;
    static boolean initialized         = false;
    static boolean initializing        = false;
    static boolean autoLoad            = false;
    static boolean prefetch            = false;
    static boolean splashAllowed       = true;
    static boolean rewarded            = false;
    static boolean remoteSwitchEnabled = false;
    static long initStartTime          = 0L;
    static long initTimeout            = -1L;
    private static Disposable consentDisposable;

    public static AdManager.Builder builder;

    public static Context appContext;

    static List<String> blockedIds = null;
    static List<String> allowedIds = null;

    private static void onInitTimeout() {
        initialized = true;
        RxBus.getDefault().post(ConfigChangedEvent.create(StringFogUtil.decode("", "")));
    }

    private static void postInitEvent() {
        RxBus.getDefault().post(ConfigChangedEvent.create(StringFogUtil.decode("", "")));
    }

    // Once running, finishes initialization after the remaining timeout; before start, stores the timeout.
    public static void setInitTimeout(long timeoutMillis) {
        boolean started = initializing;
        if (started && !initialized) {
            initialized = true;
            long remaining = timeoutMillis - (System.currentTimeMillis() - initStartTime);
            if (remaining > 0L) {
                new Handler().postDelayed(() -> postInitEvent(), remaining);
            } else {
                RxBus.getDefault().post(ConfigChangedEvent.create(StringFogUtil.decode("", "")));
            }
        } else if (!started && !initialized) {
            initTimeout = timeoutMillis;
        }
    }

    public static void setDebugEnabled(boolean enabled) { loggingEnabled = enabled; }

    public static void setSecondaryCacheEnabled(boolean enabled) {
        if (secondaryCache != null) secondaryCache.setEnabled(enabled);
    }

    public static void updateSecondaryCacheDuration(long duration, TimeUnit unit) {
        if (secondaryCache == null) secondaryCache = new CacheStore<>(duration, unit);
        secondaryCache.setDurationMillis(unit.toMillis(duration));
    }

    public static void setRemoteSwitchEnabled(boolean enabled) { remoteSwitchEnabled = enabled; }

    public static void updatePrimaryCacheDuration(long duration, TimeUnit unit) {
        if (primaryCache == null) primaryCache = new CacheStore<>(duration, unit);
        primaryCache.setDurationMillis(unit.toMillis(duration));
    }

    public static void updateInterstitialUnit(String unitId, String mediationKey) {
        interstitialUnitId = unitId;
        interstitialMediationKey = mediationKey;
    }

    public static void updateFirstAccount(String accountId, String accountSecret) {
        firstAccountId = accountId;
        firstAccountSecret = accountSecret;
    }

    public static void setLoadExpirySeconds(long seconds) {
        loadExpiryCache = new CacheStore<>(seconds, TimeUnit.SECONDS);
    }

    public static AdManager.Builder init(Context context) {
        appContext = context.getApplicationContext();
        builder = new AdManager.Builder();
        return builder;
    }

    /**
     * Normalises a raw ad-network adapter class name into a stable analytics prefix string.
     */
    private static String getAdapterKey(String adapterClass) {
        String suffix = StringFogUtil.decode("", "");
        if (TextUtils.isEmpty(adapterClass)) return suffix;
        if      (adapterClass.contains(StringFogUtil.decode("", ""))) suffix = StringFogUtil.decode("", "");
        else if (adapterClass.contains(StringFogUtil.decode("", ""))) suffix = StringFogUtil.decode("", "");
        else if (adapterClass.contains(StringFogUtil.decode("", ""))) suffix = StringFogUtil.decode("", "");
        else if (adapterClass.contains(StringFogUtil.decode("", ""))) suffix = StringFogUtil.decode("", "");
        else if (adapterClass.contains(StringFogUtil.decode("", ""))) suffix = StringFogUtil.decode("", "");
        else if (adapterClass.contains(StringFogUtil.decode("", ""))) suffix = StringFogUtil.decode("", "");
        return suffix;
    }

    public static Context getContext() { return appContext; }

    private static String getLatencyLabel(int ms) {
        int sec = ms / 1000;
        String label = String.valueOf(sec);
        if      (sec >= 10 && sec < 15) label = StringFogUtil.decode("", "");
        else if (sec >= 15)             label = StringFogUtil.decode("", "");
        return label;
    }

    public static String getNetworkMapping(String key) {
        return (networkMapping == null) ? null : networkMapping.get(key);
    }

    public static String getNativeUnitId() { return nativeUnitId; }
    public static String getThirdAccountId() { return thirdAccountId; }

    private static void initialize() {
        try {
            if (autoLoad && isPrefetchAllowed()) {
                if (ConsentManager.getInstance().isConsentStored(appContext)) {
                    beginInit();
                } else {
                    consentDisposable = RxBus.getDefault()
                        .toObservable(ConfigLoadedEvent.class)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(event -> onConsentEvent(event));
                }
            } else {
                beginInit();
            }
            // Fetch remote config and record the first launch after 2 s.
            RemoteConfigManager.getInstance().fetchConfig();
            new Handler().postDelayed(() -> recordFirstSeen(), 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void beginInit() {
        initializing = false;
        if (initialized) return;

        StringFogUtil.decode("", "");
        StringFogUtil.decode("", "");
        StringFogUtil.decode("", "");
        StringFogUtil.decode("", "");

        initializing = true;
        initStartTime = System.currentTimeMillis();

        new Thread(() -> initializeMobileAds()).start();
        // Treat initialization as finished if it has not completed within the timeout.
        if (initTimeout > 0L) {
            new Handler().postDelayed(() -> onInitTimeout(), initTimeout);
        }
    }

    public static boolean isDebugEnabled() { return loggingEnabled; }

    public static boolean isPrefetchAllowed() {
        if (!prefetch) return true;
        return ConsentManager.getInstance().isEuCountry(appContext);
    }

    public static boolean isSplashUnitEnabled() {
        return !TextUtils.isEmpty(splashUnitId)
            && !TextUtils.isEmpty(splashUnitSecret)
            && RemoteConfigManager.getInstance().isSecondarySwitchOn();
    }

    public static boolean isInitialized() { return initialized; }

    public static boolean isRemoteSwitchOn() {
        return remoteSwitchEnabled
            && RemoteConfigManager.getInstance().isPrimarySwitchOn();
    }

    public static boolean isRewardedEnabled()  { return rewarded; }
    public static boolean isAutoLoad()  { return autoLoad; }

    private static void onConsentEvent(ConfigLoadedEvent event) throws Exception {
        beginInit();
        if (consentDisposable != null && !consentDisposable.isDisposed()) {
            consentDisposable.dispose();
        }
    }

    private static void recordFirstSeen() {
        if (appContext != null) AdEventTracker.recordFirstSeen(appContext);
    }

    private static void onInitializationComplete(InitializationStatus status) {
        StringFogUtil.decode("", "");
        StringFogUtil.decode("", "");
        initialized = true;
        initializing = false;
        RxBus.getDefault().post(
            ConfigChangedEvent.create(StringFogUtil.decode("", "")));
        try {
            Map<String, AdapterStatus> adapterMap = status.getAdapterStatusMap();
            Bundle latencyBundle = new Bundle();
            String bestAdapter = StringFogUtil.decode("", "");
            int bestLatency = 0;
            for (String adapterName : adapterMap.keySet()) {
                AdapterStatus adapterStatus = adapterMap.get(adapterName);
                StringFogUtil.decode(
                    "", "");
                String.format(StringFogUtil.decode("",
                        ""),
                    adapterName,
                    adapterStatus != null ? adapterStatus.getDescription()
                        : StringFogUtil.decode("", ""),
                    adapterStatus != null ? adapterStatus.getLatency() : -1);
                if (adapterStatus != null) {
                    int latency = adapterStatus.getLatency();
                    String adapterKey = getAdapterKey(adapterName);
                    latencyBundle.putString(adapterKey, getLatencyLabel(latency));
                    if (latency > bestLatency) {
                        bestAdapter  = adapterKey;
                        bestLatency  = latency;
                    }
                }
            }
            AdEventTracker.logEventBundle(
                StringFogUtil.decode("", ""),
                latencyBundle);
            String latencyLabel = getLatencyLabel(bestLatency);
            AdEventTracker.logEventSingleParam(
                StringFogUtil.decode("", ""),
                bestAdapter,
                latencyLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initializeMobileAds() {
        MobileAds.initialize(appContext, initStatus -> onInitializationComplete(initStatus));
    }

    // ── Builder ───────────────────────────────────────────────────────────

    public static class Builder {

        Builder() {}

        public Builder setCustomCache(long interval, long duration, TimeUnit unit) {
            timedCache = new TimedCache<>(interval, duration, unit);
            return this;
        }

        public Builder setPrimaryCache(long duration, TimeUnit unit) {
            primaryCache = new CacheStore<>(duration, unit);
            return this;
        }

        public Builder setRewarded(boolean enabled) {
            rewarded = enabled;
            return this;
        }

        public Builder setAutoLoad(boolean enabled) {
            autoLoad = enabled;
            return this;
        }

        public Builder setTertiaryAccount(String id, String secret) {
            tertiaryAccountId = id;
            tertiaryAccountSecret = secret;
            return this;
        }

        public Builder setPrimaryAccount(String id, String secret) {
            primaryAccountId = id;
            primaryAccountSecret = secret;
            return this;
        }

        @Deprecated
        public Builder applyConfig(AdConfig config) {
            if (config == null) return this;
            AdSourceConfig src = config.source;
            if (src != null) {
                if (!TextUtils.isEmpty(src.accountId)) firstAccountId = src.accountId;
                if (!TextUtils.isEmpty(src.unitId)) interstitialUnitId = src.unitId;
            }
            List<AdInfo> adInfoList = config.adInfos;
            if (adInfoList != null) {
                if (networkMapping == null) {
                    networkMapping = new HashMap<>();
                } else {
                    networkMapping.clear();
                }
                for (AdInfo info : adInfoList) {
                    if (!TextUtils.isEmpty(info.placement) && !TextUtils.isEmpty(info.origin.unitId)) {
                        networkMapping.put(info.placement, info.origin.unitId);
                        ResourceRepository.getInstance(info.placement, info.origin.unitId)
                            .setAdUnitId(info.origin.unitId);
                    }
                }
            }
            return this;
        }

        public Builder addBlockedId(String id) {
            if (blockedIds == null) blockedIds = new ArrayList<>();
            if (!blockedIds.contains(id)) blockedIds.add(id);
            return this;
        }

        /** Fills the secondary account slot first, then the tertiary one. */
        @Deprecated
        public Builder setLegacyAccount(String id, String secret) {
            if (secondaryAccountId == null || secondaryAccountSecret == null) {
                secondaryAccountId = id;
                secondaryAccountSecret = secret;
            } else if (tertiaryAccountId == null || tertiaryAccountSecret == null) {
                tertiaryAccountId = id;
                tertiaryAccountSecret = secret;
            }
            return this;
        }

        public Builder addAllowedId(String id) {
            if (allowedIds == null) allowedIds = new ArrayList<>();
            if (!allowedIds.contains(id)) allowedIds.add(id);
            return this;
        }

        public Builder putNetworkMapping(String adPlacement, String adUnitId) {
            if (networkMapping == null) networkMapping = new HashMap<>();
            networkMapping.put(adUnitId, adPlacement);
            return this;
        }

        public Builder setBannerUnit(String unitId, String mediationKey) {
            bannerUnitId  = unitId;
            bannerMediationKey  = mediationKey;
            return this;
        }

        public Builder setSecondaryAccount(String id, String secret) {
            secondaryAccountId = id;
            secondaryAccountSecret = secret;
            return this;
        }

        public Builder setPrefetch(boolean enabled) {
            prefetch = enabled;
            return this;
        }

        public Builder setTertiaryUnit(String id, String secret) {
            tertiaryUnitId = id;
            tertiaryUnitSecret = secret;
            return this;
        }

        public Builder setLoadExpiry(long duration, TimeUnit unit) {
            loadExpiryCache = new CacheStore<>(duration, unit);
            return this;
        }

        public Builder setSplashUnit(String id, String secret) {
            splashUnitId = id;
            splashUnitSecret = secret;
            return this;
        }

        public Builder setInterstitialUnit(String unitId, String mediationKey) {
            interstitialUnitId = unitId;
            interstitialMediationKey = mediationKey;
            return this;
        }

        public Builder setRewardUnit(String id, String secret) {
            rewardUnitId = id;
            rewardUnitSecret = secret;
            return this;
        }

        public Builder setNativeUnit(String id, String secret) {
            nativeUnitId = id;
            nativeUnitSecret = secret;
            return this;
        }

        public Builder setOpenUnit(String id, String secret) {
            openUnitId = id;
            openUnitSecret = secret;
            return this;
        }

        public Builder setAppOpenUnit(String id, String secret) {
            appOpenUnitId = id;
            appOpenUnitSecret = secret;
            return this;
        }

        public void load() { initialize(); }

        public Builder setSecondaryCache(long duration, TimeUnit unit) {
            secondaryCache = new CacheStore<>(duration, unit);
            return this;
        }

        public Builder setSecondaryCachePersistent(long duration, TimeUnit unit, boolean persist) {
            secondaryCache = new CacheStore<>(duration, unit, persist);
            return this;
        }

        public Builder setSecondaryCacheWithRetry(
            long duration, TimeUnit unit,
            boolean persist, int jitterMax,
            int maxRetries, int backoffFactor) {
            secondaryCache = new CacheStore<>(
                duration, unit, persist, jitterMax, maxRetries, backoffFactor);
            return this;
        }

        public Builder setLoggingEnabled(boolean enabled) {
            loggingEnabled = enabled;
            return this;
        }

        public Builder setSplashAllowed(boolean allowed) {
            splashAllowed = allowed;
            return this;
        }

        public Builder setFirstAccount(String accountId, String accountSecret) {
            firstAccountId  = accountId;
            firstAccountSecret = accountSecret;
            return this;
        }

        public Builder setSecondaryUnit(String unitId, String mediationKey) {
            secondaryUnitId = unitId;
            secondaryMediationKey = mediationKey;
            return this;
        }

        public Builder setThirdAccount(String id, String secret) {
            thirdAccountId = id;
            thirdAccountSecret = secret;
            return this;
        }

        public Builder setFourthAccount(String id, String secret) {
            fourthAccountId = id;
            fourthAccountSecret = secret;
            return this;
        }
    }
}
