/*
 * A recommendation entry read from JSON through Gson's SerializedName keys, extending
 * DisplayableStyle so that display code can get its title, size and preview media through the
 * overridden getters. It holds text, media, routing and layout fields. It also moves between
 * Android components as a Parcelable: writeToParcel, the Parcel constructor and readFromParcel
 * handle the superclass data first and then every field in one fixed order. equals and hashCode
 * use the same 21 fields declared here.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PhotoStyleRecommend extends DisplayableStyle {

    @SerializedName("title")
    private String titleText;

    @SerializedName("intro")
    private String introText;

    @SerializedName("button_cnt")
    private String buttonText;

    @SerializedName("promote_res")
    private String promoteRes;

    @SerializedName("promote_icon")
    private String promoteIcon;

    @SerializedName("preview_video")
    private String previewVideo;

    @SerializedName("preview_video_cover")
    private String previewVideoCover;

    @SerializedName("recommend_style_type")
    private String styleType;

    /**
     * Kept as an int as it comes from the JSON; isShowBtn() treats any nonzero value as true.
     */
    @SerializedName("show_btn")
    private int isShowBtn;

    /**
     * Same int-flag convention as isShowBtn; read as a boolean through isAi().
     */
    @SerializedName("is_ai")
    private int isAi;

    @SerializedName("op_type")
    private String opType;

    @SerializedName("action_type")
    private String actionType;

    @SerializedName("business_type")
    private String businessType;
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("style_id")
    private String styleId;

    @SerializedName("group_id")
    private String groupId;

    @SerializedName("action_uri")
    private String actionUri;

    /**
     * width and height override DisplayableStyle's size getters, so any layout that uses them gets
     * these JSON values unchanged, or 0 when the keys are absent.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("dynamic_tab_category")
    private String dynamicTabCategory;

    @SerializedName("dynamic_position")
    private int dynamicPosition;

    /**
     * Gives Gson a no-argument constructor to create instances through; fields it finds no key for
     * keep their Java defaults (null or 0).
     */
    public PhotoStyleRecommend() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof also rejects null. A subclass instance can compare equal to this one when its
        // fields match.
        if (!(o instanceof PhotoStyleRecommend)) {
            return false;
        }

        PhotoStyleRecommend that = (PhotoStyleRecommend) o;
        // Compares only the fields declared in this class, so two entries that differ only in
        // inherited DisplayableStyle state are still equal. A new field must be added here and in
        // hashCode together.
        return isShowBtn == that.isShowBtn && isAi == that.isAi && Objects.equals(titleText, that.titleText) && Objects.equals(introText, that.introText) && Objects.equals(buttonText, that.buttonText) && Objects.equals(promoteRes, that.promoteRes) && Objects.equals(promoteIcon, that.promoteIcon) && Objects.equals(previewVideo, that.previewVideo) && Objects.equals(previewVideoCover, that.previewVideoCover) && Objects.equals(styleType, that.styleType) && Objects.equals(opType, that.opType) && Objects.equals(actionType, that.actionType) && Objects.equals(businessType, that.businessType) && categoryId == that.categoryId && Objects.equals(styleId, that.styleId) && Objects.equals(groupId, that.groupId) && Objects.equals(actionUri, that.actionUri) && width == that.width && height == that.height && Objects.equals(dynamicTabCategory, that.dynamicTabCategory) && dynamicPosition == that.dynamicPosition;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionUri() {
        return actionUri;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

    public String getButtonText() {
        return buttonText;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public int getDynamicPosition() {
        return dynamicPosition;
    }

    public String getDynamicTabCategory() {
        return dynamicTabCategory;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public String getIntroText() {
        return introText;
    }

    public int getIsAi() {
        return isAi;
    }

    public int getIsShowBtn() {
        return isShowBtn;
    }

    public String getOpType() {
        return opType;
    }

    /**
     * 优先使用promoteIcon，为空时使用promoteRes
     */
    @Override
    public String getPreviewListPic() {
        // TextUtils.isEmpty treats null and "" alike: with promoteIcon "" and promoteRes "a.png"
        // this returns "a.png", and if both are empty it returns whatever promoteRes holds.
        return !TextUtils.isEmpty(promoteIcon) ? promoteIcon : promoteRes;
    }

    @Override
    public String getPreviewLottie() {
        // This type never has a Lottie preview, so callers of the DisplayableStyle getter must
        // handle null.
        return null;
    }

    @Override
    public String getPreviewPic() {
        // Unlike getPreviewListPic, this always returns promoteRes, even when promoteIcon is set.
        return promoteRes;
    }

    @Override
    public String getPreviewVideo() {
        return previewVideo;
    }

    @Override
    public String getPreviewVideoCover() {
        return previewVideoCover;
    }

    public String getPromoteIcon() {
        return promoteIcon;
    }

    public String getPromoteRes() {
        return promoteRes;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleType() {
        return styleType;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Hashes the same 21 fields that equals compares, which keeps equal objects on equal hash
        // codes in HashMap and HashSet.
        return Objects.hash(titleText, introText, buttonText, promoteRes, promoteIcon, previewVideo, previewVideoCover, styleType, isShowBtn, isAi, opType, actionType, businessType, categoryId, styleId, groupId, actionUri, width, height, dynamicTabCategory, dynamicPosition);
    }

    public boolean isAi() {
        // Any nonzero value, such as 1, 2 or -1, gives true; only 0 gives false.
        return isAi != 0;
    }

    public boolean isShowBtn() {
        return isShowBtn != 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // The superclass data is read first because writeToParcel writes it first. Each read takes
        // the next value in sequence, so the order below must match writeToParcel exactly, or
        // every later field gets shifted or mistyped data.
        super.readFromParcel(source);

        titleText = source.readString();
        introText = source.readString();
        buttonText = source.readString();
        promoteRes = source.readString();
        promoteIcon = source.readString();
        previewVideo = source.readString();
        previewVideoCover = source.readString();
        styleType = source.readString();
        isShowBtn = source.readInt();
        isAi = source.readInt();
        opType = source.readString();
        actionType = source.readString();
        businessType = source.readString();
        categoryId = source.readInt();
        styleId = source.readString();
        groupId = source.readString();
        actionUri = source.readString();
        width = source.readInt();
        height = source.readInt();
        dynamicTabCategory = source.readString();
        dynamicPosition = source.readInt();
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionUri(String actionUri) {
        this.actionUri = actionUri;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDynamicPosition(int dynamicPosition) {
        this.dynamicPosition = dynamicPosition;
    }

    public void setDynamicTabCategory(String dynamicTabCategory) {
        this.dynamicTabCategory = dynamicTabCategory;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public void setIsAi(int isAi) {
        this.isAi = isAi;
    }

    public void setIsShowBtn(int isShowBtn) {
        this.isShowBtn = isShowBtn;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setPreviewVideoCover(String previewVideoCover) {
        this.previewVideoCover = previewVideoCover;
    }

    public void setPromoteIcon(String promoteIcon) {
        this.promoteIcon = promoteIcon;
    }

    public void setPromoteRes(String promoteRes) {
        this.promoteRes = promoteRes;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. Any added, removed or reordered field must change this
        // method, the Parcel constructor and readFromParcel in the same way.
        super.writeToParcel(dest, flags);
        dest.writeString(titleText);
        dest.writeString(introText);
        dest.writeString(buttonText);
        dest.writeString(promoteRes);
        dest.writeString(promoteIcon);
        dest.writeString(previewVideo);
        dest.writeString(previewVideoCover);
        dest.writeString(styleType);
        dest.writeInt(isShowBtn);
        dest.writeInt(isAi);
        dest.writeString(opType);
        dest.writeString(actionType);
        dest.writeString(businessType);
        dest.writeInt(categoryId);
        dest.writeString(styleId);
        dest.writeString(groupId);
        dest.writeString(actionUri);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(dynamicTabCategory);
        dest.writeInt(dynamicPosition);
    }

    protected PhotoStyleRecommend(Parcel in) {
        // Repeats the read sequence of readFromParcel; the two must stay identical to
        // writeToParcel.
        super(in);
        this.titleText = in.readString();
        this.introText = in.readString();
        this.buttonText = in.readString();
        this.promoteRes = in.readString();
        this.promoteIcon = in.readString();
        this.previewVideo = in.readString();
        this.previewVideoCover = in.readString();
        this.styleType = in.readString();
        this.isShowBtn = in.readInt();
        this.isAi = in.readInt();
        this.opType = in.readString();
        this.actionType = in.readString();
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.styleId = in.readString();
        this.groupId = in.readString();
        this.actionUri = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.dynamicTabCategory = in.readString();
        this.dynamicPosition = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances, through the
     * Parcel constructor, and to allocate typed arrays.
     */
    public static final Parcelable.Creator<PhotoStyleRecommend> CREATOR = new Parcelable.Creator<PhotoStyleRecommend>() {
        @Override
        public PhotoStyleRecommend createFromParcel(Parcel source) {return new PhotoStyleRecommend(source);}

        @Override
        public PhotoStyleRecommend[] newArray(int size) {return new PhotoStyleRecommend[size];}
    };
}
