/*
 * Carries a generation reply made of an image value and an extra data string. Both are parcelled
 * as plain strings, image first, by the Parcel constructor, readFromParcel and writeToParcel.
 * Either value may be null, since Parcel keeps a null string as null.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AiAvatarResponse implements Parcelable {
    private String image; // 图片id
    private String extra_data; // 请求必要参数数据

    public AiAvatarResponse() {

    }

    protected AiAvatarResponse(Parcel in) {
        image = in.readString();
        extra_data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public String getImage() {
        return image;
    }

    /**
     * Refills an existing instance. The read order must match writeToParcel, with image before
     * extra data.
     */
    public void readFromParcel(Parcel source) {
        image = source.readString();
        extra_data = source.readString();
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.extra_data);
    }

    public static final Creator<AiAvatarResponse> CREATOR = new Creator<AiAvatarResponse>() {
        @Override
        public AiAvatarResponse createFromParcel(Parcel source) {
            return new AiAvatarResponse(source);
        }

        @Override
        public AiAvatarResponse[] newArray(int size) {
            return new AiAvatarResponse[size];
        }
    };
}
