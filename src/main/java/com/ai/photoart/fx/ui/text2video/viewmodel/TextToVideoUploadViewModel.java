/*
 * Prices and starts text-to-video generation. fetchCredits publishes the credit cost for a
 * resolution and duration through creditsLiveData. It serves a per-ViewModel cache first, sets the
 * value to -1 while a request runs, and falls back to DEFAULT_CREDITS on a bad answer or an error.
 * startGeneration uploads the image, creates the video task with the returned URL, saves a
 * GenerateTaskRecord for the new task, and passes the task id or an error code on through
 * postResult or postError. The credits query has its own disposable, so a new query or onCleared
 * can cancel it.
 */
package com.ai.photoart.fx.ui.text2video.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.beans.GenVideoEnums;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.ai.photoart.fx.common.utils.DrawableUtils;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

public class TextToVideoUploadViewModel extends BasePhotoStyleViewModel<String> {
    /**
     * Fallback cost used when the server gives no positive total or the query fails.
     */
    public static final int DEFAULT_CREDITS = 10;

    @NonNull
    private final MutableLiveData<Integer> creditsLiveData = new MutableLiveData<>();
    /**
     * The key joins resolution and duration with a separator; handleCreditsResponse stores only
     * positive totals, so fallback values are never cached by it.
     */
    @NonNull
    private final HashMap<String, Integer> creditsCache = new HashMap<>();


    /**
     * Holds only the credits query; the generation chain is registered through replaceSubscription
     * instead.
     */
    private Disposable disposable;


