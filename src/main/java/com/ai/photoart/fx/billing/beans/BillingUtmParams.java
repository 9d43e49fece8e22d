package com.ai.photoart.fx.billing.beans;

/** Posted on the RxBus when the billing entry with this tag ended with the user subscribed. */
public class BillingUtmParams {

    private final String tag;

    public BillingUtmParams(String tag) {
        this.tag = tag;
    }

    public static BillingUtmParams fromUtm(BillingUtm utm) {
        return new BillingUtmParams(utm == null ? null : utm.getTag());
    }

    public String getTag() {
        return tag;
    }
}
