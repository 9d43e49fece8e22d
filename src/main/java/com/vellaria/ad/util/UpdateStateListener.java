/*
 * Tracks one flexible download for AppUpdateLauncher: on DOWNLOADED it asks the owner's manager to
 * install, and on INSTALLED, CANCELED or FAILED it logs the status, removes itself and resets the
 * owner.
 */
package com.vellaria.ad.util;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.vellaria.ad.manager.AdEventTracker;

class UpdateStateListener implements InstallStateUpdatedListener {

    final AppUpdateLauncher owner;

    UpdateStateListener(AppUpdateLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        int installStatus = state.installStatus();
        if (null != owner.appUpdateManager
                && installStatus == InstallStatus.DOWNLOADED) {
            owner.appUpdateManager.completeUpdate();
        }

        if (installStatus == InstallStatus.INSTALLED
                || installStatus == InstallStatus.CANCELED
                || installStatus == InstallStatus.FAILED) {
            AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), String.valueOf(installStatus));
            // Unregistering has to happen before reset, because reset drops the manager that
            // removal goes through.
            if (null != owner.appUpdateManager) {
                owner.appUpdateManager.unregisterListener(this);
            }
            owner.reset();
        }
    }
}
