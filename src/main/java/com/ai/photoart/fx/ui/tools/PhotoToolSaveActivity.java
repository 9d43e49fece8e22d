/*
 * Shows the output of a photo tool and lets the user save it, share it, hold a button to compare
 * it with the source photo, start a follow-up tool on it, and unlock it through an ad. onCreate
 * reads an origin and a result parameter object from the launching intent and finishes at once if
 * either is missing. It then wires listeners, starts the VIP and ad-load observers, draws the
 * source bitmap into ivOrigin and the result into ivResult, and picks the info panel or the
 * compare button by business type. The shared flag adPending is set once in bindListeners and
 * afterwards only ever cleared, by a VIP change or an ad-load result. Save and share both hand
 * adPending to prepareResultPath together with the result path.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolSaveBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.util.Locale;

public class PhotoToolSaveActivity extends BaseResultActivity {

    /**
     * Intent extra keys; start writes both and onCreate reads both back, so the two sides must
     * keep using the same constants.
     */
    public static final String EXTRA_PARAMS_ORIGIN = StringDecoder.decode("", "");
    public static final String EXTRA_PARAMS_RESULT = StringDecoder.decode("", "");
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Assigned in onCreate before the parameter check, so it is already set even when the activity
     * finishes early; onResume still checks it for null before loading the banner.
     */
    private ActivityPhotoToolSaveBinding binding;
    private PhotoToolParamsOrigin paramsOrigin;
    private PhotoToolParamsResult paramsResult;
    private AdLoadViewModel adViewModel;

    /**
     * Mirrors the watermark button: every place that changes one changes the other, so the button
     * is visible exactly while this is true.
     */
    private boolean adPending;

    /**
     * Both parameter objects travel as Parcelable extras; if either is null the receiving onCreate
     * logs an error and finishes.
     */
    public static void start(Context context, PhotoToolParamsOrigin paramsOrigin, PhotoToolParamsResult paramsResult) {
        Intent intent = new Intent(context, PhotoToolSaveActivity.class);
        intent.putExtra(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        intent.putExtra(EXTRA_PARAMS_RESULT, paramsResult);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoToolSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The early finish and return stop the later setup methods from dereferencing a null
        // parameter object.
        paramsOrigin = getIntent().getParcelableExtra(EXTRA_PARAMS_ORIGIN);
        paramsResult = getIntent().getParcelableExtra(EXTRA_PARAMS_RESULT);
        if (paramsOrigin == null || paramsResult == null) {
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
            finish();
            return;
        }

        bindListeners();
        observeViewModels();

        showPreviewImage();
        setupImageLayout();

        // For these two business types the before/after info panel replaces the compare button,
        // and only then is bindImageInfo run.
        if (StringDecoder.decode("", "").equals(paramsResult.getBusinessType())
                || StringDecoder.decode("", "").equals(paramsResult.getBusinessType())) {
            binding.btnCompare.setVisibility(View.GONE);
            binding.layoutImageInfo.setVisibility(View.VISIBLE);

            bindImageInfo();
        } else {
            binding.btnCompare.setVisibility(View.VISIBLE);
            binding.layoutImageInfo.setVisibility(View.GONE);
        }

        // The predicate is true only while the lifecycle is RESUMED, so the banner can check
        // whether the screen is in the foreground.
        binding.bannerView.setPredicate(() -> isActivityResumed());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Called on every resume, not only the first, so it can run again after the user returns
        // from another screen.
        AdHelper.showAdIfReady(this, TAG);

        // The banner is requested again on each resume, but only for users without a VIP type.
        if (binding != null && !AppSettings.hasVipType(PhotoToolSaveActivity.this)) {
            binding.bannerView.loadAd();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog(false);
    }

    /**
     * monitor the changes of settings
     */
    private void observeViewModels() {
        // LiveData hands the current value to a new observer once the activity is started, so an
        // existing VIP user has the ads and watermark hidden right after creation, not only on a
        // later change.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, premiumType -> {
            onPremiumStateChanged(premiumType);
        });

        adViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        // Load results from both preloading and later retries all end up in onAdLoadResult.
        adViewModel.getLoadResult().observe(this, this::onAdLoadResult);
        adViewModel.preloadAds(this);
    }

    // region UI

    private void bindListeners() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);

        //supply photo contrast
        binding.ivOrigin.setVisibility(View.INVISIBLE);
        binding.ivResult.setVisibility(View.VISIBLE);
        binding.btnCompare.setOnTouchListener(this::onCompareTouch);

        // One business type starts without a pending ad; every other type starts with adPending
        // true and the watermark button shown.
        adPending = !StringDecoder.decode("", "").equals(paramsResult.getBusinessType());
        binding.btnWatermark.setVisibility(adPending ? View.VISIBLE : View.GONE);
        binding.btnWatermark.setOnClickListener(this::onRetryAdClick);

        binding.lyContainer.setOnClickListener(this::onPhotoClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(PhotoToolSaveActivity.this::onShareItemClick);
        // Items are set without diffing and all enabled, so every share target can be tapped at
        // once.
        shareAdapter.setItemsNoDiff(IntroContentFactory.shareItems());
        shareAdapter.setItemsEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);

        setupToolButtons();
    }

    /**
     * Any nonzero type hides the ad container, drops the watermark and dismisses a loading dialog
     * that may be open; a zero value changes nothing, so losing VIP does not bring the watermark
     * back.
     */
    private void onPremiumStateChanged(Integer premiumType) {
        if (premiumType != 0) {
            binding.adContainer.setVisibility(View.GONE);

            binding.btnWatermark.setVisibility(View.GONE);
            adPending = false;
            dismissAdLoadingDialog();
        }
    }

    /**
     * Three known business types get two follow-up tools and hide the third button; any other type
     * gets all three. Each button only passes a fixed business type to openToolPreview.
     */
    private void setupToolButtons() {
        String businessType = paramsResult.getBusinessType();
        if (StringDecoder.decode("", "").equals(businessType)) {
            binding.ivTool1.setImageResource(R.drawable.ic_result_upscale);
            binding.tvTool1.setText(R.string.tools_hd_upscale_title);
            binding.btnTool1.setOnClickListener(this::onHdUpscaleClick);

            binding.ivTool2.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvTool2.setText(R.string.tools_remove_bg_title);
            binding.btnTool2.setOnClickListener(this::onRemoveBgClick);

            binding.btnTool3.setVisibility(View.GONE);
        } else if (StringDecoder.decode("", "").equals(businessType)) {
            binding.ivTool1.setImageResource(R.drawable.ic_result_enhance);
            binding.tvTool1.setText(R.string.tools_enhance_title);
            binding.btnTool1.setOnClickListener(this::onEnhanceClick);

            binding.ivTool2.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvTool2.setText(R.string.tools_remove_bg_title);
            binding.btnTool2.setOnClickListener(this::onRemoveBgAltClick);

            binding.btnTool3.setVisibility(View.GONE);
        } else if (StringDecoder.decode("", "").equals(businessType)) {
            binding.ivTool1.setImageResource(R.drawable.ic_result_enhance);
            binding.tvTool1.setText(R.string.tools_enhance_title);
            binding.btnTool1.setOnClickListener(this::onEnhanceAltClick);

            binding.ivTool2.setImageResource(R.drawable.ic_result_upscale);
            binding.tvTool2.setText(R.string.tools_hd_upscale_title);
            binding.btnTool2.setOnClickListener(this::onHdUpscaleAltClick);

            binding.btnTool3.setVisibility(View.GONE);
        } else {
            binding.ivTool1.setImageResource(R.drawable.ic_result_enhance);
            binding.tvTool1.setText(R.string.tools_enhance_title);
            binding.btnTool1.setOnClickListener(this::onEnhanceToolClick);

            binding.ivTool2.setImageResource(R.drawable.ic_result_upscale);
            binding.tvTool2.setText(R.string.tools_hd_upscale_title);
            binding.btnTool2.setOnClickListener(this::onUpscaleToolClick);

            binding.ivTool3.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvTool3.setText(R.string.tools_remove_bg_title);
            binding.btnTool3.setOnClickListener(this::onRemoveBgToolClick);
        }
    }

    /**
     * Builds fresh origin parameters from the current result photo, so the next tool works on this
     * output rather than the first input. Closing the preview dialog triggers the limit check and,
     * if it passes, the generate screen.
     */
    private void openToolPreview(String businessType) {
        PhotoToolParamsOrigin paramsOrigin = new PhotoToolParamsOrigin(businessType, paramsResult.getPhotoPath(), null);
        // Only this business type gets an HdUpscaleConfig, holding a file URI of the result photo;
        // the other types pass a null tool config.
        if (StringDecoder.decode("", "").equals(businessType)) {
            HdUpscaleConfig config = new HdUpscaleConfig();
            config.setOriginPhotoUri(Uri.fromFile(new File(paramsResult.getPhotoPath())));
            paramsOrigin.setToolConfig(config);
        }

        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), businessType),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.TOOL_PREVIEW);

        // The listener captures the business type and the new parameters, so the preview dialog
        // needs to know nothing about generating.
        ToolPreviewDialogFragment.OnCloseListener previewListener = () -> checkLimitAndGenerate(businessType, paramsOrigin);
        // For these two types the dialog also gets the photo path, so it can show the user's own
        // image.
        if (StringDecoder.decode("", "").equals(businessType)
                || StringDecoder.decode("", "").equals(businessType)) {
            ToolPreviewDialogFragment.showDialogWithPhoto(
                    getSupportFragmentManager(),
                    businessType,
                    paramsOrigin.getPhotoPath(),
                    previewListener);
        } else {
            ToolPreviewDialogFragment.showDialog(getSupportFragmentManager(), businessType, previewListener);
        }
    }

    /**
     * Backs the banner predicate; STARTED or PAUSED both count as not resumed.
     */
    private boolean isActivityResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    // endregion UI

    // region Image Preview

    private void showPreviewImage() {
        // Skips the work when the activity is already on its way out.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The whole source file is decoded into memory; if it cannot be read the screen has
        // nothing to compare and closes.
        Bitmap bitmap = BitmapUtils.decodeFileSafely(paramsOrigin.getPhotoPath());
        if (bitmap == null) {
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
            finish();
            return;
        }

        // The box is at most maxWidth wide and maxWidth/0.8 tall (a 4:5 frame). Example: screen
        // 1080 px and 32 dp = 96 px give maxWidth 984 and maxHeight 1230; ratio 1.5 gives 984×656,
        // ratio 0.5 gives 615×1230.
        float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float maxWidth = SystemUtils.getScreenWidth(this) - SystemUtils.dpToPx(this, 32);
        float maxHeight = maxWidth / 0.8f;
        float width, height;
        if (ratio >= 0.8f) {
            width = maxWidth;
            height = width / ratio;
        } else {
            height = maxHeight;
            width = height * ratio;
        }

        // The override asks Glide for a bitmap of the computed box size rather than the full
        // decoded size.
        Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) width, (int) height)
                .into(binding.ivOrigin);
    }

    /**
     * The "before" numbers come from the config's origin URI when the tool config is
     * ConvertCompressConfig or HdUpscaleConfig, and from the origin path otherwise; the "after"
     * numbers always come from the result file.
     */
    private void bindImageInfo() {
        if (paramsOrigin.getToolConfig() instanceof ConvertCompressConfig) {
            Uri uri = ((ConvertCompressConfig) paramsOrigin.getToolConfig()).getOriginPhotoUri();
            ImageBaseInfo baseInfo = BitmapUtils.getImageInfoFromUri(uri);
            binding.tvBeforeWh.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), baseInfo.getWidth(), baseInfo.getHeight()));
            binding.tvBeforeSize.setText(FileUtils.formatFileSize(baseInfo.getSize()));
            binding.tvBeforeMime.setText(BitmapUtils.toImageMimeType(baseInfo.getMimeType()).getMineType());
        } else if (paramsOrigin.getToolConfig() instanceof HdUpscaleConfig) {
            Uri uri = ((HdUpscaleConfig) paramsOrigin.getToolConfig()).getOriginPhotoUri();
            ImageBaseInfo baseInfo = BitmapUtils.getImageInfoFromUri(uri);
            binding.tvBeforeWh.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), baseInfo.getWidth(), baseInfo.getHeight()));
            binding.tvBeforeSize.setText(FileUtils.formatFileSize(baseInfo.getSize()));
            binding.tvBeforeMime.setText(BitmapUtils.toImageMimeType(baseInfo.getMimeType()).getMineType());
        } else {
            ImageBaseInfo baseInfo = BitmapUtils.getImageInfoFromPath(paramsOrigin.getPhotoPath());
            binding.tvBeforeWh.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), baseInfo.getWidth(), baseInfo.getHeight()));
            binding.tvBeforeSize.setText(FileUtils.formatFileSize(baseInfo.getSize()));
            binding.tvBeforeMime.setText(BitmapUtils.toImageMimeType(baseInfo.getMimeType()).getMineType());
        }

        // The result file is read by path in every case, whatever config the origin carried.
        ImageBaseInfo baseInfo = BitmapUtils.getImageInfoFromPath(paramsResult.getPhotoPath());
        binding.tvAfterWh.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), baseInfo.getWidth(), baseInfo.getHeight()));
        binding.tvAfterSize.setText(FileUtils.formatFileSize(baseInfo.getSize()));
        binding.tvAfterMime.setText(BitmapUtils.toImageMimeType(baseInfo.getMimeType()).getMineType());
    }

    /**
     * Sizes the result container with the same 4:5 box rule as showPreviewImage, but reads only
     * the image header instead of decoding the full bitmap.
     */
    private void setupImageLayout() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        String path = paramsResult.getPhotoPath();
        ImageBaseInfo baseInfo = BitmapUtils.getImageInfoFromPath(path);

        float ratio;
        // If either dimension is zero or negative the ratio falls back to 0.8, so the box becomes
        // the full maxWidth × maxHeight frame and no division by zero happens.
        if (baseInfo.getWidth() > 0 && baseInfo.getHeight() > 0) {
            ratio = baseInfo.getWidth() * 1.0f / baseInfo.getHeight();
        } else {
            ratio = 0.8f;
        }

        float maxWidth = SystemUtils.getScreenWidth(this) - SystemUtils.dpToPx(this, 32);
        float maxHeight = maxWidth / 0.8f;
        float width, height;
        if (ratio >= 0.8f) {
            width = maxWidth;
            height = width / ratio;
        } else {
            height = maxHeight;
            width = height * ratio;
        }

        // The container's layout params are replaced with the computed size before the image
        // loads, so the frame keeps its final shape during loading.
        ViewGroup.LayoutParams params = binding.lyContainer.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        binding.lyContainer.setLayoutParams(params);

        Glide.with(this)
                .load(path)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) width, (int) height)
                .into(binding.ivResult);
    }

    /**
     * Only the tertiary action is handled; other actions leave the user on this screen. Going home
     * launches MainActivity without calling finish here.
     */
    private void showExitDialog(boolean isToHome) {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                if (isToHome) {
                    MainActivity.launch(PhotoToolSaveActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    // endregion Image Preview

    // region Ad Show
    private void reloadInterstitialAd() {
        showAdLoading();
        adViewModel.loadAd(this, 1);
    }

    /**
     * Makes the same load request as reloadInterstitialAd; what is shown depends on the result
     * code that comes back.
     */
    private void reloadRewardedAd() {
        showAdLoading();
        adViewModel.loadAd(this, 1);
    }

    /**
     * Any result other than NO_AD clears adPending and hides the watermark before the ad is shown,
     * and the rewarded calls pass a null callback, so unlocking does not depend on how the ad
     * ends. NO_AD shows the unlock dialog again with a retry and a toast.
     */
    private void onAdLoadResult(Integer result) {
        dismissAdLoadingDialog();
        if (result != AdLoadViewModel.AdLoadResult.NO_AD) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), paramsResult.getBusinessType());
            binding.btnWatermark.setVisibility(View.GONE);
            adPending = false;
        } else {
            showUnlockAdDialog(this::reloadInterstitialAd);
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        // Dispatches on the raw code: 1 and 2 each go to an interstitial manager, 3 and 4 each go
        // to a rewarded manager, and -1 and 0 are only logged.
        switch (result) {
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
            default:
        }
    }

    // endregion Ad Show

    // region Listeners

    private void startGenerate(PhotoToolParamsOrigin paramsOrigin) {
        PhotoToolGenerateActivity.start(this, paramsOrigin);
    }

    /**
     * The limit condition and billing UTM are both built for the chosen business type;
     * startGenerate is the callback handed to handleLimitCondition.
     */
    private void checkLimitAndGenerate(String businessType, PhotoToolParamsOrigin paramsOrigin) {
        handleLimitCondition(LimitCondition.obtainTool(businessType), BillingUtm.obtain(this, TAG, businessType), () -> {
            startGenerate(paramsOrigin);
        });
    }

    /**
     * Each tool click handler below differs only in the business type it passes to
     * openToolPreview.
     */
    private void onHdUpscaleClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    private void onRemoveBgClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    private void onEnhanceClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    private void onRemoveBgAltClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    private void onEnhanceAltClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    private void onHdUpscaleAltClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    private void onEnhanceToolClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    private void onUpscaleToolClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    private void onRemoveBgToolClick(View view) {
        openToolPreview(StringDecoder.decode("", ""));
    }

    /**
     * Back button, close button and home button all go through the discard dialog, so leaving
     * always needs the dialog's confirmation.
     */
    private void onCloseClick(View view) {
        showExitDialog(false);
    }

    private void onHomeClick(View view) {
        showExitDialog(true);
    }

    private void onSaveClick(View view) {
        // adPending is read at tap time, so a save after an ad or a VIP upgrade already sees the
        // flag cleared.
        prepareResultPath(paramsResult.getPhotoPath(), adPending, path -> saveResultFile(this, path));
    }

    // onSaveClick
    private static void saveResultFile(PhotoToolSaveActivity activity, String path) {
        activity.saveResult(path);
    }

    /**
     * Uses the same path preparation as saving, then passes the chosen share type on with the path
     * that was ready.
     */
    private void onShareItemClick(ShareItemModel shareItem) {
        prepareResultPath(paramsResult.getPhotoPath(), adPending,
                path -> onShareItemPathReady(shareItem, path));
    }

    // share item click
    private void onShareItemPathReady(ShareItemModel shareItem, String path) {
        shareResultFile(path, shareItem.getType());
    }

    private void onPhotoClick(View view) {
        // The tapped view is passed on with the result path for the zoom preview.
        openZoomPreview(paramsResult.getPhotoPath(), view);
    }

    // region Supply Compare

    private boolean onCompareTouch(View view, MotionEvent event) {
        // Returning true takes the whole gesture, so ACTION_UP reaches this listener; disallowing
        // intercept keeps a scrolling parent from taking the press while the source image is
        // shown.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                binding.ivOrigin.setVisibility(View.VISIBLE);
                binding.ivResult.setVisibility(View.INVISIBLE);
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                binding.ivOrigin.setVisibility(View.INVISIBLE);
                binding.ivResult.setVisibility(View.VISIBLE);
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
        }

        return true;
    }

    /**
     * Logs the tap with the business type, then offers the unlock dialog whose action starts a new
     * ad load.
     */
    private void onRetryAdClick(View view) {
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), paramsResult.getBusinessType());
        showUnlockAdDialog(this::reloadRewardedAd);
    }

    // endregion Supply Compare

    // endregion Listeners
}
