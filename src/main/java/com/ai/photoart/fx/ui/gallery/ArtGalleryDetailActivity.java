/*
 * Shows one finished generation result, photo or video, and lets the user save, export, share,
 * zoom into or delete it. The record arrives as a Parcelable extra and is kept across recreation
 * through saved instance state. A watermark flag decides what prepareResultPath receives for save,
 * export and share. The flag is computed from the record and cleared by a non-zero VIP state or by
 * a successful ad load. Unlocking goes through a dialog, a loading indicator and the ad view
 * model, whose result code picks which ad manager to show.
 */
package com.ai.photoart.fx.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryDetailBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.SimpleShareDialogFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.quametix.common.utils.LogUtils;

import java.util.Locale;

/**
 * Art detail
 */
public class ArtGalleryDetailActivity extends BaseResultActivity {
    private ActivityArtGalleryDetailBinding binding;

    /**
     * Obtained from ViewModelProvider; its load result drives watermark unlocking.
     */
    private AdLoadViewModel adViewModel;

    /**
     * True while save, share and export should keep the watermark; it is read at the moment each
     * action runs.
     */
    private boolean showWatermark;

    private static final String pageName = StringDecoder.decode("", "");

    public static final String EXTRA_TASK_RECORD = StringDecoder.decode("", "");

    /**
     * Package-private so DetailDeleteCallback can read the record when deleting it.
     */
    GenerateTaskRecord taskRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtGalleryDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before setupClicks, because the remove-watermark button's visibility is set
        // from showWatermark there.
        restoreRecord(savedInstanceState, getIntent());

        setupClicks();
        setupAds();
        loadResultPreview();

