/*
 * Request body holding one image string on top of BaseReq. It is Parcelable, and its parcel form
 * carries only that image string.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoToolRequest extends BaseReq implements Parcelable {

    private String image;

    public PhotoToolRequest() {
    }

    public String getImage() {
        return image;
    }

    /**
     * Replaces image with the next string in the parcel, matching writeToParcel, which writes
     * nothing else.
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

    public static final Creator<PhotoToolRequest> CREATOR = new Creator<PhotoToolRequest>() {
        @Override
        public PhotoToolRequest createFromParcel(Parcel in) {
            return new PhotoToolRequest(in);
        }

        @Override
        public PhotoToolRequest[] newArray(int size) {
            return new PhotoToolRequest[size];
        }
    };

    /**
     * Used by CREATOR. It reads just the one string, so a null written by writeString comes back
     * as null.
     */
    protected PhotoToolRequest(Parcel in) {
        image = in.readString();
    }
}
