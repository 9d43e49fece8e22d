/*
 * Holder for basic image facts: size, width, height and a mime type string. It parcels them as a
 * long, two ints and a string in that order. readFromParcel and the Parcel constructor read them
 * back in the same order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBaseInfo implements Parcelable {
    /**
     * Kept as a long so values beyond int range fit; it is moved with writeLong and readLong, and
     * switching it to int on only one side would shift every later field.
     */
    private long size;
    private int width;
    private int height;
    private String mimeType;

    public ImageBaseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public void readFromParcel(Parcel source) {
        this.size = source.readLong();
        this.width = source.readInt();
        this.height = source.readInt();
        this.mimeType = source.readString();
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order size, width, height, mimeType is the contract shared with readFromParcel and
        // the Parcel constructor.
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
    }

    /**
     * Used by CREATOR; it reads the same order as writeToParcel.
     */
    protected ImageBaseInfo(Parcel in) {
        this.size = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mimeType = in.readString();
    }

    public static final Creator<ImageBaseInfo> CREATOR = new Creator<ImageBaseInfo>() {
        @Override
        public ImageBaseInfo createFromParcel(Parcel source) {
            return new ImageBaseInfo(source);
        }

        @Override
        public ImageBaseInfo[] newArray(int size) {
            return new ImageBaseInfo[size];
        }
    };

}
