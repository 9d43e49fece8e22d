package com.vellaria.ad.util;

import com.ai.photoart.fx.StringDecoder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Utility class for showing timer's progress
 * provides start, pause, cancel, finish, reset, stop, seekToEnd actions
 * provides callbacks for all actions
 */
public class ProgressTimer {

    private static final int STATE_IDLE = -1;
    private static final int STATE_STARTED = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_RESUMED = 2;
    private static final int STATE_PAUSING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_FINISHED = 5;
    private static final int STATE_CANCELLED = 6;
    private static final int STATE_STOPPED = -2;

    private int state = STATE_IDLE;

    private String debugTag = StringDecoder.decode("","") + this.hashCode();
    /**
     * Tick interval
     */
    private static final long TICK_INTERVAL_MS = 1000;

    /**
     * Duration of whole timer
     */
    private long duration;

    /**
     * Step interval, used for notification of the progress steps
     */
    private long interval;

    /**
     * Elapsed time
     */
    private long elapsedTime;


    /**
     * Denotes how many times onStep() was called
     */
    private int reportedSteps;


    /**
     * Listener for timer progress
     */
    private final ProgressListener listener;

    /**
     * Timer progress disposable
     */
    private Disposable timerDisposable;


    public ProgressTimer(long duration, long interval, ProgressListener progressListener) {
        this.duration = duration;
        this.interval = interval;
        this.listener = progressListener;
    }

    /**
     * Start internal timer
     */
    private void startTimer() {
        disposeTimer();
        timerDisposable = Observable.interval(0, TICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleTick);
    }

    /**
     * Dispose the internal timer
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Invokes when tick of timer is triggered
     */
    private void updateProgress() {

        float progress = elapsedTime * 1.0f / duration;

        // Check if a step is passed
        if (elapsedTime / interval >= reportedSteps) {
            // Notify about a step that has count numbers
            int maxStep = Math.round(duration * 1.0f / interval);
            notifyStep(reportedSteps, maxStep);
            reportedSteps++;
        }

        // Check whether 100 percents of progress are achieved
        if (progress >= 1f) {
            // Notify 1 for progress to finish
            notifyProgress(1f);
            notifyFinish();
            state = STATE_FINISHED;
        } else {
            notifyProgress(progress);
        }

        // Advance elapsed time
        elapsedTime += TICK_INTERVAL_MS;
    }

    private void handleTick(Long i) throws Exception {
        switch (state) {
            // If timer started from beginning
            case STATE_STARTED:
                // Timer is now running
                state = STATE_RUNNING;

                // Notify about start
                notifyStart();

                // Proceed progress
                updateProgress();

                break;
            // Progress of running timer
            case STATE_RUNNING:
                // Proceed progress
                updateProgress();
                break;
            // If timer had been resumed
            case STATE_RESUMED:
                // Timer is now running
                state = STATE_RUNNING;

                // Notify about resume
                notifyResume();
                // Proceed progress
                updateProgress();
                break;
            case STATE_PAUSING:
                // Set state to paused
                state = STATE_PAUSED;
                // Notify about pause
                notifyPause();
                break;
        }
    }

