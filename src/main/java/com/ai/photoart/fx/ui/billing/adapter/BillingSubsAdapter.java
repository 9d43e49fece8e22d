/*
 * Shows subscription plans as selectable cards. createBinding builds each card once with a
 * struck-through original price, a state-list background and a row click handler. bindItem picks a
 * period label from the plan type, fills the price and, for discounted plans, the discount
 * percent, a first-period tip and the original price. The selected plan is held in selectedItem
 * and set from outside through setSelectedItem, which redraws every row; the discount and tip
 * views show only on the selected card. Clicks only pass the row's product to the optional
 * listener.
 */
package com.ai.photoart.fx.ui.billing.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemBillingSubsBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.widget.GradientDrawableBuilder;
import com.ai.photoeditor.fx.R;

import java.util.Locale;

public class BillingSubsAdapter extends DataBoundListAdapter<ProductDetail, ItemBillingSubsBinding> {

    /**
     * Plan drawn as selected, compared with equals in bindItem; while it is null no card is
     * selected.
     */
    private ProductDetail selectedItem;
    @Nullable
    private final OnItemClickListener clickListener;

    public BillingSubsAdapter(@Nullable OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reads the product from the binding at click time, so a recycled view reports the plan it
     * currently shows.
     */
    private void dispatchClick(ItemBillingSubsBinding binding, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(ProductDetail oldItem, ProductDetail newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(ProductDetail oldItem, ProductDetail newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemBillingSubsBinding binding, ProductDetail item) {
        Context context = binding.getRoot().getContext();
        // For a null product nothing is bound, so the views keep their earlier content.
        if (item == null || context == null) {
            return;
        }
        binding.setItem(item);
        // The plan type picks both the period label and the discount tip wording below; each check
        // calls equals on the constant, so a null plan type falls through to the last branch.
        String unit = item.getProductBase().getPlanType();
        if (StringDecoder.decode("", "").equals(unit)) {
            binding.tvPeriod.setText(R.string.billing_weekly);
        } else if (StringDecoder.decode("", "").equals(unit)) {
            binding.tvPeriod.setText(R.string.billing_monthly);
        } else if (StringDecoder.decode("", "").equals(unit)) {
            binding.tvPeriod.setText(R.string.billing_yearly);
        } else {
            // An unrecognised plan type is shown as its raw text.
            binding.tvPeriod.setText(unit);
        }
        binding.tvPrice.setText(item.getPrice());

        // The selected state on layoutItem picks the background from the state list built in
        // createBinding.
        boolean selected = item.equals(selectedItem);
        binding.layoutItem.setSelected(selected);
        if (item.hasOriginalPrice()) {
            // Same micro-unit rounding as for one-time products: 6,990,000 against 9,990,000 gives
            // round(69.97) = 70, so the discount is 30.
            int discountPercent = 100 - Math.round(item.getPriceAmountMicros() * 100f / item.getOriginalPriceAmountMicros());
            binding.tvDiscount.setText(String.format(Locale.ENGLISH,
                    StringDecoder.decode("", ""), discountPercent));
            // The tip names the first billing period that gets the discount, using the same
            // plan-type checks as the period label.
            if (StringDecoder.decode("", "").equals(unit)) {
                binding.tvDiscountTip.setText(context.getString(R.string.first_week_get_dth_off,
                        String.valueOf(discountPercent)));
            } else if (StringDecoder.decode("", "").equals(unit)) {
                binding.tvDiscountTip.setText(context.getString(R.string.first_month_get_dth_off,
                        String.valueOf(discountPercent)));
            } else if (StringDecoder.decode("", "").equals(unit)) {
                binding.tvDiscountTip.setText(context.getString(R.string.first_year_get_dth_off,
                        String.valueOf(discountPercent)));
            } else {
                // Unknown plan types get generic tip wording with the same percent.
                binding.tvDiscountTip.setText(context.getString(R.string.first_xxx_get_dth_off,
                        String.valueOf(discountPercent)));
            }
            // Set without locale formatting; this method never changes the visibility of
            // tvOriginalPrice.
            binding.tvOriginalPrice.setText(item.getOriginalPrice());
            binding.tvDiscount.setVisibility(selected ? View.VISIBLE : View.GONE);
        } else {
            // Hiding it here also clears a discount a recycled card showed before.
            binding.tvDiscount.setVisibility(View.GONE);
        }
        // The tip block shows only for a discounted plan on the selected card.
        binding.layoutDiscountTip.setVisibility(item.hasOriginalPrice() && selected
                ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ItemBillingSubsBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        ItemBillingSubsBinding binding = ItemBillingSubsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Paint flags are set once per inflated view; bindItem never changes them.
        binding.tvOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both backgrounds share a 2 dp stroke and 12 dp corners, converted to pixels for this
        // display.
        int strokeWidth = SystemUtils.dpToPx(context, 2.0F);
        int radius = SystemUtils.dpToPx(context, 12.0F);
        GradientDrawableBuilder selectedDrawable = new GradientDrawableBuilder(strokeWidth);
        selectedDrawable.setColors(new int[]{
                context.getColor(R.color.color_yellow10p),
                context.getColor(R.color.color_yellow10p)
        });
        selectedDrawable.setGradientColors(new int[]{
                context.getColor(R.color.gradient_position0),
                context.getColor(R.color.gradient_position100)
        });
        selectedDrawable.setCornerRadius(radius);
        GradientDrawableBuilder unselectedDrawable = new GradientDrawableBuilder(strokeWidth);
        // Unselected cards use transparent and black colour pairs, unlike the tinted pair in the
        // one-time adapter.
        unselectedDrawable.setColors(new int[]{
                context.getColor(R.color.transparent),
                context.getColor(R.color.transparent)
        });
        unselectedDrawable.setGradientColors(new int[]{
                context.getColor(R.color.color_black_600),
                context.getColor(R.color.color_black_600)
        });
        unselectedDrawable.setCornerRadius(radius);
        StateListDrawable background = new StateListDrawable();
        // The empty state set must come after state_selected because StateListDrawable uses the
        // first match.
        background.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        background.addState(new int[]{}, unselectedDrawable);

        binding.layoutItem.setBackground(background);

        // The listener is set on the whole row, not only on layoutItem.
        binding.getRoot().setOnClickListener(v -> dispatchClick(binding, v));
        return binding;
    }

    public ProductDetail getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(ProductDetail currentItem) {
        this.selectedItem = currentItem;
        // Every row is redrawn so both the old and the new selected card update.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ProductDetail productDetail);
    }
}
