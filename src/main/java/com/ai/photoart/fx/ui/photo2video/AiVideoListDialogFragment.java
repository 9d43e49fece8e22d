/*
 * Shows a bottom sheet with a grid of style templates next to the source image, lets the user pick
 * one, and hands the pick to a callback when Continue is tapped. The static show method writes its
 * inputs straight into fields of a new instance before showing it, and onCreateView builds the
 * grid and title from those fields. The grid's click listener and the Continue handler share the
 * selectedStyle field. The Continue button also follows the live VIP type from AppSettings. When
 * the fragment is destroyed, the adapter's players are reset.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogAiVideoListBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo2video.adapter.AiVideoStyleAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

public class AiVideoListDialogFragment extends BaseBottomSheetDialogFragment {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * These fields are filled only by show(), not from an arguments bundle, so a recreated
     * fragment finds them empty; onCreateView checks for that case.
     */
    private String imagePath;
    private ArrayList<PhotoStyle> templates;
    private PhotoStyle selectedStyle;
    private SelectionCallback callback;
    private int spanCount;
    
    private DialogAiVideoListBinding binding;
    private AiVideoStyleAdapter adapter;
    
    /**
     * The observer is bound to the fragment's lifecycle and passes each VIP type value on to the
     * Continue button.
     */
    private void observePhase() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onPhaseChanged);
    }
    
    private void setupViews() {
        // category 21 holds the image-to-video templates
        if (templates != null && !templates.isEmpty() && templates.get(0).getCategoryId() == 21) {
            binding.tvTitle.setText(R.string.toolbox_content_image_to_video_title);
        } else {
            binding.tvTitle.setText(R.string.ai_filter);
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        // Each tap replaces the selection, tells the adapter which style to highlight, and
        // recomputes the button's limit condition for the new style.
        adapter = new AiVideoStyleAdapter(spanCount, new AiVideoStyleAdapter.StyleClickListener() {
            @Override
            public void onStyleClick(PhotoStyle item) {
                selectedStyle = item;
                adapter.setSelectedStyle(selectedStyle);
                binding.btnContinue.setLimitCondition(LimitCondition.obtainStyle(selectedStyle));
                binding.btnContinue.setEnabled(selectedStyle != null);
            }
        });
        adapter.setConfigs(templates);
        binding.recyclerView.setAdapter(adapter);
        
        Glide.with(binding.ivOrigin).load(imagePath)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivOrigin);
        
        // On first creation selectedStyle is still null because show() never sets it, so Continue
        // starts disabled until a template is tapped.
        binding.btnContinue.setLimitCondition(LimitCondition.obtainStyle(selectedStyle));
        binding.btnContinue.setEnabled(selectedStyle != null);
        binding.btnContinue.setOnClickListener(this::onContinueClicked);
    }
    
    private void onPhaseChanged(Integer phase) {
        binding.btnContinue.setVipType(phase);
    }
    
    private void onContinueClicked(View v) {
        // The callback fires only when both a callback and a selection exist; the sheet is
        // dismissed either way.
        if (callback != null && selectedStyle != null) {
            callback.onSelected(selectedStyle);
        }
        dismissAllowingStateLoss();
    }
    
    /**
     * Any exception from creating or showing the sheet, such as one thrown when the manager has
     * already saved its state, is printed and the sheet simply does not appear.
     */
    public static void show(FragmentManager manager, String imagePath, ArrayList<PhotoStyle> templates, int spanCount, SelectionCallback callback) {
        try {
            AiVideoListDialogFragment fragment = new AiVideoListDialogFragment();
            fragment.imagePath = imagePath;
            fragment.templates = templates;
            fragment.spanCount = spanCount;
            fragment.callback = callback;
            fragment.show(manager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAiVideoListBinding.inflate(inflater, container, false);
        if (savedInstanceState != null && callback == null) {
            // Templates, span count and callback are not kept across recreation; close before the grid is set up
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        setupViews();
        observePhase();
        return binding.getRoot();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.resetPlayers();
        }
    }
    
    /**
     * Called at most once per Continue tap, and only with a non-null style.
     */
    public interface SelectionCallback {
        void onSelected(PhotoStyle selected);
    }
}
