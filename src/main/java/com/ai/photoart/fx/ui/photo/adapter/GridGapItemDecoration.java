package com.ai.photoart.fx.ui.photo.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: {@code xGap} between columns, {@code yGap} between rows
 * (for a horizontal grid the span runs down the rows). The grid's span layout comes from a {@link SpanLookup}.
 */
public class GridGapItemDecoration extends RecyclerView.ItemDecoration {

    public interface SpanLookup {
        int getSpanGroupIndex(int position);

        int getSpanIndex(int position);
    }

    private final int spanCount;
    private final int orientation;
    private final int xGap;
    private final int yGap;
    @NonNull
    private final SpanLookup spanLookup;

    public GridGapItemDecoration(int spanCount, int orientation, int xGap, int yGap, @NonNull SpanLookup spanLookup) {
        this.spanCount = Math.max(1, spanCount);
        this.orientation = orientation;
        this.xGap = xGap;
        this.yGap = yGap;
        this.spanLookup = spanLookup;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanIndex = spanLookup.getSpanIndex(position);
        int groupIndex = spanLookup.getSpanGroupIndex(position);
        if (orientation == RecyclerView.VERTICAL) {
            // share the column gap so that every cell keeps the same width
            outRect.left = spanIndex * xGap / spanCount;
            outRect.right = xGap - (spanIndex + 1) * xGap / spanCount;
            outRect.top = groupIndex > 0 ? yGap : 0;
            outRect.bottom = 0;
        } else {
            outRect.top = spanIndex * yGap / spanCount;
            outRect.bottom = yGap - (spanIndex + 1) * yGap / spanCount;
            outRect.left = groupIndex > 0 ? xGap : 0;
            outRect.right = 0;
        }
    }
}
