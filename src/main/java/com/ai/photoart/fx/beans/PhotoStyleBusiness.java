/*
 * Holds one business entry's display and service settings. Gson fills it from JSON through the
 * SerializedName keys, and it moves between Android components as a Parcelable. Besides plain
 * accessors, it derives a category label and a compare type from categoryId and turns the int
 * flags into booleans. Two entries are equal when their businessType matches. The parcel holds the
 * superclass fields first, then this class's fields in one fixed order shared by writeToParcel,
 * readFromParcel and the Parcel constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 业务配置
 */
public class PhotoStyleBusiness extends BaseConfig {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates, so
     * every slot starts null.
     */
    public static final Parcelable.Creator<PhotoStyleBusiness> CREATOR = new Parcelable.Creator<PhotoStyleBusiness>() {
        @Override
        public PhotoStyleBusiness createFromParcel(Parcel source) {
            return new PhotoStyleBusiness(source);
        }

        @Override
        public PhotoStyleBusiness[] newArray(int size) {
            return new PhotoStyleBusiness[size];
        }
    };
    /**
     * 业务类型
     */
    @SerializedName("business_type")
    private String businessType;
    /**
     * 业务大类
     */
    @SerializedName("category_id")
    private int categoryId;

    /**
     * 进入业务的途径
     */
    @SerializedName("entry_type")
    @PhotoToolHelper.ResultMode
    private int entryType;

    /**
     * 列表图片显示行数
     */
    @SerializedName("show_line")
    private int showLine;
    /**
     * 显示方式 (1: 显示在 discover 列表)
     */
    @SerializedName("show_type")
    private int showType;
    /**
     * 列表是否需要正方形
     * 0:否 1:是
     */
    @SerializedName("is_show_square")
    private int isShowSquare;
    /**
     * 是否随机显示list数据 1:是 0:否
     */
    @SerializedName("is_shuffle_display")
    private int isShuffleDisplay;

    /**
     * tab的分类列表
     */
    @SerializedName("tab_category")
    private List<String> tabCategoryList;

    /**
     * 调用API的类型
     */
    @SerializedName("api_type")
    private int apiType;

    /**
     * 服务地址或路径
     */
    @SerializedName("url_path")
    private String urlPath;
    /**
     * 标题文案
     */
    @SerializedName("title")
    private String titleText;
    /**
     * 简介文案
     */
    @SerializedName("intro")
    private String introText;
    /**
     * 消耗规则(文本)
     */
    @SerializedName("credit_rule")
    private String creditRule;

    /**
     * Used when fields are filled afterwards, by setters or JSON mapping. Until then ints are 0
     * and references null, so both boolean flags report false and both category lookups return
     * null, since 0 matches no case.
     */
    public PhotoStyleBusiness() {

    }

    /**
     * Groups category ids onto decoded labels: 1, 6, 7 and 8 share a branch, 10 and 14 share
     * another, and 2, 5 and 22 each have their own. Any other id, such as 3 or 0, returns null, so
     * callers must handle a missing label.
     */
    public String getBusinessCategory() {
        switch (categoryId) {
            case 1, 6, 7, 8 -> {
                return StringDecoder.decode("", "");
            }
            case 2 -> {
                return StringDecoder.decode("", "");
            }
            case 5 -> {
                return StringDecoder.decode("", "");
            }
            case 10, 14 -> {
                return StringDecoder.decode("", "");
            }
            case 22 -> {
                return StringDecoder.decode("", "");
            }
            default -> {
                return null;
            }
        }
    }

    /**
     * Uses a different grouping than getBusinessCategory: 1, 2, 5 and 8 share one branch, 6 and 7
     * another, and 10 and 14 a third. Id 22 has a category label but falls to the default here, so
     * it yields null, like every unlisted id.
     */
    public String getCompareType() {
        switch (categoryId) {
            case 1, 2, 5, 8 -> {
                return StringDecoder.decode("", "");
            }
            case 6, 7 -> {
                return StringDecoder.decode("", "");
            }
            case 10, 14 -> {
                return StringDecoder.decode("", "");
            }
            default -> {
                return null;
            }
        }
    }


    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @PhotoToolHelper.ResultMode
    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(@PhotoToolHelper.ResultMode int entryType) {
        this.entryType = entryType;
    }

