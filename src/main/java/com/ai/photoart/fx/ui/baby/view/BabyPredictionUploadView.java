/*
 * Shows two parent-photo slots and a generate control, and forwards taps to an
 * UploadActionListener. Hosts push paths in through setMotherImage and setFatherImage. Each loads
 * a preview with Glide, reveals a companion view and recomputes whether generation is allowed.
 * Generation is enabled only while both stored paths are non-empty, and onGenerate hands those two
 * paths back to the listener.
 */
package com.ai.photoart.fx.ui.baby.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ViewBabyPredictionUploadBinding;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class BabyPredictionUploadView extends FrameLayout {

    /**
     * Set by initView in every constructor, so all other methods may treat it as non-null.
     */
    private ViewBabyPredictionUploadBinding binding;
    private final String tag = StringDecoder.decode("", "");

    private String motherImagePath;
    private String fatherImagePath;

    private UploadActionListener callback;

    public BabyPredictionUploadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BabyPredictionUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BabyPredictionUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the inflated layout becomes a child of this FrameLayout
     * before the listeners are wired.
     */
    private void initView(Context context) {
        binding = ViewBabyPredictionUploadBinding.inflate(LayoutInflater.from(context), this, true);
        bindListeners();
    }

    private void bindListeners() {
        binding.j.setOnClickListener(this::onMotherClick);
        binding.i.setOnClickListener(this::onFatherClick);
        binding.d.setOnClickListener(this::onGenerateClick);

        // Both paths are still null at this point, so d starts disabled until a host supplies both
        // images.
        updateGenerateState();
    }

    /**
     * Clicks that arrive before setCallback, or after the callback is set to null, are dropped
     * without effect.
     */
    private void onMotherClick(View view) {
        if (callback != null) {
            callback.onMotherClick();
        }
    }

    private void onFatherClick(View view) {
        if (callback != null) {
            callback.onFatherClick();
        }
    }

    /**
     * Passes the paths as currently stored and does not re-check them, so the enabled state of d
     * is what keeps empty paths from reaching the listener.
     */
    private void onGenerateClick(View view) {
        if (callback != null) {
            callback.onGenerate(motherImagePath, fatherImagePath);
        }
    }

    private void updateGenerateState() {
        // TextUtils.isEmpty treats null and "" alike, so setting either path to null or an empty
        // string disables generation again.
        boolean enabled = !TextUtils.isEmpty(motherImagePath) && !TextUtils.isEmpty(fatherImagePath);
        binding.d.setEnabled(enabled);
    }

    /**
     * The path is stored before the UI work so updateGenerateState sees it; b is made visible
     * whatever the path holds, even null.
     */
    public void setFatherImage(String imagePath) {
        fatherImagePath = imagePath;
        Glide.with(binding.g)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.g);

        binding.b.setVisibility(VISIBLE);

        updateGenerateState();
    }

    /**
     * Mirrors setFatherImage for the mother slot: h receives the preview and c is revealed.
     */
    public void setMotherImage(String imagePath) {
        motherImagePath = imagePath;
        Glide.with(binding.h)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.h);

        binding.c.setVisibility(VISIBLE);

        updateGenerateState();
    }

    public void setPhotoStyle(PhotoStyle photoStyle) {
        binding.d.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
    }

    public void setVipType(@ItemStyle int type) {
        binding.d.setVipType(type);
    }

    public void setCallback(UploadActionListener callback) {
        this.callback = callback;
    }

    /**
     * Calls come from the click listeners, so they run on the UI thread.
     */
    public interface UploadActionListener {
        void onMotherClick();

        void onFatherClick();

        void onGenerate(String motherImagePath, String fatherImagePath);
    }

}
