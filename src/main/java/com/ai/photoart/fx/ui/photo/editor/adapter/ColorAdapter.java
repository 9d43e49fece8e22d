/*
 * Binds colour swatches into list rows and marks the one selected colour. Transparent items show a
 * fixed "none" icon with no frame, and every other item is drawn as a solid ColorDrawable. Row
 * clicks pass the bound item to the listener, and setSelectedColor stores the choice and rebinds
 * all rows.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemColorBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.view.compose.color.ColorItem;
import app.colorpalette.ColorPalette;

public class ColorAdapter extends DataBoundListAdapter<ColorItem, ItemColorBinding> {

    private OnColorItemClickListener onItemClickListener;
    /**
     * A null value means no swatch shows the selection mark.
     */
    private ColorItem selectedColor = null;

    private void onItemClicked(ItemColorBinding binding, View view) {
        if (onItemClickListener != null) {
            // Reports the item last bound to the clicked row.
            onItemClickListener.onItemClick(binding.getItem());
        }
    }

    public ColorItem getSelectedColor() {
        return selectedColor;
    }


    @Override
    protected boolean areItemsTheSame(ColorItem oldItem, ColorItem newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(ColorItem oldItem, ColorItem newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemColorBinding binding, ColorItem item) {
        if (item == null) {
            return;
        }
        binding.setItem(item);
        // Transparency is decided by ColorPalette, not by the colour's alpha here.
        boolean isTransparent = ColorPalette.isTransparent(item);
        if (isTransparent) {
            binding.ivColor.setImageResource(R.drawable.ic_none_inactive);
        } else {
            binding.ivColor.setImageDrawable(new ColorDrawable(item.getColor()));
        }
        binding.ivFrame.setVisibility(isTransparent ? View.INVISIBLE : View.VISIBLE);
        // Uses reference equality, so only the exact ColorItem instance passed to setSelectedColor
        // gets the mark, not an equal copy.
        binding.ivSelected.setVisibility(selectedColor == item ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemColorBinding createBinding(ViewGroup parent) {
        ItemColorBinding binding = ItemColorBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    public void setOnItemClickListener(OnColorItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setSelectedColor(ColorItem selectColor) {
        this.selectedColor = selectColor;
        // Rebinds every row, because both the old and the new selected swatch change.
        notifyDataSetChanged();
    }

    public interface OnColorItemClickListener {
        void onItemClick(ColorItem item);
    }
}
