/*
 * A bottom editing panel for the crop step that offers a fixed list of aspect ratios, a
 * rotation-level seek bar and two transform buttons, and passes each action to a CropDelegate. The
 * ratio list is built once in initViews and given to a CropAdapter. Tapping a ratio reports it and
 * moves the highlight, and selectFirstRatio also scrolls the first ratio toward the middle of the
 * screen. The seek bar reports each change as a difference from its previous value. Reset is
 * enabled by a finished drag or a transform tap; it restores the seek bar and sends
 * onCropCancelled.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewCropBinding;
import com.ai.photoart.fx.ui.photo.editor.adapter.CropAdapter;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.model.CropRatioInfo;

import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;

import java.util.ArrayList;

public class CropPageScrollView extends LinearLayout {

    private static final int ZERO_OFFSET = 0;
    private static final int DEFAULT_PROGRESS = 50;

    /**
     * onAspectChanged gets the difference between two seek bar values, not an absolute value.
     */
    public interface CropDelegate extends EditorActionListener {

        void onRatioSelected(CropRatioInfo info);

        void onAspectChanged(float aspectRatio);
        void onCropCancelled();

        void onRotateRequested();

        void onFlipRequested();

    }

    private final String label = StringDecoder.decode("", "");

    private ScrollPageViewCropBinding binding;

    private ArrayList<CropRatioInfo> ratios;
    private CropAdapter adapter;

    private CropDelegate delegate;

    public CropPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CropPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CropPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = ScrollPageViewCropBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnClose.setOnClickListener(this::onCloseClicked);
        binding.btnApply.setOnClickListener(this::onApplyClicked);
        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onCancelClicked);

        // The first constructor argument is an id that does not follow list order; the adapter
        // gets a copy of this list, while scrollToRatio uses ratios.size() for the total content
        // width.
        ratios = new ArrayList<>();
        ratios.add(new CropRatioInfo(0, R.drawable.ic_crop_free_sel, R.string.crop_free));
        ratios.add(new CropRatioInfo(1, R.drawable.ic_crop_1_1_sel, R.string.crop_1_1));
        ratios.add(new CropRatioInfo(2, R.drawable.ic_crop_3_4_sel, R.string.crop_3_4));
        ratios.add(new CropRatioInfo(3, R.drawable.ic_crop_2_3_sel, R.string.crop_2_3));
        ratios.add(new CropRatioInfo(7, R.drawable.ic_crop_9_16_sel, R.string.crop_9_16));
        ratios.add(new CropRatioInfo(5, R.drawable.ic_crop_4_3_sel, R.string.crop_4_3));
        ratios.add(new CropRatioInfo(6, R.drawable.ic_crop_3_2_sel, R.string.crop_3_2));
        ratios.add(new CropRatioInfo(4, R.drawable.ic_crop_16_9_sel, R.string.crop_16_9));

        adapter = new CropAdapter();
        adapter.setOnItemClickListener(item -> onRatioClicked((CropRatioInfo) item));
        adapter.setItemsNoDiff(new ArrayList<>(ratios));
        adapter.setSelectedItem(getDefaultItem());
        binding.rvRatio.setAdapter(adapter);

        // btnFlipV reports onFlipRequested and btnFlipH reports onRotateRequested; both enable
        // reset.
        binding.btnFlipV.setOnClickListener(this::onZoomOutClicked);
        binding.btnFlipH.setOnClickListener(this::onZoomInClicked);

        // The progress is set before the listener is attached, so the first move reports its
        // difference from 50.
        binding.sbRotateLevel.setProgress(DEFAULT_PROGRESS);
        binding.sbRotateLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Keeps the last seen value, so each callback sends only the change: 50 to 58 sends 8,
            // then 58 to 55 sends -3.
            private int currentProgress = DEFAULT_PROGRESS;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (delegate != null) {
                    delegate.onAspectChanged(progress - currentProgress);
                }
                currentProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reset is enabled only when a drag ends, not when the progress is set from code.
                binding.btnReset.setEnabled(true);
            }
        });
    }

    private void onCloseClicked(View view) {
        if (delegate != null) {
            delegate.onResetRequested(StringDecoder.decode("", ""));
        }
    }

    private void onApplyClicked(View view) {
        if (delegate != null) {
            delegate.onEffectSelected(StringDecoder.decode("", ""));
        }
    }

    /**
     * Setting the progress back to 50 fires onProgressChanged if the value differs, so the
     * delegate gets the change back to 50 (for example -8 from 58) before onCropCancelled.
     */
    private void onCancelClicked(View view) {
        binding.btnReset.setEnabled(false);
        binding.sbRotateLevel.setProgress(DEFAULT_PROGRESS);
        if (delegate != null) {
            delegate.onCropCancelled();
        }
    }

    /**
     * The delegate hears of the ratio before the highlight moves; a tap does not scroll.
     */
    private void onRatioClicked(CropRatioInfo info) {
        if (info == null) {
            return;
        }
        if (delegate != null) {
            delegate.onRatioSelected(info);
        }
        selectRatio(info, false);
    }

    private void onZoomInClicked(View view) {
        binding.btnReset.setEnabled(true);
        if (delegate != null) {
            delegate.onRotateRequested();
        }
    }

    private void onZoomOutClicked(View view) {
        binding.btnReset.setEnabled(true);
        if (delegate != null) {
            delegate.onFlipRequested();
        }
    }

    /**
     * Assumes every item is 62dp wide. On a 1080px screen with 186px items, middlePosition is
     * 540-93=447, and index 3 sits at 558, so dx is 111 minus the current scroll offset. In RTL
     * layouts the target is mirrored across the total content width. Smooth scrolling is used only
     * when the distance is under one screen width; otherwise, or when needAlign is false, the list
     * jumps with the item offset to middlePosition.
     */
    private void scrollToRatio(int index, boolean needAlign) {
        int screenWidth = SystemUtils.getScreenWidth(getContext());
        int itemWidth = SystemUtils.dpToPx(getContext(), 62.0F);
        int middlePosition = screenWidth / 2 - itemWidth / 2;
        if (needAlign) {
            int offset = ZERO_OFFSET + itemWidth * index;
            int dx = offset - middlePosition;
            int realOffset = binding.rvRatio.computeHorizontalScrollOffset();
            if (binding.rvRatio.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // Mirror the target position for right-to-left layouts
                dx = ZERO_OFFSET + itemWidth * ratios.size() - screenWidth - dx;
            }
            dx -= realOffset;
            if (Math.abs(dx) < screenWidth) {
                binding.rvRatio.smoothScrollBy(dx, 0);
                return;
            }
        }

        RecyclerView.LayoutManager layoutManager = binding.rvRatio.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            binding.rvRatio.scrollToPosition(index);
            return;
        }

        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, middlePosition - ZERO_OFFSET);
    }

    /**
     * Scrolls only when asked, and only if the adapter gives a position other than -1.
     */
    private void selectRatio(CropRatioInfo info, boolean needScroll) {
        if (info == null) {
            return;
        }
        adapter.setSelectedItem(info);
        if (needScroll) {
            int position = adapter.getItemPosition(info);
            if (position != -1) {
                scrollToRatio(position, true);
            }
        }
    }

    /**
     * In initViews the adapter already holds the ratios, so this is the item at position 0.
     */
    public CropRatioInfo getDefaultItem() {
        return adapter != null ? (CropRatioInfo) adapter.getItem(0) : null;
    }

    public int getDefaultProgress() {
        return DEFAULT_PROGRESS;
    }

    /**
     * Highlights and centers the first ratio; unlike a tap, it does not notify the delegate.
     */
    public void selectFirstRatio() {
        if (adapter == null || ratios == null || ratios.size() <= 0) {
            return;
        }
        selectRatio(ratios.get(0), true);
    }

    public void setDelegate(CropDelegate delegate) {
        this.delegate = delegate;
    }

}
