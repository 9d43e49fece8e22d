package com.velritia.collage.model;

/**
 * One entry of the crop tool's list: its icon and its title (resource ids).
 */
public class CropItem {

    protected int iconRes;
    protected int title;

    public CropItem(int iconRes, int title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** String resource id of the title. */
    public int getTitle() {
        return title;
    }
}
