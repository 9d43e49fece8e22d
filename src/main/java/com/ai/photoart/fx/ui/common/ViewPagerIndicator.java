/*
 * Draws a page indicator for a ViewPager: one dot or adapter-supplied icon per page with the
 * selected one highlighted, or centred text with the current and total page numbers when the dots
 * cannot fit the width. setWithViewPager hooks three listeners into the pager. These listeners
 * keep the shared fields adapter, pageCount and currentPage up to date and call invalidate. draw
 * reads those fields together with the width and height saved in onSizeChanged. Until a pager with
 * an adapter is attached, pageCount stays 0.
 */
package com.ai.photoart.fx.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTextStyle;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoeditor.fx.R;

public class ViewPagerIndicator extends View {

    public ViewPagerIndicator(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs once per instance before
     * setWithViewPager can register any of its listeners.
     */
    public ViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private Paint paint;
    private int currentPage;
    private float pageOffset;

    private float dotRadius;
    private float iconSize;
    private float dotSpacing;
    private float minDotSpacing;
    private int viewWidth;
    private int viewHeight;

    private PagerAdapter adapter;
    private int pageCount;
    private DataSetObserver dataSetObserver;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Prepares the shared paint, whose text size and typeface from the body_14 style serve the
     * text fallback. Also converts the dot, icon and gap sizes from dp, and builds the three
     * listener objects that setWithViewPager and onAdapterChanged register later.
     */
    private void initView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        CustomTextStyle style = CustomTextStyle.obtainCustomTextStyle(getContext(), R.style.body_14);
        paint.setTextSize(style.getTextSize());
        paint.setTypeface(style.getTypeface());

        dotRadius = SystemUtils.dpToPx(getContext(), 3f);
        iconSize = SystemUtils.dpToPx(getContext(), 6f);
        dotSpacing = SystemUtils.dpToPx(getContext(), 6f);
        minDotSpacing = SystemUtils.dpToPx(getContext(), 2f);

        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Reads the adapter field rather than the notifying adapter, so it is only
                // registered on the adapter currently stored in that field, as both registration
                // paths do.
                pageCount = adapter.getCount();
                invalidate();
            }
        };

        adapterChangeListener = (viewPager, oldAdapter, newAdapter) -> {
            onAdapterChanged(viewPager, oldAdapter, newAdapter);
        };

        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The highlight moves only when a page becomes selected, not while the user drags
                // between pages.
                currentPage = position;
                invalidate();
            }

            @Override
            public void onPageScrolled(int str, float positionOffset,
                                       int positionOffsetPixels) {
            }
        };
    }

    /**
     * Moves the data-set observer from the replaced adapter to the new one, so edits to the old
     * adapter stop changing pageCount. Then redraws with the new count.
     */
    private void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        if (newAdapter != null) {
            adapter = newAdapter;
            adapter.registerDataSetObserver(dataSetObserver);
            pageCount = adapter.getCount();
            invalidate();
        }
    }


    /**
     * Each page gets a slot viewWidth / pageCount wide, and dots are used if a slot exceeds the
     * dot diameter plus either the normal or the minimum gap. With pageCount 0 and a nonzero width
     * the division gives Infinity, so the dot branch is taken and the loop draws nothing. While
     * viewWidth is still 0 the text branch is used.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // draw dots (or icons) when they fit, otherwise fall back to page text
        if (viewWidth / 1f / pageCount > dotRadius * 2 + dotSpacing
                || viewWidth / 1f / pageCount > dotRadius * 2 + minDotSpacing) {
            float itemWidth = viewWidth / 1f / pageCount;
            float spacing = dotSpacing;
            // Example with dotRadius 3 px, dotSpacing 6 px and minDotSpacing 2 px: 10 pages in 100
            // px give 10 px slots, which fail 6 + 6 but pass 6 + 2. The gap therefore shrinks to
            // 10 - 6 = 4 px and the dots fill the width exactly.
            if (!(itemWidth > dotRadius * 2 + dotSpacing)) {
                // shrink the spacing for this frame only
                spacing = itemWidth - dotRadius * 2;
            }

            // Centres the row: 10 pages in 300 px at 12 px per dot take 120 px, leaving a 90 px
            // margin each side. The first dot centre then lands at 90 + 0.5 * 12 = 96.
            float contentWidth = pageCount * (dotRadius * 2 + spacing);
            float marginHorizontal = (viewWidth - contentWidth) / 2;
            for (int i = 0; i < pageCount; i++) {
                float positionX = marginHorizontal + (i + 0.5f) * (dotRadius * 2 + spacing);
                float positionY = viewHeight / 2f;
                Drawable iconDrawable = null;
                // Adapters implementing PageIconProvider supply a drawable per page. A resource id
                // that cannot be resolved throws NotFoundException, which is swallowed, so that
                // page falls back to a plain dot.
                if (adapter instanceof PageIconProvider) {
                    int iconRes = ((PageIconProvider) adapter).getIconRes(i);
                    try {
                        iconDrawable = getResources().getDrawable(iconRes);
                    } catch (Resources.NotFoundException ignore) {
                    }
                }

                if (iconDrawable != null) {
                    // Bounds start at the origin, so the canvas is translated to put the icon
                    // centre on the slot centre. The save and restore stop that translation
                    // carrying over to later pages. Unselected icons get alpha 77 of 255.
                    iconDrawable.setBounds(0, 0, (int) iconSize, (int) iconSize);
                    iconDrawable.setAlpha(currentPage == i ? 255 : 77);

                    int saveCount = canvas.save();
                    canvas.translate(positionX - iconSize / 2, positionY - iconSize / 2);
                    iconDrawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                } else {
                    // The colour is set again for every dot because the shared paint is also
                    // recoloured by earlier dots and by the text branch.
                    paint.setColor(currentPage == i ? getResources().getColor(R.color.color_yellow) : getResources().getColor(R.color.color_black_600));
                    canvas.drawCircle(positionX, positionY, dotRadius, paint);
                }

            }
        } else {
            // N/page
            float textCenterY = viewHeight / 2f - paint.ascent() / 2 - paint.descent() / 2;

            // Ascent is negative, so subtracting the average of ascent and descent from half the
            // height puts the text's visual middle on the vertical centre. The decoded text is
            // drawn centred in grey, and the page number and total are placed against its measured
            // width on either side.
            String pageText = StringDecoder.decode("", "");

            paint.setColor(getResources().getColor(R.color.color_black_600));
            canvas.drawText(pageText, viewWidth / 2f - paint.measureText(pageText) / 2, textCenterY, paint);

            // currentPage is 0-based, hence the + 1. This text is right-aligned against the left
            // edge of the middle text.
            String currentPageText = (currentPage + 1) + " ";
            // 当前页码的高颜色
            paint.setColor(getResources().getColor(R.color.color_yellow));
            canvas.drawText(currentPageText, viewWidth / 2f - paint.measureText(pageText) / 2 - paint.measureText(currentPageText), textCenterY, paint);

            String totalPageText = " " + pageCount;
            // 总页码颜色
            paint.setColor(getResources().getColor(R.color.color_black_600));
            canvas.drawText(totalPageText, viewWidth / 2f + paint.measureText(pageText) / 2, textCenterY, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached because draw lays out slots, margins and the text baseline from these sizes.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * currentPage is not read from the pager here, so it stays 0 until a page is selected. If the
     * pager has no adapter yet, pageCount stays 0 and the adapter-change listener picks up the
     * first adapter later.
     */
    public void setWithViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            pageCount = adapter.getCount();
            adapter.registerDataSetObserver(dataSetObserver);
        }
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Optional interface for the pager's adapter: when implemented, draw asks it for a drawable
     * resource per page position instead of drawing a dot.
     */
    public interface PageIconProvider {
        @DrawableRes
        int getIconRes(int position);
    }

}
