/*
 * Wraps the Play Billing client for connecting, querying products and owned purchases, launching
 * purchase, subscription and upgrade flows, and acknowledging or consuming purchases. initialize
 * starts one connection and reconnects after a disconnect, reporting both to the
 * BillingClientListener given at construction; isInitialized tells whether the connection is ready
 * for queries and flows. Results of launched flows come back through onPurchasesUpdated, which
 * forwards them to that same listener. The subscription query caches its result in purchases for
 * getActiveSubscriptions, while the in-app query only hands its result to the caller.
 */
package com.alrizo.tmtlite.store.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.AcknowledgeListener;

import java.util.ArrayList;
import java.util.List;

public class BillingClient implements PurchasesUpdatedListener {
    /**
     * Receives connection events and forwarded purchase updates; the per-call listener parameters
     * of the acknowledge and consume methods shadow this name.
     */
    private final BillingClientListener listener;

    /**
     * connecting is set while a connection attempt is under way and connected once setup finishes;
     * together they keep initialize from starting a second connection.
     */
    private boolean connecting = false;
    private boolean connected = false;
    private final com.android.billingclient.api.BillingClient billingClient;
    /**
     * Starts empty and is replaced only by querySubscriptionsPurchaseHistoryAsync, so it holds
     * subscriptions only.
     */
    private List<Purchase> purchases = new ArrayList<>();

    public interface BillingClientListener {
        void onInitializationFinished();

        void onBillingServiceDisconnected();

        void onPurchasesUpdated(@NonNull BillingResult p0, @Nullable List<Purchase> p1);
    }

