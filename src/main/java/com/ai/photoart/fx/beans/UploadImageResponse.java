/*
 * Holds an upload result made of three strings, an image id, a gender and a skin tone. It moves
 * them across Parcels in the order image_id, gender, skin_tone, which writeToParcel,
 * readFromParcel and the protected constructor all use. Only image_id has a setter, so within this
 * class gender and skin_tone are filled only by the Parcel readers.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageResponse implements Parcelable
{
    private String image_id;
    private String gender;
    private String skin_tone;

    public UploadImageResponse()
    {
    }

    public String getImage_id() {
        return image_id;
    }

    public String getGender() {
        return gender;
    }

    public String getSkin_tone() {
        return skin_tone;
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
        dest.writeString(this.gender);
        dest.writeString(this.skin_tone);
    }

    /**
     * Replaces all three fields by position. Because all three are strings, any change to the
     * write order would swap gender and skin_tone without any error.
     */
    public void readFromParcel(Parcel source) {
        this.image_id = source.readString();
        this.gender = source.readString();
        this.skin_tone = source.readString();
    }

    protected UploadImageResponse(Parcel in) {
        this.image_id = in.readString();
        this.gender = in.readString();
        this.skin_tone = in.readString();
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
