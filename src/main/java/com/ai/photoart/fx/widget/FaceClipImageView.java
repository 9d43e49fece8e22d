/*
 * Clips the image view's drawing to the largest circle centred in the view. The circle path is
 * rebuilt on each size change and applied around the normal image drawing.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows a face clipped to a circle.
 */
public class FaceClipImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public FaceClipImageView(Context context) {
        super(context);
    }

    public FaceClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The radius is half the shorter side. For example, a 200×100 view gets a circle of radius
        // 50 centred at (100, 50).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Before the first size change the path is empty, so the image draws unclipped.
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        // Restoring to the saved count keeps the clip from affecting later drawing on the same
        // canvas.
        canvas.restoreToCount(save);
    }
}
