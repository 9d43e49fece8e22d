/*
 * Shows a dialog that offers to unlock something by watching a video, with an underlined link to
 * subscriptions as the other choice. showUnlockAd puts the title and description resources and the
 * listener into fields before show. onCreateView applies the texts only when they are non-zero and
 * wires three buttons. The watch button runs the listener and closes, the close button only
 * closes, and the link launches billing while the dialog stays open.
 */
package com.ai.photoart.fx.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.databinding.DialogUnlockAdBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoeditor.fx.R;

public class UnlockAdDialogFragment extends BaseDialogFragment {

    private DialogUnlockAdBinding binding;

    /**
     * Zero means unset, and onCreateView then keeps the layout's own text.
     */
    private int titleRes;
    private int descRes;

    private OnCloseListener callback;

    public interface OnCloseListener {
        void onClose();
    }

    private void onCloseClicked(View view) {
        if (callback != null) {
            callback.onClose();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Closing this way never calls the listener, so the caller sees no unlock.
     */
    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onUnlockClicked(View view) {
        // Billing is launched without dismissing, so the dialog is still open afterwards.
        BillingManager.launchBilling(getContext(), BillingUtm.obtain(getContext(), StringDecoder.decode("", "")));
    }

    /**
     * Returns the fragment even when show threw, so the caller may hold an instance that was never
     * shown.
     */
    public static UnlockAdDialogFragment showUnlockAd(FragmentManager fragmentManager, OnCloseListener callback) {
        UnlockAdDialogFragment dialogFragment = new UnlockAdDialogFragment();
        dialogFragment.titleRes = R.string.remove_watermark_title;
        dialogFragment.descRes = R.string.remove_watermark_desc;
        dialogFragment.callback = callback;
        try {
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUnlockAdBinding.inflate(inflater, container, false);
        if (titleRes != 0) {
            binding.title.setText(titleRes);
        }
        if (descRes != 0) {
            binding.description.setText(descRes);
        }
        binding.btnWatchVideo.setOnClickListener(this::onCloseClicked);
        binding.btnClose.setOnClickListener(this::onCancelClicked);
        // setFlags replaces every paint flag, so anti-aliasing is set again along with the
        // underline.
        binding.btnSubs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnSubs.setOnClickListener(this::onUnlockClicked);
        if (savedInstanceState != null && callback == null) {
            // Texts and callback are not kept across recreation; close instead of a watch button that unlocks nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }
}
