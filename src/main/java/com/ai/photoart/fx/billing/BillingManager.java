/*
 * A singleton that coordinates product price lookup, purchase launch and purchase results over a
 * BillingManager2 helper, and registers itself as that helper's updates listener. queryProducts
 * picks either the ProductDetails query or the older SkuDetails query, based on the helper's
 * isSubscriptionSupported. Both result handlers copy prices into the caller's ProductDetail
 * objects in place and then run the caller's callback. startPurchase stores the utm, the order and
 * the callback as shared fields. The next onPurchasesUpdated or onPurchaseFailed fills or tags
 * that order, runs the callback once and clears all three. The static launch methods choose which
 * billing screen to open, and onPurchasesQueried posts the first acknowledged purchase on RxBus.
 */
package com.ai.photoart.fx.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.IntroStyleModel;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.billing.beans.Purchase2;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.billing.BillingIntroActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.users.PurchaseUpdateEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rxbus.RxBus;
import androidx.annotation.NonNull;

public class BillingManager implements BillingManager2.BillingUpdatesListener {
    private static final String TYPE_NAME = StringDecoder.decode("", "");

    /**
     * Appended to each product id of the matched type to query a second entry, whose price becomes
     * the original price of the base product; the handlers strip it off again.
     */
    private static final String BASE_PLAN_SUFFIX = StringDecoder.decode("", "");

    /**
     * Created lazily by getInstance.
     */
    private static BillingManager INSTANCE = null;

    /**
     * Created by initClient or resetAndInit and set to null by endConnection, so every user checks
     * it or calls initClient first.
     */
    private BillingManager2 billingClientHelper;
    private BillingUtm billingUtm;

    /**
     * productOrder, pendingCallback and billingUtm are set together by startPurchase and cleared
     * together once the callback has run; only one purchase is tracked, and a second startPurchase
     * overwrites the first without running its callback.
     */
    private Purchase2 productOrder;
    private Runnable pendingCallback;

    /**
     * Linear search that returns the first entry whose sku equals productSku, or null;
     * Objects.equals lets a null sku match an entry with a null sku.
     */
    private ProductDetail findProduct(ArrayList<ProductDetail> productInfoList, String productSku) {
        for (ProductDetail productDetail : productInfoList) {
            if (Objects.equals(productSku, productDetail.getProductSku())) {
                return productDetail;
            }
        }
        return null;
    }

