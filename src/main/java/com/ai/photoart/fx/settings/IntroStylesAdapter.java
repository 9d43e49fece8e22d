/*
 * Feeds a RecyclerView a list of photo style previews that seems endless. Once items holds at
 * least one entry, getItemCount reports Integer.MAX_VALUE, and onBindViewHolder folds each adapter
 * position back onto the list. bindItem then sets the style on the binding and loads its preview
 * picture with Glide.
 */
package com.ai.photoart.fx.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemIntroStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class IntroStylesAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemIntroStyleBinding>> {

    @Nullable
    protected List<PhotoStyle> items;

    protected ItemIntroStyleBinding createBinding(ViewGroup parent) {
        return ItemIntroStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    protected void bindItem(ItemIntroStyleBinding binding, PhotoStyle item) {
        if (item == null) {
            return;
        }
        binding.setStyle(item);
        Glide.with(binding.rootView)
                .load(item.getPreviewListPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.rootView);
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder<ItemIntroStyleBinding> holder, int position) {
        // Positions wrap around the list: with 3 items, position 7 gives 7 % 3 = 1. The zero-size
        // branch only avoids a division by zero, because getItemCount already reports 0 for an
        // empty list.
        int realPosition = items.size() == 0 ? position : position % items.size();
        bindItem(holder.binding, items.get(realPosition));
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public final DataBoundViewHolder<ItemIntroStyleBinding> onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                int viewType) {
        final ItemIntroStyleBinding binding = createBinding(parent);
        return new DataBoundViewHolder<>(binding);
    }

    public void setItems(List<PhotoStyle> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing. Any other list reports the largest int so that
        // scrolling appears to have no end.
        return items == null || items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
