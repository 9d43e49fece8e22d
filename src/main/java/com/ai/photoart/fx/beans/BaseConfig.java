/*
 * Holds the display flags, credit cost and audience filters shared by config beans, read from JSON
 * through Gson's SerializedName keys and carried between Android components as a Parcel. The new,
 * hot and pro flags are kept as raw ints and also exposed as booleans, where any nonzero value
 * counts as set. isPro additionally turns true whenever the credit cost is positive.
 * writeToParcel, readFromParcel and the Parcel constructor all walk the same eight fields in one
 * fixed order. Subclasses must therefore call the super method before handling their own fields,
 * or every later value is read from the wrong position.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * 配置基类，包含对应用选用标记的控制
 */
public abstract class BaseConfig implements Parcelable {

    /**
     * Kept as an int so a JSON 0 or 1 maps straight in; isNew() treats any nonzero value,
     * including negatives, as true.
     */
    @SerializedName("is_new")
    private int isNew;

    @SerializedName("is_hot")
    private int isHot;

    @SerializedName("is_pro")
    private int isPro;

    /**
     * Credit cost of using the config; any value above zero makes isPro() report true even when
     * is_pro is 0.
     */
    @SerializedName("credit_num")
    private int creditNum;

    @SerializedName("gender")
    private String gender;

    /**
     * Null when the JSON omits the key; a null list survives a parcel round trip as null, because
     * writeStringList and createStringArrayList both handle null.
     */
    @SerializedName("skin_tone")
    private List<String> skinToneList;

    @SerializedName("language")
    private String language;

    @SerializedName("country")
    private String country;

    public BaseConfig() {
    }

    public BaseConfig(int isNew, int isHot, int isPro, int creditNum, String gender, List<String> skinToneList,
                      String language, String country) {
        this.isNew = isNew;
        this.isHot = isHot;
        this.isPro = isPro;
        this.creditNum = creditNum;
        this.gender = gender;
        this.skinToneList = skinToneList;
        this.language = language;
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountry() {
        return country;
    }

    public int getCreditNum() {
        return creditNum;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Wraps the single gender string in an immutable one-element list, so "female" gives
     * ["female"]; a null or empty gender gives null rather than an empty list, so callers must
     * check for null.
     */
    public List<String> getGenderList() {
        if (TextUtils.isEmpty(gender)) {
            return null;
        }
        return Collections.singletonList(gender);
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsPro() {
        return isPro;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getSkinToneList() {
        return skinToneList;
    }

    public boolean isHot() {
        return isHot != 0;
    }

    public boolean isNew() {
        return isNew != 0;
    }

    /**
     * Example: isPro 0 with creditNum 5 gives true, while isPro 0 with creditNum 0 or -1 gives
     * false.
     */
    public boolean isPro() {
        return isPro != 0 || creditNum > 0;
    }

    /**
     * Reads four ints, then gender, the skin tone list, language and country, exactly as
     * writeToParcel writes them; reordering one side without the other shifts every later field.
     */
    public void readFromParcel(Parcel source) {
        isNew = source.readInt();
        isHot = source.readInt();
        isPro = source.readInt();
        creditNum = source.readInt();
        gender = source.readString();
        skinToneList = source.createStringArrayList();
        language = source.readString();
        country = source.readString();
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreditNum(int creditNum) {
        this.creditNum = creditNum;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsPro(int isPro) {
        this.isPro = isPro;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSkinToneList(List<String> skinToneList) {
        this.skinToneList = skinToneList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isNew);
        dest.writeInt(this.isHot);
        dest.writeInt(this.isPro);
        dest.writeInt(this.creditNum);
        dest.writeString(this.gender);
        dest.writeStringList(this.skinToneList);
        dest.writeString(this.language);
        dest.writeString(this.country);
    }

    /**
     * Reached from subclass Parcel constructors through super(in), so the base fields are consumed
     * first and the subclass then reads its own from where this stops.
     */
    protected BaseConfig(Parcel in) {
        this.isNew = in.readInt();
        this.isHot = in.readInt();
        this.isPro = in.readInt();
        this.creditNum = in.readInt();
        this.gender = in.readString();
        this.skinToneList = in.createStringArrayList();
        this.language = in.readString();
        this.country = in.readString();
    }

}
