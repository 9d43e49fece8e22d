/*
 * ToolConfig subclass that adds a mask path, so these settings can be parceled wherever a
 * ToolConfig is. Its CREATOR is what readParcelable finds when the parcel names this class. It
 * reads back the single mask string.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoveObjectConfig extends ToolConfig {

    private String maskPath;

    public RemoveObjectConfig() {
    }

    public String getMaskPath() {
        return maskPath;
    }

    public void readFromParcel(Parcel in) {
        maskPath = in.readString();
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(maskPath);
    }

    /**
     * Qualified as Parcelable.Creator here. readParcelable looks this field up by its fixed name
     * CREATOR on the concrete class recorded in the parcel.
     */
    public static final Parcelable.Creator<RemoveObjectConfig> CREATOR = new Parcelable.Creator<RemoveObjectConfig>() {
        @Override
        public RemoveObjectConfig createFromParcel(Parcel in) {
            return new RemoveObjectConfig(in);
        }

        @Override
        public RemoveObjectConfig[] newArray(int size) {
            return new RemoveObjectConfig[size];
        }
    };

    /**
     * Reads only maskPath, the one string writeToParcel writes.
     */
    protected RemoveObjectConfig(Parcel in) {
        maskPath = in.readString();
    }
}
