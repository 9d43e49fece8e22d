/*
 * Runs one photo tool job on a chosen photo behind a loading screen, gated by a rewarded ad unless
 * the user has a VIP type, then hands the result to the save page. onCreate reads the origin
 * params, wires clicks and LiveData observers, and posts runGenerationFlow to the photo container
 * so it runs after layout: that flow draws a blurred preview, asks for a reward ad or starts
 * generation, and starts a fake progress bar. Results and errors return through PhotoToolViewModel
 * LiveData, and ad state through RewardAdViewModel. The save page opens only once a result exists
 * and the reward was granted or the user is VIP; failures stop progress and show a dialog that can
 * retry the flow.
 */
package com.ai.photoart.fx.ui.tools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.LabelProvider;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolGenerateBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.ResourceRepository;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Photo Tool Generate Page
 *
 */
public class PhotoToolGenerateActivity extends BaseActivity {

    /**
     * Log tag, also passed as the source when launching billing from the remove-ads button.
     */
    private static final String tag = StringDecoder.decode("", "");

    /**
     * Key used both for the launch intent extra and for the saved instance bundle, so a recreated
     * page reads the same params back.
     */
    public static final String EXTRA_PARAMS = StringDecoder.decode("", "");

    private ActivityPhotoToolGenerateBinding binding;

    private PhotoToolViewModel toolViewModel;
    private RewardAdViewModel rewardAdViewModel;

    /**
     * Input params; validateAndStart finishes the page when this is null or its photo file is
     * missing.
     */
    private PhotoToolParamsOrigin paramsOrigin;
    /**
     * Stays null until a successful result arrives; showLoadingState uses null to decide whether
     * to wait or go straight to onResultReady.
     */
    private PhotoToolParamsResult paramsResult;
    /**
     * Interval timer driving the first part of the fake progress; disposed on hand-off to the
     * animator, on failure and on destroy.
     */
    private Disposable progressSubscription;
    private ValueAnimator progressAnimator;

    /**
     * Starts true; after a failure it becomes false when a reward was already earned, so a retry
     * can skip a second ad.
     */
    private boolean adRequired = true;

