/*
 * Lists local media thumbnails in a vlayout section, optionally preceded by one camera tile. The
 * adapter owns mediaList: setMedia replaces its contents and appendMedia adds to the end, both
 * copying elements from the given list and rebinding all rows. With showCamera set, position 0 is
 * the camera tile, view type 1, and position p maps to media index p - 1; otherwise positions map
 * straight to media, view type 2. Taps go to OnItemClickListener as onCameraClick, or as
 * onMediaClick with the tapped LocalMedia.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMedia;

import util.UriUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraRollAlbumAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    /**
     * Never null; only the elements of lists passed in are added, the caller's list itself is not
     * kept.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private Context context;

    private OnItemClickListener onItemClickListener;

    /**
     * Fixed at construction; getItemCount, getItemViewType and onBindViewHolder all shift
     * positions by it.
     */
    private boolean showCamera;

    private LayoutHelper helper;

    public CameraRollAlbumAdapter(LayoutHelper helper, Context context, boolean isShowCamera) {
        this.helper = helper;
        this.context = context;
        this.showCamera = isShowCamera;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    /**
     * Null or empty input adds nothing but still triggers a full rebind.
     */
    public void appendMedia(List<LocalMedia> mediaList) {
        if (null != mediaList && mediaList.size() > 0) {
            this.mediaList.addAll(mediaList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 10 media with the camera shown give 11 rows, and no media with the camera
        // shown still gives the single camera tile.
        if (showCamera) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the viewType 1 check in onCreateViewHolder and the position 0 branch in
        // onBindViewHolder.
        if (showCamera && position == 0) {
            return 1;
        }

        return 2;
    }

    public void setMedia(List<LocalMedia> mediaList) {
        this.mediaList.clear();
        if (null != mediaList && mediaList.size() > 0) {
            this.mediaList.addAll(mediaList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickCallBack) {
        this.onItemClickListener = onItemClickCallBack;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the camera entry is shown it takes position 0, so media items are shifted by one
        if (showCamera) {
            if (position == 0) {
                if (holder instanceof CameraViewHolder) {
                    CameraViewHolder cameraHolder = (CameraViewHolder) holder;
                    // The camera tile hides the image and demo text and shows the default
                    // container with a camera icon and label.
                    cameraHolder.imageView.setVisibility(View.GONE);
                    cameraHolder.demoText.setVisibility(View.GONE);
                    cameraHolder.container.setVisibility(View.VISIBLE);
                    cameraHolder.iconView.setImageResource(R.drawable.ic_big_camera);
                    cameraHolder.descText.setText(context.getResources().getString(R.string.camera));
                    cameraHolder.itemView.setOnClickListener(this::onCameraClick);
                }
                return;
            } else {
                position = position - 1;
            }
        }

        // A position outside the list is left unbound instead of throwing.
        if (position >= 0 && position < mediaList.size()) {
            if (holder instanceof MediaViewHolder) {
                MediaViewHolder mediaHolder = (MediaViewHolder) holder;
                LocalMedia media = mediaList.get(position);
                if (media != null) {
                    String url = media.getPath();
                    Glide.with(context)
                            .load(UriUtils.isContentUri(url) ? Uri.parse(url) : url)
                            .centerCrop()
                            .placeholder(R.drawable.ps_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(mediaHolder.imageView);
                }

                // The listener reports the entry bound at this time; if that entry is null,
                // onMediaClick receives null.
                mediaHolder.itemView.setOnClickListener(v -> onMediaClick(media, v));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than 1 gets a media holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_history_list, parent, false);
            return new CameraViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_list, parent, false);
            return new MediaViewHolder(view);
        }
    }

    private void onCameraClick(View view) {
        if (null != onItemClickListener) {
            onItemClickListener.onCameraClick();
        }
    }

    private void onMediaClick(LocalMedia data, View view) {
        if (null != onItemClickListener) {
            onItemClickListener.onMediaClick(data);
        }
    }

    public interface OnItemClickListener {
        void onMediaClick(LocalMedia data);

        void onCameraClick();
    }

    private class MediaViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView imageView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.siv_image);
        }
    }

    private class CameraViewHolder extends RecyclerView.ViewHolder {

        public ShapeableImageView imageView;

        public ConstraintLayout container;

        public CustomTextView demoText;

        public ImageView iconView;

        public CustomTextView descText;

        public CameraViewHolder(View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.siv_image);
            this.container = itemView.findViewById(R.id.cy_default);
            this.demoText = itemView.findViewById(R.id.tv_demo);
            this.iconView = itemView.findViewById(R.id.cy_default_icon);
            this.descText = itemView.findViewById(R.id.tv_default_desc);
        }
    }
}
