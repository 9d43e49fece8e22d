/*
 * Models a product as read from JSON by Gson, whose SerializedName keys map fields such as
 * product_id and current_price. Some getters are aliases: getSku returns productSku, and
 * getProductType returns type. Two prices are derived rather than stored: getIntroPrice is the
 * current price, and getPrice is the larger of the current and origin prices.
 */
package com.ai.photoart.fx.billing.beans;

import com.ai.photoart.fx.StringDecoder;
import com.google.gson.annotations.SerializedName;

/**
 * Products
 */
public class ProductBase {
    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_sku")
    private String productSku;

    @SerializedName("type")
    private String type;

    /**
     * The float and int fields stay 0 when the JSON omits their keys, which matters for the max
     * taken in getPrice.
     */
    @SerializedName("current_price")
    private float currentPrice;

    @SerializedName("origin_price")
    private float originPrice;

    @SerializedName("plan_type")
    private String planType;

    @SerializedName("credits_monthly")
    private int creditsMonthly;

    @SerializedName("credits_earned")
    private int creditsEarned;

    public int getCreditsEarned() {
        return creditsEarned;
    }

    public int getCreditsMonthly() {
        return creditsMonthly;
    }

    public float getCurrentPrice() {
        return currentPrice;
    }

    public float getOriginPrice() {
        return originPrice;
    }

    public String getPlanType() {
        return planType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getType() {
        return type;
    }

    /**
     * Alias of getType; both return the same field.
     */
    public String getProductType() {
        return type;
    }

    /**
     * Alias of getProductSku.
     */
    public String getSku() {
        return productSku;
    }

    /**
     * Price of the first (introductory) period
     */
    public float getIntroPrice() {
        return currentPrice;
    }

    /**
     * Regular price, after the introductory period
     */
    public float getPrice() {
        // Taking the maximum keeps the regular price at least as high as the intro price even when
        // origin_price is missing or lower. For example, current 4.99 with origin 0 gives 4.99,
        // and current 1.99 with origin 9.99 gives 9.99.
        return Math.max(currentPrice, originPrice);
    }

    public void setCreditsEarned(int creditsEarned) {
        this.creditsEarned = creditsEarned;
    }

    public void setCreditsMonthly(int creditsMonthly) {
        this.creditsMonthly = creditsMonthly;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setOriginPrice(float originPrice) {
        this.originPrice = originPrice;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Joins every field between labels from StringDecoder. Text fields are followed by a quote
        // character and numbers are not, and the result ends with a closing brace.
        return StringDecoder.decode("", "") +
            productId +
            '\'' +
            StringDecoder.decode("", "") +
            productSku +
            '\'' +
            StringDecoder.decode("", "") +
            type +
            '\'' +
            StringDecoder.decode("", "") +
            currentPrice +
            StringDecoder.decode("", "") +
            originPrice +
            StringDecoder.decode("", "") +
            planType +
            '\'' +
            StringDecoder.decode("", "") +
            creditsMonthly +
            StringDecoder.decode("", "") +
            creditsEarned +
            "}";
    }
}
