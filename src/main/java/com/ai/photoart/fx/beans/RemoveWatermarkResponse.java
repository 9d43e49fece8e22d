/*
 * Holds the result of a watermark-removal call, an image string and a video URL string, and
 * parcels them so the result can be passed between Android components. writeToParcel writes image
 * and then video_url, and readFromParcel and the Parcel constructor read them back in that same
 * order. CREATOR builds new instances through the constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoveWatermarkResponse implements Parcelable {
    private String image;
    private String video_url;

    public RemoveWatermarkResponse() {
    }

    public String getImage() {
        return image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.video_url);
    }

    /**
     * Overwrites both fields of this instance. The parcel must have been written by writeToParcel,
     * since values are read purely by position.
     */
    public void readFromParcel(Parcel source) {
        this.image = source.readString();
        this.video_url = source.readString();
    }

    protected RemoveWatermarkResponse(Parcel in) {
        this.image = in.readString();
        this.video_url = in.readString();
    }

    public static final Parcelable.Creator<RemoveWatermarkResponse> CREATOR = new Parcelable.Creator<RemoveWatermarkResponse>() {
        @Override
        public RemoveWatermarkResponse createFromParcel(Parcel source) {
            return new RemoveWatermarkResponse(source);
        }

        @Override
        public RemoveWatermarkResponse[] newArray(int size) {
            return new RemoveWatermarkResponse[size];
        }
    };
}
