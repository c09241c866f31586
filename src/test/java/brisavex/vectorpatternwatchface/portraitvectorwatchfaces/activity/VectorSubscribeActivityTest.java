/*
 * Tests the purchase screen against StoreClient: showing the product, buying, restoring, and the
 * checks for being offline or having no loaded products. Purchases are built from JSON with
 * purchase(), and the static store answer is set with answerPaid. The After method resets that
 * answer to unpaid. premium() reads the two preference flags that an unlock writes, and snackbar()
 * reads any message the screen shows. It returns null when no message is shown.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.views.PrefsHelper;
import billing.StoreClient;

@RunWith(RobolectricTestRunner.class)
public class VectorSubscribeActivityTest {

    @After
    public void unpaid() {
        StoreClient.answerUnpaid();
    }

    /**
     * The purchase is built from the JSON the billing library parses. rawState goes into
     * purchaseState, where 0 reads as purchased and 4 as pending.
     */
    static Purchase purchase(int rawState, boolean acknowledged) throws JSONException {
        return new Purchase("{\"productId\":\"all_features\",\"purchaseToken\":\"t\",\"purchaseState\":" + rawState
                + ",\"acknowledged\":" + acknowledged + "}", "sig");
    }

    static VectorSubscribeActivity open() {
        VectorSubscribeActivity activity = Robolectric.buildActivity(VectorSubscribeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The looper is idled first so a posted snackbar is in the view tree before its text is looked
     * up.
     */
    static String snackbar(VectorSubscribeActivity activity) {
        ShadowLooper.idleMainLooper();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Both flags must be set, removeAd true and Premium equal to 1, for this to count as unlocked.
     */
    static boolean premium(Context context) {
        PrefsHelper prefs = new PrefsHelper(context);
        return prefs.isAdRemoved() && prefs.getInt("Premium", 0) == 1;
    }

    @Test
    public void buyShowsTheProductAndEndsUnpaid() {
        VectorSubscribeActivity activity = open();
        assertEquals("All features: $1.99", activity.binding.txtProduct.getText().toString());
        activity.binding.btnBuy.performClick();
        // The store answers USER_CANCELED, as the next comment says, and idling delivers that
        // answer to the purchase listener.
        ShadowLooper.idleMainLooper();
        // the store answers USER_CANCELED with no purchase list: nothing unlocks, nothing breaks
        assertFalse(premium(activity));
        assertNull(snackbar(activity));
    }

    @Test
    public void purchaseUpdatesHandleOnlyCompletedUnacknowledgedOnes() throws JSONException {
        // Raw state 4 is a pending purchase, so the update listener must leave the flags unset.
        StoreClient.answerPaid(purchase(4, false));
        VectorSubscribeActivity activity = open();
        activity.binding.btnBuy.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("pending is skipped", premium(activity));

        // A completed purchase that is already acknowledged is also skipped by the update
        // listener.
        StoreClient.answerPaid(purchase(0, true));
        activity.binding.btnBuy.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("already acknowledged is skipped", premium(activity));

        // Only a completed purchase that is not yet acknowledged unlocks, and the snackbar
        // confirms it.
        StoreClient.answerPaid(purchase(0, false));
        activity.binding.btnBuy.performClick();
        assertEquals("All features unlocked", snackbar(activity));
        assertTrue(premium(activity));
    }

    @Test
    public void buyChecksConnectionThenLoadedProducts() {
        VectorSubscribeActivity activity = open();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the buy click stop at the connection check and show the
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.binding.btnBuy.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection", shadowOf(dialog).getMessage().toString());

        // back online, retry clicks buy again; with no products loaded it reloads them
        shadowOf(cm).setActiveNetworkInfo(online);
        // Emptying the product list sends the retried buy down the path that reloads products.
        // After idling, the list is back to one entry.
        activity.productDetailsList.clear();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("Retrying...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.productDetailsList.size());
    }

    @Test
    public void restoreSaysNothingOwnedOrUnlocksTheOwnedPurchase() throws JSONException {
        VectorSubscribeActivity activity = open();
        // With no owned purchase, restore only shows a message and leaves both flags unset.
        activity.binding.btnRestore.performClick();
        assertEquals("No purchase to restore", snackbar(activity));
        assertFalse(premium(activity));

        // the store going away during a restore only shows a message
        ((StoreClient) activity.billingClient).disconnect();
        assertEquals("Something want wrong, Try again", snackbar(activity));

        // Unlike purchase updates, restore accepts a completed purchase that is already
        // acknowledged.
        StoreClient.answerPaid(purchase(0, true));
        activity.binding.btnRestore.performClick();
        assertEquals("All features unlocked", snackbar(activity));
        assertTrue(premium(activity));
    }

    @Test
    public void disconnectEndsTheClientAndReconnectsOnANewOne() {
        VectorSubscribeActivity activity = open();
        StoreClient first = (StoreClient) activity.billingClient;
        // The list is cleared so its single entry afterwards proves that the new client loaded
        // products again.
        activity.productDetailsList.clear();
        first.disconnect();
        ShadowLooper.idleMainLooper();
        // The old client is left CLOSED and replaced by a different instance that is ready.
        assertEquals(BillingClient.ConnectionState.CLOSED, first.getConnectionState());
        assertNotSame(first, activity.billingClient);
        assertTrue(activity.billingClient.isReady());
        assertEquals(1, activity.productDetailsList.size());
    }
}
