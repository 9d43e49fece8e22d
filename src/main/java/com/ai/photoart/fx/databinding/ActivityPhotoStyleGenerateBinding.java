/*
 * Holds typed references to the views of the activity_photo_style_generate layout, so callers can
 * use fields instead of repeated id lookups. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated tree to bind. Both paths end in bind,
 * which looks up each listed id under the root and passes the results to the private constructor.
 * The public fields are final and set once there, so the object is a fixed snapshot of the tree it
 * was bound to. If an id has no matching view, bind throws a NullPointerException naming that id
 * instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Implementing ViewBinding lets generic code get any binding's root through getRoot without
 * knowing this concrete type; with a private constructor and a final class, instances come only
 * from inflate or bind.
 */
public final class ActivityPhotoStyleGenerateBinding implements ViewBinding {
    /**
     * Top of the bound tree, kept private and exposed only through getRoot; it is the same object
     * as the public rootFrame field, so changes made through either reference act on one view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field from here on holds one view found by id in bind; none is null after
     * construction, because bind throws before it reaches the constructor if any lookup returns
     * null.
     */
    @NonNull
    public final LinearLayout btnAiRepair;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnBoost;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final FrameLayout btnChangeOrigin;

    @NonNull
    public final FrameLayout btnCustom;

    @NonNull
    public final LinearLayout btnRedraw;

    @NonNull
    public final ImageView btnReport;

    @NonNull
    public final CustomTextView btnReward;

    @NonNull
    public final ImageView btnRewardCancel;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final LinearLayout btnSubs;

    @NonNull
    public final LinearLayout btnUnlock;

    @NonNull
    public final ImageView btnVideoControl;

    @NonNull
    public final CreditView creditView;

    /**
     * A ConstraintLayout Flow helper, which positions the views it references; keeping it typed as
     * Flow lets callers change its settings without a cast.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final ImageView ivAiRepair;

    @NonNull
    public final ShapeableImageView ivLoading;

    @NonNull
    public final ImageView ivOriginImg;

    @NonNull
    public final ImageView ivPreviewBlur;

    @NonNull
    public final ImageView ivPreviewImg;

    @NonNull
    public final ImageView ivPreviewMask;

    @NonNull
    public final ImageView ivRedraw;

    @NonNull
    public final ImageView ivResultImg;

    @NonNull
    public final ImageView ivWatchAd;

    @NonNull
    public final CardView lyBlur;

    @NonNull
    public final ConstraintLayout lyBottomLoading;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast, and bind
     * accepts any view class for this id.
     */
    @NonNull
    public final View lyBottomMask;

    @NonNull
    public final FrameLayout lyButton;

    @NonNull
    public final ConstraintLayout lyContainer;

    @NonNull
    public final ConstraintLayout lyFace;

    @NonNull
    public final FrameLayout lyFixCustom;

    @NonNull
    public final ConstraintLayout lyLoading;

    @NonNull
    public final ConstraintLayout lyMain;

    @NonNull
    public final CardView lyOrigin;

    @NonNull
    public final FrameLayout lyPreview;

    @NonNull
    public final LinearLayout lyProLimit;

    @NonNull
    public final CardView lyResult;

    @NonNull
    public final LinearLayout lyResultAction;

    @NonNull
    public final CardView lyResultPanel;

    @NonNull
    public final LinearLayout lyRewardInters;

    @NonNull
    public final ConstraintLayout lyStyleList;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final ConstraintLayout lyUnlock;

    @NonNull
    public final LinearLayout lyUnlockButton;

    @NonNull
    public final LinearLayout lyVideoControl;

    /**
     * Held as a SeekBar rather than a plain ProgressBar, so the SeekBar API is available on it.
     */
    @NonNull
    public final SeekBar pbLoading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ExoPlayerVideoView resultVideo;

