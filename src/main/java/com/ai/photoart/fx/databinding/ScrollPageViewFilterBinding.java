/*
 * Gives typed access to a LinearLayout panel holding three image buttons, a FrameLayout container,
 * a RecyclerView, a SeekBar and a CustomTextView title. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and hands its root to bind. bind resolves the
 * seven children by id in the order they are declared. It either returns a fully populated binding
 * or throws with the resource name of the first id that was not found. Nothing is reassigned after
 * construction.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class ScrollPageViewFilterBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; bind's cast means the layout's top-level view has to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCompare;

    @NonNull
    public final ImageView btnDone;

    @NonNull
    public final ImageView btnExtend;

    @NonNull
    public final FrameLayout filterGroupContainer;

    @NonNull
    public final RecyclerView filterGroupRecyclerView;

    @NonNull
    public final SeekBar sbFilterLevel;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so every instance passes through bind and all seven view fields are non-null.
     */
    private ScrollPageViewFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnCompare, @NonNull ImageView btnDone, @NonNull ImageView btnExtend,
            @NonNull FrameLayout filterGroupContainer,
            @NonNull RecyclerView filterGroupRecyclerView, @NonNull SeekBar sbFilterLevel,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnCompare = btnCompare;
        this.btnDone = btnDone;
        this.btnExtend = btnExtend;
        this.filterGroupContainer = filterGroupContainer;
        this.filterGroupRecyclerView = filterGroupRecyclerView;
        this.sbFilterLevel = sbFilterLevel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and with no parent, so the caller decides where the returned root is
     * added.
     */
    @NonNull
    public static ScrollPageViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollPageViewFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself, and parent only supplies
        // layout params. Attaching here would return parent and make bind search the wrong view.
        View root = inflater.inflate(R.layout.scroll_page_view_filter, parent, false);
        // A true attachToParent with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollPageViewFilterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        // id always holds the lookup in progress, so breaking out leaves the missing id in it; if
        // filter_group_container is absent, btn_compare, btn_done and btn_extend resolve, and the
        // exception names filter_group_container.
        missingId: {
            id = R.id.btn_compare;
            ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
            if (btnCompare == null) {
                break missingId;
            }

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

            id = R.id.filter_group_container;
            FrameLayout filterGroupContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterGroupContainer == null) {
                break missingId;
            }

            id = R.id.filter_group_recycler_view;
            RecyclerView filterGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filterGroupRecyclerView == null) {
                break missingId;
            }

            id = R.id.sb_filter_level;
            SeekBar sbFilterLevel = ViewBindings.findChildViewById(rootView, id);
            if (sbFilterLevel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when every lookup succeeded; a root that is not a LinearLayout fails
            // here with ClassCastException.
            return new ScrollPageViewFilterBinding((LinearLayout) rootView, btnCompare, btnDone,
                    btnExtend, filterGroupContainer, filterGroupRecyclerView, sbFilterLevel,
                    tvTitle);
        }
        // Resolves the id to its package:type/entry name so the thrown message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never gets a binding with a missing view.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
