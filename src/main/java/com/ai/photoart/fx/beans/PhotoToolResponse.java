/*
 * Holds a single image string and parcels it as that one string. The no-argument constructor
 * leaves image null until setImage or a parcel read fills it.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoToolResponse implements Parcelable {

    private String image;

    public PhotoToolResponse() {
    }

    public String getImage() {
        return image;
    }

    /**
     * Replaces image with the next string in the parcel. A null written by writeString reads back
     * as null.
     */
    public void readFromParcel(Parcel in) {
        image = in.readString();
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image);
    }

    public static final Creator<PhotoToolResponse> CREATOR = new Creator<PhotoToolResponse>() {
        @Override
        public PhotoToolResponse createFromParcel(Parcel in) {
            return new PhotoToolResponse(in);
        }

        @Override
        public PhotoToolResponse[] newArray(int size) {
            return new PhotoToolResponse[size];
        }
    };

    /**
     * Used by CREATOR. It reads the same single string that writeToParcel writes.
     */
    protected PhotoToolResponse(Parcel in) {
        image = in.readString();
    }
}
