/*
 * Binds editor tool entries into list rows, each with a cover image, a title looked up by the
 * entry's business type and an optional badge. The badge is chosen by the first state that
 * matches, checked in the order off, on, then AI. The width of each card is computed once, when
 * its row is created, from the screen width. It is clamped around a 78dp default so that roughly
 * five and a half cards span the screen. Row taps go to the listener with the entry the row
 * currently holds.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemPhotoEditorToolBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class PhotoResultEditorToolsAdapter extends DataBoundListAdapter<PhotoEditorToolBusiness, ItemPhotoEditorToolBinding> {

    private ToolItemClickListener listener;
    private final com.bumptech.glide.load.Transformation<Bitmap> bitmapTransformation = new CenterCrop();

    private void onItemClicked(ItemPhotoEditorToolBinding binding, View view) {
        if (listener != null) {
            listener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(PhotoEditorToolBusiness oldItem, PhotoEditorToolBusiness newItem) {
        // Returns false for every pair, so no two entries are ever reported as the same.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoEditorToolBusiness oldItem, PhotoEditorToolBusiness newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemPhotoEditorToolBinding binding, PhotoEditorToolBusiness data) {
        // A null entry leaves the row as it was last bound.
        if (data == null) {
            return;
        }
        binding.setItem(data);

        Context context = binding.getRoot().getContext();
        binding.ivCover.setImageResource(data.getCoverDrawable());
        // The title comes from the business type, not from a text stored on the entry.
        binding.tvTitle.setText(PhotoToolHelper.getToolTitle(context, data.getBusinessType()));

        // Order matters here: an entry that is both off and on (or AI) gets the dark "off" badge.
        // The on and AI badges share the yellow background.
        if (data.isOff()) {
            binding.tvTag.setText(StringDecoder.decode("",""));
            binding.tvTag.setVisibility(View.VISIBLE);
            binding.tvTag.setBackgroundResource(R.drawable.bg_black600_round2);
        } else if (data.isOn()) {
            binding.tvTag.setText(StringDecoder.decode("",""));
            binding.tvTag.setVisibility(View.VISIBLE);
            binding.tvTag.setBackgroundResource(R.drawable.bg_yellow_round2);
        } else if (data.isAI()) {
            binding.tvTag.setText(StringDecoder.decode("",""));
            binding.tvTag.setVisibility(View.VISIBLE);
            binding.tvTag.setBackgroundResource(R.drawable.bg_yellow_round2);
        } else {
            // Hidden with GONE so a recycled row does not keep the badge of its previous entry.
            binding.tvTag.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemPhotoEditorToolBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        ItemPhotoEditorToolBinding binding = ItemPhotoEditorToolBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false);

        int screenWidth = SystemUtils.getScreenWidth(context);
        // Guess item width.
        float idealWidth = (screenWidth - SystemUtils.dpToPx(context, 8.0f)) / 5.5f;
        float defaultItemWidth = SystemUtils.dpToPx(context, 78.0f);
        // Clamps the width to between 0.5× and 1.2× the 78dp default. At density 3 that is 117 to
        // 280.8px, so 192 is kept. On a 2400px-wide screen the ideal (2400 − 24) / 5.5 = 432 is
        // cut to 280.8 and truncated to 280.
        float itemWidth = Math.max(Math.min(idealWidth, defaultItemWidth * 1.2f), defaultItemWidth * 0.5f);

        ViewGroup.LayoutParams cardLayoutParams = binding.cardContainer.getLayoutParams();
        cardLayoutParams.width = (int) itemWidth;
        binding.cardContainer.setLayoutParams(cardLayoutParams);

        // Reads the item at tap time, so a recycled row reports the entry it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    public void setItemClickListener(ToolItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface ToolItemClickListener {
        void onItemClick(PhotoEditorToolBusiness data);
    }
}
