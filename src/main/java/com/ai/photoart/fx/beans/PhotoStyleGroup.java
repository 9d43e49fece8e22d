/*
 * Describes one style group: its ids, category, preview media and size, and the child styles it
 * contains. Gson maps it from JSON keys, and it moves between components as a Parcelable. The
 * constructor hands the shared display attributes to DisplayableStyle and keeps the rest. Several
 * getters override that superclass, so a group can be shown where a displayable style is expected.
 * Equality combines categoryId, groupId and businessType. The parcel holds the superclass part
 * first, then these fields in the order shared by the three parcel methods, ending with the typed
 * list of children.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

//风格分组
public class PhotoStyleGroup extends DisplayableStyle {

    /**
     * Creates groups through the protected Parcel constructor; newArray returns an array of null
     * slots.
     */
    public static final Parcelable.Creator<PhotoStyleGroup> CREATOR
            = new Parcelable.Creator<PhotoStyleGroup>() {
        @Override
        public PhotoStyleGroup createFromParcel(Parcel source) {
            return new PhotoStyleGroup(source);
        }

        @Override
        public PhotoStyleGroup[] newArray(int size) {
            return new PhotoStyleGroup[size];
        }
    };
    /**
     * 图片风格 分组id
     */
    @SerializedName("group_id")
    private String groupId;
    /**
     * 业务类型
     */
    @SerializedName("business_type")
    private String businessType;

    /**
     * 类型
     */
    @SerializedName("category_id")
    private int categoryId;

    /**
     * 模板分类
     */
    @SerializedName("body_category")
    private int bodyCategory;


    /**
     * The title is read from the JSON key group_name, so the group's name is what getTitleText
     * reports.
     */
    @SerializedName("group_name")
    private String titleText;

    /**
     * 最初原始图
     */
    @SerializedName("origin_pic")
    private String originPic;

    /**
     * 效果图
     */
    @SerializedName("preview_pic")
    private String previewPic;

    /**
     * 列表效果图片地址
     */
    @SerializedName("preview_list_pic")
    private String previewListPic;

    /**
     * 预览视频
     */
    @SerializedName("preview_video")
    private String previewVideo;

    /**
     * 预览视频封面
     */
    @SerializedName("preview_video_cover")
    private String previewVideoCover;

    /**
     * Lottie动画压缩包
     */
    @SerializedName("preview_anime_zip")
    private String previewLottie;

    /**
     * Width and height reach callers through overrides of the superclass getters and are 0 when
     * the JSON omits them.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * The list is parcelled with PhotoStyle.CREATOR, so every element must be a PhotoStyle for the
     * round trip to rebuild it.
     */
    @SerializedName("child_list")
    private List<PhotoStyle> childList;


    /**
     * Takes every field at once, but the argument order differs from the super call. creditNum
     * arrives after bodyCategory yet is passed fourth to DisplayableStyle, right after isPro. Any
     * reordering of parameters must keep that mapping.
     */
    public PhotoStyleGroup(int isNew, int isHot, int isPro, String gender, List<String> skinToneList, String language,
                           String country,
                           String groupId, String businessType, int categoryId,
                           int bodyCategory, int creditNum, String titleText,
                           String originPic, String previewPic, String previewListPic, String previewVideo, String previewVideoCover,
                           String previewLottie,
                           int width, int height,
                           List<PhotoStyle> childList) {
        super(isNew, isHot, isPro, creditNum, gender, skinToneList, language, country);
        this.groupId = groupId;
        this.businessType = businessType;
        this.categoryId = categoryId;
        this.bodyCategory = bodyCategory;
        this.titleText = titleText;
        this.originPic = originPic;
        this.previewPic = previewPic;
        this.previewListPic = previewListPic;
        this.previewVideo = previewVideo;
        this.previewVideoCover = previewVideoCover;
        this.previewLottie = previewLottie;
        this.width = width;
        this.height = height;
        this.childList = childList;
    }

    /**
     * Overrides the superclass getter, so code holding a DisplayableStyle sees this group's own
     * categoryId.
     */
    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getBodyCategory() {
        return bodyCategory;
    }

    public void setBodyCategory(int bodyCategory) {
        this.bodyCategory = bodyCategory;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getOriginPic() {
        return originPic;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    @Override
    public String getPreviewPic() {
        return previewPic;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }


    @Override
    public String getPreviewListPic() {
        return previewListPic;
    }

    public void setPreviewListPic(String previewListPic) {
        this.previewListPic = previewListPic;
    }

    @Override
    public String getPreviewVideo() {
        return previewVideo;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    @Override
    public String getPreviewVideoCover() {
        return previewVideoCover;
    }

    public void setPreviewVideoCover(String previewVideoCover) {
        this.previewVideoCover = previewVideoCover;
    }

    @Override
    public String getPreviewLottie() {
        return previewLottie;
    }

    public void setPreviewLottie(String previewLottie) {
        this.previewLottie = previewLottie;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the stored list itself, not a copy; it is null when the JSON had no child_list or a
     * null list was parcelled.
     */
    public List<PhotoStyle> getChildList() {
        return childList;
    }

    public void setChildList(List<PhotoStyle> childList) {
        this.childList = childList;
    }

    /**
     * Equal only when categoryId, groupId and businessType all match. For example, the same
     * groupId under category 2 and under category 5 gives two distinct groups, while null ids
     * compare equal to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoStyleGroup)) return false;
        PhotoStyleGroup that = (PhotoStyleGroup) o;
        return categoryId == that.categoryId &&
                Objects.equals(groupId, that.groupId) &&
                Objects.equals(businessType, that.businessType);
    }

    /**
     * Hashes the same three fields that equals compares, so equal groups always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(groupId, businessType, categoryId);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this instance. The superclass must read first, and the field reads must follow the
     * order of writeToParcel, or later values shift into the wrong fields.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.groupId = source.readString();
        this.businessType = source.readString();
        this.categoryId = source.readInt();
        this.bodyCategory = source.readInt();
        this.titleText = source.readString();
        this.originPic = source.readString();
        this.previewPic = source.readString();
        this.previewListPic = source.readString();
        this.previewVideo = source.readString();
        this.previewVideoCover = source.readString();
        this.previewLottie = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
        // Rebuilds each child with PhotoStyle.CREATOR; a null list written by writeTypedList comes
        // back as null.
        this.childList = source.createTypedArrayList(PhotoStyle.CREATOR);
    }

    /**
     * Writes the superclass part, then the fields in a fixed order ending with the children. A new
     * field must be placed identically in all three parcel methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.groupId);
        dest.writeString(this.businessType);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.bodyCategory);
        dest.writeString(this.titleText);
        dest.writeString(this.originPic);
        dest.writeString(this.previewPic);
        dest.writeString(this.previewListPic);
        dest.writeString(this.previewVideo);
        dest.writeString(this.previewVideoCover);
        dest.writeString(this.previewLottie);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // Writes each child through its own writeToParcel, which the matching createTypedArrayList
        // calls read back.
        dest.writeTypedList(this.childList);
    }

    /**
     * Runs the same read sequence as readFromParcel; CREATOR uses it for new instances.
     */
    protected PhotoStyleGroup(Parcel in) {
        super(in);
        this.groupId = in.readString();
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.bodyCategory = in.readInt();
        this.titleText = in.readString();
        this.originPic = in.readString();
        this.previewPic = in.readString();
        this.previewListPic = in.readString();
        this.previewVideo = in.readString();
        this.previewVideoCover = in.readString();
        this.previewLottie = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.childList = in.createTypedArrayList(PhotoStyle.CREATOR);
    }
}
