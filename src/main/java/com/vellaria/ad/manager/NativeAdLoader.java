/*
 * Keeps one native ad for an ad slot using the Google Mobile Ads SDK. loadAd builds a new AdLoader
 * for each request, and the listener callbacks store the returned NativeAd, record its expiry in
 * the TimedCache under cacheKey, and post state events through RxBus after a 100 ms delay on the
 * main looper. The flags loading, loadEnabled, impressed and allowReload decide whether a request
 * is sent: a held ad is kept until its cache entry goes stale or, with reloads allowed, it has
 * been shown. refreshAd, resumeLoading and suspendLoading are the entry points that lead to
 * loadAd, while destroy and releaseAd destroy the held ad.
 */
package com.vellaria.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vellaria.ad.model.AdInfo;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.SystemUtils;
import com.vellaria.ad.util.TimedCache;
import com.vellaria.ad.view.NativeViewMulti;

/**
 * Loads and caches a single native ad for one ad slot.
 */

public final class NativeAdLoader {

    /**
     * Passed into every event and tracker call; together with adUnitId it produces cacheKey in the
     * constructor.
     */
    private String slotId;
    /**
     * Holds an expiry per cacheKey; whether that entry is stale decides if the held ad gets
     * replaced.
     */
    @NonNull
    private TimedCache<String> cache;
    /**
     * When true, a successful load turns loadEnabled back on, so events flow again after
     * suspendLoading.
     */
    private boolean refreshOnLoad;
    private String placement;

    @NativeViewMulti.ModelType
    private Integer layoutType;

    private String logTag = StringDecoder.decode("", "");


    private AdLoader adLoader = null;
    private NativeAd nativeAd = null;

    /**
     * Set true once a request is sent, and cleared on load, on failure, on an exception in loadAd,
     * and in updateAdUnit; non-forced loadAd calls return while it is set.
     */
    private boolean loading = false;
    /**
     * Gates postEventDelayed: while false, every delayed event is dropped, but requests are still
     * sent.
     */
    private boolean loadEnabled = true;

    /**
     * Epoch millis at the time of the request; callbacks subtract it from the current time to
     * report load duration.
     */
    private long loadStartTime = 0;

    /**
     * Bound to the main looper, so delayed events are dispatched on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    private NativeAd.OnNativeAdLoadedListener adLoadedListener;
    private AdListener adListener;

    private String adUnitId;

    /**
     * unique key of the ads for content management
     */
    private String cacheKey;

    /**
     * Cleared on each successful load and set on impression; with allowReload on, an impressed ad
     * is replaced by the next non-forced load.
     */
    private boolean impressed = true;
    private boolean allowReload = true;

    /**
     * cacheKey is computed once here, and the listeners built by initListeners capture this
     * instance.
     */
    public NativeAdLoader(String slotId, String adUnitId, @NonNull TimedCache<String> cache, @NativeViewMulti.ModelType Integer layout) {
        this.slotId = slotId;
        this.cache = cache;
        this.layoutType = layout;
        this.adUnitId = adUnitId;
        this.cacheKey = AdSlotManager.getInstance().resolveAdKey(this.slotId, this.adUnitId);
        initListeners();
    }



    private static void dispatchEvent(Object event) {
        rxbus.RxBus.getDefault().post(event);
    }

    /**
     * Returns false in debug mode or when no network is available; the public entry points check
     * it, but loadAd itself re-checks only debug mode.
     */
    private boolean canLoadAds() {
        if (AdManager.isDebugEnabled()) {
            return false;
        }
        if (!SystemUtils.isNetworkAvailable(AdManager.appContext)) {
            return false;
        }
        return true;
    }

