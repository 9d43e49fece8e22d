/*
 * Shows an app upgrade prompt in one of two modes, chosen by forceUpgrade. showAppUpgrade sets the
 * version text, the mode and the callback on a new instance before showing it. onCreateView uses
 * the mode to pick the title, the description and which of the quit or close buttons is visible.
 * The click handlers forward to UpgradeCallback. In force mode the upgrade tap leaves the dialog
 * open and quit closes it; in normal mode both upgrade and close dismiss it.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogAppUpgradeBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public class AppUpgradeDialogFragment extends BaseDialogFragment {

    private DialogAppUpgradeBinding binding;
    /**
     * When true, the quit button is shown and close is hidden, and the upgrade tap does not
     * dismiss; when false, the reverse applies.
     */
    private boolean forceUpgrade;
    private String newVersion;
    private UpgradeCallback callback;

    public static void showAppUpgrade(
        FragmentManager fragmentManager,
        String newVersion,
        boolean isForceUpgrade,
        UpgradeCallback callback
    ) {
        try {
            AppUpgradeDialogFragment fragment = new AppUpgradeDialogFragment();
            fragment.forceUpgrade = isForceUpgrade;
            fragment.newVersion = newVersion;
            fragment.callback = callback;
            fragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAppUpgradeBinding.inflate(inflater, container, false);
        binding.tvNewVersion.setText(newVersion);
        binding.tvTitle.setText(
            forceUpgrade ? R.string.app_force_upgrade_dialog_title : R.string.app_upgrade_dialog_title2
        );
        binding.tvDesc.setText(forceUpgrade ?
            R.string.app_force_upgrade_dialog_content : R.string.app_upgrade_dialog_content2);
        binding.btnUpgrade.setOnClickListener(this::onUpgradeClick);
        // The two visibility choices are opposite for each mode, so exactly one exit button shows:
        // quit in force mode, close otherwise.
        binding.btnQuit.setVisibility(forceUpgrade ? View.VISIBLE : View.GONE);
        binding.btnQuit.setOnClickListener(this::onExitClick);
        binding.btnClose.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
        binding.btnClose.setOnClickListener(this::onLaterClick);
        if (null != savedInstanceState && null == callback) {
            // Version, mode and callback are not kept across recreation; close instead of an upgrade button that does nothing
            dismissAllowingStateLoss();
        }

        return binding.getRoot();
    }

    /**
     * The callback runs first. In force mode this handler then leaves the dialog on screen, so
     * after the upgrade action the prompt is still there.
     */
    private void onUpgradeClick(View view) {
        if (null != callback) {
            callback.onUpgrade();
        }

        if (!forceUpgrade) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Reachable only in force mode, since the quit button is GONE otherwise.
     */
    private void onExitClick(View view) {
        if (null != callback) {
            callback.onExit();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Reachable only in normal mode, since the close button is GONE when forceUpgrade is set.
     */
    private void onLaterClick(View view) {
        if (null != callback) {
            callback.onLater();
        }
        dismissAllowingStateLoss();
    }

    public interface UpgradeCallback {
        void onUpgrade();

        void onExit();

        void onLater();
    }

}
