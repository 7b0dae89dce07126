/*
 * Wraps a BillingClient for one-time in-app products defined in a TMTKAStoreConfig. connectBilling
 * creates and initializes the client, and product details returned for the configured ids are
 * merged into the config's Product objects. purchase launches a flow whose outcome arrives in
 * onPurchasesUpdated, which routes each purchase by Product type to one of two PurchaseHandling
 * instances. Their consume and acknowledge results come back through the PurchaseHandling.Listener
 * methods and are forwarded, wrapped in PurchaseData, to the app's Listener. restore and the
 * inventory queries read purchase history and send matching purchases through the same handlers.
 * Set config, listener and both handlers before connecting, because most methods dereference them
 * without null checks.
 */
package com.alrizo.tmtlite.store.billing;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.alrizo.tmtlite.managers.TMTKAStoreConfig;
import com.alrizo.tmtlite.store.purchaseHandling.PurchaseHandling;
import com.alrizo.tmtlite.store.verifiers.Verifier;
import com.alvolor.androidsharedlibs.kabilling.billing.ExtraDetails;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.AcknowledgeListener;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the billing client's listener and the handlers' listener, so every callback from
 * those two passes through here before reaching listener.
 */
public class TMTKaStoreManager implements
        BillingClient.BillingClientListener,
        PurchaseHandling.Listener {

    /**
     * Receives every outcome; the callbacks below call it without a null check, so it must be set
     * before connectBilling.
     */
    public Listener listener;
    public BillingClient billingClient;
    public TMTKAStoreConfig config;
    public PurchaseHandling consumablePurchaseHandling;
    public PurchaseHandling nonConsumablePurchaseHandling;
    public Verifier localVerifier;
    public Verifier serverVerifier;

    /**
     * Product id of the most recent purchase call. onPurchasesUpdated uses it to label failures
     * and cancellations, and it is cleared after every non-OK result.
     */
    public String lastAttemptedSku;
    public ExtraDetails lastExtraDetails;
    /**
     * Makes connectBilling run at most once per manager, even if called again.
     */
    public boolean connectStarted = false;
    /**
     * Set only in onInitializationFinished and checked by purchase; it is never reset to false
     * here, including after a disconnect.
     */
    public boolean initialized = false;
    public boolean debug = false;

    public boolean unusedFlag = false;
    public boolean secondUnusedFlag = false;

    /**
     * Collects collaborators and applies them in build. Both PurchaseHandling values must be
     * non-null, because the manager's setters call setTmtKaStoreManager on them.
     */
    public static class Builder {
        public TMTKAStoreConfig config;
        public PurchaseHandling consumablePurchaseHandling;
        public PurchaseHandling restorablePurchaseHandling;
        public Verifier localVerifier;
        public Verifier serverVerifier;
        public boolean debug;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setConfig(TMTKAStoreConfig config) {
            this.config = config;
            return this;
        }

        public Builder setConsumablePurchaseHandling(PurchaseHandling consumablePurchaseHandling) {
            this.consumablePurchaseHandling = consumablePurchaseHandling;
            return this;
        }

        public Builder setRestorablePurchaseHandling(PurchaseHandling restorablePurchaseHandling) {
            this.restorablePurchaseHandling = restorablePurchaseHandling;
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

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Applies every setting before connectBilling, so the client's callbacks always find
         * config, listener and handlers in place. The returned manager has already started
         * connecting.
         */
        public TMTKaStoreManager build(@NonNull Application application, @NonNull Listener listener) {
            TMTKaStoreManager manager = new TMTKaStoreManager();
            manager.setConfig(config);
            manager.setDebug(debug);
            manager.setListener(listener);
            manager.setLocalVerifier(localVerifier);
            manager.setServerVerifier(serverVerifier);
            manager.setConsumablePurchaseHandling(consumablePurchaseHandling);
            manager.setNonConsumablePurchaseHandling(restorablePurchaseHandling);

            manager.connectBilling(application);
            return manager;
        }
    }

    public void setConfig(TMTKAStoreConfig config) {
        this.config = config;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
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

    /**
     * Creates the client with this manager as its listener, then asks for product details. That
     * request is skipped inside updateProducts unless the client already reports itself
     * initialized.
     */
    public final void connectBilling(Application application) {
        if (connectStarted) {
            return;
        }
        connectStarted = true;
        // connect to billing service
        billingClient = new BillingClient(application, this);
        billingClient.initialize();
        // update products from store
        updateProducts();
    }


    /**
     * Keeps the order of config.products() and keeps duplicates, so products A, B, A give [A, B,
     * A].
     */
    public final List<String> getProductIds() {
        List<Product> products = config.products();
        List<String> productIds = new ArrayList<>();
        for (Product each : products) {
            productIds.add(each.getProductId());
        }
        return productIds;
    }

    /**
     * Requests details for every configured id as the "inapp" type; the reply is merged by
     * updateProductsFromDetails.
     */
    public final void queryProductDetails() {
        List<String> productIds = getProductIds();
        billingClient.querySkuDetails(
                productIds,
                "inapp",
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> skuList) {
                        // An empty reply leaves products untouched and skips onProductsUpdated.
                        // The response code is not checked, so a failed query that returns no
                        // details ends the same way.
                        if (skuList.isEmpty()) {
                            return;
                        }
                        updateProductsFromDetails(skuList);
                    }

                });
    }

    /**
     * Merges store details into the matching configured Product objects in place. Null entries and
     * ids with no configured product are skipped.
     */
    public final void updateProductsFromDetails(List<ProductDetails> skuList) {
        if (skuList == null || skuList.isEmpty()) {
            return;
        }

        for (ProductDetails eachSkuDetails : skuList) {
            if (eachSkuDetails == null) {
                continue;
            }
            Product eachProduct = getProduct(eachSkuDetails.getProductId());
            if (eachProduct == null) {
                continue;
            }
            // update each product from ProductDetails
            eachProduct.update(eachSkuDetails);
        }

        //after updating products call listener
        listener.onProductsUpdated(config.products());
    }

    /**
     * Same flow as queryProductDetails but with caller-chosen ids; ids absent from the config are
     * still ignored when merging.
     */
    public void queryIAPSkuDetails(List<String> skuList) {
        billingClient.querySkuDetails(
                skuList,
                "inapp",
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> skuList) {
                        if (skuList.isEmpty()) {
                            return;
                        }
                        updateProductsFromDetails(skuList);
                    }

                });
    }

    /**
     * Reads purchase history and passes only purchases of CONSUMABLE products to the consumable
     * handler, without checking the billing response code.
     */
    public void queryInAppInventory() {
        billingClient.queryIAPPurchaseHistoryAsync(
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        for (Purchase purchase : purchases) {
                            // Only the first product id of a purchase is used to find its Product.
                            String sku = purchase.getProducts().get(0);

                            Product product = getProduct(sku);

                            if (product == null
                                    || !product.getType().equals(Product.ProductType.CONSUMABLE)) {
                                continue;
                            }

                            // Passing this manager as the listener makes the handler's consume and
                            // verification results reach the app's Listener through the methods
                            // below.
                            consumablePurchaseHandling.handlePurchase(purchase, TMTKaStoreManager.this);
                        }
                    }
                }
        );
    }

    /**
     * Same history scan as queryInAppInventory, but keeps only RESTORABLE products and sends them
     * to the non-consumable handler.
     */
    public void queryRestorablePurchase() {
        billingClient.queryIAPPurchaseHistoryAsync(
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        for (Purchase purchase : purchases) {
                            String sku = purchase.getProducts().get(0);

                            Product product = getProduct(sku);

                            if (product == null
                                    || !product.getType().equals(Product.ProductType.RESTORABLE)) {
                                continue;
                            }

                            nonConsumablePurchaseHandling.handlePurchase(purchase, TMTKaStoreManager.this);
                        }
                    }
                }
        );
    }

    /**
     * Issues two separate asynchronous history queries; nothing here orders their replies.
     */
    public void queryAllInventories() {
        queryInAppInventory();
        queryRestorablePurchase();
    }

    /**
     * Does nothing while the client is not initialized. onInitializationFinished does not call it,
     * so a query skipped here is not repeated by this class.
     */
    public void updateProducts() {
        if (!billingClient.isInitialized()) {
            return;
        }

        queryProductDetails();
    }

    /**
     * get Product from list of config.products by sku
     */
    public @Nullable
    Product getProduct(String sku) {
        if (sku == null || sku.isEmpty()) {
            return null;
        }

        List<Product> products = config.products();

        // Linear scan where the first match wins; with duplicate ids, later products are never
        // returned.
        for (Product eachProduct : products) {
            if (sku.equals(eachProduct.getProductId())) {
                return eachProduct;
            }
        }

        return null;
    }

    /**
     * Reports the client's own state, while purchase checks the initialized flag set by
     * onInitializationFinished.
     */
    public boolean isInitialized() {
        return billingClient.isInitialized();
    }

    public void acknowledgePurchase(Purchase purchase, AcknowledgeListener listener) {
        billingClient.acknowledgePurchase(purchase, listener);
    }

    public void consumePurchase(Purchase purchase, ConsumeListener listener) {
        billingClient.consumePurchase(purchase, listener);
    }

    public void forceConsumeAll() {
    }

    /**
     * Enables purchase by setting the flag before notifying the listener.
     */
    @Override
    public void onInitializationFinished() {
        this.initialized = true;

        listener.onInitializationFinished();
    }

    @Override
    public void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError error, @Nullable Throwable throwable, @Nullable String errorMessage) {
        listener.onVerificationFailed(purchaseData, error, throwable, errorMessage);
    }

    /**
     * Returns false and reports onPurchaseAttemptFail for a null activity, an uninitialized
     * manager or an unknown product, checked in that order. It returns true only after handing the
     * product to the client.
     */
    public boolean purchase(Activity activity, String productId, ExtraDetails extraDetails) {
        // Stored before the checks, so even a rejected attempt replaces the values from an earlier
        // one.
        lastAttemptedSku = productId;
        lastExtraDetails = extraDetails;

        if (activity == null) {
            listener.onPurchaseAttemptFail(
                    productId,
                    "null activity",
                    extraDetails
            );
            return false;
        }

        if (!initialized) {
            listener.onPurchaseAttemptFail(
                    productId,
                    "billing not yet initialized",
                    extraDetails
            );
            return false;
        }

        Product product = getProduct(productId);

        if (product == null) {
            listener.onPurchaseAttemptFail(
                    productId,
                    "product not found",
                    extraDetails
            );
            return false;
        }

        // The purchase result arrives later in onPurchasesUpdated; onPurchaseAttempt fires right
        // after the flow is launched.
        billingClient.purchase(activity, product);

        listener.onPurchaseAttempt(productId, extraDetails);

        return true;
    }

    @Override
    public void onBillingServiceDisconnected() {
        listener.onBillingServiceDisconnected();
    }

    /**
     * Handles the purchase flow's result. Any code other than 0 reports to the listener, clears
     * the last attempt and returns. Only code 0 goes on to route the returned purchases.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // 0 = OK
        if (billingResult.getResponseCode() == 0) {
            //success
        } else if (billingResult.getResponseCode() == 7) {
            // 7 = ITEM_ALREADY_OWNED
            listener.onPurchaseFail(
                    billingResult.getResponseCode(),
                    lastAttemptedSku,
                    billingResult.getResponseCode() + " " + billingResult.getDebugMessage(),
                    lastExtraDetails
            );
            // For an already-owned item, the inventories are re-read so the owned purchase goes
            // through the handlers again. For example, code 7 with debug message "x" is reported
            // as "7 x".
            queryAllInventories();

            lastAttemptedSku = null;
            lastExtraDetails = null;

            return;
        } else if (billingResult.getResponseCode() == 1) {
            // 1 = USER_CANCELED
            listener.onPurchaseCancelled(lastAttemptedSku);

            lastAttemptedSku = null;
            lastExtraDetails = null;

            return;
        } else {
            listener.onPurchaseFail(
                    billingResult.getResponseCode(),
                    lastAttemptedSku,
                    billingResult.getResponseCode() + " " + billingResult.getDebugMessage(),
                    lastExtraDetails
            );

            lastAttemptedSku = null;
            lastExtraDetails = null;

            return;
        }

        //purchases may still be null here
        if (purchases == null) {
            return;
        }


        // On success lastAttemptedSku is not cleared, so it still shows in the unknown-product
        // error below.
        for (Purchase purchase : purchases) {
            String sku = purchase.getProducts().get(0);

            Product product = getProduct(sku);

            if (product == null) {
                // Unregistered ids are reported and skipped, and the rest of the list is still
                // processed.
                listener.onError(new KaError("null product sku:" + sku + "\nlastAttemptedSku :" + lastAttemptedSku));
                continue;
            }

            // onPurchaseSuccess fires before the handler runs, so it precedes any consume or
            // acknowledge result. SUBSCRIPTION purchases get no callback at all.
            switch (product.getType()) {
                case CONSUMABLE:
                    listener.onPurchaseSuccess(purchase);
                    consumablePurchaseHandling.handlePurchase(purchase, this);
                    break;
                case RESTORABLE:
                    listener.onPurchaseSuccess(purchase);
                    nonConsumablePurchaseHandling.handlePurchase(purchase, this);
                    break;
                case SUBSCRIPTION:
                    break;
                default:
                    listener.onError(new KaError("invalid product type :" + product.getType()));
            }
        }

    }

    /**
     * Gives the handler a back-reference to this manager; a null handler throws here.
     */
    public void setConsumablePurchaseHandling(PurchaseHandling consumablePurchaseHandling) {
        this.consumablePurchaseHandling = consumablePurchaseHandling;
        consumablePurchaseHandling.setTmtKaStoreManager(this);
    }

    public void setNonConsumablePurchaseHandling(PurchaseHandling nonConsumablePurchaseHandling) {
        this.nonConsumablePurchaseHandling = nonConsumablePurchaseHandling;
        nonConsumablePurchaseHandling.setTmtKaStoreManager(this);

    }

    /**
     * Reads purchase history and replays registered purchases through the handlers, reporting to
     * the given RestoreListener rather than to the main listener.
     */
    public void restore(RestoreListener listener) {
        //query inventory from store
        billingClient.queryIAPPurchaseHistoryAsync(
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        // proceed only if response is Ok
                        if (billingResult.getResponseCode() != 0 || purchases.isEmpty()) {
                            // A failed query and an empty history both end with onRestoreFinish
                            // carrying the response code, for example 0 when nothing was ever
                            // bought.
                            listener.onRestoreFinish(billingResult.getResponseCode());
                            return;
                        }

                        // Keeps only purchases whose first product id is configured.
                        List<Purchase> filteredPurchases = new ArrayList<>();

                        for (Purchase eachPurchase : purchases) {
                            String sku = eachPurchase.getProducts().get(0);
                            Product product = getProduct(sku);

                            //restore only registered products
                            if (product == null) {
                                continue;
                            }

                            filteredPurchases.add(eachPurchase);
                        }

                        //there are no purchases that this app registered
                        if (filteredPurchases.isEmpty()) {
                            listener.onRestoreFinish(billingResult.getResponseCode());
                            return;
                        }

                        //we have purchases
                        listener.onRestoringProducts(billingResult.getResponseCode(), filteredPurchases);

                        // onRestoreFinish is not sent on this path. The caller gets one onRestore
                        // or onRestoreFail per consumable or restorable purchase, while purchases
                        // of other types get no per-item callback.
                        for (Purchase eachPurchase : filteredPurchases) {
                            String sku = eachPurchase.getProducts().get(0);
                            Product product = getProduct(sku);

                            if (product == null) {
                                return;
                            }

                            if (product.getType() == Product.ProductType.CONSUMABLE) {
                                // The anonymous listener replaces this manager, so consume results
                                // for restored items reach only the RestoreListener. It reports
                                // the history query's response code, not the consume code.
                                consumablePurchaseHandling.handlePurchase(eachPurchase, new PurchaseHandling.Listener() {
                                    @Override
                                    public void onConsumeFail(Purchase purchase, int responseCode) {
                                        listener.onRestoreFail(
                                                billingResult.getResponseCode(),
                                                purchase,
                                                product);
                                    }

                                    @Override
                                    public void onConsumeSuccess(Purchase purchase) {
                                        listener.onRestore(
                                                billingResult.getResponseCode(),
                                                purchase,
                                                product);
                                    }

                                    @Override
                                    public void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError error, @Nullable Throwable throwable, @Nullable String errorMessage) {
                                        // Reports the purchase being restored rather than the
                                        // purchaseData passed to the callback.
                                        listener.onRestoreFail(
                                                billingResult.getResponseCode(),
                                                eachPurchase,
                                                product);
                                    }
                                });
                            }

                            if (product.getType() == Product.ProductType.RESTORABLE) {
                                // Acknowledge outcomes map to onRestore or onRestoreFail the same
                                // way as consume outcomes above.
                                nonConsumablePurchaseHandling.handlePurchase(eachPurchase, new PurchaseHandling.Listener() {
                                    @Override
                                    public void onAcknowledgeFailed(int responseCode, Purchase purchase, String errorMessage) {
                                        listener.onRestoreFail(
                                                billingResult.getResponseCode(),
                                                purchase,
                                                product);
                                    }

                                    @Override
                                    public void onAcknowledgeSuccess(Purchase purchase, boolean firstAttempt) {
                                        listener.onRestore(
                                                billingResult.getResponseCode(),
                                                purchase,
                                                product);
                                    }

                                    @Override
                                    public void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError error, @Nullable Throwable throwable, @Nullable String errorMessage) {
                                        listener.onRestoreFail(
                                                billingResult.getResponseCode(),
                                                eachPurchase,
                                                product);
                                    }
                                });
                            }
                        }

                    }
                }
        );
    }

    /**
     * Wraps the raw Purchase in PurchaseData before forwarding, as do the consume callbacks below.
     */
    @Override
    public void onAcknowledgeFailed(int responseCode, Purchase purchase, String errorMessage) {
        listener.onAcknowledgeFailed(responseCode, new PurchaseData(purchase), errorMessage);
    }

    @Override
    public void onAcknowledgeSuccess(Purchase purchase, boolean firstAttempt) {
        listener.onAcknowledgeSuccess(new PurchaseData(purchase), firstAttempt);
    }

    @Override
    public void onConsumeStart(Purchase purchase) {

    }

    @Override
    public void onConsumeSuccess(Purchase purchase) {
        listener.onConsumeSuccess(new PurchaseData(purchase));
    }

    @Override
    public void onConsumeFail(Purchase purchase, int importance) {
        listener.onConsumeFail(new PurchaseData(purchase), importance);
    }


    /**
     * App-facing callbacks. Purchase outcomes arrive as onPurchaseAttempt or
     * onPurchaseAttemptFail, then onPurchaseSuccess, onPurchaseFail or onPurchaseCancelled, and
     * then consume, acknowledge or verification results from the handlers.
     */
    public interface Listener {
        void onBillingServiceDisconnected();

        void onInitializationFinished();

        void onProductsUpdated(List<Product> products);

        void onPurchaseAttempt(String requestedSku, ExtraDetails extraDetails);

        void onPurchaseAttemptFail(String requestedSku, String message, ExtraDetails extraDetails);

        void onPurchaseCancelled(String requestedSku);

        void onPurchaseFail(int responseCode, String requestedSku, String errorMessage, @Nullable ExtraDetails extraDetails);

        void onPurchaseSuccess(Purchase purchase);

        void onError(KaError error);

        void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError error, @Nullable Throwable throwable, @Nullable String errorMessage);

        boolean canHandlePurchase(String productId);

        void onConsumeSuccess(PurchaseDataInterface purchaseData);

        void onConsumeFail(PurchaseDataInterface purchaseData, int importance);

        void onAcknowledgeSuccess(PurchaseDataInterface purchaseData, boolean firstAttempt);

        void onAcknowledgeFailed(int responseCode, PurchaseDataInterface purchaseData, String message);

    }

    /**
     * For a restore with purchases, onRestoringProducts comes first with the filtered list, then
     * per-item results. onRestoreFinish is sent only when there is nothing to restore.
     */
    public interface RestoreListener {
        void onRestore(int responseCode, Purchase purchase, Product product);

        void onRestoringProducts(int responseCode, List<Purchase> purchases);

        void onRestoreFail(int responseCode, Purchase purchase, Product product);

        void onRestoreFinish(int responseCode);
    }
}
