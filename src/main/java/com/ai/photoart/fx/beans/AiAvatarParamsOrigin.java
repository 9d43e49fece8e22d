/*
 * Holds the inputs chosen for one avatar generation: a local photo path, a style, a gender and a
 * skin tone. It carries them between Android components as a Parcelable. The Parcel constructor,
 * readFromParcel and writeToParcel all use the same field order: path, style, gender, tone. Any
 * new field must go into all three at the same position. The style is nested as its own
 * Parcelable.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AiAvatarParamsOrigin implements Parcelable {
    private String photoPath; // 原始底图本地地址
    private AiAvatarStyle style;
    private String gender; // 性别
    private String skinTone; // 肤色

    public AiAvatarParamsOrigin() {
    }

    protected AiAvatarParamsOrigin(Parcel in) {
        photoPath = in.readString();
        // The style was written with writeParcelable, so it is rebuilt through AiAvatarStyle's
        // class loader and CREATOR. A null style comes back as null.
        style = in.readParcelable(AiAvatarStyle.class.getClassLoader());
        gender = in.readString();
        skinTone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGender() {
        return gender;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getSkinTone() {
        return skinTone;
    }

    public AiAvatarStyle getStyle() {
        return style;
    }

    /**
     * Refills this instance in place from a parcel positioned at the start of its data, using the
     * Parcel constructor's order. A different order would shift every later read.
     */
    public void readFromParcel(Parcel source) {
        photoPath = source.readString();
        style = source.readParcelable(AiAvatarStyle.class.getClassLoader());
        gender = source.readString();
        skinTone = source.readString();
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSkinTone(String skinTone) {
        this.skinTone = skinTone;
    }

    public void setStyle(AiAvatarStyle style) {
        this.style = style;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoPath);
        dest.writeParcelable(this.style, flags);
        dest.writeString(this.gender);
        dest.writeString(this.skinTone);
    }

    /**
     * The framework uses this to rebuild instances; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<AiAvatarParamsOrigin> CREATOR = new Creator<AiAvatarParamsOrigin>() {
        @Override
        public AiAvatarParamsOrigin createFromParcel(Parcel source) {
            return new AiAvatarParamsOrigin(source);
        }

        @Override
        public AiAvatarParamsOrigin[] newArray(int size) {
            return new AiAvatarParamsOrigin[size];
        }
    };
}
