/*
 * Adds to the intro page data the category id, business type and style id of the style the page
 * presents. The two constructors mirror the parent's URL and raw-resource forms and pass the text
 * and media arguments straight to it.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import org.jetbrains.annotations.NotNull;

public class IntroStyleModel extends IntroItemModel{

    private int categoryId;

    @NotNull
    private String businessType;

    @NotNull
    private String styleId;

    /**
     * URL form: the video string reaches IntroItemModel unchanged.
     */
    public IntroStyleModel(@NotNull CharSequence titleText, @NotNull CharSequence descText, @DrawableRes int coverRes, @NotNull String videoUrl, int categoryId, @NotNull String businessType, @NotNull String styleId) {
        super(titleText, descText, coverRes, videoUrl);
        this.categoryId = categoryId;
        this.businessType = businessType;
        this.styleId = styleId;
    }

    /**
     * Raw-resource form: the parent converts the raw id into a URI string.
     */
    public IntroStyleModel(@NotNull CharSequence titleText, @NotNull CharSequence descText, @DrawableRes int coverRes, @RawRes int videoRawId, int categoryId, @NotNull String businessType, @NotNull String styleId) {
        super(titleText, descText, coverRes, videoRawId);
        this.categoryId = categoryId;
        this.businessType = businessType;
        this.styleId = styleId;
    }

    @NotNull
    public String getBusinessType() {
        return businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @NotNull
    public String getStyleId() {
        return styleId;
    }

    public void setBusinessType(@NotNull String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setStyleId(@NotNull String styleId) {
        this.styleId = styleId;
    }
}
