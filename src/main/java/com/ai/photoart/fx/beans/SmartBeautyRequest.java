/*
 * Carries a beauty-processing request: an image string plus the same four integer levels as
 * SmartBeautyConfig. SerializedName annotations give them the JSON keys image, whitening,
 * smoothing, face_lifting and eye_enlarging. The object also parcels itself, writing the image
 * string first and then the four ints. readFromParcel and the protected constructor read them back
 * in that exact order, and CREATOR wraps the constructor for Android's Parcelable machinery.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SmartBeautyRequest extends BaseReq implements Parcelable {
    @SerializedName("image")
    private String image;
    @SerializedName("whitening")
    private int whitening;
    @SerializedName("smoothing")
    private int smoothing;
    @SerializedName("face_lifting")
    private int faceLifting;
    @SerializedName("eye_enlarging")
    private int eyeEnlarging;

    public SmartBeautyRequest() {
    }

    public String getImage() {
        return image;
    }

    public int getWhitening() {
        return whitening;
    }

    public int getSmoothing() {
        return smoothing;
    }

    public int getFaceLifting() {
        return faceLifting;
    }

    public int getEyeEnlarging() {
        return eyeEnlarging;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setWhitening(int whitening) {
        this.whitening = whitening;
    }

    public void setSmoothing(int smoothing) {
        this.smoothing = smoothing;
    }

    public void setFaceLifting(int faceLifting) {
        this.faceLifting = faceLifting;
    }

    public void setEyeEnlarging(int eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string must stay first. The readers expect one string followed by four ints, so
        // moving it would shift every value that follows.
        dest.writeString(this.image);
        dest.writeInt(this.whitening);
        dest.writeInt(this.smoothing);
        dest.writeInt(this.faceLifting);
        dest.writeInt(this.eyeEnlarging);
    }

    @Override
    public void readFromParcel(Parcel source) {
        this.image = source.readString();
        this.whitening = source.readInt();
        this.smoothing = source.readInt();
        this.faceLifting = source.readInt();
        this.eyeEnlarging = source.readInt();
    }

    protected SmartBeautyRequest(Parcel in) {
        this.image = in.readString();
        this.whitening = in.readInt();
        this.smoothing = in.readInt();
        this.faceLifting = in.readInt();
        this.eyeEnlarging = in.readInt();
    }

    public static final Creator<SmartBeautyRequest> CREATOR = new Creator<SmartBeautyRequest>() {
        @Override
        public SmartBeautyRequest createFromParcel(Parcel source) {
            return new SmartBeautyRequest(source);
        }

        @Override
        public SmartBeautyRequest[] newArray(int size) {
            return new SmartBeautyRequest[size];
        }
    };
}
