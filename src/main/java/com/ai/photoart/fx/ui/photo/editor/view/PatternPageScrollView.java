/*
 * Shows pattern groups as tabs above a horizontal list that holds every group's patterns end to
 * end, in the same order as the tabs. The list and the tabs follow each other: scrolling selects
 * the tab of the item at the list centre, and choosing a tab scrolls to that group's first item,
 * with lastCenterPosition keeping the two from looping. Clicking an item applies a ready pattern
 * at once, or first sends its group through an unlock dialog or a download. Choices and seek-bar
 * values go to PatternSelectionListener, panel buttons go to EditorActionListener with toolType,
 * and reloadGroups fills all the data.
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

import com.ai.photoart.fx.databinding.ScrollPageViewPatternBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.PatternAdapter;
import com.ai.photoart.fx.StringDecoder;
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

/**
 * Holds no groups or patterns until reloadGroups runs, and setToolType switches it between a
 * seek-bar mode and a plain backgrounds mode.
 */
public class PatternPageScrollView extends LinearLayout {
    /**
     * 默认选中的item的位置，当有默认选中的item时使用
     */
    private static final int DEFAULT_COLOR_POSITION = 2;
    /**
     * 默认的进度值
     */
    private static final int DEFAULT_PROGRESS = 5;

    private ScrollPageViewPatternBinding binding;
    /**
     * 所有分组数据
     */
    private ArrayList<PatternGroupInfo> groups;
    /**
     * All groups' patterns flattened in groups order and handed to the adapter, so an index here
     * is also an adapter position.
     */
    private ArrayList<PatternInfo> patterns;
    //Adapter
    private PatternAdapter adapter;
    private final String defaultTag = StringDecoder.decode("", "");
    /**
     * Adapter position of the item last found at the list centre, or -1 before any scroll.
     * onTabSelected scrolls only when this position is valid and its item belongs to another
     * group.
     */
    private int lastCenterPosition = -1;
    private PatternSelectionListener listener;
    private EditorActionListener actionListener;

    /**
     * Last seek-bar value, kept so that reloadGroups can send it to the listener again.
     */
    private int seekProgress = DEFAULT_PROGRESS;
    /**
     * Compared with a decoded tool name to choose between seek-bar mode and backgrounds mode, and
     * passed unchanged to every EditorActionListener call.
     */
    private String toolType = StringDecoder.decode("", "");

    /**
     * Last pattern picked by a click or by the none button; reloadGroups uses it to restore the
     * highlight and the scroll position.
     */
    private PatternInfo selectedItem;

    public PatternPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public PatternPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PatternPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Linear, case-insensitive search by name that returns null when nothing matches, which
     * isVipLocked and downloadGroup both treat as nothing to do.
     */
    private PatternGroupInfo findGroupByName(String groupName) {
        for (int i = 0; i < this.groups.size(); i ++) {
            if (this.groups.get(i).name.equalsIgnoreCase(groupName)) {
                return this.groups.get(i);
            }
        }
        return null;
    }

