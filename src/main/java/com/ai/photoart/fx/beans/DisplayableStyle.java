/*
 * Adds to the base style config the preview data a list needs to show a style: picture, lottie,
 * video and cover sources, a title and a pixel size. Subclasses supply these through the abstract
 * getters. getPreviewPicRatio turns width and height into an aspect ratio, with a fixed fallback.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;

import java.util.List;

/**
 * Base for styles that are shown with a preview.
 */
public abstract class DisplayableStyle extends BaseStyleConfig {

    /**
     * The width-to-height ratio returned when a style reports no usable size; the video constant
     * is 9/16.
     */
    public static final float PREVIEW_PIC_RATIO = 0.8f;
    public static final float PREVIEW_VIDEO_RATIO = 0.5625f;

    public DisplayableStyle() {
    }

    public DisplayableStyle(int isNew, int isHot, int isPro,
            int creditNum, String gender, List<String> skinToneList, String language, String country) {
        super(isNew, isHot, isPro, creditNum, gender, skinToneList, language, country);
    }

    public abstract String getPreviewListPic();

    public abstract String getPreviewLottie();

    public abstract String getPreviewPic();

    public abstract String getPreviewVideo();

    public abstract String getPreviewVideoCover();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract String getTitleText();

    /**
     * Example: width 720 and height 1280 give 0.5625. If either value is 0 or negative, the
     * division is skipped and 0.8 is returned, which also avoids dividing by zero.
     */
    public float getPreviewPicRatio() {
        if (getWidth() > 0 && getHeight() > 0) {
            return getWidth() * 1.0f / getHeight();
        }
        return PREVIEW_PIC_RATIO;
    }

    protected DisplayableStyle(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both Parcel methods only delegate to the base class, so the preview getters add nothing to
     * the Parcel here.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
