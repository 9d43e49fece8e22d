/*
 * Runs one photo generation, for either a tool request or a style request, and hands the result
 * back through a callback before hiding itself. One of two static factories sets the mode flag,
 * origin params and callback before onCreateView runs. View creation wires insets, buttons and
 * LiveData observers, checks the input photo, and posts the start of generation until the preview
 * container is laid out. Generation runs at once only when no ad is required or the user has a VIP
 * type; otherwise a reward ad is requested, and the shared RewardAdViewModel's LiveData decides
 * when the result is released. A progress bar ticks to 40 every 100 ms, then animates toward 99
 * over the business type's timeout; errors reset it and open a dialog whose retry repeats the
 * start sequence.
 */
package com.ai.photoart.fx.ui.photo.editor.fragment;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolGenerateBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 图片生成页面
 *
 * - 广告展示与按钮显示
 * - Pro引导页面显示
 */
public class PhotoResultEditorGenerateFragment extends BaseFragment {

    /**
     * Tag passed to every error log this fragment writes.
     */
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Inflated in onCreateView; some UI callbacks check it for null before touching views, others
     * assume it is already set.
     */
    private ActivityPhotoToolGenerateBinding binding;
    private PhotoStyleViewModel styleViewModel;
    private PhotoToolViewModel toolViewModel;
    private RewardAdViewModel rewardAdViewModel;
    /**
     * True while generation must wait for a reward ad; recomputed from the earned-reward flag at
     * init, on error and on retry, and set back to true when a reward is granted.
     */
    private boolean adRequired = true;

    // 工具模式 / 风格模式
    private boolean isToolMode = true;
    /**
     * Style-mode inputs; set only by createStyleFragment and left null in tool mode.
     */
    private PhotoStyleParamsOrigin styleParamsOrigin;
    /**
     * Tool-mode inputs; set only by createToolFragment and left null in style mode.
     */
    private PhotoToolParamsOrigin toolParamsOrigin;
    private ResultCallback<PhotoStyleParamsResult> styleCallback;
    /**
     * Holds a successful style result until the reward or VIP state allows returnResult to pass it
     * to styleCallback.
     */
    private PhotoStyleParamsResult styleResult;
    private ResultCallback<PhotoToolParamsResult> toolCallback;
    /**
     * Holds a successful tool result until returnResult passes it to toolCallback.
     */
    private PhotoToolParamsResult toolResult;

