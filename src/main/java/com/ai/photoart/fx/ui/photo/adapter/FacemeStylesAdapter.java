/*
 * Binds each photo style row of a generation list. A row shows either the finished result image or
 * a blurred preview overlaid with the state of that style's job. The caller hands in five queues
 * and a result map by reference. bindItem checks them in a fixed priority order to find which one
 * holds the item, then shows the matching set of views. Because only references are stored, the
 * caller can move styles between queues and then rebind rows to update them. Clicks on a row are
 * forwarded, with the row's current style, to an optional listener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.databinding.ItemFacemeStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

import java.util.HashMap;
import java.util.Queue;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FacemeStylesAdapter extends DataBoundListAdapter<PhotoStyle, ItemFacemeStyleBinding> {

    /**
     * Job-state collections, each read only through contains(). Any of them may be null, which
     * bindItem treats as empty. Membership uses PhotoStyle's equals, so the caller must pass the
     * same or an equal instance.
     */
    private Queue<PhotoStyle> waitingQueue;
    private Queue<PhotoStyle> generatingQueue;
    private Queue<PhotoStyle> previewingQueue;
    private Queue<PhotoStyle> succeedQueue;
    private Queue<PhotoStyle> failedQueue;
    /**
     * Generated output per style, read only for styles in succeedQueue to find the result photo
     * path.
     */
    private HashMap<PhotoStyle, PhotoStyleParamsResult> resultMap;
    private OnItemClickListener itemClickListener;


    /**
     * Ignores the clicked view argument and reports the root of the row, together with whatever
     * style the binding holds at click time.
     */
    private void onItemClick(ItemFacemeStyleBinding viewBinding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewBinding.getPhotoStyle(), viewBinding.getRoot());
        }
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        // Always false, so no old and new item are ever reported as the same entry.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        // Also always false, so contents are never reported as unchanged.
        return false;
    }

    @Override
    protected void bindItem(ItemFacemeStyleBinding binding, PhotoStyle item) {
        // A null item leaves the row exactly as its previous bind left it.
        if (item == null) {
            return;
        }

        // Set before the try block, so an exception further down still leaves the click handler
        // reporting this style.
        binding.setPhotoStyle(item);

        Context context = binding.getRoot().getContext();
        try {
            // Success wins over every other queue: a style in succeedQueue shows its result even
            // if it is also listed in failedQueue or another queue.
            if (succeedQueue != null && succeedQueue.contains(item)) {
                String photoPath = "";
                // Checked before reading, so a succeeded style without an entry in the map doesn't
                // throw.
                if (resultMap != null && resultMap.get(item) != null) {
                    photoPath = resultMap.get(item).getPhotoPath();
                }
                Glide.with(context)
                        .load(photoPath)
                        .placeholder(R.color.color_black_900)
                        .into(binding.resultImageView);
                // The preview layers are hidden here because a recycled row may still show them
                // from an earlier in-progress bind. Every branch sets all six views for the same
                // reason.
                binding.previewBlurView.setVisibility(View.INVISIBLE);
                binding.previewMaskView.setVisibility(View.INVISIBLE);

                binding.resultImageView.setVisibility(View.VISIBLE);
                binding.loadingImageView.setVisibility(View.INVISIBLE);
                binding.generatingLayout.setVisibility(View.INVISIBLE);
                binding.retryLayout.setVisibility(View.INVISIBLE);
                binding.saveImageView.setVisibility(View.VISIBLE);
            } else {
                // Blurred preview, also applied to animated WebP frames
                BlurTransformation blurTransformation = new BlurTransformation(25, 4);
                // optionalTransform skips resource types the transformation doesn't fit instead of
                // failing. Static images get the plain blur, and animated WebP gets the
                // frame-by-frame one.
                Glide.with(context)
                        .load(item.getPreviewPic())
                        .placeholder(R.color.color_black_800)
                        .optionalTransform(blurTransformation)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(blurTransformation))
                        .into(binding.previewBlurView);

                binding.previewBlurView.setVisibility(View.VISIBLE);
                binding.previewMaskView.setVisibility(View.VISIBLE);

                binding.resultImageView.setVisibility(View.INVISIBLE);

                // After success, the order is failed, generating, waiting, previewing, and a style
                // in several of these queues shows the first match. For example, a style in both
                // waitingQueue and generatingQueue shows the generating layout.
                if (failedQueue != null && failedQueue.contains(item)) {
                    binding.loadingImageView.setVisibility(View.INVISIBLE);
                    binding.generatingLayout.setVisibility(View.INVISIBLE);
                    binding.retryLayout.setVisibility(View.VISIBLE);
                    binding.saveImageView.setVisibility(View.INVISIBLE);
                } else if (generatingQueue != null && generatingQueue.contains(item)) {
                    binding.loadingImageView.setVisibility(View.INVISIBLE);
                    binding.generatingLayout.setVisibility(View.VISIBLE);
                    binding.retryLayout.setVisibility(View.INVISIBLE);
                    binding.saveImageView.setVisibility(View.INVISIBLE);
                } else if (waitingQueue != null && waitingQueue.contains(item)) {
                    binding.loadingImageView.setVisibility(View.VISIBLE);
                    binding.generatingLayout.setVisibility(View.INVISIBLE);
                    binding.retryLayout.setVisibility(View.INVISIBLE);
                    binding.saveImageView.setVisibility(View.INVISIBLE);
                } else if (previewingQueue != null && previewingQueue.contains(item)) {
                    binding.loadingImageView.setVisibility(View.INVISIBLE);
                    binding.generatingLayout.setVisibility(View.INVISIBLE);
                    binding.retryLayout.setVisibility(View.INVISIBLE);
                    binding.saveImageView.setVisibility(View.INVISIBLE);
                } else {
                    binding.loadingImageView.setVisibility(View.INVISIBLE);
                    binding.generatingLayout.setVisibility(View.INVISIBLE);
                    binding.retryLayout.setVisibility(View.INVISIBLE);
                    binding.saveImageView.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so the row keeps whatever
            // visibilities were set before the failure.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    protected ItemFacemeStyleBinding createBinding(ViewGroup parent) {
        ItemFacemeStyleBinding binding = ItemFacemeStyleBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        // Attached once per binding rather than on every bind. The handler reads the style from
        // the binding at click time, so a recycled row reports its current item.
        binding.getRoot().setOnClickListener(v -> FacemeStylesAdapter.this.onItemClick(binding, v));
        return binding;
    }


    /**
     * Each setter stores the given collection itself and triggers no redraw, so rows reflect a
     * change only when they are rebound.
     */
    public void setFailedQueue(Queue<PhotoStyle> failedQueue) {
        this.failedQueue = failedQueue;
    }

    public void setGeneratingQueue(Queue<PhotoStyle> generatingQueue) {
        this.generatingQueue = generatingQueue;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPreviewingQueue(Queue<PhotoStyle> previewingQueue) {
        this.previewingQueue = previewingQueue;
    }

    public void setResultMap(HashMap<PhotoStyle, PhotoStyleParamsResult> resultMap) {
        this.resultMap = resultMap;
    }

    public void setSucceedQueue(Queue<PhotoStyle> succeedQueue) {
        this.succeedQueue = succeedQueue;
    }

    public void setWaitingQueue(Queue<PhotoStyle> waitingQueue) {
        this.waitingQueue = waitingQueue;
    }

    public interface OnItemClickListener {
        void onItemClick(PhotoStyle photoStyle, View view);
    }

}
