/*
 * Base adapter for a grouped list whose groups can expand to show their children inline, with an
 * optional header row on top. Flat positions are computed on demand: the header first, then each
 * group followed by its children if the group is in the expanded set; resolvePosition maps a flat
 * position to group and child indices, and toAdapterPosition does the reverse. View types pack a
 * group, child or header flag into high bits and the subclass's own type into the low bits.
 * Expanding and collapsing edit the expanded set and report row insertions or removals, and a data
 * observer prunes the set after full refreshes.
 */
package com.ai.photoart.fx.ui.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The expanded set is a HashSet and indexOfGroup uses equals, so GroupBean's equals and hashCode
 * decide group identity across refreshes.
 */
public abstract class ExpandableDataBoundListAdapter<GroupBean extends ExpandableDataBoundListAdapter.ExpandableGroup<ChildBean>, ChildBean,
        GroupViewHolder extends ViewDataBinding, ChildViewHolder extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder<ViewDataBinding>> {

    // Group 和 Child 都使用同一种 Holder
    private static final int TYPE_MASK = 0x78000000;
    /**
     * Each category is one bit inside TYPE_MASK, so subclass types must fit in the bits below it;
     * e.g. group type 3 becomes 0x10000003, and XOR with TYPE_GROUP gives back 3.
     */
    private static final int TYPE_CHILD = 0x08000000;
    private static final int TYPE_GROUP = 0x10000000;
    // Header
    private static final int TYPE_EXTRA = 0x20000000;
    // Reserved for another mask
    private static final int FLAG_RESERVED = 0x40000000;

    private static final String TAG = StringDecoder.getString("","");

    /**
     * Marker payload sent with expand and collapse notices so the group row can skip a full
     * rebind.
     */
    private static final Object CHANGE_PAYLOAD = new Object();

    /**
     * Groups currently open; membership alone decides whether a group's children count as rows.
     */
    private Set<GroupBean> expandedGroups = new HashSet<>();
    private ExpandListener<GroupBean, ChildBean> listener;
    private HeaderHelper headerHelper;

    private void onChildClick(final ExpandableGroup group, final Object child, final View itemView) {
        if (listener != null) {
            listener.onChildClick((GroupBean) group, (ChildBean) child);
        }
    }

    private void onGroupClick(final ExpandableGroup group, final View itemView) {
        if (listener != null) {
            listener.onGroupClick((GroupBean) group);
        }
    }

    /**
     * The listener can cancel the toggle by returning true from onBeforeToggle; with no listener
     * the toggle always happens, and onGroupClick is reported afterwards either way. Children are
     * inserted or removed right after the group's row, e.g. a group at position 4 with 3 children
     * expands into rows 5 to 7.
     */
    private void onGroupToggle(final ExpandableGroup group, final int position, final View itemView) {
        final boolean isExpanded = expandedGroups.contains(group);
        if (listener == null || !listener.onBeforeToggle((GroupBean) group, isExpanded)) {
            if (isExpanded) {
                expandedGroups.remove(group);
                notifyItemRangeRemoved(position + 1, group.getChildCount());
            } else {
                expandedGroups.add((GroupBean) group);
                notifyItemRangeInserted(position + 1, group.getChildCount());
            }
        }
        if (listener != null) {
            listener.onGroupClick((GroupBean) group);
        }
    }

    public ExpandableDataBoundListAdapter() {
        // After a full refresh the expanded set is rebuilt from the groups still present, so
        // groups dropped from the data stop adding child rows.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                final List<GroupBean> results = new ArrayList<>();
                for (int i = 0; i < getGroupCount(); i++) {
                    final GroupBean group = getGroup(i);
                    if (expandedGroups.contains(group)) {
                        results.add(group);
                    }
                }
                expandedGroups.clear();
                expandedGroups.addAll(results);
            }
        });
    }

    @NonNull
    @Override
    public final DataBoundViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Masks off the category bits to choose the factory, then removes the flag with XOR so the
        // subclass sees its own type; the header takes no type.
        switch (viewType & TYPE_MASK) {
            case TYPE_GROUP:
                return new DataBoundViewHolder<>(createGroupViewHolder(parent, viewType ^ TYPE_GROUP));

            case TYPE_CHILD:
                return new DataBoundViewHolder<>(createChildViewHolder(parent, viewType ^ TYPE_CHILD));

            case TYPE_EXTRA:
                return new DataBoundViewHolder<>(headerHelper.createView(parent));

            default:
                throw new IllegalStateException(String.format(Locale.getDefault(), StringDecoder.getString("",""), viewType));
        }
    }

    public void setHeaderHelper(final HeaderHelper helper) {
        // Adding or removing the header moves every position by one, hence the full refresh.
        if (headerHelper != helper) {
            headerHelper = helper;
            notifyDataSetChanged();
        }
    }

    public final void setListener(final ExpandListener<GroupBean, ChildBean> listener) {
        this.listener = listener;
    }

    /**
     * @param group 展开的分组
     * @return true: 可展开状态改变; false: 分组不可展开或已展开
     */
    public final boolean expandGroup(final GroupBean group) {
        // Only expandable groups that are not open yet are expanded. The group's flat position is
        // found first, the children are reported as inserted right after it, and the group row is
        // refreshed with the marker payload.
        if (group.isExpandable() && !isExpanded(group)) {
            expandedGroups.add(group);
            int index = toAdapterPosition(indexOfGroup(group));
            notifyItemRangeInserted(index + 1, group.getChildCount());
            notifyItemChanged(index, CHANGE_PAYLOAD);
            return true;
        }
        return false;
    }

    public final boolean isExpanded(final GroupBean group) {
        return expandedGroups.contains(group);
    }

    public final boolean collapseGroup(final GroupBean group) {
        // remove returns false for a group that was not open, so nothing is reported then.
        // Computing the index after removal is fine because only groups before this one affect it.
        if (expandedGroups.remove(group)) {
            int index = toAdapterPosition(indexOfGroup(group));
            notifyItemRangeRemoved(index + 1, group.getChildCount());
            notifyItemChanged(index, CHANGE_PAYLOAD);
            return true;
        }
        return false;
    }

    public final void collapseAll() {
        // Each open group's children are reported removed and the group is then dropped through
        // the iterator, which lets the set shrink while it is being iterated.
        for (Iterator<GroupBean> iterator = expandedGroups.iterator(); iterator.hasNext(); ) {
            final ExpandableGroup group = iterator.next();
            int index = toAdapterPosition(indexOfGroup((GroupBean) group));
            notifyItemRangeRemoved(index + 1, group.getChildCount());
            notifyItemChanged(index, CHANGE_PAYLOAD);
            iterator.remove();
        }
    }

    /**
     * 返回给定分组的绝对位置
     *
     * @param groupPosition
     * @return
     */
    public final int toAdapterPosition(final int groupPosition) {
        // Flat position is the group index, plus the children of every open group before it, plus
        // 1 for a header. E.g. with a header and groups 0 and 1 open with 2 and 3 children, group
        // 2 maps to 2 + 5 + 1 = 8.
        int result = groupPosition;
        for (final Iterator<GroupBean> iterator = expandedGroups.iterator(); iterator.hasNext(); ) {
            final ExpandableGroup group = iterator.next();
            // Open groups no longer in the data have index -1 and are skipped.
            if (indexOfGroup((GroupBean) group) >= 0 && indexOfGroup((GroupBean) group) < groupPosition) {
                result += group.getChildCount();
            }
        }
        if (headerHelper != null) {
            result += 1;
        }
        return result;
    }

    public final int indexOfGroup(@NonNull final GroupBean target) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (target.equals(getGroup(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回给定相位位置对应的 [Group,Child] position
     *
     * @param position
     * @return
     */
    protected final int[] resolvePosition(final int position) {
        // Returns {group, -1} for a group row, {group, child} for a child row, and {-1, -1} past
        // the last row. It walks the groups, advancing pos by one per group plus its children when
        // open. E.g. no header, group 0 open with 2 children: position 2 gives {0, 1}; position 3
        // passes group 0 with pos reaching 3 and matches {1, -1}.
        int offset = position;
        if (headerHelper != null) {
            offset -= 1;
        }
        int pos = 0;
        int[] result = new int[]{-1, -1};
        final int count = getGroupCount();
        for (int i = 0; i < count; i++) {
            if (pos == offset) {
                result[0] = i;
                result[1] = -1;
                break;
            }
            GroupBean group = getGroup(i);
            if (isExpanded(group)) {
                if (group.getChildCount() >= offset - pos) {
                    result[0] = i;
                    result[1] = offset - pos - 1;
                    break;
                }
                pos += group.getChildCount();
            }
            pos += 1;
        }
        return result;
    }

    @Override
    public final int getItemCount() {
        final int groupCount = getGroupCount();
        // With no groups there are no rows at all, not even the header.
        if (groupCount == 0) {
            return 0;
        }
        int result = groupCount;
        for (Iterator<GroupBean> iterator = expandedGroups.iterator(); iterator.hasNext(); ) {
            final ExpandableGroup group = iterator.next();
            // Open groups missing from the data are logged and not counted.
            if (indexOfGroup((GroupBean) group) < 0) {
                LogUtils.logTaggedDebug(TAG, StringDecoder.getString("","") + group);
            } else {
                result += group.getChildCount();
            }
        }
        if (headerHelper != null) {
            result += 1;
        }
        return result;
    }

    @Override
    public final int getItemViewType(final int position) {
        // position 0 is the header when a header helper is set
        if (position == 0 && headerHelper != null) {
            return TYPE_EXTRA;
        }
        // Non-header rows are resolved to a group and an optional child. A subclass type that uses
        // any TYPE_MASK bit would clash with the flags and is rejected; e.g. child type 2 is
        // returned as 0x08000002.
        int[] itemPosition = resolvePosition(position);
        final GroupBean group = getGroup(itemPosition[0]);
        final int viewType;
        final int type;
        if (itemPosition[1] < 0) {
            // group
            type = TYPE_GROUP;
            viewType = getGroupType(group);
        } else {
            // child
            type = TYPE_CHILD;
            viewType = getChildType(group, group.getChildAt(itemPosition[1]));
        }
        if ((viewType & TYPE_MASK) != 0) {
            throw new IllegalStateException(String.format(Locale.getDefault(),
                    StringDecoder.getString("",""), viewType, TYPE_MASK));
        }
        return type | viewType;
    }

    @Override
    public final void onBindViewHolder(@NonNull final DataBoundViewHolder<ViewDataBinding> holder, final int position) {
        // A null payload list means a full bind.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public final void onBindViewHolder(@NonNull final DataBoundViewHolder<ViewDataBinding> holder,
                                       final int position, final List<Object> payloads) {
        switch (holder.getItemViewType() & TYPE_MASK) {
            case TYPE_GROUP: {
                // The holder's current position is passed on and captured by the toggle click
                // listener.
                bindGroupHolder((GroupViewHolder) holder.binding, holder.getBindingAdapterPosition(),
                        getGroup(resolvePosition(position)[0]), payloads);
                break;
            }
            case TYPE_CHILD: {
                final int[] itemPosition = resolvePosition(position);
                final GroupBean group = getGroup(itemPosition[0]);
                bindChildHolder((ChildViewHolder) holder.binding, group, group.getChildAt(itemPosition[1]), payloads);
                break;
            }
            case TYPE_EXTRA:
                headerHelper.bindView(holder.binding);
                break;
            default:
                throw new IllegalStateException(String.format(Locale.getDefault(), StringDecoder.getString("","")
                        , position, holder.getItemViewType()));
        }
    }

    protected void bindGroupHolder(final GroupViewHolder holder, final int position, final GroupBean group, final List<Object> payloads) {
        if (payloads != null && payloads.size() != 0) {
            // A lone expand/collapse payload needs no rebinding
            if (payloads.contains(CHANGE_PAYLOAD) && payloads.size() == 1) {
                return;
            }
            // Other payloads go to onBindGroup for a partial update; click listeners stay from the
            // last full bind.
            onBindGroup(holder, group, isExpanded(group), payloads);
            return;
        }
        // Groups that cannot expand only report clicks; expandable ones toggle on click.
        if (!group.isExpandable()) {
            holder.getRoot().setOnClickListener(itemView -> onGroupClick(group, itemView));
        } else {
            holder.getRoot().setOnClickListener(itemView -> onGroupToggle(group, position, itemView));
        }
        bindGroupView(holder, group, isExpanded(group));
    }

    protected void bindChildHolder(final ChildViewHolder holder, final GroupBean group, final ChildBean child, final List<Object> payloads) {
        // The click listener is set again on every bind so it refers to the current group and
        // child.
        onBindChild(holder, group, child, payloads);
        holder.getRoot().setOnClickListener(itemView -> onChildClick(group, child, itemView));
    }

    /**
     * The default ignores payloads and does a full view bind; subclasses override this to use
     * them.
     */
    protected void onBindGroup(final GroupViewHolder holder, final GroupBean group, final boolean isExpanded, final List<Object> payloads) {
        bindGroupView(holder, group, isExpanded);
    }

    protected void onBindChild(final ChildViewHolder holder, final GroupBean group, final ChildBean child, final List<Object> payloads) {
        bindChildView(holder, group, child);
    }

    public abstract int getGroupCount();

    public abstract GroupBean getGroup(int position);

    public abstract GroupViewHolder createGroupViewHolder(final ViewGroup parent, final int viewType);

    public abstract void bindGroupView(GroupViewHolder holder, GroupBean group, boolean isExpanded);

    public abstract ChildViewHolder createChildViewHolder(final ViewGroup parent, final int viewType);

    public abstract void bindChildView(final ChildViewHolder holder, final GroupBean group, final ChildBean child);

    /**
     * The returned type must not use any TYPE_MASK bits, or getItemViewType throws.
     */
    protected int getGroupType(GroupBean group) {
        return 0;
    }

    protected int getChildType(GroupBean group, ChildBean child) {
        return 0;
    }

    /**
     * getChildCount is read each time rows are counted, resolved or reported, and children are
     * indexed from 0 to getChildCount() - 1.
     */
    public static interface ExpandableGroup<ChildBean> {
        boolean isExpandable();

        int getChildCount();

        ChildBean getChildAt(int position);
    }

    public static interface ExpandListener<GroupBean extends ExpandableDataBoundListAdapter.ExpandableGroup<ChildBean>, ChildBean> {
        /**
         * Returning true cancels the toggle; onGroupClick still fires.
         */
        boolean onBeforeToggle(GroupBean group, boolean isExpanded);

        void onGroupClick(GroupBean group);

        void onChildClick(GroupBean group, ChildBean child);
    }
}
