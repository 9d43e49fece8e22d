/*
 * Shows video-generation styles as a scrolling list or a grid and marks one of them as selected.
 * createConfigHolder builds each row at a fixed square size with a single media child, and
 * bindConfig then fills it. Only the selected row can get the video view type. setSelectedStyle
 * refreshes the old and new rows, and getConfigViewType then reads the shared selectedStyle field
 * to report a video or image type for each. Clicks go straight to the caller's
 * OnStyleClickListener with the style currently bound to the row.
 */
package com.ai.photoart.fx.ui.text2video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemTextToVideoStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

import java.util.Objects;

public class GenVideoStyleAdapter extends BaseRecommendAdapter<PhotoStyle> {
    /**
     * Image rows show the static list picture and video rows embed a player; createConfigHolder
     * picks the child view from this value.
     */
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_VIDEO = 2;


    private final boolean isGridLayout;
    @NonNull
    private final OnStyleClickListener listener;
    /**
     * Compared with Objects.equals, so null means no row is highlighted, and equal styles at
     * several positions would all be marked.
     */
    private PhotoStyle selectedStyle;

    public GenVideoStyleAdapter(boolean isGridLayout, @NonNull OnStyleClickListener onItemClickListener) {
        super(onItemClickListener);
        this.isGridLayout = isGridLayout;
        this.listener = onItemClickListener;

    }

    /**
     * Reads the style from the binding at click time, so a recycled holder reports the style it
     * shows now, not the one it was created for.
     */
    private void handleItemClick(ItemTextToVideoStyleBinding binding, View view) {
        listener.onItemClick(binding.getPhotoStyle());
    }


    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyle style) {
        final ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemTextToVideoStyleBinding) {
            ItemTextToVideoStyleBinding itemBinding = (ItemTextToVideoStyleBinding) binding;
            itemBinding.setPhotoStyle(style);
            Context context = itemBinding.getRoot().getContext();
            // Each holder's content gets one media child in createConfigHolder, and the loop binds
            // whichever kind is there: a player gets the cover, the video URI and a play call,
            // while an image view gets the list picture.
            for (int i = 0; i < itemBinding.content.getChildCount(); i++) {
                View view = itemBinding.content.getChildAt(i);
                if (view instanceof ExoPlayerVideoView) {
                    ((ExoPlayerVideoView) view).showCover(style.getPreviewListPic());
                    ((ExoPlayerVideoView) view).setVideoUri(style.getPreviewVideo());
                    ((ExoPlayerVideoView) view).play();
                } else if (view instanceof ImageView) {
                    // skipMemoryCache keeps these previews out of Glide's memory cache.
                    com.bumptech.glide.Glide.with(context)
                            .load(style.getPreviewListPic())
                            .skipMemoryCache(true)
                            .into((ImageView) view);
                }
            }

            // The stroke and the check mark both depend on the same test, so they appear and
            // disappear together.
            boolean isSelectedStyle = Objects.equals(style, selectedStyle);
            itemBinding.viewStroke.setVisibility(isSelectedStyle ? View.VISIBLE : View.GONE);
            itemBinding.ivDone.setVisibility(isSelectedStyle ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getConfigSpan(int columns, PhotoStyle photoStyle) {
        // Every style takes one column, whatever the column count.
        return 1;
    }

    @Override
    public int getConfigViewType(PhotoStyle style) {
        // The video type needs both selection and a non-empty preview video; a selected style
        // without a video still renders as an image.
        if (Objects.equals(style, selectedStyle) && !TextUtils.isEmpty(style.getPreviewVideo())) {
            return VIEW_TYPE_VIDEO;
        }
        return VIEW_TYPE_IMAGE;
    }

    public void setSelectedStyle(PhotoStyle photoStyle) {
        // Positions are looked up before selectedStyle changes. Both rows are notified so the old
        // one loses its highlight and the new one gains it, and getConfigViewType re-evaluates
        // each, which is how the newly selected row switches to a video holder. Setting the same
        // style again does nothing.
        if (!Objects.equals(selectedStyle, photoStyle)) {
            int oldPosition = getConfigPosition(selectedStyle);
            int newPosition = getConfigPosition(photoStyle);
            selectedStyle = photoStyle;

            notifyItemChanged(oldPosition);
            notifyItemChanged(newPosition);
        }
    }


    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The ratio is the number of items across the screen: 4 for the grid and 4.75 for the
        // list. Example: with a 1080 px screen, 48 px side space and an 18 px margin, the grid
        // gives (1080 - 48 - 4*2*18) / 4 = 222 px, and the list gives 888 / 4.75 ≈ 186 px.
        final float ratio = isGridLayout ? 4f : 4.75F;
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_item6dp);
        int spaceMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_side16dp);
        // item margins are counted for whole columns only
        int width = (int) ((SystemUtils.getScreenWidth(context) - spaceMargin - (int) ratio * 2 * margin) / ratio);
        // Rows are square.
        int height = (int) (width / 1f);
        ItemTextToVideoStyleBinding itemBinding = ItemTextToVideoStyleBinding.inflate(LayoutInflater.from(context), parent, false);
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) itemBinding.lyRoot.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;
        // The left and right margins are the 2*margin per item subtracted above; the grid also
        // adds bottom spacing between rows.
        layoutParams.setMargins(margin, 0, margin, isGridLayout ? 2 * margin : 0);
        itemBinding.lyRoot.setLayoutParams(layoutParams);
        // The child added here decides which branch bindConfig takes, and a holder keeps its type,
        // so a selection change is shown through a holder of the other view type.
        if (viewType == VIEW_TYPE_VIDEO) {
            ExoPlayerVideoView exoPlayer = new ExoPlayerVideoView(context);
            exoPlayer.initPlayer();
            itemBinding.content.addView(exoPlayer);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemBinding.content.addView(imageView);
        }

        itemBinding.getRoot().setOnClickListener(v -> handleItemClick(itemBinding, v));
        return new DataBoundViewHolder<>(itemBinding);
    }

    public interface OnStyleClickListener extends BaseRecommendAdapter.ItemClickListener {

        /**
         * The empty default lets callers override only the handlers they need.
         */
        default void onItemClick(PhotoStyle photoStyle) {
        }

    }
}
