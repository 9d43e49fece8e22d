/*
 * Holds the mutable state of one native ad slot as public fields with no accessors: identifiers,
 * RxJava Disposable handles for load, retry, show, refresh and timeout work, the loaded, loading
 * and showing flags with their timestamps, and references to the container view, the loader and
 * the ad object. A second block of fields repeats several of these roles for the slot model.
 */
package com.vellaria.ad.view;

import androidx.annotation.LayoutRes;

import com.vellaria.ad.manager.NativeAdLoader;

import io.reactivex.disposables.Disposable;

public class AdSlotConfig {
    public String placementId;

    public String adUnitId;

    public Disposable loadDisposable;
    public Disposable retryDisposable;
    public Disposable showDisposable;
    public Disposable refreshDisposable;
    public Disposable timeoutDisposable;

    /**
     * A fresh slot allows three retries and a timeout value of 2000 until a caller assigns other
     * values.
     */
    public int maxRetries = 3;

    public long timeoutMillis = 2000;

    public boolean isLoaded = false;

    public boolean isLoading = false;

    public boolean isShowing = false;

    /**
     * Both timestamps have no initializer, so they read 0 until first assigned.
     */
    public long lastShowTime;

    public long loadStartTime;

    @LayoutRes
    public int layoutRes;

    public NativeAdContainerView adContainer;

    public NativeAdLoader adSessionManager;

    public Object adData;

    public boolean autoRefresh = true;

    public boolean enabled = true;

    public String tag = "";

    public String errorMessage = null;

    public boolean visible = true;

    public boolean destroyed = false;

    public int priority = -1;

    /**
     * The default lambda always answers true, so a slot passes this check until another predicate
     * is assigned.
     */
    public NativeViewMulti.Predicate2 visibilityCheck = () -> true;

    // fields NativeViewMulti keeps per slot model
    public String placement;
    public NativeAdLoader adLoader;
    public NativeAdContainerView adView;
    public long refreshInterval = -1;
    public long cacheTtl = -1;
    public boolean loadOnInit = true;
    public boolean showMedia = false;
    public boolean matchParent = false;
    public boolean allowReload = true;
    public boolean trackVisibility = true;
    public int placeholderId = -1;
    public String entrance;
    public int loadState;
    public Object shownAd;
    public String shownPlacement;
    public NativeViewMulti.Predicate2 predicate;
    public Disposable stateSubscription;
    public Disposable resetSubscription;
    public Disposable closedSubscription;
    public Disposable extraSubscription;
    public Disposable refreshSubscription;
}
