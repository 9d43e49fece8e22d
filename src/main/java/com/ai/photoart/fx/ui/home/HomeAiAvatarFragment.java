/*
 * Shows up to three saved face photos taken from the app-wide settings live data, lets the user
 * pick one, and opens the photo select, face upload or settings screens. onCreateView inflates the
 * binding first and then wires insets, clicks and the observer, so every handler can rely on
 * binding being set. Each emission of the face-path list rebinds the three thumbnails, resets the
 * selection to the first face, and turns the create controls on only when at least one face
 * exists. The thumbnail taps and the create button share selectedPath, which is the path handed to
 * the upload screen.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.FragmentHomeAiAvatarBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.FacemeUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Home ai_avatar fragment
 */
public class HomeAiAvatarFragment extends BaseFragment {

    private static final String TAG = StringDecoder.decrypt("", "");

    /**
     * Assigned in onCreateView before any listener or observer is registered, so every callback in
     * this class reads it after it exists.
     */
    private FragmentHomeAiAvatarBinding binding;
    /**
     * Path of the highlighted face; null until a list with at least one entry arrives, then
     * replaced by thumbnail taps.
     */
    private String selectedPath;

    private void setupInsets() {
        binding.contentContainer.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void observeFacePaths() {
        // Bound to the view lifecycle, so delivery stops when the view is destroyed and the
        // current list is replayed to a newly created view.
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive().observe(getViewLifecycleOwner(), this::showFaces);
    }

    /**
     * Only indices 0 to 2 are bound; with five paths the last two fall into default, while the
     * visibility checks below use the full count and show all three views.
     */
    private void showFaces(ArrayList<String> facePathList) {
        int faceCount = facePathList.size();
        for (int index = 0; index < faceCount; index++) {
            String facePath = facePathList.get(index);
            switch (index) {
                case 0:
                    // Every emission moves the selection back to the first face, discarding an
                    // earlier tap on the second or third.
                    selectedPath = facePath;

                    // Selection is drawn as a 3dp stroke on the chosen view and 0dp on the other
                    // two; the three select methods repeat this pattern for their own view.
                    binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 3.0F));
                    binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));
                    binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));

                    Glide.with(this)
                            .load(facePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);

                    // The lambda captures this entry's path, so a tap selects the path bound by
                    // the latest emission that reached index 0.
                    binding.ivFace1.setOnClickListener(v -> selectFirst(facePath, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(facePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);

                    binding.ivFace2.setOnClickListener(v -> selectSecond(facePath, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(facePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace3);

                    binding.ivFace3.setOnClickListener(v -> selectThird(facePath, v));
                    break;
                default:
                    break;
            }
        }

        // Example: two paths leave face1 and face2 visible and face3 gone; an empty list hides all
        // three.
        binding.ivFace1.setVisibility(faceCount >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(faceCount >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(faceCount >= 3 ? View.VISIBLE : View.GONE);


        // The bubble's animation is cleared before hiding it so it does not keep running while
        // gone.
        if (faceCount >= 1) {
            binding.btnCreate.setEnabled(true);
            binding.tvCreate.setEnabled(true);
            binding.ivCreate.setEnabled(true);
            binding.bubbleTip.clearAnimation();
            binding.bubbleTip.setVisibility(View.GONE);
        } else {
            // With no faces the create controls are disabled, so openFaceUpload is not reachable
            // from them, and the tip bubble is shown with a floating animation loaded again on
            // each empty emission.
            binding.btnCreate.setEnabled(false);
            binding.tvCreate.setEnabled(false);
            binding.ivCreate.setEnabled(false);

            Animation bubbleFloatAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bubble_float);
            binding.bubbleTip.setAnimation(bubbleFloatAnim);
            binding.bubbleTip.setVisibility(View.VISIBLE);
        }
    }

    private void setupClicks() {
        binding.btnSetting.setOnClickListener(this::openSettings);
        binding.btnSelectPhoto.setOnClickListener(this::openPhotoSelect);
        binding.btnCreate.setOnClickListener(this::openFaceUpload);

        // Attached once per created view and cleared in onDestroy.
        Animation scrollAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_cycle);
        binding.previewScroll.setAnimation(scrollAnim);
    }

    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        // Moves the top bar below the system top inset through its margin; the cast requires the
        // top bar's parent to be a ConstraintLayout, and the insets are returned unchanged.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
        params.topMargin = insets.getSystemWindowInsetTop();
        binding.topBar.setLayoutParams(params);
        return insets;
    }

    private void selectFirst(String path, View v) {
        selectedPath = path;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 3.0F));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));
    }

    private void selectSecond(String path, View v) {
        selectedPath = path;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 3.0F));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));
    }

    private void selectThird(String path, View v) {
        selectedPath = path;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(getContext(), 3.0F));
    }

    private void openSettings(View v) {
        SettingActivity.start(getContext());
    }

    private void openPhotoSelect(View v) {
        // Opens photo selection with 0, no business type and 201, the same value openFaceUpload
        // passes.
        PhotoSelectActivity.launch(getContext(), 0, null, 201);
    }

    private void openFaceUpload(View v) {
        // Sends the highlighted path; btnCreate is enabled only after a list with at least one
        // face has set selectedPath.
        FacemeUploadActivity.start(getContext(), selectedPath, 201);
    }

    /**
     * Takes no arguments because all displayed data comes from AppSettings live data.
     */
    public static HomeAiAvatarFragment newInstance() {
        return new HomeAiAvatarFragment();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeAiAvatarBinding.inflate(inflater, container, false);

        setupInsets();
        setupClicks();
        observeFacePaths();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the preview scroll and bubble animations and hides the bubble when the fragment is
        // destroyed.
        binding.previewScroll.clearAnimation();
        binding.bubbleTip.clearAnimation();
        binding.bubbleTip.setVisibility(View.GONE);
    }

}
