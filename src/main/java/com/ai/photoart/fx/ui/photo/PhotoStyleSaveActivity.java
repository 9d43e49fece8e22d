/*
 * Shows a finished styled photo and lets the user save it, share it, edit it, toggle an
 * AI-repaired version, remove the watermark through an ad, or send the current photo into video or
 * couple styles. onCreate restores the source path, the PhotoStyleParamsResult and the for-result
 * flag, then wires the buttons, subscribes to the view models and draws the image. The styleParams
 * object is shared mutable state: handlers write the watermark flag and the AI repair path and
 * switch, and saving, sharing and exitPage read them back. Uploads and ad loads finish
 * asynchronously through the LiveData observers registered in observeViewModels.
 */
package com.ai.photoart.fx.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.beans.RedrawConfig;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoStyleSaveBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo2video.AiVideoListDialogFragment;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoGenerateActivity;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleUploadViewModel;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * prepareResultPath, shareResultFile, resolveUploadType, handleLimitCondition, handleErrorCode and
 * the loading and unlock dialogs are called without qualification, so they are inherited through
 * BaseResultActivity.
 */
public class PhotoStyleSaveActivity extends BaseResultActivity {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Each EXTRA key serves both as an intent extra and as the saved-state key, so onCreate can
     * read the same name from either source.
     */
    public static final String EXTRA_SOURCE = StringDecoder.decode("", "");
    public static final String EXTRA_PARAMS = StringDecoder.decode("", "");
    public static final String EXTRA_FOR_RESULT = StringDecoder.decode("", "");

    private ActivityPhotoStyleSaveBinding binding;

    private String sourcePath;

    /**
     * Package-private and mutated in place; any change made here is what exitPage hands back to
     * the caller.
     */
    PhotoStyleParamsResult styleParams;

    /**
     * True only when launched through startForResult; exitPage then returns styleParams instead of
     * just finishing.
     */
    private boolean returnForResult;

    private AdLoadViewModel adLoadViewModel;

    /**
     * Created in observeViewModels; the video and couple paths both submit through this one
     * instance, so its result and error observers serve both.
     */
    VideoCoupleUploadViewModel videoCoupleViewModel;

