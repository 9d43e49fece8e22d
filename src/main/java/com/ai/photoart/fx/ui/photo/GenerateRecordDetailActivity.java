/*
 * Pages through saved CustomGenerateRecord results, one GenerateRecordItemFragment per record that
 * has a result file path. The record to open comes from the launch intent or saved state. Once
 * RecordViewModel delivers the records, the pager jumps to that record's index, and currentRecord
 * then follows the selected page. Save opens GenerateRecordSaveActivity for currentRecord. Delete
 * shows a confirmation dialog whose DeleteConfirmCallback reads currentRecord from this activity.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.databinding.ActivityGenerateRecordDetailBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.viewmodel.RecordViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果整组预览
 */
public class GenerateRecordDetailActivity extends BaseActivity {
    private static final String SCREEN_TAG = StringDecoder.decode("", "");
    /**
     * Key for the record parcelable, used for both the intent extra and saved state.
     */
    private static final String EXTRA_RECORD = StringDecoder.decode("", "");
    private ActivityGenerateRecordDetailBinding binding;
    private RecordViewModel viewModel;
    private RecordPagerAdapter pagerAdapter;
    /**
     * Filtered records shown by the pager; null until the first LiveData update arrives.
     */
    @Nullable
    private ArrayList<CustomGenerateRecord> records;
    /**
     * Record on the current page; package-visible because DeleteConfirmCallback reads it. Null
     * when nothing is selected.
     */
    @Nullable
    CustomGenerateRecord currentRecord;
    /**
     * Selected page index, -1 until a record is matched or a page is selected.
     */
    private int currentPosition = -1;

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        viewModel.getRecordsLiveData().observe(this, this::onRecordsLoaded);
        viewModel.loadRecords();
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.btnDelete.setOnClickListener(this::onDeleteClicked);

        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change re-derives currentRecord, so save, delete and saved state act
                // on the visible page.
                currentPosition = position;
                updateCurrentRecord();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Once records holds any items, later LiveData updates are ignored and the pager is not
     * rebuilt.
     */
    private void onRecordsLoaded(List<CustomGenerateRecord> loadedRecords) {
        if (records != null && !records.isEmpty()) {
            return;
        }

        // Keeps only records with a non-empty result file path, since each page displays that
        // file.
        records = new ArrayList<>();
        for (CustomGenerateRecord record : loadedRecords) {
            if (!TextUtils.isEmpty(record.getResultFilePath())) {
                records.add(record);
            }
        }
        pagerAdapter.setData(records);
        // contains and indexOf match by equals, which finds the intent's record in the loaded
        // list. Example: loaded A, B (no path) and C, with C requested, gives records [A, C] and
        // currentPosition 1. If there is no match, currentPosition keeps its previous value.
        if (records.contains(currentRecord)) {
            currentPosition = records.indexOf(currentRecord);
        }
        updateCurrentRecord();
        binding.viewPager.setCurrentItem(currentPosition, false);

        // Tests loadedRecords, not the filtered list, so the screen closes only when nothing at
        // all was loaded.
        if (loadedRecords.isEmpty()) {
            finish();
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSaveClicked(View v) {
        GenerateRecordSaveActivity.start(this, currentRecord);
    }

    private void onDeleteClicked(View v) {
        // The dialog's tertiary action runs DeleteConfirmCallback, which deletes currentRecord and
        // closes this activity.
        CommonDialogFragment.showRemoveHistory(getSupportFragmentManager(), new DeleteConfirmCallback(this));
    }

    /**
     * On first launch the record comes from the intent. After recreation it comes from
     * onSaveInstanceState, which stored the last selected record, not the one the screen was
     * launched with.
     */
    private void restoreRecord(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            currentRecord = getIntent().getParcelableExtra(EXTRA_RECORD);
        } else {
            currentRecord = savedInstanceState.getParcelable(EXTRA_RECORD);
        }
    }

    public static void start(Context context, CustomGenerateRecord record) {
        Intent intent = new Intent(context, GenerateRecordDetailActivity.class);
        intent.putExtra(EXTRA_RECORD, record);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityGenerateRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs before observeViewModel so currentRecord is ready to match in onRecordsLoaded.
        restoreRecord(savedInstanceState);

        initViews();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.trackScreen(this, StringDecoder.decode("", ""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the record on the current page so a recreated activity reopens at it.
        outState.putParcelable(EXTRA_RECORD, currentRecord);
    }

    /**
     * Adapter over the filtered list. POSITION_NONE makes every notifyDataSetChanged remove and
     * recreate the page fragments.
     */
    private static class RecordPagerAdapter extends FragmentStatePagerAdapter {

        private List<CustomGenerateRecord> records;

        public RecordPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public void setData(List<CustomGenerateRecord> records) {
            this.records = records;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // Zero pages until setData is called.
            return records == null ? 0 : records.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return GenerateRecordItemFragment.newInstance(records.get(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Maps currentPosition onto records. A negative index, or a null or empty list, gives null,
     * and an index past the end clamps to the last record. Example: with 3 records, position 5
     * yields records.get(2).
     */
    private void updateCurrentRecord() {
        if (currentPosition < 0 || records == null || records.isEmpty()) {
            currentRecord = null;
        } else if (records.size() > currentPosition) {
            currentRecord = records.get(currentPosition);
        } else {
            currentRecord = records.get(records.size() - 1);
        }
    }
}
