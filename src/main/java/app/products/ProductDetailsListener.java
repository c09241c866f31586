package app.products;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/** Keeps the loaded product details for the buy button and shows the first one's name and price. */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final VectorSubscribeActivity activity;

    public ProductDetailsListener(VectorSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // An error or an empty answer keeps the list empty, so the buy button loads again.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
            return;
        }
        // The library answers on its own thread.
        activity.runOnUiThread(() -> {
            // Cleared first so a repeated answer replaces the list instead of doubling it.
            activity.productDetailsList.clear();
            activity.productDetailsList.addAll(list);
            // Only the first product is named. getOneTimePurchaseOfferDetails is null for
            // subscription products, so this expects a one-time product.
            ProductDetails details = list.get(0);
            activity.binding.txtProduct.setText(activity.getString(R.string.subscribe_product,
                    details.getName(), details.getOneTimePurchaseOfferDetails().getFormattedPrice()));
        });
    }
}
