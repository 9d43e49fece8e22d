/*
 * Item decoration that leaves a fixed gap above rows the callback marks as group starts and draws
 * the group's title in that gap. The first visible row also gets a filled header bar at the top of
 * the list; when the callback calls it sticky, the bar is pushed up as that row's bottom scrolls
 * under it, giving way to the next group. Sizes and colours are read from app resources at
 * construction, and the callback decides which positions start groups and what text they show.
 */
package com.ai.photoart.fx.ui.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.common.utils.TypefaceCache;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoeditor.fx.R;

public class HistoryGroupDivider extends RecyclerView.ItemDecoration {

    /**
     * Pixel sizes are resolved once; headerHeight is both the gap left above header rows and the
     * height of the pinned bar.
     */
    private final int headerHeight = SystemUtils.dpToPx(App.context(), 20.0F);
    private final int dividerHeight = SystemUtils.dpToPx(App.context(), 1.0F);
    private final int textPadding = SystemUtils.dpToPx(App.context(), 12.0F);
    private final int textSize = App.context().getResources().getDimensionPixelSize(R.dimen.text_size_sp14);
    private final int textColor = App.context().getResources().getColor(R.color.black);
    private final int transparentColor = App.context().getResources().getColor(R.color.transparent);
    private final int headerColor;
    private RectF headerRect;
    private HeaderCallback headerCallback;
    private Paint paint;
    private Paint.FontMetrics fontMetrics;

    public HistoryGroupDivider(int headerColor, HeaderCallback callback) {
        this.headerColor = headerColor;
        headerRect = new RectF();
        headerCallback = callback;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        paint.setTypeface(TypefaceCache.getDefaultTypeface());
        // Metrics are read after the text size and typeface are set, since they depend on both;
        // descent lifts the baseline so descenders stay inside the header area.
        fontMetrics = paint.getFontMetrics();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        HeaderCallback callback = headerCallback;
        if (callback == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Header rows get headerHeight of top offset; other rows keep the default of no offset.
        if (callback.isHeaderPosition(position)) {
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        HeaderCallback callback = headerCallback;
        if (callback == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Rows after the first draw only their title, in the gap above them, with no bar
            // behind it.
            if (i != 0) {
                if (!callback.isHeaderPosition(position)) {
                    continue;
                }
                int top = child.getTop();
                paint.setColor(textColor);
                // A baseline at top minus descent puts the bottom of the text at the row's top
                // edge, inside the gap.
                c.drawText(callback.getHeaderText(position), left + textPadding, top - fontMetrics.descent, paint);
            } else {
                // The first visible child gets a pinned header, pushed up by the next group
                int top = parent.getPaddingTop();
                boolean isStickyHeader = callback.isStickyHeader(position);
                if (isStickyHeader) {
                    // E.g. headerHeight 60px, paddingTop 0 and the row's bottom at 40: bottom is
                    // -20 < 0, so the bar is drawn from -20 to 40, pushed up by the next row.
                    int bottom = child.getBottom() - headerHeight;
                    if (bottom < top) {
                        top = bottom;
                    }
                }
                int bottom = top + headerHeight;
                // The bar is drawn for the first visible row whether or not it is a header
                // position, with the text the callback gives for that position.
                paint.setColor(headerColor);
                headerRect.set(left, top, right, bottom);
                c.drawRect(headerRect, paint);
                paint.setColor(textColor);
                c.drawText(callback.getHeaderText(position), left + textPadding, bottom - fontMetrics.descent, paint);
            }
        }
    }

    public interface HeaderCallback {
        boolean isHeaderPosition(int position);

        String getHeaderText(int position);

        boolean isStickyHeader(int position);
    }
}
