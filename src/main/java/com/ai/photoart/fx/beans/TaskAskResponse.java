package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a task poll: the task's status ({@link TaskStatus}), the result's url once it is done,
 * and the error ({@link TaskError}) when it failed.
 */
public class TaskAskResponse {

    @SerializedName("task_status")
    private String taskStatus;

    @SerializedName("url")
    private String url;

    @SerializedName("error_msg")
    private String errorMsg;

    public TaskAskResponse() {
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
