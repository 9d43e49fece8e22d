// Stand-in for com.yalantis.ucrop.view.UCropView (uCrop, not served by the registry): the crop image view with
// the overlay on top, the overlay's crop window driving the image's crop rectangle.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class UCropView extends FrameLayout {

    private GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set is not passed on to the child views, so styled attributes from XML have no
     * effect in this stub, unlike uCrop, which applies them to the image and overlay views.
     */
    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(cropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setListenersToViews();
    }

    private void setListenersToViews() {
        cropImageView.setCropBoundsChangeListener(overlayView::setTargetAspectRatio);
        overlayView.setOverlayViewChangeListener(cropImageView::setCropRect);
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    @NonNull
    public OverlayView getOverlayView() {
        return overlayView;
    }

    /** Replaces the crop image view with a fresh one (its state is dropped). */
    public void resetCropImageView() {
        removeView(cropImageView);
        cropImageView = new GestureCropImageView(getContext());
        setListenersToViews();
        cropImageView.setTargetAspectRatio(overlayView.getCropViewRect().isEmpty()
                ? CropImageView.SOURCE_IMAGE_ASPECT_RATIO
                : overlayView.getCropViewRect().width() / overlayView.getCropViewRect().height());
        addView(cropImageView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
