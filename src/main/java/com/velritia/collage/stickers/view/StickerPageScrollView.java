/*
 * A panel that shows sticker categories as tabs over a ViewPager of category pages and passes
 * chosen stickers to a delegate. Construction inflates the layout and keeps tabs and pages in
 * step. It then fills the category list in stages: the recent category, then the bundled config,
 * then the remote config, and each stage rebuilds every tab and the adapter. Taps on a sticker
 * arrive through the adapter's onStickerClick. A locked category opens an unlock dialog, and its
 * callback records the category id in preferences before selecting the sticker. A sticker already
 * known to StickerInfoManager goes straight to the delegate; any other sticker is downloaded
 * first.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.databinding.ScrollPageViewStickerBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.google.android.material.tabs.TabLayout;
import com.velritia.collage.stickers.helpr.StickerConfigParser;
import com.velritia.collage.stickers.helpr.StickerDownloader;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.util.io.AssetUtils;
import com.quametix.common.utils.LogUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.velritia.collage.model.StickerCategory;

import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;

public class StickerPageScrollView extends LinearLayout {
    /**
     * Preference key holding the unlocked category ids as one comma-separated string;
     * initCategories reads it and addWatchAdCategory rewrites it.
     */
    public static String watchAdCategoriesKey = "KHasWatchAdCategories";

    /**
     * Besides sticker choices, the delegate gets the panel and effect callbacks that the two
     * header buttons send with the argument "sticker".
     */
    public interface StickerSelectionDelegate extends EditorActionListener {
        void onStickerSelected(StickerInfo item);
    }

    private ScrollPageViewStickerBinding binding;
    private StickerSelectionDelegate delegate;
    private final String tag="StickerPageScrollView";
    /**
     * One center-crop instance is shared by every tab icon, and it is applied to both still
     * bitmaps and animated WebP drawables.
     */
    private final Transformation<Bitmap> transformation = new com.bumptech.glide.load.resource.bitmap.CenterCrop();

    /**
     * The list the tabs and pager show; the adapter holds this same list, so tab index i and page
     * i always refer to the same category.
     */
    private ArrayList<StickerCategory> categoryInfos = new ArrayList<>();
    /**
     * Working list rebuilt by parseCategoryConfig, with the recent category placed first;
     * setCategoryListInfo copies it into categoryInfos.
     */
    private ArrayList<StickerCategory> parsedCategories=new ArrayList<>();
    private StickerCategory recentCategory=null;
    /**
     * In-memory form of the unlocked ids; isCategoryLocked checks it and addWatchAdCategory
     * persists it.
     */
    private List<Integer> watchAdCategoryIds = new ArrayList<>();
    /**
     * Used only by showLoading and dismissLoading, which do nothing until this is set in
     * initViews.
     */
    protected WeakReference<PhotoResultEditorActivity> activityRef;

    /**
     * Every constructor runs initViews before initCategories, because building the category tabs
     * needs binding to exist.
     */
    public StickerPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
        initCategories();
    }

    public StickerPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initCategories();
    }

    public StickerPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initCategories();
    }

    private void getLocalStickerConfig(){
        try {
            // The bundled asset comes before the remote config; read or parse errors only print a
            // trace and keep the current tabs.
            String config=AssetUtils.readText(getContext(),"config/json_home_sticker_config.json");
            parseCategoryConfig(config);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Downloads one sticker under the activity's loading dialog. A finished download with both
     * icon and src is registered, marked recent and passed to the delegate; a failure only closes
     * the dialog.
     */
    private void downloadSticker(StickerInfo info) {
        if (info == null) {
            LogUtils.logTaggedDebug(tag, "info selected is null");
            return;
        }
        showLoading();
        StickerDownloader.getInstance().download(info, new StickerDownloader.DownloadListener() {
            @Override
            public void onStarted(StickerInfo info) {
                LogUtils.logTaggedDebug(tag, "downloadStart rid = " + info.resId);

            }

            @Override
            public void onFinished(StickerInfo info) {
                LogUtils.logTaggedDebug(tag, "downloadFinished ");
                dismissLoading();
                // A result that lacks icon or src is logged and nothing is selected.
                if (info != null && info.icon != null && info.src != null) {
                    LogUtils.logTaggedDebug(tag, "downloadFinished rid = " + info.resId);
                    // Once registered, the sticker passes the hasSticker check in onStickerClick,
                    // so the next tap selects it without a download.
                    StickerInfoManager.getInstance().addSticker(info);
                    StickerInfoManager.getInstance().addRecentSticker(info.resId);

                    if (delegate != null) {
                        delegate.onStickerSelected(info);
                    }
                } else {
                    LogUtils.logTaggedDebug(tag, "downinfo is null");

                }

            }

            @Override
            public void onFailed(StickerInfo info) {
                LogUtils.logTaggedDebug(tag, "downloadFailed rid = " + info.resId);
                dismissLoading();
            }

            @Override
            public void onProgress(StickerInfo info, float percent) {

            }
        });
    }

    /**
     * Downloads a whole category after an unlock. It uses the panel's own lyLoading overlay
     * instead of the activity dialog.
     */
    private void downloadCategorySticker(StickerCategory category, StickerInfo info) {
        //download all the stickers
        StickerPageScrollView.this.binding.lyLoading.setVisibility(VISIBLE);
        StickerDownloader.CategoryDownloader.getInstance().download(category, new StickerDownloader.CategoryDownloader.CategoryDownloadListener() {
            @Override
            public void onFinished(boolean finished, int percent) {
                StickerPageScrollView.this.binding.lyLoading.setVisibility(INVISIBLE);
                LogUtils.logTaggedDebug(tag, "sticker download finished >>>>>> " + percent + " >>>> " + finished);
                //show the selected sticker
                if (StickerInfoManager.getInstance().hasSticker(info.resId)) {
                    StickerInfo stickerInfo = StickerInfoManager.getInstance().getSticker(info.resId);
                    if (delegate != null) {
                        delegate.onStickerSelected(stickerInfo);
                    }
                }
            }

            @Override
            public void onProgress(StickerInfo currentSticker, float progress) {
                LogUtils.logTaggedDebug(tag, "sticker downloadProgress >>>>>>>> " + progress);
            }

            @Override
            public void onStarted(int total) {
            }
        });
    }

    /**
     * Closes the dialog that showLoading opened; the onFinished and onFailed callbacks in
     * downloadSticker call it.
     */
    private void dismissLoading() {
        if(activityRef!=null){
            activityRef.get().dismissLoadingDialog();
        }
    }

    /**
     * Order matters: the recent tab is shown first on its own, then the local asset, then the
     * remote config. Each successful parse replaces the previous list, so a parsable remote config
     * wins over the local asset.
     */
    private void initCategories() {
        //ids of the categories unlocked by watching an ad
        // The default "," yields no ids. String.split drops trailing empty pieces, so ",3,7,"
        // gives "", "3", "7" and only 3 and 7 are kept.
        String watchAdCategoriesConfig = com.velritia.collage.util.PreferenceUtils.getString(watchAdCategoriesKey, ",");

        if (!watchAdCategoriesConfig.startsWith(",")) {
            watchAdCategoriesConfig = "," + watchAdCategoriesConfig;
        }

        String[] split = watchAdCategoriesConfig.split(",");
        watchAdCategoryIds.clear();
        for (String idStr : split) {
            if (idStr.length() > 0) {
                // A piece that is not a number throws NumberFormatException here, and the
                // constructor does not catch it.
                int idInt = Integer.parseInt(idStr);
                // Ids of zero or less are dropped.
                if (idInt > 0) {
                    watchAdCategoryIds.add(idInt);
                }
            }
        }

        //add recent category
        recentCategory = StickerInfoManager.getInstance().getRecentCategory();
        // The recent category is the only entry until a config parse succeeds; setCategoryListInfo
        // always gives index 0 the fixed recent icon.
        ArrayList<StickerCategory> categories = new ArrayList<>();
        categories.add(recentCategory);

        setCategoryListInfo(categories);

        //init local config
        getLocalStickerConfig();

        //load remote config
        loadRemoteConfig();
    }

    private void initViews() {
        // The hosting context must be a PhotoResultEditorActivity or this cast throws;
        // setCategoryListInfo and showUnlockDialog also cast it to BaseActivity.
        activityRef = new WeakReference<>((PhotoResultEditorActivity) getContext());
        binding = ScrollPageViewStickerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnExtend.setOnClickListener(this::onLeftButtonClick);
        binding.btnDone.setOnClickListener(this::onRightButtonClick);

        // Moves the tab indicator along with the pager, so a swipe between pages also moves the
        // tab strip.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the pager's latest scroll state, updated by onPageScrollStateChanged.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // 没有滑动事件的时候，才会跟随
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab also fires onTabSelected below, which asks the pager for the
                // page it has just settled on.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the selected position from the strip instead of the tab argument; in this
                // callback both give the same index.
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    /**
     * The extend button asks the delegate to change the panel.
     */
    private void onLeftButtonClick(View v) {
        if (delegate != null) {
            delegate.onPanelChanged("sticker");
        }
    }

    /**
     * The done button reports the sticker effect as confirmed.
     */
    private void onRightButtonClick(View v) {
        if (delegate != null) {
            delegate.onEffectSelected("sticker");
        }
    }

    /**
     * sticker selected
     *
     * @param category selected category
     * @param info     selected stickerInfo
     */
    private void onUnlockedStickerSelected(StickerCategory category, StickerInfo info) {
        //add an unlocked category with sticker index
        addWatchAdCategory(category.id);

        //update the tab selected icon
        int currentIndex = binding.tabLayout.getSelectedTabPosition();
        // Uses the currently selected tab, on the premise that the tapped sticker's category is
        // still the one shown.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(currentIndex);
        // addWatchAdCategory has just run, so isCategoryLocked now returns false and the tab's ad
        // badge is hidden.
        updateTabAdIcon(tab, category);

        // Known stickers go straight to the delegate; otherwise the whole unlocked category is
        // downloaded.
        if (StickerInfoManager.getInstance().hasSticker(info.resId)) {
            StickerInfo stickerInfo = StickerInfoManager.getInstance().getSticker(info.resId);
            if (delegate != null) {
                delegate.onStickerSelected(stickerInfo);
            }
        } else {
            downloadCategorySticker(category, info);
        }
    }

    /**
     * Null or empty text returns at once; parser exceptions only print a trace and leave the tabs
     * unchanged.
     */
    private void parseCategoryConfig(String config){
        if (TextUtils.isEmpty(config))return;
        try {
            ArrayList<StickerCategory> configCategories = StickerConfigParser.parseCategories(config);
            if(configCategories!=null){
                parsedCategories.clear();
                // The recent category goes first because setCategoryListInfo gives index 0 the
                // recent icon.
                if (recentCategory!=null){
                    parsedCategories.add(recentCategory);
                }
                parsedCategories.addAll(configCategories);
            }

            setCategoryListInfo(parsedCategories);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void loadRemoteConfig(){
        // Only non-empty remote text is parsed; otherwise the local asset's tabs stay.
        String config = RemoteConfigHelper.getInstance().getRawString("home_sticker_config");
        if (!TextUtils.isEmpty(config)){
            parseCategoryConfig(config);
        }

    }
    /**
     * A null tab or a tab without a custom view is skipped. INVISIBLE, unlike GONE, keeps the
     * badge's space, so unlocking a category does not shift the tab layout.
     */
    private void updateTabAdIcon(@Nullable TabLayout.Tab tab, StickerCategory category) {
        if (tab == null) {
            return;
        }

        View customView = tab.getCustomView();
        if (customView != null) {
            ImageView ivAd = customView.findViewById(R.id.iv_ad);
            ivAd.setVisibility(isCategoryLocked(category) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showLoading() {
        if(activityRef!=null){
            activityRef.get().showLoadingDialog();
        }
    }



    /**
     * show unlock dialog
     */
    private void showUnlockDialog(StickerCategory category, StickerInfo info) {
        // The subtitle is the category's sticker count, so 24 stickers gives "24 Stickers". The
        // callback runs onUnlockedStickerSelected with the same category and sticker.
        UnlockResDialogFragment.showResDialog(((BaseActivity) getContext()).getSupportFragmentManager(), category.title, category.stickers.size() + " Stickers", category.cover
                , () -> onUnlockedStickerSelected(category, info));
    }

    /**
     * Rewrites the whole preference from the list each time: with ids 3 and 7 stored, adding 9
     * writes ",3,7,9,", which initCategories parses back as 3, 7 and 9.
     */
    public void addWatchAdCategory(int categoryId) {
        watchAdCategoryIds.add(categoryId);

        StringBuilder builder = new StringBuilder(",");
        for (int i = 0; i < watchAdCategoryIds.size(); i++) {
            builder.append(watchAdCategoryIds.get(i)).append(",");
        }

        com.velritia.collage.util.PreferenceUtils.putString(watchAdCategoriesKey, builder.toString());
    }

    public boolean isCategoryLocked(StickerCategory category) {
        // A category is locked only when all three hold: it needs an ad, the user is not VIP, and
        // its id was not unlocked. The VIP state is read again on each call.
        return category.needWatchAd && !AppSettings.hasVipType(getContext()) && !watchAdCategoryIds.contains(category.id);
    }

    /**
     * Rebuilds everything: it copies the list, replaces all tabs and installs a new adapter, so
     * every call costs the same no matter how small the change.
     */
    public void setCategoryListInfo(List<StickerCategory> categoryList) {
        this.categoryInfos.clear();
        if (categoryList != null) {
            this.categoryInfos.addAll(categoryList);
        }

        binding.tabLayout.removeAllTabs();

        for (int i = 0; i < categoryInfos.size(); i++) {
            StickerCategory category = categoryInfos.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(category.key);
            tab.setCustomView(R.layout.tab_sticker_category);
            View customView = tab.getCustomView();
            if (customView != null) {
                ImageView ivTab = customView.findViewById(R.id.iv_tab);
                // Index 0 always gets the recent drawable, whatever category sits there, and every
                // other tab loads category.icon through Glide.
                if(i==0)ivTab.setImageResource(R.drawable.gr_recent);
                else{
                    Glide.with(getContext())
                            .load(category.icon)
                            .placeholder(R.drawable.bg_black600_round2)
                            .optionalTransform(transformation)
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                            .into(ivTab);
                }
                // The lock badge is set before the tab is added, so a locked category shows its
                // badge as soon as it appears.
                updateTabAdIcon(tab, category);
            }
            binding.tabLayout.addTab(tab);
        }

        // The adapter is built on the activity's fragment manager and given categoryInfos itself,
        // not a copy.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(((BaseActivity) getContext()).getSupportFragmentManager());
        adapter.setCategories(categoryInfos);

        binding.viewPager.setAdapter(adapter);
    }

    public void setDelegate(StickerSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Finds the first category with a matching id, selects its tab and passes that category's
     * first sticker to the delegate. An id with no match does nothing, and the category needs at
     * least one sticker for get(0).
     */
    public void selectCategory(int categoryId) {
        for (int i = 0; i < categoryInfos.size(); i++) {
            StickerCategory category = categoryInfos.get(i);
            if (category.id == categoryId) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));

                StickerInfo stickerInfo = StickerInfoManager.getInstance().getSticker(category.stickers.get(0).resId);
                if (delegate != null) {
                    delegate.onStickerSelected(stickerInfo);
                }
                return;
            }
        }
    }

    private class CategoryPagerAdapter extends FragmentStatePagerAdapter implements StickerCategoryItemFragment.OnStickerClickListener {
        private ArrayList<StickerCategory> categories;

        public CategoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps the caller's list reference and notifies the pager, so the pages follow that list.
         */
        public void setCategories(ArrayList<StickerCategory> categories) {
            this.categories = categories;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page fragment on each notify,
            // so pages never show a category that has been replaced.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets the adapter as its click listener, so all sticker taps come
            // to onStickerClick.
            return StickerCategoryItemFragment.newInstance(categories.get(position), this);
        }

        /**
         * Locked categories first open the unlock dialog. Unlocked stickers that are already
         * registered are selected at once, and any others are downloaded one by one.
         */
        @Override
        public void onStickerClick(StickerCategory category, StickerInfo info) {
            if (isCategoryLocked(category)) {
                showUnlockDialog(category, info);
            } else {
                if (StickerInfoManager.getInstance().hasSticker(info.resId)) {
                    StickerInfo stickerInfo = StickerInfoManager.getInstance().getSticker(info.resId);
                    if (delegate != null) {
                        delegate.onStickerSelected(stickerInfo);
                    }
                } else {
                    downloadSticker(info);
                }
            }
        }
    }
}
