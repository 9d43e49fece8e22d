/*
 * Bundles a chosen photo style with its list of input photos into one Parcelable, so both can
 * travel together between Android components. Callers build it from a single path, which becomes a
 * one-item list, or from a ready list. writeToParcel, the Parcel constructor and readFromParcel
 * all use the same two-field order: style first, then the typed list.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotoStyleParamsOrigin implements Parcelable {

    private PhotoStyle photoStyle;

    /**
     * Stored by reference: the list constructor and the setter keep the caller's list object
     * itself, so later changes made through either reference are seen by both.
     */
    private List<PhotoBean> photoBeanList;

    /**
     * Single-photo form. Wraps path in a one-item list at index 0, tagged with the style's gender
     * string. photoStyle must not be null, because getGender is called on it.
     */
    public PhotoStyleParamsOrigin(PhotoStyle photoStyle, String path) {
        this.photoStyle = photoStyle;
        this.photoBeanList = new ArrayList<>();
        photoBeanList.add(new PhotoBean(path, 0, photoStyle.getGender()));
    }

    public PhotoStyleParamsOrigin(PhotoStyle photoStyle, List<PhotoBean> photoBeanList) {
        this.photoStyle = photoStyle;
        this.photoBeanList = photoBeanList;
    }

    protected PhotoStyleParamsOrigin(Parcel in) {
        // Reads must mirror writeToParcel, style first and then the list. Swapping them would
        // misread the parcel's bytes.
        photoStyle = in.readParcelable(PhotoStyle.class.getClassLoader());
        photoBeanList = in.createTypedArrayList(PhotoBean.CREATOR);
    }

    public List<PhotoBean> getPhotoBeanList() {
        return photoBeanList;
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    /**
     * Refills this existing object from a parcel in the same order as the Parcel constructor,
     * replacing both fields.
     */
    public void readFromParcel(Parcel in) {
        photoStyle = in.readParcelable(PhotoStyle.class.getClassLoader());
        photoBeanList = in.createTypedArrayList(PhotoBean.CREATOR);
    }

    public void setPhotoBeanList(List<PhotoBean> photoBeanList) {
        this.photoBeanList = photoBeanList;
    }

    public void setPhotoStyle(PhotoStyle photoStyle) {
        this.photoStyle = photoStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(photoStyle, i);
        // writeTypedList writes a length and then each item through its own writeToParcel. A null
        // list is written as a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(photoBeanList);
    }

    public static final Creator<PhotoStyleParamsOrigin> CREATOR = new Creator<PhotoStyleParamsOrigin>() {
        @Override
        public PhotoStyleParamsOrigin createFromParcel(Parcel in) {
            return new PhotoStyleParamsOrigin(in);
        }

        @Override
        public PhotoStyleParamsOrigin[] newArray(int size) {
            return new PhotoStyleParamsOrigin[size];
        }
    };
}
