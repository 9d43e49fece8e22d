/*
 * Keeps one app-wide interstitial ad. It loads the ad through the Google Mobile Ads SDK, shows it
 * on request, reports each lifecycle step to AdEventTracker and passes events to registered
 * InterstitialAdCallback listeners. The loading and adReady flags gate new requests. usingFallback
 * decides which unit id and secret the loads in loadAdOfType, showAd and the SDK callbacks use,
 * and currentPlacement carries the placement from showAd into later callbacks. A failed primary
 * load switches to the reward unit and retries once after 500 ms, and a dismissal schedules a
 * reload after reloadDelay. A load requested before AdManager is initialized waits in pendingLoad
 * until a ConfigChangedEvent arrives.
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

import rxbus.RxBus;
import com.vellaria.ad.manager.AdEventFactory.ConfigChangedEvent;
import io.reactivex.disposables.Disposable;
import rxutil.RxTransformers;

/**
 * Interstitial Ad Manager - Handles loading and display of interstitial ads
 */
public final class InterstitialAdManager {

    /**
     * Created lazily by getInstance and shared by all callers, so every field below is
     * process-wide state.
     */
    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;
    /**
     * True from a successful InterstitialAd.load call until either load callback runs; while true,
     * loadAdOfType and loadAdIfEligible return without requesting.
     */
    private boolean loading = false;
    /**
     * Wall-clock milliseconds taken just before a request; both load callbacks subtract it from
     * the current time to report load duration.
     */
    private long loadStartTime = 0;
    /**
     * Set on load success and cleared on show, show failure, dismissal or reset; while true, no
     * new request is made.
     */
    private boolean adReady = false;
    /**
     * Set when a load is asked for before AdManager is initialized; onReadyEvent consumes it once.
     */
    private boolean pendingLoad = false;
    /**
     * Placement from the latest showAd call, used by click, show, close and paid tracking; only
     * dismissal clears it.
     */
    private String currentPlacement = null;
    /**
     * Copy-on-write, so callbacks can iterate while listeners are added or removed without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> listeners;
    private Disposable subscription;
    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;
    /**
     * Milliseconds between a dismissal and the follow-up load; setReloadDelay changes it for later
     * dismissals only.
     */
    private long reloadDelay = 200;
    /**
     * Last paid value scaled per thousand, -1 until the first paid event; createExtrasBundle feeds
     * it into scope 1 requests.
     */
    private double revenue = -1;

    /**
     * Private constructor for singleton pattern
     */
    private InterstitialAdManager() {
        // Builds the listener list and both SDK callbacks before getInstance returns, so
        // addListener and the load calls can rely on them.
        initialize();
    }

    /**
     * Gets the singleton instance
     *
     * @return InterstitialAdManager instance
     */
    public static InterstitialAdManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // racing threads from each building one.
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates extras bundle for ad request
     *
     * @param scope The current scope
     * @return Bundle with extras, or null for other scopes
     */
    private Bundle createExtrasBundle(@PamGroupHelper.ScopeValue int scope) {
        // Scope 1 builds a bundle from the current revenue and the constant 3; any other scope
        // gives null, so the request carries no network extras.
        return scope == 1
                ? PamGroupHelper.buildGroupBundle(revenue, 3)
                : null;
    }

