/*
 * Holds the ad SDK's configuration and start-up state in static fields. The Builder returned by
 * init writes account and unit id/secret pairs, cache stores and flags, and its start() calls
 * initialize. initialize either begins Mobile Ads initialization at once or first waits for a
 * ConsentEvent on RxBus. beginInit runs MobileAds.initialize on a new thread and can arm a
 * timeout. Completion, that timeout or scheduleShow sets initialized and posts a
 * ConfigChangedEvent, and completion also logs adapter latency through AdEventTracker. init must
 * run first, because appContext is read by the consent, prefetch, first-seen and Mobile Ads calls.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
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

import com.vellaria.ad.manager.AdEventFactory.ConfigChangedEvent;
import com.vellaria.ad.manager.AdEventFactory.ConsentEvent;
import rxbus.RxBus;
import io.reactivex.disposables.Disposable;
import rxutil.RxTransformers;

/**
 * Central static entry point for the ad SDK.
 * Manages credentials, initialization lifecycle, caching, and builder-pattern setup.
 */
public final class AdManager {

    /**
     * Default store with a 60-second duration. adLoaderCache points to this same instance, while
     * showCache and requestCache start from its clone() results.
     */
    private static final CacheStore<String> defaultCache = new CacheStore<>(
        60L, TimeUnit.SECONDS);

    /**
     * These id/secret pairs stay null until a Builder or update method sets them. The Builder
     * method that fills a pair does not always share its name (highInterstitial writes
     * bannerUnitId, rewardInterstitial writes splashUnitId, lowReward writes nativeUnitId), so
     * check the setter before relying on a field.
     */
    static String bannerUnitId             = null;
    static String bannerUnitSecret       = null;
    static String splashUnitId             = null;
    static String splashUnitSecret         = null;
    static String firstAccountId           = null;
    static String firstAccountSecret       = null;
    static String interstitialUnitId       = null;
    static String interstitialUnitSecret = null;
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
    static String appOpenId            = null;
    static String appOpenSecret        = null;
    static String secondaryAccountId       = null;
    static String secondaryAccountSecret   = null;
    static String tertiaryAccountId        = null;
    static String tertiaryAccountSecret    = null;
    static String tertiaryUnitId           = null;
    static String tertiaryUnitSecret       = null;
    /**
     * Starts as null, and getNetworkMapping returns null until applyConfig or addNative creates
     * the map.
     */
    static Map<String, String> networkMapping = null;
    static String thirdAccountId           = null;
    static String thirdAccountSecret       = null;
    static String nativeUnitId             = null;
    static String nativeUnitSecret         = null;
    static String adUnitId                 = null;  // app-open unit and its slot name
    static String mediationKey             = null;
    static String configKeyOne             = null;  // low interstitial unit and its slot name
    static String configKeyTwo             = null;
    static String adPlacementId            = null;  // third interstitial unit (AdShowHelper's last resort) and its slot name
    static String adPlacementSecret        = null;
    static String rectBannerUnitId         = null;
    static String rectBannerName           = null;
    static String primaryKey               = null;
    static String secondaryKey             = null;
    /**
     * Written only by setPrefetchEnabled and read by isPrefetchReady. It is separate from
     * prefetch, which enablePreload sets and isPrefetchAllowed reads.
     */
    static boolean prefetchReady           = false;

    static CacheStore<String> adLoaderCache = defaultCache;
    static CacheStore<String> showCache = defaultCache.clone();
    static CacheStore<String> requestCache = defaultCache.clone();
    /**
     * Built with 10 and 60 seconds in the same argument order as Builder.setCustomCache(interval,
     * duration, unit), which replaces it.
     */
    public static TimedCache<String> retryLimiter =
        new TimedCache<>(10L, 60L, TimeUnit.SECONDS);

    /**
     * setVip also writes this flag, and isAdFree and shouldHideAds return it, so enabling debug
     * also reports ads as hidden.
     */
    static boolean debugEnabled      = false;
    /**
     * Set by onInitializationComplete, onInitTimeout or scheduleShow. Once true, beginInit returns
     * early and scheduleShow does nothing.
     */
    static boolean initialized         = false;
    /**
     * True from beginInit until initialization completes. scheduleShow uses it to tell "running"
     * apart from "not started yet".
     */
    static boolean initializing        = false;
    static boolean autoLoad            = false;
    static boolean prefetch            = false;
    static boolean splashEnabled       = true;
    static boolean rewarded            = false;
    static boolean remoteSwitchEnabled = false;
    /**
     * Set in beginInit and read by scheduleShow to work out how much of a timeout is still left.
     */
    static long initStartTime          = 0L;
    /**
     * -1 means no timeout. beginInit arms one only when this is above zero, and only scheduleShow
     * sets it, before start.
     */
    static long initTimeout            = -1L;
    /**
     * Holds the consent subscription opened in initialize, so onConsentEvent can dispose it after
     * the first event.
     */
    private static Disposable consentDisposable;

