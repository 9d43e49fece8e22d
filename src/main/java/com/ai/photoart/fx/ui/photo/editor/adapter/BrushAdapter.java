/*
 * Shows brush choices as rows that are either a solid colour swatch or an icon bitmap, and marks
 * one selected brush with a stroke. A tap only forwards the row's current BrushInfo to the
 * listener. The highlight moves only when the caller passes an item to setSelectedItem, which
 * rebinds every row.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemBrushBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.velritia.collage.model.BrushInfo;

public class BrushAdapter extends DataBoundListAdapter<BrushInfo, ItemBrushBinding> {
    private OnItemClickListener listener;
    private BrushInfo selectedItem = null;

    /**
     * Reads the item from the binding at tap time instead of capturing it at creation, because a
     * recycled binding gets rebound to other items; with no listener set the tap is ignored.
     */
    private void handleClick(ItemBrushBinding binding, @NonNull View view) {
        if (listener != null) {
            listener.onItemClick(binding.getBrushInfo());
        }
    }

    @Override
    protected boolean areItemsTheSame(BrushInfo oldItem, BrushInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(BrushInfo oldItem, BrushInfo newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemBrushBinding binding, BrushInfo item) {
        if (item == null) return;

        binding.setBrushInfo(item);

        // Only a type 0 brush flagged as colour becomes a swatch; for example a type 1 brush with
        // isColor true still shows its icon bitmap.
        boolean isColor = item.getType() == 0 && item.isColor();
        if (isColor) {
            binding.ivImg.setImageDrawable(new ColorDrawable(item.getBgColor()));
        } else {
            binding.ivImg.setImageBitmap(item.getIconBitmap());
        }

        // INVISIBLE rather than GONE keeps the stroke's space, so rows keep one layout whether or
        // not they are swatches.
        binding.ivColorStroke.setVisibility(isColor ? View.VISIBLE : View.INVISIBLE);
        // Compares by reference, so an equal but distinct BrushInfo copy is not shown as selected.
        binding.ivSelectedStroke.setVisibility(selectedItem == item ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemBrushBinding createBinding(ViewGroup parent) {
        ItemBrushBinding binding = ItemBrushBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        binding.getRoot().setOnClickListener(v -> handleClick(binding, v));
        return binding;
    }

    public BrushInfo getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(BrushInfo selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(BrushInfo item);
    }
}
