/*
 * Shows a finished text-to-video result with looping playback controls, and offers save, export,
 * share and regenerate actions for it. Arguments arrive through the intent extras written by
 * start(), or from the saved instance state on recreation; both use the same keys. onCreate must
 * restore those arguments before observing the view model, because fetchCredits reads resolution
 * and duration and showResultVideo reads resultPath. Generating again goes through the inherited
 * limit check into TextToVideoUploadViewModel, whose success or error LiveData either opens
 * TextToVideoGenerateActivity or shows a retry dialog.
 */
package com.ai.photoart.fx.ui.text2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenVideoEnums;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.databinding.ActivityTextToVideoSaveBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.text2video.viewmodel.TextToVideoUploadViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;
import com.quametix.common.utils.StringUtils;

import java.util.Locale;

public class TextToVideoSaveActivity extends BaseResultActivity {

/**
 * Source tag passed to BillingUtm for the upgrade button and for the generation limit check.
 */
private static final String UTM_SOURCE = StringDecoder.decode("", "");

/**
 * Each EXTRA_ key is used both as an intent extra in start() and as a saved-state key, so
 * restoreArguments can read either source with the same names.
 */
public static final String EXTRA_RESULT_PATH = StringDecoder.decode("", "");

public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");

public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");

public static final String EXTRA_PROMPT = StringDecoder.decode("", "");

public static final String EXTRA_RESOLUTION = StringDecoder.decode("", "");

public static final String EXTRA_DURATION = StringDecoder.decode("", "");

public static final String EXTRA_ASPECT_RATIO = StringDecoder.decode("", "");

// region Views & Binding
private ActivityTextToVideoSaveBinding binding;
// endregion

// region Data
private String resultPath;

private PhotoStyle photoStyle;

String imagePath;

String prompt;

/**
 * Starts at a decoded default, but restoreArguments replaces it; on the intent path a missing
 * extra leaves it null.
 */
@GenVideoEnums.AspectRatio
String aspectRatio = StringDecoder.decode("", "");

@GenVideoEnums.Resolution
String resolution = StringDecoder.decode("", "");

/**
 * Defaults to 5 here, and 5 is also the fallback when the extra or the saved value is absent.
 */
@GenVideoEnums.Duration
int duration = 5;

/**
 * Created in observeViewModel, so it stays null until onCreate reaches that step; startGeneration
 * and updateRemainingCredits check for null.
 */
TextToVideoUploadViewModel viewModel;
// endregion

// region Lifecycle
@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityTextToVideoSaveBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Must run first: the setup steps below, and fetchCredits in particular, read the restored
    // fields.
    restoreArguments(savedInstanceState, getIntent());
    setupWindowInsets();
    setupClickListeners();
    observeViewModel();
    showResultVideo();
}

@Override
protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(EXTRA_RESULT_PATH, resultPath);
    outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    outState.putString(EXTRA_IMAGE_PATH, imagePath);
    outState.putString(EXTRA_PROMPT, prompt);
    outState.putString(EXTRA_ASPECT_RATIO, aspectRatio);
    outState.putString(EXTRA_RESOLUTION, resolution);
    outState.putInt(EXTRA_DURATION, duration);
}

@Override
public void onBackPressed() {
    // 返回拦截
    navigateBack(false);
}
// endregion

// region Initialization
private void restoreArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
    // Saved state takes priority over the intent, so values survive recreation even if the intent
    // is stale.
    if (savedInstanceState != null) {
        resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
        photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
        prompt = savedInstanceState.getString(EXTRA_PROMPT);
        aspectRatio = savedInstanceState.getString(EXTRA_ASPECT_RATIO, StringDecoder.decode("", ""));
        resolution = savedInstanceState.getString(EXTRA_RESOLUTION, StringDecoder.decode("", ""));
        duration = savedInstanceState.getInt(EXTRA_DURATION, 5);
    } else if (intent != null) {
        resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
        photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        prompt = intent.getStringExtra(EXTRA_PROMPT);
        // Unlike the saved-state branch, no default is given here, so an absent extra yields null.
        aspectRatio = intent.getStringExtra(EXTRA_ASPECT_RATIO);
        resolution = intent.getStringExtra(EXTRA_RESOLUTION);
        duration = intent.getIntExtra(EXTRA_DURATION, 5);
    }
}

private void setupWindowInsets() {
    // 状态栏高度适配
    binding.layoutRoot.setOnApplyWindowInsetsListener((view, insets) -> applyInsets(view, insets));
}

/**
 * Moves the title bar below the status bar by setting its top margin to the top inset, and pads
 * the bottom bar by the bottom inset so it clears the navigation bar.
 */
