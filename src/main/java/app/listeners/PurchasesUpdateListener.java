package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends each completed, unacknowledged purchase to the activity for handling.
 */
public final class PurchasesUpdateListener implements PurchasesUpdatedListener {
    public final VectorSubscribeActivity activity;

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        VectorSubscribeActivity subscribeActivity = activity;
        Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();

        // A response code other than 0 ignores the list completely; the list is null then when the
        // buy screen was cancelled.
        if (responseCode == 0) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                // PURCHASED (1) or PENDING (2).
                int purchaseState = purchase.getPurchaseState();

                // Only purchased ones not yet acknowledged are handled; pending ones are skipped.
                if (purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    subscribeActivity.handlePurchase(purchase);
                }
            }
        }
    }

    public PurchasesUpdateListener(VectorSubscribeActivity activity) {
        this.activity = activity;
    }
}
