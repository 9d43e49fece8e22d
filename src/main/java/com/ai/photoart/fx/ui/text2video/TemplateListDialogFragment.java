/*
 * Bottom sheet that shows the styles sharing the preselected style's business type in a
 * four-column grid and lets the user pick one. A tap on a cell stores it, highlights it and
 * enables the continue button. Continue hands the pick to the callback and dismisses. Callers go
 * through the static show, which sets the style and the callback as plain fields.
 */
package com.ai.photoart.fx.ui.text2video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogTemplateListBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.text2video.adapter.GenVideoStyleAdapter;

public class TemplateListDialogFragment extends BaseBottomSheetDialogFragment {
    private static final String TAG = StringDecoder.decode("", "");
    private static final int SPAN_COUNT = 4;
    private PhotoStyle selectedStyle;
    private SelectionCallback callback;

    private DialogTemplateListBinding binding;
    private GenVideoStyleAdapter adapter;

    private void setupViews() {
        // A vertical grid with 4 columns; items flow left to right, then down.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT, GridLayoutManager.VERTICAL, false));
        adapter = new GenVideoStyleAdapter(true, new GenVideoStyleAdapter.OnStyleClickListener() {
            @Override
            public void onItemClick(PhotoStyle item) {
                selectedStyle = item;
                adapter.setSelectedStyle(selectedStyle);
                // The result of the tap decides the button state, so a null item would disable it
                // again.
                binding.btnContinue.setEnabled(selectedStyle != null);
            }
        });
        if (selectedStyle != null) {
            // Without a preselected style no configs are given to the adapter here.
            adapter.setConfigs(PhotoStyleManager.getInstance().getPhotoStyles(selectedStyle.getBusinessType()));
        }
        adapter.setSelectedStyle(selectedStyle);
        binding.recyclerView.setAdapter(adapter);
        if (selectedStyle != null) {
            // Math.max turns a negative position, such as -1 for a style not in the list, into 0,
            // so the list scrolls to the top.
            binding.recyclerView.scrollToPosition(Math.max(0, adapter.getConfigPosition(selectedStyle)));
        }

        binding.btnContinue.setEnabled(selectedStyle != null);
        binding.btnContinue.setOnClickListener(this::onContinueClicked);
    }

    private void onContinueClicked(View v) {
        // The callback runs only when there is both a callback and a selection, but the sheet is
        // always dismissed.
        if (callback != null && selectedStyle != null) {
            callback.onSelected(selectedStyle);
        }
        dismissAllowingStateLoss();
    }

    public static void show(FragmentManager manager, PhotoStyle selectedStyle, SelectionCallback callback) {
        // An exception from show is printed and the sheet is then not shown. One example is the
        // IllegalStateException FragmentManager throws once state is saved.
        try {
            TemplateListDialogFragment fragment = new TemplateListDialogFragment();
            fragment.selectedStyle = selectedStyle;
            fragment.callback = callback;
            fragment.show(manager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTemplateListBinding.inflate(inflater, container, false);
        setupViews();
        if (savedInstanceState != null && callback == null) {
            // Style and callback are not kept across recreation; close instead of showing an empty list
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    public interface SelectionCallback {
        void onSelected(PhotoStyle selected);
    }
}
