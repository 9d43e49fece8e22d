/*
 * Room entity for table Tb_Credit_History, where each row records one credit change: its type, the
 * credit difference, a credit total and a user id, keyed by timestamp. The class is also
 * Parcelable. writeToParcel, readFromParcel and the Parcel constructor use one shared field order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.StringDecoder;

@Entity(tableName = "Tb_Credit_History")
public class CreditHistoryModel implements Parcelable {

    @Ignore
    public static final transient String TABLE = StringDecoder.decode("", "");

    /**
     * The timestamp is the primary key, so two changes stamped with the same value share one key
     * and cannot be stored as separate rows.
     */
    @PrimaryKey
    private long timestamps;

    /**
     * {@link CreditChangeType#PURCHASE_CREDITS}
     * {@link CreditChangeType#CUSTOM_VIDEO_SWAP}
     */
    private String changeType;

    private int creditDiff;

    private int totalCredit;

    private String uid;

    public CreditHistoryModel(long timestamps, String changeType, int creditDiff, int totalCredit, String uid) {
        this.timestamps = timestamps;
        this.changeType = changeType;
        this.creditDiff = creditDiff;
        this.totalCredit = totalCredit;
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChangeType() {
        return changeType;
    }

    public int getCreditDiff() {
        return creditDiff;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public int getTotalCredit() {
        return totalCredit;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Order is one long, one string, two ints and one string, which must match writeToParcel field
     * for field.
     */
    public void readFromParcel(Parcel source) {
        timestamps = source.readLong();
        changeType = source.readString();
        creditDiff = source.readInt();
        totalCredit = source.readInt();
        uid = source.readString();
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setCreditDiff(int creditDiff) {
        this.creditDiff = creditDiff;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public void setTotalCredit(int totalCredit) {
        this.totalCredit = totalCredit;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamps);
        dest.writeString(this.changeType);
        dest.writeInt(this.creditDiff);
        dest.writeInt(this.totalCredit);
        dest.writeString(this.uid);
    }

    /**
     * Used only by CREATOR; reads the same sequence writeToParcel writes.
     */
    protected CreditHistoryModel(Parcel in) {
        this.timestamps = in.readLong();
        this.changeType = in.readString();
        this.creditDiff = in.readInt();
        this.totalCredit = in.readInt();
        this.uid = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances from a Parcel; newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<CreditHistoryModel> CREATOR = new Creator<CreditHistoryModel>() {
        @Override
        public CreditHistoryModel createFromParcel(Parcel source) {
            return new CreditHistoryModel(source);
        }

        @Override
        public CreditHistoryModel[] newArray(int size) {
            return new CreditHistoryModel[size];
        }
    };
}
