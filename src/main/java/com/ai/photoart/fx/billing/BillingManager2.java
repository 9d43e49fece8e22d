package com.ai.photoart.fx.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.StringFogUtil;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.h;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.android.billingclient.api.z_2;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import k5.l_2;

public class BillingManager2 implements d0_2, i0_2, c_2, a0_2 {

    private static final String LOG_TAG = StringFogUtil.decode("", "");
    private static final String PUBLIC_KEY = StringFogUtil.decode("", "");

    public static final int UNSET_CODE = -1;
    public static final int LOCAL_ERROR_CODE = -130;

    private final BillingUpdatesListener listener;
    @Deprecated
    private final List<SkuDetails> skuDetailsCache = new ArrayList<>();
    private final List<z_2> productDetailsCache = new ArrayList<>();

    private h billingClient;
    private boolean connected;
    private Set<String> pendingTokens;
    private int lastResponseCode = UNSET_CODE;

    private a0_2 productListener;

    @Deprecated
    private i0_2 legacyDetailsListener;

    public interface BillingUpdatesListener {
        void onPurchaseProcessed(String productId, String orderId, int responseCode);

        void onBillingClientSetupFinished();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchaseFailed(int responseCode, String debugMessage, List<Purchase> purchases);

        void onPurchasesQueried(String itemType, List<Purchase> purchases);
    }

    public interface ResponseCodeCallback {
        void onResponse(int responseCode);
    }

    public BillingManager2(Context context, final BillingUpdatesListener updatesListener) {
        StringFogUtil.decode("", "");
        StringFogUtil.decode("", "");
        listener = updatesListener;

        y_2.a_2 paramsBuilder = y_2.c();
        paramsBuilder.b();

        billingClient = h.m(context)
                .e(paramsBuilder.a())
                .g(this)
                .a();

        StringFogUtil.decode("", "");
        StringFogUtil.decode("", "");

        startConnection(this::onServiceConnected);
    }

    private void runWhenConnected(Runnable onConnected) {
        if (connected) {
            onConnected.run();
        } else {
            startConnection(onConnected);
        }
    }

    public static String getResponseDescription(int code) {
        if (code == -3) {
            return StringFogUtil.decode("", "");
        } else if (code == -2) {
            return StringFogUtil.decode("", "");
        } else if (code == -1) {
            return StringFogUtil.decode("", "");
        } else if (code == 0) {
            return StringFogUtil.decode("", "");
        } else if (code == 1) {
            return StringFogUtil.decode("", "");
        } else if (code == 2) {
            return StringFogUtil.decode("", "");
        } else if (code == 3) {
            return StringFogUtil.decode("", "");
        } else if (code == 4) {
            return StringFogUtil.decode("", "");
        } else if (code == 5) {
            return StringFogUtil.decode("", "");
        } else if (code == 6) {
            return StringFogUtil.decode("", "");
        } else if (code == 7) {
            return StringFogUtil.decode("", "");
        } else if (code == 8) {
            return StringFogUtil.decode("", "");
        } else if (code == 12) {
            return StringFogUtil.decode("", "");
        } else if (code == LOCAL_ERROR_CODE) {
            return StringFogUtil.decode("", "");
        } else {
            return StringFogUtil.decode("", "") + code;
        }
    }

