/*
 * Abstract base for style configs that adds two subclass-supplied accessors, a category id and a
 * business type, to BaseConfig. Its parcel methods only delegate to the parent, so it adds nothing
 * to the parcel layout.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;

import java.util.List;

public abstract class BaseStyleConfig extends BaseConfig {

    public BaseStyleConfig() {
    }

    public BaseStyleConfig(int isNew, int isHot, int isPro, int creditNum, String gender,
                           List<String> skinToneList, String language, String country) {
        super(isNew, isHot, isPro, creditNum, gender, skinToneList, language, country);
    }

    /**
     * Neither this value nor the business type is stored or parcelled at this level; each subclass
     * decides where they come from.
     */
    public abstract int getCategoryId();

    public abstract String getBusinessType();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected BaseStyleConfig(Parcel in) {
        super(in);
    }
}
