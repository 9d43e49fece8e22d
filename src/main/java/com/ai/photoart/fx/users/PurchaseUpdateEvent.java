package com.ai.photoart.fx.users;

/** Posted on the RxBus once the billing client has reported the user's purchases (empty fields: none found). */
public class PurchaseUpdateEvent {

    public String orderId;
    public String purchaseToken;
    public String productId;

    public PurchaseUpdateEvent() {
    }

    public PurchaseUpdateEvent(String orderId, String purchaseToken, String productId) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }
}
