/*
 * Image view whose height is forced to its measured width divided by aspectRatio, read from index
 * 0 of the RatioImageView styleable and defaulting to 1, a square.
 */
package com.ai.photoart.fx.ui.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ai.photoeditor.fx.R;

/**
 * 按宽高比确定高度的 AppCompatImageView
 */
public class RatioImageView extends AppCompatImageView {

    // 缺省宽高比
    private final static float DEFAULT_ASPECT_RATIO = 1.0f;

    private float aspectRatio = DEFAULT_ASPECT_RATIO;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        aspectRatio = typedArray.getFloat(0, DEFAULT_ASPECT_RATIO);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores heightMeasureSpec; width 300 with ratio 1.5 gives height 200, and 1000/3
        // truncates 333.3 to 333.
        int fixedHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(
                widthMeasureSpec) / aspectRatio), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, fixedHeightMeasureSpec);
    }

    /**
     * invalidate() only redraws; the new ratio applies at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }
}
