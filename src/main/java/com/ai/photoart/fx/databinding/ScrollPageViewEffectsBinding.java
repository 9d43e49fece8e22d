/*
 * Gives typed access to a panel whose root is a LinearLayout holding three image buttons, a
 * RecyclerView, a TabLayout and a CustomTextView title. Both inflate overloads end in bind. bind
 * looks up every child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. Once built, the object only holds the views it was given.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;

public final class ScrollPageViewEffectsBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's root
     * must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnDone;

    @NonNull
    public final ImageView btnExtend;

    @NonNull
    public final ImageView effectBtnClear;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomTextView tvEffectTitle;

    /**
     * Private so that instances come only from bind, after each of the six children has been
     * checked non-null.
     */
    private ScrollPageViewEffectsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnDone, @NonNull ImageView btnExtend,
            @NonNull ImageView effectBtnClear, @NonNull RecyclerView recyclerView,
            @NonNull TabLayout tabLayout, @NonNull CustomTextView tvEffectTitle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.btnExtend = btnExtend;
        this.effectBtnClear = effectBtnClear;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tvEffectTitle = tvEffectTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_* attributes get no container to resolve against; the
     * caller must add the root somewhere itself.
     */
    @NonNull
    public static ScrollPageViewEffectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollPageViewEffectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its layout params apply to the root. attachToRoot false makes
        // inflate return the new root rather than parent, and that root is the view bind must
        // search.
        View root = inflater.inflate(R.layout.scroll_page_view_effects, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollPageViewEffectsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        // Each step stores its id before searching, so a break leaves id naming the missing view;
        // if tab_layout is absent, the first four lookups succeed and the exception reports
        // tab_layout.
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

            id = R.id.effect_btn_clear;
            ImageView effectBtnClear = ViewBindings.findChildViewById(rootView, id);
            if (effectBtnClear == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_effect_title;
            CustomTextView tvEffectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ScrollPageViewEffectsBinding((LinearLayout) rootView, btnDone, btnExtend,
                    effectBtnClear, recyclerView, tabLayout, tvEffectTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
