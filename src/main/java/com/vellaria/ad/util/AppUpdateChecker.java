/*
 * Checks the store for a newer build of the app and runs a flexible in-app update in separate
 * steps. checkForUpdate creates an AppUpdateManager if none exists yet and caches the
 * AppUpdateInfo when the query succeeds. startUpdateFlow later uses that cached info to launch the
 * flexible flow, and completeDownloadedUpdate uses it to install an update that has already been
 * downloaded. Both steps register one shared install-state listener, which installs on DOWNLOADED
 * and calls release on INSTALLED, CANCELED or FAILED. The query result arrives asynchronously, so
 * either start method returns false until it has come back.
 */
package com.vellaria.ad.util;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateChecker {
    // 静态区分单例
    private static AppUpdateChecker sInstance = null;

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * racing threads from each building one.
     */
    public static AppUpdateChecker getInstance() {
        if (null == sInstance) {
            synchronized (AppUpdateChecker.class) {
                if (null == sInstance) {
                    sInstance = new AppUpdateChecker();
                }
            }
        }
        return sInstance;
    }

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Set only by the success callback of checkForUpdate and cleared once a start method uses it,
     * so each query result drives at most one flow.
     */
    private AppUpdateInfo appUpdateInfo;
    /**
     * Built from the first Context passed to checkForUpdate and reused until release clears it
     * after a final install state.
     */
    private AppUpdateManager appUpdateManager;

    private void setUpdateInfo(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    /**
     * 安装状态监听
     */
    private final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(@NonNull InstallState state) {
            // Ignores callbacks that arrive after release has already dropped the manager.
            if (null == appUpdateManager) {
                return;
            }
            // A flexible update downloads in the background, and completeUpdate then installs it.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED
                    || state.installStatus() == InstallStatus.CANCELED
                    || state.installStatus() == InstallStatus.FAILED) {
                release();
            }
        }
    };

    /**
     * Unregisters the listener before dropping the manager, so the next checkForUpdate builds a
     * fresh manager and has to fetch info again.
     */
    private void release() {
        if (null != appUpdateManager) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        appUpdateManager = null;
        appUpdateInfo = null;
    }

    public void checkForUpdate(Context context) {
        if (null == appUpdateManager) {
            appUpdateManager = AppUpdateManagerFactory.create(context);
        }
        // Only successes are handled, so a failed query leaves any earlier cached info in place.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::setUpdateInfo);
    }

    public int getAvailableVersionCode() {
        if (null != appUpdateInfo) {
            return appUpdateInfo.availableVersionCode();
        }
        // -1 means no info is cached: no check has run, the check has not returned yet, or a flow
        // has already used the info.
        return -1;
    }

    /**
     * 触发升级流程
     *
     * @return 是否在升级中
     */
    public boolean startUpdateFlow(ActivityResultLauncher<IntentSenderRequest> intentSenderActivityResultLauncher) {
        if (null != appUpdateManager
                && null != appUpdateInfo
                && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();
            // Only FLEXIBLE is requested; if the store does not allow that type, nothing starts
            // and false is returned.
            if (appUpdateInfo.isUpdateTypeAllowed(options)) {
                // Registered before the flow is launched, so no state change from the started
                // download is missed.
                appUpdateManager.registerListener(installStateListener);
                AppUpdateInfo updateInfo = appUpdateInfo;
                // Cleared before launching, so a second call cannot start the same flow again; a
                // new checkForUpdate is needed to retry.
                appUpdateInfo = null;
                try {
                    return appUpdateManager.startUpdateFlowForResult(
                            updateInfo,
                            intentSenderActivityResultLauncher,
                            options
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    // The listener is removed again, but the cleared info is not put back.
                    appUpdateManager.unregisterListener(installStateListener);
                }

            }
        }
        return false;
    }

    /**
     * 完成升级流程
     *
     * @return 是否存在已下载的新版本
     */
    public boolean completeDownloadedUpdate() {
        if (null != appUpdateManager
                && null != appUpdateInfo
                && appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // The listener makes release run once the install reports INSTALLED, CANCELED or
            // FAILED.
            appUpdateManager.registerListener(installStateListener);
            appUpdateManager.completeUpdate();
            appUpdateInfo = null;
            return true;
        }
        return false;
    }
}
