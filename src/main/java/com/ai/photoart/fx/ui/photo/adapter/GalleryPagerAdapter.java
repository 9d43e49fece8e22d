/*
 * Supplies ViewPager pages, one per photo style, each showing the style's preview image sized to
 * its preview ratio, plus a pro, new or hot badge. instantiateItem inflates a page straight into
 * the container and returns the page view as its key. isViewFromObject matches pages by identity,
 * and destroyItem removes that same view. The page count is zero while the style list is null.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemAllStyleBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

public class GalleryPagerAdapter extends PagerAdapter implements ViewPagerIndicator.PageIconProvider {

    private final ArrayList<PhotoStyle> styles;

    public GalleryPagerAdapter(ArrayList<PhotoStyle> styles) {
        this.styles = styles;
    }

    @Override
    public int getIconRes(int index) {
        // Every page reports 0 as its indicator icon resource.
        return 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only view keys are removed, matching what instantiateItem returns.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return styles == null ? 0 : styles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Inflating with attachToParent true adds the page to the container here, so no separate
        // addView is needed.
        ItemAllStyleBinding binding = ItemAllStyleBinding.inflate(LayoutInflater.from(context), container, true);
        final PhotoStyle item = styles.get(position);

        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.image.getLayoutParams();
        // The dimension ratio is formatted with Locale.US so the device locale does not change
        // number formatting.
        layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), item.getPreviewPicRatio());
        binding.image.setLayoutParams(layoutParams);
        Glide.with(context).load(item.getPreviewPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.image);
        // A pro style without VIP shows the check icon and hides the title; otherwise new wins
        // over hot for the decoded title text.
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

        return binding.getRoot();
    }
}
