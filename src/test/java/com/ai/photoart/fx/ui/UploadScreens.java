package com.ai.photoart.fx.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;

/** What the upload-screen tests share: a style of a business and category, answering the photo picker, whether
 * the loading dialog is up, tapping a button of the dialog shown, and a VIP user. */
public final class UploadScreens {

    private UploadScreens() {
    }

    public static PhotoStyle style(String styleId, String businessType, int categoryId, String name) {
        return new PhotoStyle(0, 0, 0, "female", null, "en", "us", styleId, "c1", "g1", businessType, categoryId, 0, 1,
                name, "o.jpg", "p.jpg", "pl.jpg", null, null, null, 100, 100, 1, null, null);
    }

    /** Signs in a user the app reads as VIP; the tests sign them out after. */
    public static void signInVip() {
        UserInfo vip = new UserInfo();
        vip.setUid("u1");
        vip.setUserStatus(""); // the status the app reads as VIP is a hidden string: empty at run time
        UserInfoHolder.getInstance().setUserInfo(vip);
    }

    /** Taps a photo slot and answers the photo picker it opens with a path. */
    public static void pick(Activity activity, View slot, String path) {
        slot.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoActionContract.resultExtraKey, path));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen's loading dialog is showing, once the pending dialog changes are done. */
    public static boolean loadingShown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonLoadingDialogFragment) {
                return true;
            }
        }
        return false;
    }

    /** Taps a button of the dialog the screen shows, and lets the main looper run. */
    public static void tapInDialog(FragmentActivity activity, int buttonId) {
        DialogFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialog = (DialogFragment) fragment;
        }
        dialog.getDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
