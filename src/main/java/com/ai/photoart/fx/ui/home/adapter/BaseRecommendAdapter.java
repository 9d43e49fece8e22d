/*
 * Feeds a RecyclerView from two sources: configs of the subclass's type and style recommends.
 * refreshItems merges them into one display list. An optional head row and foot row wrap that
 * list. Each row's view type decides its creation, binding and grid span. Recommends use the
 * negative built-in types, laid out and bound here. Configs use positive types, which the subclass
 * supplies through its abstract hooks. Both setters rebuild the merged list, and every position
 * lookup goes through it, shifted by one when a head holder is set.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemHomeStyleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoSmallBinding;
import com.ai.photoart.fx.databinding.ItemRecommendEmptyBinding;
import com.ai.photoart.fx.databinding.ItemRecommendNewStyleListBinding;
import com.ai.photoart.fx.databinding.ItemRecommendPhotoToolListBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Base recommend adapter
 */
public abstract class BaseRecommendAdapter<T extends BaseConfig> extends
        RecyclerView.Adapter<DataBoundViewHolder<ViewDataBinding>> {

    /**
     * Fallback type for a position that resolves to neither a recommend nor a config. It is not
     * positive, so it is created through createStyleHolder's default branch as an empty item.
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * Built-in recommend layouts are all negative, so they can never collide with the positive
     * config types a subclass returns.
     */
    public static final int TYPE_BANNER_LEFT_INFO = -1;
    public static final int TYPE_BANNER_LEFT_INFO_SMALL = -2;
    public static final int TYPE_STYLE_HALF_WIDTH = -3;
    public static final int TYPE_PHOTO_TOOL_LIST = -4;
    public static final int TYPE_NEW_STYLE_LIST = -5;
    public static final int TYPE_STYLE_SINGLE_ROW = -6;
    public static final int TYPE_STYLE_LOTTIE = -7;
    public static final int TYPE_STYLE_VIDEO = -8;

    /**
     * Head and foot types sit far below the recommend range so they can be checked before any list
     * lookup.
     */
    public static final int TYPE_HEAD = -101;
    public static final int TYPE_FOOT = -102;

    /**
     * May be null, and every click handler below checks it before forwarding.
     */
    private final ItemClickListener clickListener;

    /**
     * Private copy of the subclass's configs. getConfigAt uses it to map a display entry back to a
     * config.
     */
    private ArrayList<T> styleConfigs;
    /**
     * Private copy of the recommends. refreshItems sorts it in place by dynamic position.
     */
    private ArrayList<PhotoStyleRecommend> styleRecommends;
    /**
     * Merged order that getItemCount and all position lookups read. It is null until refreshItems
     * first runs.
     */
    private ArrayList<BaseConfig> displayConfigs;

    /**
     * Holders supplied by the caller and returned as-is from onCreateViewHolder. Setting one adds
     * a row, and a non-null head shifts every other position by one.
     */
    private DataBoundViewHolder<ViewDataBinding> headHolder;
    private DataBoundViewHolder<ViewDataBinding> footHolder;

    public BaseRecommendAdapter(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Every callback has an empty default, so a listener overrides only the events it cares about.
     */
    public interface ItemClickListener {

        default void onHeadClick() {
        }

        default void onFootClick() {
        }

        default void onStyleClick(PhotoStyleRecommend recommend) {
        }
    }

    /**
     * Splits item types: positive values come from toItemType for configs, while zero and
     * negatives belong to recommends, head, foot or the fallback.
     */
    private static boolean isConfigType(int itemType) {
        return itemType > 0;
    }

    /**
     * Adds TYPE_DEFAULT (0), so a config type of 1 becomes item type 1. It stays positive as long
     * as the subclass keeps the from = 1 contract.
     */
    private static int toItemType(@IntRange(from = 1) int configType) {
        return TYPE_DEFAULT + configType;
    }

    /**
     * Inverse of toItemType. Since the offset is 0, createConfigHolder receives exactly the value
     * getConfigViewType returned.
     */
    private static int toAdapterType(int configType) {
        return TYPE_DEFAULT + configType;
    }

    /**
     * Called only for positions whose item type is positive and whose config lookup is non-null.
     */
    public abstract void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull T config);

    /**
     * adapterType is the value the subclass returned from getConfigViewType for the row being
     * created.
     */
    @NonNull
    public abstract DataBoundViewHolder<ViewDataBinding> createConfigHolder(@NonNull ViewGroup parent, int adapterType);

    /**
     * Must be at least 1. Zero or a negative value would make isConfigType reject the row and
     * route it to the recommend path.
     */
    @IntRange(from = 1)
    public abstract int getConfigViewType(T config);

    /**
     * Span for a config row inside a grid of totalSpan columns, used by getSpanSize.
     */
    public abstract int getConfigSpan(int totalSpan, T config);

    /**
     * A tool tap is reported as a style click, carrying the recommend StyleNavigator builds from
     * the tool's business type.
     */
    private void onToolClicked(PhotoToolRecommend photoToolRecommend) {
        if (null != clickListener) {
            clickListener.onStyleClick(StyleNavigator.createRecommendOfType(photoToolRecommend.getBusinessType()));
        }
    }


    private void onStyleClicked(PhotoStyleRecommend styleRecommend, View view) {
        if (null != clickListener) {
            clickListener.onStyleClick(styleRecommend);
        }
    }

    private void onHeadClicked(View view) {
        if (null != clickListener) {
            clickListener.onHeadClick();
        }
    }

    private void onFootClicked(View view) {
        if (null != clickListener) {
            clickListener.onFootClick();
        }
    }

    /**
     * Chooses how to fill the row from the binding class that createStyleHolder inflated, not from
     * the view type. Rows whose binding matches no branch, such as the empty fallback, still get
     * the root click listener set at the end.
     */
    private void bindStyle(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyleRecommend styleRecommend) {
        Context context = holder.binding.getRoot().getContext();
        if (holder.binding instanceof ItemRecommendBannerLeftInfoBinding) {
            // promote image
            ItemRecommendBannerLeftInfoBinding leftInfoBinding = (ItemRecommendBannerLeftInfoBinding) holder.binding;
            loadPromoteImage(context, styleRecommend, leftInfoBinding.ivPic);

            // labels
            bindTexts(context, styleRecommend, leftInfoBinding.tvTitle, leftInfoBinding.tvIntro);

            // button
            bindTryButton(context, styleRecommend, leftInfoBinding.btnTry, leftInfoBinding.tvButton);
            // flags
            bindFlags(context, styleRecommend, leftInfoBinding.ivFlagNew, leftInfoBinding.ivFlagAi);
        } else if (holder.binding instanceof ItemRecommendBannerLeftInfoSmallBinding) {
            ItemRecommendBannerLeftInfoSmallBinding smallBinding = (ItemRecommendBannerLeftInfoSmallBinding) holder.binding;
            // promote image
            loadPromoteImage(context, styleRecommend, smallBinding.ivPic);

            // labels
            bindTexts(context, styleRecommend, smallBinding.tvTitle, smallBinding.tvIntro);
            // button
            bindTryButton(context, styleRecommend, smallBinding.btnTry, smallBinding.tvButton);
            // flags
            bindFlags(context, styleRecommend, smallBinding.ivFlagNew, smallBinding.ivFlagAi);
        } else if (holder.binding instanceof ItemHomeStyleBinding) {
            // Single-row, lottie, video and half-width rows all inflate ItemHomeStyleBinding, so
            // HomeStylesAdapter binds them all the same way.
            HomeStylesAdapter.bindStyle((ItemHomeStyleBinding) holder.binding, styleRecommend);
        } else if (holder.binding instanceof ItemRecommendPhotoToolListBinding) {
            // Suppose padding and itemSpace come out as 30 and 18 px on a 1080 px screen. The cast
            // turns 3.25f into 3, so the width is (1080 - 30 - 18 - 18*2*3) / 3.25 = 924 / 3.25,
            // which truncates to 284 px.
            int screenWidth = SystemUtils.getScreenWidth(context);
            int padding = SystemUtils.dpToPx(context, 10.0f);
            int itemSpace = SystemUtils.dpToPx(context, 6.0f);
            // 3.25 items visible per screen width
            int toolWidth = (int) ((screenWidth
                    - padding
                    - itemSpace
                    - itemSpace * 2 * (int) 3.25f) / 3.25f);
            // A new inner adapter is built on every bind, so a recycled row never keeps the
            // previous row's tool adapter.
            RecommendToolsAdapter recommendToolsAdapter = new RecommendToolsAdapter(toolWidth,
                    itemSpace,
                    this::onToolClicked);
            ((ItemRecommendPhotoToolListBinding) holder.binding).recyclerView.setAdapter(recommendToolsAdapter);
        } else if (holder.binding instanceof ItemRecommendNewStyleListBinding) {
            // The inner list is independent of styleRecommend and always shows the global
            // new-style list. Taps are forwarded only when the tapped style is a
            // PhotoStyleRecommend.
            HomeStylesAdapter gridStylesAdapter = new HomeStylesAdapter(HomeStylesAdapter.SIZE_MEDIUM,
                    HomeStylesAdapter.RATIO_PORTRAIT,
                    new HomeStylesAdapter.OnStyleClickListener() {
                        @Override
                        public void onStyleClick(DisplayableStyle displayableStyle) {
                            if (null != clickListener && displayableStyle instanceof PhotoStyleRecommend) {
                                clickListener.onStyleClick((PhotoStyleRecommend) displayableStyle);
                            }
                        }
                    });
            List<PhotoStyleRecommend> newStyles = PhotoStyleManager.getInstance().getGlobalConfig().getNewStyleRecommend();
            // With no global list, the inner adapter is attached with no configs set.
            if (null != newStyles) {
                gridStylesAdapter.setConfigs(new ArrayList<>(newStyles));
            }
            gridStylesAdapter.attachToRecyclerView(((ItemRecommendNewStyleListBinding) holder.binding).recyclerView,
                    0,
                    1);
        }
        // Runs after every branch, so a tap anywhere on the row reports the row's own recommend,
        // in addition to any inner-list clicks.
        holder.binding.getRoot().setOnClickListener(v -> onStyleClicked(styleRecommend, v));
    }

    /**
     * Maps a recommend view type to its layout. Any unlisted type, including TYPE_DEFAULT, gets an
     * empty item, so creation never fails on an unknown style.
     */
    @NonNull
    private DataBoundViewHolder<ViewDataBinding> createStyleHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ViewDataBinding binding;
        switch (viewType) {
            case TYPE_BANNER_LEFT_INFO:
                binding = ItemRecommendBannerLeftInfoBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case TYPE_BANNER_LEFT_INFO_SMALL:
                binding = ItemRecommendBannerLeftInfoSmallBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case TYPE_STYLE_HALF_WIDTH:
                binding = HomeStylesAdapter.createStyleBinding(parent, 1, 3, 2);
                break;
            case TYPE_PHOTO_TOOL_LIST:
                binding = ItemRecommendPhotoToolListBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case TYPE_NEW_STYLE_LIST:
                binding = ItemRecommendNewStyleListBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case TYPE_STYLE_SINGLE_ROW:
                binding = HomeStylesAdapter.createStyleBinding(parent, 1, 3, 3);
                break;
            case TYPE_STYLE_LOTTIE:
                binding = HomeStylesAdapter.createStyleBinding(parent, 2, 3, 3);
                break;
            case TYPE_STYLE_VIDEO:
                binding = HomeStylesAdapter.createStyleBinding(parent, 3, 3, 3);
                break;
            // Reached for TYPE_DEFAULT rows.
            default:
                binding = ItemRecommendEmptyBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
        }
        return new DataBoundViewHolder<>(binding);
    }

    /**
     * Only the button's visibility follows isShowBtn. A layout without a text label passes null
     * and skips the text.
     */
    private void bindTryButton(@NonNull Context context, @NonNull PhotoStyleRecommend styleRecommend, @NonNull View ivBtn, @Nullable TextView tvButton) {
        ivBtn.setVisibility(styleRecommend.isShowBtn() ? View.VISIBLE : View.GONE);
        if (null != tvButton) {
            tvButton.setText(styleRecommend.getButtonText());
        }
    }

    /**
     * At most one flag is visible: "new" wins over "AI" when both are set, and neither shows
     * otherwise.
     */
    private void bindFlags(@NonNull Context context, @NonNull PhotoStyleRecommend styleRecommend, @NonNull ImageView flagNew, @NonNull ImageView flagAi) {
        if (styleRecommend.isNew()) {
            flagNew.setVisibility(View.VISIBLE);
            flagAi.setVisibility(View.GONE);
        } else if (styleRecommend.isAi()) {
            flagNew.setVisibility(View.GONE);
            flagAi.setVisibility(View.VISIBLE);
        } else {
            flagNew.setVisibility(View.GONE);
            flagAi.setVisibility(View.GONE);
        }
    }

    /**
     * Each label is hidden when its text is null or empty, so the layout can close up around it. A
     * null view is simply skipped.
     */
    private void bindTexts(@NonNull Context context, @NonNull PhotoStyleRecommend styleRecommend, @Nullable TextView tvTitle, @Nullable TextView tvIntro) {
        if (null != tvTitle) {
            String title = styleRecommend.getTitleText();
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }

        if (null != tvIntro) {
            String intro = styleRecommend.getIntroText();
            if (TextUtils.isEmpty(intro)) {
                tvIntro.setVisibility(View.GONE);
            } else {
                tvIntro.setVisibility(View.VISIBLE);
                tvIntro.setText(intro);
            }
        }
    }

    /**
     * Loads the promote resource with the memory cache skipped, so this image is neither read from
     * nor written to Glide's in-memory cache.
     */
    private void loadPromoteImage(@NonNull Context context, @NonNull PhotoStyleRecommend styleRecommend, @NonNull ImageView ivPic) {
        try {
            Glide.with(context)
                    .load(styleRecommend.getPromoteRes())
                    .skipMemoryCache(true)
                    .into(ivPic);
        } catch (Exception ex) {
            // A failure to start the load is printed and swallowed, so binding the rest of the row
            // still proceeds.
            ex.printStackTrace();
        }
    }

    /**
     * Example: configs [A, B, C] and recommends r1 (no tab category, pos 5), r2 (category, pos 1),
     * r3 (category, pos -1) and r4 (category, pos 10). Sorted, they run r3, r2, r1, r4. r3 is
     * reserved, r2 is inserted to give [A, r2, B, C], and r1 and r4 are appended. Prepending r3
     * gives [r3, A, r2, B, C, r1, r4].
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshItems() {
        // Always builds a new list, so an earlier call's order never leaks into this one.
        displayConfigs = new ArrayList<>();

        // add styleConfigs
        if (null != styleConfigs && !styleConfigs.isEmpty()) {
            displayConfigs.addAll(styleConfigs);
        }
        // Without recommends the display list is just the configs in their given order.
        if (null == styleRecommends || styleRecommends.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // add styleRecommends and sort by dynamic position
        styleRecommends.sort(Comparator.comparingInt(PhotoStyleRecommend::getDynamicPosition));

        ArrayList<BaseConfig> reserves = new ArrayList<>();

        // Insert positions are indices into the list as built so far. Sorting first makes an
        // earlier insert shift only entries with equal or higher positions. Prepending the
        // reserves later shifts everything by their count.
        for (PhotoStyleRecommend styleRecommend : styleRecommends) {
            // A recommend without a tab category ignores its position and goes after everything
            // added so far.
            if (TextUtils.isEmpty(styleRecommend.getDynamicTabCategory())) {
                displayConfigs.add(styleRecommend);
            } else {
                int position = styleRecommend.getDynamicPosition();
                // Negative positions are collected and placed at the very front after the loop,
                // keeping their sorted order.
                if (position < 0) {
                    reserves.add(styleRecommend);
                } else if (position <= displayConfigs.size()) {
                    displayConfigs.add(position, styleRecommend);
                } else {
                    displayConfigs.add(styleRecommend);
                }
            }
        }

        // add(0, ...) inserts the whole reserve block ahead of the configs in one step.
        if (!reserves.isEmpty()) {
            displayConfigs.addAll(0, reserves);
        }

        notifyDataSetChanged();
    }


    /**
     * Head and foot rows only get click listeners, because their content comes from the holders
     * the caller supplied.
     */
    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ViewDataBinding> holder, int position) {
        int adapterType = getItemViewType(position);
        if (adapterType == TYPE_HEAD) {
            holder.binding.getRoot().setOnClickListener(this::onHeadClicked);
        } else if (adapterType == TYPE_FOOT) {
            holder.binding.getRoot().setOnClickListener(this::onFootClicked);
        } else {
            // The sign of the item type decides the path: positive rows are configs bound by the
            // subclass, and the rest are recommends bound here.
            if (isConfigType(adapterType)) {
                T config = getConfigAt(position);
                if (null != config) {
                    bindConfig(holder, config);
                }
            } else {
                PhotoStyleRecommend styleRecommend = getRecommendAt(position);
                if (null != styleRecommend) {
                    bindStyle(holder, styleRecommend);
                }
            }
        }
    }

    /**
     * Must agree with getItemViewType: head and foot types are produced only while the matching
     * holder is non-null.
     */
    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int adapterType) {
        if (adapterType == TYPE_HEAD) {
            // The same head instance is returned every time this type is created, rather than a
            // new inflation.
            return headHolder;
        } else if (adapterType == TYPE_FOOT) {
            return footHolder;
        } else if (isConfigType(adapterType)) {
            // Subclass hooks see the config type, which is unchanged since the offset is 0.
            return createConfigHolder(parent, toAdapterType(adapterType));
        } else {
            return createStyleHolder(parent, adapterType);
        }
    }

    /**
     * Registers a style row's video view with the shared player manager while it is on screen.
     * Adapters that are themselves HomeStylesAdapter are skipped by this check.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewAttachedToWindow(holder);
        if (!(this instanceof HomeStylesAdapter)
                && holder.binding instanceof ItemHomeStyleBinding) {
            View child = ((ItemHomeStyleBinding) holder.binding).contentContainer.getChildAt(0);
            if (child instanceof ExoPlayerVideoView) {
                HomeStylesAdapter.PLAYER_MANAGER.addViews((ExoPlayerVideoView) child);
            }
        }
    }

    /**
     * Mirrors onViewAttachedToWindow, so a video view leaves the shared manager when its row
     * scrolls off.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        if (!(this instanceof HomeStylesAdapter)
                && holder.binding instanceof ItemHomeStyleBinding) {
            View child = ((ItemHomeStyleBinding) holder.binding).contentContainer.getChildAt(0);
            if (child instanceof ExoPlayerVideoView) {
                HomeStylesAdapter.PLAYER_MANAGER.removeViews((ExoPlayerVideoView) child);
            }
        }
    }

    /**
     * The list is copied, so later changes by the caller do not reach the adapter. Every call
     * rebuilds the merged order and notifies a full change.
     */
    public void setConfigs(List<T> styleConfigs) {
        this.styleConfigs = new ArrayList<>(styleConfigs);
        refreshItems();
    }

    /**
     * Copied like the configs. Sorting in refreshItems touches only this copy, not the caller's
     * list.
     */
    public void setRecommends(List<PhotoStyleRecommend> styleRecommends) {
        this.styleRecommends = new ArrayList<>(styleRecommends);
        refreshItems();
    }

    /**
     * Passing null removes the foot row, and the full notify covers the count change.
     */
    public void setFootHolder(DataBoundViewHolder<ViewDataBinding> footHolder) {
        this.footHolder = footHolder;
        notifyDataSetChanged();
    }

    public void setHeadHolder(DataBoundViewHolder<ViewDataBinding> headHolder) {
        this.headHolder = headHolder;
        notifyDataSetChanged();
    }

    /**
     * Head row, plus merged entries, plus foot row. With three entries and both holders set, the
     * count is 5.
     */
    @Override
    public int getItemCount() {
        int count = 0;

        if (null != headHolder) {
            count += 1;
        }

        if (null != displayConfigs) {
            count += displayConfigs.size();
        }

        if (null != footHolder) {
            count += 1;
        }

        return count;
    }

    /**
     * Head and foot are decided purely by position. For example, with a head and a count of 5,
     * position 0 is the head and 4 is the foot.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != headHolder && position == 0) {
            return TYPE_HEAD;
        } else if (null != footHolder && position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            // Recommends are checked before configs because both lookups read the same display
            // list.
            PhotoStyleRecommend styleRecommend = getRecommendAt(position);
            if (null != styleRecommend) {
                return getStyleViewType(styleRecommend);
            } else {
                T config = getConfigAt(position);
                if (null != config) {
                    return toItemType(getConfigViewType(config));
                }
            }
            // Reached for positions that match neither lookup.
            return TYPE_DEFAULT;
        }
    }

    /**
     * Adapter position to display-list index. With a head set, position 3 maps to 2 and position 0
     * maps to -1.
     */
    public int toConfigIndex(int position) {
        return null != headHolder ? position - 1 : position;
    }

    /**
     * Returns null for head, foot, out-of-range or recommend positions. The -1 index from the head
     * row fails the >= 0 check.
     */
    @Nullable
    public T getConfigAt(int position) {
        position = toConfigIndex(position);
        if (null != styleConfigs && null != displayConfigs
                && displayConfigs.size() > position
                && position >= 0) {
            BaseConfig displayConfig = displayConfigs.get(position);
            // Matching uses equals, so with duplicate configs the first equal element is returned.
            int index = styleConfigs.indexOf(displayConfig);
            if (index != -1) {
                return styleConfigs.get(index);
            }
        }
        return null;
    }

    /**
     * Inverse of toConfigIndex. With a head set, index 2 becomes position 3.
     */
    public int toAdapterPosition(int position) {
        return null != headHolder ? position + 1 : position;
    }

    /**
     * Searches the merged list by equals and converts the index to an adapter position.
     */
    public int getConfigPosition(T config) {
        if (null != displayConfigs && !displayConfigs.isEmpty()) {
            return toAdapterPosition(displayConfigs.indexOf(config));
        }
        return RecyclerView.NO_POSITION;
    }

    public int getRecommendPosition(PhotoStyleRecommend recommend) {
        if (null != displayConfigs && !displayConfigs.isEmpty()) {
            return toAdapterPosition(displayConfigs.indexOf(recommend));
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Same range rules as getConfigAt, but it also requires the entry to be a recommend, so config
     * rows yield null.
     */
    @Nullable
    public PhotoStyleRecommend getRecommendAt(int position) {
        position = toConfigIndex(position);
        if (null != styleRecommends && null != displayConfigs
                && displayConfigs.size() > position
                && position >= 0) {
            BaseConfig displayConfig = displayConfigs.get(position);
            // Also filters out configs, since the display list holds both kinds.
            if (displayConfig instanceof PhotoStyleRecommend) {
                int index = styleRecommends.indexOf((PhotoStyleRecommend) displayConfig);
                if (index != -1) {
                    return styleRecommends.get(index);
                }
            }
        }
        return null;
    }


    /**
     * Compares the style type against decoded constants in a fixed order, and the first match
     * picks the layout. A style type that matches none gets TYPE_DEFAULT.
     */
    private int getStyleViewType(@NonNull PhotoStyleRecommend recommend) {
        String styleType = recommend.getStyleType();
        if (StringDecoder.decrypt("", "").equals(styleType)) {
            return TYPE_BANNER_LEFT_INFO;
        }

        if (StringDecoder.decrypt("", "").equals(styleType)) {
            return TYPE_BANNER_LEFT_INFO_SMALL;
        }

        if (StringDecoder.decrypt("", "").equals(styleType)) {
            return TYPE_STYLE_HALF_WIDTH;
        }

        if (StringDecoder.decrypt("", "").equals(styleType)) {
            return TYPE_PHOTO_TOOL_LIST;
        }

        if (StringDecoder.decrypt("", "").equals(styleType)) {
            return TYPE_NEW_STYLE_LIST;
        }

        // One style type splits by preview content. A video preview wins when video is supported,
        // then a lottie preview, otherwise a plain single-row item.
        if (StringDecoder.decrypt("", "").equals(styleType)) {
            if (HomeStylesAdapter.VIDEO_SUPPORTED
                    && !TextUtils.isEmpty(recommend.getPreviewVideo())) {
                return TYPE_STYLE_VIDEO;
            }
            if (!TextUtils.isEmpty(recommend.getPreviewLottie())) {
                return TYPE_STYLE_LOTTIE;
            }
            return TYPE_STYLE_SINGLE_ROW;
        }

        // An unmatched recommend gets an empty row that spans the full width.
        return TYPE_DEFAULT;
    }

    /**
     * Intended for a GridLayoutManager span lookup. Recommends use spanFor, configs ask the
     * subclass, and head, foot and unresolved positions take the full width.
     */
    public int getSpanSize(int spanCount, int position) {
        PhotoStyleRecommend recommend = getRecommendAt(position);
        if (null != recommend) {
            int styleType = getStyleViewType(recommend);
            if (styleType == BaseRecommendAdapter.TYPE_BANNER_LEFT_INFO) {
                return spanFor(spanCount, recommend);
            } else if (styleType == BaseRecommendAdapter.TYPE_BANNER_LEFT_INFO_SMALL) {
                return spanFor(spanCount, recommend);
            } else if (styleType == BaseRecommendAdapter.TYPE_STYLE_HALF_WIDTH) {
                return spanFor(spanCount, recommend);
            } else if (styleType == BaseRecommendAdapter.TYPE_PHOTO_TOOL_LIST) {
                return spanFor(spanCount, recommend);
            } else if (styleType == BaseRecommendAdapter.TYPE_NEW_STYLE_LIST) {
                return spanFor(spanCount, recommend);
            } else if (styleType == BaseRecommendAdapter.TYPE_STYLE_SINGLE_ROW) {
                return spanFor(spanCount, recommend);
            } else if (styleType == BaseRecommendAdapter.TYPE_STYLE_LOTTIE) {
                return spanFor(spanCount, recommend);
            } else if (styleType == BaseRecommendAdapter.TYPE_STYLE_VIDEO) {
                return spanFor(spanCount, recommend);
            } else {
                return spanCount;
            }
        } else {
            // Head and foot positions land here and fall through to the full span.
            T config = getConfigAt(position);
            if (null != config) {
                return getConfigSpan(spanCount, config);
            } else {
                return spanCount;
            }
        }
    }

    /**
     * Banners and list rows fill the grid width. The four style-item types take half of it, never
     * less than one column.
     */
    private int spanFor(int spanCount, @NonNull PhotoStyleRecommend styleRecommend) {
        int viewType = getStyleViewType(styleRecommend);
        if (viewType == BaseRecommendAdapter.TYPE_BANNER_LEFT_INFO) {
            return spanCount;
        } else if (viewType == BaseRecommendAdapter.TYPE_BANNER_LEFT_INFO_SMALL) {
            return spanCount;
        } else if (viewType == BaseRecommendAdapter.TYPE_STYLE_HALF_WIDTH) {
            // spanCount 4 gives 2, spanCount 3 gives 1 by integer division, and spanCount 1 gives
            // max(1, 0), which is 1.
            return Math.max(1, spanCount / 2);
        } else if (viewType == BaseRecommendAdapter.TYPE_PHOTO_TOOL_LIST) {
            return spanCount;
        } else if (viewType == BaseRecommendAdapter.TYPE_NEW_STYLE_LIST) {
            return spanCount;
        } else if (viewType == BaseRecommendAdapter.TYPE_STYLE_SINGLE_ROW) {
            return Math.max(1, spanCount / 2);
        } else if (viewType == BaseRecommendAdapter.TYPE_STYLE_LOTTIE) {
            return Math.max(1, spanCount / 2);
        } else if (viewType == BaseRecommendAdapter.TYPE_STYLE_VIDEO) {
            return Math.max(1, spanCount / 2);
        } else {
            return spanCount;
        }
    }
}
