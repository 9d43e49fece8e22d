/*
 * Shows up to three saved face photos and lets the user pick one before going on to the upload
 * screen. onCreateView inflates the binding, then wires the inset listener, the click listeners
 * and the background animation, and last observes the face path list kept by AppSettings. Each
 * list update runs renderFaces, which loads thumbnails with Glide, selects the first face and
 * switches the continue controls and the add-face bubble. selectedFace is the state shared by the
 * render, the three face click handlers and the continue handler.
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
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentHomeFacemeBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.FacemeUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeFacemeFragment extends BaseFragment {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Set in onCreateView; every other method here expects it to be non-null.
     */
    private FragmentHomeFacemeBinding binding;

    private HomeViewModel viewModel;

    /**
     * Path of the face that is highlighted now; it is passed to the upload screen on continue.
     */
    private String selectedFace;

    private void bindInsetListener() {
        binding.root.setOnApplyWindowInsetsListener((v, insets) -> applyInsets(v, insets));
    }

    private void observeViewModel() {
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        // LiveData also delivers its current value when observing starts, so an existing list
        // renders right away.
        AppSettings.getInstance().liveData
                .getFacialPhotoPathsLive()
                .observe(getViewLifecycleOwner(), faces -> renderFaces(faces));
        // Scoped to the activity, so it is the same instance other fragments of that activity get.
        viewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);

        // the face list is loaded by AppSettings itself (liveData.getFacialPhotoPathsLive above)
    }

    private void renderFaces(ArrayList<String> faces) {
        int faceSize = faces.size();
        // Only indexes 0 to 2 have a case; a list of five paths fills three slots and the rest are
        // skipped.
        for (int i = 0; i < faceSize; i++) {
            String face = faces.get(i);
            switch (i) {
                case 0:
                    // Each update resets the selection to the first face and its 3 dp stroke, so
                    // any earlier pick is dropped.
                    selectedFace = face;
                    binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(getContext(), 3.0f));
                    binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0f));
                    binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0f));
                    Glide.with(this)
                            .load(face)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace0);
                    // The listener captures this update's path; a later update replaces it with a
                    // new lambda.
                    binding.ivFace0.setOnClickListener(v -> onFirstFaceClick(face, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(face)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(v -> onSecondFaceClick(face, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(face)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> onThirdFaceClick(face, v));
                    break;
            }
        }
        // Slots past the list size are hidden; for example, two paths show ivFace0 and ivFace1 and
        // hide ivFace2.
        binding.ivFace0.setVisibility(faceSize >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(faceSize >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(faceSize >= 3 ? View.VISIBLE : View.GONE);

        // With no faces, continue is disabled and the floating bubble prompts the user to add one;
        // once a face exists, clearAnimation stops the bubble before it is hidden.
        if (faceSize >= 1) {
            binding.btnContinue.setEnabled(true);
            binding.tvContinue.setEnabled(true);
            binding.ivMagic.setEnabled(true);

            binding.lyAddBubble.clearAnimation();
            binding.lyAddBubble.setVisibility(View.GONE);
        } else {
            binding.btnContinue.setEnabled(false);
            binding.tvContinue.setEnabled(false);
            binding.ivMagic.setEnabled(false);

            // A new animation is loaded on each empty update and set on the bubble.
            Animation bubbleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bubble_float);
            binding.lyAddBubble.setAnimation(bubbleAnim);
            binding.lyAddBubble.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        binding.btnUserProfile.setOnClickListener(this::onSettingsClick);
        binding.btnAddFace.setOnClickListener(this::onAddFaceClick);
        binding.btnContinue.setOnClickListener(this::onUploadClick);

        Animation faceBgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_cycle);
        binding.lyBg.setAnimation(faceBgAnim);
    }

    private WindowInsets applyInsets(View v, WindowInsets insets) {
        // The cast expects lyTitle to sit directly inside a ConstraintLayout.
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        // Moves the title below the top system inset; for example, a 72 px status bar gives a 72
        // px top margin. The insets are returned unchanged.
        params.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(params);
        return insets;
    }

    /**
     * The three face handlers differ only in which slot gets the 3 dp stroke; the other two go to
     * 0, so exactly one face looks selected.
     */
    private void onFirstFaceClick(String face, View view) {
        selectedFace = face;
        binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(getContext(), 3.0f));
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0f));
    }

    private void onSecondFaceClick(String face, View view) {
        selectedFace = face;
        binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0f));
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 3.0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0f));
    }

    private void onThirdFaceClick(String face, View view) {
        selectedFace = face;
        binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0f));
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 3.0f));
    }

    private void onSettingsClick(View view) {
        SettingActivity.start(getContext());
    }

    private void onAddFaceClick(View view) {
        PhotoSelectActivity.launch(getContext(), 0, null, 201);
    }

    private void onUploadClick(View view) {
        // Sends the path selected at click time; renderFaces disables this button while the list
        // is empty.
        FacemeUploadActivity.start(getContext(), selectedFace, 201);
    }

    public static HomeFacemeFragment newInstance() {
        return new HomeFacemeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeFacemeBinding.inflate(inflater, container, false);

        bindInsetListener();
        bindListeners();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the looping background and bubble animations when the fragment is destroyed.
        binding.lyBg.clearAnimation();
        binding.lyAddBubble.clearAnimation();
        binding.lyAddBubble.setVisibility(View.GONE);
    }
}
