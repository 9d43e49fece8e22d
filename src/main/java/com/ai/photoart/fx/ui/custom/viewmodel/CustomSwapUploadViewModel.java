/*
 * Uploads a face image and turns the uploaded URL into a server task against a custom body
 * template, then records that task locally. submitSwap calls cancelRequests, logs an analytics
 * event, and uploads through the base class repository. It then chains requestDetectTask, where
 * createDetectTask stores a GenerateTaskRecord and raises the template's use count. The outcome is
 * reported through postResult or postError, and both overrides here also mark featureKey as used
 * in the app settings.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.repository.VideoRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

import androidx.annotation.NonNull;

public class CustomSwapUploadViewModel extends BasePhotoViewModel<CustomTemplateRecord, String> {

    /**
     * Shared key used in the task record, the analytics event and both usage-flag calls, so all of
     * them stay tied to one feature.
     */
    private static final String featureKey = StringDecoder.decode("", "");
    /**
     * Fixed value -2 placed into every GenerateTaskRecord this class creates.
     */
    private static final int INVALID_VALUE = -2;

    private final VideoRepository taskRepository = VideoRepository.getInstance();


    /**
     * Returns null when the response failed or carries no task id. Because RxJava 2 treats a null
     * from map as a NullPointerException, both cases end the stream in onDetectError rather than
     * in onDetectSuccess.
     */
    private static String createDetectTask(CustomTemplateRecord template, BaseResponse<TaskCreateResponse> response) throws Exception {
        if (response == null || response.getData() == null || !response.isSuccess()) {
            return null;
        }

        String taskId = response.getData().getTaskId();
        String taskUrl = response.getData().getUrlPath();
        String taskType = response.getData().getTaskType();
        int waitInterval = response.getData().getWaitInterval();
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        GenerateTaskRecord generateTaskRecord = new GenerateTaskRecord(taskId,
                taskUrl,
                taskType,
                StringDecoder.decode("", ""),
                INVALID_VALUE,
                featureKey,
                null,
                template.getFilePath());

        long taskTime = System.currentTimeMillis();
        generateTaskRecord.setRequestBodyJson(response.getData().getRequestBodyJson());
        generateTaskRecord.setCreateTime(taskTime);
        // The estimate is the creation time plus waitInterval seconds; for example, waitInterval
        // 30 gives createTime + 30000 ms.
        generateTaskRecord.setEstimatedTime(taskTime + TimeUnit.SECONDS.toMillis(waitInterval));
        // The task is inserted before the use count is raised. If the insert throws, the count
        // stays unchanged and the error reaches onDetectError.
        GenerateTaskRepository.getInstance().insert(generateTaskRecord);

        template.setUsedCount(template.getUsedCount() + 1);
        CustomTemplateRepository.getInstance().update(template);
        return taskId;
    }

    private ObservableSource<String> requestDetectTask(CustomTemplateRecord bodyTemplate, String newFacePath) throws Exception {
        // Sends the template's stored detect task id, the value that CustomTemplateDetectPoller
        // binds to each template, together with the freshly uploaded face URL.
        return taskRepository.createDetectTask(newFacePath, bodyTemplate.getDetectTaskId())
                .map(response -> createDetectTask(bodyTemplate, response));
    }

    private void onDetectSuccess(CustomTemplateRecord bodyTemplate, String taskId) throws Exception {
        postResult(bodyTemplate, taskId);
    }

    private void onDetectError(CustomTemplateRecord bodyTemplate, Throwable error) throws Exception {
        postError(bodyTemplate, ApiClient.parseErrorCode(error).getCode());
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + error);
    }

    @Override
    protected void postError(CustomTemplateRecord template, int errorCode) {
        super.postError(template, errorCode);
        AppSettings.BusinessUsageFlags.markUsedD(App.context(), featureKey);
    }

    @Override
    protected void postResult(CustomTemplateRecord template, String taskId) {
        super.postResult(template, taskId);
        AppSettings.BusinessUsageFlags.markUsedD(App.context(), featureKey);
    }
    public void submitSwap(@NonNull String faceImagePath, @NonNull CustomTemplateRecord bodyTemplate) {
        cancelRequests();
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), featureKey),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        // observeOn(io) moves the flatMap, and with it the call that creates the task, onto the io
        // scheduler after the upload emits. The later compose then sets the threads for the
        // subscriber.
        replaceSubscription(getRepository().uploadImageByPath(faceImagePath).
                observeOn(Schedulers.io())
                .flatMap(newFaceUrl -> requestDetectTask(bodyTemplate, newFaceUrl))
                .compose(RxTransformers.applySchedulers())
                .subscribe(taskId -> onDetectSuccess(bodyTemplate, taskId),
                        error -> onDetectError(bodyTemplate, error)));

    }

}
