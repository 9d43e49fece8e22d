/*
 * Saves, watermarks, shares and previews a result file, and labels photos by their face count. A
 * save goes from saveResultWithCallback through a storage-permission check to saveAndNotify, which
 * copies the file on an IO thread and reports back on the UI thread in onSaveFinished. If
 * permission is missing, pendingPath and pendingCallback hold the request until
 * onRequestPermissionsResult replays it. prepareResultPath and resolveUploadType cache their
 * results per source path, in watermarkedPaths and faceTypeCache, so repeated calls return at
 * once.
 */
package com.ai.photoart.fx.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.ShareType;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public abstract class BaseResultActivity extends BaseActivity {

    /**
     * 100 is used when no rationale would be shown and 200 when one would; the settings dialog is
     * offered only after a denial under 100.
     */
    private static final int REQUEST_CODE_STORAGE = 100;
    private static final int REQUEST_CODE_SETTINGS = 200;
    private static final String[] PERMISSIONS = new String[]{StringDecoder.decode("", "")};

    /**
     * Maps a source path to its watermarked copy; entries are never removed.
     */
    private final HashMap<String, String> watermarkedPaths = new HashMap<>();
    /**
     * Maps a source path to its face-type label; failed file reads are not stored here.
     */
    private final HashMap<String, String> faceTypeCache = new HashMap<>();

    @Nullable
    private String pendingPath;
    private SaveCallback pendingCallback;
    private UnlockAdDialogFragment unlockAdDialog;
    private AdLoadingDialogFragment adLoadingDialog;

    /**
     * Above API 29 (Q) no check is made and the result is true.
     */
    private boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || PermissionUtils.hasAllPermissions(this, PERMISSIONS);
    }

    private boolean shouldShowStorageRationale() {
        return PermissionUtils.shouldShowRationale(this, PERMISSIONS);
    }

    private static void invokeResultCallback(ResultPathCallback callback, String path) {
        callback.onResult(path);
    }

    private void deliverResult(String path, ResultPathCallback callback) {
        dismissLoadingDialog();
        // Falls back to the original path when no watermarked copy exists, for example when the
        // source could not be decoded.
        String cached = watermarkedPaths.get(path);
        if (cached != null) {
            callback.onResult(cached);
        } else {
            callback.onResult(path);
        }
    }

    /**
     * Runs on an IO thread. It decodes the source, draws the watermark drawable onto it, saves the
     * result with the source's MIME type and caches the new path; a repeat call for the same path
     * skips all of this. Delivery is posted to the UI thread in either case.
     */
    private void prepareWatermarkedResult(String path, ResultPathCallback callback) {
        if (watermarkedPaths.get(path) == null) {
            Bitmap src = BitmapUtils.decodeFileSafely(path);
            if (src != null) {
                Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark);
                Bitmap watermarkResult = WatermarkUtils.addWatermark(this, src, watermark);
                File file = MediaFileUtils.saveBitmapDefault(watermarkResult, BitmapUtils.filePathMimeType(path));
                String watermarkPath = file.getAbsolutePath();
                watermarkedPaths.put(path, watermarkPath);
            }
        }
        runOnUiThread(() -> deliverResult(path, callback));
    }

    private void showFiveRateTip() {
        AppSettings.ChanceFlags.setFlagE(this);
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    private void openStoreRating() {
        AdHelper.showAdIfReady(this, StringDecoder.decode("", ""));
    }

    /**
     * Returns early without calling the callback if the activity is finishing or destroyed.
     * Example: the first success with neither flag set shows the rating tip after 1500 ms, and
     * showFiveRateTip sets flag E, so every later success calls openStoreRating after 200 ms
     * instead.
     */
    private void onSaveFinished(boolean success, SaveCallback callback) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        if (success) {
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
            SaveSuccessDialogFragment.showSaveSuccessDialog(getSupportFragmentManager());
            if (AppSettings.ChanceFlags.isFlagE(this) || AppSettings.ChanceFlags.isFlagA(this)) {
                ThreadUtils.runOnMainThreadDelayed(this::openStoreRating, 200);
            } else {
                ThreadUtils.runOnMainThreadDelayed(this::showFiveRateTip, 1500);
            }
        } else {
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
            Toast.makeText(this, R.string.save_failed_, Toast.LENGTH_SHORT).show();
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }

    /**
     * Videos go to the media store and anything else goes to Pictures, where a null return means
     * failure. The 500 ms sleep keeps the loading dialog up at least that long.
     */
    private void saveResultFile(String path, SaveCallback callback) {
        boolean success;
        if (isVideoPath(path)) {
            success = MediaFileUtils.saveVideoToMediaStore(this, new File(path));
        } else {
            success = MediaFileUtils.saveFileToPictures(this, path) != null;
        }
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> onSaveFinished(success, callback));
    }

    /**
     * A failed task counts as zero faces. Counts of 1, 2, more than 2 and 0 each map to their own
     * label, so a photo with three faces gets the third one. The label is cached before the
     * callback runs.
     */
    private void onFaceTypeDetected(String path, StringCallback callback, Task<List<Face>> task) {
        dismissLoadingDialog();
        List<Face> faces = task.isSuccessful() ? task.getResult() : null;
        int faceCount = faces == null ? 0 : faces.size();
        String faceType;
        if (faceCount == 1) {
            faceType = StringDecoder.decode("", "");
        } else if (faceCount == 2) {
            faceType = StringDecoder.decode("", "");
        } else if (faceCount > 2) {
            faceType = StringDecoder.decode("", "");
        } else {
            faceType = StringDecoder.decode("", "");
        }
        faceTypeCache.put(path, faceType);
        callback.onResult(faceType);
    }

    private void requestStoragePermission() {
        // The request code records whether a rationale applied when asking;
        // onRequestPermissionsResult reads it back.
        PermissionUtils.requestPermissions(this, shouldShowStorageRationale() ? REQUEST_CODE_SETTINGS : REQUEST_CODE_STORAGE, PERMISSIONS);
    }

    private void saveAndNotify(@NonNull String resultPath, @Nullable SaveCallback callback) {
        showLoadingDialog();
        ThreadUtils.runOnIoThread(() -> saveResultFile(resultPath, callback));
    }

    /**
     * Any earlier ad-loading dialog is dismissed first, so only one is tracked.
     */
    protected void showAdLoading() {
        dismissAdLoadingDialog();
        adLoadingDialog = AdLoadingDialogFragment.showAdLoading(getSupportFragmentManager());
    }

    /**
     * Three style types are returned unchanged, with no detection. Otherwise a cached label is
     * reused, or ML Kit runs accurate face detection without contours and onFaceTypeDetected
     * delivers the label asynchronously. An unreadable file gets a fallback label at once, and
     * that label is not cached.
     */
    protected void resolveUploadType(String styleType, String path, @NonNull StringCallback callback) {
        if (StringDecoder.decode("", "").equals(styleType)
                || StringDecoder.decode("", "").equals(styleType)
                || StringDecoder.decode("", "").equals(styleType)) {
            callback.onResult(styleType);
            return;
        }
        String cachedType = faceTypeCache.get(path);
        if (cachedType != null) {
            callback.onResult(cachedType);
            return;
        }
        try {
            InputImage inputImage = InputImage.fromFilePath(this, Uri.fromFile(new File(path)));
            FaceDetectorOptions options = new FaceDetectorOptions.Builder().setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE).setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).build();
            FaceDetector faceDetector = FaceDetection.getClient(options);
            showLoadingDialog();
            faceDetector.process(inputImage).addOnCompleteListener(task -> onFaceTypeDetected(path, callback, task));
        } catch (IOException e) {
            dismissLoadingDialog();
            callback.onResult(StringDecoder.decode("", ""));
        }
    }

    protected void openZoomPreview(@NonNull String resultPath, @NonNull View transitionView) {
        if (isVideoPath(resultPath)) {
            VideoZoomActivity.start(this, transitionView, resultPath);
        } else {
            PictureZoomActivity.start(this, transitionView, resultPath);
        }
    }

    protected void prepareResultPath(@NonNull String resultPath, boolean needWatermark, @NonNull ResultPathCallback callback) {
        // Even without a watermark, the callback goes through runOnUiThread, which runs it
        // immediately when already on the UI thread.
        if (!needWatermark) {
            runOnUiThread(() -> invokeResultCallback(callback, resultPath));
            return;
        }
        showLoadingDialog();
        ThreadUtils.runOnIoThread(() -> prepareWatermarkedResult(resultPath, callback));
    }

    protected void dismissUnlockAdDialog() {
        if (unlockAdDialog != null) {
            // Avoid the commit exception
            unlockAdDialog.dismissAllowingStateLoss();
            unlockAdDialog = null;
        }
    }

    protected void dismissAdLoadingDialog() {
        if (adLoadingDialog != null) {
            // Avoid the commit exception
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    protected boolean isVideoPath(@NonNull String resultPath) {
        // Compares the text after the last occurrence of one decoded string with another decoded
        // string. If the separator is absent, lastIndexOf gives -1, so the whole path is compared.
        String fileName = resultPath.substring(resultPath.lastIndexOf(StringDecoder.decode("", "")) + 1);
        return StringDecoder.decode("", "").equals(fileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_STORAGE && requestCode != REQUEST_CODE_SETTINGS) {
            return;
        }
        // Once permission is granted, a stored save is replayed with its callback; with nothing
        // stored, nothing more happens.
        if (hasStoragePermission()) {
            if (pendingPath != null) {
                saveAndNotify(pendingPath, pendingCallback);
            }
            return;
        }
        // A denial under REQUEST_CODE_STORAGE with no rationale now shows a dialog whose tertiary
        // button calls SystemUtils.openPackageUri; denials under REQUEST_CODE_SETTINGS show
        // nothing.
        if (requestCode != REQUEST_CODE_SETTINGS && !shouldShowStorageRationale()) {
            CommonDialogFragment.showCustomButtons(getSupportFragmentManager(), R.string.please_open_permission, 0, R.string.ok, R.string.cancel, new CommonDialogFragment.ActionListener() {
                @Override
                public void onTertiary() {
                    SystemUtils.openPackageUri(BaseResultActivity.this);
                }
            });
        }
    }

    protected void showShareDialog(@NonNull String resultPath) {
        CommonDialogFragment.showReport(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                ShareUtils.shareFileByEmail(BaseResultActivity.this, new File(resultPath));
            }
        });
    }

    protected void saveResult(@NonNull String resultPath) {
        saveResultWithCallback(resultPath, null);
    }

    /**
     * With permission, any older pending save is cleared and this one runs now. Without it, this
     * request replaces any earlier pending one and the prompt is shown.
     */
    protected void saveResultWithCallback(@NonNull String resultPath, @Nullable SaveCallback callback) {
        if (hasStoragePermission()) {
            pendingPath = null;
            pendingCallback = null;
            saveAndNotify(resultPath, callback);
        } else {
            this.pendingPath = resultPath;
            this.pendingCallback = callback;
            requestStoragePermission();
        }
    }

    /**
     * The event is logged on every call. Types 0 to 5 each pick a share target, and any other
     * value shares nothing.
     */
    protected void shareResultFile(@NonNull String resultPath, @ShareType int shareType) {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        Uri fileUri = Uri.fromFile(new File(resultPath));
        switch (shareType) {
            case 0:
                ShareUtils.shareFile(this, fileUri);
                break;
            case 1:
                ShareUtils.shareToFirstApp(this, fileUri, null, null);
                break;
            case 2:
                ShareUtils.shareToSecondApp(this, fileUri, null, null);
                break;
            case 3:
                ShareUtils.shareToThirdApp(this, fileUri, null, null);
                break;
            case 4:
                ShareUtils.shareToFourthApp(this, fileUri, null, null);
                break;
            case 5:
                ShareUtils.shareToFifthApp(this, fileUri, null, null);
                break;
        }
    }

    /**
     * Only one unlock dialog is tracked; an existing one is dismissed first.
     */
    protected void showUnlockAdDialog(UnlockAdDialogFragment.OnCloseListener closeListener) {
        dismissUnlockAdDialog();
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getSupportFragmentManager(), closeListener);
    }

    /**
     * Receives either a face-type label or a passed-through style type from resolveUploadType.
     */
    public interface StringCallback {
        void onResult(String value);
    }

    public interface ResultPathCallback {
        void onResult(String resultPath);
    }

    /**
     * Not called when the activity is already finishing as the save completes.
     */
    protected interface SaveCallback {
        void onResult(boolean success);
    }
}
