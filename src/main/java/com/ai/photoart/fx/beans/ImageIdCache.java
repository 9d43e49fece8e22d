/*
 * Pairs a local image path with an image id and an expiration time, and can be passed through a
 * Parcel. The class only keeps the three values and never compares expirationTime with the clock,
 * so checking for expiry is left to its callers.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageIdCache implements Parcelable {

    private String imagePath;

    private String imageId;

    private long expirationTime;

    public ImageIdCache(String imagePath, String imageId, long expirationTime) {
        this.imagePath = imagePath;
        this.imageId = imageId;
        this.expirationTime = expirationTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Reads path, id and then expiration time, in the order writeToParcel writes them; the two
     * methods must change together.
     */
    public void readFromParcel(Parcel in) {
        imagePath = in.readString();
        imageId = in.readString();
        expirationTime = in.readLong();
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imagePath);
        dest.writeString(this.imageId);
        dest.writeLong(this.expirationTime);
    }

    /**
     * Used by CREATOR, with the same read order as readFromParcel.
     */
    protected ImageIdCache(Parcel in) {
        this.imagePath = in.readString();
        this.imageId = in.readString();
        this.expirationTime = in.readLong();
    }

    /**
     * Parcel uses this field to rebuild single instances and arrays of them.
     */
    public static final Parcelable.Creator<ImageIdCache> CREATOR = new Parcelable.Creator<ImageIdCache>() {
        @Override
        public ImageIdCache createFromParcel(Parcel source) {
            return new ImageIdCache(source);
        }

        @Override
        public ImageIdCache[] newArray(int size) {
            return new ImageIdCache[size];
        }
    };
}
