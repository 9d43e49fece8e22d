/*
 * Holds a request with a result format and two image ids, and moves it through an Android Parcel.
 * BaseReq's fields come first in the parcel, then format, first_image_id and second_image_id.
 * writeToParcel, readFromParcel and the Parcel constructor must all keep that sequence, or values
 * land in the wrong fields.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ToonCoupleRequest extends BaseReq implements Parcelable {

    /**
     * 生成结果类型
     */
    private String format;

    /**
     * 第一张图片id
     */
    private String first_image_id;

    /**
     * 第二张图片id
     */
    private String second_image_id;


    public ToonCoupleRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirst_image_id() {
        return first_image_id;
    }

    public String getFormat() {
        return format;
    }

    public String getSecond_image_id() {
        return second_image_id;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // BaseReq's data sits at the front of the parcel, so it must be consumed before this
        // class's three strings are read.
        super.readFromParcel(source);
        format = source.readString();
        first_image_id = source.readString();
        second_image_id = source.readString();
    }

    public void setFirst_image_id(String first_image_id) {
        this.first_image_id = first_image_id;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setSecond_image_id(String second_image_id) {
        this.second_image_id = second_image_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.format);
        dest.writeString(this.first_image_id);
        dest.writeString(this.second_image_id);
    }

    /**
     * The platform uses this to rebuild instances. createFromParcel delegates to the protected
     * constructor, which reads the same sequence as readFromParcel.
     */
    public static final Creator<ToonCoupleRequest> CREATOR = new Creator<ToonCoupleRequest>() {
        @Override
        public ToonCoupleRequest createFromParcel(Parcel source) {
            return new ToonCoupleRequest(source);
        }

        @Override
        public ToonCoupleRequest[] newArray(int size) {
            return new ToonCoupleRequest[size];
        }
    };

    protected ToonCoupleRequest(Parcel in) {
        super(in);
        format = in.readString();
        first_image_id = in.readString();
        second_image_id = in.readString();
    }
}
