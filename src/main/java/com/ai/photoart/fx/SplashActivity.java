package com.ai.photoart.fx;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivitySplashBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.GuideActivity;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.CountdownManager;
import com.ai.photoart.fx.users.UserAnalytics;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoeditor.fx.R;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.AdManager;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.ConsentManager;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.ad.manager.InterstitialAdCallbackAdapter;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.ResourceRepository;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.AppUpdateChecker;
import com.vellaria.ad.util.customuservalue.CustomUserValueTracker;
import com.quametix.common.utils.DateFormatter;
import com.quametix.common.utils.DeviceUtils;

import com.vellaria.ad.manager.AdEventFactory.ConsentEvent;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import rxbus.RxBus;
import rxutil.RxTransformers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * SplashActivity.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Show animated splash screen.</li>
 *   <li>Trigger consent update and ad slot loading.</li>
 *   <li>Attempt to show an interstitial ad during the splash.</li>
 *   <li>Route to the correct next screen after the minimum display duration
 *       or after maximum wait time has elapsed.</li>
 * </ul>
 */
public class SplashActivity extends BaseActivity implements InterstitialAdCallback {

    // Intent extra key for push recommendation payload
    private static final String EXTRA_PUSH_RECOMMEND =
            StringDecoder.decode("", "");

    // Minimum time to show the splash before proceeding
    private long minSplashDuration = 5000;
    // Maximum time to wait for an ad before forcing navigation
    private long maxAdWaitDuration = 20000;
    // Used as fallback interval inside the countdown
    private long fallbackDelay = minSplashDuration;

    // When the app started waiting for an ad vs. when the first ad result came
    private long adStartTime = -1;
    private long adLoadedTime = -1;

    // Whether the first ad result was a load (true) or a show callback (false)
    private boolean adFromSecondary = false;
    // Whether we are ready to navigate to main screen
    private boolean readyToProceed = false;
    // Whether an interstitial ad has been loaded for showing
    private boolean interstitialLoaded = false;
    private Disposable timeoutDisposable;

    // ViewBinding instance for this activity
    private ActivitySplashBinding binding;

    // ValueAnimator to update the startup progress bar
    private ValueAnimator progressAnimator;
    // RxBus subscription for AdEvent
    private Disposable eventDisposable;
    private static boolean runInitTask() {
        MediaFileUtils.deleteUnusedFiles();
        return false;
    }

    private static void preloadUserData() {
        UserInfoLoader.getUserInfo().subscribe();
    }

    /* ------------------------------------------------------------------ */
    /* Ad listener (app open ad)                                            */
    /* ------------------------------------------------------------------ */
    InterstitialAdCallback adListener = new InterstitialAdCallbackAdapter() {
        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
        }

        @Override
        public void onInterstitialAdLoaded() {
            super.onInterstitialAdLoaded();

            interstitialLoaded = true;

            // Cancel the fallback timer since we have an ad
            if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                timeoutDisposable.dispose();
            }

