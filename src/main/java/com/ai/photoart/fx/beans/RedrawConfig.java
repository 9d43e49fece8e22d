/*
 * Holds settings for a photo redraw as a ToolConfig subclass: a business type and a gender. Its
 * parcel methods write and read these two strings, business type first and then gender. The Parcel
 * constructor and readFromParcel follow that same order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片重绘的一些属性配置
 */
public class RedrawConfig extends ToolConfig {

    private String businessType;// 重绘类型
    private String gender; // 性别

    public RedrawConfig() {
    }

    protected RedrawConfig(Parcel in) {
        businessType = in.readString();
        gender = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Must read the business type before the gender to match writeToParcel; otherwise the two
     * values come back swapped.
     */
    public void readFromParcel(Parcel source) {
        businessType = source.readString();
        gender = source.readString();
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessType);
        dest.writeString(this.gender);
    }

    public static final Creator<RedrawConfig> CREATOR = new Creator<RedrawConfig>() {
        @Override
        public RedrawConfig createFromParcel(Parcel source) {
            return new RedrawConfig(source);
        }

        @Override
        public RedrawConfig[] newArray(int size) {
            return new RedrawConfig[size];
        }
    };
}
