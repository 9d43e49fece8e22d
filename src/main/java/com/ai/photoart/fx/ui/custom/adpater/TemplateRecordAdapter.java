/*
 * Lists custom template records with a cover, duration and status badge, and supports a
 * multi-select mode. Rows count as the same item when their primary keys match and as unchanged
 * when equals holds. A click either toggles the row in an internal selection list or goes to the
 * registered listener, depending on the mode. bindItem picks the processing, success or failure
 * layout from CustomTemplateHelper.detectStatusCode.
 */
package com.ai.photoart.fx.ui.custom.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.databinding.ItemTemplateRecordBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.custom.basic.CustomTemplateHelper;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TemplateRecordAdapter extends DataBoundListAdapter<CustomTemplateRecord, ItemTemplateRecordBinding> {
    
    /**
     * Selection is compared with equals through contains and remove, and is cleared whenever the
     * mode changes.
     */
    private final ArrayList<CustomTemplateRecord> selectedRecords = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Decides both what a click does and whether the select marks are visible.
     */
    private boolean selectionMode = false; // 是否处于多选模式
    
    public interface OnItemClickListener {
        void onItemClick(CustomTemplateRecord record);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    
    /**
     * notifyDataSetChanged rebinds every row so the mark visibility and state match the new mode
     * and the empty selection.
     */
    public void setSelectionMode(boolean enable) {
        this.selectionMode = enable;
        selectedRecords.clear();
        notifyDataSetChanged();
    }
    
    /**
     * Objects.equals treats two null primary keys as equal.
     */
    @Override
    protected boolean areItemsTheSame(CustomTemplateRecord oldItem, CustomTemplateRecord newItem) {
        return Objects.equals(oldItem.getPrimaryKey(), newItem.getPrimaryKey());
    }
    
    /**
     * Relies on CustomTemplateRecord.equals to decide whether a row must be rebound.
     */
    @Override
    protected boolean areContentsTheSame(CustomTemplateRecord oldItem, CustomTemplateRecord newItem) {
        return Objects.equals(oldItem, newItem);
    }
    
    /**
     * The listener is attached once per created binding and reads the record bound at click time,
     * so a recycled view acts on its current item.
     */
    @NonNull
    @Override
    protected ItemTemplateRecordBinding createBinding(ViewGroup parent) {
        ItemTemplateRecordBinding binding = ItemTemplateRecordBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    /**
     * Flips the mark directly instead of rebinding the row. A row with no bound record ignores
     * clicks.
     */
    private void onItemClicked(ItemTemplateRecordBinding binding, View view) {
        CustomTemplateRecord record = binding.getTemplateRecord();
        if (record == null) return;
        
        if (selectionMode) {
            // 多选模式
            if (selectedRecords.contains(record)) {
                selectedRecords.remove(record);
                binding.ivSelect.setSelected(false);
            } else {
                selectedRecords.add(record);
                binding.ivSelect.setSelected(true);
            }
        } else {
            // 单选模式，回调给 Activity
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(record);
            }
        }
    }
    
    /**
     * Skips rows with a null context or item. The selection mark is set on every bind so that
     * recycled rows do not keep a stale state.
     */
    @Override
    protected void bindItem(ItemTemplateRecordBinding binding, CustomTemplateRecord item) {
        Context context = binding.getRoot().getContext();
        if (context == null || item == null) return;
        
        binding.setTemplateRecord(item);
        
        // 设置选中状态
        binding.ivSelect.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        binding.ivSelect.setSelected(selectedRecords.contains(item));
        
        // 根据状态设置 UI
        final int swapStatus = CustomTemplateHelper.detectStatusCode(item);
        switch (swapStatus) {
            case 1:
                // 成功状态
                binding.layoutProcessing.setVisibility(View.GONE);
                binding.layoutInfo.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatTimestamp(item.getDuration(), StringDecoder.decrypt("", "")));
                
                // Expired takes priority. Otherwise the badge is hidden once the record has been
                // used, and shows ready to swap while it is unused.
                if (CustomTemplateHelper.isExpired(item)) {
                    binding.layoutStatus.setVisibility(View.VISIBLE);
                    binding.ivStatus.setImageResource(R.drawable.ic_upload_failed);
                    binding.tvStatus.setTextColor(context.getColor(R.color.color_red));
                    binding.tvStatus.setText(R.string.expired);
                } else if (item.getUsedCount() > 0) {
                    binding.layoutStatus.setVisibility(View.GONE);
                } else {
                    binding.layoutStatus.setVisibility(View.VISIBLE);
                    binding.ivStatus.setImageResource(R.drawable.ic_upload_ready);
                    binding.tvStatus.setTextColor(context.getColor(R.color.color_yellow));
                    binding.tvStatus.setText(R.string.ready_to_swap);
                }
                // Uses the frame at time 0 of the file as the cover, with a dark placeholder while
                // it loads.
                Glide.with(binding.ivCover)
                        .load(item.getFilePath())
                        .frame(0L)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivCover);
                break;

            case 2:
                // 失败状态
                binding.layoutProcessing.setVisibility(View.GONE);
                binding.layoutInfo.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatTimestamp(item.getDuration(), StringDecoder.decrypt("", "")));
                binding.layoutStatus.setVisibility(View.VISIBLE);

                binding.ivStatus.setImageResource(R.drawable.ic_upload_failed);
                binding.tvStatus.setTextColor(context.getColor(R.color.color_red));
                // Checks the same two error codes as the activity's failure dialog but shows only
                // titles. Any other value, including null, reads as upload failed.
                String error = item.getDetectTaskError();
                if (StringDecoder.decrypt("", "").equals(error)) {
                    binding.tvStatus.setText(R.string.result_prohibited_content_title);
                } else if (StringDecoder.decrypt("", "").equals(error)) {
                    binding.tvStatus.setText(R.string.result_no_face_detected_title);
                } else {
                    binding.tvStatus.setText(R.string.upload_failed_title);
                }
                Glide.with(binding.ivCover)
                        .load(item.getFilePath())
                        .frame(0L)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivCover);
                break;

            default:
                // 处理中状态
                binding.layoutProcessing.setVisibility(View.VISIBLE);
                binding.layoutInfo.setVisibility(View.GONE);
                binding.layoutStatus.setVisibility(View.GONE);
                // BlurTransformation(25, 4) blurs with radius 25 on a bitmap downsampled by 4,
                // masking the cover while the record is processing.
                Glide.with(binding.ivCover)
                        .load(item.getFilePath())
                        .frame(0L)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivCover);
                break;
        }
    }
    
    /**
     * Returns a copy, so callers can change the list without altering the adapter's selection.
     */
    public ArrayList<CustomTemplateRecord> getSelectedRecords() {
        return new ArrayList<>(selectedRecords);
    }
}
