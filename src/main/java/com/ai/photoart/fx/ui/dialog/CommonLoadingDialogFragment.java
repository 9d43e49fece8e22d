/*
 * Shows a loading dialog with optional message text and an optional automatic dismiss. The three
 * other factories all reach showWithOptions, which calls show first and then sets text, timeout
 * and callback. Because show only commits an asynchronous transaction, these fields are normally
 * set before onCreateView reads text and onViewCreated reads timeout. A positive timeout posts a
 * delayed dismiss on the main thread, and each dismissal calls the callback through onDismiss. The
 * fragment is returned so the caller can dismiss it early.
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

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.DialogCommonLoadingBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class CommonLoadingDialogFragment extends BaseDialogFragment {
    public interface DismissListener {
        void onDismiss();
    }

    private DialogCommonLoadingBinding binding;
    /**
     * The factories never use the 1500 default, because showWithOptions always overwrites it. A
     * value of zero or less turns off the automatic dismiss.
     */
    private long timeout = 1500L;
    private DismissListener callback;
    private CharSequence text;

    /**
     * No text and a timeout of 0, so the dialog stays until the caller dismisses it.
     */
    public static CommonLoadingDialogFragment showSimple(FragmentManager fragmentManager) {
        return showWithText(fragmentManager, null);
    }

    public static CommonLoadingDialogFragment showWithTimeout(FragmentManager fragmentManager, long timeout, DismissListener callback) {
        return showWithOptions(fragmentManager, null, timeout, callback);
    }

    public static CommonLoadingDialogFragment showWithText(FragmentManager fragmentManager, CharSequence text) {
        return showWithOptions(fragmentManager, text, 0L, null);
    }

    /**
     * Returns the fragment even if show threw; in that case its fields keep their defaults and it
     * is not shown.
     */
    public static CommonLoadingDialogFragment showWithOptions(FragmentManager fragmentManager, CharSequence text, long timeout, DismissListener callback) {
        CommonLoadingDialogFragment dialogFragment = new CommonLoadingDialogFragment();
        try {
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
            dialogFragment.text = text;
            dialogFragment.timeout = timeout;
            dialogFragment.callback = callback;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCommonLoadingBinding.inflate(inflater, container, false);
        // When text is null, the layout's own message stays.
        if (text != null) {
            binding.tvMessage.setText(text);
        }
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, showWithTimeout(fm, 3000, cb) posts one dismiss after 3000. Any exception
        // from that dismiss is caught and logged.
        if (timeout > 0) {
            ThreadUtils.runOnMainThreadDelayed(() -> {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, timeout);
        }
    }
}
