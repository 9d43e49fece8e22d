/*
 * Exit confirmation: showExit stores the listener on a new instance and shows it. The ad view
 * belongs to the exit layout itself, so onCreateView only looks for the first NativeViewMulti
 * among adContainer's children, and onDestroyView clears both the container and that view. Each
 * button dismisses first and then notifies the listener.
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
import com.ai.photoart.fx.databinding.DialogExitBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.vellaria.ad.view.NativeViewMulti;

public class ExitDialogFragment extends BaseDialogFragment {

    /**
     * Both methods are abstract, so every caller must implement both.
     */
    public interface ExitListener {

        void onConfirm();

        void onCancel();
    }

    /**
     * Set only by showExit. It is null after recreation, which onCreateView handles by dismissing.
     */
    private ExitListener listener;

    private DialogExitBinding binding;

    private NativeViewMulti adView;


    public static void showExit(FragmentManager fragmentManager, ExitListener listener) {
        try {
            ExitDialogFragment dialogFragment = new ExitDialogFragment();
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogExitBinding.inflate(inflater, container, false);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        // Only direct children of adContainer are checked; if none is a NativeViewMulti, adView
        // stays null.
        for (int i = 0; i < binding.adContainer.getChildCount(); i++) {
            if (binding.adContainer.getChildAt(i) instanceof NativeViewMulti) {
                adView = (NativeViewMulti) binding.adContainer.getChildAt(i);
                break;
            }
        }
        if (savedInstanceState != null && listener == null) {
            // The listener is not kept across recreation; close instead of an exit button that does nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.adContainer.removeAllViews();
        }
        if (adView != null) {
            adView.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Dismisses before notifying the listener. This class has no onDismiss override, so a
     * dismissal that doesn't come from these buttons reports nothing to the listener.
     */
    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClick(View view) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm();
        }
    }


}
