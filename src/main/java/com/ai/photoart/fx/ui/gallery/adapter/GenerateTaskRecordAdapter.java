/*
 * Binds generate-task records to fixed-size grid cells, one of three looks per cell: processing,
 * finished, or failed. Cell size and margins are fixed at construction and applied when each view
 * holder is inflated. The diff treats records with the same task id as the same item and rebinds a
 * cell only when its status or error text changes. Clicks are forwarded with the record currently
 * bound to the tapped view.
 */
package com.ai.photoart.fx.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.databinding.ItemGenerateTaskRecordBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GenerateTaskRecordAdapter extends DataBoundListAdapter<GenerateTaskRecord, ItemGenerateTaskRecordBinding> {

    /**
     * Pixel sizes computed by the caller and applied unchanged to every cell.
     */
    private final int itemWidth;

    private final int itemHeight;

    private final int itemMargin;

    /**
     * May be null, in which case clicks are ignored.
     */
    private final OnItemClickListener itemClickListener;

    public GenerateTaskRecordAdapter(
            final int itemWidth,
            final int itemHeight,
            final int itemMargin,
            @Nullable GenerateTaskRecordAdapter.OnItemClickListener itemClickListener
    ) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reads the record from the binding at click time, so a recycled view reports the record it
     * currently shows and not the one it was created with.
     */
    private void dispatchItemClick(@NonNull ItemGenerateTaskRecordBinding binding, View v) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areContentsTheSame(@NonNull GenerateTaskRecord oldItem,
                                         @NonNull GenerateTaskRecord newItem
    ) {
        // Only status and error are compared, so a change to another field, such as the result
        // path, does not trigger a rebind on its own.
        return Objects.equals(oldItem.getTaskStatus(), newItem.getTaskStatus()) &&
                Objects.equals(oldItem.getResultError(), newItem.getResultError());
    }

    @Override
    protected boolean areItemsTheSame(@NonNull GenerateTaskRecord oldItem,
                                      @NonNull GenerateTaskRecord newItem
    ) {
        return Objects.equals(oldItem.getTaskId(), newItem.getTaskId());
    }

    @Override
    protected void bindItem(ItemGenerateTaskRecordBinding binding, GenerateTaskRecord item) {
        Context context = binding.getRoot().getContext();
        // A null item leaves the view as it was, without clearing the previous record's content.
        if (null == context || null == item) {
            return;
        }

        binding.setItem(item);

        // Processing state: a blurred first frame of the preview, with text chosen by the error
        // value, which here acts as a progress marker rather than a failure.
        if (StringDecoder.decode("", "").equals(item.getTaskStatus())) {
            binding.lyProcessing.setVisibility(View.VISIBLE);

            String errorMessage = item.getResultError();
            binding.tvProcessing.setText(StringDecoder.decode("", "").equals(errorMessage) ?
                    R.string.downloading_ :
                    R.string.ai_creating_);

            binding.lyVideoDuration.setVisibility(View.GONE);
            binding.lyFailed.setVisibility(View.GONE);

            // frame(0L) takes the first frame when the path is a video. BlurTransformation(25, 4)
            // blurs with radius 25 after downsampling by 4.
            Glide.with(context)
                    .load(item.getPreviewPath())
                    .frame(0L)
                    .transform(new BlurTransformation(25, 4))
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivImage);
        } else if (StringDecoder.decode("", "").equals(item.getTaskStatus())) {
            binding.lyProcessing.setVisibility(View.GONE);

            String resultPath = item.getResultPath();
            // A result path with the given suffix counts as video and shows its duration, read
            // from the file and formatted with a fixed pattern.
            if (null != resultPath && resultPath.endsWith(StringDecoder.decode("", ""))) {
                binding.lyVideoDuration.setVisibility(View.VISIBLE);

                long duration = MediaInfoUtils.getVideoDuration(resultPath);
                binding.tvDuration.setText(DateUtils.formatTimestamp(
                        duration, StringDecoder.decode("", "")
                ));
            } else {
                binding.lyVideoDuration.setVisibility(View.GONE);
            }

            binding.lyFailed.setVisibility(View.GONE);

            Glide.with(binding.ivImage)
                    .load(resultPath)
                    .frame(0L)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivImage);
        } else {
            binding.lyProcessing.setVisibility(View.GONE);
            binding.lyVideoDuration.setVisibility(View.GONE);

            binding.lyFailed.setVisibility(View.VISIBLE);
            binding.ivError.setImageResource(R.drawable.ic_upload_failed);
            binding.tvFailed.setTextColor(context.getColor(R.color.color_red));

            String resultError = item.getResultError();
            // Uses the same error mapping as the activity's dialog, so the cell label matches the
            // dialog title.
            if (StringDecoder.decode("", "").equals(resultError)) {
                binding.tvFailed.setText(R.string.result_prohibited_content_title);
            } else if (StringDecoder.decode("", "").equals(resultError)) {
                binding.tvFailed.setText(R.string.result_no_face_detected_title);
            } else {
                binding.tvFailed.setText(R.string.upload_failed_title);
            }

            Glide.with(binding.ivImage)
                    .load(item.getPreviewPath())
                    .frame(0L)
                    .transform(new BlurTransformation(25, 4))
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivImage);
        }
    }

    @NonNull
    @Override
    protected ItemGenerateTaskRecordBinding createBinding(@NonNull ViewGroup parent) {
        ItemGenerateTaskRecordBinding binding = ItemGenerateTaskRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The cast holds because lyItem is laid out directly by the RecyclerView. Each item gets
        // side margins of itemMargin and twice that below it, which is the spacing the activity's
        // width formula assumes.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.lyItem.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        layoutParams.setMargins(itemMargin, 0, itemMargin, 2 * itemMargin);
        binding.lyItem.setLayoutParams(layoutParams);

        // Attached once per inflated view; binding.getItem() then supplies the current record on
        // each click.
        binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));

        return binding;
    }

    public interface OnItemClickListener {
        void onItemClick(GenerateTaskRecord record);
    }
}
