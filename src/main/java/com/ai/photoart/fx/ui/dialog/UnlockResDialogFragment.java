/*
 * Shows a dialog that unlocks a resource after a rewarded ad, with a banner, an optional
 * auto-scrolling strip of item images, and a link to subscriptions. onCreateView fills the views
 * behind a progress spinner, subscribes to a RewardAdViewModel, and half a second later asks it
 * for an ad. The view model's live data then drives the screen. A granted reward runs the listener
 * and closes, a refused one shows the ad prompt, readiness toggles a hint, failure shows the
 * content with a watch button, and the countdown updates its text. The static show methods set the
 * fields before show, and the fields are not saved.
 */
package com.ai.photoart.fx.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.databinding.DialogUnlockResBinding;
import com.ai.photoart.fx.databinding.ItemResImageBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;
import java.util.Locale;

public class UnlockResDialogFragment extends BaseDialogFragment {

    /**
     * Shared by the banner's bitmap and animated WebP loads, so both are center cropped the same
     * way.
     */
    private final Transformation<Bitmap> frameTransformation = new CenterCrop();

    private String title;
    private String desc;
    /**
     * showResDialogWithItems always sets this to unlock_res_desc. Zero would leave the layout's
     * text.
     */
    private int descRes;
    private String bannerImage;
    private List<String> itemImages;

    private RewardAdViewModel viewModel;
    private DialogUnlockResBinding binding;

    private OnCloseListener callback;

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Hides the texts, link and content group and shows the spinner. showContent reverses exactly
     * these five views.
     */
    private void showProgress() {
        binding.descResView.setVisibility(View.INVISIBLE);
        binding.hintLabel.setVisibility(View.INVISIBLE);
        binding.unlockLink.setVisibility(View.INVISIBLE);
        binding.contentGroup.setVisibility(View.INVISIBLE);
        binding.progressView.setVisibility(View.VISIBLE);
    }

    private void showRewardAd() {
        viewModel.requestRewardAd(getActivity());
    }

    private void observeViewModel() {
        // Scoped to this fragment, so each dialog instance gets its own view model.
        viewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        viewModel.setEntrance(StringDecoder.decode("", ""));

        viewModel.getCountdown().observe(this, this::updateCountdown);
        viewModel.getRewardGranted().observe(this, this::onUnlockStateChanged);
        viewModel.getCanShowAd().observe(this, this::onAdReadyChanged);
        // Maps the state to a boolean, so every state other than STATE_FAILED, including null,
        // arrives as false and onAdFailed ignores it.
        viewModel.getState().observe(this, state -> onAdFailed(state != null && state == RewardAdViewModel.STATE_FAILED));
    }

    /**
     * Acts only when the view model reports the reward as earned. It clears that flag before
     * calling the listener, so a later true value does nothing unless the flag is set again.
     */
    private void onRewardUnlocked() {
        if (viewModel.getEarnedReward()) {
            viewModel.setEarnedReward(false);
            if (callback != null) {
                callback.onClose();
            }
            dismissAllowingStateLoss();
        }
    }