    @Override
    public void onBackPressed() {
        // System back goes through the same exit logic as btnBack.
        exitPage(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoStyleSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A fresh launch reads the intent, while recreation reads the bundle, so watermark and
        // repair changes made before recreation survive. sourcePath stays null unless the
        // launching intent carries EXTRA_SOURCE, which the two start helpers below do not set.
        if (savedInstanceState == null) {
            sourcePath = getIntent().getStringExtra(EXTRA_SOURCE);
            styleParams = getIntent().getParcelableExtra(EXTRA_PARAMS);
            returnForResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        } else {
            sourcePath = savedInstanceState.getString(EXTRA_SOURCE);
            styleParams = savedInstanceState.getParcelable(EXTRA_PARAMS);
            returnForResult = savedInstanceState.getBoolean(EXTRA_FOR_RESULT, false);
        }
        // Later methods call styleParams.getPhotoStyle() without checks, so the page closes here,
        // and the return keeps any listener or observer from being wired.
        if (styleParams == null || styleParams.getPhotoStyle() == null) {
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
            finish();
            return;
        }
        // The click handlers need binding, and refreshAiRepairImage needs a non-null styleParams,
        // so this order follows the checks above.
        bindClickListeners();
        observeViewModels();
        refreshAiRepairImage();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdHelper.showAdIfReady(this, TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A failure while writing the state is only printed, so saving state never crashes the
        // activity.
        try {
            outState.putString(EXTRA_SOURCE, sourcePath);
            outState.putParcelable(EXTRA_PARAMS, styleParams);
            outState.putBoolean(EXTRA_FOR_RESULT, returnForResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openPhotoEditor(View view) {
        // Logs the current style's business type and style id before opening the editor.
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), Pair.create(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()), Pair.create(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()));
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.RESULT_TOOL_OPEN);

        PhotoResultEditorActivity.launch(this, styleParams.getCurrentPhotoPath());
    }

    private void onSaveClick(View view) {
        // The second argument is true while the watermark is still present; prepareResultPath
        // passes the final file path to saveResult.
        prepareResultPath(styleParams.getCurrentPhotoPath(), !styleParams.isRemovedWatermark(), PhotoStyleSaveActivity.this::saveResult);
    }

    private void onShareItemClick(ShareItemModel item) {
        // Same preparation as saving, but the prepared path goes to the chosen share target.
        prepareResultPath(styleParams.getCurrentPhotoPath(), !styleParams.isRemovedWatermark(), path -> shareToPlatform(item, path));
    }

    private void shareToPlatform(ShareItemModel item, String resultPath) {
        shareResultFile(resultPath, item.getType());
    }

    private void onVideoStyleClick(View view) {
        // resolveUploadType works out a source type from the two paths and passes it to
        // showVideoStyleList.
        resolveUploadType(sourcePath, styleParams.getCurrentPhotoPath(), this::showVideoStyleList);
    }

    private void showVideoStyleList(String sourceType) {
        // Category 21 is the same query that sets btnLive's visibility, so the button only shows
        // when this list has entries.
        List<PhotoStyle> videoStyles = PhotoStyleManager.getInstance().getUploadStyles(sourceType, 21);
        AiVideoListDialogFragment.show(getSupportFragmentManager(), styleParams.getCurrentPhotoPath(), new ArrayList<>(videoStyles), 2, this::applyStyleWithLimit);
    }

    private void applyStyleWithLimit(PhotoStyle photoStyle) {
        LimitCondition state = LimitCondition.obtainStyle(photoStyle);
        // The limit check gates the upload; applyStyle runs only once handleLimitCondition invokes
        // the callback.
        handleLimitCondition(state, BillingUtm.obtain(this, TAG, photoStyle), () -> applyStyle(photoStyle));
    }

    private void applyStyle(PhotoStyle photoStyle) {
        // The loading dialog stays up until onUploadSuccess or a choice in onUploadFailed
        // dismisses it.
        showLoadingDialog();
        videoCoupleViewModel.submitImage(photoStyle, styleParams.getCurrentPhotoPath());
    }

    private void onCoupleClick(View view) {
        // Category 22 is the same query that decides btnAiFilter's visibility.
        List<PhotoStyle> hugStyles = PhotoStyleManager.getInstance().getUploadStyles(sourcePath, 22);
        AiVideoListDialogFragment.show(getSupportFragmentManager(), styleParams.getCurrentPhotoPath(), new ArrayList<>(hugStyles), 3, this::applyCoupleStyleWithLimit);
    }

    private void applyCoupleStyleWithLimit(PhotoStyle photoStyle) {
        LimitCondition state = LimitCondition.obtainStyle(photoStyle);
        handleLimitCondition(state, BillingUtm.obtain(this, TAG, photoStyle), () -> applyCoupleStyle(photoStyle));
    }

    private void applyCoupleStyle(PhotoStyle photoStyle) {
        showLoadingDialog();
        videoCoupleViewModel.submitImage(photoStyle, styleParams.getCurrentPhotoPath());
    }

    private void exitPage(boolean isHome) {
        // With returnForResult and back, the caller gets RESULT_OK with the updated styleParams.
        // Home launches MainActivity without finishing here. A plain back just finishes. For
        // example, startForResult followed by btnHome still goes to MainActivity and sets no
        // result.
        if (returnForResult && !isHome) {
            Intent result = new Intent();
            result.putExtra(EXTRA_PARAMS, styleParams);
            setResult(Activity.RESULT_OK, result);
            finish();
        } else if (isHome) {
            MainActivity.launch(this);
        } else {
            finish();
        }
    }

    public static void start(Context context, PhotoStyleParamsResult result) {
        Intent intent = new Intent(context, PhotoStyleSaveActivity.class);
        intent.putExtra(EXTRA_PARAMS, result);
        intent.putExtra(EXTRA_FOR_RESULT, false);
        context.startActivity(intent);
    }

    /**
     * Sets EXTRA_FOR_RESULT so that back returns the params via setResult instead of only closing.
     */
    public static void startForResult(Activity context, PhotoStyleParamsResult result, int requestCode) {
        Intent intent = new Intent(context, PhotoStyleSaveActivity.class);
        intent.putExtra(EXTRA_PARAMS, result);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        context.startActivityForResult(intent, requestCode);
    }

    void refreshAiRepairImage() {
        // Also called from the asynchronous repair callback, so it does nothing once the page is
        // going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        String originPath = styleParams.getPhotoPath();
        ImageBaseInfo baseInfo = BitmapUtils.getImageInfoFromPath(originPath);
        float ratio;
        // The frame takes its aspect ratio from the original image. For example, 1080x1350 gives
        // 0.8 and 1920x1080 gives about 1.78. Unreadable sizes fall back to 0.8.
        if (baseInfo.getWidth() > 0 && baseInfo.getHeight() > 0) {
            ratio = baseInfo.getWidth() * 1.0F / baseInfo.getHeight();
        } else {
            ratio = 0.8F;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps a dot as the decimal separator, so locales that write 0,8 cannot break
        // the ratio string.
        layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.lyResult.setLayoutParams(layoutParams);

        String aiRepairPhotoPath = styleParams.getAiRepairPhotoPath();
        // With no repaired file, the flag is forced off so a stale true cannot point the display
        // at a missing image.
        if (TextUtils.isEmpty(aiRepairPhotoPath)) {
            styleParams.setAiRepairOn(false);
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair);
            binding.tvAiRepair.setTextColor(getColor(R.color.white));
            Glide.with(this).load(originPath).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_900).into(binding.ivResultImg);
        } else if (styleParams.isAiRepairOn()) {
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
            binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
            Glide.with(this).load(aiRepairPhotoPath).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_900).into(binding.ivResultImg);
        } else {
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
            binding.tvAiRepair.setTextColor(getColor(R.color.white));
            Glide.with(this).load(originPath).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_900).into(binding.ivResultImg);
        }
    }

    private void observeViewModels() {
        // A non-zero VIP type hides the watermark button through onWatermarkRemoveResult; LiveData
        // may deliver the current value right away.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onWatermarkRemoveResult);

        // Upload
        videoCoupleViewModel = new ViewModelProvider(this).get(VideoCoupleUploadViewModel.class);
        videoCoupleViewModel.getResults().observe(this, this::onUploadSuccess);
        videoCoupleViewModel.getErrors().observe(this, this::onUploadFailed);
        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getLoadResult().observe(this, this::onAdLoadResult);
        // Ads are preloaded at creation, before any watermark click asks for one through loadAd.
        adLoadViewModel.preloadAds(this);
    }

    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.btnEdit.setOnClickListener(this::openPhotoEditor);
        // The button is hidden when no category-21 upload styles exist for sourcePath.
        binding.btnLive.setVisibility(PhotoStyleManager.getInstance().getUploadStyles(sourcePath, 21).isEmpty() ? View.GONE : View.VISIBLE);
        binding.btnLive.setOnClickListener(this::onVideoStyleClick);
        // The button is hidden when the current style is itself category 22 or when no category-22
        // styles exist.
        binding.btnAiFilter.setVisibility(22 == styleParams.getPhotoStyle().getCategoryId() || PhotoStyleManager.getInstance().getUploadStyles(sourcePath, 22).isEmpty() ? View.GONE : View.VISIBLE);
        binding.btnAiFilter.setOnClickListener(this::onCoupleClick);
        // AI repair is not offered for category-22 styles.
        binding.btnAiRepair.setVisibility(22 == styleParams.getPhotoStyle().getCategoryId() ? View.GONE : View.VISIBLE);
        binding.btnAiRepair.setOnClickListener(this::onAiRepairToggle);
        // The button is hidden if the watermark was already removed before this page opened.
        binding.btnWatermark.setVisibility(styleParams.isRemovedWatermark() ? View.GONE : View.VISIBLE);
        binding.btnWatermark.setOnClickListener(this::onRemoveWatermarkClick);
        // Tapping the image opens a zoom preview, and btnReport opens the generic share.
        binding.ivResultImg.setOnClickListener(this::onDownloadClick);
        binding.btnReport.setOnClickListener(this::onShareClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClick);
        adapter.submitList(IntroContentFactory.shareItems());
        // The share targets come from IntroContentFactory, and each tap prepares the file first
        // through onShareItemClick.
        adapter.setItemsEnabled(true);
        binding.shareRecyclerView.setAdapter(adapter);
    }

    private void onRemoveWatermarkClick(View view) {
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType());
        // The unlock dialog's callback starts an ad load whose outcome arrives in onAdLoadResult.
        showUnlockAdDialog(this::onRewardAdRetry);
    }

    private void onBackClick(View view) {
        exitPage(false);
    }

    private void onHomeClick(View view) {
        exitPage(true);
    }

    private void onAiRepairToggle(View view) {
        if (styleParams == null) {
            return;
        }
        // AI Repair
        if (!TextUtils.isEmpty(styleParams.getAiRepairPhotoPath())) {
            // Switch
            if (styleParams.isAiRepairOn()) {
                // Turn off, show original
                styleParams.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));
                Glide.with(this).load(styleParams.getPhotoPath()).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_900).into(binding.ivResultImg);
            } else {
                // Turn on, show ai repair image
                styleParams.setAiRepairOn(true);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
                Glide.with(this).load(styleParams.getAiRepairPhotoPath()).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_900).into(binding.ivResultImg);
            }
        } else {
            // No AI Repair, show preview dialog
            String toolType = StringDecoder.decode("", "");
            // On confirm the flow runs checkToolLimit, then openAiRepairTool, then the generation
            // dialog, and ends in onAiRepairResult.
            ToolPreviewDialogFragment.showDialog(getSupportFragmentManager(), toolType, () -> checkToolLimit(toolType));
        }
    }

    private void checkToolLimit(String toolType) {
        // The callback can arrive after the activity started finishing, so it is dropped then.
        if (styleParams == null || isDestroyed() || isFinishing()) {
            return;
        }
        LimitCondition state = LimitCondition.obtainTool(toolType);
        handleLimitCondition(state, BillingUtm.obtain(this, TAG, toolType), () -> openAiRepairTool(toolType));
    }

    private void openAiRepairTool(String toolType) {
        PhotoStyle photoStyle = styleParams.getPhotoStyle();
        RedrawConfig config = new RedrawConfig();
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(styleParams.getGender());
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), Pair.create(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()), Pair.create(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()), Pair.create(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.RESULT_TOOL_OPEN);
        // Repair always runs on the original photo path, not the current one, with the style's
        // business type and gender in the config.
        PhotoToolGenerateDialogFragment.showGenerateDialog(getSupportFragmentManager(), new PhotoToolParamsOrigin(toolType, styleParams.getPhotoPath(), config), this::onAiRepairResult);
    }

    private void onAiRepairResult(PhotoToolParamsResult result) {
        // The generation result can arrive late, so it is ignored once the page is closing.
        if (styleParams == null || isDestroyed() || isFinishing()) {
            return;
        }
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), Pair.create(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()), Pair.create(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()), Pair.create(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        // Storing the path and setting the flag makes refreshAiRepairImage take its repaired-image
        // branch.
        styleParams.setAiRepairPhotoPath(result.getPhotoPath());
        styleParams.setAiRepairOn(true);
        refreshAiRepairImage();
    }

    private void onAdLoadResult(Integer adStep) {
        dismissAdLoadingDialog();
        // Any step other than NO_AD counts as unlocked, so the watermark is marked removed before
        // the ad itself shows. NO_AD reopens the unlock dialog, whose retry goes through
        // onRewardAdFailed.
        if (adStep != AdLoadViewModel.AdLoadResult.NO_AD) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType());
            binding.btnWatermark.setVisibility(View.GONE);
            styleParams.setRemovedWatermark(true);
        } else {
            showUnlockAdDialog(this::onRewardAdFailed);
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }
        // Steps 1 and 2 show an interstitial from two different managers, and steps 3 and 4 show a
        // rewarded ad. Steps -1 and 0 only log.
        switch (adStep) {
            case -1:
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
                break;
            case 0:
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
                break;
            case 1:
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
                InterstitialAdManager.getInstance().showAd(this, StringDecoder.decode("", ""));
                break;
            case 2:
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
                InterstitialAdManager3.getInstance().showAd(this, StringDecoder.decode("", ""));
                break;
            case 3:
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
                RewardedAdManager.getInstance().show(this, StringDecoder.decode("", ""), null);
                break;
            case 4:
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
                RewardedAdManager2.getInstance().showAd(this, StringDecoder.decode("", ""), null);
                break;
        }
    }

    private void onUploadSuccess(Pair<PhotoStyle, String> stylePathPair) {
        // The upload result supplies the uploaded path and style for the video generation page;
        // the loading dialog is closed after navigating.
        PhotoToVideoGenerateActivity.startWithBack(this, stylePathPair.second, stylePathPair.first, styleParams.getCurrentPhotoPath(), true);
        dismissLoadingDialog();
    }

    private void onUploadFailed(Pair<PhotoStyle, ErrorCode> aiVideoErrorPair) {
        // Retry resubmits the failed style with the current photo and shows loading again, while
        // cancel only dismisses loading.
        CommonDialogFragment.showCustomButtons(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, R.string.cancel, new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                showLoadingDialog();
                videoCoupleViewModel.submitImage(aiVideoErrorPair.first, styleParams.getCurrentPhotoPath());
            }

            @Override
            public void onSecondary() {
                dismissLoadingDialog();
            }
        });
        // The error code is handled alongside the dialog, with a billing tag built from the
        // error's enum name and the failed style.
        handleErrorCode(aiVideoErrorPair.second, BillingUtm.obtain(this, aiVideoErrorPair.second.name(), aiVideoErrorPair.first));
    }

    private void onRewardAdFailed() {
        // The loading indicator covers the wait until onAdLoadResult dismisses it.
        showAdLoading();
        adLoadViewModel.loadAd(this, 1);
    }

    private void onRewardAdRetry() {
        // Same load as onRewardAdFailed, started from the first unlock dialog.
        showAdLoading();
        adLoadViewModel.loadAd(this, 1);
    }

    private void onWatermarkRemoveResult(Integer removedWatermark) {
        // Zero leaves the watermark alone; any other VIP type removes it and closes an open unlock
        // dialog.
        if (removedWatermark != 0) {
            binding.btnWatermark.setVisibility(View.GONE);
            styleParams.setRemovedWatermark(true);
            dismissUnlockAdDialog();
        }
    }

    private void onDownloadClick(View view) {
        // The view is passed along with the path so the preview can open from the tapped image.
        openZoomPreview(styleParams.getCurrentPhotoPath(), view);
    }

    private void onShareClick(View view) {
        // Applies the same watermark rule as saving before the file is shared.
        prepareResultPath(styleParams.getCurrentPhotoPath(), !styleParams.isRemovedWatermark(), this::openShare);
    }

    private void openShare(String resultPath) {
        // Type 0 is passed for the generic share button, as opposed to an item's own type in
        // shareToPlatform.
        shareResultFile(resultPath, 0);
    }
}
