/*
 * Shows a TabLayout above a RecyclerView in which each tab stands for a contiguous run of items.
 * createGroups installs a linear or grid layout manager and returns a TabGroups object. That
 * object flattens the groups' data lists into one item list with per-item span data, rebuilds the
 * tabs, and feeds an ItemAdapter subclass through attachAdapter. Tapping a tab scrolls the list to
 * that group's first item. When scrolling comes to rest, the tab of the group owning the item read
 * by getCurrentPosition is selected. Both directions read the groups field, and its selectedTab
 * value stops a scroll-driven tab change from scrolling the list again.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ViewTabListBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.adapter.ArtiStyleSelItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.GridGapItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.VerticalGridItemDecoration;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 分 Tab 的列表
 */
public class TabListView extends FrameLayout {

    /**
     * Log tag used by the LogUtils calls below.
     */
    private final String tag = StringDecoder.decode("", "");
    private ViewTabListBinding binding;
    /**
     * Null until createGroups runs. Public entry points return early while it is null; the span
     * lookups and decoration callbacks read it directly, but they are only installed by
     * createGroups after it is set.
     */
    private @Nullable TabGroups<?,?> groups;


    public TabListView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // Attaches the inflated layout to this FrameLayout, so binding refers to child views of
        // this view.
        binding = ViewTabListBinding.inflate(LayoutInflater.from(context), this, true);

