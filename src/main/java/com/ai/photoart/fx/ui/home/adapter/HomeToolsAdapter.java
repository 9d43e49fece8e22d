/*
 * Binds small tool tiles showing an icon, a title from PhotoToolHelper and an optional new or hot
 * badge. createBinding sizes each tile to fit about four and a half per screen width. It also
 * registers one click handler per view, which forwards the tile's current tool to the listener
 * given through setClickListener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoToolBusiness;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemHomeToolBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class HomeToolsAdapter extends DataBoundListAdapter<PhotoToolBusiness, ItemHomeToolBinding> {

    /**
     * Null until setClickListener is called. Until then, clicks are ignored.
     */
    private ToolClickListener clickListener;

    public interface ToolClickListener {

        void onToolClick(PhotoToolBusiness tool);
    }

    @Override
    protected boolean areItemsTheSame(PhotoToolBusiness oldItem, PhotoToolBusiness newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoToolBusiness oldItem, PhotoToolBusiness newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemHomeToolBinding binding, PhotoToolBusiness item) {
        if (item == null) {
            return;
        }
        binding.setPhotoTool(item);
        Context context = binding.getRoot().getContext();
        binding.ivIcon.setImageResource(item.getCoverDrawable());
        binding.tvTitle.setText(PhotoToolHelper.getToolTitle(context, item.getBusinessType()));

        // A tool that is both new and hot shows only the new badge.
        if (item.isNew()) {
            binding.tvFlag.setText(StringDecoder.decode("", ""));
            binding.tvFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.tvFlag.setText(StringDecoder.decode("", ""));
            binding.tvFlag.setVisibility(View.VISIBLE);
        } else {
            binding.tvFlag.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemHomeToolBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        // 4.5 items per screen width, but never narrower than 78dp
        float width = (SystemUtils.getScreenWidth(context) - SystemUtils.dpToPx(context, 4f)) / 4.5f;
        width = Math.max(width, SystemUtils.dpToPx(context, 78f));

        ItemHomeToolBinding binding = ItemHomeToolBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        binding.lyRoot.getLayoutParams().width = (int) width;
        // The click handler is registered once per view but reads the tool from the binding at
        // click time. A recycled tile therefore reports whichever tool was bound last.
        binding.getRoot().setOnClickListener(view -> onItemClick(binding, view));
        return binding;
    }

    private void onItemClick(ItemHomeToolBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onToolClick(binding.getPhotoTool());
        }
    }

    private final com.bumptech.glide.load.Transformation<Bitmap> bitmapTransform = new CenterCrop();

    /**
     * Replacing the listener takes effect for all existing tiles, since their click handlers read
     * this field when a click happens.
     */
    public void setClickListener(ToolClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
