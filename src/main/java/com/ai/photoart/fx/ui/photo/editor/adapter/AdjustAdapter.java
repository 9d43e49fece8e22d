/*
 * Binds photo-editor adjustment items into list rows and tracks one selected item. A row click
 * passes that row's item to the listener, and the caller then calls setSelectedItem, which marks
 * the item as clicked and rebinds every row. The item at index 0 only switches between its name
 * and its selected name and never shows progress. Every other item shows its signed change
 * progress, in the number and the progress bar while selected and in the bar alone once it has
 * been clicked.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.databinding.ItemAdjustBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.Locale;

public class AdjustAdapter extends DataBoundListAdapter<PhotoEditorAdjustItem, ItemAdjustBinding> {

    private OnAdjustItemClickListener onItemClickListener;
    private final Transformation<Bitmap> transformation = new CenterCrop();
    /**
     * A null value means nothing is selected. The value is compared with equals during binding.
     */
    private PhotoEditorAdjustItem selectedItem = null;

    private void onItemClicked(ItemAdjustBinding binding, View view) {
        if (onItemClickListener != null) {
            // binding.getItem returns whatever item was last bound to this row, so a recycled row
            // reports its current item.
            onItemClickListener.onItemClick(binding.getItem());
        }
    }

    public PhotoEditorAdjustItem getSelectedItem() {
        return selectedItem;
    }


    @Override
    protected boolean areItemsTheSame(PhotoEditorAdjustItem oldItem, PhotoEditorAdjustItem newItem) {
        // Returning false from both checks means no two items are ever reported as the same.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoEditorAdjustItem oldItem, PhotoEditorAdjustItem newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemAdjustBinding binding, PhotoEditorAdjustItem item) {
        if (item == null) {
            return;
        }
        binding.setItem(item);
        Context context = binding.getRoot().getContext();
        binding.ivCover.setImageResource(item.getCoverDrawable());
        binding.tvName.setText(item.getNameResId());
        binding.tvNameSelected.setText(item.getNameResId());

        // isSelect decides between the selected look (full cover, selected name) and the idle
        // look.
        boolean isSelect = selectedItem != null && selectedItem.equals(item);
        // The index 0 item hides both the progress text and the bar, whatever its selection.
        if (item.getIndex() == 0) {
            binding.tvProgress.setVisibility(View.INVISIBLE);
            binding.progressView.setVisibility(View.INVISIBLE);
            if (isSelect) {
                binding.ivCover.setAlpha(1f);
                binding.ivBackground.setAlpha(0.2f);
                binding.tvName.setVisibility(View.INVISIBLE);
                binding.tvNameSelected.setVisibility(View.VISIBLE);
            } else {
                binding.ivCover.setAlpha(0.2f);
                binding.ivBackground.setAlpha(0.2f);
                binding.tvName.setVisibility(View.VISIBLE);
                binding.tvNameSelected.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.ivBackground.setAlpha(0.2f);
            int changeProgress = item.getChangeProgress();
            if (isSelect) {
                binding.ivCover.setAlpha(1f);
                binding.tvName.setVisibility(View.INVISIBLE);
                binding.tvNameSelected.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                // The progress is formatted using the device's default locale.
                binding.tvProgress.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""),
                        changeProgress));
                // Zero counts as non-negative, so a progress of 0 is drawn in yellow and -15 is
                // drawn in the first-level text colour.
                if (changeProgress >= 0) {
                    binding.progressView.setCurrentColor(context.getColor(R.color.color_yellow));
                    binding.tvProgress.setTextColor(context.getColor(R.color.color_yellow));
                } else {
                    binding.progressView.setCurrentColor(context.getColor(R.color.text_first_level_color));
                    binding.tvProgress.setTextColor(context.getColor(R.color.text_first_level_color));
                }
                binding.progressView.setVisibility(View.VISIBLE);
                binding.progressView.setProgress(changeProgress);
            } else {
                binding.tvName.setVisibility(View.VISIBLE);
                binding.tvNameSelected.setVisibility(View.INVISIBLE);
                binding.tvProgress.setVisibility(View.INVISIBLE);

                // isClicked is never cleared here, so an item that was selected earlier keeps its
                // full cover and bar after the selection moves, but not its number.
                if (item.isClicked) {
                    binding.ivCover.setAlpha(1f);
                    if (changeProgress >= 0) {
                        binding.progressView.setCurrentColor(context.getColor(R.color.color_yellow));
                    } else {
                        binding.progressView.setCurrentColor(context.getColor(R.color.text_first_level_color));
                    }
                    binding.progressView.setVisibility(View.VISIBLE);
                    binding.progressView.setProgress(changeProgress);
                } else {
                    binding.ivCover.setAlpha(0.2f);
                    binding.progressView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    protected ItemAdjustBinding createBinding(ViewGroup parent) {
        ItemAdjustBinding binding = ItemAdjustBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        // The listener is attached once for each binding when it is created, not on every bind.
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    public void setOnItemClickListener(OnAdjustItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setSelectedItem(PhotoEditorAdjustItem selectAdjustItem) {
        // The item must not be null, because its clicked flag is set before it is stored.
        selectAdjustItem.isClicked = true;
        this.selectedItem = selectAdjustItem;
        // Rebinds all rows so that both the old and the new selected item are redrawn.
        notifyDataSetChanged();
    }

    public interface OnAdjustItemClickListener {
        void onItemClick(PhotoEditorAdjustItem item);
    }
}
