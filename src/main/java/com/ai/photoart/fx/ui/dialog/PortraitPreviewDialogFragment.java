/*
 * Shows a bottom sheet that previews the styles of one group: a horizontal list of thumbnails, a
 * large preview of the selected style, and a confirm button configured from that style's limit
 * condition and the current VIP type. selectedStyle is the shared state. open() sets it, list taps
 * replace it, the VIP-type observer rebinds it, and confirm hands it to the listener. onCreateView
 * builds and fills the adapter before posting the first scroll, so the initial selection can be
 * found and centred. A rewarded interstitial is also requested to load when the view is created.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.DialogPortraitPreviewBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

public class PortraitPreviewDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Used as the fragment tag in show().
     */
    private static final String TAG = StringDecoder.decode("", "");


    private DialogPortraitPreviewBinding binding;
    private PhotoStyleGroup styleGroup;
    /**
     * May be null when open() was given null; applyStyle and bindStyle both return early on null,
     * leaving preview and button unbound.
     */
    private PhotoStyle selectedStyle;
    private PortraitPreviewListener callback;
    private ResultStylesAdapter adapter;

    private void observeQuota() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onQuotaChanged);
    }

    /**
     * On each VIP-type value the button's VIP type is updated first, then the selected style is
     * rebound so text and limit condition are re-applied on top of it.
     */
    private void onQuotaChanged(Integer quota) {
        binding.btnConfirm.setVipType(quota);
        bindStyle(selectedStyle);
    }


    /**
     * Passes selectedStyle as it stands, which can be null, then dismisses whether or not a
     * listener exists.
     */
    private void onConfirmClick(View view) {
        if (null != callback) {
            callback.onStyleConfirmed(selectedStyle);
        }
        dismissAllowingStateLoss();
    }

    private void onStyleSelected(PhotoStyle style) {
        this.selectedStyle = style;
        // A tap rebinds the preview and marks the selection but does not re-centre the list.
        applyStyle(style, false);
    }

    private void scrollToSelectedStyle() {
        applyStyle(selectedStyle, true);
    }

    /**
     * Centres the item: with a 1080 px screen at density 3, margin is 36 px and width 240 px, so
     * offset = 540 − 120 − 36 = 384 px. That is the distance from the list's start edge at which
     * the item is placed.
     */
    private void scrollToPosition(int position) {
        // Returns when the view is gone or the fragment is detached, because a posted or
        // observer-driven call can arrive then.
        if (null == binding || null == getContext()) return;
        int screenWidth = SystemUtils.getScreenWidth(getContext());
        int itemMargin = SystemUtils.dpToPx(getContext(), 12);
        int itemWidth = SystemUtils.dpToPx(getContext(), 80);
        int offset = screenWidth / 2 - itemWidth / 2 - itemMargin;
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            // Other layout managers only scroll the item into view, without the centring offset.
            binding.recyclerView.scrollToPosition(position);
        }
    }

    public static void open(FragmentManager fm, PhotoStyleGroup styleGroup, PhotoStyle selectStyle, PortraitPreviewListener callback) {
        try {
            PortraitPreviewDialogFragment f = new PortraitPreviewDialogFragment();
            f.styleGroup = styleGroup;
            f.selectedStyle = selectStyle;
            f.callback = callback;
            f.show(fm, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindStyle(PhotoStyle item) {
        // Also skips while the fragment is detached or being removed, so late observer calls don't
        // start Glide loads into a leaving view.
        if (null == binding || isDetached() || isRemoving() || null == item) return;
        Glide.with(binding.imagePreview).load(item.getPreviewPic()).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_800)
                .into(binding.imagePreview);
        // Category id 5 selects the make_ai_portraits label; every other id uses action_generate.
        binding.btnConfirm.setButtonText(item.getCategoryId() == 5 ? R.string.make_ai_portraits : R.string.action_generate);
        binding.btnConfirm.setLimitCondition(LimitCondition.obtainStyle(item));
    }

    /**
     * Order: bind preview and button, mark the style in the adapter, then optionally scroll. A
     * position of -1 means the style is not in the submitted list, so no scroll happens.
     */
    private void applyStyle(PhotoStyle photoStyle, boolean needScroll) {
        if (null == photoStyle) return;
        bindStyle(photoStyle);
        adapter.setSelectedStyle(photoStyle);
        if (needScroll) {
            int position = adapter.getItemPosition(photoStyle);
            if (position != -1) {
                scrollToPosition(position);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPortraitPreviewBinding.inflate(inflater, container, false);
        // Only starts loading a rewarded interstitial; nothing in this class shows it.
        RewardedInterstitialManager2.getInstance().load();

        binding.btnConfirm.setOnClickListener(this::onConfirmClick);

        int previewWidth = SystemUtils.dpToPx(getContext(), 72);
        int previewHeight = SystemUtils.dpToPx(getContext(), 90);
        int itemMargin = SystemUtils.dpToPx(getContext(), 4);
        // Thumbnails are 72×90 dp; the scroll offset in scrollToPosition is computed from its own
        // 80 dp width and 12 dp margin.
        adapter = new ResultStylesAdapter(previewWidth, previewHeight);
        adapter.setOnItemClickListener(this::onStyleSelected);
        // Without a group or child list the adapter stays empty, and the posted scroll finds
        // position -1 and does not move.
        if (null != styleGroup && null != styleGroup.getChildList()) {
            adapter.submitList(styleGroup.getChildList());
        }

        binding.recyclerView.setAdapter(adapter);
        // Posted so it runs on a later main-loop pass, after the adapter is set, letting the list
        // lay out before scrollToPositionWithOffset runs.
        binding.recyclerView.post(this::scrollToSelectedStyle);

        observeQuota();
        if (null != savedInstanceState && null == callback) {
            // Styles and callback are not kept across recreation; close instead of showing an empty list
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    public interface PortraitPreviewListener {
        void onStyleConfirmed(PhotoStyle style);
    }
}
