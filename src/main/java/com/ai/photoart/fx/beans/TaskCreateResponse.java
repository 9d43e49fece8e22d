package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a task creation: the task's id and type, the path to poll it at and how long to wait
 * between polls (seconds). {@code requestBodyJson} is not sent by the server: the repository puts the
 * request it sent here so that the task can be recreated later.
 */
public class TaskCreateResponse {

    @SerializedName("task_id")
    private String taskId;

    @SerializedName("url_path")
    private String urlPath;

    @SerializedName("task_type")
    private String taskType;

    @SerializedName("wait_interval")
    private int waitInterval;

    private transient String requestBodyJson;

    public TaskCreateResponse() {
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getWaitInterval() {
        return waitInterval;
    }

    public void setWaitInterval(int waitInterval) {
        this.waitInterval = waitInterval;
    }

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public void setRequestBodyJson(String requestBodyJson) {
        this.requestBodyJson = requestBodyJson;
    }
}
