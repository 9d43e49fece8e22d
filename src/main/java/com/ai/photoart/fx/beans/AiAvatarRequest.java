/*
 * Request body for an avatar generation, giving an image id, skin tone, gender, style type and an
 * extra data string on top of BaseReq's fields. Parcelling is layered: the BaseReq part is always
 * written and read first through super, then the five strings follow. The Parcel constructor,
 * readFromParcel and writeToParcel share that fixed string order: image id, skin tone, gender,
 * style type, extra data.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AiAvatarRequest extends BaseReq implements Parcelable {
    private String image_id; // 图片id
    private String skin_tone; // 肤色
    private String gender; // 性别
    private String style_type; // 风格类型
    private String extra_data; // 请求必要参数数据

    public AiAvatarRequest() {

    }

    protected AiAvatarRequest(Parcel in) {
        // The base class consumes its own fields first, matching super.writeToParcel being called
        // first on the write side.
        super(in);
        image_id = in.readString();
        skin_tone = in.readString();
        gender = in.readString();
        style_type = in.readString();
        extra_data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public String getGender() {
        return gender;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getSkin_tone() {
        return skin_tone;
    }

    public String getStyle_type() {
        return style_type;
    }

    /**
     * This overrides the base method, so the super call is needed to consume the base fields
     * before these five strings are read.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        image_id = source.readString();
        skin_tone = source.readString();
        gender = source.readString();
        style_type = source.readString();
        extra_data = source.readString();
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setSkin_tone(String skin_tone) {
        this.skin_tone = skin_tone;
    }

    public void setStyle_type(String style_type) {
        this.style_type = style_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come before the request's own strings. Swapping these steps would
        // shift every read by the size of the base data.
        super.writeToParcel(dest, flags);
        dest.writeString(this.image_id);
        dest.writeString(this.skin_tone);
        dest.writeString(this.gender);
        dest.writeString(this.style_type);
        dest.writeString(this.extra_data);
    }

    public static final Creator<AiAvatarRequest> CREATOR = new Creator<AiAvatarRequest>() {
        @Override
        public AiAvatarRequest createFromParcel(Parcel source) {
            return new AiAvatarRequest(source);
        }

        @Override
        public AiAvatarRequest[] newArray(int size) {
            return new AiAvatarRequest[size];
        }
    };
}
