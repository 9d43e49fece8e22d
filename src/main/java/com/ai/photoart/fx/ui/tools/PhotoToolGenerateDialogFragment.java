/*
 * Runs one photo tool on a saved photo inside a full-screen dialog and passes the result to a
 * caller's callback. For non-VIP users the result is held behind a rewarded ad. Once layout is
 * done, startGeneration shows a blurred copy of the photo and then either requests the ad or
 * starts the tool, while a progress timer and then an animator drive the loading bar. Tool results
 * and errors come from PhotoToolViewModel, and ad state comes from RewardAdViewModel, both through
 * LiveData observers. paramsResult, canShowAd and the progress timer are shared between these
 * paths, and finishWithResult delivers the result once the reward is granted or the user is VIP.
 */
package com.ai.photoart.fx.ui.tools;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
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
import com.ai.photoart.fx.databinding.DialogPhotoToolGenerateBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.ResourceRepository;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The caller's data reaches the fragment as plain fields rather than arguments. paramsOrigin is
 * rebuilt from saved state, but resultCallback is not.
 */
public class PhotoToolGenerateDialogFragment extends BaseDialogFragment {

    /**
     * Used as the log tag and as the source passed to BillingUtm when billing is launched.
     */
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Bundle key under which paramsOrigin is saved and restored across recreation.
     */
    public static final String KEY_PARAMS_ORIGIN = StringDecoder.decode("", "");

    private DialogPhotoToolGenerateBinding binding;
    private RewardAdViewModel rewardAdViewModel;
    private PhotoToolViewModel photoToolViewModel;
    private PhotoToolParamsOrigin paramsOrigin;
    private PhotoToolParamsResult paramsResult;
    /**
     * Non-null from the first startProgressTimer call onward and never set back to null.
     * onUserStateChanged uses this to tell whether the generation flow has already begun.
     */
    private Disposable progressSubscription;
    private ValueAnimator progressAnimator;
    private ResultCallback resultCallback;
    /**
     * Decides whether a start or a retry shows the rewarded ad first. onGenerateFailed sets it
     * false once a reward was earned, so a retry skips a second ad, and onAdDismissed sets it back
     * to true.
     */
    private boolean canShowAd = true;

    public interface ResultCallback {
        void onResult(PhotoToolParamsResult result);
    }

