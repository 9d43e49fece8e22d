package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;

public class PermissionUtils {

    static String permissionTag = StringDecoder.decode("", "");

    public static class PermissionHolder {
    }

    /**
     * Request the permissions that are not granted yet. The result will be received in onRequestPermissionsResult().
     *
     * @param requestCode int. The request code passed in requestPermissions(android.app.Activity, String[], int)
     * @param permissions List. The requested permissions.
     * @return true if all permissions are already granted
     */
    public static boolean requestPermissionsIfNeeded(Activity activity, int requestCode, String... permissions) {
        if (hasAllPermissions(activity, permissions)) {
            return true;
        } else {
            if (getDeniedPermissions(activity, permissions).length > 0) {
                requestPermissions(activity, requestCode, getDeniedPermissions(activity, permissions));
            }

        }
        return false;
    }

    private static String[] getDeniedPermissions(Activity activity, String... permissions) {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission, activity)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }

    /**
     * Use the native ActivityCompat to determine if we should show permission rationale
     * for any of the given permissions.
     *
     * @param permissions required parameter
     * @return if the system thinks we should show rationale
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAllPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(permission, activity)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param permission which intend to check the granted result
     * @return if the input permission is granted
     */
    public static boolean isPermissionGranted(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    // check the permission results and run the callback if all permissions are granted
    public static void onRequestPermissionsResult(Context context, String[] permissions, int[] grantResults, Runnable callback) {
        boolean allPermissionsGranted = true;
        for (int grantResult : grantResults) {
            // break the loop once we've found one result as PackageManager.PERMISSION_DENIED
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }
        if (allPermissionsGranted) {
            callback.run();
        } else {
            Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissionsFromFragment(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
