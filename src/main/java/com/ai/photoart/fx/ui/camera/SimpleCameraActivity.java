/*
 * Runs a front-camera capture screen that shows either the live preview or a camera-permission
 * prompt, depending on whether camera permission is held. onCreate inflates the binding before
 * setupViews and setupControls, because both wire listeners onto binding views. A finished capture
 * arrives in handleSavedUri, which unbinds the camera and hands the file to the cached thread
 * pool. On that pool the image is decoded, rotated by its EXIF orientation, shrunk to at most 1080
 * px on its longest side, mirrored and saved as JPEG. The result then goes back to the UI thread
 * through onPhotoSaved. onStop unbinds the camera and onResume starts it again while permission is
 * held.
 */
package com.ai.photoart.fx.ui.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.databinding.ActivitySimpleCameraBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleCameraActivity extends CameraXActivity {
    
    /**
     * Used both as the ad placement key in onResume and as the value returned by getActivityTag.
     */
    private static final String screenName = StringDecoder.decode("", "");
    public static final int REQUEST_CAMERA = 2001;
    public static final int REQUEST_CAMERA_SETTINGS = 2002;
    public static final String[] CAMERA_PERMISSIONS = {
            StringDecoder.decode("", ""),
    };

    /**
     * Upper bound, in pixels, for the longer side of the saved photo; processCapturedImage derives
     * its scale factor from it.
     */
    private final float maxImageSize = 1080f;
    /**
     * Set only in onCreate and not updated after a permission result, so onResume shows an ad only
     * when permission was already held at creation.
     */
    private boolean permissionGranted = true;
    private boolean showTips = false;
    
    private ActivitySimpleCameraBinding binding;
    
    /**
     * Runs processCapturedImage off the main thread; the lambda reads binding-independent state
     * only and posts back through runOnUiThread.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
    
    
    /**
     * Called from onCreate before startCamera, so the front-camera flag is set before the first
     * bind; processCapturedImage also reads that flag to decide whether to mirror.
     */
    @Override
    protected void setupViews() {
        // 固定选择前置
        useFrontCamera = true;
        
        binding.btnShutter.setOnClickListener(this::onShutterClicked);
        binding.btnGallery.setOnClickListener(this::onGalleryClicked);
    }
    
    private void setupControls() {
        // With pending actions, tips are enabled when any one of the six listed actions is
        // present; otherwise the navigation type decides, and only the values 1 and 2 enable them.
        if (getPendingActions() != null) {
            showTips = getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))
                    );
        } else {
            Set<Integer> jTypeSet = new HashSet<>(Arrays.asList(
                    1,
                    2
            ));
            showTips = jTypeSet.contains(getNavigationType());
        }
        
        // Close from back
        binding.btnBack.setOnClickListener(this::onBackClicked);
        // Hides the tips button entirely when tips are off, so showCameraTips(true) can only be
        // reached while showTips is true.
        binding.btnTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
        binding.btnTips.setOnClickListener(this::onTipsClicked);
        
        binding.includePermission.tvTitle.setText(R.string.dialog_permission_camera);
        binding.includePermission.tvContent.setText(R.string.dialog_permission_camera_tip);
        binding.includePermission.btnGrant.setOnClickListener(this::onPermissionClicked);
        binding.btnClose.setOnClickListener(this::onCloseClicked);
        
    }
    
    private void onShutterClicked(View v) {
        capturePhoto();
    }
    
    private void onGalleryClicked(View v) {
        // The gallery button and the close button both call launchEntry with the same argument.
        launchEntry(0);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }
    
    private void onTipsClicked(View view) {
        showCameraTips(true);
    }
    
    private void onPermissionClicked(View v) {
        requestCameraPermission();
    }
    
    private void onCloseClicked(View v) {
        launchEntry(0);
    }
    
    private boolean hasCameraPermission() {
        return PermissionUtils.hasAllPermissions(this, CAMERA_PERMISSIONS);
    }
    
    private boolean shouldShowPermissionRationale() {
        return PermissionUtils.shouldShowRationale(this, CAMERA_PERMISSIONS);
    }
    
    private void requestCameraPermission() {
        // The request code records whether a rationale was due before asking;
        // onRequestPermissionsResult uses it to decide whether a denial should open the system
        // settings page.
        PermissionUtils.requestPermissions(this, shouldShowPermissionRationale() ? REQUEST_CAMERA_SETTINGS : REQUEST_CAMERA, CAMERA_PERMISSIONS);
    }
    
    private void showCameraPreview() {
        // Hide permission
        binding.layoutPermission.setVisibility(View.GONE);
        // showCameraPreview and showPermissionDenied set the same four views to opposite states,
        // so calling either one fully replaces the other's layout.
        binding.layoutCamera.setVisibility(View.VISIBLE);
        // To enable still capture
        binding.btnShutter.setEnabled(true);
        binding.btnGallery.setEnabled(true);
    }
    
    private void showPermissionDenied() {
        // Show permission
        binding.layoutPermission.setVisibility(View.VISIBLE);
        binding.layoutCamera.setVisibility(View.GONE);
        // To disable still capture
        binding.btnShutter.setEnabled(false);
        binding.btnGallery.setEnabled(false);
    }
    
    private void showCameraTips(boolean isClick) {
        if (showTips) {
            // A tap shows the dialog every time; the automatic call from startup shows it only
            // while AppSettings.hasNoCountJ holds, and both paths increment that counter.
            if (isClick || AppSettings.hasNoCountJ(this)) {
                AppSettings.incrementCounterJ(this);
                CamTipsDialogFragment.showCamTips(getSupportFragmentManager());
            }
        }
    }
    
    private void restartCameraPreview() {
        startCamera();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = ActivitySimpleCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        setupWindowInsets();
        
        setupViews();
        setupControls();
        
        if (hasCameraPermission()) {
            permissionGranted = true;
            showCameraPreview();
            startCamera();
            showCameraTips(false);
        } else {
            permissionGranted = false;
            showPermissionDenied();
            // 首次启动，自动申请权限
            if (AppSettings.hasNoCountH(this)) {
                // The counter is incremented before requesting, so this automatic request happens
                // only while hasNoCountH holds.
                AppSettings.incrementCounterH(this);
                requestCameraPermission();
                // Hides the prompt while the system permission dialog is up;
                // onRequestPermissionsResult shows it again if the request is denied.
                binding.layoutPermission.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_CAMERA_SETTINGS) {
            if (hasCameraPermission()) {
                showCameraPreview();
                startCamera();
                showCameraTips(false);
            } else {
                showPermissionDenied();
                // 非了解授权说明自动申请的权限，无法在弹窗申请权限，跳转到系统设置界面申请
                if (requestCode != REQUEST_CAMERA_SETTINGS && !shouldShowPermissionRationale()) {
                    SystemUtils.openPackageUri(this);
                }
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so with permission already held the camera is
        // started in onCreate and again here through restartCameraPreview.
        if (hasCameraPermission()) {
            if (permissionGranted) {
                AdHelper.showAdIfReady(this, screenName);
            }
            restartCameraPreview();
            showCameraPreview();
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera whenever the screen leaves view; onResume binds it again if
        // permission is held.
        unbindCamera();
    }
    
    @Override
    protected @NonNull String getOutputPath() {
        // The output name is built from the album directory, a decoded fragment, the current
        // millisecond timestamp and a second decoded fragment, so captures made in different
        // milliseconds get different paths.
        return MediaFileUtils.getAlbumDir().getAbsolutePath() + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "");
    }
    
    @Override
    protected PreviewView getPreviewView() {
        return binding.previewView;
    }
    
    @Override
    protected void handleSavedUri(@NonNull Uri savedUri) {
        // The camera is unbound before processing starts, so no further captures can arrive while
        // the file is being rewritten on the executor.
        unbindCamera();
        executor.execute(() -> {
            processCapturedImage(savedUri);
        });
    }
    
    private void capturePhoto() {
        takePhoto();
    }
    
    private void processCapturedImage(Uri uri) {
        try {
            Bitmap sourceBitmap = BitmapUtils.decodeFileSafely(uri.getPath());
            // If decoding fails, the method returns without calling onPhotoSaved, so no result is
            // handed on.
            if (sourceBitmap == null) {
                return;
            }
            // Only images larger than the cap are scaled. Example: 4000x3000 gives 1080/4000 =
            // 0.27, so the output is 1080x810; an 800x600 image keeps a scale of 1.0.
            float realScale = (sourceBitmap.getWidth() > maxImageSize || sourceBitmap.getHeight() > maxImageSize) ? maxImageSize / (float) Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight()) : 1.0f;
            
            Matrix matrix = new Matrix();
            int rotation = getExifRotation(uri.getPath());
            // The post* calls apply in order: rotate first, then scale, then mirror. The
            // horizontal flip therefore acts on the already rotated image.
            matrix.postRotate(rotation);
            matrix.postScale(realScale, realScale);
            
            if (useFrontCamera) {
                matrix.postScale(-1, 1);
            }
            // Filtering is enabled, so the downscale is smoothed rather than nearest-neighbour.
            Bitmap capturedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            File outputFile = MediaFileUtils.saveBitmapDefault(capturedBitmap, ImageMimeType.JPEG);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // handleImageResult and the analytics call run on the UI thread, not on the executor
            // thread.
            runOnUiThread(() -> onPhotoSaved(outputFile));
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        
    }
    
    private void onPhotoSaved(File capturedFile) {
        // 上报拍照返回保存
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        
        // Passes the saved file both as an absolute path and as a file Uri.
        handleImageResult(capturedFile.getAbsolutePath(), Uri.fromFile(new File(capturedFile.getAbsolutePath())));
    }
    
    /**
     * 读取图片属性：旋转的角度
     *
     * @param filePath 图片绝对路径
     * @return degree旋转的角度
     */
    private int getExifRotation(String filePath) {
        // Returns 0 if the file cannot be read. The orientation tag defaults to -1, and any value
        // other than the three rotation constants, including mirrored orientations, also yields 0.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exifInterface == null) {
            return 0;
        }
        int orientation = exifInterface.getAttributeInt(StringDecoder.decode("", ""), -1);
        int degree = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }
    
    @Override
    @NonNull
    public String getActivityTag() {
        return screenName;
    }
    
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Inset the toolbar down by the status bar height
        binding.layoutTop.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        binding.layoutBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }
    
    private void setupWindowInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }
}