    /**
     * Every constructor runs this. It inflates the layout into this view and wires the buttons,
     * tabs, list scrolling and seek bar, then creates empty lists and the adapter.
     */
    private void initViews() {
        binding = ScrollPageViewPatternBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnExtend.setOnClickListener(this::onTopButtonClick);
        binding.btnClose.setOnClickListener(this::onSecondButtonClick);
        binding.btnDone.setOnClickListener(this::onThirdButtonClick);
        binding.btnNone.setOnClickListener(this::onNoneButtonClick);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // reloadGroups tags each tab with its group name; a tab without a string tag, or
                // an empty list, only gets its title restyled.
                if (tab.getTag() instanceof String && !patterns.isEmpty()) {
                    String targetGroupName = (String) tab.getTag();

                    // 当前中间位置不属于目标分组时，滚动到该分组的首个位置
                    if (lastCenterPosition >= 0 && lastCenterPosition <= patterns.size() - 1
                            && !Objects.equals(targetGroupName, patterns.get(lastCenterPosition).getGroupName())) {
                        // A tab change started by onScrolled finds the centre item already in the
                        // target group and skips this search, so the list is not pulled back. A
                        // tapped tab of another group scrolls to the first position whose group
                        // name equals the tag.
                        int index = -1;
                        for(int i = 0; i < patterns.size(); i++){
                            if(Objects.equals(patterns.get(i).getGroupName(), targetGroupName)){
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0 ) {
                            scrollToPosition(index, false);
                        }
                    }
                }

                View itemView = tab.getCustomView();
                if (itemView != null) {
                    itemView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    itemView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
                // Brings back the indicator that selectNoneItem hides, so any tab selection
                // restores the normal look.
                updateTabIndicator(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View itemView = tab.getCustomView();
                if (itemView != null) {
                    itemView.findViewById(R.id.tv_title_normal).setVisibility(VISIBLE);
                    itemView.findViewById(R.id.tv_title_selected).setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the first tab leaves its title views unchanged.
                if (tab.getPosition() == 0) {
                    return;
                }
                View itemView = tab.getCustomView();
                if (itemView != null) {
                    itemView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    itemView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }
        });

        // Keeps the selected tab in step with the group of the item at the centre of the list.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (patterns == null || patterns.isEmpty()) {
                    return;
                }

                // The try covers the cast to LinearLayoutManager and the index lookup. For
                // example, when nothing is visible both find calls give -1, the centre becomes -1,
                // and patterns.get throws; the exception is caught and printed.
                try {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int selectedTabPosition = binding.tabLayout.getSelectedTabPosition();

                    // 获取中间位置
                    int centerPosition = Math.round((firstVisibleItemPosition + lastVisibleItemPosition) / 2f);

                    // The centre is the rounded midpoint of the first and last visible positions:
                    // first 3 and last 8 give 5.5, which rounds to 6. Only a new centre triggers a
                    // tab check, so small scrolls inside one item do nothing.
                    if (centerPosition != lastCenterPosition) {
                        // 标记最后的中间位置
                        lastCenterPosition = centerPosition;
                        String groupName = patterns.get(centerPosition).getGroupName();
                        // An item without a group name leaves the tab as it is, although
                        // lastCenterPosition has already moved.
                        if (TextUtils.isEmpty(groupName)) {
                            return;
                        }

                        // A group index works as a tab index because reloadGroups adds one tab per
                        // group, in groups order.
                        int tabIndex = indexOfGroup(groupName);
                        if (tabIndex >= 0) {
                            // 切换 tab
                            if (selectedTabPosition != tabIndex) {
                                LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + groupName);
                                // selectTab fires onTabSelected, which sees the centre item
                                // already in this group and does not scroll.
                                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Both lists start empty, so listeners that fire before reloadGroups see no data.
        groups = new ArrayList<>();
        patterns = new ArrayList<>();
        adapter = new PatternAdapter();
        adapter.setItemClickListener(this::onItemClicked);
        adapter.setItemsNoDiff(patterns);
        adapter.setSelectedStyle(getDefaultColorItem());
        binding.recyclerView.setAdapter(adapter);

        // The bar starts at DEFAULT_PROGRESS, the same value seekProgress starts with.
        binding.sbBorder.setProgress(DEFAULT_PROGRESS);
        binding.sbBorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is stored, but the listener hears about it only in seek-bar mode.
                seekProgress = progress;
                if (StringDecoder.decode("", "").equalsIgnoreCase(toolType)) {
                    if (listener != null) {
                        listener.onSeekProgress(progress);
                    }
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
     * The three panel buttons only forward toolType to actionListener and do nothing while no
     * listener is set.
     */
    private void onTopButtonClick(View view) {
        if (actionListener != null) {
            actionListener.onPanelChanged(toolType);
        }
    }

    private void onSecondButtonClick(View view) {
        if (actionListener != null) {
            actionListener.onResetRequested(toolType);
        }
    }

    private void onThirdButtonClick(View view) {
        if (actionListener != null) {
            actionListener.onEffectSelected(toolType);
        }
    }

    private void onNoneButtonClick(View view) {
        selectNoneItem();
    }

    /**
     * 点击 item
     */
    private void onItemClicked(PatternInfo pattern) {
        // The order below matters: leave the none state, remember the item, then decide whether it
        // can be used now.
        if (pattern == null) {
            return;
        }
        if (binding.btnNone.isSelected()) {
            binding.btnNone.setSelected(false);
            updateTabIndicator(false);
        }
        selectedItem = pattern;
        // Colour, mosaic and gradient items are built in and usable at once. Any other item is
        // ready only when MaterialManager returns a downloaded copy for its resId.
        PatternInfo targetPattern = pattern.isColor() || pattern.isMosaic() || pattern.isGradient()
                ? pattern
                : MaterialManager.getInstance().getDownloadedPattern(pattern.resId);
        // For an item that is not ready, a VIP-locked group opens the unlock dialog and any other
        // group is downloaded whole. In both cases the listener is told only when a download
        // succeeds.
        if (targetPattern == null) {
            PatternGroupInfo groupItem = findGroupByName(pattern.getGroupName());
            if (isVipLocked(groupItem)) {
                showUnlockDialog(groupItem, pattern);
            } else {
                downloadGroup(groupItem, pattern);
            }
        } else {
            // A ready item is reported as the clicked instance with action type 0, then
            // highlighted.
            if (listener != null) {
                listener.onPatternSelected(pattern, 0);
            }
            applyPattern(pattern);
        }
    }

    /**
     * The unlock dialog calls this once the group is unlocked, and it downloads without checking
     * the lock again.
     */
    private void onUnlockedItemSelected(PatternGroupInfo unlockItem, PatternInfo selectItem) {
        downloadGroup(unlockItem, selectItem);
    }

    /**
     * 是否是VIP锁定的分组
     */
    private boolean isVipLocked(PatternGroupInfo groupItem) {
        // A null group counts as unlocked, so onItemClicked passes it on to downloadGroup, which
        // returns on null.
        if (groupItem == null) {
            return false;
        }
        // Vip Group 并且 Vip 没有激活，并且分组资源没有下载的话直接提示解锁
        return groupItem.isVip && !AppSettings.hasVipType(getContext()) && !MaterialManager.getInstance().isGroupDownloaded(groupItem.resId);
    }

    /**
     * 滚动到指定 position
     */
    private void scrollToPosition(int position, boolean smooth) {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    private void showUnlockDialog(PatternGroupInfo unlockItem, PatternInfo selectItem) {
        if (unlockItem == null) {
            return;
        }
        // The context must be a BaseActivity for this cast to work. The second text is the group's
        // item count joined to a decoded suffix.
        UnlockResDialogFragment.showResDialog(((BaseActivity) getContext()).getSupportFragmentManager(),
                unlockItem.name,
                unlockItem.getBgInfos().size() + StringDecoder.decode("", ""),
                unlockItem.previewUrl,
                () -> onUnlockedItemSelected(unlockItem, selectItem));
    }

    /**
     * 下载分组资源，完成后选中点击的 item
     */
    private void downloadGroup(PatternGroupInfo group, PatternInfo pattern) {
        if (group == null) {
            return;
        }

        // A click on an item that is already downloading is ignored.
        if (pattern.isDownloading) {
            return;
        }
        // The item is flagged before the group check, so its spinner shows even when another item
        // of the same group already started the download. setDownloadingRange clears it with the
        // rest of the range when that download ends.
        pattern.isDownloading = true;
        adapter.notifyItemChanged(adapter.getItemPosition(pattern));

        // Each group runs one download at a time, so later clicks into the same group stop here.
        if(group.isDownloading){
            return;
        }
        group.isDownloading = true;

        // The range assumes the group's items sit side by side in patterns, as reloadGroups adds
        // them. A group of 12 items whose first item is at position 20 covers positions 20 to 31.
        int startIndex = patterns.indexOf(group.getBgInfos().get(0));
        int count = group.getBgInfos().size();

        // Both outcomes reset the group flag and the item flags so items can be tried again. Only
        // success highlights the pattern, refreshes the tab badge and reports the item that
        // started the download.
        MaterialDownloader.getInstance().download(group, new MaterialDownloader.DownloadCallback() {
            @Override
            public void onSuccess(PatternGroupInfo downloadInfo) {
                try {
                    group.isDownloading = false;
                    setDownloadingRange(startIndex, count, false);
                    adapter.updateRange(patterns, startIndex, startIndex + count - 1);
                    applyPattern(pattern);
                    updateAdBadge(downloadInfo);
                    if (listener != null) {
                        listener.onPatternSelected(pattern, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PatternGroupInfo downloadInfo) {
                group.isDownloading = false;
                setDownloadingRange(startIndex, count, false);
                adapter.updateRange(patterns, startIndex, startIndex + count - 1);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * true removes the indicator drawable and colour while the none state is active; false puts
     * the yellow indicator back.
     */
    private void updateTabIndicator(boolean hide) {
        if (hide) {
            binding.tabLayout.setSelectedTabIndicator(0);
            binding.tabLayout.setSelectedTabIndicatorColor(0);
        } else {
            binding.tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator);
            binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_yellow));
        }
    }

    /**
     * Only moves the adapter highlight; each caller tells the listener itself.
     */
    private void applyPattern(PatternInfo pattern) {
        if (pattern == null) {
            return;
        }
        adapter.setSelectedStyle(pattern);
    }

    /**
     * The highlight and tab indicator are cleared even without a listener, but selectedItem is
     * replaced only when a listener is set: the mosaic item in seek-bar mode, otherwise the
     * transparent item.
     */
    private void selectNoneItem() {
        updateTabIndicator(true);
        binding.btnNone.setSelected(true);
        adapter.setSelectedStyle(null);
        if (listener != null) {
            if (StringDecoder.decode("", "").equalsIgnoreCase(toolType)) {
                selectedItem = PatternInfo.mosaicInfo();
                listener.onPatternSelected(selectedItem, 0);
            } else {
                selectedItem = PatternInfo.transInfo();
                listener.onPatternSelected(selectedItem, 0);
            }
        }
    }

    /**
     * Reads the adapter at DEFAULT_COLOR_POSITION, in a list that reloadGroups fills starting with
     * the colour group; returns null while there is no adapter.
     */
    public PatternInfo getDefaultColorItem() {
        if (adapter != null) {
            return adapter.getItem(DEFAULT_COLOR_POSITION);
        }
        return null;
    }

    /**
     * 获取分组名称的下标
     */
    private int indexOfGroup(String groupName) {
        // Gives the index in groups, which is also the tab index, or -1 when the name is absent.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(groupName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each index is checked against the current size, so a range running past the end of patterns
     * is cut short and does not fail.
     */
    private void setDownloadingRange(int startIndex, int count, boolean downloading) {
        for (int i = startIndex; i < startIndex + count; i++) {
            if (patterns != null && patterns.size() > i) {
                patterns.get(i).isDownloading = downloading;
            }
        }
    }

    /**
     * Vip分组下载完成后去掉 ad 角标
     */
    private void updateAdBadge(PatternGroupInfo groupItem) {
        // An unknown name gives -1, getTabAt returns null, and nothing changes. The badge stays
        // visible only while isVipLocked still holds for the stored group.
        int tabIndex = indexOfGroup(groupItem.getName());
        TabLayout.Tab tab = binding.tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                PatternGroupInfo currentItem = groups.get(tabIndex);
                customView.findViewById(R.id.iv_ad).setVisibility(isVipLocked(currentItem) ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Unlike a click, this highlights the group's first item before checking readiness, leaves
     * selectedItem unchanged, and reports the downloaded instance, not the list item. Selecting
     * the tab can also scroll the list through onTabSelected. No matching id means nothing
     * happens.
     */
    public void selectGroupById(int groupId) {
        for (int i = 0; i < groups.size(); i++) {
            PatternGroupInfo info = groups.get(i);
            if (info.resId == groupId) {
                // 选择对应的 Tab
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));
                PatternInfo first = info.getBgInfos().get(0);
                // 纯色、马赛克和渐变直接使用该花样，其他花样需获取已下载的实例
                PatternInfo targetPattern = first.isColor() || first.isMosaic() || first.isGradient()
                        ? first
                        : MaterialManager.getInstance().getDownloadedPattern(first.resId);
                int position = patterns.indexOf(first);
                adapter.notifyItemChanged(position);
                applyPattern(first);
                if (targetPattern == null) {
                    // not downloaded yet: unlock or download it as a click does; the download tells the listener
                    if (isVipLocked(info)) {
                        showUnlockDialog(info, first);
                    } else {
                        downloadGroup(info, first);
                    }
                } else if (listener != null) {
                    listener.onPatternSelected(targetPattern, 0);
                }
                break;
            }
        }
    }

    public void setActionListener(EditorActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setListener(PatternSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Matching the decoded tool name gives the border title and a visible seek bar; any other
     * value gives the backgrounds title and hides the bar.
     */
    public void setToolType(String toolType) {
        this.toolType = toolType;
        if (StringDecoder.decode("", "").equals(toolType)) {
            // 调节按钮显示
            binding.tvTitle.setText(R.string.border);
            binding.lySeekBar.setVisibility(VISIBLE);
            // 更换默认按钮背景
            binding.btnNone.setImageResource(R.drawable.btn_bg_blur_sel);
        } else {
            binding.tvTitle.setText(R.string.backgrounds);
            binding.lySeekBar.setVisibility(GONE);
            // 更换默认按钮背景
            binding.btnNone.setImageResource(R.drawable.btn_none_sel);
        }
    }

    /**
     * 清除所有数据
     */
    public void clearAll() {
        // selectedItem, toolType and seekProgress are kept, so the next reloadGroups can restore
        // the selection.
        groups.clear();
        patterns.clear();
        binding.tabLayout.removeAllTabs();
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新加载分组数据
     */
    public void reloadGroups() {
        // A new list built from the manager's groups, so putting the colour group at index 0
        // changes only this view's list.
        groups = new ArrayList<>(MaterialManager.getInstance().getPatternGroups());
        // 添加默认纯色分组
        groups.add(0, PatternGroupInfo.colorInfo());

        // patterns is refilled in place and the tabs are rebuilt from scratch, one per group and
        // in the same order.
        patterns.clear();
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < groups.size(); i++) {
            PatternGroupInfo groupItem = groups.get(i);
            patterns.addAll(groupItem.getBgInfos());

            TabLayout.Tab newTab = binding.tabLayout.newTab();
            // onTabSelected reads this tag to find the group's first item.
            newTab.setTag(groupItem.getName());
            newTab.setCustomView(R.layout.tab_title_view);
            View customView = newTab.getCustomView();
            if (customView != null) {
                String name = groupItem.getName();
                ((TextView) customView.findViewById(R.id.tv_title_normal)).setText(name);
                ((TextView) customView.findViewById(R.id.tv_title_selected)).setText(name);
                customView.findViewById(R.id.iv_ad).setVisibility(isVipLocked(groupItem) ? VISIBLE : GONE);
            }

            binding.tabLayout.addTab(newTab);
        }
        // Adding the first tab selects it, which runs onTabSelected and shows the indicator again,
        // so a none state that is still active hides it here.
        if (binding.btnNone.isSelected()) {
            updateTabIndicator(true);
        }

        adapter.setItemsNoDiff(patterns);
        if (selectedItem != null) {
            // 如果没有任何效果直接更新停留在当前的滚动位置
            if (selectedItem.isMosaic() || selectedItem.isTransparent()) {
                // 空状态，不处理
            } else {
                // 有选中花样，恢复选中状态，直接更新，不通知回调
                // 通过 id 找到对应花样更新数据
                for (int i = 0; i < patterns.size(); i++) {
                    // Matching by resId swaps selectedItem for the object with the same id in the
                    // new list, so the highlight and position lookup use the current instance.
                    if (selectedItem.resId == patterns.get(i).resId) {
                        selectedItem = patterns.get(i);
                        break;
                    }
                }
                applyPattern(selectedItem);
                // 滚动到指定位置
                int position = adapter.getItemPosition(selectedItem);
                // When the item is missing from the adapter, the scroll is skipped.
                if (position != -1) {
                    scrollToPosition(position, false);
                }
            }
        } else { // 无数据时默认选择纯色分组的第一个位置，不回调
            // With nothing selected yet, the item at DEFAULT_COLOR_POSITION is highlighted without
            // telling the listener; this needs at least three patterns in the list.
            adapter.setSelectedStyle(patterns.get(DEFAULT_COLOR_POSITION));
        }
        // In seek-bar mode each reload sends the stored seek value again.
        if (StringDecoder.decode("", "").equalsIgnoreCase(toolType) && listener != null) {
            listener.onSeekProgress(seekProgress);
        }
    }

    /**
     * onSeekProgress receives seek-bar values, and onPatternSelected receives chosen patterns,
     * always with action type 0 from this view.
     */
    public interface PatternSelectionListener {
        void onSeekProgress(float progress);

        void onPatternSelected(PatternInfo pattern, int actionType);
    }
}
