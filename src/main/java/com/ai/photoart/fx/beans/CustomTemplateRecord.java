/*
 * Holds one row of the Tb_Custom_Template Room table. Each row records a user-made template's
 * file, format and duration, the linked body template, the state of a remote detect task and how
 * often the template was used. Room builds rows through the no-argument constructor and the
 * setters. The Parcelable side copies every field in one fixed order, so a record can pass between
 * Android components. equals and hashCode cover the same thirteen fields, so two copies of a row
 * are equal only when every column matches.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.StringDecoder;

import java.util.Objects;

@Entity(tableName = "Tb_Custom_Template")
public class CustomTemplateRecord implements Parcelable {

    public static final @Ignore transient String TABLE =
            StringDecoder.decode("",
                    "");

    /**
     * Rebuilds records through the protected Parcel constructor, so that constructor's read order
     * must match writeToParcel.
     */
    public static final Creator<CustomTemplateRecord> CREATOR = new Creator<CustomTemplateRecord>() {
        @Override
        public CustomTemplateRecord createFromParcel(Parcel source) {
            return new CustomTemplateRecord(source);
        }

        @Override
        public CustomTemplateRecord[] newArray(int size) {
            return new CustomTemplateRecord[size];
        }
    };
    /**
     * The Room row key. It must be set before an insert and before equals runs, because equals
     * calls primaryKey.equals directly with no null check.
     */
    @PrimaryKey
    @NonNull
    private String primaryKey;
    private long timestamps;
    private String format;
    private String filePath;
    private int duration;
    private String bodyTemplateId;
    private String detectTaskId;
    private String detectTaskUrl;
    private String detectTaskType;
    private String detectTaskStatus;
    private String detectTaskError;
    private long detectEstimatedTime;
    private int usedCount;

    /**
     * Room and callers create an empty record here and fill it with the setters. Until then, every
     * reference field is null and every number is 0.
     */
    public CustomTemplateRecord() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomTemplateRecord)) return false;
        CustomTemplateRecord that = (CustomTemplateRecord) o;
        // The primitive fields are compared first as a cheap filter. The reference fields other
        // than primaryKey go through Objects.equals, so two nulls count as equal.
        return timestamps == that.timestamps
                && duration == that.duration
                && detectEstimatedTime == that.detectEstimatedTime
                && usedCount == that.usedCount
                && primaryKey.equals(that.primaryKey)
                && Objects.equals(format, that.format)
                && Objects.equals(filePath, that.filePath)
                && Objects.equals(bodyTemplateId, that.bodyTemplateId)
                && Objects.equals(detectTaskId, that.detectTaskId)
                && Objects.equals(detectTaskUrl, that.detectTaskUrl)
                && Objects.equals(detectTaskType, that.detectTaskType)
                && Objects.equals(detectTaskStatus, that.detectTaskStatus)
                && Objects.equals(detectTaskError, that.detectTaskError);
    }

    public String getBodyTemplateId() {
        return bodyTemplateId;
    }

    public long getDetectEstimatedTime() {
        return detectEstimatedTime;
    }

    public String getDetectTaskError() {
        return detectTaskError;
    }

    public String getDetectTaskId() {
        return detectTaskId;
    }

    public String getDetectTaskStatus() {
        return detectTaskStatus;
    }

    public String getDetectTaskType() {
        return detectTaskType;
    }

    public String getDetectTaskUrl() {
        return detectTaskUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFormat() {
        return format;
    }

    @NonNull
    public String getPrimaryKey() {
        return primaryKey;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public int getUsedCount() {
        return usedCount;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the thirteen fields that equals compares, so equal records always produce
        // the same hash.
        return Objects.hash(primaryKey, timestamps, format, filePath,
                duration, bodyTemplateId, detectTaskId, detectTaskUrl,
                detectTaskType, detectTaskStatus, detectTaskError,
                detectEstimatedTime, usedCount);
    }

    /**
     * Refills this instance in the same order as the Parcel constructor and writeToParcel:
     * primaryKey, timestamps, format, filePath, duration, the six body-template and detect-task
     * strings, detectEstimatedTime, then usedCount. Reading a field at a different position than
     * the writer shifts every later field.
     */
    public void readFromParcel(Parcel source) {
        primaryKey = source.readString();
        timestamps = source.readLong();
        format = source.readString();
        filePath = source.readString();
        duration = source.readInt();
        bodyTemplateId = source.readString();
        detectTaskId = source.readString();
        detectTaskUrl = source.readString();
        detectTaskType = source.readString();
        detectTaskStatus = source.readString();
        detectTaskError = source.readString();
        detectEstimatedTime = source.readLong();
        usedCount = source.readInt();
    }

    public void setBodyTemplateId(String bodyTemplateId) {
        this.bodyTemplateId = bodyTemplateId;
    }

    public void setDetectEstimatedTime(long detectEstimatedTime) {
        this.detectEstimatedTime = detectEstimatedTime;
    }

    public void setDetectTaskError(String detectTaskError) {
        this.detectTaskError = detectTaskError;
    }

    public void setDetectTaskId(String detectTaskId) {
        this.detectTaskId = detectTaskId;
    }

    public void setDetectTaskStatus(String detectTaskStatus) {
        this.detectTaskStatus = detectTaskStatus;
    }

    public void setDetectTaskType(String detectTaskType) {
        this.detectTaskType = detectTaskType;
    }

    public void setDetectTaskUrl(String detectTaskUrl) {
        this.detectTaskUrl = detectTaskUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPrimaryKey(@NonNull String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    @Override
    public String toString() {
        // Builds a debug text by joining decoded labels with each field value. String fields are
        // followed by a closing quote, and the whole text ends with a brace.
        return StringDecoder.decode("", "") + primaryKey + '\'' +
                StringDecoder.decode("", "") + timestamps +
                StringDecoder.decode("", "") + format + '\'' +
                StringDecoder.decode("", "") + filePath + '\'' +
                StringDecoder.decode("", "") + duration +
                StringDecoder.decode("", "") + bodyTemplateId + '\'' +
                StringDecoder.decode("", "") + detectTaskId + '\'' +
                StringDecoder.decode("", "") + detectTaskUrl + '\'' +
                StringDecoder.decode("", "") + detectTaskType + '\'' +
                StringDecoder.decode("", "") + detectTaskStatus + '\'' +
                StringDecoder.decode("", "") + detectTaskError + '\'' +
                StringDecoder.decode("", "") + detectEstimatedTime +
                StringDecoder.decode("", "") + usedCount +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout: nine strings, with two longs and two ints at
        // fixed positions among them. The constructor and readFromParcel must read back in exactly
        // this sequence, and any new field must be added at the same place in all three.
        dest.writeString(primaryKey);
        dest.writeLong(timestamps);
        dest.writeString(format);
        dest.writeString(filePath);
        dest.writeInt(duration);
        dest.writeString(bodyTemplateId);
        dest.writeString(detectTaskId);
        dest.writeString(detectTaskUrl);
        dest.writeString(detectTaskType);
        dest.writeString(detectTaskStatus);
        dest.writeString(detectTaskError);
        dest.writeLong(detectEstimatedTime);
        dest.writeInt(usedCount);
    }

    /**
     * Called by CREATOR. It mirrors readFromParcel, so a write-then-read round trip restores all
     * thirteen fields.
     */
    protected CustomTemplateRecord(Parcel in) {
        this.primaryKey = in.readString();
        this.timestamps = in.readLong();
        this.format = in.readString();
        this.filePath = in.readString();
        this.duration = in.readInt();
        this.bodyTemplateId = in.readString();
        this.detectTaskId = in.readString();
        this.detectTaskUrl = in.readString();
        this.detectTaskType = in.readString();
        this.detectTaskStatus = in.readString();
        this.detectTaskError = in.readString();
        this.detectEstimatedTime = in.readLong();
        this.usedCount = in.readInt();
    }
}
