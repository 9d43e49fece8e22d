/*
 * Runs couple-style generation. Both photos are uploaded, their two URLs are sent to create a
 * task, and the created task is stored in the local task repository before its id is posted as
 * this view model's String result. Any failure along the chain is turned into an error code
 * through ApiClient and posted with the style instead. Each start calls cancelRequests and then
 * hands the new chain to replaceSubscription.
 */
package com.ai.photoart.fx.ui.couple.viewmodel;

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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

import androidx.annotation.NonNull;

public class AiCoupleUploadViewModel extends BasePhotoStyleViewModel<String> {

    // Stores the created task locally and returns its id, or null when the response is unusable.
    private static String parseTaskResponse(PhotoStyle photoStyle, BaseResponse response) throws Exception {
        // All three checks guard the casts below. A null response, null data or a non-success flag
        // skips straight to the final return.
        if (response != null && response.getData() != null && response.isSuccess()) {
            String taskId = ((TaskCreateResponse) response.getData()).getTaskId();
            String urlPath = ((TaskCreateResponse) response.getData()).getUrlPath();
            String taskType = ((TaskCreateResponse) response.getData()).getTaskType();
            int waitInterval = ((TaskCreateResponse) response.getData()).getWaitInterval();
            // A record is stored only when both an id and a URL path are present. taskType is not
            // checked.
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(urlPath)) {
                GenerateTaskRecord record = new GenerateTaskRecord(taskId, urlPath, taskType,
                        StringDecoder.decode("", ""), photoStyle.getCategoryId(), photoStyle.getBusinessType(),
                        photoStyle.getStyleId(), photoStyle.getPreviewListPic());
                // One timestamp serves both fields, so the estimate is exactly waitInterval
                // seconds after creation. For example, waitInterval 30 gives createTime + 30000
                // ms.
                long now = System.currentTimeMillis();
                record.setRequestBodyJson(((TaskCreateResponse) response.getData()).getRequestBodyJson());
                record.setCreateTime(now);
                record.setEstimatedTime(now + TimeUnit.SECONDS.toMillis(waitInterval));
                // Inserted before returning, so the record already exists locally when the id
                // reaches onGenerateSuccess.
                GenerateTaskRepository.getInstance().insert(record);
                return taskId;
            }
        }
        return null;
    }

    private ObservableSource<String> createCoupleTask(PhotoStyle photoStyle, Pair<String, String> imageUrlPair) throws Exception {
        // imageUrlPair.first is the male upload result and second the female one, matching the zip
        // argument order in startCoupleGeneration.
        return getRepository().createStyleTask(photoStyle.getBusinessType(), photoStyle.getStyleId(), imageUrlPair.first, imageUrlPair.second)
                .map(taskCreateResponse -> parseTaskResponse(photoStyle, taskCreateResponse));
    }

    private void onGenerateSuccess(PhotoStyle photoStyle, String taskId) throws Exception {
        postResult(photoStyle, taskId);
    }

    private void onGenerateError(PhotoStyle photoStyle, Throwable error) throws Exception {
        // The numeric code from ApiClient is posted together with the style that failed. The
        // throwable itself only goes to the debug log.
        postError(photoStyle, ApiClient.parseErrorCode(error).getCode());
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + error);
    }

    public void startCoupleGeneration(@NonNull PhotoStyle photoStyle, @NonNull String maleImagePath, @NonNull String femaleImagePath) {
        cancelRequests();

        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), Pair.create(StringDecoder.decode("", ""), photoStyle.getBusinessType()),
                Pair.create(StringDecoder.decode("", ""), photoStyle.getStyleId()),
                Pair.create(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

        // zip waits for one emission from each upload and pairs them in argument order. If either
        // upload errors, the chain goes to onGenerateError and no task is created.
        replaceSubscription(Observable.zip(
                        getRepository().uploadImageByPath(maleImagePath),
                        getRepository().uploadImageByPath(femaleImagePath),
                        Pair::new
                ).flatMap(imageUrlPair -> createCoupleTask(photoStyle, imageUrlPair))
                .compose(RxTransformers.applySchedulers())
                .subscribe(taskId -> onGenerateSuccess(photoStyle, taskId),
                        throwable -> onGenerateError(photoStyle, throwable)));
    }
}
