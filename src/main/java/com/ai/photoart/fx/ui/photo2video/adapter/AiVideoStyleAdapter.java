/*
 * Shows photo styles as fixed-size cards in a grid, one span each, with the card width taken from
 * the screen width split into spanCount columns. A style with a preview video gets an
 * ExoPlayerVideoView in its card, and any other style gets an ImageView filled by Glide. While no
 * style is selected, video views are added to and removed from the shared playerManager as their
 * cards attach and detach. Once setSelectedStyle picks a style, the manager is released, and only
 * the selected card plays its own video while the others show their cover. A card click reports
 * the card's current style to StyleClickListener.
 */
package com.ai.photoart.fx.ui.photo2video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.PlayerManager;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemAiVideoStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.Objects;

public class AiVideoStyleAdapter extends BaseRecommendAdapter<PhotoStyle> {

    /**
     * View types returned by getConfigViewType; createConfigHolder uses them to decide which
     * preview view a card gets.
     */
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_VIDEO = 2;

    /**
     * Shared by every video card, but views are registered with it only while selectedStyle is
     * null.
     */
    public final PlayerManager playerManager = PlayerManager.create();
    private final int spanCount;
    /**
     * Null means no selection, so playback goes through playerManager; otherwise only this style's
     * card plays.
     */
    private PhotoStyle selectedStyle;

    @NonNull
    private final StyleClickListener styleClickListener;

    /**
     * onStyleClick has an empty default body, so implementers override only the callbacks they
     * need.
     */
    public interface StyleClickListener extends BaseRecommendAdapter.ItemClickListener {

        default void onStyleClick(PhotoStyle style) {

        }
    }

    public AiVideoStyleAdapter(int spanCount, @NonNull StyleClickListener clickListener) {
        super(clickListener);
        this.spanCount = spanCount;
        this.styleClickListener = clickListener;
    }

    /**
     * Reads the style from the binding at click time rather than at holder creation, so a recycled
     * holder reports the item it is bound to now.
     */
    private void onStyleItemClick(ItemAiVideoStyleBinding binding, View v) {
        PhotoStyle photoStyle = binding.getItem();
        styleClickListener.onStyleClick(photoStyle);
    }

