/*
 * Shows photo styles as pages, each with a cover image, a preview video and a pro, new or hot
 * badge, and plays the selected page's video while pausing the other attached pages. Bindings are
 * collected as their views attach to the window and dropped when they detach. Whenever a view
 * attaches or the selected page changes, each attached binding is played if its item's position
 * equals the selected page and paused otherwise. Margins must be set before views are created, and
 * clicks report the bound style to the registered listener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemVideoStyleBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoeditor.fx.R;

import java.util.ArrayList;

@Deprecated
public class VideoPagerAdapter extends DataBoundListAdapter<PhotoStyle, ItemVideoStyleBinding> {

    /**
     * Copied into the video container's layout params only when a binding is created, so a later
     * setMargins call does not move views already inflated.
     */
    final Rect margins = new Rect();
    private ItemClickListener itemClickListener;

    private int selectedPage = -1;
    /**
     * Bindings whose views are currently on the window; playback changes only ever reach these,
     * never detached or recycled views.
     */
    private final ArrayList<ItemVideoStyleBinding> attachedBindings = new ArrayList<>();

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    public void setMargins(int start, int top, int end, int bottom) {
        margins.set(start, top, end, bottom);
    }

    @Override
    protected void bindItem(ItemVideoStyleBinding binding, PhotoStyle item) {
        if (item == null) return;
        binding.setPhotoStyle(item);
        Context context = binding.getRoot().getContext();

        binding.videoView.setHolderViewId(binding.lyLoading.getId());
        binding.videoView.showCover(item.getPreviewPic());
        binding.videoView.setVideoUri(item.getPreviewVideo());
        // The pro badge wins over the new and hot flags, but only for users without a VIP type;
        // for example a pro item that is also new shows the new flag to a VIP user.
        if (item.isPro() && !AppSettings.hasVipType(context)) {
            binding.ivPro.setVisibility(View.VISIBLE);
            binding.ivFlag.setVisibility(View.GONE);
        } else if (item.isNew()) {
            binding.ivPro.setVisibility(View.GONE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.ivPro.setVisibility(View.GONE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            binding.ivPro.setVisibility(View.GONE);
            binding.ivFlag.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemVideoStyleBinding createBinding(ViewGroup parent) {
        ItemVideoStyleBinding binding = ItemVideoStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewGroup.MarginLayoutParams videoParams = (ViewGroup.MarginLayoutParams) binding.videoContainer.getLayoutParams();
        videoParams.leftMargin = margins.left;
        videoParams.topMargin = margins.top;
        videoParams.rightMargin = margins.right;
        videoParams.bottomMargin = margins.bottom;
        binding.videoContainer.setLayoutParams(videoParams);
        // The style is read from the binding at click time, so a recycled view reports the item it
        // currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    private void onItemClicked(ItemVideoStyleBinding binding, View v) {
        if (itemClickListener != null) {
            itemClickListener.onClick(binding.getPhotoStyle());
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ItemVideoStyleBinding> holder) {
        super.onViewAttachedToWindow(holder);
        attachedBindings.add(holder.binding);
        // Running the check on attach lets a page that scrolls in start or pause at once against
        // the current selection.
        updatePlayback();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ItemVideoStyleBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        attachedBindings.remove(holder.binding);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSelectedPage(int selectedPage) {
        if (this.selectedPage != selectedPage) {
            this.selectedPage = selectedPage;
            updatePlayback();
        }

    }

    /**
     * Unlike updatePlayback, this leaves other attached pages untouched.
     */
    public void playSelectedVideo() {
        for (ItemVideoStyleBinding binding : attachedBindings) {
            if (getItemPosition(binding.getPhotoStyle()) == selectedPage) {
                binding.videoView.play();
            }
        }
    }

    public void pauseSelectedVideo() {
        for (ItemVideoStyleBinding binding : attachedBindings) {
            if (getItemPosition(binding.getPhotoStyle()) == selectedPage) {
                binding.videoView.pause();
            }
        }
    }

    /**
     * Example: with selectedPage 2 and attached items at positions 1, 2 and 3, only the binding at
     * position 2 plays and the other two are paused.
     */
    private void updatePlayback() {
        //只播放选中页的视频，其余暂停
        for (ItemVideoStyleBinding binding : attachedBindings) {
            if (getItemPosition(binding.getPhotoStyle()) == selectedPage) {
                binding.videoView.play();
            } else {
                binding.videoView.pause();
            }
        }
    }

    public interface ItemClickListener {
        void onClick(PhotoStyle photoStyle);
    }
}
