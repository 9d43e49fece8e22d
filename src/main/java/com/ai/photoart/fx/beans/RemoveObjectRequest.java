/*
 * Request body carrying an image string and a mask string on top of BaseReq, as a Parcelable. Both
 * strings are parceled image first, then mask. The Parcel constructor and readFromParcel read them
 * back in that order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoveObjectRequest extends BaseReq implements Parcelable {

    private String image;

    /**
     * Independent of image: nothing here checks that both are set or that they belong together.
     */
    private String mask;

    public RemoveObjectRequest() {
    }

    public String getImage() {
        return image;
    }

    public String getMask() {
        return mask;
    }

    public void readFromParcel(Parcel in) {
        image = in.readString();
        mask = in.readString();
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image);
        parcel.writeString(mask);
    }

    public static final Creator<RemoveObjectRequest> CREATOR = new Creator<RemoveObjectRequest>() {
        @Override
        public RemoveObjectRequest createFromParcel(Parcel in) {
            return new RemoveObjectRequest(in);
        }

        @Override
        public RemoveObjectRequest[] newArray(int size) {
            return new RemoveObjectRequest[size];
        }
    };

    /**
     * Used by CREATOR. Swapping the two reads would put the mask string into image and the image
     * string into mask, with no error, since both are plain strings.
     */
    protected RemoveObjectRequest(Parcel in) {
        image = in.readString();
        mask = in.readString();
    }
}
