/*
 * A plain mutable holder for one tool entry: a business-type key marked with
 * PhotoToolHelper.StyleTagKeys, plus int title and cover values fixed in the constructor. The hot
 * and new flags are not constructor arguments; they start false and change only through setHot and
 * setNew.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;

public class PhotoToolRecommend {

    /**
     * The same StyleTagKeys annotation marks the constructor parameter, the getter and the setter,
     * so the key is checked the same way at each entry point.
     */
    @PhotoToolHelper.StyleTagKeys
    private String businessType;
    private int title;
    private int coverDrawable;

    /**
     * Both flags default to false until a setter runs.
     */
    private boolean isHot;
    private boolean isNew;

    public PhotoToolRecommend(@PhotoToolHelper.StyleTagKeys String businessType, int title,
                              int coverDrawable) {
        this.businessType = businessType;
        this.title = title;
        this.coverDrawable = coverDrawable;
    }

    @PhotoToolHelper.StyleTagKeys
    public String getBusinessType() {
        return businessType;
    }

    public int getCoverDrawable() {
        return coverDrawable;
    }

    public int getTitle() {
        return title;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setBusinessType(@PhotoToolHelper.StyleTagKeys String businessType) {
        this.businessType = businessType;
    }

    public void setCoverDrawable(int coverDrawable) {
        this.coverDrawable = coverDrawable;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