    public static AdManager.Builder builder;  // kept so the slots can be set again later (AdHelper.loadAdSlots)

    public static Context appContext;

    /**
     * Created lazily by the Builder's add methods; each list holds an id at most once.
     */
    static List<String> blockedIds = null;
    static List<String> allowedIds = null;

    /**
     * Timeout path: marks initialization as done without waiting for Mobile Ads, so
     * ConfigChangedEvent listeners can proceed. onInitializationComplete can still post a second
     * event later.
     */
    private static void onInitTimeout() {
        initialized = true;
        RxBus.getDefault().post(ConfigChangedEvent.create(StringDecoder.decode("", "")));
    }

    private static void postInitEvent() {
        RxBus.getDefault().post(ConfigChangedEvent.create(StringDecoder.decode("", "")));
    }

    // Once running, finishes initialization after the remaining timeout; before start, stores the timeout.
    public static void scheduleShow(long timeoutMillis) {
        // Example: with a timeout of 5000 ms, if initialization began 2000 ms ago, remaining is
        // 3000 and the event is posted 3 s later; after 6000 ms, remaining is -1000 and it is
        // posted at once. initialized becomes true immediately in both cases. Before beginInit
        // runs, the value is kept as initTimeout instead, and once initialized is true the call
        // does nothing.
        boolean started = initializing;
        if (started && !initialized) {
            initialized = true;
            long remaining = timeoutMillis - (System.currentTimeMillis() - initStartTime);
            if (remaining > 0L) {
                // new Handler() binds to the calling thread's Looper, so this must be called from
                // a thread that has one, such as the main thread.
                new Handler().postDelayed(() -> postInitEvent(), remaining);
            } else {
                RxBus.getDefault().post(ConfigChangedEvent.create(StringDecoder.decode("", "")));
            }
        } else if (!started && !initialized) {
            initTimeout = timeoutMillis;
        }
    }

    public static void setDebugEnabled(boolean enabled) { debugEnabled = enabled; }

    public static void setSecondaryCacheEnabled(boolean enabled) {
        // Only flips the flag on an existing store and never creates one.
        if (showCache != null) showCache.setEnabled(enabled);
    }

    public static void updateSecondaryCacheDuration(long duration, TimeUnit unit) {
        // Creates a store only when none exists, then always sets the duration in milliseconds;
        // for example, 2 minutes becomes 120000.
        if (showCache == null) showCache = new CacheStore<>(duration, unit);
        showCache.setDurationMillis(unit.toMillis(duration));
    }

    public static void setRemoteSwitchEnabled(boolean enabled) { remoteSwitchEnabled = enabled; }

    public static void setCacheExpiry(long duration, TimeUnit unit) {
        // While adLoaderCache is still the shared defaultCache instance, changing its duration
        // here changes that shared instance.
        if (adLoaderCache == null) adLoaderCache = new CacheStore<>(duration, unit);
        adLoaderCache.setDurationMillis(unit.toMillis(duration));
    }

    public static void updateInterstitialUnit(String unitId, String mediationKey) {
        interstitialUnitId = unitId;
        interstitialUnitSecret = mediationKey;
    }

    public static void updateFirstAccount(String accountId, String accountSecret) {
        firstAccountId = accountId;
        firstAccountSecret = accountSecret;
    }

    public static void setLoadExpirySeconds(long seconds) {
        // Replaces the request store with a new one instead of changing its duration, the same as
        // Builder.setTimeout but always in seconds.
        requestCache = new CacheStore<>(seconds, TimeUnit.SECONDS);
    }

    public static AdManager.Builder init(Context context) {
        // Stores the application context rather than the caller's context. Each call makes a fresh
        // Builder, but values already written to the static fields remain.
        appContext = context.getApplicationContext();
        builder = new AdManager.Builder();
        return builder;
    }

