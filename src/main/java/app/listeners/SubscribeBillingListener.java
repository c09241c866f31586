package app.listeners;

import com.bumptech.glide.manager.c_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import app.billing.BillingConnection;
import app.billing.BillingResponse;
import app.billing.BillingResults;
import app.billing.BillingServiceConnection;
import app.billing.BillingSetupListener;
import app.billing.ProductDetailsTimeout;
import app.billing.ProductQuery;
import app.billing.QueryProductDetailsTask;
import app.billingsupport.BillingLog;
import app.billingsupport.ProductLists;
import app.immutable.FixedList;
import app.products.ProductDetailsListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/**
 * On a good billing setup, asks for details of the single one-time product; on disconnect, tears
 * the client down and reconnects.
 */
public final class SubscribeBillingListener implements BillingSetupListener {
    public final VectorSubscribeActivity activity;

    @Override
    public final void onSetupFinished(BillingResponse billingResult) {
        c_2.h(billingResult, "billingResult");
        // Response code 0 means success; any other result is dropped without retry or callback.
        if (billingResult.responseCode == 0) {
            VectorSubscribeActivity activity = this.activity;
            int token = VectorSubscribeActivity.initToken;
            ProductQuery.Builder queryBuilder = new ProductQuery.Builder();
            ProductQuery.Product[] products = new ProductQuery.Product[1];
            ProductQuery.Product.Builder productBuilder = new ProductQuery.Product.Builder();
            productBuilder.productId = "all_features";
            productBuilder.productType = "inapp";
            products[0] = new ProductQuery.Product(productBuilder);
            FixedList productList = FixedList.of(products);
            // These checks guard the product query: the list must not be empty and, apart from
            // "play_pass_subs", must hold one product type only. With one "inapp" product both
            // always pass.
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet<>();
            for (ProductQuery.Product product : (FixedList<ProductQuery.Product>) productList) {
                if (!"play_pass_subs".equals(product.productType)) {
                    productTypes.add(product.productType);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            queryBuilder.productList = ProductLists.copyOf(productList);
            ProductQuery queryProductDetailsParams = new ProductQuery(queryBuilder);
            BillingConnection billingClient = activity.billingClient;
            c_2.b(billingClient);
            ProductDetailsListener listener = new ProductDetailsListener(activity);
            BillingResponse responseResult;
            ArrayList arrayList;
            // Each early exit still reports to the listener, with an empty list and a result code,
            // so the activity always gets exactly one reply.
            if (!billingClient.isReady()) {
                responseResult = BillingResults.NOT_READY;
                arrayList = new ArrayList();
            } else if (!billingClient.productDetailsSupported) {
                BillingLog.warn("BillingClient", "Querying product details is not supported.");
                responseResult = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
                arrayList = new ArrayList();
            } else if (billingClient.executeAsync(new QueryProductDetailsTask(billingClient, queryProductDetailsParams, listener), 30000L, new ProductDetailsTimeout(listener, 0), billingClient.getHandler()) != null) {
                return;
            } else {
                responseResult = billingClient.currentResult();
                arrayList = new ArrayList();
            }
            listener.onProductDetailsResponse(responseResult, arrayList);
        }
    }

    @Override
    public final void onDisconnected() {
        BillingConnection benefitBilling = this.activity.billingClient;
        c_2.b(benefitBilling);
        try {
            benefitBilling.receiverManager.unregister();
            if (benefitBilling.serviceConnection != null) {
                BillingServiceConnection serviceConnection = benefitBilling.serviceConnection;
                // Clearing the listener under the lock stops late service callbacks from reaching
                // a client that is closing.
                synchronized (serviceConnection.lock) {
                    serviceConnection.listener = null;
                    serviceConnection.disconnected = true;
                }
            }
            if (benefitBilling.serviceConnection != null && benefitBilling.service != null) {
                BillingLog.info("BillingClient", "Unbinding from service.");
                benefitBilling.context.unbindService(benefitBilling.serviceConnection);
                benefitBilling.serviceConnection = null;
            }
            benefitBilling.service = null;
            ExecutorService executorService = benefitBilling.executor;
            if (executorService != null) {
                executorService.shutdownNow();
                benefitBilling.executor = null;
            }
        } catch (Exception exception) {
            BillingLog.error("BillingClient", "There was an exception while ending connection!", exception);
        } finally {
            // Runs even when the teardown throws, so the client always ends in state 3.
            benefitBilling.state = 3;
        }
        VectorSubscribeActivity activity = this.activity;
        BillingConnection reconnectBilling = activity.billingClient;
        c_2.b(reconnectBilling);
        // Starts a new connection with a new listener, so every disconnect leads to another
        // connect attempt.
        reconnectBilling.startConnection(new SubscribeBillingListener(activity));
    }

    public SubscribeBillingListener(VectorSubscribeActivity vectorSubscribeActivity) {
        this.activity = vectorSubscribeActivity;
    }
}
