package com.ai.photoart.fx.beans;

/**
 * Answer to a buy request: the payment's id (to verify it later) and its callback id.
 * Both are null when the order was not created.
 */
public class BuyResponse {

    private String payment_id;

    private String callback_id;

    public BuyResponse() {
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getCallback_id() {
        return callback_id;
    }

    public void setCallback_id(String callback_id) {
        this.callback_id = callback_id;
    }
}
