/*
 * Wraps a ProductBase with store-side pricing: formatted price strings, a currency code and micro
 * amounts, all set after construction through setters. The SKU and the tag are fixed at
 * construction, and the tag is chosen by comparing the base's type with a decoded constant.
 * hasIntroPrice judges from the base's JSON numbers, while isIntroPriceUsed judges only from
 * whether an original price string has been set, so the two can disagree until the pricing setters
 * have run.
 */
package com.ai.photoart.fx.billing.beans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;

/**
 * Product details
 */
public class ProductDetail {
    @NonNull
    private final ProductBase productBase;

    @NonNull
    private final String productSku;

    @NonNull
    private final String tag;

    @Nullable
    private String originalPrice;

    @Nullable
    private String price;

    private String priceCurrencyCode;
    private long priceAmountMicros;

    private long originalPriceAmountMicros;

    /**
     * The SKU is copied once, so a later setProductSku on the base is not reflected in this
     * object's productSku.
     */
    public ProductDetail(@NonNull ProductBase productBase) {
        this.productBase = productBase;
        this.productSku = productBase.getProductSku();
        // Which arguments are decoded depends on whether the base's type equals a decoded
        // constant; isTagged later compares the result with another decoded constant.
        this.tag = StringDecoder.decode(
            StringDecoder.decode("", "")
                .equals(productBase.getType()) ? "" : "",
            "");
    }

    @Nullable
    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(@Nullable String originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Nullable
    public String getPrice() {
        return price;
    }

    public void setPrice(@Nullable String price) {
        this.price = price;
    }

    public long getOriginalPriceAmountMicros() {
        return originalPriceAmountMicros;
    }

    public void setOriginalPriceAmountMicros(long originalPriceAmountMicros) {
        this.originalPriceAmountMicros = originalPriceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    /**
     * True only after setOriginalPrice has been given a non-null value.
     */
    public boolean hasOriginalPrice() {
        return originalPrice != null;
    }

    /**
     * Store price of this product, set once the store has answered for it
     */
    @Nullable
    public String getDetails() {
        // Returns the same field as getPrice.
        return price;
    }

    public boolean hasIntroPrice() {
        // Compares the JSON prices: an origin of 9.99 over a current price of 1.99 gives true,
        // while equal prices give false.
        return productBase.getOriginPrice() > productBase.getCurrentPrice();
    }

    /**
     * The store offers the introductory phase only while it is unused
     */
    public boolean isIntroPriceUsed() {
        // This is just the negation of hasOriginalPrice, so it is true on a fresh instance before
        // any original price is set.
        return !hasOriginalPrice();
    }

    public String getPlanType() {
        return productBase.getPlanType();
    }

    public boolean isTagged() {
        return StringDecoder
            .decode("", "")
            .equals(tag);
    }

    @NonNull
    public ProductBase getProductBase() {
        return productBase;
    }

    @NonNull
    public String getProductSku() {
        return productSku;
    }

    @Override
    public String toString() {
        // Builds the text from decoded labels, the base's own toString and every field of this
        // object.
        return StringDecoder.decode("", "") +
            productBase +
            StringDecoder.decode("", "") +
            productSku +
            '\'' +
            StringDecoder.decode("", "") +
            tag +
            '\'' +
            StringDecoder.decode("", "") +
            price +
            '\'' +
            StringDecoder.decode("", "") +
            originalPrice +
            '\'' +
            StringDecoder.decode("", "") +
            priceCurrencyCode +
            '\'' +
            StringDecoder.decode("", "") +
            priceAmountMicros +
            StringDecoder.decode("", "") +
            originalPriceAmountMicros +
            "}";
    }
}
