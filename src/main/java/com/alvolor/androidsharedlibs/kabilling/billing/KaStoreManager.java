/*
 * Coordinates Google Play billing for the app. It owns a BillingClient wrapper, fetches product
 * prices, launches purchases, and sends each bought item to one of two PurchaseHandling
 * strategies: one for consumables, one for restorable items. Every product lookup goes through
 * StoreConfig.products(), so config must be set before purchases or billing callbacks arrive. The
 * Builder wires config, verifiers, handlers and listener, then calls initBilling. Its
 * onInitializationFinished callback sets billingInitialized, which gates purchase(). Purchase
 * results return through onPurchasesUpdated, which uses the attempt remembered by purchase().
 * Consume, acknowledge and verification outcomes from the handlers are wrapped in PurchaseData and
 * forwarded to the Listener.
 */
package com.alvolor.androidsharedlibs.kabilling.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.alvolor.androidsharedlibs.kabilling.billing.billingclient.BillingClient;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.AcknowledgeListener;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.ConsumeListener;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.StoreConfig;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.Verifier;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the BillingClient's listener for connection and purchase-update callbacks. It is also
 * the PurchaseHandling listener for consume, acknowledge and verification results whenever it
 * passes itself to a handler.
 */
public class KaStoreManager implements BillingClient.BillingClientListener,PurchaseHandling.Listener {

    /**
     * Source of the product catalogue; getProduct and getQueryableProductIds read
     * config.products() directly, so they throw while config is null.
     */
    public StoreConfig config;
    /**
     * Created once by initBilling; querying, purchasing, consuming, acknowledging and
     * isInitialized all dereference it, so they need initBilling to have run first.
     */
    public BillingClient billingClient;


    /**
     * The manager calls this listener without null checks from every callback path, so it must be
     * set before billing callbacks can arrive.
     */
    public interface Listener {

        void onProductsUpdated(@NonNull List<Product> products);

        /**
         * This method should return whether purchases of the given productId can be handled by the Listener.
         */
        boolean canHandlePurchase(String productId);

        /**
         * Sent only after billingClient.purchase has been called for a product found in config.
         */
        void onPurchaseAttempt(String productId, ExtraDetails extraDetails);

        /**
         * failReason is one of the three fixed strings set in purchase(): "null activity",
         * "billing not yet initialized" or "product not found".
         */
        void onPurchaseAttemptFail(String productId, String failReason, ExtraDetails extraDetails);

        void onPurchaseCancelled(String productId);

        /**
         * message is the response code and the billing debug message joined by one space; for
         * example, code 6 with debug message "x" gives "6 x".
         */
        void onPurchaseFail(int resultCode, String productId, String message, @Nullable ExtraDetails extraDetails);

        void onPurchaseSuccess(Purchase purchase);

        void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError request, @Nullable Throwable t, @Nullable String errorDetails);

        void onConsumeSuccess(PurchaseDataInterface purchaseData);

        void onConsumeFail(PurchaseDataInterface purchaseData, int statusCode);

        void onAcknowledgeFailed(int resultCode, PurchaseDataInterface purchaseData, String error);

        void onAcknowledgeSuccess(PurchaseDataInterface purchaseData, boolean alreadyAcknowledged);

        void onBillingServiceDisconnected();

        void onInitializationFinished();

