package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.settings.AppSettings;
import com.facebook.applinks.AppLinkData;
import com.quametix.common.utils.LogUtils;

import config.AppConfig;

/**
 * <p>
 * User note： The deeplinkManager class manages the deeplink event.
 */
public class DeepLinkManager {

    private final String label = StringDecoder.decode("", "");
    private static DeepLinkManager instance;

    @Nullable
    private String linkValue = null;
    @Nullable
    private String linkSource = null;
    @Nullable
    private String linkType = null;

    @Nullable
    private PhotoStyleRecommend styleRecommend = null;
    private boolean consumed = false;

    public static void handleIntent(Activity activity) {
        final Uri intentData = activity.getIntent().getData();

        if (intentData != null) {
            getInstance().handleUri(intentData, false);
        }
        final AppLinkData appLinkData = AppLinkData.createFromActivity(activity);
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            getInstance().handleDeferredUri(appLinkData.getTargetUri(), false);
        }
    }

    public static DeepLinkManager getInstance() {
        if (instance == null) {
            synchronized (DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }
        return instance;
    }

    private void handleLink(@Nullable String link, @Nullable String source, @Nullable String type) {

        LogUtils.logTaggedMessage(label, StringDecoder.decode("", "") + source + StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + link);

        if (null != styleRecommend && !consumed) {
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode("", ""));
            logLink(link, source, type, message.toString());
            return;
        }

        Uri data = Uri.parse(link == null ? "" : link);

        String promotionCode = data.getQueryParameter(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(promotionCode)) {
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), promotionCode),
                    new Pair<>(StringDecoder.decode("", ""), AppConfig.getCode()));
            AppSettings.CodePrefs.setCode(App.context(), promotionCode);
            AppConfig.setCode(promotionCode);
        }

        String actionType = data.getQueryParameter(StringDecoder.decode("", ""));
        String businessType = data.getQueryParameter(StringDecoder.decode("", ""));
        String businessId = data.getQueryParameter(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(actionType) || TextUtils.isEmpty(businessType)) {
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode("", ""));
            logLink(link, source, type, message.toString());
        } else {
            linkValue = link;
            linkSource = source;
            linkType = type;
            styleRecommend = new PhotoStyleRecommend();
            consumed = false;
            styleRecommend.setActionType(actionType);
            styleRecommend.setBusinessType(businessType);
            styleRecommend.setStyleId(businessId);
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode("", ""));

            logLink(link, source, type, message.toString());
        }
    }

    private void logLink(@Nullable String link, @Nullable String source, @Nullable String type, @Nullable String message) {

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", "")).append(link).append(StringDecoder.decode("", "")).append(source).append(
                StringDecoder.decode("", "")
        ).append(type).append(StringDecoder.decode("", "")).append(message);

        LogUtils.logTaggedMessage(StringDecoder.decode("", ""), builder.toString());

        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), source),
                new Pair<>(StringDecoder.decode("", ""), link),
                new Pair<>(StringDecoder.decode("", ""), type),
                new Pair<>(StringDecoder.decode("", ""), message)
        );

    }

    private void logEvent(@NonNull String eventName, @Nullable String resultMessage) {
        String link = linkValue;
        String source = linkSource;
        String type = linkType;
        String actionType = null;
        String businessType = null;
        String businessId = null;

        if (null != styleRecommend) {
            actionType = styleRecommend.getActionType();
            businessType = styleRecommend.getBusinessType();
            businessId = styleRecommend.getStyleId();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", "")).append(link).append(StringDecoder.decode("", "")).append(source).append(
                StringDecoder.decode("", "")
        ).append(type).append(StringDecoder.decode("", "")).append(actionType).append(
                StringDecoder.decode("", "")
        ).append(businessType).append(StringDecoder.decode("", "")).append(businessId).append(
                StringDecoder.decode("", "")
        ).append(resultMessage);

        LogUtils.logTaggedMessage(eventName, builder.toString());

        AnalyticsLogger.logEventWithPairs(eventName,
                new Pair<>(StringDecoder.decode("", ""), link),
                new Pair<>(StringDecoder.decode("", ""), source),
                new Pair<>(StringDecoder.decode("", ""), type),
                new Pair<>(StringDecoder.decode("", ""), actionType),
                new Pair<>(StringDecoder.decode("", ""), businessType),
                new Pair<>(StringDecoder.decode("", ""), businessId),
                new Pair<>(StringDecoder.decode("", ""), resultMessage)
        );
    }

    public void markConsumed() {
        consumed = true;
    }

    @Nullable
    public PhotoStyleRecommend getPendingRecommend() {
        if (consumed) {
            return null;
        }
        return styleRecommend == null ? null : styleRecommend;
    }

    public void handleDeeplink(String deeplink, boolean scheme) {
        handleLink(deeplink, StringDecoder.decode("", ""), scheme ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
    }

    public void handleUri(@NonNull Uri uri, boolean scheme) {
        handleLink(uri.toString(), StringDecoder.decode("", ""), scheme ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
    }

    public void handleDeferredUri(@NonNull Uri uri, boolean scheme) {
        handleLink(uri.toString(), StringDecoder.decode("", ""), scheme ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
    }

    public void trackSuccess(@Nullable String result) {
        logEvent(StringDecoder.decode("", ""), result);
    }

    public void trackCancel() {
        logEvent(StringDecoder.decode("", ""), null);
    }

    public void trackError(@Nullable String errorMessage) {
        logEvent(StringDecoder.decode("", ""), errorMessage);
    }

}
