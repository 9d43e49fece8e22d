/*
 * Shows a bottom sheet of camera tips whose video section depends on videoMode. showCamTipsForMode
 * sets the flag on a new instance before showing it. onCreateView reads the flag once when
 * building the view, and the close button dismisses the sheet.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogCamTipsBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.StringDecoder;

public class CamTipsDialogFragment extends BaseBottomSheetDialogFragment {
    private DialogCamTipsBinding binding;
    /**
     * A plain field, so a fragment rebuilt by the system comes back with false and the video
     * section hidden.
     */
    private boolean videoMode;

    /**
     * Shows the sheet with videoMode false, so the video tips section is GONE.
     */
    public static void showCamTips(FragmentManager fragmentManager) {
        showCamTipsForMode(fragmentManager, false);
    }

    public static void showCamTipsForMode(FragmentManager fragmentManager, boolean videoMode) {
        try {
            CamTipsDialogFragment fragment = new CamTipsDialogFragment();
            fragment.videoMode = videoMode;
            fragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCamTipsBinding.inflate(inflater, container, false);
        binding.lyVideoTips.setVisibility(videoMode ? View.VISIBLE : View.GONE);
        binding.lyPhotoTips.setVisibility(View.GONE);
        binding.btnClose.setOnClickListener(this::onCloseClick);

        return binding.getRoot();
    }

    /**
     * The allowing-state-loss variant avoids an exception if the tap arrives after the host has
     * saved its state.
     */
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }
}
