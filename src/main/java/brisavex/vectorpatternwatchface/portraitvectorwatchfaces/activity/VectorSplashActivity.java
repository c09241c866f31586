/*
 * Opens a billing connection and, when setup reports OK, queries owned one-time "inapp" purchases
 * and hands the result to BillingPurchasesListener along with this activity. A 3000 ms SplashTimer
 * starts in the same onCreate without waiting for the setup or the query, so the two run side by
 * side. moveToNextScreen opens VectorFlagSelectWatchBGActivity and ends the splash.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import app.listeners.BillingPurchasesListener;
import app.listeners.SplashTimer;
import app.views.PrefsHelper;
import billing.StoreClient;

/**
 * The phone app's launcher: stores remove-ad and premium from the owned purchases, then after the
 * timer opens the face picker.
 */
public class VectorSplashActivity extends AppCompatActivity {
    public PrefsHelper VectorPreferenceBilling;
    public BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VectorPreferenceBilling = new PrefsHelper(this);
        // The splash never buys, so purchase updates go nowhere.
        billingClient = new StoreClient(true, this, (result, list) -> { });
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // With any other response code, no purchases are queried and the listener does
                // nothing more.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                            new BillingPurchasesListener(VectorSplashActivity.this));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Started straight after startConnection returns, so it runs whether or not billing setup
        // ever finishes.
        new SplashTimer(this, 3000L).start();
    }

    public static void moveToNextScreen(VectorSplashActivity activity) {
        activity.startActivity(new Intent(activity, VectorFlagSelectWatchBGActivity.class));
        // finish() takes the splash out of the back stack, so pressing Back from the picker does
        // not return here.
        activity.finish();
    }
}
