/*
 * Shows one tutorial page: it looks up the style at its index in
 * IntroContentFactory.aiVideoIntroStyles and lets that model fill the title, description and video
 * views. The index is kept in a plain field. newInstance sets it, onSaveInstanceState saves it,
 * and onViewCreated reads it back, so it survives recreation from saved state.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.beans.IntroStyleModel;
import com.ai.photoart.fx.databinding.FragmentGuideItemBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.ArrayList;

public class GuideItemFragment extends BaseFragment {

    /**
     * Key used only in this fragment's own saved-state bundle, not in its arguments.
     */
    public static final String positionExtraKey = StringDecoder.decode("", "");

    private FragmentGuideItemBinding binding;

    private int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGuideItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public static GuideItemFragment newInstance(int position) {
        GuideItemFragment fragment = new GuideItemFragment();
        // The index goes straight into the field rather than into arguments. After recreation it
        // therefore comes only from the saved-state bundle.
        fragment.position = position;
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(positionExtraKey, position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring has to come before bindItem, which indexes the list by position.
        restorePosition(savedInstanceState);
        setupInsets();
        bindItem();
    }

    private void setupInsets() {
        binding.getRoot().setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void restorePosition(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(positionExtraKey);
        }
    }

    private void bindItem() {
        ArrayList<IntroStyleModel> itemModels = IntroContentFactory.aiVideoIntroStyles(getContext());
        // An index past the end of the list leaves the views as inflated instead of throwing.
        if (itemModels.size() > position) {
            itemModels.get(position).setup(binding.title, binding.description, binding.videoTop);
        }
    }

    /**
     * Pads only the bottom bar by the navigation bar height. The status bar inset is not used
     * here.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }
}
