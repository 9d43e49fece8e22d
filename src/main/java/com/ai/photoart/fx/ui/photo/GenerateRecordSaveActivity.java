/*
 * Shows a finished generate result and offers saving and sharing. The result appears as a photo,
 * or as a video that plays at once, depending on whether its path contains a marker string. The
 * record arrives as a Parcelable extra from start and is written back in onSaveInstanceState, so
 * recreation restores it. Saving runs from saveToAlbum through an optional storage-permission
 * check and saveToDisk to an image or video copy run through ThreadUtils.runOnIoThread; the
 * outcome is posted back with runOnUiThread to show either a success dialog plus a follow-up tip
 * or a failure toast. Share items map type codes to ShareUtils calls, and the report button's
 * dialog shares the raw file.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.databinding.ActivityGenerateRecordSaveBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.StringDecoder;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class GenerateRecordSaveActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Key used both for the start intent extra and for the saved instance state bundle.
     */
    public static final String EXTRA_RECORD = StringDecoder.decode("", "");
    private ActivityGenerateRecordSaveBinding binding;
    /**
     * Package-private so ShareFileListener can read it. It is null when neither the bundle nor the
     * intent supplied one, and every user action checks it first.
     */
    CustomGenerateRecord record;

    /**
     * Builds a file Uri from the result path and passes the share type on; does nothing when there
     * is no record or path.
     */
    private void shareRecordToType(int type) {
        if (null == record || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }
        String destPath = record.getResultFilePath();
        Uri shareUri = Uri.fromFile(new File(destPath));
        shareUriToApp(shareUri, type);
    }

    /**
     * backHome launches MainActivity; otherwise the page simply finishes.
     */
    private void exitPage(boolean backHome) {
        if (backHome) {
            MainActivity.launch(this);
        } else {
            finish();
        }
    }

    /**
     * While the chance flag is unset, the five-star tip dialog opens 1.5 seconds after a save;
     * once it is set, only the analytics event from requestAppReview fires, after 200 ms.
     */
    private void showPostSaveTip() {
        if (!AppSettings.ChanceFlags.isFlagE(this)) {
            ThreadUtils.runOnMainThreadDelayed(this::showFiveRateTip, 1500);
        } else {
            ThreadUtils.runOnMainThreadDelayed(this::requestAppReview, 200);
        }
    }

    public static void start(Context context, CustomGenerateRecord record) {
        Intent intent = new Intent(context, GenerateRecordSaveActivity.class);
        intent.putExtra(EXTRA_RECORD, record);
        context.startActivity(intent);
    }

    private void initPlaceholder() {

    }

    /**
     * requestEach emits one Permission result per requested name, here a single one, which
     * onPermissionResult handles.
     */
    private void requestStoragePermission() {
        new RxPermissions(this)
                .requestEach(StringDecoder.decode("", ""))
                .subscribe(this::onPermissionResult, GenerateRecordSaveActivity::onPermissionError);
    }

    private static void onPermissionError(Throwable throwable) throws Exception {

    }

    /**
     * Wires the header buttons, the zoomable result area and the report button, then builds the
     * share row. A save entry with type 20 is inserted at position 0, ahead of the items from
     * IntroContentFactory, and onShareItemClick treats that type as save rather than share.
     */
    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.lyResult.setOnClickListener(this::onZoomClick);
        binding.btnReport.setOnClickListener(this::onMoreClick);

        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClick);
        ArrayList<ShareItemModel> shareItemList = IntroContentFactory.shareItems();
        shareItemList.add(0, new ShareItemModel(20,
                R.string.action_save,
                R.drawable.ic_share_save));
        adapter.submitList(shareItemList);
        adapter.setItemsEnabled(true);
        binding.shareRecyclerView.setAdapter(adapter);
    }

    private void onPermissionRetryClick(View view) {
        requestStoragePermission();
    }

    private void openAppSettings(View view) {
        SystemUtils.openPackageUri(this);
    }

    /**
     * Granted goes straight on to saveToDisk. A denial where a rationale should be shown offers a
     * retry that asks again. A denial without a rationale, which Android reports once it will no
     * longer ask, offers the app settings page instead.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveToDisk();
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetryClick)
                    .show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    private void onBackClick(View view) {
        exitPage(false);
    }

    private void onHomeClick(View view) {
        exitPage(true);
    }

    /**
     * Picks the zoom screen with the same path test as loadPreview and saveToDisk, so photo and
     * video handling stay consistent.
     */
    private void onZoomClick(View view) {
        if (null == record || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }
        String destPath = record.getResultFilePath();
        if (destPath.contains(StringDecoder.decode("", ""))) {
            VideoZoomActivity.start(this, binding.lyResult, destPath);
        } else {
            PictureZoomActivity.start(this, binding.lyResult, destPath);
        }
    }

    private void onMoreClick(View view) {
        CommonDialogFragment.showReport(getSupportFragmentManager(), new ShareFileListener(this));
    }

    /**
     * Type 20 is the save entry added in setupViews; every other type is treated as a share
     * target.
     */
    private void onShareItemClick(ShareItemModel model) {
        if (model.getType() == 20) {
            saveToAlbum();
        } else {
            shareRecordToType(model.getType());
        }
    }

    private void onVideoToggleClick(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * Runs on the main thread after the image copy finishes. The destroyed-or-finishing check
     * skips the loading-dialog dismissal, success dialog and toast when the user has already left.
     */
    private void onPictureSaved(boolean success) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        if (success) {
            SaveSuccessDialogFragment.showSaveSuccessDialog(getSupportFragmentManager());
            showPostSaveTip();
        } else {
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs through ThreadUtils.runOnIoThread. A non-null return from saveFileToPictures counts as
     * success, and the result is handed back to the UI thread.
     */
    private void saveImageToGallery(String filePath) {
        boolean ret = MediaFileUtils.saveFileToPictures(this, filePath) != null;
        runOnUiThread(() -> onPictureSaved(ret));
    }

    /**
     * Mirror of onPictureSaved for the video copy started by saveVideoFile.
     */
    private void onVideoSaved(boolean success) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        if (success) {
            SaveSuccessDialogFragment.showSaveSuccessDialog(getSupportFragmentManager());
            showPostSaveTip();
        } else {
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success is the boolean from saveVideoToMediaStore; as with images, the outcome is posted
     * back with runOnUiThread.
     */
    private void saveVideoToGallery(String filePath) {
        boolean ret = MediaFileUtils.saveVideoToMediaStore(this, new File(filePath));
        runOnUiThread(() -> onVideoSaved(ret));
    }

    private void showFiveRateTip() {
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    /**
     * Only records an analytics event; no review request is made here.
     */
    private void requestAppReview() {
        AnalyticsLogger.trackEvent(this, StringDecoder.decode("", ""));
    }

    /**
     * Returns early for a finished activity or a missing record or path. Otherwise it shows either
     * the video views, wired to the control view and started at once, or the photo view loaded
     * with Glide. The result container's dimensionRatio is set from the media's aspect ratio so
     * the box takes the content's shape. Locale.US keeps a decimal point rather than a locale
     * comma in the formatted ratio.
     */
    private void loadPreview() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (null == record || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }

        String destPath = record.getResultFilePath();
        float ratio = 1.0f;
        if (destPath.contains(StringDecoder.decode("", ""))) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::onVideoToggleClick);
            binding.videoView.setVideoUri(destPath);
            binding.videoView.play();
            ratio = MediaInfoUtils.getVideoAspectRatioFromPath(destPath);
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            Glide.with(this).load(destPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.photoView);
            ratio = MediaInfoUtils.getPhotoAspectRatio(destPath);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        params.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.lyResult.setLayoutParams(params);
    }

    /**
     * A saved bundle wins over the intent, so a recreated activity uses the record stored in
     * onSaveInstanceState; with neither, record stays null.
     */
    private void restoreRecord(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (null != savedInstanceState) {
            record = savedInstanceState.getParcelable(EXTRA_RECORD);
        } else if (null != intent) {
            record = intent.getParcelableExtra(EXTRA_RECORD);
        }
    }

    /**
     * Any exception from the permission check or from starting the save is printed, and the save
     * is dropped.
     */
    private void saveToAlbum() {
        try {
            // Storage permission is only needed up to Android 10
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions permissions = new RxPermissions(this);
                boolean checkRet = permissions.isGranted(StringDecoder.decode("", ""));
                if (!checkRet) {
                    requestStoragePermission();
                    return;
                }
            }
            saveToDisk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImageFile(@NonNull String destPath) {
        showLoadingDialog();
        ThreadUtils.runOnIoThread(() -> saveImageToGallery(destPath));
    }

    /**
     * Reached either directly or after a granted permission; the path test picks the video or the
     * image copy.
     */
    private void saveToDisk() {
        if (null == record || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }
        String destPath = record.getResultFilePath();
        if (destPath.contains(StringDecoder.decode("", ""))) {
            saveVideoFile(destPath);
        } else {
            saveImageFile(destPath);
        }
    }

    private void saveVideoFile(@NonNull String destPath) {
        showLoadingDialog();
        ThreadUtils.runOnIoThread(() -> saveVideoToGallery(destPath));
    }

    /**
     * Types 10, 12 and 14 go to dedicated ShareUtils app targets, 11, 13 and 15 go to the generic
     * file share, and unknown types are ignored.
     */
    private void shareUriToApp(Uri shareUri, int shareType) {
        if (null == shareUri) {
            return;
        }
        switch (shareType) {
            case 10:
                ShareUtils.shareToFifthApp(this, shareUri, null, null);
                break;
            case 11:
                ShareUtils.shareFile(this, shareUri);
                break;
            case 12:
                ShareUtils.shareToSecondApp(this, shareUri, null, null);
                break;
            case 13:
                ShareUtils.shareFile(this, shareUri);
                break;
            case 14:
                ShareUtils.shareToFirstApp(this, shareUri, null, null);
                break;
            case 15:
                ShareUtils.shareFile(this, shareUri);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitPage(false);
    }

    /**
     * Order matters: the binding must exist before setupViews, and restoreRecord must run before
     * loadPreview, which reads record.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGenerateRecordSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        restoreRecord(savedInstanceState, getIntent());
        setupViews();
        initPlaceholder();
        loadPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.trackEvent(this, StringDecoder.decode("", ""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_RECORD, record);
    }
}
