/*
 * Gives typed access to a LinearLayout panel holding two image buttons, a FrameLayout, a
 * TabLayout, a CustomTextView title and a ViewPager. Inflation always goes through the
 * three-argument inflate, which hands the inflated root to bind. bind looks up the six children by
 * id in a fixed order and either builds the binding or throws with the resource name of the first
 * id it could not find. The fields are final and keep the views passed to the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;

public final class ScrollPageViewStickerBinding implements ViewBinding {

    /**
     * Exposed through getRoot; bind's cast requires the layout's top-level view to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnDone;

    @NonNull
    public final ImageView btnExtend;

    @NonNull
    public final FrameLayout lyLoading;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so a binding exists only after bind has confirmed all six views are present.
     */
    private ScrollPageViewStickerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnDone, @NonNull ImageView btnExtend,
            @NonNull FrameLayout lyLoading, @NonNull TabLayout tabLayout,
            @NonNull CustomTextView tvTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.btnExtend = btnExtend;
        this.lyLoading = lyLoading;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the returned root itself.
     */
    @NonNull
    public static ScrollPageViewStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollPageViewStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root instead of parent, which is the
        // view bind has to search; parent still provides layout params.
        View root = inflater.inflate(R.layout.scroll_page_view_sticker, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollPageViewStickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        // id is updated before each search, so a break leaves it on the missing view; if
        // view_pager alone is absent, five lookups succeed and the exception names view_pager.
        missingId: {
            id = R.id.btn_done;
            ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btn_extend;
            ImageView btnExtend = ViewBindings.findChildViewById(rootView, id);
            if (btnExtend == null) {
                break missingId;
            }

            id = R.id.ly_loading;
            FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyLoading == null) {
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

            // Reached only when all six lookups succeeded; a non-LinearLayout root throws
            // ClassCastException here.
            return new ScrollPageViewStickerBinding((LinearLayout) rootView, btnDone, btnExtend,
                    lyLoading, tabLayout, tvTitle, viewPager);
        }
        // Converts the numeric id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
