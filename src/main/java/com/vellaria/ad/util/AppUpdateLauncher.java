/*
 * Drives a flexible in-app update for one activity. attach registers an activity-result launcher,
 * creates an AppUpdateManager and requests update info. onUpdateInfo stores that info, adds an
 * UpdateStateListener when an update is available or already in progress, and calls
 * startUpdateIfNeeded. That method makes one attempt per attach: it launches the flexible flow,
 * completes a developer-triggered update that has already downloaded, or resets. While paused it
 * waits until resume. The dialog's result callback and UpdateStateListener both end in reset,
 * which unregisters the launcher and drops the activity, manager and info.
 */
package com.vellaria.ad.util;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.vellaria.ad.manager.AdEventTracker;

public class AppUpdateLauncher {

    private static AppUpdateLauncher sInstance;

    public static AppUpdateLauncher getInstance() {
        if (null == sInstance) {
            synchronized (AppUpdateLauncher.class) {
                if (null == sInstance) {
                    sInstance = new AppUpdateLauncher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Package-private so UpdateStateListener can complete the install through it and unregister
     * itself.
     */
    AppUpdateManager appUpdateManager;
    private AppUpdateInfo appUpdateInfo;
    private AppCompatActivity activity;
    private ActivityResultLauncher<IntentSenderRequest> updateLauncher;
    /**
     * Set on the first pass through startUpdateIfNeeded's guards, so a later resume or info
     * callback does not launch again; only attach clears it.
     */
    private boolean flowStarted = false;
    /**
     * While true, startUpdateIfNeeded returns early; resume clears it and retries.
     */
    private boolean paused;

    AppUpdateLauncher() {
    }

    /**
     * RESULT_OK keeps the manager and listener alive so the download can finish and
     * UpdateStateListener can install it; a cancel or any other code tears everything down, and an
     * unexpected code is logged with its number.
     */
    private void onActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == RESULT_OK) {
            AdEventTracker.logEventName(StringDecoder.decode("", ""));
        } else if (resultCode == RESULT_CANCELED) {
            AdEventTracker.logEventName(StringDecoder.decode("", ""));
            reset();
        } else {
            AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), String.valueOf(resultCode));
            reset();
        }
    }

    private void onUpdateInfo(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
        int updateAvailability = this.appUpdateInfo.updateAvailability();
        if (null != appUpdateManager
                && (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                || updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)) {
            // A new listener is added on each such callback; it removes itself once the install
            // reaches a final state.
            appUpdateManager.registerListener(new UpdateStateListener(this));
        }
        startUpdateIfNeeded();
    }

    /**
     * Leaves flowStarted and paused untouched, so after a reset the flow cannot start again until
     * the next attach.
     */
    final void reset() {
        if (null != updateLauncher) {
            updateLauncher.unregister();
            updateLauncher = null;
        }
        activity = null;
        appUpdateManager = null;
        appUpdateInfo = null;
    }

    private void startUpdateIfNeeded() {
        if (flowStarted
                || paused
                || null == appUpdateInfo
                || null == appUpdateManager) {
            return;
        }
        // Set before the checks below, so an early return for a finishing activity or a disallowed
        // type still counts as the one attempt.
        flowStarted = true;
        int updateAvailability = appUpdateInfo.updateAvailability();
        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
            if (activity.isFinishing()
                    || activity.isDestroyed()
                    || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                return;
            }
            if (null != updateLauncher) {
                try {
                    boolean started = appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
                    if (started) {
                        AdEventTracker.logEventName(StringDecoder.decode("", ""));
                    }
                } catch (Exception e) {
                    updateLauncher.unregister();
                }
            }
        } else if (updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // If the update has already been downloaded, complete it.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        } else {
            // With neither an available update nor one in progress, the launcher and manager are
            // released at once.
            reset();
        }
    }

    public void attach(AppCompatActivity activity) {
        flowStarted = false;
        this.activity = activity;
        // Must be called while the activity is still being created, because
        // registerForActivityResult throws once the lifecycle has reached STARTED.
        this.updateLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                this::onActivityResult);
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        // Info arrives asynchronously through onUpdateInfo; a failed request leaves the flow idle.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::onUpdateInfo);
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
        // Retries a start that was skipped while paused or before info arrived; flowStarted stops
        // it from launching twice.
        startUpdateIfNeeded();
    }
}
