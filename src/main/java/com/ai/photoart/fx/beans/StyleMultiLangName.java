/*
 * Carries a lang and name string pair, used as an element of PhotoStyleBanner's multi-language
 * name list and flattened into a Parcel as two strings.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class StyleMultiLangName implements Parcelable {

    private String lang;

    private String name;

    public StyleMultiLangName() {
    }

    /**
     * Reads lang then name, the order writeToParcel writes them; if either side swapped the order,
     * the two values would be exchanged without error.
     */
    protected StyleMultiLangName(Parcel in) {
        this.lang = in.readString();
        this.name = in.readString();
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lang);
        dest.writeString(this.name);
    }

    public void readFromParcel(Parcel source) {
        this.lang = source.readString();
        this.name = source.readString();
    }

    /**
     * PhotoStyleBanner passes this creator to createTypedArrayList, so it rebuilds each element of
     * that list.
     */
    public static final Creator<StyleMultiLangName> CREATOR = new Creator<StyleMultiLangName>() {
        @Override
        public StyleMultiLangName createFromParcel(Parcel source) {
            return new StyleMultiLangName(source);
        }

        @Override
        public StyleMultiLangName[] newArray(int size) {
            return new StyleMultiLangName[size];
        }
    };
}
