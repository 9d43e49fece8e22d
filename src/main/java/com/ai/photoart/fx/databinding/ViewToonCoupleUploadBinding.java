/*
 * Typed view holder for the two-photo upload screen, whose root must be a ConstraintLayout.
 * inflate builds the layout without attaching it, adds it to the parent only on request, and hands
 * the root to bind. bind looks up twelve child views by id in a fixed order. It stops at the first
 * one that is absent and throws a NullPointerException carrying that view's resource name;
 * otherwise it passes all twelve to the private constructor. Several fields are named differently
 * from their layout ids; for example, rvDemo holds demo_recycler_view and viewFirstSlot holds
 * ly_add_first.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewToonCoupleUploadBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnChangeFirst;

    @NonNull
    public final ImageView btnChangeSecond;

    @NonNull
    public final CustomButtonView btnGenerate;

    @NonNull
    public final RecyclerView rvDemo;

    @NonNull
    public final ShapeableImageView ivFirst;

    /**
     * Holds the view with id iv_first_stroke; viewSecondSelected likewise holds iv_second_stroke.
     */
    @NonNull
    public final ShapeableImageView viewFirstSelected;

    @NonNull
    public final ShapeableImageView ivSecond;

    @NonNull
    public final ShapeableImageView viewSecondSelected;

    /**
     * Holds the ly_add_first container; viewSecondSlot holds ly_add_second.
     */
    @NonNull
    public final FrameLayout viewFirstSlot;

    @NonNull
    public final FrameLayout viewSecondSlot;

    @NonNull
    public final CustomTextView tvTitleChoosePhotos;

    @NonNull
    public final CustomTextView tvTitleDemo;

    /**
     * Parameters follow the layout ids and arrive in the order bind found them; two adjacent views
     * of one type, such as the first and second photos, would be silently swapped if that order
     * changed.
     */
    private ViewToonCoupleUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnChangeFirst, @NonNull ImageView btnChangeSecond,
            @NonNull CustomButtonView btnGenerate, @NonNull RecyclerView demoRecyclerView,
            @NonNull ShapeableImageView ivFirstPhoto, @NonNull ShapeableImageView ivFirstStroke,
            @NonNull ShapeableImageView ivSecondPhoto, @NonNull ShapeableImageView ivSecondStroke,
            @NonNull FrameLayout lyAddFirst, @NonNull FrameLayout lyAddSecond,
            @NonNull CustomTextView tvTitleChoosePhotos, @NonNull CustomTextView tvTitleDemo) {
        this.rootView = rootView;
        this.btnChangeFirst = btnChangeFirst;
        this.btnChangeSecond = btnChangeSecond;
        this.btnGenerate = btnGenerate;
        this.rvDemo = demoRecyclerView;
        this.ivFirst = ivFirstPhoto;
        this.viewFirstSelected = ivFirstStroke;
        this.ivSecond = ivSecondPhoto;
        this.viewSecondSelected = ivSecondStroke;
        this.viewFirstSlot = lyAddFirst;
        this.viewSecondSlot = lyAddSecond;
        this.tvTitleChoosePhotos = tvTitleChoosePhotos;
        this.tvTitleDemo = tvTitleDemo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToonCoupleUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToonCoupleUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so the inflater never attaches; attaching happens
        // below instead, and a true attachToParent with a null parent fails with
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_toon_couple_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToonCoupleUploadBinding bind(@NonNull View rootView) {
        // Every lookup records its id so a missing view can be reported by name
        int id;
        // break missingId leaves the block with id still holding the failed lookup, skipping the
        // return so control reaches the throw below.
        missingId: {
            id = R.id.btn_change_first;
            // findChildViewById returns null when no view under rootView has the id, which is what
            // every check below tests.
            ImageView btnChangeFirst = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeFirst == null) {
                break missingId;
            }

            id = R.id.btn_change_second;
            ImageView btnChangeSecond = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeSecond == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.demo_recycler_view;
            RecyclerView demoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (demoRecyclerView == null) {
                break missingId;
            }

            id = R.id.iv_first_photo;
            ShapeableImageView ivFirstPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstPhoto == null) {
                break missingId;
            }

            id = R.id.iv_first_stroke;
            ShapeableImageView ivFirstStroke = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstStroke == null) {
                break missingId;
            }

            id = R.id.iv_second_photo;
            ShapeableImageView ivSecondPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondPhoto == null) {
                break missingId;
            }

            id = R.id.iv_second_stroke;
            ShapeableImageView ivSecondStroke = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondStroke == null) {
                break missingId;
            }

            id = R.id.ly_add_first;
            FrameLayout lyAddFirst = ViewBindings.findChildViewById(rootView, id);
            if (lyAddFirst == null) {
                break missingId;
            }

            id = R.id.ly_add_second;
            FrameLayout lyAddSecond = ViewBindings.findChildViewById(rootView, id);
            if (lyAddSecond == null) {
                break missingId;
            }

            id = R.id.tv_title_choose_photos;
            CustomTextView tvTitleChoosePhotos = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleChoosePhotos == null) {
                break missingId;
            }

            id = R.id.tv_title_demo;
            CustomTextView tvTitleDemo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDemo == null) {
                break missingId;
            }

            // The return is reached only when all twelve lookups succeeded; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ViewToonCoupleUploadBinding((ConstraintLayout) rootView, btnChangeFirst,
                    btnChangeSecond, btnGenerate, demoRecyclerView, ivFirstPhoto, ivFirstStroke,
                    ivSecondPhoto, ivSecondStroke, lyAddFirst, lyAddSecond, tvTitleChoosePhotos,
                    tvTitleDemo);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a decoded prefix followed by that name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
