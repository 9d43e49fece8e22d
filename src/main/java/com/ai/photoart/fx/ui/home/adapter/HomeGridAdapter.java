/*
 * Lays out one full-width card per business config in the shared recommend grid, with recommends
 * from the base adapter placed between them. Each card shows a localized title, a new or hot flag,
 * and a "more" button. It also holds a new nested style list loaded from PhotoStyleManager. Card
 * taps report the business, and nested taps report the style with its business type, through the
 * grid listener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.databinding.ItemHomeStylesGridBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;

public class HomeGridAdapter extends BaseRecommendAdapter<PhotoStyleBusiness> {

    public static final int SPAN_SIZE_ONE = 1;

    /**
     * Same object as the base listener, kept with its wider type to reach the grid-only callbacks.
     */
    private final GridItemClickListener gridListener;

    /**
     * Passed to every nested style adapter, so all cards share one item size.
     */
    @HomeStylesAdapter.SizeType
    private final int sizeType;

    public HomeGridAdapter(@HomeStylesAdapter.SizeType int sizeType,
                           GridItemClickListener clickListener) {
        super(clickListener);
        this.sizeType = sizeType;
        this.gridListener = clickListener;
    }

    /**
     * Extends the base callbacks with business-level and style-level selection, both no-ops by
     * default.
     */
    public interface GridItemClickListener extends BaseRecommendAdapter.ItemClickListener {

        default void onStyleSelected(String businessType, DisplayableStyle style) {
        }

        default void onBusinessSelected(PhotoStyleBusiness style) {
        }
    }

    /**
     * Fired only from the "more" button, not from the whole card.
     */
    private void onItemClicked(PhotoStyleBusiness business, View v) {
        if (null != gridListener) {
            gridListener.onBusinessSelected(business);
        }
    }

    /**
     * A null business returns before any view is touched.
     */
    protected void bindItem(ItemHomeStylesGridBinding binding, PhotoStyleBusiness business) {
        if (null == business) {
            return;
        }
        final String businessType = business.getBusinessType();
        final Context context = binding.getRoot().getContext();
        // label
        binding.tvTitle.setText(PhotoToolHelper.getToolTitle(context, businessType));

        // icon
        if (business.isNew()
                && AppSettings.BusinessUsageFlags.isBusinessAvailableA(context, businessType)) {
            // The new flag also needs the business to be available according to AppSettings.
            // Otherwise a hot business still shows the hot flag, and new takes precedence when
            // both apply.
            binding.ivFlag.setVisibility(View.VISIBLE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new);
        } else if (business.isHot()) {
            binding.ivFlag.setVisibility(View.VISIBLE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot);
        } else {
            binding.ivFlag.setVisibility(View.GONE);
        }

        // click
        binding.btnMore.setOnClickListener(v -> onItemClicked(business, v));

        // styles list
        int spanCount = business.isShowSquare() ? 1 : 2;

        // A new nested adapter is built on each bind: square businesses use 1 for the count
        // argument and others use 2. Its taps carry the captured businessType.
        HomeStylesAdapter styleAdapter = new HomeStylesAdapter(sizeType,
                spanCount,
                new HomeStylesAdapter.OnStyleClickListener() {
                    @Override
                    public void onStyleClick(DisplayableStyle style) {
                        if (null != gridListener) {
                            gridListener.onStyleSelected(businessType, style);
                        }
                    }
                });

        // Styles are fetched by business type each time the card binds.
        styleAdapter.setConfigs(PhotoStyleManager.getInstance().getStyles(business.getBusinessType()));

        // A showLine of 0 or below is raised to 1 before attaching.
        styleAdapter.attachToRecyclerView(binding.recyclerView, 0, Math.max(business.getShowLine(), 1));
    }

    /**
     * Other binding types are ignored, so a mismatched holder stays as inflated.
     */
    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyleBusiness config) {
        if (holder.binding instanceof ItemHomeStylesGridBinding) {
            bindItem((ItemHomeStylesGridBinding) holder.binding, config);
        }
    }

    /**
     * Every business card spans the full grid width.
     */
    @Override
    public int getConfigSpan(int totalSpan, PhotoStyleBusiness config) {
        return totalSpan;
    }

    /**
     * The only config type, which becomes item type 1 and is routed to createConfigHolder.
     */
    @Override
    public int getConfigViewType(PhotoStyleBusiness config) {
        return 1;
    }

    /**
     * adapterType is ignored, since getConfigViewType only ever returns 1.
     */
    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigHolder(@NonNull ViewGroup parent, int adapterType) {
        return new DataBoundViewHolder<>(ItemHomeStylesGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
