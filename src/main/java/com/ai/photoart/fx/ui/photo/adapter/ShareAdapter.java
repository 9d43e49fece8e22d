/*
 * Binds share targets as icon-and-title rows that are enabled or disabled together, passing taps
 * to a listener only while they are enabled. setItemsEnabled flips the flag and rebinds every row,
 * so both the look and the click behaviour follow it.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.databinding.ItemShareBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;

/**
 * Description: 分享item adapter
 */
public class ShareAdapter extends DataBoundListAdapter<ShareItemModel, ItemShareBinding> {

    private ShareClickListener clickListener;
    private boolean enabled = false;
    private Context context;

    private void onItemClick(ShareItemModel item, View view) {
        // Taps reach the listener only when one is set and items are enabled.
        if (clickListener != null && enabled) {
            clickListener.onClick(item);
        }
    }

    @Override
    protected boolean areItemsTheSame(@NonNull ShareItemModel oldItem, @NonNull ShareItemModel newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(@NonNull ShareItemModel oldItem, @NonNull ShareItemModel newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemShareBinding binding, ShareItemModel item) {
        binding.textView.setText(item.getTitleRes());
        binding.textView.setEnabled(enabled);
        binding.icon.setImageResource(item.getIconRes());
        binding.icon.setEnabled(enabled);
        // The click handler is replaced on every bind so it captures the item this row shows now.
        binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    @NonNull
    protected ItemShareBinding createBinding(ViewGroup parent) {
        context = parent.getContext();
        return ItemShareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    public void setItemsEnabled(boolean enabled) {
        this.enabled = enabled;
        // Rebinds all rows so the enabled state of text and icon matches the new flag.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShareClickListener listener) {
        this.clickListener = listener;
    }

    public interface ShareClickListener {
        void onClick(ShareItemModel item);
    }
}