    /**
     * Only the first child of layoutPreview is checked, because createConfigHolder adds the
     * preview view there. Registration happens only in the no-selection mode.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewAttachedToWindow(holder);
        if (null == selectedStyle) {
            ViewDataBinding binding = holder.binding;
            if (binding instanceof ItemAiVideoStyleBinding){
                ItemAiVideoStyleBinding bd = (ItemAiVideoStyleBinding) binding;
                View child = bd.layoutPreview.getChildAt(0);
                if (child instanceof ExoPlayerVideoView) {
                    playerManager.addViews((ExoPlayerVideoView) child);
                }
            }
        }
    }

    /**
     * Uses the same condition as attach, so a view is removed from playerManager only in the
     * no-selection mode.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        if (null == selectedStyle) {
            ViewDataBinding binding = holder.binding;
            if (binding instanceof ItemAiVideoStyleBinding){
                ItemAiVideoStyleBinding bd = (ItemAiVideoStyleBinding) binding;
                View child = bd.layoutPreview.getChildAt(0);
                if (child instanceof ExoPlayerVideoView) {
                    playerManager.removeViews((ExoPlayerVideoView) child);
                }
            }
        }
    }

    /**
     * For a video card there are three cases. With selectedStyle = B, binding B shows its cover,
     * sets its video and plays it. Binding A shows only A's cover. With no selection, A is handed
     * to playerManager.bindVideo instead.
     */
    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyle photoStyle) {
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemAiVideoStyleBinding){
            ItemAiVideoStyleBinding bd = (ItemAiVideoStyleBinding) binding;
            bd.setItem(photoStyle);
            Context context = bd.getRoot().getContext();
            for (int i = 0; i < bd.layoutPreview.getChildCount(); i++) {
                View child = bd.layoutPreview.getChildAt(i);
                if (child instanceof ExoPlayerVideoView) {
                    ExoPlayerVideoView videoView = (ExoPlayerVideoView) child;
                    // Objects.equals allows a null selectedStyle: it returns false here, so the
                    // null case falls through to the next branch.
                    if (Objects.equals(selectedStyle, photoStyle)) {
                        videoView.showCover(photoStyle.getPreviewListPic());
                        videoView.setVideoUri(photoStyle.getPreviewVideo());
                        videoView.play();
                    } else if (null == selectedStyle) {
                        playerManager.bindVideo(videoView, photoStyle.getPreviewListPic(), photoStyle.getPreviewVideo());
                    } else {
                        videoView.showCover(photoStyle.getPreviewListPic());
                    }
                } else if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    Glide.with(context)
                            .load(photoStyle.getPreviewListPic())
                            .into(imageView);
                }
            }

            String title = photoStyle.getTitleText();
            bd.tvTitle.setText(title);
            // A null or empty title hides the text view instead of leaving an empty line.
            bd.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

            // The selected card's title scrolls as a marquee with no repeat limit (-1). The
            // marquee needs single-line mode and setSelected(true) to run; other titles are cut
            // off with an ellipsis.
            boolean selected = photoStyle.equals(selectedStyle);
            bd.tvTitle.setSingleLine();
            bd.tvTitle.setMarqueeRepeatLimit(-1);
            bd.tvTitle.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            bd.tvTitle.setSelected(selected);
            bd.viewSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getConfigSpan(int originSpanCount, PhotoStyle photoStyle) {
        // Every style takes one span, whatever the original span count.
        return 1;
    }

    @Override
    public int getConfigViewType(PhotoStyle config) {
        // A null or empty preview video URL makes an image card.
        return TextUtils.isEmpty(config.getPreviewVideo()) ? VIEW_TYPE_IMAGE : VIEW_TYPE_VIDEO;
    }

    public void resetPlayers() {
        playerManager.releaseAll();
    }

    /**
     * Positions are looked up before the field changes, so both the old and the new card are
     * refreshed. Releasing every player first lets the rebind of those two rows start from a clean
     * state.
     */
    public void setSelectedStyle(PhotoStyle photoStyle) {
        if (!Objects.equals(selectedStyle, photoStyle)) {
            int selectPos = getConfigPosition(selectedStyle);
            int nowPos = getConfigPosition(photoStyle);
            selectedStyle = photoStyle;
            // 新旧位置刷新即可
            playerManager.releaseAll();
            notifyItemChanged(selectPos);
            notifyItemChanged(nowPos);
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Example with assumed resources: screen 1080px, side margin 48px, itemMargin 18px,
        // spanCount 3. Then totalWidth is 1032, availableWidth is 1032 - 3*18*2 = 924, itemWidth
        // is 308 and the height is 308/0.8 = 385.
        float itemSpan = spanCount;
        int itemMargin = context.getResources()
                .getDimensionPixelSize(spanCount > 2 ? R.dimen.margin_item6dp : R.dimen.margin_item8dp);

        int totalWidth = SystemUtils.getScreenWidth(context) - context.getResources()
                .getDimensionPixelSize(R.dimen.margin_side16dp);
        int availableWidth = totalWidth - (spanCount * itemMargin * 2);
        int itemWidth = (int) (availableWidth / itemSpan);

        ItemAiVideoStyleBinding binding = ItemAiVideoStyleBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.cardItem.getLayoutParams();
        params.width = itemWidth;
        params.height = (int) (itemWidth / 0.8F);
        // The left and right margins add up to the 2*itemMargin subtracted per item above. The
        // bottom margin of 2*itemMargin spaces the rows.
        params.setMargins(itemMargin, 0, itemMargin, itemMargin * 2);
        binding.cardItem.setLayoutParams(params);
        // The preview view is created once per holder and reused on rebind. A video view's player
        // is initialised here, not in bindConfig.
        if (viewType == VIEW_TYPE_VIDEO) {
            ExoPlayerVideoView videoView = new ExoPlayerVideoView(context);
            videoView.initPlayer();
            binding.layoutPreview.addView(videoView);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.layoutPreview.addView(imageView);
        }
        // Grids with more than two columns use the smaller title text size.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimensionPixelSize(spanCount > 2 ? R.dimen.text_size_sp10 : R.dimen.text_size_sp12));
        binding.getRoot().setOnClickListener(v -> onStyleItemClick(binding, v));
        return new DataBoundViewHolder<>(binding);
    }
}
