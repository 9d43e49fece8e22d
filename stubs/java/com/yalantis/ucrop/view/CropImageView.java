// Stand-in for com.yalantis.ucrop.view.CropImageView (uCrop, not served by the registry): keeps the image
// covering the crop rectangle and crops the bitmap under it for real.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    protected final RectF cropRect = new RectF();
    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    /**
     * Stored and returned only: postScale in this stub has no upper bound, whereas uCrop caps
     * zooming with this multiplier.
     */
    private float maxScaleMultiplier = 10f;
    /**
     * Stored and returned only: this stub never animates, whereas uCrop uses this duration when it
     * moves the image back around the crop bounds.
     */
    private long imageToWrapCropBoundsAnimDuration = 500;
    @Nullable
    private CropBoundsChangeListener cropBoundsChangeListener;

    /** Tells the overlay which aspect ratio the crop window should take. */
    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCropBoundsChangeListener(@Nullable CropBoundsChangeListener listener) {
        this.cropBoundsChangeListener = listener;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        if (targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO && bitmap != null) {
            targetAspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        }
        this.targetAspectRatio = targetAspectRatio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public float getMaxScaleMultiplier() {
        return maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.imageToWrapCropBoundsAnimDuration = duration;
    }

    public long getImageToWrapCropBoundsAnimDuration() {
        return imageToWrapCropBoundsAnimDuration;
    }

    /** The crop window, in view coordinates. */
    public void setCropRect(RectF rect) {
        boolean first = cropRect.isEmpty();
        cropRect.set(rect);
        if (first) {
            onImageLaidOut();
        }
        setImageToWrapCropBounds(false);
    }

    @NonNull
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    public void cancelAllAnimations() {
        // the stand-in moves the image without animations
    }

    @Override
    protected void onImageLaidOut() {
        if (bitmap != null && !cropRect.isEmpty()) {
            float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                    cropRect.centerY() - bitmap.getHeight() * scale / 2f);
            currentImageMatrix.set(matrix);
        }
        super.onImageLaidOut();
    }

    /** Scales and moves the image so that it covers the crop window. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        RectF imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentImageMatrix.mapRect(imageRect);
        if (imageRect.width() < cropRect.width() || imageRect.height() < cropRect.height()) {
            float delta = Math.max(cropRect.width() / imageRect.width(), cropRect.height() / imageRect.height());
            currentImageMatrix.postScale(delta, delta, cropRect.centerX(), cropRect.centerY());
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            currentImageMatrix.mapRect(imageRect);
        }
        float dx = 0, dy = 0;
        if (imageRect.left > cropRect.left) dx = cropRect.left - imageRect.left;
        if (imageRect.right < cropRect.right) dx = cropRect.right - imageRect.right;
        if (imageRect.top > cropRect.top) dy = cropRect.top - imageRect.top;
        if (imageRect.bottom < cropRect.bottom) dy = cropRect.bottom - imageRect.bottom;
        currentImageMatrix.postTranslate(dx, dy);
        setImageMatrix(currentImageMatrix);
    }

    /** Crops the part of the bitmap under the crop window and writes it to the output uri. */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 @Nullable BitmapCropCallback cropCallback) {
        // The crop and the file write run on the calling thread in this stub, and only the
        // callbacks are posted to the main thread; uCrop does the crop in a background task.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            if (bitmap == null || imageOutputUri == null) {
                throw new IllegalStateException("No image to crop");
            }
            RectF imageCrop = new RectF(cropRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : cropRect);
            Matrix inverse = new Matrix();
            currentImageMatrix.invert(inverse);
            inverse.mapRect(imageCrop);
            int left = Math.max(0, Math.round(imageCrop.left));
            int top = Math.max(0, Math.round(imageCrop.top));
            int right = Math.min(bitmap.getWidth(), Math.round(imageCrop.right));
            int bottom = Math.min(bitmap.getHeight(), Math.round(imageCrop.bottom));
            if (right <= left || bottom <= top) {
                throw new IllegalStateException("The crop window is outside the image");
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            File out = new File(imageOutputUri.getPath());
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream stream = new FileOutputStream(out)) {
                cropped.compress(compressFormat, compressQuality, stream);
            }
            final Uri resultUri = Uri.fromFile(out);
            final int width = cropped.getWidth();
            final int height = cropped.getHeight();
            if (cropCallback != null) {
                main.post(() -> cropCallback.onBitmapCropped(resultUri, left, top, width, height));
            }
        } catch (Exception e) {
            if (cropCallback != null) {
                main.post(() -> cropCallback.onCropFailure(e));
            }
        }
    }
}
