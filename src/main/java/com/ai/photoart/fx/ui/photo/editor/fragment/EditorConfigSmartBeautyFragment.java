/*
 * Shows the editor's smart beauty panel, which puts four sliders for whitening, smoothing, face
 * lifting and eye enlarging over a preview of the source image and hands the chosen values to the
 * editor activity's listener. onCreateView inflates the binding, takes the activity-scoped
 * ToolConfigViewModel and wires the controls, and the preview sizing is posted until the container
 * has been laid out. The four int fields are the shared state: the sliders write them and Confirm
 * reads them. Close, Confirm and a failed image decode all hide the fragment rather than remove
 * it, so the same instance and its slider values can be shown again.
 */
package com.ai.photoart.fx.ui.photo.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.SmartBeautyConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.FragmentEditorConfigSmartBeautyBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;
import com.quametix.common.utils.LogUtils;

import java.util.Locale;

/**
 * Smart Beauty Config interface
 */
public class EditorConfigSmartBeautyFragment extends BaseFragment {
    private static final String TAG = StringDecoder.resolve("", "");
    /**
     * View binding, set in onCreateView and cleared in onDestroyView, so it is only usable while
     * the view exists.
     */
    private FragmentEditorConfigSmartBeautyBinding binding;
    private ToolConfigViewModel viewModel;
    /**
     * Editor listener passed to newInstance. It is kept only in this field, so an instance created
     * another way has none, and Confirm then just hides the panel.
     */
    private PhotoResultEditorActivity.EditorResultListener callback;

    /**
     * Current slider values, kept in step by the seek bar listeners and read by onConfirmClick.
     * These starting numbers are repeated in onResetClick, so a changed default has to be changed
     * in both places.
     */
    private int whitening = 60;

    private int smoothing = 70;

    private int faceLifting = 40;

    private int eyeEnlarging = 50;

    /**
     * Scoped to the host activity, so this fragment reads the same source image that the activity
     * and its other fragments use.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    private void initViews() {
        binding.btnClose.setOnClickListener(this::onCloseClick);

        // Posted so the sizing runs after the container has been laid out. Read at this point, its
        // width and height would still be zero.
        binding.previewContainer.post(this::loadPreviewImage);

        binding.btnReset.setOnClickListener(this::onResetClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        // Each of the four listeners copies the bar's progress into its field and shows it as
        // text. They do this both for user drags and for setProgress calls made in code.
        binding.sbWhitening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                whitening = progress;
                binding.tvWhiteningValue.setText(String.format(Locale.getDefault(), StringDecoder.resolve("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.sbSmoothing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                smoothing = progress;
                binding.tvSmoothingValue.setText(String.format(Locale.getDefault(), StringDecoder.resolve("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.sbFaceLifting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                faceLifting = progress;
                binding.tvFaceLiftingValue.setText(String.format(Locale.getDefault(), StringDecoder.resolve("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.sbEyeEnlarging.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eyeEnlarging = progress;
                binding.tvEyeEnlargingValue.setText(String.format(Locale.getDefault(), StringDecoder.resolve("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The labels' placeholder is filled with an empty string because the number itself is
        // shown by the separate value views.
        binding.tvWhiteningLabel.setText(getString(R.string.beauty_custom_whitening_value, ""));
        binding.tvSmoothingLabel.setText(getString(R.string.beauty_custom_smoothing_value, ""));
        binding.tvFaceLiftingLabel.setText(getString(R.string.beauty_custom_faceLifting_value, ""));
        binding.tvEyeEnlargingLabel.setText(getString(R.string.beauty_custom_eyeEnlarging_value, ""));
        // Set after the listeners are attached so that onProgressChanged fires and fills the value
        // views. A SeekBar only calls back when the new progress differs from its current one.
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarging.setProgress(eyeEnlarging);
    }

    private void onCloseClick(View v) {
        // Hides instead of removing, so the view and slider values are kept.
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state.
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    /**
     * Each setProgress call below also triggers the matching listener, which refreshes the value
     * text whenever that bar had been moved off its default.
     */
    private void onResetClick(View v) {
        whitening = 60;
        smoothing = 70;
        faceLifting = 40;
        eyeEnlarging = 50;
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarging.setProgress(eyeEnlarging);
    }

    /**
     * Packs the four current values into a SmartBeautyConfig. With no callback nothing is sent,
     * but the panel is hidden either way.
     */
    private void onConfirmClick(View v) {
        if (callback != null) {
            SmartBeautyConfig config = new SmartBeautyConfig();
            config.setWhitening(whitening);
            config.setSmoothing(smoothing);
            config.setFaceLifting(faceLifting);
            config.setEyeEnlarging(eyeEnlarging);
            callback.onConfigResult(config);
        }
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    /**
     * Sizes the preview to the largest box with the image's aspect ratio that fits in the
     * container minus the ad space, then has Glide load the bitmap into that box.
     */
    private void loadPreviewImage() {
        // The posted runnable can run after the fragment has left its activity, and then there is
        // nothing to size or hide.
        if (getActivity() == null) {
            return;
        }
        Bitmap bitmap = BitmapUtils.decodeFileSafely(viewModel.getSourceImage());
        // A source image that cannot be decoded leaves nothing to preview, so the panel logs the
        // failure and hides itself.
        if (bitmap == null) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.resolve("", ""));
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            return;
        }

        // calculate size
        float previewRatio = bitmap.getWidth() * 1.0F / bitmap.getHeight();

        // For users without a VIP type, the ad's height minus what the banner container already
        // occupies is taken off the preview height. A container that is already full size removes
        // nothing more.
        int adHeight = 0;
        if (!AppSettings.hasVipType(getContext())) {
            adHeight = AdBannerView.getAdHeight(getContext()) - binding.bannerContainer.getHeight();
        }
        float viewWidth = binding.previewContainer.getWidth();
        float viewHeight = binding.previewContainer.getHeight() - adHeight;

        // Fit to width first, and switch to fitting height if the space is relatively wider than
        // the image. Example: a 1000x2000 bitmap (ratio 0.5) in a 1080x1600 space gives 1080/1600
        // = 0.675 > 0.5, so the height is 1600 and the width 800. A 2000x1000 bitmap (ratio 2)
        // keeps the width at 1080 and gets a height of 540.
        float imageWidth = viewWidth;
        float imageHeight = imageWidth / previewRatio;
        if (viewWidth / viewHeight > previewRatio) {
            imageHeight = viewHeight;
            imageWidth = imageHeight * previewRatio;
        }
        ViewGroup.LayoutParams layoutParams = binding.ivPreview.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        layoutParams.height = (int) imageHeight;
        binding.ivPreview.setLayoutParams(layoutParams);
        // override makes Glide size the image to the same box the view was given, and the black
        // placeholder fills that box until the bitmap is drawn.
        Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) imageWidth, (int) imageHeight)
                .into(binding.ivPreview);

    }

    /**
     * Creates the panel bound to the editor listener that receives the confirmed config.
     */
    public static EditorConfigSmartBeautyFragment newInstance(PhotoResultEditorActivity.EditorResultListener callback) {
        EditorConfigSmartBeautyFragment fragment = new EditorConfigSmartBeautyFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model must be set before initViews, because the posted preview load reads the
        // source image from it.
        binding = FragmentEditorConfigSmartBeautyBinding.inflate(inflater, container, false);
        initViewModel();
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the destroyed view is not held. Anything that runs after this
        // point must not touch binding.
        binding = null;
    }
}
