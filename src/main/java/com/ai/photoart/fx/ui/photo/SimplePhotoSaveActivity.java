/*
 * Result screen for a saved photo. It shows the image at its own aspect ratio, offers share
 * targets, and can drop the watermark flag after an ad or when a VIP type arrives. The path and
 * watermark flag come from the intent extras set by start or, after recreation, from saved state;
 * onCreate restores them before views and ads are set up because both read them. Every share, save
 * and dialog action passes the current needWatermark to prepareResultPath, so clearing the flag
 * changes what later actions are given. AdLoadViewModel preloads ads and reports each load to
 * onAdLoadResult.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.databinding.ActivitySimplePhotoSaveBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.quametix.common.utils.LogUtils;
import com.ai.photoart.fx.settings.AppSettings;

import java.util.Locale;

public class SimplePhotoSaveActivity extends BaseResultActivity {

    private static final String LOG_TAG = StringDecoder.decode("", "");

    public static final String EXTRA_RESULT_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_NEED_WATERMARK = StringDecoder.decode("", "");

    private ActivitySimplePhotoSaveBinding binding;

    private String resultPath;
    private boolean needWatermark;

    private AdLoadViewModel adViewModel;

    private void setupWindowInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    private void setupAds() {
        AppSettings.getInstance().liveData.getVipTypeLive()
                .observe(this, this::onVipChanged);

        // ViewModelProvider keeps the same AdLoadViewModel across configuration changes, so
        // preload and load state survive rotation.
        adViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adViewModel.getLoadResult().observe(this, this::onAdLoadResult);
        adViewModel.preloadAds(this);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        // Shown only while a watermark is still required. onVipChanged and onAdLoadResult hide it
        // once the flag is cleared.
        binding.btnRemoveWatermark.setVisibility(needWatermark ? View.VISIBLE : View.GONE);
        // This button does not download anything; it opens the unlock dialog, whose retry action
        // loads an ad.
        binding.btnRemoveWatermark.setOnClickListener(this::onDownloadClick);
        binding.imageContainer.setOnClickListener(this::onOpenClick);
        binding.btnShareMore.setOnClickListener(this::onShareMoreClick);
        binding.btnMore.setOnClickListener(this::onMoreClick);

        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(
                this::onShareItemClick);
        adapter.submitList(IntroContentFactory.shareItems());
        adapter.setItemsEnabled(true);
        binding.rvShare.setAdapter(adapter);

    }

    /**
     * Moves the top bar down by the top system inset and pads the bottom layout by the bottom
     * inset. The same insets object is returned.
     */
    private WindowInsets applyInsets(View view, WindowInsets windowInsets) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
        lp.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.topBar.setLayoutParams(lp);

        binding.bottomLayout.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    /**
     * Any nonzero VIP type clears the watermark flag, hides the button and closes the unlock
     * dialog. A value of 0 leaves everything as it is.
     */
    private void onVipChanged(Integer vipType) {
        if (vipType != 0) {
            binding.btnRemoveWatermark.setVisibility(View.GONE);
            needWatermark = false;
            dismissUnlockAdDialog();
        }
    }

    /**
     * Retry action for the unlock dialog shown after a failed load: it shows the loading UI and
     * requests a new load.
     */
    private void retryLoadAd() {
        showAdLoading();
        adViewModel.loadAd(this, 1);
    }

    /**
     * Dismisses the loading dialog first. Any result other than NO_AD clears the watermark flag,
     * and NO_AD reopens the unlock dialog with retryLoadAd as its retry.
     */
    private void onAdLoadResult(Integer result) {
        dismissAdLoadingDialog();
        if (result != AdLoadViewModel.AdLoadResult.NO_AD) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), null);
            binding.btnRemoveWatermark.setVisibility(View.GONE);
            needWatermark = false;
        } else {
            showUnlockAdDialog(this::retryLoadAd);
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        // Codes -1 and 0 only log. Codes 1 to 4 each show an ad through a different ad manager,
        // and any other code does nothing.
        switch (result) {
            case -1: {
                LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
                break;
            }
            case 0: {
                LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
                break;
            }
            case 1: {
                LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
                InterstitialAdManager.getInstance()
                        .showAd(this, StringDecoder.decode("", ""));
                break;
            }
            case 2: {
                LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
                InterstitialAdManager3.getInstance()
                        .showAd(this, StringDecoder.decode("", ""));
                break;
            }
            case 3: {
                LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
                RewardedAdManager.getInstance()
                        .show(this, StringDecoder.decode("", ""), null);
                break;
            }
            case 4: {
                LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
                RewardedAdManager2.getInstance()
                        .showAd(this, StringDecoder.decode("", ""), null);
                break;
            }
            default: {

            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onHomeClick(View view) {
        MainActivity.launch(this);
    }

    /**
     * Retry action given to the unlock dialog from the remove-watermark button; it does the same
     * as retryLoadAd.
     */
    private void retryAfterDownload() {
        showAdLoading();
        adViewModel.loadAd(this, 1);
    }

    private void onDownloadClick(View view) {

        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        showUnlockAdDialog(this::retryAfterDownload);
    }

    /**
     * Receives the path that prepareResultPath produced, not the raw resultPath.
     */
    private void shareTo(ShareItemModel shareItemModel, String mediaPath) {
        shareResultFile(mediaPath, shareItemModel.getType());
    }

    private void onShareItemClick(ShareItemModel shareItemModel) {
        prepareResultPath(resultPath, needWatermark, s -> shareTo(shareItemModel, s));
    }

    private void onOpenClick(View view) {
        openZoomPreview(resultPath, view);
    }

    private static void saveResultFile(SimplePhotoSaveActivity activity, String filePath) {
        activity.saveResult(filePath);
    }

    /**
     * Despite its name, this handler saves the prepared file through saveResult rather than
     * sharing it.
     */
    private void onShareMoreClick(View view) {
        prepareResultPath(resultPath, needWatermark, s -> saveResultFile(this, s));
    }

    private static void exportResultFile(SimplePhotoSaveActivity activity, String filePath) {
        activity.showShareDialog(filePath);
    }

    /**
     * Opens the share dialog on the prepared file, not on the raw result path.
     */
    private void onMoreClick(View view) {
        prepareResultPath(resultPath, needWatermark, s -> exportResultFile(this, s));
    }

    /**
     * Skips the work if the activity is already going away, because Glide must not be started with
     * a destroyed activity.
     */
    private void loadImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Glide.with(this)
                .load(resultPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivPreview);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.imageContainer.getLayoutParams();
        // Locale.US keeps the decimal separator a dot whatever the device locale, so the ratio
        // string stays parseable for ConstraintLayout.
        lp.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), MediaInfoUtils.getPhotoAspectRatio(resultPath));
        binding.imageContainer.setLayoutParams(lp);
    }

    /**
     * Saved state wins over the intent. A missing watermark extra defaults to false, and with
     * neither source both fields keep their defaults.
     */
    private void restoreState(@Nullable Bundle savedState, @Nullable Intent intent) {
        if (savedState != null) {
            resultPath = savedState.getString(EXTRA_RESULT_PATH);
            needWatermark = savedState.getBoolean(EXTRA_NEED_WATERMARK);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            needWatermark = intent.getBooleanExtra(EXTRA_NEED_WATERMARK, false);
        }
    }

    public static void start(Context context, String resultPath, boolean needWatermark) {
        Intent intent = new Intent(context, SimplePhotoSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_NEED_WATERMARK, needWatermark);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySimplePhotoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Insets are handled before content is set up; the listener only touches views that
        // already exist after inflation.
        setupWindowInsets();

        restoreState(savedInstanceState, getIntent());

        setupViews();

        // Must follow restoreState so that VIP updates act on the restored needWatermark.
        setupAds();

        loadImage();

        AdHelper.showAdIfReady(this, LOG_TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the current flag, which may already have been cleared by an ad or a VIP type, so
        // recreation does not bring the watermark back.
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        outState.putBoolean(EXTRA_NEED_WATERMARK, needWatermark);
    }

}
