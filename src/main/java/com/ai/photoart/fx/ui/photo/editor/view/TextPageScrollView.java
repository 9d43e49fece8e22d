/*
 * Builds a text-styling panel with three switchable horizontal lists (fonts, text colors and
 * background patterns) and passes choices to a PageScrollDelegate. Construction inflates the
 * layout and fills each list from the shared font and palette singletons. It then preselects a
 * default in each list and shows only the font list. Tapping an item notifies the delegate first
 * and then highlights the item without scrolling, while the public set...SelectedItem methods
 * highlight and scroll to an item without notifying the delegate. Tab buttons switch which list is
 * visible, and the keyboard, confirm and library buttons forward straight to the delegate.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewTextBinding;
import com.ai.photoart.fx.ui.photo.editor.adapter.ColorAdapter;
import com.ai.photoart.fx.ui.photo.editor.adapter.FontAdapter;
import com.ai.photoart.fx.ui.photo.editor.adapter.PatternAdapter;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontManager;
import com.velritia.collage.view.compose.color.ColorItem;
import app.colorpalette.ColorPalette;
import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;

import java.util.ArrayList;

public class TextPageScrollView extends LinearLayout {
    /**
     * Values of selectedTab; each one maps to one tab button and one list in updateTabState.
     */
    private static final int TAB_FONT = 0;
    private static final int TAB_COLOR = 1;
    private static final int TAB_PATTERN = 2;
    private final String tag = StringDecoder.decode("", "");
    private ScrollPageViewTextBinding binding;
    private FontAdapter fontAdapter;
    private ColorAdapter colorAdapter;
    private PatternAdapter patternAdapter;
    private PageScrollDelegate delegate;
    private ArrayList<TextFontInfo> fontList;
    private ArrayList<ColorItem> colorList;
    /**
     * Starts on the font tab, which updateTabState applies at the end of initViews.
     */
    private int selectedTab = TAB_FONT;
    /**
     * Index 0 is a "none" background entry, followed by one entry per palette color, so a palette
     * color at index i sits at pattern index i+1.
     */
    private ArrayList<PatternInfo> patternList;
    /**
     * Every constructor runs initViews, so the panel is fully built whichever inflation path
     * creates it.
     */
    public TextPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TextPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TextPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Order matters here: each adapter is assigned to its field before its getDefault...Item call,
     * because those getters return null while the adapter field is still null.
     */
    private void initViews() {
        // Inflates with attachToParent set to true, so the layout's views become children of this
        // LinearLayout.
        binding = ScrollPageViewTextBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnTextKeyboard.setOnClickListener(this::onCancelClicked);
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);
        fontList = new ArrayList<>();
        // Copies the singleton's fonts into a local list; a null font list leaves the font picker
        // empty rather than failing.
        if (TextFontManager.getInstance().getFonts() != null) {
            fontList.addAll(TextFontManager.getInstance().getFonts());
        }

        fontAdapter = new FontAdapter();
        fontAdapter.setOnItemClickListener(this::onFontItemSelected);
        fontAdapter.submitList(fontList);
        // Preselects the first font through getDefaultFontItem.
        fontAdapter.setSelectedFont(getDefaultFontItem());
        binding.rvFont.setAdapter(fontAdapter);

        colorList = new ArrayList<>();
        if (ColorPalette.getInstance().colors != null) {
            colorList.addAll(ColorPalette.getInstance().colors);
        }

        colorAdapter = new ColorAdapter();
        colorAdapter.setOnItemClickListener(this::onColorItemSelected);
        colorAdapter.submitList(colorList);
        // Preselects the third palette entry (index 2) through getDefaultColorItem.
        colorAdapter.setSelectedColor(getDefaultColorItem());
        binding.rvColor.setAdapter(colorAdapter);

        patternList = new ArrayList<>();
        // The leading entry takes the palette's none color as its background, and getDefaultBgItem
        // preselects it.
        PatternInfo noneStyle = new PatternInfo();
        noneStyle.bgColor = ColorPalette.getInstance().createNoneItem().getColor();
        patternList.add(noneStyle);
        if (ColorPalette.getInstance().colors!=null) {
            for (ColorItem colorItem : ColorPalette.getInstance().colors) {
                PatternInfo patternInfo = new PatternInfo();
                patternInfo.bgColor = colorItem.getColor();
                patternList.add(patternInfo);
            }
        }

        patternAdapter = new PatternAdapter();
        patternAdapter.setItemClickListener(this::onPatternItemSelected);
        patternAdapter.submitList(patternList);
        patternAdapter.setSelectedStyle(getDefaultBgItem());
        binding.rvPattern.setAdapter(patternAdapter);
        binding.btnLibrary.setOnClickListener(this::onEditClicked);

        binding.btnTextFont.setOnClickListener(this::onFontTabClicked);
        binding.btnTextColor.setOnClickListener(this::onColorTabClicked);
        binding.btnTextBg.setOnClickListener(this::onPatternTabClicked);
        // Applies the initial font tab so only one list is visible from the start.
        updateTabState();
    }

    /**
     * Bound to the keyboard button; it forwards a reset request and leaves this panel's own
     * highlights untouched.
     */
    private void onCancelClicked(View view) {
        if (delegate!=null) {
            delegate.onResetRequested(StringDecoder.decode("", ""));
        }
    }

    private void onConfirmClicked(View view) {
        if (delegate!=null) {
            delegate.onEffectSelected(StringDecoder.decode("", ""));
        }
    }

    /**
     * User-tap path: the delegate hears about the choice first, then the highlight moves without
     * scrolling because the tap came from the visible list.
     */
    private void onFontItemSelected(TextFontInfo textFontInfo) {
        if (textFontInfo == null) {
            return;
        }

        if (delegate!=null) {
            delegate.onFontSelected(textFontInfo);
        }
        selectFont(textFontInfo, false);
    }

    private void onColorItemSelected(ColorItem colorItem) {
        if (colorItem==null) {
            return;
        }

        if (delegate!=null) {
            delegate.onColorSelected(colorItem);
        }
        selectColor(colorItem, false);
    }

    private void onPatternItemSelected(PatternInfo pattern) {
        if (pattern==null) {
            return;
        }

        if (delegate!=null) {
            delegate.onPatternSelected(pattern);
        }
        selectPattern(pattern, false);
    }

    /**
     * Library button; it passes the fixed type "border" to the delegate when one is set.
     */
    private void onEditClicked(View view) {
        if (delegate!=null) {
            delegate.onMoreClicked("border");
        }
    }

    private void onFontTabClicked(View view) {
        selectedTab = TAB_FONT;
        updateTabState();
    }

    private void onColorTabClicked(View view) {
        selectedTab = TAB_COLOR;
        updateTabState();
    }

    private void onPatternTabClicked(View view) {
        selectedTab = TAB_PATTERN;
        updateTabState();
    }

    /**
     * Centers the item at position, assuming every item is 50dp wide after 12dp of leading
     * padding. Example on a 1080 px wide screen at 3x density: itemWidth 150, padding 36 and
     * position 3 give a target of 3*150+36-(540-75)=21 px. If that target is less than a screen
     * width from the current offset, the list animates there. Otherwise, or when isSmooth is
     * false, it jumps with scrollToPositionWithOffset(position, 540-75-36=429).
     */
    private void scrollToItem(RecyclerView recyclerView, int position, boolean isSmooth) {
        int screenW = SystemUtils.getScreenWidth(getContext());
        int padding = SystemUtils.dpToPx(getContext(), 12f);
        int itemWidth = SystemUtils.dpToPx(getContext(), 50f);

        if (isSmooth) {
            // Offset that centres the item on screen, mirrored for right-to-left layouts
            int targetScrollX = position * itemWidth + padding - (screenW/2 - itemWidth/2);
            int currentScrollX = recyclerView.computeHorizontalScrollOffset();
            if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                targetScrollX = padding * 2 + fontList.size() * itemWidth - screenW - targetScrollX;
            }
            int dx = targetScrollX - currentScrollX;
            if (Math.abs(dx) < screenW) {
                recyclerView.smoothScrollBy(dx, 0);
                return;
            }
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(
                    position, (screenW/2 - itemWidth/2 - padding));
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * The three select methods share this shape: null is ignored and the adapter highlight is set.
     * The position is looked up only when isScroll is true, and -1 (item not in the list) skips
     * the scroll but keeps the highlight.
     */
    private void selectPattern(PatternInfo item, boolean isScroll) {
        if (item == null) {
            return;
        }

        patternAdapter.setSelectedStyle(item);
        if (isScroll) {
            int selectedIndex = patternAdapter.getItemPosition(item);
            if (selectedIndex!=-1) {
                scrollToItem(binding.rvPattern, selectedIndex, true);
            }
        }
    }

    private void selectColor(ColorItem item, boolean isScroll) {
        if (item == null) {
            return;
        }

        colorAdapter.setSelectedColor(item);
        if (isScroll) {
            int selectedIndex = colorAdapter.getItemPosition(item);
            if (selectedIndex!=-1) {
                scrollToItem(binding.rvColor, selectedIndex, true);
            }
        }
    }

    private void selectFont(TextFontInfo item, boolean isScroll) {
        if (item == null) {
            return;
        }

        fontAdapter.setSelectedFont(item);
        if (isScroll) {
            int selectedIndex = fontAdapter.getItemPosition(item);
            if (selectedIndex!=-1) {
                scrollToItem(binding.rvFont, selectedIndex, true);
            }
        }
    }

    /**
     * Button selected state and list visibility both derive from the single selectedTab value.
     * INVISIBLE rather than GONE keeps the hidden lists occupying their layout space.
     */
    private void updateTabState() {
        binding.btnTextFont.setSelected(selectedTab==TAB_FONT);
        binding.btnTextColor.setSelected(selectedTab==TAB_COLOR);
        binding.btnTextBg.setSelected(selectedTab==TAB_PATTERN);

        binding.rvFont.setVisibility(selectedTab==TAB_FONT? VISIBLE: INVISIBLE);
        binding.rvColor.setVisibility(selectedTab==TAB_COLOR? VISIBLE: INVISIBLE);
        binding.rvPattern.setVisibility(selectedTab==TAB_PATTERN? VISIBLE: INVISIBLE);
    }

    /**
     * Returns null until patternAdapter exists partway through initViews; after that it returns
     * the first pattern, which is the none entry.
     */
    public PatternInfo getDefaultBgItem() {
        if (patternAdapter != null) {
            return patternAdapter.getItem(0);
        }
        return null;
    }

    /**
     * Returns the entry at index 2 of the color adapter, or null before the adapter is created.
     */
    public ColorItem getDefaultColorItem() {
        if (colorAdapter!=null) {
            return colorAdapter.getItem(2);
        }

        return null;
    }

    public TextFontInfo getDefaultFontItem() {
        if (fontAdapter!=null) {
            return fontAdapter.getItem(0);
        }
        return null;
    }

    public void setBgSelectedItem(PatternInfo patternInfo) {
        selectPattern(patternInfo, true);
    }

    /**
     * Matches by packed color int over colorList and selects the first equal entry; an unmatched
     * color leaves the current selection unchanged.
     */
    public void setColorSelectedItem(int color) {
        for (ColorItem item: colorList) {
            if (item.getColor()==color) {
                selectColor(item, true);
                break;
            }
        }
    }

    public void setDelegate(PageScrollDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Programmatic selection highlights and scrolls but does not call the delegate, so restoring a
     * saved state is not reported back as a user choice.
     */
    public void setFontSelectedItem(TextFontInfo selectedItem) {
        selectFont(selectedItem, true);
    }

    /**
     * Callbacks the host implements; onResetRequested and onEffectSelected, called above, come
     * from EditorActionListener.
     */
    public interface PageScrollDelegate extends EditorActionListener {
        void onMoreClicked(String type);

        void onPatternSelected(PatternInfo patternInfo);

        void onColorSelected(ColorItem selectedItem);

        void onFontSelected(TextFontInfo selectedItem);
    }
}