        setupListeners();
    }

    private void setupListeners() {
        // 这里如果在 rv 滚动时，就移到对应组位当 tab
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Linear search for the tab's position; returns -1 for a tab that is not in the
            // layout.
            private int indexOfTab(TabLayout.Tab tab) {
                int index = -1;
                for (int i=0; i< binding.tabLayout.getTabCount(); i++) {
                    if (binding.tabLayout.getTabAt(i) == tab) {
                        index = i;
                    }
                }
                return index;
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the selected title and hides the normal one with INVISIBLE, so the hidden
                // view keeps its space in the layout.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                    tvTitleNormal.setVisibility(INVISIBLE);
                    TextView tvTitleSelected = customView.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(VISIBLE);
                }

                if (groups == null) return;
                int index = indexOfTab(tab);
                StringDecoder.decode("", "");
                new StringBuilder().append(StringDecoder.decode("", "")).append(index);
                // After the tabs are rebuilt, selectedTab is -1 and TabLayout selects the first
                // added tab by itself. This return skips that case, so nothing is marked and
                // nothing scrolls. It also skips a user tap on tab 0 made before any scroll sync.
                if (groups.selectedTab == -1 && index == 0) {
                    return;
                }
                if (index >= 0 && index < groups.tabs.size()) {
                    // 标记该功能已被发现
                    TabGroup tabGroup = groups.tabs.get(index);
                    // Records usage in AppSettings under the group's business type every time a
                    // tab is selected, whether or not the list scrolls.
                    AppSettings.BusinessUsageFlags.markUsedA(getContext(), tabGroup.businessType);
                    // updateSelectedTab sets selectedTab before calling selectTab, so a tab change
                    // driven by scrolling lands here with equal values and does not scroll the
                    // list back.
                    if (index != groups.selectedTab) {
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(index);
                        scrollToPosition(groups.tabs.get(index).itemIndex);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                    tvTitleNormal.setVisibility(VISIBLE);
                    TextView tvTitleSelected = customView.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab always scrolls back to the group's first item, with
                // no selectedTab check.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                    tvTitleNormal.setVisibility(INVISIBLE);
                    TextView tvTitleSelected = customView.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(VISIBLE);
                }

                if (groups == null) return;
                int index = indexOfTab(tab);
                if (index >= 0 && index < groups.tabs.size()) {
                    scrollToPosition(groups.tabs.get(index).itemIndex);
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last state reported to onScrollStateChanged; it starts as idle.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // The tab is synced only once a drag or fling has settled, so intermediate
                // positions do not flip tabs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    updateSelectedTab(getCurrentPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling while the state is idle means the offset changed without a drag or
                // fling, for example through scrollToPosition, so the tab is synced at once.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    updateSelectedTab(getCurrentPosition());
                }
            }
        });
    }

    private boolean isHeaderPosition(int position) {
        // True when there are at least two groups, the first group's business type equals one
        // fixed value, and position is the item just before the second group begins. That item is
        // the last one of the first group. Example: a first group of 3 items puts the second group
        // at itemIndex 3, so position 2 matches.
        if (groups.tabs.size() > 1 && Objects.equals(groups.tabs.get(0).businessType, StringDecoder.decode("", "")) && groups.tabs.get(1).itemIndex == position + 1) {
            return true;
        }
        return false;
    }

    /**
     * True when some group's first item sits at position. Position 0 is always excluded, even
     * though the first group starts there.
     */
    private boolean hasTabStartingAt(int position) {
        if (position == 0) {
            return false;
        }

        for (TabGroups.TabEntry tab : groups.tabs) {
            if (tab.itemIndex == position) {
                return true;
            }
        }
        return false;
    }

    private void syncSelectedTab() {
        int currentItemPosition = getCurrentPosition();
        updateSelectedTab(currentItemPosition);
    }

    /**
     * Reads the adapter position of the child at index spanCount rather than index 0; in a grid
     * whose first visible row is full, that is the first view of the next row. If that position
     * equals spanCount and the horizontal scroll offset is zero, 0 is returned. Example: spanCount
     * 2, child 2 at adapter position 2 and offset 0 gives 0. With spanCount or fewer children
     * attached, the result is 0.
     */
    private int getCurrentPosition() {
        if (groups == null) {
            return 0;
        }

        int firstItemPosition = 0;
        if (binding.recyclerView.getChildCount() > groups.spanCount) {
            View view = binding.recyclerView.getChildAt(groups.spanCount);
            firstItemPosition = binding.recyclerView.getChildAdapterPosition(view);
            if (firstItemPosition == groups.spanCount && binding.recyclerView.computeHorizontalScrollOffset() == 0) {
                firstItemPosition = 0;
            }
        }
        return firstItemPosition;
    }

    /**
     * Optionally stops scrolling, then returns the current position.
     */
    public int stopScrollAndGetPosition(boolean stopScroll) {
        if (stopScroll) {
            binding.recyclerView.stopScroll();
        }
        return getCurrentPosition();
    }

    /**
     * Maps an adapter position to its group through SpanItem.groupIndex; an out-of-range position
     * yields -1 and changes nothing.
     */
    private void updateSelectedTab(int firstItemPosition) {
        if (groups == null) {
            return;
        }

        int tabGroupId = -1;
        if (firstItemPosition >= 0 && firstItemPosition < groups.items.size()) {
            var firstItem = groups.items.get(firstItemPosition);
            tabGroupId = firstItem.groupIndex;
        }
        LogUtils.logTaggedMessage(tag, StringDecoder.decode("", "") + tabGroupId + StringDecoder.decode("", "") + groups.selectedTab);

        if (tabGroupId != groups.selectedTab) {
            if (tabGroupId >= 0 && tabGroupId < groups.tabs.size()) {
                // Set before selectTab so that onTabSelected sees an index equal to selectedTab
                // and does not scroll the list.
                groups.selectedTab = tabGroupId;

                int tabPosition = binding.tabLayout.getSelectedTabPosition();
                LogUtils.logTaggedMessage(tag, StringDecoder.decode("", "") + groups.selectedTab + StringDecoder.decode("", "") + tabPosition);

                // Skips selectTab when the TabLayout already shows this group.
                if (tabPosition != groups.selectedTab) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(groups.selectedTab));
                }
            }
        }

    }

    /**
     * Margins position the RecyclerView inside this view. Only start and end padding are applied;
     * top and bottom padding are set to 0.
     */
    public void setListMargins(int marginStart, int marginEnd, int paddingStart, int paddingEnd) {
        MarginLayoutParams lp = (MarginLayoutParams) binding.recyclerView.getLayoutParams();
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        binding.recyclerView.setLayoutParams(lp);
        binding.recyclerView.setPaddingRelative(paddingStart, 0, paddingEnd, 0);
    }

    /**
     * Margins go on the tab container. The last two arguments become the TabLayout's own start and
     * end margins inside it, not padding.
     */
    public void setTabMargins(int marginStart, int marginEnd, int paddingStart, int paddingEnd) {
        MarginLayoutParams lp = (MarginLayoutParams) binding.tabLayoutContainer.getLayoutParams();
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        binding.tabLayoutContainer.setLayoutParams(lp);
        MarginLayoutParams lp2 = (MarginLayoutParams) binding.tabLayout.getLayoutParams();
        lp2.setMarginStart(paddingStart);
        lp2.setMarginEnd(paddingEnd);
        binding.tabLayout.setLayoutParams(lp2);
    }

    public <T,V extends ViewDataBinding> TabGroups<T,V> createGroups(@IntRange(from = 1) int spanCount, int orientation, int xGap, int yGap, int itemW, int itemH) {
        // itemViewSize is the item's extent along the scrolling axis: height for vertical lists
        // and width for horizontal ones. scrollToPosition uses a third of it as an offset.
        TabGroups groupItems = new TabGroups<T,V>(spanCount, orientation != RecyclerView.HORIZONTAL ? itemH : itemW);
        this.groups = groupItems;

        // One span uses a LinearLayoutManager. More spans use a GridLayoutManager whose span size,
        // index and row come from the precomputed SpanItem values instead of its own computation.
        // Each call adds decorations again rather than replacing the existing ones.
        if (spanCount == 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), orientation, false);
            binding.recyclerView.setLayoutManager(layoutManager);

            if (orientation == RecyclerView.HORIZONTAL) {
                binding.recyclerView.addItemDecoration(new ArtiStyleSelItemDecoration(getContext(), this::isHeaderPosition));
            }
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, orientation, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // No bounds check here. GridLayoutManager only asks for positions the adapter
                    // reports, and the adapter holds a copy of this same list.
                    return groups.items.get(position).spanSize;
                }

                @Override
                public int getSpanIndex(int position, int spanCount) {
                    return groups.items.get(position).spanIndex;
                }

                @Override
                public int getSpanGroupIndex(int adapterPosition, int spanCount) {
                    return groups.items.get(adapterPosition).spanGroupIndex;
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);

            if (orientation == RecyclerView.VERTICAL) {
                binding.recyclerView.addItemDecoration(new VerticalGridItemDecoration(getContext(), this::hasTabStartingAt));
            }
        }

        // The gap decoration is added for every orientation and span count; out-of-range positions
        // are treated as row 0, span 0.
        binding.recyclerView.addItemDecoration(new GridGapItemDecoration(spanCount, orientation, xGap, yGap, new GridGapItemDecoration.SpanLookup() {
            @Override
            public int getSpanGroupIndex(int position) {
                if (position >= 0 && position < groups.items.size()) {
                    return groups.items.get(position).spanGroupIndex;
                }
                return 0;
            }

            @Override
            public int getSpanIndex(int position) {
                if (position >= 0 && position < groups.items.size()) {
                    return groups.items.get(position).spanIndex;
                }
                return 0;
            }
        }));

        return groupItems;
    }

    public void scrollToPosition(int position) {
        if (groups == null) {
            return;
        }

        LogUtils.logTaggedMessage(tag, StringDecoder.decode("", "") + position);

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, groups.itemViewSize / 3);
            // Positions in the first two rows (up to 2*spanCount-1, so 0..3 with 2 spans) also get
            // an explicit tab sync, posted so that it runs after the scroll's layout pass.
            if (position <= groups.spanCount * 2 - 1) {
                binding.recyclerView.post(()->{
                    syncSelectedTab();
                });
            }
        }
    }

    /**
     * Only ever hides dots, never shows them. Tabs without a String tag or a custom view are
     * skipped.
     */
    public void refreshDots() {
        for (int i = 0; i< binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null && tab.getTag() instanceof String) {
                View customView = tab.getCustomView();
                String businessType = (String) tab.getTag();
                if (PhotoToolHelper.isNewBusiness(businessType)) {
                    boolean firstUsed = !AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), businessType);
                    if (firstUsed) {
                        View dot = customView.findViewById(R.id.view_dot);
                        dot.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Inner, non-static class so it can reach binding; it can only be created through createGroups
     * because its constructor is private.
     */
    public class TabGroups<T, V extends ViewDataBinding> {
        /**
         * One TabEntry per group in input order, each recording where that group's items start in
         * the flattened list.
         */
        private @NonNull
        final ArrayList<TabEntry> tabs = new ArrayList<>();

        /**
         * Flattened items of all groups in order; a list index equals the adapter position.
         */
        private @NonNull
        final ArrayList<SpanItem> items = new ArrayList<>();

        private final @IntRange(from = 1)
        int spanCount;

        private final int itemViewSize;

        private @Nullable ItemAdapter<T,V> adapter;

        /**
         * Group index last applied by updateSelectedTab. Tab taps do not change it. It is -1 until
         * the first sync and again after the tabs are rebuilt.
         */
        private int selectedTab = -1;

        /**
         * Gives the adapter the current items and installs it on the list; later updateGroups
         * calls push new lists to the same adapter.
         */
        public void attachAdapter(ItemAdapter<T,V> adapter) {
            this.adapter = adapter;
            this.adapter.setItems(items);
            binding.recyclerView.setAdapter(this.adapter);
        }

        public void setGroups(@NonNull ArrayList<? extends TabGroup<T>> groups) {
            updateGroups(groups, true);
        }

        /**
         * With reloadTab, the selection is reset and every tab is recreated with its title and
         * dot. Items are recomputed in either case. Passing false keeps the existing tabs, so the
         * group count must still match them.
         */
        public void updateGroups(@NonNull ArrayList<? extends TabGroup<T>> groups, boolean reloadTab) {
            if (reloadTab) {
                selectedTab = -1;

                binding.tabLayout.removeAllTabs();

                for (int i = 0; i < groups.size(); i++) {
                    TabGroup group = groups.get(i);

                    String businessType = group.businessType;
                    TabLayout.Tab tab = binding.tabLayout.newTab();
                    tab.setTag(businessType);
                    tab.setCustomView(R.layout.tab_title_result_business);
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        String title = group.tabTitle;
                        TextView tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                        tvTitleNormal.setText(title);
                        TextView tvTitleSelected = customView.findViewById(R.id.tv_title_selected);
                        tvTitleSelected.setText(title);


                        View dot = customView.findViewById(R.id.view_dot);
                        if (PhotoToolHelper.isNewBusiness(businessType)) {
                            // A dot appears only for a business that PhotoToolHelper reports as
                            // new and that isBusinessAvailableA reports as true.
                            boolean firstUsed = !AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), businessType);
                            dot.setVisibility(firstUsed ? GONE : VISIBLE);
                        } else {
                            dot.setVisibility(GONE);
                        }
                    }
                    binding.tabLayout.addTab(tab);
                }
            }

            tabs.clear();
            items.clear();

            // tempItemIndex is the running adapter position. groupSpanGroupIndex counts rows
            // across all groups, and each group begins on a fresh row.
            int tempItemIndex = 0;
            int groupSpanGroupIndex = 0;
            for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                TabGroup tabGroup = groups.get(groupIndex);
                int tabItemCount = tabGroup.dataList.size();

                // An empty group still gets a TabEntry; its itemIndex equals the start of the next
                // group, and it adds no row.
                TabEntry tab = new TabEntry(tabGroup, groupIndex, tempItemIndex, tabItemCount);
                tabs.add(tab);

                for (int itemIndex = 0; itemIndex < tabItemCount; itemIndex++) {
                    T item = (T) tabGroup.dataList.get(itemIndex);

                    int spanIndex = itemIndex % spanCount;
                    // A group's last item stretches over the remaining spans so the next group
                    // starts at span 0. Example: spanCount 3 and a group of 5 items. Items 0 to 2
                    // take span 1 each in row r. Items 3 and 4 get spanIndex 0 and 1, and item 4
                    // gets spanSize 3-1 = 2, which closes row r+1.
                    int spanSize = itemIndex == tabItemCount - 1 ? (spanCount - spanIndex) : 1;

                    SpanItem gridItem = new SpanItem(item, tempItemIndex, groupIndex, spanIndex, groupSpanGroupIndex, spanSize);
                    items.add(gridItem);
                    tempItemIndex ++;

                    // this item is the last item of th span group
                    if (spanIndex + spanSize == spanCount) {
                        groupSpanGroupIndex ++;
                    }
                }
            }

            // The adapter copies the list and calls notifyDataSetChanged.
            if (adapter != null) {
                adapter.setItems(items);
            }
        }

        private TabGroups(@IntRange(from = 1) int spanCount, int itemViewSize) {
            this.spanCount = spanCount;
            this.itemViewSize = itemViewSize;
        }

        /**
         * itemIndex is the adapter position of the group's first item, and itemCount is the number
         * of items in the group.
         */
        private class TabEntry extends TabGroup<T> {
            private final int groupIndex;
            private final int itemCount;
            private final int itemIndex;

            private TabEntry(@NonNull TabGroup<T> group, int groupIndex, int itemIndex, int itemCount) {
                super(group.businessType, group.tabTitle, group.dataList);
                this.groupIndex = groupIndex;
                this.itemIndex = itemIndex;
                this.itemCount = itemCount;
            }
        }

        /**
         * One cell of the flattened list, carrying the precomputed values that the span lookups
         * and decorations return.
         */
        private class SpanItem extends DataItem<T> {
            private final int itemIndex;

            /** the group index of the tab for this item which is located */
            private final int groupIndex;

            /** the index of this item in the span group of this span group */
            private final int spanIndex;

            /**
             * the group index of the span group which this span item is located in
             *
             * 例如有一组数据，使用两列布局，
             * 则第一行的 spanGroupIndex = 0，第二格的 spanGroupIndex = 1，第三行的 spanGroupIndex = 2，依此类推
             */
            private final int spanGroupIndex;

            /**
             * Number of spans this cell covers: 1, or all remaining spans for a group's last item.
             */
            private final int spanSize;


            private SpanItem(@NonNull T item, int itemIndex, int groupIndex, int spanIndex, int spanGroupIndex, int spanSize) {
                super(item);
                this.itemIndex = itemIndex;
                this.groupIndex = groupIndex;
                this.spanIndex = spanIndex;
                this.spanGroupIndex = spanGroupIndex;
                this.spanSize = spanSize;
            }
        }
    }

    public static class TabGroup<T> {
        @Deprecated
        public final @NonNull String businessType;
        public final @NonNull String tabTitle;
        public final @NonNull ArrayList<T> dataList;

        public TabGroup(@NonNull String businessType, @NonNull String tabTitle, @NonNull ArrayList<T> dataList) {
            this.businessType = businessType;
            this.tabTitle = tabTitle;
            this.dataList = dataList;
        }
    }

    public static class DataItem<T> {
        public final @NonNull T data;

        public DataItem(@NonNull T data) {
            this.data = data;
        }
    }

    public static abstract class ItemAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder<V>> {
        /**
         * The adapter's own list, filled by copying in setItems. setItems is private, so only
         * TabListView code such as TabGroups can update it.
         */
        private @NonNull final ArrayList<DataItem<T>> items = new ArrayList<>();

        private void setItems(ArrayList<? extends DataItem<T>> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Returns null for an out-of-range position instead of throwing.
         */
        public @Nullable T getItem(int position) {
            if (position >= 0 && items.size() > position) {
                return items.get(position).data;
            }

            return null;
        }

        /**
         * Linear search with Objects.equals; returns the first match or -1.
         */
        public int indexOfItem(T item) {
            for (int i = 0; i < items.size(); i++) {
                if (Objects.equals(items.get(i).data, item)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public final DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DataBoundViewHolder<>(createBinding(parent));
        }

        @Override
        public final void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position) {
            bindItem(holder.binding, items.get(position).data);
            // Applies pending binding changes immediately, so the row reflects this item before it
            // is measured.
            holder.binding.executePendingBindings();
        }

        @Override
        public final void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position, @NonNull List<Object> payloads) {
            // The base implementation calls the two-argument onBindViewHolder, so payloads are
            // ignored and every bind is a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }


        /**
         * Called when RecyclerView needs a new {@link DataBoundViewHolder} of the given type to represent
         * an item.
         *
         * @param parent The parent ViewGroup
         * @return A new ViewDataBinding object for the item view
         */
        protected abstract @NonNull
        V createBinding(ViewGroup parent);

        /**
         * Called by RecyclerView to display the data at the specified position. This method must
         * update the binding to reflect the item at the given position.
         *
         * @param binding The ViewDataBinding associated with this ViewHolder.
         * @param item    The Data object in that position.
         */
        protected abstract void bindItem(V binding, T item);
    }



}
