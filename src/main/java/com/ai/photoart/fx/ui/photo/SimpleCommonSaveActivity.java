/*
 * Shows one finished photo or video, named by a file path, and lets the user preview, zoom, save
 * it to the gallery or share it. start() puts the path into the launch intent. onCreate restores
 * it from saved state or that intent and then builds the preview, so the restore must come before
 * setupPreview. Saving goes from the save button through a storage-permission check (only on
 * Android 10 and below), to saveToGallery, to work on an IO thread, and then back to the UI thread
 * to show the result. filePath is package-private and is read by DialogCallback as well as by
 * every action here.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivitySimpleCommonSaveBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Locale;

public class SimpleCommonSaveActivity extends BaseActivity {

    private static final String TAG = StringDecoder.a("", "");

    /**
     * Used as the key both for the launch intent extra and for the saved-instance bundle, so both
     * sources are read the same way.
     */
    public static final String EXTRA_FILE_PATH = StringDecoder.a("", "");

    private ActivitySimpleCommonSaveBinding binding;

    /**
     * Stays null when neither source supplies a path; preview, save, share and zoom then all
     * return early.
     */
    String filePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimpleCommonSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWindowInsets();
        // Must run before setupPreview, which returns without doing anything while filePath is
        // empty.
        restoreFilePath(savedInstanceState, getIntent());
        setupClickListeners();
        initNoop();
        setupPreview();

        AdHelper.showAd(this, StringDecoder.a("", ""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity get the path back from the bundle, which restoreFilePath
        // checks before the intent.
        outState.putString(EXTRA_FILE_PATH, filePath);
    }

    private void initNoop() {
    }

    private void setupPreview() {
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(filePath)) {
            return;
        }

        float dimensionRatio;
        // A path containing the decoded marker is treated as a video. saveToGallery and
        // onPreviewClick use the same test, so preview, save and zoom agree on the media type.
        if (filePath.contains(StringDecoder.a("", ""))) {
            binding.ivPreview.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::toggleVideoPlayback);
            binding.videoView.setVideoUri(filePath);
            binding.videoView.play();
            // The aspect ratio comes from the file itself, so the preview box matches the real
            // media.
            dimensionRatio = MediaInfoUtils.getVideoAspectRatioFromPath(filePath);
        } else {
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(filePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreview);
            dimensionRatio = MediaInfoUtils.getPhotoAspectRatio(filePath);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
        // Locale.US keeps the formatted ratio independent of the device locale, so a value such as
        // 1.5 is not written with a comma as some locales would write it.
        params.dimensionRatio = String.format(Locale.US, StringDecoder.a("", ""), dimensionRatio);
        binding.layoutPreview.setLayoutParams(params);
    }

    private void restoreFilePath(@Nullable Bundle savedInstanceState,
                                 @Nullable Intent intent) {
        // Saved state takes priority over the intent. If both are null, filePath keeps its
        // previous value.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(EXTRA_FILE_PATH);
        } else if (intent != null) {
            filePath = intent.getStringExtra(EXTRA_FILE_PATH);
        }
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.layoutPreview.setOnClickListener(this::onPreviewClick);
        binding.btnMore.setOnClickListener(this::onMoreClick);
        binding.btnSave.setOnClickListener(this::onDownloadClick);

        // The share row is filled from IntroContentFactory.shareItems(), and each tap passes the
        // item's type on to shareByType.
        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClick);
        adapter.submitList(IntroContentFactory.shareItems());
        adapter.setItemsEnabled(true);
        binding.rvShare.setAdapter(adapter);
    }

    private void onHomeClick(View view) {
        MainActivity.launch(this);
    }

    private void setupWindowInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    /**
     * Moves the title bar below the top system inset and pads the bottom panel by the bottom
     * inset. The insets are returned unchanged.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.layoutTitleBar.getLayoutParams();
        params.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitleBar.setLayoutParams(params);

        binding.layoutBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        return insets;
    }

    private void saveVideo(@NonNull String filePath) {
        showLoadingDialog();
        ThreadUtils.runOnIoThread(() -> saveVideoToGallery(filePath));
    }

    /**
     * Newer Android versions skip the check and save directly. Any exception is printed, and no
     * save starts.
     */
    private void checkPermissionAndSave() {
        try {
            // Storage permission is only needed up to Android 10
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions rxPermissions = new RxPermissions(this);
                if (!rxPermissions.isGranted(StringDecoder.a("", ""))) {
                    requestStoragePermission();
                    return;
                }
            }
            saveToGallery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach reports the permission's outcome. Granted starts the save. A denial that can
        // still show a rationale offers a snackbar whose OK asks again. Any other denial makes OK
        // open the app settings instead, because asking again would show no prompt.
        rxPermissions.requestEach(StringDecoder.a("", ""))
                .subscribe(permission -> {
                    if (permission.granted) {
                        saveToGallery();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                                .setAction(android.R.string.ok, this::retryPermission)
                                .show();
                    } else {
                        Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                                .setAction(android.R.string.ok, this::openAppSettings)
                                .show();
                    }
                }, SimpleCommonSaveActivity::onPermissionError);
    }

    private static void onPermissionError(Throwable throwable) throws Exception {

    }

    private void retryPermission(View view) {
        requestStoragePermission();
    }

    private void openAppSettings(View view) {
        SystemUtils.openPackageUri(this);
    }

    /**
     * Sends the file to the video or image save path using the same marker test as the preview.
     */
    private void saveToGallery() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (filePath.contains(StringDecoder.a("", ""))) {
            saveVideo(filePath);
        } else {
            saveImage(filePath);
        }
    }

    private void saveImage(@NonNull String filePath) {
        // The loading dialog is shown on the UI thread before the IO work starts. The matching
        // result handler dismisses it.
        showLoadingDialog();
        ThreadUtils.runOnIoThread(() -> saveImageToGallery(filePath));
    }

    private void saveImageToGallery(String filePath) {
        // A non-null return from saveFileToPictures counts as success.
        final boolean success = null != MediaFileUtils.saveFileToPictures(this, filePath);
        runOnUiThread(() -> onImageSaveResult(success));
    }

    private void onImageSaveResult(boolean success) {
        // The save can finish after the screen has closed. In that case the result is dropped
        // without touching the dialog or views.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        if (success) {
            SaveSuccessDialogFragment.showSaveSuccessDialog(getSupportFragmentManager());
            showSaveSuccessTip();

            // On success the save button switches to a completed icon and label.
            binding.ivSaveIcon.setImageResource(R.drawable.ic_complete_b);
            binding.tvSaveLabel.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, StringDecoder.a("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveVideoToGallery(String filePath) {

        // Unlike the image path, this gets a boolean result directly from MediaFileUtils.
        final boolean success = MediaFileUtils.saveVideoToMediaStore(this, new File(filePath));
        runOnUiThread(() -> onVideoSaveResult(success));
    }

    private void onVideoSaveResult(boolean success) {
        // Same guard as the image result: a late result on a closing activity is ignored.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        if (success) {
            SaveSuccessDialogFragment.showSaveSuccessDialog(getSupportFragmentManager());
            showSaveSuccessTip();

            binding.ivSaveIcon.setImageResource(R.drawable.ic_complete_b);
            binding.tvSaveLabel.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, StringDecoder.a("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareByType(int type) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Shares a file URI built straight from the path.
        Uri fileUri = Uri.fromFile(new File(filePath));
        shareToPlatform(fileUri, type);
    }

    private void shareToPlatform(Uri fileUri, int type) {
        if (null == fileUri) {
            return;
        }
        // Each type code picks a ShareUtils call. Codes 11 and 14 both use the generic shareFile,
        // and unknown codes do nothing.
        switch (type) {
            case 10:
                ShareUtils.shareToFirstApp(this, fileUri, null, null);
                break;
            case 11:
                ShareUtils.shareFile(this, fileUri);
                break;
            case 12:
                ShareUtils.shareToThirdApp(this, fileUri, null, null);
                break;
            case 13:
                ShareUtils.shareToFifthApp(this, fileUri, null, null);
                break;
            case 14:
                ShareUtils.shareFile(this, fileUri);
                break;
            case 15:
                ShareUtils.shareToSecondApp(this, fileUri, null, null);
                break;
            default:
                break;
        }
    }

    private void showSaveSuccessTip() {
        // When the ChanceFlags flag B is not set, the rate tip appears after 1500 ms. Otherwise
        // the save-complete ad is shown after 200 ms. Both are posted on the main thread.
        if (!AppSettings.ChanceFlags.isFlagB(this)) {
            ThreadUtils.runOnMainThreadDelayed(this::showFiveRateTip, 1500L);
        } else {
            ThreadUtils.runOnMainThreadDelayed(this::showSaveCompleteAd, 200L);
        }
    }

    private void showFiveRateTip() {
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    private void showSaveCompleteAd() {
        AdHelper.showAd(this, StringDecoder.a("", ""));
    }

    /**
     * Entry point for callers. The path passed here is what restoreFilePath reads back on first
     * creation.
     */
    public static void start(Context context, String resultPath) {
        Intent intent = new Intent(context, SimpleCommonSaveActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, resultPath);
        context.startActivity(intent);
    }

    /* Click Listeners */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Handle preview click
     *
     * @param view Preview view
     */
    private void onPreviewClick(View view) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Opens the matching zoom screen with layoutPreview as its source view, choosing video or
        // picture by the same marker test.
        if (filePath.contains(StringDecoder.a("", ""))) {
            VideoZoomActivity.start(this, binding.layoutPreview, filePath);
        } else {
            PictureZoomActivity.start(this, binding.layoutPreview, filePath);
        }
    }

    private void onMoreClick(View v) {
        // The report dialog receives a DialogCallback bound to this activity, so its tertiary
        // action shares filePath.
        CommonDialogFragment.showReport(getSupportFragmentManager(), new DialogCallback(this));
    }

    private void onDownloadClick(View v) {
        checkPermissionAndSave();
    }

    private void toggleVideoPlayback(View view) {
        // Toggles the preview video between playing and paused on each tap of the control view.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    /* Adapter Callbacks */
    private void onShareItemClick(ShareItemModel shareItemModel) {
        // Only the item's type is used to choose the share target.
        shareByType(shareItemModel.getType());
    }
}
