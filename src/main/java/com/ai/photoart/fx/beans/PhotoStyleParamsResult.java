/*
 * Carries what comes back after a style is applied to a photo: the PhotoStyle used, the generated
 * image path, and an optional AI-repaired path. It also holds the chosen gender and skin tone,
 * plus flags for whether repair is on and whether the watermark is removed. getCurrentPhotoPath
 * uses the repair flag to choose which image path callers show. It travels between components as a
 * Parcelable, with the booleans stored as single bytes.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoStyleParamsResult implements Parcelable {

    public static final Creator<PhotoStyleParamsResult> CREATOR
            = new Creator<PhotoStyleParamsResult>() {
        @Override
        public PhotoStyleParamsResult createFromParcel(Parcel source) {
            return new PhotoStyleParamsResult(source);
        }

        @Override
        public PhotoStyleParamsResult[] newArray(int size) {
            return new PhotoStyleParamsResult[size];
        }
    };
    //风格信息
    private PhotoStyle photoStyle;

    //生成后返回的图片结果
    private String photoPath;
    //Ai修复照片结果
    private String aiRepairPhotoPath;

    private boolean isAiRepairOn;
    private boolean isRemovedWatermark;
    private String gender;
    private String skinTone;


    /**
     * Sets the style, result path and selections; the repaired path stays null and both flags stay
     * false until set.
     */
    public PhotoStyleParamsResult(PhotoStyle photoStyle, String photoPath, String gender, String skinTone) {
        this.photoStyle = photoStyle;
        this.photoPath = photoPath;
        this.gender = gender;
        this.skinTone = skinTone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSkinTone() {
        return skinTone;
    }

    public void setSkinTone(String skinTone) {
        this.skinTone = skinTone;
    }

    public PhotoStyleParamsResult() {
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    public void setPhotoStyle(PhotoStyle photoStyle) {
        this.photoStyle = photoStyle;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getAiRepairPhotoPath() {
        return aiRepairPhotoPath;
    }

    public void setAiRepairPhotoPath(String aiRepairPhotoPath) {
        this.aiRepairPhotoPath = aiRepairPhotoPath;
    }

    /**
     * Returns aiRepairPhotoPath while repair is on, otherwise photoPath. If repair is switched on
     * before a repaired path is set, the result is null.
     */
    public String getCurrentPhotoPath() {
        return isAiRepairOn ? aiRepairPhotoPath : photoPath;
    }

    public boolean isAiRepairOn() {
        return isAiRepairOn;
    }

    public void setAiRepairOn(boolean aiRepairOn) {
        isAiRepairOn = aiRepairOn;
    }

    public boolean isRemovedWatermark() {
        return isRemovedWatermark;
    }

    public void setRemovedWatermark(boolean removedWatermark) {
        isRemovedWatermark = removedWatermark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Not part of the Parcelable interface; it refills an existing object and must read the fields
     * in the exact order writeToParcel writes them.
     */
    public void readFromParcel(Parcel source) {
        this.photoStyle = source.readParcelable(PhotoStyle.class.getClassLoader());
        this.photoPath = source.readString();
        this.aiRepairPhotoPath = source.readString();
        this.isAiRepairOn = source.readByte() != 0;
        this.isRemovedWatermark = source.readByte() != 0;
        this.gender = source.readString();
        this.skinTone = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the style with its class name, which the readers resolve through PhotoStyle's
        // class loader.
        dest.writeParcelable(this.photoStyle, flags);
        dest.writeString(this.photoPath);
        dest.writeString(this.aiRepairPhotoPath);
        // Stores booleans as byte 1 or 0; the readers treat any non-zero byte as true.
        dest.writeByte(this.isAiRepairOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRemovedWatermark ? (byte) 1 : (byte) 0);
        dest.writeString(this.gender);
        dest.writeString(this.skinTone);
    }

    /**
     * Runs the same sequence as readFromParcel; CREATOR uses it to build new instances.
     */
    protected PhotoStyleParamsResult(Parcel in) {
        this.photoStyle = in.readParcelable(PhotoStyle.class.getClassLoader());
        this.photoPath = in.readString();
        this.aiRepairPhotoPath = in.readString();
        this.isAiRepairOn = in.readByte() != 0;
        this.isRemovedWatermark = in.readByte() != 0;
        this.gender = in.readString();
        this.skinTone = in.readString();
    }
}
