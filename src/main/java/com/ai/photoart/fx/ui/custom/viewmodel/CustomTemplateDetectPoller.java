/*
 * Process-wide poller that repeatedly walks every stored custom template, gives each a server
 * detect task if it has none, and writes that task's status back to the local record. Each round
 * starts from a timer. buildDetectStream emits the templates in list order, creating and binding
 * tasks where needed, and templates whose estimated time has passed are queried through
 * queryDetectStatus. When a round completes, onPollFinished starts the next round with the period
 * as its delay, so rounds follow one another rather than overlap. pollDisposable holds the active
 * round, and startPolling and cancelPolling both dispose it.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.repository.TaskStatusRepository;
import com.ai.photoart.fx.repository.VideoRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CustomTemplateDetectPoller {

    private static final String TAG = StringDecoder.decode("", "");

    private final TaskStatusRepository taskAskRepository;
    private final VideoRepository templateTaskRepository;
    private final CustomTemplateRepository localTemplateRepository;
    private static CustomTemplateDetectPoller instance;
    /**
     * Holds only the current round's subscription. It is replaced by every startPolling call,
     * including the one that onPollFinished makes from inside doOnComplete.
     */
    private Disposable pollDisposable;

    public CustomTemplateDetectPoller() {
        taskAskRepository = TaskStatusRepository.getInstance();
        templateTaskRepository = VideoRepository.getInstance();
        localTemplateRepository = CustomTemplateRepository.getInstance();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static CustomTemplateDetectPoller getInstance() {
        if (instance == null) {
            synchronized (CustomTemplateDetectPoller.class) {
                if (instance == null) {
                    instance = new CustomTemplateDetectPoller();
                }
            }
        }
        return instance;
    }

    /**
     * Both the task id and the URL must be present, because queryDetectStatus later passes both to
     * pollTask.
     */
    private static boolean isDetectResponseValid(BaseResponse<TaskCreateResponse> response) throws Exception {
        return response != null &&
                response.isSuccess() &&
                response.getData() != null &&
                !TextUtils.isEmpty(response.getData().getTaskId()) &&
                !TextUtils.isEmpty(response.getData().getUrlPath());
    }

    /**
     * Re-reads the record by primary key so the update applies to the stored row's current fields.
     * It returns null if the row is gone, and Maybe.fromCallable turns that into no item. For
     * example, waitInterval 10 sets the estimate to now + 10000 ms.
     */
    private CustomTemplateRecord bindDetectTask(CustomTemplateRecord template, BaseResponse<TaskCreateResponse> response) throws Exception {
        String taskId = response.getData().getTaskId();
        String taskUrl = response.getData().getUrlPath();
        String taskType = response.getData().getTaskType();
        int waitInterval = response.getData().getWaitInterval();
        CustomTemplateRecord detectTemplate = localTemplateRepository.getById(template.getPrimaryKey());
        if (detectTemplate != null) {
            detectTemplate.setDetectTaskId(taskId);
            detectTemplate.setDetectTaskUrl(taskUrl);
            detectTemplate.setDetectTaskType(taskType);
            detectTemplate.setDetectTaskStatus(StringDecoder.decode("", ""));
            detectTemplate.setDetectEstimatedTime(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(waitInterval));
            localTemplateRepository.update(detectTemplate);
        }
        return detectTemplate;
    }

    private static void logRecord(CustomTemplateRecord record) throws Exception {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", "") + record
                + StringDecoder.decode("", "") + Thread.currentThread().getName());
    }

    /**
     * With an empty list, cancelPolling disposes the running round, so its completion never
     * reaches doOnComplete and no further round is scheduled until startPolling is called again.
     * intervalTime appears here only in the log line.
     */
    private ObservableSource<CustomTemplateRecord> buildDetectStream(long intervalTime, Long timer) throws Exception {
        List<CustomTemplateRecord> templateRecords = localTemplateRepository.getAll();
        if (templateRecords.isEmpty()) {
            cancelPolling();
        }
        // Slot i always matches record i, so the concatenated stream keeps the repository's order.
        Observable<CustomTemplateRecord>[] observables = new Observable[templateRecords.size()];
        for (int i = 0; i < templateRecords.size(); i++) {
            CustomTemplateRecord childTemplate = templateRecords.get(i);
            // Detect task already exists -> only query
            if (!TextUtils.isEmpty(childTemplate.getDetectTaskId())) {
                observables[i] = Observable.just(childTemplate);
            }
            // No detect task yet -> create task & query
            else {
                observables[i] = templateTaskRepository
                        .createTemplateTask(childTemplate.getBodyTemplateId())
                        .filter(response -> isDetectResponseValid(response))
                        // null (template deleted meanwhile) emits nothing
                        .flatMapMaybe(response -> Maybe.fromCallable(() -> bindDetectTask(childTemplate, response)));
            }
        }
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", "") + intervalTime
                + StringDecoder.decode("", "") + templateRecords.size() + StringDecoder.decode("", "") + Thread.currentThread().getName());
        // concatArray subscribes to one source at a time, so task-creation requests go out one
        // after another rather than in parallel.
        return Observable.concatArray(observables).observeOn(Schedulers.io());
    }

    private static boolean isDetectDue(CustomTemplateRecord detectTemplate) throws Exception {
        // A template is queried only once its estimated time has passed; until then, each round
        // drops it at the filter.
        if (System.currentTimeMillis() >= detectTemplate.getDetectEstimatedTime()) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isAskResponseValid(BaseResponse<TaskAskResponse> response) throws Exception {
        return response != null &&
                response.isSuccess() &&
                response.getData() != null;
    }

    private static void refreshSettings() {
        AppSettings.getInstance().signalRefresh();
    }

    /**
     * Reads the stored row again so a deleted template yields null, which means no item. The first
     * branch is taken only for the two recognised status strings. Otherwise, once more than two
     * days (172800000 ms) have passed since the record's timestamps, a fixed status and error are
     * written. The settings refresh is scheduled on the main thread instead of running on this io
     * thread.
     */
    private CustomTemplateRecord applyAskResult(CustomTemplateRecord template, BaseResponse<TaskAskResponse> response) throws Exception {
        CustomTemplateRecord detectTemplate = localTemplateRepository.getById(template.getPrimaryKey());
        if (detectTemplate == null) {
            return null;
        }
        String taskStatus = response.getData().getTaskStatus();
        if (Objects.equals(taskStatus, StringDecoder.decode("", "")) || Objects.equals(taskStatus, StringDecoder.decode("", ""))) {
            detectTemplate.setDetectTaskStatus(taskStatus);
            detectTemplate.setDetectTaskError(response.getData().getErrorMsg());
            localTemplateRepository.update(detectTemplate);
            AndroidSchedulers.mainThread().scheduleDirect(() -> refreshSettings());
        } else if (System.currentTimeMillis() - detectTemplate.getTimestamps() > TimeUnit.DAYS.toMillis(2)) {
            detectTemplate.setDetectTaskStatus(StringDecoder.decode("", ""));
            detectTemplate.setDetectTaskError(StringDecoder.decode("", ""));
            localTemplateRepository.update(detectTemplate);
        }
        return detectTemplate;
    }

    /**
     * Uses the id, URL and type that bindDetectTask stored on the template.
     */
    private ObservableSource<CustomTemplateRecord> queryDetectStatus(CustomTemplateRecord detectTemplate) throws Exception {
        return taskAskRepository.pollTask(detectTemplate.getDetectTaskId(), detectTemplate.getDetectTaskUrl(), detectTemplate.getDetectTaskType())
                .filter(response -> isAskResponseValid(response))
                // null (template deleted meanwhile) emits nothing
                .flatMapMaybe(response -> Maybe.fromCallable(() -> applyAskResult(detectTemplate, response)));
    }


    /**
     * Logs the error and sends its class name and message to analytics. The null return is turned
     * into an empty Maybe by onErrorResumeNext.
     */
    private static CustomTemplateRecord onPollError(Throwable error) throws Exception {
        LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + error);
        if (error != null) {
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), error.getClass().getSimpleName()),
                    new Pair<>(StringDecoder.decode("", ""), error.getMessage()));
        }
        return null;
    }

    /**
     * The next round's initial delay equals the period. For example, startPolling(1, 5, SECONDS)
     * runs its first round after 1 s, and each later round starts 5 s after the previous one
     * completes.
     */
    private void onPollFinished(long intervalTime, TimeUnit timeUnit) throws Exception {
        this.startPolling(intervalTime, intervalTime, timeUnit);
    }

    public void cancelPolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    public LiveData<Boolean> observeLoading() {
        return AppSettings.getInstance().liveData.getRefreshSignal();
    }

    public void startPolling(long initialDelay, long period, TimeUnit unit) {
        // Disposing the previous round first keeps at most one chain of rounds alive.
        cancelPolling();
        pollDisposable = Observable.timer(initialDelay, unit)
                .observeOn(Schedulers.io())
                .flatMap(aLong -> buildDetectStream(period, aLong))
                .filter(template -> isDetectDue(template))
                .flatMap(detectTemplate -> queryDetectStatus(detectTemplate))
                // the error ends the round empty (a null value is no item), so the next round still starts
                .onErrorResumeNext((Throwable error) -> Maybe.fromCallable(() -> onPollError(error)).toObservable())
                .doOnComplete(() -> {
                    onPollFinished(period, unit);
                })
                .subscribe(result -> {
                    // Logs each record that received a valid status response in this round.
                    logRecord(result);
                });
    }
}
