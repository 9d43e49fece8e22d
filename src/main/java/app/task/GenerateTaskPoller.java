/*
 * Polls a remote status service for generation task records and writes each outcome back to the
 * record store. startPolling cancels any running chain, waits the initial delay, then loads
 * records by task id (falling back to all records) and queries each due record on a three-thread
 * pool. Each response updates the record's status, downloads the result file with retries when the
 * status calls for it, and saves the record, while a poll error only refreshes the update time.
 * When a round completes, scheduleNext starts a new chain, so rounds repeat until cancelPolling
 * disposes the chain. Downloaded results are handed to persistIfEnabled on the main thread, and
 * that method consults categoryStates, which the mark methods fill.
 */
package app.task;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.repository.TaskStatusRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.DownloadException;
import com.quametix.common.http.download.FileDownloader;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Desc: Poll task status of API request, to obtain generated results to user
 */
public class GenerateTaskPoller {

    /**
     * Age limit of two days, 172,800,000 ms, measured from the record's create time; older records
     * take the stale branches in applyResponse and are not left to retry.
     */
    private final static long staleThresholdMillis = TimeUnit.DAYS.toMillis(2);
    private final static String logTag = StringDecoder.decode("", "");
    /**
     * Holds only the current round's chain; startPolling and scheduleNext replace it after
     * disposing the previous one.
     */
    private Disposable pollDisposable;
    private static GenerateTaskPoller instance;

    /**
     * Creates the shared instance on first call, rechecking inside the class lock so that two
     * concurrent first calls build only one.
     */
    public static GenerateTaskPoller getInstance() {
        if (instance == null) {
            synchronized (GenerateTaskPoller.class) {
                if (instance == null) {
                    instance = new GenerateTaskPoller();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the due-check and per-record polling, including the blocking download, for up to three
     * records at a time.
     */
    private final Executor executor = Executors.newFixedThreadPool(3);
    /**
     * Category id mapped to true once marked enabled; only an explicit true stops persistIfEnabled
     * from adding a finished record.
     */
    private final HashMap<Integer, Boolean> categoryStates = new HashMap<>();

    private final AppSettings settings;

    private final TaskStatusRepository apiRepository;
    private final GenerateTaskRepository recordRepository;

    /**
     * Returns the local path of the downloaded file, or null when the URL or its path is empty or
     * every attempt fails.
     */
    @WorkerThread
    @Nullable
    public static String downloadWithRetry(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri fileUri = Uri.parse(url);
        String fileName = fileUri.getPath();
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // If the separator is absent, lastIndexOf gives -1, the +1 makes it 0, and the whole path
        // is kept.
        fileName = fileName.substring(fileName.lastIndexOf(StringDecoder.decode("", "")) + 1);
        // The current-time prefix keeps repeated downloads of the same URL from reusing one file
        // name.
        String localPath = MediaFileUtils.getAlbumDir().getAbsolutePath()
                + File.separator
                + System.currentTimeMillis() + StringDecoder.decode("", "") + fileName;

        int maxRetryCount = 3;
        // The counter runs from 0 to 3 inclusive, so there are four attempts in total.
        for (int repeat = 0; repeat <= maxRetryCount; repeat++) {
            // Reset on every attempt, so a logged duration covers only that attempt; integer
            // division truncates, e.g. 2,900 ms logs as 2.
            long starTime = System.currentTimeMillis();
            try {
                FileDownloader.download(url, localPath, 180);
                if (repeat != 0) {
                    // log when success, not first attempt
                    AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), String.valueOf(repeat),
                            StringDecoder.decode("", ""), fileName,
                            StringDecoder.decode("", ""),
                            String.valueOf(FileUtils.sizeOf(new File(localPath))),
                            StringDecoder.decode("", ""), url,
                            StringDecoder.decode("", ""),
                            String.valueOf((System.currentTimeMillis() - starTime) / 1000));
                }
                return localPath;
            } catch (DownloadException e) {
                // Each failed attempt is logged with its attempt number, error details, file name
                // and URL, and the loop then moves on to the next attempt.
                AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), String.valueOf(repeat),
                        StringDecoder.decode("", ""), e.getErrorType(),
                        StringDecoder.decode("", ""),
                        e.getCause().getClass().getSimpleName(),
                        StringDecoder.decode("", ""),
                        e.getCause().getMessage(),
                        StringDecoder.decode("", ""), fileName,
                        StringDecoder.decode("", ""), String.valueOf(e.getErrorCode()),
                        StringDecoder.decode("", ""), url,
                        StringDecoder.decode("", ""),
                        String.valueOf((System.currentTimeMillis() - starTime) / 1000));
            }
        }
        // Reached only after all four attempts threw.
        return null;
    }

