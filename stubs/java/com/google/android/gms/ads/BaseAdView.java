// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): the banner view. A load fills it with a plain placeholder block of the banner size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;
    private View placeholder;

    protected BaseAdView(Context context) { super(context); }

    protected BaseAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public AdListener getAdListener() { return adListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    /**
     * Fixed values: the SDK reports whether the banner is collapsible and whether a request is in
     * progress, while this always answers false.
     */
    public boolean isCollapsible() { return false; }
    public boolean isLoading() { return false; }

    public void loadAd(AdRequest adRequest) {
        StandInNetwork.post(() -> {
            if (destroyed) return;
            responseInfo = StandInNetwork.newResponseInfo();
            if (placeholder == null) {
                placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.LTGRAY);
                addView(placeholder);
            }
            requestLayout();
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) {
                if (adListener != null) adListener.onAdImpression();
                if (onPaidEventListener != null) {
                    onPaidEventListener.onPaidEvent(new AdValue(AdValue.PrecisionType.ESTIMATED, "USD", 0L));
                }
            }
        });
    }

    public void pause() {}
    public void resume() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
        placeholder = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (adSize != null && placeholder != null) {
            float d = getResources().getDisplayMetrics().density;
            w = Math.round(adSize.getWidth() * d);
            h = Math.round(adSize.getHeight() * d);
            placeholder.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (placeholder != null) placeholder.layout(0, 0, placeholder.getMeasuredWidth(), placeholder.getMeasuredHeight());
    }
}
