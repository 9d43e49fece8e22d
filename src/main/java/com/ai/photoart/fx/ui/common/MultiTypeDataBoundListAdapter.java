/*
 * Drives a RecyclerView from a list of items shown through data binding, with an optional header
 * holder placed before the items and an optional footer holder placed after them. When a header is
 * set, every item's adapter position is one more than its list index, and getItem,
 * getItemPosition, onBindViewHolder and the diff dispatch all apply that shift. submitList
 * computes a DiffUtil diff off the main thread and applies it only if no newer submitList or
 * setItems call arrived meanwhile. Subclasses supply the row binding, the item identity and
 * content comparisons, and the binding of an item to a row.
 */
package com.ai.photoart.fx.ui.common;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiTypeDataBoundListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder<ViewDataBinding>> {

    /**
     * Header and footer get their own view types; every item row uses the base adapter's default
     * type, so all items share one view type.
     */
    private static final int HEADER_VIEW_TYPE = 10000, FOOTER_VIEW_TYPE = HEADER_VIEW_TYPE * 2;
    @Nullable
    protected List<T> items;
    /**
     * Counter raised by submitList and setItems; a pending diff whose captured value no longer
     * matches it is dropped.
     */
    private int dataVersion = 0;
    private DataBoundViewHolder<ViewDataBinding> headerHolder;
    private DataBoundViewHolder<ViewDataBinding> footerHolder;
    /**
     * When false, the footer row is counted only while the list is non-empty; headerAlwaysVisible
     * does the same for the header.
     */
    private boolean footerAlwaysVisible = true;
    private boolean headerAlwaysVisible = true;

    /**
     * Judge whether the position belong to footer position
     *
     * @param position Item position.
     * @return Whether the position is the last.
     */
    private boolean isFooterPosition(int position) {
        return footerHolder != null && position == getItemCount() - 1;
    }

    /**
     * Judge whether the position is header position
     *
     * @param position Item position.
     * @return Whether the position is the first.
     */
    private boolean isHeaderPosition(int position) {
        return headerHolder != null && position == 0;
    }

    /**
     * Maps an adapter position to an item, e.g. with a header, position 3 gives items[2]. The
     * header position (which becomes -1), the footer position and a null list all yield null.
     */
    public T getItem(int position) {
        if (headerHolder != null) {
            position = position - 1;
        }

        if (items == null || position < 0 || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    public int getItemPosition(T item) {
        if (items == null) {
            return -1;
        }
        // indexOf matches by equals and gives -1 when the item is absent; a found index is then
        // shifted past the header.
        int position = items.indexOf(item);
        if (headerHolder != null) {
            position = position + 1;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: three items with header and footer gives 5; an empty list with an
        // always-visible header and a footer that is not always visible gives 1.
        int count = items == null ? 0 : items.size();
        boolean isEmpty = count == 0;
        if (headerHolder != null && (!isEmpty || headerAlwaysVisible)) {
            count++;
        }
        if (footerHolder != null && (!isEmpty || footerAlwaysVisible)) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so when only one row exists and it is both first and last,
        // it is treated as the header.
        if (isHeaderPosition(position)) {
            return HEADER_VIEW_TYPE;
        } else if (isFooterPosition(position)) {
            return FOOTER_VIEW_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder<ViewDataBinding> holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            // the header occupies the first position
            int index = headerHolder != null ? position - 1 : position;
            bindItem((V) holder.binding, items.get(index));
            // Applies the binding at once rather than on the next frame, so the row is laid out
            // with the new item's data.
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public final DataBoundViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent,
                                                                         int viewType) {
        // The stored header or footer holder is handed back instead of inflating a new view.
        if (viewType == HEADER_VIEW_TYPE) {
            return headerHolder;
        }

        if (viewType == FOOTER_VIEW_TYPE) {
            return footerHolder;
        }

        // Every other view type gets a freshly created binding from the subclass.
        V binding = createBinding(parent);
        return new DataBoundViewHolder(binding);
    }

    @SuppressLint("StaticFieldLeak")
    @MainThread
    public void submitList(final List<T> newList) {
        // The version is captured before any work, so any later submitList or setItems makes this
        // call's result stale.
        final int version = ++dataVersion;
        final List<T> oldList = items;
        if (oldList == null) {
            // nothing before
            if (newList == null) {
                // nothing new
                return;
            }
            // new first set
            this.items = newList;
            notifyDataSetChanged();
        } else if (newList == null) {
            // new list is empty
            int countRemoved = getItemCount();
            items = null;
            countRemoved -= getItemCount();
            notifyItemRangeRemoved(headerHolder != null && headerAlwaysVisible ? 1 : 0, countRemoved);
        } else {
            // The diff reads both lists on a pool thread, so its result is valid only if neither
            // list changes while it runs.
            new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
                @Override
                protected DiffUtil.DiffResult doInBackground(Void... voids) {
                    return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return oldList.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return newList.size();
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldList.get(oldItemPosition);
                            T newItem = newList.get(newItemPosition);
                            return MultiTypeDataBoundListAdapter.this.areItemsTheSame(oldItem, newItem);
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldList.get(oldItemPosition);
                            T newItem = newList.get(newItemPosition);
                            return MultiTypeDataBoundListAdapter.this.areContentsTheSame(oldItem, newItem);
                        }
                    });
                }

                @Override
                protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                    // A newer submission or setItems call bumped dataVersion, so this diff
                    // describes an outdated change and is discarded.
                    if (version != dataVersion) {
                        // ignore update
                        return;
                    }
                    // Items are replaced before dispatching so that getItemCount and binding
                    // reflect the new list when RecyclerView handles the notifications.
                    MultiTypeDataBoundListAdapter.this.items = newList;
                    // the header occupies the first position
                    final int offset = headerHolder != null ? 1 : 0;
                    diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                        @Override
                        public void onInserted(int position, int count) {
                            notifyItemRangeInserted(position + offset, count);
                        }

                        @Override
                        public void onRemoved(int position, int count) {
                            notifyItemRangeRemoved(position + offset, count);
                        }

                        @Override
                        public void onMoved(int fromPosition, int toPosition) {
                            notifyItemMoved(fromPosition + offset, toPosition + offset);
                        }

                        @Override
                        public void onChanged(int position, int count, Object payload) {
                            notifyItemRangeChanged(position + offset, count, payload);
                        }
                    });
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Bumping the version cancels any diff still running; the whole list is then redrawn without
     * animation.
     */
    public void setItems(List<T> items) {
        dataVersion++;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only stores the holder and flag; no change notification is sent, so the row count shifts on
     * the next refresh.
     */
    public void setFooter(DataBoundViewHolder<ViewDataBinding> footer, boolean alwaysVisible) {
        this.footerHolder = footer;
        this.footerAlwaysVisible = alwaysVisible;
    }

    public void setHeader(DataBoundViewHolder<ViewDataBinding> header, boolean alwaysVisible) {
        this.headerHolder = header;
        this.headerAlwaysVisible = alwaysVisible;
    }


    /**
     * Neither the version nor the header offset is applied; start is passed to RecyclerView as an
     * adapter position as given.
     */
    public void updateItemsRange(List<T> items, int start, int count) {
        this.items = items;
        this.notifyItemRangeChanged(start, count);
    }

    /**
     * Called from onCreateViewHolder for every view type other than header and footer; the
     * returned binding is wrapped in a new holder.
     */
    @NonNull
    protected abstract V createBinding(ViewGroup parent);

    /**
     * diff callback method: whether the items is different
     *
     * @param oldItem item in the old list
     * @param newItem item in the new list
     * @return true if items are same
     */
    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    /**
     * diff callback method: whether the contents of two items is different
     *
     * @param oldItem item in the old list
     * @param newItem item in the new list
     * @return true if the contents of two items are same
     */
    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Called to bind the {@code binding}.
     *
     * @param binding The {@code binding} binding data to
     * @param item    element in {@link #items}
     */
    protected abstract void bindItem(V binding, T item);
}
