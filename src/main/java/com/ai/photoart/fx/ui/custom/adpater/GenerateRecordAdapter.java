/*
 * Binds generate-record list items to a card whose layout depends on the state code
 * RecordTypeResolver returns for each record. Code 2 shows a reload view, 4 a failure view with an
 * error message, and 3 a finished result with its duration; any other code shows the generating
 * view. Records are matched as the same row by primary key and as unchanged by equals. One click
 * listener is attached per binding when it is created, and it forwards the item bound at click
 * time to the optional OnItemClickListener.
 */
package com.ai.photoart.fx.ui.custom.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.databinding.ItemGenerateRecordBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.custom.basic.RecordTypeResolver;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GenerateRecordAdapter extends DataBoundListAdapter<CustomGenerateRecord, ItemGenerateRecordBinding> {

    public interface OnItemClickListener {
        void onItemClick(CustomGenerateRecord item);
    }

    private OnItemClickListener onItemClickListener;

    @Override
    protected boolean areItemsTheSame(CustomGenerateRecord oldItem, CustomGenerateRecord newItem) {
        // Records with the same primary key count as the same row, so a state change on a record
        // is seen as a content change of that row rather than as a new item.
        return Objects.equals(oldItem.getPrimaryKey(), newItem.getPrimaryKey());
    }

    @Override
    protected boolean areContentsTheSame(CustomGenerateRecord oldItem, CustomGenerateRecord newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @NonNull
    @Override
    protected ItemGenerateRecordBinding createBinding(ViewGroup parent) {
        ItemGenerateRecordBinding binding = ItemGenerateRecordBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        // The listener is set only once here and reads binding.getItem() at click time, so a
        // recycled binding reports whichever record bindItem set last.
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    @Override
    protected void bindItem(ItemGenerateRecordBinding binding, CustomGenerateRecord item) {
        Context context = binding.getRoot().getContext();
        // With no context or no record, the view is left exactly as it was previously bound.
        if (context == null || item == null) {
            return;
        }

        // setItem stores the record that the click handler reads. Every branch below sets all four
        // of reloadLayout, generatingLayout, durationLayout and tipsLayout, because a recycled
        // binding keeps the visibilities from its previous record.
        binding.setItem(item);

        // states 2, 3 and 4 have their own layout; every other state shows the generating layout
        switch (RecordTypeResolver.resolveType(item)) {
            case 2:
                binding.reloadLayout.setVisibility(View.VISIBLE);
                binding.generatingLayout.setVisibility(View.GONE);
                binding.durationLayout.setVisibility(View.GONE);
                binding.tipsLayout.setVisibility(View.GONE);
                // frame(0L) takes the frame at time zero when the template is a video.
                // BlurTransformation(25, 4) blurs it with radius 25 after downsampling by 4, so
                // only a hazy preview shows.
                Glide.with(context)
                        .load(item.getTemplateFilePath())
                        .frame(0L)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.image);
                break;

            case 4:
                binding.reloadLayout.setVisibility(View.GONE);
                binding.generatingLayout.setVisibility(View.GONE);
                binding.durationLayout.setVisibility(View.VISIBLE);
                binding.durationText.setText(DateUtils.formatTimestamp(item.getTemplateDuration(), StringDecoder.decode("", "")));
                binding.tipsLayout.setVisibility(View.VISIBLE);
                binding.tipsImage.setImageResource(R.drawable.ic_upload_failed);
                binding.tipsText.setTextColor(context.getColor(R.color.color_red));
                // The fail code is passed as the argument of equals on the decoded constants, so a
                // null code safely falls through to the generic upload-failed text.
                String failCode = item.getFaceSwapTaskError();
                if (StringDecoder.decode("", "").equals(failCode)) {
                    binding.tipsText.setText(R.string.result_prohibited_content_title);
                } else if (StringDecoder.decode("", "").equals(failCode)) {
                    binding.tipsText.setText(R.string.result_no_face_detected_title);
                } else {
                    binding.tipsText.setText(R.string.upload_failed_title);
                }
                // The failed state shows the unblurred template frame, while case 3 below loads
                // the result file instead.
                Glide.with(binding.image)
                        .load(item.getTemplateFilePath())
                        .frame(0L)
                        .placeholder(R.color.color_black_900)
                        .into(binding.image);
                break;

            case 3:
                binding.reloadLayout.setVisibility(View.GONE);
                binding.generatingLayout.setVisibility(View.GONE);
                binding.durationLayout.setVisibility(View.VISIBLE);
                // Finished records show the result's duration, whereas the failed branch above
                // shows the template's duration.
                binding.durationText.setText(DateUtils.formatTimestamp(item.getResultDuration(), StringDecoder.decode("", "")));
                binding.tipsLayout.setVisibility(View.GONE);
                Glide.with(binding.image)
                        .load(item.getResultFilePath())
                        .frame(0L)
                        .placeholder(R.color.color_black_900)
                        .into(binding.image);
                break;

            default:
                binding.reloadLayout.setVisibility(View.GONE);
                binding.generatingLayout.setVisibility(View.VISIBLE);
                binding.durationLayout.setVisibility(View.GONE);
                binding.tipsLayout.setVisibility(View.GONE);
                // Any unrecognised state code, not just an in-progress one, lands here and shows
                // the blurred template under the generating indicator.
                Glide.with(context)
                        .load(item.getTemplateFilePath())
                        .frame(0L)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.image);
                break;
        }
    }

    private void onItemClicked(ItemGenerateRecordBinding binding, View view) {
        // Clicks are ignored while no listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(binding.getItem());
        }
    }

    /**
     * Passing null removes the current listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
