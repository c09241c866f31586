package app.listeners;

import com.bumptech.glide.manager.c_2;

import app.billing.BillingResponse;
import app.billing.BillingSetupListener;
import app.billing.PurchaseQuery;
import app.databinding.SubscribeBinding;
import app.purchases.PurchasesListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/**
 * After billing setup, asks for the user's owned one-time purchases and shows an error if the
 * connection drops.
 */
public final class PurchaseQueryBillingListener implements BillingSetupListener {
    public final VectorSubscribeActivity activity;
    public final androidx.activity.result.c_2 launcher;

    @Override
    public final void onSetupFinished(BillingResponse billingResult) {
        c_2.h(billingResult, "billingResult");
        // Purchases are queried only when the setup code is 0.
        if (billingResult.responseCode == 0) {
            androidx.activity.result.c_2 client = this.launcher;
            c_2.b(client);
            PurchaseQuery.Builder builder = PurchaseQuery.newBuilder();
            builder.productType = "inapp";
            PurchaseQuery queryPurchasesParams = builder.build();
            // PurchasesListener gets the results for this activity.
            client.f(queryPurchasesParams, new PurchasesListener(this.activity));
        }
    }

    @Override
    public final void onDisconnected() {
        VectorSubscribeActivity vectorSubscribeActivity = this.activity;
        SubscribeBinding binding = vectorSubscribeActivity.binding;
        // A null binding here fails at once with a descriptive error rather than dereferencing it.
        if (binding == null) {
            c_2.n("binding");
            throw null;
        }
        // Unlike SubscribeBillingListener, this only shows a message and does not reconnect.
        vectorSubscribeActivity.showMessage(binding.container, "Something want wrong, Try again");
    }

    public PurchaseQueryBillingListener(VectorSubscribeActivity vectorSubscribeActivity, androidx.activity.result.c_2 client) {
        this.activity = vectorSubscribeActivity;
        this.launcher = client;
    }
}
