/*
 * Lets the normal measure pass choose the width, then replaces the height with that width divided
 * by 1.91, so the image keeps the ad media's proportions whatever height the layout asked for.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of a native ad's main image, kept at the 1.91:1 ratio of the ad media.
 */
public class RatioAdImageView extends ImageView {

    private static final float RATIO = 1.91f;

    public RatioAdImageView(Context context) {
        super(context);
    }

    public RatioAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioAdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // With width 0 the height from super stays; e.g. width 382 gives round(382 / 1.91) = 200.
        if (width > 0) {
            setMeasuredDimension(width, Math.round(width / RATIO));
        }
    }
}
