/*
 * Shows a bottom sheet that confirms regenerating an image with a given style. It previews the
 * image at its own aspect ratio and sets up the generate button from the style's limit condition
 * and the VIP type read when the view is created. A generate click notifies the listener and
 * dismisses. Style, image path and listener are only fields set by open(), so a recreated fragment
 * without a listener closes itself.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.DialogRegenerateAvatarBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.Locale;

public class RegenerateAvatarDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogRegenerateAvatarBinding binding;
    private RegenerateAvatarListener callback;
    private PhotoStyle photoStyle;
    private String imagePath;

    public interface RegenerateAvatarListener {
        void onRegenerateConfirmed();
    }

    private void onConfirmClick(View view) {
        if (null != callback) {
            callback.onRegenerateConfirmed();
        }
        dismissAllowingStateLoss();
    }


    public static void open(FragmentManager fm, PhotoStyle photoStyle, String imagePath, RegenerateAvatarListener callback) {
        try {
            RegenerateAvatarDialogFragment f = new RegenerateAvatarDialogFragment();
            f.photoStyle = photoStyle;
            f.imagePath = imagePath;
            f.callback = callback;
            f.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRegenerateAvatarBinding.inflate(inflater, container, false);

        // With an empty or null path the preview keeps its layout-defined size and loads nothing.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageBaseInfo info = BitmapUtils.getImageInfoFromPath(imagePath);

            // Falls back to 0.8 when either dimension is 0 or negative. Otherwise width/height,
            // e.g. 1080×1350 gives 0.8 and 1920×1080 gives about 1.78.
            float ratio = 0.8f;
            if (info.getWidth() > 0 && info.getHeight() > 0) {
                ratio = info.getWidth() * 1.0f / info.getHeight();
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivPreviewImg.getLayoutParams();
            // Locale.US keeps any decimal separator a period whatever the device locale; the
            // params are re-set below so the new ratio takes effect.
            lp.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
            binding.ivPreviewImg.setLayoutParams(lp);
            Glide.with(binding.ivPreviewImg)
                    .load(imagePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreviewImg);

        }

        binding.btnGenerate.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
        // The VIP type is read once here; unlike the other dialogs there is no observer, so the
        // button does not change while the sheet is open.
        binding.btnGenerate.setVipType(AppSettings.getVipType(getContext()));
        // The dismiss after the callback happens even without a listener.
        binding.btnGenerate.setOnClickListener(this::onConfirmClick);
        if (null != savedInstanceState && null == callback) {
            // Style, image and callback are not kept across recreation; close instead of showing without them
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }
}