    /**
     * Disposing drops a late answer for an older resolution or duration, so it cannot overwrite
     * the value for the current choice.
     */
    private void cancelPendingRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }


    /**
     * Runs in the map step, so its result is what creditsLiveData receives. A positive total is
     * cached and returned. A failed response, missing data or a total of zero or less yields
     * DEFAULT_CREDITS. Example: a total of 25 is stored and emitted, while a total of 0 emits 10.
     */
    private Integer handleCreditsResponse(String resolution, int durations, BaseResponse<TaskCreditsResponse> response) throws Exception {
        if (response != null && response.getData() != null && response.isSuccess()) {
            int credits = response.getData().getTotalCredits();
            if (credits > 0) {
                cacheCredits(resolution, durations, credits);
                return credits;
            }
        }

        return DEFAULT_CREDITS;
    }


    /**
     * Saves a record only when the response succeeded and carries both a task id and a URL path,
     * then returns the id. An RxJava 2 map that returns null signals an error, so an unusable
     * response ends in onUploadError.
     */
    private static String saveTaskRecord(PhotoStyle style, BaseResponse<TaskCreateResponse> response) throws Exception {
        if (response != null && response.getData() != null && response.isSuccess()) {
            String taskId = response.getData().getTaskId();
            String urlPath = response.getData().getUrlPath();
            String taskType = response.getData().getTaskType();
            int waitTime = response.getData().getWaitInterval();
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(urlPath)) {
                // Styles without a style id get a bundled blurred drawable URI as the record's
                // picture instead of the style's list picture.
                final GenerateTaskRecord taskRecord = new GenerateTaskRecord(
                        taskId,
                        urlPath,
                        taskType,
                        StringDecoder.decode("", ""),
                        style.getCategoryId(),
                        style.getBusinessType(),
                        style.getStyleId(),
                        !TextUtils.isEmpty(style.getStyleId()) ? style.getPreviewListPic() : DrawableUtils.resourceToUri(R.drawable.img_blur_genvideo));
                long nowTime = System.currentTimeMillis();
                taskRecord.setRequestBodyJson(response.getData().getRequestBodyJson());
                taskRecord.setCreateTime(nowTime);
                // Example: a wait interval of 30 seconds sets the estimated finish 30000 ms after
                // the creation time.
                taskRecord.setEstimatedTime(nowTime + TimeUnit.SECONDS.toMillis(waitTime));
                GenerateTaskRepository.getInstance().insert(taskRecord);
                return taskId;
            }
        }

        return null;
    }

    /**
     * imageUrl is the address returned by the upload; the record is saved inside this chain, so it
     * exists before onTaskCreated receives the id.
     */
    private ObservableSource<String> createTask(PhotoStyle style, String prompt, String ratio, String resolution, int duration, String imageUrl) throws Exception {
        return getRepository().createVideoTask(style.getBusinessType(), style.getStyleId(), imageUrl,
                        prompt, ratio, resolution, duration)
                .map(task -> saveTaskRecord(style, task));
    }


    private void onTaskCreated(PhotoStyle style, String taskId) throws Exception {
        postResult(style, taskId);
    }

    private void onUploadError(PhotoStyle style, Throwable e) throws Exception {
        // The throwable is reduced to an error code, which is posted for this style.
        postError(style, ApiClient.parseErrorCode(e).getCode());
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + e);
        e.printStackTrace();
    }

    public Integer getCachedCredits(@GenVideoEnums.Resolution String resolution,
                                    @GenVideoEnums.Duration int duration) {
        // The key must be built exactly as in cacheCredits, or lookups miss.
        String cacheKey = resolution + StringDecoder.decode("", "") + duration;
        return creditsCache.get(cacheKey);
    }

    public int getCreditsValue() {
        Integer value = creditsLiveData.getValue();
        // -1 covers both "never fetched" and "request still running".
        return value != null ? value : -1;
    }

    @NonNull
    public LiveData<Integer> getCreditsLiveData() {
        return creditsLiveData;
    }

    public void fetchCredits(@GenVideoEnums.Resolution String resolution,
                             @GenVideoEnums.Duration int durations) {
        cancelPendingRequest();
        Integer cached = getCachedCredits(resolution, durations);
        // A cached value of zero or less is ignored and fetched again.
        if (cached != null && cached > 0) {
            creditsLiveData.setValue(cached);
            return;
        }

        // -1 marks loading, so observers can tell a pending query from a real cost.
        creditsLiveData.setValue(-1);

        // The response is mapped before the thread switch, and onErrorReturnItem turns any failure
        // into DEFAULT_CREDITS, so the subscriber needs no error handler.
        disposable = getRepository().queryVideoCredits(resolution, durations)
                .map(taskCreditsRespBeanBaseResp -> handleCreditsResponse(resolution, durations, taskCreditsRespBeanBaseResp))
                .compose(RxTransformers.ioToMain())
                .onErrorReturnItem(DEFAULT_CREDITS)
                .subscribe(creditsLiveData::setValue);
    }

    public void startGeneration(@NonNull PhotoStyle photoStyle, @Nullable String imagePath,
                                @Nullable String prompt, @GenVideoEnums.AspectRatio String ratioFormat,
                                @GenVideoEnums.Resolution String resolution, @GenVideoEnums.Duration int duration) {
        cancelRequests();

        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), photoStyle.getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), photoStyle.getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

        // Upload, task creation and record saving form one chain; a failure at any step, including
        // an unusable create response, ends in onUploadError.
        replaceSubscription(getRepository()
                .uploadImageByPath(imagePath)
                .flatMap(imageUrl -> createTask(photoStyle, prompt, ratioFormat, resolution, duration, imageUrl))
                .compose(RxTransformers.ioToMain())
                .subscribe(taskId -> onTaskCreated(photoStyle, taskId), e -> onUploadError(photoStyle, e)));
    }

    public void cacheCredits(@GenVideoEnums.Resolution String resolution,
                             @GenVideoEnums.Duration int durations,
                             int credits) {
        String cacheKey = resolution + StringDecoder.decode("", "") + durations;
        creditsCache.put(cacheKey, credits);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops a pending credits query from writing to creditsLiveData once the ViewModel is
        // cleared.
        cancelPendingRequest();
    }
}
