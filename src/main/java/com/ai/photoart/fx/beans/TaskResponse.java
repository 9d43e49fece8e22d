/*
 * Response bean that Gson fills from task JSON whose key names vary, with alternate names accepted
 * for most fields; it can also be passed as a Parcelable. The parcel order is taskId, taskUrl,
 * taskStatus, format, result, error, and both the Parcel constructor and readFromParcel follow it.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskResponse implements Parcelable {
    /**
     * Gson reads either task_id or id into this field, but writes only task_id; the alternate
     * names apply when reading.
     */
    @SerializedName(value = "task_id", alternate = {"id"})
    private String taskId;
    @SerializedName(value = "task_url", alternate = {"url_path"})
    private String taskUrl;
    /**
     * Three keys are accepted here. If one JSON object holds more than one of them, Gson keeps
     * whichever it processes last, so the value depends on the key order in the input.
     */
    @SerializedName(value = "task_status", alternate = {"task_state", "status"})
    private String taskStatus;
    @SerializedName("format")
    private String format;
    /**
     * Any of five keys fills this single string, so a caller cannot tell which key supplied the
     * value.
     */
    @SerializedName(value = "result", alternate = {"result_url", "image_url", "video_url", "image"})
    private String result;
    @SerializedName(value = "error", alternate = {"error_type", "error_msg"})
    private String error;

    /**
     * Sets all six fields directly, with no checks or defaults.
     */
    public TaskResponse(String taskId, String taskUrl, String taskStatus, String format, String result, String error) {
        this.taskId = taskId;
        this.taskUrl = taskUrl;
        this.taskStatus = taskStatus;
        this.format = format;
        this.result = result;
        this.error = error;
    }

    public static final Creator<TaskResponse> CREATOR = new Creator<TaskResponse>() {
        @Override
        public TaskResponse createFromParcel(Parcel source) {
            return new TaskResponse(source);
        }

        @Override
        public TaskResponse[] newArray(int size) {
            return new TaskResponse[size];
        }
    };

    public String getError() {
        return error;
    }

    public String getFormat() {
        return format;
    }

    public String getResult() {
        return result;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing object in the same six-field order that writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.taskId = source.readString();
        this.taskUrl = source.readString();
        this.taskStatus = source.readString();
        this.format = source.readString();
        this.result = source.readString();
        this.error = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskId);
        dest.writeString(this.taskUrl);
        dest.writeString(this.taskStatus);
        dest.writeString(this.format);
        dest.writeString(this.result);
        dest.writeString(this.error);
    }

    protected TaskResponse(Parcel in) {
        this.taskId = in.readString();
        this.taskUrl = in.readString();
        this.taskStatus = in.readString();
        this.format = in.readString();
        this.result = in.readString();
        this.error = in.readString();
    }
}
