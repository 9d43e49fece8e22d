/*
 * Bottom sheet that lists share targets and reports the tapped item's share type to a
 * ShareCallback supplied by the caller, then dismisses itself. showDialog is the entry point: it
 * stores the callback on a new instance and shows it under a fixed tag, printing any exception
 * from show instead of throwing it. The callback lives only in a field, so a sheet recreated from
 * saved state has none and closes itself in onCreateView.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.beans.ShareType;
import com.ai.photoart.fx.databinding.DialogSimpleShareBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

import java.util.ArrayList;

public class SimpleShareDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String TAG = StringDecoder.decode("", "");

    private DialogSimpleShareBinding binding;

    private ShareCallback callback;

    private void setupViews() {
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onItemSelected);
        ArrayList<ShareItemModel> shareItemModels = IntroContentFactory.shareItems();
        for (ShareItemModel model : shareItemModels) {
            // In this sheet, items of type 0 get the more-share icon in place of the icon from the
            // factory.
            if (model.getType() == 0) {
                model.setIconRes(R.drawable.ic_share_more);
            }
        }
        shareAdapter.submitList(shareItemModels);
        shareAdapter.setItemsEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);

    }

    private void onItemSelected(ShareItemModel model) {
        // A null callback is tolerated; the tap then only closes the sheet.
        if (callback != null) {
            callback.onShareSelected(model.getType());
        }
        // Allowing state loss avoids an exception when the tap arrives after the host has saved
        // its state.
        dismissAllowingStateLoss();

    }

    public static void showDialog(FragmentManager fm, ShareCallback callback) {
        try {
            SimpleShareDialogFragment fragment = new SimpleShareDialogFragment();
            fragment.callback = callback;
            fragment.show(fm, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DialogSimpleShareBinding.inflate(getLayoutInflater());
        setupViews();
        if (savedInstanceState != null && callback == null) {
            // The callback is not kept across recreation; close instead of share items that do nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    /**
     * Receives the share type of the tapped item, taken from its ShareItemModel.
     */
    public interface ShareCallback {
        void onShareSelected(@ShareType int shareType);
    }

}
