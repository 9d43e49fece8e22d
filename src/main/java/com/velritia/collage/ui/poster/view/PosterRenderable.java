package com.velritia.collage.ui.poster.view;

import android.graphics.Bitmap;

/**
 * Something that can render the composed poster into a bitmap.
 */
public interface PosterRenderable {
    Bitmap render();
}
