/*
 * Manages one rewarded interstitial ad from Google Mobile Ads for the unit id in AdManager,
 * loading it, keeping it until it is shown, and reloading it after it is dismissed. loadAd stores
 * the caller's callback and starts a request unless an ad is already loaded or a load is in
 * flight. loadCallback then fills rewardedAd and the state flags. show attaches fullScreenCallback
 * and passes this object as the reward listener. The public methods and the anonymous callbacks
 * share the fields rewardedAd, isLoaded, isLoading and placementId, so show must follow a
 * successful load.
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
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import rxutil.RxTransformers;

public class RewardedInterstitialManager2 implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Holds the ad from onAdLoaded until dismissal, a failed show or release; null means there is
     * nothing to show.
     */
    private RewardedInterstitialAd rewardedAd;
    /**
     * Set only in onAdLoaded and cleared on show, dismissal, failures, reward and release; while
     * it is true, loadAd returns early so a loaded ad is not replaced.
     */
    private boolean isLoaded = false;
    /**
     * Taken from show's where argument and passed to the click, close, impression, paid and reward
     * tracking calls.
     */
    private String placementId = null;
    /**
     * The load callbacks subtract this from the current time to get the duration; for example, a
     * start at 1000 and a callback at 1850 gives 850 ms.
     */
    private long loadStartTime = 0;
    /**
     * Blocks a second request while one is in flight; both load callbacks clear it.
     */
    private boolean isLoading = false;

    private static RewardedInterstitialManager2 instance = null;

    public RewardedInterstitialManager2() {
        init();
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static RewardedInterstitialManager2 getInstance() {
        if (instance == null) {
            synchronized (RewardedInterstitialManager2.class) {
                if (instance == null) {
                    instance = new RewardedInterstitialManager2();
                }
            }
        }
        return instance;
    }


    private void init() {

    }

    /**
     * Runs after the 300 ms delay on the schedulers chosen by RxTransformers.applySchedulers; the
     * emitted value is ignored.
     */
    private void notifyLoadFailed(String x) throws Exception {
        if (callback != null) {
            callback.onAdShown();
        }
    }


    /**
     * Debug mode forces false, so show displays nothing; otherwise only rewardedAd counts, so an
     * ad that is already showing (isLoaded false) stays ready until dismissal or failure nulls it.
     */
    public boolean isReady() {
        if (AdManager.debugEnabled) return false;
        return rewardedAd != null;
    }

    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        // Passing null also clears the stored callback, so later load events reach no listener
        // until setListener or loadAd sets one again.
        private void reloadAd() {
            RewardedInterstitialManager2.this.loadAd(null);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            try {
                AdEventTracker.logAdLoaded(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId, placementId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            AdEventTracker.logAdClosed(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId, placementId);
            // The state is cleared before the reload is scheduled so that loadAd's isLoaded guard
            // does not skip it; the reload runs 200 ms later on this thread's Looper, after the
            // callback below has been notified.
            isLoaded = false;
            rewardedAd = null;
            InterstitialAdManager3.getInstance().markConsumed();
            new Handler().postDelayed(() -> reloadAd(), 200);
            if (callback != null) {
                callback.onAdClicked();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(adError.getMessage());
            // Unlike dismissal, a failed show schedules no reload, so the next loadAd call has to
            // come from elsewhere.
            isLoaded = false;
            rewardedAd = null;
            AdEventTracker.logAdClick(StringDecoder.decode("", "") + placementId, StringDecoder.decode("", ""));
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // The reload guard is lifted while the ad is on screen, but rewardedAd stays set for
            // the tracking calls until dismissal.
            isLoaded = false;
            if (callback != null) {
                callback.onAdDismissed();
            }

            try {
                AdEventTracker.logAdShown(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId, placementId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private InterstitialAdCallback callback;

    /**
     * Loads without a listener; any callback set earlier is replaced with null.
     */
    public void load() {
        loadAd(null);
    }

    /**
     * Leaves isLoading untouched, so a load already in flight will still store its ad after
     * release.
     */
    public void release() {
        rewardedAd = null;
        isLoaded = false;
    }

    private RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            isLoading = false;
            isLoaded = true;
            rewardedAd = rewardedInterstitialAd;
            // Registers this object so that revenue reports for the new ad reach onPaidEvent.
            rewardedAd.setOnPaidEventListener(RewardedInterstitialManager2.this);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (callback != null) {
                callback.onInterstitialAdLoaded();
            }
            try {
                long time = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdError(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId, time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Both flags are cleared so the next loadAd can retry; there is no automatic retry
            // here.
            isLoading = false;
            isLoaded = false;
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(loadAdError.getMessage());
            rewardedAd = null;
            if (callback != null) {
                callback.onAdShown();
            }

            try {
                long time = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId, loadAdError.getCode(), time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void loadAd(InterstitialAdCallback callback) {
        new StringBuilder().append(StringDecoder.decode("", "")).append(AdManager.splashUnitId);
        // The callback is replaced before the guards, so it is stored even when the call returns
        // early; with an ad already loaded, it gets no fresh onInterstitialAdLoaded.
        this.callback = callback;
        // TextUtils.isEmpty is true for both null and "", and either one ends in the delayed
        // notifyLoadFailed.
        if (TextUtils.isEmpty(AdManager.splashUnitId)) {
            // No unit id: report the failure to the callback after a short delay
            Observable.just("").delay(300, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).subscribe(x -> notifyLoadFailed(x));
            return;
        }
        if (isLoaded) {
            return;
        }
        if (isLoading) {
            return;
        }

        // The flag is set before the request so that a call made before the callback arrives
        // returns at the guard above.
        isLoading = true;
        try {

            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(AdManager.appContext, AdManager.splashUnitId,
                    adRequest, loadCallback);

            AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {

        // If any of the three tracking calls throws, for example because rewardedAd is null, the
        // calls after it are skipped.
        try {
            StringDecoder.decode("", "");
            AdEventTracker.logPaidEvent(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId, placementId, adValue);
            AdEventTracker.logPaidRevenue(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdEventTracker.accumulateRevenueValue(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        StringDecoder.decode("", "");
        // Registered through show's rewardedAd.show(activity, this); it clears isLoaded and passes
        // the reward to rewardCallback before logging it.
        isLoaded = false;
        if (rewardCallback != null) {
            rewardCallback.onRewardEarned();
        }

        try {
            AdEventTracker.logRewardEvent(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId, placementId, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RewardListener rewardCallback;

    /**
     * Replaces the callback without starting a load.
     */
    public void setListener(InterstitialAdCallback callback) {
        this.callback = callback;
    }

    public void setRewardListener(RewardListener rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public void show(Activity activity, String where) {
        try {

            if (isReady()) {
                // placementId is set before showing so that the full-screen callbacks log this
                // placement; when the ad is not ready, the call does nothing, and any exception is
                // printed and swallowed.
                placementId = where;
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedAd.show(activity, this);
                InterstitialAdManager3.getInstance().markConsumed();
                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.splashUnitSecret, AdManager.splashUnitId, where);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
