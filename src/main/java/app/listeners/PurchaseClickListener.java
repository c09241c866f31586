package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Arrays;

import billing.StoreClient;
import network.ConnectionChecker;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the purchase flow for the first loaded product, or reloads products when none are loaded
 * yet.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final VectorSubscribeActivity activity;

    @Override
    public final void onClick(View view) {
        VectorSubscribeActivity subscribeActivity = activity;
        Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
        boolean connected = ConnectionChecker.isConnected(subscribeActivity,
                new VectorSubscribeActivity.RetryListener(subscribeActivity), R.style.AlertDialogTheme);
        // Without a connection the checker handles the prompt and no purchase is attempted.
        if (!connected) {
            return;
        }

        // Only the first entry of productDetailsList is ever bought.
        if (subscribeActivity.productDetailsList.size() > 0) {
            BillingFlowParams.ProductDetailsParams[] paramsArray = new BillingFlowParams.ProductDetailsParams[1];
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            ProductDetails product = subscribeActivity.productDetailsList.get(0);
            // Takes the offer token of the one-time offer; without one, build() fails.
            builder.setProductDetails(product);
            paramsArray[0] = builder.build();
            ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>(Arrays.asList(paramsArray));
            // build() checks the list: not empty, one product type and one package name.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();

            // Reuses the client from the subscribe button when one exists, otherwise builds one
            // with the purchases listener.
            if (subscribeActivity.billingClient == null) {
                subscribeActivity.billingClient = new StoreClient(true, subscribeActivity, new PurchasesUpdateListener(subscribeActivity));
            }

            BillingClient client = subscribeActivity.billingClient;
            Intrinsics.checkNotNull(client);
            Activity launchActivity = subscribeActivity.context;
            // A null launch context throws right away instead of failing later when the buy screen
            // is started.
            if (launchActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            // A client that is not ready reports SERVICE_DISCONNECTED; every outcome of the buy
            // screen comes back through the purchases listener.
            client.launchBillingFlow(launchActivity, flowParams);
        } else {
            // With no products loaded, the click starts a reload and tells the user to try again.
            subscribeActivity.fetchProducts();
            Toast.makeText(subscribeActivity, "Retrying...", 1).show();
        }
    }

    public PurchaseClickListener(VectorSubscribeActivity activity) {
        this.activity = activity;
    }
}
