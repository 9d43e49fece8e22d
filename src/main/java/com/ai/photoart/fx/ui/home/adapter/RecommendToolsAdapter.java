/*
 * Shows a fixed set of recommended photo tools as cards with a title and a cover drawable, built
 * once in the constructor and handed to the list adapter. Every binding gets the width and margin
 * passed to the constructor, and a click reports the binding's current item to the
 * OnToolClickListener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.databinding.ItemRecommendToolBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendToolsAdapter extends DataBoundListAdapter<PhotoToolRecommend, ItemRecommendToolBinding> {

    public RecommendToolsAdapter(int itemWidth, int itemMargin, OnToolClickListener onItemClickListener) {
        super();

        this.itemWidth = itemWidth;
        this.itemMargin = itemMargin;
        clickListener = onItemClickListener;

        List<PhotoToolRecommend> items = new ArrayList<>();
        // The order of these adds is the order on screen.
        items.add(new PhotoToolRecommend(StringDecoder.decode("", ""), R.string.tools_remove_object_title, R.drawable.img_tool_cover_remove_object));
        items.add(new PhotoToolRecommend(StringDecoder.decode("", ""), R.string.tools_enhance_title, R.drawable.img_tool_cover_enhance));
        items.add(new PhotoToolRecommend(StringDecoder.decode("", ""), R.string.tools_smart_beauty_title, R.drawable.img_tool_cover_smart_beauty));
        items.add(new PhotoToolRecommend(StringDecoder.decode("", ""), R.string.tools_colorize_title, R.drawable.img_tool_cover_colorize));
        items.add(new PhotoToolRecommend(StringDecoder.decode("", ""), R.string.tools_hd_upscale_title, R.drawable.img_tool_cover_upscale));
        items.add(new PhotoToolRecommend(StringDecoder.decode("", ""), R.string.tools_remove_bg_title, R.drawable.img_tool_cover_remove_bg));
        // A width of -1 equals MATCH_PARENT; in that case the compress tool is left out, so the
        // list has six items instead of seven.
        if (itemWidth != -1) {
            items.add(new PhotoToolRecommend(StringDecoder.decode("", ""), R.string.tools_convert_compress_title, R.drawable.img_tool_cover_compress));
        }
        submitList(items);
    }

    private final int itemWidth;
    private final int itemMargin;

    public interface OnToolClickListener {
        void onToolSelected(PhotoToolRecommend tool);
    }

    private OnToolClickListener clickListener;

    /**
     * The item is read from the binding when the click happens, so a listener attached once still
     * reports whatever item is bound at that moment.
     */
    private void onItemClicked(ItemRecommendToolBinding b, View view) {
        if (clickListener != null) {
            clickListener.onToolSelected(b.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(PhotoToolRecommend oldItem, PhotoToolRecommend newItem) {
        // Both checks return false, so diffing treats every item as new and rebinds each row
        // whenever a list is submitted.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoToolRecommend oldItem, PhotoToolRecommend newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemRecommendToolBinding b, PhotoToolRecommend item) {
        if (item == null) {
            return;
        }
        b.setItem(item);

        b.tvTitle.setText(item.getTitle());
        b.ivCover.setImageResource(item.getCoverDrawable());
    }

    @NonNull
    @Override
    protected ItemRecommendToolBinding createBinding(ViewGroup parent) {
        ItemRecommendToolBinding b = ItemRecommendToolBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every card gets the same width and margins, with double margin below.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) b.itemContainer.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.setMargins(itemMargin, 0, itemMargin, itemMargin * 2);
        b.itemContainer.setLayoutParams(layoutParams);
        // The click listener is attached once, when the binding is created, not on every bind.
        b.getRoot().setOnClickListener(v -> onItemClicked(b, v));
        return b;
    }
}
