package com.velritia.collage.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Common part of a group of resource items (a filter group, a pattern group): id, title, icon,
 * folder, source, VIP flag and its items.
 */
public class GroupBaseInfo<T extends BaseResInfo> implements Parcelable {

    public int groupId;
    public String groupName;
    public String groupIcon;
    public String icon;
    public String folderName;
    public ResType resType = ResType.ASSET;
    public boolean isVip;
    public int groupType;
    public String zipUrl;
    public boolean isDownloading;
    public ArrayList<T> items = new ArrayList<>();

    public GroupBaseInfo() {
    }

    protected GroupBaseInfo(Parcel in) {
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.groupIcon = in.readString();
        this.icon = in.readString();
        this.folderName = in.readString();
        int tmpResType = in.readInt();
        this.resType = tmpResType == -1 ? null : ResType.values()[tmpResType];
        this.isVip = in.readByte() != 0;
        this.groupType = in.readInt();
    }

    public boolean isVip() {
        return isVip;
    }

    public ResType getResType() {
        return resType;
    }

    /** The group icon; subclasses load it from their own source. */
    public Bitmap getIconBitmap() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Items are not parcelled: a receiver finds them again through the group id. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupIcon);
        dest.writeString(this.icon);
        dest.writeString(this.folderName);
        dest.writeInt(this.resType == null ? -1 : this.resType.ordinal());
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.groupType);
    }
}