        /**
         * Generic error. Things that are unexpected.
         */
        void onError(KaError error);
    }

    /**
     * Reports a restore() run. onRestoringProducts fires once with the filtered list, then
     * onRestore or onRestoreFail fires per purchase as its handler reports back. onRestoreFinish
     * fires only when there is nothing to restore or the query failed.
     */
    public interface RestoreListener {
        void onRestoringProducts(int errorCode, List<Purchase> purchases);

        void onRestoreFinish(int errorCode);

        void onRestore(int errorCode, Purchase purchase, Product productData);

        void onRestoreFail(int errorCode, Purchase purchase, Product productData);
    }

    public Listener listener;
    public Verifier localVerifier;
    public Verifier serverVerifier;

    public PurchaseHandling consumablePurchaseHandling;
    public PurchaseHandling nonConsumablePurchaseHandling;

    /**
     * initStarted makes initBilling take effect once per manager; billingInitialized is set only
     * by onInitializationFinished and is checked by purchase().
     */
    public boolean initStarted = false;
    public boolean billingInitialized = false;
    public boolean queryStarted = false;
    /**
     * Checked by forceConsumeAll, which does nothing unless this is true.
     */
    public boolean debug = false;

    public boolean restoreInProgress = false;
    public boolean consumeInProgress = false;

    /**
     * Remembered by purchase() so onPurchasesUpdated can name the product and details in cancel
     * and failure callbacks. Each non-OK result clears both, but the OK path leaves them set.
     */
    public String lastAttemptedSku;
    public ExtraDetails lastAttemptDetails;


    public KaStoreManager(){

    }

    //region BUILDER

    public static class Builder {

        /**
         * Builder fields mirror the manager's own and are not validated; they take effect only in
         * build().
         */
        public StoreConfig config;
        public Verifier localVerifier;
        public Verifier serverVerifier;

        public PurchaseHandling consumablePurchaseHandling;
        /**
         * Becomes the manager's nonConsumablePurchaseHandling in build().
         */
        public PurchaseHandling restorablePurchaseHandling;

        public boolean debug = false;

        public Builder() {

        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setConfig(StoreConfig config) {
            this.config = config;
            return this;
        }

        public Builder setLocalVerifier(Verifier localVerifier) {
            this.localVerifier = localVerifier;
            return this;
        }

        public Builder setServerVerifier(Verifier serverVerifier) {
            this.serverVerifier = serverVerifier;
            return this;
        }

        public Builder setConsumablePurchaseHandling(PurchaseHandling consumableHandling) {
            this.consumablePurchaseHandling = consumableHandling;
            return this;
        }

        public Builder setRestorablePurchaseHandling(PurchaseHandling restorableHandling) {
            this.restorablePurchaseHandling = restorableHandling;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Applies each field through the manager's setters, then starts billing with the context.
         * Both handlers must be non-null, because their setters call setKaStoreManager on them.
         * The manager is returned before initialization has finished, so purchases must wait for
         * onInitializationFinished.
         */
        public KaStoreManager build(@NonNull Context context, @NonNull Listener listener) {
            KaStoreManager storeManager = new KaStoreManager();
            storeManager.setConfig(config);
            storeManager.setDebug(debug);
            storeManager.setListener(listener);

            storeManager.setLocalVerifier(localVerifier);
            storeManager.setServerVerifier(serverVerifier);

            storeManager.setConsumablePurchaseHandling(consumablePurchaseHandling);
            storeManager.setNonConsumablePurchaseHandling(restorablePurchaseHandling);

            // Runs last, so the listener, config and handlers are already in place when
            // BillingClient callbacks reach this manager.
            storeManager.initBilling(context);

            return storeManager;
        }
    }

    //endregion

    //region BILLING INIT

    public void setConfig(StoreConfig config) {
        this.config = config;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLocalVerifier(Verifier localVerifier) {
        this.localVerifier = localVerifier;
    }

    public void setServerVerifier(Verifier serverVerifier) {
        this.serverVerifier = serverVerifier;
    }

    public void setConsumablePurchaseHandling(PurchaseHandling consumableHandling) {
        this.consumablePurchaseHandling = consumableHandling;
        // Gives the handler a back-reference to this manager; a null handler throws
        // NullPointerException here.
        consumableHandling.setKaStoreManager(this);
    }

    public void setNonConsumablePurchaseHandling(PurchaseHandling nonConsumablePurchaseHandling) {
        this.nonConsumablePurchaseHandling = nonConsumablePurchaseHandling;
        nonConsumablePurchaseHandling.setKaStoreManager(this);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Because initStarted is never reset, repeated calls, including after a disconnect, keep the
     * first BillingClient and ignore the new context.
     */
    public final void initBilling(Context context) {
        if (initStarted) {
            return;
        }

        initStarted = true;
        // The manager registers itself as the wrapper's listener, so connection and
        // purchase-update callbacks land in the overrides below.
        this.billingClient = new BillingClient(context, this);

        // Start initialization.
        this.billingClient.initialize();
    }

    public boolean isInitialized() {
        // Throws NullPointerException if initBilling has not run, since billingClient is still
        // null then.
        return billingClient.isInitialized();
    }

    //endregion

    //region BILLING CLIENT

    @Override
    public void onBillingServiceDisconnected() {
        listener.onBillingServiceDisconnected();
    }

    /**
     * True only when billing is ready, config is set and queryStarted is false.
     */
    public boolean canDoInitialQuery() {
        return !queryStarted && billingInitialized && config != null;
    }

    @Override
    public void onInitializationFinished() {
        // The flag is set before the listener is notified, so a listener that calls purchase()
        // from onInitializationFinished passes the billingInitialized check.
        billingInitialized = true;
        listener.onInitializationFinished();
    }

    /**
     * Non-OK codes end the attempt with one listener call and clear the remembered attempt. An OK
     * result sends each purchase to the handler for its configured type.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Response codes: 0 = OK, 1 = user canceled, 7 = item already owned.
        if (billingResult.getResponseCode() == 1) {
            listener.onPurchaseCancelled(lastAttemptedSku);
            lastAttemptedSku = null;
            lastAttemptDetails = null;
            return;
        }else if (billingResult.getResponseCode() == 7) {
            // Code 7 is reported as a failure and then triggers a full inventory query. That query
            // hands every owned consumable or restorable the listener can handle to its handler.
            listener.onPurchaseFail(billingResult.getResponseCode(), lastAttemptedSku,billingResult.getResponseCode() + " " + billingResult.getDebugMessage(),lastAttemptDetails);
            queryAllInventories();
            lastAttemptedSku = null;
            lastAttemptDetails = null;
            return;
        } else if (billingResult.getResponseCode() != 0)  {
            listener.onPurchaseFail(billingResult.getResponseCode(), lastAttemptedSku,billingResult.getResponseCode() + " " + billingResult.getDebugMessage(),lastAttemptDetails);
            lastAttemptedSku = null;
            lastAttemptDetails = null;
            return;
        }


        // An OK result can arrive without a purchase list, in which case there is nothing to
        // dispatch.
        if (purchases == null) {
            return;
        }

        // Check each purchase. This list can contain multiple purchases of different kind.
        for (Purchase purchase : purchases) {
            // Get bought sku.
            String productId = purchase.getProducts().get(0);

            // Only the first product id of each purchase is used for the config lookup, so a
            // purchase of several products is classified by that single entry.
            Product product = getProduct(productId);

            // Purchases whose id is not in config are reported through onError and skipped; the
            // rest of the list is still processed.
            if (product == null) {

                listener.onError(new KaError("null product sku:" + productId + "\nlastAttemptedSku :" + lastAttemptedSku));

                // We don't handle this product.
                continue;
            }

            // Consumables and restorables get onPurchaseSuccess before their handler runs, so the
            // listener hears of success before verification, consumption or acknowledgement.
            // Subscriptions are ignored, and PRODUCT_TYPE_UNDEFINED falls to the error branch.
            switch (product.getType()) {
                case PRODUCT_TYPE_CONSUMABLE:
                    listener.onPurchaseSuccess(purchase);
                    // Passes this manager as the handler's listener, so the results come back
                    // through onConsumeSuccess, onAcknowledgeSuccess and the other overrides
                    // below.
                    consumablePurchaseHandling.handlePurchase(purchase, this);
                    break;
                case PRODUCT_TYPE_RESTORABLE:
                    listener.onPurchaseSuccess(purchase);
                    nonConsumablePurchaseHandling.handlePurchase(purchase, this);
                    break;
                case PRODUCT_TYPE_SUBSCRIPTION:
                    //todo handle for subscriptions?
                    break;
                default:
                    listener.onError(new KaError("invalid product type :" + product.getType()));
                    break;
            }

        }
    }

    //endregion

    //region PRODUCT LIST

    public final void queryProductDetails() {
        // Requests only consumable and restorable ids, under the "inapp" product type. An empty
        // response list leaves prices untouched and fires no onProductsUpdated.
        this.billingClient.querySkuDetails(
                getQueryableProductIds(),
                "inapp",
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, List<ProductDetails> list) {
                        if (list.isEmpty()) {
                            return;
                        }

                        applyProductDetails(list);
                    }
                }
        );
    }

    @Nullable
    public Product getProduct(String productId) {
        // Null or empty ids match nothing. Otherwise a linear scan of config.products() returns
        // the first product with an equal productId, so duplicate ids resolve to the earliest
        // entry.
        if (productId == null || productId.isEmpty()) {
            return null;
        }

        List<Product> allProducts = config.products();
        for (Product product: allProducts) {
            if (productId.equals(product.getProductId())) {
                return product;
            }
        }

        return null;
    }

    /**
     * Leaves out subscription and undefined products, matching the "inapp" type that
     * queryProductDetails and queryIAPSkuDetails request.
     */
    public final List<String> getQueryableProductIds() {
        List<String> queryableProductIds = new ArrayList<>();

        List<Product> allProducts = config.products();
        for (Product product: allProducts) {
            if (product.getType() == Product.ProductType.PRODUCT_TYPE_CONSUMABLE ||
                    product.getType() == Product.ProductType.PRODUCT_TYPE_RESTORABLE) {
                queryableProductIds.add(product.getProductId());
            }
        }

        return queryableProductIds;
    }

    /**
     * Copies Play pricing into matching configured products through Product.update, skipping null
     * entries and ids not in config. The listener then gets the whole configured list once per
     * call, whether or not every entry was updated.
     */
    public final void applyProductDetails(List<ProductDetails> productDetailsList) {
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            return;
        }

        for (ProductDetails productDetails: productDetailsList) {
            if (productDetails == null) {
                continue;
            }

            Product product = getProduct(productDetails.getProductId());
            if (product != null) {
                product.update(productDetails);
            }
        }

        listener.onProductsUpdated(config.products());
    }

    //endregion

    //region PURCHASE

    public boolean purchase(final Activity activity, String iapProductId, ExtraDetails extraDetails) {

        // These are stored before the checks, so a rejected attempt still leaves both fields
        // pointing at this product until a later purchase result clears them.
        this.lastAttemptedSku = iapProductId;
        this.lastAttemptDetails = extraDetails;

        if (activity == null) {
            listener.onPurchaseAttemptFail(iapProductId, "null activity",this.lastAttemptDetails);
            return false;
        }

        // Requires onInitializationFinished to have run; before that, the call fails here without
        // touching billingClient.
        if (!billingInitialized) {
            listener.onPurchaseAttemptFail(iapProductId, "billing not yet initialized",this.lastAttemptDetails);
            return false;
        }

        Product product = getProduct(iapProductId);
        if (product == null) {
            listener.onPurchaseAttemptFail(iapProductId, "product not found",this.lastAttemptDetails);
            return false;
        }


        // A true return means only that the flow was started for a configured product, not that
        // the purchase succeeded.
        billingClient.purchase(activity, product);
        listener.onPurchaseAttempt(iapProductId,this.lastAttemptDetails);


        return true;
    }

    //endregion

    //region QUERY INVENTORY

    public void updateProducts() {
        // Refreshes prices for every consumable and restorable product in config, exactly as
        // queryProductDetails does.
        queryProductDetails();
    }

    /**
     * Works like queryProductDetails, but with a caller-supplied id list; returned details still
     * apply only to ids present in config.
     */
    public void queryIAPSkuDetails(List<String> productIds) {
        this.billingClient.querySkuDetails(
                productIds,
                "inapp",
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, List<ProductDetails> list) {
                        if (list.isEmpty()) {
                            return;
                        }

                        applyProductDetails(list);
                    }
                }
        );
    }

    /**
     * Debug-only. Consumes each purchase from the history query whose first product id is in
     * config, whatever its type, passing a null ConsumeListener.
     */
    public void forceConsumeAll() {
        if(!debug){
            return;
        }
        this.billingClient.queryIAPPurchaseHistoryAsync(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                for (Purchase purchase: list) {

                    Product product = getProduct(purchase.getProducts().get(0));

                    if (product == null) {
                        continue;
                    }
                    consumePurchase(purchase, null);
                }
            }
        });
    }
    /**
     * Asks for both consumables and restorables; onPurchasesUpdated calls it after an "already
     * owned" result.
     */
    public void queryAllInventories() {
        queryInAppInventory(true, true);
    }

    /**
     * A purchase is handled only if its first product id is configured and
     * listener.canHandlePurchase accepts it. It then goes to the handler for its type, when that
     * type was requested, with this manager receiving the results. Subscriptions are skipped, and
     * the billing result code is not checked.
     */
    public void queryInAppInventory(boolean queryConsumables, boolean queryRestorables) {
        this.billingClient.queryIAPPurchaseHistoryAsync(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                for (Purchase purchase: list) {

                    Product product = getProduct(purchase.getProducts().get(0));

                    if (product == null) {
                        continue;
                    }

                    if (!listener.canHandlePurchase(product.getProductId())) {
                        continue;
                    }

                    if(queryConsumables && product.getType() == Product.ProductType.PRODUCT_TYPE_CONSUMABLE){
                        consumablePurchaseHandling.handlePurchase(purchase,KaStoreManager.this);

                    }else if(queryRestorables && product.getType() == Product.ProductType.PRODUCT_TYPE_RESTORABLE){
                        nonConsumablePurchaseHandling.handlePurchase(purchase,KaStoreManager.this);
                    }
                }
            }
        });
    }
    //endregion

    //region CONSUMPTION

    public void consumePurchase(final Purchase purchase, final ConsumeListener listener) {
        // The ConsumeListener parameter shadows the manager's listener field, so the wrapper gets
        // the caller's listener, not the app Listener.
        this.billingClient.consumePurchase(purchase, listener);
    }

    public void acknowledgePurchase(Purchase purchase, final AcknowledgeListener listener) {
        this.billingClient.acknowledgePurchase(purchase, listener);
    }

    /**
     * Handler callbacks are converted to PurchaseData objects before they reach the app Listener,
     * which never sees the raw Purchase on these paths.
     */
    @Override
    public void onConsumeSuccess(Purchase purchase) {
        listener.onConsumeSuccess(new PurchaseData(purchase));
    }

    @Override
    public void onConsumeFail(Purchase purchase, int statusCode) {
        listener.onConsumeFail(new PurchaseData(purchase),statusCode);
    }

    @Override
    public void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError error, @Nullable Throwable t, @Nullable String errorDetials) {
        this.listener.onVerificationFailed(purchaseData,error,t,errorDetials);
    }

    @Override
    public void onAcknowledgeSuccess(Purchase purchase, boolean isAlreadyAcknowledged) {
        listener.onAcknowledgeSuccess(new PurchaseData(purchase),isAlreadyAcknowledged);
    }

    @Override
    public void onAcknowledgeFailed(int statusCode, Purchase purchase, String exceptionMessage) {
        listener.onAcknowledgeFailed(statusCode,new PurchaseData(purchase),exceptionMessage);
    }

    public static PurchaseHandling getNonConsumableHandling(KaStoreManager kaStoreManager) {
        return kaStoreManager.nonConsumablePurchaseHandling;
    }

    public static PurchaseHandling getConsumableHandling(KaStoreManager kaStoreManager) {
        return kaStoreManager.consumablePurchaseHandling;
    }

    public static Listener getListener(KaStoreManager kaStoreManager) {
        return kaStoreManager.listener;
    }

    //endregion

    //region RESTORE

    public void restore(RestoreListener restoreListener) {
        // All restore work happens inside the history-query callback. A failure or empty history
        // ends at once; otherwise purchases are filtered, announced once, then each is sent to its
        // handler with its own listener.
        this.billingClient.queryIAPPurchaseHistoryAsync(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // A non-zero code or an empty list goes straight to onRestoreFinish with that
                // code; for example, code 0 with no purchases gives onRestoreFinish(0).
                if(billingResult.getResponseCode() != 0 || list.isEmpty() ){
                    restoreListener.onRestoreFinish(billingResult.getResponseCode());
                    return;
                }

                List<Purchase> restorablePurchases = new ArrayList<>();

                for (Purchase purchase: list) {

                    Product product = getProduct(purchase.getProducts().get(0));

                    if (product == null) {
                        continue;
                    }

                    // Same filter as queryInAppInventory: the first product id must be configured
                    // and accepted by canHandlePurchase. Subscriptions pass it but are not routed
                    // below.
                    if (!listener.canHandlePurchase(product.getProductId())) {
                        continue;
                    }

                    restorablePurchases.add(purchase);

                }

                if(restorablePurchases.isEmpty()){
                    restoreListener.onRestoreFinish(billingResult.getResponseCode());
                    return;
                }

                // Sent once with the full filtered list, before any handler is called.
                restoreListener.onRestoringProducts(billingResult.getResponseCode(),restorablePurchases);

                for (Purchase purchase: restorablePurchases) {
                    // Looked up again by the same first id; it was found during filtering, so it
                    // is non-null here while config is unchanged.
                    Product product = getProduct(purchase.getProducts().get(0));


                    if(product.getType() == Product.ProductType.PRODUCT_TYPE_CONSUMABLE){

                        // Forwards consume success and verification failure to the manager's own
                        // callbacks, then adds the restore outcome. Consume success yields
                        // onRestore, while consume failure or failed verification yields
                        // onRestoreFail. A consume failure is not forwarded to the app Listener on
                        // this path.
                        PurchaseHandling.Listener internalListener = new PurchaseHandling.Listener() {
                            @Override
                            public void onConsumeSuccess(Purchase purchase) {
                                KaStoreManager.this.onConsumeSuccess(purchase);
                                restoreListener.onRestore(billingResult.getResponseCode(),purchase,product);
                            }

                            @Override
                            public void onConsumeFail(Purchase purchase, int errorCode) {
                                restoreListener.onRestoreFail(billingResult.getResponseCode(),purchase,product);
                            }

                            @Override
                            public void onVerificationFailed(PurchaseDataInterface purchaseData, KaError request, Throwable t, String errorDetails) {
                                KaStoreManager.this.onVerificationFailed(purchaseData,request,t,errorDetails);
                                restoreListener.onRestoreFail(billingResult.getResponseCode(),purchase,product);
                            }
                        };

                        // Passing internalListener instead of this manager keeps restore outcomes
                        // tied to this restoreListener.
                        consumablePurchaseHandling.handlePurchase(purchase,internalListener);
                    }
                    if(product.getType() == Product.ProductType.PRODUCT_TYPE_RESTORABLE){

                        // Acknowledge success, including an already acknowledged purchase, counts
                        // as restored; acknowledge failure or failed verification counts as
                        // failed. The acknowledge failure is reported only to restoreListener.
                        PurchaseHandling.Listener internalListener = new PurchaseHandling.Listener() {
                            @Override
                            public void onVerificationFailed(PurchaseDataInterface purchaseData, KaError request, Throwable t, String errorDetails) {
                                KaStoreManager.this.onVerificationFailed(purchaseData,request,t,errorDetails);
                                restoreListener.onRestoreFail(billingResult.getResponseCode(),purchase,product);
                            }

                            @Override
                            public void onAcknowledgeSuccess(Purchase purchase, boolean isAlreadyAcknowledged) {
                                KaStoreManager.this.onAcknowledgeSuccess(purchase,isAlreadyAcknowledged);
                                restoreListener.onRestore(billingResult.getResponseCode(),purchase,product);
                            }

                            @Override
                            public void onAcknowledgeFailed(int resultCode, Purchase purchase, String error) {
                                restoreListener.onRestoreFail(billingResult.getResponseCode(),purchase,product);
                            }
                        };

                        // No completion callback follows the loop, since onRestoreFinish fires
                        // only on the early exits. Completion is inferred by matching onRestore
                        // and onRestoreFail calls against the list from onRestoringProducts.
                        nonConsumablePurchaseHandling.handlePurchase(purchase,internalListener);
                    }
                }
            }
        });
    }

    //endregion
}
