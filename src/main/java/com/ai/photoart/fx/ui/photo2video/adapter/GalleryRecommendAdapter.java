/*
 * Builds the pages of a pager that previews recommended photo styles, one page per style. Each
 * page is inflated into the container, and its root view is the page key that isViewFromObject
 * matches and destroyItem removes. A page shows a looping-free video preview or a still picture,
 * plus at most one badge or flag chosen from the user's VIP status and the style's flags.
 */
package com.ai.photoart.fx.ui.photo2video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemGalleryRecommendBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

import java.util.List;
import java.util.Locale;

public class GalleryRecommendAdapter extends PagerAdapter implements ViewPagerIndicator.PageIconProvider {
    private final List<PhotoStyle> photoStyles;

    public GalleryRecommendAdapter(List<PhotoStyle> photoStyles) {
        this.photoStyles = photoStyles;
    }

    @Override
    public int getIconRes(int position) {
        return 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return photoStyles == null ? 0 : photoStyles.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Inflating with attachToRoot true adds the page to the container here, which is what
        // destroyItem later undoes.
        ItemGalleryRecommendBinding recommendBinding = ItemGalleryRecommendBinding.inflate(LayoutInflater.from(context), container, true);
        PhotoStyle style = photoStyles.get(position);
        ConstraintLayout.LayoutParams previewLayoutParams =
                (ConstraintLayout.LayoutParams) recommendBinding.previewView.getLayoutParams();
        // The style's preview ratio is formatted into the constraint ratio string, so the
        // preview's height follows its width.
        previewLayoutParams.dimensionRatio = String.format(
                Locale.US,
                StringDecoder.decode("", ""),
                style.getPreviewPicRatio());
        recommendBinding.previewView.setLayoutParams(previewLayoutParams);

        // The cover is shown first so a still frame is visible while the proxied video prepares;
        // the URI must be set before prepare and play.
        if (style.getPreviewVideo() != null) {
            recommendBinding.previewView.showCover(style.getPreviewVideoCover());
            recommendBinding.previewView.setVideoUri(App.getProxyCache().getProxyUrl(style.getPreviewVideo()));
            recommendBinding.previewView.prepare();
            recommendBinding.previewView.play();
        } else {
            recommendBinding.previewView.showCover(style.getPreviewPic());
        }

        // Every branch below sets the visibility of all three badge views. The first match wins: a
        // status of 0 with a pro style shows only the credit badge, while a nonzero status with a
        // credit count above 0 shows only the pro badge. A style that is both new and hot shows
        // only the new flag.
        int vipStatus = AppSettings.getVipType(context);
        if (vipStatus == 0 && style.isPro()) {
            recommendBinding.proBadge.setVisibility(View.GONE);
            recommendBinding.creditBadge.setVisibility(View.VISIBLE);
            recommendBinding.flagView.setVisibility(View.GONE);
        } else if (vipStatus != 0 && style.getCreditNum() > 0) {
            recommendBinding.proBadge.setVisibility(View.VISIBLE);
            recommendBinding.creditBadge.setVisibility(View.GONE);
            recommendBinding.flagView.setVisibility(View.GONE);
        } else if (style.isNew()) {
            recommendBinding.proBadge.setVisibility(View.GONE);
            recommendBinding.creditBadge.setVisibility(View.GONE);
            recommendBinding.flagView.setImageResource(R.drawable.ic_flag_new_w);
            recommendBinding.flagView.setVisibility(View.VISIBLE);
        } else if (style.isHot()) {
            recommendBinding.proBadge.setVisibility(View.GONE);
            recommendBinding.creditBadge.setVisibility(View.GONE);
            recommendBinding.flagView.setImageResource(R.drawable.ic_flag_hot_w);
            recommendBinding.flagView.setVisibility(View.VISIBLE);
        } else {
            recommendBinding.proBadge.setVisibility(View.GONE);
            recommendBinding.creditBadge.setVisibility(View.GONE);
            recommendBinding.flagView.setVisibility(View.GONE);
        }

        // Returning the root view makes it the key object that isViewFromObject compares by
        // identity.
        return recommendBinding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
