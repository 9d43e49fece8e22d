/*
 * Shows one-time purchase products as selectable cards. createBinding builds each card once, with
 * a struck-through original price, a state-list background and a row click handler. bindItem then
 * fills the credits, price and discount views for the product it is given. The selected product is
 * held in selectedItem and changed from outside through setSelectedItem, which redraws every row;
 * a card takes the selected state when its product equals the selected one. Clicks do not change
 * selection here; they only pass the row's product to the optional listener.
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
import com.ai.photoart.fx.databinding.ItemBillingInappBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.widget.GradientDrawableBuilder;
import com.ai.photoeditor.fx.R;

import java.util.Locale;

public class BillingInappAdapter extends DataBoundListAdapter<ProductDetail, ItemBillingInappBinding> {

    /**
     * Product drawn as selected, compared with equals in bindItem; while it is null no card is
     * selected.
     */
    private ProductDetail selectedItem;
    @Nullable
    private final OnItemClickListener clickListener;

    public BillingInappAdapter(@Nullable OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reads the product from the binding at click time instead of capturing it, so a recycled view
     * reports the product it currently shows.
     */
    private void dispatchClick(ItemBillingInappBinding binding, View v) {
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
    protected void bindItem(ItemBillingInappBinding binding, ProductDetail item) {
        Context context = binding.getRoot().getContext();
        // For a null product nothing is bound, so the views keep whatever an earlier binding left
        // in them.
        if (item == null || context == null) {
            return;
        }
        binding.setItem(item);
        binding.tvQuantity.setText(String.valueOf(item.getProductBase().getCreditsEarned()));
        binding.tvPrice.setText(item.getPrice());

        // Selection controls the badge, discount text and original price below, and the selected
        // state on layoutItem picks the background from the state list built in createBinding.
        boolean selected = item.equals(selectedItem);
        binding.layoutItem.setSelected(selected);
        if (item.hasOriginalPrice()) {
            // Discount as a whole percent, from micro-unit amounts: a price of 4,990,000 against
            // 9,990,000 gives round(49.95) = 50, and 100 - 50 = 50 picks the 50 badge.
            int modPercent = 100 - Math.round(item.getPriceAmountMicros() * 100f / item.getOriginalPriceAmountMicros());
            // Only exactly 50 and 10 have badge images; the badge shows only on the selected card,
            // and the text discount stays hidden.
            if (modPercent == 50) {
                binding.ivDiscountBadge.setImageResource(R.drawable.ic_billing_off50);
                binding.ivDiscountBadge.setVisibility(selected ? View.VISIBLE : View.GONE);
                binding.tvDiscount.setVisibility(View.GONE);
            } else if (modPercent == 10) {
                binding.ivDiscountBadge.setImageResource(R.drawable.ic_billing_off10);
                binding.ivDiscountBadge.setVisibility(selected ? View.VISIBLE : View.GONE);
                binding.tvDiscount.setVisibility(View.GONE);
            } else {
                // Any other percent is shown as formatted text instead, with the badge hidden.
                binding.ivDiscountBadge.setVisibility(View.GONE);
                // Locale.ENGLISH keeps the percent digits the same whatever the device locale.
                String discountStr = String.format(Locale.ENGLISH,
                        StringDecoder.decode("", ""), modPercent);
                binding.tvDiscount.setText(discountStr);
                binding.tvDiscount.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
            // The original price is formatted with the device locale, unlike the discount text
            // above.
            String originalPrice = String.format(Locale.getDefault(),
                    StringDecoder.decode("", ""), item.getOriginalPrice());
            binding.tvOriginalPrice.setText(originalPrice);
            binding.tvOriginalPrice.setVisibility(selected ? View.VISIBLE : View.GONE);
        } else {
            // Without an original price all three discount views are hidden, which also clears
            // what a recycled card showed before.
            binding.ivDiscountBadge.setVisibility(View.GONE);
            binding.tvDiscount.setVisibility(View.GONE);
            binding.tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemBillingInappBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        ItemBillingInappBinding binding = ItemBillingInappBinding.inflate(LayoutInflater.from(context),
                parent, false);
        // Paint flags are set once per inflated view because bindItem never changes them.
        binding.tvOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both backgrounds share a 2 dp stroke and 12 dp corners, converted to pixels for this
        // display.
        int strokeWidth = SystemUtils.dpToPx(context, 2.0F);
        int radius = SystemUtils.dpToPx(context, 12.0F);
        // The selected look uses the two gradient_position colours; the unselected look below
        // repeats a single colour in each pair.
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
        unselectedDrawable.setColors(new int[]{
                context.getColor(R.color.transparent_black_10p),
                context.getColor(R.color.transparent_black_10p)
        });
        unselectedDrawable.setGradientColors(new int[]{
                context.getColor(R.color.color_yellow20p),
                context.getColor(R.color.color_yellow20p)
        });
        unselectedDrawable.setCornerRadius(radius);
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the empty state set must be
        // added last or it would match every card.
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
        // Every row is redrawn because both the old and the new selected card must change.
        notifyDataSetChanged();
    }

    /**
     * Receives the product bound to the clicked row, which is null if bindItem returned early for
     * that row.
     */
    public interface OnItemClickListener {
        void onItemClick(ProductDetail productDetail);
    }
}
