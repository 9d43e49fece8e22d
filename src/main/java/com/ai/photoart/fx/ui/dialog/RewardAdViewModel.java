/*
 * Runs one reward-gated ad session for a dialog and reports it to the UI through LiveData.
 * requestRewardAd stores the Activity, then shows a ready interstitial, starts a countdown toward
 * a ready rewarded interstitial, or begins a timed load. showAd walks a longer chain of ad
 * managers and ends in a timed rewarded load whose failures count toward granting the reward
 * anyway. The ad callbacks set the shared state, earnedReward, rewardGranted and failCount, and
 * callers must call requestRewardAd before showAd because every show call and the toast use the
 * stored Activity. onCleared detaches all listeners and disposes the timers.
 */
package com.ai.photoart.fx.ui.dialog;

import android.app.Activity;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.InterstitialAdCallbackAdapter;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardListener;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import com.vellaria.ad.manager.RewardedInterstitialManager2;
import com.vellaria.ad.util.AdLog;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

/**
 * The state LiveData is the main output. It is set on the main thread, so each setValue call
 * reaches active observers in order, including the back-to-back SHOWING then REWARDED pairs used
 * on the interstitial paths.
 */
public class RewardAdViewModel extends ViewModel {

    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Both timers expire after 30 seconds. An expired load timeout goes through
     * interstitialListener.onAdShown. An expired reward timeout counts as one rewarded load
     * failure.
     */
    public static final int LOAD_TIMEOUT_SECONDS   = 30;
    public static final int REWARD_TIMEOUT_SECONDS = 30;

    /**
     * The annotation has no members and no IntDef, so it marks values meant to come from the
     * STATE_ constants but checks nothing.
     */
    public @interface State {
    }

    public static final int STATE_NONE      = 0;
    public static final int STATE_INIT      = 1;
    public static final int STATE_FAILED    = 2;
    public static final int STATE_LOADING   = 3;
    public static final int STATE_RETRY     = 4;
    public static final int STATE_SHOWING   = 5;
    public static final int STATE_REWARDED  = 6;
    public static final int STATE_CLOSED    = 7;

    /**
     * Stays null until the first setState, which is why onAdClosed null-checks it.
     */
    @State
    private MutableLiveData<Integer> state = new MutableLiveData<>();
    /**
     * True after resetState and false after hideReady.
     */
    private MutableLiveData<Boolean> canShowAd = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> finished = new MutableLiveData<>();
    /**
     * Holds the tick index 0 to timeCount - 1 emitted by startCountdown, not the seconds left.
     */
    private MutableLiveData<Integer> countdown = new MutableLiveData<>();
    /**
     * Reset to false by showAd and by a rewarded load failure. Set true when the session closes,
     * on a click, or when the failure limit is reached.
     */
    private MutableLiveData<Boolean> rewardGranted = new MutableLiveData<>();

    /**
     * Only cancelCountdown nulls its field after disposing. The two timeout fields keep their
     * disposed objects, and the isDisposed checks make a second cancel a no-op.
     */
    private Disposable countdownDisposable;
    private Disposable loadTimeoutDisposable;
    private Disposable rewardTimeoutDisposable;
    /**
     * Null until requestRewardAd sets it. Every show call, getString and Toast below reads it.
     */
    private Activity activity;
    /**
     * Set by loadRewardedAd and read when a rewarded load fails, to log the elapsed seconds.
     */
    private long loadStartTime;

    private boolean earnedReward = false;
    /**
     * Counts rewarded load failures since the last resetState. A successful reward or grant sets
     * it back to 0.
     */
    private int failCount = 0;
    private int maxFailCount = 4;

    public RewardAdViewModel() {
        // The remote value replaces the default of 4. If it is 0 or less, the first failure
        // already meets failCount >= maxFailCount, and the reward is granted at once.
        maxFailCount = RemoteConfigHelper.getInstance().getMaxItems();
    }

