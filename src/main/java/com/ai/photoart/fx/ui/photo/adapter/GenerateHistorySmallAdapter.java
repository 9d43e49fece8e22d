/*
 * Shows HistoryDisplayModel entries as small thumbnails in a data-bound list. Binding sets the
 * model and loads the image path with Glide. It then shows or hides videoImage depending on
 * whether the path contains a fixed decoded marker. Taps pass the row's current model to the
 * listener. Items are matched by id and then compared with equals, so an entry that keeps its id
 * but changes fields counts as the same item with new content.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.HistoryDisplayModel;
import com.ai.photoart.fx.databinding.ItemGenerateHistorySmallBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.Objects;

public class GenerateHistorySmallAdapter extends DataBoundListAdapter<HistoryDisplayModel, ItemGenerateHistorySmallBinding> {

    private OnItemClickListener itemClickListener;

    @NonNull
    @Override
    protected ItemGenerateHistorySmallBinding createBinding(ViewGroup parent) {
        ItemGenerateHistorySmallBinding itemBinding = ItemGenerateHistorySmallBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        itemBinding.getRoot().setOnClickListener(v -> dispatchItemClick(itemBinding, v));
        return itemBinding;
    }

    @Override
    protected void bindItem(ItemGenerateHistorySmallBinding binding, HistoryDisplayModel item) {
        if (item == null) {
            return;
        }
        binding.setItem(item);
        // frame(0L) asks Glide for the frame at time zero, so a video path is shown as its first
        // frame.
        Glide.with(binding.getRoot().getContext())
                .load(item.getImagePath())
                .frame(0L)
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_800)
                .into(binding.image);

        // Both branches set visibility explicitly because the view keeps its last state when the
        // binding is reused for another item. A null path hides videoImage.
        if (item.getImagePath() != null
                && item.getImagePath().contains(
                        StringDecoder.decode("", ""))) {
            binding.videoImage.setVisibility(View.VISIBLE);
        } else {
            binding.videoImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean areItemsTheSame(HistoryDisplayModel oldItem, HistoryDisplayModel newItem) {
        // Objects.equals treats two null ids as equal and does not throw when either id is null.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(HistoryDisplayModel oldItem, HistoryDisplayModel newItem) {
        // This relies on HistoryDisplayModel's equals, and without an override only the same
        // instance compares equal.
        return Objects.equals(oldItem, newItem);
    }

    private void dispatchItemClick(ItemGenerateHistorySmallBinding binding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HistoryDisplayModel item);
    }
}
