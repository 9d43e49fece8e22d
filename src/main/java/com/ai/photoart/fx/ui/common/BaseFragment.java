/*
 * Tracks at most one loading dialog in the child fragment manager, and skips both showing and
 * dismissing it once the fragment is detached or being removed. shouldInterceptBack returns false
 * unless a subclass overrides it.
 */
package com.ai.photoart.fx.ui.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;

public abstract class BaseFragment extends Fragment {

    private CommonLoadingDialogFragment loadingDialog;

    /**
     * getActivity() is null when the fragment is not attached, so calling this then throws.
     */
    public final void finishHostActivity() {
        getActivity().finish();
    }

    /**
     * The cast throws if the host is not an AppCompatActivity.
     */
    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    public void dismissLoadingDialog() {
        if (isDetached() || isRemoving()) {
            return;
        }
        if (loadingDialog != null) {
            // Avoid the commit exception
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    public boolean shouldInterceptBack() {
        return false;
    }

    public void showLoadingDialog() {
        showLoadingDialogWithText(null);
    }

    public void showLoadingDialogWithText(CharSequence text) {
        if (isDetached() || isRemoving()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialogFragment.showWithText(getChildFragmentManager(), text);
        }
    }
}
