/*
 * Loads and shows one Google Mobile Ads rewarded ad at a time for AdManager.openUnitId and reports
 * the results through RewardLoadListener and RewardShowListener. loadAd sends a request whose
 * loadCallback stores the ad and updates isLoading and isLoaded. show attaches fullScreenCallback
 * and passes this manager as the reward listener. The content callbacks clear the ad, and a
 * dismissal also schedules a new load after a short delay. Each stage is reported to
 * AdEventTracker with the placement of the last show, and paid events arrive through onPaidEvent.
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

import io.reactivex.Observable;
import rxutil.RxTransformers;

/**
 * 激励广告显示管理类，单例
 *
 */
public class RewardedAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String LOG_TAG = StringDecoder.decode("", "");
    private static RewardedAdManager instance = null;
    /**
     * isLoading blocks a second request while one is in flight; isLoaded stays true from a
     * successful load until the ad is shown, rewarded, failed, dismissed or cleared.
     */
    private boolean isLoaded = false;
    /**
     * Null when no ad is held; isAdLoaded tests this reference rather than isLoaded.
     */
    private RewardedAd ad;
    private RewardLoadListener loadListener;
    private RewardShowListener showListener;
    /**
     * Set by each show call and reused by every later tracking call from the callbacks.
     */
    private String placement = null;
    /**
     * Set just before each request; the load callbacks subtract it from the current time, so a
     * request at 1000 ms answered at 2500 ms reports 1500.
     */
    private long loadStartTime = 0;
    private boolean isLoading = false;

    /**
     * 广告生命周期回调
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            // Called when a click is recorded for an ad.
            super.onAdClicked();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            try {
                // Any exception from the tracking call is caught and printed, so it never
                // propagates into the SDK callback.
                AdEventTracker.logAdLoaded(ad.getResponseInfo(), StringDecoder.decode("", ""),
                        AdManager.openUnitSecret, AdManager.openUnitId, placement);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // loadAd(null) also replaces any stored load listener with null, so the automatic reload
        // notifies no one.
        private void reloadAd(){
            loadAd(null);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            super.onAdDismissedFullScreenContent();
            StringDecoder.decode("", "");
            // Set the ad reference to null so you don't show the ad a second time.
            StringDecoder.decode("", "");
            // Logged before ad is set to null below, because it reads that ad's response info.
            AdEventTracker.logAdClosed(ad.getResponseInfo(), StringDecoder.decode("", ""),
                    AdManager.openUnitSecret, AdManager.openUnitId, placement);
            isLoaded = false;
            ad = null;
            // 全局插屏间隔计时更新
            InterstitialAdManager3.getInstance().markConsumed();

            //广告生命周期结束，重新加载广告，即增加广告库存
            new Handler().postDelayed(this::reloadAd, 200L);
            // The reload was posted 200 ms later on the current thread's looper through a plain
            // Handler, and the show listener is told only after it is scheduled.
            if (showListener != null) {
                showListener.onAdDismissed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when ad fails to show.
            super.onAdFailedToShowFullScreenContent(adError);
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(adError.getMessage());
            if (showListener != null) {
                showListener.onAdShowFailed(adError);
            }
            // Unlike a dismissal, a show failure clears the ad without scheduling a reload.
            isLoaded = false;
            ad = null;
            AdEventTracker.logAdClick(StringDecoder.decode("", "") + placement, StringDecoder.decode("", ""));
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            super.onAdShowedFullScreenContent();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Only the flag is dropped; ad is kept because the reward and dismiss callbacks still
            // read its response info.
            isLoaded = false;

            if (showListener != null) {
                showListener.onAdShown();
            }
            try {
                AdEventTracker.logAdShown(ad.getResponseInfo(), StringDecoder.decode("", ""),
                        AdManager.openUnitSecret,
                        AdManager.openUnitId, placement);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * 广告加载回调
     */
    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            isLoading = false;
            isLoaded = true;
            ad = rewardedAd;
            // Registers this manager so paid events for this ad reach onPaidEvent.
            ad.setOnPaidEventListener(RewardedAdManager.this);

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (loadListener != null) {
                loadListener.onRewardedAdLoaded();
            }
            try {
                // Time elapsed since the request was sent in loadAd.
                long loadTime = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdError(ad.getResponseInfo(), StringDecoder.decode("", ""),
                        AdManager.openUnitSecret, AdManager.openUnitId, loadTime);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Both flags are reset, so a later loadAd can send a new request.
            isLoading = false;
            // Handle the error.
            isLoaded = false;
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(loadAdError.getMessage());
            ad = null;
            if (loadListener != null) {
                loadListener.onAdLoadFailed(loadAdError);
            }
            try {
                long loadTime = System.currentTimeMillis() - loadStartTime;
                // 加载失败（fail error code）
                AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""),
                        AdManager.openUnitSecret, AdManager.openUnitId,
                        loadAdError.getCode(), loadTime);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * 工厂
     */
    public static RewardedAdManager getInstance() {
        // Same double-checked creation as the other singletons; the public constructor still
        // allows direct construction.
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    public RewardedAdManager() {
        init();
    }

    /**
     * 初始化
     */
    private void init() {
    }

    private static void notifyLoadFailed(final RewardLoadListener lis,
                                                 final String msg) throws Exception {
        // Builds a LoadAdError with code -1, so the caller gets the same callback as for a real
        // SDK load failure; nothing happens for a null listener.
        if (lis != null) {
            lis.onAdLoadFailed(new LoadAdError(-1, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    new AdError(-1,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")), null));
        }
    }

    public boolean isAdLoaded() {
        // An ad that has been shown or rewarded but not yet dismissed still counts as loaded here,
        // because only the dismiss and failure callbacks clear ad.
        if (ad != null) {
            return true;
        }
        return false;
    }

    public void loadAd(RewardLoadListener lis)  {
        StringDecoder.decode("", "");
        //未配置广告ID时延迟500ms触发失败回调
        if (TextUtils.isEmpty(AdManager.openUnitId)) {
            // With no unit id, the failure goes through an Observable delayed by 500 ms, so it
            // arrives after loadAd returns, and loadListener is left unchanged.
            Observable.just("").delay(500L, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.transformer())
                    .subscribe(s -> notifyLoadFailed(lis, s));
            return;
        }

        // The listener is stored before the guards, so it replaces any earlier one even when the
        // call returns early; in the already-loaded case it is not called back, and callers should
        // check isAdLoaded.
        this.loadListener = lis;
        // 保证已经加载
        if (isLoaded) {
            return;
        }

        if (isLoading) {
            return;
        }

        // Set before the request; either load callback clears it.
        isLoading = true;

        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(AdManager.appContext, AdManager.openUnitId, adRequest, this.loadCallback);
            // 发起请求过程
            AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.openUnitSecret, AdManager.openUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preload() {
        // Starts a load with no listener, replacing any stored load listener.
        loadAd(null);
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            StringDecoder.decode("", "");
            // Each paid event is reported three ways: with the placement, with the mediation
            // adapter class name, and into the accumulated revenue total.
            AdEventTracker.logPaidEvent(ad.getResponseInfo(), StringDecoder.decode("", ""),
                    AdManager.openUnitSecret,
                    AdManager.openUnitId, placement, adValue);
            AdEventTracker.logPaidRevenue(adValue, ad.getResponseInfo().getMediationAdapterClassName());
            AdEventTracker.accumulateRevenueValue(adValue, 0.0);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        StringDecoder.decode("", "");
        // A reward clears isLoaded but keeps ad, so the dismiss callback can still log against it.
        isLoaded = false;
        if (showListener != null) {
            showListener.onUserEarnedReward(rewardItem);
        }
        try {
            // 记录激励广告完成事件
            AdEventTracker.logRewardEvent(ad.getResponseInfo(), StringDecoder.decode("", ""),
                    AdManager.openUnitSecret, AdManager.openUnitId, placement, rewardItem);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearAd() {
        // isLoading is left as is, so a load already in flight still completes and stores its ad.
        ad = null;
        isLoaded = false;
    }

    public void setShowListener(RewardShowListener listener) {
        this.showListener = listener;
    }

    public void setLoadListener(RewardLoadListener listener) {
        this.loadListener = listener;
    }


    /**
     * 显示广告
     */
    public void show(Activity activity, String placement, RewardShowListener listener) {
        try {
            // With no ad ready, show returns silently and notifies no listener.
            if (isAdLoaded()) {
                // Placement and listener are stored before showing because the callbacks read
                // them.
                this.placement = placement;
                this.showListener = listener;
                // The content callback must be attached before show in order to receive the shown,
                // failed and dismissed events.
                this.ad.setFullScreenContentCallback(this.fullScreenCallback);
                // 播放激励视频广告，回调onUserEarnedReward为激励视频广告完成所执行的逻辑
                this.ad.show(activity, this);

                // 全局插屏间隔计时更新
                InterstitialAdManager3.getInstance().markConsumed();
                // The global interstitial interval timer is marked consumed once show has been
                // called, and the show is logged with the placement.
                AdEventTracker.logPlaceholder(StringDecoder.decode("", ""), AdManager.openUnitSecret,
                        AdManager.openUnitId, placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RewardLoadListener {
        /**
         * Called from onAdLoaded only when a load succeeds with a listener stored.
         */
        void onRewardedAdLoaded();
        void onAdLoadFailed(LoadAdError loadAdError);
    }

    public interface RewardShowListener {
        /**
         * Called on display, before the shown event is logged.
         */
        void onAdShown();
        void onAdShowFailed(AdError adError);
        void onUserEarnedReward(@NonNull RewardItem rewardItem);
        void onAdDismissed();
    }


}
