/*
 * Carries the source photo Uri for an HD upscale job and parcels it. writeToParcel writes only
 * originPhotoUri. readFromParcel and the Parcel constructor used by CREATOR read it back with the
 * Uri class loader.
 */
package com.ai.photoart.fx.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class HdUpscaleConfig extends ToolConfig {
    private Uri originPhotoUri;

    public HdUpscaleConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Uri getOriginPhotoUri() {
        return originPhotoUri;
    }

    public void readFromParcel(Parcel source) {
        this.originPhotoUri = source.readParcelable(Uri.class.getClassLoader());
    }

    public void setOriginPhotoUri(Uri originPhotoUri) {
        this.originPhotoUri = originPhotoUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Uri is written as a null parcelable and reads back as null on the other side.
        dest.writeParcelable(this.originPhotoUri, flags);
    }

    protected HdUpscaleConfig(Parcel in) {
        this.originPhotoUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<HdUpscaleConfig> CREATOR = new Parcelable.Creator<HdUpscaleConfig>() {
        @Override
        public HdUpscaleConfig createFromParcel(Parcel source) {
            return new HdUpscaleConfig(source);
        }

        @Override
        public HdUpscaleConfig[] newArray(int size) {
            return new HdUpscaleConfig[size];
        }
    };


}
