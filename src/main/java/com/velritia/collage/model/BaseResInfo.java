package com.velritia.collage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common part of one resource item (filter, font, pattern...): its name, icon, the folder its
 * files sit in and where those files come from.
 */
public class BaseResInfo implements Parcelable {

    public String name;
    public String icon;
    public String folderName;
    public ResType resType = ResType.ASSET;

    public BaseResInfo() {
    }

    protected BaseResInfo(Parcel in) {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ResType getResType() {
        return resType;
    }

    public void setResType(ResType resType) {
        this.resType = resType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Subclasses write name, icon, folder and type themselves, in their own order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
