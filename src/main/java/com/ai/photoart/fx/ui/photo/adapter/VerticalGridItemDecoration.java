/*
 * Adds a fixed gap, 16dp converted to pixels, above each grid row that begins a new tab. The
 * caller's TabStartLookup says which adapter positions start a tab. Each cell first works out the
 * first position of its row, so that all cells in the row get the same top offset and stay level.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.common.utils.SystemUtils;

/**
 * In a vertical grid split into tabs, leaves a space above the row where a new tab starts.
 */
public class VerticalGridItemDecoration extends RecyclerView.ItemDecoration {

    public interface TabStartLookup {
        boolean hasTabStartingAt(int position);
    }

    private final int tabSpace;
    @NonNull
    private final TabStartLookup tabStartLookup;

    public VerticalGridItemDecoration(@NonNull Context context, @NonNull TabStartLookup tabStartLookup) {
        this.tabSpace = SystemUtils.dpToPx(context, 16.0F);
        this.tabStartLookup = tabStartLookup;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position, so it gets no extra offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // the first cell of the row decides for the whole row
        int rowStart = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With cells one column wide, the span index is the cell's column. Example: three
            // columns, position 7 at span index 1, so the row starts at 6. Without a
            // GridLayoutManager, each cell counts as its own row.
            rowStart = position - ((GridLayoutManager) layoutManager).getSpanSizeLookup()
                    .getSpanIndex(position, ((GridLayoutManager) layoutManager).getSpanCount());
        }
        // The row gets the gap if a tab starts at its first cell or at this cell.
        if (tabStartLookup.hasTabStartingAt(rowStart) || tabStartLookup.hasTabStartingAt(position)) {
            outRect.top += tabSpace;
        }
    }
}
