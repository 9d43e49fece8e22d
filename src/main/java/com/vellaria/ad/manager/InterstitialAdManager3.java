/*
 * Manages one AdMob interstitial at a time: it loads an ad, keeps it until it is shown, reports
 * each lifecycle step to AdEventTracker, and fans load and show events out to registered
 * listeners. reload() picks the primary unit (AdManager.configKeyOne) or, after a first load
 * failure, the backup unit (AdManager.interstitialUnitId), and the shared useBackup flag decides
 * which unit identifiers every later log call reports. The load callback stores the ad and
 * attaches the show callback, and the show callback clears the ad on dismiss and schedules the
 * next reload. Whether showing is allowed is tracked through a single key in AdManager.showCache,
 * written by blockFor, markConsumed and forceShow and read by isAvailable and isReady. A reload
 * requested before AdManager is initialized is deferred until the first ConfigChangedEvent arrives
 * on RxBus.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.PamGroupHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import com.vellaria.ad.manager.AdEventFactory.ConfigChangedEvent;
import io.reactivex.disposables.Disposable;
import rxbus.RxBus;
import rxutil.RxTransformers;

/**
 * Process-wide singleton; the constructor is private, so getInstance() is the only way to obtain
 * it, and constructing it wires the callbacks and the config-event subscription.
 */
public final class InterstitialAdManager3 {

    /**
     * Single key this manager uses in AdManager.showCache; blockFor, unblock, markConsumed,
     * forceShow, isAvailable and isReady all read or write this one entry.
     */
    private static final String cacheKey = StringDecoder.decode("", "");

    /**
     * Currently loaded ad, or null; it stays set after showing until dismissal so that the show,
     * click and close callbacks can still read its response info.
     */
    private InterstitialAd interstitialAd;

    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback showCallback;
    /**
     * Copy-on-write list, so listeners may be added or removed while a callback is iterating it
     * without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> listeners;

    /**
     * Together with isLoaded this guards reload() and requestAd() against a second request while
     * one is in flight or an ad is already held.
     */
    private boolean isLoading = false;
    private boolean isLoaded = false;

    private static InterstitialAdManager3 instance = null;

    private Disposable eventSubscription;

    /**
     * Set when reload() is called before AdManager is initialized; handleEvent consumes it to
     * issue the deferred request.
     */
    private boolean pendingLoad = false;
    /**
     * Placement passed to the last showAd or forceShow call, reported by the show, click, close
     * and paid-event logs and cleared on dismissal.
     */
    private String placement = null;

    private InterstitialAdManager3() {
        setupCallbacks();
    }

    /**
     * Timestamp of the last load request, used by both load callbacks to compute load duration in
     * milliseconds.
     */
    private long requestTimeMillis = 0;

    /**
     * Deferred-load variant of reload(), called only from handleEvent; unlike reload() it always
     * loads the primary unit and ignores useBackup.
     */
    private void requestAd() {
        if (!AdManager.isInitialized()) {
            return;
        }

        // In debug mode no ad is ever requested.
        if (AdManager.debugEnabled) {
            return;
        }

        AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isLoading + StringDecoder.decode("", "") + isLoaded + StringDecoder.decode("", "") + AdManager.configKeyOne);

        if (TextUtils.isEmpty(AdManager.configKeyOne)) {
            return;
        }

        if (isLoading || isLoaded) {
            return;
        }

