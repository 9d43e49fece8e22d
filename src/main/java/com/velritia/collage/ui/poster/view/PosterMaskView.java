package com.velritia.collage.ui.poster.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One photo slot of a poster: shows its photo cropped to the slot.
 */
public class PosterMaskView extends AppCompatImageView {

    public PosterMaskView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
