/*
 * Stores a share option's type, marked with ShareType, and its title and icon ints. All three are
 * set together in the constructor and can each be replaced later through a setter.
 */
package com.ai.photoart.fx.beans;

/**
 * A share option with its title and icon resources.
 */
public class ShareItemModel {

    /**
     * The ShareType annotation here and on the accessors marks the values this field is meant to
     * hold.
     */
    @ShareType
    private int type;
    private int titleRes;
    private int iconRes;

    public ShareItemModel(@ShareType int type, int titleRes, int iconRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @ShareType
    public int getType() {
        return type;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setType(@ShareType int type) {
        this.type = type;
    }
}
