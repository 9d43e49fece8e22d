/*
 * Shows a pop-up recommending a style. It has a promo image and the recommend's title, intro and
 * button texts, laid out in one of two variants that shouldShowPromo chooses. Opening records the
 * recommend's business type as used. Confirming from either of two buttons hands the recommend to
 * the listener, and every exit path dismisses.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.ConversionTracker;
import com.ai.photoart.fx.databinding.DialogRecommendPopUpsBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class RecommendPopUpsDialogFragment extends BaseDialogFragment {
    private DialogRecommendPopUpsBinding binding;
    private RecommendPopUpsListener callback;
    /**
     * Set only by open(); if null, onCreateView dismisses before touching it.
     */
    private PhotoStyleRecommend recommend;

    public interface RecommendPopUpsListener {
        void onRecommendConfirmed(PhotoStyleRecommend recommend);
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }


    private void onConfirmClick(View view) {
        // Both listener and recommend must be present for the callback; the dismiss happens either
        // way.
        if (null != callback && null != recommend) {
            callback.onRecommendConfirmed(recommend);
        }
        dismissAllowingStateLoss();
    }

    /**
     * 决定是否显示另一版弹窗布局
     */
    private boolean shouldShowPromo(Context context) {
        // Decision order: a user with a VIP type never gets the promo variant. A remote fallback
        // index of 1 forces it and 0 forbids it. Any other index, e.g. 2, defers to
        // ConversionTracker, and the promo shows only when shouldTrackConversion returns false.
        if (AppSettings.hasVipType(context)) {
            return false;
        }
        int fallbackIndex = RemoteConfigHelper.getInstance().getFallbackIndex();
        if (fallbackIndex == 1) {
            return true;
        } else if (fallbackIndex == 0) {
            return false;
        }
        return !ConversionTracker.shouldTrackConversion(context);
    }

    public static void open(FragmentManager fragmentManager, PhotoStyleRecommend recommend, RecommendPopUpsListener callback) {
        try {
            RecommendPopUpsDialogFragment f = new RecommendPopUpsDialogFragment();
            f.recommend = recommend;
            f.callback = callback;

            f.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRecommendPopUpsBinding.inflate(inflater, container, false);

        // With no recommend there is nothing to fill, so the plain inflated root is returned while
        // the dismiss goes through.
        if (null == recommend) {
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        // Runs on every view creation, including after recreation, marking the recommend's
        // business type as used.
        AppSettings.BusinessUsageFlags.markUsedB(getContext(), recommend.getBusinessType());

        Glide.with(binding.promoImage).load(recommend.getPromoteRes()).priority(Priority.IMMEDIATE).into(binding.promoImage);

        binding.titleLabel.setText(recommend.getTitleText());
        binding.introLabel.setText(recommend.getIntroText());

        binding.actionButton.setText(recommend.getButtonText());

        // In the promo variant the standard title, intro and action button hide; promoGroup and
        // promoBadge below take the opposite visibility. shouldShowPromo is re-evaluated for each
        // view.
        binding.titleLabel.setVisibility(shouldShowPromo(getContext()) ? View.GONE : View.VISIBLE);
        binding.introLabel.setVisibility(shouldShowPromo(getContext()) ? View.GONE : View.VISIBLE);
        binding.actionButton.setVisibility(shouldShowPromo(getContext()) ? View.GONE : View.VISIBLE);

        // The alternate labels get the same texts regardless of variant; only their group's
        // visibility decides whether they are seen.
        binding.titleLabelAlt.setText(recommend.getTitleText());
        binding.introLabelAlt.setText(recommend.getIntroText());

        binding.promoGroup.setVisibility(shouldShowPromo(getContext()) ? View.VISIBLE : View.GONE);
        binding.promoBadge.setVisibility(shouldShowPromo(getContext()) ? View.VISIBLE : View.GONE);

        binding.closeButton.setOnClickListener(this::onCloseClick);
        // confirmButton and actionButton share one handler, so either confirms.
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.actionButton.setOnClickListener(this::onConfirmClick);
        return binding.getRoot();
    }
}
