/*
 * Describes one style entry parsed from JSON through Gson keys and passed between components as a
 * Parcelable. It can hold a nested ExtraConfig with platform, template and upload settings.
 * Several fields have Java names that differ from their JSON keys: style_name becomes titleText,
 * preview_anime_zip becomes previewLottie and multi_face_list becomes faceList. The getters marked
 * @Override supply values that the DisplayableStyle parent declares. Equality and hashing rest on
 * five identifying fields only, so instances compare by which style they denote, not by their
 * display data. The parcel writer and both parcel readers must stay in lockstep, with the parent
 * fields first.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class PhotoStyle extends DisplayableStyle {

    /**
     * Settings object stored under the "extra_config" key. It parcels itself on its own and is
     * placed inside a PhotoStyle parcel through writeParcelable and readParcelable, which tag it
     * with its class name.
     */
    public static class ExtraConfig implements Parcelable {
        @SerializedName("platform")
        private String platform;
        @SerializedName("template")
        private String template;
        @SerializedName("upload_type")
        private String uploadType;
        @SerializedName("upload_type_list")
        private List<String> uploadTypeList;
        /**
         * Because this is a primitive int, an absent "live_sort" key leaves it at 0, not null.
         */
        @SerializedName("live_sort")
        private int liveSort;

        public ExtraConfig() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getLiveSort() {
            return liveSort;
        }

        public String getPlatform() {
            return platform;
        }

        public String getTemplate() {
            return template;
        }

        public String getUploadType() {
            return uploadType;
        }

        public List<String> getUploadTypeList() {
            return uploadTypeList;
        }

        /**
         * Reads liveSort before uploadTypeList, matching writeToParcel rather than the order the
         * fields are declared in. Reordering only one side would make the reader take the list's
         * length slot as liveSort.
         */
        public void readFromParcel(Parcel source) {
            this.platform = source.readString();
            this.template = source.readString();
            this.uploadType = source.readString();
            this.liveSort = source.readInt();
            // createStringArrayList gives null for a list written as null, so an unset
            // uploadTypeList stays null after a round trip.
            this.uploadTypeList = source.createStringArrayList();
        }

        public void setLiveSort(int liveSort) {
            this.liveSort = liveSort;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setUploadType(String uploadType) {
            this.uploadType = uploadType;
        }

        public void setUploadTypeList(List<String> uploadTypeList) {
            this.uploadTypeList = uploadTypeList;
        }

        /**
         * There is no super call here, because ExtraConfig implements Parcelable directly and has
         * no parent fields to write.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.platform);
            dest.writeString(this.template);
            dest.writeString(this.uploadType);
            dest.writeInt(this.liveSort);
            dest.writeStringList(this.uploadTypeList);
        }

        /**
         * Used by CREATOR. It reads in the same order as readFromParcel and writeToParcel.
         */
        protected ExtraConfig(Parcel in) {
            this.platform = in.readString();
            this.template = in.readString();
            this.uploadType = in.readString();
            this.liveSort = in.readInt();
            this.uploadTypeList = in.createStringArrayList();
        }

        public static final Parcelable.Creator<ExtraConfig> CREATOR = new Parcelable.Creator<ExtraConfig>() {
            @Override
            public ExtraConfig createFromParcel(Parcel source) {
                return new ExtraConfig(source);
            }

            @Override
            public ExtraConfig[] newArray(int size) {
                return new ExtraConfig[size];
            }
        };
    }

    @SerializedName("style_id")
    private String styleId;
    @SerializedName("combo_id")
    private String comboId;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("business_type")
    private String businessType;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("body_category")
    private int bodyCategory;
    /**
     * Filled from the "style_name" JSON key and returned through getTitleText for display.
     */
    @SerializedName("style_name")
    private String titleText;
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
    /**
     * Filled from the "preview_anime_zip" JSON key and returned through the overridden
     * getPreviewLottie.
     */
    @SerializedName("preview_anime_zip")
    private String previewLottie;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("sort_number")
    private int sortNumber;
    /**
     * Filled from the "multi_face_list" JSON key, the same key that OriginStyle stores as
     * multiFaceList.
     */
    @SerializedName("multi_face_list")
    private List<FaceBean> faceList;
    /**
     * Gson parses this key as a nested object into ExtraConfig. It stays null when the key is
     * absent.
     */
    @SerializedName("extra_config")
    private ExtraConfig extraConfig;

    /**
     * creditNum comes after bodyCategory in this parameter list but is passed to the parent
     * between isPro and gender. Callers must follow this list's order, not the parent
     * constructor's.
     */
    public PhotoStyle(int isNew, int isHot, int isPro, String gender, List<String> skinToneList, String language, String country, String styleId, String comboId, String groupId, String businessType, int categoryId, int bodyCategory, int creditNum, String titleText, String originPic, String previewPic, String previewListPic, String previewVideo, String previewVideoCover, String previewLottie, int width, int height, int sortNumber, List<FaceBean> faceList, ExtraConfig extraConfig) {
        super(isNew, isHot, isPro, creditNum, gender, skinToneList, language, country);
        this.styleId = styleId;
        this.comboId = comboId;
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
        this.sortNumber = sortNumber;
        this.faceList = faceList;
        this.extraConfig = extraConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares categoryId and then styleId, comboId, groupId and businessType through
     * Objects.equals, so two nulls count as a match. For example, two entries with style_id "a",
     * both combo ids null, the same group and type, and category 3 are equal even when their
     * titles or preview pictures differ. Parent fields are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance with the same five keys
        // equals a plain PhotoStyle.
        if (!(obj instanceof PhotoStyle)) {
            return false;
        }
        PhotoStyle style = (PhotoStyle) obj;
        return categoryId == style.categoryId
                && Objects.equals(styleId, style.styleId)
                && Objects.equals(comboId, style.comboId)
                && Objects.equals(groupId, style.groupId)
                && Objects.equals(businessType, style.businessType);
    }

    public int getBodyCategory() {
        return bodyCategory;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public String getComboId() {
        return comboId;
    }

    public ExtraConfig getExtraConfig() {
        return extraConfig;
    }

    public List<FaceBean> getFaceList() {
        return faceList;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public String getOriginPic() {
        return originPic;
    }

    @Override
    public String getPreviewListPic() {
        return previewListPic;
    }

    @Override
    public String getPreviewLottie() {
        return previewLottie;
    }

    @Override
    public String getPreviewPic() {
        return previewPic;
    }

    @Override
    public String getPreviewVideo() {
        return previewVideo;
    }

    @Override
    public String getPreviewVideoCover() {
        return previewVideoCover;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public String getStyleId() {
        return styleId;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Hashes exactly the five fields that equals compares, so equal objects always produce equal
     * hashes. If a field is added to one method but not the other, HashMap and HashSet lookups
     * could miss equal entries.
     */
    @Override
    public int hashCode() {
        return Objects.hash(styleId, comboId, groupId, businessType, categoryId);
    }

    /**
     * Reads the parent fields first through super, then this class's fields in the order
     * writeToParcel writes them. The Parcel constructor must keep the same sequence.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.styleId = source.readString();
        this.comboId = source.readString();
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
        this.sortNumber = source.readInt();
        this.faceList = source.createTypedArrayList(FaceBean.CREATOR);
        // readParcelable reads the class name that writeParcelable wrote and resolves it with
        // ExtraConfig's class loader. An extraConfig written as null comes back as null.
        this.extraConfig = source.readParcelable(ExtraConfig.class.getClassLoader());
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

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setExtraConfig(ExtraConfig extraConfig) {
        this.extraConfig = extraConfig;
    }

    public void setFaceList(List<FaceBean> faceList) {
        this.faceList = faceList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    public void setPreviewListPic(String previewListPic) {
        this.previewListPic = previewListPic;
    }

    public void setPreviewLottie(String previewLottie) {
        this.previewLottie = previewLottie;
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

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Writes the parent fields first, then this class's fields ending with faceList and
     * extraConfig. Both readers depend on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.styleId);
        dest.writeString(this.comboId);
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
        dest.writeInt(this.sortNumber);
        // faceList may be null. writeTypedList records that as -1, and createTypedArrayList
        // restores it as null.
        dest.writeTypedList(this.faceList);
        // Passes the same flags down, so the nested ExtraConfig is written under the caller's
        // write flags.
        dest.writeParcelable(this.extraConfig, flags);
    }

    /**
     * Leaves every field at its Java default, 0 or null, until it is set, parsed or read from a
     * parcel.
     */
    public PhotoStyle() {
    }

    /**
     * Used by CREATOR. It repeats readFromParcel's read order exactly, so both must change
     * together with writeToParcel.
     */
    protected PhotoStyle(Parcel in) {
        super(in);
        this.styleId = in.readString();
        this.comboId = in.readString();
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
        this.sortNumber = in.readInt();
        this.faceList = in.createTypedArrayList(FaceBean.CREATOR);
        this.extraConfig = in.readParcelable(ExtraConfig.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild PhotoStyle instances, including the ones inside an
     * OriginStyle's childList. newArray only allocates an array with every slot null.
     */
    public static final Parcelable.Creator<PhotoStyle> CREATOR = new Parcelable.Creator<PhotoStyle>() {
        @Override
        public PhotoStyle createFromParcel(Parcel source) {
            return new PhotoStyle(source);
        }

        @Override
        public PhotoStyle[] newArray(int size) {
            return new PhotoStyle[size];
        }
    };
}
