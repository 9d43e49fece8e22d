/*
 * Hosts an inflated NativeAdView inside this container and binds a Google Mobile Ads NativeAd to
 * it. The constructor inflates the layout and installs a layout listener that sizes the media
 * view. populateAd then resolves each asset view lazily by id, registers it on the NativeAdView,
 * fills its text or image, and hands over the ad with setNativeAd as the last step. destroyAd
 * releases the NativeAdView. A separate static helper follows a chain of reflected fields from an
 * object down to an ImageView and walks up that view's parents.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.photoeditor.fx.R;
import com.ai.photoart.fx.StringDecoder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vellaria.ad.manager.AdManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeAdContainerView extends AdTracker {

    /**
     * Each asset view field is filled on first use by its getter and stays null if the layout
     * lacks that id, in which case the getter repeats the lookup on every call.
     */
    private TextView headlineView;
    private TextView bodyView;

    private MediaView mediaView;

    private TextView callActionView;

    private TextView advertiserView;

    private TextView storeView;

    private TextView priceView;

    private ImageView iconView;

    private ImageView mainImageView;

    /**
     * Root of the inflated layout, created in initViews during construction and then used by
     * populateAd and destroyAd.
     */
    private NativeAdView nativeAdView;

    /**
     * The superclass constructor runs first and supplies layoutRes, which initViews reads. The
     * layout's root element must be a NativeAdView, or the cast in initViews throws
     * ClassCastException.
     */
    public NativeAdContainerView(Context context,int layoutRes) {
        super(context,layoutRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, inflate returns the layout root itself, which the NativeAdView
        // cast needs; the root is then attached explicitly on the next line.
        nativeAdView = (NativeAdView)inflater.inflate(layoutRes,this,false);
        addView(nativeAdView);
        // Runs after addView so that findViewById in getMediaView can reach the media view inside
        // the newly added subtree.
        setupMediaAspectRatio();
    }

    /**
     * Collects the declared fields of the object's runtime class and every superclass, then stops
     * at the first field whose name matches a StringDecoder result, ignoring case. From that field
     * it follows three more reflected fields to a value it casts to ImageView, and it then climbs
     * that view's parents. It returns quietly when no field matches or when the last field is
     * null.
     */
    public static void dumpViewHierarchy(Object view, ImageView targetImageView) throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", "")).append(view.getClass().getName());
        ArrayList<Field> fields = new ArrayList<>();
        Class<?> superClass = view.getClass();
        // Subclass fields are added before superclass fields, so on a name clash the subclass
        // field is met first.
        while (superClass != null) {
            fields.addAll(Arrays.asList(superClass.getDeclaredFields()));
            superClass = superClass.getSuperclass();
        }
        int ij = 0;
        while (true) {
            if (ij < fields.size()) {
                StringDecoder.decode("", "");
                StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecoder.decode("", "")).append(fields.get(ij).getName()).append(StringDecoder.decode("", "")).append(fields.get(ij).getGenericType().toString());
                String name = fields.get(ij).getName();
                // Only the first match is followed; the method returns after this branch whether
                // or not the chain reaches an ImageView.
                if (name.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    try {
                        // getDeclaredField searches only the runtime class itself, not the
                        // superclasses that the list above included.
                        Field matchedField = view.getClass().getDeclaredField(name);
                        matchedField.setAccessible(true);
                        Object fieldValue = matchedField.get(view);
                        if (fieldValue != null) {
                            StringDecoder.decode("", "");
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(StringDecoder.decode("", "")).append(name).append(StringDecoder.decode("", "")).append(fieldValue.getClass().getName());
                            // This lookup uses the direct superclass of the value's class, while
                            // the two lookups that follow use the value's own class.
                            Field innerField = fieldValue.getClass().getSuperclass().getDeclaredField(StringDecoder.decode("", ""));
                            innerField.setAccessible(true);
                            Object innerValue = innerField.get(fieldValue);
                            StringDecoder.decode("", "");
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append(StringDecoder.decode("", "")).append(innerValue.getClass().getName());
                            Field nestedField = innerValue.getClass().getDeclaredField(StringDecoder.decode("", ""));
                            nestedField.setAccessible(true);
                            Object nestedValue = nestedField.get(innerValue);
                            StringDecoder.decode("", "");
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append(StringDecoder.decode("", "")).append(nestedValue.getClass().getName());
                            Class<?> newClass = nestedValue.getClass();
                            // The outer field list is reused here; the outer loop is unaffected
                            // because the method returns as soon as this branch ends.
                            fields.clear();
                            while (newClass != null) {
                                fields.addAll(Arrays.asList(newClass.getDeclaredFields()));
                                newClass = newClass.getSuperclass();
                            }
                            for (int j = 0; j < fields.size(); j++) {
                                StringDecoder.decode("", "");
                                StringBuilder sb7 = new StringBuilder();
                                sb7.append(StringDecoder.decode("", "")).append(fields.get(j).getName()).append(StringDecoder.decode("", "")).append(fields.get(j).getGenericType().toString());
                            }
                            Field targetField = nestedValue.getClass().getDeclaredField(StringDecoder.decode("", ""));
                            targetField.setAccessible(true);
                            Object targetValue = targetField.get(nestedValue);
                            // A null target ends the method before the ImageView cast below.
                            if (targetValue == null) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                return;
                            }
                            StringDecoder.decode("", "");
                            StringBuilder sb8 = new StringBuilder();
                            sb8.append(StringDecoder.decode("", "")).append(targetValue.getClass().getName()).append(StringDecoder.decode("", "")).append(targetValue.hashCode()).append(StringDecoder.decode("", "")).append(targetValue.toString());
                            // If the reflected value is not an ImageView, this cast throws
                            // ClassCastException, which is not caught here.
                            ImageView imageView = (ImageView) targetValue;
                            StringDecoder.decode("", "");
                            StringBuilder sb9 = new StringBuilder();
                            sb9.append(StringDecoder.decode("", "")).append(imageView.getMeasuredWidth()).append(StringDecoder.decode("", "")).append(imageView.getMeasuredHeight()).append(StringDecoder.decode("", "")).append(imageView.getParent()).append(StringDecoder.decode("", "")).append(imageView.getContext().getClass().getName());
                            ViewGroup parent = (ViewGroup) imageView.getParent();
                            if (parent != null) {
                                StringDecoder.decode("", "");
                                StringBuilder sb10 = new StringBuilder();
                                sb10.append(StringDecoder.decode("", "")).append(parent.getClass().getName());
                            }
                            // Climbs the view tree one parent at a time and stops when a parent's
                            // own parent is not a ViewGroup, for example ViewRootImpl at the top
                            // of an attached hierarchy, or null for a detached view.
                            while (true) {
                                if (parent == null) {
                                    break;
                                }
                                StringDecoder.decode("", "");
                                StringBuilder sb11 = new StringBuilder();
                                sb11.append(StringDecoder.decode("", "")).append(parent.getClass().getName()).append(StringDecoder.decode("", "")).append(parent.getMeasuredWidth()).append(StringDecoder.decode("", "")).append(parent.getMeasuredHeight()).append(StringDecoder.decode("", "")).append(parent.getContext());
                                if (!(parent.getParent() instanceof ViewGroup)) {
                                    parent = null;
                                } else {
                                    parent = (ViewGroup) parent.getParent();
                                }
                            }
                        }
                    } catch (NoSuchFieldException re) {
                        // Any field missing along the chain surfaces as an unchecked
                        // RuntimeException that wraps the NoSuchFieldException.
                        throw new RuntimeException(re);
                    }
                    return;
                } else {
                    ij++;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Looks up the id under this container, so it searches only the inflated NativeAdView subtree;
     * the other asset getters below follow the same caching pattern.
     */
    private TextView getAdvertiserView() {
        if (advertiserView == null) {
            advertiserView = findViewById(R.id.ad_advertiser);
        }
        return advertiserView;
    }

    private TextView getBodyView() {
        if (bodyView == null) {
            bodyView = findViewById(R.id.ad_body);
        }
        return bodyView;
    }

    private TextView getCallActionView() {
        if (callActionView == null) {
            callActionView = findViewById(R.id.ad_call_to_action);
        }
        return callActionView;
    }

    private TextView getHeadlineView() {
        if (headlineView == null) {
            headlineView = findViewById(R.id.ad_headline);
        }
        return headlineView;
    }

    private ImageView getImgIcon() {
        if (iconView == null) {
            iconView = findViewById(R.id.ad_app_icon);
        }
        return iconView;
    }

    private ImageView getMainImageView() {
        if (mainImageView == null) {
            mainImageView = findViewById(R.id.ad_image);
        }
        return mainImageView;
    }

    private MediaView getMediaView() {
        if (mediaView == null) {
            mediaView = findViewById(R.id.ad_media);
        }
        return mediaView;
    }

    private TextView getPriceView() {
        if (priceView == null) {
            priceView = findViewById(R.id.ad_price);
        }
        return priceView;
    }

    private TextView getStoreView() {
        if (storeView == null) {
            storeView = findViewById(R.id.ad_store);
        }
        return storeView;
    }

    /**
     * Any exception from NativeAdView.destroy is printed and swallowed, so callers see no failure
     * from this method.
     */
    public void destroyAd() {
        try {
            if (nativeAdView != null) {
                nativeAdView.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns at once on a null ad. Every asset view is registered before setNativeAd is called
     * last, which is the order the Mobile Ads SDK expects, because it attaches click and
     * impression handling to the views registered at that moment. imageCrossFade only makes Glide
     * skip its memory cache for the icon image.
     */
    public void populateAd(NativeAd ad,boolean imageCrossFade) {
        if (ad == null) {
            return;
        }
        try {
            // The media view is optional: a layout without R.id.ad_media gets no media content,
            // and the remaining assets are still bound.
            if (getMediaView() != null) {
                nativeAdView.setMediaView(getMediaView());
                getMediaView().setMediaContent(ad.getMediaContent());
            }
            // A view missing from the layout is registered as null, and each branch below checks
            // for null before writing to it.
            nativeAdView.setHeadlineView(getHeadlineView());
            nativeAdView.setBodyView(getBodyView());
            nativeAdView.setCallToActionView(getCallActionView());
            nativeAdView.setIconView(getImgIcon());
            nativeAdView.setPriceView(getPriceView());
            nativeAdView.setStoreView(getStoreView());
            nativeAdView.setAdvertiserView(getAdvertiserView());
            if (nativeAdView.getHeadlineView() != null) {
                String headline = ad.getHeadline();
                // Headline and body fall back on each other: an ad with an empty headline and a
                // body of "Try it" shows "Try it" in both views.
                if (TextUtils.isEmpty(headline)) {
                    ((TextView)nativeAdView.getHeadlineView()).setText(ad.getBody());
                } else {
                    ((TextView)nativeAdView.getHeadlineView()).setText(ad.getHeadline());
                }
            }
            if (nativeAdView.getBodyView() != null) {
                String body = ad.getBody();
                if (TextUtils.isEmpty(body)) {
                    ((TextView)nativeAdView.getBodyView()).setText(ad.getHeadline());
                } else {
                    ((TextView)nativeAdView.getBodyView()).setText(ad.getBody());
                }
            }
            // The call to action text is set as returned, with no fallback and no change in
            // visibility.
            if (nativeAdView.getCallToActionView() != null) {
                ((TextView)nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
            }
            // A failure while filling the icon, price, store or advertiser views is caught here,
            // so setNativeAd below still runs.
            try {
                if (nativeAdView.getIconView() != null) {
                    final NativeAd.Image icon = ad.getIcon();
                    if (icon != null) {
                        getImgIcon().setVisibility(View.VISIBLE);
                        // Glide is bound to the application context, so the load is not tied to
                        // this view's host lifecycle. It receives the SDK drawable when one is
                        // present and otherwise the image URI.
                        RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(AdManager.appContext)
                                .load(icon.getDrawable() != null ? icon.getDrawable() : icon.getUri());
                        if (imageCrossFade) {
                            builder = builder.apply(new RequestOptions().skipMemoryCache(true));
                        }
                        builder.into((ImageView)nativeAdView.getIconView());
                    } else {
                        // Without an icon, the first ad image stands in for it; with no images
                        // either, the icon view is set to GONE and removed from the layout.
                        List<NativeAd.Image> images = ad.getImages();
                        if (images == null || images.isEmpty()) {
                            nativeAdView.getIconView().setVisibility(View.GONE);
                        } else {
                            nativeAdView.getIconView().setVisibility(View.VISIBLE);
                            NativeAd.Image resImage = images.get(0);
                            // Unlike the icon branch, only the image's drawable is passed here,
                            // with no URI fallback.
                            RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(AdManager.appContext).load(resImage.getDrawable());
                            if (imageCrossFade) {
                                builder = builder.apply(new RequestOptions().skipMemoryCache(true));
                            }
                            builder.into((ImageView)nativeAdView.getIconView());
                        }
                    }
                }
                if (nativeAdView.getPriceView() != null) {
                    String price = ad.getPrice();
                    if (price != null) {
                        nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView)nativeAdView.getPriceView()).setText(price);
                    } else {
                        // INVISIBLE, unlike the GONE used for the icon, keeps the price view's
                        // space in the layout; the store and advertiser views below behave the
                        // same way.
                        nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    }
                }
                if (nativeAdView.getStoreView() != null) {
                    String store = ad.getStore();
                    if (store != null) {
                        nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView)nativeAdView.getStoreView()).setText(store);
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    }
                }
                if (nativeAdView.getAdvertiserView() != null) {
                    String advertiser = ad.getAdvertiser();
                    if (advertiser != null) {
                        ((TextView)nativeAdView.getAdvertiserView()).setText(advertiser);
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    } else {
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs only after all registrations above. If an earlier step throws outside the inner
            // try, the outer catch skips this call and the ad stays unbound.
            nativeAdView.setNativeAd(ad);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError oom) {
            System.gc();
        }
    }

    /**
     * 设置媒体视图的宽高比
     */
    protected void setupMediaAspectRatio() {
        // Nothing is registered when the layout has no media view, and its height then stays as
        // the layout defines it.
        if (getMediaView() != null) {
            getMediaView().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View mediaView = getMediaView();
                            // Layout passes at zero width are ignored and the listener stays
                            // registered, so the resize happens on the first pass where the view
                            // has a width.
                            if (mediaView != null && mediaView.getWidth() > 0) {
                                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                                // The width is kept and the height is derived from it: a width of
                                // 1080 px gives 1080 / 1.91 = 565.4, which the int cast truncates
                                // to 565 px.
                                layoutParams.width = mediaView.getWidth();
                                // 1.91:1宽高比
                                layoutParams.height = (int) (mediaView.getWidth() / 1.91f);
                                mediaView.setLayoutParams(layoutParams);
                                // The listener removes itself after the first successful pass, so
                                // the setLayoutParams call does not trigger another resize on
                                // every later layout.
                                getMediaView().getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        }
                    });
        }
    }
}
