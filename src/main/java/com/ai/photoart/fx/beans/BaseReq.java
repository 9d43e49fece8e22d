/*
 * Abstract base for request beans. It sets platform and pkgName from StringDecoder.decode at
 * construction and parcels them as platform then pkgName; subclasses write these before their own
 * fields.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringDecoder;

public abstract class BaseReq implements Parcelable {

    public BaseReq() {
        pkgName = StringDecoder.decode("", "");
        platform = StringDecoder.decode("", "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPlatform() {
        return platform;
    }

    public void readFromParcel(Parcel source) {
        platform = source.readString();
        pkgName = source.readString();
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(pkgName);
    }

    private String platform;
    private String pkgName;

    /**
     * Reads platform, then pkgName, matching writeToParcel. Subclass Parcel constructors call this
     * first, so their own fields follow in the stream.
     */
    protected BaseReq(Parcel in) {
        this.platform = in.readString();
        this.pkgName = in.readString();
    }
}
