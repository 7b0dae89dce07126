/*
 * Wraps the Play Billing library client to connect, query products and purchases, launch purchase,
 * subscription and upgrade flows, and acknowledge or consume purchases. Callers must call
 * initialize and wait for onInitializationFinished before issuing requests, since every request
 * goes straight to the library client; isInitialized checks both the connection flag and the
 * library's readiness. Launch methods only report whether a flow started: the library delivers
 * flow results to onPurchasesUpdated, which forwards them to the same BillingClientListener.
 * Subscription query results are cached in activeSubscriptions for later reads.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.billingclient;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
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
import com.alvolor.androidsharedlibs.kabilling.billing.Product;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.AcknowledgeListener;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.ConsumeListener;

import java.util.ArrayList;
import java.util.List;

public class BillingClient implements PurchasesUpdatedListener {
    /**
     * Written with its full name because this class shares the simple name BillingClient with the
     * library type; it is built once in the constructor.
     */
    public final com.android.billingclient.api.BillingClient billingClient;
    public final BillingClientListener listener;

    public interface BillingClientListener {
        void onInitializationFinished();
        void onPurchasesUpdated(@NonNull BillingResult purchaseResult, @Nullable List<com.android.billingclient.api.Purchase> purchases);
        void onBillingServiceDisconnected();

    }

    /**
     * Together with connected, keeps initialize from starting a second connection; it is true from
     * the startConnection call until setup finishes.
     */
    public boolean initializing = false;
    public boolean connected = false;

    /**
     * Holds the list from the latest subscription query; it is empty until
     * querySubscriptionsPurchaseHistoryAsync gets a response, and each response replaces it
     * entirely.
     */
    public List<Purchase> activeSubscriptions = new ArrayList<>();


    /**
     * Registers this object as the PurchasesUpdatedListener so flow results reach
     * onPurchasesUpdated; enablePendingPurchases lets purchases still awaiting payment come back
     * in the PENDING state. No connection is opened here.
     */
    public BillingClient(Context owner, BillingClientListener listener) {
        this.listener = listener;

        billingClient = com.android.billingclient.api.BillingClient
                .newBuilder(owner)
                .enablePendingPurchases()
                .setListener(this)
                .build();

    }

    /**
     * Starts a connection only when no attempt is running and none is established; a second call
     * while the first attempt is in progress does nothing, and after setup finished and a later
     * disconnect cleared connected, a new call connects again.
     */
    public void initialize(){
        if(!initializing && !connected){
            initializing = true;
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // The flag is set before the listener is told, so a listener calling
                    // isInitialized from this callback already sees it.
                    connected = true;
                    initializing = false;
                    listener.onInitializationFinished();
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Clearing connected makes isInitialized return false and allows a later
                    // initialize call to reconnect.
                    connected = false;
                    listener.onBillingServiceDisconnected();
                }
            });
        }
    }

    /**
     * Returns true only when the setup callback has marked the wrapper connected and the library
     * client also reports isReady; either being false gives false.
     */
    public boolean isInitialized(){
        if(!connected) {
            return false;
        }
        if(billingClient != null && billingClient.isReady()) {
            return true;
        }
        return false;
    }

    /**
     * Asks the library for in-app purchases and hands the caller's listener the response
     * unchanged; unlike the subscription query, nothing is cached.
     */
    public void queryIAPPurchaseHistoryAsync(PurchasesResponseListener listener){
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(com.android.billingclient.api.BillingClient.ProductType.INAPP).build(),
                listener
        );
    }

    /**
     * Wraps the caller's listener so the returned list is stored in activeSubscriptions before the
     * caller is notified, so getActiveSubscriptions called inside that callback already sees the
     * new list.
     */
    public void querySubscriptionsPurchaseHistoryAsync(PurchasesResponseListener listener){
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(com.android.billingclient.api.BillingClient.ProductType.SUBS).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {
                        // Stored whatever the result code, replacing any earlier list.
                        activeSubscriptions = list;
                        listener.onQueryPurchasesResponse(billingResult, list);
                    }
                }
        );
    }

    /**
     * Returns the cached field itself, so it reflects only the latest subscription query.
     */
    public List<Purchase> getActiveSubscriptions(){
        return activeSubscriptions;
    }

    /**
     * Sends one product-details request per id rather than one batched request, so the listener is
     * called once per id with details for that single product; three ids mean three callbacks, and
     * an empty list sends nothing and the listener never fires.
     */
    public void querySkuDetails(List<String> skuList, String billingType, ProductDetailsResponseListener listener){
        for(String sku : skuList){
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    ImmutableList.of(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(sku)
                                                    .setProductType(billingType)
                                                    .build()))
                            .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
        }
    }

    /**
     * Returns false without launching when the product has no loaded ProductDetails; true means
     * only that the flow launched, as the purchase outcome arrives later through
     * onPurchasesUpdated.
     */
    public boolean purchase(Activity activity, Product product) {
        ProductDetails productDetails = product.getProductDetails();
        if (productDetails == null)  return false;

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        return billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK;
    }


    /**
     * Launches a subscription flow, attaching an offer token when one is found; the boolean means
     * the same as in purchase.
     */
    public boolean subscribe(Activity activity, @NonNull Product product){
        ProductDetails productDetails = product.getProductDetails();

        if (productDetails == null) return false;
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
        // Use the first non-empty offer token, if any
        String offerToken = "";
        if(subscriptionOfferDetails != null){
            // Example: with two offers whose tokens are empty then non-empty, the loop stops at
            // the second and uses its token; a null or empty offer list, or all-empty tokens,
            // leaves no token set.
            for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {
                offerToken = productDetails.getSubscriptionOfferDetails().get(i).getOfferToken();
                if(!offerToken.isEmpty()){
                    break;
                }
            }
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
        if(offerToken.isEmpty()){
            productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                    );
        } else {
            productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(offerToken)
                                    .build()
                    );
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        return billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK;
    }

    /**
     * Builds the same product and offer-token params as subscribe for the new product, then adds
     * the old purchase's token so the flow updates that subscription; returns false without
     * launching if the new product has no ProductDetails.
     */
    public boolean upgradeSubscription(Activity activity, Purchase oldPurchase, Product newProduct){
        ProductDetails productDetails = newProduct.getProductDetails();

        if (productDetails == null) return false;
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails =
                productDetails.getSubscriptionOfferDetails();
        String offerToken = "";
        if(subscriptionOfferDetails != null){
            for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {
                offerToken = productDetails.getSubscriptionOfferDetails().get(i).getOfferToken();
                if(!offerToken.isEmpty()){
                    break;
                }
            }
        }

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
        if(offerToken.isEmpty()){
            productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                    );
        } else {
            productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(offerToken)
                                    .build()
                    );
        }

        // Only the old purchase token is set on these update params; no other update option is
        // given.
        BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchase.getPurchaseToken())
                        .build();
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSubscriptionUpdateParams(subscriptionUpdateParams)
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        return billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK;
    }

    /**
     * Acts only on PURCHASED purchases. An already acknowledged one is reported as success at once
     * with alreadyAckWarning true and no library call; otherwise the library result maps to
     * success with false, or to failure with the library's code and debug message.
     */
    public void acknowledgePurchase(Purchase purchase, AcknowledgeListener listener) {
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged()) {
                listener.onPurchaseAcknowledged(purchase, true);
                return;
            }
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            if (billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
                                listener.onPurchaseAcknowledged(purchase, false);
                            } else {
                                listener.onPurchaseAcknowledgeFailed(billingResult.getResponseCode(), purchase, billingResult.getDebugMessage());
                            }
                        }
                    });
        } else {
            // Any other state, such as PENDING, fails at once with ITEM_NOT_OWNED and a message
            // naming the numeric state, without contacting the library.
            listener.onPurchaseAcknowledgeFailed(com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_NOT_OWNED, purchase, "Purchase state : "+ purchase.getPurchaseState());
        }
    }

    /**
     * Same state checks and callbacks as the two-argument version; a library failure here carries
     * a message built from the response code instead of the debug message.
     */
    public void acknowledgePurchase(boolean useACK, Purchase purchase, AcknowledgeListener listener) {
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged()) {
                listener.onPurchaseAcknowledged(purchase, true);
                return;
            }
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            if (billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
                                listener.onPurchaseAcknowledged(purchase, false);
                            } else {
                                listener.onPurchaseAcknowledgeFailed(billingResult.getResponseCode(), purchase, "Code : "  + billingResult.getResponseCode());
                            }
                        }
                    });
        } else {
            listener.onPurchaseAcknowledgeFailed(com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_NOT_OWNED, purchase, "Purchase state : "+ purchase.getPurchaseState());
        }
    }

    /**
     * Consumes by purchase token with no state check here, unlike acknowledgePurchase; the outcome
     * is reported asynchronously through the ConsumeListener.
     */
    public void consumePurchase(Purchase purchase, ConsumeListener listener) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        ConsumeResponseListener responseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                if (billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
                    listener.onPurchaseConsumed(purchase);
                } else {
                    // In this case onPurchaseConsumed is not called either, so a caller waiting on
                    // this listener gets no answer for that attempt.
                    if(billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_DISCONNECTED){
                        // No failure callback when the service is disconnected
                    } else {
                        listener.onPurchaseConsumeFailed(purchase, billingResult.getResponseCode());
                    }
                }
            }
        };

        billingClient.consumeAsync(params, responseListener);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                   @Nullable List<Purchase> list) {
        billingResult.getResponseCode();
        // Every flow result, including cancellations and errors, is passed on unchanged; the list
        // may be null.
        listener.onPurchasesUpdated(billingResult, list);

    }


}