    private z_2 findProductDetails(String productId) {
        try {
            if (productDetailsCache.size() > 0) {
                for (z_2 details : productDetailsCache) {
                    if (productId.equalsIgnoreCase(details.d())) {
                        return details;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Deprecated
    private SkuDetails findSkuDetails(String productId) {
        try {
            if (skuDetailsCache.size() > 0) {
                for (SkuDetails details : skuDetailsCache) {
                    if (productId.equalsIgnoreCase(details.n())) {
                        return details;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    private z_2.f selectOffer(z_2 details) {
        List<z_2.f> offers = details.f();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        if (offers.size() > 1) {
            for (z_2.f offer : offers) {
                if (!TextUtils.isEmpty(offer.c())) {
                    return offer;
                }
            }
        }
        return offers.get(0);
    }

    private boolean isValidPurchase(Purchase purchase) {
        if (!isSignatureValid(purchase.d(), purchase.l())) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringFogUtil.decode("", ""));
            builder.append(purchase);
            builder.append(StringFogUtil.decode("", ""));
            return false;
        }
        if (!TextUtils.isEmpty(purchase.c())
                && (purchase.c()).startsWith(StringFogUtil.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringFogUtil.decode("", ""));
            builder.append(purchase);
            return true;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogUtil.decode("", ""));
        builder.append(purchase);
        builder.append(StringFogUtil.decode("", ""));
        return false;
    }

    private void dispatchPurchaseResult(String productId, String orderId, n_2 result) {
        if (listener != null) {
            listener.onPurchaseProcessed(productId, orderId, result.b());
        }
    }

    private void dispatchAcknowledgeResult(String productId, String orderId, n_2 result, String purchaseToken) {
        ThreadUtils.post(() -> dispatchPurchaseResult(productId, orderId, result));
    }

    private void acknowledgeToken(String purchaseToken, p_2 listener) {
        o_2 params = o_2.b()
                .b(purchaseToken)
                .a();
        billingClient.b(params, listener);
    }

    private void launchPurchaseFlow(ArrayList<String> sokIntents, String productId, String callbackId, Activity activity, String billingType) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogUtil.decode("", ""));
        builder.append(sokIntents != null);

        if (isSubscriptionSupported()) {

            z_2 productDetails = findProductDetails(productId);

            if (productDetails != null) {

                m_2.b.a_2 productDetailsBuilder = m_2.b.a()
                        .c(productDetails);
                z_2.f offer = selectOffer(productDetails);
                if (offer != null) {
                    productDetailsBuilder.b(offer.e());
                }
                ImmutableList<m_2.b> immutableList = ImmutableList.of(productDetailsBuilder.a());

                m_2 purchaseParams = m_2.a()
                        .c(callbackId)
                        .e(immutableList)
                        .a();

                n_2 responseCode = billingClient.l(activity, purchaseParams);
                StringBuilder buyInf = new StringBuilder();
                buyInf.append(StringFogUtil.decode("", ""));
                buyInf.append(responseCode.b() == 0);

                AnalyticsLogger.logEvent(StringFogUtil.decode("", ""),
                        StringFogUtil.decode("", ""),
                        String.valueOf(responseCode.b()));
            } else {
                if (null != listener) {
                    listener.onPurchaseFailed(LOCAL_ERROR_CODE, null, null);
                }

                queryProductDetails(billingType, Collections.singletonList(productId), productListener);
            }
        } else {
            SkuDetails skuDetails = findSkuDetails(productId);

            if (skuDetails != null) {

                m_2 purchaseParams = m_2.a()
                        .c(callbackId)
                        .f(skuDetails)
                        .a();

                n_2 responseCode = billingClient.l(activity, purchaseParams);
                StringBuilder buyInf = new StringBuilder();
                buyInf.append(StringFogUtil.decode("", ""));
                buyInf.append(responseCode.b() == 0);

                AnalyticsLogger.logEvent(StringFogUtil.decode("", ""),
                        StringFogUtil.decode("", ""),
                        String.valueOf(responseCode.b()));
            } else {
                if (null != listener) {
                    listener.onPurchaseFailed(LOCAL_ERROR_CODE, null, null);
                }

                querySkuDetails(billingType, Arrays.asList(productId), legacyDetailsListener);
            }
        }
    }

    private void onServiceConnected() {
        if (listener != null) {
            listener.onBillingClientSetupFinished();
        }
        StringFogUtil.decode("", "");
        queryPurchasesAsync();
    }

    private void onProductDetailsResponse(n_2 result, List<z_2> productDetailsList) {
        if (result.b() == 0 && !productDetailsList.isEmpty()) {
            for (z_2 productDetails : productDetailsList) {
                if (!productDetailsCache.contains(productDetails)) {
                    productDetailsCache.add(productDetails);
                }
            }
        }

        if (productListener != null) {
            productListener.a(result, productDetailsList);
        }
    }

    private void onPurchasesResponse(n_2 result, List<Purchase> purchases) {
        if (result.b() == 0 && purchases != null) {
            ArrayList<Purchase> purchaseList = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (isValidPurchase(purchase)) {
                    purchaseList.add(purchase);
                }
            }
            if (listener != null) {
                listener.onPurchasesUpdated(purchaseList);
            }
        } else if (result.b() == 1) {
            StringFogUtil.decode("", "");
            if (listener != null) {
                listener.onPurchaseFailed(result.b(), result.a(), purchases);
            }
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(StringFogUtil.decode("", ""));
            builder.append(result.b());
            builder.append(StringFogUtil.decode("", ""));
            builder.append(result.a());

            if (listener != null) {
                listener.onPurchaseFailed(result.b(), result.a(), purchases);
            }
        }
    }

    private void deliverPurchases(boolean success, final List<Purchase> purchases, String itemType) {
        StringFogUtil.decode("", "");
        ArrayList<Purchase> purchaseList = new ArrayList<>();
        if (success && purchases != null) {
            for (Purchase purchase : purchases) {
                if (isValidPurchase(purchase)) {
                    purchaseList.add(purchase);
                }
            }
        }
        if (listener != null) {
            listener.onPurchasesQueried(itemType, purchaseList);
        }
    }

    private void onSkuDetailsResponse(n_2 result, List<SkuDetails> detailsList) {
        if (result.b() == 0 && detailsList != null) {
            for (SkuDetails details : detailsList) {
                if (!skuDetailsCache.contains(details)) {
                    skuDetailsCache.add(details);
                }
            }
        }

        if (legacyDetailsListener != null) {
            legacyDetailsListener.d(result, detailsList);
        }
    }

    private void fetchSkuDetails(List<String> skuList, String itemType) {
        h0_2.a_2 params = h0_2.c();
        params.b(skuList)
                .c(itemType);
        billingClient.s(params.a(), this);
    }

    private void fetchProductDetails(List<String> productList, String itemType) {
        List<e0_2.b> queryProductList = new ArrayList<>();
        for (String productId : productList) {
            queryProductList.add(e0_2.b.a()
                    .b(productId)
                    .c(itemType)
                    .a());
        }
        e0_2 queryProductDetailsParams = e0_2.a()
                .b(queryProductList)
                .a();
        billingClient.n(queryProductDetailsParams, this);
    }

    private void onInAppPurchasesResult(n_2 result, List<Purchase> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogUtil.decode("", ""));
        builder.append(result.b());
        notifyPurchaseQuery(result.b() == 0, StringFogUtil.decode("", ""), purchases);
    }

    private void onSubsPurchasesResult(n_2 result, List<Purchase> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogUtil.decode("", ""));
        builder.append(result.b());
        notifyPurchaseQuery(result.b() == 0, StringFogUtil.decode("", ""), purchases);
    }

    private void onLegacyInAppResult(n_2 result, List<Purchase> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogUtil.decode("", ""));
        builder.append(result.b());
        notifyPurchaseQuery(result.b() == 0, StringFogUtil.decode("", ""), purchases);
    }

    private void onLegacySubsResult(n_2 result, List<Purchase> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogUtil.decode("", ""));
        builder.append(result.b());
        notifyPurchaseQuery(result.b() == 0, StringFogUtil.decode("", ""), purchases);
    }

    private void queryPurchasesOnConnect() {

        if (null == billingClient) {
            return;
        }

        if (isSubscriptionSupported()) {
            billingClient.q(g0_2.a().b(StringFogUtil.decode("", "")).a(), this::onInAppPurchasesResult);

            if (isInAppSupported()) {
                billingClient.q(g0_2.a().b(StringFogUtil.decode("", "")).a(), this::onSubsPurchasesResult);
            } else {
                notifyPurchaseQuery(false, StringFogUtil.decode("", ""), null);
            }
        } else {
            billingClient.r(StringFogUtil.decode("", ""), this::onLegacyInAppResult);

            if (isInAppSupported()) {
                billingClient.r(StringFogUtil.decode("", ""), this::onLegacySubsResult);
            } else {
                notifyPurchaseQuery(false, StringFogUtil.decode("", ""), null);
            }
        }

    }

    private static void logPriceChangeResult(@NonNull x_2 result) {
        if (result.b() == 0) {
            StringFogUtil.decode("", "");
        } else if (result.b() == 1) {
            StringFogUtil.decode("", "");
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(StringFogUtil.decode("", ""));
            builder.append(result.b());
        }
    }

    private void notifyPurchaseQuery(boolean isOk, String itemType, final List<Purchase> purchases) {
        ThreadUtils.post(() -> deliverPurchases(isOk, purchases, itemType));
    }

    private boolean isSignatureValid(String signedData, String signature) {
        try {
            return SignatureVerifier.verifyPurchase(PUBLIC_KEY, signedData, signature);
        } catch (IOException e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringFogUtil.decode("", ""));
            builder.append(e);
            return false;
        }
    }