        AppSettings.getInstance().removeTask(taskRecord);
    }

    private void setupClicks() {
        binding.ivBack.setOnClickListener(this::onBackButtonClick);
        binding.btnShare.setOnClickListener(this::onShareClick);
        binding.btnRemoveWatermark.setVisibility(showWatermark ? View.VISIBLE : View.GONE);
        binding.btnRemoveWatermark.setOnClickListener(this::onUnlockClick);
        binding.lyResult.setOnClickListener(this::onOpenClick);
        binding.btnExport.setOnClickListener(this::onExportClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
    }

    private void setupAds() {
        AppSettings.getInstance().liveData
                .getVipTypeLive().observe(this, this::onVipStateChanged);

        adViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adViewModel.getLoadResult().observe(this, this::onAdLoadResult);

        // Ads are preloaded as soon as the page opens, before any unlock tap.
        adViewModel.preloadAds(this);
    }

    private void onVipStateChanged(Integer vipState) {
        // Only a non-zero VIP state acts: it hides the unlock button, turns the watermark off for
        // later actions and closes any open unlock dialog. A zero state leaves the current flag as
        // it is.
        if (vipState != 0) {
            binding.btnRemoveWatermark.setVisibility(View.GONE);
            showWatermark = false;

            dismissUnlockAdDialog();
        }
    }

    // retry loading ad when ad load failed
    private void retryLoadAd() {
        // Uses the same loading indicator and the same load argument, 1, as continueAfterAd, so a
        // retry behaves like the first attempt.
        showAdLoading();
        adViewModel.loadAd(this, 1);
    }

    // handle ad load result
    private void onAdLoadResult(Integer result) {
        // The loading indicator is dismissed for every result. NO_AD reopens the unlock dialog
        // with retry as its action and shows a toast. Any other result counts as an unlock: it is
        // logged and the watermark is cleared before any ad is shown.
        dismissAdLoadingDialog();
        if (result == AdLoadViewModel.AdLoadResult.NO_AD) {
            showUnlockAdDialog(this::retryLoadAd);
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        } else {
            //  log unlock event
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    taskRecord.getBusinessType());

            binding.btnRemoveWatermark.setVisibility(View.GONE);
            showWatermark = false;
        }

        // Codes -1 and 0 only log; 1 and 2 show an interstitial from two different managers; 3 and
        // 4 show a rewarded ad from two different managers; any other code shows nothing. The
        // watermark has already been cleared for every result except NO_AD, whether or not an ad
        // appears here.
        switch (result) {
            case -1:
                LogUtils.logTaggedDebug(pageName, StringDecoder.decode("", ""));
                break;
            case 0:
                LogUtils.logTaggedDebug(pageName, StringDecoder.decode("", ""));
                break;
            case 1:
                LogUtils.logTaggedDebug(pageName, StringDecoder.decode("", ""));
                InterstitialAdManager.getInstance().showAd(this, StringDecoder.decode("", ""));
                break;
            case 2:
                LogUtils.logTaggedDebug(pageName, StringDecoder.decode("", ""));
                InterstitialAdManager3.getInstance().showAd(this, StringDecoder.decode("", ""));
                break;
            case 3:
                LogUtils.logTaggedDebug(pageName, StringDecoder.decode("", ""));
                RewardedAdManager.getInstance().show(this, StringDecoder.decode("", ""), null);
                break;
            case 4:
                LogUtils.logTaggedDebug(pageName, StringDecoder.decode("", ""));
                RewardedAdManager2.getInstance().showAd(this, StringDecoder.decode("", ""), null);
                break;
        }
    }

    private void onBackButtonClick(View ignoredView) {
        finish();
    }

    private void shareToPlatform(int platform, String filePath) {
        // The argument order differs: shareResultFile takes the path first and the platform
        // second.
        shareResultFile(filePath, platform);
    }

    private void onSaveClick(View v) {
        // The flag is read at click time, so a save made after an unlock passes false to
        // prepareResultPath. The path it produces reaches saveResult through the callback.
        prepareResultPath(taskRecord.getResultPath(), showWatermark, (filePath) -> saveResultFile(this, filePath));
    }

    private void onDeleteClick(View ignoredView) {
        // Deletion is confirmed in a dialog; DetailDeleteCallback does the work when its tertiary
        // action is chosen.
        CommonDialogFragment.showRemoveHistory(getSupportFragmentManager(), new DetailDeleteCallback(this));
    }

    private void onShareClick(View ignoredView) {
        SimpleShareDialogFragment.showDialog(getSupportFragmentManager(), this::onShareSelected);
    }

    private void onShareSelected(int platform) {
        // Share, save and export all go through prepareResultPath with the same flag and differ
        // only in the callback that receives the path.
        prepareResultPath(taskRecord.getResultPath(), showWatermark, (filePath) -> shareToPlatform(platform, filePath));
    }

    private void onUnlockClick(View v) {
        //  log unlock event
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                taskRecord.getBusinessType());

        // The dialog's action is continueAfterAd, which starts the ad load whose result is handled
        // in onAdLoadResult.
        showUnlockAdDialog(this::continueAfterAd);
    }

    private void continueAfterAd() {
        // show ad loading hud
        showAdLoading();
        adViewModel.loadAd(this, 1);
    }

    private void onOpenClick(View view) {
        openZoomPreview(taskRecord.getResultPath(), view);
    }

    private void onExportClick(View v) {
        prepareResultPath(taskRecord.getResultPath(), showWatermark, (filePath) -> exportResultFile(this, filePath));
    }

    /**
     * Static helpers that take the activity explicitly and forward the prepared path to the
     * matching base-class method.
     */
    private static void exportResultFile(ArtGalleryDetailActivity activity, String exportPath) {
        activity.showShareDialog(exportPath);
    }

    private static void saveResultFile(ArtGalleryDetailActivity activity, String exportPath) {
        activity.saveResult(exportPath);
    }

    /**
     * Attached only in the video branch of loadResultPreview, where it toggles play and pause on
     * the video view.
     */
    private void onVideoToggle(View ignored) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * Returns without changes when the page is being torn down or the record has no result path.
     * The video branch shows the player and its controls, starts playback and reads the video's
     * aspect ratio. The photo branch loads the image with Glide at immediate priority behind a
     * dark placeholder and reads the photo's ratio.
     */
    private void loadResultPreview() {
        String resultPath = taskRecord.getResultPath();
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
            return;
        }

        float ratio;
        if (isVideoPath(resultPath)) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            // hasAudioTrack is passed so the control view knows whether the clip has sound.
            binding.videoControlView.attachPlayer(binding.videoView,
                    MediaInfoUtils.hasAudioTrack(resultPath));

            binding.videoControlView.setOnClickListener(this::onVideoToggle);

            binding.videoView.setVideoUri(resultPath);
            binding.videoView.play();

            ratio = MediaInfoUtils.getVideoAspectRatioFromPath(resultPath);
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);

            Glide.with(this)
                    .load(resultPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.photoView);


            ratio = MediaInfoUtils.getPhotoAspectRatio(resultPath);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps the decimal separator a dot on any device, so ConstraintLayout can parse
        // the ratio string.
        layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.lyResult.setLayoutParams(layoutParams);
    }

    private void restoreRecord(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes precedence over the intent, so a recreated page keeps the record saved
        // in onSaveInstanceState.
        if (null != savedInstanceState) {
            taskRecord = savedInstanceState.getParcelable(EXTRA_TASK_RECORD);
        } else if (null != intent) {
            taskRecord = intent.getParcelableExtra(EXTRA_TASK_RECORD);
        }

        // The watermark applies only to a non-null record whose result is not a video and whose
        // business type differs from one decoded value. The flag itself is not saved, so it is
        // recomputed here on every creation, and the VIP observer may clear it again.
        showWatermark = taskRecord != null
                && !isVideoPath(taskRecord.getResultPath())
                && !StringDecoder.decode("", "").equals(taskRecord.getBusinessType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks AdHelper for an ad under this page's name on every resume.
        AdHelper.showAdIfReady(this, pageName);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key the intent uses, so restoreRecord reads both sources the same
        // way.
        outState.putParcelable(EXTRA_TASK_RECORD, taskRecord);
    }

    /**
     * The record travels as a Parcelable extra under EXTRA_TASK_RECORD.
     */
    public static void start(Context context, GenerateTaskRecord taskRecord) {
        Intent starter = new Intent(context, ArtGalleryDetailActivity.class);
        starter.putExtra(EXTRA_TASK_RECORD, taskRecord);
        context.startActivity(starter);
    }
}
