/*
 * Keeps one Google Mobile Ads interstitial for the placement id held by AdManager: it loads it,
 * shows it and passes its life-cycle events to logging, AdEventTracker and registered listeners.
 * preloadAd (or, once, loadAd after a ConfigChangedEvent) starts a load, and loadCallback stores
 * the loaded ad and attaches fullScreenCallback and a paid-event listener. showAd then displays
 * it, and the full-screen callbacks clear the stored ad and flags so that another load can begin.
 * The loading, adReady, interstitialAd and placement fields are shared state, written by the
 * public methods and by the SDK callbacks.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.util.AdLog;

import java.util.concurrent.CopyOnWriteArrayList;

import rxbus.RxBus;
import com.vellaria.ad.manager.AdEventFactory.ConfigChangedEvent;
import io.reactivex.disposables.Disposable;
import rxutil.RxTransformers;

/**
 * Singleton with no public constructor; every caller shares the same ad, flags and listener list
 * through getInstance.
 */
public final class InterstitialAdManager2 {

    private static InterstitialAdManager2 instance;

    /**
     * True from a successful InterstitialAd.load call until either load callback runs, so a second
     * load request in that window returns early.
     */
    private boolean loading = false;    //防止重复加载
    /**
     * Set just before each load so both load callbacks can report elapsed milliseconds to
     * AdEventTracker.
     */
    private long loadStartTime = 0;
    /**
     * True from onAdLoaded until the ad is shown, fails to show, fails to load or reset runs;
     * while true, new loads are skipped.
     */
    private boolean adReady = false;

    /**
     * Set by preloadAd when AdManager is not initialized yet, and consumed by onConfigEvent, which
     * then runs loadAd once.
     */
    private boolean pendingShow = false;  //ad还没有初始化
    /**
     * Placement given to the current showAd call, read by the full-screen callbacks when logging
     * and cleared on dismissal.
     */
    private String placement = null;
    private long retryDelay = 200;

    /**
     * Copy-on-write list, so callbacks can iterate it while listeners are added or removed from
     * other code without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> listeners;
    /**
     * Non-null from onAdLoaded until the ad is dismissed, fails to show, fails to load or reset is
     * called; showAd and isAdLoaded both depend on it.
     */
    private InterstitialAd interstitialAd;  //插屏广告
    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;
    private Disposable disposable;
    /**
     * Stays -1 until the first paid event; after that it holds the value in currency units
     * multiplied by 1000.
     */
    private double lastRevenue = -1d;

    /**
     * Builds the callbacks and the config subscription once, at the moment the singleton is first
     * created.
     */
    private InterstitialAdManager2() {
        initialize();
    }

