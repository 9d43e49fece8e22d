/*
 * A dialog that closes itself delayMillis after its view is created and tells an optional
 * DismissListener whenever it is dismissed. show() builds and shows the instance and returns it,
 * and onViewCreated posts the delayed dismiss on the main thread.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.DialogSmartlyMatchingBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class SmartlyMatchingDialogFragment extends BaseDialogFragment {

    private DialogSmartlyMatchingBinding binding;

    private DismissListener dismissListener;
    /**
     * Default wait of 750 ms, read once in onViewCreated.
     */
    private long delayMillis = 750L;

    public static SmartlyMatchingDialogFragment show(FragmentManager fragmentManager) {
        SmartlyMatchingDialogFragment fragment = new SmartlyMatchingDialogFragment();
        try {
            // show() commits its transaction asynchronously, so the two fields set just after it
            // are in place before onViewCreated reads them; the fragment is returned even when
            // show() threw.
            fragment.show(fragmentManager, StringDecoder.decode("", ""));
            fragment.dismissListener = null;
            fragment.delayMillis = 750L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSmartlyMatchingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs first, then the listener, if one is set, is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation posts its own timer; the delayed dismiss skips the saved-state check,
        // and any exception it throws is printed rather than crashing.
        ThreadUtils.runOnMainThreadDelayed(() -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, delayMillis);
    }

    public interface DismissListener {

        void onDismiss();
    }
}
