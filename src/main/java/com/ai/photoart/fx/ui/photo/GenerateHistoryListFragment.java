/*
 * Shows the generated-history list. A HistoryViewModel loads GenerateHistoryModel items into
 * LiveData, and each update is copied into a GenerateHistoryAdapter; when there are none, an
 * empty-state layout shows in place of the list. Tapping an item opens
 * GenerateHistoryDetailActivity. A scroll listener tracks the total vertical offset and shows a
 * back-to-top button once the list has scrolled past half the screen height.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateHistoryListBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.adapter.GenerateHistoryAdapter;
import com.ai.photoart.fx.ui.photo.viewmodel.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;

public class GenerateHistoryListFragment extends BaseFragment {
    private static final String SCREEN_TAG = StringDecoder.decode("", "");

    private FragmentGenerateHistoryListBinding binding;
    private HistoryViewModel viewModel;
    private GenerateHistoryAdapter adapter;

    /**
     * Running sum of vertical scroll deltas since the views were set up or the last back-to-top
     * tap.
     */
    private int totalScrollY;
    /**
     * Deltas gathered since button visibility was last re-checked; visibility is updated only
     * after at least scrollThreshold pixels of movement in one direction.
     */
    private int pendingScroll;
    private final int scrollThreshold = 100;

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        // Observes, then starts the load. The adapter must already exist, which onViewCreated
        // ensures by calling initViews first.
        viewModel.getHistoryLiveData().observe(this, this::showList);
        viewModel.loadHistory();
    }

    private void initViews() {
        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClicked);

        adapter = new GenerateHistoryAdapter();
        adapter.setOnItemClickListener(this::onItemClicked);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                pendingScroll = pendingScroll + dy;
                // Example: deltas of 40, 40 and 30 reach 110 on the third callback. pendingScroll
                // then resets, and the button shows if totalScrollY is above half the screen
                // height, e.g. above 1000 on a 2000-pixel screen.
                if (Math.abs(pendingScroll) < scrollThreshold) {
                    return;
                }

                pendingScroll = 0;
                binding.btnGotoTop.setVisibility(totalScrollY <= SystemUtils.getScreenHeight(getContext())/2 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void showList(List<GenerateHistoryModel> historyList) {
        // Hands the adapter a copy rather than the LiveData's own list.
        adapter.submitList(new ArrayList<>(historyList));
        // Exactly one of the list and the empty layout is visible, decided by whether the update
        // is empty.
        binding.recyclerView.setVisibility(historyList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.lyEmpty.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    private void onScrollToTopClicked(View v) {
        // Jumps to the first item without animation, then resets both counters to match the list
        // being back at the top.
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        pendingScroll = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    private void onItemClicked(GenerateHistoryModel model) {
        GenerateHistoryDetailActivity.start(getContext(), model);
    }

    public static GenerateHistoryListFragment newInstance() {
        return new GenerateHistoryListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGenerateHistoryListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeViewModel();
    }
}
