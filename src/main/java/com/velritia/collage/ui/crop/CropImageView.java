/*
 * Draws a crop frame over a photo and lets touches move it or resize it. setCropContentRect and
 * setFloatRationWH both reset the frame to the content rect, and when a ratio is set applyRatio
 * shrinks it to the largest centred box of that ratio. onTouchEvent picks a drag mode with hitTest
 * on the down event and keeps it for the following moves. Each move either shifts the frame,
 * clamped to the content rect, or passes the step to resizeCorner. getCropRect reports the frame
 * in view coordinates, rounded to whole pixels.
 */
package com.velritia.collage.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the photo: it stays inside the content rect, keeps the chosen width/height
 * ratio (0 = free), can be moved by dragging its inside and resized by dragging its corners.
 */
public class CropImageView extends View {

    /**
     * Smallest width and height a resize may leave. Half of it is both the touch slop around the
     * corners and the longest corner mark. It is in raw pixels and is not scaled by density.
     */
    private static final float MIN_SIZE = 48f;

    /**
     * Bounds the frame may never leave through a move or a resize. Like cropRect, it is in view
     * coordinates.
     */
    private final RectF contentRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private float ratioWH;
    /**
     * Set only on ACTION_DOWN from hitTest, and reset to 0 by any action other than a move.
     */
    private int dragMode; // 0 none, 1 move, 2..5 corners lt rt lb rb
    /**
     * The last touch point, so that each move applies only the step since the previous event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        // Widths are given in dp and multiplied by density, so the frame line is 1 dp and the
        // corner marks are 3 dp.
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(0xFFFFFFFF);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * density);
        cornerPaint.setColor(0xFFFFFFFF);
        dimPaint.setColor(0x99000000);
    }

    /** The area of the photo on screen; the frame is reset to fill it. */
    public void setCropContentRect(RectF rect) {
        contentRect.set(rect);
        cropRect.set(rect);
        // The ratio is applied again after the reset, so a ratio chosen earlier still holds on a
        // new content rect.
        applyRatio();
        invalidate();
    }

    /** Width / height of the frame; 0 lets it take any shape. */
    public void setFloatRationWH(float ratio) {
        ratioWH = ratio;
        // The frame is reset to the full content first, so the new ratio is fitted to the whole
        // photo rather than to the previous frame.
        cropRect.set(contentRect);
        applyRatio();
        invalidate();
    }

    /**
     * RectF.round rounds each edge to the nearest integer, so each edge can move by up to half a
     * pixel from the float frame.
     */
    public Rect getCropRect() {
        Rect rect = new Rect();
        cropRect.round(rect);
        return rect;
    }

    private void applyRatio() {
        // With a ratio of 0 or less, or an empty content rect, the frame keeps the full content
        // rect. The empty check also avoids dividing by a zero height.
        if (ratioWH <= 0 || contentRect.isEmpty()) {
            return;
        }
        float w = contentRect.width();
        float h = contentRect.height();
        // For a 1000x500 content rect with ratio 1, 2 > 1 so the width becomes 500 and the frame
        // is 500x500, centred. With ratio 4, 2 < 4 so the height becomes 250.
        if (w / h > ratioWH) {
            w = h * ratioWH;
        } else {
            h = w / ratioWH;
        }
        float cx = contentRect.centerX();
        float cy = contentRect.centerY();
        cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropRect.isEmpty()) {
            return;
        }
        // Full-width bands go above and below the frame, and side strips only span the frame's
        // height, so no area is dimmed twice.
        canvas.drawRect(contentRect.left, contentRect.top, contentRect.right, cropRect.top, dimPaint);
        canvas.drawRect(contentRect.left, cropRect.bottom, contentRect.right, contentRect.bottom, dimPaint);
        canvas.drawRect(contentRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, contentRect.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
        float third = cropRect.width() / 3;
        float thirdH = cropRect.height() / 3;
        // Draws a rule-of-thirds grid: two vertical and two horizontal lines, at one third and two
        // thirds.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cropRect.left + third * i, cropRect.top, cropRect.left + third * i, cropRect.bottom, framePaint);
            canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, framePaint);
        }
        // Marks are half of MIN_SIZE (24 px) long but shrink to a quarter of the shorter side, so
        // marks from opposite corners never meet. For example, a frame 60 px wide gets 15 px
        // marks.
        float c = Math.min(MIN_SIZE / 2, Math.min(cropRect.width(), cropRect.height()) / 4);
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left + c, cropRect.top, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left, cropRect.top + c, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.right - c, cropRect.top, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.right, cropRect.top + c, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.left + c, cropRect.bottom, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.left, cropRect.bottom - c, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.bottom, cropRect.right - c, cropRect.bottom, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.bottom, cropRect.right, cropRect.bottom - c, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                // Returning false when nothing was hit leaves the gesture to the views below, and
                // this view then gets no more events of it.
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragMode == 1) {
                    // Clamps the step between the gap to the left edge (zero or less) and the gap
                    // to the right edge (zero or more). For example, a frame 10 px from the right
                    // edge dragged by dx 25 moves only 10.
                    dx = Math.max(contentRect.left - cropRect.left, Math.min(contentRect.right - cropRect.right, dx));
                    dy = Math.max(contentRect.top - cropRect.top, Math.min(contentRect.bottom - cropRect.bottom, dy));
                    cropRect.offset(dx, dy);
                } else if (dragMode > 1) {
                    resizeCorner(dragMode, dx, dy);
                }
                invalidate();
                return true;
            // Up, cancel and pointer events all end the drag.
            default:
                dragMode = 0;
                return true;
        }
    }

    private int hitTest(float x, float y) {
        float slop = MIN_SIZE / 2;
        // Nearness to each edge is tested within the slop. The corner checks run before the inside
        // check, so a touch near a corner resizes even when it is inside the frame.
        boolean left = Math.abs(x - cropRect.left) < slop;
        boolean right = Math.abs(x - cropRect.right) < slop;
        boolean top = Math.abs(y - cropRect.top) < slop;
        boolean bottom = Math.abs(y - cropRect.bottom) < slop;
        if (left && top) return 2;
        if (right && top) return 3;
        if (left && bottom) return 4;
        if (right && bottom) return 5;
        return cropRect.contains(x, y) ? 1 : 0;
    }

    /**
     * Works on a copy and commits only if the result is at least MIN_SIZE on both sides and inside
     * the content rect. Otherwise the whole step is dropped, so the frame stops short instead of
     * clamping at the limit.
     */
    private void resizeCorner(int corner, float dx, float dy) {
        RectF r = new RectF(cropRect);
        if (ratioWH > 0) {
            // With a fixed ratio, the vertical step is derived from the horizontal one. The
            // top-left and bottom-right corners move y the same way as x, and the other two move
            // it the opposite way. With ratio 2, dragging bottom-right by dx 20 gives dy 10, so
            // the frame grows by 20x10 and keeps w/h = 2.
            dy = (corner == 2 || corner == 5) ? dx / ratioWH : -dx / ratioWH;
        }
        if (corner == 2 || corner == 4) r.left += dx; else r.right += dx;
        if (corner == 2 || corner == 3) r.top += dy; else r.bottom += dy;
        if (r.width() < MIN_SIZE || r.height() < MIN_SIZE || !contentRect.contains(r)) {
            return;
        }
        cropRect.set(r);
    }
}
