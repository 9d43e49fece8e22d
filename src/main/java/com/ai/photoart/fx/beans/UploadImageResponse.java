package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageResponse implements Parcelable
{
    private String image_id;

    public UploadImageResponse()
    {
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image_id);
    }

    public void readFromParcel(Parcel source) {
        this.image_id = source.readString();
    }

    protected UploadImageResponse(Parcel in) {
        this.image_id = in.readString();
    }

    public static final Parcelable.Creator<UploadImageResponse> CREATOR = new Parcelable.Creator<UploadImageResponse>() {
        @Override
        public UploadImageResponse createFromParcel(Parcel source) {
            return new UploadImageResponse(source);
        }

        @Override
        public UploadImageResponse[] newArray(int size) {
            return new UploadImageResponse[size];
        }
    };
}
