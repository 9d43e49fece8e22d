/*
 * Styles tab list for the generate page. It keeps the selected style, a loading flag that applies
 * only to that style, a page-wide generating flag and the set of styles whose result is ready.
 * bindItem turns this state into three indicators on each cell: the spinner, the selection stroke
 * and the done icon. Every state setter ends with notifyDataSetChanged so all visible cells are
 * redrawn. Styles are matched with equals, and hashCode for the set.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.widget.TabListView;
import com.ai.photoeditor.fx.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The styles of the generate page, grouped in tabs ({@link TabListView}): marks the selected style,
 * whether it is still generating, and the styles whose result is ready.
 */
public class ResultTabListAdapter extends TabListView.ItemAdapter<PhotoStyle, ItemResultStyleBinding> {

    public interface OnStyleClickListener {
        void onStyleClick(PhotoStyle photoStyle);
    }

    /**
     * A fixed cell size in pixels, forced onto every new cell's root layout in createBinding.
     */
    private final int itemWidth;
    private final int itemHeight;
    @Nullable
    private final OnStyleClickListener clickListener;
    /**
     * The styles whose result is ready. setSelectedState only adds to the set; updateStyleState
     * can add or remove.
     */
    private final Set<PhotoStyle> finishedStyles = new HashSet<>();
    @Nullable
    private PhotoStyle selectedStyle;
    private boolean selectedLoading;
    private boolean generating;

    public ResultTabListAdapter(int itemWidth, int itemHeight, @Nullable OnStyleClickListener clickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.clickListener = clickListener;
    }

    /**
     * @param style    the selected style, or null for none
     * @param loading  its result is being generated
     * @param finished its result is ready
     */
    public void setSelectedState(@Nullable PhotoStyle style, boolean loading, boolean finished) {
        this.selectedStyle = style;
        this.selectedLoading = loading;
        // A style that is not finished is not removed here. To mark a style unfinished again, use
        // updateStyleState.
        if (style != null && finished) {
            finishedStyles.add(style);
        }
        notifyDataSetChanged();
    }

    public void updateStyleState(@NonNull PhotoStyle style, boolean loading, boolean finished) {
        if (finished) {
            finishedStyles.add(style);
        } else {
            finishedStyles.remove(style);
        }
        // The loading flag belongs to the selected style only, so the loading state of other
        // styles is dropped.
        if (style.equals(selectedStyle)) {
            selectedLoading = loading;
        }
        notifyDataSetChanged();
    }

    public void setSelectedStyle(@Nullable PhotoStyle style) {
        this.selectedStyle = style;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.selectedLoading = loading;
        notifyDataSetChanged();
    }

    public void setGenerating(boolean generating) {
        // Redraws only when the flag really changes. Repeated calls with the same value cost
        // nothing.
        if (this.generating != generating) {
            this.generating = generating;
            notifyDataSetChanged();
        }
    }

    public int getPosition(PhotoStyle style) {
        return indexOfItem(style);
    }

    @Nullable
    public PhotoStyle getSelectedStyle() {
        return selectedStyle;
    }

    public boolean isSelectedLoading() {
        return selectedLoading;
    }

    /** The styles whose result is ready. */
    @NonNull
    public Set<PhotoStyle> getFinishedStyles() {
        // Returns a copy, so callers cannot change the adapter's set.
        return new HashSet<>(finishedStyles);
    }

    private void onItemClick(ItemResultStyleBinding binding, View view) {
        // Reads the style from the binding at tap time, not when the cell was created. One
        // listener per binding therefore works for whatever style the cell now shows. If the
        // binding has no style, the tap is ignored.
        if (clickListener != null && binding.getPhotoStyle() != null) {
            clickListener.onStyleClick(binding.getPhotoStyle());
        }
    }

    @NonNull
    @Override
    protected ItemResultStyleBinding createBinding(ViewGroup parent) {
        ItemResultStyleBinding binding = ItemResultStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        binding.rootLayout.setLayoutParams(layoutParams);
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    @Override
    protected void bindItem(ItemResultStyleBinding binding, PhotoStyle item) {
        if (item == null) {
            return;
        }
        ResultStylesAdapter.bindStyle(binding, item, R.color.color_black_800);
        boolean selected = item.equals(selectedStyle);
        boolean finished = finishedStyles.contains(item);
        // The spinner shows only on the selected cell, while its own result or the whole page is
        // generating, and never once that style is finished.
        binding.loadingLayout.setVisibility(selected && (selectedLoading || generating) && !finished
                ? View.VISIBLE : View.INVISIBLE);
        binding.strokeImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // The done icon depends only on the finished set, so it can show on cells that are not
        // selected.
        binding.doneIcon.setVisibility(finished ? View.VISIBLE : View.INVISIBLE);
    }
}
