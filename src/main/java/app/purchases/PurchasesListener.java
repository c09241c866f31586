/*
 * Answers a purchases query for the subscribe screen. A non-OK result is dropped, and otherwise
 * all work moves to the UI thread in list order.
 */
package app.purchases;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/** Restores owned purchases: each goes through handlePurchase; with none the screen says so. */
public final class PurchasesListener implements PurchasesResponseListener {
    public final VectorSubscribeActivity activity;

    public PurchasesListener(VectorSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // On an error nothing is shown, so a failed restore gives the user no feedback.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // The billing library answers on its own thread, and showMessage and handlePurchase touch
        // views, so both run through runOnUiThread.
        activity.runOnUiThread(() -> {
            if (list.isEmpty()) {
                activity.showMessage(activity.binding.container, activity.getString(R.string.subscribe_nothing_owned));
            }
            for (Purchase purchase : list) {
                activity.handlePurchase(purchase);
            }
        });
    }
}
