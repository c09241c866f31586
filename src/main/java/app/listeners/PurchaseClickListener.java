package app.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import billing.BuyIntentExtraParamsTask;
import billing.BuyIntentTask;
import billing.ProductInfo;
import billing.PurchaseFlowParams;
import billing.StoreClient;
import billing.StoreResult;
import billing.StoreResults;
import checks.Require;
import collections.ArrayBackedList;
import network.ConnectionChecker;
import playstore.BillingLog;
import playstore.ReadOnlyList;
import playstore.ReadOnlyListIterator;
import purchases.DefaultPurchasesListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/**
 * Starts the purchase flow for the first loaded product, or reloads products when none are loaded
 * yet.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final VectorSubscribeActivity activity;

    @Override
    public final void onClick(View view) {
        VectorSubscribeActivity subscribeActivity = activity;
        com.bumptech.glide.manager.c_2.h(subscribeActivity, "this$0");
        boolean connected = ConnectionChecker.isConnected(subscribeActivity,
                new VectorSubscribeActivity.RetryListener(subscribeActivity), R.style.AlertDialogTheme);
        // Without a connection the checker handles the prompt and no purchase is attempted.
        if (!connected) {
            return;
        }

        // Only the first entry of productDetailsList is ever bought.
        if (subscribeActivity.productDetailsList.size() > 0) {
            PurchaseFlowParams.ProductParams[] paramsArray = new PurchaseFlowParams.ProductParams[1];
            PurchaseFlowParams.ProductParams.Builder builder = new PurchaseFlowParams.ProductParams.Builder();
            ProductInfo product = subscribeActivity.productDetailsList.get(0);
            builder.productDetails = product;
            // Without a one-time offer the token stays null and the next check fails.
            if (product.getOneTimeOffer() != null) {
                builder.offerToken = product.getOneTimeOffer().offerToken;
            }
            Require.notNull(builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            Require.notNull(builder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
            paramsArray[0] = new PurchaseFlowParams.ProductParams(builder);
            // The list always holds exactly one entry, so the emptiness, type and package checks
            // below cannot fail on size.
            ArrayList<PurchaseFlowParams.ProductParams> paramsList = new ArrayList<>(ArrayBackedList.of(paramsArray));
            boolean hasProducts = !paramsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            PurchaseFlowParams.ProductParams firstParams = paramsList.get(0);
            for (int index = 0; index < paramsList.size(); index++) {
                PurchaseFlowParams.ProductParams params = paramsList.get(index);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                // Every product must share the first one's type unless it is a play_pass_subs
                // product.
                if (index != 0 && !params.productDetails.productType.equals(firstParams.productDetails.productType)
                        && !params.productDetails.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            String packageName = firstParams.productDetails.getPackageName();
            for (PurchaseFlowParams.ProductParams params : paramsList) {
                // Package names only have to match when neither side is play_pass_subs.
                if (!firstParams.productDetails.productType.equals("play_pass_subs")
                        && !params.productDetails.productType.equals("play_pass_subs")
                        && !packageName.equals(params.productDetails.getPackageName())) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            PurchaseFlowParams flowParams = new PurchaseFlowParams();
            // True whenever the first product carries a non-empty package name; that alone sends
            // the request down the extra-params path.
            flowParams.hasSkuPackageName = hasProducts && !paramsList.get(0).productDetails.getPackageName().isEmpty();
            flowParams.obfuscatedAccountId = null;
            flowParams.obfuscatedProfileId = null;
            // Every input here is null, so hasOldPurchase is 0 and the conflict check below never
            // throws.
            int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            PurchaseFlowParams.UpdateParams updateParams = new PurchaseFlowParams.UpdateParams();
            updateParams.oldPurchaseToken = null;
            // A proration mode of 0 means no proration key goes into the request bundle.
            updateParams.prorationMode = 0;
            flowParams.updateParams = updateParams;
            flowParams.skuDetailsList = new ArrayList<>();
            flowParams.offerPersonalized = false;
            flowParams.productParamsList = ReadOnlyList.copyOf(paramsList);

            // Reuses the client from the subscribe button when one exists, otherwise builds one
            // with the default purchases listener.
            if (subscribeActivity.billingClient == null) {
                subscribeActivity.billingClient = new StoreClient(true, subscribeActivity, DefaultPurchasesListener.INSTANCE);
            }

            StoreClient client = subscribeActivity.billingClient;
            com.bumptech.glide.manager.c_2.b(client);
            Activity launchActivity = subscribeActivity.context;
            // A null launch context throws right away instead of failing later when the buy screen
            // is started.
            if (launchActivity == null) {
                com.bumptech.glide.manager.c_2.n("context");
                throw null;
            }

            StoreResult result;
            // Leaving this block with break failure delivers the chosen result; break disconnected
            // delivers SERVICE_DISCONNECTED instead.
            failure:
            {
                disconnected:
                {
                    // A client that is not ready skips everything and reports
                    // SERVICE_DISCONNECTED.
                    if (client.isReady()) {
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(flowParams.skuDetailsList);
                        ReadOnlyList productParamsList = flowParams.productParamsList;
                        Iterator skuIterator = skuDetailsList.iterator();
                        // skuDetailsList is always empty here, so skuDetails is null and only the
                        // product path runs.
                        SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                        ReadOnlyListIterator paramsIterator = (ReadOnlyListIterator) productParamsList.listIterator(0);
                        PurchaseFlowParams.ProductParams firstProduct =
                                (PurchaseFlowParams.ProductParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                        // Purchases through SkuDetails are not available in this build.
                        if (skuDetails != null) {
                            throw null;
                        }
                        ProductInfo firstProductDetails = firstProduct.productDetails;
                        String productId = firstProductDetails.productId;
                        String productType = firstProductDetails.productType;
                        // Subscriptions need client support; otherwise the flow stops with
                        // SUBSCRIPTIONS_NOT_SUPPORTED.
                        if (productType.equals("subs") && !client.subscriptionsSupported) {
                            BillingLog.warn("BillingClient", "Current client doesn't support subscriptions.");
                            result = StoreResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                            break failure;
                        }
                        // Any extra field set, including the package name flag, needs extra-params
                        // support from the client.
                        if ((flowParams.obfuscatedAccountId == null && flowParams.obfuscatedProfileId == null
                                && flowParams.updateParams.prorationMode == 0 && !flowParams.hasSkuPackageName
                                && !flowParams.offerPersonalized ? 0 : 1) != 0
                                && !client.extraParamsSupported) {
                            BillingLog.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = StoreResults.EXTRA_PARAMS_NOT_SUPPORTED;
                            break failure;
                        }
                        if (skuDetailsList.size() > 1 && !client.multiItemSupported) {
                            BillingLog.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = StoreResults.MULTI_ITEM_NOT_SUPPORTED;
                            break failure;
                        }
                        // A non-empty product list needs ProductDetails support from the client.
                        if (!productParamsList.isEmpty() && !client.productDetailsSupported) {
                            BillingLog.warn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            result = StoreResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                            break failure;
                        }
                        Callable callable;
                        // With extra-params support a detailed request bundle is built; without it
                        // only the product id and type are sent.
                        if (client.extraParamsSupported) {
                            boolean apiV9Supported = client.apiV9Supported;
                            boolean pendingPurchasesEnabled = client.pendingPurchasesEnabled;
                            boolean alternativeBillingEnabled = client.alternativeBillingEnabled;
                            String libraryVersion = client.version;
                            Bundle bundle = new Bundle();
                            // The library version is always written; every other key appears only
                            // when its value is set.
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = flowParams.updateParams.prorationMode;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(flowParams.obfuscatedAccountId)) {
                                bundle.putString("accountId", flowParams.obfuscatedAccountId);
                            }
                            if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                            }
                            if (flowParams.offerPersonalized) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(flowParams.updateParams.oldPurchaseToken)) {
                                bundle.putString("oldSkuPurchaseToken", flowParams.updateParams.oldPurchaseToken);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("originalExternalTransactionId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            // Pending purchases are only turned on when API 9 is also supported.
                            if (apiV9Supported && pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator skuDetailsIterator = skuDetailsList.iterator();
                                if (skuDetailsIterator.hasNext()) {
                                    Objects.requireNonNull((SkuDetails) skuDetailsIterator.next());
                                    throw null;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    if (1 < skuDetailsList.size()) {
                                        Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // Capacity is size minus one because the first product goes in the
                                // main request and the rest become additional SKUs.
                                ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                for (int index = 0; index < productParamsList.size(); index++) {
                                    PurchaseFlowParams.ProductParams params =
                                            (PurchaseFlowParams.ProductParams) productParamsList.get(index);
                                    ProductInfo details = params.productDetails;
                                    if (!details.skuDetailsToken.isEmpty()) {
                                        skuDetailsTokens.add(details.skuDetailsToken);
                                    }
                                    // One offer token is added per product, even when the token is
                                    // empty.
                                    offerTokens.add(params.offerToken);
                                    if (!TextUtils.isEmpty(details.serializedDocid)) {
                                        serializedDocIds.add(details.serializedDocid);
                                    }
                                    // Index 0 is the main product, so only later entries are
                                    // listed as additional.
                                    if (index > 0) {
                                        additionalSkus.add(((PurchaseFlowParams.ProductParams) productParamsList.get(index)).productDetails.productId);
                                        additionalSkuTypes.add(((PurchaseFlowParams.ProductParams) productParamsList.get(index)).productDetails.productType);
                                    }
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // Offer tokens are always written on the product path, so a client
                            // without offer token support stops here.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokensSupported) {
                                result = StoreResults.OFFER_TOKEN_NOT_SUPPORTED;
                                break failure;
                            }
                            if (skuDetails != null) {
                                throw null;
                            }
                            int hasPackageName;
                            if (!TextUtils.isEmpty(firstProduct.productDetails.getPackageName())) {
                                bundle.putString("skuPackageName", firstProduct.productDetails.getPackageName());
                                hasPackageName = 1;
                            } else {
                                hasPackageName = 0;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            Intent intent = launchActivity.getIntent();
                            if (intent == null) {
                                BillingLog.warn("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Picks the highest API level the client and request support: 17 for
                            // product details, 15 for package names, then 9, then 6.
                            int apiVersion = client.productDetailsSupported && !productParamsList.isEmpty() ? 17
                                    : client.packageNameSupported && hasPackageName != 0 ? 15
                                    : client.apiV9Supported ? 9 : 6;
                            callable = new BuyIntentExtraParamsTask(client, apiVersion, productId, productType, flowParams, bundle);
                        } else {
                            callable = new BuyIntentTask(client, productId, productType);
                        }
                        // The task and the wait both use a 5000 ms limit.
                        Future future = client.submitTask(callable, 5000L, null, client.handler);
                        try {
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = BillingLog.getResponseCode(bundle, "BillingClient");
                            String debugMessage = BillingLog.getDebugMessage(bundle, "BillingClient");
                            // Any non-zero response code is delivered right away and no buy screen
                            // opens.
                            if (responseCode != 0) {
                                BillingLog.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                StoreResult errorResult = new StoreResult();
                                errorResult.responseCode = responseCode;
                                errorResult.debugMessage = debugMessage;
                                client.deliverResult(errorResult);
                                return;
                            }
                            Intent intent = new Intent(launchActivity, ProxyBillingActivity.class);
                            // The pending buy intent is passed to ProxyBillingActivity, which
                            // launches it.
                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            launchActivity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            BillingLog.warnWithError("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            result = StoreResults.SERVICE_TIMEOUT;
                            break failure;
                        } catch (Exception e) {
                            BillingLog.warnWithError("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            break disconnected;
                        }
                        StoreResult launchResult = StoreResults.LAUNCH_SUCCEEDED;
                        // After a successful launch nothing is delivered here; results come back
                        // through the purchases listener.
                        return;
                    }
                }
                result = StoreResults.SERVICE_DISCONNECTED;
            }

            client.deliverResult(result);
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