    public GenerateTaskPoller() {
        settings = AppSettings.getInstance();
        apiRepository = TaskStatusRepository.getInstance();
        recordRepository = GenerateTaskRepository.getInstance();
    }

    /**
     * Records whose estimated time is still in the future are skipped this round and checked again
     * in a later round.
     */
    private static boolean isDue(GenerateTaskRecord r) throws Exception {
        return System.currentTimeMillis() >= r.getEstimatedTime();
    }

    /**
     * Always called on the main thread through scheduleDirect.
     */
    private void onResultReady(GenerateTaskRecord task) {
        persistIfEnabled(task);
    }

    /**
     * Runs on a pool thread; a null or unsuccessful response leaves the status untouched, but the
     * record is still stamped and saved below.
     */
    private GenerateTaskRecord applyResponse(GenerateTaskRecord task, BaseResponse<TaskAskResponse> resp) throws Exception {
        if (resp != null) {
            if (resp.getData() != null && resp.isSuccess()) {
                String status = resp.getData().getTaskStatus();
                if (StringDecoder.decode("", "").equals(status)) {
                    // Example: a record created 10 hours ago is 36,000,000 ms old, under the
                    // limit, so it takes the first branch.
                    if (System.currentTimeMillis() - task.getCreateTime() < staleThresholdMillis) {
                        task.setTaskStatus(StringDecoder.decode("", ""));
                    } else {
                        AnalyticsLogger.logEventParam(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        task.setTaskStatus(StringDecoder.decode("", ""));
                        task.setResultError(StringDecoder.decode("", ""));
                    }
                } else if (StringDecoder.decode("", "").equals(status)) {
                    // Blocks this pool thread for up to four download attempts.
                    String resultPath = downloadWithRetry(resp.getData().getUrl());
                    // Status and path are set before the main-thread handoff, which receives the
                    // same record object that update() saves below.
                    if (resultPath != null) {
                        task.setTaskStatus(StringDecoder.decode("", ""));
                        task.setResultPath(resultPath);
                        // Hand the result over on the main thread
                        AndroidSchedulers.mainThread().scheduleDirect(() -> onResultReady(task));
                    } else {
                        if (System.currentTimeMillis() - task.getCreateTime() < staleThresholdMillis) {
                            // download failed
                            task.setTaskStatus(StringDecoder.decode("", ""));
                            task.setResultError(StringDecoder.decode("", ""));
                        } else {
                            AnalyticsLogger.logEventParam(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            task.setTaskStatus(StringDecoder.decode("", ""));
                            task.setResultError(StringDecoder.decode("", ""));
                        }
                    }
                } else {
                    // Any other status is stored together with the server's own error message.
                    String error = resp.getData().getErrorMsg();
                    task.setTaskStatus(StringDecoder.decode("", ""));
                    task.setResultError(error);
                }
            }
        }
        // Every branch, including a null response, ends with a timestamp and a save.
        task.setUpdateTime(System.currentTimeMillis());
        recordRepository.update(task);
        return task;
    }

    /**
     * The error is dropped; the status stays as it was, so a due record is polled again next
     * round.
     */
    private GenerateTaskRecord onPollError(GenerateTaskRecord task, Throwable err) throws Exception {
        task.setUpdateTime(System.currentTimeMillis());
        recordRepository.update(task);
        return task;
    }

    /**
     * onErrorReturn turns a failed request into one emitted record, so one failure does not end
     * the merged stream in pollTasks.
     */
    private ObservableSource<GenerateTaskRecord> pollRecord(GenerateTaskRecord task) throws Exception {
        return apiRepository.pollTask(task.getTaskId(), task.getTaskUrl(), task.getTaskType())
                .map(resp -> applyResponse(task, resp))
                .onErrorReturn(err -> onPollError(task, err));
    }

    /**
     * tick is unused. If a task id matches no record, every stored record is polled instead.
     */
    private ObservableSource<GenerateTaskRecord> pollTasks(String taskId, Long tick) throws Exception {
        ArrayList<GenerateTaskRecord> realRecords = new ArrayList<>();
        if (taskId != null) {
            realRecords.addAll(recordRepository.getByTaskId(taskId));
        }
        if (realRecords.isEmpty()) {
            realRecords.addAll(recordRepository.getAll());
        }
        if (realRecords.isEmpty()) {
            // No records left, cancel polling
            cancelPolling();
        }
        // observeOn moves filtering and polling onto the pool, and flatMap merges the results, so
        // records can finish in any order.
        return Observable.fromIterable(realRecords)
                .observeOn(Schedulers.from(executor))
                .filter(GenerateTaskPoller::isDue)
                .flatMap(this::pollRecord);
    }

    /**
     * Restarts with period as the initial delay, so the next round begins one period after the
     * previous round completes; with a 5 s period and a 3 s round, rounds start 8 s apart.
     */
    private void scheduleNext(String taskId, long period, TimeUnit unit) throws Exception {
        // Always polling
        startPolling(taskId, period, period, unit);
    }

    private static void logRecord(GenerateTaskRecord record) throws Exception {
        LogUtils.logTaggedMessage(logTag, StringDecoder.decode("", "") + record.getTaskId() + StringDecoder.decode("", "") + record.getTaskStatus());
    }

    /**
     * Objects.equals tolerates the null returned for an unknown category, so both false and
     * missing lead to an add.
     */
    private void persistIfEnabled(GenerateTaskRecord taskRecord) {
        if (!Objects.equals(categoryStates.get(taskRecord.getCategoryId()), Boolean.TRUE)) {
            // A missing state counts as disabled
            settings.addTask(taskRecord);
        }
    }

    /**
     * Start polling.
     *
     * @param taskId       specified taskId, maybe null
     * @param initialDelay initialDelay
     * @param period       period
     * @param unit         unit of time
     */
    public void startPolling(@Nullable String taskId, long initialDelay, long period, TimeUnit unit) {
        // Disposing first keeps at most one chain held in pollDisposable.
        cancelPolling();
        // The timer emits once, so each chain covers a single round, and repetition comes only
        // from doOnComplete.
        pollDisposable = Observable.timer(initialDelay, unit)
                .observeOn(Schedulers.io())
                .flatMap(tick -> pollTasks(taskId, tick))
                .doOnComplete(() -> scheduleNext(taskId, period, unit))
                .subscribe(GenerateTaskPoller::logRecord);
    }

    /**
     * Does nothing when no chain exists or it is already disposed.
     */
    public void cancelPolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    public LiveData<ArrayList<GenerateTaskRecord>> getTaskRecords() {
        return settings.liveData.getTaskRecords();
    }

    /**
     * Enable categories to stop to generate local task records.
     */
    public void enableCategories(List<Integer> categoryIdList) {
        // Set categories as enabled (disabled generate local task recordInfo)
        markCategoriesEnabled(categoryIdList);
        // Remove local task records.
        settings.removeTasksByCategory(categoryIdList);
    }

    /**
     * Marking a category enabled keeps later results in it out of settings.
     */
    public void markCategoryEnabled(int categoryId) {
        categoryStates.put(categoryId, true);
    }

    public void markCategoriesEnabled(List<Integer> categoryIdList) {
        for (Integer id : categoryIdList) {
            markCategoryEnabled(id);
        }
    }

    /**
     * false behaves the same as an unmarked category: results are added again.
     */
    public void markCategoryDisabled(int categoryId) {
        categoryStates.put(categoryId, false);
    }

    public void markCategoriesDisabled(List<Integer> categoryIdList) {
        for (Integer id : categoryIdList) {
            markCategoryDisabled(id);
        }
    }
}
