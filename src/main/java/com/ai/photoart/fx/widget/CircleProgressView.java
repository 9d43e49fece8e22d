/*
 * A square ring progress indicator: a background circle plus an arc starting at twelve o'clock and
 * running clockwise, sweeping progress over maxProgress of 360 degrees. Colours and stroke width
 * come from resources or XML attributes; only setProgress invalidates, so colour and maximum
 * changes show at the next redraw.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoeditor.fx.R;

/**
 * 圆形进度View
 */

public class CircleProgressView extends View {

    private Paint bgPaint;
    private Paint progressPaint;

    private float strokeWidth;

    private int maxProgress = 100;
    private int progress = 50;
    private int size;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int bgColor =  context.getResources().getColor(R.color.transparent);
        int progressColor =   context.getResources().getColor(R.color.black);
        strokeWidth = SystemUtils.dpToPx(context, 4f);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);
            bgColor = a.getColor(0, context.getResources().getColor(R.color.transparent));
            progressColor = a.getColor(1, context.getResources().getColor(R.color.black));
            strokeWidth = a.getDimension(2, SystemUtils.dpToPx(context, 4f));
            a.recycle();
        }

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);

        bgPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view; size / 2 is integer
        // division before the float subtraction.
        float bgRadius = size / 2 - strokeWidth / 2;
        canvas.drawCircle(size / 2, size / 2, bgRadius, bgPaint);
        // Integer arithmetic: progress 50 of 100 sweeps 180 degrees and 1 of 7 sweeps 51 rather
        // than 51.4; a non-positive maximum draws no arc, and progress above the maximum sweeps
        // past a full circle.
        float sweepAngle =  maxProgress > 0 ? progress * 360 / maxProgress : 0f;
        RectF oval = new RectF(strokeWidth / 2, strokeWidth / 2,
                size - strokeWidth / 2,  size - strokeWidth / 2);
        canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the larger of the two spec sizes whatever the measure mode, so the view is always
        // square: 300 by 200 measures 300 by 300.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthSize > heightSize) {
            size = widthSize;
        } else {
            size = heightSize;
        }
        setMeasuredDimension(size, size);
    }

    public void setCurrentColor(int color) {
        progressPaint.setColor(color);
    }

    public void setMaxProgress(int progressMax) {
        // No invalidate here; the new maximum applies at the next draw, such as the one
        // setProgress requests.
        maxProgress = progressMax;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
