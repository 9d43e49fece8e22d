/*
 * Wraps a Play Billing client for the app: it opens the connection, queries owned purchases and
 * product details, starts purchase flows, and consumes or acknowledges purchase tokens, reporting
 * results to one BillingUpdatesListener. Public calls go through runWhenConnected, which runs the
 * work at once when the connected flag is set and otherwise starts a connection and runs it after
 * setup succeeds. Library callbacks are moved to the main thread with ThreadUtils before they
 * touch the detail caches or the listener. Purchases must pass a signature check and an order-id
 * check before they are delivered. Fetched details are cached so that a later purchase flow can
 * find them, and isSubscriptionSupported chooses between the ProductDetails API and the deprecated
 * SkuDetails API.
 */
package com.ai.photoart.fx.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.StringDecoder;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager2 implements PurchasesUpdatedListener, SkuDetailsResponseListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {

    /**
     * Decoded once when the class loads; the shown code never reads this tag.
     */
    private static final String LOG_TAG = StringDecoder.decode("", "");
    /**
     * Key handed to SignatureVerifier for every purchase signature check in isSignatureValid.
     */
    private static final String PUBLIC_KEY = StringDecoder.decode("", "");

    /**
     * Initial value of lastResponseCode until the first setup result arrives.
     */
    public static final int UNSET_CODE = -1;
    /**
     * Local code sent through onPurchaseFailed when a purchase is requested for a product whose
     * details are not cached yet; getResponseDescription has its own branch for it.
     */
    public static final int LOCAL_ERROR_CODE = -130;

    /**
     * Single receiver of all results; every dispatch checks it for null, so a null listener only
     * silences reports.
     */
    private final BillingUpdatesListener listener;
    /**
     * Filled only by deliverSkuDetails on OK responses and searched by findSkuDetails on the
     * legacy purchase path.
     */
    @Deprecated
    private final List<SkuDetails> skuDetailsCache = new ArrayList<>();
    /**
     * Filled only by deliverProductDetails on OK responses, with no duplicates by equals, and
     * searched case-insensitively by findProductDetails.
     */
    private final List<ProductDetails> productDetailsCache = new ArrayList<>();

    /**
     * Set in the constructor and cleared by endConnection; queryPurchasesOnConnect and
     * isSubscriptionSupported check it for null, while the other methods use it directly.
     */
    private BillingClient billingClient;
    /**
     * Set to true only when setup returns code 0 and cleared when the service disconnects;
     * runWhenConnected uses it to decide whether to reconnect first.
     */
    private boolean connected;
    /**
     * Tokens already passed to acknowledgePurchase; created on first use and never emptied, so
     * each token is submitted at most once per instance.
     */
    private Set<String> pendingTokens;
    /**
     * Response code of the latest setup attempt, written at the end of handleSetupResult.
     */
    private int lastResponseCode = UNSET_CODE;

    /**
     * Receives every product-details response; each queryProductDetails call replaces it, so only
     * the latest caller hears answers, including answers to earlier queries.
     */
    private ProductDetailsResponseListener productListener;

    /**
     * Same single-slot rule as productListener, for the legacy SkuDetails responses.
     */
    @Deprecated
    private SkuDetailsResponseListener legacyDetailsListener;

    /**
     * All methods are called on the main thread, since every path that reaches them is posted
     * through ThreadUtils.runOnMainThread.
     */
    public interface BillingUpdatesListener {
        /**
         * Called with the consume result of a token passed to acknowledgePurchase.
         */
        void onPurchaseProcessed(String productId, String orderId, int responseCode);

        /**
         * Called once setup succeeds for the constructor's connection, before owned purchases are
         * queried.
         */
        void onBillingClientSetupFinished();

        /**
         * Gets only purchases that passed isValidPurchase, and may be an empty list when none
         * pass.
         */
        void onPurchasesUpdated(List<Purchase> purchases);

        /**
         * Also used with LOCAL_ERROR_CODE and null message and list when a purchase flow finds no
         * cached details.
         */
        void onPurchaseFailed(int responseCode, String debugMessage, List<Purchase> purchases);

        /**
         * Gets validated purchases for one item type; on a failed or unsupported query the list is
         * empty, never null.
         */
        void onPurchasesQueried(String itemType, List<Purchase> purchases);
    }

    public interface ResponseCodeCallback {
        void onResponse(int responseCode);
    }

    /**
     * Connection starts right away; the first successful setup notifies the listener and then
     * queries owned purchases.
     */
    public BillingManager2(Context context, final BillingUpdatesListener updatesListener) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        listener = updatesListener;

        // Pending purchases must be enabled on the builder; this enables them for one-time
        // products only.
        PendingPurchasesParams.Builder paramsBuilder = PendingPurchasesParams.newBuilder();
        paramsBuilder.enableOneTimeProducts();

        // Registers this object as the PurchasesUpdatedListener, so purchase-flow results arrive
        // in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases(paramsBuilder.build())
                .setListener(this)
                .build();

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // On code 0 handleSetupResult sets connected before running this, so queryPurchasesAsync
        // inside onServiceConnected runs directly instead of reconnecting.
        startConnection(this::onServiceConnected);
    }

    /**
     * When not connected, each call starts its own connection attempt, and the action runs only if
     * that attempt succeeds (or the client is ready after code 5); otherwise it is dropped.
     */
    private void runWhenConnected(Runnable onConnected) {
        if (connected) {
            onConnected.run();
        } else {
            startConnection(onConnected);
        }
    }

    /**
     * Maps the library's response codes -3 to 8 and 12, plus LOCAL_ERROR_CODE, to fixed texts; any
     * other code gets a fixed prefix with the number appended, for example 9 yields the prefix
     * followed by "9".
     */
    public static String getResponseDescription(int code) {
        if (code == -3) {
            return StringDecoder.decode("", "");
        } else if (code == -2) {
            return StringDecoder.decode("", "");
        } else if (code == -1) {
            return StringDecoder.decode("", "");
        } else if (code == 0) {
            return StringDecoder.decode("", "");
        } else if (code == 1) {
            return StringDecoder.decode("", "");
        } else if (code == 2) {
            return StringDecoder.decode("", "");
        } else if (code == 3) {
            return StringDecoder.decode("", "");
        } else if (code == 4) {
            return StringDecoder.decode("", "");
        } else if (code == 5) {
            return StringDecoder.decode("", "");
        } else if (code == 6) {
            return StringDecoder.decode("", "");
        } else if (code == 7) {
            return StringDecoder.decode("", "");
        } else if (code == 8) {
            return StringDecoder.decode("", "");
        } else if (code == 12) {
            return StringDecoder.decode("", "");
        } else if (code == LOCAL_ERROR_CODE) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "") + code;
        }
    }

    /**
     * Linear, case-insensitive search of the cache; a null productId throws inside the try, which
     * is reported to Crashlytics and turns into a null result.
     */
    private ProductDetails findProductDetails(String productId) {
        try {
            if (productDetailsCache.size() > 0) {
                for (ProductDetails details : productDetailsCache) {
                    if (productId.equalsIgnoreCase(details.getProductId())) {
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

    /**
     * Legacy twin of findProductDetails, matching on getSku with the same null handling.
     */
    @Deprecated
    private SkuDetails findSkuDetails(String productId) {
        try {
            if (skuDetailsCache.size() > 0) {
                for (SkuDetails details : skuDetailsCache) {
                    if (productId.equalsIgnoreCase(details.getSku())) {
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

    /**
     * Picks the subscription offer used for both the purchase flow and getOfferDetails; returns
     * null for products without offers, such as one-time products.
     */
    private ProductDetails.SubscriptionOfferDetails selectOffer(ProductDetails details) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        // With several offers, the first one that has a non-empty offer id wins; for example,
        // [base plan with no id, offer "a"] yields offer "a". A single offer, or several with no
        // ids, yields the first entry.
        if (offers.size() > 1) {
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                if (!TextUtils.isEmpty(offer.getOfferId())) {
                    return offer;
                }
            }
        }
        return offers.get(0);
    }

    /**
     * Accepts a purchase only when its signature verifies and its order id is non-empty and begins
     * with a fixed decoded prefix; the signature check comes first, so a bad signature rejects
     * even a matching order id.
     */
    private boolean isValidPurchase(Purchase purchase) {
        if (!isSignatureValid(purchase.getOriginalJson(), purchase.getSignature())) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            builder.append(purchase);
            builder.append(StringDecoder.decode("", ""));
            return false;
        }
        // Reached only with a valid signature; a purchase with an empty order id falls through to
        // the rejecting branch below.
        if (!TextUtils.isEmpty(purchase.getOrderId())
                && (purchase.getOrderId()).startsWith(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            builder.append(purchase);
            return true;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(purchase);
        builder.append(StringDecoder.decode("", ""));
        return false;
    }

    /**
     * Forwards just the response code; the BillingResult debug message is not passed on.
     */
    private void dispatchPurchaseResult(String productId, String orderId, BillingResult result) {
        if (listener != null) {
            listener.onPurchaseProcessed(productId, orderId, result.getResponseCode());
        }
    }

    /**
     * The consume callback may arrive off the main thread, so the report is posted to the main
     * thread first.
     */
    private void dispatchAcknowledgeResult(String productId, String orderId, BillingResult result, String purchaseToken) {
        ThreadUtils.runOnMainThread(() -> dispatchPurchaseResult(productId, orderId, result));
    }

    /**
     * Uses consumeAsync, so the purchase is consumed (and thus acknowledged) rather than only
     * acknowledged.
     */
    private void acknowledgeToken(String purchaseToken, ConsumeResponseListener listener) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.consumeAsync(params, listener);
    }

    private void launchPurchaseFlow(ArrayList<String> sokIntents, String productId, String callbackId, Activity activity, String billingType) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(sokIntents != null);

        // The same feature check as isSubscriptionSupported decides the API: ProductDetails when
        // it returns 0, SkuDetails otherwise.
        if (isSubscriptionSupported()) {

            ProductDetails productDetails = findProductDetails(productId);

            if (productDetails != null) {

                BillingFlowParams.ProductDetailsParams.Builder productDetailsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails);
                ProductDetails.SubscriptionOfferDetails offer = selectOffer(productDetails);
                if (offer != null) {
                    productDetailsBuilder.setOfferToken(offer.getOfferToken());
                }
                ImmutableList<BillingFlowParams.ProductDetailsParams> immutableList = ImmutableList.of(productDetailsBuilder.build());

                // One product per flow; the offer token is set only when selectOffer found an
                // offer, which one-time products do not have.
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(callbackId)
                        .setProductDetailsParamsList(immutableList)
                        .build();

                // Only the launch status is logged here; the purchase outcome arrives later in
                // onPurchasesUpdated.
                BillingResult responseCode = billingClient.launchBillingFlow(activity, purchaseParams);
                StringBuilder buyInf = new StringBuilder();
                buyInf.append(StringDecoder.decode("", ""));
                buyInf.append(responseCode.getResponseCode() == 0);

                AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        String.valueOf(responseCode.getResponseCode()));
            } else {
                // Without cached details the caller gets LOCAL_ERROR_CODE right away, and no flow
                // is launched in this call.
                if (null != listener) {
                    listener.onPurchaseFailed(LOCAL_ERROR_CODE, null, null);
                }

                // Starts a details query for this product with whatever listener was registered
                // last; an OK reply fills the cache, so a later call for the same product can
                // launch the flow.
                queryProductDetails(billingType, Collections.singletonList(productId), productListener);
            }
        } else {
            SkuDetails skuDetails = findSkuDetails(productId);

            if (skuDetails != null) {

                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(callbackId)
                        .setSkuDetails(skuDetails)
                        .build();

                BillingResult responseCode = billingClient.launchBillingFlow(activity, purchaseParams);
                StringBuilder buyInf = new StringBuilder();
                buyInf.append(StringDecoder.decode("", ""));
                buyInf.append(responseCode.getResponseCode() == 0);

                AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        String.valueOf(responseCode.getResponseCode()));
            } else {
                if (null != listener) {
                    listener.onPurchaseFailed(LOCAL_ERROR_CODE, null, null);
                }

                // Legacy path: same fallback as above, filling skuDetailsCache through
                // deliverSkuDetails.
                querySkuDetails(billingType, Arrays.asList(productId), legacyDetailsListener);
            }
        }
    }

    /**
     * Runs after the constructor's connection is set up, so the listener hears setup-finished
     * before any onPurchasesQueried results.
     */
    private void onServiceConnected() {
        if (listener != null) {
            listener.onBillingClientSetupFinished();
        }
        StringDecoder.decode("", "");
        queryPurchasesAsync();
    }

    /**
     * Caches only on code 0 with a non-empty list; the registered listener gets every response,
     * including failures.
     */
    private void deliverProductDetails(BillingResult result, List<ProductDetails> productDetailsList) {
        if (result.getResponseCode() == 0 && !productDetailsList.isEmpty()) {
            for (ProductDetails productDetails : productDetailsList) {
                if (!productDetailsCache.contains(productDetails)) {
                    productDetailsCache.add(productDetails);
                }
            }
        }

        if (productListener != null) {
            productListener.onProductDetailsResponse(result, productDetailsList);
        }
    }

    /**
     * Code 0 with a list delivers the validated purchases; code 1 (user canceled) and any other
     * code go to onPurchaseFailed with the raw list. Code 0 with a null list also falls to the
     * last branch and reports failure with code 0.
     */
    private void onPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == 0 && purchases != null) {
            ArrayList<Purchase> purchaseList = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (isValidPurchase(purchase)) {
                    purchaseList.add(purchase);
                }
            }
            if (listener != null) {
                listener.onPurchasesUpdated(purchaseList);
            }
        } else if (result.getResponseCode() == 1) {
            StringDecoder.decode("", "");
            if (listener != null) {
                listener.onPurchaseFailed(result.getResponseCode(), result.getDebugMessage(), purchases);
            }
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            builder.append(result.getResponseCode());
            builder.append(StringDecoder.decode("", ""));
            builder.append(result.getDebugMessage());

            if (listener != null) {
                listener.onPurchaseFailed(result.getResponseCode(), result.getDebugMessage(), purchases);
            }
        }
    }

    /**
     * A failed query still reaches onPurchasesQueried, with an empty list, so callers always get
     * exactly one answer per query.
     */
    private void deliverPurchases(boolean success, final List<Purchase> purchases, String itemType) {
        StringDecoder.decode("", "");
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

    /**
     * Legacy twin of deliverProductDetails; it also tolerates a null list, which the library may
     * pass here.
     */
    private void deliverSkuDetails(BillingResult result, List<SkuDetails> detailsList) {
        if (result.getResponseCode() == 0 && detailsList != null) {
            for (SkuDetails details : detailsList) {
                if (!skuDetailsCache.contains(details)) {
                    skuDetailsCache.add(details);
                }
            }
        }

        if (legacyDetailsListener != null) {
            legacyDetailsListener.onSkuDetailsResponse(result, detailsList);
        }
    }

    /**
     * Results return to onSkuDetailsResponse, which moves them to the main thread.
     */
    private void fetchSkuDetails(List<String> skuList, String itemType) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList)
                .setType(itemType);
        billingClient.querySkuDetailsAsync(params.build(), this);
    }

    /**
     * Every id in the list gets the same product type, so ids of different types need separate
     * calls.
     */
    private void fetchProductDetails(List<String> productList, String itemType) {
        List<QueryProductDetailsParams.Product> queryProductList = new ArrayList<>();
        for (String productId : productList) {
            queryProductList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(itemType)
                    .build());
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(queryProductList)
                .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, this);
    }

    /**
     * Each of these four handlers tags the results with its own fixed decoded item type and counts
     * only code 0 as success.
     */
    private void onInAppPurchasesResult(BillingResult result, List<Purchase> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(result.getResponseCode());
        notifyPurchaseQuery(result.getResponseCode() == 0, StringDecoder.decode("", ""), purchases);
    }

    private void onSubsPurchasesResult(BillingResult result, List<Purchase> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(result.getResponseCode());
        notifyPurchaseQuery(result.getResponseCode() == 0, StringDecoder.decode("", ""), purchases);
    }

    private void onLegacyInAppResult(BillingResult result, List<Purchase> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(result.getResponseCode());
        notifyPurchaseQuery(result.getResponseCode() == 0, StringDecoder.decode("", ""), purchases);
    }

    private void onLegacySubsResult(BillingResult result, List<Purchase> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(result.getResponseCode());
        notifyPurchaseQuery(result.getResponseCode() == 0, StringDecoder.decode("", ""), purchases);
    }

    /**
     * Issues up to two purchase queries, each answered through notifyPurchaseQuery, so the
     * listener may get onPurchasesQueried twice.
     */
    private void queryPurchasesOnConnect() {

        // After endConnection the client is null and this returns without any report to the
        // listener.
        if (null == billingClient) {
            return;
        }

        // The same feature check picks between QueryPurchasesParams and the older string-type
        // overload.
        if (isSubscriptionSupported()) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(StringDecoder.decode("", "")).build(), this::onInAppPurchasesResult);

            // The second query runs only when isInAppSupported returns true; otherwise a failed,
            // empty result is reported for that item type without querying.
            if (isInAppSupported()) {
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(StringDecoder.decode("", "")).build(), this::onSubsPurchasesResult);
            } else {
                notifyPurchaseQuery(false, StringDecoder.decode("", ""), null);
            }
        } else {
            billingClient.queryPurchasesAsync(StringDecoder.decode("", ""), this::onLegacyInAppResult);

            if (isInAppSupported()) {
                billingClient.queryPurchasesAsync(StringDecoder.decode("", ""), this::onLegacySubsResult);
            } else {
                notifyPurchaseQuery(false, StringDecoder.decode("", ""), null);
            }
        }

    }

    /**
     * Result callback of showInAppMessages; each branch only builds a log text and nothing is
     * returned or forwarded.
     */
    private static void logPriceChangeResult(@NonNull InAppMessageResult result) {
        if (result.getResponseCode() == 0) {
            StringDecoder.decode("", "");
        } else if (result.getResponseCode() == 1) {
            StringDecoder.decode("", "");
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            builder.append(result.getResponseCode());
        }
    }

    /**
     * Library result callbacks may come on another thread; this posts delivery to the main thread.
     */
    private void notifyPurchaseQuery(boolean isOk, String itemType, final List<Purchase> purchases) {
        ThreadUtils.runOnMainThread(() -> deliverPurchases(isOk, purchases, itemType));
    }

    /**
     * Returns false on an IOException from the verifier instead of propagating it, so the purchase
     * is rejected.
     */
    private boolean isSignatureValid(String signedData, String signature) {
        try {
            return SignatureVerifier.verifyPurchase(PUBLIC_KEY, signedData, signature);
        } catch (IOException e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            builder.append(e);
            return false;
        }
    }

    /**
     * Consumes the token through consumeAsync and reports the result as onPurchaseProcessed(sku,
     * orderId, code) on the main thread.
     */
    public void acknowledgePurchase(String purchaseToken, String sku, String orderId) {
        // A repeated token returns here with no callback, so a caller waiting for
        // onPurchaseProcessed hears nothing for the duplicate.
        if (null == pendingTokens) {
            pendingTokens = new HashSet<>();
        } else if (pendingTokens.contains(purchaseToken)) {
            StringDecoder.decode("", "");
            return;
        }
        pendingTokens.add(purchaseToken);

        // Captures sku and orderId, since the consume callback itself only supplies the result and
        // the token.
        ConsumeResponseListener listener = (result, token) -> dispatchAcknowledgeResult(sku, orderId, result, token);

        // The token is recorded before the connection check, so it counts as submitted even if the
        // connection attempt fails and the consume never runs.
        runWhenConnected(() -> acknowledgeToken(purchaseToken, listener));
    }

    /**
     * Ends and clears the client only when it is ready; a client that is not ready is kept. After
     * clearing, methods that use billingClient without a null check need a new instance.
     */
    public void endConnection() {
        StringDecoder.decode("", "");

        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Returns UNSET_CODE until a setup attempt has finished, then that attempt's code.
     */
    public int getLastResponseCode() {
        return lastResponseCode;
    }

    /**
     * Returns the pricing phases of the offer selectOffer picks, or null when the product has no
     * offers or that offer has no phases.
     */
    public List<ProductDetails.PricingPhase> getOfferDetails(ProductDetails productDetails) {
        ProductDetails.SubscriptionOfferDetails offer = selectOffer(productDetails);
        if (offer != null) {
            List<ProductDetails.PricingPhase> pricingPhaseList =
                    offer.getPricingPhases().getPricingPhaseList();
            if (!pricingPhaseList.isEmpty()) {
                return pricingPhaseList;
            }
        }
        return null;
    }

    /**
     * Same as launchBillingFlowWithOldSkus with no old SKU list.
     */
    public void launchBillingFlow(final String skuId, final String billingType, String callbackId, Activity activity) {
        launchBillingFlowWithOldSkus(skuId, null, billingType, callbackId, activity);
    }

    /**
     * The old SKU list reaches launchPurchaseFlow but only affects a log text there.
     */
    public void launchBillingFlowWithOldSkus(final String productId, final ArrayList<String> oldSkus, final String billingType, String callbackId, Activity activity) {
        runWhenConnected(() -> launchPurchaseFlow(oldSkus, productId, callbackId, activity, billingType));
    }

    /**
     * Returns false after endConnection, since the client is null; callers then take the
     * SkuDetails paths.
     */
    public boolean isSubscriptionSupported() {
        return billingClient != null && billingClient.isFeatureSupported(StringDecoder.decode("", ""))
                .getResponseCode() == 0;
    }

    /**
     * Called by the library for queries from fetchProductDetails; handling is moved to the main
     * thread.
     */
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
        ThreadUtils.runOnMainThread(() -> deliverProductDetails(billingResult, productDetailsList));
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
        ThreadUtils.runOnMainThread(() -> deliverSkuDetails(billingResult, skuDetailsList));
    }

    /**
     * Receives purchase-flow results for the client built in the constructor.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        ThreadUtils.runOnMainThread(() -> onPurchasesResponse(result, purchases));
    }

    /**
     * Result of consumePurchase; only a message is built, and the listener is not told.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(billingResult.getDebugMessage());
    }


    /**
     * Replaces the single productListener before querying, so concurrent callers with different
     * listeners will not each get their own reply.
     */
    public void queryProductDetails(final String itemType, final List<String> skuList,
                                    ProductDetailsResponseListener listener) {
        this.productListener = listener;
        runWhenConnected(() -> fetchProductDetails(skuList, itemType));
    }

    @Deprecated
    public void querySkuDetails(final String itemType, final List<String> skuList, SkuDetailsResponseListener listener) {
        this.legacyDetailsListener = listener;
        runWhenConnected(() -> fetchSkuDetails(skuList, itemType));
    }

    /**
     * Public entry for refreshing owned purchases; results arrive through onPurchasesQueried.
     */
    public void queryPurchasesAsync() {
        runWhenConnected(this::queryPurchasesOnConnect);
    }

    /**
     * Uses billingClient directly, so it requires a client that endConnection has not cleared.
     */
    public void launchPriceChangeFlow(@NonNull Activity activity) {

        BillingResult priceChangeSupported = billingClient.isFeatureSupported(StringDecoder.decode("", ""));

        StringBuilder priceChangeInfo = new StringBuilder();
        priceChangeInfo.append(StringDecoder.decode("", ""));
        priceChangeInfo.append(priceChangeSupported.getResponseCode());
        priceChangeInfo.append(StringDecoder.decode("", ""));
        priceChangeInfo.append(priceChangeSupported.getDebugMessage());

        // Stops only when the feature check returns -2 (feature not supported); any other non-zero
        // code still goes on to show messages.
        if (priceChangeSupported.getResponseCode() == -2) {
            return;
        }

        // Requests in-app messages of category 2 only.
        InAppMessageParams priceChangeFlowParams = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(2)
                .build();
        billingClient.showInAppMessages(activity, priceChangeFlowParams, BillingManager2::logPriceChangeResult);
    }

    /**
     * Each call registers a new state listener with its own onConnected; onBillingSetupFinished
     * posts the result handling to the main thread.
     */
    public void startConnection(final Runnable onConnected) {

        billingClient.startConnection(new BillingClientStateListener() {

            // Runs 500 ms after a code-5 setup result; it runs the action if the client is ready
            // by then, and otherwise only logs, with no further retry.
            private void retryConnection(Runnable onConnected) {
                if (BillingManager2.this.billingClient.isReady()) {
                    if (null != onConnected) {
                        onConnected.run();
                    }

                    AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                } else {
                    AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
            }

            // Code 0 marks the manager connected and runs the action; code 5 runs it only once the
            // client reports ready, without setting connected; any other code drops the action.
            private void handleSetupResult(BillingResult result, Runnable onConnected) {
                StringDecoder.decode("", "");

                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode("", ""));
                builder.append(result.getResponseCode());

                if (result.getResponseCode() == 0) {
                    connected = true;
                    if (null != onConnected) {
                        onConnected.run();
                    }
                } else if (result.getResponseCode() == 5) {

                    // Run at once if the client is already ready, otherwise check again after a short delay.
                    if (BillingManager2.this.billingClient.isReady()) {
                        if (null != onConnected) {
                            onConnected.run();
                        }

                        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    } else {
                        // Single delayed retry; because connected stays false on this path, later
                        // calls through runWhenConnected start new connection attempts.
                        ThreadUtils.runOnMainThreadDelayed(() -> retryConnection(onConnected), 500L);
                    }
                }

                // Every non-zero setup code, including 5, is logged with the client's readiness
                // and connection state.
                if (result.getResponseCode() != 0) {

                    String clientInitState = String.valueOf(BillingManager2.this.billingClient.isReady());

                    String connectState = String.valueOf(BillingManager2.this.billingClient.getConnectionState());

                    AnalyticsLogger.logEventWithParams(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            clientInitState,
                            StringDecoder.decode("", ""),
                            connectState,
                            StringDecoder.decode("", ""),
                            String.valueOf(result.getResponseCode()),
                            StringDecoder.decode("", ""),
                            result.getDebugMessage());
                }

                // Written last, after the action may already have run, so code inside onConnected
                // still reads the previous setup's code.
                lastResponseCode = result.getResponseCode();
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                ThreadUtils.runOnMainThread(() -> handleSetupResult(billingResult, onConnected));
            }

            // Only clears the flag; nothing reconnects here, and the next runWhenConnected call
            // starts a new connection.
            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    /**
     * Sends an acknowledge request (not a consume) for the token, with no connection check and no
     * duplicate guard; the result goes to onAcknowledgePurchaseResponse and never reaches the
     * listener.
     */
    public void consumePurchase(String purchaseToken) {

        AcknowledgePurchaseParams billingParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        billingClient.acknowledgePurchase(billingParams, this);
    }

    /**
     * Returns true only when the feature check on the client returns 0; any other code is only
     * turned into a log text.
     */
    public boolean isInAppSupported() {
        int responseCode = billingClient.isFeatureSupported(StringDecoder.decode("", "")).getResponseCode();
        if (responseCode != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            builder.append(responseCode);
        }
        return responseCode == 0;
    }

}
