/*
 * Shows generated history images in a ViewPager and acts on the page being viewed: save, edit,
 * zoom, or delete after confirmation. The item to open arrives as a Parcelable extra, or from
 * saved state after recreation. When the HistoryViewModel delivers its list, that item's position
 * is looked up and the pager jumps to it. Page changes and list reloads both go through
 * updateCurrentItem, which keeps currentItem matched to currentIndex. The save, delete, edit and
 * image handlers return early while currentItem is null.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.databinding.ActivityGenerateHistoryDetailBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.viewmodel.HistoryViewModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.strings.AnalyticsTracker;

public class GenerateHistoryDetailActivity extends BaseActivity {
    public static final String EXTRA_HISTORY_ITEM = StringDecoder.decode("", "");
    private static final String TAG = StringDecoder.decode("", "");

    private ActivityGenerateHistoryDetailBinding binding;
    /**
     * Package-private so that DeleteConfirmListener can remove the history entry through it.
     */
    HistoryViewModel historyViewModel;
    @Nullable
    GenerateHistoryModel currentItem;

    private ImagePagerAdapter pagerAdapter;
    @Nullable
    private ArrayList<GenerateHistoryModel> items;
    /**
     * Stays -1 until a page is selected or a loaded list contains currentItem; at -1,
     * updateCurrentItem sets currentItem to null.
     */
    private int currentIndex = -1;

    /**
     * Each page is a bare ImageView created in instantiateItem and returned as its own page key,
     * which is why isViewFromObject compares by identity.
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        private final View.OnClickListener clickListener;
        private List<GenerateHistoryModel> items;

        public ImagePagerAdapter(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        public void setItems(List<GenerateHistoryModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            Glide.with(context)
                    .load(items.get(position).getImagePath())
                    .into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setOnClickListener(clickListener);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager rebuild every page after notifyDataSetChanged, so a
            // shortened or reordered list does not keep showing old images.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and prevents the window from showing on non-secure
        // displays while these images are up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityGenerateHistoryDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // restoreState must run first so that currentItem is known when the history arrives.
        // setupListeners must come before setupViewModel because onHistoryLoaded uses
        // pagerAdapter, which setupListeners creates.
        restoreState(savedInstanceState);
        setupListeners();
        setupViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.trackScreen(this, StringDecoder.decode("", ""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the item being viewed, not the one the screen started with, lets restoreState
        // reopen the same page after recreation.
        outState.putParcelable(EXTRA_HISTORY_ITEM, currentItem);
    }

    // 初始化ViewModel
    private void setupViewModel() {
        historyViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        historyViewModel.getHistoryLiveData().observe(this, this::onHistoryLoaded);
        historyViewModel.loadHistory();
    }

    // 设置事件监听器
    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onSaveStyleClicked);
        binding.btnDelete.setOnClickListener(this::onDeleteClicked);
        binding.btnEdit.setOnClickListener(this::onEditClicked);

        pagerAdapter = new ImagePagerAdapter(this::onImageClicked);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onHistoryLoaded(List<GenerateHistoryModel> list) {
        // The list is copied, so later changes to the source list's membership don't reach the
        // adapter or this activity.
        items = new ArrayList<>(list);
        pagerAdapter.setItems(items);

        // If the viewed item is no longer in the list, currentIndex keeps its old value and
        // updateCurrentItem clamps it. For example, with 3 items at index 2 and the last one
        // removed, the new size is 2, so currentItem becomes items.get(1).
        if (items.contains(currentItem)) {
            currentIndex = items.indexOf(currentItem);
        }

        updateCurrentItem();
        binding.viewPager.setCurrentItem(currentIndex, false);

        // An empty list leaves nothing to show. currentItem has already been set to null above,
        // and the screen then closes.
        if (list.isEmpty()) {
            finish();
        }
    }

    // 返回按钮点击
    private void onBackClicked(View view) {
        finish();
    }

    // 处理保存按钮点击事件
    private void onSaveStyleClicked(View view) {
        if (null == currentItem) {
            return;
        }
        // Only the business type and style id are copied into a fresh PhotoStyle; the image path,
        // gender and skin tone are passed separately in PhotoStyleParamsResult.
        final PhotoStyle style = new PhotoStyle();
        style.setBusinessType(currentItem.getBusinessType());
        style.setStyleId(currentItem.getStyleId());

        PhotoStyleParamsResult paramsResult = new PhotoStyleParamsResult(style, currentItem.getImagePath(),
                currentItem.getGender(),
                currentItem.getSkinTone());

        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.PHOTO_SAVE);
        PhotoStyleSaveActivity.start(this, paramsResult);
    }

    // 处理删除按钮点击事件
    private void onDeleteClicked(View view) {
        if (null == currentItem) {
            return;
        }
        // Nothing is deleted here. The deletion runs in DeleteConfirmListener.onTertiary once that
        // dialog action is chosen.
        CommonDialogFragment.showRemoveHistory(getSupportFragmentManager(), new DeleteConfirmListener(this));
    }

    // 处理编辑按钮点击事件
    private void onEditClicked(View view) {
        if (currentItem == null) {
            return;
        }
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.PHOTO_SAVE);
        PhotoResultEditorActivity.launch(this, currentItem.getImagePath());
    }

    // 处理图片点击事件
    private void onImageClicked(View view) {
        if (null == currentItem) {
            return;
        }
        // Both the clicked page view and the current item's image path are passed to the zoom
        // screen.
        PictureZoomActivity.start(this, view, currentItem.getImagePath());
    }

    // 从Bundle中恢复状态
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // 首次创建，从Intent中获取历史数据
            currentItem = getIntent().getParcelableExtra(EXTRA_HISTORY_ITEM);
        } else {
            // 配置变更时，从Bundle中恢复历史数据
            currentItem = savedInstanceState.getParcelable(EXTRA_HISTORY_ITEM);
        }
    }

    public static void start(Context context, GenerateHistoryModel item) {
        Intent intent = new Intent(context, GenerateHistoryDetailActivity.class);
        intent.putExtra(EXTRA_HISTORY_ITEM, item);
        context.startActivity(intent);
    }

    private void updateCurrentItem() {
        if (currentIndex >= 0 && items != null && !items.isEmpty()) {
            // An index past the end falls back to the last item; for example, index 4 with 3 items
            // gives items.get(2). A negative index, or a null or empty list, gives null.
            currentItem = items.size() > currentIndex ? items.get(currentIndex) : items.get(items.size() - 1);
        } else {
            currentItem = null;
        }
    }
}
