/*
 * Uploads the image chosen for a photo style and creates a generation task from the uploaded path.
 * It stores a GenerateTaskRecord for that task and reports the task id or an error code through
 * the base class. submitImage chains uploadImageByPath and then createTask, whose map step
 * saveTaskRecord turns the server response into a task id that reaches postResult via
 * onTaskSubmitted. In RxJava 2 a null returned from map becomes an error. Every response that
 * saveTaskRecord rejects therefore ends in onTaskFailed, along with upload and network failures.
 */
package com.ai.photoart.fx.ui.photo2video.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

import androidx.annotation.NonNull;

public class VideoCoupleUploadViewModel extends BasePhotoStyleViewModel<String> {

    private void onTaskSubmitted(PhotoStyle photoStyle, String taskId) throws Exception {
        postResult(photoStyle, taskId);
    }

    private void onTaskFailed(PhotoStyle photoStyle, Throwable error) throws Exception {
        // ApiClient.parseErrorCode maps the throwable to a code object, and only its integer code
        // is passed to postError together with the style.
        int errorCode = ApiClient.parseErrorCode(error).getCode();
        postError(photoStyle, errorCode);
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + error);
    }

    /**
     * Each call starts a fresh upload-then-create chain. The style is captured in both callbacks,
     * so results and errors are reported against the style that was submitted.
     */
    public void submitImage(@NonNull PhotoStyle photoStyle, @NonNull String selectImagePath) {
        cancelRequests();
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), photoStyle.getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), photoStyle.getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        replaceSubscription(getRepository().uploadImageByPath(selectImagePath)
                .flatMap(urlPath->createTask(photoStyle,urlPath))
                .compose(RxTransformers.defaultTransformer())
                .subscribe(
                        taskId -> onTaskSubmitted(photoStyle, taskId),
                        error -> onTaskFailed(photoStyle, error)));
    }

    /**
     * The path returned by the upload becomes the image url of the new task. The response is saved
     * to the repository before the id flows downstream.
     */
    private ObservableSource<String> createTask(PhotoStyle photoStyle,String urlPath) throws Exception {
        return getRepository().createImageTask(photoStyle.getBusinessType(),photoStyle.getStyleId(),urlPath)
                .map(response-> saveTaskRecord(photoStyle,response));
    }

    /**
     * Returns the task id only when the response is present, successful and has data, and both the
     * task id and url path are non-empty. In that case the record is inserted into the repository
     * before returning, so the task exists locally before anything polls it. Otherwise it returns
     * null, which the surrounding map turns into an error.
     */
    private static String saveTaskRecord(PhotoStyle photoStyle, BaseResponse<TaskCreateResponse> responseBaseResponse) throws Exception {
        if (responseBaseResponse == null || responseBaseResponse.getData() == null || !responseBaseResponse.isSuccess()) {
            return null;
        }
        String taskId = responseBaseResponse.getData().getTaskId();
        String urlPath = responseBaseResponse.getData().getUrlPath();
        // The task type is kept in requestToken and stored as the record's third constructor
        // argument.
        String requestToken = responseBaseResponse.getData().getTaskType();
        int interval = responseBaseResponse.getData().getWaitInterval();
        if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(urlPath)) {
            GenerateTaskRecord record = new GenerateTaskRecord(taskId,urlPath, requestToken, StringDecoder.decode("", ""),
                    photoStyle.getCategoryId(), photoStyle.getBusinessType(), photoStyle.getStyleId(),photoStyle.getPreviewListPic());
            long now = System.currentTimeMillis();
            record.setRequestBodyJson(responseBaseResponse.getData().getRequestBodyJson());
            record.setCreateTime(now);
            // The wait interval is in seconds. With interval 30 and now = 1,000,000 ms, the
            // estimate is 1,000,000 + 30,000 = 1,030,000 ms.
            record.setEstimatedTime(now + TimeUnit.SECONDS.toMillis(interval));
            GenerateTaskRepository.getInstance().insert(record);
            return taskId;
        }
        return null;
    }
}
