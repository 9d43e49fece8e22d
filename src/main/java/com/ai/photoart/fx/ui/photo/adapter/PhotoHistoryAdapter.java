/*
 * Supplies one vlayout section that lists history tiles, each drawn by its type: a stored photo, a
 * camera tile or a bundled demo image. setHistories replaces a private copy of the list and
 * refreshes the whole section. onBindViewHolder then picks the views to show for each entry and
 * hooks a click that passes that entry to the listener. The layout helper and context are fixed at
 * construction.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.TbHistory;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoHistoryAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy of the entries. setHistories clears and refills it rather than keeping the
     * caller's list, so later changes to that list don't show up here.
     */
    private List<TbHistory> histories = new ArrayList<>();
    private OnHistoryClickListener onItemClickListener;
    private LayoutHelper layoutHelper;
    /**
     * Used on every bind for Glide, string lookups and raw resource reads, in place of the
     * parent's context.
     */
    private Context context;

    public PhotoHistoryAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The clicked view is not passed on; only the history entry reaches the listener.
     */
    private void onItemClick(TbHistory history, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(history);
        }
    }

    public void setHistories(List<TbHistory> histories) {
        this.histories.clear();
        // A null or empty list leaves the section empty. notifyDataSetChanged runs in every case,
        // including right after clearing.
        if (histories != null && histories.size() > 0) {
            this.histories.addAll(histories);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnHistoryClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {

        public ShapeableImageView imageView;
        public ConstraintLayout defaultLayout;
        public ImageView defaultIcon;
        public CustomTextView demoText;
        public CustomTextView defaultDesc;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.siv_image);
            defaultLayout = itemView.findViewById(R.id.cy_default);
            demoText = itemView.findViewById(R.id.tv_demo);
            defaultIcon = itemView.findViewById(R.id.cy_default_icon);
            defaultDesc = itemView.findViewById(R.id.tv_default_desc);
        }

    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against stale positions, so binding an index outside the current list does
        // nothing.
        if (position < 0 || position >= histories.size()) {
            return;
        }
        // onCreateViewHolder only makes HistoryViewHolder, so this check just keeps a foreign
        // holder from being cast.
        if (!(holder instanceof HistoryViewHolder)) {
            return;
        }
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        TbHistory history = histories.get(position);
        if (history == null) {
            return;
        }
        // Types other than 0x01, 0x03 and 0x04 change no view, so a recycled holder keeps what its
        // last bind showed, apart from the click handler below.
        switch (history.getType()) {
            case 0x03:
                historyHolder.imageView.setVisibility(View.VISIBLE);
                historyHolder.demoText.setVisibility(View.GONE);
                historyHolder.defaultLayout.setVisibility(View.GONE);
                // skipMemoryCache makes each bind load the path again instead of reusing an
                // in-memory bitmap for it.
                Glide.with(context)
                        .load(history.getImagePath())
                        .skipMemoryCache(true)
                        .placeholder(R.color.color_black_800)
                        .into(historyHolder.imageView);
                break;
            case 0x01:
                historyHolder.imageView.setVisibility(View.GONE);
                historyHolder.demoText.setVisibility(View.GONE);
                historyHolder.defaultLayout.setVisibility(View.VISIBLE);
                // The camera tile shows a fixed icon and label and loads no image.
                historyHolder.defaultIcon.setImageResource(R.drawable.ic_big_camera);
                historyHolder.defaultDesc.setText(context.getResources().getString(R.string.camera));
                break;
            case 0x04:
                // Demo entries are loaded from bundled raw resources
                historyHolder.imageView.setVisibility(View.VISIBLE);
                historyHolder.demoText.setVisibility(View.GONE);
                historyHolder.defaultLayout.setVisibility(View.GONE);
                // The stored path is matched case-insensitively against four decoded names, each
                // tied to one raw demo image. The bitmap is set directly, bypassing Glide. If no
                // name matches, the image view keeps whatever it held before.
                if (StringDecoder.decode("", "").equalsIgnoreCase(history.getImagePath())) {
                    historyHolder.imageView.setImageBitmap(BitmapUtils.readRawBitmap(context, R.raw.demo1));
                } else if (StringDecoder.decode("", "").equalsIgnoreCase(history.getImagePath())) {
                    historyHolder.imageView.setImageBitmap(BitmapUtils.readRawBitmap(context, R.raw.demo2));
                } else if (StringDecoder.decode("", "").equalsIgnoreCase(history.getImagePath())) {
                    historyHolder.imageView.setImageBitmap(BitmapUtils.readRawBitmap(context, R.raw.demo3));
                } else if (StringDecoder.decode("", "").equalsIgnoreCase(history.getImagePath())) {
                    historyHolder.imageView.setImageBitmap(BitmapUtils.readRawBitmap(context, R.raw.demo4));
                }
                break;
        }
        // Reset on every bind so the lambda captures this position's entry, and a recycled holder
        // never reports the item it showed earlier.
        historyHolder.itemView.setOnClickListener((v) -> {
            PhotoHistoryAdapter.this.onItemClick(history, v);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_camera_history_list, parent, false);
        return new HistoryViewHolder(itemView);
    }


    public interface OnHistoryClickListener {
        void onItemClick(TbHistory history);
    }

}
