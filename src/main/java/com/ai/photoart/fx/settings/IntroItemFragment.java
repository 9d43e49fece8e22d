/*
 * Shows one intro page: it binds the item at its index from IntroContentFactory.defaultIntroItems.
 * It then keeps its content above the host's bottom area by observing the activity-scoped
 * IntroViewModel. The index lives in a field set by newInstance and carried across recreation
 * through onSaveInstanceState. Each reported height becomes the bottom margin of the content
 * layout. The margin is applied at once if the layout has been measured, or deferred to after
 * layout otherwise.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.databinding.FragmentIntroItemBinding;
import com.ai.photoart.fx.settings.viewmodel.IntroViewModel;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;

public class IntroItemFragment extends BaseFragment {

    /**
     * Key used only in this fragment's own saved-state bundle.
     */
    public static final String positionExtraKey = StringDecoder.decode("", "");

    private FragmentIntroItemBinding binding;

    private int position;

    private IntroViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIntroItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public static IntroItemFragment newInstance(int position) {
        IntroItemFragment fragment = new IntroItemFragment();
        // Stored in the field rather than in arguments, so after recreation the index comes only
        // from saved state.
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
        // position has to be restored before bindItem reads it.
        restorePosition(savedInstanceState);
        bindItem();
        observeViewModel();
    }

    private void observeViewModel() {
        // Shared with the hosting activity, which reports the height of its bottom area
        viewModel = new ViewModelProvider(getAppCompatActivity()).get(IntroViewModel.class);
        // Each height the host activity reports becomes this page's bottom margin, using the
        // fragment itself as the lifecycle owner.
        viewModel.getBottomHeight().observe(this, this::applyBottomMargin);
    }

    private void restorePosition(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(positionExtraKey);
        }
    }

    private void bindItem() {
        ArrayList<IntroItemModel> itemModels = IntroContentFactory.defaultIntroItems(getContext());
        // An index past the end of the list leaves the views as inflated.
        if (itemModels.size() > position) {
            itemModels.get(position).setup(binding.title, binding.description, binding.videoTop);
        }
    }

    /**
     * The value is unboxed into the int margin, so it has to be non-null.
     */
    private void setBottomMargin(Integer bottomMargin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.lyContent.getLayoutParams();
        params.bottomMargin = bottomMargin;
        binding.lyContent.setLayoutParams(params);
    }

    /**
     * A height of 0 means lyContent has not been laid out yet, so the margin change is posted to
     * run after layout. Otherwise it runs at once. For example, a report of 300 that arrives
     * before the first layout is queued, then sets bottomMargin to 300 pixels.
     */
    private void applyBottomMargin(Integer marginBottom) {
        Runnable runnable = () -> setBottomMargin(marginBottom);
        if (binding.lyContent.getHeight() == 0) {
            binding.lyContent.post(runnable);
        } else {
            runnable.run();
        }
    }
}