    /**
     * Not found by id: bind fills it by casting the root itself, so it always refers to the same
     * FrameLayout as rootView and getRoot.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final SeekBar sbVideoProgress;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomTextView tvAiRepair;

    @NonNull
    public final CustomTextView tvAppOpenTip;

    @NonNull
    public final CustomTextView tvFastChannel;

    @NonNull
    public final CustomTextView tvLoading;

    @NonNull
    public final CustomTextView tvRedraw;

    @NonNull
    public final CustomTextView tvRewardInters;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvVideoProgress;

    @NonNull
    public final CustomTextView tvVideoProgressSize;

    @NonNull
    public final CustomTextView tvWatchAd;

    @NonNull
    public final LinearLayout lyProUnlock;

    @NonNull
    public final FrameLayout lyResultHost;

    /**
     * Only stores its arguments, with no lookup or check of its own; it relies on bind to pass
     * non-null views. Many neighbouring parameters share a type, such as runs of ImageView or
     * CustomTextView, so swapping two arguments at the call site still compiles but wires a field
     * to the wrong view.
     */
    private ActivityPhotoStyleGenerateBinding(@NonNull FrameLayout rootView,
                                              @NonNull LinearLayout btnAiRepair, @NonNull ImageView btnBack,
                                              @NonNull LinearLayout btnBoost, @NonNull ImageView btnCancel,
                                              @NonNull FrameLayout btnChangeOrigin, @NonNull FrameLayout btnCustom,
                                              @NonNull LinearLayout btnRedraw, @NonNull ImageView btnReport,
                                              @NonNull CustomTextView btnReward, @NonNull ImageView btnRewardCancel,
                                              @NonNull ImageView btnSave, @NonNull LinearLayout btnSubs,
                                              @NonNull LinearLayout btnUnlock, @NonNull ImageView btnVideoControl,
                                              @NonNull CreditView creditView, @NonNull Flow flow,
                                              @NonNull ImageView ivAiRepair, @NonNull ShapeableImageView ivLoading,
                                              @NonNull ImageView ivOriginImg, @NonNull ImageView ivPreviewBlur,
                                              @NonNull ImageView ivPreviewImg, @NonNull ImageView ivPreviewMask,
                                              @NonNull ImageView ivRedraw, @NonNull ImageView ivResultImg,
                                              @NonNull ImageView ivWatchAd, @NonNull CardView lyBlur,
                                              @NonNull ConstraintLayout lyBottomLoading, @NonNull View lyBottomMask,
                                              @NonNull FrameLayout lyButton, @NonNull ConstraintLayout lyContainer,
                                              @NonNull ConstraintLayout lyFace, @NonNull FrameLayout lyFixCustom,
                                              @NonNull ConstraintLayout lyLoading, @NonNull ConstraintLayout lyMain,
                                              @NonNull CardView lyOrigin, @NonNull FrameLayout lyPreview,
                                              @NonNull LinearLayout lyProLimit, @NonNull CardView lyResult,
                                              @NonNull LinearLayout lyResultAction, @NonNull CardView lyResultPanel,
                                              @NonNull LinearLayout lyRewardInters,
                                              @NonNull ConstraintLayout lyStyleList, @NonNull LinearLayout lyTitle,
                                              @NonNull ConstraintLayout lyUnlock,
                                              @NonNull LinearLayout lyUnlockButton,
                                              @NonNull LinearLayout lyVideoControl, @NonNull SeekBar pbLoading,
                                              @NonNull RecyclerView recyclerView,
                                              @NonNull ExoPlayerVideoView resultVideo,
                                              @NonNull FrameLayout rootFrame,
                                              @NonNull SeekBar sbVideoProgress, @NonNull TabLayout tabLayout,
                                              @NonNull CustomTextView tvAiRepair,
                                              @NonNull CustomTextView tvAppOpenTip,
                                              @NonNull CustomTextView tvFastChannel, @NonNull CustomTextView tvLoading,
                                              @NonNull CustomTextView tvRedraw, @NonNull CustomTextView tvRewardInters,
                                              @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvVideoProgress,
                                              @NonNull CustomTextView tvVideoProgressSize,
                                              @NonNull CustomTextView tvWatchAd, @NonNull LinearLayout lyProUnlock, @NonNull FrameLayout lyResultHost) {
        // These two stores come before rootView even though their parameters are last; the order
        // of assignments does not matter, because each writes a different final field and nothing
        // reads them before the constructor returns.
        this.lyProUnlock = lyProUnlock;
        this.lyResultHost = lyResultHost;
        this.rootView = rootView;
        this.btnAiRepair = btnAiRepair;
        this.btnBack = btnBack;
        this.btnBoost = btnBoost;
        this.btnCancel = btnCancel;
        this.btnChangeOrigin = btnChangeOrigin;
        this.btnCustom = btnCustom;
        this.btnRedraw = btnRedraw;
        this.btnReport = btnReport;
        this.btnReward = btnReward;
        this.btnRewardCancel = btnRewardCancel;
        this.btnSave = btnSave;
        this.btnSubs = btnSubs;
        this.btnUnlock = btnUnlock;
        this.btnVideoControl = btnVideoControl;
        this.creditView = creditView;
        this.flow = flow;
        this.ivAiRepair = ivAiRepair;
        this.ivLoading = ivLoading;
        this.ivOriginImg = ivOriginImg;
        this.ivPreviewBlur = ivPreviewBlur;
        this.ivPreviewImg = ivPreviewImg;
        this.ivPreviewMask = ivPreviewMask;
        this.ivRedraw = ivRedraw;
        this.ivResultImg = ivResultImg;
        this.ivWatchAd = ivWatchAd;
        this.lyBlur = lyBlur;
        this.lyBottomLoading = lyBottomLoading;
        this.lyBottomMask = lyBottomMask;
        this.lyButton = lyButton;
        this.lyContainer = lyContainer;
        this.lyFace = lyFace;
        this.lyFixCustom = lyFixCustom;
        this.lyLoading = lyLoading;
        this.lyMain = lyMain;
        this.lyOrigin = lyOrigin;
        this.lyPreview = lyPreview;
        this.lyProLimit = lyProLimit;
        this.lyResult = lyResult;
        this.lyResultAction = lyResultAction;
        this.lyResultPanel = lyResultPanel;
        this.lyRewardInters = lyRewardInters;
        this.lyStyleList = lyStyleList;
        this.lyTitle = lyTitle;
        this.lyUnlock = lyUnlock;
        this.lyUnlockButton = lyUnlockButton;
        this.lyVideoControl = lyVideoControl;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.resultVideo = resultVideo;
        this.rootFrame = rootFrame;
        this.sbVideoProgress = sbVideoProgress;
        this.tabLayout = tabLayout;
        this.tvAiRepair = tvAiRepair;
        this.tvAppOpenTip = tvAppOpenTip;
        this.tvFastChannel = tvFastChannel;
        this.tvLoading = tvLoading;
        this.tvRedraw = tvRedraw;
        this.tvRewardInters = tvRewardInters;
        this.tvTitle = tvTitle;
        this.tvVideoProgress = tvVideoProgress;
        this.tvVideoProgressSize = tvVideoProgressSize;
        this.tvWatchAd = tvWatchAd;
    }

