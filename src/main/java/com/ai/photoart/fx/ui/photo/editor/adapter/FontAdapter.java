/*
 * Binds font entries into list rows and marks the one selected font. A font that is already
 * available is previewed as live text in its own typeface, and any other font is previewed as an
 * image loaded with Glide. The downloading indicator follows the item's own flag. Row clicks pass
 * the bound font to the listener, and setSelectedFont stores the choice and rebinds all rows.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ItemFontBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontManager;

public class FontAdapter extends DataBoundListAdapter<TextFontInfo, ItemFontBinding> {

    private OnFontItemClickListener onItemClickListener;
    /**
     * A null value means no row shows the selection mark.
     */
    private TextFontInfo selectedFont = null;

    private void onItemClicked(ItemFontBinding binding, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(binding.getTextFontInfo());
        }
    }

    public TextFontInfo getSelectedFont() {
        return selectedFont;
    }


    @Override
    protected boolean areItemsTheSame(TextFontInfo oldItem, TextFontInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(TextFontInfo oldItem, TextFontInfo newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemFontBinding binding, TextFontInfo item) {
        if (item == null) {
            return;
        }
        binding.setTextFontInfo(item);
        Context context = binding.getRoot().getContext();

        // The manager decides whether the typeface can be used now. Only then is the text preview
        // shown, and the image preview is removed from layout.
        if (TextFontManager.getInstance().isFontAvailable(item)) {
            binding.tvPreview.setVisibility(View.VISIBLE);
            binding.ivPreview.setVisibility(View.GONE);

            binding.tvPreview.setTypeface(TextFontManager.getTypeface(context, item));
        } else {
            binding.tvPreview.setVisibility(View.GONE);
            binding.ivPreview.setVisibility(View.VISIBLE);

            String iconUrl = null;
            if (!TextUtils.isEmpty(item.icon)) {
                // The icon address is rewritten by replacing one fixed substring with another
                // before it is loaded. An empty icon leaves iconUrl null.
                iconUrl = item.icon.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            Glide.with(context)
                    .load(iconUrl)
                    .into(binding.ivPreview);

        }
        boolean isDownloading = item.isDownloading;
        // GONE instead of INVISIBLE, so the indicator takes no space when the font is not
        // downloading.
        binding.viewDownloading.setVisibility(isDownloading ? View.VISIBLE : View.GONE);

        // Uses reference equality, so only the exact instance passed to setSelectedFont is marked.
        binding.viewSelected.setVisibility(selectedFont == item ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemFontBinding createBinding(ViewGroup parent) {
        ItemFontBinding binding = ItemFontBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    public void setOnItemClickListener(OnFontItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setSelectedFont(TextFontInfo selectFont) {
        this.selectedFont = selectFont;
        // Rebinds every row so that the previous selection loses its mark.
        notifyDataSetChanged();
    }

    public interface OnFontItemClickListener {
        void onItemClick(TextFontInfo item);
    }
}
