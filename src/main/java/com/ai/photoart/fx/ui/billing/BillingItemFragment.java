/*
 * Shows one carousel page, with the title, description, cover and video of the intro style at its
 * position. It follows the activity's shared view model in two ways. The offset value places the
 * text block so its bottom edge sits at the content top. The current-page value plays the video
 * only on the selected page and releases it on every other page. Its position is set by
 * newInstance on a field rather than in arguments, and it is kept across recreation through saved
 * state.
 */
package com.ai.photoart.fx.ui.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.beans.IntroStyleModel;
import com.ai.photoart.fx.databinding.FragmentBillingItemBinding;
import com.ai.photoart.fx.ui.billing.viewmodel.BillingViewModel;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.ArrayList;

public class BillingItemFragment extends BaseFragment {

    public static final String KEY_POSITION = StringDecoder.decode("", "");

    private FragmentBillingItemBinding binding;

    private BillingViewModel viewModel;

    /**
     * Indexes the list from IntroContentFactory; it defaults to 0 when neither newInstance nor
     * saved state sets it.
     */
    private int position;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restoring must come before bindItem, because the position chooses the content.
        restoreState(savedInstanceState);
        setupInsets();
        bindItem();

        observeViewModel();
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            position = savedInstanceState.getInt(KEY_POSITION);
        }
    }

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    /**
     * A position beyond the list leaves the views unfilled. The cover is set first so it shows
     * until the video plays.
     */
    private void bindItem() {
        ArrayList<IntroStyleModel> list = IntroContentFactory.introStyles(getContext());
        if (list.size() > position) {
            IntroItemModel model = list.get(position);

            binding.tvTitle.setText(model.getTitleText());
            binding.tvDesc.setText(model.getDescText());
            if (null != model.getCoverUri()) {
                binding.videoView.showCover(model.getCoverUri());
            }
            String videoUri = model.getVideoUri();
            if (null != videoUri) {
                binding.videoView.setVideoUri(videoUri);
                binding.videoView.prepare();
                binding.videoView.play();
            }
        }
    }

    private WindowInsets applyInsets(View view, WindowInsets insets) {
        // Pushes the text below the status bar by padding, leaving the top margin free for
        // updateTopMargin.
        binding.textLayout.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);

        return insets;
    }

    private void observeViewModel() {
        // Asking with the activity returns the activity's instance, so these values come from
        // BillingIntroActivity.
        viewModel = new ViewModelProvider(getActivity()).get(BillingViewModel.class);
        viewModel.getOffsetTop().observe(this, this::scheduleTopMargin);
        viewModel.getMutableCurrentItem().observe(this, this::onPageChanged);
    }

    /**
     * Before layout the text height is 0, so the update is posted until the height is known.
     */
    private void scheduleTopMargin(Integer topMargin) {
        Runnable r = () -> this.updateTopMargin(topMargin);
        if (binding.textLayout.getHeight() == 0) {
            binding.textLayout.post(r);
        } else {
            r.run();
        }
    }

    /**
     * The bottom of the text lines up with the offset: an offset of 500 and a text height of 200
     * give a margin of 300.
     */
    private void updateTopMargin(Integer topMargin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.textLayout.getLayoutParams();
        layoutParams.topMargin = topMargin - binding.textLayout.getHeight();
        binding.textLayout.setLayoutParams(layoutParams);
    }

    private void onPageChanged(Integer currentPage) {
        // A video already playing is left alone rather than restarted; all other pages release
        // their players.
        if (currentPage == this.position) {
            if (!binding.videoView.isPlaying()) {
                ArrayList<IntroStyleModel> list = IntroContentFactory.introStyles(getContext());
                if (list.size() > position) {
                    IntroItemModel model = list.get(position);
                    String videoUri = model.getVideoUri();
                    if (null != videoUri) {
                        binding.videoView.setVideoUri(videoUri);
                        binding.videoView.prepare();
                        binding.videoView.play();
                    }
                }
            }
        } else {
            binding.videoView.release();
        }
    }

    public static BillingItemFragment newInstance(int position) {
        BillingItemFragment fragment = new BillingItemFragment();
        fragment.position = position;
        return fragment;
    }
}
