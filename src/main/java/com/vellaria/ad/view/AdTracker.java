package com.vellaria.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * Base of the native ad container views: a frame that holds the layout the ad is inflated from.
 */
public class AdTracker extends FrameLayout {

    @LayoutRes
    protected final int layoutRes;

    public AdTracker(Context context, @LayoutRes int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }
}
