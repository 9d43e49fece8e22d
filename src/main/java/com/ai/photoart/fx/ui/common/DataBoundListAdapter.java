/*
 * Base RecyclerView adapter that holds a nullable item list, creates each row's data binding
 * through the subclass and binds the item into it, flushing bindings at once. New lists come in
 * through submitList, which diffs the old list against the new one on a background thread using
 * the subclass's identity and content checks, then swaps the list and sends fine-grained updates
 * on the main thread. A version counter, bumped by submitList and setItemsNoDiff, lets a late diff
 * result be dropped when a newer list has been submitted in the meantime.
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DataBoundListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder<V>> {

    /**
     * The list currently shown; null means no data and counts as zero items. submitList,
     * setItemsNoDiff and updateRange replace it as a whole.
     */
    @Nullable
    protected List<T> items;

    /**
     * Bumped for each submission; a background diff compares its captured value with this one to
     * find out whether it has been superseded.
     */
    private int listVersion = 0;

    /**
     * get item in current position
     *
     * @param position
     * @return
     */
    public T getItem(int position) {
        // Returns null when there is no list or the position is past the end, e.g. position 5 with
        // 3 items.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * get position for item
     *
     * @param item
     * @return
     */
    public int getItemPosition(T item) {
        if (items != null) {
            // indexOf compares with equals, so the first equal item wins; -1 when the item is
            // absent or there is no list.
            return items.indexOf(item);
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public final DataBoundViewHolder<V> onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        V binding = createBinding(parent);
        return new DataBoundViewHolder<>(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull final DataBoundViewHolder<V> holder, final int position) {
        // executePendingBindings makes the binding apply now, so the row is laid out with its
        // final content rather than on the next frame.
        bindItem(holder.binding, items.get(position));
        holder.binding.executePendingBindings();
    }

    @SuppressLint("StaticFieldLeak")
    @MainThread
    public void submitList(final List<T> newItems) {
        // Captures this request's version first; every later submission increments the counter, so
        // only the newest request can still match when its diff finishes.
        final int requestVersion = ++listVersion;
        final List<T> oldItems = items;
        // Null-to-list and list-to-null need no diff: the first is a full refresh, the second
        // removes every old row, e.g. 4 old items give a removal of range 0 to 3.
        if (oldItems == null) {
            if (newItems == null) {
                return;
            }
            items = newItems;
            notifyDataSetChanged();
        } else if (newItems == null) {
            // The size is read before items is cleared because the removal notice needs the old
            // count.
            final int oldSize = oldItems.size();
            items = null;
            notifyItemRangeRemoved(0, oldSize);
        } else {
            // The diff runs on the thread pool so large lists do not block the UI; items keeps the
            // old list until the result is applied, so getItemCount matches what RecyclerView last
            // saw.
            new AsyncTask<Void, Void, DiffUtil.DiffResult>() {

                @Override
                protected DiffUtil.DiffResult doInBackground(final Void... voids) {
                    return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return oldItems.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return newItems.size();
                        }

                        @Override
                        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
                            final T oldItem = oldItems.get(oldItemPosition);
                            final T newItem = newItems.get(newItemPosition);
                            return DataBoundListAdapter.this.areItemsTheSame(oldItem, newItem);
                        }

                        @Override
                        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
                            final T oldItem = oldItems.get(oldItemPosition);
                            final T newItem = newItems.get(newItemPosition);
                            return DataBoundListAdapter.this.areContentsTheSame(oldItem, newItem);
                        }
                    });
                }

                @Override
                protected void onPostExecute(final DiffUtil.DiffResult diffResult) {
                    // Ignore results of outdated submissions
                    if (requestVersion != listVersion) {
                        return;
                    }
                    // Swapping the list and dispatching in the same main-thread step keeps the
                    // adapter's count in line with the updates sent.
                    items = newItems;
                    diffResult.dispatchUpdatesTo(DataBoundListAdapter.this);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * Not use DiffUtils
     *
     * @param newItems
     */
    public void setItemsNoDiff(List<T> newItems) {
        // Bumping the version makes any diff still running discard its result instead of replacing
        // this list later.
        listVersion++;
        this.items = newItems;
        notifyDataSetChanged();
    }

    public void updateRange(List<T> items, int positionStart, int itemCount) {
        // Only the given range is reported as changed, so the new list is expected to keep the
        // same size. listVersion is not bumped here, so a diff still pending will later replace
        // this list.
        this.items = items;
        notifyItemRangeChanged(positionStart, itemCount);
    }

    @NonNull
    protected abstract V createBinding(ViewGroup parent);

    /**
     * Binds the item to the binding; pending bindings are executed afterwards.
     *
     * @param binding
     * @param item
     */
    protected abstract void bindItem(V binding, T item);

    /**
     * Used by the diff to match rows across the two lists; only pairs it accepts go on to
     * areContentsTheSame.
     */
    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    /**
     * Checked only for pairs that areItemsTheSame accepted; false makes the diff report a change
     * for that row.
     */
    protected abstract boolean areContentsTheSame(T oldItem, T newItem);
}
