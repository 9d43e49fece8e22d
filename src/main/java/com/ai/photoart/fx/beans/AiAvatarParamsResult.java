/*
 * Pairs the original generation inputs with a result image path and an extra data string, so all
 * three travel together in one Parcelable. Writing nests the origin first and then the two
 * strings. The Parcel constructor and readFromParcel read them back in that same order, and the
 * two sides must stay aligned. The only public constructor takes all three values, so a result is
 * always built from an existing origin.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AiAvatarParamsResult implements Parcelable {
    private AiAvatarParamsOrigin aiAvatarParamsOrigin;
    private String photoPath; // 生成结果底图
    private String extraData; // 附加数据


    protected AiAvatarParamsResult(Parcel in) {
        // The origin is read first with its own class loader because it was written first with
        // writeParcelable. Reading the strings before it would misalign the stream.
        aiAvatarParamsOrigin = in.readParcelable(AiAvatarParamsOrigin.class.getClassLoader());
        photoPath = in.readString();
        extraData = in.readString();
    }

    public AiAvatarParamsResult(AiAvatarParamsOrigin aiAvatarParamsOrigin, String photoPath, String extraData) {
        this.aiAvatarParamsOrigin = aiAvatarParamsOrigin;
        this.photoPath = photoPath;
        this.extraData = extraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AiAvatarParamsOrigin getAiAvatarParamsOrigin() {
        return aiAvatarParamsOrigin;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void readFromParcel(Parcel source) {
        aiAvatarParamsOrigin = source.readParcelable(AiAvatarParamsOrigin.class.getClassLoader());
        photoPath = source.readString();
        extraData = source.readString();
    }

    public void setAiAvatarParamsOrigin(AiAvatarParamsOrigin aiAvatarParamsOrigin) {
        this.aiAvatarParamsOrigin = aiAvatarParamsOrigin;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on to the nested origin, and through it to its style.
        dest.writeParcelable(this.aiAvatarParamsOrigin, flags);
        dest.writeString(this.photoPath);
        dest.writeString(this.extraData);
    }

    public static final Creator<AiAvatarParamsResult> CREATOR = new Creator<AiAvatarParamsResult>() {
        @Override
        public AiAvatarParamsResult createFromParcel(Parcel source) {
            return new AiAvatarParamsResult(source);
        }

        @Override
        public AiAvatarParamsResult[] newArray(int size) {
            return new AiAvatarParamsResult[size];
        }
    };
}
