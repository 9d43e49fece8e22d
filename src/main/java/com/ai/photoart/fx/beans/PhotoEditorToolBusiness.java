/*
 * Describes a tool entry in the photo editor: a business type string, a cover drawable id, and
 * three flags named isOff, isOn and isAI. The public constructor sets all five values. Parcels
 * hold the string, then the int, then each flag as one byte. readFromParcel and the Parcel
 * constructor read them back in that order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoEditorToolBusiness implements Parcelable {
    private String businessType;
    private int coverDrawable;

    /**
     * isOff and isOn are separate fields, and nothing in this class keeps them from both being
     * true or both false.
     */
    private boolean isOff;
    private boolean isOn;
    private boolean isAI;

    public PhotoEditorToolBusiness(String businessType, int coverDrawable, boolean isOff, boolean isOn, boolean isAI) {
        this.businessType = businessType;
        this.coverDrawable = coverDrawable;
        this.isOff = isOff;
        this.isOn = isOn;
        this.isAI = isAI;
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


    public boolean isAI() {
        return isAI;
    }

    public boolean isOff() {
        return isOff;
    }

    public boolean isOn() {
        return isOn;
    }

    public void readFromParcel(Parcel source) {
        this.businessType = source.readString();
        this.coverDrawable = source.readInt();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        this.isOff = source.readByte() != 0;
        this.isOn = source.readByte() != 0;
        this.isAI = source.readByte() != 0;
    }

    /**
     * The parameter is named AI and assigns isAI directly.
     */
    public void setAI(boolean AI) {
        isAI = AI;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCoverDrawable(int coverDrawable) {
        this.coverDrawable = coverDrawable;
    }


    public void setOff(boolean off) {
        isOff = off;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessType);
        dest.writeInt(this.coverDrawable);
        // Each flag becomes one byte, 1 for true and 0 for false, written in the order isOff,
        // isOn, isAI that the readers expect.
        dest.writeByte(this.isOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAI ? (byte) 1 : (byte) 0);
    }

    protected PhotoEditorToolBusiness(Parcel in) {
        this.businessType = in.readString();
        this.coverDrawable = in.readInt();
        this.isOff = in.readByte() != 0;
        this.isOn = in.readByte() != 0;
        this.isAI = in.readByte() != 0;
    }

    public static final Creator<PhotoEditorToolBusiness> CREATOR = new Creator<PhotoEditorToolBusiness>() {
        @Override
        public PhotoEditorToolBusiness createFromParcel(Parcel source) {
            return new PhotoEditorToolBusiness(source);
        }

        @Override
        public PhotoEditorToolBusiness[] newArray(int size) {
            return new PhotoEditorToolBusiness[size];
        }
    };
}
