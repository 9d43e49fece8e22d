package com.ai.photoart.fx.beans;

/**
 * Answer to a payment check: 1 paid, 0 still pending, anything else failed.
 */
public class VerifyResponse {

    private int payment_status;

    public VerifyResponse() {
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }
}
