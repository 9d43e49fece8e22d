/*
 * Shows a static bottom-sheet tip whose only action is a close button. It takes no listener or
 * arguments, so recreation needs no special handling. open() swallows and prints any exception
 * from show(), leaving the caller unaware when the sheet did not appear.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogPhotoToVideoTipsBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.StringDecoder;

public class PhotoToVideoTipsDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogPhotoToVideoTipsBinding binding;

    private void onCloseClick(View view) {
        // No callback exists, so closing only removes the sheet.
        dismissAllowingStateLoss();
    }

    public static void open(FragmentManager fm) {
        try {
            PhotoToVideoTipsDialogFragment f = new PhotoToVideoTipsDialogFragment();
            f.show(fm, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPhotoToVideoTipsBinding.inflate(inflater, container, false);

        binding.btnClose.setOnClickListener(this::onCloseClick);

        return binding.getRoot();
    }
}