    /**
     * Registers this object as the purchases-updated listener, so every flow result reaches
     * onPurchasesUpdated; no connection is made until initialize.
     */
    public BillingClient(Context context, BillingClientListener listener) {
        this.listener = listener;
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    /**
     * A purchase already acknowledged is reported at once with true and no service call; a fresh
     * acknowledgement reports false on success, or the response code and debug message on failure.
     */
    public void acknowledgePurchase(Purchase purchase, AcknowledgeListener listener) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged()) {
                listener.onPurchaseAcknowledged(purchase, true);
                return;
            }

            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        listener.onPurchaseAcknowledged(purchase, false);
                    } else {
                        listener.onPurchaseAcknowledgeFailed(billingResult.getResponseCode(), purchase, billingResult.getDebugMessage());
                    }
                }
            });
        } else {
            // Any state other than PURCHASED, such as pending, is reported as ITEM_NOT_OWNED with
            // the state in the message, without calling the service.
            listener.onPurchaseAcknowledgeFailed(BillingResponseCode.ITEM_NOT_OWNED, purchase, "Purchase state : " + purchase.getPurchaseState());
        }
    }

    /**
     * Same flow as the two-argument overload; only the service failure message differs, carrying
     * "Code : " and the response code instead of the debug message.
     */
    public void acknowledgePurchase(boolean restore, Purchase purchase, AcknowledgeListener listener) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged()) {
                listener.onPurchaseAcknowledged(purchase, true);
                return;
            }

            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        listener.onPurchaseAcknowledged(purchase, false);
                    } else {
                        listener.onPurchaseAcknowledgeFailed(billingResult.getResponseCode(), purchase, "Code : " + billingResult.getResponseCode());
                    }
                }
            });
        } else {
            listener.onPurchaseAcknowledgeFailed(BillingResponseCode.ITEM_NOT_OWNED, purchase, "Purchase state : " + purchase.getPurchaseState());
        }
    }

    /**
     * Consumes by purchase token; success hands back the original purchase object rather than the
     * token returned by the service.
     */
    public void consumePurchase(final Purchase purchase, final ConsumeListener listener) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    listener.onPurchaseConsumed(purchase);
                } else {
                    // A disconnected service ends the call silently: neither callback fires, so
                    // the caller gets no answer for this purchase.
                    if (billingResult.getResponseCode() == BillingResponseCode.SERVICE_DISCONNECTED) {
                        return;
                    }
                    listener.onPurchaseConsumeFailed(purchase, billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * Returns the cached list itself, which is empty until a subscription query has answered.
     */
    public List<Purchase> getActiveSubscriptions() {
        return purchases;
    }

    /**
     * Returns without effect while a connection is pending or established, so repeated calls are
     * harmless.
     */
    public void initialize() {
        if (connecting || connected)
            return;

        connecting = true;
        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Clears connected and retries with this same state listener, so reconnection
                // continues until setup finishes; connecting is left as it was.
                connected = false;
                BillingClient.this.listener.onBillingServiceDisconnected();
                billingClient.startConnection(this);
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // Marks the client connected whatever response code the result carries, which is
                // why isInitialized also checks isReady.
                connected = true;
                connecting = false;
                BillingClient.this.listener.onInitializationFinished();
            }
        };

        billingClient.startConnection(listener);
    }

    public boolean isInitialized() {
        return connected && billingClient != null && billingClient.isReady();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        new StringBuilder().append("onPurchasesUpdated : ").append(billingResult.getResponseCode());
        this.listener.onPurchasesUpdated(billingResult, list);
    }

    /**
     * Returns false when the product has not yet received its details through Product.update.
     */
    public boolean purchase(Activity activity, Product product) {
        ProductDetails productDetails = product.getProductDetails();
        if (productDetails == null)
            return false;

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParams = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParams)
                .build();

        BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
        // True only means the flow was launched; the purchase outcome arrives later through
        // onPurchasesUpdated.
        return result.getResponseCode() == BillingResponseCode.OK;
    }

    /**
     * Lists owned in-app products; nothing is cached here.
     */
    public void queryIAPPurchaseHistoryAsync(PurchasesResponseListener listener) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(com.android.billingclient.api.BillingClient.ProductType.INAPP).build(), listener
        );
    }

    /**
     * Sends one query per id, so the listener is called once for each id, in no guaranteed order,
     * and never for an empty list.
     */
    public void querySkuDetails(List<String> productIds, String productType, ProductDetailsResponseListener productDetailsResponseListener) {
        for (String id : productIds) {
            ImmutableList productList = ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(productType).build()
            );

            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
        }
    }

    public void querySubscriptionsPurchaseHistoryAsync(PurchasesResponseListener listener) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(com.android.billingclient.api.BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        // Cached before notifying, so the caller's callback already sees the new
                        // list through getActiveSubscriptions.
                        purchases = list;
                        listener.onQueryPurchasesResponse(billingResult, list);
                    }
                }
        );
    }

    /**
     * Like purchase, but attaches a subscription offer token when one is available.
     */
    public boolean subscribe(Activity activity, @NonNull Product product) {
        ProductDetails productDetails = product.getProductDetails();
        if (productDetails == null) {
            return false;
        }
        // Takes the first non-empty offer token; with tokens "" then "abc" the loop keeps "abc",
        // and with no offer details or only empty tokens it stays empty.
        String offerToken = "";
        if (productDetails.getSubscriptionOfferDetails() != null) {
            for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {
                offerToken = productDetails.getSubscriptionOfferDetails().get(i).getOfferToken();
                if (!offerToken.isEmpty()) {
                    break;
                }
            }
        }
        // With no token the product is sent without an offer; the wildcard list is cast back to
        // its element type when the params are built.
        ImmutableList<?> productDetailsParamsList = offerToken.isEmpty() ?
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                ) :
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList((ImmutableList<BillingFlowParams.ProductDetailsParams>) productDetailsParamsList)
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        return billingResult.getResponseCode() == BillingResponseCode.OK;
    }

    /**
     * Picks the offer token of the new product the same way as subscribe, then launches a flow
     * that replaces the given purchase.
     */
    public boolean upgradeSubscription(Activity activity, Purchase purchase, Product product) {
        ProductDetails productDetails = product.getProductDetails();
        if (productDetails == null) {
            return false;
        }
        String offerToken = "";
        if (productDetails.getSubscriptionOfferDetails() != null) {
            for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {
                offerToken = productDetails.getSubscriptionOfferDetails().get(i).getOfferToken();
                if (!offerToken.isEmpty()) {
                    break;
                }
            }
        }
        ImmutableList<?> productDetailsParamsList = offerToken.isEmpty() ?
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                ) :
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build()
                );

        // The old purchase token tells the store which subscription the new product replaces.
        BillingFlowParams.SubscriptionUpdateParams updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(purchase.getPurchaseToken())
                .build();

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSubscriptionUpdateParams(updateParams)
                .setProductDetailsParamsList((ImmutableList<BillingFlowParams.ProductDetailsParams>) productDetailsParamsList)
                .build();

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        return billingResult.getResponseCode() == BillingResponseCode.OK;
    }
}
