/*
 * Stands for the billing library's client implementation (what BillingClient.newBuilder(context)
 * .enablePendingPurchases().setListener(listener).build() returns) and the store's billing service
 * behind it, which is not here. It answers unpaid: no owned purchase, a purchase flow that ends
 * USER_CANCELED with no purchase, and the details of the store's one product. Only a test's own
 * call (answerPaid) makes it answer paid; answerUnpaid puts it back.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StoreClient extends BillingClient {
    /** The store's one product, as the store would describe it. */
    public static final String PRODUCT_JSON = "{\"productId\":\"all_features\",\"type\":\"inapp\","
            + "\"title\":\"All features\",\"name\":\"All features\",\"description\":\"Every face, no ads\","
            + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1990000,\"priceCurrencyCode\":\"USD\","
            + "\"formattedPrice\":\"$1.99\",\"offerIdToken\":\"stand-in-offer\"}}";

    private static Purchase paid;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BillingClientStateListener stateListener;
    private int state = ConnectionState.DISCONNECTED;

    /**
     * Both the pending-purchases flag and the context are ignored.
     */
    public StoreClient(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the account owns this purchase and the next purchase flow returns it. */
    public static void answerPaid(Purchase purchase) {
        paid = purchase;
    }

    public static void answerUnpaid() {
        paid = null;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A test's own call: the store's service goes away, as when the store app is updated. */
    public void disconnect() {
        state = ConnectionState.DISCONNECTED;
        stateListener.onBillingServiceDisconnected();
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        stateListener = listener;
        // Like the library: a closed client cannot be reused.
        int code = state == ConnectionState.CLOSED ? BillingResponseCode.SERVICE_DISCONNECTED : BillingResponseCode.OK;
        if (state != ConnectionState.CLOSED) state = ConnectionState.CONNECTED;
        main.post(() -> listener.onBillingSetupFinished(result(code)));
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        if (isReady()) {
            try {
                // A malformed PRODUCT_JSON makes the constructor throw, and newInstance wraps that
                // in InvocationTargetException, so it also ends as IllegalStateException.
                Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
                c.setAccessible(true);
                // The params are ignored: this one product comes back whatever product ids or type
                // are asked for.
                details.add(c.newInstance(PRODUCT_JSON));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        int code = isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> listener.onProductDetailsResponse(result(code), details));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        boolean ready = isReady();
        // The product type in the params is ignored, so the paid purchase is returned even for a
        // subscriptions query.
        List<Purchase> owned = ready && paid != null ? Collections.singletonList(paid) : new ArrayList<>();
        main.post(() -> listener.onQueryPurchasesResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), owned));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The buy screen is the store's: unpaid it ends USER_CANCELED with no purchase (a null list, as the library gives).
        int code = !isReady() ? BillingResponseCode.SERVICE_DISCONNECTED
                : paid == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK;
        // The params are ignored, so the paid purchase comes back whichever product the flow was
        // launched for.
        List<Purchase> purchases = code == BillingResponseCode.OK ? Collections.singletonList(paid) : null;
        main.post(() -> listener.onPurchasesUpdated(result(code), purchases));
        return result(isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Answers OK without changing the purchase: its isAcknowledged stays as its own JSON gives
        // it.
        int code = isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(code)));
    }

    // Not called by the app.
    @Override
    public BillingResult isFeatureSupported(String feature) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        throw new UnsupportedOperationException();
    }
}
