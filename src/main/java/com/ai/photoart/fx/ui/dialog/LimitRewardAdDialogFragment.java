/*
 * Shows a dialog offering a subscription or a rewarded ad, reporting the choice through a listener
 * handed to open(). A watch-ad click notifies the listener and dismisses. The observed VIP-type
 * LiveData closes the dialog when it becomes non-zero. Only the watch-ad and subscribe buttons are
 * wired here.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.databinding.DialogLimitRewardAdBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class LimitRewardAdDialogFragment extends BaseDialogFragment {
    private DialogLimitRewardAdBinding binding;
    /**
     * Held only in this field, not in saved state; null after recreation, which the check in
     * onCreateView turns into an immediate dismiss.
     */
    private LimitRewardAdListener callback;
    public interface LimitRewardAdListener {
        void onWatchAdRequested();

        void onCloseRequested();
    }


    /**
     * Unlike the custom-swap dialog, the BillingUtm here is built from one decoded string; the
     * dialog stays open while billing runs.
     */
    private void onSubscribeClick(View view) {
        BillingManager.launchBilling(getContext(), BillingUtm.obtain(getContext(),
                StringDecoder.decode("", "")
                ));

    }

    private void onWatchAdClick(View view) {
        if (null != callback) {
            callback.onWatchAdRequested();
        }
        dismissAllowingStateLoss();
    }

    /**
     * A non-zero VIP-type value reports onCloseRequested, since the listener has no separate quota
     * event, and then dismisses; 0 leaves the dialog showing.
     */
    private void onQuotaChanged(Integer integer) {
        if (integer.intValue() != 0) {
            if (null != callback) {
                callback.onCloseRequested();
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Exceptions from show() are printed and swallowed; the listener is not called in that case.
     */
    public static void open(FragmentManager fm, LimitRewardAdListener callback) {
        try {
            LimitRewardAdDialogFragment f = new LimitRewardAdDialogFragment();
            f.callback = callback;
            f.show(fm,
                    StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLimitRewardAdBinding.inflate(inflater, container, false);

        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClick);

        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onQuotaChanged);
        if (null != savedInstanceState && null == callback) {
            // The callback is not kept across recreation; close instead of a watch-ad button that does nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }
}
