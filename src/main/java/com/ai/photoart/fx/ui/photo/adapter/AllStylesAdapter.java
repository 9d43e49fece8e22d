/*
 * Binds photo styles into preview tiles whose image height follows each style's preview ratio,
 * badges each tile by its pro, new or hot flags, and passes taps to one listener. Click handling
 * is attached once for each inflated tile. The tap handler reads the style stored in the binding
 * at tap time.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemAllStyleBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.Locale;

public class AllStylesAdapter extends DataBoundListAdapter<PhotoStyle, ItemAllStyleBinding> {

    private StyleClickListener clickListener;

    /**
     * Ignored when no listener is set; the style comes from the binding, so recycled tiles report
     * their current item.
     */
    private void onItemClick(ItemAllStyleBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onClick((PhotoStyle) binding.getStyle());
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
    protected void bindItem(ItemAllStyleBinding binding, PhotoStyle item) {
        // A null item leaves the tile showing whatever it was last bound to.
        if (item == null) {
            return;
        }

        // The ConstraintLayout dimension ratio is rebuilt from the preview ratio on every bind,
        // formatted with Locale.US so the device locale does not change number formatting, and the
        // params are set again so the view lays out with the new ratio.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.image.getLayoutParams();
        layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), item.getPreviewPicRatio());
        binding.image.setLayoutParams(layoutParams);

        binding.setStyle(item);
        Context context = binding.getRoot().getContext();
        Glide.with(context).load(item.getPreviewPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.image);
        // Badge precedence: a pro style shows the check icon only when the user has no VIP type; a
        // pro style the user can access falls through to the new check, then the hot check, and
        // otherwise both badges are hidden.
        if (item.isPro() && !AppSettings.hasVipType(context)) {
            binding.checkIcon.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.GONE);
        } else if (item.isNew()) {
            binding.checkIcon.setVisibility(View.GONE);
            binding.title.setText(StringDecoder.decode("", ""));
            binding.title.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.checkIcon.setVisibility(View.GONE);
            binding.title.setText(StringDecoder.decode("", ""));
            binding.title.setVisibility(View.VISIBLE);
        } else {
            binding.checkIcon.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    protected ItemAllStyleBinding createBinding(ViewGroup parent) {
        ItemAllStyleBinding binding = ItemAllStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    public void setOnItemClickListener(StyleClickListener listener) {
        this.clickListener = listener;
    }

    public interface StyleClickListener {
        void onClick(PhotoStyle photoStyle);
    }
}
