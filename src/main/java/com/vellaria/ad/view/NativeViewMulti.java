/*
 * Shows one native ad in a frame layout, choosing between a primary and a secondary ad slot that
 * are both configured from the same XML attributes. The constructor reads the two slot configs,
 * picks a current slot, subscribes to ad state, reset and closed events on an RxBus, and may start
 * loading at once. Ad state events decide whether to switch slots and, when a layout resource is
 * set, inflate and fill the ad view. The view's attach state and the host lifecycle start and stop
 * a refresh timer and resume or start the current loader's cache. Subscriptions, the refresh timer
 * and the loader are all stored on the current slot config, so switching slots must dispose and
 * rebuild them in order.
 */
package com.vellaria.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.AdManager;
import com.vellaria.ad.manager.AdSlotManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.NativeAdLoader;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.SystemUtils;
import com.vellaria.ad.util.TimedCache;

import rxbus.RxBus;
import com.vellaria.ad.manager.AdEventFactory.AdClosedEvent;
import com.vellaria.ad.manager.AdEventFactory.AdResetEvent;
import com.vellaria.ad.manager.AdEventFactory.AdShownEvent;
import com.vellaria.ad.manager.AdEventFactory.AdStateEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.ai.photoeditor.fx.R;
import rxutil.RxTransformers;

import java.util.concurrent.TimeUnit;

/**
 * Supports multi ad unit using an unified api.
 */
