/*
 * Binds each avatar generation request to a tile showing its state: the finished image, a failed,
 * generating or waiting overlay, or a bare placeholder. The adapter keeps no state of its own; the
 * caller hands in the result map and the four status queues by reference through the setters, and
 * bindItem reads them at bind time. After moving an item between queues the caller must trigger a
 * rebind for its tile to change. Taps on the tile or its remove button are forwarded with the
 * bound item to the one OnItemClickListener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoart.fx.beans.AiAvatarParamsResult;
import com.ai.photoart.fx.databinding.ItemAiavatarGenerateStyleBinding;
import com.ai.photoart.fx.ui.common.MultiTypeDataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Queue;

public class AiAvatarGenerateAdapter extends MultiTypeDataBoundListAdapter<AiAvatarParamsOrigin, ItemAiavatarGenerateStyleBinding> {

    private OnItemClickListener itemClickListener;

    /**
     * Looked up only for items in the succeed queue, to get the photo path shown in the preview.
     */
    private HashMap<AiAvatarParamsOrigin, AiAvatarParamsResult> resultMap;

    /**
     * Only contains is called on the queues, so membership alone picks a tile's state and queue
     * order plays no part here.
     */
    private Queue<AiAvatarParamsOrigin> waitingQueue;

    private Queue<AiAvatarParamsOrigin> generatingQueue;

    private Queue<AiAvatarParamsOrigin> succeedQueue;

    private Queue<AiAvatarParamsOrigin> failedQueue;

    /**
     * Both diff callbacks return false, so a list update treats every item as changed and rebinds
     * it.
     */
    @Override
    protected boolean areItemsTheSame(AiAvatarParamsOrigin oldItem, AiAvatarParamsOrigin newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(AiAvatarParamsOrigin oldItem, AiAvatarParamsOrigin newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemAiavatarGenerateStyleBinding binding, AiAvatarParamsOrigin item) {
        if (null == item) {
            return;
        }

        binding.setItem(item);
        Context context = binding.getRoot().getContext();
        try {
            // Succeed is checked first and wins over any other queue; after it failed beats
            // generating, which beats waiting. For example, an item in both generatingQueue and
            // failedQueue shows the failed overlay.
            if (null != succeedQueue && succeedQueue.contains(item)) {
                String url = "";
                if (null != resultMap && null != resultMap.get(item)) {
                    url = resultMap.get(item).getPhotoPath();
                }
                Glide.with(context)
                        .load(url)
                        .placeholder(R.color.transparent_black_20p)
                        .into(binding.ivPreview);
                binding.layoutWaiting.setVisibility(View.INVISIBLE);
                binding.layoutGenerating.setVisibility(View.INVISIBLE);
                binding.layoutFailed.setVisibility(View.INVISIBLE);

                binding.btnRemove.setVisibility(View.INVISIBLE);
            } else {
                // Clearing the Glide request before setting the placeholder stops a load started
                // for a recycled view from landing on this tile later.
                Glide.with(context)
                        .clear(binding.ivPreview);
                binding.ivPreview.setImageResource(R.color.transparent_black_20p);
                if (null != failedQueue && failedQueue.contains(item)) {
                    binding.layoutWaiting.setVisibility(View.INVISIBLE);
                    binding.layoutGenerating.setVisibility(View.INVISIBLE);
                    binding.layoutFailed.setVisibility(View.VISIBLE);

                    binding.btnRemove.setVisibility(View.INVISIBLE);
                } else if (null != generatingQueue && generatingQueue.contains(item)) {
                    binding.layoutWaiting.setVisibility(View.INVISIBLE);
                    binding.layoutGenerating.setVisibility(View.VISIBLE);
                    binding.layoutFailed.setVisibility(View.INVISIBLE);

                    binding.btnRemove.setVisibility(View.INVISIBLE);
                } else if (null != waitingQueue && waitingQueue.contains(item)) {
                    binding.layoutWaiting.setVisibility(View.VISIBLE);
                    binding.layoutGenerating.setVisibility(View.INVISIBLE);
                    binding.layoutFailed.setVisibility(View.INVISIBLE);

                    binding.btnRemove.setVisibility(View.INVISIBLE);
                } else {
                    binding.layoutWaiting.setVisibility(View.INVISIBLE);
                    binding.layoutGenerating.setVisibility(View.INVISIBLE);
                    binding.layoutFailed.setVisibility(View.INVISIBLE);

                    binding.btnRemove.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    protected ItemAiavatarGenerateStyleBinding createBinding(ViewGroup parent) {
        ItemAiavatarGenerateStyleBinding binding = ItemAiavatarGenerateStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Listeners are attached once per binding and read binding.getItem() at click time, so a
        // recycled view reports the item it shows now.
        binding.getRoot().setOnClickListener(view -> onItemRootClick(binding, view));
        binding.btnRemove.setOnClickListener(view -> onItemButtonClick(binding, view));
        return binding;
    }

    private void onItemRootClick(ItemAiavatarGenerateStyleBinding binding, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    private void onItemButtonClick(ItemAiavatarGenerateStyleBinding binding, View view) {
        if (null != itemClickListener) {
            itemClickListener.onRemoveClick(binding.getItem());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Each setter stores the reference without copying and without notifying; call a notify method
     * afterwards for visible rows to pick up the change.
     */
    public void setResultMap(HashMap<AiAvatarParamsOrigin, AiAvatarParamsResult> resultMap) {
        this.resultMap = resultMap;
    }

    public void setSucceedQueue(Queue<AiAvatarParamsOrigin> succeedQueue) {
        this.succeedQueue = succeedQueue;
    }

    public void setFailedQueue(Queue<AiAvatarParamsOrigin> failedQueue) {
        this.failedQueue = failedQueue;
    }

    public void setWaitingQueue(Queue<AiAvatarParamsOrigin> waitingQueue) {
        this.waitingQueue = waitingQueue;
    }

    public void setGeneratingQueue(Queue<AiAvatarParamsOrigin> generatingQueue) {
        this.generatingQueue = generatingQueue;
    }

    public interface OnItemClickListener {
        void onRemoveClick(AiAvatarParamsOrigin itemData);

        void onItemClick(AiAvatarParamsOrigin itemData);
    }
}
