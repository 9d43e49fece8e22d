/*
 * Holds the stickers placed over the photo, each as a bitmap plus a Matrix that maps it into view
 * coordinates. addSticker decodes the image and centres it. onTouchEvent picks the topmost sticker
 * under a finger and moves or scales its matrix. onDraw paints the list in order, framing the
 * selected sticker. drawStickers reuses the same matrices, scaled up, to paint the stickers
 * without frames onto a larger output canvas.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.velritia.collage.stickers.info.StickerInfo;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The stickers laid over the photo: each added sticker is placed in the middle, can be dragged
 * and pinched; drawStickers paints them onto the saved image at its scale.
 */
public class StickerComposeView extends View {

    private final ArrayList<Item> items = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Item selected;
    private StickerViewActionListener actionListener;
    private float lastX;
    private float lastY;
    /**
     * Finger distance at the last pinch step; 0 means no base has been taken yet, so the next
     * two-finger move only records one.
     */
    private float lastSpan;

    public StickerComposeView(Context context) {
        this(context, null);
    }

    public StickerComposeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 2dp frame, converted to pixels.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF);
    }

    public void setStickerViewActionLisener(StickerViewActionListener listener) {
        this.actionListener = listener;
    }

    /** Adds the sticker in the middle of the view, a third of its width wide. */
    public void addSticker(StickerInfo info, boolean select) {
        Bitmap bitmap = loadBitmap(info);
        if (bitmap == null) {
            return;
        }
        Item item = new Item(info, bitmap);
        // Before layout the view reports 0, so three times the bitmap size is used instead, which
        // yields scale 1 and the natural size.
        float w = getWidth() > 0 ? getWidth() : bitmap.getWidth() * 3f;
        float h = getHeight() > 0 ? getHeight() : bitmap.getHeight() * 3f;
        // E.g. a 1080-wide view and a 360-wide bitmap give 1080/3/360 = 1; a 180-wide bitmap gives
        // 2.
        float scale = (w / 3f) / bitmap.getWidth();
        item.matrix.postScale(scale, scale);
        // Applied after the scale, so the offset is in view pixels: a 1080x1080 view and a 360x360
        // bitmap at scale 1 give (360, 360).
        item.matrix.postTranslate(w / 2 - bitmap.getWidth() * scale / 2, h / 2 - bitmap.getHeight() * scale / 2);
        items.add(item);
        if (select) {
            // Unselected stickers are still added and drawn, just without the frame.
            selected = item;
        }
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Paints the stickers onto a canvas whose pixels are drawScale times this view's. */
    public void drawStickers(Canvas canvas, float drawScale, Paint paint) {
        for (Item item : items) {
            // A copy, so the on-screen matrix stays as it is; drawScale 2, for a 2160-pixel output
            // of a 1080-pixel view, doubles both position and size.
            Matrix m = new Matrix(item.matrix);
            m.postScale(drawScale, drawScale);
            canvas.drawBitmap(item.bitmap, m, paint);
        }
    }

    private Bitmap loadBitmap(StickerInfo info) {
        if (info == null || TextUtils.isEmpty(info.src)) {
            return null;
        }
        // The same rule as for list icons: an absolute path is a downloaded file, and anything
        // else is opened from the assets.
        if (info.src.startsWith("/")) {
            return BitmapFactory.decodeFile(info.src);
        }
        try (InputStream in = getContext().getAssets().open(info.src)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : items) {
            canvas.drawBitmap(item.bitmap, item.matrix, bitmapPaint);
            if (item == selected) {
                // bounds is axis-aligned, which fits because the matrix only ever receives scales
                // and translations.
                canvas.drawRect(item.bounds(), framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                selected = null;
                // Searched from the end because later items are drawn on top, so the sticker
                // visible under the finger wins.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).bounds().contains(event.getX(), event.getY())) {
                        selected = items.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                if (selected != null && actionListener != null) {
                    actionListener.onStickerClicked(selected.info);
                }
                invalidate();
                // Returning false when nothing was hit lets the touch reach views beneath, and
                // this view then gets no further events of that gesture.
                return selected != null;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    // Skips the first move after the base span was reset, so the sticker does not
                    // jump in size.
                    if (lastSpan > 0) {
                        RectF b = selected.bounds();
                        float s = span / lastSpan;
                        // Scales about the sticker's current centre, so it grows in place; fingers
                        // moving from 200 to 300 pixels apart give s = 1.5.
                        selected.matrix.postScale(s, s, b.centerX(), b.centerY());
                    }
                    lastSpan = span;
                } else {
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                // The remaining finger becomes the drag anchor, so the sticker does not jump when
                // one of two fingers lifts; if index 0 leaves, index 1 is kept, otherwise index 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                // Forces a fresh base span before any later pinch.
                lastSpan = 0;
                return true;
            }
            default:
                // UP and CANCEL end the gesture and clear the pinch base.
                lastSpan = 0;
                return true;
        }
    }

    /**
     * Distance between the first two pointers only; it is called only on events with at least two.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static class Item {
        final StickerInfo info;
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Item(StickerInfo info, Bitmap bitmap) {
            this.info = info;
            this.bitmap = bitmap;
        }

        /**
         * The bitmap's rectangle mapped through the matrix, giving its area in view pixels.
         */
        RectF bounds() {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            return rect;
        }
    }

    public interface StickerViewActionListener {
        void onStickerClicked(StickerInfo info);
    }
}
