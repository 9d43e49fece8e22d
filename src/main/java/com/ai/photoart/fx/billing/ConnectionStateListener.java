/*
 * Bridges the billing client's asynchronous setup callback to the emitter created in
 * BillingConnector.connect. When setup finishes it reads the client from the connector's field
 * rather than from the result. A ready client is emitted and the stream completed, and any other
 * state ends the stream with an error. That includes a client that is still connecting or one that
 * is missing. Disconnects are not forwarded to the emitter.
 */
package com.ai.photoart.fx.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.reactivex.ObservableEmitter;

class ConnectionStateListener implements BillingClientStateListener {

    final BillingConnector connector;
    final ObservableEmitter<BillingClient> emitter;

    ConnectionStateListener(final BillingConnector connector,
                            final ObservableEmitter<BillingClient> emitter) {
        this.connector = connector;
        this.emitter = emitter;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (connector.billingClient != null) {
            //isReady()表示连接正常
            if (connector.billingClient.isReady()) {
                emitter.onNext(connector.billingClient);
                emitter.onComplete();
                return;
            } else if (connector.billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING) {
                emitter.onError(new RuntimeException(""));
                return;
            }
        }
        emitter.onError(new RuntimeException(""));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

}
