/*
 * Shows a horizontal strip of effect thumbnails grouped by business type, with a TabLayout of one
 * tab per group that follows the scroll position. initViews builds the group list, then a flat
 * style list in the same group order, then the tabs, and then wires the listeners. Scrolling finds
 * the item under the screen centre and selects its tab, while tapping a tab jumps the list to that
 * group's first style. Thumbnail taps and the button and clear clicks go to a StyleDelegate; a pro
 * style tapped without VIP opens billing instead. The suppressTabSelect flag is shared by these
 * paths and lets the scroll listener skip one tab sync.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewEffectsBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;

public class EffectsPageScrollView extends LinearLayout {

    /**
     * Adds style picks to EditorActionListener; this view calls onPanelChanged, onEffectSelected,
     * onResetRequested and onStyleSelected on it.
     */
    public interface StyleDelegate extends EditorActionListener {
        void onStyleSelected(PhotoStyle style);
    }

    private final String originalType = StringDecoder.decrypt("", "");
    private final String placeholderType = StringDecoder.decrypt("", "");
    /**
     * Index of the style last found under the screen centre; it stays -1 until the first scroll
     * callback.
     */
    private int currentPosition = -1;
    /**
     * Kept in the same order as the tabs, so indexOf on this list gives the tab index.
     */
    private ArrayList<String> businessTypes;
    /**
     * Every group's styles in tab order, which is also the adapter's item order.
     */
    private ArrayList<PhotoStyle> styles;

    private ScrollPageViewEffectsBinding binding;
    private ResultStylesAdapter stylesAdapter;
    private StyleDelegate delegate;
    PhotoStyle progressStyle;
    /**
     * When set, the scroll listener skips the next tab selection it would make, then clears the
     * flag.
     */
    private boolean suppressTabSelect;

    public EffectsPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EffectsPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EffectsPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true adds the layout's views as children of this
        // LinearLayout.
        binding = ScrollPageViewEffectsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnExtend.setOnClickListener(v -> onOriginalClick(v));
        binding.btnDone.setOnClickListener(v -> onCloseClick(v));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    if (!styles.isEmpty()) {
                        LogUtils.logTaggedDebug(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + businessType);
                        // Set only when the tab's type equals this decoded value and cleared for
                        // every other tab, so the next scroll-driven tab change is skipped just
                        // for that tab.
                        suppressTabSelect = StringDecoder.decrypt("", "").equalsIgnoreCase(businessType);
                        // Until a scroll callback has set currentPosition, selecting a tab only
                        // restyles its title and neither scrolls nor clears the dot.
                        if (currentPosition >= 0 && currentPosition <= styles.size() - 1) {
                            if (!Objects.equals(businessType, styles.get(currentPosition).getBusinessType())) {
                                // If no style has this business type, position stays 0 and the
                                // list jumps to the start.
                                int position = 0;
                                for (int i = 0; i < styles.size(); i++) {
                                    if (Objects.equals(styles.get(i).getBusinessType(), businessType)) {
                                        position = i;
                                        break;
                                    }
                                }
                                scrollToStyle(position, false);
                            }

                            // The first visit to a new, still-available group records the use and
                            // hides its dot, which matches the check made when the tab was built.
                            if (PhotoToolHelper.isNewBusiness(businessType)
                                    && AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), businessType)) {
                                AppSettings.BusinessUsageFlags.markUsedA(getContext(), businessType);
                                if (tab.getCustomView() != null) {
                                    tab.getCustomView().findViewById(R.id.view_dot)
                                            .setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                // The title swap runs even when the tag is not a String.
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(VISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Unlike onTabSelected, this always jumps to the group's first style, with no
                // currentPosition guard and no check of the current group.
                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    int position = 0;
                    for (int i = 0; i < styles.size(); i++) {
                        if (Objects.equals(styles.get(i).getBusinessType(), businessType)) {
                            position = i;
                            break;
                        }
                    }
                    scrollToStyle(position, false);
                }

                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int screenWidth = SystemUtils.getScreenWidth(getContext());
                int offset = SystemUtils.dpToPx(getContext(), 12);
                int itemWidth = SystemUtils.dpToPx(getContext(), 80);
                int currentX = binding.recyclerView.computeHorizontalScrollOffset();
                // In RTL the offset is mirrored against a content width of two margins plus one
                // itemWidth per style, so currentX still counts from the first item.
                if (binding.recyclerView.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                    currentX = offset * 2 + styles.size() * itemWidth - screenWidth
                            - currentX;
                }
                // Index of the item under the horizontal centre of the screen
                currentX += screenWidth / 2 - offset;
                // Example: with screenWidth 1080, offset 36 and itemWidth 240, a scroll offset of
                // 576 gives 576 + 540 − 36 = 1080, and 1080 / 240 selects item 4.
                int currentPosition = Math.max(currentX / itemWidth, 0);

                // Clamps to the last item when the centre lies past the end of the list.
                currentPosition = Math.min(currentPosition, styles.size() - 1);
                if (currentPosition != EffectsPageScrollView.this.currentPosition) {
                    // Update tab
                    EffectsPageScrollView.this.currentPosition = currentPosition;
                    String businessType = styles.get(currentPosition).getBusinessType();
                    int index = businessTypes.indexOf(businessType);
                    // Works because tabs were added in businessTypes order; a change of tab is
                    // made only when the item under the centre has moved into another group.
                    if (binding.tabLayout.getSelectedTabPosition() != index) {
                        LogUtils.logTaggedDebug(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + businessType);
                        // Consumes the flag, so only one tab sync is skipped.
                        if (suppressTabSelect) {
                            suppressTabSelect = false;
                        } else {
                            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index));
                        }
                    }
                }
            }
        });

        // Group 0 is always originalType; the manager's other types are kept only when their
        // category type is 1 or 2.
        ArrayList<String> originalList = PhotoStyleManager.getInstance().getBusinessTypes();
        businessTypes = new ArrayList<>();
        businessTypes.add(originalType);
        for (String businessType : originalList) {
            int type = PhotoToolHelper.getCategoryTypeOf(businessType);
            if (type == 1 || type == 2) {
                businessTypes.add(businessType);
            }
        }

        styles = new ArrayList<>();
        for (String businessType : businessTypes) {
            // The original group has a single placeholder style with an empty preview, kept in
            // progressStyle so setProgressBitmapPath can update it later.
            if (originalType.equalsIgnoreCase(businessType)) {
                progressStyle = new PhotoStyle();
                progressStyle.setBusinessType(originalType);
                progressStyle.setPreviewPic("");
                styles.add(progressStyle);
            } else {
                List<PhotoStyle> photoStyles = PhotoStyleManager.getInstance().getPhotoStyles(businessType);
                styles.addAll(photoStyles);
            }
            // Each tab's tag is its business type, which the tab listeners read back.
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(businessType);
            tab.setCustomView(R.layout.tab_title_result_business);
            View customView = tab.getCustomView();
            if (customView != null) {
                String title;
                if (originalType.equalsIgnoreCase(businessType)) {
                    title = getContext().getString(R.string.original);
                } else {
                    title = PhotoToolHelper.getToolTitle(getContext(), businessType);
                }
                TextView textViewNormal = customView.findViewById(R.id.tv_title_normal);
                textViewNormal.setText(title);
                TextView textViewSelected = customView.findViewById(R.id.tv_title_selected);
                textViewSelected.setText(title);

                boolean isNew = PhotoToolHelper.isNewBusiness(businessType)
                        && AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), businessType);
                customView.findViewById(R.id.view_dot).setVisibility(isNew ? VISIBLE : GONE);
            }
            binding.tabLayout.addTab(tab);
        }

        // The same 80 dp value that the scroll arithmetic uses as itemWidth is passed here.
        stylesAdapter = new ResultStylesAdapter(SystemUtils.dpToPx(getContext(), 80), SystemUtils.dpToPx(getContext(), 98));
        stylesAdapter.setOnItemClickListener(this::onStyleClick);
        stylesAdapter.setBorderColor(R.color.color_black_800);
        stylesAdapter.setItemsNoDiff(styles);
        binding.recyclerView.setAdapter(stylesAdapter);
        binding.effectBtnClear.setOnClickListener(this::onClearClick);
    }

    private void onOriginalClick(View view) {
        if (delegate != null) {
            delegate.onPanelChanged(StringDecoder.decrypt("", ""));
        }
    }

    private void onCloseClick(View view) {
        if (delegate != null) {
            delegate.onEffectSelected(StringDecoder.decrypt("", ""));
        }
    }

    /**
     * Handles a tap on a thumbnail; a null style is ignored.
     */
    private void onStyleClick(PhotoStyle style) {
        if (style == null) {
            return;
        }
        // A pro style tapped without VIP opens billing and returns before any selection, delegate
        // call or tab change.
        if (style.isPro() && !AppSettings.hasVipType(getContext())) {
            Context context = getContext();
            BillingManager
                    .launchBilling(context, BillingUtm.obtain(context, StringDecoder.decrypt("", "")));
            return;
        }

        if (originalType.equalsIgnoreCase(style.getBusinessType())) {
            // Cancel
            suppressTabSelect = true;
            // The flag is set before the smooth scroll, so the scroll listener skips its tab
            // change; the tab is then selected directly below.
            applyStyle(style, false);

            if (delegate != null) {
                delegate.onResetRequested(StringDecoder.decrypt("", ""));
            }
        } else {
            if (delegate != null) {
                delegate.onStyleSelected(style);
            }
        }

        // Brings the tab in line with the tapped style's group, whichever branch ran.
        String businessType = style.getBusinessType();
        int index = businessTypes.indexOf(businessType);
        if (binding.tabLayout.getSelectedTabPosition() != index) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index));
        }
    }

    /**
     * Asks the delegate to reset and clears the adapter's selection, without scrolling.
     */
    private void onClearClick(View view) {
        if (delegate != null) {
            delegate.onResetRequested(StringDecoder.decrypt("", ""));
        }
        stylesAdapter.setSelectedStyle(null);
    }

    /**
     * With smooth set and a target under one screen width away, this animates; otherwise it jumps
     * to the position.
     */
    private void scrollToStyle(int position, boolean smooth) {
        int screenWidth = SystemUtils.getScreenWidth(getContext());
        int offset = SystemUtils.dpToPx(getContext(), 12);
        int itemWidth = SystemUtils.dpToPx(getContext(), 80);
        if (smooth) {
            // The target offset centres the item. Example: with screenWidth 1080, offset 36 and
            // itemWidth 240, position 4 gives 36 + 960 − 420 = 576, which the scroll listener maps
            // back to item 4.
            int targetX = offset + position * itemWidth
                    - (screenWidth / 2 - itemWidth / 2);
            int currentX = binding.recyclerView.computeHorizontalScrollOffset();
            if (binding.recyclerView.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                targetX = offset * 2 + styles.size() * itemWidth - screenWidth
                        - targetX;
            }
            int distanceX = targetX - currentX;
            // A distance of one screen width or more falls through to the jump below.
            if (Math.abs(distanceX) < screenWidth) {
                binding.recyclerView.smoothScrollBy(distanceX, 0);
                return;
            }
        }
        // The jump places the item's start at half the screen width minus half an item, less the
        // 12 dp margin.
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, screenWidth / 2 - itemWidth / 2 - offset);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Clears selection and checked state, redraws every item and jumps to the first style; it does
     * nothing if initViews has not created the adapter.
     */
    public void reset() {
        if (stylesAdapter != null) {
            stylesAdapter.setSelectedStyle(null);
            stylesAdapter.clearChecked();
            stylesAdapter.notifyDataSetChanged();
            scrollToStyle(0, false);
        }
    }

    public void setDelegate(StyleDelegate delegate) {
        this.delegate = delegate;
    }

    public void setProgressBitmapPath(String path) {
        // Runs only when the path differs from the current preview, ignoring case;
        // String.equalsIgnoreCase returns false for null, so a null path also runs it.
        if (progressStyle != null && !progressStyle.getPreviewPic().equalsIgnoreCase(path)) {
            // Reset
            suppressTabSelect = true;
            progressStyle.setPreviewPic(path);
            // Passing true also moves the tab indicator to tab 0, the original group.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true);
            applyStyle(progressStyle, false);
        }
    }

    /**
     * With clear false, the style is selected in the adapter and scrolled to smoothly; with clear
     * true it is passed to setSelection with clear set and jumped to without animation. Nothing
     * scrolls if the adapter cannot find the style.
     */
    public void applyStyle(@Nullable PhotoStyle style, boolean clear) {
        if (style == null) {
            return;
        }
        stylesAdapter.setSelection(style, clear, !clear);
        int position = stylesAdapter.getItemPosition(style);
        if (position != -1) {
            scrollToStyle(position, !clear);
        }
    }
}
