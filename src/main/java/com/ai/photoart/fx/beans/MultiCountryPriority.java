/*
 * Pairs a country string with an int priority. Gson fills them from the "country" and "priority"
 * keys; a priority missing from the JSON stays at the default 0. The object is parcelled as the
 * string followed by the int, in the same order on both the write and read paths.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MultiCountryPriority implements Parcelable {

    @SerializedName("country")
    private String country;
    @SerializedName("priority")
    private int priority;

    public MultiCountryPriority() {
    }

    protected MultiCountryPriority(Parcel in) {
        country = in.readString();
        priority = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountry() {
        return country;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Reads in writeToParcel's order, the string first and then the int. Reversing them would read
     * the wrong bytes.
     */
    public void readFromParcel(Parcel source) {
        country = source.readString();
        priority = source.readInt();
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.country);
        dest.writeInt(this.priority);
    }
    public static final Creator<MultiCountryPriority> CREATOR = new Creator<MultiCountryPriority>() {
        @Override
        public MultiCountryPriority createFromParcel(Parcel source) {
            return new MultiCountryPriority(source);
        }

        @Override
        public MultiCountryPriority[] newArray(int size) {
            return new MultiCountryPriority[size];
        }
    };
}
