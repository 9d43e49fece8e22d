/*
 * Tracks one generation task for the screen. startPolling asks the shared GenerateTaskPoller to
 * poll the given task id, then subscribes to the repository's stream of that task's record and
 * publishes each record into recordLiveData on the main thread. Only one subscription is kept in
 * statusDisposable, and a new startPolling drops the previous one first. A stream error publishes
 * null instead of a record. onCleared disposes the subscription and hands the poller a null task
 * id.
 */
package com.ai.photoart.fx.ui.photo2video.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.quametix.common.utils.LogUtils;

import app.task.GenerateTaskPoller;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VideoCoupleGenerateViewModel extends ViewModel {
    private static final String logTag = StringDecoder.decode("", "");
    /**
     * Holds the latest record of the observed task, or null after a stream error. Observers must
     * treat null as failure. An Rx error ends the stream, so nothing more is published until
     * startPolling runs again.
     */
    private final MutableLiveData<GenerateTaskRecord> recordLiveData = new MutableLiveData<>();
    /**
     * Subscription to the current task's record stream; null when nothing is observed.
     */
    private Disposable statusDisposable;

    private final GenerateTaskRepository taskRepository;

    public VideoCoupleGenerateViewModel() {
        this.taskRepository = GenerateTaskRepository.getInstance();
    }

    public MutableLiveData<GenerateTaskRecord> getRecordLiveData() {
        return recordLiveData;
    }

    /**
     * The poller gets the new task id with two 5-second values before the old subscription is
     * disposed. Calling this again with another id therefore switches both the poller and the
     * observed stream to the new task.
     */
    public void startPolling(String taskId) {
        GenerateTaskPoller.getInstance().startPolling(taskId,5L,5L, TimeUnit.SECONDS);
        disposePolling();
        // Switching to the main thread is required because MutableLiveData.setValue may only be
        // called there.
        statusDisposable = taskRepository.observeById(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPollSuccess,this::onPollError);
    }

    private void disposePolling() {
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }
        // Reset even when already disposed, so the null check above stays the single test for an
        // active subscription.
        statusDisposable = null;
    }

    private void onPollSuccess(GenerateTaskRecord taskRecord) throws Exception {
        LogUtils.logTaggedMessage(logTag, StringDecoder.decode("", "") + taskRecord);
        recordLiveData.setValue(taskRecord);
    }

    private void onPollError(Throwable error) throws Exception {
        LogUtils.logTaggedMessage(logTag, StringDecoder.decode("", "") + error);
        recordLiveData.setValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposePolling();
        // Replaces the task id given to the poller in startPolling with null, using 1 and 10
        // seconds, so the poller no longer carries this screen's task id once the ViewModel is
        // gone.
        GenerateTaskPoller.getInstance().startPolling(null,1L,10L, TimeUnit.SECONDS);
    }
}