    // 进度条
    private ValueAnimator progressAnimator;
    /**
     * Subscription of the 100 ms tick timer; being non-null also tells onLoadingChanged that the
     * posted start flow has already run.
     */
    private Disposable progressDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding must exist first, because every setup step below reads or writes views
        // through it.
        binding = ActivityPhotoToolGenerateBinding.inflate(inflater, container, false);
        setupInsetListener();
        setupViews();
        // Observers are registered before validateAndStart because the start flow reads
        // rewardAdViewModel and the view model for the current mode.
        initViewModels();
        validateAndStart();
        return binding.getRoot();
    }

    private void setupInsetListener() {
        //关注页面内部空白区域的边衬区域
        binding.root.setOnApplyWindowInsetsListener((v, insets) -> {
            // The insets are returned unconsumed, so child views still receive them.
            return applyInsets(v, insets);
        });
    }

    /**
     * The title comes from the business type of whichever origin matches the mode; with a null
     * origin the title keeps its layout default.
     */
    private void setupViews() {
        // 设置界面图标文字
        if (isToolMode) {
            if (toolParamsOrigin != null) {
                binding.tvTitle.setText(PhotoToolHelper.getToolTitle(
                        getActivity(), toolParamsOrigin.getBusinessType()));
            }
        } else {
            if (styleParamsOrigin != null) {
                binding.tvTitle.setText(PhotoToolHelper.getToolTitle(
                        getActivity(), styleParamsOrigin.getPhotoStyle().getBusinessType()));
            }
        }

        // Each button delegates to a handler below; the reward and cancel buttons only forward to
        // the reward ad view model.
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnReward.setOnClickListener(this::onWatchAdClick);
        binding.btnRewardCancel.setOnClickListener(this::onCloseAdClick);
        binding.btnSubs.setOnClickListener(this::onBillingClick);
    }

    /**
     * The top inset pads the main and title layouts and the bottom inset pads the main and button
     * layouts, so content clears the system bars; left and right are always zero.
     */
    private WindowInsets applyInsets(View v, WindowInsets insets) {
        //使用所有inset保护
        binding.lyMain.setPadding(0,
                insets.getSystemWindowInsetTop(),
                0,
                insets.getSystemWindowInsetBottom());
        binding.lyButton.setPadding(0,
                0,
                0,
                insets.getSystemWindowInsetBottom());
        binding.lyTitle.setPadding(0,
                insets.getSystemWindowInsetTop(),
                0,
                0);
        return insets;
    }

    private void initViewModels() {
        // LiveData gives an active observer the latest value if one is set, so onLoadingChanged
        // can fire with the current VIP type as soon as the view starts.
        AppSettings.getInstance()
                .liveData
                .getVipTypeLive()
                .observe(getViewLifecycleOwner(), this::onLoadingChanged);
        // Only the view model for the current mode is created; the other field stays null, so code
        // reached in one mode must not touch the other mode's view model.
        if (isToolMode) {
            toolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
            toolViewModel.getResults().observe(getViewLifecycleOwner(), this::onToolResult);
            toolViewModel.getErrors().observe(getViewLifecycleOwner(), this::onToolError);
        } else {
            styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
            styleViewModel.getResults().observe(getViewLifecycleOwner(), this::onStyleResult);
            styleViewModel.getErrors().observe(getViewLifecycleOwner(), this::onStyleError);
        }

        // Scoped to the activity, so the earned-reward state outlives this fragment and is shared
        // with other fragments of the same activity.
        rewardAdViewModel = new ViewModelProvider(getActivity()).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringDecoder.decode("", ""));
        // An earned, not yet used reward lets this run skip the ad.
        adRequired = !rewardAdViewModel.getEarnedReward();
        rewardAdViewModel.getCountdown().observe(getViewLifecycleOwner(), this::updateRemainingCount);
        rewardAdViewModel.getFinished().observe(getViewLifecycleOwner(), this::onResultAvailableChanged);
        rewardAdViewModel.getCanShowAd().observe(getViewLifecycleOwner(), this::onRewardViewChanged);
        rewardAdViewModel.getLoading().observe(getViewLifecycleOwner(), this::onRewardLoaded);
        rewardAdViewModel.getRewardGranted().observe(getViewLifecycleOwner(), this::onRewardGranted);
    }

    /**
     * On a failed check the fragment logs, hides itself and posts nothing, so startGeneration
     * never runs without valid input.
     */
    private void validateAndStart() {
        if (isToolMode) {
            if (toolParamsOrigin == null
                    || !FileUtils.isFileExists(toolParamsOrigin.getPhotoPath())) {
                LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
                closeFragment();
                return;
            }
        } else {
            // Style mode checks only the first photo, and get(0) assumes the list is not empty.
            if (styleParamsOrigin == null || !FileUtils.isFileExists(styleParamsOrigin.getPhotoBeanList().get(0).getPhotoPath())) {
                LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
                closeFragment();
                return;
            }
        }

        // Posting defers the start until after layout, so loadPreviewImages reads the real width
        // and height of lyOrigin instead of zero.
        binding.lyOrigin.post(this::startGeneration);
    }

    private void startGeneration() {
        // 加载原图、模糊图
        loadPreviewImages();

        // For example, if a reward was already earned, adRequired is false and the request starts
        // now; with no reward and no VIP, a reward ad is requested and generation waits on the ad
        // LiveData.
        showLoadingState();
        if (!adRequired || AppSettings.hasVipType(getContext())) {
            if (isToolMode) {
                generateTool();
            } else {
                generateStyle(StringDecoder.decode("", ""));
            }
        } else {
            showBillingPage();
        }

        // The timer starts in both branches, so progress shows while the user is deciding about
        // the ad.
        startProgressTimer();
    }

    // ===================================
    // Loading 进度
    // ===================================

    private void startProgressTimer() {
        binding.pbLoading.setEnabled(false);
        // Stopping any earlier timer and animator lets a retry restart cleanly without two sources
        // writing to the same bar.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        PhotoResultEditorGenerateFragment fragment = this;
        // interval emits 0, 1, 2 and so on every 100 ms on an io thread; the ticks are moved to
        // the main thread because they update views.
        progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragment::onProgressTick, fragment::onProgressError, fragment::onProgressComplete);
    }

    /**
     * Ticks 0 to 39 set the bar directly, about four seconds in all; the first tick at or above 40
     * hands over to the animator, which disposes this timer.
     */
    private void onProgressTick(Long progress) throws Exception {
        if (progress >= 40) {
            startProgressAnimator(false);

            if (progress == 50) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress(progress.intValue());
        }
    }

    /**
     * If the timer fails, the animator takes over from 0 instead of 40.
     */
    private void onProgressError(Throwable t) throws Exception {
        startProgressAnimator(true);
    }

    private void onProgressComplete() throws Exception {
        startProgressAnimator(true);
    }

    /**
     * With multiRequest false the animation continues from 40, where the ticks stopped; with true
     * it starts over from 0.
     */
    private void startProgressAnimator(boolean multiRequest) {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        if (multiRequest) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }
        // The duration is the timeout of the business type, so a longer timeout makes the bar move
        // more slowly; the origin for the current mode is assumed non-null here.
        if (isToolMode) {
            progressAnimator.setDuration(
                    PhotoToolHelper.getTimeoutMillis(
                            toolParamsOrigin.getBusinessType()
                    )
            );
        } else {
            progressAnimator.setDuration(
                    PhotoToolHelper.getTimeoutMillis(
                            styleParamsOrigin.getPhotoStyle().getBusinessType()
                    )
            );
        }

        progressAnimator.addUpdateListener(this::onAnimatorUpdate);
        progressAnimator.start();
    }

    /**
     * Each frame caps the value at 99 and cancels the animator there, so the bar never shows 100
     * until resetProgress runs.
     */
    private void onAnimatorUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        if (value < 0) {
            return;
        }

        if (value >= 99) {
            animator.cancel();
            value = 99;
        }
        binding.pbLoading.setProgress(value);

        // A range of 90 to 92 is checked because animation frames can skip single values.
        if (value >= 90 && value <= 92) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        }
    }

    /**
     * Stops both progress sources, fills the bar to 100 and clears the tip; any exception is only
     * printed so that error handling goes on.
     */
    private void resetProgress() {
        try {
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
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

    // ===================================
    // 预览图
    // ===================================
    private void loadPreviewImages() {
        // The fragment may have been detached between the post and this call.
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        Bitmap originBitmap;
        if (isToolMode) {
            originBitmap = BitmapUtils.decodeFileSafely(toolParamsOrigin.getPhotoPath());
        } else {
            originBitmap = BitmapUtils.decodeFileSafely(styleParamsOrigin.getPhotoBeanList().get(0).getPhotoPath());
        }
        // A photo that cannot be decoded closes the fragment without starting the preview.
        if (originBitmap == null) {
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
            closeFragment();
            return;
        }

        // 与原图同比例缩放
        float originRatio = 1.0f * originBitmap.getWidth() / originBitmap.getHeight();
        float containerWidth = binding.lyOrigin.getWidth();
        float containerHeight = binding.lyOrigin.getHeight();
        float imageWidth;
        float imageHeight;
        imageWidth = containerHeight * originRatio;
        if (imageWidth > containerWidth) {
            // 宽度受限 以容器宽度为基准
            imageWidth = containerWidth;
            imageHeight = imageWidth / originRatio;
        } else {
            // 宽度未超限 以容器高度为基准
            imageHeight = containerHeight;
        }

        // 缩略图为显示尺寸的 1/4
        ViewGroup.LayoutParams params = binding.ivOriginMask.getLayoutParams();
        // In that example the small preview becomes 270x180.
        params.width = (int) (imageWidth / 4);
        params.height = (int) (imageHeight / 4);
        binding.ivOriginMask.setLayoutParams(params);

        // 背景图
        Glide.with(this)
                .load(originBitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 4))
                .into(binding.ivOriginBlur);

        // 原图缩小 1/4
        Glide.with(this)
                .load(originBitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override(
                        (int) (imageWidth / 4),
                        (int) (imageHeight / 4))
                .into(binding.ivOriginMask);
    }

    private void hideRewardView() {
        if (binding != null){
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Shows 5 minus the remaining count through a decoded format; for example a remaining count of
     * 2 shows 3.
     */
    private void updateRemainingCount(Integer remainingCount) {
        if (binding == null){
            return;
        }
        binding.tvRewardInters.setText(String.format(
                Locale.getDefault(),
                StringDecoder.decode("", ""),
                5 - remainingCount));
    }

    // ===================================
    // 生成生图接口
    // ===================================

    private void generateStyle(String businessType) {
        // Returns quietly when the fragment is leaving; missing style or photos show the UNKNOWN
        // error dialog instead.
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        if (styleParamsOrigin == null) {
            return;
        }
        PhotoStyle photoStyle = styleParamsOrigin.getPhotoStyle();
        List<PhotoBean> photos = styleParamsOrigin.getPhotoBeanList();
        if (photoStyle == null || photos == null || photos.isEmpty()) {
            showErrorDialog(
                    ErrorCode.UNKNOWN
            );
            return;
        }

        // Marks the photo state as 0 before the request; onError sets it to -1.
        rewardAdViewModel.setPhotoState( 0);
        boolean firstRun = RemoteConfigHelper.getInstance()
                .isFirstRunFlagEnabled();
        // When the first-run flag is off and the business type matches either of two decoded
        // names, only the first photo is sent; otherwise the whole list is sent.
        boolean fixedSizePhoto = StringDecoder.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType())
                || StringDecoder.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType());
        if (!firstRun && fixedSizePhoto) {
            String path = photos.get(0).getPhotoPath();
            styleViewModel.generateSingleStyle(photoStyle, path);
        } else {
            styleViewModel.generateStyle(photoStyle, photos);
        }
    }

    private void generateTool() {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        if (toolParamsOrigin == null) {
            return;
        }
        String path = toolParamsOrigin.getPhotoPath();
        // The path is checked again here because a retry can run long after the first check in
        // validateAndStart.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }

        rewardAdViewModel.setPhotoState(0);
        // One decoded business type goes to startCompress with the config only; every other type
        // goes to runTool with the type, the path and the config.
        if (StringDecoder.decode("", "").equals(toolParamsOrigin.getBusinessType())) {
            toolViewModel.startCompress(toolParamsOrigin.getToolConfig());
        } else {
            toolViewModel.runTool(toolParamsOrigin.getBusinessType(), path, toolParamsOrigin.getToolConfig());
        }
    }

    /**
     * The Pair's second holds the result; a null second is treated as an UNKNOWN error.
     */
    private void onStyleResult(Pair result) {
        if (result.second != null) {
            styleResult = (PhotoStyleParamsResult) result.second;
            StringDecoder.decode("", "");
            onResultLoaded();
        } else {
            StringDecoder.decode("", "");
            onError(ErrorCode.UNKNOWN);
        }
    }

    /**
     * The Pair's second is cast to ErrorCode and passed on unchanged.
     */
    private void onStyleError(Pair result) {
        StringDecoder.decode("", "");
        onError((ErrorCode) result.second);
    }

    private void onToolResult(Pair result) {
        if (result.second != null) {
            toolResult = (PhotoToolParamsResult) result.second;
            StringDecoder.decode("", "");
            onResultLoaded();
        } else {
            StringDecoder.decode("", "");
            onError(ErrorCode.UNKNOWN);
        }
    }

    private void onToolError(Pair result) {
        StringDecoder.decode("", "");
        onError((ErrorCode) result.second);
    }

    // ===================================
    // 生图AD、PRO广告支持
    // ===================================

    private void onRewardLoaded(Boolean loaded) {
        if (loaded == null || !loaded) {
            return;
        }
        hideRewardView();
        binding.lyRewardInters.setVisibility(View.INVISIBLE);
        binding.btnRewardCancel.setVisibility(View.INVISIBLE);
        binding.btnReward.setVisibility(View.VISIBLE);
    }

    /**
     * A VIP type of 0 changes nothing; any other value hides the button bar and ad overlay, since
     * a VIP needs no ad.
     */
    private void onLoadingChanged(Integer loadingState) {
        if (loadingState == 0) {
            return;
        }

        binding.lyButton.setVisibility(View.INVISIBLE);
        hideRewardView();
        // before the posted generation flow has run (no progress timer yet), that flow starts a VIP's generation
        if (progressDisposable != null) {
            refreshState();
        }
    }

    /**
     * adRequired goes back to true so the next generation asks for an ad again; if the result is
     * already in, it is returned at once, otherwise onResultLoaded decides when it arrives.
     */
    private void onRewardGranted(Boolean granted) {
        if (granted == null || !granted) {
            return;
        }

        adRequired = true;
        if (rewardAdViewModel.getEarnedReward()) {
            if (toolResult != null || styleResult != null) {
                returnResult();
            }
        }
    }

    /**
     * With no result yet, loading is shown and the request restarts only if a reward was earned or
     * the user is a VIP; with a result, it goes through onResultLoaded. The unlock panel is hidden
     * in every case.
     */
    private void refreshState() {
        if (isToolMode) {
            if (toolResult == null) {
                binding.lyLoading.setVisibility(View.VISIBLE);
                if (rewardAdViewModel.getEarnedReward() || AppSettings.hasVipType(getContext())) {
                    generateTool();
                }
            } else {
                onResultLoaded();
            }
        } else {
            if (styleResult == null) {
                if (rewardAdViewModel.getEarnedReward() || AppSettings.hasVipType(getContext())) {
                    generateStyle(StringDecoder.decode("", ""));
                }

                binding.lyLoading.setVisibility(View.VISIBLE);
            } else {
                onResultLoaded();
            }
        }

        binding.lyUnlock.setVisibility(View.GONE);
    }

    /**
     * The earned reward is cleared first, so each reward releases one result; the callback may be
     * null, and the fragment is hidden either way.
     */
    private void returnResult() {
        rewardAdViewModel.setEarnedReward(false);
        if (isToolMode) {
            if (toolCallback != null) {
                toolCallback.onResult(toolResult);
            }
        } else {
            if (styleCallback != null) {
                styleCallback.onResult(styleResult);
            }
        }
        closeFragment();
    }

    /**
     * A true value refreshes state and may return the result; a false value shows the unlock
     * panel; null is ignored.
     */
    private void onResultAvailableChanged(Boolean resultAvailable) {
        if (resultAvailable == null) {
            return;
        }

        if (resultAvailable) {
            refreshState();
        } else {
            showResultState();
        }
    }

    /**
     * Shows the unlock panel with the decoded countdown text and the cancel button, and hides the
     * watch button until the ad loads.
     */
    private void showResultState() {
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.VISIBLE);
        binding.tvRewardInters.setText(StringDecoder.decode("", ""));
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);
    }

    /**
     * The canShowAd LiveData shows or hides the ad loading overlay, which also blocks
     * onBackPressed while visible.
     */
    private void onRewardViewChanged(Boolean reward) {
        if (reward == null) {
            return;
        }

        if (reward) {
            showRewardView();
        } else {
            hideRewardView();
        }
    }

    private void showRewardView() {
        if (binding != null){
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    private void onWatchAdClick(View v) {
        rewardAdViewModel.showAd();
    }

    private void onCloseAdClick(View v) {
        rewardAdViewModel.onAdClosed();
    }

    /**
     * Ad state is closed before billing opens; the billing UTM carries the tool type, the style,
     * or neither, depending on which origin is set.
     */
    private void onBillingClick(View v) {
        // 跳转查看Pro详情
        rewardAdViewModel.onAdClosed();
        if (toolParamsOrigin != null) {
            BillingManager.launchBilling(getActivity(),
                    BillingUtm.obtain(
                            getActivity(),
                            StringDecoder.decode("", ""),
                            toolParamsOrigin.getBusinessType()
                    ));
        } else if (styleParamsOrigin != null) {
            BillingManager.launchBilling(getActivity(),
                    BillingUtm.obtain(
                            getActivity(),
                            StringDecoder.decode("", ""),
                            styleParamsOrigin.getPhotoStyle()
                    ));
        } else {
            BillingManager.launchBilling(getActivity(),
                    BillingUtm.obtain(
                            getActivity(),
                            StringDecoder.decode("", "")
                    ));
        }
    }

    // ===================================
    // 生成结果、错误
    // ===================================

    protected void onResultLoaded() {
        boolean isPro = AppSettings.hasVipType(getActivity());
        if (rewardAdViewModel.getEarnedReward() || isPro) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyUnlock.setVisibility(View.INVISIBLE);
        }

        if (rewardAdViewModel.isRewardGranted() || isPro) {
            returnResult();
        }
    }

    /**
     * The view model is updated (adRequired recomputed, photo state -1, ad closed) even when the
     * view is gone; the UI reset and dialog need the binding.
     */
    protected void onError(ErrorCode errorCode) {
        LogUtils.logTaggedError(TAG, StringDecoder.decode("", "") + errorCode);
        adRequired = !rewardAdViewModel.getEarnedReward();
        rewardAdViewModel.setPhotoState( -1);
        rewardAdViewModel.onAdClosed();
        if (binding == null){
            return;
        }
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        resetProgress();
        showErrorDialog(errorCode);
    }

    /**
     * Hides instead of removing, so the fragment stays in the manager; commitAllowingStateLoss
     * lets this run after the activity has saved its state.
     */
    private void closeFragment() {
        if (getActivity() == null) {
            return;
        }

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .hide(this)
                .commitAllowingStateLoss();
    }

    // ===================================
    // 系统返回 处理弹框
    // 页面显示、Dialog等处理
    // ===================================

    public static PhotoResultEditorGenerateFragment createStyleFragment(
            PhotoStyleParamsOrigin params,
            ResultCallback<PhotoStyleParamsResult> callback) {
        // Fields are set directly before the fragment is attached; onCreateView reads all of them.
        PhotoResultEditorGenerateFragment fragment = new PhotoResultEditorGenerateFragment();
        fragment.styleParamsOrigin = params;
        fragment.styleCallback = callback;
        fragment.isToolMode = false;
        return fragment;
    }

    public static PhotoResultEditorGenerateFragment createToolFragment(
            PhotoToolParamsOrigin params,
            ResultCallback<PhotoToolParamsResult> callback) {
        // isToolMode is set explicitly even though it defaults to true.
        PhotoResultEditorGenerateFragment fragment = new PhotoResultEditorGenerateFragment();
        fragment.toolParamsOrigin = params;
        fragment.toolCallback = callback;
        fragment.isToolMode = true;
        return fragment;
    }

    /**
     * Back is ignored while the ad loading overlay is visible; otherwise the discard dialog opens.
     */
    private void onBackPressed() {
        if (binding != null && binding.lyAdLoading.getVisibility() == View.VISIBLE) {
            return;
        }

        showExitDialog();
    }

    private void onBackClick(View v) {
        showExitDialog();
    }

    /**
     * Confirming cancels the running requests of the current mode's view model and hides the
     * fragment.
     */
    private void showExitDialog() {
        CommonDialogFragment.showDiscardPhoto(getChildFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                // 取消上次生成
                if (isToolMode) {
                    toolViewModel.cancelRequests();
                } else {
                    styleViewModel.cancelRequests();
                }
                closeFragment();
            }
        });
    }

    private void showErrorDialog(ErrorCode errorCode) {
        int title;
        int tips;
        int buttonName;
        // Face-detection problems and too-small or too-light photos offer a retake; every other
        // code offers a retry, with tips that depend on VIP state.
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                title = R.string.error;
                tips = R.string.no_face_detect;
                buttonName = R.string.retake;
                break;
            case MANY_FACE:
                title = R.string.error;
                tips = R.string.face_oops_tip_more_faces;
                buttonName = R.string.retake;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                title = R.string.error;
                tips = R.string.face_oops_tip_small_photo;
                buttonName = R.string.retake;
                break;
            default:
                title = R.string.please_retry;
                tips = AppSettings.hasVipType(getContext()) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                buttonName = R.string.retry;
                break;
        }
        CommonDialogFragment.showTitledDialog(getChildFragmentManager(), title, tips, buttonName, new CommonDialogFragment.ActionListener() {
            @Override
            public void onSecondary() {
                closeFragment();
            }

            @Override
            public void onTertiary() {
                // Input-related codes close the fragment; others repeat the start sequence of
                // startGeneration, without reloading the preview images.
                switch (errorCode) {
                    case NO_FACE:
                    case CARTOON_FACE:
                    case UNCLEAR_FACE:
                    case MANY_FACE:
                    case POOR_RESOLUTION:
                    case POOR_FILE_SIZE:
                        closeFragment();
                        break;
                    default:
                        adRequired = !rewardAdViewModel.getEarnedReward();
                        showLoadingState();
                        if (!adRequired || AppSettings.hasVipType(getContext())) {
                            if (isToolMode) {
                                generateTool();
                            } else {
                                generateStyle(StringDecoder.decode("", ""));
                            }
                        } else {
                            showBillingPage();
                        }

                        startProgressTimer();
                        break;
                }
            }
        });

        // The error code is also passed to the host activity, with a billing UTM named after the
        // error, when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleErrorCode(errorCode, BillingUtm.obtain(
                    getActivity(),
                    errorCode.name()));
        }
    }

    /**
     * Resets the view to its initial loading look: bar at 0, first tip shown and unlock panel
     * hidden.
     */
    private void showLoadingState() {
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
    }

    /**
     * Receives the result once, just before the fragment hides itself.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Requests a reward ad for the activity; the ad view model's LiveData then drives the overlay
     * and buttons.
     */
    private void showBillingPage() {
        rewardAdViewModel.requestRewardAd(getActivity());
    }

}
