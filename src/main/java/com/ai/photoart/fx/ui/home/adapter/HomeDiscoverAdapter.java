/*
 * Binds one card per photo-style business. Each card shows up to five preview images taken from
 * that business's first styles, a title and intro from PhotoToolHelper, and an optional badge. A
 * tap on the card and a tap on its Try it button take the same path. If the business is still new
 * and its availability flag is set, the tap marks it used and updates the badge in place. It then
 * tells the listener, with isCreate false for the card and true for the button. The styles come
 * from PhotoStyleManager on every bind, not from the bound item.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.databinding.ItemHomeDiscoverBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeDiscoverAdapter extends DataBoundListAdapter<PhotoStyleBusiness, ItemHomeDiscoverBinding> {

    public interface StyleClickListener {
        /**
         * @param isCreate true 表示点击了 Try it 按钮 false 表示点击了整个卡片
         * */
        void onStyleClick(PhotoStyleBusiness business, boolean isCreate);
    }

    /**
     * May be null. Taps then still update the badge but notify nobody.
     */
    private final StyleClickListener clickListener;

    public HomeDiscoverAdapter(StyleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyleBusiness oldItem, PhotoStyleBusiness newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyleBusiness oldItem, PhotoStyleBusiness newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemHomeDiscoverBinding binding, PhotoStyleBusiness item) {
        // With a null item the binding keeps whatever it showed before.
        if (item == null) {
            return;
        }
        binding.setPhotoStyle(item);
        Context context = binding.getRoot().getContext();
        ArrayList<PhotoStyle> photoStyles = PhotoStyleManager
                .getInstance().getPhotoStyles(item.getBusinessType());
        // Each of the five slots loads the style at its own index or is cleared. With three
        // styles, ivImg0 to ivImg2 load and ivImg3 and ivImg4 are cleared, so a recycled card does
        // not keep the previous business's pictures.
        if (photoStyles.size() > 0) {
            // Only this first slot skips Glide's memory cache. The other four use it.
            Glide.with(context).load(photoStyles.get(0).getPreviewPic())
                    .skipMemoryCache(true)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivImg0);
        } else {
            Glide.with(context).clear(binding.ivImg0);
        }
        if (photoStyles.size() > 1) {
            Glide.with(context).load(photoStyles.get(1).getPreviewPic())
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivImg1);
        } else {
            Glide.with(context).clear(binding.ivImg1);
        }
        if (photoStyles.size() > 2) {
            Glide.with(context).load(photoStyles.get(2).getPreviewPic())
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivImg2);
        } else {
            Glide.with(context).clear(binding.ivImg2);
        }
        if (photoStyles.size() > 3) {
            Glide.with(context).load(photoStyles.get(3).getPreviewPic())
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivImg3);
        } else {
            Glide.with(context).clear(binding.ivImg3);
        }
        if (photoStyles.size() > 4) {
            Glide.with(context).load(photoStyles.get(4).getPreviewPic())
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivImg4);
        } else {
            Glide.with(context).clear(binding.ivImg4);
        }
        binding.tvName.setText(PhotoToolHelper.getToolTitle(context, item.getBusinessType()));
        binding.tvIntro.setText(PhotoToolHelper.getToolIntro(context, item.getBusinessType()));

        // The new badge wins over the hot badge, but only while the usage flag still reports the
        // business as available. Once it is marked used, a hot business falls back to the hot
        // label and any other business hides the badge.
        if (item.isNew() && AppSettings.BusinessUsageFlags.isBusinessAvailableA(context, item.getBusinessType())) {
            binding.tvFlag.setText(StringDecoder.decode("", ""));
            binding.lyFlag.setVisibility(View.VISIBLE);
        } else {
            if (item.isHot()) {
                binding.tvFlag.setText(StringDecoder.decode("", ""));
                binding.lyFlag.setVisibility(View.VISIBLE);
            } else {
                binding.lyFlag.setVisibility(View.GONE);
            }
        }

        // The click lambdas are set again on every bind, so they capture the item and context of
        // the current bind.
        binding.getRoot().setOnClickListener(v -> onCardClick(item, context, binding, v));

        binding.btnTryIt.setOnClickListener(v -> onActionClick(item, context, binding, v));
    }

    /**
     * The business type is read from the binding's bound style, which is the same item this lambda
     * captured at bind time. The badge is changed directly, without a rebind, so the card reflects
     * the used state at once.
     */
    private void onCardClick(PhotoStyleBusiness business, Context context,
                             ItemHomeDiscoverBinding binding, View view) {
        if (business.isNew() && AppSettings.BusinessUsageFlags.isBusinessAvailableA(context,
                binding.getPhotoStyle().getBusinessType())) {
            AppSettings.BusinessUsageFlags.markUsedA(context, binding.getPhotoStyle().getBusinessType());
            if (business.isHot()){
                binding.tvFlag.setText(StringDecoder.decode("", ""));
                binding.lyFlag.setVisibility(View.VISIBLE);
            } else {
                binding.lyFlag.setVisibility(View.GONE);
            }
        }
        if (clickListener != null) {
            clickListener.onStyleClick(binding.getPhotoStyle(), false);
        }
    }

    /**
     * Applies the same badge update as onCardClick, but reports isCreate as true to the listener.
     */
    private void onActionClick(PhotoStyleBusiness business, Context context,
                               ItemHomeDiscoverBinding binding, View view) {
        if (business.isNew() && AppSettings.BusinessUsageFlags.isBusinessAvailableA(context,
                binding.getPhotoStyle().getBusinessType())) {
            AppSettings.BusinessUsageFlags.markUsedA(context, binding.getPhotoStyle().getBusinessType());
            if (business.isHot()){
                binding.tvFlag.setText(StringDecoder.decode("", ""));
                binding.lyFlag.setVisibility(View.VISIBLE);
            } else {
                binding.lyFlag.setVisibility(View.GONE);
            }
        }
        if (clickListener != null) {
            clickListener.onStyleClick(binding.getPhotoStyle(), true);
        }
    }

    @NonNull
    @Override
    protected ItemHomeDiscoverBinding createBinding(ViewGroup parent) {
        // The view is not attached here. The parent RecyclerView attaches it itself.
        return ItemHomeDiscoverBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
    }
}
