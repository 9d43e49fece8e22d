/*
 * Adds a right gap after the RecyclerView items picked by a SelectionFilter and draws a short
 * vertical divider centered in each such gap. getItemOffsets reserves the space, and onDrawOver
 * paints into it over the children. Both methods consult the same filter, and a null filter turns
 * both off.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoeditor.fx.R;

public class ArtiStyleSelItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int lineWidth;
    private final int lineHeight;
    private final int spacing;
    private final SelectionFilter filter;

    public ArtiStyleSelItemDecoration(Context context, SelectionFilter filter) {
        this.filter = filter;
        divider = context.getResources().getDrawable(R.drawable.bg_black800_round6);
        lineWidth = SystemUtils.dpToPx(context, 2f);
        lineHeight = SystemUtils.dpToPx(context, 50);
        spacing = SystemUtils.dpToPx(context, 10f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int pos = parent.getChildAdapterPosition(view);
        if (filter == null) {
            return;
        }
        if (filter.shouldDecorate(pos)) {
            outRect.right = spacing;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int parentHeight = parent.getHeight();
        // Centers the line vertically; for a 70 px tall list and a 50 px line, top is 10 and
        // bottom is 60.
        int top = (parentHeight - lineHeight) / 2;
        int bottom = top + lineHeight;
        int count = parent.getChildCount();
        int dividerRight;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Skips children that have no adapter position, such as views being removed.
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (filter == null) {
                continue;
            }
            if (filter.shouldDecorate(pos)) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line's center sits halfway into the gap; half is rounded up, so a 3 px line
                // width gives a half of 2 and a drawn width of 4 px.
                dividerRight = child.getRight() + layoutParams.rightMargin + spacing / 2;
                int half = (int) Math.ceil(lineWidth / 2f);
                divider.setBounds(dividerRight - half, top, dividerRight + half, bottom);
                divider.draw(c);
            }
        }
    }

    public interface SelectionFilter {
        boolean shouldDecorate(int pos);
    }
}
