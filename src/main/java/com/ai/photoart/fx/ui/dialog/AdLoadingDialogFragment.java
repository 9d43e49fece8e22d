/*
 * Shows a loading dialog while an ad loads, with an optional close button that reports
 * cancellation. The static factories create the fragment, show it and store the callback on it.
 * When the view is built, onCreateView reads that field to decide whether the close button is
 * shown and wired.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogAdLoadingBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.StringDecoder;

public class AdLoadingDialogFragment extends BaseDialogFragment {

    private DialogAdLoadingBinding binding;
    private CancelCallback callback;

    public static AdLoadingDialogFragment showAdLoading(FragmentManager fragmentManager) {
        return showAdLoadingWithCallback(fragmentManager, null);
    }

    /**
     * The fragment is returned even when show throws, so callers always get an instance; in that
     * case the callback is never set. Setting the callback right after show still happens before
     * onCreateView, because show only commits a fragment transaction that runs later.
     */
    public static AdLoadingDialogFragment showAdLoadingWithCallback(FragmentManager fragmentManager, CancelCallback callback) {
        AdLoadingDialogFragment fragment = new AdLoadingDialogFragment();
        try {
            fragment.show(fragmentManager, StringDecoder.decode("", ""));
            fragment.callback = callback;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAdLoadingBinding.inflate(inflater, container, false);
        // INVISIBLE rather than GONE keeps the button's space, so the layout is the same size with
        // or without a callback.
        if (callback != null) {
            binding.btnClose.setVisibility(View.VISIBLE);
            binding.btnClose.setOnClickListener(this::onCancelClick);
        } else {
            binding.btnClose.setVisibility(View.INVISIBLE);
        }

        return binding.getRoot();
    }

    /**
     * This only reports the cancel and does not dismiss the dialog. The callback is non-null here,
     * because onCreateView registers this listener only in that case.
     */
    private void onCancelClick(View view) {
        callback.onCancel();
    }

    public interface CancelCallback {
        void onCancel();
    }
}
