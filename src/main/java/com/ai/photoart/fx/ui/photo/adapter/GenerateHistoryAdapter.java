/*
 * Binds GenerateHistoryModel rows into a data-bound list. Each row's binding receives its model,
 * and the model's image path is loaded into the image view with Glide. A tap on a row hands the
 * currently bound model to the single listener stored by setOnItemClickListener. The listener is
 * read at click time, so it can be set or replaced after rows already exist.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.databinding.ItemGenerateHistoryBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

public class GenerateHistoryAdapter extends DataBoundListAdapter<GenerateHistoryModel, ItemGenerateHistoryBinding> {
    private OnItemClickListener itemClickListener;

    @NonNull
    @Override
    protected ItemGenerateHistoryBinding createBinding(ViewGroup parent) {
        ItemGenerateHistoryBinding itemBinding = ItemGenerateHistoryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The click handler reads the item from the binding at tap time instead of capturing one
        // here, because bindItem can later put a different item on this same binding.
        itemBinding.getRoot().setOnClickListener(v -> dispatchItemClick(itemBinding, v));
        return itemBinding;
    }

    @Override
    protected void bindItem(ItemGenerateHistoryBinding binding, GenerateHistoryModel item) {
        // A null item leaves the binding and image untouched, so the row keeps whatever it last
        // showed.
        if (item == null) {
            return;
        }
        binding.setItem(item);
        // skipMemoryCache keeps the decoded bitmap out of Glide's memory cache, and the black
        // colour shows until loading finishes.
        Glide.with(binding.getRoot().getContext())
                .load(item.getImagePath())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.image);
    }

    @Override
    protected boolean areItemsTheSame(GenerateHistoryModel oldItem, GenerateHistoryModel newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(GenerateHistoryModel oldItem, GenerateHistoryModel newItem) {
        return false;
    }

    private void dispatchItemClick(ItemGenerateHistoryBinding binding, View view) {
        // Taps are ignored while no listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GenerateHistoryModel item);
    }
}
