/*
 * Inflates the photo style list screen and gives typed access to its root and eight child views
 * found by id. Either inflate overload feeds bind, which looks up each id under the root in a
 * fixed order and calls the private constructor only when all eight are found. If any is absent,
 * bind throws a NullPointerException naming the first missing id. Instances only hold references
 * and set no listeners, adapters or text.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivityPhotoStyleListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AdBannerView bannerView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final FrameLayout lyTablayout;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so bind is the only caller and every public field is non-null once construction
     * returns. Arguments follow field order; swapping the two FrameLayouts, adContainer and
     * lyTablayout, would still compile but bind the wrong views.
     */
    private ActivityPhotoStyleListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
            @NonNull ImageView btnBack, @NonNull FrameLayout lyTablayout,
            @NonNull LinearLayout lyTitle, @NonNull TabLayout tabLayout,
            @NonNull CustomTextView tvTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnBack = btnBack;
        this.lyTablayout = lyTablayout;
        this.lyTitle = lyTitle;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoStyleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoStyleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout parameters and the root is
        // added by hand below. A true flag with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_photo_style_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoStyleListBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on the first missing view so that its id can be reported.
        int id;
        // id sits outside the labeled block so it still holds the last id tried after a break. For
        // example, if btn_back and view_pager are both absent, the third lookup breaks and only
        // btn_back is reported.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.banner_view;
            AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.ly_tablayout;
            FrameLayout lyTablayout = ViewBindings.findChildViewById(rootView, id);
            if (lyTablayout == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the given view is not a ConstraintLayout, even after
            // all eight lookups succeed.
            return new ActivityPhotoStyleListBinding((ConstraintLayout) rootView, adContainer,
                    bannerView, btnBack, lyTablayout, lyTitle, tabLayout, tvTitle, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(missingId));
    }
}
