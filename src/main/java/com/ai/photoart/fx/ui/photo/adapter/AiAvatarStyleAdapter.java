/*
 * Binds avatar style entries to fixed-size tiles with a preview image or a random-style
 * placeholder, a localized name, one pro, new or hot badge, and a selection frame. createBinding
 * sizes each tile from the screen width, bindItem fills it, and setSelectedStyle stores the chosen
 * style and rebinds every row so the frame moves. Taps go to one OnItemClickListener with the
 * bound style; the adapter does not change the selection on its own.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemAiavatarStyleBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

public class AiAvatarStyleAdapter extends DataBoundListAdapter<AiAvatarStyle, ItemAiavatarStyleBinding> {
    private OnItemClickListener itemClickListener;
    /**
     * Used both as the Glide placeholder and as the fixed image for the random style.
     */
    private int placeholderColor = R.color.color_black_800;

    private AiAvatarStyle selectedStyle = null;

    @Override
    protected boolean areItemsTheSame(AiAvatarStyle oldItem, AiAvatarStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(AiAvatarStyle oldItem, AiAvatarStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemAiavatarStyleBinding binding, AiAvatarStyle item) {
        if (null == item) {
            return;
        }
        binding.setItem(item);
        Context context = binding.getRoot().getContext();
        try {
            // The random style gets no preview load: the pending request is cleared so a recycled
            // tile cannot show an old preview, and the name comes from a string resource instead
            // of the item.
            if (AiAvatarStyle.isRandomStyle(item)) {
                Glide.with(context)
                        .clear(binding.ivPreview);
                binding.ivPreview.setImageResource(placeholderColor);
                binding.layoutRandom.setVisibility(View.VISIBLE);

                binding.tvName.setText(R.string.skin_tone_random);
            } else {
                Glide.with(context)
                        .load(item.getPreviewPic())
                        .skipMemoryCache(true)
                        .placeholder(placeholderColor)
                        .into(binding.ivPreview);
                binding.layoutRandom.setVisibility(View.GONE);

                // The text is chosen by PhotoToolHelper from the style type and the item's
                // multi-language name together with the two keys.
                binding.tvName.setText(PhotoToolHelper.getLocalizedText(context,
                        StringDecoder.decode("", ""),
                        item.getStyleType(),
                        StringDecoder.decode("", ""),
                        item.getMultiLangName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Badge priority: the pro mark for users without VIP, then new, then hot, with at most one
        // of ivPro and ivFlag shown. A pro item seen by a VIP user falls through to the new and
        // hot checks. This runs outside the try, so badges are set even when image binding throws.
        if (item.isPro() && !AppSettings.hasVipType(context)) {
            binding.ivPro.setVisibility(View.VISIBLE);
            binding.ivFlag.setVisibility(View.GONE);
        } else {
            if (item.isNew()) {
                binding.ivPro.setVisibility(View.GONE);
                binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
                binding.ivFlag.setVisibility(View.VISIBLE);
            } else {
                if (item.isHot()) {
                    binding.ivPro.setVisibility(View.GONE);
                    binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
                    binding.ivFlag.setVisibility(View.VISIBLE);
                } else {
                    binding.ivPro.setVisibility(View.GONE);
                    binding.ivFlag.setVisibility(View.GONE);
                }
            }
        }

        // A null selectedStyle means no tile shows the frame.
        boolean isSelected = null != selectedStyle && selectedStyle.equals(item);
        binding.viewSelected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

    }

    @NonNull
    @Override
    protected ItemAiavatarStyleBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        // Worked example at 1080 px wide and density 3: 52 dp is 156 px, so width is (1080 - 156)
        // / 4.25 = 217.4, cast to 217; height is 217.4 / 0.8 + 72 = 343.8, cast to 343.
        float itemWidth = (SystemUtils.getScreenWidth(context) - SystemUtils.dpToPx(context, 52.0F))
                / 4.25f;
        float itemHeight = itemWidth / 0.8f + SystemUtils.dpToPx(context, 24.0F);
        ItemAiavatarStyleBinding binding = ItemAiavatarStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewGroup.LayoutParams params = binding.layoutContent.getLayoutParams();
        params.width = (int) itemWidth;
        params.height = (int) itemHeight;
        binding.layoutContent.setLayoutParams(params);
        binding.getRoot().setOnClickListener(view -> onItemRootClick(binding, view));
        return binding;
    }


    private void onItemRootClick(ItemAiavatarStyleBinding binding, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    /**
     * Rebinds every row because both the old and the new selected tile need their frame updated.
     */
    public void setSelectedStyle(AiAvatarStyle selectStyle) {
        this.selectedStyle = selectStyle;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AiAvatarStyle itemData);
    }
}
