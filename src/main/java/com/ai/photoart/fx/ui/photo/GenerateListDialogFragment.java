/*
 * Shows a bottom sheet listing styles in tab groups, three per row, where tapping one hands it to
 * a listener and closes the sheet. show() copies the caller's groups, scroll position, loading
 * flag, selected style, result styles and listener into fields before showing. setupViews pushes
 * that state into the adapter and the tab list when the view is created. A change of the business
 * flag redraws the tab dots. None of this state is saved, so a recreated instance with no listener
 * dismisses itself.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.DialogGenerateListBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultTabListAdapter;
import com.ai.photoart.fx.widget.TabListView;
import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GenerateListDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String FRAGMENT_TAG = StringDecoder.decode("", "");

    private DialogGenerateListBinding binding;
    private ResultTabListAdapter tabAdapter;
    @NonNull
    private final ArrayList<TabListView.TabGroup<PhotoStyle>> groupList = new ArrayList<>();
    private int currentPosition = 0;
    private boolean isLoading = false;
    private PhotoStyle selectStyle = null;
    /**
     * This is filled by copying in show, so later changes to the caller's set are not seen.
     */
    private final Set<PhotoStyle> resultStyles = new HashSet<>();

    private StyleSelectListener selectListener;

    public interface StyleSelectListener {
        void onStyleSelected(PhotoStyle photoStyle);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogGenerateListBinding.inflate(inflater, container, false);
        setupViews();
        observeLoadingState();
        // 调整内容高度
        binding.layoutContent.post(this::adjustContentHeight);
        if (savedInstanceState != null && selectListener == null) {
            // Styles and listener are not kept across recreation; close instead of showing an empty list
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    private void observeLoadingState() {
        AppSettings.getInstance().liveData.getBusinessFlag()
                .observe(this, this::onLoadingChanged);
    }

    private void setupViews() {
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        int screenWidth = SystemUtils.getScreenWidth(getContext());
        int margin16 = SystemUtils.dpToPx(getContext(), 16);
        int spacing12 = SystemUtils.dpToPx(getContext(), 12);
        // Three items share the width left after two 16dp margins and two 12dp gaps, and each
        // item's height is width / 0.8. For example, 1080 px at density 3 gives (1080 - 96 - 72) /
        // 3 = 304 px wide and 380 px tall.
        float itemWidth = (float) (screenWidth - margin16 * 2 - spacing12 * 2) / 3;

        binding.tabListView.setListMargins(SystemUtils.dpToPx(getContext(), 40),
                0, 0, margin16 - spacing12);
        binding.tabListView.setTabMargins(0, 0, margin16, margin16);

        tabAdapter = new ResultTabListAdapter((int) itemWidth, (int) (itemWidth / 0.8f),
                this::onStyleClicked);
        // Each result style is marked in the adapter before it is attached, so the first bind
        // already shows those states.
        for (PhotoStyle photoStyle : resultStyles) {
            tabAdapter.updateStyleState(photoStyle, false, true);
        }
        tabAdapter.setSelectedStyle(selectStyle);
        tabAdapter.setLoading(isLoading);

        TabListView.TabGroups groups = binding.tabListView.createGroups(3, 1,
                spacing12, spacing12, (int) itemWidth, (int) (itemWidth / 0.8f));
        groups.attachAdapter(tabAdapter);
        groups.setGroups(groupList);

        binding.tabListView.scrollToPosition(currentPosition);
    }

    /**
     * The flag's value is not read, and any change simply refreshes the tab dots.
     */
    private void onLoadingChanged(Boolean loading) {
        binding.tabListView.refreshDots();
    }

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    private void onStyleClicked(PhotoStyle photoStyle) {
        if (selectListener != null) {
            selectListener.onStyleSelected(photoStyle);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Run after layout, this fixes the measured height as an explicit height and drops the top
     * margin.
     */
    private void adjustContentHeight() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.layoutContent.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.height = binding.layoutContent.getHeight();
        binding.layoutContent.setLayoutParams(layoutParams);
    }

    public static void show(FragmentManager manager,
                            ArrayList<TabListView.TabGroup<PhotoStyle>> groupList,
                            int currentPosition,
                            boolean isLoading, PhotoStyle selectStyle,
                            Set<PhotoStyle> resultStyles,
                            StyleSelectListener selectListener) {
        // Any exception while building or showing the fragment is printed, and the sheet is then
        // simply not shown.
        try {
            GenerateListDialogFragment fragment = new GenerateListDialogFragment();
            fragment.groupList.addAll(groupList);
            fragment.currentPosition = currentPosition;
            fragment.isLoading = isLoading;
            fragment.selectStyle = selectStyle;
            fragment.resultStyles.addAll(resultStyles);
            fragment.selectListener = selectListener;
            fragment.show(manager, FRAGMENT_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
