/*
 * Carries one history entry, made of an id, a timestamp and an image path, as a Parcelable.
 * Equality and hashing are value-based over all three fields, so two separately built entries with
 * the same values count as the same entry in sets and maps.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringDecoder;

import java.util.Objects;

public class HistoryDisplayModel implements Parcelable {

    private String id;
    private long timestamps;
    private String imagePath;

    public HistoryDisplayModel(String id, long timestamps, String imagePath) {
        this.id = id;
        this.timestamps = timestamps;
        this.imagePath = imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two entries are equal only when the id, the timestamp and the image path all match, and
     * Objects.equals treats two null ids or two null paths as matching. Because the check uses
     * instanceof, an instance of a subclass can compare equal to a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HistoryDisplayModel))
            return false;
        HistoryDisplayModel that = (HistoryDisplayModel) o;
        return timestamps == that.timestamps && Objects.equals(
                id, that.id) && Objects.equals(imagePath, that.imagePath);
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getTimestamps() {
        return timestamps;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries always produce equal
        // hash codes.
        return Objects.hash(id, timestamps, imagePath);
    }

    /**
     * Reads id, timestamp and path in the order writeToParcel writes them; changing one order
     * without the other puts values into the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        timestamps = in.readLong();
        imagePath = in.readString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public String toString() {
        // Joins decoded literal pieces with the three field values; a quote follows the id and the
        // path, and the result ends with a closing brace.
        return StringDecoder.decode("", "") +
                id + '\'' +
                StringDecoder.decode("", "") +
                timestamps +
                StringDecoder.decode("", "") +
                imagePath + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.timestamps);
        dest.writeString(this.imagePath);
    }

    /**
     * Used by CREATOR, with the same read order as readFromParcel.
     */
    protected HistoryDisplayModel(Parcel in) {
        this.id = in.readString();
        this.timestamps = in.readLong();
        this.imagePath = in.readString();
    }

    public static final Creator<HistoryDisplayModel> CREATOR = new Creator<HistoryDisplayModel>() {
        @Override
        public HistoryDisplayModel createFromParcel(Parcel source) {
            return new HistoryDisplayModel(source);
        }

        @Override
        public HistoryDisplayModel[] newArray(int size) {
            return new HistoryDisplayModel[size];
        }
    };
}
