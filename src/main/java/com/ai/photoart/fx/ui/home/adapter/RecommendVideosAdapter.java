/*
 * Shows recommended styles as fixed-size RecyclerView rows whose preview is a playing video when
 * the item has one, and a still cover otherwise. createBinding sizes each row from the constructor
 * values and sets up its click handler. bindItem fills the reused binding with the preview, the
 * title and a new or hot badge. Taps pass the binding's current item, meaning the one from the
 * latest bind, to the listener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemRecommendVideoBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;

public class RecommendVideosAdapter extends DataBoundListAdapter<PhotoStyle, ItemRecommendVideoBinding> {

    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;

    private final RecommendVideoItemClickListener itemClickListener;

    public RecommendVideosAdapter(int itemWidth, int itemHeight, int itemMargin,
                                  RecommendVideoItemClickListener clickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.itemClickListener = clickListener;
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        // Always false, so the base class's diffing never treats an old and a new item as the same
        // entry.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemRecommendVideoBinding binding, PhotoStyle item) {
        // A null item returns before anything is changed, so the row keeps its previous content.
        if (item == null) {
            return;
        }
        binding.setItem(item);
        // Items with a preview video show the cover first, then set the source, prepare and start
        // playback, in that order. Items without one only get the list picture as a cover.
        if (null != item.getPreviewVideo()) {
            binding.videoView.showCover(item.getPreviewVideoCover());
            // The player is given the URL returned by the app's proxy cache for the preview video,
            // not the video's own address.
            binding.videoView.setVideoUri(App.getProxyCache().getProxyUrl(item.getPreviewVideo()));
            binding.videoView.prepare();
            binding.videoView.play();
        } else {
            binding.videoView.showCover(item.getPreviewListPic());
        }

        String topTitle = item.getTitleText();
        binding.tvTitle.setText(topTitle);
        // Null or empty titles hide the title view.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(topTitle) ? View.GONE : View.VISIBLE);

        // New wins over hot when both are set. Hiding the badge in the last branch clears a badge
        // left over from the row's previous item.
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
    protected ItemRecommendVideoBinding createBinding(ViewGroup parent) {
        ItemRecommendVideoBinding binding = ItemRecommendVideoBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        // Each row gets exactly the given width and height, plus itemMargin on its left and right
        // only. For example, width 400 with margin 10 takes 420 px across.
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) binding.layoutItem.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        layoutParams.setMargins(itemMargin, 0, itemMargin, 0);
        binding.layoutItem.setLayoutParams(layoutParams);

        // Attached once per binding, so the handler reads the item at tap time instead of
        // capturing it.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    private void onItemClicked(ItemRecommendVideoBinding binding, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    public interface RecommendVideoItemClickListener {

        void onItemClick(PhotoStyle item);
    }
}
