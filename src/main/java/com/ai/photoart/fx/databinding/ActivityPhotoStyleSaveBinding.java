/*
 * Inflates the screen that shows a finished photo style result and binds its LinearLayout root
 * plus twenty-five child views found by id. Both inflate overloads end in bind, which checks each
 * id in turn and only builds an instance once every one of them resolves. Otherwise it throws a
 * NullPointerException naming the resource of the first id not found. The binding only hands out
 * references: it sets no listeners, adapters, images or media, so screen behaviour is left to
 * whoever holds the instance.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public final class ActivityPhotoStyleSaveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Fields whose names start with btn are LinearLayout, ImageView or FrameLayout rather than
     * Button, so click handling goes through the generic View listener methods.
     */
    @NonNull
    public final LinearLayout btnAiFilter;
    @NonNull
    public final LinearLayout btnAiRepair;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout btnEdit;
    @NonNull
    public final ImageView btnHome;
    @NonNull
    public final LinearLayout btnLive;
    @NonNull
    public final ImageView btnReport;
    @NonNull
    public final LinearLayout btnSave;
    @NonNull
    public final FrameLayout btnWatermark;
    @NonNull
    public final ImageView ivAiFilter;
    @NonNull
    public final ImageView ivAiRepair;
    @NonNull
    public final ImageView ivEdit;
    /**
     * ivResultImg and resultVideo are both required by bind, so both must exist in the layout even
     * if only one is shown at a time; nothing here chooses between them.
     */
    @NonNull
    public final ImageView ivResultImg;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final LinearLayout lyBottom;
    /**
     * A ConstraintLayout found somewhere below the LinearLayout root; findChildViewById searches
     * all descendants, not only direct children.
     */
    @NonNull
    public final ConstraintLayout lyContainer;
    @NonNull
    public final CardView lyResult;
    @NonNull
    public final LinearLayout lyResultAction;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final ExoPlayerVideoView resultVideo;
    /**
     * Bound with no adapter or layout manager; the holder of this binding must attach both before
     * the list can show items.
     */
    @NonNull
    public final RecyclerView shareRecyclerView;
    @NonNull
    public final CustomTextView tvAiRepair;
    @NonNull
    public final CustomTextView tvEdit;
    @NonNull
    public final CustomTextView tvSave;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so instances come only from bind, where every argument has passed a null check. The
     * twenty-six parameters follow field order; several share a type, such as the ImageViews and
     * CustomTextViews, so a swap compiles silently and wires views to the wrong fields.
     */
    private ActivityPhotoStyleSaveBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnAiFilter, @NonNull LinearLayout btnAiRepair,
            @NonNull ImageView btnBack, @NonNull LinearLayout btnEdit, @NonNull ImageView btnHome,
            @NonNull LinearLayout btnLive, @NonNull ImageView btnReport,
            @NonNull LinearLayout btnSave, @NonNull FrameLayout btnWatermark,
            @NonNull ImageView ivAiFilter, @NonNull ImageView ivAiRepair, @NonNull ImageView ivEdit,
            @NonNull ImageView ivResultImg, @NonNull ImageView ivSave,
            @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyContainer,
            @NonNull CardView lyResult, @NonNull LinearLayout lyResultAction,
            @NonNull LinearLayout lyTitle, @NonNull ExoPlayerVideoView resultVideo,
            @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView tvAiRepair,
            @NonNull CustomTextView tvEdit, @NonNull CustomTextView tvSave,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnAiFilter = btnAiFilter;
        this.btnAiRepair = btnAiRepair;
        this.btnBack = btnBack;
        this.btnEdit = btnEdit;
        this.btnHome = btnHome;
        this.btnLive = btnLive;
        this.btnReport = btnReport;
        this.btnSave = btnSave;
        this.btnWatermark = btnWatermark;
        this.ivAiFilter = ivAiFilter;
        this.ivAiRepair = ivAiRepair;
        this.ivEdit = ivEdit;
        this.ivResultImg = ivResultImg;
        this.ivSave = ivSave;
        this.lyBottom = lyBottom;
        this.lyContainer = lyContainer;
        this.lyResult = lyResult;
        this.lyResultAction = lyResultAction;
        this.lyTitle = lyTitle;
        this.resultVideo = resultVideo;
        this.shareRecyclerView = shareRecyclerView;
        this.tvAiRepair = tvAiRepair;
        this.tvEdit = tvEdit;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent to build layout parameters from for
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only shapes layout
        // parameters and addView below does the attaching. attachToParent true with a null parent
        // fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_photo_style_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoStyleSaveBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on the first missing view so that its id can be reported.
        int id;
        // Lookups run in field order and stop at the first null. If iv_save is missing, the
        // thirteen views found before it are dropped and the message names iv_save, whatever else
        // is also missing.
        missingId: {
            id = R.id.btn_ai_filter;
            // findChildViewById is generic, so a view under this id of an incompatible type throws
            // ClassCastException on assignment instead of yielding null.
            LinearLayout btnAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnAiFilter == null) {
                break missingId;
            }

            id = R.id.btn_ai_repair;
            LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (btnAiRepair == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_home;
            ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btn_live;
            LinearLayout btnLive = ViewBindings.findChildViewById(rootView, id);
            if (btnLive == null) {
                break missingId;
            }

            id = R.id.btn_report;
            ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            id = R.id.btn_save;
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_watermark;
            FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
            if (btnWatermark == null) {
                break missingId;
            }

            id = R.id.iv_ai_filter;
            ImageView ivAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilter == null) {
                break missingId;
            }

            id = R.id.iv_ai_repair;
            ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (ivAiRepair == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_result_img;
            ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
            if (ivResultImg == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_container;
            ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
            if (lyContainer == null) {
                break missingId;
            }

            id = R.id.ly_result;
            CardView lyResult = ViewBindings.findChildViewById(rootView, id);
            if (lyResult == null) {
                break missingId;
            }

            id = R.id.ly_result_action;
            LinearLayout lyResultAction = ViewBindings.findChildViewById(rootView, id);
            if (lyResultAction == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.result_video;
            ExoPlayerVideoView resultVideo = ViewBindings.findChildViewById(rootView, id);
            if (resultVideo == null) {
                break missingId;
            }

            id = R.id.share_recycler_view;
            RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (shareRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_ai_repair;
            CustomTextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (tvAiRepair == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            CustomTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_save;
            CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the given view is not a LinearLayout; this cast comes
            // only after all twenty-five lookups succeed.
            return new ActivityPhotoStyleSaveBinding((LinearLayout) rootView, btnAiFilter,
                    btnAiRepair, btnBack, btnEdit, btnHome, btnLive, btnReport, btnSave,
                    btnWatermark, ivAiFilter, ivAiRepair, ivEdit, ivResultImg, ivSave, lyBottom,
                    lyContainer, lyResult, lyResultAction, lyTitle, resultVideo, shareRecyclerView,
                    tvAiRepair, tvEdit, tvSave, tvTitle);
        }
        // getResourceName yields the package:type/entry form, so the message ends with the full
        // name of the id held in id when the block broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(missingId));
    }
}
