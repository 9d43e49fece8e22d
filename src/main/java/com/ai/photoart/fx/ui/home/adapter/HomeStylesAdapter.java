/*
 * Renders style cards in a RecyclerView, showing each item as a static image, an image with a
 * Lottie animation over it, or a video player. One view-type integer packs content, size and ratio
 * codes, so createConfigHolder can rebuild a card's size and child views from the type alone.
 * getConfigViewType produces that integer, and createStyleBinding turns it into a sized binding.
 * bindStyle then fills whatever child views that binding holds. The attach and detach hooks keep
 * each video view registered with one static PlayerManager only while it is on screen, and
 * configureRecyclerView installs a layout manager and this adapter on a RecyclerView.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.SettingsStore;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.PlayerManager;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.TypefaceCache;
import com.ai.photoart.fx.databinding.ItemHomeStyleBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.basic.StyleRandomizer;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;

public class HomeStylesAdapter extends BaseRecommendAdapter<DisplayableStyle> {

    public @interface ContentType {}

    public @interface SizeType {}

    public @interface RatioType {}

    /**
     * Content codes fill the hundreds digit of a view type.
     */
    public static final int CONTENT_TYPE_IMAGE = 1;
    public static final int CONTENT_TYPE_LOTTIE = 2;
    public static final int CONTENT_TYPE_VIDEO = 3;

    /**
     * Size codes fill the tens digit, so they must stay between 0 and 9 or the decoding below
     * mixes them up.
     */
    public static final int SIZE_SMALL = 1;
    public static final int SIZE_MEDIUM = 2;
    public static final int SIZE_LARGE = 3;

    /**
     * Ratio codes fill the units digit, which has the same 0 to 9 limit.
     */
    public static final int RATIO_SQUARE = 1;
    public static final int RATIO_PORTRAIT = 2;
    public static final int RATIO_TEXT = 3;

    /**
     * Video previews are used only on Android 12 (S) and later; on older versions
     * getConfigViewType picks Lottie or image instead.
     */
    public static final boolean VIDEO_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    /**
     * A single manager is shared by every adapter instance and by the static bindStyle, so all
     * video cards go through it.
     */
    public static final PlayerManager PLAYER_MANAGER = PlayerManager.create();

    @ContentType
    private static int getContentType(int type) {
        // For example, 322 / 100 = 3, which is video.
        return type / 100;
    }

    @RatioType
    private static int getRatioType(int type) {
        // For example, 322 % 10 = 2, which is portrait.
        return type % 10;
    }

    @SizeType
    private static int getSizeType(int type) {
        // For example, (322 % 100) / 10 = 22 / 10 = 2, which is medium.
        return (type % 100) / 10;
    }

    private static int buildViewType(@ContentType int contentType,
                                     @SizeType int sizeType,
                                     @RatioType int ratioType) {
        // Each part must be a single digit or the parts overlap; for example (3, 2, 2) gives 300 +
        // 20 + 2 = 322.
        return contentType * 100 + sizeType * 10 + ratioType;
    }

    private static void playLottiePreview(LottieAnimationView view) {
        // bindStyle posts this call with a delay, so it may run after the view was rebound; the
        // visibility check keeps it from playing a view that the new item has hidden.
        if (view.getVisibility() == View.VISIBLE) {
            view.playAnimation();
        }
    }

    /**
     * Size and ratio are fixed for the adapter's whole life, so only the content type changes from
     * item to item.
     */
    public HomeStylesAdapter(@SizeType int sizeType,
                             @RatioType int ratioType,
                             OnStyleClickListener onItemClickListener) {
        super(onItemClickListener);
        this.sizeType = sizeType;
        this.ratioType = ratioType;
        // The same listener goes to the base class and is also kept here for the typed
        // onStyleClick callback.
        this.styleClickListener = onItemClickListener;
    }

    private final OnStyleClickListener styleClickListener;

    @SizeType
    private final int sizeType;

    @RatioType
    private final int ratioType;

    /**
     * Raises the pooled holder count to 8 for the three portrait image view types only; every
     * other type keeps the pool's default limit.
     */
    public static RecyclerView.RecycledViewPool createRecycledViewPool() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(buildViewType(CONTENT_TYPE_IMAGE, SIZE_LARGE, RATIO_PORTRAIT), 8);
        pool.setMaxRecycledViews(buildViewType(CONTENT_TYPE_IMAGE, SIZE_MEDIUM, RATIO_PORTRAIT), 8);
        pool.setMaxRecycledViews(buildViewType(CONTENT_TYPE_IMAGE, SIZE_SMALL, RATIO_PORTRAIT), 8);
        return pool;
    }

    /**
     * Cards are sized from the screen width: itemSize is how many cards fit across one row, and a
     * fraction such as 3.25 leaves part of the next card showing.
     */
    public static ItemHomeStyleBinding createStyleBinding(@NonNull ViewGroup parent,
                                                          @ContentType int contentType,
                                                          @SizeType int sizeType,
                                                          @RatioType int ratioType) {
        Context context = parent.getContext();

        int innerPadding;
        //text appearance
        int textSize;
        //round
        int radius;
        //items per row
        float itemSize;
        //width ÷ height
        float widthToHeightRatio;

        // Unknown size codes fall through to the large settings.
        switch (sizeType) {
            case SIZE_SMALL:
                innerPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_item6dp);
                textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_sp10);
                radius = context.getResources().getDimensionPixelSize(R.dimen.card_radius_small);
                itemSize = 3.25f;
                break;
            case SIZE_MEDIUM:
                innerPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_item6dp);
                textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_sp12);
                radius = context.getResources().getDimensionPixelSize(R.dimen.card_radius_small);
                itemSize = 2.75f;
                break;
            default:
            case SIZE_LARGE:
                innerPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_item8dp);
                textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_sp12);
                radius = context.getResources().getDimensionPixelSize(R.dimen.card_radius);
                itemSize = 2.0f;
                break;
        }

        // RATIO_TEXT, and any unknown ratio, overrides the padding, text size and radius set
        // above, so for text cards the size code only sets itemSize; the ratio 1.462963 makes
        // those cards wider than they are tall.
        switch (ratioType) {
            case RATIO_SQUARE:
                widthToHeightRatio = 1.0f;
                break;
            case RATIO_PORTRAIT:
                widthToHeightRatio = 0.8f;
                break;
            default:
            case RATIO_TEXT:
                innerPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_item6dp);
                textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_sp14);
                radius = context.getResources().getDimensionPixelSize(R.dimen.card_radius_small);
                widthToHeightRatio = 1.462963f;
                break;
        }

        int itemWidth = SystemUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.margin_side16dp);
        // The (int) cast counts padding only for whole cards, so 3.25 counts 3. For example, with
        // 1000 px of usable width, 12 px padding and the large size: (1000 - 2*2*12) / 2 = 476 px
        // wide.
        itemWidth = (int) ((itemWidth - 2 * (int) itemSize * innerPadding) / itemSize);

        ItemHomeStyleBinding b = ItemHomeStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) b.cardView.getLayoutParams();
        layoutParams.width = itemWidth;
        // Height is width divided by width-to-height; with the example above and a portrait ratio,
        // 476 / 0.8 = 595 px.
        layoutParams.height = (int) (itemWidth / widthToHeightRatio);
        // Each card has padding on both sides and double padding below, which gives even gaps
        // between neighbours.
        layoutParams.setMargins(innerPadding, 0, innerPadding, innerPadding * 2);
        b.cardView.setRadius(radius);
        b.cardView.setLayoutParams(layoutParams);

        // Child order matters: index 0 is the video view or the cover image, and the attach and
        // detach hooks read only index 0. A Lottie view is added after the cover, so it draws on
        // top of it.
        if (contentType == CONTENT_TYPE_VIDEO) {
            ExoPlayerVideoView playerVideo = new ExoPlayerVideoView(context);
            playerVideo.initPlayer();
            b.contentContainer.addView(playerVideo);
        } else {
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            b.contentContainer.addView(cover);

            if (contentType == CONTENT_TYPE_LOTTIE) {
                LottieAnimationView lottie = new LottieAnimationView(context);
                lottie.setScaleType(ImageView.ScaleType.CENTER_CROP);
                b.contentContainer.addView(lottie);
            }
        }

        if (ratioType == RATIO_TEXT) {
            int padding = SystemUtils.dpToPx(context, 12.0f);
            // On text cards the end padding keeps about 40/158 of the card width free; a 158 px
            // card gets 40 px.
            b.tvTitle.setPaddingRelative(padding, padding, itemWidth * 40 / 158, padding);
            b.tvTitle.setBackground(null);
            b.tvTitle.setTypeface(TypefaceCache.getTypeface2());
            b.tvTitle.setGravity(Gravity.CENTER_VERTICAL);
            b.tvTitle.setMaxLines(2);
        }
        b.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        b.tvStyleId.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The style-id label is shown or hidden only here, when the binding is created, so later
        // changes to these settings do not reach bindings that already exist.
        b.tvStyleId.setVisibility(SettingsStore.isListed() && SettingsStore.isDefaultOffSecondaryEnabled(context) ? View.VISIBLE : View.GONE);
        return b;
    }

    /**
     * Clicks are ignored when no listener was given.
     */
    private void onStyleClicked(DisplayableStyle style, View view) {
        if (styleClickListener != null) {
            styleClickListener.onStyleClick(style);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewAttachedToWindow(holder);
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemHomeStyleBinding) {
            View contentView = ((ItemHomeStyleBinding) binding).contentContainer.getChildAt(0);
            if (contentView instanceof ExoPlayerVideoView) {
                PLAYER_MANAGER.addViews((ExoPlayerVideoView) contentView);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemHomeStyleBinding) {
            View contentView = ((ItemHomeStyleBinding) binding).contentContainer.getChildAt(0);
            if (contentView instanceof ExoPlayerVideoView) {
                PLAYER_MANAGER.removeViews((ExoPlayerVideoView) contentView);
            }
        }
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull DisplayableStyle item) {
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemHomeStyleBinding) {
            bindStyle((ItemHomeStyleBinding) binding, item);
        }

        // The listener is set again on every bind so that it captures the item bound now, not the
        // one a recycled holder showed before.
        holder.binding.getRoot().setOnClickListener(v -> onStyleClicked(item, v));
    }

    @Override
    public int getConfigSpan(int maxSpan, DisplayableStyle item) {
        // Each item takes one span, whatever maxSpan is.
        return 1;
    }

    @Override
    public int getConfigViewType(DisplayableStyle item) {
        // Priority is video, if the device supports it and the item has one, then Lottie, then
        // image. A null item gets the image type; an item with both video and Lottie on Android 11
        // gets the Lottie type.
        @ContentType int contentType;
        if (item != null && VIDEO_SUPPORTED && !TextUtils.isEmpty(item.getPreviewVideo())) {
            contentType = CONTENT_TYPE_VIDEO;
        } else if (item == null || TextUtils.isEmpty(item.getPreviewLottie())) {
            contentType = CONTENT_TYPE_IMAGE;
        } else {
            contentType = CONTENT_TYPE_LOTTIE;
        }
        return buildViewType(contentType, sizeType, ratioType);
    }

    /**
     * Public and static, so any binding made by createStyleBinding can be filled. It walks every
     * child, so a cover image and its Lottie view are both bound.
     */
    public static void bindStyle(ItemHomeStyleBinding b, DisplayableStyle item) {
        if (item == null) {
            return;
        }
        b.setItem(item);

        final Context context = b.getRoot().getContext();
        View contentView;
        for (int i = 0; i < b.contentContainer.getChildCount(); i++) {
            contentView = b.contentContainer.getChildAt(i);
            if (contentView instanceof ExoPlayerVideoView) {
                ExoPlayerVideoView playerView = (ExoPlayerVideoView) contentView;
                PLAYER_MANAGER.bindStyle(playerView, item);
            } else if (contentView instanceof LottieAnimationView) {
                LottieAnimationView lottie = (LottieAnimationView) contentView;
                // The Lottie view is reset and hidden first, so a recycled card does not keep the
                // animation of its previous item.
                lottie.cancelAnimation();
                lottie.setVisibility(View.GONE);
                String lottiePath = item.getPreviewLottie();
                // The Lottie view is shown only when the item has a path and the randomizer's flag
                // for that item is true; otherwise the cover image shows on its own.
                if (!TextUtils.isEmpty(lottiePath) &&
                        StyleRandomizer.getInstance().randomFlagFor(item)) {
                    lottie.setVisibility(View.VISIBLE);
                    lottie.setFailureListener(Throwable::printStackTrace);
                    lottie.setAnimationFromUrl(lottiePath);
                    lottie.setRepeatCount(LottieDrawable.INFINITE);
                    lottie.setFrame(0);
                    // The start is delayed by a value from the randomizer, in milliseconds as
                    // postDelayed takes it, so cards do not all begin at once.
                    lottie.postDelayed(() -> playLottiePreview(lottie), StyleRandomizer.getInstance().nextRandomValue());
                }
            } else if (contentView instanceof ImageView) {
                ImageView cover = (ImageView) contentView;
                // The cover image loads with Glide's memory cache skipped.
                Glide.with(context).load(item.getPreviewListPic()).skipMemoryCache(true).into(cover);
            }
        }

        String title = item.getTitleText();
        b.tvTitle.setText(title);
        b.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        // 标签和左上角标签二选一, New标签优先
        if (item.isNew()) {
            b.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            b.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            b.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            b.ivFlag.setVisibility(View.VISIBLE);
        } else {
            b.ivFlag.setVisibility(View.GONE);
        }

        // The label text depends on the item's concrete class; a recommendation shows its style
        // id, or its group id when the style id is empty.
        if (item instanceof PhotoStyle) {
            b.tvStyleId.setText(((PhotoStyle) item).getStyleId());
        } else if (item instanceof PhotoStyleGroup) {
            b.tvStyleId.setText(((PhotoStyleGroup) item).getGroupId());
        } else if (item instanceof PhotoStyleRecommend) {
            PhotoStyleRecommend styleRecommend = (PhotoStyleRecommend) item;
            String identifier = styleRecommend.getStyleId();
            if (!TextUtils.isEmpty(identifier)) {
                b.tvStyleId.setText(identifier);
            } else {
                b.tvStyleId.setText(styleRecommend.getGroupId());
            }
        } else {
            // The label is cleared so that a recycled card does not show the previous item's id.
            b.tvStyleId.setText(null);
        }
    }

    /**
     * Uses the defaults: no fixed size and no recycling of children on detach.
     */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView,
                                     @RecyclerView.Orientation int orientation,
                                     int maxSpan) {
        configureRecyclerView(recyclerView, orientation, maxSpan, false, false);
    }

    public void configureRecyclerView(@NonNull RecyclerView recyclerView,
                                      @RecyclerView.Orientation int orientation,
                                      int maxSpan,
                                      boolean fixedSize,
                                      boolean recycleChildrenOnDetach) {
        Context context = recyclerView.getContext();

        RecyclerView.LayoutManager layoutManager;
        // GridLayoutManager extends LinearLayoutManager, so the casts below hold in both branches.
        if (maxSpan == 1) {
            layoutManager = new LinearLayoutManager(context);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, maxSpan);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span sizes come from the base class's getSpanSize for the same maxSpan.
                    return HomeStylesAdapter.this.getSpanSize(maxSpan, position);
                }
            });
            layoutManager = gridLayoutManager;
        }
        ((LinearLayoutManager) layoutManager).setOrientation(orientation);
        ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(recycleChildrenOnDetach);
        recyclerView.setLayoutManager(layoutManager);
        // Inside a BaseActivity the activity's shared pool replaces RecyclerView's own pool; other
        // contexts keep the default.
        if (context instanceof BaseActivity) {
            recyclerView.setRecycledViewPool(((BaseActivity) context).getRecycledViewPool());
        }
        recyclerView.setHasFixedSize(fixedSize);
        recyclerView.setAdapter(this);
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigHolder(@NonNull ViewGroup parent, int styleViewType) {
        // Decodes the view type back into its three codes; for example 322 gives video, medium and
        // portrait.
        ItemHomeStyleBinding b = createStyleBinding(parent,
                getContentType(styleViewType),
                getSizeType(styleViewType),
                getRatioType(styleViewType));
        return new DataBoundViewHolder<>(b);
    }

    public interface OnStyleClickListener extends ItemClickListener {
        /**
         * A no-op default, so implementers may leave this method out.
         */
        default void onStyleClick(DisplayableStyle item) {}
    }
}
