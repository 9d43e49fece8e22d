/*
 * Clips an image view's drawing to a rounded rectangle whose radius comes from a dimension
 * resource. The path is rebuilt each time the size changes and applied around the normal image
 * drawing.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ai.photoeditor.fx.R;

/**
 * ImageView drawn with rounded corners (radius @dimen/card_radius_small).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = context.getResources().getDimension(R.dimen.card_radius_small);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first so the outline for the old size is not kept alongside the new one.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Before the first size change the path is empty, so drawing is not clipped.
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        // Restores the canvas so the clip does not affect drawing after onDraw.
        canvas.restoreToCount(save);
    }
}
