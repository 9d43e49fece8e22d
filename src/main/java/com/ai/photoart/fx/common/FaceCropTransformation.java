/*
 * Crops a bitmap to a square around a face box for Glide. The box is expanded to a square whose
 * side is the larger of its width and height, centred on the box. That square is copied into a
 * pooled bitmap of the same size. The disk cache key, equals and hashCode all depend on the four
 * box edges, so Glide reuses a result only for identical boxes.
 */
package com.ai.photoart.fx.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.FaceBean;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

public class FaceCropTransformation extends BitmapTransformation {
    private static final String ID = StringDecoder.decode("", "");
    /**
     * Fed first into the disk cache key so this transformation's keys stay apart from other
     * transformations' keys.
     */
    private static final byte[] ID_BYTES = StringDecoder.decode("", "")
            .getBytes(com.bumptech.glide.load.Key.CHARSET);

    public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    private static final Paint paint = new Paint(PAINT_FLAGS);

    /**
     * Face box in the source bitmap's pixel coordinates; it is read on every transform and key
     * computation.
     */
    private final FaceBean.Bounds bounds;

    /**
     * 根据人脸框大小计算出最小正方形区域，然后裁剪出正方形区域
     * @param bounds 人脸框大小
     */
    public FaceCropTransformation(FaceBean.Bounds bounds) {
        this.bounds = bounds;
    }

    private static void releaseCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    @NonNull
    private static Bitmap.Config getSafeConfig(@NonNull Bitmap bitmap) {
        // Fall back to ARGB_8888 when the config is null.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four floats of 4 bytes each fill exactly 16 bytes, so any change to an edge changes the
        // digest.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(bounds.getLeft()).putFloat(bounds.getTop())
                .putFloat(bounds.getRight()).putFloat(bounds.getBottom()).array());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: with left 100, top 50, right 300 and bottom 200, the size is 200 by 150 and the
        // centre is (200, 125). The side is 200, so the source rect is (100, 25, 300, 225) and the
        // output is 200 by 200.
        int drawWidth = (int) (bounds.getRight() - bounds.getLeft());
        int drawHeight = (int) (bounds.getBottom() - bounds.getTop());
        int centerX = (int) (bounds.getLeft() / 2F + bounds.getRight() / 2f);
        int centerY = (int) (bounds.getTop() / 2F + bounds.getBottom() / 2f);
        int drawSize = Math.max(drawWidth, drawHeight);
        Rect srcRect = new Rect(centerX - drawSize / 2, centerY - drawSize / 2, centerX + drawSize / 2, centerY + drawSize / 2);
        Rect destRect = new Rect(0, 0, drawSize, drawSize);

        // The pooled bitmap takes the source's config, with ARGB_8888 used when that config is
        // null.
        Bitmap bitmap = pool.get(drawSize, drawSize, getSafeConfig(toTransform));
        // Copies the source's alpha setting onto the output so the pixels drawn next keep the same
        // transparency handling.
        TransformationUtils.setAlpha(toTransform, bitmap);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(toTransform, srcRect, destRect, paint);
            // Detaches the bitmap from the canvas once drawing is done.
            releaseCanvas(canvas);
        } catch (Exception e) {
            // When drawing fails, the pooled bitmap is still returned with whatever was drawn.
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FaceCropTransformation) {
            FaceBean.Bounds other = ((FaceCropTransformation) o).bounds;
            return bounds.getLeft() == other.getLeft() && bounds.getTop() == other.getTop()
                    && bounds.getRight() == other.getRight() && bounds.getBottom() == other.getBottom();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same four edges that equals compares, so equal transformations get equal
        // hashes.
        return ID.hashCode() + Objects.hash(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
    }
}