    public void acknowledgePurchase(String purchaseToken, String sku, String orderId) {
        if (null == pendingTokens) {
            pendingTokens = new HashSet<>();
        } else if (pendingTokens.contains(purchaseToken)) {
            StringFogUtil.decode("", "");
            return;
        }
        pendingTokens.add(purchaseToken);

        p_2 listener = (result, token) -> dispatchAcknowledgeResult(sku, orderId, result, token);

        runWhenConnected(() -> acknowledgeToken(purchaseToken, listener));
    }

    public void endConnection() {
        StringFogUtil.decode("", "");

        if (billingClient != null && billingClient.k()) {
            billingClient.e();
            billingClient = null;
        }
    }

    public int getLastResponseCode() {
        return lastResponseCode;
    }

    public List<z_2.c_2> getOfferDetails(z_2 productDetails) {
        z_2.f offer = selectOffer(productDetails);
        if (offer != null) {
            List<z_2.c_2> pricingPhaseList =
                    offer.f().a();
            if (!pricingPhaseList.isEmpty()) {
                return pricingPhaseList;
            }
        }
        return null;
    }

    public void launchBillingFlow(final String skuId, final String billingType, String callbackId, Activity activity) {
        launchBillingFlowWithOldSkus(skuId, null, billingType, callbackId, activity);
    }

