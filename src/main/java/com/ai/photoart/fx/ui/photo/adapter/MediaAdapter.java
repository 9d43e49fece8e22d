/*
 * Feeds a RecyclerView with picker entries. An optional header row comes first and an optional
 * footer row comes last. Each extra row is a single holder that the caller supplies and
 * onCreateViewHolder hands back as it is. A row counts only while its holder is set and its
 * visible flag is on. Items therefore sit after headerCount(), and getItem and getItemPosition
 * convert between adapter positions and list indexes. For example, with the header shown, five
 * items and the footer shown, the count is 7: the header is at 0, the items are at 1 to 5 and the
 * footer is at 6.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.databinding.ItemMediaBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid/list of picker entries ({@link LocalMediaFaceInfo}), with an optional header (the camera button)
 * and an optional footer (the loading row).
 */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 3;

    public interface OnItemClickListener {
        void onItemClick(LocalMediaFaceInfo info);
    }

    private final List<LocalMediaFaceInfo> items = new ArrayList<>();
    @Nullable
    private RecyclerView.ViewHolder headerHolder;
    @Nullable
    private RecyclerView.ViewHolder footerHolder;
    private boolean headerVisible;
    private boolean footerVisible;
    @Nullable
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces any earlier header holder. A full refresh is needed because every item position
     * moves by one when the header appears or disappears.
     */
    public void addHeader(@NonNull RecyclerView.ViewHolder holder, boolean visible) {
        this.headerHolder = holder;
        this.headerVisible = visible;
        notifyDataSetChanged();
    }

    public void addFooter(@NonNull RecyclerView.ViewHolder holder, boolean visible) {
        this.footerHolder = holder;
        this.footerVisible = visible;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerHolder != null && headerVisible ? 1 : 0;
    }

    private int footerCount() {
        return footerHolder != null && footerVisible ? 1 : 0;
    }

    public boolean isHeaderPosition(int position) {
        return headerCount() > 0 && position == 0;
    }

    public boolean isFooterPosition(int position) {
        // The footer comes right after the last item. In the example of 5 items with a header,
        // that is position 6.
        return footerCount() > 0 && position == headerCount() + items.size();
    }

    public void setItems(@Nullable List<LocalMediaFaceInfo> newItems) {
        setItemsWithoutNotify(newItems);
        notifyDataSetChanged();
    }

    /** Takes the new list; the caller notifies the change itself. */
    public void setItemsWithoutNotify(@Nullable List<LocalMediaFaceInfo> newItems) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show here. A null list leaves the adapter empty.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    /** Adapter position of an entry (after the header), or -1. */
    public int getItemPosition(LocalMediaFaceInfo info) {
        int index = items.indexOf(info);
        // Example: with the header shown, the entry at list index 2 is at adapter position 3. An
        // entry that is not in the list gives -1. The lookup uses equals.
        return index < 0 ? -1 : index + headerCount();
    }

    @Nullable
    public LocalMediaFaceInfo getItem(int position) {
        // Out-of-range positions give null instead of throwing. This includes the header, the
        // footer and -1.
        int index = position - headerCount();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return headerCount() + items.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header and footer types reuse the caller's holders. Every other type gets a new cell
        // built from the item layout.
        if (viewType == TYPE_HEADER && headerHolder != null) {
            return headerHolder;
        }
        if (viewType == TYPE_FOOTER && footerHolder != null) {
            return footerHolder;
        }
        ItemMediaBinding binding = ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataBoundViewHolder<>(binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are left as the caller set them up. Only item cells are bound
        // here.
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        LocalMediaFaceInfo info = getItem(position);
        // The cast holds because only TYPE_ITEM positions get this far, and their holders are
        // always the DataBoundViewHolder built in onCreateViewHolder.
        ItemMediaBinding binding = ((DataBoundViewHolder<ItemMediaBinding>) holder).binding;
        String path = getDisplayPath(info);
        if (TextUtils.isEmpty(path)) {
            // Without a path the old picture is cleared. Otherwise a recycled cell would keep
            // showing another entry's image.
            binding.ivMedia.setImageDrawable(null);
        } else {
            Glide.with(binding.ivMedia).load(path).centerCrop().into(binding.ivMedia);
        }
        binding.getRoot().setOnClickListener(v -> onItemClicked(holder));
        // Runs the data binding at once, so the cell is complete before it is drawn.
        binding.executePendingBindings();
    }

    private void onItemClicked(RecyclerView.ViewHolder holder) {
        // The position is read when the tap happens, not when the cell was bound, so the tap still
        // reaches the right entry after items move. An unknown position makes getItem return null,
        // and then no callback is made.
        int position = holder.getBindingAdapterPosition();
        LocalMediaFaceInfo info = getItem(position);
        if (info != null && onItemClickListener != null) {
            onItemClickListener.onItemClick(info);
        }
    }

    @Nullable
    private static String getDisplayPath(@Nullable LocalMediaFaceInfo info) {
        if (info == null) {
            return null;
        }
        // The LocalMedia's available path is used first, and the stored image path only when there
        // is no LocalMedia.
        LocalMedia media = info.getLocalMedia();
        if (media != null) {
            return media.getAvailablePath();
        }
        return info.getImagePath();
    }
}
