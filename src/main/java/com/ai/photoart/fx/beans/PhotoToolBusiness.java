/*
 * Describes one photo tool entry: a business type string, an int cover value, and new and hot
 * flags. It is built in code through the four-argument constructor and parcelled to pass between
 * components. The write order is the type, the int, then one byte each for new and hot. The Parcel
 * constructor and readFromParcel read the fields back in that order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoToolBusiness implements Parcelable {

    private String businessType;
    /**
     * Stored and parcelled as a plain int.
     */
    private int coverDrawable;

    private boolean isNew;
    private boolean isHot;

    protected PhotoToolBusiness(Parcel in) {
        businessType = in.readString();
        coverDrawable = in.readInt();
        isNew = in.readByte() != 0;
        isHot = in.readByte() != 0;
    }

    public PhotoToolBusiness(String businessType, int coverDrawable, boolean isNew, boolean isHot) {
        this.businessType = businessType;
        this.coverDrawable = coverDrawable;
        this.isNew = isNew;
        this.isHot = isHot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCoverDrawable() {
        return coverDrawable;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public void readFromParcel(Parcel source) {
        businessType = source.readString();
        coverDrawable = source.readInt();
        isNew = source.readByte() != 0;
        isHot = source.readByte() != 0;
    }

    public void setBusinessType(String businessType) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessType);
        dest.writeInt(coverDrawable);
        // Each flag becomes a single byte, 1 for true and 0 for false. The readers treat any
        // non-zero byte as true.
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeByte((byte) (isHot ? 1 : 0));
    }
    public static final Creator<PhotoToolBusiness> CREATOR = new Creator<PhotoToolBusiness>() {
        @Override
        public PhotoToolBusiness createFromParcel(Parcel source) {
            return new PhotoToolBusiness(source);
        }

        @Override
        public PhotoToolBusiness[] newArray(int size) {
            return new PhotoToolBusiness[size];
        }
    };
}
