package com.ai.photoart.fx.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.common.utils.SystemUtils;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

/**
 * Crop view of the face analysis screen: the photo under a fixed-ratio crop window, which the user moves and
 * zooms to frame a face. The screen places the window on a detected face with {@link #setCropRect(RectF)}.
 */
public class FaceImageUCropView extends UCropView {

    public interface CropViewListener {
        /** The user started moving the photo: the face marks no longer match. */
        void hideFaceOverlay();

        /** The user let go of the photo: check the faces inside the crop window again. */
        void updateFaceFrame();

        void onImageNotFound();

        /** The crop window has been placed on the photo. */
        void onCropStart();
    }

    @Nullable
    private CropViewListener listener;
    private float overlayRatio;
    private float faceScale = 1 / 3f;
    private boolean showCropGrid;
    private final int overlayPaddingH;
    private final int overlayPaddingV;

    public FaceImageUCropView(Context context) {
        this(context, null);
    }

    public FaceImageUCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceImageUCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlayPaddingH = SystemUtils.dpToPx(context, 24.0F);
        overlayPaddingV = SystemUtils.dpToPx(context, 24.0F);
        setupViews();
    }

    private void setupViews() {
        GestureCropImageView cropImageView = getCropImageView();
        cropImageView.setMaxBitmapSize(0);
        cropImageView.setMaxScaleMultiplier(10.0f);
        cropImageView.setImageToWrapCropBoundsAnimDuration(100);
        cropImageView.setRotateEnabled(false);
        cropImageView.setScaleEnabled(true);
        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
                if (overlayRatio > 0) {
                    getCropImageView().setTargetAspectRatio(overlayRatio);
                }
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onImageNotFound();
                }
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });

        OverlayView overlayView = getOverlayView();
        overlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_DISABLE);
        overlayView.setCircleDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(showCropGrid);
        overlayView.setCropFrameStrokeWidth(SystemUtils.dpToPx(getContext(), 2.0F));
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);
        overlayView.setPadding(overlayPaddingH, overlayPaddingV, overlayPaddingH, overlayPaddingV);
    }

    public void setListener(@Nullable CropViewListener listener) {
        this.listener = listener;
    }

    public int getOverlayPaddingH() {
        return overlayPaddingH;
    }

    public int getOverlayPaddingV() {
        return overlayPaddingV;
    }

    public int getOverlayFrameStrokeW() {
        return getOverlayView().getCropFrameStrokeWidth();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        getOverlayView().setShowCropGrid(showCropGrid);
    }

    /**
     * @param bitmap    the photo being framed
     * @param ratio     aspect ratio (width / height) of the crop window
     * @param faceScale share of the crop window's width a framed face takes
     */
    public void setOverlayBitmap(@NonNull Bitmap bitmap, float ratio, float faceScale) {
        this.overlayRatio = ratio > 0 ? ratio : bitmap.getWidth() / (float) bitmap.getHeight();
        this.faceScale = faceScale;
        getCropImageView().setTargetAspectRatio(overlayRatio);
    }

    /** Drops the previous photo and its placement. */
    public void reset() {
        resetCropImageView();
        setupViews();
    }

    public void setImageData(@NonNull String imagePath) {
        File output = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            getCropImageView().setImageUri(Uri.fromFile(new File(imagePath)), Uri.fromFile(output));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onImageNotFound();
            }
        }
    }

    /**
     * Places the crop window on a part of the photo.
     *
     * @param imageRect the part, in the photo's pixels
     */
    public void setCropRect(@NonNull RectF imageRect) {
        GestureCropImageView cropImageView = getCropImageView();
        Bitmap bitmap = cropImageView.getViewBitmap();
        RectF window = getOverlayView().getCropViewRect();
        if (bitmap == null || window.isEmpty() || imageRect.isEmpty()) {
            return;
        }
        float scale = window.width() * faceScale / imageRect.width();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(window.centerX() - imageRect.centerX() * scale,
                window.centerY() - imageRect.centerY() * scale);
        cropImageView.cancelAllAnimations();
        cropImageView.setImageMatrix(matrix);
        cropImageView.setImageToWrapCropBounds(false);
        cropImageView.setGestureEnabled(true);
        if (listener != null) {
            listener.onCropStart();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (listener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                listener.hideFaceOverlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.updateFaceFrame();
            }
        }
        return handled;
    }
}
