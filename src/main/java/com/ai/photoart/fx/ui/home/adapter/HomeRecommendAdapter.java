/*
 * Adapts a list of recommendation items into a grid that mixes category titles, image banners and
 * video cards across nine layouts. getItemViewType maps each item's style type to a view type,
 * onCreateViewHolder inflates the matching binding and sets fixed-ratio card heights once, and
 * onBindViewHolder fills in text, button, badges and media and sizes the simple layouts from each
 * item's own dimensions. All heights come from screen metrics computed once in the constructor,
 * and getSpanSize lets small squares take one of two spans while every other type takes both.
 * Clicks are resolved through the holder's current position and passed to the listener. Nothing is
 * shown until setItems supplies a list.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBottomInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSimpleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSmallSquareBinding;
import com.ai.photoart.fx.databinding.ItemRecommendDividerCategoryTitleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendVideoBottomInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendVideoLeftInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendVideoSimpleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendVideoSmallSquareBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.StringDecoder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * View holders share one DataBoundViewHolder type, and each bind step picks its branch by checking
 * the binding's class, not the view type.
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ViewDataBinding>> {

    /**
     * Values returned by getItemViewType; onCreateViewHolder maps any value outside 1 to 8 to the
     * category title layout.
     */
    public static final int VIEW_TYPE_CATEGORY_TITLE = 0;
    public static final int VIEW_TYPE_BANNER_BOTTOM_INFO = 1;
    public static final int VIEW_TYPE_BANNER_LEFT_INFO = 2;
    public static final int VIEW_TYPE_BANNER_SMALL_SQUARE = 3;
    public static final int VIEW_TYPE_BANNER_SIMPLE = 4;
    public static final int VIEW_TYPE_VIDEO_BOTTOM_INFO = 5;
    public static final int VIEW_TYPE_VIDEO_LEFT_INFO = 6;
    public static final int VIEW_TYPE_VIDEO_SMALL_SQUARE = 7;
    public static final int VIEW_TYPE_VIDEO_SIMPLE = 8;
    /**
     * May be null, in which case onItemClick ignores taps.
     */
    private final OnRecommendClickListener listener;
    /**
     * Screen width less 16dp, in pixels; setItemHeight splits it into two halves, one per span.
     */
    private final int contentWidth;
    private final int gap;
    /**
     * Upper bound for capped card heights. For example, 1800 px left after both bars with a gap of
     * 20 gives 1800 / 3.2 - 40 = 522.5, truncated to 522.
     */
    private final int maxCardHeight;

    /**
     * Null until setItems is first called; getItemCount then reports 0 and binds and clicks do
     * nothing.
     */
    protected ArrayList<PhotoStyleRecommend> items;

    public HomeRecommendAdapter(Context context, OnRecommendClickListener listener) {
        this.listener = listener;

        int homeTopBarHeight = SystemUtils.dpToPx(context, 60f);
        int tabBarHeight = SystemUtils.dpToPx(context, 70f);

        // Screen height left after subtracting the 60dp and 70dp bar allowances; used only to
        // derive maxCardHeight.
        int maxCardHeightNoScroll = SystemUtils.getScreenHeight(context) - homeTopBarHeight - tabBarHeight;
        contentWidth = SystemUtils.getScreenWidth(context) - SystemUtils.dpToPx(context, 16f);
        gap = SystemUtils.dpToPx(context, 8f);
        maxCardHeight = (int) (maxCardHeightNoScroll / 3.2f - 2 * gap);
    }

    public void setItems(List<PhotoStyleRecommend> itemList) {
        // Copies the caller's list, so later edits to that list are not seen until setItems is
        // called again; a null list throws from the ArrayList constructor.
        this.items = new ArrayList<>(itemList);
        // Rebinds every row, since no finer change notification is computed.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        DataBoundViewHolder<ViewDataBinding> holder;
        ViewDataBinding viewDataBinding;
        // Fixed-ratio layouts get their heights here, once per holder, because the ratio does not
        // depend on the item; the simple layouts wait until bind, where each item's width and
        // height are known.
        switch (viewType) {
            case VIEW_TYPE_BANNER_BOTTOM_INFO:
                viewDataBinding = ItemRecommendBannerBottomInfoBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                setItemHeight(((ItemRecommendBannerBottomInfoBinding) viewDataBinding).layoutCard, 2, 1.9294118f, true);
                break;
            case VIEW_TYPE_BANNER_LEFT_INFO:
                viewDataBinding = ItemRecommendBannerLeftInfoBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                setItemHeight(((ItemRecommendBannerLeftInfoBinding) viewDataBinding).layoutCard, 2, 1.9294118f, true);
                break;
            case VIEW_TYPE_BANNER_SMALL_SQUARE:
                viewDataBinding = ItemRecommendBannerSmallSquareBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                setItemHeight(((ItemRecommendBannerSmallSquareBinding) viewDataBinding).layoutCard, 1, 1.0f, true);
                break;
            case VIEW_TYPE_VIDEO_BOTTOM_INFO:
                viewDataBinding = ItemRecommendVideoBottomInfoBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                // Video layouts size two views: the card is capped at maxCardHeight, while the
                // video layer uses the same ratio without a cap, so it can be taller than a capped
                // card.
                setItemHeight(((ItemRecommendVideoBottomInfoBinding) viewDataBinding).layoutCard, 2, 1.9294118f, true);
                setItemHeight(((ItemRecommendVideoBottomInfoBinding) viewDataBinding).layoutVideo, 2, 1.9294118f, false);
                break;
            case VIEW_TYPE_VIDEO_LEFT_INFO:
                viewDataBinding = ItemRecommendVideoLeftInfoBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                setItemHeight(((ItemRecommendVideoLeftInfoBinding) viewDataBinding).layoutCard, 2, 1.9294118f, true);
                setItemHeight(((ItemRecommendVideoLeftInfoBinding) viewDataBinding).layoutVideo, 2, 1.9294118f, false);
                break;
            case VIEW_TYPE_VIDEO_SMALL_SQUARE:
                viewDataBinding = ItemRecommendVideoSmallSquareBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                setItemHeight(((ItemRecommendVideoSmallSquareBinding) viewDataBinding).layoutCard, 1, 1.0f, true);
                setItemHeight(((ItemRecommendVideoSmallSquareBinding) viewDataBinding).layoutVideo, 1, 1.0f, false);
                break;
            case VIEW_TYPE_BANNER_SIMPLE:
                viewDataBinding = ItemRecommendBannerSimpleBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                break;
            case VIEW_TYPE_VIDEO_SIMPLE:
                viewDataBinding = ItemRecommendVideoSimpleBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                break;
            case VIEW_TYPE_CATEGORY_TITLE:
            default:
                viewDataBinding = ItemRecommendDividerCategoryTitleBinding
                    .inflate(LayoutInflater.from(context), parent, false);
                break;
        }
        holder = new DataBoundViewHolder<>(viewDataBinding);
        // The listener is attached once per holder and looks up the position only when tapped, so
        // recycled holders report the item they currently show.
        holder.binding.getRoot()
            .setOnClickListener(view -> onItemClick(holder, view));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ViewDataBinding> holder, int position) {
        // Skips binding when no list is set or the position is past its end, leaving the views as
        // previously bound.
        if (items != null && items.size() > position) {
            final Context context = holder.binding.getRoot()
                .getContext();
            PhotoStyleRecommend item = items.get(position);

            if (holder.binding instanceof ItemRecommendDividerCategoryTitleBinding) {
                ItemRecommendDividerCategoryTitleBinding categoryTitleBinding
                    = (ItemRecommendDividerCategoryTitleBinding) holder.binding;

                // Category titles are always set, even when the localized text is empty, unlike
                // bindTitleAndIntro, which hides empty titles.
                categoryTitleBinding.tvTitle.setText(PhotoToolHelper.getLocalizedText(
                    context,
                    StringDecoder.decode("", ""),
                    item.getStyleId(),
                    StringDecoder.decode("", ""),
                    item.getTitleText()));
            } else if (holder.binding instanceof ItemRecommendBannerBottomInfoBinding) {
                ItemRecommendBannerBottomInfoBinding bottomInfoBinding
                    = (ItemRecommendBannerBottomInfoBinding) holder.binding;

                loadImage(context, item, bottomInfoBinding.ivImage);
                bindTitleAndIntro(context, item, bottomInfoBinding.tvTitle, bottomInfoBinding.tvIntro);
                bindButton(context, item, bottomInfoBinding.layoutButton, bottomInfoBinding.tvButton);
                bindBadges(context, item, bottomInfoBinding.ivNew, bottomInfoBinding.ivAi);
            } else if (holder.binding instanceof ItemRecommendBannerLeftInfoBinding) {
                ItemRecommendBannerLeftInfoBinding leftBinding
                    = (ItemRecommendBannerLeftInfoBinding) holder.binding;

                loadImage(context, item, leftBinding.ivImage);
                bindTitleAndIntro(context, item, leftBinding.tvTitle, leftBinding.tvIntro);
                bindButton(context, item, leftBinding.layoutButton, leftBinding.tvButton);
                bindBadges(context, item, leftBinding.ivNew, leftBinding.ivAi);
            } else if (holder.binding instanceof ItemRecommendBannerSmallSquareBinding) {
                ItemRecommendBannerSmallSquareBinding squareBinding
                    = (ItemRecommendBannerSmallSquareBinding) holder.binding;

                loadImage(context, item, squareBinding.ivImage);
                // Small squares have no intro view; passing null makes bindTitleAndIntro skip it.
                bindTitleAndIntro(context, item, squareBinding.tvTitle, null);
                // With a null text view only the button's visibility is applied.
                bindButton(context, item, squareBinding.layoutButton, null);
                bindBadges(context, item, squareBinding.ivNew, squareBinding.ivAi);
            } else if (holder.binding instanceof ItemRecommendBannerSimpleBinding) {
                ItemRecommendBannerSimpleBinding simpleBinding
                    = (ItemRecommendBannerSimpleBinding) holder.binding;

                loadImage(context, item, simpleBinding.ivImage);
                // Fall back to the default aspect ratio when the item has no size
                float ratio = item.getWidth() == 0 || item.getHeight() == 0
                    ? 2.523077f : 1.0f * item.getWidth() / item.getHeight();
                // Worked example: an item 1010 by 400 gives ratio 2.525; with contentWidth 1000
                // and gap 20 the height is (1000 - 40) / 2.525, about 380, kept unless it exceeds
                // maxCardHeight.
                setItemHeight(simpleBinding.layoutCard, 2, ratio, true);
            } else if (holder.binding instanceof ItemRecommendVideoBottomInfoBinding) {
                ItemRecommendVideoBottomInfoBinding bottomInfoBinding
                    = (ItemRecommendVideoBottomInfoBinding) holder.binding;

                loadVideo(context, item, bottomInfoBinding.videoView, bottomInfoBinding.ivCover);
                bindTitleAndIntro(context, item, bottomInfoBinding.tvTitle, bottomInfoBinding.tvIntro);
                bindButton(context, item, bottomInfoBinding.layoutButton, bottomInfoBinding.tvButton);
                bindBadges(context, item, bottomInfoBinding.ivNew, bottomInfoBinding.ivAi);
            } else if (holder.binding instanceof ItemRecommendVideoLeftInfoBinding) {
                ItemRecommendVideoLeftInfoBinding leftBinding
                    = (ItemRecommendVideoLeftInfoBinding) holder.binding;

                // Each bind loads the item's video into this holder's player and starts it, so a
                // recycled holder switches to the new item's video.
                loadVideo(context, item, leftBinding.videoView, leftBinding.ivCover);
                bindTitleAndIntro(context, item, leftBinding.tvTitle, leftBinding.tvIntro);
                bindButton(context, item, leftBinding.layoutButton, leftBinding.tvButton);
                bindBadges(context, item, leftBinding.ivNew, leftBinding.ivAi);
            } else if (holder.binding instanceof ItemRecommendVideoSmallSquareBinding) {
                ItemRecommendVideoSmallSquareBinding squareBinding
                    = (ItemRecommendVideoSmallSquareBinding) holder.binding;

                loadVideo(context, item, squareBinding.videoView, squareBinding.ivCover);
                bindTitleAndIntro(context, item, squareBinding.tvTitle, null);
                bindButton(context, item, squareBinding.layoutButton, null);
                bindBadges(context, item, squareBinding.ivNew, squareBinding.ivAi);
            } else if (holder.binding instanceof ItemRecommendVideoSimpleBinding) {
                ItemRecommendVideoSimpleBinding simpleBinding
                    = (ItemRecommendVideoSimpleBinding) holder.binding;

                loadVideo(context, item, simpleBinding.videoView, simpleBinding.ivCover);
                float ratio = item.getWidth() == 0 || item.getHeight() == 0
                    ? 2.523077f : 1.0f * item.getWidth() / item.getHeight();
                setItemHeight(simpleBinding.layoutCard, 2, ratio, true);
                // Only the card is capped, matching the video layouts sized in onCreateViewHolder.
                setItemHeight(simpleBinding.layoutVideo, 2, ratio, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Small squares return 1 so two fit side by side; every other type, and any failure, returns 2
     * for a full-width row.
     */
    public int getSpanSize(int position) {
        try {
            int viewType = getItemViewType(position);
            if (viewType == VIEW_TYPE_BANNER_SMALL_SQUARE
                || viewType == VIEW_TYPE_VIDEO_SMALL_SQUARE) {
                return 1;
            } else {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // A null list or an out-of-range position throws here; the catch below turns that into
            // the default type.
            String styleType = items.get(position)
                .getStyleType();
            // Checks run in order and the first match wins; a null style type matches none.
            if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_CATEGORY_TITLE;
            } else if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_BANNER_BOTTOM_INFO;
            } else if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_BANNER_LEFT_INFO;
            } else if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_BANNER_SMALL_SQUARE;
            } else if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_BANNER_SIMPLE;
            } else if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_VIDEO_BOTTOM_INFO;
            } else if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_VIDEO_LEFT_INFO;
            } else if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_VIDEO_SMALL_SQUARE;
            } else if (StringDecoder.decode("", "")
                .equals(styleType)) {
                return VIEW_TYPE_VIDEO_SIMPLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for unknown style types and after any exception, so such items render as simple
        // banners.
        return VIEW_TYPE_BANNER_SIMPLE;
    }

    private void bindTitleAndIntro(@NonNull Context context,
                                   @NonNull PhotoStyleRecommend recommend,
                                   @Nullable TextView tvTitle,
                                   @Nullable TextView tvIntro) {
        // Each text view is optional; a null one is skipped, so square layouts can pass no intro.
        if (tvTitle != null) {
            String title = PhotoToolHelper.getLocalizedText(
                context,
                StringDecoder.decode("", ""),
                recommend.getStyleId(),
                StringDecoder.decode("", ""),
                recommend.getTitleText());

            // An empty or null localized title hides the view, so no blank row takes space in the
            // card.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }

        if (tvIntro != null) {
            String intro = PhotoToolHelper.getLocalizedText(
                context,
                StringDecoder.decode("", ""),
                recommend.getStyleId(),
                StringDecoder.decode("", ""),
                recommend.getIntroText());

            if (TextUtils.isEmpty(intro)) {
                tvIntro.setVisibility(View.GONE);
            } else {
                tvIntro.setVisibility(View.VISIBLE);
                tvIntro.setText(intro);
            }
        }
    }

    private void bindButton(@NonNull Context context,
                            @NonNull PhotoStyleRecommend recommend,
                            @NonNull View layoutButton,
                            @Nullable TextView tvButton) {
        // The button container's visibility follows the item flag on every bind, so a recycled
        // holder does not keep the previous item's state.
        layoutButton.setVisibility(recommend.isShowBtn()
            ? View.VISIBLE : View.GONE);
        if (tvButton != null) {
            tvButton.setText(PhotoToolHelper.getLocalizedText(
                context,
                StringDecoder.decode("", ""),
                recommend.getStyleId(),
                StringDecoder.decode("", ""),
                recommend.getButtonText()));
        }
    }

    private void bindBadges(@NonNull Context context,
                            @NonNull PhotoStyleRecommend recommend,
                            @NonNull ImageView ivPro,
                            @NonNull ImageView ivAi) {
        // The new badge takes priority: an item flagged both new and AI shows only the first image
        // view.
        if (recommend.isNew()) {
            ivPro.setVisibility(View.VISIBLE);
            ivAi.setVisibility(View.GONE);
        } else if (recommend.isAi()) {
            ivPro.setVisibility(View.GONE);
            ivAi.setVisibility(View.VISIBLE);
        } else {
            ivPro.setVisibility(View.GONE);
            ivAi.setVisibility(View.GONE);
        }
    }

    private void loadImage(@NonNull Context context,
                           @NonNull PhotoStyleRecommend item,
                           @NonNull ImageView ivCover) {
        try {
            // Skips Glide's memory cache for this request; any exception is printed and leaves the
            // view as it was.
            Glide.with(context)
                .load(item.getPromoteRes())
                .skipMemoryCache(true)
                .into(ivCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVideo(@NonNull Context context,
                           @NonNull PhotoStyleRecommend item,
                           @NonNull ExoPlayerVideoView playerView,
                           @NonNull ImageView ivCover) {
        try {
            // The URL from the app's proxy cache is used for both the cover image and the player,
            // so both load from the same address.
            String url = App.getProxyCache()
                .getProxyUrl(item.getPromoteRes());
            Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .into(ivCover);

            // Passes the cover's view id to the player, then sets the URI, prepares and starts
            // playback in that order; a failure in any step is printed and the rest are skipped.
            playerView.setHolderViewId(ivCover.getId());
            playerView.setVideoUri(url);
            playerView.prepare();
            playerView.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Height from the span's share of the content width; capped items never exceed maxCardHeight
    private void setItemHeight(@NonNull View itemView, int spanSize, float ratio, boolean cap) {
        // Worked example: contentWidth 1000, gap 20, span 1, ratio 1.0 gives (500 - 40) / 1.0 =
        // 460; span 2 with ratio 1.9294118 gives 960 / 1.9294118, about 497, then capped by
        // maxCardHeight when cap is set.
        int height = (int) ((contentWidth / 2f * spanSize - 2 * gap) / ratio);
        // Assumes the view already has layout params from inflation; the height is written into
        // that same object and reapplied so the change takes effect.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = cap ? Math.min(height, maxCardHeight) : height;
        itemView.setLayoutParams(params);
    }

    private void onItemClick(DataBoundViewHolder<ViewDataBinding> holder, View view) {
        if (items == null || listener == null) {
            return;
        }

        // Uses the position at the time of the tap; NO_POSITION is negative and fails the range
        // check, as does a position left stale by a shrunken list.
        int pos = holder.getBindingAdapterPosition();
        if (pos >= 0 && pos < items.size()) {
            listener.onClick(items.get(pos));
        }
    }

    /**
     * Receives the tapped item itself rather than its position.
     */
    public interface OnRecommendClickListener {
        void onClick(PhotoStyleRecommend styleRecommend);
    }
}
