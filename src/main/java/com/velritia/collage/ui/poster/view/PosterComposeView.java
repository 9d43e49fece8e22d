/*
 * Composes one photo into a poster style: the style's background and foreground images are loaded
 * from assets, and a single photo slot is placed between them at the style's fractional rectangle.
 * Callers set the style, the delegate and an optional size, call refresh to rebuild the slot, then
 * call setImages to fill it; setImages before refresh finds no slots and reports a count of 0.
 * Taps on the slot and finished image loading are reported through the delegate, and render
 * snapshots the whole laid-out view into a bitmap.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ViewPosterComposeBinding;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo composed into a poster style: background, the photo in its slot, foreground on top.
 */
public class PosterComposeView extends FrameLayout implements PosterRenderable {

    private final ViewPosterComposeBinding binding;
    /**
     * Slots in the order setImages fills them; refresh rebuilds this list with one slot.
     */
    private final ArrayList<PosterMaskView> masks = new ArrayList<>();
    private TPhotoComposeInfo composeInfo;
    private PosterComposeDelegate delegate;
    /**
     * Explicit size from setViewSize; 0 means refresh falls back to the measured size.
     */
    private int viewWidth;
    private int viewHeight;

    public PosterComposeView(Context context) {
        this(context, null);
    }

    public PosterComposeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewPosterComposeBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setComposeInfo(TPhotoComposeInfo composeInfo) {
        this.composeInfo = composeInfo;
    }

    public void setPosterComposeViewDelegate(PosterComposeDelegate delegate) {
        this.delegate = delegate;
    }

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /** Lays the style out again: background, foreground and the photo slot. */
    public void refresh() {
        binding.viewBackground.setImageBitmap(loadAsset(composeInfo != null ? composeInfo.background : null));
        binding.viewForeground.setImageBitmap(loadAsset(composeInfo != null ? composeInfo.foreground : null));
        // Old slots are dropped from both the container and the list so the two stay in step.
        binding.maskContainer.removeAllViews();
        masks.clear();
        PosterMaskView mask = new PosterMaskView(getContext());
        // If neither an explicit nor a measured size is known yet, the slot fills the whole view
        // instead.
        int w = viewWidth > 0 ? viewWidth : getWidth();
        int h = viewHeight > 0 ? viewHeight : getHeight();
        FrameLayout.LayoutParams params;
        if (composeInfo != null && w > 0 && h > 0) {
            // With w=1000, h=800 and photoRect (0.1, 0.2, 0.9, 0.7), the slot is 800x400 at
            // margins 100 and 160; fractions are truncated to whole pixels.
            params = new FrameLayout.LayoutParams((int) (w * composeInfo.photoRect.width()), (int) (h * composeInfo.photoRect.height()));
            params.leftMargin = (int) (w * composeInfo.photoRect.left);
            params.topMargin = (int) (h * composeInfo.photoRect.top);
        } else {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // The listener captures this slot, so the delegate learns which one was tapped.
        mask.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onMaskChanged(mask);
            }
        });
        binding.maskContainer.addView(mask, params);
        masks.add(mask);
    }

    /** Puts the photos into the slots, in order. */
    public void setImages(List<Bitmap> bitmaps) {
        for (int i = 0; i < masks.size() && i < bitmaps.size(); i++) {
            masks.get(i).setImageBitmap(bitmaps.get(i));
        }
        if (delegate != null) {
            // Reports how many slots actually received a photo; extra bitmaps are ignored.
            delegate.onCountChanged(Math.min(masks.size(), bitmaps.size()));
            delegate.onRenderReady(this);
        }
    }

    @Override
    public Bitmap render() {
        // Uses the laid-out size, not the setViewSize values, so a call before layout returns
        // null.
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private Bitmap loadAsset(String path) {
        // A null or empty path, a missing asset or an undecodable file all give null, which clears
        // that layer's image.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface PosterComposeDelegate {
        void onMaskPairChanged(PosterMaskView currentMask, PosterMaskView nextMask);

        void onMaskChanged(PosterMaskView maskView);

        void onCountChanged(int count);

        void onRenderReady(PosterRenderable renderable);

        void onPosterSaved(Bitmap bitmap);
    }
}