    @Override
    public void onBackPressed() {
        // Routed through handleBackPress so back is swallowed while the ad loading overlay is
        // showing.
        handleBackPress();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoToolGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // On first creation the params come from the intent, after recreation from the saved
        // bundle; a failed read only prints and leaves paramsOrigin null.
        try {
            if (savedInstanceState == null) {
                paramsOrigin = getIntent().getParcelableExtra(EXTRA_PARAMS);
            } else {
                paramsOrigin = savedInstanceState.getParcelable(EXTRA_PARAMS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupWindowInsets();
        bindClickListeners();
        // View models are created here, before the posted runGenerationFlow calls into them.
        setupViewModels();
        validateAndStart();
        // The home native ad slot is preloaded only when the reminder is due.
        if (AppSettings.isReminderDue(this)) {
            ResourceRepository.getInstance(getString(R.string.slot_native_home), LabelProvider.getStatusLabelH(this))
                    .loadAdIfNeeded(false);
        }
        // The native view gets a predicate so it can check whether this page is currently resumed.
        binding.nativeView.setPredicate(this::isPageResumed);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the timer and detaches the animator listener so neither updates views after
        // destruction.
        stopProgress();
    }

    @Override
    public void onResume() {
        super.onResume();

        // VIP users get no native ad reload.
        if (null != binding && !AppSettings.hasVipType(this)) {
            binding.nativeView.reloadAd();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable(EXTRA_PARAMS, paramsOrigin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open the save page and exit
     */
    private void openSaveAndFinish() {
        // The earned-reward flag is cleared before handing off, so one reward is consumed by this
        // one result.
        rewardAdViewModel.setEarnedReward(false);
        PhotoToolSaveActivity.start(this, paramsOrigin, paramsResult);
        finish();
    }

    /**
     * Handle the back action: ignored while the overlay is visible
     */
    private void handleBackPress() {
        // lyAdLoading is the overlay shown while the reward ad loads; back presses are ignored
        // until it hides.
        if (binding != null && binding.lyAdLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        showExitDialog();

    }

    /**
     * status：loading or show watch ad
     */
    private void showLoadingState() {
        if (paramsResult == null) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            // With no result yet, generation starts only if a reward was earned or the user is
            // VIP; otherwise the loading panel just waits.
            if (rewardAdViewModel.getEarnedReward() || AppSettings.hasVipType(this)) {
                startGeneration();
            }
        } else {
            // A result already exists, so only the reward or VIP check in onResultReady remains.
            onResultReady();
        }
        binding.lyUnlock.setVisibility(View.GONE);
    }

    /**
     * Hide the overlay view
     */
    private void hideErrorView() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Launch generation request
     */
    private void startGeneration() {
        // Reached from the posted flow, LiveData callbacks and the retry dialog, so it bails out
        // once the page is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        String path = paramsOrigin.getPhotoPath();
        // The photo file is checked again at request time; a missing file shows the UNKNOWN error
        // dialog without calling the view model.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }

        // Photo state is set to 0 when a request goes out and to -1 in onGenerationFailed.
        rewardAdViewModel.setPhotoState(0);

        // One business type goes to startCompress with only the tool config; every other type goes
        // to runTool with the photo path.
        if (StringDecoder.decode("", "").equals(paramsOrigin.getBusinessType())) {
            toolViewModel.startCompress(paramsOrigin.getToolConfig());
        } else {
            toolViewModel.runTool(paramsOrigin.getBusinessType(), path, paramsOrigin.getToolConfig());
        }

    }

    /**
     * Bind interaction events
     */
    private void bindClickListeners() {
        binding.tvTitle.setText(PhotoToolHelper.getToolTitle(this, paramsOrigin.getBusinessType()));

        binding.btnBack.setOnClickListener(this::onCloseClicked);

        binding.btnReward.setOnClickListener(this::onStartClicked);

        // This button calls onAdClosed rather than showing an ad.
        binding.btnRewardCancel.setOnClickListener(this::onWatchAdClicked);

        binding.btnSubs.setOnClickListener(this::onRemoveAdsClicked);
    }

    /**
     * Adapt to the Status bar and Navigation bar
     */
    private void setupWindowInsets() {
        // Insets are applied from the root so each inner area can be padded separately.
        binding.root.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * Set the system window margin
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        // Main content clears both bars, the button bar only the bottom one and the title only the
        // top one; the insets are returned unconsumed.
        binding.lyMain.setPadding(
                0,
                insets.getSystemWindowInsetTop(),
                0,
                insets.getSystemWindowInsetBottom()
        );
        binding.lyButton.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        binding.lyTitle.setPadding(
                0,
                insets.getSystemWindowInsetTop(),
                0,
                0
        );
        return insets;
    }


    /**
     * Set up view models and their observers
     */
    private void setupViewModels() {
        // VIP changes feed onInitStateChanged; LiveData delivers the latest value once the
        // activity is started, so it also fires at startup.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onInitStateChanged);

        // Both view models are scoped to this activity through ViewModelProvider(this).
        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringDecoder.decode("", ""));

        toolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
        toolViewModel.getResults().observe(this, this::onResultLoaded);
        toolViewModel.getErrors().observe(this, this::onResultError);

        // Countdown drives the label, canShowAd switches loading versus ad options, loading
        // toggles the overlay, finished reveals the reward button and rewardGranted triggers the
        // save hand-off.
        rewardAdViewModel.getCountdown().observe(this, this::updateRewardCountdown);
        rewardAdViewModel.getCanShowAd().observe(this, this::onLoadingChanged);
        rewardAdViewModel.getLoading().observe(this, this::onPreviewVisibleChanged);
        rewardAdViewModel.getFinished().observe(this, this::onRewardReady);
        rewardAdViewModel.getRewardGranted().observe(this, this::onAdCompleted);
    }

    /**
     * Configure status change
     */
    private void onInitStateChanged(Integer status) {
        // A non-zero VIP type hides the ad button bar and the overlay.
        if (status != 0) {
            binding.lyButton.setVisibility(View.INVISIBLE);
            hideErrorView();
            // before the posted generation flow has run (no progress timer yet), that flow starts a VIP's generation
            if (progressSubscription != null) {
                showLoadingState();
            }
        }
    }

    /**
     * Handle a generation result
     */
    private void onResultLoaded(Pair pair) {
        // A non-null second element carries the result; a null one is handled as an UNKNOWN
        // failure.
        if (null != pair.second) {
            paramsResult = (PhotoToolParamsResult) pair.second;
            StringDecoder.decode("", "");
            onResultReady();

        } else {
            StringDecoder.decode("", "");
            onGenerationFailed(ErrorCode.UNKNOWN);
        }
    }

    /**
     * Handle a generation error
     */
    private void onResultError(Pair pair) {
        StringDecoder.decode("", "");

        // The error pair carries its ErrorCode in the second element.
        onGenerationFailed((ErrorCode) pair.second);

    }

    /**
     * Show the remaining reward countdown
     *
     * @param countdown elapsed countdown value
     */
    private void updateRewardCountdown(Integer countdown) {
        if (null == binding) {
            return;
        }
        // Shows five minus the elapsed count, so a countdown of 2 displays 3.
        binding.tvRewardInters.setText(String.format(Locale.getDefault(),
                StringDecoder.decode("", ""), 5 - countdown));
    }

    /**
     * Switch between the loading state and the ad options
     */
    private void onLoadingChanged(Boolean isLoadingVisible) {
        if (null == isLoadingVisible) {
            return;
        }
        // True shows the loading state, which may start generation; false shows the ad options.
        if (isLoadingVisible) {
            showLoadingState();
        } else {
            showIdleState();
        }
    }

    /**
     * Show or hide the overlay view
     */
    private void onPreviewVisibleChanged(Boolean isOver) {
        if (isOver == null) {
            return;
        }

        // True shows the loading overlay, which also blocks back presses; false hides it.
        if (isOver) {
            showResultView();
        } else {
            hideErrorView();
        }
    }

    private void onRewardReady(Boolean isReady) {
        if (null == isReady || !isReady) {
            return;
        }
        // Once the ad is ready, the countdown row and the cancel button give way to the reward
        // button.
        hideErrorView();

        binding.lyRewardInters.setVisibility(View.INVISIBLE);
        binding.btnRewardCancel.setVisibility(View.INVISIBLE);
        binding.btnReward.setVisibility(View.VISIBLE);

    }

    /**
     * Open the save page after the advertisement is completed
     */
    private void onAdCompleted(Boolean isReady) {
        if (null == isReady || !isReady) {
            return;
        }

        adRequired = true;

        // If the result is not back yet nothing opens here; onResultReady opens the save page
        // later when it sees the grant.
        if (rewardAdViewModel.getEarnedReward() && paramsResult != null) {
            openSaveAndFinish();
        }
    }

    /**
     * Close generate page
     */
    private void onCloseClicked(View v) {
        showExitDialog();
    }

    /**
     * Start to watch the ad
     */
    private void onStartClicked(View v) {
        rewardAdViewModel.showAd();
    }

    /**
     * Watch the ad
     */
    private void onWatchAdClicked(View v) {
        rewardAdViewModel.onAdClosed();
    }

    /**
     * Open the subscription page
     */
    private void onRemoveAdsClicked(View v) {
        // The ad offer is closed before billing is launched with this page's tag and the business
        // type.
        rewardAdViewModel.onAdClosed();
        BillingManager.launchBilling(this, BillingUtm.obtain(this, tag, paramsOrigin.getBusinessType()));
    }

    /**
     * Whether the page is resumed
     */
    private boolean isPageResumed() {
        // Used as the native view predicate set in onCreate.
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Generate processes
     */
    private void runGenerationFlow() {
        // Blur picture
        loadBlurredPreview();

        // Reset Loading UI
        resetLoadingUi();


        // Decide to display advertisements based on VIP, generate status, etc
        if (adRequired && !AppSettings.hasVipType(this)) {
            // An ad is requested when one is still required and the user is not VIP; in that case
            // generation starts later from showLoadingState once the reward is earned.
            showRewardAd();
        } else {
            startGeneration();
        }

        // Progress Bar
        startProgressTimer();
    }

    /**
     * Progress Bar Updates
     */
    private void onProgressTick(Long tick) throws Exception {
        // Ticks 0 to 39 (about four seconds) move the bar one percent each; at tick 40 control
        // passes to an animator running from 40 to 100, which disposes this interval.
        if (tick >= 40) {
            startProgressAnimation(false);
            if (tick == 50) {
                binding.tvLoading.setText(com.ai.photoeditor.fx.R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress(tick.intValue());
        }
    }

    /**
     * Progress bar abnormal,update to 100
     */
    private void onProgressError(Throwable error) throws Exception {
        // Any timer error or completion jumps to an animator starting from 0.
        startProgressAnimation(true);
    }

    /**
     * Progress bar complete
     */
    private void onProgressComplete() throws Exception {
        startProgressAnimation(true);
    }

    /**
     * Progress bar animation
     */
    private void onAnimatedProgress(ValueAnimator animation) {
        // Negative values are ignored; the bar is capped at 99 and the animator cancelled, so it
        // waits at 99 until stopProgress sets 100.
        int percent = (int) animation.getAnimatedValue();
        if (percent < 0) {
            return;
        }
        if (percent >= 99) {
            percent = 99; // max
            animation.cancel();
        }
        binding.pbLoading.setProgress(percent);
        // A three-value window is used so the third tip still appears if animation frames skip
        // exactly 90.
        if (percent >= 90 && percent <= 92) {
            binding.tvLoading.setText(com.ai.photoeditor.fx.R.string.photo_loading_tips3);
        }
    }

    /**
     * Blur Picture
     */
    private void loadBlurredPreview() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Without a decodable bitmap there is nothing to preview, so the page logs and finishes.
        Bitmap bitmap = BitmapUtils.decodeFileSafely(paramsOrigin.getPhotoPath());
        if (null == bitmap) {
            LogUtils.logTaggedError(tag, StringDecoder.decode("", ""));
            finish();
            return;
        }

        // Fits the photo's aspect into the container: a 1000x500 container and a square photo give
        // ratio 1, 2 > 1, so width becomes 500 and the area is 500x500.
        float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float width = binding.lyOrigin.getWidth();
        float height = binding.lyOrigin.getHeight();

        if (width / height > ratio) {
            width = height * ratio;
        } else {
            height = width / ratio;
        }

        // The mask image is a quarter of the fitted size, 125x125 in that example; the container
        // must already be measured, hence the posted call.
        int txtWidth = (int) (width / 4);
        int txtHeight = (int) (height / 4);
        ViewGroup.LayoutParams layoutParams = binding.ivOriginMask.getLayoutParams();
        layoutParams.width = txtWidth;
        layoutParams.height = txtHeight;
        binding.ivOriginMask.setLayoutParams(layoutParams);

        // The full photo, blurred, fills the background view.
        Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new BlurTransformation(25, 4))
                .into(binding.ivOriginBlur);


        // An unblurred copy is loaded at the quarter size into the mask view.
        Glide.with(this)
                .load(bitmap)
                .placeholder(R.color.color_black_900)
                .override(txtWidth, txtHeight)
                .into(binding.ivOriginMask);
    }

    /**
     * Confirm that the source is legitimate &Launch generation
     */
    private void validateAndStart() {
        // Missing params or a missing photo file ends the page before any request.
        if (null == paramsOrigin || !FileUtils.isFileExists(paramsOrigin.getPhotoPath())) {
            LogUtils.logTaggedError(tag, StringDecoder.decode("", ""));
            finish();
            return;
        }

        // Posted so the photo container has been measured

        binding.lyOrigin.post(this::runGenerationFlow);
    }


    /**
     * Reset the Loading UI
     */
    private void resetLoadingUi() {
        // Progress goes back to 0 with the first tip, and the ad options are hidden.
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(com.ai.photoeditor.fx.R.string.photo_loading_tips1);

        binding.lyUnlock.setVisibility(View.INVISIBLE);
    }

    /**
     * Show the ad options
     */
    private void showIdleState() {
        // Swaps the loading panel for the ad options, with the countdown row and cancel button
        // shown and the reward button hidden until onRewardReady.
        binding.lyLoading.setVisibility(View.INVISIBLE);

        binding.lyUnlock.setVisibility(View.VISIBLE);

        binding.tvRewardInters.setText(StringDecoder.decode("", ""));

        binding.lyRewardInters.setVisibility(View.VISIBLE);

        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);
    }

    /**
     * Show Exit Dialog
     */
    private void showExitDialog() {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                // Discarding cancels pending tool requests before the page closes.
                toolViewModel.cancelRequests();
                finish();
            }
        });
    }

    /**
     * Show Error Dialog
     */
    private void showErrorDialog(ErrorCode errorCode) {
        int dialogTitle = R.string.error;
        int dialogMessage = R.string.image_generate_retry_dialog;
        int primaryButton = R.string.retake;

        // Face and small-photo errors get an error title with a retake button; any other code gets
        // a retry title whose message depends on VIP status.
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                dialogTitle = R.string.error;
                dialogMessage = R.string.no_face_detect;
                primaryButton = R.string.retake;
                break;

            case MANY_FACE:
                dialogTitle = R.string.error;
                dialogMessage = R.string.face_oops_tip_more_faces;
                primaryButton = R.string.retake;
                break;

            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                dialogTitle = R.string.error;
                dialogMessage = R.string.face_oops_tip_small_photo;
                primaryButton = R.string.retake;
                break;
            default:
                dialogTitle = R.string.please_retry;
                dialogMessage = AppSettings.hasVipType(this) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                primaryButton = R.string.retry;
                break;
        }


        CommonDialogFragment.showTitledDialog(getSupportFragmentManager(), dialogTitle, dialogMessage, primaryButton, new CommonDialogFragment.ActionListener() {
            @Override
            public void onSecondary() {
                finish();
            }

            @Override
            public void onTertiary() {
                // Photo problems close the page so a new photo can be chosen; other errors rerun
                // the flow without redrawing the preview.
                switch (errorCode) {
                    case NO_FACE:
                    case CARTOON_FACE:
                    case UNCLEAR_FACE:
                    case MANY_FACE:
                    case POOR_RESOLUTION:
                    case POOR_FILE_SIZE:
                        // Exit the page for a new upload
                        finish();
                        break;
                    default:
                        // generate Retry
                        adRequired = !rewardAdViewModel.getEarnedReward();
                        resetLoadingUi();
                        if (adRequired && !AppSettings.hasVipType(PhotoToolGenerateActivity.this)) {
                            showRewardAd();
                        } else {
                            startGeneration();
                        }

                        // Progress Bar
                        startProgressTimer();
                        break;

                }
            }
        });

        // The inherited handler receives the code and a billing UTM built from the code's name.
        handleErrorCode(errorCode, BillingUtm.obtain(this, errorCode.name()));
    }

    private void showResultView() {
        if (null == binding) {
            return;
        }
        binding.lyAdLoading.setVisibility(View.VISIBLE);
    }

    public static void start(Context context, PhotoToolParamsOrigin paramsOrigin) {
        Intent intent = new Intent(context, PhotoToolGenerateActivity.class);
        intent.putExtra(EXTRA_PARAMS, paramsOrigin);
        context.startActivity(intent);
    }

    private void showRewardAd() {
        // Only requests the ad; outcomes arrive through the observers set in setupViewModels.
        rewardAdViewModel.requestRewardAd(this);
    }

    private void stopProgress() {
        // Wrapped so teardown problems are only printed.
        try {
            if (null != progressSubscription && !progressSubscription.isDisposed()) {
                progressSubscription.dispose();
            }
            if (null != progressAnimator) {
                progressAnimator.removeAllUpdateListeners();
            }
            // The bar is forced to 100 and the tip text cleared.
            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void onGenerationFailed(ErrorCode errorCode) {
        LogUtils.logTaggedError(tag, StringDecoder.decode("", "") + errorCode);

        // Remembers whether a retry still needs an ad, then marks the photo failed and closes the
        // ad offer.
        adRequired = !rewardAdViewModel.getEarnedReward();
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.onAdClosed();

        // Without views only the view model state is updated.
        if (null == binding) {
            return;
        }
        binding.lyUnlock.setVisibility(View.INVISIBLE);

        stopProgress();

        showErrorDialog(errorCode);
    }

    protected void onResultReady() {
        boolean vipUser = AppSettings.hasVipType(PhotoToolGenerateActivity.this);
        // An earned reward or VIP shows loading in place of the ad options.
        if (rewardAdViewModel.getEarnedReward() || vipUser) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyUnlock.setVisibility(View.INVISIBLE);
        }
        // The save page opens only on a granted reward or VIP; otherwise onAdCompleted opens it
        // when the grant arrives.
        if (rewardAdViewModel.isRewardGranted() || vipUser) {
            openSaveAndFinish();
        }
    }

    private void startProgressTimer() {
        binding.pbLoading.setEnabled(false);

        // Earlier timers and animators are dropped so a retry never runs two at once.
        if (null != progressSubscription && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }

        if (null != progressAnimator) {
            progressAnimator.removeAllUpdateListeners();
        }

        /**
         * Fake progress bar,speed:100ms++
         */
        progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onProgressTick(tick), error -> onProgressError(error), () -> onProgressComplete());
    }

    private void startProgressAnimation(boolean complete) {
        if (null != progressSubscription && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }

        if (null != progressAnimator) {
            progressAnimator.removeAllUpdateListeners();
        }
        // True restarts from 0; false continues from 40 where the ticks stopped.
        if (complete) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }

        // Duration comes from the tool's timeout; with 60000 ms the bar climbs about one percent
        // per second and reaches the 99 cap after 59 seconds.
        progressAnimator.setDuration(PhotoToolHelper.getTimeoutMillis(paramsOrigin.getBusinessType()));
        progressAnimator.addUpdateListener(this::onAnimatedProgress);
        progressAnimator.start();
    }
}
