/*
 * A bottom editing panel for picking a brush pattern and a brush size, with undo and redo, which
 * passes button, seek bar and pattern actions to a BrushDelegate. loadGroups builds the group list
 * from repository groups, then the color group, then online groups whose first item is a tiled
 * image. It flattens each group's items plus one trailing empty item into patterns and adds one
 * tab per group, tagged with the group's name. The tab bar and the pattern RecyclerView track each
 * other both ways: choosing a tab scrolls to that group's first item, and scrolling the list
 * selects the tab of the item at its center. Call setDelegate before loadGroups so the initial
 * pattern reaches the delegate.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ScrollPageViewBrushBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.PatternAdapter;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.MaterialDownloader;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.service.material.MaterialRepository;
import com.quametix.common.utils.LogUtils;

import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BrushPageScrollView extends LinearLayout {

    private static final int ZERO_OFFSET = 0;
    private static final int DEFAULT_PROGRESS = 75;

    /**
     * The close and apply buttons use the inherited onResetRequested and onEffectSelected, and the
     * reset button is routed to onSizeConfirmed.
     */
    public interface BrushDelegate extends EditorActionListener {

        void onPatternChanged(PatternInfo info);

        void onBrushSizeChanged(int progress);

        void onSizeDragStart();

        void onSizeDragEnd();

        void onSizeConfirmed();

        void onUndoRequested();

        void onRedoRequested();
    }

    private final String label = StringDecoder.decode("", "");

    private ScrollPageViewBrushBinding binding;
    private PatternAdapter adapter;

    /**
     * groups has the same order as the tabs, so a group's index from findGroupIndex is also its
     * tab position; patterns holds each group's items followed by one empty item.
     */
    private ArrayList<PatternGroupInfo> groups;
    private ArrayList<PatternInfo> patterns;

    private BrushDelegate delegate;

    /**
     * Adapter position that the scroll listener last took as the centered item, -1 until the first
     * scroll; the tab listener checks it to avoid scrolling when the centered item already belongs
     * to the tapped group.
     */
    private int selectedIndex = -1;
    /**
     * True while the eraser button is active; while set, pattern taps, finished downloads and
     * loadGroups still move the adapter highlight but do not notify the delegate.
     */
    private boolean manualSelection = false;

    public BrushPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BrushPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrushPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = ScrollPageViewBrushBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.btnClose.setOnClickListener(this::onCloseClicked);
        binding.btnApply.setOnClickListener(this::onApplyClicked);

        binding.btnUndo.setEnabled(false);
        binding.btnUndo.setOnClickListener(this::onUndoClicked);
        binding.btnRedo.setEnabled(false);
        binding.btnRedo.setOnClickListener(this::onRedoClicked);
        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onResetClicked);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // The list scrolls only when the centered item is a valid index and belongs to
                // another group, so a tab that the scroll listener selected itself does not scroll
                // the list back.
                if (tab.getTag() instanceof String && !patterns.isEmpty()) {
                    String groupName = (String) tab.getTag();
                    LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + groupName);
                    if (selectedIndex >= 0 && selectedIndex <= patterns.size() - 1
                            && !Objects.equals(groupName, patterns.get(selectedIndex).getGroupName())) {
                        // Finds the first item of the tapped group as the place to jump to; with
                        // groups of 3 and 4 items, the second group starts at index 4 because an
                        // empty item sits at index 3.
                        int index = -1;
                        for (int i = 0; i < patterns.size(); i++) {
                            if (Objects.equals(patterns.get(i).getGroupName(), groupName)) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            scrollToPattern(index, false);
                        }
                    }
                }

                // Each tab's custom view holds two overlapping titles; selection shows the
                // selected-style title and hides the normal one, and onTabUnselected does the
                // reverse.
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }

                View normalTitle = tabView.findViewById(R.id.tv_title_normal);
                normalTitle.setVisibility(INVISIBLE);
                View selectedTitle = tabView.findViewById(R.id.tv_title_selected);
                selectedTitle.setVisibility(VISIBLE);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }

                View normalTitle = tabView.findViewById(R.id.tv_title_normal);
                normalTitle.setVisibility(VISIBLE);
                View selectedTitle = tabView.findViewById(R.id.tv_title_selected);
                selectedTitle.setVisibility(INVISIBLE);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }

                View normalTitle = tabView.findViewById(R.id.tv_title_normal);
                normalTitle.setVisibility(INVISIBLE);
                View selectedTitle = tabView.findViewById(R.id.tv_title_selected);
                selectedTitle.setVisibility(VISIBLE);
            }
        });

        // The item midway between the first and last visible positions decides the group; for
        // example, first 4 and last 9 give 6.5, which rounds to 7.
        binding.rvPattern.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (patterns == null || patterns.isEmpty()) {
                    return;
                }
                // The layout manager cast and the list lookup sit in a try block, so an unexpected
                // layout manager or a -1 position from an empty view is caught and printed.
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    int tabSelectedPos = binding.tabLayout.getSelectedTabPosition();
                    int center = Math.round((first + last) / 2f);
                    StringDecoder.decode("", "");
                    new StringBuilder().append(StringDecoder.decode("", "")).append(tabSelectedPos)
                            .append(StringDecoder.decode("", "")).append(center)
                            .append(StringDecoder.decode("", "")).append(first)
                            .append(StringDecoder.decode("", "")).append(last);
                    // selectedIndex is stored before the empty-name return, so the same centered
                    // item is not processed again on the next scroll event.
                    if (center != selectedIndex) {
                        selectedIndex = center;
                        String curGroupName = patterns.get(center).getGroupName();
                        if (TextUtils.isEmpty(curGroupName)) {
                            return;
                        }
                        int curTabIndex = findGroupIndex(curGroupName);
                        // Selecting the tab fires onTabSelected, which does not scroll back
                        // because selectedIndex already points into this group.
                        if (curTabIndex >= 0 && tabSelectedPos != curTabIndex) {
                            LogUtils.logTaggedMessage(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "") + curGroupName);
                            TabLayout.Tab tab = binding.tabLayout.getTabAt(curTabIndex);
                            binding.tabLayout.selectTab(tab);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        groups = new ArrayList<>();
        patterns = new ArrayList<>();

        adapter = new PatternAdapter();
        adapter.setItemClickListener(this::onPatternSelected);

        adapter.setItemsNoDiff(patterns);
        adapter.setSelectedStyle(getDefaultItem());

        binding.rvPattern.setAdapter(adapter);

        // Dauber starts selected and eraser unselected, which matches manualSelection being false.
        binding.btnDauber.setSelected(true);
        binding.btnDauber.setOnClickListener(this::onColorClicked);
        binding.btnEraser.setSelected(false);
        binding.btnEraser.setOnClickListener(this::onNoneClicked);

        // Set before the listener is attached, so this starting value is not reported; every later
        // change is forwarded, whether it comes from the user or from code, because fromUser is
        // ignored.
        binding.sbSize.setProgress(DEFAULT_PROGRESS);
        binding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (delegate != null) {
                    delegate.onBrushSizeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (delegate != null) {
                    delegate.onSizeDragStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (delegate != null) {
                    delegate.onSizeDragEnd();
                }
            }
        });
    }

    private void onCloseClicked(View view) {
        if (delegate != null) {
            delegate.onResetRequested(StringDecoder.decode("", ""));
        }
    }

    private void onApplyClicked(View view) {
        if (delegate != null) {
            delegate.onEffectSelected(StringDecoder.decode("", ""));
        }
    }

    private void onUndoClicked(View view) {
        if (delegate != null) {
            delegate.onUndoRequested();
        }
    }

    private void onRedoClicked(View view) {
        if (delegate != null) {
            delegate.onRedoRequested();
        }
    }

    /**
     * Reset reports onSizeConfirmed to the delegate; setNavigationEnabled enables it together with
     * undo.
     */
    private void onResetClicked(View view) {
        if (delegate != null) {
            delegate.onSizeConfirmed();
        }
    }

    /**
     * Color, mosaic, mosaic-emoji, mosaic-brush and gradient items are used as they are; any other
     * item is looked up by resId among downloaded patterns. A null result sends locked groups to
     * the unlock dialog and other groups to downloadGroup. Either way nothing is selected until a
     * download succeeds.
     */
    private void onPatternSelected(PatternInfo info) {
        if (info == null) {
            return;
        }
        // Image patterns that are not available locally must be unlocked or downloaded first
        PatternInfo loadedInfo = info;
        if (!info.isColor() && !info.isMosaic() && !info.isMosaicEmoji() && !info.isMosaicBrush() && !info.isGradient()) {
            loadedInfo = MaterialManager.getInstance().getDownloadedPattern(info.resId);
        }
        if (loadedInfo == null) {
            PatternGroupInfo groupInfo = findGroupByName(info.getGroupName());
            if (isGroupLocked(groupInfo)) {
                showUnlockDialog(groupInfo, info);
            }else {
                downloadGroup(groupInfo, info);
            }
            return;
        }
        // The delegate gets the tapped info, not the downloaded copy looked up above.
        if (delegate != null && !manualSelection) {
            delegate.onPatternChanged(info);
        }
        applyPattern(info);
    }

    /**
     * Leaves eraser mode and sends the adapter's currently highlighted pattern again, so the brush
     * picks it up.
     */
    private void onColorClicked(View view) {
        manualSelection = false;
        binding.btnDauber.setSelected(true);
        binding.btnEraser.setSelected(false);

        if (delegate != null) {
            delegate.onPatternChanged(adapter.getSelectedStyle());
        }
    }

    /**
     * Eraser mode sends null as the pattern; manualSelection then stops later taps from replacing
     * it, while the highlight still moves.
     */
    private void onNoneClicked(View view) {
        manualSelection = true;

        binding.btnDauber.setSelected(false);
        binding.btnEraser.setSelected(true);

        if (delegate != null) {
            delegate.onPatternChanged(null);
        }
    }

    private void onUnlockConfirmed(PatternGroupInfo parentInfo, PatternInfo selectInfo) {
        downloadGroup(parentInfo, selectInfo);
    }

    /**
     * A group is locked only when it is marked VIP, the user has no VIP type and its resId has not
     * been unlocked. A null group counts as unlocked, which sends it to downloadGroup, and
     * downloadGroup returns at once on null.
     */
    private boolean isGroupLocked(PatternGroupInfo groupInfo) {
        if (groupInfo == null) {
            return false;
        }
        return groupInfo.isVip && !AppSettings.hasVipType(getContext())
                && !MaterialManager.getInstance().isUnlocked(groupInfo.resId);
    }

    /**
     * Places the item at the leading edge with zero offset; a layout manager that is not linear
     * falls back to scrollToPosition.
     */
    private void scrollToPattern(int index, boolean needAlign) {
        RecyclerView.LayoutManager layoutManager = binding.rvPattern.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            binding.rvPattern.scrollToPosition(index);
            return;
        }

        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, ZERO_OFFSET);
    }

    /**
     * Needs the context to be a BaseActivity for its fragment manager; confirming the dialog runs
     * downloadGroup for the same tapped item.
     */
    private void showUnlockDialog(PatternGroupInfo groupItem, PatternInfo selectItem) {
        if (groupItem == null) {
            return;
        }

        UnlockResDialogFragment.showResDialog(((BaseActivity) getContext()).getSupportFragmentManager(),
                groupItem.name, groupItem.getBgInfos().size() + StringDecoder.decode("", ""),
                groupItem.previewUrl, () -> {
                    onUnlockConfirmed(groupItem, selectItem);
                });
    }

    /**
     * Marks the tapped item as downloading and redraws its row at once, and a second tap on it is
     * ignored. If the group is already downloading, the method stops after marking the item; the
     * running callback selects the item that was passed when that download started.
     */
    private void downloadGroup(PatternGroupInfo groupInfo, PatternInfo patternInfo) {
        if (groupInfo == null) {
            return;
        }
        if (patternInfo.isDownloading) {
            return;
        }
        patternInfo.isDownloading = true;
        adapter.notifyItemChanged(adapter.getItemPosition(patternInfo));
        if (groupInfo.isDownloading) {
            return;
        }
        groupInfo.isDownloading = true;

        // A group's items form one block that starts at its first item's index; a group of 5 whose
        // first item is at 12 covers 12 to 16, and its trailing empty item at 17 is left out.
        int startIndex = patterns.indexOf(groupInfo.getBgInfos().get(0));
        int count = groupInfo.getBgInfos().size();
        MaterialDownloader.getInstance().download(groupInfo, new MaterialDownloader.DownloadCallback() {
            // Both outcomes clear the downloading flags and redraw the block; only success
            // highlights the tapped item, refreshes the tab's ad icon and, unless in eraser mode,
            // notifies the delegate.
            @Override
            public void onSuccess(PatternGroupInfo downloadInfo) {
                groupInfo.isDownloading = false;
                setRangeDownloading(startIndex, count, false);
                adapter.updateRange(patterns, startIndex, startIndex + count - 1);
                applyPattern(patternInfo);
                updateTabAdBadge(downloadInfo);
                if (delegate != null && !manualSelection) {
                    delegate.onPatternChanged(patternInfo);
                }
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onFailure(PatternGroupInfo downloadInfo) {
                groupInfo.isDownloading = false;
                setRangeDownloading(startIndex, count, false);
                adapter.updateRange(patterns, startIndex, startIndex + count - 1);
            }
        });
    }

    private void applyPattern(PatternInfo info) {
        if (info == null) {
            return;
        }
        adapter.setSelectedStyle(info);
    }

    /**
     * Indexes past the end of patterns are skipped rather than read.
     */
    private void setRangeDownloading(int startIndex, int count, boolean downloading) {
        if (patterns == null || patterns.isEmpty()) {
            return;
        }
        for (int i = startIndex; i < startIndex + count; i++) {
            if (patterns.size() > i) {
                patterns.get(i).isDownloading = downloading;
            }
        }
    }

    /**
     * Relies on groups and tabs sharing positions; an unknown name gives -1, for which getTabAt
     * returns null, and the method then exits.
     */
    private void updateTabAdBadge(PatternGroupInfo groupInfo) {
        int tabIndex = findGroupIndex(groupInfo.getName());
        TabLayout.Tab searchTab = binding.tabLayout.getTabAt(tabIndex);
        if (searchTab == null) {
            return;
        }

        View tabView = searchTab.getCustomView();

        if (tabView == null) {
            return;
        }

        PatternGroupInfo searchGroup = groups.get(tabIndex);
        boolean isLocked = isGroupLocked(searchGroup);
        View adView = tabView.findViewById(R.id.iv_ad);
        adView.setVisibility(isLocked ? VISIBLE : GONE);
    }

    /**
     * Matching ignores case, and the first match is returned.
     */
    private PatternGroupInfo findGroupByName(String name) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(name)) {
                return groups.get(i);
            }
        }
        return null;
    }

    private int findGroupIndex(String name) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * canPre enables both undo and reset, and canNext enables redo.
     */
    public void setNavigationEnabled(boolean canPre, boolean canNext) {
        binding.btnUndo.setEnabled(canPre);
        binding.btnRedo.setEnabled(canNext);
        binding.btnReset.setEnabled(canPre);
    }

    /**
     * After loadGroups this is the first pattern of the first group.
     */
    public PatternInfo getDefaultItem() {
        return adapter != null ? adapter.getItem(0) : null;
    }

    public int getDefaultProgress() {
        return DEFAULT_PROGRESS;
    }

    public void setDelegate(BrushDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Empties the groups, the patterns and the tab bar; loadGroups rebuilds all three.
     */
    public void clearAll() {
        groups.clear();
        patterns.clear();
        binding.tabLayout.removeAllTabs();
        adapter.notifyDataSetChanged();
    }

    /**
     * Group order sets both tab order and list order; online groups with no items are skipped. The
     * color group is always added, so patterns is never empty and patterns.get(0) at the end is
     * always valid.
     */
    public void loadGroups() {
        // 重新组织数据
        groups = new ArrayList<>();
        groups.addAll(MaterialRepository.getInstance().getGroups());
        // Color
        groups.add(PatternGroupInfo.colorInfo());

        ArrayList<PatternGroupInfo> texturedInfos = new ArrayList<>();
        List<PatternGroupInfo> onlineList = MaterialManager.getInstance().getPatternGroups();
        if (onlineList != null && !onlineList.isEmpty()) {
            for (int i = 0; i < onlineList.size(); i++) {
                if (onlineList.get(i).getBgInfos() == null || onlineList.get(i).getBgInfos().isEmpty()) {
                    continue;
                }
                if (onlineList.get(i).getBgInfos().get(0).isTiledImage()) {
                    texturedInfos.add(onlineList.get(i));
                }
            }
        }
        groups.addAll(texturedInfos);

        patterns.clear();
        binding.tabLayout.removeAllTabs();
        for (PatternGroupInfo info : groups) {
            patterns.addAll(info.getBgInfos());
            // 加空边距
            patterns.add(PatternInfo.lastEmptyInfo(info.resId, info.name));

            // The tab tag is the group name, which onTabSelected compares with item group names;
            // the ad icon is visible only for locked groups.
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(info.getName());
            tab.setCustomView(R.layout.tab_title_view);
            View tabView = tab.getCustomView();
            if (tabView != null) {
                String title = info.getName();
                TextView normalView = tabView.findViewById(R.id.tv_title_normal);
                normalView.setText(title);
                TextView selectedView = tabView.findViewById(R.id.tv_title_selected);
                selectedView.setText(title);

                boolean isLocked = isGroupLocked(info);
                View adView = tabView.findViewById(R.id.iv_ad);
                adView.setVisibility(isLocked ? VISIBLE : GONE);
            }

            binding.tabLayout.addTab(tab);
        }

        // The first item becomes the highlight, and the delegate hears of it unless eraser mode is
        // on.
        adapter.setItemsNoDiff(patterns);
        adapter.setSelectedStyle(patterns.get(0));
        if (delegate != null && !manualSelection) {
            delegate.onPatternChanged(patterns.get(0));
        }
    }
}
