/*
 * Holds one style record parsed from JSON through Gson's SerializedName keys and carries it
 * between Android components as a Parcelable. A record may own a list of PhotoStyle children and a
 * list of FaceBean entries, and both are parceled as typed lists through their own CREATORs, so
 * flattening an OriginStyle also flattens every child. writeToParcel, readFromParcel and the
 * Parcel constructor all handle the base class fields first and then the same twenty fields in the
 * same order. The CREATOR sends each incoming parcel to the Parcel constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No field is checked or defaulted beyond Java's own defaults, so a JSON key that is absent leaves
 * an int at 0 and a string or list at null.
 */
public class OriginStyle extends BaseConfig {

    @SerializedName("style_id")
    private String styleId;
    @SerializedName("combo_id")
    private String comboId;
    @SerializedName("style_name")
    private String styleName;
    @SerializedName("multi_face_list")
    private List<FaceBean> multiFaceList;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("group_name")
    private String groupName;
    /**
     * Each child is written through PhotoStyle's own parcel methods, so any change to PhotoStyle's
     * parcel layout also changes what this class writes and reads.
     */
    @SerializedName("child_list")
    private List<PhotoStyle> childList;
    @SerializedName("business_type")
    private String businessType;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("body_category")
    private int bodyCategory;
    @SerializedName("origin_pic")
    private String originPic;
    @SerializedName("preview_pic")
    private String previewPic;
    @SerializedName("preview_list_pic")
    private String previewListPic;
    @SerializedName("preview_video")
    private String previewVideo;
    @SerializedName("preview_video_cover")
    private String previewVideoCover;
    @SerializedName("preview_anime_zip")
    private String previewAnimeZip;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("sort_number")
    private int sortNumber;
    /**
     * The "extra_config" value is kept here as a raw string that this class never interprets,
     * while PhotoStyle declares the same key as a structured ExtraConfig.
     */
    @SerializedName("extra_config")
    private String extraConfig;

    /**
     * Leaves every field at its Java default until it is set, parsed or read from a parcel.
     */
    public OriginStyle() {
    }

    /**
     * Returns 0, which reports no special contents for the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBodyCategory() {
        return bodyCategory;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<PhotoStyle> getChildList() {
        return childList;
    }

    public String getComboId() {
        return comboId;
    }

    public String getExtraConfig() {
        return extraConfig;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getHeight() {
        return height;
    }

    public List<FaceBean> getMultiFaceList() {
        return multiFaceList;
    }

    public String getOriginPic() {
        return originPic;
    }

    public String getPreviewAnimeZip() {
        return previewAnimeZip;
    }

    public String getPreviewListPic() {
        return previewListPic;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public String getPreviewVideoCover() {
        return previewVideoCover;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Refills an existing instance. The base fields are read first through super, then each field
     * in exactly the order writeToParcel writes it. For example, reading categoryId before
     * businessType would take a string slot as an int and shift every later field.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.styleId = source.readString();
        this.comboId = source.readString();
        this.styleName = source.readString();
        // createTypedArrayList returns null when the writer recorded a null list, so a null
        // multiFaceList comes back null, not empty.
        this.multiFaceList = source.createTypedArrayList(FaceBean.CREATOR);
        this.groupId = source.readString();
        this.groupName = source.readString();
        this.childList = source.createTypedArrayList(PhotoStyle.CREATOR);
        this.businessType = source.readString();
        // categoryId and bodyCategory follow businessType as ints. Any new field must go in at the
        // same position in all three parcel methods.
        this.categoryId = source.readInt();
        this.bodyCategory = source.readInt();
        this.originPic = source.readString();
        this.previewPic = source.readString();
        this.previewListPic = source.readString();
        this.previewVideo = source.readString();
        this.previewVideoCover = source.readString();
        this.previewAnimeZip = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
        this.sortNumber = source.readInt();
        this.extraConfig = source.readString();
    }

    public void setBodyCategory(int bodyCategory) {
        this.bodyCategory = bodyCategory;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChildList(List<PhotoStyle> childList) {
        this.childList = childList;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setExtraConfig(String extraConfig) {
        this.extraConfig = extraConfig;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMultiFaceList(List<FaceBean> multiFaceList) {
        this.multiFaceList = multiFaceList;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    public void setPreviewAnimeZip(String previewAnimeZip) {
        this.previewAnimeZip = previewAnimeZip;
    }

    public void setPreviewListPic(String previewListPic) {
        this.previewListPic = previewListPic;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setPreviewVideoCover(String previewVideoCover) {
        this.previewVideoCover = previewVideoCover;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Writes the base class fields through super, then this class's fields. The two readers,
     * readFromParcel and the Parcel constructor, depend on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.styleId);
        dest.writeString(this.comboId);
        dest.writeString(this.styleName);
        // writeTypedList writes a length of -1 for a null list, and otherwise the count followed
        // by each element, which is the form createTypedArrayList expects on the read side.
        dest.writeTypedList(this.multiFaceList);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeTypedList(this.childList);
        dest.writeString(this.businessType);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.bodyCategory);
        dest.writeString(this.originPic);
        dest.writeString(this.previewPic);
        dest.writeString(this.previewListPic);
        dest.writeString(this.previewVideo);
        dest.writeString(this.previewVideoCover);
        dest.writeString(this.previewAnimeZip);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.sortNumber);
        dest.writeString(this.extraConfig);
    }

    /**
     * Used by CREATOR. It repeats readFromParcel's sequence step for step, so the two must always
     * be edited together.
     */
    protected OriginStyle(Parcel in) {
        super(in);
        this.styleId = in.readString();
        this.comboId = in.readString();
        this.styleName = in.readString();
        this.multiFaceList = in.createTypedArrayList(FaceBean.CREATOR);
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.childList = in.createTypedArrayList(PhotoStyle.CREATOR);
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.bodyCategory = in.readInt();
        this.originPic = in.readString();
        this.previewPic = in.readString();
        this.previewListPic = in.readString();
        this.previewVideo = in.readString();
        this.previewVideoCover = in.readString();
        this.previewAnimeZip = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.sortNumber = in.readInt();
        this.extraConfig = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances from a parcel. newArray only allocates
     * an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<OriginStyle> CREATOR = new Parcelable.Creator<OriginStyle>() {
        @Override
        public OriginStyle createFromParcel(Parcel source) {
            return new OriginStyle(source);
        }

        @Override
        public OriginStyle[] newArray(int size) {
            return new OriginStyle[size];
        }
    };
}
