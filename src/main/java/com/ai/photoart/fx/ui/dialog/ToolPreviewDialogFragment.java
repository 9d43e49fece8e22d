/*
 * Shows a bottom sheet that previews one photo tool: its title, intro, a preview image or intro
 * video, and a Continue button whose limit and VIP type follow the app settings. Callers go
 * through showDialog or showDialogWithPhoto, which write the tool type, optional photo path and
 * close listener straight into fields before show. onCreateView then reads those fields to fill
 * the views. Tapping Continue runs the listener and then dismisses. Because the fields are not
 * saved, a recreated instance without a listener dismisses itself.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.databinding.DialogToolPreviewBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

public class ToolPreviewDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Set in onCreateView, and the click and observer handlers read it, so they can only work once
     * the view exists.
     */
    private DialogToolPreviewBinding binding;

    private String businessType;
    private String originPhotoPath;
    private OnCloseListener callback;

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * The fragment is the lifecycle owner, so values arrive while it is at least started and the
     * observer is removed when it is destroyed.
     */
    private void observeSettingsCount() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onCountChanged);
    }

    /**
     * Forwards each VIP type value from the settings live data to the Continue button.
     */
    private void onCountChanged(Integer count) {
        binding.btnContinue.setVipType(count);
    }

    /**
     * The listener runs before dismissal, and with no listener the sheet just closes.
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after state has been
     * saved.
     */
    private void onCloseClicked(View view) {
        if (callback != null) {
            callback.onClose();
        }
        dismissAllowingStateLoss();
    }

    public static void showDialog(
            @NonNull FragmentManager fragmentManager,
            String businessType,
            OnCloseListener callback) {
        // Passes a null photo path, so the preview keeps the tool's built-in image.
        showDialogWithPhoto(fragmentManager, businessType, null, callback);
    }

    public static void showDialogWithPhoto(
            FragmentManager fragmentManager,
            String businessType,
            String originPhotoPath,
            OnCloseListener callback) {
        // Any exception from show, such as the one thrown once the manager has saved its state, is
        // printed and swallowed, so the caller gets no sign that the sheet did not appear.
        try {
            ToolPreviewDialogFragment dialogFragment = new ToolPreviewDialogFragment();
            dialogFragment.businessType = businessType;
            dialogFragment.originPhotoPath = originPhotoPath;
            dialogFragment.callback = callback;
            dialogFragment.show(fragmentManager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogToolPreviewBinding.inflate(inflater, container, false);
        RewardedInterstitialManager2.getInstance().load();
        // The button's limit is chosen by tool type, and its VIP type is set later by the settings
        // observer.
        binding.btnContinue.setLimitCondition(LimitCondition.obtainTool(businessType));
        binding.btnContinue.setOnClickListener(this::onCloseClicked);
        binding.title.setText(PhotoToolHelper.getToolTitle(getContext(), businessType));
        binding.description.setText(PhotoToolHelper.getToolIntro(getContext(), businessType));
        binding.previewImage.setImageResource(PhotoToolHelper.getPreviewImageRes(businessType));
        // The decoded constants pick the extra view each tool shows: an upscale badge for one, and
        // an intro video in place of the still image for another.
        if (StringDecoder.decode("", "").equals(businessType)) {
            binding.upscaleIcon.setVisibility(View.VISIBLE);
        } else if (StringDecoder.decode("", "").equals(businessType)) {
            // INVISIBLE rather than GONE keeps the image's layout space while the card with the
            // video is shown.
            binding.previewImage.setVisibility(View.INVISIBLE);
            binding.previewCard.setVisibility(View.VISIBLE);
            binding.previewVideo.setRawResId(R.raw.video_intro_ai_repair);
            binding.previewVideo.play();
        }
        // With a photo path, the user's photo replaces the resource preview. The dark placeholder
        // fills the view until the photo loads, and IMMEDIATE priority puts this load ahead of
        // other Glide requests.
        if (!TextUtils.isEmpty(originPhotoPath)) {
            Glide.with(binding.previewImage)
                    .load(originPhotoPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.previewImage);
            // For one tool, the same photo also goes into the original-image view.
            if (StringDecoder.decode("", "").equals(businessType)) {
                binding.originImage.setVisibility(View.VISIBLE);
                Glide.with(binding.originImage)
                        .load(originPhotoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.originImage);
            }
            // For another tool, the remove-background badge becomes visible, but only when a photo
            // path was given.
            if (StringDecoder.decode("", "").equals(businessType)) {
                binding.removeBgIcon.setVisibility(View.VISIBLE);
            }
        }
        observeSettingsCount();
        if (savedInstanceState != null && callback == null) {
            // Tool and callback are not kept across recreation; close instead of showing without them
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }
}
