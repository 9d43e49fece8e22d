/*
 * Shows a horizontally scrolling, expandable list of filter groups with a strength seek bar, and
 * reports the user's choices to a FilterPageDelegate. The group list comes from FilterManager and
 * is then replaced by the asset config and then by the remote config, whenever each one parses.
 * Tapping a group that is not downloaded opens an unlock dialog or starts a download. Tapping a
 * downloaded group, or finishing a download, expands that group and selects its second item. The
 * adapter holds the selected filter and level, which the seek bar, applyFilter and the delegate
 * callbacks all read and write.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewFilterBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.ExpandableDataBoundListAdapter;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.FilterAdapter;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.filter.FilterDownloader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterGroupParser;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.util.io.AssetUtils;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;

public class FilterPageScrollView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private final String logTag = StringDecoder.decode("", "");
    private FilterPageDelegate delegate;
    private ScrollPageViewFilterBinding binding;
    private FilterAdapter adapter;
    /**
     * Working list of groups that is handed to the adapter and searched by refreshGroup. For
     * downloaded groups it holds FilterManager's cached instance instead of the parsed one.
     */
    private ArrayList<FilterGroupInfo> groupInfos = new ArrayList<>();
    private HashMap<Integer, Integer> indexMap = new HashMap<>();
    /**
     * Last dialog opened by showUnlockDialog, kept so that dismissUnlockDialog can close it.
     */
    private UnlockResDialogFragment unlockDialog;

    public FilterPageScrollView(@NonNull Context context) {
        super(context);
        // initViews must run before initData, because initData reaches setGroupInfos, which needs
        // the adapter created in initViews.
        initViews();
        initData();
    }

    public FilterPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
    }

    public FilterPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Inflates the layout and attaches it to this LinearLayout as its child.
        binding = ScrollPageViewFilterBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // 点击事件
        binding.btnExtend.setOnClickListener(this::onCancelClick);
        binding.btnDone.setOnClickListener(this::onConfirmClick);
        // The compare button's touch listener consumes every event, so the button's own press and
        // click handling never receives them.
        binding.btnCompare.setOnTouchListener(FilterPageScrollView::consumeTouch);
        // 布局适配器
        adapter = new FilterAdapter();
        // 列表事件
        adapter.setListener(new ExpandableDataBoundListAdapter.ExpandListener<FilterGroupInfo, FilterInfo>() {
            @Override
            public boolean onBeforeToggle(FilterGroupInfo group, boolean allow) {
                // When the adapter reports that the toggle is not allowed, this still returns true
                // for a group that is not downloaded. Otherwise it returns false.
                if (!allow) {
                    return !FilterManager.getInstance().isDownloaded(group.groupId);
                }
                return false;
            }

            @Override
            public void onGroupClick(FilterGroupInfo group) {
                if (FilterManager.getInstance().isDownloaded(group.groupId)) {
                    // A downloaded group is selected only if the adapter already shows it expanded
                    // after this tap.
                    if (adapter.isExpanded(group)) {
                        selectGroup(group);
                    }
                } else {
                    if (adapter.isVipLocked(getContext(), group)) {
                        showUnlockDialog(group);
                    } else {
                        downloadGroup(group);
                    }
                }
            }

            @Override
            public void onChildClick(FilterGroupInfo group, FilterInfo item) {
                int childIndex = group.items.indexOf(item);
                // Child index 0 hides the seek bar, and any other child shows it.
                if (childIndex != 0) {
                    showSeekBar();
                } else {
                    hideSeekBar();
                }
                // Flat adapter position of the tapped child, one slot past the group header. For
                // example, a group header at position 3 and child index 2 give 3 + 2 + 1 = 6.
                int filterPosition = adapter.toAdapterPosition(adapter.indexOfGroup(group)) + childIndex + 1;
                applyFilter(item, filterPosition);
                if (delegate != null) {
                    delegate.onFilterSelected(item, adapter.getSelectedLevel());
                }
            }
        });
        binding.filterGroupRecyclerView.setAdapter(adapter);
        binding.sbFilterLevel.setOnSeekBarChangeListener(this);
    }

    private void initData() {
        ArrayList<FilterGroupInfo> infos = FilterManager.getInstance().getGroupInfos();
        setGroupInfos(infos);
        // Seeds the index map with the pair 0 to 0 before any config is loaded.
        indexMap.put(0, 0);
        // The asset config runs before the remote config, so a remote config that parses to a
        // non-null list replaces the asset-based list.
        loadLocalConfig();
        loadRemoteConfig();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change, including the one made by applyFilter's setProgress, updates the
        // adapter's level without notifying the delegate.
        adapter.setSelectedLevel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The delegate hears about the level only when the drag ends, using the adapter's current
        // filter and level.
        if (delegate != null) {
            delegate.onFilterSelected(adapter.getSelectedFilter(), adapter.getSelectedLevel());
        }
    }

    public void observeSettings() {
        // The context must be a BaseActivity, which serves as the LiveData lifecycle owner. reset
        // removes the observer again.
        AppSettings.getInstance().liveData.getVipTypeLive().observe((BaseActivity) getContext(), this::refreshOnChange);
    }

    private void refreshOnChange(Integer settingType) {
        // A VIP type of 0 causes no redraw. Any other value redraws the list so each row's locked
        // state is shown again.
        if (settingType != 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onCancelClick(View view) {
        if (delegate != null) {
            delegate.onResetRequested(StringDecoder.decode("", ""));
        }
    }

    private void onConfirmClick(View view) {
        if (delegate != null) {
            delegate.onEffectSelected(StringDecoder.decode("", ""));
        }
    }

    @SuppressLint("CheckResult")
    private void downloadGroup(FilterGroupInfo groupInfo) {
        // A second tap on a group that is already downloading only logs, so no duplicate download
        // starts.
        if (groupInfo.isDownloading) {
            LogUtils.logTaggedMessage(logTag, groupInfo.groupId + StringDecoder.decode("", ""));
            return;
        }
        groupInfo.isDownloading = true;
        adapter.notifyDataSetChanged();
        // A one-slot array lets the timer lambda and the download callbacks reach the disposable
        // that is assigned after they are created.
        final Disposable[] subs = new Disposable[1];
        // Acts as a 30-second timeout. If no callback has disposed the timer by its first tick,
        // the downloading flag is cleared and the timer disposes itself.
        subs[0] = Observable.interval(30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    LogUtils.logTaggedMessage(logTag, StringDecoder.decode("", ""));
                    groupInfo.isDownloading = false;
                    adapter.notifyDataSetChanged();
                    if (subs[0] != null) {
                        subs[0].dispose();
                    }
                });
        LogUtils.logTaggedMessage(logTag, StringDecoder.decode("", "") + groupInfo.zipUrl);
        FilterDownloader.getInstance().download(groupInfo, new FilterDownloader.DownloadCallback() {
            @Override
            public void onSuccess(FilterGroupInfo info) {
                // Copies the downloaded items into the group held by the list, so the adapter
                // shows them before selectGroup expands the group.
                groupInfo.items = info.items;
                LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + info.groupId);
                if (subs[0] != null) {
                    subs[0].dispose();
                }
                groupInfo.isDownloading = false;
                adapter.notifyDataSetChanged();
                selectGroup(groupInfo);
            }

            @Override
            public void onFailure(FilterGroupInfo info) {
                LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + info.groupId);
                if (subs[0] != null) {
                    subs[0].dispose();
                }
                // On failure, the flag is cleared on the instance the downloader passes back.
                info.isDownloading = false;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void applyFilter(FilterInfo filterInfo, int position) {
        if (filterInfo == null) {
            return;
        }
        adapter.setSelectedFilter(filterInfo);
        // Scales the filter's fractional level to the 0–100 seek bar range. For example, 0.75
        // becomes 75.
        binding.sbFilterLevel.setProgress((int) (filterInfo.getFilterLevel() * 100));
        if (position != -1) {
            centerItem(position);
        }
    }

    private void selectGroup(FilterGroupInfo group) {
        // Collapses every group first, so only the chosen group stays open.
        adapter.collapseAll();
        adapter.expandGroup(group);
        int pos = adapter.indexOfGroup(group);
        int itemPos = adapter.toAdapterPosition(pos);
        // 默认选中第二个
        FilterInfo defaultInfo = group.items.get(1);
        // Centres one slot past the group header, which is then passed to centerItem.
        applyFilter(defaultInfo, itemPos + 1);
        if (delegate != null) {
            delegate.onFilterSelected(defaultInfo, adapter.getSelectedLevel());
        }
        showSeekBar();
    }

    public void setGroupInfos(ArrayList<FilterGroupInfo> groupInfos) {
        this.groupInfos.clear();
        // A null argument leaves the list empty, and the adapter is then given that empty list.
        if (groupInfos != null) {
            for (FilterGroupInfo group : groupInfos) {
                if (FilterManager.getInstance().isDownloaded(group.groupId)) {
                    // Uses FilterManager's stored group for downloaded ids, so its downloaded
                    // items replace the parsed entry.
                    FilterGroupInfo cached = FilterManager.getInstance().getGroupInfo(group.groupId);
                    this.groupInfos.add(cached);
                } else {
                    this.groupInfos.add(group);
                }
            }
        }
        adapter.setFilterGroups(this.groupInfos);
    }

    private void loadLocalConfig() {
        try {
            String assetConfig = AssetUtils.readAssetText(getContext(), StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(assetConfig)) {
                parseFilterConfig(assetConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRemoteConfig() {
        String config = RemoteConfigHelper.getInstance().getConfigString(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(config)) {
            parseFilterConfig(config);
        }
    }

    private void parseFilterConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            JSONObject configObj = null;
            try {
                configObj = new JSONObject(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (configObj != null) {
                ArrayList<FilterGroupInfo> groupInfos = FilterGroupParser.parseGroups(configObj);
                if (groupInfos != null) {
                    setGroupInfos(groupInfos);
                }
            }
        }
    }

    /**
     * Scrolls the list so the item at the given adapter position sits in the middle, assuming
     * every item is 62dp wide.
     */
    private void centerItem(int position) {
        int parentWidth = binding.filterGroupRecyclerView.getWidth();
        int padding = SystemUtils.dpToPx(getContext(), 0);
        int itemWidth = SystemUtils.dpToPx(getContext(), 62);
        // Distance from the list's left edge to the left edge of a centred item. For example, with
        // a width of 1080px and items of 186px, offset = 540 - 93 = 447.
        int offset = parentWidth / 2 - itemWidth / 2;
        // Scroll offset that puts the item in the centre. With the numbers above, position 10
        // gives 1860 + 0 - 447 = 1413.
        int itemXOffset = itemWidth * position + padding - offset;
        int dx = binding.filterGroupRecyclerView.computeHorizontalScrollOffset();
        int scrollTarget;
        if (binding.filterGroupRecyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In right-to-left layout the scroll offset is measured from the other end, so the
            // target is mirrored against the full content width.
            int totalWidth = padding * 2 + itemWidth * adapter.getItemCount();
            int rtl = totalWidth - parentWidth - itemXOffset;
            scrollTarget = rtl;
        } else {
            scrollTarget = itemXOffset;
        }
        int delta = scrollTarget - dx;
        // Moves within one screen width are animated. Larger jumps go straight to the position, so
        // far items are not reached by a long smooth scroll. With dx = 0, the 1413px example above
        // jumps.
        if (Math.abs(delta) < parentWidth) {
            binding.filterGroupRecyclerView.smoothScrollBy(delta, 0);
        } else {
            RecyclerView.LayoutManager layoutManager = binding.filterGroupRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // 滚动大距离
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset - padding);
            } else {
                binding.filterGroupRecyclerView.scrollToPosition(position);
            }
        }
    }

    private void showSeekBar() {
        FilterInfo info = adapter.getSelectedFilter();
        // With no selected filter the seek bar stays as it is, so the first selection must be
        // stored before this runs.
        if (info != null) {
            binding.sbFilterLevel.setVisibility(VISIBLE);
        }
    }

    private void hideSeekBar() {
        // INVISIBLE keeps the seek bar's space in the layout, so the list does not shift when it
        // hides.
        binding.sbFilterLevel.setVisibility(INVISIBLE);
    }

    private void showUnlockDialog(FilterGroupInfo group) {
        ArrayList<String> previews = new ArrayList<>();
        // Collects one icon for each filter in the group, both as dialog previews and for the
        // count shown in the text.
        for (FilterInfo info : group.items) {
            previews.add(info.getIcon());
        }
        unlockDialog = UnlockResDialogFragment.showResDialogWithItems(
                ((BaseActivity) getContext()).getSupportFragmentManager(),
                group.groupName,
                String.format(getContext().getString(R.string.filters_num), previews.size()),
                group.groupIcon,
                previews,
                () -> retryDownload(group)
        );
    }

    private void retryDownload(FilterGroupInfo group) {
        downloadGroup(group);
    }

    private void dismissUnlockDialog() {
        if (unlockDialog != null) {
            try {
                // Any exception thrown by the dismiss is caught and printed.
                unlockDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void refreshGroup(int groupId) {
        for (FilterGroupInfo group : groupInfos) {
            if (group.groupId == groupId) {
                FilterGroupInfo downloaded = FilterManager.getInstance().getGroupInfo(group.groupId);
                // Gives the listed group the downloaded items, then selects FilterManager's
                // instance of that group.
                group.items = downloaded.items;
                selectGroup(downloaded);
                break;
            }
        }
    }

    public void reset() {
        // Removes every observer of the VIP setting that is tied to this activity, not only the
        // one added by observeSettings.
        AppSettings.getInstance().liveData.getVipTypeLive().removeObservers((BaseActivity) getContext());
        hideSeekBar();
        adapter.setSelectedFilter(null);
        adapter.collapseAll();
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    public void setDelegate(FilterPageDelegate delegate) {
        this.delegate = delegate;
    }

    public interface FilterPageDelegate extends EditorActionListener {

        /**
         * filterLevel is the adapter's level on the seek bar's 0–100 scale.
         */
        void onFilterSelected(FilterInfo filterInfo, int filterLevel);
    }

}
