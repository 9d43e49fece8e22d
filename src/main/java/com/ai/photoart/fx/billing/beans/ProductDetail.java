package com.ai.photoart.fx.billing.beans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringFogUtil;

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

    public ProductDetail(@NonNull ProductBase productBase) {
        this.productBase = productBase;
        this.productSku = productBase.getProductSku();
        this.tag = StringFogUtil.decode(
            StringFogUtil.decode("", "")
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

    public boolean hasOriginalPrice() {
        return originalPrice != null;
    }

    public boolean isTagged() {
        return StringFogUtil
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
        return StringFogUtil.decode("", "") +
            productBase +
            StringFogUtil.decode("", "") +
            productSku +
            '\'' +
            StringFogUtil.decode("", "") +
            tag +
            '\'' +
            StringFogUtil.decode("", "") +
            price +
            '\'' +
            StringFogUtil.decode("", "") +
            originalPrice +
            '\'' +
            StringFogUtil.decode("", "") +
            priceCurrencyCode +
            '\'' +
            StringFogUtil.decode("", "") +
            priceAmountMicros +
            StringFogUtil.decode("", "") +
            originalPriceAmountMicros +
            "}";
    }
}