    /**
     * The lock is taken only while INSTANCE is null; the inner check stops a second thread that
     * also saw null from building another instance.
     */
    public static BillingManager getInstance() {
        if (null == INSTANCE) {
            synchronized (BillingManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new BillingManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Writes legacy SkuDetails prices into matching ProductDetail entries in place. A null or
     * empty list, or a non-OK code, only logs the response code and debug message. The callback
     * runs in every case, so a caller cannot tell success from the callback alone.
     */
    private void handleSkuDetails(ArrayList<ProductDetail> productInfoList,
                                  String productType,
                                  Runnable requestCallback,
                                  BillingResult billingResult,
                                  List<SkuDetails> skuDetails) {
        if (skuDetails == null
                || skuDetails.isEmpty()
                || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    String.valueOf(billingResult.getResponseCode()),
                    StringDecoder.decode("", ""),
                    billingResult.getDebugMessage());
        } else {
            // Each returned sku is matched by exact id first; a sku that matches no entry may be a
            // suffixed entry and is handled in the else branch.
            for (SkuDetails details : skuDetails) {
                String skuId = details.getSku();

                ProductDetail productDetail = findProduct(productInfoList, skuId);
                if (productDetail != null) {
                    String priceStr = details.getPrice();
                    long priceLong = details.getPriceAmountMicros();
                    productDetail.setPrice(priceStr);
                    productDetail.setPriceCurrencyCode(details.getPriceCurrencyCode());
                    productDetail.setPriceAmountMicros(priceLong);
                    String originalPrice = details.getOriginalPrice();
                    // The original price is only written when its string differs from the current
                    // price, so an unchanged price leaves the entry's earlier original-price
                    // fields as they were.
                    if (!Objects.equals(priceStr, originalPrice)) {
                        //原价不等于现价
                        productDetail.setOriginalPrice(originalPrice);
                        productDetail.setOriginalPriceAmountMicros(details.getOriginalPriceAmountMicros());
                    }
                } else {
                    if (StringDecoder.decode("", "").equals(productType)) {
                        //只设置原价
                        if (skuId.endsWith(BASE_PLAN_SUFFIX)) {
                            final String justSkuId = skuId.substring(0,
                                    skuId.length() - BASE_PLAN_SUFFIX.length());
                            ProductDetail product = findProduct(productInfoList, justSkuId);
                            if (product != null) {
                                String priceStr = details.getPrice();
                                long priceLong = details.getPriceAmountMicros();
                                product.setOriginalPrice(priceStr);
                                product.setOriginalPriceAmountMicros(priceLong);
                            }
                        }
                    }
                }
            }
        }
        // Runs on success and failure alike.
        requestCallback.run();
    }

    /**
     * Writes ProductDetails prices into matching ProductDetail entries; an empty list or a non-OK
     * code only logs, and the callback runs in every case.
     */
    private void handleProductDetails(final ArrayList<ProductDetail> productInfoList,
                                      String productType,
                                      final Runnable requestCallback,
                                      BillingResult billingResult,
                                      List<ProductDetails> productDetailsList) {
        if (productDetailsList.isEmpty() || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    String.valueOf(billingResult.getResponseCode()),
                    StringDecoder.decode("", ""),
                    billingResult.getDebugMessage());
        } else {
            for (ProductDetails productDetails : productDetailsList) {
                String productId = productDetails.getProductId();
                ProductDetail productDetail = findProduct(productInfoList, productId);
                if (productDetail != null) {
                    // For the matched type, prices come from the pricing phases that
                    // billingClientHelper.getOfferDetails returns; with three phases, index 0 sets
                    // the current price and index 2 the original price, and with one phase only
                    // the current price is set.
                    if (StringDecoder.decode("", "").equals(productType)) {
                        // 第一个为现价，最后一个为原价
                        List<ProductDetails.PricingPhase> offerDetails =
                                billingClientHelper.getOfferDetails(productDetails);
                        if (offerDetails != null && !offerDetails.isEmpty()) {
                            productDetail.setPrice(offerDetails.get(0).getFormattedPrice());
                            productDetail.setPriceCurrencyCode(offerDetails.get(0).getPriceCurrencyCode());
                            productDetail.setPriceAmountMicros(offerDetails.get(0).getPriceAmountMicros());
                            int offerCount = offerDetails.size();
                            if (offerCount > 1) {
                                int index = offerCount - 1;
                                productDetail.setOriginalPrice(offerDetails.get(index).getFormattedPrice());
                                productDetail.setOriginalPriceAmountMicros(
                                        offerDetails.get(index).getPriceAmountMicros());
                            }
                        }
                    } else {
                        // Other types read the one-time offer; when it is null, the entry's price
                        // fields are left unchanged.
                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                        if (oneTimePurchaseOfferDetails != null) {
                            productDetail.setPrice(oneTimePurchaseOfferDetails.getFormattedPrice());
                            productDetail.setPriceCurrencyCode(oneTimePurchaseOfferDetails.getPriceCurrencyCode());
                            productDetail.setPriceAmountMicros(oneTimePurchaseOfferDetails.getPriceAmountMicros());
                        }
                    }
                } else {
                    // A suffixed entry's one-time offer price becomes the original price of the
                    // entry whose id has the suffix stripped.
                    if (StringDecoder.decode("", "").equals(productType)) {
                        //只设置原价
                        if (productId.endsWith(BASE_PLAN_SUFFIX)) {
                            final String justProductId = productId.substring(0,
                                    productId.length() - BASE_PLAN_SUFFIX.length());
                            ProductDetail product = findProduct(productInfoList, justProductId);
                            if (product != null) {
                                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails =
                                        productDetails.getOneTimePurchaseOfferDetails();
                                if (oneTimePurchaseOfferDetails != null) {
                                    product.setOriginalPrice(oneTimePurchaseOfferDetails.getFormattedPrice());
                                    product.setOriginalPriceAmountMicros(
                                            oneTimePurchaseOfferDetails.getPriceAmountMicros());
                                }
                            }
                        }
                    }
                }
            }
        }
        requestCallback.run();
    }

    /**
     * Builds the id list and sends it to the legacy SkuDetails query; the lambda captures
     * productInfoList and requestCallback so handleSkuDetails can fill them when the result
     * arrives.
     */
    @Deprecated
    private void querySkuDetails(final String skuType,
                                 final ArrayList<ProductDetail> productInfoList,
                                 final Runnable requestCallback) {
        SkuDetailsResponseListener skuDetailsResponseListener =
                (billingResult, skuDetails) ->
                        handleSkuDetails(productInfoList,
                                skuType,
                                requestCallback,
                                billingResult,
                                skuDetails);
        List skuList = new ArrayList<>();
        // For the matched type, each product adds two ids, so two products give four ids: a, a
        // plus suffix, b, b plus suffix.
        for (ProductDetail productDetail : productInfoList) {
            String skuId = productDetail.getProductSku();
            skuList.add(skuId);
            if (StringDecoder.decode("", "").equals(skuType)) {
                skuList.add(skuId + BASE_PLAN_SUFFIX);
            }
        }
        billingClientHelper.querySkuDetails(skuType, skuList, skuDetailsResponseListener);
    }

    /**
     * The same id list logic as querySkuDetails, but it goes through the ProductDetails API and
     * handleProductDetails.
     */
    private void queryProductDetails(final String skuType,
                                     final ArrayList<ProductDetail> productInfoList,
                                     final Runnable requestCallback) {
        com.android.billingclient.api.ProductDetailsResponseListener productDetailsResponseListener =
                (billingResult, productDetailsList) ->
                        handleProductDetails(productInfoList,
                                skuType,
                                requestCallback,
                                billingResult,
                                productDetailsList);
        List skuList = new ArrayList<>();
        for (ProductDetail productDetail : productInfoList) {
            String productId = productDetail.getProductSku();
            skuList.add(productId);
            if (StringDecoder.decode("", "").equals(skuType)) {
                skuList.add(productId + BASE_PLAN_SUFFIX);
            }
        }
        billingClientHelper.queryProductDetails(skuType, skuList,
                productDetailsResponseListener);
    }

    public static void openBillingDialog(FragmentManager fragmentManager, @NonNull BillingUtm utm) {
    }

    /**
     * Opens BillingIntroActivity with the index of the first intro style that matches the selected
     * business, and otherwise opens BillingActivity; each branch logs an analytics event with the
     * utm. An empty business type, or a business that PhotoStyleManager cannot find, always goes
     * to BillingActivity.
     */
    public static void launchBilling(Context context, @NonNull BillingUtm billingUtm) {
        //首先判断Business是否是新版Intro业务选中的Subject
        boolean isFromIntro = false;
        // Remains -1 only when no style matched, and in that case BillingIntroActivity is never
        // started.
        int styleIndex = -1;
        if (!TextUtils.isEmpty(billingUtm.getBusinessType())) {
            PhotoStyleBusiness businessSelected =
                    PhotoStyleManager.getInstance().findBusiness(billingUtm.getBusinessType());
            if (businessSelected != null) {
                ArrayList<IntroStyleModel> styles = IntroContentFactory.introStyles(context);
                // A style with a business type is matched only on that type, while a style without
                // one is matched on a non-zero, equal categoryId; the loop stops at the first
                // match, so earlier styles win.
                for (int i = 0; i < styles.size(); i++) {
                    IntroStyleModel style = styles.get(i);
                    //Intro页面的每一种Style，优先根据Business type来匹配
                    if (!TextUtils.isEmpty(style.getBusinessType())) {
                        //必须business type相等
                        if (style.getBusinessType().equals(businessSelected.getBusinessType())) {
                            isFromIntro = true;
                            styleIndex = i;
                            break;
                        }
                    } else {
                        //再根据categoryId来匹配
                        if (style.getCategoryId() != 0
                                && style.getCategoryId() == businessSelected.getCategoryId()) {
                            isFromIntro = true;
                            styleIndex = i;
                            break;
                        }
                    }
                }
            }
        }
        if (isFromIntro) {
            BillingIntroActivity.start(context, billingUtm, styleIndex);
            AnalyticsLogger.logEventWithUtm(StringDecoder.decode("", ""),
                    billingUtm,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
        } else {
            BillingActivity.start(context, billingUtm);
            AnalyticsLogger.logEventWithUtm(StringDecoder.decode("", ""),
                    billingUtm,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
        }
    }

    /**
     * Always opens the credits screen; no style matching is done.
     */
    public static void launchCreditsBilling(Context context, @NonNull BillingUtm billingUtm) {
        BillingCreditsActivity.start(context, billingUtm);
        AnalyticsLogger.logEventWithUtm(StringDecoder.decode("", ""),
                billingUtm,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }

    /**
     * Always logs the failure. When a purchase is pending, it also records responseCode on the
     * stored order, runs the callback and clears the pending state. When nothing is pending, it
     * only logs.
     */
    @Override
    public void onPurchaseFailed(int responseCode,
                                   String debugMessage,
                                   List<Purchase> purchases) {
        new StringBuilder().append(StringDecoder.decode("", "")).append(debugMessage);
        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                BillingManager2.getResponseDescription(responseCode),
                StringDecoder.decode("", ""), String.valueOf(responseCode),
                StringDecoder.decode("", ""), debugMessage);

        if (pendingCallback != null) {
            if (productOrder != null) {
                // productOrder is the same Purchase2 object passed to startPurchase, so the
                // caller's callback can read this error code from its own reference.
                productOrder.setErrorCode(responseCode);
                AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        productOrder.getCallbackId(),
                        StringDecoder.decode("", ""),
                        productOrder.getProductInfo().getProductSku(),
                        StringDecoder.decode("", ""),
                        String.valueOf(responseCode),
                        StringDecoder.decode("", ""),
                        debugMessage);
            }
            pendingCallback.run();

            // Clearing after the run makes the callback fire at most once per startPurchase; later
            // results with nothing pending skip this block.
            pendingCallback = null;
            productOrder = null;
            billingUtm = null;
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
        StringDecoder.decode("", "");
    }

    @Override
    public void onPurchaseProcessed(String token, String extInfoStr, int result) {
        new StringBuilder().append(StringDecoder.decode("", "")).append(token);
    }

    /**
     * Ignores types other than the one the decoded constant names. It takes the first purchase
     * that is both acknowledged and PURCHASED. It posts the event even when none is found, and
     * then the order id, token and sku are all null.
     */
    @Override
    public void onPurchasesQueried(String type, List<Purchase> validPurchases) {
        if (!StringDecoder.decode("", "").equals(type)) {
            return;
        }
        String orderId = null;
        String purchaseToken = null;
        String productSku = null;
        if (validPurchases != null && !validPurchases.isEmpty()) {
            for (Purchase purchase : validPurchases) {
                if (purchase.isAcknowledged()
                        && purchase.getPurchaseState()
                        == Purchase.PurchaseState.PURCHASED) {
                    orderId = purchase.getOrderId();
                    purchaseToken = purchase.getPurchaseToken();
                    List<String> skus = purchase.getProducts();
                    // Only the purchase's first product is reported; a purchase with an empty
                    // product list reports a null sku.
                    productSku = !skus.isEmpty() ? skus.get(0) : null;
                    break;
                }
            }
        }
        RxBus.getInstance().post(new PurchaseUpdateEvent(orderId, purchaseToken, productSku));
    }

    /**
     * Looks for the purchase whose products include the pending order's sku and copies its fields
     * into that order. The callback then runs whether or not a match was found, so an update
     * without the sku still ends the pending purchase and leaves the order fields unset.
     */
    @Override
    public void onPurchasesUpdated(List<Purchase> validPurchases) {
        StringDecoder.decode("", "");
        if (pendingCallback != null
                && productOrder != null
                && validPurchases != null) {
            String productSku = productOrder.getProductInfo().getProductSku();
            for (Purchase purchase : validPurchases) {
                // A purchase can list several products, so containment is checked rather than
                // equality with the first.
                if (!purchase.getProducts().contains(productSku)) {
                    continue;
                }
                //可以恢复
                productOrder.setOrderId(purchase.getOrderId());
                productOrder.setPackageName(purchase.getPackageName());
                productOrder.setPurchaseTime(purchase.getPurchaseTime());
                productOrder.setPurchaseState(purchase.getPurchaseState());
                productOrder.setPurchaseToken(purchase.getPurchaseToken());
                productOrder.setQuantity(purchase.getQuantity());
                productOrder.setAutoRenewing(purchase.isAutoRenewing());
                productOrder.setAcknowledged(purchase.isAcknowledged());
                AnalyticsLogger.logEventWithUtm(StringDecoder.decode("", ""),
                        billingUtm,
                        StringDecoder.decode("", ""),
                        productOrder.getCallbackId(),
                        StringDecoder.decode("", ""),
                        productOrder.getProductInfo().getProductSku(),
                        StringDecoder.decode("", ""),
                        productOrder.getOrderId(),
                        StringDecoder.decode("", ""),
                        String.valueOf(productOrder.getPurchaseState()));
                break;
            }
        }
        // Also reached when validPurchases is null or nothing matched, as long as a callback is
        // pending.
        if (pendingCallback != null) {
            pendingCallback.run();
            pendingCallback = null;
            productOrder = null;
            billingUtm = null;
        }
    }

    /**
     * Creates the helper only once; the context matters only on that first call, and later calls
     * do nothing.
     */
    public void initClient(Context context) {
        if (null == billingClientHelper) {
            billingClientHelper = new BillingManager2(context, this);
        }
    }

    /**
     * Nulling the helper lets the next initClient or resetAndInit build a new one.
     */
    public void endConnection() {
        if (null != billingClientHelper) {
            billingClientHelper.endConnection();
            billingClientHelper = null;
        }
    }

    /**
     * Like initClient but also clears billingUtm; productOrder and pendingCallback are left
     * untouched.
     */
    public void resetAndInit(Context context) {
        if (null == billingClientHelper) {
            billingClientHelper = new BillingManager2(context, this);
        }
        billingUtm = null;
    }

    //需要用Activity的Context去launch购买
    public void startPurchase(Activity activity, BillingUtm utm,
                              Purchase2 productRecord, Runnable requestCallback) {

        // The order, utm and callback are stored before launchBillingFlow, so the listener methods
        // that report the outcome find them in place.
        initClient(activity);
        billingUtm = utm;
        productOrder = productRecord;
        pendingCallback = requestCallback;
        String productSku = productRecord.getProductInfo().getProductSku();
        String productTag = productRecord.getProductInfo().getTag();
        String callbackId = productRecord.getCallbackId();
        billingClientHelper.launchBillingFlow(productSku, productTag,
                callbackId, activity);

        AnalyticsLogger.logEventWithUtm(StringDecoder.decode("", ""),
                utm,
                StringDecoder.decode("", ""),
                callbackId,
                StringDecoder.decode("", ""),
                productSku);
    }

    /**
     * initClient has just created the helper if it was missing, so the null check passes after it;
     * the helper's isSubscriptionSupported decides between the ProductDetails path and the
     * SkuDetails path.
     */
    public void queryProducts(Context context, String productType,
                              ArrayList<ProductDetail> productInfoList, Runnable requestCallback) {
        initClient(context);
        if (null != billingClientHelper) {
            if (billingClientHelper.isSubscriptionSupported()) {
                queryProductDetails(productType, productInfoList, requestCallback);
            } else {
                querySkuDetails(productType, productInfoList, requestCallback);
            }
        }
    }

    /**
     * When no helper exists yet, this call only creates one and sends no query; a second call is
     * needed to query.
     */
    public void restorePurchases(Context context) {
        if (null != billingClientHelper) {
            billingClientHelper.queryPurchasesAsync();
        } else {
            initClient(context);
        }
    }
}
