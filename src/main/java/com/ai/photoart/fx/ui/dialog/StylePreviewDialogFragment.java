/*
 * Shows a bottom sheet with a horizontal list of photo styles and before/after preview images for
 * the chosen style. showDialog builds the fragment and stores the initial style, the list and the
 * callback in plain fields, which onCreateView then hands to the adapter and the preview. Tapping
 * an item goes through onStyleClicked, which either opens billing for a locked style or records it
 * and calls showStyle to load both images, mark the item and scroll it to the centre. The start
 * button reports the last recorded style to the callback and closes the sheet.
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

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.DialogStylePreviewBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.InterstitialAdManager2;

import java.util.ArrayList;

/**
 * Bottom sheet that previews photo styles and lets the user pick one.
 */
public class StylePreviewDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogStylePreviewBinding binding;

    private ArrayList<PhotoStyle> styles;
    private ResultStylesAdapter adapter;
    private PhotoStyle selectedStyle;
    private OnStyleSelectedListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogStylePreviewBinding.inflate(inflater, container, false);

        // An interstitial ad preload is requested every time the sheet's view is created.
        InterstitialAdManager2.getInstance().preloadAd();

        binding.btnStart.setOnClickListener(this::onCloseClicked);

        adapter = new ResultStylesAdapter(SystemUtils.dpToPx(getContext(), 80.0f),
                SystemUtils.dpToPx(getContext(), 98.0f));
        adapter.setOnItemClickListener(this::onStyleClicked);
        adapter.setBorderColor(R.color.color_black_800);
        adapter.submitList(styles);
        binding.recyclerView.setAdapter(adapter);

        // Posted rather than called directly, so the initial style is previewed and scrolled to
        // once the view has been attached, without waiting for a tap.
        binding.recyclerView.post(this::refreshPreview);
        if (null != savedInstanceState && null == listener) {
            // Styles and listener are not kept across recreation; close instead of showing an empty list
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    /**
     * Hands the selected style to the listener and closes the dialog.
     *
     * @param view clicked view
     */
    private void onCloseClicked(View view) {
        // The reported style can be null when none was passed in and none was tapped.
        if (null != listener) {
            listener.onStyleSelected(selectedStyle);
        }
        dismissAllowingStateLoss();
    }

    private void onStyleClicked(PhotoStyle style) {
        // A pro style needs a VIP account; otherwise billing opens and the early return keeps the
        // previous selection, so neither the preview nor the value reported on start changes.
        if (style.isPro()) {
            if (!AppSettings.hasVipType(getContext())) {
                BillingManager.launchBilling(getContext(), BillingUtm.obtain(getContext(),
                        StringDecoder.getText("", "")));
                return;
            }
        }
        this.selectedStyle = style;
        showStyle(style, true);
    }

    private void refreshPreview() {
        showStyle(selectedStyle, false);
    }
    private void centerItem(int position) {
        int screenWidth = SystemUtils.getScreenWidth(getContext());
        int padding = SystemUtils.dpToPx(getContext(), 12.0f);

        // This must match the 80dp item width given to the adapter in onCreateView, or the
        // centring offset will be off.
        int itemWidth = SystemUtils.dpToPx(getContext(), 80.0f);

        // 计算滚动偏移量
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // The offset puts the item's left edge at half the screen minus half an item minus 12dp;
        // at 3x density on a 1080px screen that is 540 - 120 - 36 = 384px.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager)
                    .scrollToPositionWithOffset(position, screenWidth / 2 - itemWidth / 2 - padding);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Show Dialog
     *
     * @param fragmentManager fragment manager
     */
    public static void showDialog(FragmentManager fragmentManager, PhotoStyle selectedStyle,
                                  ArrayList<PhotoStyle> styles,
                                  OnStyleSelectedListener listener) {
        try {
            StylePreviewDialogFragment fragment = new StylePreviewDialogFragment();
            // These fields must be set before show, because onCreateView reads styles and
            // selectedStyle when the view is built.
            fragment.selectedStyle = selectedStyle;
            fragment.styles = styles;
            fragment.listener = listener;
            fragment.show(
                    fragmentManager,
                    StringDecoder.getText("", ""));
        } catch (Exception e) {
            // If show throws, the error is only printed and no sheet appears; the caller gets no
            // signal.
            e.printStackTrace();
        }
    }

    private void loadPreviewImages(@NonNull PhotoStyle style) {
        Glide.with(binding.beforeImage)
                .load(style.getOriginPic())
                .placeholder(R.color.color_black_800)
                .into(binding.beforeImage);

        Glide.with(binding.afterImage)
                .load(style.getPreviewPic())
                .placeholder(R.color.color_black_800)
                .into(binding.afterImage);
    }

    /**
     * A null style, such as no initial selection, leaves the images and the highlighted item
     * untouched.
     */
    private void showStyle(PhotoStyle style, boolean animate) {
        if (style == null) {
            return;
        }

        loadPreviewImages(style);
        adapter.setSelectedStyle(style);

        int position = adapter.getItemPosition(style);
        // A style not found in the list (position -1) still gets its images loaded and is still
        // marked in the adapter, but the list is not scrolled.
        if (position != -1) {
            centerItem(position);
        }
    }

    public interface OnStyleSelectedListener {
        void onStyleSelected(PhotoStyle style);
    }
}
