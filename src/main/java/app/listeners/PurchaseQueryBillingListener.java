/*
 * Reacts to the billing client's connection result for the subscribe screen. Once setup succeeds,
 * it asks the given client for the user's in-app purchases and passes the answer to a
 * PurchasesListener bound to the activity. If the service disconnects, it shows an error message
 * in the screen's container and does not reconnect.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import app.databinding.SubscribeBinding;
import app.purchases.PurchasesListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

public final class PurchaseQueryBillingListener implements BillingClientStateListener {
    public final VectorSubscribeActivity activity;
    public final BillingClient launcher;

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any response code other than OK is ignored, so a failed setup produces neither a message
        // nor a query.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            BillingClient client = this.launcher;
            Intrinsics.checkNotNull(client);
            QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
            builder.setProductType("inapp");
            QueryPurchasesParams queryPurchasesParams = builder.build();
            client.queryPurchasesAsync(queryPurchasesParams, new PurchasesListener(this.activity));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        VectorSubscribeActivity vectorSubscribeActivity = this.activity;
        SubscribeBinding binding = vectorSubscribeActivity.binding;
        // binding is the activity's lateinit view binding, and the message needs it set; otherwise
        // Kotlin's uninitialized-property exception is thrown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        vectorSubscribeActivity.showMessage(binding.container, "Something want wrong, Try again");
    }

    public PurchaseQueryBillingListener(VectorSubscribeActivity vectorSubscribeActivity, BillingClient client) {
        this.activity = vectorSubscribeActivity;
        this.launcher = client;
    }
}
