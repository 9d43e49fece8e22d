/*
 * Bottom sheet that offers two upload sources. The photo button opens PhotoPickerActivity and the
 * video button opens VideoSelectActivity, and each dismisses the sheet right after starting its
 * screen. display creates and shows a new instance, logging instead of throwing if show fails.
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
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.databinding.DialogCustomUploadBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.custom.basic.VideoSelectActivity;

public class CustomUploadDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogCustomUploadBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCustomUploadBinding.inflate(inflater, container, false);
        binding.btnUploadPhoto.setOnClickListener(this::onUploadPhotoClick);
        binding.btnUploadVideo.setOnClickListener(this::onUploadVideoClick);
        return binding.getRoot();
    }

    private void onUploadPhotoClick(View view) {
        // The screen is started before the dismiss so that getContext is read while the fragment
        // is still in place.
        PhotoPickerActivity.launch(getContext(), 0, StringDecoder.decode("", ""), 2);
        dismissAllowingStateLoss();
    }

    private void onUploadVideoClick(View view) {
        VideoSelectActivity.start(getContext());
        dismissAllowingStateLoss();
    }


    public static void display(FragmentManager fragmentManager) {
        try {
            new CustomUploadDialogFragment().show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
