/*
 * Holds four integer beauty levels (whitening, smoothing, face lifting and eye enlarging) as a
 * ToolConfig subtype, and Gson maps them from snake_case JSON keys through the SerializedName
 * annotations. The same four values are parceled as ints in a fixed order: whitening, smoothing,
 * faceLifting, eyeEnlarging. writeToParcel, readFromParcel and the Parcel constructor all share
 * that order, and CREATOR builds instances through the constructor. No range is enforced on any
 * level, and a level never set by JSON or a setter stays 0.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SmartBeautyConfig extends ToolConfig{
    @SerializedName("whitening")
    private int whitening;
    @SerializedName("smoothing")
    private int smoothing;
    /**
     * The field name is camelCase while the JSON key is face_lifting. The annotation is what makes
     * Gson match them, so the field can be renamed but the annotation string must not change.
     */
    @SerializedName("face_lifting")
    private int faceLifting;
    @SerializedName("eye_enlarging")
    private int eyeEnlarging;


    public SmartBeautyConfig() {
    }

    public int getEyeEnlarging() {
        return eyeEnlarging;
    }

    public int getFaceLifting() {
        return faceLifting;
    }

    public int getSmoothing() {
        return smoothing;
    }

    public int getWhitening() {
        return whitening;
    }

    public void setEyeEnlarging(int eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
    }

    public void setFaceLifting(int faceLifting) {
        this.faceLifting = faceLifting;
    }

    public void setSmoothing(int smoothing) {
        this.smoothing = smoothing;
    }

    public void setWhitening(int whitening) {
        this.whitening = whitening;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.whitening);
        dest.writeInt(this.smoothing);
        dest.writeInt(this.faceLifting);
        dest.writeInt(this.eyeEnlarging);
    }

    /**
     * Overwrites all four levels of an existing instance, reading ints by position in the same
     * order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        this.whitening = source.readInt();
        this.smoothing = source.readInt();
        this.faceLifting = source.readInt();
        this.eyeEnlarging = source.readInt();
    }

    /**
     * Reads exactly the four ints that writeToParcel wrote, in the same order; any other order
     * would swap levels silently because all four share the int type.
     */
    protected SmartBeautyConfig(Parcel in) {
        this.whitening = in.readInt();
        this.smoothing = in.readInt();
        this.faceLifting = in.readInt();
        this.eyeEnlarging = in.readInt();
    }

    public static final Parcelable.Creator<SmartBeautyConfig> CREATOR = new Parcelable.Creator<SmartBeautyConfig>() {
        @Override
        public SmartBeautyConfig createFromParcel(Parcel source) {
            return new SmartBeautyConfig(source);
        }

        @Override
        public SmartBeautyConfig[] newArray(int size) {
            return new SmartBeautyConfig[size];
        }
    };
}
