package com.ai.photoart.fx.repository;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.api.TaskApi;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.StringDecoder;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Repository for task status polling operations.
 * Provides a shared instance for querying task status.
 */
public class TaskStatusRepository {

    private final TaskApi taskApi;
    private final Gson gson;
    private static TaskStatusRepository instance;

    /**
     * Initializes the API and JSON dependencies.
     */
    public TaskStatusRepository() {
        this.taskApi = ApiClient.createRetrofit().create(TaskApi.class);
        this.gson = new Gson();
    }

    /**
     * Gets the singleton instance of the repository with double-check locking.
     *
     * @return The singleton instance of TaskStatusRepository
     */
    public static TaskStatusRepository getInstance() {
        if (instance == null) {
            synchronized (TaskStatusRepository.class) {
                if (instance == null) {
                    instance = new TaskStatusRepository();
                }
            }
        }

        return instance;
    }

    /**
     * Posts a task status query to the given URL.
     *
     * @param taskId   The ID of the task to poll
     * @param taskUrl  The URL endpoint for the query
     * @param taskType The type of the task
     * @return Observable containing the task response
     */
    public Observable<BaseResponse<TaskAskResponse>> pollTask(@NonNull String taskId, @NonNull String taskUrl, @NonNull String taskType) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), taskId);
        params.put(StringDecoder.decode("", ""), taskType);
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")), gson.toJson(params));

        return taskApi.askTask(taskUrl, body)
                .compose(ApiClient.applyRetryPolicy(true, false))
                .compose(ApiClient.applyRefreshWhen(response -> isTaskRunning(taskType, response)));
    }

    /**
     * Determines if a task should continue running based on its status.
     *
     * @param taskType The type of the task
     * @param response The response from the task status check
     * @return false if task should stop, true if it should continue
     * @throws Exception declared for use as a predicate
     */
    private static boolean isTaskRunning(String taskType, BaseResponse<TaskAskResponse> response) throws Exception {
        if (StringDecoder.decode("", "").equals(taskType)) {
            return false;
        }

        if (response == null || response.getData() == null || !response.isSuccess()) {
            return false;
        }

        String status = response.getData().getTaskStatus();
        return !StringDecoder.decode("", "").equals(status);
    }
}