    /**
     * Lazy creation, with the null check repeated inside the class lock so two threads that race
     * past the first check still create only one instance.
     */
    public static InterstitialAdManager2 getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager2.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager2();
                }
            }
        }

        return instance;
    }

    private void initialize() {
        listeners = new CopyOnWriteArrayList<>();

        // Created once and reused by every load, so its fields refer to whichever ad is stored at
        // callback time.
        loadCallback = new InterstitialAdLoadCallback() {
            // Runs for each paid event of the stored ad; it logs the event, passes it to
            // timed-reward listeners and enables AdManager prefetch only when the derived revenue
            // is not positive.
            private void onPaidEvent(AdValue adValue) {
                try {
                    AdEventTracker.logPaidEvent(interstitialAd.getResponseInfo(),
                            StringDecoder.decrypt("", ""),
                            AdManager.adPlacementSecret,
                            AdManager.adPlacementId,
                            placement,
                            adValue);
                    AdEventTracker.logPaidRevenue(adValue, interstitialAd.getResponseInfo().getMediationAdapterClassName());
                    AdEventTracker.accumulateRevenueValue(adValue,
                            0.0);

                    reportPaidValue(adValue);

                    // Micros to units, then times 1000; for example, 2500 micros gives 0.0025 and
                    // then 2.5, so setPrefetchEnabled receives false.
                    lastRevenue = adValue.getValueMicros()/1000000d;
                    lastRevenue = lastRevenue * 1000;

                    AdManager.setPrefetchEnabled(lastRevenue <= 0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                // Flags are updated before the try block, so they stay correct even if the logging
                // or wiring below throws.
                loading = false;
                adReady = true;
                try {
                    interstitialAd = ad;
                    AdLog.logErrorWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + interstitialAd.getAdUnitId());
                    long elapsedTimeMillis = System.currentTimeMillis() - loadStartTime;
                    AdEventTracker.logAdError(interstitialAd.getResponseInfo(),
                            StringDecoder.decrypt("", ""),
                            AdManager.adPlacementSecret,
                            AdManager.adPlacementId,
                            elapsedTimeMillis);

                    // The full-screen and paid-event callbacks are attached to each newly loaded
                    // ad, because each loaded InterstitialAd is a separate object.
                    interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    interstitialAd.setOnPaidEventListener(adValue -> onPaidEvent(adValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Each listener loop sits inside a single try, so an exception thrown by one
                    // listener stops the loop and the later listeners are not called for that
                    // event.
                    if (listeners != null) {
                        for (InterstitialAdCallback ad1 : listeners
                        ) {
                            if (ad1 != null) {
                                ad1.onInterstitialAdLoaded();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clears the stored ad and both flags, so the next preloadAd or loadAd call is
                // allowed to start a fresh load.
                loading = false;
                adReady = false;
                interstitialAd = null;
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + loadAdError.getMessage());
                try {
                    long elapsedTimeMillis = System.currentTimeMillis() - loadStartTime;
                    AdEventTracker.logAdLoadEvent(
                            StringDecoder.decrypt("", ""),
                            AdManager.adPlacementSecret,
                            AdManager.adPlacementId,
                            loadAdError.getCode(),
                            elapsedTimeMillis);

                    // On load failure each listener is notified through onAdShown.
                    if (listeners != null) {
                        for (InterstitialAdCallback ad :
                                listeners) {
                            if (ad != null) {
                                ad.onAdShown();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // 配置如何处理插屏广告
        fullScreenCallback = new FullScreenContentCallback() {
            // Fired by the SDK on a click; it calls AdEventTracker.logAdLoaded with the current
            // placement, wrapped in a try.
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                super.onAdClicked();
                try {
                    AdEventTracker.logAdLoaded(interstitialAd.getResponseInfo(),
                            StringDecoder.decrypt("", ""),
                            AdManager.adPlacementSecret,
                            AdManager.adPlacementId,
                            placement);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // On dismissal it logs the close with the placement before clearing it, then notifies
            // each listener through onAdClicked.
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                super.onAdDismissedFullScreenContent();
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
                AdEventTracker.logAdClosed(interstitialAd.getResponseInfo(),
                        StringDecoder.decrypt("", ""),
                        AdManager.adPlacementSecret,
                        AdManager.adPlacementId,
                        placement);
                // Clearing both fields makes isAdLoaded return false and lets the next preload
                // load a new ad.
                adReady = false;
                interstitialAd = null;
                placement = null;

                try {
                    if (listeners != null) {
                        for (InterstitialAdCallback ad :
                                listeners) {
                            if (ad != null) {
                                ad.onAdClicked();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a show failure it drops the ad and logs through AdEventTracker.logAdClick with
            // the placement appended; no listener is called.
            @Override
            public void onAdFailedToShowFullScreenContent(@androidx.annotation.NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
                adReady = false;
                interstitialAd = null;

                AdEventTracker.logAdClick(
                        StringDecoder.decrypt("", "") + placement,
                        StringDecoder.decrypt("", ""));
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                super.onAdImpression();
            }

            // On display it clears adReady but keeps interstitialAd until dismissal, so isAdLoaded
            // still returns true while the ad is on screen; each listener is then notified through
            // onAdDismissed.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                super.onAdShowedFullScreenContent();
                adReady = false;
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
                try {
                    AdEventTracker.logAdShown(interstitialAd.getResponseInfo(),
                            StringDecoder.decrypt("", ""),
                            AdManager.adPlacementSecret,
                            AdManager.adPlacementId,
                            placement);

                    if (listeners != null) {
                        for (InterstitialAdCallback ad :
                                listeners) {
                            if (ad != null) {
                                ad.onAdDismissed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Subscribes once to ConfigChangedEvent on the RxBus, with threading supplied by
        // RxTransformers.applySchedulers.
        if (disposable == null
                || disposable.isDisposed()) {
            disposable = RxBus.getInstance().toObservable(ConfigChangedEvent.class)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(configChangedEvent -> onConfigEvent(configChangedEvent));
        }
    }

    // Runs the load that was requested before initialization finished.
    private void onConfigEvent(ConfigChangedEvent event) throws Exception {
        StringDecoder.decrypt("", "");
        StringDecoder.decrypt("", "");
        // Disposing at the first event means this handler runs at most once for the instance,
        // because initialize is not called again.
        if (disposable != null
                && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // pendingShow is cleared before loadAd so a load request is not repeated, even though
        // loadAd itself may still return early.
        if (pendingShow) {
            pendingShow = false;
            loadAd();
        }
    }

    /**
     * Same guarded load as preloadAd, except that when AdManager is not initialized it returns
     * without setting pendingShow.
     */
    private void loadAd() {
        if (!AdManager.isInitialized()) {
            return;
        }

        if (AdManager.debugEnabled) {
            return;
        }

        AdLog.logDebugWithTag(StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", "")
                        + loading
                        + StringDecoder.decrypt("", "")
                        + adReady
                        + StringDecoder.decrypt("", "")
                        + AdManager.adPlacementId);

        // An empty placement id, a load already in progress or an ad not yet shown each make this
        // a no-op.
        if (TextUtils.isEmpty(AdManager.adPlacementId)
                || loading
                || adReady) {
            return;
        }

        try {
            loadStartTime = System.currentTimeMillis();

            // 创建一个新的广告请求
            AdRequest adRequest = new AdRequest.Builder().build();

            // 加载广告

            InterstitialAd.load(
                    AdManager.appContext,
                    AdManager.adPlacementId,
                    adRequest,
                    loadCallback);

            // Set only after load returns without throwing; if it throws, loading stays false and
            // a later call can retry.
            loading = true;

            AdEventTracker.logSimpleEvent(
                    StringDecoder.decrypt("", ""),
                    AdManager.adPlacementSecret,
                    AdManager.adPlacementId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only listeners that are also TimedRewardListener receive the raw micros value through
     * onCountdownTick.
     */
    private void reportPaidValue(AdValue adValue) {
        try {
            if (listeners != null) {
                for (InterstitialAdCallback ad : listeners
                ) {
                    if (ad instanceof TimedRewardListener) {
                        ((TimedRewardListener) ad).onCountdownTick(adValue.getValueMicros());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告
     */
    public boolean showAd(Activity activity, String placement) {
        if (activity == null) {
            return false;
        }

        // canShowAds is false only in debug mode, so this check does not look at whether an ad is
        // loaded.
        if (!this.canShowAds()) {
            return false;
        }

        AdLog.logDebugWithTag(StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", "")
                        + placement
                        + StringDecoder.decrypt("", ""));

        // Returns true once show has been called on a stored ad; whether the ad actually appears
        // is reported later through fullScreenCallback.
        if (interstitialAd != null) {
            // Stored before show so that the showed, click and dismiss callbacks log this
            // placement.
            this.placement = placement;

            interstitialAd.show(activity);
            // Called right after show, whether or not the ad is later displayed.
            InterstitialAdManager3.getInstance().markConsumed();

            AdLog.logDebugWithTag(StringDecoder.decrypt("", ""),
                    StringDecoder.decrypt("", "")
                            + placement
                            + StringDecoder.decrypt("", ""));
            AdEventTracker.logPlaceholder(
                    StringDecoder.decrypt("", ""),
                    AdManager.adPlacementSecret,
                    AdManager.adPlacementId,
                    placement);
            return true;
        }

        return false;
    }

    /**
     * Duplicates are detected by reference, so the same object is never added twice while equal
     * but distinct objects can be.
     */
    public void addListener(InterstitialAdCallback callback) {
        if (callback == null) {
            return;
        }

        for (InterstitialAdCallback ad :
                listeners) {
            if (ad == callback) {
                return;
            }
        }

        listeners.add(callback);
    }

    /**
     * Reports only whether an ad object is stored, and is always false in debug mode.
     */
    public boolean isAdLoaded() {
        if (AdManager.debugEnabled) {
            return false;
        }

        try {
            if (interstitialAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Clears the ad and both flags but leaves placement, pendingShow and the listeners unchanged;
     * a load callback that arrives later can still set them again.
     */
    public void reset() {
        interstitialAd = null;
        loading = false;
        adReady = false;
    }

    public void clearListeners() {
        if (listeners == null) {
            return;
        }

        listeners.clear();
    }

    /**
     * Removal goes through the list's equals-based remove, while addListener compares by
     * reference.
     */
    public void removeListener(InterstitialAdCallback callback) {
        if (listeners == null) {
            return;
        }

        listeners.remove(callback);
    }

    /**
     * Entry point for loading: before AdManager is initialized it only records pendingShow, which
     * onConfigEvent turns into one loadAd call.
     */
    public void preloadAd() {
        if (!AdManager.isInitialized()) {
            pendingShow = true;
            AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
            return;
        }

        if (AdManager.debugEnabled) {
            return;
        }

        AdLog.logDebugWithTag(StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", "")
                        + loading
                        + StringDecoder.decrypt("", "")
                        + adReady
                        + StringDecoder.decrypt("", "")
                        + AdManager.adPlacementId);

        // Same guards as loadAd: an empty id, a load in progress or an unshown ready ad stops the
        // request.
        if (TextUtils.isEmpty(AdManager.adPlacementId)
                || loading
                || adReady) {
            return;
        }

        try {
            loadStartTime = System.currentTimeMillis();

            // 创建一个新的广告请求
            AdRequest adRequest = new AdRequest.Builder().build();

            // 加载广告
            InterstitialAd.load(
                    AdManager.appContext,
                    AdManager.adPlacementId,
                    adRequest,
                    loadCallback);

            // Marked after the request is issued, since the load result comes back through
            // loadCallback.
            loading = true;

            AdEventTracker.logSimpleEvent(
                    StringDecoder.decrypt("", ""),
                    AdManager.adPlacementSecret,
                    AdManager.adPlacementId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRetryDelay(long delayMillis) {
        retryDelay = delayMillis;
    }

    /**
     * Returns false only when AdManager.debugEnabled is set; every other state allows showing.
     */
    public boolean canShowAds() {
        if (AdManager.debugEnabled) {
            return false;
        }

        return true;
    }

}
