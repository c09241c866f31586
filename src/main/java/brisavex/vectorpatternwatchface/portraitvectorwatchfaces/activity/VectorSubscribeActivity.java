package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SubscribeBinding;
import app.listeners.PurchaseClickListener;
import app.listeners.PurchasesUpdateListener;
import app.listeners.SubscribeBillingListener;
import app.listeners.RestoreClickListener;
import app.views.PrefsHelper;
import billing.StoreClient;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/**
 * Sells the one-time product "all_features": loads its details, buys it on the buy button and
 * restores an owned purchase on the restore button. A bought purchase sets premium and remove-ad.
 */
public class VectorSubscribeActivity extends AppCompatActivity {
    public SubscribeBinding binding;
    public BillingClient billingClient;
    public Activity context;
    public final List<ProductDetails> productDetailsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubscribeBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        binding.btnBuy.setOnClickListener(new PurchaseClickListener(this));
        binding.btnRestore.setOnClickListener(new RestoreClickListener(this));
        fetchProducts();
    }

    /** Connects (once) and loads the product details; SubscribeBillingListener queries them. */
    public final void fetchProducts() {
        // Built once and reused, so a repeated fetch only reconnects the same client.
        if (billingClient == null) {
            billingClient = new StoreClient(true, this, new PurchasesUpdateListener(this));
        }
        billingClient.startConnection(new SubscribeBillingListener(this));
    }

    /** A completed purchase is acknowledged when it is not yet, then unlocks premium. */
    public final void handlePurchase(Purchase purchase) {
        // A pending or unspecified purchase unlocks nothing here.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Already acknowledged, as on a restore: unlock at once without a second acknowledge call.
        if (purchase.isAcknowledged()) {
            unlock();
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        // The callback may come off the UI thread, and unlock shows a Snackbar, so it goes through
        // runOnUiThread. A failed acknowledge leaves premium locked.
        billingClient.acknowledgePurchase(params, result -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                runOnUiThread(this::unlock);
            }
        });
    }

    private void unlock() {
        // Writes both flags on every call, so a repeated unlock leaves the same state.
        PrefsHelper prefs = new PrefsHelper(this);
        prefs.setRemoveAd(true);
        prefs.setPremium(1);
        showMessage(binding.container, getString(R.string.subscribe_unlocked));
    }

    public final void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** The retry button of the no-connection dialog: tries the purchase again (the button closes the dialog). */
    public static final class RetryListener implements DialogInterface.OnClickListener {
        public final VectorSubscribeActivity activity;

        public RetryListener(VectorSubscribeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // performClick runs the buy button's own listener, so a retry takes the same path as a
            // first tap.
            activity.binding.btnBuy.performClick();
        }
    }
}