    /**
     * A value of -1 skips the 6-tick countdown, so a ready rewarded interstitial is not shown
     * automatically.
     */
    private int photoState = 0;
    /**
     * Cleared when a rewarded interstitial loads and on resetState. onAdShown sets it to true.
     */
    private boolean interstitialDismissed = false;
    /**
     * Appended to analytics event names and to the placement string passed to each show call. It
     * stays empty unless setEntrance is called.
     */
    private String entrance = "";

    @Override
    protected void onCleared() {
        super.onCleared();
        releaseAds();
    }

    /**
     * The managers are reached through getInstance, so listeners left on them could still call
     * into this ViewModel after it is cleared. Every listener is detached, and all three timers
     * are disposed so none fires later.
     */
    private void releaseAds() {
        RewardedInterstitialManager2.getInstance().setListener(null);
        RewardedInterstitialManager2.getInstance().setRewardListener(null);
        RewardedInterstitialManager.getInstance().setListener(null);
        RewardedInterstitialManager.getInstance().setRewardListener(null);
        RewardedAdManager.getInstance().setShowListener(null);
        RewardedAdManager.getInstance().setLoadListener(null);
        RewardedAdManager2.getInstance().setShowListener(null);
        RewardedAdManager2.getInstance().setLoadListener(null);
        // Removes the exact instances that the show paths register, so both listener fields must
        // stay the same objects for the whole life of the ViewModel.
        InterstitialAdManager.getInstance().removeListener(highInterstitialListener);
        InterstitialAdManager3.getInstance().removeListener(lowInterstitialListener);
        cancelCountdown();
        cancelLoadTimeout();
        cancelRewardTimeout();
    }

    /**
     * Runs after each successful or granted reward, and again at the start of requestRewardAd, so
     * the failure count never carries over into a new session.
     */
    private void resetState() {
        failCount = 0;
        interstitialDismissed = false;
        canShowAd.setValue(true);
    }

    private void cancelLoadTimeout() {
        if (loadTimeoutDisposable != null && !loadTimeoutDisposable.isDisposed()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            loadTimeoutDisposable.dispose();
        }
    }

    private void cancelRewardTimeout() {
        if (rewardTimeoutDisposable != null && !rewardTimeoutDisposable.isDisposed()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            rewardTimeoutDisposable.dispose();
        }
    }

    private void hideLoading() {
        loading.setValue(false);
    }

    private void hideReady() {
        canShowAd.setValue(false);
    }

    private void showLoading() {
        loading.setValue(true);
    }