    /**
     * Cancel internal timer resources
     */
    private void cancelInternal() {
        disposeTimer();
        elapsedTime = 0L;
        reportedSteps = 0;

        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Notifies listener about finish
     */
    private void notifyFinish() {
        disposeTimer();
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Notifies listener about step progress
     */
    private void notifyStep(int step, int maxStep) {
        if (listener != null) {
            listener.onStep(step, maxStep);
        }
    }

    /**
     * Notifies listener about pause
     */
    private void notifyPause() {
        disposeTimer();
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * Notifies listener about progress
     */
    private void notifyProgress(float progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    /**
     * Notifies listener about resume
     */
    private void notifyResume() {
        if (listener != null) {
            listener.onResume();
        }
    }

    /**
     * Notifies listener about start
     */
    private void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * If timer is not finished or canceled
     *
     * Set elapsed time equals to duration of a progress
     */
    public void seekToEnd() {
        if (state != STATE_FINISHED && state != STATE_CANCELLED) {
            elapsedTime = duration;
        }
    }

    /**
     * If timer is not finished or canceled
     *
     * Cancel progress
     */
    public void cancel() {
        if (state != STATE_FINISHED && state != STATE_CANCELLED) {
            state = STATE_CANCELLED;
            cancelInternal();
        }
    }

    /**
     * If timer is not finished or canceled
     *
     * Finish the progress
     */
    public void finish() {
        if (state != STATE_FINISHED && state != STATE_CANCELLED) {
            state = STATE_FINISHED;
            notifyProgress(1);
            notifyFinish();
        }
    }

    /**
     * Denotes how many steps has left to notify with {@link ProgressListener#onStep(int, int)}
     */
    public int getRemainingSteps() {
        return Math.round(duration * 1.0f / interval) - reportedSteps;
    }

    /**
     * Retrieves timer state
     */
    public int getState() {
        return state;
    }

    /**
     * Retrieves elapsed time
     */
    public long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * Check if timer is finished
     */
    public boolean isFinished() {
        return state == STATE_FINISHED;
    }

    public boolean isStopped() {
        return state == STATE_STOPPED;
    }

    /**
     * If progress is not finished or canceled
     * and it is running, started or resumed
     *
     * Then pause the progress
     */
    public void pause() {
        if (state != STATE_FINISHED && state != STATE_CANCELLED) {
            if (state == STATE_RUNNING || state == STATE_STARTED || state == STATE_RESUMED) {
                state = STATE_PAUSING;
            }
        }
    }

    /**
     * Reset elapsed time to the zero
     * and be ready for start timer
     */
    public void reset() {
        state = STATE_IDLE;
        disposeTimer();
        elapsedTime = 0L;
        reportedSteps = 0;
    }

    public void reconfigure(long duration, long interval) {
        state = STATE_IDLE;
        disposeTimer();
        elapsedTime = 0L;
        reportedSteps = 0;

        this.duration = duration;
        this.interval = interval;
    }

    /**
     * Reset and be stopped
     */
    public void stop() {
        state = STATE_STOPPED;
        disposeTimer();
        elapsedTime = 0L;
        reportedSteps = 0;
    }

    /**
     * If progress is not finished or canceled
     * and it is pausing or paused
     *
     * Then start the internal timer with offset
     */
    public void resume() {
        if (state != STATE_FINISHED && state != STATE_CANCELLED) {
            if (state == STATE_PAUSING || state == STATE_PAUSED) {
                state = STATE_RESUMED;
                startTimer();
            }
        }
    }

    /**
     * Assign values to an internal timing's parameters
     */
    public void setTiming(long duration, long interval) {
        this.duration = duration;
        this.interval = interval;
    }

    /**
     * If timer has not been started
     *
     * Start internal timer and get ready for updating the progress
     */
    public void start() {
        if (state == STATE_IDLE) {
            state = STATE_STARTED;
            startTimer();
        }
    }

    /**
     * Implementation of this interface is used for retrieving
     * timer's progress information in range from 0 to 1
     * such as progress information,
     * like start, step, progress, pause, resume, cancel, finish.
     */
    public interface ProgressListener {
        /**
         * Callback for retrieving information about timer's start
         */
        void onStart();

        /**
         * Callback for retrieving information about timer's step
         * @param step - repeats of step
         * @param maxStep - max steps of a progress
         */
        void onStep(int step, int maxStep);

        /**
         * Callback for retrieving information about timer's pause
         */
        void onPause();

        /**
         * Callback for retrieving information about timer's progress
         */
        void onProgress(float progress);

        /**
         * Callback for retrieving information about timer's resume
         */
        void onResume();

        /**
         * Callback for retrieving information about timer's cancel
         */
        void onCancel();

        /**
         * Callback for retrieving information about timer's finish
         */
        void onFinish();
    }

    /**
     * A simple implementation of a timer's progress listener without any operations
     */
    public static class NoOpProgressListener implements ProgressListener {

        @Override
        public void onFinish() {}

        @Override
        public void onStep(int step, int maxStep) {}

        @Override
        public void onCancel() {}

        @Override
        public void onPause() {}

        @Override
        public void onProgress(float progress) { }

        @Override
        public void onResume() { }

        @Override
        public void onStart() {}
    }
}
