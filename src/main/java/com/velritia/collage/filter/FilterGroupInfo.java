/*
 * Holds one filter group: its FilterInfo items, title, description, order, colour and hot flag,
 * with the items exposed as children to an expandable list adapter. Icons load through the filter
 * resource loader or from app assets, according to resType. Parcelling writes the superclass state
 * first, then this class's fields in an order that the Parcel constructor reads back.
 */
package com.velritia.collage.filter;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.ExpandableDataBoundListAdapter;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.ResType;

import decoder.BitmapDecoder;

import java.util.ArrayList;

public class FilterGroupInfo extends GroupBaseInfo<FilterInfo> implements Parcelable, ExpandableDataBoundListAdapter.ExpandableGroup<FilterInfo>{

    public String groupTitle;//组名称
    public String groupDes;  //组描述
    public int orderIndex = -1;
    public String hexColor = "#000000";
    public boolean isHot;

    public FilterGroupInfo() {
        groupType = 3;
    }

    /**
     * Under two items this yields a new empty list. A leading origin item is dropped into a copy.
     * Otherwise the group's own list is returned, so changes to it alter the group.
     */
    public ArrayList<FilterInfo> getFiltersWithoutOR(){
        if(items == null || items.size() <= 1){
            return new ArrayList<>();
        }
        //第一个项是原图
        if(items.get(0).isOrigin()){
            return new ArrayList<>(items.subList(1, items.size()));
        }else{
            return items;
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        // No icon is produced when a network group has no folder, when icon is empty, or when icon
        // holds an http address. Network icons load from folderName/icon, and any load failure
        // also yields null.
        if((this.resType == ResType.NETWORK && TextUtils.isEmpty(folderName))
                || TextUtils.isEmpty(icon) || icon.contains("http")){
            return null;
        }
        Bitmap iconBitmap;
        try {
            if (this.resType == ResType.NETWORK){
                String netIconPath = folderName + "/" + icon;
                iconBitmap = (Bitmap) FilterManager.getInstance().getResourceLoader()
                        .load(netIconPath, new BitmapDecoder());
            }else{
                iconBitmap = BitmapUtils.getAssetBitmap(App.context(), icon);
            }
        }catch (Exception e){
            e.printStackTrace();
            iconBitmap = null;
        }
        return iconBitmap;
    }

    public boolean isGlitch(){
        return groupId == 109 || groupId == 110;
    }

    @Override
    public int getChildCount() {
        return items.size();
    }

    @Override
    public FilterInfo getChildAt(int childIndex) {
        // An index at or past the end yields null instead of throwing.
        if(items.size() <= childIndex){
            return null;
        }
        return items.get(childIndex);
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.groupTitle);
        dest.writeString(this.groupDes);
        dest.writeInt(this.orderIndex);
        dest.writeString(this.hexColor);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
    }

    protected FilterGroupInfo(Parcel in) {
        super(in);
        this.groupTitle = in.readString();
        this.groupDes = in.readString();
        this.orderIndex = in.readInt();
        this.hexColor = in.readString();
        this.isHot = in.readByte() != 0;
    }

    public static final Creator<FilterGroupInfo> CREATOR = new Creator<FilterGroupInfo>() {
        @Override
        public FilterGroupInfo createFromParcel(Parcel source) {
            return new FilterGroupInfo(source);
        }

        @Override
        public FilterGroupInfo[] newArray(int size) {
            return new FilterGroupInfo[size];
        }
    };

    /**
     * Index 1 is the first real filter when the list starts with the original-image entry; the
     * group needs at least two items.
     */
    public FilterInfo getFirstInfo() {
        return items.get(1);
    }

    @Override
    public boolean isVip() {
        // A VIP-flagged group counts as locked only while the user has no VIP type.
        return isVip && !AppSettings.hasVipType(App.context());
    }
}