private WindowInsets applyInsets(View view, WindowInsets insets) {
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutTitleBar.getLayoutParams();
    layoutParams.topMargin = insets.getSystemWindowInsetTop();
    binding.layoutTitleBar.setLayoutParams(layoutParams);
    binding.layoutBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
    return insets;
}

private void setupClickListeners() {
    // 关闭按钮
    binding.btnClose.setOnClickListener(this::onCloseClick);
    // Home 按钮
    binding.btnHome.setOnClickListener(this::onHomeClick);
    // Upgrade 按钮
    binding.btnCredits.setOnClickListener(this::onUpgradeClick);
    // 生成按钮
    binding.btnGenerate.setOnClickListener(this::onGenerateClick);
    // 复制提示词按钮
    binding.btnCopyPrompt.setOnClickListener(this::onShareClick);

    // Save/Export/More 按钮
    binding.layoutVideo.setOnClickListener(this::onSaveClick);
    // Export saves the file through the base saveResult; the More button opens the base share
    // dialog for the same path.
    binding.btnExport.setOnClickListener(this::onExportClick);
    binding.btnMore.setOnClickListener(this::onMoreClick);

    // 更多分享内容
    ShareAdapter shareAdapter = new ShareAdapter();
    // Each share row shares resultPath using that item's type; the row list comes from
    // IntroContentFactory.shareItems().
    shareAdapter.setOnItemClickListener(this::onShareItemSelected);
    shareAdapter.submitList(IntroContentFactory.shareItems());
    shareAdapter.setItemsEnabled(true);
    binding.rvShare.setAdapter(shareAdapter);
}

private void observeViewModel() {
    AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateHomeVisibility);
    UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateCreditCount);

    viewModel = new ViewModelProvider(this).get(TextToVideoUploadViewModel.class);
    // 上传成功事件
    viewModel.getResults()
            .observe(this, this::onUploadSucceeded);
    // 上传失败事件
    viewModel.getErrors()
            .observe(this, this::onUploadFailed);
    // 更新积分数量
    viewModel.getCreditsLiveData()
            .observe(this, this::updateRemainingCredits);
    // Requests the credit cost for the current resolution and duration; the answer arrives through
    // getCreditsLiveData and is shown by updateRemainingCredits.
    viewModel.fetchCredits(resolution, duration);
}

/**
 * Only the credits button is affected: any nonzero VIP flag shows it, and 0 hides it.
 */
private void updateHomeVisibility(Integer flag) {
    binding.btnCredits.setVisibility(flag.intValue() != 0 ? View.VISIBLE : View.GONE);
}

/**
 * A null user shows 0 credits rather than leaving the previous count.
 */
private void updateCreditCount(UserInfo userInfo) {
    if (userInfo != null) {
        binding.btnCredits.setCredit(userInfo.getCreditNum());
    } else {
        binding.btnCredits.setCredit(0);
    }
}

/**
 * pair.second is the new result and pair.first the style; the loading dialog opened by
 * performGeneration is closed only after the next screen is launched.
 */
private void onUploadSucceeded(Pair<PhotoStyle, String> pair) {
    // 传递返回结果
    TextToVideoGenerateActivity.start(this, pair.second, pair.first, imagePath, prompt,
            aspectRatio, resolution, duration);
    dismissLoadingDialog();
}

/**
 * The retry dialog and handleErrorCode both run for every failure; the billing UTM uses the error
 * code name as its source and this activity's photoStyle, not the style in the pair.
 */
private void onUploadFailed(Pair<PhotoStyle, ErrorCode> pair) {
    dismissLoadingDialog();
    CommonDialogFragment.showCustomButtons(getSupportFragmentManager(), R.string.upload_failed_title,
            R.string.upload_failed_desc, R.string.retry, R.string.cancel,
            new RetryListener(this, pair));

    handleErrorCode(pair.second, BillingUtm.obtain(this, pair.second.name(), photoStyle));
}

/**
 * The displayed cost comes from viewModel.getCreditsValue(). -1 means unknown: Generate is
 * disabled and a decoded placeholder replaces the number. 0 hides the cost label. 1 uses the
 * singular string. For 10, Generate is enabled and sth_credits is formatted with "10".
 */
private void updateRemainingCredits(Integer credits) {
    int currentCredits = viewModel != null ? viewModel.getCreditsValue() : -1;
    binding.btnGenerate.setEnabled(currentCredits != -1);
    binding.tvCreditCost.setVisibility(currentCredits != 0 ? View.VISIBLE : View.GONE);
    binding.tvCreditCost.setText(getString(currentCredits == 1 ? R.string.sth_credit : R.string.sth_credits,
            currentCredits == -1 ? StringDecoder.decode("", "") : String.valueOf(currentCredits)));
}
// endregion