    private void initListeners() {
        adLoadedListener = new NativeAd.OnNativeAdLoadedListener() {

            // Sends revenue to the tracker as a paid event, as paid revenue with the mediation
            // adapter class, and as an accumulated value; any exception is caught so tracking
            // cannot break ad handling.
            private void handlePaidEvent(NativeAd nativeAd, AdValue adValue) {
                try {
                    AdEventTracker.logPaidEvent(
                            NativeAdLoader.this.nativeAd.getResponseInfo(),
                            StringDecoder.decode("", ""),
                            slotId, adUnitId, placement, adValue);
                    AdEventTracker.logPaidRevenue(adValue,
                            nativeAd.getResponseInfo() == null ? StringDecoder.decode("", "") : nativeAd.getResponseInfo().getMediationAdapterClassName());
                    AdEventTracker.accumulateRevenueValue(adValue, 0.0);
                    String iconUrl = null;
                    if (NativeAdLoader.this.nativeAd.getIcon() != null && NativeAdLoader.this.nativeAd.getIcon().getUri() != null) {
                        iconUrl = NativeAdLoader.this.nativeAd.getIcon().getUri().toString();
                    }
                    String headline = NativeAdLoader.this.nativeAd.getHeadline();
                    String body = NativeAdLoader.this.nativeAd.getBody();
                    // getValueMicros is in millionths of the currency unit, so 380000 is 0.38
                    // units; for example, 400000 logs the extra event with icon, headline and
                    // body, while 379999 does not.
                    if (adValue.getValueMicros() >= 380000L) {
                        AdEventTracker.logEventPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")), new Pair<>(StringDecoder.decode("", ""), iconUrl), new Pair<>(StringDecoder.decode("", ""), headline), new Pair<>(StringDecoder.decode("", ""), body));
                    }
                    if (AdManager.isPrefetchReady()) {
                        AdEventTracker.logEventPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")), new Pair<>(StringDecoder.decode("", ""), iconUrl), new Pair<>(StringDecoder.decode("", ""), headline), new Pair<>(StringDecoder.decode("", ""), body));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // Cleared first, so a later non-forced loadAd is not blocked even if the tracking
                // below throws.
                loading = false;
                NativeAdLoader.this.nativeAd = nativeAd;

                try {
                    long now = System.currentTimeMillis();
                    AdEventTracker.logAdError(NativeAdLoader.this.nativeAd.getResponseInfo(),
                            StringDecoder.decode("", ""), slotId, adUnitId, now - loadStartTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The lambda passes the callback's own ad instance to handlePaidEvent.
                NativeAdLoader.this.nativeAd.setOnPaidEventListener(adValue -> handlePaidEvent(nativeAd, adValue));

                // The expiry is floored at 300000 ms: a cache expiring after 60000 ms still gives
                // this ad 300000 ms, while one of 600000 ms keeps 600000 ms.
                long realExpireTIme = Math.max(getCacheTtl(), 300_000L);

                cache.putWithExpiry(cacheKey, realExpireTIme);

                if (refreshOnLoad) {
                    loadEnabled = true;
                }


                // A fresh ad counts as not shown, so loadAd and refreshAd keep it until it is
                // impressed or stale.
                impressed = false;

                // State code 2 follows a successful load; like every delayed event, it is dropped
                // while loadEnabled is false.
                postEventDelayed(AdEventFactory.AdStateEvent.create(slotId, adUnitId, 2));
            }
        };

        adListener = new AdListener() {

            @Override
            public void onAdClicked() {
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + placement);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                postEventDelayed(AdEventFactory.AdClosedEvent.create(slotId));
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + placement);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing loading lets the next non-forced request go through after a failure.
                loading = false;
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + slotId + " " + loadAdError.getMessage());
                postEventDelayed(AdEventFactory.AdStateEvent.create(slotId, adUnitId, 4));

                try {
                    long now = System.currentTimeMillis();
                    AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), slotId, adUnitId, loadAdError.getCode(), now - loadStartTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                // Marking the ad as shown makes it replaceable on the next non-forced load when
                // allowReload is on.
                impressed = true;
                cache.put(cacheKey);
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + placement);

                try {
                    AdEventTracker.logAdShown(
                            NativeAdLoader.this.nativeAd.getResponseInfo(),
                            StringDecoder.decode("", ""),
                            slotId, adUnitId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded() {

                AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + placement);
            }

            @Override
            public void onAdOpened() {
                try {
                    AdEventTracker.logAdLoaded(
                            NativeAdLoader.this.nativeAd.getResponseInfo(),
                            StringDecoder.decode("", ""),
                            slotId, adUnitId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Once opened, the held reference is dropped, event delivery is re-enabled, and a
                // forced load below requests a replacement at once.
                NativeAdLoader.this.nativeAd = null;

                AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + placement);

                loadEnabled = true;

                postEventDelayed(AdEventFactory.AdOpenedEvent.create(slotId));

                loadAd(true);
            }
        };
    }

    /**
     * loadEnabled is checked when the event is posted, not when it runs 100 ms later.
     */
    public void postEventDelayed(Object event) {
        if (!loadEnabled) return;
        handler.postDelayed(() -> dispatchEvent(event), 100);
    }

    /**
     * Posts at once and ignores loadEnabled, unlike postEventDelayed.
     */
    public void postEvent(Object event) {
        rxbus.RxBus.getDefault().post(event);
    }


    /**
     * Turns off event delivery and then forces a request, so an ad is fetched without posting
     * state events; if canLoadAds fails, no flag changes.
     */
    public void suspendLoading() {
        if (!canLoadAds()) return;
        AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + placement + StringDecoder.decode("", ""));
        loadEnabled = false;
        loadAd(true);
    }

    /**
     * replenish becomes forceLoad: with false, loadAd returns while a request is in flight or the
     * held ad is still usable.
     */
    public void suspendLoading(boolean replenish) {
        if (!canLoadAds()) return;
        AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + placement + StringDecoder.decode("", "") + replenish);
        loadEnabled = false;
        loadAd(replenish);
    }


    /**
     * Checks in order: SDK initialized, not in debug mode, ad unit present; then, unless forced,
     * it skips while loading and keeps a usable held ad. A new AdLoader with the current listeners
     * is built for each request, and video starts muted.
     */
    protected void loadAd(boolean forceLoad) {
        AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + forceLoad + StringDecoder.decode("", "") + loading + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + this.adUnitId);
        try {
            if (!AdManager.isInitialized()) {
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + slotId + " " + this.adUnitId);
                return;
            }


            if (AdManager.isDebugEnabled()) return;
            if (TextUtils.isEmpty(adUnitId)) return;

            if (!forceLoad && loading) return;


            // With an ad held, state code 1 is posted before deciding whether to keep it.
            if (!forceLoad && this.nativeAd != null) {
                postEventDelayed(new AdEventFactory.AdStateEvent(slotId, adUnitId, 1));
                // Example: a held ad with a fresh cache entry and impressed false makes the call
                // return; after onAdImpression with allowReload true, it reloads.
                if (cache.isStale(cacheKey) || (allowReload && impressed)) {
                    // stale or already shown: load a fresh ad
                } else {
                    // the current ad is still usable
                    return;
                }
            }

            loadStartTime = System.currentTimeMillis();

            adLoader = new AdLoader.Builder(AdSlotManager.getInstance().getContext(), adUnitId)
                    .forNativeAd(adLoadedListener)
                    .withAdListener(adListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                    .build();

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            adLoader.loadAd(adRequestBuilder.build());

            // Set only after loadAd returns without throwing; the catch block resets it.
            loading = true;

            AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), slotId, adUnitId);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Re-enables event delivery and forces a request, unless canLoadAds fails.
     */
    public void resumeLoading() {
        if (!canLoadAds()) return;
        loadEnabled = true;
        loadAd(true);
    }


