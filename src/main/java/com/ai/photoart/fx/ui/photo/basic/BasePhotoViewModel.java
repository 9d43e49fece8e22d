/*
 * Turns a generation response into a local result file, reports it through a callback, and exposes
 * results, errors and a loading flag as LiveData. A response with an image URL is downloaded, one
 * with base64 data is decoded and saved to a temp file, and one with only a task is stored as a
 * task record and then watched through the task repository while the shared poller queries it.
 * Results from the URL and base64 paths are also stored as records. One request subscription and
 * one task subscription are held at a time; cancelRequests ends both, and onCleared does so before
 * restarting the shared poller without a task.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.repository.PhotoRepository;
import com.ai.photoart.fx.StringDecoder;
import com.quametix.common.utils.LogUtils;

import app.task.GenerateTaskPoller;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class BasePhotoViewModel<I, O> extends ViewModel {

    public final String tag = getClass().getSimpleName();

    @NonNull
    private final MutableLiveData<Pair<I, O>> resultLiveData = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<Pair<I, ErrorCode>> errorLiveData = new MutableLiveData<>();

    /**
     * Starts false, is set true when polling begins and false whenever polling stops or is
     * cancelled.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);

    /**
     * Holds the subclass's current request; replaceSubscription disposes the old one before
     * storing a new one.
     */
    private Disposable subscription;
    /**
     * Watches the task record being polled; stopPolling disposes it and clears it to null.
     */
    private Disposable taskSubscription;

    @NonNull
    private final PhotoRepository repository = PhotoRepository.getInstance();

    //用于基于任务的轮询
    @NonNull
    private final GenerateTaskRepository taskRecordRepository = GenerateTaskRepository.getInstance();

    protected BasePhotoViewModel() {}

    protected void handleResponse(@NonNull PhotoStyleResponse response, @NonNull PhotoStyle photoStyle, @NonNull ResultCallback callback) {

        String imageUrl = response.getUrl();
        String base64Image = response.getImage();

        // The URL is checked first, then base64 data, then a task id, so a response with both a
        // URL and an image only downloads the URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            ThreadUtils.runOnIoThread(() -> cacheImageUrl(imageUrl, photoStyle, callback));
        } else if (!TextUtils.isEmpty(base64Image)) {
            ThreadUtils.runOnIoThread(() -> handleBase64Image(base64Image, callback, photoStyle));
        } else {
            String taskId = response.getTaskId();
            String urlPath = response.getUrlPath();
            String taskType = response.getTaskType();
            int waitInterval = response.getWaitInterval();
            // Both the task id and its URL path are required to poll; either one missing fails the
            // request with a null throwable.
            if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(urlPath)) {
                callback.onError(null);
                return;
            }
            long currentTime = System.currentTimeMillis();

            GenerateTaskRecord record = new GenerateTaskRecord(taskId, urlPath, taskType, StringDecoder.decode("", ""), photoStyle.getCategoryId()
                    , photoStyle.getBusinessType(), photoStyle.getStyleId(), photoStyle.getPreviewListPic());
            String requestBodyJson = response.getRequestBodyJson();
            record.setRequestBodyJson(requestBodyJson);
            record.setCreateTime(currentTime);
            // The estimate is the creation time plus the server's wait interval; for example a
            // wait interval of 30 gives currentTime + 30000 ms.
            record.setEstimatedTime(currentTime + TimeUnit.SECONDS.toMillis(waitInterval));

            ThreadUtils.runOnIoThread(() -> saveAndPoll(record, taskId, photoStyle, callback));

        }

    }

    private void saveAndPoll(GenerateTaskRecord record, String taskId, PhotoStyle photoStyle, ResultCallback callback) {
        // The record is inserted before observation starts, on the same IO thread, so observeById
        // watches a record that already exists.
        taskRecordRepository.insert(record);
        pollTask(taskId, photoStyle.getCategoryId(), callback);
    }

    protected void postError(I input, int code) {

        // postValue allows calls from any thread; if several values are posted before the main
        // thread runs, observers only see the last one.
        errorLiveData.postValue(new Pair<>(input, ErrorCode.wrap(code)));

    }

    protected void postResult(I input, O output) {

        resultLiveData.postValue(new Pair<>(input, output));

    }

    protected void replaceSubscription(Disposable disposable) {
        // Cancelling first also stops any task polling, because cancelRequests calls stopPolling.
        cancelRequests();
        subscription = disposable;
    }

    public void cancelRequests() {
        stopPolling();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingLiveData;
    }

    @NonNull
    public LiveData<Pair<I, ErrorCode>> getErrors() {
        return errorLiveData;
    }

    @NonNull
    public LiveData<Pair<I, O>> getResults() {
        return resultLiveData;
    }

    @NonNull
    protected PhotoRepository getRepository() {
        return repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelRequests();
        stopPolling();
        // After stopping its own watch, the shared poller is restarted with a null task id and
        // timing arguments of 1 and 10 seconds.
        GenerateTaskPoller.getInstance().startPolling(null, 1L,
                10L, TimeUnit.SECONDS);
    }

    private void cacheImageUrl(String imageUrl, PhotoStyle photoStyle, ResultCallback callback) {
        // Runs on the IO thread, so the callback here is also called off the main thread; a null
        // path from the download means failure.
        String resultPath = GenerateTaskPoller.downloadWithRetry(imageUrl);
        if (resultPath != null) {
            long currentTime = System.currentTimeMillis();
            //写入生成记录
            GenerateTaskRecord resultRecord = new GenerateTaskRecord(StringDecoder.decode("", "") + currentTime, null
                    , null, StringDecoder.decode("", ""), photoStyle.getCategoryId(), photoStyle.getBusinessType(), photoStyle.getStyleId(), photoStyle.getPreviewListPic());
            resultRecord.setCreateTime(currentTime);
            resultRecord.setResultPath(resultPath);
            // The record insert is queued separately, so the callback is not held up by the
            // database write.
            ThreadUtils.runOnIoThread(() -> {
                saveRecord(resultRecord);
            });

            callback.onSuccess(resultPath);
        } else {
            callback.onError(null);
        }
    }

    private void saveRecord(GenerateTaskRecord record) {
        taskRecordRepository.insert(record);
    }

    //开始轮询任务状态
    private void pollTask(String taskId, int categoryId, @NonNull ResultCallback callback) {
        stopPolling();
        // Emissions are moved to the main thread, so the callback runs there on this path.
        taskSubscription = taskRecordRepository.observeById(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> cancelRequest(categoryId))
                .subscribe(taskRecord -> {
                            this.onPollResult(callback, taskRecord);
                        },
                        throwable -> {
                            this.onPollError(callback, throwable);
                        });
        GenerateTaskPoller.getInstance().markCategoryEnabled(categoryId);
        // Polling for this task uses timing arguments of 5 and 5 seconds.
        GenerateTaskPoller.getInstance().startPolling(taskId, 5L
                , 5L, TimeUnit.SECONDS);

        loadingLiveData.postValue(true);
    }

    private static void cancelRequest(int categoryId) throws Exception {
        GenerateTaskPoller.getInstance().markCategoryDisabled(categoryId);
    }

    private void onPollResult(ResultCallback callback, GenerateTaskRecord taskRecord) throws Exception {
        // A missing record counts as failure; the first matching status keeps waiting with no
        // callback, the second reports the stored result path, and any other status fails.
        if (taskRecord == null) {
            //生成失败
            callback.onError(null);
            stopPolling();
        } else if (StringDecoder.decode("", "").equals(taskRecord.getTaskStatus())) {
            //继续等待
        } else if (StringDecoder.decode("", "").equals(taskRecord.getTaskStatus())) {
            //生图成功
            callback.onSuccess(taskRecord.getResultPath());
            stopPolling();
        } else {
            //生图失败
            callback.onError(null);
            stopPolling();
        }
    }

    private void onPollError(ResultCallback callback, Throwable throwable) throws Exception {
        //生图失败
        callback.onError(null);
        // stopPolling here disposes the subscription, which also runs the doFinally that disables
        // the category.
        stopPolling();
    }

    private void stopPolling() {
        if (taskSubscription != null && !taskSubscription.isDisposed()) {
            taskSubscription.dispose();
        }
        // Clearing the field and posting false run even when nothing was subscribed, so
        // cancelRequests always resets the loading flag.
        taskSubscription = null;
        loadingLiveData.postValue(false);
    }

    private void handleBase64Image(@NonNull String base64Image, @NonNull ResultCallback callback, PhotoStyle photoStyle) {
        // The MIME type detected from the base64 data decides the format the bitmap is saved in.
        ImageMimeType mimeType = BitmapUtils.base64MimeType(base64Image);
        LogUtils.logTaggedDebug(getClass().getSimpleName(), StringDecoder.decode("", "") + mimeType);

        Bitmap resultBitmap = BitmapUtils.base64ToBitmap(base64Image);
        // A string that does not decode to a bitmap fails before anything is logged or written.
        if (resultBitmap == null) {
            callback.onError(null);
            return;
        }
        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""), StringDecoder.decode("", ""), String.valueOf(base64Image.length())
                , StringDecoder.decode("", ""), resultBitmap.getWidth() + StringDecoder.decode("", "") + resultBitmap.getHeight());

        File file = MediaFileUtils.saveBitmapToTempDir(resultBitmap, mimeType);
        // The file check and callback run on the main thread, unlike the URL path, which calls
        // back on the IO thread.
        ThreadUtils.runOnMainThread(() -> handleLocalFile(file, callback, photoStyle));
    }

    private void handleLocalFile(File file, ResultCallback callback, PhotoStyle photoStyle) {
        if (!file.exists()) {
            callback.onError(null);
            return;
        }
        String downloadPath = file.getAbsolutePath();
        long currentTime = System.currentTimeMillis();
        //写入生成记录
        GenerateTaskRecord resultRecord = new GenerateTaskRecord(StringDecoder.decode("", "") + currentTime, null
                , null, StringDecoder.decode("", ""), photoStyle.getCategoryId(), photoStyle.getBusinessType(), photoStyle.getStyleId(), photoStyle.getPreviewListPic());
        resultRecord.setCreateTime(currentTime);
        resultRecord.setResultPath(downloadPath);
        ThreadUtils.runOnIoThread(() -> {
            saveFileRecord(resultRecord);
        });

        callback.onSuccess(downloadPath);
    }

    private void saveFileRecord(GenerateTaskRecord record) {
        taskRecordRepository.insert(record);
    }

    public interface ResultCallback {
        void onSuccess(String resultPath);

        void onError(Throwable throwable);
    }

}
