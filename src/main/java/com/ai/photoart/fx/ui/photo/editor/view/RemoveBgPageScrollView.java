/*
 * Shows a tabbed, scrollable picker of background patterns, with an intensity slider, and reports
 * choices through PatternChangeListener. populate() builds one flat item list from the pattern
 * groups, with a color group first and a placeholder after each group, and one tab per group.
 * Scrolling the list and tapping tabs keep each other in step through currentPosition. Tapping a
 * pattern that needs material either opens an unlock dialog or starts a group download, and it is
 * reported only once its material is available.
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
import com.ai.photoart.fx.databinding.ScrollPageViewPatternBinding;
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
import com.quametix.common.utils.LogUtils;

import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;

import java.util.ArrayList;
import java.util.Objects;

public class RemoveBgPageScrollView extends LinearLayout {

    /**
     * Index into the flat item list used as the initial highlight. It is the third entry, which
     * belongs to the color group placed first by populate() when that group has at least three
     * items.
     */
    private static final int DEFAULT_COLOR_INDEX = 2;
    /**
     * Starting value for both the seek bar and intensity.
     */
    private static final int DEFAULT_PROGRESS = 5;
    private ScrollPageViewPatternBinding binding;
    private final String label = StringDecoder.decrypt("", "");
    private PatternAdapter adapter;
    private ArrayList<PatternGroupInfo> groupList;
    private ArrayList<PatternInfo> patternList;
    private EditorActionListener actionListener;
    private PatternInfo selectedPattern;
    /**
     * Index of the item nearest the list centre, last set by onScrolled. It stays -1 until the
     * first scroll, and while it is -1, tapping a tab does not move the list.
     */
    private int currentPosition = -1;
    /**
     * Tracks the seek bar so populate() can replay the current value to a newly attached listener.
     */
    private int intensity = DEFAULT_PROGRESS;

    public RemoveBgPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public RemoveBgPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RemoveBgPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates into this layout itself, so all child views hang off this LinearLayout.
        binding = ScrollPageViewPatternBinding.inflate(
                LayoutInflater.from(getContext()),
                this, true);
        binding.panelExtra.setVisibility(View.GONE);

        binding.btnAlbum.setOnClickListener(this::onAlbumClicked);
        binding.btnCamera.setOnClickListener(this::onCameraClicked);
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        // Tab clicks move the list, and list scrolling selects tabs. The checks below stop the two
        // from fighting each other.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                // The list only jumps when the centred item is in a different group. A tab
                // selected by onScrolled already matches the centred item, so it causes no jump
                // back.
                if (tag instanceof String && !patternList.isEmpty()) {
                    String group = (String) tag;
                    // scroll the list to the first item of the selected group
                    if (currentPosition >= 0 && currentPosition <= patternList.size() - 1 && !Objects.equals
                            (group, patternList.get(currentPosition).getGroupName())) {
                        int newPosition = -1;
                        // populate() appends groups one after another, so the first matching index
                        // is the group's start. The match here is case sensitive, unlike
                        // findGroupIndex.
                        for (int p = 0; p < patternList.size(); p++) {
                            if (Objects.equals(patternList.get(p).getGroupName(), group)) {
                                newPosition = p;
                                break;
                            }
                        }
                        if (newPosition >= 0) {
                            scrollTo(newPosition, false);
                        }
                    }
                }

                // Each tab has two overlaid titles. The selected one is shown and the normal one
                // hidden, while the INVISIBLE state keeps the tab width unchanged.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tv_title_normal);
                    tvTitle.setVisibility(View.INVISIBLE);

                    TextView tvTitleSelected = view.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tv_title_normal);
                    tvTitle.setVisibility(View.VISIBLE);

                    TextView tvTitleSelected = view.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tv_title_normal);
                    tvTitle.setVisibility(View.INVISIBLE);

                    TextView tvTitleSelected = view.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.rvPattern.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No groups have been populated yet, so there is nothing to sync.
                if (patternList == null || patternList.isEmpty()) {
                    return;
                }
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int startPosition = layoutManager.findFirstVisibleItemPosition();
                    int endPosition = layoutManager.findLastVisibleItemPosition();
                    int tabPosition = binding.tabLayout.getSelectedTabPosition();
                    // The centre item is the rounded midpoint of the visible range. For example,
                    // visible 4..9 gives 13/2f = 6.5, which rounds to 7. Any cast or index error
                    // is printed and ignored by the catch below.
                    int position = Math.round((startPosition + endPosition) / 2f);
                    if (position != currentPosition) {
                        // Updated before selectTab, so the onTabSelected call it triggers sees a
                        // matching group and does not scroll.
                        currentPosition = position;
                        String groupName = patternList.get(position).getGroupName();
                        // Items without a group name leave the tab selection as it is.
                        if (TextUtils.isEmpty(groupName)) {
                            return;
                        }
                        int groupPosition = findGroupIndex(groupName);
                        if (groupPosition >= 0 && tabPosition != groupPosition) {
                            LogUtils.logTaggedMessage(StringDecoder.decrypt("", ""),
                                    StringDecoder.decrypt("", "") + groupName);
                            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(groupPosition));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        this.groupList = new ArrayList<>();
        this.patternList = new ArrayList<>();
        adapter = new PatternAdapter();
        adapter.setOnPatternClickListener(this::onPatternClicked);
        adapter.setItems(patternList);
        // Runs while patternList is still empty. populate() sets the real default highlight.
        adapter.setSelectedStyle(getDefaultColorItem());

        binding.rvPattern.setAdapter(adapter);

        binding.seekBar.setProgress(DEFAULT_PROGRESS);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The int progress is widened to float for the listener.
                intensity = progress;
                if (patternChangeListener != null) {
                    patternChangeListener.onIntensityChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * The camera, album and close handlers only forward to actionListener and do nothing when none
     * is set.
     */
    private void onCameraClicked(View view) {
        if (actionListener != null) {
            actionListener.onCamera(StringDecoder.decrypt("", ""));
        }
    }

    private void onAlbumClicked(View view) {
        if (actionListener != null) {
            actionListener.onAlbum(StringDecoder.decrypt("", ""));
        }
    }

    private void onCloseClicked(View view) {
        if (actionListener != null) {
            actionListener.onPanelChanged(StringDecoder.decrypt("", ""));
        }
    }


    /**
     * Returns null until the adapter exists. Otherwise it returns whatever the adapter holds at
     * DEFAULT_COLOR_INDEX.
     */
    public PatternInfo getDefaultColorItem() {
        PatternInfo item = null;
        if (adapter != null) {
            item = adapter.getItem(DEFAULT_COLOR_INDEX);
        }
        return item;
    }

    private void onPatternClicked(PatternInfo item) {
        if (item == null) {
            return;
        }
        // Stored before the availability check, so populate() can restore this choice even if its
        // download has not finished.
        selectedPattern = item;
        // Color, mosaic and gradient items are usable as they are. Any other item is only usable
        // if MaterialManager has a downloaded copy under its resId.
        PatternInfo selectedPattern = (item.isColor() || item.isMosaic() || item.isGradient()) ? item :
                MaterialManager.getInstance().getDownloadedPattern(item.resId);
        if (selectedPattern == null) {
            // style not downloaded
            PatternGroupInfo groupInfo = findGroup(item.getGroupName());
            // Locked VIP groups go through the unlock dialog first, which downloads on unlock. All
            // other groups download at once.
            if (isLocked(groupInfo)) {
                showUnlockDialog(groupInfo, item);
            } else {
                startDownload(groupInfo, item);
            }
            return;
        }

        // The listener receives the tapped item, not the downloaded copy, and always with 0 as the
        // second argument.
        if (patternChangeListener != null) {
            patternChangeListener.onPatternSelected(item, 0);
        }

        selectStyle(item);
    }

    /**
     * Needs the context to be a BaseActivity for its fragment manager. The second argument is the
     * group's item count with a decoded suffix appended.
     */
    private void showUnlockDialog(PatternGroupInfo groupItem, PatternInfo selectItem) {
        if (groupItem == null) {
            return;
        }

        UnlockResDialogFragment.showResDialog(((BaseActivity) getContext()).getSupportFragmentManager(), groupItem.name,
                groupItem.getBgInfos().size() + StringDecoder.decrypt("", ""),
                groupItem.previewUrl, () -> onUnlocked(groupItem, selectItem));
    }

    private void onUnlocked(PatternGroupInfo groupItem, PatternInfo selectItem) {
        startDownload(groupItem, selectItem);
    }

    /**
     * A group counts as locked only when it is VIP, the user has no VIP type, and MaterialManager
     * has not recorded an unlock. A null group is never locked.
     */
    private boolean isLocked(PatternGroupInfo groupItem) {
        if (groupItem == null) {
            return false;
        }
        return groupItem.isVip && !AppSettings.hasVipType(getContext()) && !MaterialManager.getInstance().isUnlocked(groupItem.resId);
    }

    /**
     * A null group makes this a no-op, which includes a tapped item whose group name matched no
     * tab.
     */
    private void startDownload(PatternGroupInfo groupItem, PatternInfo selectItem) {
        if (groupItem == null) {
            return;
        }
        if (selectItem.isDownloading) {
            // avoid multiple items click
            return;
        }
        // The item is flagged and redrawn before the group check, so a second item tapped during a
        // running group download still shows its own progress.
        selectItem.isDownloading = true;
        adapter.notifyItemChanged(adapter.findPosition(selectItem));

        if (groupItem.isDownloading) {
            // avoid multiple groups call download
            return;
        }
        groupItem.isDownloading = true;
        // The range is the group's own items, starting at its first one, and it excludes the
        // placeholder that populate() appends. For example, a group starting at 10 with 6 items
        // covers 10..15.
        int startPosition = patternList.indexOf(groupItem.getBgInfos().get(0));
        int totalCount = groupItem.getBgInfos().size();
        // A download is per group, so one success makes every item in the group available.
        MaterialDownloader.getInstance().download(groupItem, new MaterialDownloader.DownloadCallback() {
            @Override
            public void onSuccess(PatternGroupInfo groupInfo) {
                try {
                    // Clears every flag in the range, because several items may have been tapped
                    // while the download ran.
                    groupItem.isDownloading = false;
                    setDownloading(startPosition, totalCount, false);
                    adapter.updateRange(patternList, startPosition, startPosition + totalCount - 1);
                    selectStyle(selectItem);

                    // An unlock may have happened on the way here, so the tab's lock icon is
                    // recomputed.
                    updateTabAdIcon(groupInfo);

                    if (patternChangeListener != null) {
                        patternChangeListener.onPatternSelected(selectItem, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PatternGroupInfo groupInfo) {
                // On failure the flags and rows are reset, but nothing is selected or reported.
                groupItem.isDownloading = false;
                setDownloading(startPosition, totalCount, false);
                adapter.updateRange(patternList, startPosition, startPosition + totalCount - 1);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Changes only the adapter highlight and never notifies the listener.
     */
    private void selectStyle(PatternInfo item) {
        if (item == null) {
            return;
        }
        adapter.setSelectedStyle(item);
    }

    /**
     * Expects the range to lie within patternList. Indexes outside it throw.
     */
    private void setDownloading(int startPosition, int totalCount, boolean isDownload) {
        for (int p = startPosition; p < startPosition + totalCount; p++) {
            patternList.get(p).isDownloading = isDownload;
        }
    }

    /**
     * TabLayout.getTabAt returns null for -1, so a name with no matching group changes nothing.
     */
    private void updateTabAdIcon(PatternGroupInfo groupInfo) {
        int position = findGroupIndex(groupInfo.getName());
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                PatternGroupInfo groupItem = groupList.get(position);
                boolean isLocked = isLocked(groupItem);
                view.findViewById(R.id.iv_ad).setVisibility(isLocked ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Case-insensitive, linear, and the first match wins. Returns -1 when no group matches.
     */
    private int findGroupIndex(String groupName) {
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).name.equalsIgnoreCase(groupName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same matching as findGroupIndex, but returns the group itself or null.
     */
    private PatternGroupInfo findGroup(String groupName) {
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).name.equalsIgnoreCase(groupName)) {
                return groupList.get(i);
            }
        }
        return null;
    }

    public void setActionListener(EditorActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Does nothing when no group has this resId. Otherwise it handles the first match only.
     */
    public void selectGroup(int patternGroupId) {
        for (int i = 0; i < groupList.size(); i++) {
            PatternGroupInfo groupInfo = groupList.get(i);
            if (groupInfo.resId == patternGroupId) {
                // Selecting the tab also runs onTabSelected, which may scroll the list to this
                // group.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));
                PatternInfo selectItem = groupInfo.getBgInfos().get(0);
                PatternInfo selectedPattern = (selectItem.isColor() || selectItem.isMosaic() || selectItem.isGradient()) ? selectItem :
                        MaterialManager.getInstance().getDownloadedPattern(selectItem.resId);
                // The group's first item is highlighted even before its material is available.
                selectStyle(selectItem);
                if (selectedPattern == null) {
                    // style not downloaded: unlock or download it, as a click does
                    if (isLocked(groupInfo)) {
                        showUnlockDialog(groupInfo, selectItem);
                    } else {
                        startDownload(groupInfo, selectItem);
                    }
                } else if (patternChangeListener != null) {
                    // Unlike onPatternClicked, this passes the resolved pattern rather than the
                    // list item.
                    patternChangeListener.onPatternSelected(selectedPattern, 0);
                }
                return;
            }
        }
    }

    /**
     * Leaves selectedPattern and intensity as they are, so a later populate() restores them.
     */
    public void clear() {
        groupList.clear();
        patternList.clear();
        binding.tabLayout.removeAllTabs();
        adapter.notifyDataSetChanged();
    }

    public void populate() {
        // Works on a copy, so inserting the color group does not change MaterialManager's list.
        groupList = new ArrayList<>(MaterialManager.getInstance().getPatternGroups());
        groupList.add(0, PatternGroupInfo.colorInfo());
        patternList.clear();
        binding.tabLayout.removeAllTabs();
        for (PatternGroupInfo groupItem : groupList) {
            patternList.addAll(groupItem.getBgInfos());
            // Each group ends with a placeholder entry. For example, a color group of 3 items
            // fills indices 0..2, its placeholder takes 3, and the next group starts at 4.
            patternList.add(PatternInfo.lastEmptyInfo(groupItem.resId, groupItem.name));
            // Add material group tab
            TabLayout.Tab tab = binding.tabLayout.newTab();
            // The tag is the group name that onTabSelected compares against item group names.
            tab.setTag(groupItem.getName());
            tab.setCustomView(R.layout.tab_title_view);

            View view = tab.getCustomView();
            if (view != null) {
                String groupName = groupItem.getName();
                TextView tvTitle = view.findViewById(R.id.tv_title_normal);
                tvTitle.setText(groupName);

                TextView tvTitleSelected = view.findViewById(R.id.tv_title_selected);
                tvTitleSelected.setText(groupName);

                // The lock icon is decided when the tab is built and refreshed later only by
                // updateTabAdIcon.
                boolean isLocked = isLocked(groupItem);
                view.findViewById(R.id.iv_ad).setVisibility(isLocked ? VISIBLE : GONE);
            }

            binding.tabLayout.addTab(tab);
        }
        adapter.setItems(patternList);

        if (selectedPattern == null) {
            // With nothing chosen yet, the third entry is highlighted but not reported to the
            // listener.
            PatternInfo selectItem = patternList.get(DEFAULT_COLOR_INDEX);
            adapter.setSelectedStyle(selectItem);
        } else {
            // Matching by resId swaps the stored reference for the element of the rebuilt list.
            // The highlight and scroll then refer to an item in the current list.
            for (int p = 0; p < patternList.size(); p++) {
                if (selectedPattern.resId == patternList.get(p).resId) {
                    selectedPattern = patternList.get(p);
                    break;
                }
            }
            selectStyle(selectedPattern);
            int newPosition = adapter.findPosition(selectedPattern);
            if (newPosition != RecyclerView.NO_POSITION) {
                scrollTo(newPosition, false);
            }
        }
        // The listener gets the current intensity after every rebuild, even when the slider was
        // not moved.
        if (patternChangeListener != null) {
            patternChangeListener.onIntensityChanged(intensity);
        }
    }

    /**
     * The isSmooth flag does not change the behaviour. A LinearLayoutManager puts the item at the
     * start edge with zero offset, and other managers use a plain scrollToPosition.
     */
    private void scrollTo(int position, boolean isSmooth) {
        RecyclerView.LayoutManager manager = binding.rvPattern.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            binding.rvPattern.scrollToPosition(position);
        }
    }

    /**
     * Only one listener is held at a time, and passing null stops all pattern and intensity
     * callbacks.
     */
    public void setListener(PatternChangeListener patternChangeListener) {
        this.patternChangeListener = patternChangeListener;
    }

    private PatternChangeListener patternChangeListener;


    public interface PatternChangeListener {
        /**
         * Every call in this view passes 0 as the second argument.
         */
        void onPatternSelected(PatternInfo patternInfo, int visibility);

        /**
         * Receives the seek bar progress as a float, from user moves and from populate().
         */
        void onIntensityChanged(float progress);
    }
}
