/*
 * Decides which kind of full-screen ad, if any, a screen should show, and reports the choice as
 * one AdLoadResult value through LiveData. loadAd picks a starting step by mode, and each try
 * method first checks whether its ad manager already holds an ad. If not, it either starts a load
 * with a 30-second RxJava timer or moves to the next step. Load callbacks and timers pass control
 * on through the handle methods, all of which read the shared adLoadLogic field. The preload
 * methods only warm the shared ad managers and post nothing.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.settings.AppSettings;
import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.InterstitialAdCallbackAdapter;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AdLoadViewModel extends ViewModel {
    private static final String LOG_TAG = StringDecoder.decode("", "");
    /**
     * 加载插屏广告超时秒数
     */
    public static final int TIMEOUT_INTERSTITIAL = 30;
    /**
     * 加载激励广告超时秒数
     */
    public static final int TIMEOUT_REWARDED = 30;
    /**
     * 加载开屏广告超时秒数
     */
    public static final int TIMEOUT_APP_OPEN = 30;

    /**
     * Plain int constants used as loadAd modes. Nothing restricts the annotated ints, so loadAd
     * given any other value, such as 2, sets the mode but starts no chain and posts no result.
     */
    public @interface AdLoadLogic {
        /**
         * Traced path: a ready interstitial, else a fresh interstitial load; on failure a ready
         * native ad, then a ready or freshly loaded rewarded ad, then a ready app-open ad, else
         * NO_AD.
         */
        int MODE_STANDARD = 0;
        /**
         * Traced path: a ready or freshly loaded rewarded ad, then a ready or freshly loaded
         * app-open ad, then a ready interstitial, then a ready native ad, else NO_AD.
         */
        int MODE_INTERSTITIAL_FIRST = 1;
        /**
         * Traced path: a ready or freshly loaded interstitial, then a ready native ad, else NO_AD.
         */
        int MODE_REWARDED_FIRST = 3;
        /**
         * Traced path: a ready or freshly loaded rewarded ad, then a ready or freshly loaded
         * app-open ad, else NO_AD.
         */
        int MODE_APP_OPEN_FIRST = 4;
    }

    /**
     * Values posted to loadResultLiveData and accepted by logLoadAd; postLoadResult sorts them
     * into no-ad, premium and ad-found groups.
     */
    public @interface AdLoadResult {
        /**
         * 不用展示广告，直接放行
         */
        int NO_AD = -1;

        /**
         * 付费用户，不需要展示广告
         */
        int PREMIUM = 0;

        /**
         * 最终加载出来的是 Interstitial
         */
        int INTERSTITIAL = 1;

        /**
         * 最终加载出来的是 Native
         */
        int NATIVE = 2;

        /**
         * 最终加载出来的是 Rewarded
         */
        int REWARDED = 3;
        /**
         * 最终加载出来的是 AppOpen
         */
        int APP_OPEN = 4;
    }

    /**
     * Mode of the current chain, read by every try and handle method to choose the next step. It
     * is left unchanged on the premium early return.
     */
    @AdLoadLogic
    private int adLoadLogic;
    /**
     * Set at the start of loadAd so that postLoadResult can report how long the whole chain took,
     * fallbacks included.
     */
    private long loadStartTime;
    /**
     * Receives one value whenever a chain reaches postLoadResult; the premium check and ready-ad
     * hits post without any wait.
     */
    private final MutableLiveData<Integer> loadResultLiveData = new MutableLiveData<>();
    /**
     * 插屏广告的倒计时
     */
    private Disposable interstitialTimeoutDisposable;
    /**
     * 激励广告的倒计时
     */
    private Disposable rewardedTimeoutDisposable;

    /**
     * Pending app-open timer, set by startAppOpenTimeout and disposed on load success, failure or
     * onCleared.
     */
    private Disposable appOpenTimeoutDisposable;

    /**
     * Registered with InterstitialAdManager only while loadInterstitial waits, and removed by each
     * outcome path and by onCleared.
     */
    private final InterstitialAdCallbackAdapter interstitialListener = new InterstitialAdCallbackAdapter() {
        @Override
        public void onInterstitialAdLoaded() {
            onInterstitialLoaded();
        }

        // The shown callback is routed into the non-timeout failure path, so it cancels the timer,
        // removes this listener and continues the chain by mode.
        @Override
        public void onAdShown() {
            handleInterstitialFailed(false);
        }
    };

    /**
     * Passed to RewardedAdManager.loadAd by loadRewarded. A load error takes the same path as a
     * timeout, except for the analytics label.
     */
    private final RewardedAdManager.RewardLoadListener rewardedListener = new RewardedAdManager.RewardLoadListener() {
        @Override
        public void onAdLoadFailed(LoadAdError error) {
            handleRewardedFailed(false);
        }

        @Override
        public void onRewardedAdLoaded() {
            onRewardedLoaded();
        }
    };

    /**
     * Passed to RewardedAdManager2.loadAd by loadAppOpen. A failure goes to
     * onInterstitialLoadFinished, which cancels the app-open timer and picks the next step.
     */
    private final RewardedAdManager2.RewardedLoadListener appOpenListener = new RewardedAdManager2.RewardedLoadListener() {
        @Override
        public void onLoadFailed(LoadAdError error) {
            onInterstitialLoadFinished(false);
        }

        @Override
        public void onRewardedAdLoaded() {
            onAppOpenLoaded();
        }
    };


    /**
     * Exposes the mutable holder, so observers can read results and the holder can also be written
     * from outside.
     */
    public MutableLiveData<Integer> getLoadResult() {
        return loadResultLiveData;
    }

    /**
     * Warms the rewarded slot with a null listener, so a finished load reaches no callback here
     * and nothing is posted. VIP users and an already loaded ad skip the request.
     */
    public void preloadRewarded(Context context) {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        if (AppSettings.hasVipType(context)) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }

        if (RewardedAdManager.getInstance().isAdLoaded()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }

        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        RewardedAdManager.getInstance().loadAd(null);
    }

    /**
     * Same as preloadRewarded, but for the RewardedAdManager2 slot used as the app-open source.
     */
    public void preloadAppOpen(Context context) {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        if (AppSettings.hasVipType(context)) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }

        if (RewardedAdManager2.getInstance().isReady()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }

        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        RewardedAdManager2.getInstance().loadAd(null);
    }

    /**
     * Starts at most one load per call: the rewarded slot if it is empty, otherwise the app-open
     * slot if it is not ready, otherwise nothing. Filling both slots therefore takes two calls.
     */
    public void preloadAds(Context context) {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        if (AppSettings.hasVipType(context)) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }

        //预加载顺序：
        //1. Rewarded，2. AppOpen

        if (!RewardedAdManager.getInstance().isAdLoaded()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            RewardedAdManager.getInstance().loadAd(null);
        } else if (!RewardedAdManager2.getInstance().isReady()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            RewardedAdManager2.getInstance().loadAd(null);
        } else {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        }
    }


    /**
     * Entry point of a chain. The result arrives later through getLoadResult, either at once or
     * after up to 30 seconds for each load step the mode allows.
     */
    public void loadAd(Context context, @AdLoadLogic int adLoadLogic) {
        // Taken before the VIP check, so a PREMIUM result also logs an elapsed time, which is near
        // zero.
        this.loadStartTime = System.currentTimeMillis();
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", "") + describeAdLoadLogic(adLoadLogic) + StringDecoder.decode("", ""));

        if (AppSettings.hasVipType(context)) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadViewModel.AdLoadResult.PREMIUM);
            return;
        }

        // Stored before dispatch because every later step, including asynchronous callbacks,
        // branches on this field.
        this.adLoadLogic = adLoadLogic;
        if (adLoadLogic == AdLoadViewModel.AdLoadLogic.MODE_REWARDED_FIRST) {
            tryInterstitial();
        } else if (adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            tryRewarded();
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            tryRewarded();
        } else if (adLoadLogic == AdLoadLogic.MODE_STANDARD) {
            tryInterstitial();
        }
    }


    /**
     * Disposes all three timers so that none fires into a cleared model, and detaches the
     * interstitial listener from the singleton manager.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        cancelInterstitialTimeout();
        cancelRewardedTimeout();
        cancelAppOpenTimeout();
        InterstitialAdManager.getInstance().removeListener(interstitialListener);
    }

    /**
     * Last stage for the standard mode: with no ready app-open ad it posts NO_AD instead of
     * loading one. The two modes that reach here through handleRewardedFailed start a load.
     */
    private void tryAppOpen() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));

        if (RewardedAdManager2.getInstance().isReady()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.APP_OPEN);
            return;
        }

        if (adLoadLogic == AdLoadLogic.MODE_STANDARD) {
            postLoadResult(AdLoadResult.NO_AD);
        } else if (adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            loadAppOpen();
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            loadAppOpen();
        } else if (adLoadLogic == AdLoadLogic.MODE_REWARDED_FIRST) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.NO_AD);
        }
    }

    /**
     * A ready rewarded ad ends the chain at once. Otherwise every mode except MODE_REWARDED_FIRST
     * starts a timed load, and that mode never calls this method.
     */
    private void tryRewarded() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));

        if (RewardedAdManager.getInstance().isAdLoaded()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.REWARDED);
            return;
        }

        if (adLoadLogic == AdLoadLogic.MODE_STANDARD) {
            loadRewarded();
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            loadRewarded();
        } else if (adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            loadRewarded();
        } else if (adLoadLogic == AdLoadLogic.MODE_REWARDED_FIRST) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.NO_AD);
        }
    }

    /**
     * A ready interstitial wins at once. Without one, the standard and rewarded-first modes load
     * one, while the interstitial-first mode only checks the native slot and does not load.
     */
    private void tryInterstitial() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));

        if (InterstitialAdManager.getInstance().isAdLoaded()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.INTERSTITIAL);
            return;
        }

        if (adLoadLogic == AdLoadLogic.MODE_STANDARD) {
            loadInterstitial();
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            tryNative();
        } else if (adLoadLogic == AdLoadLogic.MODE_REWARDED_FIRST) {
            loadInterstitial();
        } else if (adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.NO_AD);
        }
    }

    /**
     * Only checks InterstitialAdManager3 for a ready ad and never starts a load. The standard mode
     * falls through to the rewarded stage and every other mode ends with NO_AD.
     */
    private void tryNative() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));

        if (InterstitialAdManager3.getInstance().hasAd()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.NATIVE);
            return;
        }

        if (adLoadLogic == AdLoadLogic.MODE_STANDARD) {
            tryRewarded();
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            postLoadResult(AdLoadResult.NO_AD);
        } else if (adLoadLogic == AdLoadLogic.MODE_REWARDED_FIRST) {
            postLoadResult(AdLoadResult.NO_AD);
        } else if (adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.NO_AD);
        }

    }

    /**
     * The timer is armed before the listener is added and the load starts, so a load callback that
     * arrives quickly still finds a timer to cancel instead of leaving one that fires later.
     */
    private void loadInterstitial() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        startInterstitialTimeout();
        InterstitialAdManager.getInstance().addListener(interstitialListener);
        InterstitialAdManager.getInstance().loadFallbackAd();
    }

    /**
     * Timer first for the same reason as loadInterstitial; rewardedListener then gets the load
     * outcome.
     */
    private void loadRewarded() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        startRewardedTimeout();
        RewardedAdManager.getInstance().loadAd(rewardedListener);
    }

    /**
     * Timer first, then a load on RewardedAdManager2 whose outcome goes to appOpenListener.
     */
    private void loadAppOpen() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        startAppOpenTimeout();
        RewardedAdManager2.getInstance().loadAd(appOpenListener);
    }


    /**
     * Posts the result, then sends two analytics events carrying the elapsed time. postValue may
     * be called from any thread; if several values are posted before the main thread runs,
     * observers receive only the last one.
     */
    private void postLoadResult(@AdLoadResult int loadAdResult) {
        loadResultLiveData.postValue(loadAdResult);

        // Whole seconds, rounded down: 12,345 ms gives 12, and 30,000 ms gives 30, which is still
        // within the limit. 30,001 ms gets the fixed over-limit label. The limit is
        // TIMEOUT_INTERSTITIAL for every result type.
        long duration = System.currentTimeMillis() - loadStartTime;
        String loadTime;
        if (duration <= (TIMEOUT_INTERSTITIAL * 1000L)) {
            loadTime = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), duration / 1000);
        } else {
            loadTime = StringDecoder.decode("", "");
        }

        String description;
        // Four ad types share one label. The last branch only catches ints outside AdLoadResult.
        if (loadAdResult == AdLoadResult.NO_AD) {
            description = StringDecoder.decode("", "");
        } else if (loadAdResult == AdLoadResult.PREMIUM) {
            description = StringDecoder.decode("", "");
        } else if (loadAdResult == AdLoadResult.INTERSTITIAL || loadAdResult == AdLoadResult.NATIVE || loadAdResult == AdLoadResult.REWARDED || loadAdResult == AdLoadResult.APP_OPEN) {
            description = StringDecoder.decode("", "");
        } else {
            description = StringDecoder.decode("", "");
        }

        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), loadTime);
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), description, loadTime);
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", "") + loadTime);
    }


    /**
     * Safe to call repeatedly: a null or already disposed timer is skipped.
     */
    private void cancelInterstitialTimeout() {
        if (interstitialTimeoutDisposable != null && !interstitialTimeoutDisposable.isDisposed()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            interstitialTimeoutDisposable.dispose();
        }
    }

    private void cancelRewardedTimeout() {
        if (rewardedTimeoutDisposable != null && !rewardedTimeoutDisposable.isDisposed()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            rewardedTimeoutDisposable.dispose();
        }
    }

    private void cancelAppOpenTimeout() {
        if (appOpenTimeoutDisposable != null && !appOpenTimeoutDisposable.isDisposed()) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            appOpenTimeoutDisposable.dispose();
        }
    }

    /**
     * Disposes any earlier timer first, so at most one interstitial timeout is pending.
     */
    private void startInterstitialTimeout() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        cancelInterstitialTimeout();
        // Emits once after 30 seconds. observeOn moves the callback to the main thread, where the
        // chain continues.
        interstitialTimeoutDisposable = Observable.timer(TIMEOUT_INTERSTITIAL, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInterstitialTimeout,
                        AdLoadViewModel::onInterstitialTimeoutError);
    }

    private void startRewardedTimeout() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        cancelRewardedTimeout();
        rewardedTimeoutDisposable = Observable.timer(TIMEOUT_REWARDED, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRewardedTimeout,
                        AdLoadViewModel::onRewardedTimeoutError);
    }

    private void startAppOpenTimeout() {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        cancelAppOpenTimeout();
        appOpenTimeoutDisposable = Observable.timer(TIMEOUT_APP_OPEN, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppOpenTimeout,
                        AdLoadViewModel::onAppOpenTimeoutError);
    }

    /**
     * Disarms the timer and the listener before posting, so the pending timeout cannot run the
     * failure path afterwards.
     */
    private void onInterstitialLoaded() {
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        cancelInterstitialTimeout();
        InterstitialAdManager.getInstance().removeListener(interstitialListener);
        postLoadResult(AdLoadResult.INTERSTITIAL);
    }

    /**
     * The emitted tick value is ignored; firing at all means the load took longer than 30 seconds.
     */
    private void onInterstitialTimeout(Long tick) {
        handleInterstitialFailed(true);
    }

    /**
     * Only logs; the chain is not advanced, so no result is posted for this load step.
     */
    private static void onInterstitialTimeoutError(Throwable e) {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
    }

    /**
     * Reached from the timeout or from onAdShown; isTimeOut only selects the analytics and log
     * text.
     */
    private void handleInterstitialFailed(boolean isTimeOut) {
        if (isTimeOut) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        } else {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        }

        cancelInterstitialTimeout();
        InterstitialAdManager.getInstance().removeListener(interstitialListener);

        // Three modes fall back to the native check, and the app-open-first mode ends here with
        // NO_AD.
        if (adLoadLogic == AdLoadLogic.MODE_STANDARD) {
            tryNative();
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            tryNative();
        } else if (adLoadLogic == AdLoadLogic.MODE_REWARDED_FIRST) {
            tryNative();
        } else if (adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.NO_AD);
        }
    }

    /**
     * Success path: it clears the manager's load listener and the timer before posting REWARDED.
     */
    private void onRewardedLoaded() {
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        cancelRewardedTimeout();
        RewardedAdManager.getInstance().setLoadListener(null);
        postLoadResult(AdLoadResult.REWARDED);
    }

    /**
     * Tick ignored; firing means no rewarded result came within TIMEOUT_REWARDED seconds.
     */
    private void onRewardedTimeout(Long tick) {
        handleRewardedFailed(true);
    }

    /**
     * Logs only, like the interstitial timer error.
     */
    private static void onRewardedTimeoutError(Throwable e) {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
    }

    /**
     * Shared by a load error (false) and the timer (true). Both paths cancel the timer and clear
     * the listener before moving on.
     */
    private void handleRewardedFailed(boolean isTimeOut) {
        if (isTimeOut) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        } else {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        }

        cancelRewardedTimeout();
        RewardedAdManager.getInstance().setLoadListener(null);
        // Every mode except rewarded-first goes on to the app-open stage; rewarded-first posts
        // NO_AD.
        if (adLoadLogic == AdLoadLogic.MODE_STANDARD) {
            tryAppOpen();
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            tryAppOpen();
        } else if (adLoadLogic == AdLoadLogic.MODE_REWARDED_FIRST) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.NO_AD);
        } else if (adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            tryAppOpen();
        }
    }

    /**
     * App-open failure or timeout handler. The standard and app-open-first modes end with NO_AD,
     * while the interstitial-first mode goes on to check for a ready interstitial.
     */
    private void onInterstitialLoadFinished(boolean isTimeOut) {
        if (isTimeOut) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        } else {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        }
        cancelAppOpenTimeout();
        RewardedAdManager2.getInstance().setLoadListener(null);

        if (adLoadLogic == AdLoadLogic.MODE_STANDARD || adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            postLoadResult(AdLoadResult.NO_AD);
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            tryInterstitial();
        } else if (adLoadLogic == AdLoadLogic.MODE_REWARDED_FIRST) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            postLoadResult(AdLoadResult.NO_AD);
        }
    }

    /**
     * Success path for RewardedAdManager2: it disarms the timer and clears the listener, then
     * posts APP_OPEN.
     */
    private void onAppOpenLoaded() {
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
        cancelAppOpenTimeout();
        RewardedAdManager2.getInstance().setLoadListener(null);
        postLoadResult(AdLoadResult.APP_OPEN);
    }

    /**
     * Sends the app-open timeout into the same handler as a load failure, with isTimeOut true.
     */
    private void onAppOpenTimeout(Long tick) {
        onInterstitialLoadFinished(true);
    }

    /**
     * Logs only; the chain does not advance.
     */
    private static void onAppOpenTimeoutError(Throwable e) {
        LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
    }

    /**
     * Sends one analytics event per known result, tagged with the caller's type. Unknown ints send
     * nothing, and exceptions from logging are printed rather than passed on.
     */
    public static void logLoadAd(String type, @AdLoadResult int loadAdResult) {
        try {
            if (loadAdResult == AdLoadResult.NO_AD) {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), type, StringDecoder.decode("", ""));
            } else if (loadAdResult == AdLoadResult.PREMIUM) {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), type, StringDecoder.decode("", ""));
            } else if (loadAdResult == AdLoadResult.INTERSTITIAL) {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), type, StringDecoder.decode("", ""));
            } else if (loadAdResult == AdLoadResult.NATIVE) {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), type, StringDecoder.decode("", ""));
            } else if (loadAdResult == AdLoadResult.REWARDED) {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), type, StringDecoder.decode("", ""));
            } else if (loadAdResult == AdLoadResult.APP_OPEN) {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), type, StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a log label for a mode, with a separate label for any value outside AdLoadLogic;
     * loadAd puts it in its first log line.
     */
    public static String describeAdLoadLogic(@AdLoadLogic int adLoadLogic) {
        if (adLoadLogic == AdLoadLogic.MODE_STANDARD) {
            return StringDecoder.decode("", "");
        } else if (adLoadLogic == AdLoadLogic.MODE_INTERSTITIAL_FIRST) {
            return StringDecoder.decode("", "");
        } else if (adLoadLogic == AdLoadLogic.MODE_REWARDED_FIRST) {
            return StringDecoder.decode("", "");
        } else if (adLoadLogic == AdLoadLogic.MODE_APP_OPEN_FIRST) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "");
        }
    }


}
