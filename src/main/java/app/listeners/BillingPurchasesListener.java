/*
 * Mirrors the result of a Play Billing purchases query into the splash activity's stored
 * preferences. When the query succeeds, a non-empty purchase list sets ads removed to true and
 * premium to 1, and an empty list sets them to false and 0. Any other response code leaves the
 * stored values as they were. The listener keeps only the activity it was built with and reads
 * that activity's preferences field again before each write.
 */
package app.listeners;

import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import kotlin.jvm.internal.Intrinsics;

import app.views.PrefsHelper;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSplashActivity;

public final class BillingPurchasesListener implements PurchasesResponseListener {
    public final VectorSplashActivity activity;
    public BillingPurchasesListener(VectorSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        VectorSplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(result, "billingResult1");
        Intrinsics.checkNotNullParameter(list, "list");
        // A failed or cancelled query falls through without writing, so an error response never
        // turns an unlocked state back to free.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The value 1 serves the non-empty branch, and the empty branch lowers it to 0 before
            // storing. Example: one purchase returned stores removeAd=true and premium=1; no
            // purchases stores false and 0.
            int premium = 1;
            // The list's entries are never inspected, so any single entry is enough to unlock.
            if (!list.isEmpty()) {
                PrefsHelper prefsHelper = splashActivity.VectorPreferenceBilling;
                // A preferences object that was never set raises an error through Intrinsics.throwUninitializedPropertyAccessException instead of
                // writing anything.
                if (prefsHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("VectorPreferenceBilling");
                    throw null;
                }
                prefsHelper.setRemoveAd(true);
                // The field is read and guarded again before the second setter, so both writes go
                // through the same uninitialized check.
                prefsHelper = splashActivity.VectorPreferenceBilling;
                if (prefsHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("VectorPreferenceBilling");
                    throw null;
                }
                prefsHelper.setPremium(premium);
            } else {
                PrefsHelper prefsHelper = splashActivity.VectorPreferenceBilling;
                if (prefsHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("VectorPreferenceBilling");
                    throw null;
                }
                premium = 0;

                prefsHelper.setRemoveAd(false);
                prefsHelper = splashActivity.VectorPreferenceBilling;
                if (prefsHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("VectorPreferenceBilling");
                    throw null;
                }
                prefsHelper.setPremium(premium);
            }
        }
    }
}