    /**
     * Returns the stored root with no lookup. An activity typically passes this view to
     * setContentView after inflating with no parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a root with no parent yet.
     */
    @NonNull
    public static ActivityPhotoStyleGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach. The layout_ attributes on the root are then
        // not turned into LayoutParams, and the caller decides where the view goes.
        return inflate(inflater, null, false);
    }

    /**
     * The form used when the root should get LayoutParams from a known parent, whether or not it
     * is attached to that parent right away.
     */
    @NonNull
    public static ActivityPhotoStyleGenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, so inflate returns the layout
        // root itself rather than the parent; passing parent still lets the root's layout_
        // attributes become that parent's LayoutParams type.
        View root = inflater.inflate(R.layout.activity_photo_style_generate, parent, false);
        // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
        // true; addView is called on it directly, and a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so when attachToParent is true and an id is missing, the
        // root is already in parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Looks up the ids in a fixed order and stops at the first one with no matching view. rootView
     * must be a FrameLayout because it is cast for rootFrame and for the constructor. A root of
     * another type throws ClassCastException only if every lookup up to result_video succeeded;
     * otherwise the earlier missing id is reported first.
     */
    @NonNull
    public static ActivityPhotoStyleGenerateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The labelled block has two exits: the return at its end, or a break that skips to the
        // throw after it. A single shared id variable is what lets the code after the block report
        // which lookup failed.
        missingId:
        {
            // id is set before each lookup, not after, so on a break it names the lookup that just
            // failed; moving the assignment below the call would report the previous id instead.
            id = R.id.btn_ai_repair;
            // findChildViewById searches the views under rootView for this id and returns null
            // when none matches. Its return type is inferred from the local variable, so a view of
            // another class with this id throws ClassCastException at this assignment rather than
            // returning null.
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

            id = R.id.btn_cancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_change_origin;
            FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeOrigin == null) {
                break missingId;
            }

            id = R.id.btn_custom;
            FrameLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnCustom == null) {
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

            // The local's declared type decides the cast: the view with btn_reward must be a
            // CustomTextView for this assignment to succeed.
            id = R.id.btn_reward;
            CustomTextView btnReward = ViewBindings.findChildViewById(rootView, id);
            if (btnReward == null) {
                break missingId;
            }

            id = R.id.btn_reward_cancel;
            ImageView btnRewardCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardCancel == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_subs;
            LinearLayout btnSubs = ViewBindings.findChildViewById(rootView, id);
            if (btnSubs == null) {
                break missingId;
            }

            id = R.id.btn_unlock;
            LinearLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlock == null) {
                break missingId;
            }

            id = R.id.btn_video_control;
            ImageView btnVideoControl = ViewBindings.findChildViewById(rootView, id);
            if (btnVideoControl == null) {
                break missingId;
            }

            // This step only checks that credit_view exists and is a CreditView; bind does not
            // call into or set up the widget.
            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            // A Flow helper is itself a View in the tree, so it is found like any other child.
            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.iv_ai_repair;
            ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (ivAiRepair == null) {
                break missingId;
            }

            // Must be a ShapeableImageView specifically; a plain ImageView with this id would fail
            // the cast even though the later field-like ImageView lookups accept it.
            id = R.id.iv_loading;
            ShapeableImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_origin_img;
            ImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginImg == null) {
                break missingId;
            }

            id = R.id.iv_preview_blur;
            ImageView ivPreviewBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewBlur == null) {
                break missingId;
            }

            id = R.id.iv_preview_img;
            ImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewImg == null) {
                break missingId;
            }

            id = R.id.iv_preview_mask;
            ImageView ivPreviewMask = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewMask == null) {
                break missingId;
            }

            id = R.id.iv_redraw;
            ImageView ivRedraw = ViewBindings.findChildViewById(rootView, id);
            if (ivRedraw == null) {
                break missingId;
            }

            id = R.id.iv_result_img;
            ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
            if (ivResultImg == null) {
                break missingId;
            }

            id = R.id.iv_watch_ad;
            ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchAd == null) {
                break missingId;
            }

            id = R.id.ly_blur;
            CardView lyBlur = ViewBindings.findChildViewById(rootView, id);
            if (lyBlur == null) {
                break missingId;
            }

            id = R.id.ly_bottom_loading;
            ConstraintLayout lyBottomLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyBottomLoading == null) {
                break missingId;
            }

            // Because the local is typed View, any view class with ly_bottom_mask passes; only its
            // absence can stop bind here.
            id = R.id.ly_bottom_mask;
            View lyBottomMask = ViewBindings.findChildViewById(rootView, id);
            if (lyBottomMask == null) {
                break missingId;
            }

            id = R.id.ly_button;
            FrameLayout lyButton = ViewBindings.findChildViewById(rootView, id);
            if (lyButton == null) {
                break missingId;
            }

            id = R.id.ly_container;
            ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
            if (lyContainer == null) {
                break missingId;
            }

            id = R.id.ly_face;
            ConstraintLayout lyFace = ViewBindings.findChildViewById(rootView, id);
            if (lyFace == null) {
                break missingId;
            }

            id = R.id.ly_fix_custom;
            FrameLayout lyFixCustom = ViewBindings.findChildViewById(rootView, id);
            if (lyFixCustom == null) {
                break missingId;
            }

            id = R.id.ly_loading;
            ConstraintLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyLoading == null) {
                break missingId;
            }

            id = R.id.ly_main;
            ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_origin;
            CardView lyOrigin = ViewBindings.findChildViewById(rootView, id);
            if (lyOrigin == null) {
                break missingId;
            }

            id = R.id.ly_preview;
            FrameLayout lyPreview = ViewBindings.findChildViewById(rootView, id);
            if (lyPreview == null) {
                break missingId;
            }

            id = R.id.ly_pro_limit;
            LinearLayout lyProLimit = ViewBindings.findChildViewById(rootView, id);
            if (lyProLimit == null) {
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

            id = R.id.ly_result_panel;
            CardView lyResultPanel = ViewBindings.findChildViewById(rootView, id);
            if (lyResultPanel == null) {
                break missingId;
            }

            id = R.id.ly_reward_inters;
            LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
            if (lyRewardInters == null) {
                break missingId;
            }

            id = R.id.ly_style_list;
            ConstraintLayout lyStyleList = ViewBindings.findChildViewById(rootView, id);
            if (lyStyleList == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_unlock;
            ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlock == null) {
                break missingId;
            }

            id = R.id.ly_unlock_button;
            LinearLayout lyUnlockButton = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlockButton == null) {
                break missingId;
            }

            id = R.id.ly_video_control;
            LinearLayout lyVideoControl = ViewBindings.findChildViewById(rootView, id);
            if (lyVideoControl == null) {
                break missingId;
            }

            // The view with pb_loading must be a SeekBar; a plain ProgressBar with this id would
            // throw ClassCastException at this assignment.
            id = R.id.pb_loading;
            SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Like the other lookups, this only finds and type-checks the ExoPlayerVideoView; bind
            // does no setup on the player view.
            id = R.id.result_video;
            ExoPlayerVideoView resultVideo = ViewBindings.findChildViewById(rootView, id);
            if (resultVideo == null) {
                break missingId;
            }

            // No lookup or null check is needed, because the root is the tree itself and is
            // already non-null. The cast sits among the lookups, so it runs only once every lookup
            // above has passed.
            FrameLayout rootFrame = (FrameLayout) rootView;

            // The ids run in alphabetical order through tv_watch_ad; ly_pro_unlock and
            // ly_result_host come after it, out of that order. So when a layout lacks several
            // views, the one reported depends on this sequence: with both tab_layout and
            // ly_result_host absent, the message names tab_layout.
            id = R.id.sb_video_progress;
            SeekBar sbVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbVideoProgress == null) {
                break missingId;
            }

            // Only found and type-checked here; bind adds no tabs and sets no listener.
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_ai_repair;
            CustomTextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (tvAiRepair == null) {
                break missingId;
            }

            id = R.id.tv_app_open_tip;
            CustomTextView tvAppOpenTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOpenTip == null) {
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

            id = R.id.tv_redraw;
            CustomTextView tvRedraw = ViewBindings.findChildViewById(rootView, id);
            if (tvRedraw == null) {
                break missingId;
            }

            id = R.id.tv_reward_inters;
            CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardInters == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // tv_video_progress and tv_video_progress_size are separate ids with separate lookups,
            // so both must exist in the layout.
            id = R.id.tv_video_progress;
            CustomTextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoProgress == null) {
                break missingId;
            }

            id = R.id.tv_video_progress_size;
            CustomTextView tvVideoProgressSize = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoProgressSize == null) {
                break missingId;
            }

            id = R.id.tv_watch_ad;
            CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchAd == null) {
                break missingId;
            }

            // These two lookups run last. A layout that lacks either one still fails, but only
            // after everything above was found.
            id = R.id.ly_pro_unlock;
            LinearLayout lyProUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lyProUnlock == null) {
                break missingId;
            }

            id = R.id.ly_result_host;
            FrameLayout lyResultHost = ViewBindings.findChildViewById(rootView, id);
            if (lyResultHost == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root is passed twice, once
            // cast as rootView and once as rootFrame, so getRoot and rootFrame yield the same
            // object. Arguments must follow the constructor's parameter list position by position.
            return new ActivityPhotoStyleGenerateBinding((FrameLayout) rootView, btnAiRepair, btnBack,
                    btnBoost, btnCancel, btnChangeOrigin, btnCustom, btnRedraw, btnReport,
                    btnReward, btnRewardCancel, btnSave, btnSubs, btnUnlock, btnVideoControl,
                    creditView, flow, ivAiRepair, ivLoading, ivOriginImg, ivPreviewBlur, ivPreviewImg,
                    ivPreviewMask, ivRedraw, ivResultImg, ivWatchAd, lyBlur, lyBottomLoading,
                    lyBottomMask, lyButton, lyContainer, lyFace, lyFixCustom, lyLoading, lyMain,
                    lyOrigin, lyPreview, lyProLimit, lyResult, lyResultAction, lyResultPanel,
                    lyRewardInters, lyStyleList, lyTitle, lyUnlock, lyUnlockButton, lyVideoControl,
                    pbLoading, recyclerView, resultVideo, rootFrame, sbVideoProgress, tabLayout,
                    tvAiRepair, tvAppOpenTip, tvFastChannel, tvLoading, tvRedraw, tvRewardInters,
                    tvTitle, tvVideoProgress, tvVideoProgressSize, tvWatchAd, lyProUnlock, lyResultHost);
        }
        // Runs only after a break from the block, with id holding the first missing id;
        // getResourceName gives the full package:type/entry form, so a missing R.id.tab_layout
        // gives a name ending in id/tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning, so a caller never receives a binding with an unset field;
        // the message ends with the resource name from the line above.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
