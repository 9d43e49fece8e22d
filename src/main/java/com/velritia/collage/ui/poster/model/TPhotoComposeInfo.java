package com.velritia.collage.ui.poster.model;

import android.graphics.RectF;

/**
 * A poster style: a background and a foreground image (asset paths) with the slot the photo sits
 * in, as fractions of the poster (0..1). A negative resId is the "no poster" item.
 */
public class TPhotoComposeInfo {

    public int resId;
    public String name;
    public String icon;
    public String background;
    public String foreground;
    public RectF photoRect = new RectF(0f, 0f, 1f, 1f);

    public TPhotoComposeInfo() {
    }

    /** The "no poster" item. */
    public static TPhotoComposeInfo noneInfo() {
        TPhotoComposeInfo info = new TPhotoComposeInfo();
        info.resId = -1;
        info.name = "None";
        return info;
    }
}
