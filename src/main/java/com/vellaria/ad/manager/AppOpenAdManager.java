/*
 * Keeps at most one app open ad: requestAd starts a portrait load through the Mobile Ads SDK, the
 * load callback stores the ad and attaches the full-screen callback and paid-event listener, and
 * showAd displays it for a placement. The loading and loaded flags and the appOpenAd field are
 * state shared by every callback, so only one load runs at a time and a new one starts only after
 * the previous ad has been cleared. Registered listeners are notified from the load and show
 * callbacks. A requestAd made before AdManager is initialized is parked in pendingLoad and
 * replayed when the first ConfigChangedEvent arrives from RxBus.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vellaria.ad.util.AdLog;

import java.util.concurrent.CopyOnWriteArrayList;

import com.vellaria.ad.manager.AdEventFactory.ConfigChangedEvent;
import io.reactivex.disposables.Disposable;
import rxbus.RxBus;
import rxutil.RxTransformers;

/**
 * Singleton that loads and shows app open ads.
 */
public final class AppOpenAdManager {
    private static final String LOG_TAG = StringDecoder.decode("", "");
    private static AppOpenAdManager INSTANCE = null;
    /**
     * Copy-on-write, so each notification loop walks a snapshot and a listener that removes itself
     * mid-callback does not break the loop.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> listeners;
    /**
     * Non-null from onAdLoaded until dismissal, show failure or load failure; isAvailable and
     * showAd look only at this field.
     */
    private AppOpenAd appOpenAd;
    /**
     * Set only in requestAd and subtracted in both load callbacks to give the load time in
     * milliseconds.
     */
    private long loadStartTime = 0L;

    /**
     * True from issuing a load until either load callback runs; it blocks a second concurrent
     * load.
     */
    private boolean loading = false;
    /**
     * True from onAdLoaded until the ad is shown, dismissed or fails to show; while set, no new
     * load starts.
     */
    private boolean loaded = false;
    /**
     * Set when requestAd runs before initialization and consumed once by onForegroundEvent.
     */
    private boolean pendingLoad = false;
    /**
     * Set by showAd so the paid, click, show and close events carry it; cleared after dismissal or
     * show failure.
     */
    private String placement = null;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;
    private Disposable subscription;

    /**
     * Same guarded load as requestAd but without recording loadStartTime or logging the request
     * event; its only caller is the pending-load replay.
     */
    private void loadAd() {
        if (!AdManager.isInitialized()) {
            return;
        }

        if (AdManager.debugEnabled) {
            return;
        }

        AdLog.logDebugWithTag(LOG_TAG,
                StringDecoder.decode("", "") +
                        loading +
                        StringDecoder.decode("", "") +
                        loaded +
                        StringDecoder.decode("", "") +
                        AdManager.adUnitId
        );

        // Load only when an ad unit is configured and nothing is loading or loaded; for example,
        // loading=true and loaded=false skips the request.
        if (!TextUtils.isEmpty(AdManager.adUnitId) && !loading && !loaded) {
            try {
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(AdManager.appContext, AdManager.adUnitId, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                // Set only after load returns, so if load throws, loading stays false and a later
                // call can retry.
                loading = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the instance lazily under the class lock; the inner null check stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static AppOpenAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AppOpenAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppOpenAdManager();
                }
            }
        }

        return INSTANCE;
    }

    private AppOpenAdManager() {
        setupCallbacks();
    }