    /**
     * Normalises a raw ad-network adapter class name into a stable analytics prefix string.
     */
    private static String getAdapterKey(String adapterClass) {
        // The default suffix is returned for an empty name or when no marker matches. Otherwise
        // the first matching check wins, so the order of the checks decides the result when a name
        // contains more than one marker.
        String suffix = StringDecoder.decode("", "");
        if (TextUtils.isEmpty(adapterClass)) return suffix;
        if      (adapterClass.contains(StringDecoder.decode("", ""))) suffix = StringDecoder.decode("", "");
        else if (adapterClass.contains(StringDecoder.decode("", ""))) suffix = StringDecoder.decode("", "");
        else if (adapterClass.contains(StringDecoder.decode("", ""))) suffix = StringDecoder.decode("", "");
        else if (adapterClass.contains(StringDecoder.decode("", ""))) suffix = StringDecoder.decode("", "");
        else if (adapterClass.contains(StringDecoder.decode("", ""))) suffix = StringDecoder.decode("", "");
        else if (adapterClass.contains(StringDecoder.decode("", ""))) suffix = StringDecoder.decode("", "");
        return suffix;
    }

    public static Context getContext() { return appContext; }

    private static String getLatencyLabel(int ms) {
        // Milliseconds are truncated to whole seconds. Below 10 s the label is the number itself
        // (3450 ms gives "3", and a latency of -1 gives "0"), while 10–14 s and 15 s or more each
        // map to one fixed label.
        int sec = ms / 1000;
        String label = String.valueOf(sec);
        if      (sec >= 10 && sec < 15) label = StringDecoder.decode("", "");
        else if (sec >= 15)             label = StringDecoder.decode("", "");
        return label;
    }

    public static String getNetworkMapping(String key) {
        return (networkMapping == null) ? null : networkMapping.get(key);
    }

    public static String getNativeUnitId() { return nativeUnitId; }
    public static String getThirdAccountId() { return thirdAccountId; }

    private static void initialize() {
        try {
            // When auto-load is on and prefetch is allowed, initialization waits for stored
            // consent: it starts at once if consent is already stored, otherwise on the first
            // ConsentEvent. In every other case it starts immediately.
            if (autoLoad && isPrefetchAllowed()) {
                if (ConsentManager.getInstance().isConsentStored(appContext)) {
                    beginInit();
                } else {
                    consentDisposable = RxBus.getDefault()
                        .toObservable(ConsentEvent.class)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(event -> onConsentEvent(event));
                }
            } else {
                beginInit();
            }
            // Fetch remote config and record the first launch after 2 s.
            RemoteConfigManager.getInstance().fetchConfig();
            // The first-seen record is delayed 2000 ms and skipped if appContext is null by then.
            new Handler().postDelayed(() -> recordFirstSeen(), 2000L);
        } catch (Exception e) {
            // Any exception from this setup is only printed, so start() never throws from here.
            e.printStackTrace();
        }
    }

    private static void beginInit() {
        // Clears initializing before the early return, so a call made after completion leaves the
        // flags consistent. A call made while a run is still in progress starts a second run.
        initializing = false;
        if (initialized) return;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        initializing = true;
        initStartTime = System.currentTimeMillis();

        // MobileAds.initialize is started on a new background thread. Its callback,
        // onInitializationComplete, sets the final flags.
        new Thread(() -> initializeMobileAds()).start();
        // Treat initialization as finished if it has not completed within the timeout.
        if (initTimeout > 0L) {
            // Created on the calling thread, like the Handler in scheduleShow, so beginInit needs
            // a Looper thread when a timeout is set.
            new Handler().postDelayed(() -> onInitTimeout(), initTimeout);
        }
    }

    public static boolean isDebugEnabled() { return debugEnabled; }

    /** Ads are switched off (VIP). */
    public static boolean isAdFree() { return debugEnabled; }

    public static boolean shouldHideAds() { return debugEnabled; }

    public static boolean isConfigured() { return appContext != null; }

    public static Context getAppContext() { return appContext; }

    public static void setPrefetchEnabled(boolean enabled) { prefetchReady = enabled; }

    public static boolean isPrefetchReady() { return prefetchReady; }

    public static boolean isPrefetchAllowed() {
        // Returns true when preload is off. With preload on, the answer is whether ConsentManager
        // reports an EU country.
        if (!prefetch) return true;
        return ConsentManager.getInstance().isEuCountry(appContext);
    }

    public static boolean isSplashUnitEnabled() {
        // Requires both the id and the secret to be non-empty and the remote secondary switch to
        // be on.
        return !TextUtils.isEmpty(splashUnitId)
            && !TextUtils.isEmpty(splashUnitSecret)
            && RemoteConfigManager.getInstance().isSecondarySwitchOn();
    }

    public static boolean isInitialized() { return initialized; }

    public static boolean isRemoteSwitchOn() {
        // Requires both the local flag and the remote primary switch.
        return remoteSwitchEnabled
            && RemoteConfigManager.getInstance().isPrimarySwitchOn();
    }

