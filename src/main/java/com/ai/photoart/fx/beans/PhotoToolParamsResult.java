/*
 * Bundles a business type, a photo path and a float photoRadio into a Parcelable. Every parcel
 * path uses the same order: the two strings, then the float.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoToolParamsResult implements Parcelable {

    private String businessType;

    private String photoPath;

    /**
     * No range check is made: any float, including 0 or NaN, is stored and parceled as given.
     */
    private float photoRadio;

    public PhotoToolParamsResult(String businessType, String photoPath, float photoRadio) {
        this.businessType = businessType;
        this.photoPath = photoPath;
        this.photoRadio = photoRadio;
    }

    protected PhotoToolParamsResult(Parcel in) {
        businessType = in.readString();
        photoPath = in.readString();
        // writeFloat and readFloat keep the exact 32-bit value, so the number survives the round
        // trip unchanged.
        photoRadio = in.readFloat();
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public float getPhotoRadio() {
        return photoRadio;
    }

    /**
     * Refills an existing instance, reading in the same order that writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        businessType = in.readString();
        photoPath = in.readString();
        photoRadio = in.readFloat();
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPhotoRadio(float photoRadio) {
        this.photoRadio = photoRadio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(businessType);
        parcel.writeString(photoPath);
        parcel.writeFloat(photoRadio);
    }

    public static final Creator<PhotoToolParamsResult> CREATOR = new Creator<PhotoToolParamsResult>() {
        @Override
        public PhotoToolParamsResult createFromParcel(Parcel in) {
            return new PhotoToolParamsResult(in);
        }

        @Override
        public PhotoToolParamsResult[] newArray(int size) {
            return new PhotoToolParamsResult[size];
        }
    };
}
