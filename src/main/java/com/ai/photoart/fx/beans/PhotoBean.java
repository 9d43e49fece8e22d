/*
 * Describes one chosen photo: its path, a pos number, a gender string, and an imageId that is set
 * after construction. The public constructor takes path, pos and gender but not imageId. Parcels
 * use the order photoPath, imageId, pos, gender. That order differs from the field declaration
 * order, so both sides must follow writeToParcel, not the field list.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {
    private String gender;
    private String photoPath;
    private String imageId;
    private int pos;

    /**
     * imageId is left null here and only gets a value through setImageId or a Parcel.
     */
    public PhotoBean(String photoPath, int pos, String gender) {
        this.photoPath = photoPath;
        this.pos = pos;
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGender() {
        return gender;
    }

    public String getImageId() {
        return imageId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getPos() {
        return pos;
    }

    /**
     * Matches writeToParcel's order, with imageId second and gender last, not the order the fields
     * are declared in.
     */
    public void readFromParcel(Parcel source) {
        this.photoPath = source.readString();
        this.imageId = source.readString();
        this.pos = source.readInt();
        this.gender = source.readString();
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order photoPath, imageId, pos, gender, which readFromParcel and the Parcel
        // constructor both reproduce.
        dest.writeString(this.photoPath);
        dest.writeString(this.imageId);
        dest.writeInt(this.pos);
        dest.writeString(this.gender);
    }

    protected PhotoBean(Parcel in) {
        this.photoPath = in.readString();
        this.imageId = in.readString();
        this.pos = in.readInt();
        this.gender = in.readString();
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
