/*
 * Shows one CustomGenerateRecord result as a pager page. bindResult tests the result path to
 * choose the video view or the photo view, loads the file, and sizes the result card to the
 * media's aspect ratio. Playback follows the user-visible hint set by the hosting
 * FragmentStatePagerAdapter: it pauses when the page is left and plays when it is shown. Tapping
 * the video control toggles between play and pause.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateRecordItemBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.Locale;

public class GenerateRecordItemFragment extends BaseFragment {
    private static final String SCREEN_TAG = StringDecoder.decode("", "");
    private FragmentGenerateRecordItemBinding binding;
    /**
     * Set by newInstance as a plain field, not as an argument; bindResult returns early while it
     * is null.
     */
    private CustomGenerateRecord record;
    /**
     * Last value passed to setUserVisibleHint, so bindResult can start playback if the page became
     * visible before its views existed.
     */
    private boolean isUserVisible = false;

    private void setupViews() {

    }

    private void onVideoClicked(View v) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    private void bindResult() {
        // Skips binding once the fragment is detached or being removed.
        if (isDetached() || isRemoving()) {
            return;
        }

        // With no record or no result path there is nothing to show, and the views keep their
        // layout defaults.
        if (record == null || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }

        float ratio;
        // This path test alone decides the media type. A match sets up the video view and its
        // control; anything else is loaded as an image with Glide.
        if (record.getResultFilePath().contains(StringDecoder.decode("", ""))) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            // The control view is attached to the video view before the video URI is set.
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::onVideoClicked);
            binding.videoView.setVideoUri(record.getResultFilePath());
            ratio = MediaInfoUtils.getVideoAspectRatioFromPath(record.getResultFilePath());
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            // Loads with IMMEDIATE priority and shows a black placeholder until the file is
            // decoded.
            Glide.with(this)
                .load(record.getResultFilePath())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.photoView);
            ratio = MediaInfoUtils.getPhotoAspectRatio(record.getResultFilePath());
        }

        // Plays only if this page is already the visible one; later changes go through
        // setUserVisibleHint.
        if (isUserVisible) {
            binding.videoView.play();
        }
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.resultCard.getLayoutParams();
        // Locale.US keeps the number formatting of the ratio string the same on every device
        // locale.
        lp.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.resultCard.setLayoutParams(lp);
    }

    public static GenerateRecordItemFragment newInstance(CustomGenerateRecord record) {
        GenerateRecordItemFragment fragment = new GenerateRecordItemFragment();
        fragment.record = record;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGenerateRecordItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindResult();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (binding == null) {
            return;
        }

        if (!isVisibleToUser) {
            binding.videoView.pause();

        } else {
            binding.videoView.play();
        }
    }
}
