/*
 * Lets the user fill two image slots, each from the host's picker through UploadCallback or from a
 * row of demo items, and enables the generate button once both paths are non-empty. The slot field
 * decides which path a demo pick fills. After one slot is filled, the selection moves to the other
 * slot while that one is still empty. Tapping an empty slot asks the host to pick, while tapping a
 * filled slot only selects it. The host returns picked paths through setFirstImage and
 * setSecondImage, and generate hands both paths back. Without setCallback, the pick, change and
 * generate clicks do nothing.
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
import com.ai.photoart.fx.databinding.ItemDemoCelebrityBinding;
import com.ai.photoart.fx.databinding.ViewToonCoupleUploadBinding;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

public class ToonCoupleUploadView extends FrameLayout {
    private final String tag = StringDecoder.get("", "");

    private ViewToonCoupleUploadBinding binding;
    private UploadCallback callback;
    private String firstImagePath;
    private String secondImagePath;
    /**
     * Selected slot, 0 for the first image and 1 for the second; onDemoSelected sends any value
     * other than 1 to the first slot.
     */
    private int slot;

    public ToonCoupleUploadView(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public ToonCoupleUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public ToonCoupleUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * All three constructors route here, so the layout is attached to this FrameLayout and
     * listeners are wired before any public setter can run.
     */
    private void inflateView(Context context) {
        binding = ViewToonCoupleUploadBinding.inflate(LayoutInflater.from(context), this, true);
        bindListeners();
    }

    private void bindListeners() {
        binding.rvDemo.setAdapter(new ToonCoupleUploadView.DemoCelebrityAdapter(this::onDemoSelected));

        binding.viewFirstSlot.setOnClickListener(this::onFirstSlotClick);
        binding.viewSecondSlot.setOnClickListener(this::onSecondSlotClick);

        binding.btnChangeFirst.setOnClickListener(this::onFirstChangeClick);
        binding.btnChangeSecond.setOnClickListener(this::onSecondChangeClick);

        binding.btnGenerate.setLimitCondition(LimitCondition.obtain(true, 1));
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);

        // Both paths are still null here, so the button starts disabled.
        updateGenerateEnabled();

        // Starts with the first slot selected, so the first demo pick fills the first image.
        switchSlot(0);
    }

    /**
     * Trace: with slot 0, a pick calls setFirstImage, which switches to slot 1 because the second
     * path is empty, so the next pick fills the second image. Once both are set, the slot no
     * longer moves, and later picks replace whichever slot is selected.
     */
    private void onDemoSelected(String imageName) {
        if (slot == 1) {
            setSecondImage(imageName);
        } else {
            setFirstImage(imageName);
        }
    }

    /**
     * An empty slot asks the host for an image; a filled slot only becomes the target for demo
     * picks.
     */
    private void onFirstSlotClick(View v) {
        if (TextUtils.isEmpty(firstImagePath)) {
            if (null != callback) {
                callback.pickFirstImage();
            }
        } else {
            switchSlot(0);
        }
    }

    private void onSecondSlotClick(View v) {
        if (TextUtils.isEmpty(secondImagePath)) {
            if (null != callback) {
                callback.pickSecondImage();
            }
        } else {
            switchSlot(1);
        }
    }

    /**
     * The change buttons always ask the host, whatever the current path; they are made visible
     * only once that slot has an image.
     */
    private void onFirstChangeClick(View view) {
        if (null != callback) {
            callback.pickFirstImage();
        }
    }

    private void onSecondChangeClick(View view) {
        if (null != callback) {
            callback.pickSecondImage();
        }
    }

    /**
     * Passes the current paths as they are; updateGenerateEnabled keeps the button enabled only
     * while both are non-empty.
     */
    private void onGenerateClick(View v) {
        if (null != callback) {
            callback.generate(firstImagePath, secondImagePath);
        }
    }

    /**
     * Called at setup and after every path change, so the button always reflects both fields.
     */
    private void updateGenerateEnabled() {
        boolean generateEnabled = !TextUtils.isEmpty(firstImagePath) && !TextUtils.isEmpty(secondImagePath);
        binding.btnGenerate.setEnabled(generateEnabled);
    }

    // Selects the slot that a picked demo image goes into
    private void switchSlot(int slot) {
        // The field is assigned first so that the visibility lines and later demo picks see the
        // new slot.
        this.slot = slot;
        binding.viewFirstSelected.setVisibility(slot == 0 ? VISIBLE : GONE);
        binding.viewSecondSelected.setVisibility(this.slot == 1 ? VISIBLE : GONE);
    }

    /**
     * The path may come from the host's picker or from a demo item's string, and Glide loads
     * either one with high priority over a dark placeholder. Selection moves to the second slot
     * only while it is empty.
     */
    public void setFirstImage(String path) {
        this.firstImagePath = path;
        Glide.with(this)
                .load(path)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivFirst);
        binding.btnChangeFirst.setVisibility(VISIBLE);
        updateGenerateEnabled();

        if (TextUtils.isEmpty(secondImagePath)) {
            switchSlot(1);
        }
    }

    /**
     * Mirror of setFirstImage: moves selection back to the first slot only if that one is still
     * empty.
     */
    public void setSecondImage(String path) {
        this.secondImagePath = path;
        Glide.with(this)
                .load(path)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivSecond);
        binding.btnChangeSecond.setVisibility(VISIBLE);
        updateGenerateEnabled();

        if (TextUtils.isEmpty(firstImagePath)) {
            switchSlot(0);
        }
    }

    /**
     * {@link ItemStyle}
     */
    public void setVipType(@ItemStyle int vipType) {
        binding.btnGenerate.setVipType(vipType);
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows a fixed list of five item strings, built and submitted in the constructor; each string
     * is both the row's name and its Glide load source.
     */
    public static class DemoCelebrityAdapter extends DataBoundListAdapter<String, ItemDemoCelebrityBinding> {

        public interface ItemClickListener {
            void onDemoPicked(String imageName);
        }

        private final ItemClickListener clickListener;

        public DemoCelebrityAdapter(ItemClickListener listener) {
            this.clickListener = listener;
            ArrayList<String> list = new ArrayList<>();
            list.add(StringDecoder.get("", ""));
            list.add(StringDecoder.get("", ""));
            list.add(StringDecoder.get("", ""));
            list.add(StringDecoder.get("", ""));
            list.add(StringDecoder.get("", ""));
            submitList(list);
        }

        /**
         * Returning false here and in areContentsTheSame makes the list diff treat every item as
         * new and changed.
         */
        @Override
        protected boolean areItemsTheSame(String item1, String item2) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(String item1, String item2) {
            return false;
        }

        @Override
        protected void bindItem(ItemDemoCelebrityBinding binding, String item) {
            // A null item leaves the row with whatever it was bound to before.
            if (null == item) {
                return;
            }

            // Storing the name on the binding lets onItemClick read it back at click time.
            binding.setName(item);
            Glide.with(binding.getRoot().getContext())
                    .load(item)
                    .into(binding.ivImage);
        }

        @NonNull
        @Override
        protected ItemDemoCelebrityBinding createBinding(ViewGroup parent) {
            ItemDemoCelebrityBinding demoCelebrityBinding = ItemDemoCelebrityBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );

            // Each binding gets its listener once, when it is created; because the name is read
            // when clicked, a recycled row reports the item it is bound to now.
            demoCelebrityBinding.getRoot().setOnClickListener(v -> onItemClick(demoCelebrityBinding, v));

            return demoCelebrityBinding;
        }

        private void onItemClick(@NonNull ItemDemoCelebrityBinding binding, View v) {

            if (null != clickListener) {
                clickListener.onDemoPicked(binding.getName());
            }
        }
    }

    public interface UploadCallback {
        void pickFirstImage();

        void pickSecondImage();

        void generate(String firstImagePath, String secondImagePath);
    }


}
