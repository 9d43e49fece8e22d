/*
 * Loads and shows a single Google Mobile Ads rewarded ad through a shared singleton and reports
 * each lifecycle step to AdEventTracker. loadAd starts RewardedAd.load with loadCallback, which
 * stores the ad and attaches this object as its paid-event listener. showAd then installs
 * fullScreenCallback and shows the ad with this object as reward listener. The fields rewardedAd,
 * adReady, isLoading and placement are shared across these callbacks: dismissal or a show failure
 * clears the ad, and dismissal schedules a reload after 200 ms. Load results go to the most
 * recently supplied load listener, show results to the listener passed to showAd.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

/**
 * Implements the reward and paid-event listeners itself so the stored placement and ad can be read
 * when those events fire.
 */
public class RewardedAdManager2 implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String logTag = StringDecoder.decode("", "");

    private static RewardedAdManager2 instance = null;
    /**
     * Non-null means an ad can be shown (isReady). It stays set while the ad is on screen and is
     * cleared on dismissal, on show failure or by releaseAd.
     */
    private RewardedAd rewardedAd;
    /**
     * True from a successful load until the ad is shown, the reward is earned or the ad is
     * cleared; while it is true, loadAd returns without loading.
     */
    private boolean adReady = false;
    /**
     * Set by showAd and attached to every tracking call for that show.
     */
    private String placement = null;
    private RewardedShowListener showListener;
    private RewardedLoadListener loadListener;
    /**
     * Start time of the current load, used to compute the load duration in milliseconds for the
     * tracker.
     */
    private long loadStartTime = 0;
    /**
     * Prevents overlapping loads; both load callbacks reset it.
     */
    private boolean isLoading = false;

    // 接口
    public interface RewardedShowListener {
        void onAdShowed();

        void onAdShowFailed(AdError adError);

        void onAdClosed();

        void onUserEarnedReward(@NonNull RewardItem rewardItem);
    }

    public interface RewardedLoadListener {
        /**
         * Called when an ad is successfully loaded.
         */
        void onRewardedAdLoaded();

        /**
         * Called when an ad could not be loaded.
         *
         * @param loadAdError the error that occurred
         */
        void onLoadFailed(LoadAdError loadAdError);
    }

    // full screen callback
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        // Passes a null listener, which also replaces any load listener set earlier.
        private void retryLoad() {
            loadAd(null);
        }

        // 广告被点击时调用。
        @Override
        public void onAdClicked() {
            // Called when a click is recorded for an ad.
            super.onAdClicked();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            try {
                AdEventTracker.logAdLoaded(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 广告关闭时调用。
        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            // Don't forget to set the ad reference to null so you
            // don't show the ad a second time.
            super.onAdDismissedFullScreenContent();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Logged before the ad reference is cleared because the tracker reads the ad's
            // response info.
            AdEventTracker.logAdClosed(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId, placement);
            adReady = false;
            rewardedAd = null;
            // Marks InterstitialAdManager3 consumed on close as well as in showAd. The reload then
            // runs after 200 ms through a Handler on the current thread's looper, with no load
            // listener.
            InterstitialAdManager3.getInstance().markConsumed();
            // reload
            new Handler().postDelayed(this::retryLoad, 200);

            if (showListener != null) {
                showListener.onAdClosed();
            }
        }

        // 广告显示失败时调用。
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when ad fails to show.
            // Don't forget to set the ad reference to null so you
            // don't show the ad a second time.
            super.onAdFailedToShowFullScreenContent(adError);
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(adError.getMessage());
            // The listener is told before the fields are cleared, so during the callback isReady()
            // still returns true.
            if (showListener != null) {
                showListener.onAdShowFailed(adError);
            }
            adReady = false;
            rewardedAd = null;

            AdEventTracker.logAdClick(StringDecoder.decode("", "") + placement, StringDecoder.decode("", ""));
        }

        // 显示广告时调用。
        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            super.onAdShowedFullScreenContent();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Only adReady is cleared here; rewardedAd stays until dismissal because later
            // callbacks read its response info.
            adReady = false;
            if (showListener != null) {
                showListener.onAdShowed();
            }

            try {
                AdEventTracker.logAdShown(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // load callback
    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            isLoading = false;
            adReady = true;
            rewardedAd = ad;
            // Registering this object routes the ad's revenue events to onPaidEvent.
            rewardedAd.setOnPaidEventListener(RewardedAdManager2.this);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (loadListener != null) {
                loadListener.onRewardedAdLoaded();
            }

            try {
                // Load time since loadAd set loadStartTime; for example, a start at 10,000 ms and
                // a load at 12,350 ms gives 2,350.
                long duration = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdError(ad.getResponseInfo(), StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            isLoading = false;
            adReady = false;
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(loadAdError.getMessage());
            rewardedAd = null;
            if (loadListener != null) {
                loadListener.onLoadFailed(loadAdError);
            }

            try {
                long duration = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId, loadAdError.getCode(), duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static RewardedAdManager2 getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager2.class) {
                if (instance == null) {
                    instance = new RewardedAdManager2();
                }
            }
        }
        return instance;
    }

    public RewardedAdManager2() {
        setup();
    }

    private void setup() {

    }

    /**
     * Builds a LoadAdError with code -1 and no response info so a caller waiting on a load still
     * gets a failure callback; with a null listener it does nothing.
     */
    private static void notifyLoadFailure(RewardedLoadListener listener, String adUnitId) throws Exception {
            // 回调广告错误
            if (listener != null) {
                final int errorCode = -1;
                listener.onLoadFailed(new LoadAdError(errorCode,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        new AdError(errorCode, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")), null));
            }

    }

    /**
     * Checks the ad reference, not adReady, so it stays true while the ad is showing until
     * dismissal clears it.
     */
    public boolean isReady() {
        return rewardedAd != null;
    }


    /**
     * 加载广告，可多次调用
     *
     * @param listener 广告加载回调
     */
    public void loadAd(RewardedLoadListener listener) {

        StringDecoder.decode("", "");

        // no ad unit id: report a load failure after a short delay
        if (TextUtils.isEmpty(AdManager.nativeUnitId)) {
            // With no ad unit id, the listener is not stored, and the failure arrives
            // asynchronously after a 500 ms delay through the shared Rx transformer.
            io.reactivex.Observable.just("").delay(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.defaultTransformer()).subscribe((result) -> {
                        notifyLoadFailure(listener, result);
                    });
            return;
        }

        // Stored before the early returns below, so any call, including loadAd(null), replaces the
        // current load listener even when no new load starts.
        loadListener = listener;

        // An already loaded ad is kept and the listener is not called back here, so a caller
        // passing a listener while an ad is ready gets no load callback.
        if (adReady) {
            return;
        }

        if (isLoading) {
            return;
        }
        // Set before the request so that a second call during the load returns early; only the
        // load callbacks clear it.
        isLoading = true;

        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(AdManager.appContext, AdManager.nativeUnitId, adRequest, loadCallback);
            AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preload() {
        loadAd(null);
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            StringDecoder.decode("", "");
            // Reads the ad's response info; if the ad has already been cleared, the resulting
            // exception is caught and this revenue goes unreported.
            AdEventTracker.logPaidEvent(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId, placement, adValue);
            AdEventTracker.logPaidRevenue(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdEventTracker.accumulateRevenueValue(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        StringDecoder.decode("", "");
        // Clearing adReady here lets a later loadAd start a new load even before the ad is
        // dismissed.
        adReady = false;
        if (showListener != null) {
            showListener.onUserEarnedReward(rewardItem);
        }

        try {
            AdEventTracker.logRewardEvent(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId, placement, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the ad without touching isLoading or the listeners, so a load already in flight still
     * completes and stores its ad.
     */
    public void releaseAd() {
        rewardedAd = null;
        adReady = false;
    }

    public void setShowListener(RewardedShowListener listener) {
        showListener = listener;
    }

    public void setLoadListener(RewardedLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Does nothing when no ad is loaded, and the listener is not called in that case. Placement
     * and listener are stored before the show so the callbacks can report them.
     */
    public void showAd(Activity activity, String placement, RewardedShowListener showListener) {
        try {
            if (isReady()) {
                this.placement = placement;
                this.showListener = showListener;
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedAd.show(activity, this);
                // Runs as soon as the show is requested, not when the ad actually appears.
                InterstitialAdManager3.getInstance().markConsumed();

                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.nativeUnitSecret, AdManager.nativeUnitId, placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
