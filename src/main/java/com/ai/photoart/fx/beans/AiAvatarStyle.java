/*
 * Describes one avatar style from config: a style type key, a list of per-language names, a
 * preview picture, and new, hot and pro flags. Gson fills these from the snake_case keys. A style
 * with no style type stands for "random"; randomStyle creates one and isRandomStyle detects it.
 * Parcelling extends BaseConfig's: the base part goes first, then the type, the name list, the
 * preview and three flag bytes. Both read paths repeat that order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiAvatarStyle extends BaseConfig {

    @SerializedName("style_type")
    private String styleType;
    @SerializedName("multilang_name")
    private List<StyleMultiLangName> multiLangName;
    @SerializedName("preview_pic")
    private String previewPic;
    @SerializedName("is_new")
    private boolean isNew;
    @SerializedName("is_hot")
    private boolean isHot;
    @SerializedName("is_pro")
    private boolean isPro;

    /**
     * Returns a blank style whose styleType is null, which isRandomStyle treats as random.
     */
    public static AiAvatarStyle randomStyle() {
        return new AiAvatarStyle();
    }

    /**
     * Returns true for a null style or for a null or empty style type. For example, randomStyle()
     * gives true, while a style whose type is any non-empty string gives false.
     */
    public static boolean isRandomStyle(AiAvatarStyle aiAvatarStyle) {
        return aiAvatarStyle == null || TextUtils.isEmpty(aiAvatarStyle.getStyleType());
    }

    public AiAvatarStyle() {
    }

    protected AiAvatarStyle(Parcel in) {
        super(in);
        styleType = in.readString();
        // createTypedArrayList pairs with writeTypedList in writeToParcel, so a null list written
        // there is read back as null.
        multiLangName = in.createTypedArrayList(StyleMultiLangName.CREATOR);
        previewPic = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads as true. The order new,
        // hot, pro matches writeToParcel.
        isNew = in.readByte() != 0;
        isHot = in.readByte() != 0;
        isPro = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<StyleMultiLangName> getMultiLangName() {
        return multiLangName;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public String getStyleType() {
        return styleType;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPro() {
        return isPro;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        styleType = source.readString();
        multiLangName = source.createTypedArrayList(StyleMultiLangName.CREATOR);
        previewPic = source.readString();
        isNew = source.readByte() != 0;
        isHot = source.readByte() != 0;
        isPro = source.readByte() != 0;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setMultiLangName(List<StyleMultiLangName> multiLangName) {
        this.multiLangName = multiLangName;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base config fields go first, so super(in) and super.readFromParcel consume them
        // before the style fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.styleType);
        dest.writeTypedList(this.multiLangName);
        dest.writeString(this.previewPic);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPro ? (byte) 1 : (byte) 0);
    }

    public static final Creator<AiAvatarStyle> CREATOR = new Creator<AiAvatarStyle>() {
        @Override
        public AiAvatarStyle createFromParcel(Parcel source) {
            return new AiAvatarStyle(source);
        }

        @Override
        public AiAvatarStyle[] newArray(int size) {
            return new AiAvatarStyle[size];
        }
    };
}
