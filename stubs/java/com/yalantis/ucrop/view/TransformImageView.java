// Stand-in for com.yalantis.ucrop.view.TransformImageView (uCrop, not served by the registry): an image view
// that loads a bitmap from a file uri and places it with its own matrix.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        /**
         * Never called by this stub, which does not rotate the image.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentImageMatrix = new Matrix();
    @Nullable
    protected TransformImageListener transformImageListener;
    @Nullable
    protected Bitmap bitmap;
    @Nullable
    protected Uri imageInputUri;
    @Nullable
    protected Uri imageOutputUri;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(@Nullable TransformImageListener listener) {
        this.transformImageListener = listener;
    }

    /** 0 means: no limit beyond the view's own size. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        return maxBitmapSize;
    }

    /**
     * Decodes on the calling thread and reads only the uri's file path; uCrop loads the bitmap in
     * a background task, also accepts content uris and applies the image's EXIF orientation.
     */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        imageInputUri = imageUri;
        imageOutputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUri.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            Exception e = new java.io.FileNotFoundException(String.valueOf(imageUri));
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            return;
        }
        // With no size set, this stub caps each side at 4096 pixels; uCrop works out its default
        // from the screen size.
        int limit = maxBitmapSize > 0 ? maxBitmapSize : 4096;
        int sample = 1;
        while (options.outWidth / sample > limit || options.outHeight / sample > limit) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(imageUri.getPath(), options);
        if (decoded == null) {
            Exception e = new java.io.IOException("Cannot decode " + imageUri);
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            return;
        }
        bitmap = decoded;
        setImageBitmap(decoded);
        onImageLaidOut();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    @Nullable
    public Uri getImageInputUri() {
        return imageInputUri;
    }

    @Nullable
    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    @Nullable
    public Bitmap getViewBitmap() {
        return bitmap;
    }

    /** Places the image after it was loaded or the view changed size. */
    protected void onImageLaidOut() {
        setImageMatrix(currentImageMatrix);
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        currentImageMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        if (matrix != currentImageMatrix) {
            currentImageMatrix.set(matrix);
        }
        super.setImageMatrix(new Matrix(currentImageMatrix));
    }

    @Override
    public Matrix getImageMatrix() {
        return new Matrix(currentImageMatrix);
    }
}
