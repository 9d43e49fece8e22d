/*
 * Binds local media folders into album rows that show a cover cropped from the folder's first
 * image, the folder name and its item count, and passes row taps to one listener. createBinding
 * attaches the tap handler once for each inflated row, and bindItem fills the row in. On a tap,
 * the handler looks up whichever folder the row holds at that moment.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemAlbumBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.entity.LocalMediaFolder;

public class AlbumsAdapter extends DataBoundListAdapter<LocalMediaFolder, ItemAlbumBinding> {

    /**
     * Single optional receiver of taps; while it is null, taps are ignored.
     */
    private AlbumClickListener clickListener;
    /**
     * One CenterCrop instance is reused for every cover load rather than a new one per bind.
     */
    private final Transformation<Bitmap> requestOptions = new CenterCrop();

    /**
     * Reads the folder from the binding instead of capturing it, so a recycled row reports the
     * folder it shows now.
     */
    private void onItemClick(ItemAlbumBinding binding, View root) {
        if (clickListener != null) {
            clickListener.onClick(binding.getFolder());
        }
    }

    @Override
    protected boolean areItemsTheSame(@NonNull LocalMediaFolder oldItem, @NonNull LocalMediaFolder newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(@NonNull LocalMediaFolder oldItem, @NonNull LocalMediaFolder newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemAlbumBinding binding, LocalMediaFolder item) {
        if(item == null) {
            return;
        }
        binding.setFolder(item);
        // Covers skip Glide's memory cache and show a dark color until the image arrives.
        Glide.with(binding.getRoot().getContext()).load(item.getFirstImagePath())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .transform(requestOptions)
                .into(binding.cover);
        binding.name.setText(item.getFolderName());
        binding.count.setText(String.valueOf(item.getFolderTotalNum()));
    }

    @Override
    @NonNull
    protected ItemAlbumBinding createBinding(ViewGroup parent) {
        ItemAlbumBinding binding = ItemAlbumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    public void setOnItemClickListener(AlbumClickListener listener) {
        this.clickListener = listener;
    }

    public interface AlbumClickListener {
        void onClick(LocalMediaFolder localMediaFolder);
    }
}
