/*
 * Keeps one shared registry of NativeAdLoader objects, keyed by strings from resolveAdKey.
 * createOrUpdateAd builds each loader lazily and, on later calls, overwrites its layout type and
 * merges or assigns its retry cache. loadAd, displayAd and updateAdState all pass model type 2
 * through createOrUpdateAd, then refresh or suspend the loader. If AdManager is not yet
 * initialized, they set pendingReload. The first ConfigChangedEvent from the RxBus consumes that
 * flag and runs stopAllAds over every loader.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringDecoder;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.TimedCache;
import com.vellaria.ad.view.NativeViewMulti;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public final class AdSlotManager {

    //单例
    private static AdSlotManager instance;
    /**
     * Created in the constructor and disposed by the first event handled, so later config events
     * reach this manager only if subscribeToEvents runs again.
     */
    private Disposable eventSubscription;

    /* rate limiter */
    private TimedCache<String> rateLimiter;
    /**
     * Returned by getContext in preference to the application context.
     */
    private Activity currentActivity;

    private String logTag = StringDecoder.decode("", "");

    /**
     * Maps a slot id to 1 (active) or 0 (inactive); read and written only inside synchronized
     * methods.
     */
    private HashMap<Integer, Integer> slotCounters = new HashMap<>();
    /**
     * Set when an ad call arrives before AdManager is initialized; cleared by the first
     * config-change event.
     */
    private boolean pendingReload = false;

    private AdSlotManager() {
        subscribeToEvents();
    }

    /**
     * The first call constructs the manager, which also subscribes it to config-change events.
     */
    public static AdSlotManager getInstance() {
        if (instance == null) {
            synchronized (AdSlotManager.class) {
                if (instance == null) {
                    instance = new AdSlotManager();
                }
            }
        }
        return instance;
    }

    /* rx */
    private void subscribeToEvents() {
        // The guard keeps at most one live subscription; applySchedulers decides the threads on
        // which onEventReceived runs.
        if (eventSubscription == null || eventSubscription.isDisposed()) {
            eventSubscription = rxbus.RxBus.getDefault().toObservable(AdEventFactory.ConfigChangedEvent.class).compose(rxutil.RxTransformers.applySchedulers()).subscribe(event -> onEventReceived(event));
        }
    }

    /**
     * Handles only the first event: it disposes the subscription, and if a load was requested
     * before initialization, it clears the flag and calls stopAllAds.
     */
    private void onEventReceived(AdEventFactory.ConfigChangedEvent configChanged) throws Exception {
        AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }
        if (pendingReload) {
            pendingReload = false;
            stopAllAds();
        }
    }

    /* ad instances */
    private Map<String, NativeAdLoader> adInstances = new HashMap<>(); //广告实例库

    /**
     * Uses the key exactly as given, with no resolution; returns null when nothing is stored under
     * it.
     */
    public NativeAdLoader getAdInstance(String cacheKey) {
        return adInstances.get(cacheKey);
    }

    public NativeAdLoader getAdInstanceByKey(String cacheKey, String adUnitId) {
        String targetKey = resolveAdKey(cacheKey, adUnitId);
        return adInstances.get(targetKey);
    }

    //广告是否创建了实例
    public boolean hasAdInstance(String adUnitId, String cacheKey) {
        String targetKey = resolveAdKey(adUnitId, cacheKey);
        NativeAdLoader instance = adInstances.get(targetKey);
        return instance != null;
    }

    // 加载广告
    public void loadAd(String adUnitId, String cacheKey) {
        if (!AdManager.isInitialized()) {
            // AdManager未初始化时，标记有一个待处理的加载请求
            pendingReload = true;
        }
        // An existing loader also has its layout type overwritten with 2, whatever it was created
        // with.
        NativeAdLoader instance = createOrUpdateAd(adUnitId, cacheKey, null, 2);
        instance.refresh();
    }

    // 解析广告键
    public String resolveAdKey(String cacheKey, String adUnitId) {
        // Returns cacheKey when non-empty; otherwise returns the decimal string of
        // ObjectsCompat.hash(adUnitId). Repeated calls with an empty first argument and the same
        // second argument always map to one shared entry.
        return TextUtils.isEmpty(cacheKey) ? String.valueOf(ObjectsCompat.hash(adUnitId)) : cacheKey;
    }

    /**
     * Uses model type 0 and the caller's cache, which a new loader takes as is and an existing one
     * merges.
     */
    public NativeAdLoader getOrCreateAd(String adUnitId,String cacheKey, TimedCache<String> cache) {
        return createOrUpdateAd(adUnitId, cacheKey, cache, 0);
    }

    public NativeAdLoader createOrUpdateAd(String adUnitId,String cacheKey,
                                           TimedCache<String> cache,
                                           @NativeViewMulti.ModelType Integer adModelType) {
        // Key is adUnitId when non-empty, otherwise the hash of cacheKey.
        String targetKey = resolveAdKey(adUnitId, cacheKey);

        //check null
        if (adInstances.get(targetKey) == null) {
            //create
            synchronized (NativeAdLoader.class) {
                // Re-checked under the NativeAdLoader class lock before creating; a freshly
                // created loader returns here and skips the update steps below.
                if (adInstances.get(targetKey) == null) {
                    // Without a caller cache, each new loader gets its own
                    // AdManager.retryLimiter.clone().
                    TimedCache<String> newCache = cache == null ? AdManager.retryLimiter.clone() : cache;
                    NativeAdLoader newAdInstance = new NativeAdLoader(adUnitId, cacheKey, newCache, adModelType);
                    adInstances.put(targetKey, newAdInstance);
                    return newAdInstance;
                }
            }
        }

        //update layout type and cache
        NativeAdLoader instance = adInstances.get(targetKey);
        instance.setLayoutType(adModelType);
        // 更新缓存（如果有新的缓存配置）
        if (instance.getCache() != null && cache != null) {
            instance.setCache(instance.getCache().setConfigFrom(cache));
        } else if (instance.getCache() == null) {
            instance.setCache(cache == null ? AdManager.retryLimiter.clone() : cache);
        }
        return instance;
    }

    public NativeAdLoader getOrCreateAdWithoutListener(String adUnitId, String cacheKey, String uuidKey) {

        // Passes no cache, so a new loader gets a retryLimiter clone and an existing one keeps its
        // cache.
        return createOrUpdateAd(adUnitId, cacheKey, null, 0);
    }

    public Context getContext() {
        return currentActivity == null ? AdManager.appContext : currentActivity;
    }

    public synchronized boolean hasShowingAds() {
        int adShowingCount = 0;
        for (Integer v : slotCounters.values()) {
            adShowingCount += v;
        }
        // Values are only 0 or 1, so this is true when at least one slot was last set active.
        return adShowingCount > 0;
    }

    /* 广告状态 */
    public void displayAd(String adUnitId, String cacheKey) {
        if (!AdManager.isInitialized()) {
            pendingReload = true;
        }
        NativeAdLoader instance = createOrUpdateAd(adUnitId,cacheKey, null, 2);
        instance.suspendLoading();
    }

    public void updateAdState(String adUnitId, String cacheKey, boolean shouldSuspend) {
        if (!AdManager.isInitialized()) {
            pendingReload = true;
        }
        NativeAdLoader instance = createOrUpdateAd(adUnitId, cacheKey, null, 2);
        instance.suspendLoading(shouldSuspend);
    }

    /**
     * Returns early before initialization or when debugEnabled is set. An exception from any
     * loader ends the loop early and is only printed.
     */
    private void stopAllAds() {
        if (!AdManager.isInitialized()) {
            return;
        }
        if (AdManager.debugEnabled) return;
        AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
        try {
            for (Map.Entry<String, NativeAdLoader> entry : adInstances.entrySet()) {
                NativeAdLoader inst = entry.getValue();
                inst.suspendLoading(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAd(String cacheKey) {
        // Removes by the raw key, so callers must pass the same resolved key the loader was stored
        // under.
        adInstances.remove(cacheKey);
    }

    public void setRateLimit(long duration, long rate, TimeUnit timeUnit) {
        rateLimiter = new TimedCache<>(duration, rate, timeUnit);
    }

    public void setActivity(Activity activity) {
        if (currentActivity == activity) {
            return;
        }
        this.currentActivity = activity;
    }

    /**
     * Stores rather than increments, so activating a slot twice still counts once and one
     * deactivation clears it.
     */
    public synchronized void setSlotActive(int slot, boolean active) {
        if (active) {
            slotCounters.put(slot, 1);
        } else {
            slotCounters.put(slot, 0);
        }
    }
}