    private void hideRewardHint() {
        if (binding != null) {
            binding.rewardHint.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        binding.descResView.setVisibility(View.VISIBLE);
        binding.hintLabel.setVisibility(View.VISIBLE);
        binding.unlockLink.setVisibility(View.VISIBLE);
        binding.contentGroup.setVisibility(View.VISIBLE);
        binding.progressView.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts in the progress state, and the content appears only once the ad fails or the reward
     * is refused. An empty title or description keeps the layout's text.
     */
    private void populateViews() {
        showProgress();
        if (!TextUtils.isEmpty(this.title)) {
            binding.titleView.setText(title);
        }

        if (!TextUtils.isEmpty(this.desc)) {
            binding.descView.setText(desc);
        }

        if (this.descRes != 0) {
            binding.descResView.setText(descRes);
        }

        if (!TextUtils.isEmpty(this.bannerImage)) {
            Glide.with(binding.bannerView)
                    .load(this.bannerImage)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(frameTransformation)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(frameTransformation))
                    .into(binding.bannerView);
        }

        // A null or empty list hides the strip entirely.
        if (itemImages != null && !itemImages.isEmpty()) {
            binding.itemsContainer.setVisibility(View.VISIBLE);
            ResItemAdapter adapter = new ResItemAdapter();
            adapter.setItems(itemImages);
            binding.itemsRecycler.setAdapter(adapter);
            // Keep auto-scrolling whenever the list comes to rest.
            binding.itemsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Each return to idle, including after the user lets go, starts the next
                        // 1000 px scroll to the right over 5000 ms at constant speed, which is 200
                        // px per second.
                        recyclerView.smoothScrollBy(1000, 0, new LinearInterpolator(), 5000);
                    }
                }
            });
            // The first scroll is started here by hand. With the looping adapter, the strip never
            // reaches an end.
            binding.itemsRecycler.smoothScrollBy(1000, 0, new LinearInterpolator(), 5000);
        } else {
            binding.itemsContainer.setVisibility(View.GONE);
        }

        binding.watchAdButton.setOnClickListener(this::onWatchAdClicked);
        binding.refreshButton.setOnClickListener(this::onRefreshClicked);
        binding.closeButton.setOnClickListener(this::onCloseClicked);

        binding.unlockLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.unlockLink.setOnClickListener(this::onUnlockClicked);
    }

    private void updateCountdown(Integer seconds) {
        DialogUnlockResBinding localBinding = binding;
        if (localBinding == null) {
            return;
        }
        // Counts down from five: a value of 2 shows 3, and 5 shows 0.
        int remaining = 5 - seconds;
        String countdown = String.format(Locale.getDefault(), StringDecoder.decode("", ""), remaining);
        localBinding.countdownText.setText(countdown);
    }

    /**
     * A null value is ignored, so observing before the view model has a value changes nothing.
     */
    private void onUnlockStateChanged(Boolean unlocked) {
        if (unlocked == null) {
            return;
        }
        if (unlocked) {
            onRewardUnlocked();
        } else {
            showAdPrompt();
        }
    }

    private void onAdReadyChanged(Boolean ready) {
        if (ready == null) {
            return;
        }
        if (ready) {
            showRewardHint();
        } else {
            hideRewardHint();
        }
    }

    /**
     * On failure, the content comes back with the watch button in place of the ad prompt, and the
     * ready hint is hidden.
     */
    private void onAdFailed(Boolean failed) {
        if (failed == null || !failed) {
            return;
        }

        showContent();
        hideRewardHint();
        binding.adPrompt.setVisibility(View.GONE);
        binding.watchAdButton.setVisibility(View.VISIBLE);
    }

    private void onWatchAdClicked(View v) {
        viewModel.showAd();
    }

    /**
     * Refresh and close both report the ad as closed to the view model, but only close also
     * dismisses.
     */
    private void onRefreshClicked(View v) {
        viewModel.onAdClosed();
    }

    private void onCloseClicked(View v) {
        viewModel.onAdClosed();
        dismissAllowingStateLoss();
    }

    /**
     * Reports the ad as closed before launching billing, and the dialog stays open.
     */
    private void onUnlockClicked(View v) {
        viewModel.onAdClosed();
        BillingManager.launchBilling(getContext(), BillingUtm.obtain(getContext(), StringDecoder.decode("", "")));
    }

    private void showRewardHint() {
        if (binding != null) {
            binding.rewardHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the countdown text and swaps the watch button for the ad prompt.
     */
    private void showAdPrompt() {
        showContent();
        binding.countdownText.setText(StringDecoder.decode("", ""));
        binding.adPrompt.setVisibility(View.VISIBLE);
        binding.watchAdButton.setVisibility(View.GONE);
    }

    /**
     * With no items, the strip of item images is hidden.
     */
    public static UnlockResDialogFragment showResDialog(FragmentManager fragmentManager, String title, String desc, String imageUrl, OnCloseListener callback) {
        return showResDialogWithItems(fragmentManager, title, desc, imageUrl, null, callback);
    }

    public static UnlockResDialogFragment showResDialogWithItems(FragmentManager fragmentManager, String title, String desc, String imageUrl, List<String> itemImages, OnCloseListener callback) {
        UnlockResDialogFragment dialogFragment = new UnlockResDialogFragment();
        dialogFragment.descRes = R.string.unlock_res_desc;
        dialogFragment.title = title;
        dialogFragment.desc = desc;
        dialogFragment.bannerImage = imageUrl;
        dialogFragment.itemImages = itemImages;
        dialogFragment.callback = callback;
        try {
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even if show threw, in which case it was never added.
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUnlockResBinding.inflate(inflater, container, false);
        // Returning before populateViews and observeViewModel also skips the delayed ad request.
        if (savedInstanceState != null && callback == null) {
            // Texts and callback are not kept across recreation; close before an ad is requested for nothing
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        populateViews();
        observeViewModel();
        // The ad is requested 500 ms after the view is created, posted through the root view.
        // showRewardAd then passes whatever getActivity returns at that moment.
        binding.getRoot().postDelayed(() -> showRewardAd(), 500);
        return binding.getRoot();
    }

    /**
     * Feeds an endless row of item images by mapping each adapter position back onto the list.
     */
    public static class ResItemAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemResImageBinding>> {

        private final Transformation<Bitmap> frameTransformation = new CenterCrop();

        @Nullable
        protected List<String> items;

        protected void bindImage(ItemResImageBinding binding, String item) {
            if (item == null) {
                return;
            }
            binding.setItem(item);
            Glide.with(binding.imageView)
                    .load(item)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(frameTransformation)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(frameTransformation))
                    .into(binding.imageView);
        }

        protected ItemResImageBinding createBinding(ViewGroup parent) {
            return ItemResImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        @Override
        public final void onBindViewHolder(DataBoundViewHolder<ItemResImageBinding> holder, int position) {
            // With three items, position 7 binds item 1 (7 % 3). getItemCount is zero for an empty
            // list, so no position is bound then.
            int index = items.size() != 0 ? position % items.size() : position;
            String filename = items.get(index);
            bindImage(holder.binding, filename);
            holder.binding.executePendingBindings();
        }

        @NonNull
        @Override
        public final DataBoundViewHolder<ItemResImageBinding> onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {
            ItemResImageBinding binding = createBinding(parent);
            return new DataBoundViewHolder<>(binding);
        }

        /**
         * Keeps the given list as it is, without copying it, and refreshes every bound view.
         */
        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        // A huge count with modulo indexing makes the list loop endlessly.
        @Override
        public int getItemCount() {
            return (items == null || items.size() == 0) ? 0 : Integer.MAX_VALUE;
        }
    }
}
