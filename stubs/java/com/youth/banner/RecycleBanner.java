// Stand-in for com.youth.banner.RecycleBanner (the youth banner library is not served):
// an endless, auto-playing carousel over a BannerViewPager. Each item's page view comes from the
// ViewLoader; with more than one item the pages are [last, 0..n-1, first] so it wraps both ways,
// and getImageViews() is indexed like the pager's current item.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.BannerViewLoader;
import com.youth.banner.loader.ViewLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecycleBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final BannerViewPager viewPager;
    private final List<View> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private ViewLoader viewLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int bannerStyle = 1;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int count;
    private int currentItem;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && autoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(autoPlayTask);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(autoPlayTask, delayTime);
                }
            }
        }
    };

    public RecycleBanner(Context context) {
        this(context, null);
    }

    public RecycleBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        int id = context.getResources().getIdentifier("bannerViewPager", "id", context.getPackageName());
        viewPager.setId(id != 0 ? id : View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecycleBanner setViewLoader(ViewLoader viewLoader) {
        this.viewLoader = viewLoader;
        return this;
    }

    public RecycleBanner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public RecycleBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public RecycleBanner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
        this.count = this.images.size();
        return this;
    }

    public RecycleBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public RecycleBanner isAutoPlay(boolean autoPlay) {
        return setAutoPlay(autoPlay);
    }

    public RecycleBanner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public RecycleBanner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public RecycleBanner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public List<View> getImageViews() {
        return imageViews;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    /** Builds the page views from the loader and shows the first item. */
    public RecycleBanner start() {
        releaseViews();
        count = images.size();
        if (viewLoader != null && count > 0) {
            int pages = count > 1 ? count + 2 : count;
            for (int i = 0; i < pages; i++) {
                int position = toRealPosition(i);
                View view = viewLoader.createView(getContext(), position);
                if (viewLoader instanceof BannerViewLoader) {
                    ((BannerViewLoader<?>) viewLoader).displayView(getContext(), images.get(position), view);
                }
                view.setOnClickListener(v -> {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                });
                imageViews.add(view);
            }
        }
        currentItem = count > 1 ? 1 : 0;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(currentItem, false);
        viewPager.setScrollable(count > 1);
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    public void releaseBanner() {
        handler.removeCallbacksAndMessages(null);
        releaseViews();
    }

    private void releaseViews() {
        if (viewLoader instanceof BannerViewLoader) {
            for (View view : imageViews) {
                ((BannerViewLoader<?>) viewLoader).releaseView(getContext(), view);
            }
        }
        imageViews.clear();
    }

    /** Maps a pager item to the position in the data. */
    public int toRealPosition(int position) {
        if (count <= 1) {
            return 0;
        }
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(toRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (count > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
            // jump from a wrap page to the real page it shows
            if (currentItem == 0) {
                currentItem = count;
                viewPager.setCurrentItem(currentItem, false);
            } else if (currentItem == count + 1) {
                currentItem = 1;
                viewPager.setCurrentItem(currentItem, false);
            }
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = imageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