            if (AppSettings.isReminderDue(SplashActivity.this)) {
                AppOpenAdManager.getInstance().showAd(
                        SplashActivity.this,
                        StringDecoder.decode("", "")
                );
            }
        }

        @Override
        public void onAdShowFailed() {
            super.onAdShowFailed();
            readyToProceed = true;
            completeSplashAnimation();
        }

        @Override
        public void onAdShown() {
            super.onAdShown();
            readyToProceed = true;
            interstitialLoaded = false;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            readyToProceed = true;
            completeSplashAnimation();
        }
    };

    /* ------------------------------------------------------------------ */
    /* Factory                                                              */
    /* ------------------------------------------------------------------ */

    /**
     * Creates an Intent to launch SplashActivity.
     *
     * @param context       Calling context.
     * @param pushRecommend Optional push recommendation payload.
     * @return Configured Intent.
     */
    public static Intent newIntent(Context context,
                                   PhotoStyleRecommend pushRecommend) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_PUSH_RECOMMEND, pushRecommend);
        // Clear any existing task so SplashActivity is the only activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /* ------------------------------------------------------------------ */
    /* Lifecycle                                                            */
    /* ------------------------------------------------------------------ */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // Disable the progress bar touch interaction
        this.binding.progressBar.setEnabled(false);

        try {
            int hourlyCount = AppSettings.HourlyLimit.getCount(this);
            String currentDate = DateFormatter.formatNow();

            // Initialise the stored time on first launch
            if (hourlyCount == 0
                    && AppSettings.HourlyLimit.getTime(this) == 0L) {
                AppSettings.HourlyLimit.saveTime(this);
            }

            // Log session start event with launch count and date
            AnalyticsLogger.logSessionEvent(
                    StringDecoder.decode("", ""),
                    hourlyCount + 1,
                    currentDate,
                    DeviceUtils.isRooted()
            );

            AppSettings.HourlyLimit.incrementCount(this);

            // Reset interstitial cooldown
            InterstitialAdManager3.getInstance().blockFor(-1000L);

            // Trigger consent update
            if (AdManager.isAutoLoadEnabled()
                    && !ConsentManager.getInstance().isConsentStored(this)) {

                // Show "Loading…" placeholder
                this.binding.tvLoading.setText(String.format(
                        Locale.getDefault(),
                        StringDecoder.decode("", ""),
                        getString(R.string.image_upload_loading)
                ));

                // Wait for consent result before proceeding
                this.eventDisposable = RxBus.getInstance()
                        .ofType(ConsentEvent.class)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(this::onEventReceived);

                ConsentManager.getInstance().requestConsentUpdate(this);

            } else {
                // AutoLoadSlot is NOT enabled — consent result not needed;
                // start loading ads and showing splash immediately.
                startLoadingAndAds();
            }

            // Fetch install referrer for recent installs
            if (AppSettings.HourlyLimit.isWithinHours(this, 72)) {
                this.fetchInstallReferrer();
            }

            // Pre-load the language settings native ad
            if (AppSettings.isIntroShown(this)) {
                ResourceRepository.setActivity(this);

                if (AppSettings.isReminderDue(this)) {
                    ResourceRepository.getInstance(
                            getString(R.string.slot_native_language),
                            LabelProvider.getTertiaryLabel(this)
                    ).loadAd();
                }
            }

            AppUpdateChecker.getInstance().checkForUpdate(this);

            ThreadUtils.addIdleHandlerOnMainThread(() -> runInitTask());

            DeepLinkManager.handleIntent(this);

            CountdownManager.getInstance().loadStyleConfig();

            BillingManager.getInstance().resetAndInit(this);

            long getUserDelay = UserAnalytics.hasUserId(this) ? 0L : 500L;
            ThreadUtils.runOnMainThreadDelayed(() -> preloadUserData(), getUserDelay);

            RemoteConfigHelper.getInstance().fetchRemoteConfig();

            // Reset UI visibility flags on MainActivity
            MainActivity.isPromoVisible = true;
            MainActivity.isAdEnabled =
                    AppSettings.getCountdownPhase(this) == 0;

            AppSettings.getInstance().startCountdown(this);
            CustomUserValueTracker.trackUserValue(
                    this, AppSettings.HourlyLimit.getTime(this));

        } catch (Exception e) {
            e.printStackTrace();
            navigateToNextScreen();
            AnalyticsLogger.logEventWithKeyValues(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    e.getMessage()
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (this.timeoutDisposable != null
                    && !this.timeoutDisposable.isDisposed()) {
                this.timeoutDisposable.dispose();
            }
            if (this.eventDisposable != null
                    && !this.eventDisposable.isDisposed()) {
                this.eventDisposable.dispose();
            }
            if (this.progressAnimator != null) {
                this.progressAnimator.removeAllListeners();
                this.progressAnimator.removeAllUpdateListeners();
                this.progressAnimator.cancel();
                this.progressAnimator = null;
            }

            AppOpenAdManager.getInstance().removeListener(this.adListener);
            InterstitialAdManager.getInstance().removeListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Disable back navigation during splash to prevent skipping
    }

    /* ------------------------------------------------------------------ */
    /* Loading progress helpers                                             */
    /* ------------------------------------------------------------------ */

    /**
     * Total ticks for the progress bar animation.
     */
    private final int progressMax = 1000;

    /**
     * Updates the progress bar and loading label while finishing the splash.
     */
    private void updateLoadingProgress(ValueAnimator animation) {
        if (null == this.binding || null == progressAnimator) {
            return;
        }

        int tick = (int) progressAnimator.getAnimatedValue();
        this.binding.progressBar.setProgress(tick);

        int pct = tick * 100 / progressMax;
        this.binding.tvLoading.setText(
                String.format(Locale.getDefault(),
                        StringDecoder.decode("", ""),
                        getString(R.string.image_upload_loading),
                        pct
                )
        );
    }

    /**
     * Updates the progress bar during the startup phase (before ad load).
     */
    private void updateStartupProgress(ValueAnimator animation) {
        if (null == this.binding || null == progressAnimator) {
            return;
        }

        int tick = (int) progressAnimator.getAnimatedValue();
        this.binding.progressBar.setProgress(tick);

        int pct = tick * 100 / progressMax;
        this.binding.tvLoading.setText(
                String.format(Locale.getDefault(),
                        StringDecoder.decode("", ""),
                        getString(R.string.image_upload_loading),
                        pct
                )
        );
    }

    /* ------------------------------------------------------------------ */
    /* Countdown driver                                                     */
    /* ------------------------------------------------------------------ */

    /**
     * Handles each tick of the ad-wait countdown.
     * Once {@code fallbackDelay} has elapsed AND we are ready, proceeds.
     */
    private void onCountdownTick(Long counter) throws Exception {
        // Calculate elapsed tick count (500 ms per tick)
        long elapsedTicks = counter;
        long minTicks = fallbackDelay / 500;  // convert ms to ticks

        if (elapsedTicks < minTicks) {
            // Minimum display window not yet elapsed; keep waiting
            return;
        }

        if (this.readyToProceed) {
            completeSplashAnimation();
        }
    }

    /**
     * Runs the progress bar to its end quickly, then navigates on.
     */
    private void completeSplashAnimation() {
        if (null != timeoutDisposable && !timeoutDisposable.isDisposed()) {
            this.timeoutDisposable.dispose();
        }

        AppOpenAdManager.getInstance().removeListener(adListener);
        InterstitialAdManager.getInstance().removeListener(this);

        if (null == this.binding || null == progressAnimator) {
            finish();
        } else {
            final int CURRENT_PROGRESS = (int) this.progressAnimator.getAnimatedValue();

            this.progressAnimator.removeAllListeners();
            this.progressAnimator.removeAllUpdateListeners();
            this.progressAnimator.cancel();

            this.progressAnimator = ValueAnimator.ofInt(CURRENT_PROGRESS, progressMax);
            this.progressAnimator.addUpdateListener(this::updateLoadingProgress);

            // Shorten the remaining animation time to at most 4/9 of a loop
            float remaining = 1.0f - this.binding.lottieLoading.getProgress();
            while (remaining > 0.44444445F) {
                remaining = remaining - 0.33333334F;
            }
            long duration = (long) ((float) this.binding.lottieLoading.getDuration() * remaining);

            this.progressAnimator.setDuration(duration);
            this.progressAnimator.start();

            this.timeoutDisposable = Observable
                    .timer(duration, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(this::onSplashTimeout, this::onTimerError);
        }
    }

    /**
     * Called when the timer/timeout operation finishes.
     */
    private void onSplashTimeout(Long t) throws Exception {
        this.binding.lottieLoading.cancelAnimation();

        navigateToNextScreen();
    }

    /**
     * Called when the timer/timeout operation finishes with an error.
     */
    private void onTimerError(Throwable error) throws Exception {
        navigateToNextScreen();
        AnalyticsLogger.logEventWithKeyValues(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                error.getMessage()
        );
    }

    /**
     * Called when the consent action completes.
     */
    private void onEventReceived(ConsentEvent event) throws Exception {
        startLoadingAndAds();
        if (null != eventDisposable && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }

    /* ------------------------------------------------------------------ */
    /* Loading start                                                        */
    /* ------------------------------------------------------------------ */

    /**
     * Kicks off the loading animation and, if conditions allow,
     * requests an interstitial splash ad.
     */
    private void startLoadingAndAds() {
        try {
            StringDecoder.decode("", "");

            StringDecoder.decode("", "");

            this.binding.progressBar.setMax(progressMax);

            if (this.progressAnimator == null) {
                this.progressAnimator = ValueAnimator.ofInt(0, progressMax);
                this.progressAnimator.setDuration(maxAdWaitDuration);
                this.progressAnimator.addUpdateListener(this::updateStartupProgress);
            }
            this.progressAnimator.start();

            // Pre-load ad slots
            AdHelper.loadAdSlots(this);

            boolean shouldShowInterstitial = AppSettings.getVipTypeOrCached(this, true) == 0
                    && !InterstitialAdManager.getInstance().isAdLoaded()
                    && AppSettings.isReminderDue(this);

            if (shouldShowInterstitial) {
                // Register for ad events
                InterstitialAdManager.getInstance().addListener(this);

                // Attempt to load an ad; callback determines next step
                InterstitialAdManager.getInstance().loadFallbackAd();

                //capture actual ad start timestamp
                adStartTime = System.currentTimeMillis();

                // Countdown that ticks every 500 ms up to maxAdWaitDuration
                this.timeoutDisposable = Observable
                        .intervalRange(
                                0,
                                maxAdWaitDuration / 500,  // total ticks
                                0,
                                500,
                                TimeUnit.MILLISECONDS
                        )
                        .compose(RxTransformers.applySchedulers())
                        .doOnComplete(this::completeSplashAnimation)
                        .subscribe(this::onCountdownTick, this::onCountdownError);

            } else {
                // Conditions not met — show splash for the minimum duration only
                ThreadUtils.runOnMainThreadDelayed(this::completeSplashAnimation, fallbackDelay);
            }

        } catch (Exception e) {
            e.printStackTrace();
            navigateToNextScreen();
            AnalyticsLogger.logEventWithKeyValues(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    e.getMessage()
            );
        }
    }

    /**
     * Called when the countdown operation fails.
     */
    private void onCountdownError(Throwable error) throws Exception {
        navigateToNextScreen();
        AnalyticsLogger.logEventWithKeyValues(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                error.getMessage()
        );
    }

    /* ------------------------------------------------------------------ */
    /* InterstitialAdCallback — fired by the shared ad manager              */
    /* ------------------------------------------------------------------ */

    @Override
    public void onInterstitialAdLoaded() {
        // Record the time only for the first ad result
        if (adStartTime != -1 && adLoadedTime == -1) {
            adFromSecondary = true;
            adLoadedTime = System.currentTimeMillis();
            readyToProceed = true;
        }
    }

    @Override
    public void onAdShowFailed() {
        return;
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdShown() {
        // Record the time only for the first ad result
        if (adStartTime != -1 && adLoadedTime == -1) {
            adFromSecondary = false;
            adLoadedTime = System.currentTimeMillis();
        }

        AppOpenAdManager.getInstance().addListener(adListener);

        if (AppOpenAdManager.getInstance().isAvailable()
                && AppSettings.isReminderDue(this)) {

            readyToProceed = true;
            interstitialLoaded = true;

            if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                timeoutDisposable.dispose();
            }

            // App open ad is available — show it
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""));
            AppOpenAdManager.getInstance().showAd(this, StringDecoder.decode("", ""));

        } else if (adLoadedTime - adStartTime > maxAdWaitDuration - minSplashDuration) {
            // Not enough splash time left; proceed to navigation
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""));
            readyToProceed = true;
        } else if (AppSettings.isReminderDue(this)) {
            // Request an app open ad
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""));
            AppOpenAdManager.getInstance().requestAd();
        }
    }

    @Override
    public void onAdClicked() {
    }

    /* ------------------------------------------------------------------ */
    /* Navigation                                                           */
    /* ------------------------------------------------------------------ */

    /**
     * Navigates to the appropriate next screen based on intro/subscription state.
     */
    private void navigateToNextScreen() {
        // Log how the ad wait ended
        if (adStartTime == -1) {
            AnalyticsLogger.logEventWithValue(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } else if (adLoadedTime == -1) {
            AnalyticsLogger.logEventWithValue(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } else {
            AnalyticsLogger.logEventWithValue(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    adFromSecondary ? StringDecoder.decode("", "") : StringDecoder.decode("", "")
            );

            StringDecoder.decode("", "");
            StringBuilder key = new StringBuilder().append(StringDecoder.decode("", "")).append(adFromSecondary ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            int adTime = (int) Math.ceil((adLoadedTime - adStartTime) / 1000f);

            // Log ad loading duration grouped by seconds (capped above 30)

            AnalyticsLogger.logEventWithValue(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    new StringBuilder().append(adFromSecondary ? StringDecoder.decode("", "") : StringDecoder.decode("", ""))
                            .append(adTime > 30 ? StringDecoder.decode("", "") : String.valueOf(adTime)).toString()
            );
            StringDecoder.decode("", "");
            StringBuilder key2 = new StringBuilder().append(StringDecoder.decode("", "")).append(adFromSecondary ? StringDecoder.decode("", "") : StringDecoder.decode("", "")).append(adTime);
        }

        if (AppSettings.isIntroShown(this)) {
            // Show the language settings screen
            LanguageSettingActivity.startWithAd(this, !interstitialLoaded);
        } else {
            // Check for push recommendation or navigate as normal
            PhotoStyleRecommend pushRecommend =
                    this.getIntent().getParcelableExtra(EXTRA_PUSH_RECOMMEND);

            if (null != pushRecommend) {
                // App was opened from a push notification
                MainActivity.startWithPushRecommend(this, pushRecommend);

            } else if (!AppSettings.isFeatureAFlag(this)
                    && !IntroContentFactory.aiVideoIntroStyles(this).isEmpty()) {
                // Flag not set and video intro styles exist — show guide
                GuideActivity.start(this, !interstitialLoaded);

            } else {
                // Default: go straight to main screen
                MainActivity.startWithAdFlag(this, !interstitialLoaded);
            }
        }

        finish();
        this.readyToProceed = false;
    }

    /* ------------------------------------------------------------------ */
    /* Install referrer                                                     */
    /* ------------------------------------------------------------------ */

    /**
     * Fetches the Google Play install referrer and
     * logs it for attribution analytics.
     */
    private void fetchInstallReferrer() {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(App.context()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Connection lost — no action needed
            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        ReferrerDetails details =
                                referrerClient.getInstallReferrer();
                        String referrerUrl = details.getInstallReferrer();

                        AdLog.logDebug( StringDecoder.decode("", "") + referrerUrl);

                        //log referrer url as analytics
                        AnalyticsLogger.logInstallReferrer(referrerUrl);
                    }
                    referrerClient.endConnection();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
