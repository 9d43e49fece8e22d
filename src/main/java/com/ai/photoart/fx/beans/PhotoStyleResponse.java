/*
 * Holds a style result read from JSON by Gson: image and video URLs, a task id, path and type, and
 * a wait interval. The @SerializedName fields map snake_case JSON keys onto camelCase fields,
 * while image, video_url and url match their keys directly. Only image and video_url are parceled.
 * An instance rebuilt from a parcel therefore has the other fields null and waitInterval 0.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoStyleResponse implements Parcelable {

    private String image;

    private String video_url;

    private String url;

    @SerializedName("task_id")
    private String taskId;

    @SerializedName("url_path")
    private String urlPath;

    @SerializedName("task_type")
    private String taskType;

    /**
     * Read from the wait_interval key as an int. When the key is absent, Gson leaves it at 0.
     */
    @SerializedName("wait_interval")
    private int waitInterval;

    /**
     * transient keeps Gson from reading or writing this field, so it is set only through
     * setRequestBodyJson.
     */
    private transient String requestBodyJson;

    public PhotoStyleResponse() {
    }

    public String getUrl() {
        return url;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getTaskType() {
        return taskType;
    }

    public int getWaitInterval() {
        return waitInterval;
    }

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public void setRequestBodyJson(String requestBodyJson) {
        this.requestBodyJson = requestBodyJson;
    }

    public String getImage() {
        return image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void readFromParcel(Parcel in) {
        image = in.readString();
        video_url = in.readString();
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes only image and then video_url. Both readers must read the same two strings in
        // this order.
        parcel.writeString(image);
        parcel.writeString(video_url);
    }

    public static final Creator<PhotoStyleResponse> CREATOR = new Creator<PhotoStyleResponse>() {
        @Override
        public PhotoStyleResponse createFromParcel(Parcel in) {
            return new PhotoStyleResponse(in);
        }

        @Override
        public PhotoStyleResponse[] newArray(int size) {
            return new PhotoStyleResponse[size];
        }
    };

    protected PhotoStyleResponse(Parcel in) {
        image = in.readString();
        video_url = in.readString();
    }
}