    public static boolean isRewardedEnabled()  { return rewarded; }
    public static boolean isAutoLoadEnabled()  { return autoLoad; }

    private static void onConsentEvent(ConsentEvent event) throws Exception {
        // Starts initialization on the first consent event, then disposes the subscription so
        // later events do not start it again.
        beginInit();
        if (consentDisposable != null && !consentDisposable.isDisposed()) {
            consentDisposable.dispose();
        }
    }

    private static void recordFirstSeen() {
        if (appContext != null) AdEventTracker.recordFirstSeen(appContext);
    }

    private static void onInitializationComplete(InitializationStatus status) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The flags are set and the event is posted before the latency logging, so listeners are
        // not held up by logging or by its failures.
        initialized = true;
        initializing = false;
        RxBus.getDefault().post(
            ConfigChangedEvent.create(StringDecoder.decode("", "")));
        try {
            Map<String, AdapterStatus> adapterMap = status.getAdapterStatusMap();
            Bundle latencyBundle = new Bundle();
            String bestAdapter = StringDecoder.decode("", "");
            int bestLatency = 0;
            for (String adapterName : adapterMap.keySet()) {
                AdapterStatus adapterStatus = adapterMap.get(adapterName);
                StringDecoder.decode(
                    "", "");
                String.format(StringDecoder.decode("",
                        ""),
                    adapterName,
                    adapterStatus != null ? adapterStatus.getDescription()
                        : StringDecoder.decode("", ""),
                    adapterStatus != null ? adapterStatus.getLatency() : -1);
                // Adapters with a null status get no bundle entry.
                if (adapterStatus != null) {
                    int latency = adapterStatus.getLatency();
                    String adapterKey = getAdapterKey(adapterName);
                    latencyBundle.putString(adapterKey, getLatencyLabel(latency));
                    // Keeps the adapter with the highest latency, which is the slowest to start.
                    // For example, with A at 1200 ms and B at 11000 ms, B is kept and labelled
                    // with the 10–14 s label. If every latency is 0, the default adapter name
                    // stays in place.
                    if (latency > bestLatency) {
                        bestAdapter  = adapterKey;
                        bestLatency  = latency;
                    }
                }
            }
            // Logs every adapter's label in one bundle, then the slowest adapter with its label as
            // a single parameter.
            AdEventTracker.logEventBundle(
                StringDecoder.decode("", ""),
                latencyBundle);
            String latencyLabel = getLatencyLabel(bestLatency);
            AdEventTracker.logEventSingleParam(
                StringDecoder.decode("", ""),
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

        /**
         * Package-private constructor, so callers obtain a Builder only through AdManager.init.
         */
        Builder() {}

        public Builder setCustomCache(long interval, long duration, TimeUnit unit) {
            // Replaces the shared retryLimiter for all users of AdManager.retryLimiter.
            retryLimiter = new TimedCache<>(interval, duration, unit);
            return this;
        }

        public Builder setPrimaryCache(long duration, TimeUnit unit) {
            // Replaces the store with a new instance, so adLoaderCache no longer shares
            // defaultCache.
            adLoaderCache = new CacheStore<>(duration, unit);
            return this;
        }

        public Builder setRewarded(boolean enabled) {
            rewarded = enabled;
            return this;
        }

        public Builder enableAutoLoad(boolean enabled) {
            autoLoad = enabled;
            return this;
        }

        public Builder setTertiaryAccount(String id, String secret) {
            tertiaryAccountId = id;
            tertiaryAccountSecret = secret;
            return this;
        }

        public Builder banner(String id, String secret) {
            primaryAccountId = id;
            primaryAccountSecret = secret;
            return this;
        }

        @Deprecated
        public Builder applyConfig(AdConfig config) {
            // A null config changes nothing. Source values override the current ones only when
            // they are non-empty.
            if (config == null) return this;
            AdSourceConfig src = config.source;
            if (src != null) {
                if (!TextUtils.isEmpty(src.accountId)) firstAccountId = src.accountId;
                if (!TextUtils.isEmpty(src.unitId)) interstitialUnitId = src.unitId;
            }
            List<AdInfo> adInfoList = config.adInfos;
            // A non-null list replaces the whole map's contents, while a null list keeps the
            // existing mapping. Each entry needs a non-null origin, and only entries with a
            // non-empty placement and a non-empty origin value are stored and pushed to
            // ResourceRepository.
            if (adInfoList != null) {
                if (networkMapping == null) {
                    networkMapping = new HashMap<>();
                } else {
                    networkMapping.clear();
                }
                for (AdInfo info : adInfoList) {
                    if (!TextUtils.isEmpty(info.placement) && !TextUtils.isEmpty(info.origin.value)) {
                        networkMapping.put(info.placement, info.origin.value);
                        ResourceRepository.getInstance(info.placement, info.origin.value)
                            .setAdUnitId(info.origin.value);
                    }
                }
            }
            return this;
        }

        public Builder addBlockedId(String id) {
            if (blockedIds == null) blockedIds = new ArrayList<>();
            // Duplicate ids are ignored.
            if (!blockedIds.contains(id)) blockedIds.add(id);
            return this;
        }

        /** Fills the secondary account slot first, then the tertiary one. */
        @Deprecated
        public Builder setLegacyAccount(String id, String secret) {
            // Fills the secondary pair while either of its values is null, then the tertiary pair.
            // For example, the first call sets secondary, the second sets tertiary, and a third
            // call changes nothing.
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

        public Builder addNative(String adPlacement, String adUnitId) {
            if (networkMapping == null) networkMapping = new HashMap<>();
            // The key is the unit id and the value is the placement, the reverse of applyConfig,
            // which maps placement to origin value.
            networkMapping.put(adUnitId, adPlacement);
            return this;
        }

        public Builder highInterstitial(String unitId, String mediationKey) {
            bannerUnitId  = unitId;
            bannerUnitSecret  = mediationKey;
            return this;
        }

        public Builder setSecondaryAccount(String id, String secret) {
            secondaryAccountId = id;
            secondaryAccountSecret = secret;
            return this;
        }

        public Builder enablePreload(boolean enabled) {
            prefetch = enabled;
            return this;
        }

        public Builder setTertiaryUnit(String id, String secret) {
            tertiaryUnitId = id;
            tertiaryUnitSecret = secret;
            return this;
        }

        public Builder setTimeout(long duration, TimeUnit unit) {
            // Replaces requestCache. setLoadExpirySeconds does the same in seconds.
            requestCache = new CacheStore<>(duration, unit);
            return this;
        }

        public Builder rewardInterstitial(String id, String secret) {
            splashUnitId = id;
            splashUnitSecret = secret;
            return this;
        }

        public Builder setInterstitialUnit(String unitId, String mediationKey) {
            interstitialUnitId = unitId;
            interstitialUnitSecret = mediationKey;
            return this;
        }

        public Builder setRewardUnit(String id, String secret) {
            rewardUnitId = id;
            rewardUnitSecret = secret;
            return this;
        }

        public Builder lowReward(String id, String secret) {
            nativeUnitId = id;
            nativeUnitSecret = secret;
            return this;
        }

        public Builder highReward(String id, String secret) {
            openUnitId = id;
            openUnitSecret = secret;
            return this;
        }

        public Builder highRewardInterstitial(String id, String secret) {
            appOpenId = id;
            appOpenSecret = secret;
            return this;
        }

        /**
         * Call this after all setters, because initialize reads autoLoad and prefetch at this
         * moment.
         */
        public void start() { initialize(); }

        public Builder appOpen(String id, String secret) {
            adUnitId = id;
            mediationKey = secret;
            return this;
        }

        public Builder lowInterstitial(String id, String secret) {
            configKeyOne = id;
            configKeyTwo = secret;
            return this;
        }

        public Builder setPrimaryKey(String key) {
            primaryKey = key;
            return this;
        }

        public Builder setSecondaryKey(String key) {
            secondaryKey = key;
            return this;
        }

        public Builder setSecondaryCache(long duration, TimeUnit unit) {
            showCache = new CacheStore<>(duration, unit);
            return this;
        }

        public Builder setInterval(long duration, TimeUnit unit, boolean persist) {
            // Replaces showCache with a new store, passing persist to the CacheStore constructor.
            showCache = new CacheStore<>(duration, unit, persist);
            return this;
        }

        public Builder setSecondaryCacheWithRetry(
            long duration, TimeUnit unit,
            boolean persist, int jitterMax,
            int maxRetries, int backoffFactor) {
            // Passes the retry and backoff settings directly to the CacheStore constructor,
            // replacing any earlier showCache.
            showCache = new CacheStore<>(
                duration, unit, persist, jitterMax, maxRetries, backoffFactor);
            return this;
        }

        public Builder setVip(boolean enabled) {
            // Writes debugEnabled, which isAdFree, shouldHideAds and isDebugEnabled all return.
            debugEnabled = enabled;
            return this;
        }

        public Builder setSplashAllowed(boolean allowed) {
            // Only writes splashEnabled; isSplashUnitEnabled does not read this flag.
            splashEnabled = allowed;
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
