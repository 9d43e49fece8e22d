/*
 * Holds a user's account state as parsed from JSON by Gson under snake_case keys: an id, a status
 * string, a credit balance and four generation counters. The class is Parcelable, so it can travel
 * in Bundles and Intents. writeToParcel, the Parcel constructor and readFromParcel must all use
 * the same field order. equals and hashCode both cover all seven fields, so two instances are
 * equal only when every counter matches.
 */
package com.ai.photoart.fx.users;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserInfo implements Parcelable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("user_status")
    private String userStatus;
    /**
     * Kept as a float to match the JSON. getCreditNum truncates toward zero, so 12.9 becomes 12.
     */
    @SerializedName("credit_num")
    private float creditNumF;
    @SerializedName("free_gen_total")
    private int freeGenTotal;
    @SerializedName("free_gen_used")
    private int freeGenUsed;
    @SerializedName("premium_gen_total")
    private int premiumGenTotal;
    @SerializedName("premium_gen_used")
    private int premiumGenUsed;

    /**
     * Lets Gson and callers build an empty instance with null strings and zero counters.
     */
    public UserInfo() {
    }

    /**
     * Premium requires a non-empty uid and a status equal to one specific value. A null status
     * gives false, because equals is called on the non-null constant.
     */
    public boolean isPremium() {
        return !TextUtils.isEmpty(uid)
                && StringDecoder.decode("", "").equals(userStatus);
    }

    public int getCreditNum() {
        return (int) creditNumF;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) o;
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0. This matches
        // the boxed Float used in hashCode.
        return Float.compare(userInfo.creditNumF, creditNumF) == 0
                && freeGenTotal == userInfo.freeGenTotal
                && freeGenUsed == userInfo.freeGenUsed
                && premiumGenTotal == userInfo.premiumGenTotal
                && premiumGenUsed == userInfo.premiumGenUsed
                && Objects.equals(uid, userInfo.uid)
                && Objects.equals(userStatus, userInfo.userStatus);
    }

    public float getCreditNumF() {
        return creditNumF;
    }

    public int getFreeGenTotal() {
        return freeGenTotal;
    }

    public int getFreeGenUsed() {
        return freeGenUsed;
    }

    public int getPremiumGenTotal() {
        return premiumGenTotal;
    }

    public int getPremiumGenUsed() {
        return premiumGenUsed;
    }

    public String getUid() {
        return uid;
    }

    public String getUserStatus() {
        return userStatus;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal objects hash alike.
        return Objects.hash(uid, userStatus, creditNumF, freeGenTotal, freeGenUsed, premiumGenTotal, premiumGenUsed);
    }

    /**
     * Fills an existing instance in the same order as writeToParcel. A mismatch would shift every
     * later value into the wrong field.
     */
    public void readFromParcel(Parcel source) {
        this.uid = source.readString();
        this.userStatus = source.readString();
        this.creditNumF = source.readFloat();
        this.freeGenTotal = source.readInt();
        this.freeGenUsed = source.readInt();
        this.premiumGenTotal = source.readInt();
        this.premiumGenUsed = source.readInt();
    }

    public void setCreditNumF(float creditNumF) {
        this.creditNumF = creditNumF;
    }

    public void setFreeGenTotal(int freeGenTotal) {
        this.freeGenTotal = freeGenTotal;
    }

    public void setFreeGenUsed(int freeGenUsed) {
        this.freeGenUsed = freeGenUsed;
    }

    public void setPremiumGenTotal(int premiumGenTotal) {
        this.premiumGenTotal = premiumGenTotal;
    }

    public void setPremiumGenUsed(int premiumGenUsed) {
        this.premiumGenUsed = premiumGenUsed;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Builds a debug string of all seven fields with labels between them.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("", "")
                + uid + '\''
                + StringDecoder.decode("", "")
                + userStatus + '\''
                + StringDecoder.decode("", "")
                + creditNumF + StringDecoder.decode("", "") + freeGenTotal + StringDecoder.decode("", "") + freeGenUsed + StringDecoder.decode("", "")
                + premiumGenTotal + StringDecoder.decode("", "") + premiumGenUsed + '}';
    }

    /**
     * Writes uid, status, credit and then the four counters. Any new field must be added here, in
     * the Parcel constructor and in readFromParcel, at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.userStatus);
        dest.writeFloat(this.creditNumF);
        dest.writeInt(this.freeGenTotal);
        dest.writeInt(this.freeGenUsed);
        dest.writeInt(this.premiumGenTotal);
        dest.writeInt(this.premiumGenUsed);
    }

    /**
     * Used by CREATOR to rebuild an instance, reading in the order that writeToParcel writes.
     */
    protected UserInfo(Parcel in) {
        this.uid = in.readString();
        this.userStatus = in.readString();
        this.creditNumF = in.readFloat();
        this.freeGenTotal = in.readInt();
        this.freeGenUsed = in.readInt();
        this.premiumGenTotal = in.readInt();
        this.premiumGenUsed = in.readInt();
    }

    /**
     * The static CREATOR field is what Android's Parcelable machinery looks up to unparcel this
     * type.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {return new UserInfo(source);}

        @Override
        public UserInfo[] newArray(int size) {return new UserInfo[size];}
    };
}
