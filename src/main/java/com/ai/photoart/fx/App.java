/*
 * Prepares the application process before any component runs and then starts its services.
 * attachBaseContext fills AppConfig with country, language, version, installer and time zone, and
 * wraps the base context in the saved or default locale. onCreate starts Facebook, AppsFlyer, the
 * ad manager, DialogX, AppConfig and an RxJava error handler only in the main process, and
 * registers the lifecycle callbacks that track the resumed activity. Static fields expose the
 * instance, a context and a lazily built video proxy cache without needing a reference. Direct,
 * deferred and conversion-data deep links from AppsFlyer, and deferred Facebook app links, all end
 * in DeepLinkManager.
 */
package com.ai.photoart.fx;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.ConversionTracker;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoeditor.fx.R;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.vellaria.ad.manager.AdManager;
import com.vellaria.ad.util.AdLog;
import com.quametix.common.utils.DeviceUtils;
import com.quametix.common.utils.LogUtils;
import config.AppConfig;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate in every process, so it is null until onCreate runs.
     */
    private static App appInstance;
    /**
     * Holds the raw base context from attachBaseContext, without the locale wrapping. onCreate
     * replaces it with the application context, but only in the main process.
     */
    private static Context appContext;

    /**
     * Built lazily by getProxyCache. It stays null until the first call.
     */
    private static HttpProxyCacheServer proxyCache = null;

    /**
     * Updated by the lifecycle callbacks below. It is read through getCurrentActivity.
     */
    private Activity currentActivity;

    public static Context context() {
        return appContext;
    }

    /**
     * Get Video Cache instance
     */
    public static HttpProxyCacheServer getProxyCache() {
        // Built from appContext on the first call. Later calls return the same instance.
        if (proxyCache == null) {
            proxyCache = new HttpProxyCacheServer.Builder(appContext).build();
        }

        return proxyCache;
    }

    public static App getInstance() {
        return appInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Stored before any other step so that context() returns a value during startup, before
        // onCreate assigns its own context.
        appContext = base;
        // Read once here. The same value feeds the country fallback, AppConfig's language and the
        // locale used when no language is saved.
        Locale defaultLocale = Locale.getDefault();
        AppConfig.setAppId(StringDecoder.decode("", ""));

        // Preset Country Code and Language Code
        String code = AppSettings.CodePrefs.getCode(base);
        // Country comes from the saved code first, then the device country, then the default
        // locale. For example, with no saved code and an empty device result, an en_US default
        // gives "US".
        if (TextUtils.isEmpty(code)) {
            code = DeviceUtils.getCountryCode(base);
        }
        AppConfig.setCountry(TextUtils.isEmpty(code) ? defaultLocale.getCountry() : code);
        // The language comes from the default locale, not from the saved language preference read
        // below.
        AppConfig.setLanguage(defaultLocale.getLanguage());
        String versionName = SystemUtils.getVersionName(base);
        AppConfig.setVersionName(versionName);
        AppConfig.setInstaller(SystemUtils.getInstallerPackageName(base));
        AppConfig.setTimeZone(SystemUtils.formatUtcOffset(TimeZone.getDefault()));

        Configuration configuration = base.getResources().getConfiguration();
        String language = AppSettings.LanguagePrefs.getLanguage(base);
        Locale locale;
        // A saved tag such as "pt-BR" becomes Locale pt_BR. An empty preference falls back to the
        // default locale.
        if (!TextUtils.isEmpty(language)) {
            locale = Locale.forLanguageTag(language);
        } else {
            locale = defaultLocale;
        }
        LocaleList localeList = new LocaleList(locale);
        // Sets both the process-wide default list and the configuration, so resources resolved
        // through the new context use the chosen locale.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);

        // The superclass receives a context built from the changed configuration, so application
        // resources resolve in the chosen locale.
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the process check, so getInstance works in secondary processes as well.
        appInstance = this;
        // Secondary processes skip every SDK start below and never register the lifecycle
        // callbacks, so getCurrentActivity stays null there.
        if (isMainProcess()) {
            appContext = getApplicationContext();
            initFacebook();
            initAppsFlyer();
            initAds();
            DialogX.init(this);
            AppConfig.init(this);
            // Without a handler, RxJava sends errors that no subscriber can receive to the
            // thread's uncaught exception handler. Here they go to logRxError.
            RxJavaPlugins.setErrorHandler(App::logRxError);
            try {
                // If registration throws, the error is printed and currentActivity is never
                // updated.
                registerActivityLifecycleCallbacks(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Logs a decoded event name before Glide releases memory. An exception from either
            // call is caught and printed.
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
            Glide.get(this).onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Passes the level through so Glide can trim its caches to match it.
            Glide.get(this).onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAds() {
        // The WebView suffix is applied 1000 ms later on the main thread, not during onCreate.
        ThreadUtils.runOnMainThreadDelayed(this::setWebViewDataSuffix, 1000L);

        // Each slot pairs a label from LabelProvider with a slot id from string resources, and
        // three native slots are added. Loads time out after 30 seconds. VIP is set when
        // getVipTypeOrCached returns nonzero. start() comes last, after all configuration.
        AdManager.init(this)
                .appOpen(LabelProvider.getPrimaryLabel(this), getString(R.string.slot_app_open))
                .lowInterstitial(LabelProvider.getStatusLabelF(this), getString(R.string.slot_low_inters))
                .highInterstitial(LabelProvider.getStatusLabelC(this), getString(R.string.slot_high_inters))
                .lowReward(LabelProvider.getStatusLabelG(this), getString(R.string.slot_low_reward))
                .highReward(LabelProvider.getStatusLabelD(this), getString(R.string.slot_high_reward))
                .rewardInterstitial(LabelProvider.getStatusLabelL(this), getString(R.string.slot_reward_inters))
                .highRewardInterstitial(LabelProvider.getStatusLabelE(this), getString(R.string.slot_high_reward_inters))
                .banner(LabelProvider.getSecondaryLabel(this), getString(R.string.slot_banner))
                .addNative(LabelProvider.getAlternateTertiaryLabel(this), getString(R.string.slot_native_wall))
                .addNative(LabelProvider.getStatusLabelH(this), getString(R.string.slot_native_home))
                .addNative(LabelProvider.getTertiaryLabel(this), getString(R.string.slot_native_language))
                .setTimeout(30L, TimeUnit.SECONDS)
                .setInterval(1L, TimeUnit.MINUTES, true)
                .setVip(AppSettings.getVipTypeOrCached(this, true) != 0)
                .setPrimaryKey(StringDecoder.decode("", ""))
                .setSecondaryKey(StringDecoder.decode("", ""))
                .enableAutoLoad(true)
                .enablePreload(true)
                .start();
    }

    private void initAppsFlyer() {
        // The deep link listener is subscribed before init and start, so it is in place when start
        // runs.
        AppsFlyerLib.getInstance().subscribeForDeepLink(
                App::handleDeepLink);
        // Captured before init and passed with each conversion payload to ConversionTracker.
        final long startTime = System.currentTimeMillis();

        AppsFlyerLib.getInstance().init(
                StringDecoder.decode("", ""),
                new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        // The tracker receives the whole map before any field is read, so it still
                        // runs when a later requireNonNull throws.
                        ConversionTracker.handleConversion(context(), conversionData, startTime);
                        Object afStatus = conversionData.get(StringDecoder.decode("", ""));
                        Object mediaSource = conversionData.get(StringDecoder.decode("", ""));
                        Object agencyName = conversionData.get(StringDecoder.decode("", ""));
                        Object campaign = conversionData.get(StringDecoder.decode("", ""));
                        Object adset = conversionData.get(StringDecoder.decode("", ""));
                        Object adgroup = conversionData.get(StringDecoder.decode("", ""));
                        Object deeplink_value = conversionData.get(StringDecoder.decode("", ""));
                        // One event is logged if at least one of the seven fields is present.
                        // Absent fields are logged as the string "null"; for example, with only a
                        // campaign, the other six values read "null".
                        if (afStatus != null
                                || mediaSource != null
                                || agencyName != null
                                || campaign != null
                                || adset != null
                                || adgroup != null
                                || deeplink_value != null) {
                            AnalyticsLogger.logEventWithKeyValues(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(afStatus),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(mediaSource),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(agencyName),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(campaign),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(adset),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(adgroup),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(deeplink_value)
                            );
                        }

                        // The full payload is serialized to JSON with a new Gson each time this
                        // callback runs.
                        LogUtils.logTaggedMessage(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                                        + new Gson().toJson(conversionData));

                        // parse deferred deeplink
                        Object typeValue = conversionData.get(StringDecoder.decode("", ""));
                        // If the decoded type key is missing, a NullPointerException is thrown
                        // here, after the tracking and logging above, and the deferred link check
                        // is skipped.
                        Objects.requireNonNull(typeValue);
                        String type = typeValue.toString();
                        // A link is handled only when the type and the deferred flag match their
                        // decoded values and the link key holds a non-null value. It is passed
                        // with true, like the deferred branch of handleDeepLink.
                        if (type.equals(StringDecoder.decode("", ""))) {
                            Object deferredValue = conversionData.get(StringDecoder.decode("", ""));
                            Objects.requireNonNull(deferredValue);
                            String deferred = deferredValue.toString();
                            if (deferred.equals(StringDecoder.decode("", ""))
                                    && conversionData.containsKey(StringDecoder.decode("", ""))) {
                                Object deepLinkValue = conversionData.get(StringDecoder.decode("", ""));
                                if (deepLinkValue != null) {
                                    String link = deepLinkValue.toString();
                                    DeepLinkManager.getInstance().handleDeeplink(link, true);
                                    LogUtils.logTaggedMessage(
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", "") + link
                                    );
                                }
                            }
                        }
                    }

                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        // Failures here and in the two callbacks below are only logged. No retry
                        // or fallback is attempted.
                        LogUtils.logTaggedMessage(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + errorMessage
                        );
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> attributionData) {
                        LogUtils.logTaggedMessage(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + new Gson().toJson(attributionData)
                        );
                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        LogUtils.logTaggedMessage(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + errorMessage
                        );
                    }
                },
                this
        );
        // Starts only after init has registered the conversion listener. Debug logging is turned
        // off after start.
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    private void initFacebook() {
        // Activation comes first, then the deferred link fetch. Its callback forwards only a
        // non-null target URI, marked as deferred.
        AppEventsLogger.activateApp(this);
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData) {
                if (appLinkData != null && appLinkData.getTargetUri() != null) {
                    DeepLinkManager.getInstance().handleDeferredUri(appLinkData.getTargetUri(), true);
                }
            }
        });
    }

    private boolean isMainProcess() {
        // The service is looked up by a decoded name and cast to ActivityManager.
        ActivityManager am = ((ActivityManager) getSystemService(StringDecoder.decode("", "")));
        List<ActivityManager.RunningAppProcessInfo> processInfo = null;
        processInfo = am.getRunningAppProcesses();
        int mainPID = android.os.Process.myPid();
        try {
            // Both the pid and the process name must match a decoded name. If the list is null,
            // the loop throws, the catch prints the error and false is returned, so the SDK start
            // is skipped.
            for (ActivityManager.RunningAppProcessInfo info : processInfo) {
                if (info.pid == mainPID && StringDecoder.decode("", "").equals(info.processName)) {
                    return true;
                }
            }
            // Reached when no entry matches the own pid and name. For example, a secondary process
            // with a matching pid but a different name gets false.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setWebViewDataSuffix() {
        try {
            // setDataDirectorySuffix exists from API 28 and throws if WebView is already in use in
            // the process. Such exceptions are caught and printed here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName();
                // Give every process other than the main one its own WebView data directory
                if (!TextUtils.equals(getPackageName(), processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleDeepLink(DeepLinkResult deepLinkResult) {
        DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
        // There are three outcomes: FOUND dispatches the link, NOT_FOUND is only logged, and any
        // other status logs the error.
        if (dlStatus == DeepLinkResult.Status.FOUND) {
            LogUtils.logTaggedMessage(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );
            DeepLink deepLinkObj = deepLinkResult.getDeepLink();

            if (deepLinkObj != null) {
                // Anything other than Boolean.TRUE, including null, is handled as a direct link.
                if (deepLinkObj.isDeferred() == Boolean.TRUE) {
                    // deepLinkObj.isDeferred() == Boolean.TRUE means this a deferred deep linking
                    // Handler Deferred Deeplink
                    String link = deepLinkObj.getDeepLinkValue();
                    // The true flag tells DeepLinkManager that this is a deferred link. The direct
                    // branch below passes false.
                    DeepLinkManager.getInstance().handleDeeplink(link, true);
                    LogUtils.logTaggedMessage(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + link
                    );
                } else {
                    // Handle direct deep linking
                    String link = deepLinkObj.getDeepLinkValue();
                    // For a direct link the same value is passed with false.
                    DeepLinkManager.getInstance().handleDeeplink(link, false);
                    LogUtils.logTaggedMessage(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + link
                    );
                }
            }
        } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
            LogUtils.logTaggedMessage(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );
        } else {
            DeepLinkResult.Error dlError = deepLinkResult.getError();
            LogUtils.logTaggedMessage(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + dlError.toString()
            );
        }
    }

    /**
     * The throws clause fits RxJava's Consumer signature. The error is logged and printed, never
     * rethrown.
     */
    private static void logRxError(Throwable throwable) throws Exception {
        AdLog.logInfo(StringDecoder.decode("", "") + throwable.getMessage());
        throwable.printStackTrace();
    }

    /**
     * Returns null before any BaseActivity has resumed, in processes that skipped callback
     * registration, and after the tracked MainActivity is destroyed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Resumes of activities that are not BaseActivity leave the previous value in place.
        if (activity instanceof BaseActivity) {
            currentActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is both the tracked one and a MainActivity. For
        // other activities the reference stays until another BaseActivity resumes.
        if (currentActivity == activity && activity instanceof MainActivity) {
            currentActivity = null;
        }
    }
}
