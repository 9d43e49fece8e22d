/*
 * Builds a one-column list of material groups and lets a subclass decide where the config text
 * comes from, how it becomes groups, and what a tap does with the picked group id. onCreateView
 * builds the list, then onViewInflated calls configureSource before reload, so subclasses can fill
 * materialType and configKey before getConfigPath and parseGroups run. reload replaces the shared
 * groups list, refreshes the adapter and scrolls to the preselected position. Each row shows the
 * group's name (or its id when unnamed), its item count, and a star for a VIP group without
 * material; a tap passes the group id to returnResult.
 */
package com.velritia.collage.ui.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A library page listing the groups of one material config (patterns, ...). Subclasses say where
 * the config comes from and how it is parsed; picking a group hands its id back through
 * returnResult.
 */
public abstract class HomeGroupInfoFragment extends BaseLibFragment {

    /** Kind of material of this page (set by configureSource). */
    protected int materialType;
    /** Key of the config of this page (set by configureSource). */
    protected String configKey;
    /** The group picked last (-1: none). */
    protected int selectedGroupId = -1;

    /**
     * Shared by reload, which fills it, and the adapter, which reads it by position; it holds only
     * the groups from the last parse.
     */
    protected final List<GroupBaseInfo<? extends BaseResInfo>> groups = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Receives whatever getConfigPath returns; a null result leaves the page empty rather than
     * failing.
     */
    protected abstract List<GroupBaseInfo<? extends BaseResInfo>> parseGroups(String json);

    /** The config text of this page. */
    protected abstract String getConfigPath();

    /**
     * Runs once per created view, before the first reload, so the fields it sets are ready when
     * the config is read.
     */
    protected abstract void configureSource();

    /**
     * Called from a row tap with the group id as parsed, not the row position.
     */
    protected abstract void returnResult(int groupId);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new GroupAdapter());
        // Runs after the adapter is attached, so the first reload can notify it.
        onViewInflated(recyclerView);
        return recyclerView;
    }

    protected void onViewInflated(View view) {
        configureSource();
        reload();
    }

    @Override
    public void reload() {
        // Cleared before parsing so a null parse shows an empty list instead of the previous
        // groups.
        groups.clear();
        List<GroupBaseInfo<? extends BaseResInfo>> parsed = parseGroups(getConfigPath());
        if (parsed != null) {
            groups.addAll(parsed);
        }
        // reload may be called before onCreateView has built the list; then only the data is
        // refreshed.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        onPostLoad();
    }

    protected void onPostLoad() {
        // selectedIndex is treated as a row position, and out-of-range values such as -1 skip the
        // scroll; for example, 3 with five groups scrolls to the fourth row.
        if (selectedIndex >= 0 && selectedIndex < groups.size() && recyclerView != null) {
            recyclerView.scrollToPosition(selectedIndex);
        }
    }

    protected int getGroupItemCount(@NonNull GroupBaseInfo<? extends BaseResInfo> item) {
        // A group with a null item list counts as empty, so its row reads like "Name (0)".
        return item.items == null ? 0 : item.items.size();
    }

    /**
     * The base version says every group has material, which keeps the VIP star off unless a
     * subclass overrides this.
     */
    protected boolean hasGroupMaterial(GroupBaseInfo<? extends BaseResInfo> item) {
        return true;
    }

    protected boolean isGroupVip(GroupBaseInfo info) {
        return info != null && info.isVip();
    }

    protected void onGroupSelected(int groupId) {
        selectedGroupId = groupId;
    }

    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 16dp converted to pixels; at density 2.0 that is 32px on each side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GroupBaseInfo<? extends BaseResInfo> group = groups.get(position);
            TextView textView = (TextView) holder.itemView;
            // A VIP group named "Dots" with 12 items, for which hasGroupMaterial returns false,
            // shows "Dots (12) ★"; with a null name, its id is shown in place of the name.
            String title = group.groupName == null ? String.valueOf(group.groupId) : group.groupName;
            textView.setText(title + " (" + getGroupItemCount(group) + ")" + (isGroupVip(group) && !hasGroupMaterial(group) ? " \u2605" : ""));
            textView.setOnClickListener(v -> returnResult(group.groupId));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }
}
