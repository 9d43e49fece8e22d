/*
 * Request bean that names a task by id, with a format set at construction. Gson maps its fields to
 * the JSON keys format, task_id and faceswap_taskid, and the class parcels the three fields in
 * that same order. Unlike the BaseReq beans, it has no platform or package fields.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringDecoder;
import com.google.gson.annotations.SerializedName;

public class TaskRequest implements Parcelable {

    public static final Creator<TaskRequest> CREATOR = new Creator<TaskRequest>() {
        @Override
        public TaskRequest createFromParcel(Parcel source) {
            return new TaskRequest(source);
        }

        @Override
        public TaskRequest[] newArray(int size) {
            return new TaskRequest[size];
        }
    };
    @SerializedName("format")
    private String format;
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("faceswap_taskid")
    private String faceSwapTaskId;

    public String getFaceSwapTaskId() {
        return faceSwapTaskId;
    }

    public String getFormat() {
        return format;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setFaceSwapTaskId(String faceSwapTaskId) {
        this.faceSwapTaskId = faceSwapTaskId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Copies the single id into both taskId and faceSwapTaskId, so serialized output carries it
     * under task_id and under faceswap_taskid. The format comes from StringDecoder.decode.
     */
    public TaskRequest(String taskId) {
        this.format = StringDecoder.decode("", "");
        this.faceSwapTaskId = this.taskId = taskId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel's order: format, taskId, then faceSwapTaskId.
     */
    public void readFromParcel(Parcel source) {
        this.format = source.readString();
        this.taskId = source.readString();
        this.faceSwapTaskId = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.format);
        dest.writeString(this.taskId);
        dest.writeString(this.faceSwapTaskId);
    }

    protected TaskRequest(Parcel in) {
        this.format = in.readString();
        this.taskId = in.readString();
        this.faceSwapTaskId = in.readString();
    }
}
