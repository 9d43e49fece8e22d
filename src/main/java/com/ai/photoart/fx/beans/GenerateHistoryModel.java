/*
 * Holds one row of the Tb_Generate_History Room table, keyed by the generation's timestamp. Each
 * row stores the image path, business type, style id, gender and skin tone that produced the
 * image. Room builds rows through the six-argument constructor, whose parameter names match the
 * fields. The Parcelable side copies the same six fields in a fixed order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.StringDecoder;

import java.util.Objects;

/**
 * Generation history entry with its image path, style, gender and skin tone.
 */
@Deprecated
@Entity(tableName = "Tb_Generate_History")
public class GenerateHistoryModel implements Parcelable {

    public static final @Ignore transient String TABLE =
            StringDecoder.decode("",
                    "");

    /**
     * Delegates to the protected Parcel constructor, which must read in writeToParcel's order.
     */
    public static final Creator<GenerateHistoryModel> CREATOR = new Creator<GenerateHistoryModel>() {
        @Override
        public GenerateHistoryModel createFromParcel(Parcel source) {
            return new GenerateHistoryModel(source);
        }

        @Override
        public GenerateHistoryModel[] newArray(int size) {
            return new GenerateHistoryModel[size];
        }
    };
    /**
     * The timestamp doubles as the primary key, so two entries saved with the same value share one
     * row key.
     */
    @PrimaryKey
    private long timestamps;
    private String imagePath;
    private String businessType;
    private String styleId;
    private String gender;
    private String skinTone;

    /**
     * There is no no-argument constructor, so Room creates rows through this one. Every field is
     * assigned here, and any of the strings may be passed as null.
     */
    public GenerateHistoryModel(long timestamps, String imagePath,
            String businessType, String styleId, String gender, String skinTone) {
        this.timestamps = timestamps;
        this.imagePath = imagePath;
        this.businessType = businessType;
        this.styleId = styleId;
        this.gender = gender;
        this.skinTone = skinTone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GenerateHistoryModel)) return false;
        GenerateHistoryModel model = (GenerateHistoryModel) o;
        // All six fields take part in the comparison. The strings use Objects.equals, so matching
        // nulls count as equal, and hashCode hashes the same six values.
        return timestamps == model.timestamps
                && Objects.equals(imagePath, model.imagePath)
                && Objects.equals(businessType, model.businessType)
                && Objects.equals(styleId, model.styleId)
                && Objects.equals(gender, model.gender)
                && Objects.equals(skinTone, model.skinTone);
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getGender() {
        return gender;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSkinTone() {
        return skinTone;
    }

    public String getStyleId() {
        return styleId;
    }

    public long getTimestamps() {
        return timestamps;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamps, imagePath, businessType, styleId, gender, skinTone);
    }

    /**
     * Reads the long timestamp first and then the five strings, in the same sequence that
     * writeToParcel writes them. Changing the order on only one side shifts every later field.
     */
    public void readFromParcel(Parcel source) {
        timestamps = source.readLong();
        imagePath = source.readString();
        businessType = source.readString();
        styleId = source.readString();
        gender = source.readString();
        skinTone = source.readString();
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSkinTone(String skinTone) {
        this.skinTone = skinTone;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is timestamps, imagePath, businessType, styleId, gender, then skinTone;
        // the constructor and readFromParcel depend on it.
        dest.writeLong(timestamps);
        dest.writeString(imagePath);
        dest.writeString(businessType);
        dest.writeString(styleId);
        dest.writeString(gender);
        dest.writeString(skinTone);
    }

    /**
     * Called by CREATOR. It reads the same six values, in the same order, as readFromParcel.
     */
    protected GenerateHistoryModel(Parcel in) {
        this.timestamps = in.readLong();
        this.imagePath = in.readString();
        this.businessType = in.readString();
        this.styleId = in.readString();
        this.gender = in.readString();
        this.skinTone = in.readString();
    }
}
