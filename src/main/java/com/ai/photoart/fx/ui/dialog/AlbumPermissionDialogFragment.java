/*
 * Shows a permission prompt with a single allow button and reports the tap to a callback supplied
 * by the caller. showAlbumPermission stores the callback on a new instance before showing it.
 * onCreateView wires the allow button, and onConfirmClick invokes the callback and then dismisses
 * the dialog.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogAlbumPermissionBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.StringDecoder;

public class AlbumPermissionDialogFragment extends BaseDialogFragment {

    private DialogAlbumPermissionBinding binding;
    private ConfirmCallback callback;

    /**
     * Exceptions from show, such as an IllegalStateException after the manager has saved its
     * state, are caught and printed. The call then returns quietly and the callback never fires.
     */
    public static void showAlbumPermission(FragmentManager fragmentManager, ConfirmCallback callback) {
        try {
            AlbumPermissionDialogFragment fragment = new AlbumPermissionDialogFragment();
            fragment.callback = callback;
            fragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAlbumPermissionBinding.inflate(inflater, container, false);
        binding.btnAllow.setOnClickListener(this::onConfirmClick);
        if (null != savedInstanceState && null == callback) {
            // The callback is not kept across recreation; close instead of an allow button that does nothing
            dismissAllowingStateLoss();
        }

        return binding.getRoot();
    }

    /**
     * The null check covers an instance shown without a callback. Dismissal runs in either case,
     * so one tap always closes the prompt, and the allowing-state-loss variant keeps a late tap
     * from throwing.
     */
    private void onConfirmClick(View view) {
        if (null != callback) {
            callback.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

}