        try {
            requestTimeMillis = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();

            // The group bundle is built from the last recorded revenue and adType; when it is
            // non-null the request is rebuilt with it attached as AdMob network extras, otherwise
            // the plain request is used.
            Bundle extras = PamGroupHelper.buildGroupBundle(revenue, adType);
            if (extras != null) {
                request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }

            InterstitialAd.load(AdManager.appContext, AdManager.configKeyOne, request, loadCallback);

            // Set only after load() returns without throwing, so a failed call leaves the manager
            // free to retry.
            isLoading = true;
            AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.configKeyTwo, AdManager.configKeyOne);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the single instance under a class lock, checking null again inside the lock
     * so two racing callers cannot both construct it.
     */
    public static InterstitialAdManager3 getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager3.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager3();
                }
            }
        }
        return instance;
    }


    /**
     * Revenue derived from the last paid event, starting at -1 before any has arrived; it feeds
     * the group bundle of the next request.
     */
    private double revenue = -1;

    /**
     * Builds the listener list, the load callback and the show callback once, and subscribes to
     * ConfigChangedEvent unless a live subscription already exists.
     */
    private void setupCallbacks() {
        listeners = new CopyOnWriteArrayList<>();

        loadCallback = new InterstitialAdLoadCallback() {

            // Invoked through a Handler after the first failure, by which time useBackup is true,
            // so reload() targets the backup unit.
            private void retry() {
                InterstitialAdManager3.this.reload();
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);


                // Flags flip before the try block so that a failure while logging cannot leave the
                // manager stuck in the loading state.
                isLoading = false;
                isLoaded = true;

                try {
                    InterstitialAdManager3.this.interstitialAd = interstitialAd;

                    AdLog.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + InterstitialAdManager3.this.interstitialAd.getAdUnitId());

                    long loadTime = System.currentTimeMillis() - requestTimeMillis;

                    // useBackup still reflects the unit that was requested, so the load is logged
                    // against either the primary or the backup identifiers.
                    if (!useBackup) {
                        AdEventTracker.logAdError(InterstitialAdManager3.this.interstitialAd.getResponseInfo(),
                                StringDecoder.decode("", ""), AdManager.configKeyTwo,
                                AdManager.configKeyOne, loadTime);
                    } else {
                        AdEventTracker.logAdError(InterstitialAdManager3.this.interstitialAd.getResponseInfo(),
                                StringDecoder.decode("", ""), AdManager.interstitialUnitSecret,
                                AdManager.interstitialUnitId, loadTime);
                    }

                    // Attaching showCallback here is what connects the stored ad to the show,
                    // dismiss and click handling below.
                    InterstitialAdManager3.this.interstitialAd.setFullScreenContentCallback(showCallback);

                    // Each paid event on this ad is routed to recordPaidEvent for revenue
                    // reporting.
                    InterstitialAdManager3.this.interstitialAd.setOnPaidEventListener(value -> recordPaidEvent(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (listeners != null) {
                        for (InterstitialAdCallback listener : listeners) {
                            if (listener != null) {
                                // Listeners are told about a successful load only after the ad is
                                // stored, so one calling showAd from here finds interstitialAd
                                // set.
                                listener.onInterstitialAdLoaded();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isLoading = false;
                isLoaded = false;
                // Clearing the ad makes isReady and hasAd return false until a later load
                // succeeds.
                InterstitialAdManager3.this.interstitialAd = null;

                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + loadAdError.getCode() + StringDecoder.decode("", "") + loadAdError.getMessage() + StringDecoder.decode("", "") + loadAdError.getCause());

                try {
                    long loadTime = System.currentTimeMillis() - requestTimeMillis;
                    if (!useBackup) {
                        AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""),
                                AdManager.configKeyTwo, AdManager.configKeyOne, loadAdError.getCode(), loadTime);
                    } else {
                        AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""),
                                AdManager.interstitialUnitSecret, AdManager.interstitialUnitId, loadAdError.getCode(), loadTime);
                    }

                    if (listeners != null) {
                        for (InterstitialAdCallback listener : listeners) {
                            if (listener != null) {
                                // On load failure each listener's onAdShown is invoked.
                                listener.onAdShown();
                            }
                        }

                    }

                    // First failure retries once with the backup unit
                    if (!useBackup) {
                        useBackup = true;
                        // After a primary failure the backup is tried once after 500 ms; after a
                        // backup failure useBackup is reset and nothing is retried here, so the
                        // next load waits for a dismissal or an outside reload() call. new
                        // Handler() binds to the calling thread's Looper.
                        new Handler().postDelayed(this::retry, 500);
                    } else {
                        useBackup = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Logs the paid event against the active unit, reports revenue with the mediation
            // adapter name, and converts the value to a per-thousand figure for later requests.
            private void recordPaidEvent(AdValue adValue) {
                try {
                    if (!useBackup) {
                        AdEventTracker.logPaidEvent(InterstitialAdManager3.this.interstitialAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.configKeyTwo, AdManager.configKeyOne, placement, adValue);
                    } else {
                        AdEventTracker.logPaidEvent(InterstitialAdManager3.this.interstitialAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.interstitialUnitSecret, AdManager.interstitialUnitId, placement, adValue);
                    }

                    //收益上报
                    AdEventTracker.logPaidRevenue(adValue, InterstitialAdManager3.this.interstitialAd.getResponseInfo().getMediationAdapterClassName());

                    AdEventTracker.accumulateRevenueValue(adValue, 0);

                    // Example: 2500 micros gives 2500 / 1,000,000 = 0.0025, and multiplied by 1000
                    // revenue becomes 2.5.
                    double ecpm = adValue.getValueMicros() / 1000000.0;

                    revenue = ecpm;
                    revenue = 1000 * revenue;

                    // Prefetch is enabled only while revenue is zero or negative, so any positive
                    // paid value turns it off.
                    AdManager.setPrefetchEnabled(revenue <= 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        showCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                // Logged before interstitialAd is cleared a few lines down, since the log reads
                // its response info.
                if (!useBackup) {
                    AdEventTracker.logAdClosed(InterstitialAdManager3.this.interstitialAd.getResponseInfo(),
                            StringDecoder.decode("", ""), AdManager.configKeyTwo, AdManager.configKeyOne,
                            placement);
                } else {
                    AdEventTracker.logAdClosed(InterstitialAdManager3.this.interstitialAd.getResponseInfo(),
                            StringDecoder.decode("", ""), AdManager.interstitialUnitSecret,
                            AdManager.interstitialUnitId, placement);
                }

                // Dismissal ends the cycle: the next load goes back to the primary unit and starts
                // with no placement.
                useBackup = false;
                isLoaded = false;
                InterstitialAdManager3.this.interstitialAd = null;

                placement = null;

                // The next load runs retryDelayMillis later, 200 ms unless setRetryDelay changed
                // it.
                new Handler().postDelayed(this::reloadAfterDismiss, retryDelayMillis);

                try {
                    if (listeners != null) {
                        for (InterstitialAdCallback listener : listeners) {
                            if (listener != null) {
                                // On dismissal each listener's onAdClicked is invoked.
                                listener.onAdClicked();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void reloadAfterDismiss() {
                InterstitialAdManager3.this.reload();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();

                // Only isLoaded is cleared here; the ad object stays until dismissal, and with
                // both flags false a reload() call made while the ad is on screen is no longer
                // blocked.
                isLoaded = false;
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + "");


                try {
                    if (!useBackup) {
                        AdEventTracker.logAdShown(InterstitialAdManager3.this.interstitialAd.getResponseInfo(),
                                StringDecoder.decode("", ""), AdManager.configKeyTwo, AdManager.configKeyOne,
                                placement);
                    } else {
                        AdEventTracker.logAdShown(InterstitialAdManager3.this.interstitialAd.getResponseInfo(),
                                StringDecoder.decode("", ""),
                                AdManager.interstitialUnitSecret, AdManager.interstitialUnitId, placement);
                    }

                    if (listeners != null) {
                        for (InterstitialAdCallback listener : listeners) {
                            if (listener != null) {
                                // Once the ad is shown each listener's onAdDismissed is invoked.
                                listener.onAdDismissed();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + "");

                isLoaded = false;
                InterstitialAdManager3.this.interstitialAd = null;

                // A failed show writes the cache key with a 10,000 ms duration through blockFor;
                // no reload is scheduled on this path.
                blockFor(10 * 1000);

                AdEventTracker.logAdClick(StringDecoder.decode("", "") + placement, StringDecoder.decode("", "") + "");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                try {
                    if (!useBackup) {
                        // Clicks are logged against whichever unit useBackup indicates, with the
                        // current placement.
                        AdEventTracker.logAdLoaded(InterstitialAdManager3.this.interstitialAd.getResponseInfo(),
                                StringDecoder.decode("", ""), AdManager.configKeyTwo, AdManager.configKeyOne,
                                placement);
                    } else {
                        AdEventTracker.logAdLoaded(InterstitialAdManager3.this.interstitialAd.getResponseInfo(),
                                StringDecoder.decode("", ""), AdManager.interstitialUnitSecret,
                                AdManager.interstitialUnitId, placement);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The subscription exists only to trigger a deferred load; handleEvent disposes it after
        // the first event.
        if (eventSubscription == null || eventSubscription.isDisposed()) {
            eventSubscription = RxBus.getDefault()
                    .toObservable(ConfigChangedEvent.class)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(configChangedEvent -> handleEvent(configChangedEvent));
        }
    }

    /**
     * Runs on the first ConfigChangedEvent: it disposes the subscription so later events are
     * ignored, then issues the deferred load if reload() had been called before initialization.
     */
    private void handleEvent(ConfigChangedEvent e) throws Exception {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }

        if (pendingLoad) {
            pendingLoad = false;
            requestAd();
        }
    }

    /**
     * Delay in milliseconds between dismissal and the next reload; changed by setRetryDelay.
     */
    private long retryDelayMillis = 200L;
    /**
     * True from a primary load failure until a dismissal or a backup failure; it chooses both the
     * unit to load and the identifiers every log call reports.
     */
    private boolean useBackup = false;
    /**
     * Passed with revenue to PamGroupHelper.buildGroupBundle; it starts at 2 and is changed by
     * setAdType.
     */
    @PamGroupHelper.MapType
    private int adType = 2;

    /**
     * Stores this manager's cache key with the given duration; it does nothing when AdManager has
     * no showCache.
     */
    public void blockFor(long durationMillis) {
        if (AdManager.showCache == null) {
            return;
        }
        AdManager.showCache.put(cacheKey, durationMillis);
    }

    public void unblock() {
        if (AdManager.showCache == null) {
            return;
        }
        AdManager.showCache.remove(cacheKey);
    }

    public void clearListeners() {
        if (listeners == null) {
            return;
        }
        listeners.clear();
    }

    public void removeListener(InterstitialAdCallback listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Public load entry point: defers the request if AdManager is not initialized, skips it in
     * debug mode, and otherwise loads the primary or backup unit per useBackup, but only when idle
     * and holding no ad.
     */
    public void reload() {
        if (!AdManager.isInitialized()) {

            pendingLoad = true;

            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + "");
            return;
        }

        if (AdManager.debugEnabled) {
            return;
        }

        // A backup retry with no backup unit configured is dropped, and useBackup is reset so the
        // next load uses the primary unit.
        if (useBackup && TextUtils.isEmpty(AdManager.interstitialUnitId)) {
            useBackup = false;
            return;
        }

        AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isLoading + StringDecoder.decode("", "") + isLoaded + StringDecoder.decode("", "") + (useBackup ? AdManager.interstitialUnitId : AdManager.configKeyOne));

        // The primary unit must be configured even when the backup is being loaded; with it empty
        // no load happens at all.
        if (TextUtils.isEmpty(AdManager.configKeyOne)) {
            return;
        }

        if (isLoading || isLoaded) {
            return;
        }

        try {
            requestTimeMillis = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();

            Bundle extras = PamGroupHelper.buildGroupBundle(revenue, adType);
            if (extras != null) {
                request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }


            if (!useBackup) {
                InterstitialAd.load(AdManager.appContext, AdManager.configKeyOne, request, loadCallback);

                AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.configKeyTwo,
                        AdManager.configKeyOne);
            } else {
                InterstitialAd.load(AdManager.appContext, AdManager.interstitialUnitId, request, loadCallback);

                AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.interstitialUnitSecret,
                        AdManager.interstitialUnitId);
            }

            // isLoading is set after either branch so overlapping reload() calls, such as the
            // failure retry and the post-dismissal reload, result in a single request.
            isLoading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRetryDelay(long delayMillis) {
        this.retryDelayMillis = delayMillis;
    }

    public void setAdType(@PamGroupHelper.MapType int type) {
        this.adType = type;
    }

    public void warmUp(Activity activity) {
        //Do nothing.
    }


    /**
     * Without a showCache showing is always allowed; otherwise it depends on the cache holding
     * this manager's key.
     */
    public boolean isAvailable() {
        //debug情况下,广告不显示
        if (AdManager.debugEnabled) return false;

        if (AdManager.showCache == null) {
            return true;
        }
        return AdManager.showCache.contains(cacheKey);
    }

    public boolean isAdsEnabled() {
        return !AdManager.debugEnabled;
    }

    /**
     * Shows the held ad if there is one; unlike forceShow it does not consult isAvailable.
     * Placement is stored before show() so the show callbacks report it, and true means show() was
     * called, not that the ad appeared.
     */
    public boolean showAd(Activity activity, String placement) {
        if (activity == null) return false;

        if (!isAdsEnabled()) {
            return false;
        }

        AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + placement + StringDecoder.decode("", ""));

        if (interstitialAd != null) {
            this.placement = placement;
            interstitialAd.show(activity);

            // Adds the cache key after showing, the same entry forceShow adds directly.
            markConsumed();

            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + placement + StringDecoder.decode("", ""));

            if (!useBackup) {
                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.configKeyTwo, AdManager.configKeyOne, this.placement);
            } else {
                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.interstitialUnitSecret, AdManager.interstitialUnitId, this.placement);
            }

            return true;
        }
        return false;
    }

    /**
     * Like showAd but returns nothing and also does nothing unless isAvailable allows it.
     */
    public void forceShow(Activity activity, String placement) {
        if (activity == null) return;

        if (!isAvailable()) {
            return;
        }

        AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + placement + StringDecoder.decode("", ""));

        if (interstitialAd != null) {
            this.placement = placement;
            interstitialAd.show(activity);


            if (AdManager.showCache != null) {
                AdManager.showCache.add(cacheKey);
            }

            if (!useBackup) {
                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.configKeyTwo, AdManager.configKeyOne, this.placement);
            } else {
                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.interstitialUnitSecret, AdManager.interstitialUnitId, this.placement);
            }

            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + placement + StringDecoder.decode("", ""));
        }
    }

    /**
     * Null listeners are ignored and duplicates are detected by reference, so adding the same
     * object twice registers it once.
     */
    public void addListener(InterstitialAdCallback listener) {
        if (listener == null) {
            return;
        }

        for (InterstitialAdCallback l : listeners) {
            if (l == listener) {
                return;
            }
        }

        listeners.add(listener);
    }

    /**
     * Ready means not in debug mode, the cache key present whenever a showCache exists, and an ad
     * held.
     */
    public boolean isReady() {
        //debug情况下,广告不显示
        if (AdManager.debugEnabled) {
            return false;
        }

        if (AdManager.showCache != null && !AdManager.showCache.contains(cacheKey)) {
            return false;
        }

        try {
            return interstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Like isReady but ignores showCache and checks only debug mode and whether an ad is held.
     */
    public boolean hasAd() {
        //debug情况下,广告不显示
        if (AdManager.debugEnabled) {
            return false;
        }

        try {
            return interstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Drops the held ad and both flags so the next reload() can request again; useBackup and
     * placement are left unchanged.
     */
    public void reset() {
        interstitialAd = null;
        isLoading = false;
        isLoaded = false;
    }

    /**
     * Reports the size of the shared showCache, 0 when there is none.
     */
    public int getCacheCount() {
        return AdManager.showCache == null ? 0 : AdManager.showCache.size();
    }


    public boolean isCacheBlocked() {
        return AdManager.showCache == null ? false : AdManager.showCache.isBlocked();
    }

    /**
     * Adds the cache key to showCache, the same write showAd performs after each show.
     */
    public void markConsumed() {
        if (AdManager.showCache == null) {
            return;
        }

        AdManager.showCache.add(cacheKey);
    }
}
