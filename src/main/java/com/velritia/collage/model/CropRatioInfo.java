package com.velritia.collage.model;

/**
 * A crop ratio of the crop tool. ratioType: 0 free, 1 1:1, 2 3:4, 3 2:3, 4 16:9, 5 4:3, 6 3:2,
 * 7 9:16.
 */
public class CropRatioInfo extends CropItem {

    private static final float[] RATIOS = {0f, 1f, 3f / 4f, 2f / 3f, 16f / 9f, 4f / 3f, 3f / 2f, 9f / 16f};

    public final int ratioType;

    public CropRatioInfo(int ratioType, int iconRes, int title) {
        super(iconRes, title);
        this.ratioType = ratioType;
    }

    public int getRatioType() {
        return ratioType;
    }

    /** Width / height of the ratio; 0 for free cropping. */
    public float getRatioWH() {
        return ratioType >= 0 && ratioType < RATIOS.length ? RATIOS[ratioType] : 0f;
    }
}