// region Click Handlers
private void onCloseClick(View view) {
    navigateBack(false);
}

private void onHomeClick(View view) {
    navigateBack(true);
}

private void onUpgradeClick(View view) {
    BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, UTM_SOURCE, photoStyle));
}

/**
 * Bound to the copy-prompt button; it copies the prompt text to the clipboard rather than sharing
 * it.
 */
private void onShareClick(View view) {
    StringUtils.copyToClipboard(this, prompt);
}

private void onGenerateClick(View view) {
    startGeneration();
}

/**
 * Bound to a tap on the video area; it opens the zoomed preview of the result, anchored on the
 * tapped view.
 */
private void onSaveClick(View v) {
    openZoomPreview(resultPath, v);
}

private void onExportClick(View v) {
    saveResult(resultPath);
}

private void onMoreClick(View v) {
    showShareDialog(resultPath);
}

private void onShareItemSelected(ShareItemModel item) {
    shareResultFile(resultPath, item.getType());
}

/**
 * Attached to the overlay control view, so a tap anywhere on it toggles between pause and play.
 */
private void onTogglePlayback(View view) {
    if (binding.videoView.isPlaying()) {
        binding.videoView.pause();
    } else {
        binding.videoView.play();
    }
}
// endregion

// region Base Operations

private void performGeneration() {
    // The dialog shown here is dismissed by onUploadSucceeded or onUploadFailed when the view
    // model reports back.
    showLoadingDialog();
    // 生成
    viewModel.startGeneration(photoStyle, imagePath, prompt, aspectRatio, resolution, duration);
}
// endregion

// region Display Methods

private void showResultVideo() {
    // Nothing is shown if the activity is going away or there is no result path; the video views
    // then keep their layout visibility.
    if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
        return;
    }

    binding.videoView.setVisibility(View.VISIBLE);
    binding.videoControlView.setVisibility(View.VISIBLE);

    // The control view is told whether the file has an audio track, based on the file itself.
    binding.videoControlView.attachPlayer(binding.videoView, MediaInfoUtils.hasAudioTrack(resultPath));

    binding.videoControlView.setOnClickListener(this::onTogglePlayback);

    binding.videoView.setVideoUri(resultPath);
    binding.videoView.play();

    // 获取视频的宽高比
    float videoRatio = MediaInfoUtils.getVideoAspectRatioFromPath(resultPath);
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutVideo.getLayoutParams();
    // Locale.US keeps a dot as the decimal separator on every device, so ConstraintLayout can
    // parse the ratio string built from the measured video aspect.
    layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), videoRatio);
    binding.layoutVideo.setLayoutParams(layoutParams);

    // 提示词
    if (!TextUtils.isEmpty(prompt)) {
        binding.tvPrompt.setText(prompt);
    } else {
        // With no prompt, the label is hidden along with the text so no empty heading remains.
        binding.tvPromptLabel.setVisibility(View.GONE);
        binding.tvPrompt.setVisibility(View.GONE);
    }
}
// endregion

// region Navigation
private void navigateBack(boolean isHome) {
    // Home launches MainActivity without finishing this screen; the close button and system back
    // both take the finish() branch.
    if (isHome) {
        MainActivity.launch(this);
    } else {
        finish();
    }
}
// endregion

// region Static Start Methods
public static void start(Context context, String result, PhotoStyle photoStyle, String imagePath,
                         String prompt, String aspectRatio, String resolution, int duration) {
    // Writes every field that restoreArguments reads from the intent, under the same keys.
    Intent intent = new Intent(context, TextToVideoSaveActivity.class);
    intent.putExtra(EXTRA_RESULT_PATH, result);
    intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
    intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
    intent.putExtra(EXTRA_PROMPT, prompt);
    intent.putExtra(EXTRA_ASPECT_RATIO, aspectRatio);
    intent.putExtra(EXTRA_RESOLUTION, resolution);
    intent.putExtra(EXTRA_DURATION, duration);
    context.startActivity(intent);
}
// endregion

// region Start Generation
public void startGeneration() {
    // Without a style there is nothing to regenerate, so the tap is ignored.
    if (photoStyle == null) {
        return;
    }

    // 生成积分
    int generationCredits = viewModel != null ? viewModel.getCreditsValue() : 10;
    // Uses the view model's current credit value, or 10 if the view model is not yet created.
    // performGeneration is handed to the inherited handleLimitCondition as the action to run.
    handleLimitCondition(LimitCondition.obtain(true, generationCredits),
            BillingUtm.obtain(this, UTM_SOURCE, photoStyle), this::performGeneration);
}
// endregion


}
