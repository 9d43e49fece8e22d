/*
 * Shows recommended photo styles as fixed-size RecyclerView rows and passes taps to a listener.
 * createBinding sizes each row once, from the constructor's width, height and margin, and sets up
 * its click handler. bindItem then fills that reused binding with the item's preview image, its
 * title and a new or hot badge. The click handler reads the binding's item when the tap happens,
 * so it reports the item from the most recent bind.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemRecommendPhotoBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

public class RecommendPhotosAdapter extends DataBoundListAdapter<PhotoStyle, ItemRecommendPhotoBinding> {

    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;

    private final RecommendPhotoItemClickListener itemClickListener;

    public RecommendPhotosAdapter(int itemWidth, int itemHeight, int itemMargin,
                                  RecommendPhotoItemClickListener clickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.itemClickListener = clickListener;
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        // Reports no two items as the same, so the base class's diffing can never match an old
        // entry to a new one.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemRecommendPhotoBinding binding, PhotoStyle item) {
        // A null item leaves the binding untouched, so the row keeps showing whatever it held
        // before.
        if (item == null) {
            return;
        }
        binding.setItem(item);
        // Skipping the memory cache means each bind loads the preview again instead of reusing an
        // in-memory copy. The black placeholder fills the view while the load runs.
        Glide.with(binding.getRoot().getContext())
                .load(item.getPreviewListPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivPreview);

        String topTitle = item.getTitleText();
        binding.tvTitle.setText(topTitle);
        // TextUtils.isEmpty treats null and empty titles alike, and both hide the title view.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(topTitle) ? View.GONE : View.VISIBLE);

        // New takes precedence over hot, so an item flagged as both shows the new badge. The last
        // branch hides the badge so a reused row does not keep the badge of an earlier item.
        if (item.isNew()) {
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            binding.ivFlag.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemRecommendPhotoBinding createBinding(ViewGroup parent) {
        ItemRecommendPhotoBinding binding = ItemRecommendPhotoBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        // The size is set once per binding, not on each bind. With itemWidth 300 and itemMargin 8,
        // each row takes 316 px across and has no vertical margin.
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) binding.layoutItem.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        layoutParams.setMargins(itemMargin, 0, itemMargin, 0);
        binding.layoutItem.setLayoutParams(layoutParams);

        // The handler is attached once and looks up the bound item on each tap, because the same
        // binding is reused for different items.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    private void onItemClicked(ItemRecommendPhotoBinding binding, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    public interface RecommendPhotoItemClickListener {

        void onItemClick(PhotoStyle item);
    }
}
