/*
 * Dims the whole view except clearRect, using four translucent black bands. setClearRect copies
 * the rect and redraws.
 */
package com.velritia.collage.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Dims everything around the crop bounds (the clear rect).
 */
public class CropMaskView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect clearRect = new Rect();

    public CropMaskView(Context context) {
        super(context);
        maskPaint.setColor(0x99000000);
    }

    public void setClearRect(Rect rect) {
        clearRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The top and bottom bands span the full width, while the side bands span only the clear
        // rect's height, so the corners are not painted twice.
        canvas.drawRect(0, 0, w, clearRect.top, maskPaint);
        canvas.drawRect(0, clearRect.bottom, w, h, maskPaint);
        canvas.drawRect(0, clearRect.top, clearRect.left, clearRect.bottom, maskPaint);
        canvas.drawRect(clearRect.right, clearRect.top, w, clearRect.bottom, maskPaint);
    }
}