    public int getShowLine() {
        return showLine;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
    }

    public int getIsShowSquare() {
        return isShowSquare;
    }

    public void setIsShowSquare(int isShowSquare) {
        this.isShowSquare = isShowSquare;
    }

    /**
     * Any non-zero stored value counts as true, not only 1: a stored 2 also returns true.
     */
    public boolean isShowSquare() {
        return isShowSquare != 0;
    }

    public int getIsShuffleDisplay() {
        return isShuffleDisplay;
    }

    public void setIsShuffleDisplay(int isShuffleDisplay) {
        this.isShuffleDisplay = isShuffleDisplay;
    }

    /**
     * Follows the same rule as isShowSquare: 0 means false and every other value, negatives
     * included, means true.
     */
    public boolean isShuffleDisplay() {
        return isShuffleDisplay != 0;
    }

    /**
     * Returns the stored list itself, so a caller's changes reach this object. It is null when the
     * JSON key was absent or a null list was parcelled.
     */
    public List<String> getTabCategoryList() {
        return tabCategoryList;
    }

    public void setTabCategoryList(List<String> tabCategoryList) {
        this.tabCategoryList = tabCategoryList;
    }

    public int getApiType() {
        return apiType;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getIntroText() {
        return introText;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public String getCreditRule() {
        return creditRule;
    }

    public void setCreditRule(String creditRule) {
        this.creditRule = creditRule;
    }

    /**
     * Identity rests on businessType alone. Two entries with the same type but different
     * categoryId or title are equal, and so are two with null types, because Objects.equals treats
     * two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoStyleBusiness)) return false;
        PhotoStyleBusiness that = (PhotoStyleBusiness) o;
        return Objects.equals(businessType, that.businessType);
    }

    /**
     * Hashes only businessType, matching equals, so equal entries always share a hash in sets and
     * maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(businessType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance. super.readFromParcel must run first because the superclass
     * fields come first in the parcel. The reads below must match the write order exactly, or
     * later values land in the wrong fields.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.businessType = source.readString();
        this.categoryId = source.readInt();
        this.entryType = source.readInt();
        this.showLine = source.readInt();
        this.showType = source.readInt();
        this.isShowSquare = source.readInt();
        this.isShuffleDisplay = source.readInt();
        // Pairs with writeStringList; a null list written there comes back as null here, not as an
        // empty list.
        this.tabCategoryList = source.createStringArrayList();
        this.apiType = source.readInt();
        this.urlPath = source.readString();
        this.titleText = source.readString();
        this.introText = source.readString();
        this.creditRule = source.readString();
    }

    /**
     * Writes the superclass fields, then each field in declaration order; a new field must go in
     * the same position in all three parcel methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.businessType);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.entryType);
        dest.writeInt(this.showLine);
        dest.writeInt(this.showType);
        dest.writeInt(this.isShowSquare);
        dest.writeInt(this.isShuffleDisplay);
        dest.writeStringList(this.tabCategoryList);
        dest.writeInt(this.apiType);
        dest.writeString(this.urlPath);
        dest.writeString(this.titleText);
        dest.writeString(this.introText);
        dest.writeString(this.creditRule);
    }

    /**
     * Runs the same read sequence as readFromParcel; CREATOR uses it to build fresh instances.
     */
    protected PhotoStyleBusiness(Parcel in) {
        super(in);
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.entryType = in.readInt();
        this.showLine = in.readInt();
        this.showType = in.readInt();
        this.isShowSquare = in.readInt();
        this.isShuffleDisplay = in.readInt();
        this.tabCategoryList = in.createStringArrayList();
        this.apiType = in.readInt();
        this.urlPath = in.readString();
        this.titleText = in.readString();
        this.introText = in.readString();
        this.creditRule = in.readString();
    }
}
