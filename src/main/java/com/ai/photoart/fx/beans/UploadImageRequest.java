/*
 * Wraps a single image string for an upload request and makes it Parcelable. writeToParcel,
 * readFromParcel and the Parcel constructor each handle just that one string, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageRequest extends BaseReq implements Parcelable
{
    private String image;

    public UploadImageRequest()
    {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only image is written, so a copy rebuilt through CREATOR carries no other state from
        // this object.
        dest.writeString(this.image);
    }

    @Override
    public void readFromParcel(Parcel source) {
        this.image = source.readString();
    }

    protected UploadImageRequest(Parcel in) {
        this.image = in.readString();
    }

    public static final Parcelable.Creator<UploadImageRequest> CREATOR = new Parcelable.Creator<UploadImageRequest>() {
        @Override
        public UploadImageRequest createFromParcel(Parcel source) {
            return new UploadImageRequest(source);
        }

        @Override
        public UploadImageRequest[] newArray(int size) {
            return new UploadImageRequest[size];
        }
    };
}
