/*
 * Holds one banner entry for a photo style, filled from JSON through the @SerializedName keys and
 * passed between Android components as a Parcelable. Identity rests only on business type and
 * style id, so entries that differ in picture, flags, version or lists still compare equal. The
 * parcel constructor, readFromParcel and writeToParcel must keep one field order, because a Parcel
 * is read back by position.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class PhotoStyleBanner implements Parcelable {

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("style_id")
    private String styleId;

    @SerializedName("promote_pic")
    private String promotePic;

    @SerializedName("is_new")
    private boolean isNew;

    @SerializedName("is_hot")
    private boolean isHot;

    @SerializedName("is_pro")
    private boolean isPro;

    @SerializedName("version")
    private int version;

    @SerializedName("exclude_country")
    private List<String> excludeCountry;

    /**
     * Each element is a lang and name pair; it is written as a typed list, so every element goes
     * through StyleMultiLangName.writeToParcel.
     */
    @SerializedName("multilang_name")
    private List<StyleMultiLangName> multiLangName;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPromotePic() {
        return promotePic;
    }

    public void setPromotePic(String promotePic) {
        this.promotePic = promotePic;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public List<String> getExcludeCountry() {
        return excludeCountry;
    }

    public void setExcludeCountry(List<String> excludeCountry) {
        this.excludeCountry = excludeCountry;
    }

    public List<StyleMultiLangName> getMultiLangName() {
        return multiLangName;
    }

    public void setMultiLangName(List<StyleMultiLangName> multiLangName) {
        this.multiLangName = multiLangName;
    }

    /**
     * Only businessType and styleId are compared. For example, two banners with business type "a"
     * and style id "s" but versions 1 and 2 are equal, so a HashSet keeps only the first one
     * added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoStyleBanner)) {
            return false;
        }
        PhotoStyleBanner that = (PhotoStyleBanner) o;

        return Objects.equals(businessType, that.businessType) && Objects.equals(styleId, that.styleId);
    }

    /**
     * Hashes the same two fields that equals compares, which keeps the equals and hashCode
     * contract; a null in either field is accepted by Objects.hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(businessType, styleId);
    }

    public PhotoStyleBanner() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; each boolean comes back from a
     * single byte, where any nonzero value means true.
     */
    protected PhotoStyleBanner(Parcel in) {
        this.businessType = in.readString();
        this.styleId = in.readString();
        this.promotePic = in.readString();
        this.isNew = in.readByte() != 0;
        this.isHot = in.readByte() != 0;
        this.isPro = in.readByte() != 0;
        this.version = in.readInt();
        this.excludeCountry = in.createStringArrayList();
        this.multiLangName = in.createTypedArrayList(StyleMultiLangName.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessType);
        dest.writeString(this.styleId);
        dest.writeString(this.promotePic);
        // Each flag is stored as one byte, 1 for true and 0 for false, to match the != 0 checks on
        // read.
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPro ? (byte) 1 : (byte) 0);
        dest.writeInt(this.version);
        // A null list is written as a length of -1 and reads back as null, so null survives the
        // round trip.
        dest.writeStringList(this.excludeCountry);
        dest.writeTypedList(this.multiLangName);
    }

    /**
     * Overwrites this existing instance with the same read sequence as the parcel constructor; add
     * any new field here, in the constructor and in writeToParcel at the same position.
     */
    public void readFromParcel(Parcel source) {
        this.businessType = source.readString();
        this.styleId = source.readString();
        this.promotePic = source.readString();
        this.isNew = source.readByte() != 0;
        this.isHot = source.readByte() != 0;
        this.isPro = source.readByte() != 0;
        this.version = source.readInt();
        this.excludeCountry = source.createStringArrayList();
        this.multiLangName = source.createTypedArrayList(StyleMultiLangName.CREATOR);
    }

    /**
     * The Android framework uses this creator to rebuild single instances and arrays of them from
     * a Parcel.
     */
    public static final Creator<PhotoStyleBanner> CREATOR = new Creator<PhotoStyleBanner>() {
        @Override
        public PhotoStyleBanner createFromParcel(Parcel source) {
            return new PhotoStyleBanner(source);
        }

        @Override
        public PhotoStyleBanner[] newArray(int size) {
            return new PhotoStyleBanner[size];
        }
    };
}
