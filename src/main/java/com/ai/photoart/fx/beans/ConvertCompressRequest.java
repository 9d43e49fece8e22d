/*
 * Request bean that adds a status string and a tag on top of BaseReq and makes them Parcelable.
 * Every Parcel path handles request_status and then tag in that order. CREATOR rebuilds instances
 * through the protected Parcel constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ConvertCompressRequest extends BaseReq implements Parcelable {
    private String request_status;
    private String tag;

    public ConvertCompressRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRequest_status() {
        return request_status;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them; a null string written earlier
     * reads back as null.
     */
    @Override
    public void readFromParcel(Parcel source) {
        this.request_status = source.readString();
        this.tag = source.readString();
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.request_status);
        dest.writeString(this.tag);
    }

    /**
     * Used only by CREATOR; it reads the same two strings in the same order as readFromParcel.
     */
    protected ConvertCompressRequest(Parcel in) {
        this.request_status = in.readString();
        this.tag = in.readString();
    }

    public static final Creator<ConvertCompressRequest> CREATOR = new Creator<ConvertCompressRequest>() {
        @Override
        public ConvertCompressRequest createFromParcel(Parcel source) {
            return new ConvertCompressRequest(source);
        }

        @Override
        public ConvertCompressRequest[] newArray(int size) {
            return new ConvertCompressRequest[size];
        }
    };
}
