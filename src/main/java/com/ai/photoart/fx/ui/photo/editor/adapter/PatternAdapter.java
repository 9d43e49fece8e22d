/*
 * Binds pattern entries into list rows, showing a placeholder for empty entries and otherwise an
 * icon chosen by the entry's kind: a "none" icon for a transparent colour, a solid colour, a
 * gradient, an image loaded by URL with Glide, or a local bitmap. The selected entry is kept by
 * reference in selectedStyle, and setSelectedStyle rebinds every row so the check mark moves. Taps
 * on rows that are downloading are dropped, and other taps go to the listener. The adapter never
 * changes the selection itself, so the listener has to call setSelectedStyle.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ItemPatternBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResType;

public class PatternAdapter extends DataBoundListAdapter<PatternInfo, ItemPatternBinding> {

    private PatternItemClickListener listener;
    /**
     * The entry that gets the selected mark, matched by reference in bindItem. Null means no row
     * is marked.
     */
    private PatternInfo selectedStyle = null;

    private void onItemClicked(ItemPatternBinding binding, View view) {
        // Rows still downloading ignore taps, so the listener only ever gets entries that are
        // ready.
        if (binding.getItem().isDownloading) {
            return;
        }

        if (listener != null) {
            listener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(PatternInfo oldItem, PatternInfo newItem) {
        // Returns false for every pair, so no two entries are ever reported as the same.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PatternInfo oldItem, PatternInfo newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemPatternBinding binding, PatternInfo data) {
        // A null entry leaves the row exactly as it was last bound.
        if (data == null) {
            return;
        }
        binding.setItem(data);

        // Only the placeholder is shown for an empty entry. The downloading overlay and selection
        // mark are not touched in this branch.
        if (data.isEmpty()) {
            binding.layoutContent.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);

            binding.viewDownloading.setVisibility(data.isDownloading ? View.VISIBLE : View.GONE);

            // A colour entry whose colour is fully transparent counts as "none". It gets the none
            // icon and, further down, no colour frame.
            boolean isNoneColor = data.isColor() && data.getBgColor() == Color.TRANSPARENT;
            if (isNoneColor) {
                binding.ivIcon.setImageResource(R.drawable.ic_none_inactive);
            } else if (data.isColor()) {
                binding.ivIcon.setImageDrawable(new ColorDrawable(data.getBgColor()));
            } else if (data.isGradient()) {
                binding.ivIcon.setImageDrawable(data.getGradientInfo().getDrawable(0));
            } else if (data.getIcon().contains(StringDecoder.decode("","")) || data.getResType() == ResType.ONLINE) {
                String iconUrl = String.format(StringDecoder.decode("",""), data.groupId, data.icon);
                Glide.with(binding.ivIcon).load(iconUrl).into(binding.ivIcon);
            } else {
                // Rows are recycled, so any pending Glide load into this view is cleared first.
                // Otherwise a URL load started for an earlier entry could finish later and
                // overwrite this bitmap.
                Glide.with(binding.ivIcon).clear(binding.ivIcon);
                binding.ivIcon.setImageBitmap(data.getIconBitmap());
            }

            // The frame appears only around real colours. It stays INVISIBLE rather than GONE so
            // the icon keeps the same position.
            binding.ivColorFrame.setVisibility(!data.isColor() || isNoneColor ? View.INVISIBLE : View.VISIBLE);
            // Reference comparison: an equal but separate PatternInfo instance is not marked as
            // selected.
            binding.ivSelected.setVisibility(selectedStyle == data ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    protected ItemPatternBinding createBinding(ViewGroup parent) {
        ItemPatternBinding binding = ItemPatternBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        // The listener is attached once per created row and reads binding.getItem() at tap time,
        // so a recycled row reports the entry it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    public PatternInfo getSelectedStyle() {
        return selectedStyle;
    }

    public void setItemClickListener(PatternItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setSelectedStyle(PatternInfo selectStyle) {
        this.selectedStyle = selectStyle;
        // Rebinds every row, so the mark is removed from the old selection and drawn on the new
        // one in the same pass.
        notifyDataSetChanged();
    }

    public interface PatternItemClickListener {
        void onItemClick(PatternInfo data);
    }
}
