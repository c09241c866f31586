package app.listeners;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import billing.PurchasesListener;
import billing.StoreResult;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/**
 * Sends each completed, unacknowledged purchase to the activity for handling.
 */
public final class PurchasesUpdateListener implements PurchasesListener {
    public final VectorSubscribeActivity activity;

    @Override
    public final void onPurchasesUpdated(StoreResult billingResult, List list) {
        VectorSubscribeActivity subscribeActivity = activity;
        com.bumptech.glide.manager.c_2.h(subscribeActivity, "this$0");
        com.bumptech.glide.manager.c_2.h(billingResult, "billingResult");
        com.bumptech.glide.manager.c_2.h(list, "list");
        int responseCode = billingResult.responseCode;

        // A response code other than 0 ignores the list completely.
        if (responseCode == 0) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                // A raw state of 4 means pending (2), anything else counts as purchased (1).
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;

                // A missing "acknowledged" value counts as true, so only purchases explicitly
                // marked unacknowledged are handled; pending ones are skipped.
                if (purchaseState == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                    subscribeActivity.handlePurchase(purchase);
                }
            }
        }
    }

    public PurchasesUpdateListener(VectorSubscribeActivity activity) {
        this.activity = activity;
    }
}
