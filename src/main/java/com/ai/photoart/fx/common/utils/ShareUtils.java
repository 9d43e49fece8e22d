/*
 * Launches Android share intents for files, images and text, and holds small clipboard and package
 * helpers. The per-app entry points each load a package name, an extra value and two messages,
 * then hand them to shareWithInstallCheck, which toasts and reports through ShareCallback when the
 * app is missing, and otherwise waits 200 ms before shareToPackage wraps the file in a
 * FileProvider content URI and starts an activity limited to that package. shareFile, shareImage
 * and shareText go through the system chooser instead, while shareFileByEmail attaches a file and
 * aims it at the first app that answers an email-selector intent.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.quametix.common.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class ShareUtils {

    /**
     * FileProvider.getUriForFile accepts only an authority registered for a FileProvider and a
     * file under its configured paths; otherwise it throws IllegalArgumentException, which
     * shareFileByEmail and shareToPackage catch but shareFile does not.
     */
    public static final String FILE_PROVIDER_AUTHORITY = StringDecoder.decode("", "");

    public static void copyToClipboard(Context mContext, String result) {
        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(StringDecoder.decode("", ""));
        // String.valueOf turns a null result into the four-character text null rather than
        // failing.
        ClipData myClip = ClipData.newPlainText(StringDecoder.decode("", ""), String.valueOf(result));
        myClipboard.setPrimaryClip(myClip);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null) return false;
        // getPackageInfo throws NameNotFoundException for a package it cannot find; the catch
        // leaves packageInfo null, so the method answers false instead of propagating the
        // exception.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static void shareFileByEmail(Context context, File file) {
        try {
            Intent shareIntent = new Intent(StringDecoder.decode("", ""));
            String type = StringDecoder.decode("", "");
            shareIntent.setType(type);
            String email = StringDecoder.decode("", "");
            shareIntent.putExtra(StringDecoder.decode("", ""), new String[]{email});
            String emailBody = "";
            // The subject joins the report title, a decoded separator and the app name in that
            // order, while the body stays empty.
            String emailSubject = context.getString(R.string.unexpected_results_report_title) + StringDecoder.decode("", "") +
                    context.getString(R.string.app_name);
            shareIntent.putExtra(StringDecoder.decode("", ""), emailSubject);
            shareIntent.putExtra(StringDecoder.decode("", ""), emailBody);
            shareIntent.putExtra(StringDecoder.decode("", ""), FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file));
            // On SDK levels above 28 the receiving app is also granted read access to the attached
            // content URI.
            if (Build.VERSION.SDK_INT > 28)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent emailSelectorIntent = new Intent(StringDecoder.decode("", ""), Uri.fromParts(StringDecoder.decode("", ""), "", null));
            List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(emailSelectorIntent, 0);
            // Only the first resolved activity with a non-empty package name is applied; when none
            // resolves, the intent keeps no package and startActivity resolves it among all
            // matching apps.
            for (ResolveInfo res : resInfos) {
                String appPackageName = res.activityInfo.packageName;
                if (!TextUtils.isEmpty(appPackageName)) {
                    shareIntent.setPackage(appPackageName);
                    break;
                }
            }
            context.startActivity(shareIntent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns true once startActivity returns without throwing and false on any exception; a null
     * imageUri, a file outside the provider paths or a missing activity all end in the catch.
     */
    public static boolean shareToPackage(Activity activity, String packageName, String action, String title, Uri imageUri) {
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            // The URI text is checked for a decoded marker to choose between two MIME types;
            // shareFile repeats the same check.
            boolean isVideoShare = imageUri != null && imageUri.toString().contains(StringDecoder.decode("", ""));
            if (isVideoShare) {
                intent.setType(StringDecoder.decode("", ""));
            } else {
                intent.setType(StringDecoder.decode("", ""));
            }

            // imageUri.getPath() is read as a local file path, so a file URI such as the one built
            // by shareFile(Context, File) maps back to the same file before it is rewrapped as a
            // content URI.
            Uri shareUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, new File(imageUri.getPath()));
            intent.putExtra(StringDecoder.decode("", ""), shareUri);
            intent.putExtra(StringDecoder.decode("", ""), action);
            intent.putExtra(StringDecoder.decode("", ""), title);
            // setPackage limits resolution to packageName, so a missing activity makes
            // startActivity throw rather than fall back to other apps.
            intent.setPackage(packageName);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calls a non-null callback exactly once: (false, false) when packageName is not installed,
     * then after the delay (true, false) if shareToPackage failed or (true, true) if it launched.
     */
    protected static void shareWithInstallCheck(Activity activity, Uri imageUri, String packageName,
                                                String action, String title, String shareFailed, String notInstall, ShareCallback callback) {
        if (!isPackageInstalled(activity, packageName)) {
            ToastUtils.showToast(activity, notInstall, 0);
            if (callback != null) {
                callback.onResult(false, false);
            }
            return;
        }

        // new Handler() binds to the calling thread's Looper and throws if that thread has none,
        // so this must run on a Looper thread such as the main thread, where the launch and
        // callback happen 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!shareToPackage(activity, packageName, action, title, imageUri)) {
                    ToastUtils.showToast(activity, shareFailed, 0);
                    if (callback != null) {
                        callback.onResult(true, false);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(true, true );
                    }
                }
            }
        }, 200);
    }

    public static void shareFile(Context context, Uri imageUri) {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.putExtra(StringDecoder.decode("", ""), R.string.action_share);

        int version = Build.VERSION.SDK_INT;

        Uri shareUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(imageUri.getPath()));
        intent.putExtra(StringDecoder.decode("", ""), shareUri);

        boolean isVideoShare = imageUri != null && imageUri.toString().contains(StringDecoder.decode("", ""));
        if (isVideoShare) {
            intent.setType(StringDecoder.decode("", ""));
        } else {
            intent.setType(StringDecoder.decode("", ""));
        }
        // From SDK 29 on, setDataAndType also puts the content URI into the intent data with the
        // same MIME type and the read grant is added; setType alone would have cleared the data
        // field.
        if (version > 28) {
            if (isVideoShare) {
                intent.setDataAndType(shareUri, StringDecoder.decode("", ""));
            } else {
                intent.setDataAndType(shareUri, StringDecoder.decode("", ""));
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        if (context != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share)));
        }
    }

    /**
     * title falls back to the app's share label; the decoded extraTitle is what
     * shareWithInstallCheck receives as its action argument and shareToPackage stores as an extra.
     */
    public static void shareToTarget(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        String action = activity.getString(R.string.action_share);
        if (title == null) {
            title = action;
        }
        String packageName = StringDecoder.decode("", "");
        String extraTitle = StringDecoder.decode("", "");
        String shareFailed = StringDecoder.decode("", "");
        String notInstall = StringDecoder.decode("", "");
        shareWithInstallCheck(activity, imageUri, packageName, extraTitle, title, shareFailed, notInstall, callback);
    }

    /**
     * Unlike the other per-app entry points, a null shareUri returns here before the install
     * check, so the callback is never invoked for it.
     */
    public static void shareIfUriValid(Activity activity, Uri shareUri, String title, ShareCallback callback) {
        final String action = activity.getString(R.string.action_share);
        if (title == null) {
            title = action;
        }
        if (shareUri == null) {
            return;
        }
        String packageName = StringDecoder.decode("", "");
        String extraTitle = StringDecoder.decode("", "");
        String shareFailed = StringDecoder.decode("", "");
        String notInstall = StringDecoder.decode("", "");
        shareWithInstallCheck(activity, shareUri, packageName, extraTitle, title, shareFailed, notInstall, callback);
    }

    /**
     * Same flow as shareToTarget with its own decoded package name, extra value and messages;
     * shareToTargetB, C and D below repeat this pattern.
     */
    public static void shareToTargetAlt(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        final String action = activity.getString(R.string.action_share);
        if (title == null) {
            title = action;
        }
        String packageName = StringDecoder.decode("", "");
        String extraTitle = StringDecoder.decode("", "");
        String shareFailed = StringDecoder.decode("", "");
        String notInstall = StringDecoder.decode("", "");
        shareWithInstallCheck(activity, imageUri, packageName, extraTitle, title, shareFailed, notInstall, callback);
    }

    public static void shareToTargetB(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        final String action = activity.getString(R.string.action_share);
        if (title == null) {
            title = action;
        }
        String packageName = StringDecoder.decode("", "");
        String extraTitle = StringDecoder.decode("", "");
        String shareFailed = StringDecoder.decode("", "");
        String notInstall = StringDecoder.decode("", "");
        shareWithInstallCheck(activity, imageUri, packageName, extraTitle, title, shareFailed, notInstall, callback);
    }

    public static void shareToTargetC(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        final String action = activity.getString(R.string.action_share);
        if (title == null) {
            title = action;
        }
        String packageName = StringDecoder.decode("", "");
        String extraTitle = StringDecoder.decode("", "");
        String shareFailed = StringDecoder.decode("", "");
        String notInstall = StringDecoder.decode("", "");
        shareWithInstallCheck(activity, imageUri, packageName, extraTitle, title, shareFailed, notInstall, callback);
    }

    public static void shareToTargetD(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        final String action = activity.getString(R.string.action_share);
        if (title == null) {
            title = action;
        }
        String packageName = StringDecoder.decode("", "");
        String extraTitle = StringDecoder.decode("", "");
        String shareFailed = StringDecoder.decode("", "");
        String notInstall = StringDecoder.decode("", "");
        shareWithInstallCheck(activity, imageUri, packageName, extraTitle, title, shareFailed, notInstall, callback);
    }

    // the share targets by their place in the share list (1..5), as the result screens call them
    public static void shareToFirstApp(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        shareToTarget(activity, imageUri, title, callback);
    }

    /**
     * The remaining slots map to shareToTargetAlt, shareToTargetB, shareToTargetC and
     * shareToTargetD in that order, passing every argument unchanged.
     */
    public static void shareToSecondApp(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        shareToTargetAlt(activity, imageUri, title, callback);
    }

    public static void shareToThirdApp(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        shareToTargetB(activity, imageUri, title, callback);
    }

    public static void shareToFourthApp(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        shareToTargetC(activity, imageUri, title, callback);
    }

    public static void shareToFifthApp(Activity activity, Uri imageUri, String title, ShareCallback callback) {
        shareToTargetD(activity, imageUri, title, callback);
    }

    public static void shareImage(Context context, File file) {
        shareFile(context, file);
    }

    /**
     * Uri.fromFile yields a file URI whose path is the file's absolute path, which the Uri
     * overload turns back into a File for FileProvider.
     */
    public static void shareFile(Context context, File file) {
        shareFile(context, Uri.fromFile(file));
    }

    /**
     * Sends shareStr through a chooser titled with the share label; unlike the file paths it
     * attaches no URI and grants no read permission.
     */
    public static void shareText(Context context, String shareStr) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(StringDecoder.decode("", ""));
        shareIntent.putExtra(StringDecoder.decode("", ""), R.string.action_share);
        shareIntent.putExtra(StringDecoder.decode("", ""), shareStr);
        shareIntent.setType(StringDecoder.decode("", ""));
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.action_share)));
    }

    /**
     * isShareIntent tells whether the target app was found installed, and shareLaunchSuccess
     * whether its activity started without an exception.
     */
    public interface ShareCallback {
        void onResult(boolean isShareIntent, boolean shareLaunchSuccess);
    }
}
