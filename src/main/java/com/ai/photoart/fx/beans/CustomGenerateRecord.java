/*
 * Room entity for table Tb_Custom_Generate, marked deprecated. Each row tracks one custom
 * generation under a non-null string key: the source template file with its format, duration and
 * detect task id, and the face image used. It also holds the face swap task's id, status and
 * error, the result file with its timestamp and duration, and the credits consumed. equals and
 * hashCode cover all fourteen fields, so two records are equal only when every value matches. The
 * class is Parcelable, and the writer, the reader method and the Parcel constructor share one
 * fourteen-field order.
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

@Deprecated
@Entity(tableName = "Tb_Custom_Generate")
public class CustomGenerateRecord implements Parcelable {

    @Ignore
    public static final transient String TABLE = StringDecoder.decode("", "");

    /**
     * Room requires a non-primitive primary key to be marked non-null, and equals calls
     * primaryKey.equals directly, so a null key here would throw there.
     */
    @NonNull
    @PrimaryKey
    private String primaryKey;

    /**
     * Creation time of the record, kept separately from resultTimestamps, which belongs to the
     * result.
     */
    private long timestamps;

    private String templateFormat;

    private String templateFilePath;

    private int templateDuration;

    /**
     * Task id for the template's detect step, stored alongside the separate face swap task id.
     */
    private String templateDetectTaskId;

    private String faceImagePath;

    private String faceSwapTaskId;

    /**
     * Status and error of the face swap task are plain strings; nothing in this class checks or
     * restricts their values.
     */
    private String faceSwapTaskStatus;

    private String faceSwapTaskError;

    private long resultTimestamps;

    private String resultFilePath;

    private int resultDuration;

    /**
     * Credits charged for this generation; this class stores the number and does nothing else with
     * it.
     */
    private int consumedCredit;

    /**
     * Takes every field in the same order the parcel layout uses, so a new field has to be added
     * here and in the parcel methods, equals, hashCode and toString alike.
     */
    public CustomGenerateRecord(@NonNull String primaryKey, long timestamps, String templateFormat,
                                String templateFilePath, int templateDuration, String templateDetectTaskId,
                                String faceImagePath, String faceSwapTaskId, String faceSwapTaskStatus,
                                String faceSwapTaskError, long resultTimestamps, String resultFilePath,
                                int resultDuration, int consumedCredit) {
        this.primaryKey = primaryKey;
        this.timestamps = timestamps;
        this.templateFormat = templateFormat;
        this.templateFilePath = templateFilePath;
        this.templateDuration = templateDuration;
        this.templateDetectTaskId = templateDetectTaskId;
        this.faceImagePath = faceImagePath;
        this.faceSwapTaskId = faceSwapTaskId;
        this.faceSwapTaskStatus = faceSwapTaskStatus;
        this.faceSwapTaskError = faceSwapTaskError;
        this.resultTimestamps = resultTimestamps;
        this.resultFilePath = resultFilePath;
        this.resultDuration = resultDuration;
        this.consumedCredit = consumedCredit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the primitives with ==, primaryKey with its own equals and the other strings with
     * Objects.equals, so two null paths or statuses count as equal. Because the check is
     * instanceof, a subclass instance with matching fields also compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomGenerateRecord)) return false;
        CustomGenerateRecord that = (CustomGenerateRecord) o;
        return timestamps == that.timestamps
                && templateDuration == that.templateDuration
                && resultTimestamps == that.resultTimestamps
                && resultDuration == that.resultDuration
                && consumedCredit == that.consumedCredit
                && primaryKey.equals(that.primaryKey)
                && Objects.equals(templateFormat, that.templateFormat)
                && Objects.equals(templateFilePath, that.templateFilePath)
                && Objects.equals(templateDetectTaskId, that.templateDetectTaskId)
                && Objects.equals(faceImagePath, that.faceImagePath)
                && Objects.equals(faceSwapTaskId, that.faceSwapTaskId)
                && Objects.equals(faceSwapTaskStatus, that.faceSwapTaskStatus)
                && Objects.equals(faceSwapTaskError, that.faceSwapTaskError)
                && Objects.equals(resultFilePath, that.resultFilePath);
    }

    public int getConsumedCredit() {
        return consumedCredit;
    }

    public String getFaceImagePath() {
        return faceImagePath;
    }

    public String getFaceSwapTaskError() {
        return faceSwapTaskError;
    }

    public String getFaceSwapTaskId() {
        return faceSwapTaskId;
    }

    public String getFaceSwapTaskStatus() {
        return faceSwapTaskStatus;
    }

    /**
     * Non-null as long as only the constructor and setPrimaryKey assign it. readFromParcel and the
     * Parcel constructor copy whatever string the parcel holds.
     */
    @NonNull
    public String getPrimaryKey() {
        return primaryKey;
    }

    public int getResultDuration() {
        return resultDuration;
    }

    public String getResultFilePath() {
        return resultFilePath;
    }

    public long getResultTimestamps() {
        return resultTimestamps;
    }

    public String getTemplateDetectTaskId() {
        return templateDetectTaskId;
    }

    public int getTemplateDuration() {
        return templateDuration;
    }

    public String getTemplateFilePath() {
        return templateFilePath;
    }

    public String getTemplateFormat() {
        return templateFormat;
    }

    public long getTimestamps() {
        return timestamps;
    }

    /**
     * Hashes the same fourteen fields that equals compares, so equal records always produce equal
     * hashes; adding a field to only one of the two would break hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(primaryKey, timestamps, templateFormat, templateFilePath, templateDuration,
                templateDetectTaskId, faceImagePath, faceSwapTaskId, faceSwapTaskStatus, faceSwapTaskError,
                resultTimestamps, resultFilePath, resultDuration, consumedCredit);
    }

    /**
     * Reads, in order, key, timestamp, format, template path, template duration, the detect task
     * id, the face image path, the three face swap strings, the result timestamp, the result path,
     * the result duration and the credit. Any change must be mirrored in writeToParcel and the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        primaryKey = source.readString();
        timestamps = source.readLong();
        templateFormat = source.readString();
        templateFilePath = source.readString();
        templateDuration = source.readInt();
        templateDetectTaskId = source.readString();
        faceImagePath = source.readString();
        faceSwapTaskId = source.readString();
        faceSwapTaskStatus = source.readString();
        faceSwapTaskError = source.readString();
        resultTimestamps = source.readLong();
        resultFilePath = source.readString();
        resultDuration = source.readInt();
        consumedCredit = source.readInt();
    }

    public void setConsumedCredit(int consumedCredit) {
        this.consumedCredit = consumedCredit;
    }

    public void setFaceImagePath(String faceImagePath) {
        this.faceImagePath = faceImagePath;
    }

    public void setFaceSwapTaskError(String faceSwapTaskError) {
        this.faceSwapTaskError = faceSwapTaskError;
    }

    public void setFaceSwapTaskId(String faceSwapTaskId) {
        this.faceSwapTaskId = faceSwapTaskId;
    }

    public void setFaceSwapTaskStatus(String faceSwapTaskStatus) {
        this.faceSwapTaskStatus = faceSwapTaskStatus;
    }

    public void setPrimaryKey(@NonNull String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setResultDuration(int resultDuration) {
        this.resultDuration = resultDuration;
    }

    public void setResultFilePath(String resultFilePath) {
        this.resultFilePath = resultFilePath;
    }

    public void setResultTimestamps(long resultTimestamps) {
        this.resultTimestamps = resultTimestamps;
    }

    public void setTemplateDetectTaskId(String templateDetectTaskId) {
        this.templateDetectTaskId = templateDetectTaskId;
    }

    public void setTemplateDuration(int templateDuration) {
        this.templateDuration = templateDuration;
    }

    public void setTemplateFilePath(String templateFilePath) {
        this.templateFilePath = templateFilePath;
    }

    public void setTemplateFormat(String templateFormat) {
        this.templateFormat = templateFormat;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    /**
     * Builds the text by putting a decoded label before each field value. String fields are
     * followed by a single quote, the result ends with a closing brace, and null fields appear as
     * the word null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("", "") + primaryKey + "'" +
                StringDecoder.decode("", "") + timestamps +
                StringDecoder.decode("", "") + templateFormat + "'" +
                StringDecoder.decode("", "") + templateFilePath + "'" +
                StringDecoder.decode("", "") + templateDuration +
                StringDecoder.decode("", "") + templateDetectTaskId + "'" +
                StringDecoder.decode("", "") + faceImagePath + "'" +
                StringDecoder.decode("", "") + faceSwapTaskId + "'" +
                StringDecoder.decode("", "") + faceSwapTaskStatus + "'" +
                StringDecoder.decode("", "") + faceSwapTaskError + "'" +
                StringDecoder.decode("", "") + resultTimestamps +
                StringDecoder.decode("", "") + resultFilePath + "'" +
                StringDecoder.decode("", "") + resultDuration +
                StringDecoder.decode("", "") + consumedCredit +
                "}";
    }

    /**
     * This write order is the parcel contract read back by both readFromParcel and the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.primaryKey);
        dest.writeLong(this.timestamps);
        dest.writeString(this.templateFormat);
        dest.writeString(this.templateFilePath);
        dest.writeInt(this.templateDuration);
        dest.writeString(this.templateDetectTaskId);
        dest.writeString(this.faceImagePath);
        dest.writeString(this.faceSwapTaskId);
        dest.writeString(this.faceSwapTaskStatus);
        dest.writeString(this.faceSwapTaskError);
        dest.writeLong(this.resultTimestamps);
        dest.writeString(this.resultFilePath);
        dest.writeInt(this.resultDuration);
        dest.writeInt(this.consumedCredit);
    }

    /**
     * Used by CREATOR; repeats the readFromParcel sequence so parcelled records rebuild with
     * fields in place.
     */
    protected CustomGenerateRecord(Parcel in) {
        this.primaryKey = in.readString();
        this.timestamps = in.readLong();
        this.templateFormat = in.readString();
        this.templateFilePath = in.readString();
        this.templateDuration = in.readInt();
        this.templateDetectTaskId = in.readString();
        this.faceImagePath = in.readString();
        this.faceSwapTaskId = in.readString();
        this.faceSwapTaskStatus = in.readString();
        this.faceSwapTaskError = in.readString();
        this.resultTimestamps = in.readLong();
        this.resultFilePath = in.readString();
        this.resultDuration = in.readInt();
        this.consumedCredit = in.readInt();
    }

    /**
     * Required by Parcelable to rebuild records; newArray only allocates.
     */
    public static final Creator<CustomGenerateRecord> CREATOR = new Creator<CustomGenerateRecord>() {
        @Override
        public CustomGenerateRecord createFromParcel(Parcel source) {
            return new CustomGenerateRecord(source);
        }

        @Override
        public CustomGenerateRecord[] newArray(int size) {
            return new CustomGenerateRecord[size];
        }
    };
}