    /**
     * Runs once from the constructor: builds the listener list and both SDK callbacks, then
     * subscribes for the pending-load replay.
     */
    private void setupCallbacks() {
        listeners = new CopyOnWriteArrayList<>();

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            // Sends each paid event to the tracker three ways; a failure in any call is caught so
            // the SDK listener never throws.
            private void reportPaidEvent(AppOpenAd ad, AdValue adValue) {
                try {
                    AdEventTracker.logPaidEvent(ad.getResponseInfo(), StringDecoder.decode("", ""), AdManager.mediationKey, AdManager.adUnitId, placement, adValue);
                    AdEventTracker.logPaidRevenue(adValue, ad.getResponseInfo().getMediationAdapterClassName());
                    AdEventTracker.accumulateRevenueValue(adValue, 0.0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                loading = false;
                loaded = true;
                try {
                    appOpenAd = ad;
                    AdLog.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad.getAdUnitId());
                    // Elapsed load time, e.g. a start at 1000 ms and a load at 1850 ms gives 850.
                    long loadCost = System.currentTimeMillis() - loadStartTime;
                    AdEventTracker.logAdError(ad.getResponseInfo(),
                            StringDecoder.decode("", ""),
                            AdManager.mediationKey,
                            AdManager.adUnitId,
                            loadCost);
                    // Attaching the full-screen callback here makes each show of this ad report
                    // back to the state handlers below.
                    ad.setFullScreenContentCallback(fullScreenCallback);
                    ad.setOnPaidEventListener((adValue) -> reportPaidEvent(ad, adValue));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A separate try block, so listeners are still notified when tracking above
                // throws.
                try {
                    if (listeners != null) {
                        for (InterstitialAdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onInterstitialAdLoaded();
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
                loading = false;
                loaded = false;
                // Clearing the ad and both flags lets the next requestAd pass its guard.
                appOpenAd = null;
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + loadAdError.getMessage());
                try {
                    long loadCost = System.currentTimeMillis() - loadStartTime;
                    AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""),
                            AdManager.mediationKey,
                            AdManager.adUnitId,
                            loadAdError.getCode(),
                            loadCost);

                    // Each non-null listener is told through onAdShown.
                    if (listeners != null) {
                        for (InterstitialAdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onAdShown();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

        fullScreenCallback = new FullScreenContentCallback() {

            // Goes through requestAd, so the usual initialization and duplicate-load guards apply.
            private void requestNext() {
                AppOpenAdManager.this.requestAd();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    // Reads appOpenAd, which is still set while the ad is on screen.
                    AdEventTracker.logAdLoaded(appOpenAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.mediationKey, AdManager.adUnitId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AdEventTracker.logAdClosed(appOpenAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.mediationKey, AdManager.adUnitId, placement);
                // State is reset before the delayed request so requestAd finds loaded false and
                // starts a fresh load.
                loaded = false;
                appOpenAd = null;
                placement = null;
                if (AdManager.splashEnabled) {
                    // When splashEnabled, a new load is posted 200 ms later on the looper of the
                    // calling thread.
                    new Handler().postDelayed(this::requestNext, 200);
                }

                try {
                    if (listeners != null) {
                        for (InterstitialAdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onAdClicked();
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
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                try {
                    AdEventTracker.logAdRequest(StringDecoder.decode("", ""), AdManager.mediationKey, AdManager.adUnitId, placement, adError.getCode());
                    // Clearing here lets the next requestAd start a new load.
                    placement = null;
                    loaded = false;
                    appOpenAd = null;
                    if (listeners != null) {
                        for (InterstitialAdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onAdShowFailed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Only loaded is cleared; appOpenAd stays set until dismissal, so isAvailable
                // still returns true while the ad is showing.
                loaded = false;
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                try {
                    AdEventTracker.logAdShown(appOpenAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.mediationKey, AdManager.adUnitId, placement);
                    if (listeners != null) {
                        for (InterstitialAdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onAdDismissed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // The null and disposed check keeps a second subscription from being made while one is
        // live.
        if (subscription == null || subscription.isDisposed()) {
            subscription = RxBus.events()
                    .ofType(ConfigChangedEvent.class)
                    .compose(RxTransformers.observeOnMain())
                    .subscribe(e -> onForegroundEvent(e));
        }
    }

    /**
     * Disposes its own subscription first, so only the first ConfigChangedEvent after construction
     * is handled.
     */
    private void onForegroundEvent(ConfigChangedEvent event) throws Exception {
        StringDecoder.decode("", "");

        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        // The flag is cleared before loading, so the parked request runs once.
        if (pendingLoad) {
            pendingLoad = false;
            // Run the load that was requested before initialization finished.
            loadAd();
        }
    }

    /**
     * Ignores null and uses identity, so the same instance is added once while two distinct but
     * equal listeners are both kept.
     */
    public void addListener(InterstitialAdCallback callback) {
        if (callback == null) {
            return;
        }
        for (InterstitialAdCallback cb : listeners) {
            if (cb == callback) {
                return;
            }
        }

        listeners.add(callback);
    }

    /**
     * Returns false whenever AdManager.debugEnabled is set, even if an ad is held.
     */
    public boolean isAvailable() {
        if (AdManager.debugEnabled) {
            return false;
        }

        boolean result = false;
        try {
            result = appOpenAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Entry point for loading: parks the request before initialization, does nothing in debug
     * mode, and otherwise starts a load if the guard allows.
     */
    public void requestAd() {
        if (!AdManager.isInitialized()) {
            pendingLoad = true;
            AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }

        if (AdManager.debugEnabled) {
            return;
        }

        AdLog.logDebugWithTag(LOG_TAG,
                StringDecoder.decode("", "") +
                        loading +
                        StringDecoder.decode("", "") +
                        loaded +
                        StringDecoder.decode("", "") +
                        AdManager.adUnitId
        );

        if (!TextUtils.isEmpty(AdManager.adUnitId) && !loading && !loaded) {
            try {
                // Recorded before load so both load callbacks can compute the elapsed time.
                loadStartTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(AdManager.appContext, AdManager.adUnitId, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                loading = true;

                AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.mediationKey, AdManager.adUnitId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses equals-based removal; removing a listener that was never added does nothing.
     */
    public void removeListener(InterstitialAdCallback callback) {
        if (listeners == null) {
            return;
        }

        listeners.remove(callback);
    }

    public boolean isAllowed() {
        return !AdManager.debugEnabled;
    }

    /**
     * Returns false for a null activity, in debug mode, or when no ad is held; otherwise shows the
     * ad and returns true without waiting for the show callbacks.
     */
    public boolean showAd(Activity activity, String placement) {
        if (activity == null) {
            return false;
        }

        if (!isAllowed()) {
            return false;
        }

        if (appOpenAd != null) {
            // Stored before show so the full-screen callbacks log this placement.
            this.placement = placement;
            appOpenAd.show(activity);
            // Calls markConsumed on the InterstitialAdManager3 singleton each time a show is
            // started here.
            InterstitialAdManager3.getInstance().markConsumed();
            AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.mediationKey, AdManager.adUnitId, this.placement);
            return true;
        } else {
            return false;
        }
    }
}
