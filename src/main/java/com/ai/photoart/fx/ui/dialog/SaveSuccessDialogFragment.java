/*
 * Shows a small save confirmation that closes itself. The static helper creates the fragment and
 * shows it, and it only prints any exception that show throws. onCreateView inflates the layout
 * through view binding. onViewCreated makes the dialog cancelable and posts a dismissal to the
 * main thread one second later.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.DialogSaveSuccessBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class SaveSuccessDialogFragment extends BaseDialogFragment {
    private DialogSaveSuccessBinding binding;

    /**
     * If show throws, the exception is printed and no dialog appears, so callers get no error
     * back.
     */
    public static void showSaveSuccessDialog(FragmentManager fragmentManager) {
        try {
            SaveSuccessDialogFragment fragment = new SaveSuccessDialogFragment();
            fragment.show(fragmentManager, StringDecoder.a("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSaveSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(true);
        // 1秒后自动关闭
        ThreadUtils.runOnMainThreadDelayed(() -> {
            try {
                // The state-loss variant is used because the delayed task can run after the host
                // has saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000L);
    }
}