public class NativeViewMulti extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * Prefix added to each log message this view writes, so its log lines can be picked out.
     */
    private String logPrefix = StringDecoder.decrypt("", "");

    private Callback callback;

    /**
     * Kept in step with currentModel by setCurrentModel; onAdStatusChanged and switchModel compare
     * against it to decide whether a switch is needed.
     */
    @ModelType
    private Integer modelType = ModelType.MODEL_SECONDARY;

    /**
     * Both configs are filled from the same styled attributes, so they differ only in ad unit id
     * and in the placement derived from it.
     */
    private AdSlotConfig primaryModel;
    private AdSlotConfig secondaryModel;

    //the model currently being used
    private AdSlotConfig currentModel;

    private Disposable pendingSubscription;

    public boolean firstShow = true;

    /**
     * Read from the showEntrance attribute and pushed to both loaders as their placement by
     * applyShowEntrance.
     */
    private String showEntrance = StringDecoder.decrypt("", "");//广告显示位置
    public NativeViewMulti(Context context) {
        this(context, null);
    }

    /**
     * Empty error handler, so an error on the state stream ends that subscription without being
     * thrown out of RxJava; the same holds for the other ignore handlers.
     */
    private static void ignoreStatusError(Throwable throwable) throws Exception {
    }

    private void resetState() {
    }

    /**
     * Suspends loading of the current ad loader.
     */
    public void pauseAds() {
        // Goes through getCurrentAdLoader, so it creates the current slot's loader if none is
        // stored yet.
        getCurrentAdLoader().suspendLoading();
    }

    /**
     * Reloads the current ad loader.
     */
    public void reloadAd() {
        // Also called by the refresh timer on each tick that passes shouldRefresh.
        getCurrentAdLoader().refresh();
    }

    private static void ignoreClosedError(Throwable throwable) throws Exception {
    }

    private static void ignoreResetError(Throwable throwable) throws Exception {
    }

    /**
     * This will update ad unit ids to be used.
     *
     * @param adUnitId an ad unit id
     * @param placement an ad placement
     */
    public void setAdUnitIds(String adUnitId, String placement) {

        // Only the current config changes; a loader already stored on it keeps being returned by
        // getCurrentAdLoader until setCurrentModel clears that field.
        currentModel.adUnitId = adUnitId;
        currentModel.placement = placement;
    }

    /**
     * Accepts events for either slot, not only the current one, and compares ad unit ids only;
     * onAdStatusChanged then works out which slot the event is for.
     */
    private boolean matchesModel(AdStateEvent event) throws Exception {

        return ObjectsCompat.equals(event.adUnitId, primaryModel.adUnitId)
                || ObjectsCompat.equals(event.adUnitId, secondaryModel.adUnitId);
    }

    /**
     * Each config is built only once, and only if no config is set yet. Its placement is derived
     * from its ad unit id through AdManager's network mapping.
     */
    private void loadModelsFromAttrs(TypedArray styledAttrs) {
        if (primaryModel == null) {
            primaryModel = new AdSlotConfig();
            String adUnitId = styledAttrs.getString(R.styleable.NativeViewMulti_primaryAdUnitId);
            primaryModel.adUnitId = adUnitId;
            primaryModel.placement = AdManager.getNetworkMapping(adUnitId);
            readModelConfig(primaryModel, styledAttrs);
        }

        if (secondaryModel == null) {
            secondaryModel = new AdSlotConfig();
            String adUnitId = styledAttrs.getString(R.styleable.NativeViewMulti_secondaryAdUnitId);
            secondaryModel.adUnitId = adUnitId;
            secondaryModel.placement = AdManager.getNetworkMapping(adUnitId);
            readModelConfig(secondaryModel, styledAttrs);
        }
    }

    /**
     * Secondary is checked first and needs both unit id and placement to match. Anything else,
     * including an event that matches neither slot, is treated as primary.
     */
    @ModelType
    private int resolveModelType(String adUnitId, String placement) {

        if (secondaryModel != null
                && ObjectsCompat.equals(adUnitId, secondaryModel.adUnitId)
                && ObjectsCompat.equals(placement, secondaryModel.placement)) {

            return ModelType.MODEL_SECONDARY;
        }

        if (primaryModel != null && ObjectsCompat.equals(adUnitId, primaryModel.adUnitId)
                && ObjectsCompat.equals(placement, primaryModel.placement)) {

            return ModelType.MODEL_PRIMARY;
        }

        return ModelType.MODEL_PRIMARY;
    }

    /**
     * Only the primary and secondary types map to a config; any other value, such as MODEL_MIDDLE,
     * is logged and yields null.
     */
    private AdSlotConfig getModel(@ModelType Integer modelType) {
        AdSlotConfig model = null;
        if (modelType == ModelType.MODEL_PRIMARY) {
            model = primaryModel;
        } else if (modelType == ModelType.MODEL_SECONDARY) {
            model = secondaryModel;
        } else {
            AdLog.logInfoWithTag(StringDecoder.decrypt("", ""), logPrefix + StringDecoder.decrypt("", "") + modelType);
        }

        return model;
    }

    /**
     * Returns the loader cached on the config when there is one, so repeated calls reuse it.
     * Otherwise a TimedCache is built only when refreshInterval is zero or more, and the new
     * loader from AdSlotManager is stored on the config before being returned.
     */
    private NativeAdLoader getOrCreateAdLoader(@ModelType Integer modelType) {
        AdSlotConfig adSlotConfig = getModel(modelType);
        if (adSlotConfig == null) {
            return null;
        }

        if (adSlotConfig.adLoader != null) {
            return adSlotConfig.adLoader;
        }

        TimedCache<String> timedLimiter = null;
        if (adSlotConfig.refreshInterval >=  0) {
            timedLimiter = new TimedCache<>(adSlotConfig.cacheTtl, adSlotConfig.refreshInterval, TimeUnit.MILLISECONDS);
        }
        // A slot needs at least an ad unit id or a placement; with neither, loader creation fails
        // with IllegalArgumentException.
        if (adSlotConfig.adUnitId == null && adSlotConfig.placement == null) {
            throw new IllegalArgumentException(StringDecoder.decrypt("",
                    ""));
        }
        return adSlotConfig.adLoader = AdSlotManager.getInstance().createOrUpdateAd(adSlotConfig.adUnitId, adSlotConfig.placement, timedLimiter, modelType);
    }

    /**
     * Each subscription is made only when missing or disposed, so the repeated calls from
     * setupView, onAttachedToWindow and switchModel never stack duplicate subscribers on the same
     * config.
     */
    private void subscribeEvents(String... extras) {

        if (currentModel == null) {
            AdLog.logInfoWithTag(StringDecoder.decrypt("", ""), logPrefix + StringDecoder.decrypt("", ""));
            return;
        }

        // The predicate filter runs before the hop to the main thread. distinctUntilChanged then
        // drops an event equal to the one before it, and matchesModel keeps only events for this
        // view's two slots.
        if (currentModel.stateSubscription == null || currentModel.stateSubscription.isDisposed()) {
            currentModel.stateSubscription = RxBus
                    .getDefault()
                    .toObservable(AdStateEvent.class)
                    .filter(this::passesPredicate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .filter(this::matchesModel)
                    .subscribe(this::onAdStatusChanged, NativeViewMulti::ignoreStatusError);
        }

        if (currentModel.resetSubscription == null
                || currentModel.resetSubscription.isDisposed()) {
            currentModel.resetSubscription = RxBus
                    .getDefault()
                    .toObservable(AdResetEvent.class)
                    .compose(RxTransformers.applySchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(adStateEvent -> matchesResetEvent(
                            adStateEvent))
                    .subscribe(this::onAdResetEvent, NativeViewMulti::ignoreResetError);
        }

        if (currentModel.closedSubscription == null
                ||  currentModel.closedSubscription.isDisposed()) {
            currentModel.closedSubscription = RxBus
                    .getDefault()
                    .toObservable(AdClosedEvent.class)
                    .compose(RxTransformers.applySchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(adStateEvent -> matchesClosedEvent(
                            adStateEvent))
                    .subscribe(this::onAdClosedEvent, NativeViewMulti::ignoreClosedError);
        }

    }

    /**
     * Reads the predicate of whichever config is current when the event arrives; no predicate
     * means every event passes.
     */
    private boolean passesPredicate(AdStateEvent event) throws Exception {
        Predicate2 predicate = currentModel.predicate;
        return  predicate == null || predicate.test();
    }

    private boolean matchesClosedEvent(AdClosedEvent adStateEvent) throws Exception {
        return ObjectsCompat.equals(adStateEvent.adUnitId, primaryModel.adUnitId) || ObjectsCompat.equals(adStateEvent.adUnitId, secondaryModel.adUnitId);
    }

    private boolean matchesResetEvent(AdResetEvent adResetEvent) throws Exception {
        return ObjectsCompat.equals(adResetEvent.adUnitId, primaryModel.adUnitId) || ObjectsCompat.equals(adResetEvent.adUnitId, secondaryModel.adUnitId);
    }

    /**
     * The tick value is unused; the timer fires only when canShowAd allows it at that moment.
     */
    private boolean shouldRefresh(Long tick) throws Exception {
        return canShowAd();
    }

    private static void ignoreRefreshError(Throwable throwable) throws Exception {
    }

    /**
     * Clears the recorded shown placement before reloading, the same reset that onAdResetEvent
     * performs.
     */
    private void onRefreshTick(Long tick) throws Exception {
        currentModel.shownPlacement = null;
        reloadAd();
    }

    /**
     * Checks run in order and the first failing one answers false: debug mode, no current config,
     * matchParent off, no stored loader, loader already impressed, and for video no available
     * interstitial. Only then does a present native ad make it true. It reads the stored loader
     * directly, so it never creates one.
     */
    public boolean isAdReadyToShow(boolean playVideo) {
        if (AdManager.isDebugEnabled())
            return false;
        if (currentModel == null) {
            return false;
        }

        if (!currentModel.matchParent) {
            return false;
        }

        NativeAdLoader adLoader = currentModel.adLoader;
        if (adLoader == null) {
            return false;
        }

        if (adLoader.isImpressed()) {
            //当前广告已经呈现
            return false;
        }

        if (playVideo && !InterstitialAdManager3.getInstance().isAvailable()) {
            return false;
        }

        return getAdmobAd() != null;
    }

    private void onAdClosedEvent(AdClosedEvent evt) {
        if (callback != null) callback.onAdClosed();
    }

    /**
     * Clears the shown placement so the next display posts its AdShownEvent with the current
     * placement again.
     */
    private void onAdResetEvent(AdResetEvent evt) {
        currentModel.shownPlacement = null;
        if (callback != null) {
            callback.onAdReset();
        }
    }

    /**
     * Example: while showing the secondary slot, a primary-slot event switches to primary only if
     * the current loader has no native ad or no cached ad. A secondary-slot event while on primary
     * always switches back to secondary.
     */
    private void onAdStatusChanged(AdStateEvent adStateEvent) {

        try {
            int modelType = resolveModelType(adStateEvent.adUnitId,
                    adStateEvent.placement);
            // State 4 reports no fill. The view moves to primary only when both the event and the
            // current slot are secondary, and it returns before any display attempt.
            if (adStateEvent.state == 4) {
                if (callback != null) {
                    callback.onAdNoFill();
                }
                if (modelType == ModelType.MODEL_SECONDARY
                        && this.modelType == ModelType.MODEL_SECONDARY) {
                    //判断是否等待机会自动切换到主广告位
                    switchModel(ModelType.MODEL_PRIMARY);
                }
                return;
            }

            if (modelType == ModelType.MODEL_SECONDARY) {
                if (this.modelType != ModelType.MODEL_SECONDARY) {
                    switchModel(modelType);
                }
            } else {
                if (this.modelType == ModelType.MODEL_SECONDARY) {
                    if (getCurrentAdLoader() == null || !isAdReady()) {
                        switchModel(modelType);
                    } else if (!getCurrentAdLoader().hasCachedAd()) {
                        switchModel(modelType);
                    }
                }
            }

            // With no layoutRes configured (-1), the view never inflates an ad by itself.
            if (currentModel.layoutRes == -1) {
                return;
            }
            //只有广告加载且预设了布局文件的情况下才主动触发展示
            showNativeAd(adStateEvent.state);

        } catch (Exception e) {
            // Any failure in handling one event is printed and swallowed, so the state
            // subscription stays alive.
            e.printStackTrace();
        }
    }

    /**
     * currentModel must be set before subscribeEvents, because the subscriptions are stored on it.
     */
    private void setupView(Context context) {
        int modelType = chooseModelType();
        setCurrentModel(modelType);
        subscribeEvents(StringDecoder.decrypt("", ""));

        // loadOnInit defaults to true, so by default a forced request goes out from the
        // constructor.
        if (currentModel.loadOnInit) {
            refreshAds();
        }
        registerLayoutListeners();
    }

    /**
     * Both listeners use the same rule: when isViewVisible is true the current loader's cache is
     * resumed, otherwise it is started. They are added only when trackVisibility, true by default,
     * is set, and are never removed here.
     */
    private void registerLayoutListeners() {
        //Listen to layout and scroll changes to track whether the view is visible
        if (currentModel.trackVisibility) {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isViewVisible()) {
                        getCurrentAdLoader().getCache().resume();
                    } else {
                        getCurrentAdLoader().getCache().start();
                    }
                }
            });


            viewTreeObserver.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (isViewVisible()) {
                        getCurrentAdLoader().getCache().resume();
                    } else {
                        getCurrentAdLoader().getCache().start();
                    }
                }
            });
        }
    }

    public NativeViewMulti(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read first, since setupView picks among the configs that readAttributes
     * creates.
     */
    public NativeViewMulti(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        setupView(context);
    }

    private void readAttributes(AttributeSet attrs) {
        // A NativeViewMulti built in code with null attrs still gets a TypedArray, so every config
        // field falls back to its default.
        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.NativeViewMulti);
        loadModelsFromAttrs(styledAttrs);
        showEntrance = styledAttrs.getString(R.styleable.NativeViewMulti_showEntrance);
        styledAttrs.recycle();
    }

    /**
     * Only the vertical axis is checked. Example: with the root drawing rect spanning 0 to 1920, a
     * view at y 2000 gives 2000 <= 1920 false, so it is not visible; at y 1800 with height 300 it
     * is visible. Any exception yields false.
     */
    public boolean isViewVisible() {
        try {
            if (getVisibility() != View.VISIBLE) {
                return false;
            }
            Rect visibleRect = new Rect();
            View view = getRootView();
            view.getDrawingRect(visibleRect);
            int[] location = new int[2];
            getLocationOnScreen(location);
            int smallHeight = getHeight();
            int smallTop = location[1];

            return smallTop <= visibleRect.bottom && smallHeight + smallTop >= visibleRect.top;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks attach state, context and lifecycle first, and falls back to a screen-on check when
     * no lifecycle is found. A cached loader or a view off screen then blocks the refresh. The
     * final answer comes from AdSlotManager.hasShowingAds, and any exception means false.
     */
    private boolean canShowAd() {
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }
            if (getContext() == null) {
                return false;
            }
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return false;
                }
            } else {
                if (!SystemUtils.isScreenOn(getContext())) {
                    return false;
                }
            }

            if (getCurrentAdLoader().isCached()) {
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""),  logPrefix + StringDecoder.decrypt("", ""));
                return false;
            }

            if (!isViewVisible()) {
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), logPrefix + StringDecoder.decrypt("", ""));
                return false;
            }

            return AdSlotManager.getInstance().hasShowingAds();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks at the parent first, then the context, then the Activity found by unwrapping the
     * context, and returns null when none of them is a LifecycleOwner.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else {

            if (getContext() instanceof LifecycleOwner) {
                return ((LifecycleOwner) getContext()).getLifecycle();
            }

            if (getActivity() instanceof LifecycleOwner) {
                return ((LifecycleOwner) getActivity()).getLifecycle();
            }
        }
        return null;
    }

    /**
     * Only peeks at existing loaders and never creates one. A secondary loader whose ad is not
     * impressed wins, then an unimpressed primary one, and otherwise the view defaults to
     * secondary.
     */
    private int chooseModelType() {
        NativeAdLoader secondaryLoader = peekAdLoader(ModelType.MODEL_SECONDARY);
        NativeAdLoader primaryAdLoader = peekAdLoader(ModelType.MODEL_PRIMARY);
        if (secondaryLoader != null && !secondaryLoader.isImpressed()) {
            return ModelType.MODEL_SECONDARY;
        }
        if (primaryAdLoader != null && !primaryAdLoader.isImpressed()) {
            return ModelType.MODEL_PRIMARY;
        }
        return ModelType.MODEL_SECONDARY;
    }

    /**
     * Pushes the config's allowReload onto the loader on every call, so a loader shared through
     * AdSlotManager picks up this view's setting whenever it is used.
     */
    protected final NativeAdLoader getCurrentAdLoader() {
        if (currentModel.adLoader != null) {
            currentModel.adLoader.setAllowReload(currentModel.allowReload);
            return currentModel.adLoader;
        }

        TimedCache<String> timedLimiter = null;
        if (currentModel.refreshInterval >= 0) {
            timedLimiter = new TimedCache<>(currentModel.cacheTtl, currentModel.refreshInterval, TimeUnit.MILLISECONDS);
        }
        if (currentModel.adUnitId == null && currentModel.placement == null) {
            throw new IllegalArgumentException(StringDecoder.decrypt("",
                    ""));
        }
        // The slot type is worked out from the config's own id and placement, so a config changed
        // through setAdUnitIds may be created as primary even while it is the current one.
        int modelType = resolveModelType(currentModel.adUnitId, currentModel.placement);
        currentModel.adLoader = AdSlotManager.getInstance().createOrUpdateAd(currentModel.adUnitId, currentModel.placement, timedLimiter, modelType);
        currentModel.adLoader.setAllowReload(currentModel.allowReload);
        return currentModel.adLoader;
    }

    /**
     * Walks down the ContextWrapper chain until an Activity is found; returns null when the chain
     * ends without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Runs only when the type really changes. Old subscriptions and the timer must go before
     * setCurrentModel, since they live on the old config and would otherwise keep firing for it.
     */
    private void switchModel(@ModelType Integer modelType) {
        if (this.modelType == null || modelType.intValue() != this.modelType.intValue()) {
            disposeSubscriptions();
            boolean isRefreshing = isRefreshing();
            stopRefresh();
            // The receiver call runs first and fills currentModel.adLoader, so the key lookup in
            // the argument always has a loader; the same holds for the put after the switch.
            getCurrentAdLoader().getCache().remove(currentModel.adLoader.getCacheKey());
            setCurrentModel(modelType);
            getCurrentAdLoader().getCache().put(currentModel.adLoader.getCacheKey());
            subscribeEvents(StringDecoder.decrypt("", ""));
            // Forces a new load on the new slot; the second argument is true only when a layout is
            // configured.
            getCurrentAdLoader().refreshAd(true, currentModel.layoutRes != -1);
            // A manually started timer is restarted as it was, while an auto-refresh view restarts
            // only through its own rules in maybeStartRefresh.
            if (isRefreshing) {
                startRefresh();
            } else {
                maybeStartRefresh();
            }
        }
    }

    /**
     * Disposes only; the references stay in place, and the isDisposed checks in subscribeEvents
     * allow fresh subscriptions later.
     */
    private void disposeSubscriptions() {
        if (currentModel.stateSubscription != null && !currentModel.stateSubscription.isDisposed()) {
            currentModel.stateSubscription.dispose();
        }
        if (currentModel.resetSubscription != null && !currentModel.resetSubscription.isDisposed()) {
            currentModel.resetSubscription.dispose();
        }
        if (currentModel.closedSubscription != null && !currentModel.closedSubscription.isDisposed()) {
            currentModel.closedSubscription.dispose();
        }
        if (currentModel.extraSubscription != null && !currentModel.extraSubscription.isDisposed()) {
            currentModel.extraSubscription.dispose();
        }
    }

    /**
     * Drops the outgoing config's loader reference, so if that slot becomes current again its
     * loader is fetched anew from AdSlotManager.
     */
    private void setCurrentModel(@ModelType Integer modelType) {
        if (currentModel != null) {
            //unhook existing loader
            currentModel.adLoader = null;
        }
        this.modelType = modelType;
        currentModel = getModel(modelType);
    }

    /**
     * getCurrentAdLoader may create the loader, and it throws when the current slot has neither id
     * nor placement.
     */
    public NativeAd getAdmobAd() {
        if (getCurrentAdLoader() == null) {
            return null;
        }
        return getCurrentAdLoader().getNativeAd();
    }

    /**
     * Try to refresh this ad asap.
     */
    private void refreshAds() {
        requestAds(true);
    }

    /**
     * Try to go request ad.
     */
    public void loadAds() {
        requestAds(false);
    }


    /**
     * Try to go request ad.
     * @param forced - whether to force to load new ad.
     */
    public void requestAds(boolean forced) {
        // Both lookups only peek at AdSlotManager and create nothing, so any loader created below
        // comes from getOrCreateAdLoader.
        NativeAdLoader models = peekAdLoader(ModelType.MODEL_SECONDARY);
        NativeAdLoader primModels = peekAdLoader(ModelType.MODEL_PRIMARY);
        //四种情形，都没有

        if (models == null && primModels == null) {
            //都null的情况下
            NativeAdLoader secondaryLoader = getOrCreateAdLoader(ModelType.MODEL_SECONDARY);
            if (secondaryLoader != null) {
                secondaryLoader.refreshAd(forced, true);
            }

            NativeAdLoader primaryLoader = getOrCreateAdLoader(ModelType.MODEL_PRIMARY);
            if (primaryLoader != null) {
                primaryLoader.refreshAd(forced, true);
            }

        } else {
            //都非null的情况下检查当前的adModel 是否已经展示
            //有一个为null的情况下，取非null的好了
            if (models != null && models.getNativeAd() != null && !models.isImpressed()) {
                //尝试重新加载
                models.refreshAd(forced, true);
            } else {
                if (primModels != null
                        && primModels.getNativeAd() != null
                        && !primModels.isImpressed()) {
                    primModels.refreshAd(forced, true);
                } else {
                    // Reaching this branch with no secondary loader means a primary loader exists,
                    // since the case with neither was handled above. The missing loader is created
                    // and both are refreshed.
                    if (models == null) {
                        NativeAdLoader secondaryLoader = getOrCreateAdLoader(ModelType.MODEL_SECONDARY);
                        if (secondaryLoader != null) {
                            secondaryLoader.refreshAd(forced, true);
                        }
                        primModels.refreshAd(forced, true);
                    } else {
                        models.refreshAd(forced, true);
                        NativeAdLoader primaryLoader = getOrCreateAdLoader(ModelType.MODEL_PRIMARY);
                        if (primaryLoader != null) {
                            primaryLoader.refreshAd(forced, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up a loader by the config's id and placement without creating one; returns null for an
     * unknown slot type or when none is registered.
     */
    private NativeAdLoader peekAdLoader(@ModelType Integer modelType) {
        AdSlotConfig primModel = getModel(modelType);
        NativeAdLoader models = null;
        if (primModel != null) {
            models =  AdSlotManager.getInstance().getAdInstanceByKey(
                    primModel.adUnitId, primModel.placement);
        }
        return models;
    }


    /**
     * Children are removed and the container is re-added and re-populated on every call. Callbacks
     * and the shown event only fire when the ad object differs from the one last shown. Failures
     * are printed and recorded to Firebase Crashlytics.
     */
    private void showNativeAd(int loadState) {
        try {

            NativeAd nativeAd = getAdmobAd();
            if (nativeAd == null) {
                return;
            }

            removeAllViews();
            NativeAdContainerView admobView = getAdmobView();
            currentModel.loadState = loadState;
            if (admobView != null) {
                if (currentModel.matchParent) {
                    addView(admobView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } else {
                    //default -wrap_content
                    addView(admobView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                admobView.populateAd(nativeAd, currentModel.showMedia);

                //只有在广告发生改变了才出发回掉至外部
                if (currentModel.shownAd != nativeAd) {
                    // The previous ad is destroyed before the new one is recorded, so each config
                    // keeps at most one live shown ad.
                    destroyNativeAd();
                    currentModel.shownAd = nativeAd;
                    currentModel.shownPlacement = currentModel.placement;
                    onAdDisplayed(admobView, nativeAd);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void destroyNativeAd() {
        if (currentModel.shownAd instanceof NativeAd) {
            ((NativeAd)currentModel.shownAd).destroy();
        }
    }

    /**
     * Subclasses that override this must call it; it posts AdShownEvent on every display and
     * clears firstShow after the first one.
     */
    @CallSuper
    protected void onAdDisplayed(View adView, Object nativeAd) {
        if (currentModel == null) {
            return;
        }
        if (firstShow) {
            if (callback != null) {
                callback.onAdShown();
            }

            // On first show only, a placeholder sibling set through placeholderId is taken out of
            // the parent.
            if (currentModel.placeholderId != -1) {
                removeAdViewFromParent();
            }
        }

        RxBus.getDefault().post(AdShownEvent.create(currentModel.adUnitId, currentModel.shownPlacement,
                firstShow));
        firstShow = false;
    }

    private void removeAdViewFromParent() {
        try {
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                // findViewById searches the parent's whole subtree, so the placeholder may sit at
                // any depth under the parent.
                View xadView = parent.findViewById(currentModel.placeholderId);
                if (xadView != null) {
                    parent.removeView(xadView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the identity hash, so each instance keeps a stable key; setViewAttachedStatus uses
     * it to register this slot in AdSlotManager.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(System.identityHashCode(this));
    }

    /**
     * Replaces the container at once only when the old one is attached; otherwise it is just
     * stored for later use. getAdmobView may still swap it when its context differs from
     * AdSlotManager's.
     */
    @Deprecated
    public void setAdmobView(NativeAdContainerView adView) {
        try {
            AdSlotConfig current = currentModel;
            if (current.adView != null && current.adView.getParent() != null) {
                removeAllViews();
                current.adView = adView;
                if (getAdmobAd() != null) {
                    addView(current.adView);
                    current.adView.populateAd(getAdmobAd(), current.showMedia);
                }
            } else {
                current.adView = adView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the cache only while AdSlotManager reports showing ads; the timer starts only if
     * auto refresh allows it.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        maybeStartRefresh();
        if (AdSlotManager.getInstance().hasShowingAds()) {
            getCurrentAdLoader().getCache().resume();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        stopRefresh();
        getCurrentAdLoader().getCache().start();
    }

    /**
     * Re-subscribes, since detaching disposed the subscriptions. Applying the show entrance also
     * creates both slots' loaders if they do not exist yet.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeEvents(StringDecoder.decrypt("", ""));
        maybeStartRefresh();
        registerLifecycleObserver();
        setViewAttachedStatus(true);
        applyShowEntrance();
        getCurrentAdLoader().getCache().resume();
    }

    /**
     * Mirrors attach in reverse. The cache is started only when no ads are showing anywhere, and
     * super runs last.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopRefresh();
        disposeSubscriptions();
        unregisterLifecycleObserver();
        setViewAttachedStatus(false);
        if (!AdSlotManager.getInstance().hasShowingAds()) {
            getCurrentAdLoader().getCache().start();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The ad view is torn down only when the Activity is finishing, not on an ordinary pause.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            destroyAdView();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        getCurrentAdLoader().getCache().resume();
    }

    /**
     * Destroys the container's ad, removes the children and disposes the event subscriptions.
     */
    public void destroyAdView() {
        AdSlotConfig current = currentModel;
        if (current.adView != null) {
            current.adView.destroyAd();
        }
        removeAllViews();
        disposeSubscriptions();
    }

    /**
     * Creates both loaders if needed and gives each the same showEntrance, which may be null when
     * the attribute is absent.
     */
    private void applyShowEntrance() {
        NativeAdLoader primAdLoader = getOrCreateAdLoader(ModelType.MODEL_SECONDARY);
        NativeAdLoader secAdLoader = getOrCreateAdLoader(ModelType.MODEL_PRIMARY);
        if (primAdLoader != null) {
            primAdLoader.setPlacement(showEntrance);
        }
        if (secAdLoader != null) {
            secAdLoader.setPlacement(showEntrance);
        }
    }

    /**
     * Only loaders already created get refreshOnLoad; a loader created later keeps whatever
     * AdSlotManager gives it.
     */
    private void setViewAttachedStatus(boolean isAttached) {
        AdSlotManager.getInstance().setSlotActive(hashCode(), isAttached);
        //synchronize refreshOnLoad state to the ad loaders.
        if (primaryModel != null && primaryModel.adLoader != null) {
            primaryModel.adLoader.setRefreshOnLoad(isAttached);
        }
        if (secondaryModel != null && secondaryModel.adLoader != null) {
            secondaryModel.adLoader.setRefreshOnLoad(isAttached);
        }
    }

    /**
     * True only for a running timer on a config with autoRefresh off, which switchModel uses to
     * restart a manually started timer.
     */
    private boolean isRefreshing() {
        if (currentModel == null) {
            return false;
        }
        return !currentModel.autoRefresh &&
                (currentModel.refreshSubscription != null && !currentModel.refreshSubscription.isDisposed());
    }

    /**
     * Starts the refresh timer if auto refresh is enabled and no timer is running.
     */
    private void maybeStartRefresh() {

        if (currentModel == null) {
            return;
        }

        if (currentModel.refreshSubscription != null && !currentModel.refreshSubscription.isDisposed()) {
            return;
        }
        if (currentModel.autoRefresh && currentModel.refreshInterval > 0) {
            startRefresh();
        }
    }

    /**
     * Start the refresh timer.
     */
    public void startRefresh() {
        if (currentModel == null) {
            return;
        }
        if (currentModel.refreshSubscription != null && !currentModel.refreshSubscription.isDisposed()) {
            return;
        }
        if (currentModel.refreshInterval > 0) {
            startRefreshTimer();
        }
    }

    /**
     * Stop current refresh timer.
     */
    public void stopRefresh() {

        if (currentModel == null) {
            return;
        }
        if (currentModel.refreshSubscription != null && !currentModel.refreshSubscription.isDisposed()) {
            currentModel.refreshSubscription.dispose();
        }
    }

    /**
     * Example: refreshInterval 30000 ms gives a first tick after 35000 ms and then one every 40000
     * ms, on the main thread. Each tick is dropped unless shouldRefresh passes.
     */
    private void startRefreshTimer() {
        currentModel.refreshSubscription = Observable.interval(currentModel.refreshInterval + 5000, currentModel.refreshInterval + 10000, TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread())
                .filter(this::shouldRefresh)
                .subscribe(this::onRefreshTick, NativeViewMulti::ignoreRefreshError);
    }

    /**
     * Goes through getCurrentAdLoader, so it may create the loader.
     */
    public final boolean isAdReady() {
        NativeAdLoader adLoader = getCurrentAdLoader();
        if (adLoader == null) {
            return false;
        }
        return adLoader.hasNativeAd();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Both slots call this with the same attributes, so every setting here is shared by them.
     */
    private void readModelConfig(AdSlotConfig adSlotConfig, TypedArray styledAttrs) {
        adSlotConfig.layoutRes = styledAttrs.getResourceId(R.styleable.NativeViewMulti_layoutRes, -1);

        // Given in seconds, so a positive 60 becomes 60000 ms. Otherwise the retry limiter's TTL
        // is used when positive, and the raw attribute value is kept when it is not.
        adSlotConfig.cacheTtl = styledAttrs.getInt(R.styleable.NativeViewMulti_cacheTtl, -1);
        if (adSlotConfig.cacheTtl > 0) {
            adSlotConfig.cacheTtl = adSlotConfig.cacheTtl * 1000;
        } else {
            if (AdManager.retryLimiter != null) {
                long ttl = AdManager.retryLimiter.getTtlMillis();
                if (ttl > 0) {
                    adSlotConfig.cacheTtl = ttl;
                }
            }
        }

        // Any value other than -1 is scaled, so 0 stays 0 and 30 becomes 30000 ms. With -1 the
        // retry limiter's expiry is used when positive. A value of 0 or more builds a TimedCache,
        // but the timer needs more than 0.
        adSlotConfig.refreshInterval = styledAttrs.getInt(R.styleable.NativeViewMulti_refreshInterval, -1);
        if (adSlotConfig.refreshInterval != -1) {
            adSlotConfig.refreshInterval = adSlotConfig.refreshInterval * 1000;
        } else {
            if (AdManager.retryLimiter != null) {
                long cachedDuration = AdManager.retryLimiter.getExpireMillis();
                if (cachedDuration > 0) {
                    adSlotConfig.refreshInterval = cachedDuration;
                }
            }
        }
        adSlotConfig.loadOnInit = styledAttrs.getBoolean(R.styleable.NativeViewMulti_loadOnInit, true);
        adSlotConfig.autoRefresh = styledAttrs.getBoolean(R.styleable.NativeViewMulti_autoRefresh, true);
        adSlotConfig.showMedia = styledAttrs.getBoolean(R.styleable.NativeViewMulti_showMedia, false);
        adSlotConfig.matchParent = styledAttrs.getBoolean(R.styleable.NativeViewMulti_matchParent, false);
        adSlotConfig.placeholderId = styledAttrs.getResourceId(R.styleable.NativeViewMulti_placeholderId, -1);
        adSlotConfig.allowReload = styledAttrs.getBoolean(R.styleable.NativeViewMulti_allowReload, true);
        adSlotConfig.entrance = styledAttrs.getString(R.styleable.NativeViewMulti_showEntrance);
        adSlotConfig.trackVisibility = styledAttrs.getBoolean(R.styleable.NativeViewMulti_trackVisibility, true);
    }

    /**
     * A new container is built when none exists and layoutRes is not 0, which includes the -1
     * default, or when the stored one has a context other than AdSlotManager's. New containers
     * always use AdSlotManager's context.
     */
    private NativeAdContainerView getAdmobView() {
        if ((currentModel.adView == null && currentModel.layoutRes != 0) ||
                (currentModel.adView != null && currentModel.adView.getContext() != AdSlotManager.getInstance().getContext())) {
            currentModel.adView = new NativeAdContainerView(AdSlotManager.getInstance().getContext(), currentModel.layoutRes);
        }
        return currentModel.adView;
    }

    private void registerLifecycleObserver() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterLifecycleObserver() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument goes to setBackgroundResource, so it is used as a resource id. Errors, such as
     * a layout without that button, are printed and ignored.
     */
    public void setNativeButtonColor(int color) {
        try {
            if (getAdmobView() != null) {
                getAdmobView().findViewById(R.id.native_button).setBackgroundResource(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pushes the new value to both loaders at once, creating them if needed.
     */
    public void setShowEntrance(String showEntrance) {
        try {
            this.showEntrance = showEntrance;
            applyShowEntrance();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets the same predicate on both configs, so it keeps applying after a slot switch.
     */
    public void setPredicate(Predicate2 predicate) {

        if (primaryModel != null) {
            primaryModel.predicate = predicate;
        }

        if (secondaryModel != null) {
            secondaryModel.predicate = predicate;
        }
    }

    /**
     * Callback with empty methods, for callers that need only some of the events.
     */
    public static class NoOpCallback implements Callback {

        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdReset() {

        }

        @Override
        public void onAdNoFill() {

        }

        @Override
        public void onAdClosed() {

        }
    }

    /**
     * Called on the main thread, since every event stream here observes on
     * AndroidSchedulers.mainThread().
     */
    public interface Callback {
        /**
         * Called when an ad is displayed for the first time.
         */
        void onAdShown();

        /**
         * Called after a reset event for either slot, once the shown placement has been cleared.
         */
        void onAdReset();

        /**
         * Called on a state-4 event for either slot, before any slot switch.
         */
        void onAdNoFill();

        /**
         * Called when an ad was closed.
         */
        void onAdClosed();
    }

    /**
     * Checked for each ad state event; returning false drops it before it reaches
     * onAdStatusChanged.
     */
    public interface Predicate2 {
        boolean test();
    }

    /**
     * Annotation holding the slot type constants; getModel maps only primary and secondary, so
     * MODEL_MIDDLE has no config.
     */
    public @interface ModelType {
        int MODEL_PRIMARY = 0;
        int MODEL_MIDDLE = 1;
        int MODEL_SECONDARY = 2;
    }

}
