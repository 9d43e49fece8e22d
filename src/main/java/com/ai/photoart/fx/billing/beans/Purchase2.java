/*
 * Holds one purchase of a ProductDetail. It stores store fields such as order id, token, state,
 * quantity and the renewal and acknowledgement flags, along with payment and callback ids, an
 * error code and a verification start time. The product detail is fixed at construction;
 * everything else starts at Java defaults (null, 0, false) and is filled in through setters. Some
 * accessors use other names for a field: getProductInfo and getProductDetail return the same
 * object, getResultCode returns errorCode, and getCreateTime and setCreateTime use
 * startVerifyTime.
 */
package com.ai.photoart.fx.billing.beans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;

public class Purchase2 {
    @NonNull
    private final ProductDetail productInfo;

    @Nullable
    private String orderId;

    /**
     * Package Name
     */
    @Nullable
    private String packageName;

    private long purchaseTime;

    private int purchaseState;

    @Nullable
    private String purchaseToken;

    private int quantity;
    private boolean autoRenewing;
    private boolean acknowledged;

    /**
     * Payment order ID
     */
    @Nullable
    private String paymentId;

    /**
     * Payment callback ID
     */
    @Nullable
    private String callbackId;

    /**
     * Written through setErrorCode but read only through getResultCode.
     */
    private int errorCode;

    /**
     * Read and written only through getCreateTime and setCreateTime.
     */
    private long startVerifyTime;

    /**
     * The detail must be non-null, because getProductId dereferences both it and its ProductBase.
     */
    public Purchase2(@NonNull ProductDetail productInfo) {
        this.productInfo = productInfo;
    }

    @Nullable
    public String getCallbackId() {
        return callbackId;
    }

    public int getResultCode() {
        return errorCode;
    }

    @Nullable
    public String getOrderId() {
        return orderId;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getPaymentId() {
        return paymentId;
    }

    @NonNull
    public ProductDetail getProductInfo() {
        return productInfo;
    }

    @NonNull
    public ProductDetail getProductDetail() {
        return productInfo;
    }

    /**
     * Reaches through the detail to its ProductBase, so it returns whatever product_id the JSON
     * supplied, which may be null.
     */
    public String getProductId() {
        return productInfo.getProductBase().getProductId();
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    @Nullable
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Returns startVerifyTime, which stays 0 until setCreateTime is called.
     */
    public long getCreateTime() {
        return startVerifyTime;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setCallbackId(@Nullable String callbackId) {
        this.callbackId = callbackId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setOrderId(@Nullable String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setPaymentId(@Nullable String paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public String toString() {
        // Includes the nested ProductDetail's toString, which in turn includes the ProductBase, so
        // one call prints the whole chain of objects.
        return StringDecoder.decode("", "") +
            productInfo +
            StringDecoder.decode("", "") +
            orderId +
            '\'' +
            StringDecoder.decode("", "") +
            packageName +
            '\'' +
            StringDecoder.decode("", "") +
            purchaseTime +
            StringDecoder.decode("", "") +
            purchaseState +
            StringDecoder.decode("", "") +
            purchaseToken +
            '\'' +
            StringDecoder.decode("", "") +
            quantity +
            StringDecoder.decode("", "") +
            autoRenewing +
            StringDecoder.decode("", "") +
            acknowledged +
            StringDecoder.decode("", "") +
            paymentId +
            '\'' +
            StringDecoder.decode("", "") +
            callbackId +
            '\'' +
            StringDecoder.decode("", "") +
            errorCode +
            StringDecoder.decode("", "") +
            startVerifyTime +
            "}";
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(@Nullable String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCreateTime(long startVerifyTime) {
        this.startVerifyTime = startVerifyTime;
    }
}