    public void setAllowReload(boolean allowReload) {
        this.allowReload = allowReload;
    }

    /**
     * cacheKey stays the same, so staleness is then checked in the new cache under the same key.
     */
    public void setCache(TimedCache<String> cache) {
        this.cache = cache;
    }

    public void setLayoutType(@NativeViewMulti.ModelType int layoutType) {
        this.layoutType = layoutType;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setRefreshOnLoad(boolean refreshOnLoad) {
        this.refreshOnLoad = refreshOnLoad;
    }

    public boolean isCached() {
        AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + cacheKey);
        // Same result as hasCachedAd, with a debug log added.
        return !cache.isStale(cacheKey);
    }


    /**
     * Does nothing for null input or an unchanged ad unit; otherwise it destroys the held ad,
     * clears loading and rebuilds the listeners for the new unit.
     */
    public void updateAdUnit(AdInfo adInfo) {
        if (adInfo == null || adInfo.origin == null) return;

        if (ObjectsCompat.equals(this.adUnitId, adInfo.origin.value)) return;

        this.adUnitId = adInfo.origin.value;

        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }

        this.loading = false;

        initListeners();
    }

    /**
     * Acts only when the argument is the very instance held (reference equality); removing the
     * cache entry makes isCached and hasCachedAd return false.
     */
    public void releaseAd(Object ad) {
        try {
            if (ad instanceof NativeAd && ad == nativeAd) {
                cache.remove(cacheKey);
                ((NativeAd) ad).destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two try blocks are independent, so a failure destroying the ad still lets the slot
     * manager remove cacheKey.
     */
    public void destroy() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (cacheKey != null) {
                AdSlotManager.getInstance().removeAd(cacheKey);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    public void refresh() {
        refreshAd(true, true);
    }


    /**
     * loadEnabled is set before the early return, so event delivery resumes even offline. With
     * refreshIfStale false, nothing is requested.
     */
    public void refreshAd(boolean requestIfNoCached, boolean refreshIfStale) {
        loadEnabled = true;  // re-enable event delivery before any early return

        if (!canLoadAds()) return;

        if (refreshIfStale) {
            if (TextUtils.isEmpty(adUnitId)
                    || this.nativeAd == null) {
                // nothing loaded yet: load
            } else {
                postEventDelayed(new AdEventFactory.AdStateEvent(slotId, adUnitId, 1));
                // Replaces the held ad only when its entry is stale, or when requestIfNoCached,
                // allowReload and impressed all hold; loadAd(false) then applies its own checks
                // again.
                if (cache.isStale(cacheKey) || (requestIfNoCached && allowReload && impressed)) {
                    // replace the current ad
                } else {
                    // the current ad is still usable, keep it
                    AdLog.logDebugWithTag(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", "") + cacheKey);
                    return;
                }
            }

            loadAd(false);
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Delegates to the cache's expiry; onNativeAdLoaded floors this value at 300000 ms.
     */
    public final long getCacheTtl() {
        return cache.getExpireMillis();
    }

    public TimedCache<String> getCache() {
        return cache;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Reflects only the cache entry, so it can be true while no NativeAd is held, for example
     * after onAdOpened clears it.
     */
    public boolean hasCachedAd() {
        return !cache.isStale(cacheKey);
    }

    public boolean isImpressed() {
        return impressed;
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }
}