    public void launchBillingFlowWithOldSkus(final String productId, final ArrayList<String> oldSkus, final String billingType, String callbackId, Activity activity) {
        runWhenConnected(() -> launchPurchaseFlow(oldSkus, productId, callbackId, activity, billingType));
    }

    public boolean isSubscriptionSupported() {
        return billingClient != null && billingClient.j(StringFogUtil.decode("", ""))
                .b() == 0;
    }

    @Override
    public void a(@NonNull n_2 billingResult, @NonNull List<z_2> productDetailsList) {
        ThreadUtils.post(() -> onProductDetailsResponse(billingResult, productDetailsList));
    }

    @Override
    public void d(@NonNull n_2 billingResult, @Nullable @l_2 List<SkuDetails> skuDetailsList) {
        ThreadUtils.post(() -> onSkuDetailsResponse(billingResult, skuDetailsList));
    }

    @Override
    public void e(@NonNull n_2 result, List<Purchase> purchases) {
        ThreadUtils.post(() -> onPurchasesResponse(result, purchases));
    }

    @Override
    public void f(@NonNull n_2 billingResult) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogUtil.decode("", ""));
        builder.append(billingResult.a());
    }


    public void queryProductDetails(final String itemType, final List<String> skuList,
                                    a0_2 listener) {
        this.productListener = listener;
        runWhenConnected(() -> fetchProductDetails(skuList, itemType));
    }

    @Deprecated
    public void querySkuDetails(final String itemType, final List<String> skuList, i0_2 listener) {
        this.legacyDetailsListener = listener;
        runWhenConnected(() -> fetchSkuDetails(skuList, itemType));
    }

    public void queryPurchasesAsync() {
        runWhenConnected(this::queryPurchasesOnConnect);
    }

    public void launchPriceChangeFlow(@NonNull Activity activity) {

        n_2 priceChangeSupported = billingClient.j(StringFogUtil.decode("", ""));

        StringBuilder priceChangeInfo = new StringBuilder();
        priceChangeInfo.append(StringFogUtil.decode("", ""));
        priceChangeInfo.append(priceChangeSupported.b());
        priceChangeInfo.append(StringFogUtil.decode("", ""));
        priceChangeInfo.append(priceChangeSupported.a());

        if (priceChangeSupported.b() == -2) {
            return;
        }

        v_2 priceChangeFlowParams = v_2.a()
                .b(2)
                .c();
        billingClient.v(activity, priceChangeFlowParams, BillingManager2::logPriceChangeResult);
    }

    public void startConnection(final Runnable onConnected) {

        billingClient.w(new j_2() {

            private void retryConnection(Runnable onConnected) {
                if (BillingManager2.this.billingClient.k()) {
                    if (null != onConnected) {
                        onConnected.run();
                    }

                    AnalyticsLogger.logEvent(StringFogUtil.decode("", ""),
                            StringFogUtil.decode("", ""),
                            StringFogUtil.decode("", ""));
                } else {
                    AnalyticsLogger.logEvent(StringFogUtil.decode("", ""),
                            StringFogUtil.decode("", ""),
                            StringFogUtil.decode("", ""));
                }
            }

            private void handleSetupResult(n_2 result, Runnable onConnected) {
                StringFogUtil.decode("", "");

                StringBuilder builder = new StringBuilder();
                builder.append(StringFogUtil.decode("", ""));
                builder.append(result.b());

                if (result.b() == 0) {
                    connected = true;
                    if (null != onConnected) {
                        onConnected.run();
                    }
                } else if (result.b() == 5) {

                    // Run at once if the client is already ready, otherwise check again after a short delay.
                    if (BillingManager2.this.billingClient.k()) {
                        if (null != onConnected) {
                            onConnected.run();
                        }

                        AnalyticsLogger.logEvent(StringFogUtil.decode("", ""),
                                StringFogUtil.decode("", ""),
                                StringFogUtil.decode("", ""));
                    } else {
                        ThreadUtils.postDelayed(() -> retryConnection(onConnected), 500L);
                    }
                }

                if (result.b() != 0) {

                    String clientInitState = String.valueOf(BillingManager2.this.billingClient.k());

                    String connectState = String.valueOf(BillingManager2.this.billingClient.g());

                    AnalyticsLogger.logEventWithParams(StringFogUtil.decode("", ""),
                            StringFogUtil.decode("", ""),
                            clientInitState,
                            StringFogUtil.decode("", ""),
                            connectState,
                            StringFogUtil.decode("", ""),
                            String.valueOf(result.b()),
                            StringFogUtil.decode("", ""),
                            result.a());
                }

                lastResponseCode = result.b();
            }

            @Override
            public void b(@NonNull n_2 billingResult) {
                ThreadUtils.post(() -> handleSetupResult(billingResult, onConnected));
            }

            @Override
            public void c() {
                connected = false;
            }
        });
    }

    public void consumePurchase(String purchaseToken) {

        b billingParams = b.b()
                .b(purchaseToken)
                .a();

        billingClient.a(billingParams, this);
    }

    public boolean isInAppSupported() {
        int responseCode = billingClient.j(StringFogUtil.decode("", "")).b();
        if (responseCode != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringFogUtil.decode("", ""));
            builder.append(responseCode);
        }
        return responseCode == 0;
    }

}
