/*
 * Bundles a business type string, a photo path and a ToolConfig into one Parcelable so they can
 * travel together between components. The ToolConfig is written with writeParcelable, which
 * records its concrete class name. A subclass such as RemoveObjectConfig therefore comes back as
 * that subclass when it is read. Every way of moving it into or out of a parcel uses the order
 * type, path, config.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoToolParamsOrigin implements Parcelable {

    private String businessType;

    private String photoPath;

    private ToolConfig toolConfig;

    public PhotoToolParamsOrigin(String businessType, String photoPath, ToolConfig toolConfig) {
        this.businessType = businessType;
        this.photoPath = photoPath;
        this.toolConfig = toolConfig;
    }

    protected PhotoToolParamsOrigin(Parcel in) {
        businessType = in.readString();
        photoPath = in.readString();
        // The ToolConfig class loader must be able to find the concrete subclass named in the
        // parcel. A null config is written and read back as null.
        toolConfig = in.readParcelable(ToolConfig.class.getClassLoader());
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public ToolConfig getToolConfig() {
        return toolConfig;
    }

    /**
     * Overwrites all three fields from the parcel in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        businessType = in.readString();
        photoPath = in.readString();
        toolConfig = in.readParcelable(ToolConfig.class.getClassLoader());
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setToolConfig(ToolConfig toolConfig) {
        this.toolConfig = toolConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(businessType);
        parcel.writeString(photoPath);
        parcel.writeParcelable(toolConfig, i);
    }

    public static final Creator<PhotoToolParamsOrigin> CREATOR = new Creator<PhotoToolParamsOrigin>() {
        @Override
        public PhotoToolParamsOrigin createFromParcel(Parcel in) {
            return new PhotoToolParamsOrigin(in);
        }

        @Override
        public PhotoToolParamsOrigin[] newArray(int size) {
            return new PhotoToolParamsOrigin[size];
        }
    };
}
