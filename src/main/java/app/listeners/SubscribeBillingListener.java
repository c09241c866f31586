package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

import app.products.ProductDetailsListener;
import billing.StoreClient;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/**
 * On a good billing setup, asks for details of the single one-time product; on disconnect, tears
 * the client down and reconnects.
 */
public final class SubscribeBillingListener implements BillingClientStateListener {
    public final VectorSubscribeActivity activity;

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 means success; any other result is dropped without retry or callback.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            VectorSubscribeActivity activity = this.activity;
            QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
            QueryProductDetailsParams.Product[] products = new QueryProductDetailsParams.Product[1];
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId("all_features");
            productBuilder.setProductType("inapp");
            products[0] = productBuilder.build();
            List<QueryProductDetailsParams.Product> productList = Arrays.asList(products);
            // setProductList checks the list: not empty and, apart from "play_pass_subs", one
            // product type only. With one "inapp" product both always pass.
            queryBuilder.setProductList(productList);
            QueryProductDetailsParams queryProductDetailsParams = queryBuilder.build();
            BillingClient billingClient = activity.billingClient;
            Intrinsics.checkNotNull(billingClient);
            ProductDetailsListener listener = new ProductDetailsListener(activity);
            // Each early exit of the client (not ready, not supported) still reports to the
            // listener, with an empty list and a result code, so the activity always gets exactly
            // one reply.
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingClient disconnectedBilling = this.activity.billingClient;
        Intrinsics.checkNotNull(disconnectedBilling);
        // Tears the client down: it ends closed (state 3) and cannot connect again.
        disconnectedBilling.endConnection();
        VectorSubscribeActivity activity = this.activity;
        // A closed client answers startConnection with SERVICE_DISCONNECTED, so the reconnect
        // needs a new client.
        activity.billingClient = new StoreClient(true, activity, new PurchasesUpdateListener(activity));
        BillingClient reconnectBilling = activity.billingClient;
        Intrinsics.checkNotNull(reconnectBilling);
        // Starts a new connection with a new listener, so every disconnect leads to another
        // connect attempt.
        reconnectBilling.startConnection(new SubscribeBillingListener(activity));
    }

    public SubscribeBillingListener(VectorSubscribeActivity activity) {
        this.activity = activity;
    }
}
