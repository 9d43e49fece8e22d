/*
 * Lists crop options as an icon with a title and flags the chosen one through the row view's
 * selected state. Taps go to the listener with the row's current CropItem. The highlight moves
 * only after setSelectedItem stores the new item and asks for all rows to rebind.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemCropBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.velritia.collage.model.CropItem;

public class CropAdapter extends DataBoundListAdapter<CropItem, ItemCropBinding> {
    private OnItemClickListener listener;
    private CropItem selectedItem = null;

    private void handleClick(ItemCropBinding binding, @NonNull View view) {
        if (listener != null) {
            listener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(CropItem oldItem, CropItem newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(CropItem oldItem, CropItem newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemCropBinding binding, CropItem item) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item == null) return;

        binding.setItem(item);
        binding.ivIcon.setImageResource(item.getIconRes());
        binding.tvTitle.setText(item.getTitle());
        // Reference comparison: only the exact instance passed to setSelectedItem is marked
        // selected, and a null selection marks no row.
        binding.getRoot().setSelected(selectedItem == item);
    }

    @NonNull
    @Override
    protected ItemCropBinding createBinding(ViewGroup parent) {
        ItemCropBinding binding = ItemCropBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        binding.getRoot().setOnClickListener(v -> handleClick(binding, v));
        return binding;
    }

    public CropItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(CropItem selectedItem) {
        this.selectedItem = selectedItem;
        // Rebinds every row so the previously chosen row loses its selected state and the new one
        // gains it.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(CropItem item);
    }
}
