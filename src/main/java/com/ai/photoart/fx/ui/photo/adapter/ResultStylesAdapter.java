/*
 * Binds photo styles into fixed-size result tiles and keeps two pieces of shared state. One is the
 * single selected style, which is outlined and, in selection mode, shows loading until it is
 * checked. The other is a set of checked styles, each showing a done icon. Callers change this
 * state through setSelectedStyle, setSelection and clearChecked, and all tiles are redrawn from
 * it.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.Set;

public class ResultStylesAdapter extends DataBoundListAdapter<PhotoStyle, ItemResultStyleBinding> {

    /**
     * Tile size in whole pixels; the float constructor arguments are truncated, so 120.7 becomes
     * 120.
     */
    private final int itemWidth;
    private final int itemHeight;

    private ResultStyleClickListener clickListener;
    private boolean selectionMode = false;
    /**
     * Passed to bindStyle as the Glide placeholder for every tile.
     */
    private int borderColor = R.color.color_black_800;
    private PhotoStyle selectedStyle = null;
    /**
     * HashSet membership relies on PhotoStyle's equals and hashCode.
     */
    private Set<PhotoStyle> checkedStyles = new HashSet<>();

    public ResultStylesAdapter(float itemWidth, float itemHeight) {
        this.itemWidth = (int) itemWidth;
        this.itemHeight = (int) itemHeight;
    }

    private void onItemClick(ItemResultStyleBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onClick(binding.getPhotoStyle());
        }
    }

    @Override
    protected boolean areItemsTheSame(@NonNull PhotoStyle oldItem, @NonNull PhotoStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(@NonNull PhotoStyle oldItem, @NonNull PhotoStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemResultStyleBinding binding, PhotoStyle item) {
        if (item == null) {
            return;
        }
        bindStyle(binding, item, borderColor);
        // Tile state comes from the shared fields. A tile that is selected in selection mode but
        // not yet checked shows the loading layout, a selected tile shows the stroke, and a
        // checked tile shows the done icon; a checked and selected tile therefore gets stroke and
        // done icon but no loading.
        boolean checked = checkedStyles != null && checkedStyles.contains(item);
        boolean selected = selectedStyle != null && selectedStyle.equals(item);
        if (selectionMode && selected && !checked) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            binding.loadingLayout.setVisibility(View.INVISIBLE);
        }
        binding.strokeImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        binding.doneIcon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows a style's preview and its pro / new / hot flag (also used by {@link ResultTabListAdapter}). */
    static void bindStyle(ItemResultStyleBinding binding, PhotoStyle item, int placeholder) {
        binding.setPhotoStyle(item);
        Context context = binding.getRoot().getContext();
        binding.uploadLayout.setVisibility(item instanceof CustomStyle
                && ((CustomStyle) item).isUploadView() ? View.VISIBLE : View.GONE);
        // Any exception thrown while starting the Glide load is printed, and binding continues
        // with the badge.
        try {
            Glide.with(context).load(item.getPreviewPic())
                    .skipMemoryCache(false)
                    .placeholder(placeholder)
                    .into(binding.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Badge precedence: a pro style without VIP shows the pro icon; otherwise new, then hot,
        // sets the flag text.
        if (item.isPro() && !AppSettings.hasVipType(context)) {
            binding.proIcon.setVisibility(View.VISIBLE);
            binding.flagText.setVisibility(View.GONE);
        } else if (item.isNew()) {
            binding.proIcon.setVisibility(View.GONE);
            binding.flagText.setText(StringDecoder.decode("", ""));
            binding.flagText.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.proIcon.setVisibility(View.GONE);
            binding.flagText.setText(StringDecoder.decode("", ""));
            binding.flagText.setVisibility(View.VISIBLE);
        } else {
            binding.proIcon.setVisibility(View.GONE);
            binding.flagText.setVisibility(View.GONE);
        }
    }

    public void clearChecked() {
        // Does not redraw; the done icons change only at the next notify, such as from
        // setSelection.
        checkedStyles.clear();
    }

    @Override
    @NonNull
    protected ItemResultStyleBinding createBinding(ViewGroup parent) {
        ItemResultStyleBinding binding = ItemResultStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Applies the fixed tile size once for each inflated view, since recycled views keep it.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rootLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        binding.rootLayout.setLayoutParams(layoutParams);
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    public void setOnItemClickListener(ResultStyleClickListener listener) {
        this.clickListener = listener;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        notifyDataSetChanged();
    }

    public void setSelectedStyle(PhotoStyle selected) {
        // Compared by reference here, while bindItem uses equals, so an equal but distinct object
        // still triggers a redraw.
        if (this.selectedStyle != selected) {
            this.selectedStyle = selected;
            notifyDataSetChanged();
        }
    }

    public void setSelection(PhotoStyle selected, boolean selectionMode, boolean checked) {
        this.selectionMode = selectionMode;
        this.selectedStyle = selected;
        // The selected style is added only when checked is true; removing checks needs
        // clearChecked.
        if (checked) {
            this.checkedStyles.add(selected);
        }
        notifyDataSetChanged();
    }

    public interface ResultStyleClickListener {
        void onClick(PhotoStyle photoStyle);
    }
}
