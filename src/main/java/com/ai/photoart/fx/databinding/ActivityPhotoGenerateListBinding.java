/*
 * Binds the views of the activity_photo_generate_list layout to typed final fields, so callers can
 * reach each child without looking it up again. A caller either uses an inflate overload, which
 * inflates the layout and hands the root to bind, or calls bind directly on a tree it already has.
 * bind looks up every required id under the root in a fixed order, stops at the first one that is
 * absent and throws an exception naming that resource. Only when every lookup succeeds does it
 * call the private constructor, so each public field of a built instance refers to a real view.
 * getRoot gives back the root ConstraintLayout that all those views sit under.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.AnimatedShapeImageView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.TabListView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. The
 * constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class ActivityPhotoGenerateListBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot; bind fills it by
     * casting the view it was given, so it is the same object that rootLayout holds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor from a lookup in bind. It keeps
     * pointing at the view found then, even if that view is later removed from the tree or
     * replaced.
     */
    @NonNull
    public final LinearLayout btnAiFilter;

    @NonNull
    public final LinearLayout btnAiRepair;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnBoost;

    @NonNull
    public final FrameLayout btnChangeOrigin;

    @NonNull
    public final LinearLayout btnCustom;

    @NonNull
    public final FrameLayout btnCustomContainer;

    @NonNull
    public final ImageView btnLibrary;

    @NonNull
    public final FrameLayout btnLibraryContainer;

    @NonNull
    public final LinearLayout btnLive;

    @NonNull
    public final LinearLayout btnRedraw;

    @NonNull
    public final ImageView btnReport;

    @NonNull
    public final CustomTextView btnReward;

    @NonNull
    public final ImageView btnRewardIntersCancel;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final LinearLayout btnSkipAd;

    @NonNull
    public final LinearLayout btnUnlockPro;

    @NonNull
    public final CustomTextView btnWaitInBackground;

    /**
     * 积分控件
     */
    @NonNull
    public final CreditView creditView;

    /**
     * A ConstraintLayout Flow helper is itself a View, so it is found by id and stored like any
     * other child.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final ImageView ivAiFilter;

    @NonNull
    public final ImageView ivAiRepair;

    @NonNull
    public final ImageView ivCompare;

    @NonNull
    public final AnimatedShapeImageView ivLive;

    @NonNull
    public final ShapeableImageView ivLoadingOrigin;

    @NonNull
    public final ShapeableImageView ivLoadingPreview;

    @NonNull
    public final ImageView ivPreviewBlur;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final FrameLayout lyBottom;

    @NonNull
    public final ConstraintLayout lyFace;

    @NonNull
    public final LinearLayout lyLoadingBottom;

    @NonNull
    public final LinearLayout lyLoadingMain;

    @NonNull
    public final CardView lyMain;

    @NonNull
    public final LinearLayout lyResultAction;

    @NonNull
    public final ConstraintLayout lyResultPanel;

    @NonNull
    public final LinearLayout lyRewardInters;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final LinearLayout lyUnlockPro;

    @NonNull
    public final LinearLayout lyWatchAd;

    @NonNull
    public final SeekBar pbLoading;

    /**
     * Holds the root view itself rather than a descendant, because bind passes the same cast root
     * for both this field and rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabListView tabList;

    @NonNull
    public final CustomTextView tvAiRepair;

    @NonNull
    public final CustomTextView tvFastChannel;

    @NonNull
    public final CustomTextView tvLoading;

    @NonNull
    public final CustomTextView tvRewardInters;

    @NonNull
    public final CustomTextView tvTips;

    /**
     * Typed as plain View, so any view class placed under view_mask satisfies the binding; only a
     * missing id can make its lookup fail.
     */
    @NonNull
    public final View viewMask;

    /**
     * The six fields from here to the end are assigned first in the constructor and looked up last
     * in bind; their place in the parameter list must match the order in which bind passes them.
     */
    @NonNull
    public final FrameLayout lyLoading;

    @NonNull
    public final ImageView btnExport;

    @NonNull
    public final FrameLayout lyFacePanel;

    @NonNull
    public final ImageView btnMoreStyles;

    @NonNull
    public final LinearLayout btnUpgrade;

    @NonNull
    public final ExoPlayerVideoView resultEffectView;

    /**
     * Only stores references and reads none of them; it runs after bind has proved every argument
     * non-null. Many parameters share a type, so swapping two LinearLayout or ImageView arguments
     * would still compile but would bind the wrong views.
     */
    private ActivityPhotoGenerateListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnAiFilter, @NonNull LinearLayout btnAiRepair,
            @NonNull ImageView btnBack, @NonNull LinearLayout btnBoost,
            @NonNull FrameLayout btnChangeOrigin, @NonNull LinearLayout btnCustom,
            @NonNull FrameLayout btnCustomContainer, @NonNull ImageView btnLibrary,
            @NonNull FrameLayout btnLibraryContainer, @NonNull LinearLayout btnLive,
            @NonNull LinearLayout btnRedraw, @NonNull ImageView btnReport,
            @NonNull CustomTextView btnReward, @NonNull ImageView btnRewardIntersCancel,
            @NonNull ImageView btnSave, @NonNull LinearLayout btnSkipAd,
            @NonNull LinearLayout btnUnlockPro, @NonNull CustomTextView btnWaitInBackground,
            @NonNull CreditView creditView, @NonNull Flow flow, @NonNull ImageView ivAiFilter,
            @NonNull ImageView ivAiRepair, @NonNull ImageView ivCompare,
            @NonNull AnimatedShapeImageView ivLive, @NonNull ShapeableImageView ivLoadingOrigin,
            @NonNull ShapeableImageView ivLoadingPreview, @NonNull ImageView ivPreviewBlur,
            @NonNull ImageView ivResult, @NonNull FrameLayout lyBottom,
            @NonNull ConstraintLayout lyFace, @NonNull LinearLayout lyLoadingBottom,
            @NonNull LinearLayout lyLoadingMain, @NonNull CardView lyMain,
            @NonNull LinearLayout lyResultAction, @NonNull ConstraintLayout lyResultPanel,
            @NonNull LinearLayout lyRewardInters, @NonNull LinearLayout lyTitle,
            @NonNull LinearLayout lyUnlockPro, @NonNull LinearLayout lyWatchAd,
            @NonNull SeekBar pbLoading, @NonNull ConstraintLayout rootLayout,
            @NonNull TabListView tabList, @NonNull CustomTextView tvAiRepair,
            @NonNull CustomTextView tvFastChannel, @NonNull CustomTextView tvLoading,
            @NonNull CustomTextView tvRewardInters, @NonNull CustomTextView tvTips,
            @NonNull View viewMask, @NonNull FrameLayout lyLoading, @NonNull ImageView btnExport, @NonNull FrameLayout lyFacePanel, @NonNull ImageView btnMoreStyles, @NonNull LinearLayout btnUpgrade, @NonNull ExoPlayerVideoView resultEffectView) {
        // Assignment order has no effect here because nothing is read inside the constructor; each
        // final field simply has to be assigned exactly once.
        this.lyLoading = lyLoading;
        this.btnExport = btnExport;
        this.lyFacePanel = lyFacePanel;
        this.btnMoreStyles = btnMoreStyles;
        this.btnUpgrade = btnUpgrade;
        this.resultEffectView = resultEffectView;
        this.rootView = rootView;
        this.btnAiFilter = btnAiFilter;
        this.btnAiRepair = btnAiRepair;
        this.btnBack = btnBack;
        this.btnBoost = btnBoost;
        this.btnChangeOrigin = btnChangeOrigin;
        this.btnCustom = btnCustom;
        this.btnCustomContainer = btnCustomContainer;
        this.btnLibrary = btnLibrary;
        this.btnLibraryContainer = btnLibraryContainer;
        this.btnLive = btnLive;
        this.btnRedraw = btnRedraw;
        this.btnReport = btnReport;
        this.btnReward = btnReward;
        this.btnRewardIntersCancel = btnRewardIntersCancel;
        this.btnSave = btnSave;
        this.btnSkipAd = btnSkipAd;
        this.btnUnlockPro = btnUnlockPro;
        this.btnWaitInBackground = btnWaitInBackground;
        this.creditView = creditView;
        this.flow = flow;
        this.ivAiFilter = ivAiFilter;
        this.ivAiRepair = ivAiRepair;
        this.ivCompare = ivCompare;
        this.ivLive = ivLive;
        this.ivLoadingOrigin = ivLoadingOrigin;
        this.ivLoadingPreview = ivLoadingPreview;
        this.ivPreviewBlur = ivPreviewBlur;
        this.ivResult = ivResult;
        this.lyBottom = lyBottom;
        this.lyFace = lyFace;
        this.lyLoadingBottom = lyLoadingBottom;
        this.lyLoadingMain = lyLoadingMain;
        this.lyMain = lyMain;
        this.lyResultAction = lyResultAction;
        this.lyResultPanel = lyResultPanel;
        this.lyRewardInters = lyRewardInters;
        this.lyTitle = lyTitle;
        this.lyUnlockPro = lyUnlockPro;
        this.lyWatchAd = lyWatchAd;
        this.pbLoading = pbLoading;
        this.rootLayout = rootLayout;
        this.tabList = tabList;
        this.tvAiRepair = tvAiRepair;
        this.tvFastChannel = tvFastChannel;
        this.tvLoading = tvLoading;
        this.tvRewardInters = tvRewardInters;
        this.tvTips = tvTips;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received, already narrowed to ConstraintLayout, so callers
        // need no cast of their own.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout parameters are not
     * resolved against any container. The caller must add getRoot to a window or view itself.
     */
    @NonNull
    public static ActivityPhotoGenerateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoGenerateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false makes inflate return the layout root rather than parent, and
        // lets a non-null parent supply layout parameters that suit it. Attaching is then done by
        // hand just below, if requested.
        View root = inflater.inflate(R.layout.activity_photo_generate_list, parent, false);
        // The root is added to parent only when asked; either way, bind searches from root, so
        // attaching has no effect on which views are found.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads and direct callers of bind share this single path, so the check
        // for missing views lives in one place.
        return bind(root);
    }

    /**
     * Expects rootView to be a ConstraintLayout whose descendants carry every id listed below. It
     * does no inflating of its own, so it can also wrap a tree that was inflated elsewhere.
     */
    @NonNull
    public static ActivityPhotoGenerateListBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched. It is read after the labelled block only on the
        // failure path, and every break follows a store of the id just looked up, so it names the
        // lookup that failed.
        int id;
        // Labelled block used for early exit: every null check breaks out to the shared error code
        // after it. The success path returns from inside, so the code after the block runs only
        // when a view is missing.
        missingId: {
            id = R.id.btn_ai_filter;
            // findChildViewById is generic, so the declared local type chooses the cast. A view of
            // another class under btn_ai_filter would throw ClassCastException here instead of
            // producing a null.
            LinearLayout btnAiFilter = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this id. The break leaves id equal to
            // R.id.btn_ai_filter, which the error message below then reports.
            if (btnAiFilter == null) {
                break missingId;
            }

            // Checks run in this fixed order and stop at the first gap. If btn_ai_filter is found
            // but btn_ai_repair is not, id is left holding R.id.btn_ai_repair and no later lookup
            // runs. The exception then names btn_ai_repair, even if other ids further down are
            // also missing.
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

            id = R.id.btn_boost;
            LinearLayout btnBoost = ViewBindings.findChildViewById(rootView, id);
            if (btnBoost == null) {
                break missingId;
            }

            id = R.id.btn_change_origin;
            FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeOrigin == null) {
                break missingId;
            }

            id = R.id.btn_custom;
            LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnCustom == null) {
                break missingId;
            }

            id = R.id.btn_custom_container;
            FrameLayout btnCustomContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnCustomContainer == null) {
                break missingId;
            }

            id = R.id.btn_library;
            ImageView btnLibrary = ViewBindings.findChildViewById(rootView, id);
            if (btnLibrary == null) {
                break missingId;
            }

            id = R.id.btn_library_container;
            FrameLayout btnLibraryContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnLibraryContainer == null) {
                break missingId;
            }

            id = R.id.btn_live;
            LinearLayout btnLive = ViewBindings.findChildViewById(rootView, id);
            if (btnLive == null) {
                break missingId;
            }

            id = R.id.btn_redraw;
            LinearLayout btnRedraw = ViewBindings.findChildViewById(rootView, id);
            if (btnRedraw == null) {
                break missingId;
            }

            id = R.id.btn_report;
            ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            id = R.id.btn_reward;
            CustomTextView btnReward = ViewBindings.findChildViewById(rootView, id);
            if (btnReward == null) {
                break missingId;
            }

            id = R.id.btn_reward_inters_cancel;
            ImageView btnRewardIntersCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardIntersCancel == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_skip_ad;
            LinearLayout btnSkipAd = ViewBindings.findChildViewById(rootView, id);
            if (btnSkipAd == null) {
                break missingId;
            }

            id = R.id.btn_unlock_pro;
            LinearLayout btnUnlockPro = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlockPro == null) {
                break missingId;
            }

            id = R.id.btn_wait_in_background;
            CustomTextView btnWaitInBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnWaitInBackground == null) {
                break missingId;
            }

            // Custom widget classes are looked up the same way as platform views; the layout must
            // declare this id with CreditView or a subclass for the cast to hold.
            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            // The helper is found like any child; the lookup only needs a view with this id
            // somewhere under the root.
            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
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

            id = R.id.iv_compare;
            ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
            if (ivCompare == null) {
                break missingId;
            }

            id = R.id.iv_live;
            AnimatedShapeImageView ivLive = ViewBindings.findChildViewById(rootView, id);
            if (ivLive == null) {
                break missingId;
            }

            id = R.id.iv_loading_origin;
            ShapeableImageView ivLoadingOrigin = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingOrigin == null) {
                break missingId;
            }

            id = R.id.iv_loading_preview;
            ShapeableImageView ivLoadingPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingPreview == null) {
                break missingId;
            }

            id = R.id.iv_preview_blur;
            ImageView ivPreviewBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewBlur == null) {
                break missingId;
            }

            id = R.id.iv_result;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_face;
            ConstraintLayout lyFace = ViewBindings.findChildViewById(rootView, id);
            if (lyFace == null) {
                break missingId;
            }

            id = R.id.ly_loading_bottom;
            LinearLayout lyLoadingBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyLoadingBottom == null) {
                break missingId;
            }

            id = R.id.ly_loading_main;
            LinearLayout lyLoadingMain = ViewBindings.findChildViewById(rootView, id);
            if (lyLoadingMain == null) {
                break missingId;
            }

            id = R.id.ly_main;
            CardView lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_result_action;
            LinearLayout lyResultAction = ViewBindings.findChildViewById(rootView, id);
            if (lyResultAction == null) {
                break missingId;
            }

            id = R.id.ly_result_panel;
            ConstraintLayout lyResultPanel = ViewBindings.findChildViewById(rootView, id);
            if (lyResultPanel == null) {
                break missingId;
            }

            id = R.id.ly_reward_inters;
            LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
            if (lyRewardInters == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_unlock_pro;
            LinearLayout lyUnlockPro = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlockPro == null) {
                break missingId;
            }

            id = R.id.ly_watch_ad;
            LinearLayout lyWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (lyWatchAd == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            // The root is not looked up by id; it is cast from the argument. If rootView is not a
            // ConstraintLayout, bind throws ClassCastException here rather than the missing-view
            // error, but only after all the lookups above have passed.
            ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;

            id = R.id.tab_list;
            TabListView tabList = ViewBindings.findChildViewById(rootView, id);
            if (tabList == null) {
                break missingId;
            }

            id = R.id.tv_ai_repair;
            CustomTextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (tvAiRepair == null) {
                break missingId;
            }

            id = R.id.tv_fast_channel;
            CustomTextView tvFastChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvFastChannel == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_reward_inters;
            CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardInters == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Any view class passes this lookup, so only absence of view_mask can end the block
            // here.
            id = R.id.view_mask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // These last six lookups match the six fields declared after viewMask. They run after
            // the rest of the sequence, so a missing view among them is reported only once every
            // earlier id has been found.
            id = R.id.ly_loading;
            FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyLoading == null) {
                break missingId;
            }

            id = R.id.btn_export;
            ImageView btnExport = ViewBindings.findChildViewById(rootView, id);
            if (btnExport == null) {
                break missingId;
            }

            id = R.id.ly_face_panel;
            FrameLayout lyFacePanel = ViewBindings.findChildViewById(rootView, id);
            if (lyFacePanel == null) {
                break missingId;
            }

            id = R.id.btn_more_styles;
            ImageView btnMoreStyles = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreStyles == null) {
                break missingId;
            }

            id = R.id.btn_upgrade;
            LinearLayout btnUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }

            id = R.id.result_effect_view;
            ExoPlayerVideoView resultEffectView = ViewBindings.findChildViewById(rootView, id);
            if (resultEffectView == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. Arguments follow the constructor's
            // order, with rootLayout2 in the rootLayout slot and the same root cast again for
            // rootView, so both fields hold one object.
            return new ActivityPhotoGenerateListBinding((ConstraintLayout) rootView, btnAiFilter,
                    btnAiRepair, btnBack, btnBoost, btnChangeOrigin, btnCustom,
                    btnCustomContainer, btnLibrary, btnLibraryContainer, btnLive, btnRedraw,
                    btnReport, btnReward, btnRewardIntersCancel, btnSave, btnSkipAd, btnUnlockPro,
                    btnWaitInBackground, creditView, flow, ivAiFilter, ivAiRepair, ivCompare,
                    ivLive, ivLoadingOrigin, ivLoadingPreview, ivPreviewBlur, ivResult, lyBottom,
                    lyFace, lyLoadingBottom, lyLoadingMain, lyMain, lyResultAction, lyResultPanel,
                    lyRewardInters, lyTitle, lyUnlockPro, lyWatchAd, pbLoading, rootLayout2,
                    tabList, tvAiRepair, tvFastChannel, tvLoading, tvRewardInters, tvTips,
                    viewMask, lyLoading, btnExport, lyFacePanel, btnMoreStyles, btnUpgrade, resultEffectView);
        }
        // getResourceName turns the saved id into its full name in package:type/entry form, for
        // example one ending in id/btn_ai_repair in the trace above. It throws
        // Resources.NotFoundException instead if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time with a NullPointerException whose message is the decoded prefix
        // followed by that resource name. A layout that lacks a required view is therefore
        // reported here, not later when some field would first be used.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
