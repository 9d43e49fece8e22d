/*
 * Supplies a one-row vlayout section that shows an optional tip line. The divider part of the row
 * is always hidden. The tip text appears only while titleName holds text.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class SingleHelperAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed back unchanged by onCreateLayoutHelper, so the caller decides how the section is
     * arranged.
     */
    private LayoutHelper layoutHelper;
    private Context context;

    private String titleName;

    public SingleHelperAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Only stores the text and makes no notify call, so a change shows once the row is next bound.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    private class TipViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout rootLayout;
        public LinearLayout dividerLayout;
        public CustomTextView dividerTitle;
        public CustomTextView tipsText;

        public TipViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            dividerLayout = itemView.findViewById(R.id.ly_divider);
            dividerTitle = itemView.findViewById(R.id.tv_divider_title);
            tipsText = itemView.findViewById(R.id.album_tips);
        }

    }

    @Override
    public int getItemCount() {
        // Always one row, even when titleName is empty, so the section keeps its slot with both
        // children hidden.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof TipViewHolder)) {
            return;
        }
        TipViewHolder tipHolder = (TipViewHolder) holder;
        // Both children are hidden first, so a recycled row that showed text earlier goes blank
        // when titleName is now null or empty.
        tipHolder.dividerLayout.setVisibility(View.GONE);
        tipHolder.tipsText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(titleName)) {
            tipHolder.tipsText.setVisibility(View.VISIBLE);
            tipHolder.tipsText.setText(titleName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_camera_tip, parent, false);
        // viewType is ignored; the single row always uses the tip layout.
        return new TipViewHolder(itemView);
    }
}
