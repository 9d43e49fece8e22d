/*
 * Shows a two-photo upload screen for couple generation. The host feeds in male and female image
 * paths and a chosen style. The view reports back, skip, style picks and generate requests through
 * a single Callback. Every method that changes a path or the style ends in refreshGenerateState,
 * so the generate button is enabled only once a style and both paths are present. The style list
 * is loaded once from category 17 of PhotoStyleManager, and its adapter marks the row equal to
 * selectedStyle.
 */
package com.ai.photoart.fx.ui.couple.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemAiCoupleStyleBinding;
import com.ai.photoart.fx.databinding.ViewAiCoupleUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class AiCoupleUploadView extends FrameLayout {

    private final String tag = StringDecoder.decode("", "");

    private String maleImagePath;
    private String femaleImagePath;
    private ViewAiCoupleUploadBinding binding;
    /**
     * Null until selectStyle runs. The adapter compares each row to it with equals to decide which
     * row shows the selection mark.
     */
    private PhotoStyle selectedStyle;
    private StyleAdapter styleAdapter;
    /**
     * Optional. Every click handler checks it for null, so clicks before setCallback do nothing.
     */
    private Callback callback;

    public AiCoupleUploadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AiCoupleUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AiCoupleUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors funnel here. The layout is inflated straight into this FrameLayout
     * (attachToRoot true) before setupViews reads any binding field.
     */
    private void initView(Context context) {
        binding = ViewAiCoupleUploadBinding.inflate(LayoutInflater.from(context), this, true);
        setupViews();
    }

    private void setupViews() {
        styleAdapter = new StyleAdapter();
        styleAdapter.submitList(PhotoStyleManager.getInstance().getStylesByCategory(17));
        binding.rvStyles.setAdapter(styleAdapter);

        binding.btnBack.setOnClickListener(v -> onBackClick(v));
        binding.btnSkip.setOnClickListener(v -> onSkipClick(v));
        binding.btnGenerate.setOnClickListener(v -> onGenerateClick(v));

        // Runs once with no style and no paths yet, so the generate button starts disabled.
        refreshGenerateState();
    }

    private void onBackClick(View v) {
        if (callback != null) {
            callback.onBack();
        }
    }

    private void onSkipClick(View v) {
        if (callback != null) {
            callback.onSkip();
        }
    }

    private void onGenerateClick(View v) {
        if (callback != null) {
            // This handler does no checks of its own. It relies on refreshGenerateState having
            // disabled the button until both paths and a style exist, and it passes only the two
            // paths, not the style.
            callback.onGenerate(maleImagePath, femaleImagePath);
        }
    }

    /**
     * All three conditions are needed. For example, a selected style with only the male path set
     * gives false. The limit condition is recomputed from the style on every call, including while
     * it is still null.
     */
    private void refreshGenerateState() {
        boolean canGenerate = selectedStyle != null && !TextUtils.isEmpty(maleImagePath) && !TextUtils.isEmpty(femaleImagePath);
        binding.btnGenerate.setEnabled(canGenerate);
        binding.btnGenerate.setLimitCondition(LimitCondition.obtainStyle(selectedStyle));
    }

    public String getFemaleImagePath() {
        return femaleImagePath;
    }

    public String getMaleImagePath() {
        return maleImagePath;
    }

    public void setFemaleImage(String path) {
        femaleImagePath = path;
        // The dark placeholder colour fills the slot while the picked photo loads. The uploaded
        // overlay is shown at once, without waiting for the load to finish.
        Glide.with(this).load(path).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_800).into(binding.ivFemale);
        binding.viewFemaleUploaded.setVisibility(VISIBLE);
        refreshGenerateState();
    }

    public void setMaleImage(String path) {
        maleImagePath = path;
        Glide.with(this).load(path).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_800).into(binding.ivMale);
        binding.viewMaleUploaded.setVisibility(VISIBLE);
        refreshGenerateState();
    }

    /**
     * Expects a non-null style, since its business type is read at the end. Every row is rebound
     * because both the old and the new selection marks change. Then the list scrolls to the
     * position the adapter reports, and the business type is recorded as used.
     */
    public void selectStyle(PhotoStyle style) {
        selectedStyle = style;
        styleAdapter.notifyDataSetChanged();
        binding.rvStyles.scrollToPosition(styleAdapter.getItemPosition(style));
        refreshGenerateState();
        AppSettings.BusinessUsageFlags.markUsedA(getContext(), style.getBusinessType());
    }

    public void setVipType(@ItemStyle int type) {
        binding.btnGenerate.setVipType(type);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Inner, non-static class, so binding and clicks can read the enclosing view's selectedStyle
     * and callback and call its selectStyle.
     */
    public class StyleAdapter extends DataBoundListAdapter<PhotoStyle, ItemAiCoupleStyleBinding> {
        @Override
        protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected void bindItem(ItemAiCoupleStyleBinding binding, PhotoStyle item) {
            binding.setItem(item);
            Glide.with(binding.getRoot().getContext()).load(item.getPreviewListPic()).into(binding.ivPreview);

            // The mark follows equals against the view's current style. The notifyDataSetChanged
            // call in selectStyle is what rebinds rows when that style changes.
            boolean selected = item.equals(selectedStyle);
            binding.viewSelected.setVisibility(selected ? VISIBLE : GONE);
        }

        @Override
        @NonNull
        protected ItemAiCoupleStyleBinding createBinding(ViewGroup parent) {
            ItemAiCoupleStyleBinding binding = ItemAiCoupleStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The item is read from the binding at click time, so a recycled row reports whatever
            // item it was last bound to.
            binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
            return binding;
        }

        private void onItemClick(ItemAiCoupleStyleBinding binding, View v) {
            // Selecting locally first means the host's onStyleSelected runs after the view has
            // already updated its state.
            selectStyle(binding.getItem());
            if (callback != null) {
                callback.onStyleSelected(binding.getItem());
            }
        }
    }

    public interface Callback {
        void onBack();

        void onSkip();

        void onStyleSelected(PhotoStyle selectedStyle);

        void onGenerate(String maleImagePath, String femaleImagePath);
    }
}