    /**
     * Initializes interstitial ad loading and event handlers
     */
    private void initialize() {
        listeners = new CopyOnWriteArrayList<>();

        // One load callback is reused for every request; it reads usingFallback when it fires, so
        // the flag must still match the unit that was requested.
        loadCallback = new InterstitialAdLoadCallback() {
            // Retries go through loadFallbackAd, so the retry uses scope 1 extras and the unit
            // usingFallback now selects.
            private void retryLoad() {
                loadFallbackAd();
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                // Flags change before the try block, so a logging or tracking exception cannot
                // leave loading stuck at true.
                loading = false;
                adReady = true;
                try {
                    interstitialAd = ad;
                    AdLog.logErrorWithTag(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + interstitialAd.getAdUnitId()
                    );
                    long now = System.currentTimeMillis();
                    long loadDuration = now - loadStartTime;

                    // The banner pair is used for primary loads, the reward pair for fallback
                    // loads.
                    if (!usingFallback) {
                        AdEventTracker.logAdError(interstitialAd.getResponseInfo(),
                                StringDecoder.decode("", ""), AdManager.bannerUnitSecret, AdManager.bannerUnitId,
                                loadDuration);
                    } else {
                        AdEventTracker.logAdError(interstitialAd.getResponseInfo(),
                                StringDecoder.decode("", ""), AdManager.rewardUnitSecret, AdManager.rewardUnitId,
                                loadDuration);
                    }
                    // Without this callback, show, dismissal and click events would not be tracked
                    // and no reload would follow a dismissal.
                    interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    // 设置广告的收益事件监听器
                    interstitialAd.setOnPaidEventListener(adValue -> {
                        try {
                            if (!usingFallback) {
                                AdEventTracker.logPaidEvent(interstitialAd.getResponseInfo(), StringDecoder.decode("", ""),
                                        AdManager.bannerUnitSecret, AdManager.bannerUnitId, currentPlacement, adValue);
                            } else {
                                AdEventTracker.logPaidEvent(interstitialAd.getResponseInfo(), StringDecoder.decode("", ""),
                                        AdManager.rewardUnitSecret, AdManager.rewardUnitId, currentPlacement, adValue);
                            }

                            AdEventTracker.logPaidRevenue(adValue, interstitialAd.getResponseInfo().getMediationAdapterClassName());
                            AdEventTracker.accumulateRevenueValue(adValue, 0.0);
                            notifyRevenue(adValue);
                            // Micros to currency, then per thousand: 2500 micros gives 0.0025,
                            // then 2.5.
                            double adValueMicros = adValue.getValueMicros();
                            revenue = adValueMicros / 1000000.0;
                            revenue = revenue * 1000;
                            // Prefetch is enabled only when the scaled value is zero or less; 0
                            // micros enables it, while 2500 micros (2.5) disables it.
                            AdManager.setPrefetchEnabled(revenue <= 0);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // notify listeners
                try {
                    // Listeners are notified in a separate try, so a failure while attaching
                    // callbacks does not keep them from hearing about the load.
                    if (listeners != null) {
                        for (InterstitialAdCallback c : listeners) {
                            if (c != null) c.onInterstitialAdLoaded();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing all three lets the retry below, or any later call, start a fresh
                // request.
                loading = false;
                adReady = false;
                interstitialAd = null;
                AdLog.logDebugWithTag(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + loadAdError.getMessage()
                );
                try {
                    long now = System.currentTimeMillis();
                    long loadDuration = now - loadStartTime;

                    if (!usingFallback) {
                        AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), AdManager.bannerUnitSecret,
                                AdManager.bannerUnitId, loadAdError.getCode(), loadDuration);
                    } else {
                        AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), AdManager.rewardUnitSecret,
                                AdManager.rewardUnitId, loadAdError.getCode(), loadDuration);
                    }

                    if (null != listeners) {
                        for (InterstitialAdCallback interstitialAdCallback : listeners) {
                            if (null != interstitialAdCallback) {
                                interstitialAdCallback.onAdShown();
                            }
                        }
                    }

                    // A primary failure turns on fallback and posts one retry after 500 ms on the
                    // current thread's looper; a fallback failure switches back to primary and
                    // stops, so each chain retries at most once.
                    if (!usingFallback) {
                        usingFallback = true;
                        new Handler().postDelayed(this::retryLoad, 500);
                    } else {
                        usingFallback = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Attached to each loaded ad in onAdLoaded, so its callbacks read the same shared
        // interstitialAd, usingFallback and currentPlacement fields.
        fullScreenCallback = new FullScreenContentCallback() {
            private void retryLoad() {
                loadFallbackAd();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    if (!usingFallback) {
                        AdEventTracker.logAdLoaded(interstitialAd.getResponseInfo(), StringDecoder.decode("", ""),
                                AdManager.bannerUnitSecret, AdManager.bannerUnitId, currentPlacement);
                    } else {
                        AdEventTracker.logAdLoaded(interstitialAd.getResponseInfo(), StringDecoder.decode("", ""),
                                AdManager.rewardUnitSecret, AdManager.rewardUnitId, currentPlacement);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                AdLog.logDebugWithTag(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                );

                // interstitialAd is still set here because it is cleared only after this tracking
                // call.
                if (!usingFallback) {
                    AdEventTracker.logAdClosed(interstitialAd.getResponseInfo(), StringDecoder.decode("", ""),
                            AdManager.bannerUnitSecret, AdManager.bannerUnitId, currentPlacement);
                } else {
                    AdEventTracker.logAdClosed(interstitialAd.getResponseInfo(), StringDecoder.decode("", ""),
                            AdManager.rewardUnitSecret, AdManager.rewardUnitId, currentPlacement);
                }

                // State is cleared before the reload is posted so loadAdOfType is not blocked by
                // adReady. Because usingFallback is now false, the reload requests bannerUnitId,
                // but with scope 1 extras, since retryLoad calls loadFallbackAd.
                usingFallback = false;
                adReady = false;
                interstitialAd = null;
                currentPlacement = null;

                // reload after delay
                new Handler().postDelayed(this::retryLoad, reloadDelay);

                // notify listeners
                try {
                    if (null != listeners) {
                        for (InterstitialAdCallback interstitialAdCallback : listeners) {
                            if (null != interstitialAdCallback) {
                                interstitialAdCallback.onAdClicked();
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

                AdLog.logDebugWithTag(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                );

                // Drops the ad but schedules no reload and keeps currentPlacement, so a new load
                // happens only on the next explicit call.
                adReady = false;
                interstitialAd = null;
                // Passes 10000 ms to InterstitialAdManager3's blockFor.
                InterstitialAdManager3.getInstance().blockFor(10000L);
                AdEventTracker.logAdClick(
                        StringDecoder.decode("", "") + currentPlacement,
                        StringDecoder.decode("", ""));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();

                // Only adReady is cleared at display; interstitialAd stays set until dismissal so
                // later tracking can read its response info.
                adReady = false;

                AdLog.logDebugWithTag(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                );

                try {
                    if (!usingFallback) {
                        AdEventTracker.logAdShown(interstitialAd.getResponseInfo(), StringDecoder.decode("", ""),
                                AdManager.bannerUnitSecret, AdManager.bannerUnitId, currentPlacement);
                    } else {
                        AdEventTracker.logAdShown(interstitialAd.getResponseInfo(), StringDecoder.decode("", ""),
                                AdManager.rewardUnitSecret, AdManager.rewardUnitId, currentPlacement);
                    }

                    if (null != listeners) {
                        for (InterstitialAdCallback interstitialAdCallback : listeners) {
                            if (null != interstitialAdCallback) {
                                interstitialAdCallback.onAdDismissed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Subscribe to the event so a load requested before initialization can run afterwards
        if (subscription == null || subscription.isDisposed()) {
            // Events are delivered on the threads set by applySchedulers; onReadyEvent disposes
            // this subscription after the first event.
            subscription = RxBus.getDefault().toObservable(ConfigChangedEvent.class).compose(RxTransformers.applySchedulers()).subscribe(readyEvent -> onReadyEvent(readyEvent));
        }
    }


    /**
     * Handle config change event
     *
     * @param event The received event
     * @throws Exception if handling fails
     */
    private void onReadyEvent(ConfigChangedEvent event) throws Exception {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // One-shot: disposing here means later config events no longer trigger loads.
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();

        // Loads only when an earlier request was deferred; otherwise the event just ends the
        // subscription.
        if (pendingLoad) {
            pendingLoad = false;
            loadAdIfEligible();
        }
    }

    /**
     * Load the primary ad unit if the config is initialized and debug mode is off
     */
    private void loadAdIfEligible() {
        // Unlike loadAdOfType, this path ignores usingFallback and always requests bannerUnitId
        // with scope 0, so no extras are sent.
        if (!AdManager.isInitialized()) return;
        if (AdManager.debugEnabled) return;

        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + loading + StringDecoder.decode("", "") + adReady +
                        StringDecoder.decode("", "") + AdManager.bannerUnitId);

        // If still loading or already have an ad loaded, skip creating new request
        if (TextUtils.isEmpty(AdManager.bannerUnitId) || this.loading || this.adReady) return;

        try {
            loadStartTime = System.currentTimeMillis();

            AdRequest request = new AdRequest.Builder().build();
            Bundle extras = createExtrasBundle(0);
            if (extras != null) {
                request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }

            String adId = AdManager.bannerUnitId;

            // loading is set only after load returns, so if the call throws, the flag stays false
            // and a later call can try again.
            InterstitialAd.load(AdManager.appContext, adId, request, loadCallback);
            this.loading = true;
            AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""),
                    AdManager.bannerUnitSecret, AdManager.bannerUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only listeners that are TimedRewardListener receive the raw value in micros through
     * onCountdownTick; all others are skipped.
     */
    private void notifyRevenue(AdValue adValue) {
        try {
            if (null != listeners) {
                for (InterstitialAdCallback interstitialAdCallback : listeners) {
                    if (null != interstitialAdCallback) {
                        if (interstitialAdCallback instanceof TimedRewardListener) {
                            ((TimedRewardListener) interstitialAdCallback).onCountdownTick(adValue.getValueMicros());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load an ad without extras
     */
    public void loadPrimaryAd() {
        // Scope 0 sends no extras; the unit id still comes from usingFallback.
        loadAdOfType(0);
    }

    /**
     * Load an ad with the group extras bundle
     */
    public void loadFallbackAd() {
        // Scope 1 attaches the bundle built from the last revenue; the load and dismissal retries
        // both arrive here.
        loadAdOfType(1);
    }

    /**
     * Read by every callback when it fires, not captured per request; the load failure path and
     * dismissal set and reset it.
     */
    private boolean usingFallback = false;

    /**
     * Load ad for specified scope
     *
     * @param scope The ad scope
     */
    public void loadAdOfType(@PamGroupHelper.ScopeValue int scope) {
        // Defers rather than drops the request, so the ConfigChangedEvent handler can run it
        // later.
        if (!AdManager.isInitialized()) {
            pendingLoad = true;
            AdLog.logDebugWithTag(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("",
                            "")
            );
            return;
        }
        if (AdManager.debugEnabled) return; // skip loading when debug/test mode

        // A fallback with no reward unit configured is abandoned and the flag reset, so the next
        // call goes back to the primary unit.
        if (usingFallback && TextUtils.isEmpty(AdManager.rewardUnitId)) {
            usingFallback = false;
            return;
        }

        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + loading + StringDecoder.decode("", "") + adReady +
                        StringDecoder.decode("", "") + (!usingFallback ? AdManager.bannerUnitId : AdManager.rewardUnitId));

        // If still loading or already have an ad loaded, skip creating new request
        if (TextUtils.isEmpty(AdManager.bannerUnitId) || this.loading || this.adReady) return;

        // Execution reaches here only with a non-empty bannerUnitId, no request in flight and no
        // ready ad, even when the reward unit is about to be requested.
        try {
            loadStartTime = System.currentTimeMillis();

            AdRequest request = new AdRequest.Builder().build();
            Bundle extras = createExtrasBundle(scope);
            if (extras != null) {
                request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }

            // Uses the unit chosen by usingFallback; the tracking event logs the same unit pair.
            if (!usingFallback) {
                InterstitialAd.load(AdManager.appContext, AdManager.bannerUnitId, request, loadCallback);
                AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.bannerUnitSecret,
                        AdManager.bannerUnitId);
            } else {
                InterstitialAd.load(AdManager.appContext, AdManager.rewardUnitId, request, loadCallback);
                AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.rewardUnitSecret,
                        AdManager.rewardUnitId);
            }
            this.loading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect at the next dismissal; a reload that is already posted keeps its old delay.
     */
    public void setReloadDelay(long reloadDelay) {
        this.reloadDelay = reloadDelay;
    }


    /**
     * Depends only on AdManager's debug flag, not on whether an ad is loaded.
     */
    public boolean isEnabled() {
        return !AdManager.debugEnabled;
    }

    /**
     * Shows the ad if loaded with tracking placement info
     *
     * @param activity Current activity
     * @return true if ad was shown, false otherwise
     */
    public boolean showAd(Activity activity, String placement) {
        // Returns false without changing any state, so the loaded ad stays available for a later
        // call.
        if (activity == null) {
            return false;
        }

        if (!isEnabled()) {
            return false;
        }

        AdLog.logDebugWithTag(StringDecoder.decode(
                "", ""), StringDecoder.decode("", "") + placement + StringDecoder.decode("", ""));
        // Checks interstitialAd rather than adReady, so an ad that has already been shown but not
        // yet dismissed would be shown again.
        if (null != interstitialAd) {
            // Set before show so the show, click and close callbacks track this placement.
            currentPlacement = placement;
            interstitialAd.show(activity);
            // Called right after show is requested, before the SDK reports that it showed or
            // failed.
            InterstitialAdManager3.getInstance().markConsumed();
            AdLog.logDebugWithTag(StringDecoder.decode(
                    "", ""), StringDecoder.decode("", "") + placement + StringDecoder.decode("", ""));
            if (!usingFallback) {
                AdEventTracker.logPlaceholder(StringDecoder.decode(
                        "", ""), AdManager.bannerUnitSecret,
                        AdManager.bannerUnitId, currentPlacement);
            } else {
                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.rewardUnitSecret,
                        AdManager.rewardUnitId, currentPlacement);
            }
            // True means a show was requested; a display failure arrives later through
            // onAdFailedToShowFullScreenContent.
            return true;
        }
        return false;
    }

    /**
     * Add a listener if it is not registered yet
     */
    public void addListener(InterstitialAdCallback listener) {
        if (null == listener) return;
        boolean contains = false;
        // Compares by reference, so two equal but distinct listener objects are both kept.
        for (InterstitialAdCallback callback : listeners) {
            if (callback == listener) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            listeners.add(listener);
        }
    }

    public void removeListener(InterstitialAdCallback listener) {
        // CopyOnWriteArrayList removal uses equals and removes at most one matching entry.
        if (null == listeners) return;
        listeners.remove(listener);
    }

    public boolean isAdLoaded() {
        // In debug mode this reports no ad even if one is held, matching showAd's refusal in that
        // mode.
        if (AdManager.debugEnabled) return false;
        try {
            return null != interstitialAd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Force reset the ad loading state (clear current loaded ad and allow new load)
     */
    public void reset() {
        // Leaves usingFallback and currentPlacement unchanged; a request already in flight will
        // still call onAdLoaded and fill interstitialAd again.
        interstitialAd = null;
        loading = false;
        adReady = false;
    }

    /**
     * Afterwards, the load, show and revenue callbacks reach no listeners until addListener is
     * called again.
     */
    public void clearListeners() {
        if (null == listeners) return;
        listeners.clear();
    }
}
