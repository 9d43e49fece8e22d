/*
 * A FrameLayout that masks its drawn children to a rounded card, optionally with a notch cut from
 * one top corner. dispatchDraw draws the children into an offscreen layer, then paints shapes with
 * a DST_OUT paint, which erases the layer's pixels under each shape; restore composites the
 * result. Corners are erased using radius. When cropRadius, cropWidth and cropHeight are all
 * positive, the top corner on the layout's end side becomes a cutout of cropWidth × cropHeight
 * with rounded turns. Values come from XML or from setRadius and setCrop, which both trigger a
 * redraw.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ai.photoeditor.fx.R;
import com.ai.photoart.fx.common.utils.SystemUtils;

public class CustomCardView extends FrameLayout {

    /**
     * Erasing paint: with DST_OUT only its alpha matters, and it clears the layer wherever it
     * paints.
     */
    private final Paint cornerPaint;
    /**
     * Plain paint for saveLayer; with a null xfermode the layer is composited normally on restore.
     */
    private final Paint cropPaint;
    private int radius;
    private int cropWidth;
    private int cropHeight;
    private int cropRadius;

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.customCardView, 0, 0);
            // Styleable read by index: 3 is radius, 2 cropRadius, 1 cropWidth and 0 cropHeight.
            // All default to 0, which turns the related shape off.
            radius = typedArray.getDimensionPixelSize(3, 0);
            cropRadius = typedArray.getDimensionPixelSize(2, 0);
            cropWidth = typedArray.getDimensionPixelSize(1, 0);
            cropHeight = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        cropPaint = new Paint();
        cropPaint.setXfermode(null);
    }

    /**
     * Each corner path is the radius-sized square at that corner minus the quarter circle of the
     * rounded edge, so only the area outside the arc is erased. Here the path runs from (0,
     * h-radius) down to (0, h), across to (radius, h), then along the arc centred at (radius,
     * h-radius) back to the starting side.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (radius > 0) {
            int h = getHeight();
            Path path = new Path();
            path.moveTo(0, h - radius);
            path.lineTo(0, h);
            path.lineTo(radius, h);
            path.arcTo(new RectF(0, h - radius * 2, radius * 2,
                    h), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (radius > 0) {
            int h = getHeight();
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - radius, h);
            path.lineTo(w, h);
            path.lineTo(w, h - radius);
            path.arcTo(new RectF(w - radius * 2, h - radius * 2,
                    w, h), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * Same corner shape at the top left; the arc sweeps backwards from the top point at -90° to
     * the left point at 180°.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        if (radius > 0) {
            Path path = new Path();
            path.moveTo(0, radius);
            path.lineTo(0, 0);
            path.lineTo(SystemUtils.dpToPx(getContext(), 12), 0);
            path.arcTo(new RectF(0, 0, radius * 2,
                    radius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * Mirror of drawLtrCutout at the top-left corner, measured from x = 0. It erases the block
     * left of cropWidth and above cropHeight, with rounded turns of cropRadius. If any crop value
     * is not positive, nothing is drawn.
     */
    private void drawRtlCutout(Canvas canvas) {
        if (cropRadius <= 0) {
            return;
        }
        if (cropWidth <= 0) {
            return;
        }
        if (cropHeight <= 0) {
            return;
        }
        int w = getWidth();
        Path path = new Path();
        path.moveTo(w + cropWidth, 0);
        path.lineTo(0, 0);
        path.lineTo(0, cropHeight);
        path.arcTo(new RectF(0,
                cropHeight - cropRadius,
                cropRadius * 2,
                cropHeight + cropRadius), 180, 90);
        path.lineTo(cropWidth - cropRadius * 2, cropHeight - cropRadius);
        path.arcTo(new RectF(cropWidth - cropRadius * 3,
                cropHeight - cropRadius * 3,
                cropWidth - cropRadius,
                cropHeight - cropRadius), 90, -90);
        path.lineTo(cropWidth - cropRadius, cropHeight - cropRadius * 2);
        path.arcTo(new RectF(cropWidth - cropRadius, 0,
                cropWidth + cropRadius,
                cropRadius * 2), 180, 90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (radius > 0) {
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - radius, 0);
            path.lineTo(w, 0);
            path.lineTo(w, radius);
            path.arcTo(new RectF(w - radius * 2, 0, w,
                    radius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * Erases a cropWidth × cropHeight block at the top right, with three rounded turns of
     * cropRadius. Example with width 300, cropWidth 90, cropHeight 60 and cropRadius 10: the path
     * goes from (210,0) along the top to (300,0), down to (300,60), arcs in to (290,50), runs left
     * to (230,50), rounds the inner corner to (220,40), rises to (220,10), then arcs back to
     * (210,0).
     */
    private void drawLtrCutout(Canvas canvas) {
        if (cropRadius <= 0) {
            return;
        }
        if (cropWidth <= 0) {
            return;
        }
        if (cropHeight <= 0) {
            return;
        }
        int w = getWidth();
        Path path = new Path();
        path.moveTo(w - cropWidth, 0);
        path.lineTo(w, 0);
        path.lineTo(w, cropHeight);
        path.arcTo(new RectF(w - cropRadius * 2,
                cropHeight - cropRadius,
                w,
                cropHeight + cropRadius), 0, -90);
        path.lineTo(w - cropWidth + cropRadius * 2, cropHeight - cropRadius);
        path.arcTo(new RectF(w - cropWidth + cropRadius,
                cropHeight - cropRadius * 3,
                w - cropWidth + cropRadius * 3,
                cropHeight - cropRadius), 90, 90);
        path.lineTo(w - cropWidth + cropRadius, cropHeight - cropRadius * 2);
        path.arcTo(new RectF(w - cropWidth - cropRadius, 0,
                w - cropWidth + cropRadius,
                cropRadius * 2), 0, -90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Children draw into a separate layer so the DST_OUT shapes erase only this view's content,
     * not what lies behind it. Without a full crop, both top corners are rounded. With one, the
     * cutout takes the top-left corner under RTL and the top-right otherwise, and the other top
     * corner is rounded. The bottom corners are always processed and are erased whenever radius is
     * positive.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.saveLayer(new RectF(0,
                        0,
                        canvas.getWidth(),
                        canvas.getHeight()),
                cropPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (cropRadius <= 0) {
            drawTopLeftCorner(canvas);
            drawTopRightCorner(canvas);
        } else if (cropWidth <= 0) {
            drawTopLeftCorner(canvas);
            drawTopRightCorner(canvas);
        } else if (cropHeight <= 0) {
            drawTopLeftCorner(canvas);
            drawTopRightCorner(canvas);
        } else {
            // Limits cropRadius to a third of the shorter crop side so the three turns fit; for
            // example, cropWidth 90, cropHeight 24 and cropRadius 12 give 8. The limited value is
            // stored in the field and stays until setCrop replaces it.
            cropRadius = Math.min(Math.min(cropWidth, cropHeight) / 3, cropRadius);
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                drawRtlCutout(canvas);
                drawTopRightCorner(canvas);
            } else {
                drawTopLeftCorner(canvas);
                drawLtrCutout(canvas);
            }
        }
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    /**
     * A non-positive argument makes the next draw fall back to plain rounded top corners.
     */
    public void setCrop(int cropRadius, int cropWidth, int cropHeight) {
        this.cropRadius = cropRadius;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
