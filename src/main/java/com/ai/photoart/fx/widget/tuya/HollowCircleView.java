/*
 * Draws a filled, anti-aliased yellow circle centred in the view, with a radius that setProgress
 * sets between 10 and 50 pixels; onDraw only reads the stored radius.
 */
package com.ai.photoart.fx.widget.tuya;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ai.photoeditor.fx.R;

public class HollowCircleView extends View {

    private Paint paint;
    private int maxRadius;
    private int minRadius;
    private int radius;

    public HollowCircleView(Context context) {
        super(context);
        init();
    }

    public HollowCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HollowCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so each instance starts at the 10-pixel minimum.
     */
    private void init(){
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_yellow));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        maxRadius = 50;
        minRadius = 10;
        radius = minRadius;
    }

    /**
     * Maps progress linearly to radius, e.g. 50 gives 10 + 40 × 0.5 = 30; outside 0–100 it returns
     * 0 and leaves the radius unchanged.
     */
    public int  setProgress(int progress){
        if(progress < 0 || progress > 100) return 0;
        radius = (int)(minRadius + (maxRadius - minRadius) * (progress / 100f));
        invalidate();
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }
}
