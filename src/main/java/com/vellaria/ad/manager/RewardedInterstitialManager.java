/*
 * Loads, shows and tracks one Google Mobile Ads rewarded interstitial at a time, keeping the
 * loaded ad and its state in a shared instance. loadAd starts a request that loadCallback answers:
 * on success it stores the ad and attaches this object as the paid-event listener. show then
 * attaches fullScreenCallback and passes this object as the reward listener. When the ad is
 * dismissed, the stored ad is dropped and a new load is posted 200 ms later, so the cycle repeats.
 * The loading and loaded flags keep concurrent or repeated loadAd calls from starting a second
 * request.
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

public class RewardedInterstitialManager implements OnUserEarnedRewardListener, OnPaidEventListener {

    private final static String logTag = StringDecoder.decode("", "");

    private static RewardedInterstitialManager instance = null;

    /**
     * Set only by onAdLoaded and cleared on dismissal, show failure, load failure or clear();
     * isReady depends on this field alone.
     */
    private RewardedInterstitialAd rewardedAd;

    private RewardListener rewardListener;

    private InterstitialAdCallback callback;

    /**
     * Cleared as soon as the ad is shown or a reward is earned, so loadAd may start a new request
     * while rewardedAd is still held.
     */
    private boolean loaded = false;

    /**
     * Placement from the latest show call, attached to every later event report until the next
     * show.
     */
    private String placement = null;

    private long loadStartTime = 0;

    /**
     * True from request start until either load callback fires; a failure inside the load call's
     * try block leaves it true, and later loadAd calls then return early.
     */
    private boolean loading = false;

    public static RewardedInterstitialManager getInstance() {
        if (RewardedInterstitialManager.instance == null) {
            synchronized (RewardedInterstitialManager.class) {
                if (instance == null) {
                    instance = new RewardedInterstitialManager();
                }
            }
        }
        return instance;
    }

    public RewardedInterstitialManager() {
        init();
    }

    private void init() {
    }

    private void notifyNoAd(String s) throws Exception {
        if (callback != null) {
            callback.onAdShown();
        }
    }

    /**
     * Returns false whenever AdManager.debugEnabled is set, so show does nothing in that mode even
     * with a loaded ad.
     */
    public boolean isReady() {
        if (AdManager.debugEnabled) {
            return false;
        }
        return rewardedAd != null;
    }

    public void preload() {
        loadAd(null);
    }

    public void clear() {
        rewardedAd = null;
        loaded = false;
    }

    public void loadAd(InterstitialAdCallback callback) {
        // log message text is built but not written anywhere
        new StringBuilder().append(StringDecoder.decode("", "")).append(AdManager.appOpenId);
        // The callback is replaced before the guards below, so a call made while a request is in
        // flight redirects that request's result; preload's null argument drops any earlier
        // callback.
        this.callback = callback;
        // With no ad unit id, no request is made; the callback is notified after a 300 ms delay on
        // the schedulers that RxTransformers supplies.
        if (TextUtils.isEmpty(AdManager.appOpenId)) {
            Observable.just("")
                    .delay(300, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(s -> notifyNoAd(s));
            return;
        }
        // A loaded but unshown ad makes this call a no-op, so preloading twice keeps the first ad.
        if (loaded) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        try {
            // Start time for the elapsed-time value reported by both load callbacks.
            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(AdManager.appContext, AdManager.appOpenId,
                    adRequest, loadCallback);
            AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.appOpenSecret, AdManager.appOpenId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            StringDecoder.decode("", "");
            // If a paid event arrives after dismissal has nulled rewardedAd, getResponseInfo
            // throws, and the catch skips all three reports.
            AdEventTracker.logPaidEvent(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""),
                    AdManager.appOpenSecret, AdManager.appOpenId, placement, adValue);
            AdEventTracker.logPaidRevenue(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdEventTracker.accumulateRevenueValue(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        StringDecoder.decode("", "");
        // The reward can arrive before dismissal, so only the flag is cleared here; rewardedAd
        // stays so the report below still has response info.
        loaded = false;
        if (rewardListener != null) {
            rewardListener.onRewardEarned();
        }
        try {
            AdEventTracker.logRewardEvent(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""), AdManager.appOpenSecret, AdManager.appOpenId, placement, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(InterstitialAdCallback callback) {
        this.callback = callback;
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Does nothing, and records no placement, unless isReady is true.
     */
    public void show(Activity activity, String placement) {
        try {
            if (isReady()) {
                this.placement = placement;
                // The content callback must be attached before show, so the shown, clicked and
                // dismissed events reach fullScreenCallback.
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedAd.show(activity, this);
                // InterstitialAdManager3 is marked consumed here and again on dismissal.
                InterstitialAdManager3.getInstance().markConsumed();

                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.appOpenSecret, AdManager.appOpenId, placement);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            AdEventTracker.logAdClosed(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""),
                    AdManager.appOpenSecret, AdManager.appOpenId, placement);
            loaded = false;
            // Dropping the ad makes isReady false, and clearing loaded lets the delayed reload
            // below pass loadAd's guard.
            rewardedAd = null;

            InterstitialAdManager3.getInstance().markConsumed();
            // The no-argument Handler posts to the calling thread's Looper. The reload runs 200 ms
            // later with a null callback, so the callback invoked next is still the one set before
            // this reload.
            new Handler().postDelayed(this::reload, 200);

            if (callback != null) {
                callback.onAdClicked();
            }
        }

        private void reload() {
            loadAd(null);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(adError.getMessage());
            // After a failed show the ad is dropped but no reload is scheduled; the next ad comes
            // only from another loadAd or preload call.
            loaded = false;
            rewardedAd = null;
            AdEventTracker.logAdClick(StringDecoder.decode("", "") + placement, StringDecoder.decode("", ""));

        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Clearing loaded at show time lets a preload during playback fetch the next ad, while
            // rewardedAd still serves this display.
            loaded = false;
            if (callback != null) {
                callback.onAdDismissed();
            }
            try {
                AdEventTracker.logAdShown(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""),
                        AdManager.appOpenSecret, AdManager.appOpenId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            try {
                AdEventTracker.logAdLoaded(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""),
                        AdManager.appOpenSecret, AdManager.appOpenId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    private RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
            // Both flags change before the callback runs, so a loadAd call made from inside it
            // returns at the loaded guard.
            loading = false;
            loaded = true;
            rewardedAd = ad;
            // The paid-event listener goes on the ad when it loads, not in show, so revenue is
            // attributed to whatever placement was last set.
            ad.setOnPaidEventListener(RewardedInterstitialManager.this);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            if (callback != null) {
                callback.onInterstitialAdLoaded();
            }
            try {
                // Load duration in milliseconds; a request started at 1,000 and loaded at 1,750
                // reports 750.
                long duringTime = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdError(rewardedAd.getResponseInfo(), StringDecoder.decode("", ""),
                        AdManager.appOpenSecret, AdManager.appOpenId, duringTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            loading = false;
            loaded = false;
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(loadAdError.getMessage());
            // Clearing the ad makes isReady false, but no retry is scheduled here.
            rewardedAd = null;
            if (callback != null) {
                callback.onAdShown();
            }

            try {
                long duringTime = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), AdManager.appOpenSecret, AdManager.appOpenId,
                        loadAdError.getCode(), duringTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

}
