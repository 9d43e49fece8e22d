package com.velritia.collage.model;

import android.graphics.Bitmap;

/**
 * One brush of the brush list: type 0 is a plain colour brush (bgColor), other types draw with
 * the brush's image pattern.
 */
public class BrushInfo extends BaseResInfo {

    public int resId;
    public int type;
    public int bgColor;
    public PatternInfo pattern;

    public BrushInfo() {
    }

    public int getType() {
        return type;
    }

    public boolean isColor() {
        return pattern == null || pattern.isColor();
    }

    public int getBgColor() {
        return pattern != null && pattern.isColor() ? pattern.getBgColor() : bgColor;
    }

    public Bitmap getIconBitmap() {
        return pattern != null ? pattern.getIconBitmap() : null;
    }
}
