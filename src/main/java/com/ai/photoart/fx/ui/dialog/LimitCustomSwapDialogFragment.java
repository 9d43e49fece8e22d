/*
 * Shows a dialog for when the daily free generations run low or out, offering a subscription, a
 * rewarded ad while free generations remain, or closing. The host passes a listener through
 * open(). Button clicks and non-zero values of the observed VIP-type LiveData report back through
 * it, then dismiss. The listener is held only in a field, so a fragment recreated from saved state
 * without one closes itself.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.databinding.DialogLimitCustomSwapBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoeditor.fx.R;

import java.util.Locale;

public class LimitCustomSwapDialogFragment extends BaseDialogFragment {

    private DialogLimitCustomSwapBinding binding;
    /**
     * Set only by open() and never written to the saved-state bundle, so it is null after
     * recreation; every handler null-checks it before use.
     */
    private LimitCustomSwapListener callback;

    public interface LimitCustomSwapListener {
        void onQuotaUpdated();

        void onWatchAdRequested();

        void onCloseRequested();
    }


    /**
     * Starts billing with a BillingUtm built from two decoded strings. It neither dismisses nor
     * calls the listener: closing after a purchase is left to onQuotaChanged once the observed
     * value turns non-zero.
     */
    private void onSubscribeClick(View view) {
        BillingManager.launchBilling(getContext(), BillingUtm.obtain(
                getContext(), StringDecoder.decode("", ""),
                StringDecoder.decode("", "")));

    }

    private void onWatchAdClick(View view) {
        if (null != callback) {
            callback.onWatchAdRequested();
        }
        dismissAllowingStateLoss();
    }

    private void onCloseClick(View view) {
        if (null != callback) {
            callback.onCloseRequested();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Observer of the VIP-type LiveData: a value of 0 is ignored, any other value fires
     * onQuotaUpdated and dismisses. LiveData hands the current value to a new observer once the
     * owner is active, so an already non-zero value closes the dialog right after it starts.
     */
    private void onQuotaChanged(Integer integer) {
        if (integer.intValue() != 0) {
            if (null != callback) {
                callback.onQuotaUpdated();
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Any exception from show() is printed and swallowed, so the caller gets no signal that
     * nothing appeared.
     */
    public static void open(FragmentManager fm, LimitCustomSwapListener callback) {
        try {
            LimitCustomSwapDialogFragment f = new LimitCustomSwapDialogFragment();
            f.callback = callback;
            f.show(fm, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLimitCustomSwapBinding.inflate(inflater, container, false);

        int leftGenerate = AppSettings.getFreeGenLeft(getContext());
        // The colour is masked to its low 24 bits, dropping alpha, so an opaque 0xFFFFCC00 becomes
        // 0xFFCC00 before it and the settings level fill the decoded pattern; the resulting string
        // is parsed as HTML.
        binding.tvTip.setText(Html.fromHtml(getString(R.string.generate_sth_times_per_day,
                String.format(Locale.getDefault(), StringDecoder.decode("", ""), 0x00ffffff & getResources().getColor(R.color.color_yellow),
                        RemoteConfigHelper.getInstance().getSettingsLevel()))));
        // The tip and the watch-ad button are mutually exclusive: with 0 (or fewer) left the tip
        // shows and the ad button hides; with 3 left the tip hides and the ad button shows.
        binding.tvTip.setVisibility(leftGenerate > 0 ? View.GONE : View.VISIBLE);

        binding.tvFreeLeft.setText(getString(R.string.free_images_left_for_today_sth, String.valueOf(leftGenerate)));
        binding.btnWatchAd.setVisibility(leftGenerate <= 0 ? View.GONE : View.VISIBLE);

        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);

        // Observed with the fragment itself as lifecycle owner, so the observer is removed when
        // the fragment is destroyed.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onQuotaChanged);
        if (null != savedInstanceState && null == callback) {
            // The callback is not kept across recreation; close instead of a watch-ad button that does nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }
}
