/*
 * Carries the inputs of a watermark-removal request: a business type, a style id and an image
 * string. It is a mutable bean that can also travel between Android components as a Parcel.
 * writeToParcel, readFromParcel and the Parcel constructor all use the same order, business_type
 * then style_id then image. CREATOR rebuilds instances through that constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoveWatermarkRequest extends BaseReq implements Parcelable {
    private String business_type;
    private String image;
    private String style_id;


    public RemoveWatermarkRequest() {
    }

    public String getBusiness_type() {
        return business_type;
    }

    public String getImage() {
        return image;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order. readFromParcel and the Parcel
        // constructor must read in exactly this sequence, because the three values are all strings
        // and a mismatch would put them in the wrong fields without any error.
        dest.writeString(this.business_type);
        dest.writeString(this.style_id);
        dest.writeString(this.image);
    }

    @Override
    public void readFromParcel(Parcel source) {
        this.business_type = source.readString();
        this.style_id = source.readString();
        this.image = source.readString();
    }

    protected RemoveWatermarkRequest(Parcel in) {
        this.business_type = in.readString();
        this.style_id = in.readString();
        this.image = in.readString();
    }

    public static final Parcelable.Creator<RemoveWatermarkRequest> CREATOR = new Parcelable.Creator<RemoveWatermarkRequest>() {
        @Override
        public RemoveWatermarkRequest createFromParcel(Parcel source) {
            return new RemoveWatermarkRequest(source);
        }

        @Override
        public RemoveWatermarkRequest[] newArray(int size) {
            return new RemoveWatermarkRequest[size];
        }
    };
}
