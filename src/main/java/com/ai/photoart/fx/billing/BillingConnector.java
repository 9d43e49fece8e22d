/*
 * Wraps a Play Billing client connection in an RxJava Observable. Each subscription to connect
 * runs startConnection, which reuses the cached billingClient unless it has closed. Otherwise it
 * builds a new client with pending one-time purchases enabled and this class's purchases listener.
 * It then starts the connection with a ConnectionStateListener that holds this connector and the
 * emitter. That listener reads billingClient back from this object when setup ends, so the field
 * is shared state between the two classes. queryPurchases puts the connect step in front of a
 * flatMap that checks feature support on the connected client.
 */
package com.ai.photoart.fx.billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.List;

import io.reactivex.functions.Function;

public class BillingConnector {
    private final PurchasesUpdatedListener purchasesUpdatedListener = BillingConnector::onPurchasesUpdated;

    /**
     * Package-private so ConnectionStateListener can read the client after setup; replaced
     * whenever startConnection finds it CLOSED.
     */
    BillingClient billingClient;

    private static void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                           @Nullable List<Purchase> purchases) {
    }

    /**
     * Observable.create is cold, so every subscriber triggers its own startConnection call against
     * the shared billingClient field.
     */
    private Observable<BillingClient> connect(final Context context) {
        return Observable.create(new ObservableOnSubscribe<BillingClient>() {
            @Override
            public void subscribe(ObservableEmitter<BillingClient> emitter) throws Exception {
                startConnection(context, emitter);
            }
        });
    }

    private void startConnection(Context context,
                                 final ObservableEmitter<BillingClient> emitter)
            throws Exception {
        // A CLOSED client is discarded here, so the next block builds a fresh one instead of
        // restarting a closed connection.
        if (billingClient != null) {
            if (billingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED) {
                billingClient = null;
            }
        }

        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener(purchasesUpdatedListener)
                    .build();
        }

        // Returns at once; the outcome arrives later in ConnectionStateListener, which emits the
        // client or an error on this emitter.
        billingClient.startConnection(new ConnectionStateListener(this, emitter));
    }

    /**
     * Only BillingResponseCode.OK counts as supported; every other response code returns false.
     */
    public boolean isSubscriptionSupported(@NonNull BillingClient billingClient) {
        BillingResult featureResult = billingClient.isFeatureSupported(StringDecoder.decode("", ""));
        return featureResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public Observable<List<Purchase>> queryPurchases(@NonNull Context context,
                                                     @NonNull final String skuType) {
        return connect(context)
                .flatMap(new Function<BillingClient, ObservableSource<? extends List<Purchase>>>() {
                    @Override
                    public ObservableSource<? extends List<Purchase>> apply(@NonNull BillingClient billingClient)
                            throws Exception {
                        BillingConnector.this.isSubscriptionSupported(billingClient);
                        return null;
                    }
                });
    }
}
