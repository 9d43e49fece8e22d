/*
 * Shows one sticker category as a five-column grid and forwards a tapped sticker, with its
 * category, to the OnStickerClickListener given to newInstance. The category and listener are kept
 * in plain fields rather than fragment arguments. The adapter loads each icon through Glide from
 * the source iconSource picks.
 */
package com.velritia.collage.stickers.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ai.photoart.fx.databinding.FragmentStickerCategoryItemBinding;
import com.ai.photoart.fx.databinding.ItemStickerBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.velritia.collage.model.StickerCategory;
import com.velritia.collage.stickers.info.StickerInfo;

import java.io.File;

/**
 * One page of the sticker page: the stickers of a category in a grid; a click hands the sticker
 * to the listener.
 */
public class StickerCategoryItemFragment extends BaseFragment {

    private static final int SPAN_COUNT = 5;

    private StickerCategory category;
    private OnStickerClickListener listener;
    private FragmentStickerCategoryItemBinding binding;

    /**
     * Both values live only in fields, so a fragment the system recreates through the no-argument
     * constructor has neither; onCreateView and the click handler check for null.
     */
    public static StickerCategoryItemFragment newInstance(StickerCategory category, OnStickerClickListener listener) {
        StickerCategoryItemFragment fragment = new StickerCategoryItemFragment();
        fragment.category = category;
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStickerCategoryItemBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        StickerAdapter adapter = new StickerAdapter();
        binding.recyclerView.setAdapter(adapter);
        // A null category leaves the grid empty.
        if (category != null) {
            adapter.setItemsNoDiff(category.stickers);
        }
        return binding.getRoot();
    }

    /** Where Glide reads a sticker icon from: a file, a url, or an asset. */
    static Object iconSource(StickerInfo info) {
        // With no icon the remote url is loaded instead, and that url may itself be null.
        if (TextUtils.isEmpty(info.icon)) {
            return info.url;
        }
        // A leading slash marks the absolute path of a downloaded file.
        if (info.icon.startsWith("/")) {
            return new File(info.icon);
        }
        // Any string carrying a scheme, such as http or content, is passed to Glide unchanged.
        if (info.icon.contains("://")) {
            return info.icon;
        }
        return "file:///android_asset/" + info.icon;
    }

    private class StickerAdapter extends DataBoundListAdapter<StickerInfo, ItemStickerBinding> {

        @Override
        protected ItemStickerBinding createBinding(ViewGroup parent) {
            return ItemStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        @Override
        protected void bindItem(ItemStickerBinding binding, StickerInfo item) {
            binding.setStickerInfo(item);
            Glide.with(binding.image).load(iconSource(item)).into(binding.image);
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStickerClick(category, item);
                }
            });
        }

        @Override
        protected boolean areItemsTheSame(StickerInfo oldItem, StickerInfo newItem) {
            // Stickers are matched by resId.
            return oldItem.resId == newItem.resId;
        }

        @Override
        protected boolean areContentsTheSame(StickerInfo oldItem, StickerInfo newItem) {
            // Contents count as the same only for the same object, so a new StickerInfo with an
            // unchanged id still gets rebound.
            return oldItem == newItem;
        }
    }

    public interface OnStickerClickListener {
        void onStickerClick(StickerCategory category, StickerInfo info);
    }
}
