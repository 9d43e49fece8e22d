/*
 * Wraps the view tree of the photo-to-video upload screen, with typed references to nine named
 * children: the title bar, a credit view, an upload view and a pager with its indicator. Both
 * inflate overloads end in bind. bind looks up each id in turn and throws as soon as one is
 * missing, so a binding only exists when all nine views were found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.ui.photo2video.view.PhotoToVideoUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

/**
 * Built only by bind; every public field is final and non-null once the object exists.
 */
public final class ActivityPhotoToVideoUploadBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView helpButton;
    @NonNull
    public final CreditView creditView;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final PhotoToVideoUploadView uploadView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ViewPagerIndicator viewPagerIndicator;

    /**
     * Private, so the id checks in bind cannot be bypassed; it only stores each found view in its
     * field.
     */
    private ActivityPhotoToVideoUploadBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull ImageView btnHelp,
            @NonNull CreditView creditView,
            @NonNull ConstraintLayout lyMain,
            @NonNull LinearLayout lyTitle,
            @NonNull CustomTextView tvTitle,
            @NonNull PhotoToVideoUploadView viewUpload,
            @NonNull ViewPager viewpager,
            @NonNull ViewPagerIndicator viewpagerIndicator
    ) {
        this.rootView = rootView;
        this.backButton = btnBack;
        this.helpButton = btnHelp;
        this.creditView = creditView;
        this.mainLayout = lyMain;
        this.lyTitle = lyTitle;
        this.titleText = tvTitle;
        this.uploadView = viewUpload;
        this.viewPager = viewpager;
        this.viewPagerIndicator = viewpagerIndicator;
    }

    /**
     * Returns the outermost view of the layout, such as for setContentView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the nine children in a fixed order; the first one not found ends the search, and no
     * binding is returned.
     */
    @NonNull
    public static ActivityPhotoToVideoUploadBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the throw can name the last id that was attempted.
        int id;
        // A break from any failed lookup jumps past the return, straight to the exception.
        missingId:
        {
            // id is assigned before each lookup, so if btn_help were absent, id would remain
            // R.id.btn_help when control reaches the throw.
            id = R.id.btn_back;
            ImageView btnBack_ = ViewBindings.findChildViewById(rootView, id);
            if (btnBack_ == null) {
                break missingId;
            }

            id = R.id.btn_help;
            ImageView btnHelp_ = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp_ == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView_ = ViewBindings.findChildViewById(rootView, id);
            if (creditView_ == null) {
                break missingId;
            }

            id = R.id.ly_main;
            ConstraintLayout lyMain_ = ViewBindings.findChildViewById(rootView, id);
            if (lyMain_ == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle_ = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle_ == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle_ = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle_ == null) {
                break missingId;
            }

            id = R.id.view_upload;
            PhotoToVideoUploadView viewUpload_ = ViewBindings.findChildViewById(rootView, id);
            if (viewUpload_ == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager_ = ViewBindings.findChildViewById(rootView, id);
            if (viewpager_ == null) {
                break missingId;
            }

            id = R.id.viewpager_indicator;
            ViewPagerIndicator viewpagerIndicator_ = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerIndicator_ == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded, so a root that is not
            // a ConstraintLayout fails with ClassCastException at this point.
            return new ActivityPhotoToVideoUploadBinding(
                    (ConstraintLayout) rootView,
                    btnBack_,
                    btnHelp_,
                    creditView_,
                    lyMain_,
                    lyTitle_,
                    tvTitle_,
                    viewUpload_,
                    viewpager_,
                    viewpagerIndicator_
            );
        }
        // Converts the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix followed by that resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    /**
     * Same as the three-argument form with no parent and no attach.
     */
    @NonNull
    public static ActivityPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent fails when the root is added to it.
     */
    @NonNull
    public static ActivityPhotoToVideoUploadBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False keeps the inflater from attaching the root, while a non-null parent still supplies
        // its layout params.
        View root = inflater.inflate(R.layout.activity_photo_to_video_upload, parent, false);
        // Adds the root by hand, before bind validates its children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the checked binding, or throws if a child id is missing, after any attach has
        // already happened.
        return bind(root);
    }

}
