/*
 * Holds one row of the Tb_Generate_Task Room table for a remote generation task. A row stores the
 * task's id, URL, type and status; its category, business type and style; preview and result
 * paths; any error; the request body as JSON; and create, update and estimated times. The
 * constructor fills the identity and request fields, and the result, error, body and time fields
 * are filled later through setters. Every field travels through a Parcel in one fixed order,
 * shared by writeToParcel, readFromParcel and the Parcel constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.StringDecoder;

@Entity(tableName = "Tb_Generate_Task")
public class GenerateTaskRecord implements Parcelable {

    public static final @Ignore transient String TABLE =
            StringDecoder.decode("",
                    "");

    /**
     * Delegates to the protected Parcel constructor, so its read order must match writeToParcel.
     */
    public static final Creator<GenerateTaskRecord> CREATOR = new Creator<GenerateTaskRecord>() {
        @Override
        public GenerateTaskRecord createFromParcel(Parcel source) {
            return new GenerateTaskRecord(source);
        }

        @Override
        public GenerateTaskRecord[] newArray(int size) {
            return new GenerateTaskRecord[size];
        }
    };
    @PrimaryKey
    @NonNull
    private String taskId;
    private String taskUrl;
    private String taskType;
    private String taskStatus;
    private int categoryId;
    private String businessType;
    private String styleId;
    private String previewPath;
    private String resultPath;
    private String resultError;
    private String requestBodyJson;
    private long createTime;
    private long updateTime;
    private long estimatedTime;

    /**
     * Sets the eight fields that are known when a task starts. resultPath, resultError and
     * requestBodyJson start as null, and createTime, updateTime and estimatedTime start at 0 until
     * their setters run.
     */
    public GenerateTaskRecord(@NonNull String taskId, String taskUrl,
            String taskType, String taskStatus,
            int categoryId,
            String businessType, String styleId,
            String previewPath) {
        this.taskId = taskId;
        this.taskUrl = taskUrl;
        this.taskType = taskType;
        this.taskStatus = taskStatus;
        this.categoryId = categoryId;
        this.businessType = businessType;
        this.styleId = styleId;
        this.previewPath = previewPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEstimatedTime() {
        return estimatedTime;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public String getResultError() {
        return resultError;
    }

    public String getResultPath() {
        return resultPath;
    }

    public String getStyleId() {
        return styleId;
    }

    @NonNull
    public String getTaskId() {
        return taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Refills this instance from a Parcel in this order: four strings, the int categoryId, six
     * strings, then createTime, updateTime and estimatedTime, matching writeToParcel. Adding or
     * reordering a field on only one side misaligns every later read.
     */
    public void readFromParcel(Parcel source) {
        taskId = source.readString();
        taskUrl = source.readString();
        taskType = source.readString();
        taskStatus = source.readString();
        categoryId = source.readInt();
        businessType = source.readString();
        styleId = source.readString();
        previewPath = source.readString();
        resultPath = source.readString();
        resultError = source.readString();
        requestBodyJson = source.readString();
        createTime = source.readLong();
        updateTime = source.readLong();
        estimatedTime = source.readLong();
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEstimatedTime(long estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public void setRequestBodyJson(String requestBodyJson) {
        this.requestBodyJson = requestBodyJson;
    }

    public void setResultError(String resultError) {
        this.resultError = resultError;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setTaskId(@NonNull String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These fourteen writes define the Parcel layout. readFromParcel and the Parcel
        // constructor read the same positions, so any new field must be added at the same place in
        // all three.
        dest.writeString(taskId);
        dest.writeString(taskUrl);
        dest.writeString(taskType);
        dest.writeString(taskStatus);
        dest.writeInt(categoryId);
        dest.writeString(businessType);
        dest.writeString(styleId);
        dest.writeString(previewPath);
        dest.writeString(resultPath);
        dest.writeString(resultError);
        dest.writeString(requestBodyJson);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(estimatedTime);
    }

    /**
     * Called by CREATOR. It reads the same fourteen values, in the same order, as readFromParcel.
     */
    protected GenerateTaskRecord(Parcel in) {
        this.taskId = in.readString();
        this.taskUrl = in.readString();
        this.taskType = in.readString();
        this.taskStatus = in.readString();
        this.categoryId = in.readInt();
        this.businessType = in.readString();
        this.styleId = in.readString();
        this.previewPath = in.readString();
        this.resultPath = in.readString();
        this.resultError = in.readString();
        this.requestBodyJson = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.estimatedTime = in.readLong();
    }
}
