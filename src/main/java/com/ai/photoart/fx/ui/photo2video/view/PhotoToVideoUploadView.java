/*
 * Lets the user pick the source photo or photos for one of several upload types. The type is
 * chosen from tabs when more than one type is given, and shown as a fixed title otherwise.
 * uploadType selects one of three slot layouts: a pair of slots (two variants), one couple slot
 * (two variants), or one single slot (single or collage image). Each variant keeps its own stored
 * paths. Slot clicks ask UploadCallback to pick an image, the host stores it through a setter, and
 * every setter calls refreshUploadState to redraw and to enable generate. Generate fills
 * imagePath, directly or by merging the pair on an IO thread, then calls onImageChanged.
 */
package com.ai.photoart.fx.ui.photo2video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ViewPhotoToVideoUploadBinding;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PhotoToVideoUploadView extends FrameLayout {

    private final String defaultTag = StringDecoder.decode("","");
    /**
     * Null until setUploadTypes or a tab selection sets it. refreshUploadState sends any unmatched
     * value, including null, to the collage single-slot layout.
     */
    private String uploadType;
    /**
     * Result read through getImagePath. It is set only by onGenerateClick or
     * buildImageInBackground.
     */
    private String imagePath;
    /**
     * The any and group variants keep separate first and second paths, so switching between them
     * keeps each variant's picks.
     */
    private String anyFirstPath;
    private String anySecondPath;
    private String groupFirstPath;
    private String groupSecondPath;
    /**
     * These are the one couple slot's image under its two variants. isCouple true stores and shows
     * coupleSecondPath.
     */
    private String coupleFirstPath;
    private String coupleSecondPath;
    private String singlePath;
    private String collagePath;
    private ViewPhotoToVideoUploadBinding binding;
    /**
     * After setUploadTypes this list is never empty, and its first entry is the fallback type.
     */
    private final List<String> uploadTypes = new ArrayList<>();
    @NonNull
    private final HashMap<String, String> combinedImageCache = new HashMap<>();
    private UploadCallback callback;

    /**
     * Each boolean tells the host which variant of the slot is being filled, so it can call the
     * matching setter with the same flag.
     */
    public interface UploadCallback {
        void onPickAnyImage(boolean isFirst);

        void onPickSingleImage(boolean isSingle);

        void onPickCoupleImage(boolean isFirst);

        void onPickGroupImage(boolean isFirst);

        void onTypeChanged();

        void onImageChanged();
    }

    /**
     * All constructors inflate the layout and draw the initial state through initViews.
     */
    public PhotoToVideoUploadView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PhotoToVideoUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PhotoToVideoUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Maps uploadType to a layout and a variant flag. Any value not matched by the first five
     * tags, including null, gets showSingleSlots(true).
     */
    private void refreshUploadState() {
        if (StringDecoder.decode("","").equals(uploadType)) {
            showAnySlots(false);
        } else if (StringDecoder.decode("","").equals(uploadType)) {
            showAnySlots(true);
        }
        else if (StringDecoder.decode("","").equals(uploadType)) {
            showCoupleSlots(false);
        } else if (StringDecoder.decode("","").equals(uploadType)) {
            showCoupleSlots(true);
        }
        else if (StringDecoder.decode("","").equals(uploadType)) {
            showSingleSlots(false);
        } else {
            showSingleSlots(true);
        }
    }

    // Draws the two chosen images side by side into one file, cached by their paths
    @WorkerThread
    private String buildCombinedImage(boolean isAny) {
        String firstPath = isAny ? anyFirstPath : groupFirstPath;
        String secondPath = isAny ? anySecondPath : groupSecondPath;
        // Paths are read before the cache lookup, so picking a different image in either slot
        // gives a new key and a fresh merge.
        String key = firstPath + secondPath;
        String cachedPath = combinedImageCache.get(key);
        if (!TextUtils.isEmpty(cachedPath)) {
            return cachedPath;
        }
        // The output is 1080x864, and each photo is stretched into one 540x864 half. With a null
        // source rect, drawBitmap scales the whole image without keeping its aspect ratio, so a
        // 1000x1000 photo is squeezed to 540x864. A photo that fails to decode leaves its half
        // unpainted.
        int width = 1080, height = 864;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap firstBitmap = BitmapUtils.decodeFileSafely(firstPath);
        if (null != firstBitmap) {
            canvas.drawBitmap(firstBitmap, null, new RectF(0F, 0F, width * 0.5f, height), paint);
        }
        Bitmap secondBitmap = BitmapUtils.decodeFileSafely(secondPath);
        if (null != secondBitmap) {
            canvas.drawBitmap(secondBitmap, null, new RectF(width * 0.5f, 0F, width, height), paint);
        }
        // The saved file's path is cached, so pressing generate again with the same pair skips
        // drawing and saving.
        File combineFile = MediaFileUtils.saveBitmapDefault(bitmap, ImageMimeType.JPEG);
        String filePath = combineFile.getAbsolutePath();
        combinedImageCache.put(key, filePath);
        return filePath;
    }

    /**
     * isTab picks the short tab label, otherwise the upload prompt. Two tags share the collage
     * strings, and any unmatched tag falls back to the generic photo strings.
     */
    private static int getTitleRes(String type, boolean isTab) {
        if (StringDecoder.decode("","").equals(type) || StringDecoder.decode("","").equals(type)) {
            return isTab ? R.string.collage_photo : R.string.upload_a_collage_photo;
        } else if (StringDecoder.decode("","").equals(type)) {
            return isTab ? R.string.group_photo : R.string.upload_a_group_photo;
        }
        else if (StringDecoder.decode("","").equals(type)) {
            return isTab ? R.string.couple_photo : R.string.upload_a_couple_photo;
        }
        else if (StringDecoder.decode("","").equals(type)) {
            return isTab ? R.string.single_photo : R.string.upload_a_single_photo;
        }
        return isTab ? R.string.any_photo : R.string.upload_a_photo;
    }

    /**
     * The binding is inflated and attached to this view before listeners are set. The first
     * refresh runs with a null uploadType, so the collage single slot shows until types are set.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewPhotoToVideoUploadBinding.inflate(inflater, this, true);
        bindListeners();
        refreshUploadState();
    }

    /**
     * Each tab's custom view has two overlaid labels, and selection swaps which one is visible.
     * Only onTabSelected changes uploadType: it reads the String tag set in setUploadTypes, tells
     * the callback, then redraws.
     */
    private void bindListeners() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (null != tabView) {
                    TextView normalText = tabView.findViewById(R.id.tv_title_normal);
                    normalText.setVisibility(View.INVISIBLE);
                    TextView selectText = tabView.findViewById(R.id.tv_title_selected);
                    selectText.setVisibility(View.VISIBLE);
                }
                Object tagObject = tab.getTag();
                if (tagObject instanceof String) {
                    uploadType = (String) tagObject;
                    if (null != callback) {
                        callback.onTypeChanged();
                    }
                    refreshUploadState();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (null != tabView) {
                    TextView normalText = tabView.findViewById(R.id.tv_title_normal);
                    normalText.setVisibility(View.VISIBLE);
                    TextView selectText = tabView.findViewById(R.id.tv_title_selected);
                    selectText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (null != tabView) {
                    TextView normalText = tabView.findViewById(R.id.tv_title_normal);
                    normalText.setVisibility(View.INVISIBLE);
                    TextView selectText = tabView.findViewById(R.id.tv_title_selected);
                    selectText.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each slot passes a flag to its callback method, and the flag is true only when
        // uploadType equals one specific tag.
        binding.ivPairFirst.setOnClickListener(this::onFirstSlotClick);
        binding.ivPairSecond.setOnClickListener(this::onSecondSlotClick);
        binding.ivCouple.setOnClickListener(this::onThirdSlotClick);
        binding.ivSingle.setOnClickListener(this::onFourthSlotClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
    }

    private void onFirstSlotClick(View v) {
        if (null != callback) {
            callback.onPickAnyImage(StringDecoder.decode("","").equals(uploadType));
        }
    }

    private void onSecondSlotClick(View v) {
        if (null != callback) {
            callback.onPickCoupleImage(StringDecoder.decode("","").equals(uploadType));
        }
    }

    private void onThirdSlotClick(View v) {
        if (null != callback) {
            callback.onPickSingleImage(StringDecoder.decode("","").equals(uploadType));
        }
    }

    private void onFourthSlotClick(View v) {
        if (null != callback) {
            callback.onPickGroupImage(StringDecoder.decode("","").equals(uploadType));
        }
    }

    private void notifyCallbackRefresh() {
        if (null != callback) {
            callback.onImageChanged();
        }
    }

    /**
     * Runs on the IO thread. The callback is posted to the main thread only after imagePath is
     * assigned, so onImageChanged sees the new path.
     */
    private void buildImageInBackground() {
        imagePath = buildCombinedImage(StringDecoder.decode("","").equals(uploadType));
        ThreadUtils.runOnMainThread(this::notifyCallbackRefresh);
    }

    /**
     * Two types merge the pair asynchronously, so onImageChanged comes later and getImagePath
     * returns the old value until then. Every other type assigns a stored path and notifies at
     * once.
     */
    private void onGenerateClick(View v) {
        if (StringDecoder.decode("","").equals(uploadType) || StringDecoder.decode("","").equals(uploadType)) {
            ThreadUtils.runOnIoThread(this::buildImageInBackground);
        } else {
            if (StringDecoder.decode("","").equals(uploadType)) {
                imagePath = coupleFirstPath;
            } else if (StringDecoder.decode("","").equals(uploadType)) {
                imagePath = coupleSecondPath;
            } else if (StringDecoder.decode("","").equals(uploadType)) {
                imagePath = singlePath;
            } else if (StringDecoder.decode("","").equals(uploadType)) {
                imagePath = collagePath;
            } else {
                imagePath = collagePath;
            }
            if (null != callback) {
                callback.onImageChanged();
            }
        }
    }

    /**
     * isAny chooses the any paths or the group paths, and the first slot's empty placeholder. The
     * second slot's hint appears only once the first image is present. For example, first filled
     * and second empty shows the hint beside the second slot.
     */
    private void showAnySlots(boolean isAny) {
        binding.layoutPair.setVisibility(VISIBLE);
        binding.layoutCouple.setVisibility(GONE);
        binding.layoutSingle.setVisibility(GONE);

        String firstPath = isAny ? anyFirstPath : groupFirstPath;
        boolean isFirstImageEmpty = TextUtils.isEmpty(firstPath);
        if (!isFirstImageEmpty) {
            Glide.with(this)
                    .load(firstPath)
                    .into(binding.ivPairFirst);
            // Removing the placeholder background stops it showing around the loaded image.
            binding.ivPairFirst.setBackgroundResource(0);
            binding.viewPairFirstHint.setVisibility(INVISIBLE);
            binding.ivPairFirstAdd.setVisibility(INVISIBLE);
            binding.ivPairFirstChange.setVisibility(VISIBLE);
        } else {
            Glide.with(this)
                    .clear(binding.ivPairFirst);
            binding.ivPairFirst.setBackgroundResource(isAny ? R.drawable.img_upload_bg_3 : R.drawable.img_upload_bg_1);
            binding.viewPairFirstHint.setVisibility(VISIBLE);
            binding.ivPairFirstAdd.setVisibility(VISIBLE);
            binding.ivPairFirstChange.setVisibility(INVISIBLE);
        }

        String secondPath = isAny ? anySecondPath : groupSecondPath;
        boolean isSecondImageEmpty = TextUtils.isEmpty(secondPath);
        if (!isSecondImageEmpty) {
            Glide.with(this)
                    .load(secondPath)
                    .into(binding.ivPairSecond);
            binding.ivPairSecond.setBackgroundResource(0);
            binding.viewPairSecondHint.setVisibility(INVISIBLE);
            binding.ivPairSecondAdd.setVisibility(INVISIBLE);
            binding.ivPairSecondChange.setVisibility(VISIBLE);
        } else {
            Glide.with(this)
                    .clear(binding.ivPairSecond);
            binding.ivPairSecond.setBackgroundResource(R.drawable.img_upload_bg_2);
            binding.viewPairSecondHint.setVisibility(isFirstImageEmpty ? INVISIBLE : VISIBLE);
            binding.ivPairSecondAdd.setVisibility(VISIBLE);
            binding.ivPairSecondChange.setVisibility(INVISIBLE);
        }

        // The border turns yellow and generate is enabled only when both slots hold an image.
        binding.viewPairBorder.setBackgroundResource(isFirstImageEmpty || isSecondImageEmpty ?
                R.drawable.bg_black600_round12_stroke2 : R.drawable.bg_yellow_round12_stroke2);
        binding.btnGenerate.setEnabled(!isFirstImageEmpty && !isSecondImageEmpty);
    }

    /**
     * One slot serves both couple variants. isCouple picks the stored path and the empty
     * placeholder.
     */
    private void showCoupleSlots(boolean isCouple) {
        binding.layoutPair.setVisibility(GONE);
        binding.layoutCouple.setVisibility(VISIBLE);
        binding.layoutSingle.setVisibility(GONE);

        String thirdPath = isCouple ? coupleSecondPath : coupleFirstPath;
        boolean isEmpty = TextUtils.isEmpty(thirdPath);
        if (!isEmpty) {
            Glide.with(this)
                    .load(thirdPath)
                    .into(binding.ivCouple);
            binding.ivCouple.setBackgroundResource(0);
            binding.ivCoupleAdd.setVisibility(INVISIBLE);
            binding.ivCoupleChange.setVisibility(VISIBLE);
        } else {
            Glide.with(this)
                    .clear(binding.ivCouple);
            binding.ivCouple.setBackgroundResource(isCouple ? R.drawable.img_upload_bg_6 : R.drawable.img_upload_bg_7);
            binding.ivCoupleAdd.setVisibility(VISIBLE);
            binding.ivCoupleChange.setVisibility(INVISIBLE);
        }

        binding.btnGenerate.setEnabled(!isEmpty);
    }

    /**
     * isAny true shows collagePath with no placeholder background. False shows singlePath with its
     * placeholder.
     */
    private void showSingleSlots(boolean isAny) {
        binding.layoutPair.setVisibility(GONE);
        binding.layoutCouple.setVisibility(GONE);
        binding.layoutSingle.setVisibility(VISIBLE);

        String fourthPath = isAny ? collagePath : singlePath;
        boolean isEmpty = TextUtils.isEmpty(fourthPath);
        if (!isEmpty) {
            Glide.with(this)
                    .load(fourthPath)
                    .into(binding.ivSingle);
            binding.ivSingle.setBackgroundResource(0);
            binding.ivSingleAdd.setVisibility(INVISIBLE);
            binding.ivSingleChange.setVisibility(VISIBLE);
        } else {
            Glide.with(this)
                    .clear(binding.ivSingle);
            binding.ivSingle.setBackgroundResource(isAny ? 0 : R.drawable.img_upload_bg_5);
            binding.ivSingleAdd.setVisibility(VISIBLE);
            binding.ivSingleChange.setVisibility(INVISIBLE);
        }
        binding.btnGenerate.setEnabled(!isEmpty);
    }

    /**
     * Paths are stored per variant whatever the current type is, and the redraw shows them only if
     * that variant is active.
     */
    public void setFirstImage(String path, boolean isAny) {
        if (isAny) {
            anyFirstPath = path;
        } else {
            groupFirstPath = path;
        }
        refreshUploadState();
    }

    public void setSecondImage(String path, boolean isAny) {
        if (isAny) {
            anySecondPath = path;
        } else {
            groupSecondPath = path;
        }
        refreshUploadState();
    }

    public void setCoupleImage(String path, boolean isCouple) {
        if (isCouple) {
            coupleSecondPath = path;
        } else {
            coupleFirstPath = path;
        }
        refreshUploadState();
    }

    public void setCollageImage(String path) {
        collagePath = path;
        refreshUploadState();
    }

    public void setSingleImage(String path) {
        singlePath = path;
        refreshUploadState();
    }

    /**
     * A null or empty list becomes one default tag. If the current type is not in the new list,
     * the first entry becomes current and onTypeChanged fires.
     */
    public void setUploadTypes(@Nullable List<String> uploadTypes) {
        this.uploadTypes.clear();
        if (null == uploadTypes || uploadTypes.isEmpty()) {
            this.uploadTypes.add(StringDecoder.decode("",""));
        } else {
            this.uploadTypes.addAll(uploadTypes);
        }
        // 无效，需要重新刷新
        if (!this.uploadTypes.contains(uploadType)) {
            uploadType = this.uploadTypes.get(0);
            if (null != callback) {
                callback.onTypeChanged();
            }
        }
        // With one type, a fixed title replaces the tabs.
        if (this.uploadTypes.size() == 1) {
            binding.tvUploadTitle.setText(getTitleRes(uploadType, false));
            binding.layoutUploadTitle.setVisibility(VISIBLE);
            binding.tabLayout.setVisibility(GONE);
        } else {
            binding.layoutUploadTitle.setVisibility(GONE);
            binding.tabLayout.setVisibility(VISIBLE);
            // The tabs are rebuilt from scratch. addTab with true for the current tag selects it,
            // which runs the selection listener from bindListeners.
            binding.tabLayout.removeAllTabs();
            int length = this.uploadTypes.size();
            for (int i = 0; i < length; i++) {
                String tagString = this.uploadTypes.get(i);
                TabLayout.Tab tab = binding.tabLayout.newTab();
                tab.setCustomView(R.layout.tab_title_upload);
                View tabView = tab.getCustomView();
                if (null != tabView) {
                    int textRes = getTitleRes(tagString, true);
                    TextView normalText = tabView.findViewById(R.id.tv_title_normal);
                    normalText.setText(textRes);
                    TextView selectText = tabView.findViewById(R.id.tv_title_selected);
                    selectText.setText(textRes);
                }
                tab.setTag(tagString);
                binding.tabLayout.addTab(tab, Objects.equals(tagString, uploadType));
            }
        }
        // Redraws for the type that may have just changed, including the single-type case where no
        // tab listener runs.
        refreshUploadState();
    }

    public void setVipType(@ItemStyle int vipType) {
        // Passed straight to the generate button. Its effect is decided there.
        binding.btnGenerate.setVipType(vipType);
    }

    public void setStyleLimit(PhotoStyle style) {
        binding.btnGenerate.setLimitCondition(LimitCondition.obtainStyle(style));
    }

    /**
     * Null until generate has run. For the pair types it is ready only once onImageChanged has
     * been delivered.
     */
    public String getImagePath() {
        return imagePath;
    }

    public String getUploadType() {
        return uploadType;
    }

    /**
     * May be null: every call site checks before calling it.
     */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }
}