    /**
     * Any exception from creating or showing the dialog is only printed, so the caller gets no
     * callback and no dialog.
     */
    public static void showGenerateDialog(FragmentManager fm, PhotoToolParamsOrigin paramsOrigin, ResultCallback callback) {
        try {
            PhotoToolGenerateDialogFragment dialogFragment = new PhotoToolGenerateDialogFragment();
            dialogFragment.paramsOrigin = paramsOrigin;
            dialogFragment.resultCallback = callback;
            dialogFragment.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Window setup failures go to Crashlytics and do not stop the view from being built.
        try {
            //强制设置full screen
            if (getDialog() != null) {
                Window window = getDialog().getWindow();
                if (window != null) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(layoutParams);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        binding = DialogPhotoToolGenerateBinding.inflate(getLayoutInflater());
        // After recreation the field is empty, so paramsOrigin is read back from the bundle
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            try {
                paramsOrigin = savedInstanceState.getParcelable(KEY_PARAMS_ORIGIN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (savedInstanceState != null && resultCallback == null) {
            // The result callback is not kept across recreation; close before generating a result nobody receives
            dismissDialog();
            return binding.getRoot();
        }
        setupViews();
        observeViewModels();
        // The generation flow is posted rather than run here, so it starts only after lyOrigin has
        // been measured.
        loadPhotoAndStart();
        // Loads the home native slot ahead of time only when the reminder check says it is due.
        if (AppSettings.isReminderDue(getActivity())) {
            ResourceRepository.getInstance(getString(R.string.slot_native_home), LabelProvider.getStatusLabelH(getContext())).loadAdIfNeeded(false);
        }
        // The native view receives isResumedState as its predicate, which is true only while this
        // fragment is RESUMED.
        binding.nativeView.setPredicate(this::isResumedState);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and detaches the animator listeners so that no tick or frame touches the
        // views after destroy.
        cancelProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads native ads again on every resume, but only for non-VIP users and only once a
        // binding exists.
        if (binding != null && !AppSettings.hasVipType(getContext())) {
            binding.nativeView.loadAds();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable(KEY_PARAMS_ORIGIN, paramsOrigin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        binding.tvTitle.setText(PhotoToolHelper.getToolTitle(getContext(), paramsOrigin.getBusinessType()));
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnReward.setOnClickListener(this::onWatchAdClick);
        binding.btnRewardCancel.setOnClickListener(this::onUnlockClick);
        binding.btnSubs.setOnClickListener(this::onPremiumClick);
    }

    private void observeViewModels() {
        // Lets a user who becomes VIP while the dialog is open skip the ad flow; see
        // onUserStateChanged.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onUserStateChanged);
        // Both view models are scoped to this dialog fragment, so their ad and generation state
        // belongs to this dialog alone.
        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringDecoder.decode("", ""));
        photoToolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
        photoToolViewModel.getResults().observe(this, this::onGenerateSuccess);
        photoToolViewModel.getErrors().observe(this, this::onGenerateError);
        rewardAdViewModel.getCountdown().observe(this, this::updateAdCountdown);
        rewardAdViewModel.getCanShowAd().observe(this, this::onAdReadyChanged);
        rewardAdViewModel.getLoading().observe(this, this::onAdVisibilityChanged);
        rewardAdViewModel.getFinished().observe(this, this::onRewardEarned);
        rewardAdViewModel.getRewardGranted().observe(this, this::onAdDismissed);
    }

    private void onUserStateChanged(Integer state) {
        // Any non-zero state counts as VIP here. The ad UI is hidden, and once the flow has
        // started, resumeGeneration either starts the tool (no result yet) or delivers the result
        // at once.
        if (state != 0) {
            binding.adContainer.setVisibility(View.INVISIBLE);
            hideRetryView();
            // before the posted generation flow has run (no progress timer yet), that flow starts a VIP's generation
            if (progressSubscription != null) {
                resumeGeneration();
            }
        }
    }

    /**
     * A success that carries a null result is handled exactly like an UNKNOWN failure.
     */
    private void onGenerateSuccess(Pair<?, PhotoToolParamsResult> pair) {
        if (pair.second != null) {
            paramsResult = pair.second;
            StringDecoder.decode("", "");
            onResultReady();
        } else {
            StringDecoder.decode("", "");
            onGenerateFailed(ErrorCode.UNKNOWN);
        }
    }

    private void onGenerateError(Pair<?, ErrorCode> pair) {
        StringDecoder.decode("", "");
        onGenerateFailed(pair.second);
    }

    private void updateAdCountdown(Integer seconds) {
        // 检查binding是否为null
        if (binding == null) {
            return;
        }

        // The view model reports elapsed seconds, so the text shows what remains of 5; for
        // example, 2 elapsed shows 3.
        int countdownSeconds = 5 - seconds;
        String countdown = String.format(
                Locale.getDefault(),
                StringDecoder.decode("", ""),
                countdownSeconds
        );
        binding.tvRewardInters.setText(countdown);
    }

    /**
     * Null is ignored. True continues generation, and false swaps the loading bar for the unlock
     * panel.
     */
    private void onAdReadyChanged(Boolean canShowAd) {
        if (canShowAd == null) {
            return;
        }

        if (canShowAd) {
            resumeGeneration();
        } else {
            showNotReadyState();
        }
    }

    private void onAdVisibilityChanged(Boolean loading) {
        if (loading == null) {
            return;
        }

        if (loading) {
            showRetryView();
        } else {
            hideRetryView();
        }
    }

    /**
     * When the finished flag turns true, the unlock panel and cancel button are hidden and the
     * watch-ad button is shown again.
     */
    private void onRewardEarned(Boolean earned) {
        if (earned == null || !earned) {
            return;
        }

        hideRetryView();
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        binding.btnRewardCancel.setVisibility(View.INVISIBLE);
        binding.btnReward.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the reward is granted. If the tool has already returned, the result is delivered
     * now; otherwise onResultReady delivers it later through isRewardGranted.
     */
    private void onAdDismissed(Boolean earned) {
        if (earned != null && earned) {
            canShowAd = true;
            if (rewardAdViewModel.getEarnedReward() && paramsResult != null) {
                finishWithResult();
            }
        }
    }

    /**
     * The earned flag is cleared before the callback runs, and the dialog is dismissed even when
     * there is no callback.
     */
    private void finishWithResult() {
        rewardAdViewModel.setEarnedReward(false);
        if (resultCallback != null) {
            resultCallback.onResult(paramsResult);
        }
        dismissDialog();
    }

    // Ignored while the loading view is showing
    private void tryShowExitConfirm() {
        if (binding != null && binding.lyAdLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        showExitConfirm();
    }

    private void onWatchAdClick(View view) {
        rewardAdViewModel.showAd();
    }

    private void onUnlockClick(View view) {
        // Treats the cancel button as closing the ad flow; the state change reaches the UI through
        // the view model's LiveData.
        rewardAdViewModel.onAdClosed();
    }

    private void onPremiumClick(View view) {
        rewardAdViewModel.onAdClosed();
        // Closes the ad flow before opening billing, which is tagged with TAG and the tool's
        // business type.
        BillingManager.launchBilling(getContext(), BillingUtm.obtain(getContext(), TAG, paramsOrigin.getBusinessType()));
    }

    private void onCloseClick(View view) {
        showExitConfirm();
    }

    /**
     * canShowAd is inverted from the earned flag, so a user who already watched an ad is not shown
     * another on retry. The view model is updated even when the view is gone, and only the UI
     * steps are skipped.
     */
    protected void onGenerateFailed(ErrorCode errorCode) {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", "") + errorCode);
        canShowAd = !rewardAdViewModel.getEarnedReward();
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.onAdClosed();
        if (binding == null) {
            return;
        }
        binding.lyRewardInters.setVisibility(View.INVISIBLE);
        // Stops the progress drive; cancelProgress also fills the bar to 100 and clears the tip
        // text.
        cancelProgress();
        showErrorDialog(errorCode);
    }

    /**
     * The loading view is shown if an ad was earned or the user is VIP. The result is delivered
     * only when the reward is granted or the user is VIP; otherwise paramsResult waits for
     * onAdDismissed.
     */
    protected void onResultReady() {
        boolean isVip = AppSettings.hasVipType(getContext());

        if (rewardAdViewModel.getEarnedReward() || isVip) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyRewardInters.setVisibility(View.INVISIBLE);
        }

        if (rewardAdViewModel.isRewardGranted() || isVip) {
            finishWithResult();
        }
    }

    /**
     * With no result yet, the tool starts only if a reward was earned or the user is VIP, but the
     * loading view is shown either way. With a result already present, it goes through
     * onResultReady instead.
     */
    private void resumeGeneration() {
        if (paramsResult == null) {
            if (rewardAdViewModel.getEarnedReward() || AppSettings.hasVipType(getContext())) {
                startGenerate();
            }
            binding.lyLoading.setVisibility(View.VISIBLE);
        } else {
            onResultReady();
        }
        binding.lyRewardInters.setVisibility(View.GONE);
    }

    private void hideRetryView() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    private void showExitConfirm() {
        // Only the tertiary action is handled: it cancels pending tool requests and closes the
        // dialog.
        CommonDialogFragment.showExpired(getChildFragmentManager(), new CommonDialogFragment.ActionListener() {

            @Override
            public void onTertiary() {
                photoToolViewModel.cancelRequests();
                dismissDialog();
            }

        });
    }

    private void showErrorDialog(ErrorCode errorCode) {
        int titleResId = R.string.error;
        int messageResId;
        int positiveButtonResId;

        // Face problems and too-small photos get a retake prompt. Every other code gets a retry
        // prompt, whose message depends on VIP status.
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                messageResId = R.string.no_face_detect;
                positiveButtonResId = R.string.retake;
                break;
            case MANY_FACE:
                messageResId = R.string.face_oops_tip_more_faces;
                positiveButtonResId = R.string.retake;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                messageResId = R.string.face_oops_tip_small_photo;
                positiveButtonResId = R.string.retake;
                break;
            default:
                messageResId = AppSettings.hasVipType(getContext())
                        ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                titleResId = R.string.please_retry;
                positiveButtonResId = R.string.retry;
                break;
        }
        CommonDialogFragment.showTitledDialog(getChildFragmentManager(), titleResId, messageResId, positiveButtonResId, new CommonDialogFragment.ActionListener() {

            @Override
            public void onSecondary() {
                dismissDialog();
            }

            @Override
            public void onTertiary() {
                // For photo problems the dialog closes so the user can pick a new photo. Other
                // errors retry: the loading views reset, the ad is shown again or the tool
                // restarts, and the progress timer starts over.
                switch (errorCode) {
                    case NO_FACE:
                    case CARTOON_FACE:
                    case UNCLEAR_FACE:
                    case MANY_FACE:
                    case POOR_RESOLUTION:
                    case POOR_FILE_SIZE:
                        dismissDialog();
                        break;
                    default:
                        canShowAd = !rewardAdViewModel.getEarnedReward();
                        resetLoadingViews();
                        if (canShowAd && !AppSettings.hasVipType(getContext())) {
                            showRewardAd();
                        } else {
                            startGenerate();
                        }
                        startProgressTimer();
                        break;
                }
            }
        });
        // The error code is also passed to the host activity when it is a BaseActivity, tagged
        // with the code's name.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleErrorCode(errorCode, BillingUtm.obtain(getContext(), errorCode.name()));
        }
    }

    private void showRetryView() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    private void dismissDialog() {
        // Dismissing with state loss allowed means a dismiss that arrives after the host saved its
        // state does not throw.
        dismissAllowingStateLoss();
    }

    /**
     * Puts the bar back at 0 with the first tip and hides the reward panel; used both at first
     * start and on retry.
     */
    private void resetLoadingViews() {
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1);
        binding.lyRewardInters.setVisibility(View.INVISIBLE);
    }

    /**
     * Shown when the ad is not ready: the loading bar is hidden and the unlock panel with its
     * cancel button appears in place of the watch-ad button.
     */
    private void showNotReadyState() {
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.tvRewardInters.setText(StringDecoder.decode("", ""));
        binding.lyUnlock.setVisibility(View.VISIBLE);
        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);
    }

    private void startGenerate() {
        String photoPath = paramsOrigin.getPhotoPath();
        // A missing or empty photo path stops generation and shows the generic UNKNOWN retry
        // dialog.
        if (TextUtils.isEmpty(photoPath) || !(new File(photoPath).exists())) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }
        rewardAdViewModel.setPhotoState(0);
        // One business type runs compression on the tool config alone; every other type sends the
        // photo path to runTool.
        if (StringDecoder.decode("", "").equals(paramsOrigin.getBusinessType())) {
            photoToolViewModel.startCompress(paramsOrigin.getToolConfig());
        } else {
            // photoPath to generate
            photoToolViewModel.runTool(paramsOrigin.getBusinessType(), photoPath, paramsOrigin.getToolConfig());
        }
    }

    /**
     * Also called from onDestroy. The catch covers a binding that was never created or is already
     * gone.
     */
    private void cancelProgress() {
        try {
            if (progressSubscription != null && !progressSubscription.isDisposed()) {
                progressSubscription.dispose();
            }

            if (progressAnimator != null) {
                progressAnimator.removeAllUpdateListeners();
            }

            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRewardAd() {
        rewardAdViewModel.requestRewardAd(getActivity());
    }

    /**
     * Any earlier timer and animator are cleared first, so a retry does not leave two sources
     * updating the bar. Ticks come every 100 ms and are handled on the main thread.
     */
    private void startProgressTimer() {
        binding.pbLoading.setEnabled(false);
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
            //异步执行
            .subscribeOn(Schedulers.io())
            //回到主线程
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onProgressTick,
                this::onProgressError,
                this::onProgressComplete
            );
    }

    /**
     * For ticks 0 to 39 the bar shows the tick count, reaching 39 after about 4 seconds. The first
     * tick at or past 40 starts the animator, which disposes this timer.
     */
    private void onProgressTick(Long time) throws Exception {
        if (time >= 40) {
            startProgressAnimation(false);
            if (time == 50) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress(time.intValue());
        }
    }

    /**
     * A timer error restarts the bar from 0 through the animator instead of leaving it stalled.
     */
    private void onProgressError(Throwable throwable) throws Exception {
        startProgressAnimation(true);
    }

    /**
     * Completion is handled like an error: the animator takes over from 0.
     */
    private void onProgressComplete() throws Exception {
        startProgressAnimation(true);
    }

    /**
     * The new animator runs from 40 (continuing the timer) or from 0 (restart) up to 100, over the
     * tool's timeout. For example, the forward run covers 60 points across that whole timeout.
     */
    private void startProgressAnimation(boolean reverse) {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        if (reverse) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }
        progressAnimator.setDuration(PhotoToolHelper.getTimeoutMillis(paramsOrigin.getBusinessType()));
        progressAnimator.addUpdateListener(animation -> onProgressAnimated(animation));
        progressAnimator.start();
    }

    /**
     * Values of 99 or more are clamped to 99 and the animator is cancelled, so the bar never
     * reaches 100 from the animation alone. The last tip is set for any value from 90 to 92
     * because frames can skip exact values.
     */
    private void onProgressAnimated(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (value < 0) {
            return;
        }
        if (value >= 99) {
            animation.cancel();
            value = 99;
        }
        binding.pbLoading.setProgress(value);
        if (value >= 90 && value <= 92) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        }
    }

    private boolean isResumedState() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * The photo must exist before anything starts; otherwise the dialog closes without calling
     * back.
     */
    private void loadPhotoAndStart() {
        if (paramsOrigin != null && FileUtils.isFileExists(paramsOrigin.getPhotoPath())) {
            // 等布局完成后在显示
            binding.lyOrigin.post(this::startGeneration);
        } else {
            // origin photo not found, close dialog
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            dismissDialog();
        }
    }

    /**
     * The first ad-or-generate decision uses the same rule as a retry in showErrorDialog, and the
     * progress timer starts in both cases.
     */
    private void startGeneration() {
        loadBlurredBackground();
        resetLoadingViews();
        // 是否有广告
        if (canShowAd && !AppSettings.hasVipType(getContext())) {
            showRewardAd();
        } else {
            startGenerate();
        }
        startProgressTimer();
    }

    /**
     * Decoding failure closes the dialog. The method relies on lyOrigin having been measured,
     * which the post in loadPhotoAndStart ensures.
     */
    private void loadBlurredBackground() {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        Bitmap originPhotoBitmap = BitmapUtils.decodeFileSafely(paramsOrigin.getPhotoPath());
        if (originPhotoBitmap == null) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            dismissDialog();
            return;
        }

        float aspectRatio = originPhotoBitmap.getWidth() * 1F / originPhotoBitmap.getHeight();
        float containerWidth = binding.lyOrigin.getWidth();
        float containerHeight = binding.lyOrigin.getHeight();
        float displayWidth;
        float displayHeight;

        // Fits the photo inside the container. For example, a 1080x1920 container (ratio 0.5625)
        // and a 4:3 photo (ratio 1.333) take the else branch, giving 1080 by 810.
        if (containerWidth / containerHeight > aspectRatio) {
            displayWidth = containerHeight * aspectRatio;
            displayHeight = containerHeight;
        } else {
            displayWidth = containerWidth;
            displayHeight = containerWidth / aspectRatio;
        }

        // 计算目标尺寸（保持宽高比）
        int targetWidth = (int) (displayWidth / 4);
        // The mask is a quarter of the fitted size; in the example above it is 270 by 202 after
        // truncation.
        int targetHeight = (int) (displayHeight / 4);

        ViewGroup.LayoutParams layoutParams = binding.ivOriginMask.getLayoutParams();
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;
        binding.ivOriginMask.setLayoutParams(layoutParams);
        //加载背景图
        Glide.with(this)
            .load(originPhotoBitmap)
            .priority(Priority.IMMEDIATE)
            .placeholder(R.color.color_black_900)
            .transform(new BlurTransformation(25, 4))
            .into(binding.ivOriginBlur);
        //加载小图
        Glide.with(this)
            .load(originPhotoBitmap)
            .placeholder(R.color.color_black_900)
            .override(targetWidth, targetHeight)
            .into(binding.ivOriginMask);
    }

}
