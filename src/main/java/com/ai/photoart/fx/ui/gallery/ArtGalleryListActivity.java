/*
 * Shows one category of generated-art task records in a two-column grid, with an empty state when
 * none match. The category type comes from saved state or the launch intent, picks the title, and
 * filters the records that the view model publishes before they go to the adapter. While the page
 * is shown, the task poller is enabled for that category's ids from onStart and disabled in
 * onPause. Tapping a record opens its detail page, does nothing, or shows an error dialog that can
 * delete it, depending on its status.
 */
package com.ai.photoart.fx.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryListBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.adapter.GenerateTaskRecordAdapter;
import com.ai.photoart.fx.ui.gallery.viewmodel.ArtGalleryViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;

import app.task.GenerateTaskPoller;

import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;

import java.util.ArrayList;
import java.util.List;

public class ArtGalleryListActivity extends BaseActivity {
    /**
     * Page name handed to the ad helper on every resume.
     */
    private static final String pageName = StringDecoder.decode("", "");

    /**
     * Key shared by the launch intent extra and the saved instance state, so both carry the
     * category under the same name.
     */
    private static final String categoryTypeKey = StringDecoder.decode("", "");

    private ActivityArtGalleryListBinding binding;

    @PhotoToolHelper.CategoryType
    private int categoryType;

    private GenerateTaskRecordAdapter adapter;

    /**
     * Pixels of scrolling between checks on the back-to-top button.
     */
    private final int scrollThreshold = 100;

    /**
     * Running vertical offset summed from scroll deltas; it is not reread from the RecyclerView,
     * so it drifts if the list scrolls without passing through onScrolled.
     */
    private int scrollOffset;

    /**
     * Movement since the last visibility check, in either direction; reset to zero at each check.
     */
    private int scrollDelta;

    private ArtGalleryViewModel viewModel;

    /**
     * Must run after initViews, since the observer calls showRecords, which uses the adapter
     * created there.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ArtGalleryViewModel.class);

        viewModel.getTasks().observe(this, this::showRecords);

        viewModel.loadTasks();
    }

    private void initViews() {
        // Any value other than 1 or 2, including the default 0, gets the common AI title.
        switch (categoryType) {
            case 1: {
                binding.tvTitle.setText(R.string.gallery_title_face_swap);
                break;
            }
            case 2: {
                binding.tvTitle.setText(R.string.ai_video);
                break;
            }
            default: {
                binding.tvTitle.setText(R.string.gallery_title_common_ai);
                break;
            }
        }

        binding.btnBack.setOnClickListener(this::onBackClicked);

        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClicked);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollOffset += dy;
                scrollDelta += dy;

                // The button state is re-evaluated only after each 100 px of movement, up or down.
                // With a 1080 px wide screen, it appears once the summed offset passes 540 px and
                // hides again below that.
                if (Math.abs(scrollDelta) >= scrollThreshold) {
                    scrollDelta = 0;
                    binding.btnGotoTop.setVisibility(
                            scrollOffset > SystemUtils.getScreenWidth(ArtGalleryListActivity.this) / 2 ?
                                    View.VISIBLE : View.GONE
                    );
                }
            }
        });

        int itemMargin = SystemUtils.dpToPx(this, 8.0f);
        int screenWidth = SystemUtils.getScreenWidth(this);
        int itemCount = 2;
        int recyclerViewPadding = SystemUtils.dpToPx(this, 8.0f);
        // Two columns share the width minus the list padding, one extra margin, and the left and
        // right margins of each item. With a 1080 px screen and 8 dp at 24 px: (1080 - 24 - 24 -
        // 96) / 2 = 468 px wide, and 468 / 0.8 = 585 px tall.
        int itemWidth = (int) ((screenWidth - recyclerViewPadding - itemMargin - (2 * itemMargin * itemCount)) / ((float) itemCount));
        int itemHeight = (int) (itemWidth / 0.8f);
        adapter = new GenerateTaskRecordAdapter(
                itemWidth,
                itemHeight,
                itemMargin,
                this::onRecordClicked
        );

        binding.recyclerView.setAdapter(adapter);
    }

    private void showRecords(List<GenerateTaskRecord> records) {
        List<GenerateTaskRecord> filterRecords = new ArrayList<>();
        // Keeps only records whose category id belongs to the current category type.
        for (GenerateTaskRecord record : records) {
            if (PhotoToolHelper.containsCategory(categoryType, record.getCategoryId())) {
                filterRecords.add(record);
            }
        }

        // When nothing matches, the list is hidden and no list is submitted, so the adapter keeps
        // whatever it showed before.
        if (!filterRecords.isEmpty()) {
            binding.lyEmpty.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);

            adapter.submitList(filterRecords);
        } else {
            binding.lyEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onScrollToTopClicked(View view) {
        binding.recyclerView.scrollToPosition(0);
        // Resetting both counters makes the next check start from the top, matching the jump to
        // position 0.
        scrollOffset = 0;
        scrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    private void onRecordClicked(GenerateTaskRecord record) {
        // The status is compared against fixed values: one is ignored, one opens the detail page,
        // and every other status is treated as failed.
        if (StringDecoder.decode("", "").equals(record.getTaskStatus())) {
            // nothing to do for this status
        } else if (StringDecoder.decode("", "").equals(record.getTaskStatus())) {
            ArtGalleryDetailActivity.start(this, record);
        } else {
            String resultError = record.getResultError();
            int titleRes;
            int descRes;
            // Two known error values get their own dialog text; any other error, including null,
            // falls back to the upload-failed text.
            if (StringDecoder.decode("", "").equals(resultError)) {
                titleRes = R.string.result_prohibited_content_title;
                descRes = R.string.result_prohibited_content_desc;
            } else if (StringDecoder.decode("", "").equals(resultError)) {
                titleRes = R.string.result_no_face_detected_title;
                descRes = R.string.result_no_face_detected_desc;
            } else {
                titleRes = R.string.upload_failed_title;
                descRes = R.string.upload_failed_desc;
            }
            // The dialog's listener deletes the record only through its tertiary action.
            CommonDialogFragment.showWithTopImage(getSupportFragmentManager(), R.drawable.ic_dialog_emoji_bad,
                    titleRes, descRes, new ConfirmDeleteListener(this, record));
        }
    }

    private void readCategoryType(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the intent, so a recreated activity keeps its category; a missing
        // key yields 0. If both are null, the field keeps its default of 0.
        if (null != savedInstanceState) {
            categoryType = savedInstanceState.getInt(categoryTypeKey, 0);
        } else if (null != intent) {
            categoryType = intent.getIntExtra(categoryTypeKey, 0);
        }
    }

    /**
     * Launches the page for one category type through the shared extra key.
     */
    public static void start(Context context, @PhotoToolHelper.CategoryType int categoryType) {
        Intent intent = new Intent(context, ArtGalleryListActivity.class);
        intent.putExtra(categoryTypeKey, categoryType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtGalleryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must come before initViews, which reads categoryType to choose the title.
        readCategoryType(savedInstanceState, getIntent());

        initViews();

        initViewModel();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Disables polling for this category's ids whenever the page loses focus, paired with
        // enableCategories in onStart.
        GenerateTaskPoller.getInstance().markCategoriesDisabled(
                PhotoToolHelper.getCategoryIds(categoryType)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();

        AdHelper.showAdIfReady(this, pageName);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(categoryTypeKey, categoryType);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Turns polling on for the category's ids each time the page becomes visible.
        GenerateTaskPoller.getInstance().enableCategories(
                PhotoToolHelper.getCategoryIds(categoryType)
        );
    }
}