    /**
     * intervalRange(0, timeCount, 0, 1, SECONDS) emits 0 to timeCount - 1, the first value
     * immediately. With timeCount 6 the values are 0 to 5, and the ad is shown at 5, about five
     * seconds in. The high rewarded interstitial is used when ready; otherwise
     * RewardedInterstitialManager2 is shown without a readiness check.
     */
    private void onCountdownTick(int timeCount, Long count) throws Exception {
        AdLog.logDebug(StringDecoder.decode("", "") + count);
        // The values never exceed timeCount - 1, so toIntExact cannot overflow here.
        countdown.setValue(Math.toIntExact(count));
        // count is a Long and timeCount - 1 is an int, so == unboxes and compares the numbers, not
        // the references.
        if (count == timeCount - 1) {
            if (RewardedInterstitialManager.getInstance().isReady()) {
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
                RewardedInterstitialManager.getInstance().setListener(highRewardInterstitialCallback);
                RewardedInterstitialManager.getInstance().setRewardListener(highRewardInterstitialListener);
                RewardedInterstitialManager.getInstance().show(activity, StringDecoder.decode("", "") + entrance);
                setState(STATE_SHOWING);
                AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.REWARDED_INTERSTITIAL, activity.getString(R.string.slot_high_reward_inters));
            } else {
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
                RewardedInterstitialManager2.getInstance().setListener(interstitialListener);
                RewardedInterstitialManager2.getInstance().setRewardListener(interstitialRewardCallback);
                RewardedInterstitialManager2.getInstance().show(activity, StringDecoder.decode("", "") + entrance);
                setState(STATE_SHOWING);
                AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.REWARDED_INTERSTITIAL, activity.getString(R.string.slot_reward_inters));
            }
        }
    }

    /**
     * Called after the last tick. cancelCountdown also nulls the field, so a later startCountdown
     * starts clean.
     */
    private void onCountdownComplete() throws Exception {
        AdLog.logDebug(StringDecoder.decode("", ""));
        cancelCountdown();
    }

    /**
     * A RewardedInterstitialManager2 load that does not finish within 30 seconds is handled like a
     * finished show. The session closes, and a low interstitial is tried or the state becomes
     * FAILED.
     */
    private void onLoadTimeout(Long aLong) throws Exception {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
        interstitialListener.onAdShown();
    }

    /**
     * Timer errors are only logged, so no state changes on this path.
     */
    private static void onLoadTimeoutError(Throwable throwable) throws Exception {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
    }

    private void onRewardTimeout(Long aLong) throws Exception {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
        // onLoadFailed never reads its argument, so null is passed. The timeout then counts as one
        // failure toward maxFailCount, with the same fallbacks.
        rewardedLoadListener.onLoadFailed(null);
    }

    private static void onRewardTimeoutError(Throwable throwable) throws Exception {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
    }

    /**
     * Used both as the load listener and as the show listener of RewardedInterstitialManager2, and
     * its onAdShown is reused by the load timeout.
     */
    private InterstitialAdCallbackAdapter interstitialListener = new InterstitialAdCallbackAdapter() {
        @Override
        public void onInterstitialAdLoaded() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // Stopping the timeout first keeps onLoadTimeout from also closing a session that has
            // just loaded.
            cancelLoadTimeout();
            hideReady();
            interstitialDismissed = false;
            if (photoState != -1) {
                startCountdown(6);
                setState(STATE_RETRY);
            } else {
                hideLoading();
                cancelCountdown();
            }
            // Preloads the high rewarded interstitial so the final countdown tick can prefer it
            // over this one.
            RewardedInterstitialManager.getInstance().loadAd(null);
        }

        @Override
        public void onAdShown() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            cancelLoadTimeout();
            hideReady();
            interstitialDismissed = true;
            hideLoading();
            onAdClosed();
            RewardedInterstitialManager2.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);
            if (InterstitialAdManager3.getInstance().hasAd()) {
                LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                earnedReward = true;
                AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
                InterstitialAdManager3.getInstance().removeListener(lowInterstitialListener);
                // The remove-then-add pair keeps this same instance from being registered twice
                // when several show paths run.
                InterstitialAdManager3.getInstance().addListener(lowInterstitialListener);
                InterstitialAdManager3.getInstance().showAd(activity, StringDecoder.decode("", "") + entrance);
                setState(STATE_SHOWING);
                // SHOWING and then REWARDED are set back to back, because this path grants the
                // reward as soon as it shows rather than waiting for a reward callback.
                setState(STATE_REWARDED);
                AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_low_inters));
                resetState();
                // Refills the high interstitial slot after the low one is used.
                InterstitialAdManager.getInstance().loadFallbackAd();
            } else {
                RewardedAdManager.getInstance().loadAd(null);
                setState(STATE_FAILED);
            }
        }

        @Override
        public void onAdClicked() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            onAdClosed();
            rewardGranted.setValue(true);
            RewardedInterstitialManager2.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);
            setState(STATE_CLOSED);
        }
    };

    private RewardListener interstitialRewardCallback = new RewardListener() {
        @Override
        public void onRewardEarned() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // This is the only place the RewardedInterstitialManager2 path marks the reward
            // earned. resetState then clears failCount.
            earnedReward = true;
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
            resetState();
            setState(STATE_REWARDED);
        }
    };

    /**
     * Load and shown are no-ops here, so with the high rewarded interstitial only onAdClicked ends
     * the session, and highRewardInterstitialListener records the reward.
     */
    private InterstitialAdCallbackAdapter highRewardInterstitialCallback = new InterstitialAdCallbackAdapter() {
        @Override
        public void onInterstitialAdLoaded() {
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdClicked() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            onAdClosed();
            rewardGranted.setValue(true);
            RewardedInterstitialManager2.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);
            setState(STATE_CLOSED);
        }

    };

    private RewardListener highRewardInterstitialListener = new RewardListener() {
        @Override
        public void onRewardEarned() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            earnedReward = true;
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
            resetState();
            setState(STATE_REWARDED);
        }
    };

    /**
     * Registered on InterstitialAdManager by every high-interstitial path. It only reacts to
     * clicks, since those paths have already set REWARDED.
     */
    private InterstitialAdCallbackAdapter highInterstitialListener = new InterstitialAdCallbackAdapter() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            rewardGranted.setValue(true);
            setState(STATE_CLOSED);
        }
    };

    /**
     * The same handling as the high listener, for InterstitialAdManager3.
     */
    private InterstitialAdCallbackAdapter lowInterstitialListener = new InterstitialAdCallbackAdapter() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            rewardGranted.setValue(true);
            setState(STATE_CLOSED);
        }
    };

    private RewardedAdManager.RewardLoadListener rewardedAdListener = new RewardedAdManager.RewardLoadListener() {
        @Override
        public void onRewardedAdLoaded() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        @Override
        public void onAdLoadFailed(LoadAdError adError) {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    };

    /**
     * Passed to RewardedAdManager.show in showAd. A dismissal closes the session as granted, and
     * an earned reward sets earnedReward and REWARDED.
     */
    private RewardedAdManager.RewardShowListener rewardedCallback = new RewardedAdManager.RewardShowListener() {
        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdDismissed() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            rewardGranted.setValue(true);
            setState(STATE_CLOSED);
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            earnedReward = true;
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
            resetState();
            setState(STATE_REWARDED);
        }

        @Override
        public void onAdShowFailed(AdError adError) {
        }
    };

    /**
     * Registered by loadRewardedAd as the last step of showAd. A load shows the ad at once. A
     * failure tries the high interstitial, then the low one, and then counts the failure.
     */
    private RewardedAdManager2.RewardedLoadListener rewardedLoadListener = new RewardedAdManager2.RewardedLoadListener() {
        @Override
        public void onRewardedAdLoaded() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // Cancelling the timeout first keeps onRewardTimeout from also reporting a failure
            // after a load that succeeded.
            cancelRewardTimeout();
            hideLoading();
            RewardedAdManager2.getInstance().showAd(activity, StringDecoder.decode("", "") + entrance, rewardedShowCallback);
            setState(STATE_SHOWING);
            AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.REWARDED, activity.getString(R.string.slot_low_reward));
            // Preloads the other rewarded manager so a later showAd can take the earlier
            // RewardedAdManager branch.
            RewardedAdManager.getInstance().loadAd(null);
        }

        @Override
        public void onLoadFailed(LoadAdError loadAdError) {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            cancelRewardTimeout();
            hideLoading();
            rewardGranted.setValue(false);
            if (InterstitialAdManager.getInstance().isAdLoaded()) {
                LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                earnedReward = true;
                AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
                InterstitialAdManager.getInstance().removeListener(highInterstitialListener);
                InterstitialAdManager.getInstance().addListener(highInterstitialListener);
                InterstitialAdManager.getInstance().showAd(activity, StringDecoder.decode("", "") + entrance);
                setState(STATE_SHOWING);
                setState(STATE_REWARDED);
                AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_high_inters));
                resetState();
            }else if (InterstitialAdManager3.getInstance().hasAd()) {
                LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                earnedReward = true;
                AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
                InterstitialAdManager3.getInstance().removeListener(lowInterstitialListener);
                InterstitialAdManager3.getInstance().addListener(lowInterstitialListener);
                InterstitialAdManager3.getInstance().showAd(activity, StringDecoder.decode("", "") + entrance);
                setState(STATE_SHOWING);
                setState(STATE_REWARDED);
                AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_low_inters));
                resetState();
            } else {
                // Reloads the low interstitial so the next retry may find one through hasAd.
                InterstitialAdManager3.getInstance().reload();
                failCount++;
                // Elapsed seconds are rounded, so 12600 ms becomes 12.6f and is logged as 13.
                AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                        new Pair<>(StringDecoder.decode("", ""),
                                String.valueOf(Math.round((System.currentTimeMillis() - loadStartTime) / 1000f))),
                        new Pair<>(StringDecoder.decode("", ""), String.valueOf(failCount)));
                // With maxFailCount 4, failures 1 to 3 show a toast with 3, 2 and then 1 attempts
                // left. The fourth failure grants the reward, sets REWARDED and then CLOSED, and
                // resetState returns failCount to 0.
                if (failCount >= maxFailCount) {
                    LogUtils.logTaggedDebug(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    earnedReward = true;
                    rewardGranted.setValue(true);
                    AnalyticsLogger.logEventWithValue(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            failCount);
                    AnalyticsTracker.getInstance().trackAdResult(false);
                    resetState();
                    setState(STATE_REWARDED);
                    setState(STATE_CLOSED);
                } else {
                    LogUtils.logTaggedDebug(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    earnedReward = false;
                    AnalyticsLogger.logEventWithValue(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            failCount);
                    int remain = maxFailCount - failCount;
                    // When remain is 1 the singular string is chosen, otherwise the plural one.
                    // The count is passed as a string format argument.
                    Toast.makeText(activity, activity.getString(remain == 1 ? R.string.ad_load_failed_unlock_after_sth_failure : R.string.ad_load_failed_unlock_after_sth_failures, String.valueOf(remain)), Toast.LENGTH_LONG).show();
                    setState(STATE_FAILED);
                }
            }
        }
    };

    /**
     * Used by both RewardedAdManager2 show paths. Closing always reports the reward as granted,
     * and earnedReward reflects only onUserEarnedReward.
     */
    private RewardedAdManager2.RewardedShowListener rewardedShowCallback = new RewardedAdManager2.RewardedShowListener() {
        @Override
        public void onAdShowed() {
        }

        @Override
        public void onAdClosed() {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            rewardGranted.setValue(true);
            setState(STATE_CLOSED);
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            earnedReward = true;
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
            resetState();
            setState(STATE_REWARDED);
        }

        @Override
        public void onAdShowFailed(AdError adError) {
        }
    };

    /**
     * Any earlier countdown is disposed first, so two countdowns never show an ad twice. Tick
     * errors are only printed.
     */
    private void startCountdown(final int timeCount) {
        AdLog.logDebug(StringDecoder.decode("", ""));
        hideLoading();
        cancelCountdown();
        countdownDisposable = Observable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(aLong -> onCountdownTick(timeCount, aLong), Throwable::printStackTrace, this::onCountdownComplete);
    }

    private void startLoadTimeout() {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
        cancelLoadTimeout();
        // The timer runs on an io thread but is observed on the main thread, because onLoadTimeout
        // changes LiveData through setValue, which must run on the main thread.
        loadTimeoutDisposable = Observable
                .timer(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoadTimeout, RewardAdViewModel::onLoadTimeoutError);
    }

    /**
     * Detaches the old listener and restarts the timeout before loading, so a load that hangs
     * still ends the session after 30 seconds.
     */
    private void loadInterstitialAd() {
        cancelInterstitialLoad();
        startLoadTimeout();
        RewardedInterstitialManager2.getInstance().loadAd(interstitialListener);
    }

    private void loadRewardedAd() {
        // The start time is recorded before the load, so the elapsed seconds in the failure event
        // include the whole wait.
        loadStartTime = System.currentTimeMillis();
        cancelRewardedLoad();
        showLoading();
        startRewardTimeout();
        RewardedAdManager2.getInstance().loadAd(rewardedLoadListener);
    }

    private void startRewardTimeout() {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
        cancelRewardTimeout();
        rewardTimeoutDisposable = Observable
                .timer(REWARD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRewardTimeout, RewardAdViewModel::onRewardTimeoutError);
    }

    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. The timers observe on the main thread for
     * this reason.
     */
    private void setState(@State int state) {
        this.state.setValue(state);
    }

    /**
     * Detaches the listener so a late load can no longer start the countdown, and stops the load
     * timeout.
     */
    public void cancelInterstitialLoad() {
        RewardedInterstitialManager2.getInstance().setListener(null);
        cancelLoadTimeout();
    }

    /**
     * Detaches the load listener so a late result no longer shows an ad or counts a failure, and
     * stops the timeout and the spinner.
     */
    public void cancelRewardedLoad() {
        RewardedAdManager2.getInstance().setLoadListener(null);
        cancelRewardTimeout();
        hideLoading();
    }

    /**
     * Called by the dialog and by the click and onAdShown handlers. Closing during RETRY or
     * SHOWING turns the state into FAILED, for example closing mid-countdown. REWARDED, CLOSED and
     * the other states are left as they are.
     */
    public void onAdClosed() {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
        cancelLoadTimeout();
        hideLoading();
        finished.setValue(true);
        cancelCountdown();
        Integer value = state.getValue();
        if (value != null && (value == STATE_RETRY || value == STATE_SHOWING)) {
            setState(STATE_FAILED);
        }
    }

    public LiveData<Boolean> getRewardGranted() {
        return rewardGranted;
    }

    @State
    public LiveData<Integer> getState() {
        return state;
    }

    public LiveData<Integer> getCountdown() {
        return countdown;
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    public LiveData<Boolean> getCanShowAd() {
        return canShowAd;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Null-safe: an unset value counts as not granted.
     */
    public boolean isRewardGranted() {
        return Boolean.TRUE.equals(rewardGranted.getValue());
    }

    public boolean getEarnedReward() {
        return earnedReward;
    }
    public void setEarnedReward(boolean earnedReward) {
        this.earnedReward = earnedReward;
    }

    /**
     * Read when events are logged and ads are shown, so set it before requestRewardAd or showAd
     * for it to appear.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setPhotoState(int photoState) {
        this.photoState = photoState;
    }

    /**
     * Tries ready sources in a fixed order: high interstitial, high rewarded interstitial,
     * RewardedAdManager, RewardedInterstitialManager2, low interstitial, then RewardedAdManager2.
     * If none is ready, a timed rewarded load starts. The interstitial branches set earnedReward
     * and REWARDED as soon as they show, while the rewarded branches wait for their callbacks.
     */
    public void showAd() {
        setState(STATE_LOADING);
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
        // Clears the results of any earlier attempt, so the callbacks alone decide this one.
        rewardGranted.setValue(false);
        earnedReward = false;
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance);
        if (InterstitialAdManager.getInstance().isAdLoaded()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            earnedReward = true;
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
            InterstitialAdManager.getInstance().removeListener(highInterstitialListener);
            InterstitialAdManager.getInstance().addListener(highInterstitialListener);
            InterstitialAdManager.getInstance().showAd(activity, StringDecoder.decode("", "") + entrance);
            setState(STATE_SHOWING);
            setState(STATE_REWARDED);
            AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_high_inters));
            resetState();
            // Each branch starts a load on a different manager after using one, so that the next
            // call has a source ready.
            RewardedInterstitialManager.getInstance().loadAd(null);
        } else if (RewardedInterstitialManager.getInstance().isReady()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            RewardedInterstitialManager.getInstance().setListener(highRewardInterstitialCallback);
            RewardedInterstitialManager.getInstance().setRewardListener(highRewardInterstitialListener);
            RewardedInterstitialManager.getInstance().show(activity, StringDecoder.decode("", "") + entrance);
            setState(STATE_SHOWING);
            AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.REWARDED_INTERSTITIAL, activity.getString(R.string.slot_high_reward_inters));
            InterstitialAdManager.getInstance().loadFallbackAd();
        } else if (RewardedAdManager.getInstance().isAdLoaded()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            RewardedAdManager.getInstance().show(activity, StringDecoder.decode("", "") + entrance, rewardedCallback);
            setState(STATE_SHOWING);
            AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.REWARDED, activity.getString(R.string.slot_high_reward));
            RewardedInterstitialManager.getInstance().loadAd(null);
        } else if (RewardedInterstitialManager2.getInstance().isReady()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            RewardedInterstitialManager2.getInstance().setListener(interstitialListener);
            RewardedInterstitialManager2.getInstance().setRewardListener(interstitialRewardCallback);
            RewardedInterstitialManager2.getInstance().show(activity, StringDecoder.decode("", "") + entrance);
            setState(STATE_SHOWING);
            AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.REWARDED_INTERSTITIAL, activity.getString(R.string.slot_reward_inters));
            RewardedInterstitialManager.getInstance().loadAd(null);
        } else if (InterstitialAdManager3.getInstance().hasAd()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            earnedReward = true;
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
            InterstitialAdManager3.getInstance().removeListener(lowInterstitialListener);
            InterstitialAdManager3.getInstance().addListener(lowInterstitialListener);
            InterstitialAdManager3.getInstance().showAd(activity, StringDecoder.decode("", "") + entrance);
            setState(STATE_SHOWING);
            setState(STATE_REWARDED);
            AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_low_inters));
            resetState();
            InterstitialAdManager.getInstance().loadFallbackAd();
        } else if (RewardedAdManager2.getInstance().isReady()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            RewardedAdManager2.getInstance().showAd(activity, StringDecoder.decode("", "") + entrance, rewardedShowCallback);
            setState(STATE_SHOWING);
            AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.REWARDED, activity.getString(R.string.slot_low_reward));
            RewardedAdManager.getInstance().loadAd(null);
        } else {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            loadRewardedAd();
            // Only this branch counts as an ad request here, because every other branch shows an
            // ad that is already loaded.
            AnalyticsTracker.getInstance().trackAdRequest();
        }
    }

    /**
     * Starts a session. VIP users get REWARDED and then CLOSED with no ad. Otherwise a loaded high
     * interstitial is shown at once. A ready rewarded interstitial starts the 6-tick countdown,
     * which shows it on its last tick. When nothing is ready, RewardedInterstitialManager2 is
     * loaded with a 30-second timeout.
     */
    public void requestRewardAd(Activity activity) {
        setState(STATE_INIT);
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
        // Stored before anything else, because every later branch and callback shows ads with it.
        this.activity = activity;
        resetState();
        // 是 Vip，无需加载广告
        if (AppSettings.hasVipType(activity)) {
            setState(STATE_REWARDED);
            setState(STATE_CLOSED);
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            return;
        }
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance);
        AnalyticsTracker.getInstance().trackAdRequest();
        earnedReward = false;
        if (InterstitialAdManager.getInstance().isAdLoaded()) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            earnedReward = true;
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", "") + entrance + StringDecoder.decode("", ""));
            InterstitialAdManager.getInstance().removeListener(highInterstitialListener);
            InterstitialAdManager.getInstance().addListener(highInterstitialListener);
            InterstitialAdManager.getInstance().showAd(activity, StringDecoder.decode("", "") + entrance);
            setState(STATE_SHOWING);
            setState(STATE_REWARDED);
            AnalyticsTracker.getInstance().trackAdShow(AnalyticsTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_high_inters));
            resetState();
            RewardedInterstitialManager.getInstance().loadAd(null);
        }  else if (RewardedInterstitialManager.getInstance().isReady() || RewardedInterstitialManager2.getInstance().isReady()) {
            // When the high rewarded interstitial is ready, the high interstitial fallback is
            // refilled. Otherwise the high rewarded interstitial is loaded, so the last countdown
            // tick, which checks it first, may be able to use it.
            if (RewardedInterstitialManager.getInstance().isReady()) {
                InterstitialAdManager.getInstance().loadFallbackAd();
            } else {
                RewardedInterstitialManager.getInstance().loadAd(null);
            }
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            hideReady();
            // With photoState -1 nothing is shown automatically. The spinner is hidden and any
            // running countdown is cancelled.
            if (photoState != -1) {
                startCountdown(6);
                setState(STATE_RETRY);
            } else {
                hideLoading();
                cancelCountdown();
            }
        } else {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            // The load callback starts the same countdown when it succeeds. If it times out,
            // onAdShown closes the session instead.
            loadInterstitialAd();
        }
    }

}
