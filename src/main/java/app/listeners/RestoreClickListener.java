/*
 * Restores purchases by building a new StoreClient wired to PurchasesUpdateListener, storing it on
 * the activity, and connecting it. PurchaseQueryBillingListener receives the connection result.
 */
package app.listeners;

import android.view.View;

import billing.StoreClient;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RestoreClickListener implements View.OnClickListener {
    public final VectorSubscribeActivity activity;

    @Override
    public final void onClick(View view) {
        VectorSubscribeActivity subscribeActivity = activity;
        Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
        StoreClient client = new StoreClient(true, subscribeActivity.context, new PurchasesUpdateListener(subscribeActivity));
        // Stored before connecting, so PurchaseClickListener reuses this client; it only builds
        // its own when the field is null. Each click replaces the previous client.
        subscribeActivity.billingClient = client;
        client.startConnection(new PurchaseQueryBillingListener(subscribeActivity, client));
    }

    public RestoreClickListener(VectorSubscribeActivity activity) {
        this.activity = activity;
    }
}
