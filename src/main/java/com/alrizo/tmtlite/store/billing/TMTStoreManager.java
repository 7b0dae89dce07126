/*
 * Runs the app's in-app purchases through one shared instance. That instance wraps a
 * TMTKaStoreManager billing layer, receives its callbacks as the Listener, and turns them into
 * user flags, apple credits, notifications and dispatched events. initialize must run first: it
 * stores the user manager and engine in static fields, builds the product config and builds the
 * billing layer with this instance as listener. When the billing layer reports it is ready,
 * storeReady is set and a one-time query of product details and owned purchases runs. The static
 * purchaseAllowed flag admits one purchase at a time, and pendingSku names the product in flight.
 */
package com.alrizo.tmtlite.store.billing;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.BannerAdManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.remotedata.TMTRemoteDataManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alrizo.tmtlite.store.events.ConsumeCompleteEvent;
import com.alrizo.tmtlite.store.events.ConsumeFailedEvent;
import com.alrizo.tmtlite.store.events.PurchaseCancelEvent;
import com.alrizo.tmtlite.store.events.PurchaseCompleteEvent;
import com.alrizo.tmtlite.store.events.PurchaseFailedEvent;
import com.alrizo.tmtlite.store.purchaseHandling.ConsumablePurchaseHandler;
import com.alrizo.tmtlite.store.purchaseHandling.RestorablePurchaseHandler;
import com.alrizo.tmtlite.store.verifiers.DeviceVerifier;
import com.alvolor.androidsharedlibs.kabilling.billing.ExtraDetails;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the billing layer's Listener so every purchase, consume, acknowledge and
 * initialization result comes back through this class.
 */
public class TMTStoreManager implements TMTKaStoreManager.Listener {

    /**
     * handlePurchase and onAcknowledgeSuccess match these two restorable product ids by exact
     * string comparison.
     */
    public static final String PRODUCT_REMOVE_ADS = "com.alrizo.tmt.products.removeads";
    public static final String PRODUCT_UNLOCK_SECTIONS = "com.alrizo.tmt.products.unlock_sections";

    // Store Manager Singleton
    public static final TMTStoreManager instance = new TMTStoreManager();

    // Tag to identify the debug logs in TMT Store Manager
    public static final String TAG = "TMTStoreManager";

    /**
     * Set in initialize; the purchase and consume callbacks read these, so initialize must have
     * run before them.
     */
    public static UserManager userManager;
    public static MoronEngine engine;

    /**
     * Guards initialize so that later calls return without building a second billing layer.
     */
    public static boolean initStarted = false;
    /**
     * Set by onInitializationFinished; purchase refuses to start until it is true.
     */
    public static boolean storeReady = false;
    /**
     * purchase clears it while a transaction is outstanding. onPurchaseSuccess,
     * onPurchaseCancelled, onPurchaseFail and onConsumeSuccess set it again.
     */
    public static boolean purchaseAllowed = true;
    /**
     * onPurchaseFail reads it for its failure event, and onConsumeSuccess overwrites it with the
     * consumed product id.
     */
    public static String pendingSku;


    // Variable for storing billing manager
    public TMTKaStoreManager kaStoreManager;
    /**
     * Null until the first onConfigUpdate. getEnabledIAPSkus allows for null; getProduct and
     * getProducts assume it is set.
     */
    public TMTStoreConfig config;

    public boolean forceConsumeEnabled = false;

    /**
     * Makes the first onInitializationFinished run the sku-details and inventory queries once;
     * later reports only set storeReady.
     */
    public boolean awaitingInitialQuery = false;


    public static TMTStoreManager getStoreManager() {
        return instance;
    }

    /**
     * True only when the billing layer has finished initializing and no purchase is outstanding.
     * Between purchase() and its result callback it returns false.
     */
    public static boolean isPurchaseReady() {
        return purchaseAllowed && storeReady;
    }

    /**
     * onPurchaseFail tests responseCode against ITEM_ALREADY_OWNED and OK only; any other code
     * skips the notification and re-query.
     */
    public static class ResponseCodes {

        public static final int ACCOUNT_ERROR = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int EXCEPTION = 10001;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int NULL_INTENT = 10003;
        public static final int WRONG_SIGNATURE = 10002;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_NOT_CONNECTED = 10000;
    }


    /**
     * @return A list of Sku's of all currently enabled In-App Purchase Products
     */
    public static List<String> getEnabledIAPSkus() {
        // Returns a new list, which is empty when no config has arrived yet or when no product is
        // enabled.
        List<String> skus = new ArrayList<>();

        if (instance.config == null) {
            return skus;
        }

        for (Product iap : instance.config.products()) {
            if (iap.isEnabled()) {
                skus.add(iap.getProductId());
            }
        }
        return skus;
    }

    public static TMTStoreManager getInstance() {
        // Return Singleton instance
        return instance;
    }

    /**
     * Linear scan where the first matching product id wins. Returns null for an unknown sku. sku
     * must be non-null because equals is called on it.
     */
    public static @Nullable Product getProduct(String sku) {
        for (Product product : instance.config.products()) {
            if (sku.equals(product.getProductId())) {
                return product;
            }
        }
        return null;
    }

    public static boolean isAvailable() {
        // False before initialize builds the billing layer, and false until that layer reports
        // itself initialized.
        return instance.kaStoreManager != null && instance.kaStoreManager.isInitialized();
    }

    /**
     * The first call builds the config from this Config and then also applies update to it. Later
     * calls update the existing config in place. The billing layer is told to refresh products
     * only once it exists.
     */
    public static void onConfigUpdate(Config config) {
        if (instance.config == null) {
            instance.config = new TMTStoreConfig(config);
        }
        instance.config.update(config);
        if (instance.kaStoreManager == null) {
            return;
        }
        instance.kaStoreManager.updateProducts();
    }

    public static void purchase(final Activity activity, final String sku, final ExtraDetails extraDetails) {

        new StringBuilder().append("purchase ").append(sku);

        TMTStoreManager store = TMTStoreManager.getInstance();
        // If not ready, fail the purchase immediately.
        if (!TMTStoreManager.isPurchaseReady()) {
            store.onPurchaseFail(0, sku, "Not Available", extraDetails);
            return;
        } else {
            // Recorded before the billing flow is posted, so a failure callback can report which
            // sku was attempted.
            pendingSku = sku;
            // Mark as transaction in progress to avoid tapping twice.
            purchaseAllowed = false;
        }

        // The billing flow is launched on the UI thread. The analytics call receives whatever
        // getProduct returns, which is null for an unknown sku.
        activity.runOnUiThread(() -> {
            TMTStoreManager.getKaStoreManager(TMTStoreManager.getStoreManager()).purchase(activity, sku, extraDetails);
            AnalyticsManager.sharedInstance().logIAP(getProduct(sku), MetricsConstants.Status.ATTEMPT);
        });


    }

    public static void queryAllInventories() {
        // Does nothing before initialize has built the billing layer.
        if (instance.kaStoreManager == null) {
            return;
        }
        instance.kaStoreManager.queryAllInventories();
    }

    public static void querySkuDetails() {
        // Skips the query until the billing layer is initialized, and asks only for enabled
        // product ids.
        if (!isAvailable()) {
            return;
        }

        instance.kaStoreManager.queryIAPSkuDetails(getEnabledIAPSkus());
    }

    public static TMTKaStoreManager getKaStoreManager(TMTStoreManager storeManager) {
        return storeManager.kaStoreManager;
    }

    /**
     * Grants a completed purchase. It returns silently when the billing layer is not initialized
     * or the product is unknown or disabled. Otherwise it updates user flags, refreshes ad
     * behavior and dispatches a PurchaseCompleteEvent.
     */
    public final void handlePurchase(Purchase purchase) {

        // we should only be handling purchases when connected to GPs
        if ( !instance.kaStoreManager.isInitialized() ) {
            return;
        }

        // Only the first product id of the purchase is examined.
        String productId = purchase.getProducts().get(0);

        if (!isProductEnabled(productId)) {
            return;
        }

        Product product = getProduct(productId);
        if (null == product) {
            return;
        }

        // Set when the restorable product was already owned
        boolean purchaseFail = false;
        // Non-restorable types only mark the user as a buyer; their apple credit is applied
        // separately in onConsumeSuccess.
        switch (product.getType()) {
            default:
                userManager.setHasBoughtIAP(true);
                break;
            case RESTORABLE:
                if (productId.equals(PRODUCT_REMOVE_ADS) || productId.equals(PRODUCT_UNLOCK_SECTIONS)) {
                    if (productId.equals(PRODUCT_REMOVE_ADS)) {
                        // When the user already has the item, break leaves the switch with
                        // purchaseFail true. The flags stay untouched, but the ad refresh and the
                        // event still run, and the event carries the failure flag.
                        if (userManager.hasNoAds()) {
                            purchaseFail = true;
                            break;
                        }
                        Log.d("PAHATI", "handlePurchase: set has no ads = true" );
                        userManager.setHasNoAds(true);
                        userManager.setHasBoughtIAP(true);
                        // Banner refresh is stopped before the banner is removed, so a refresh
                        // does not bring it back.
                        BannerAdManager.sharedInstance().stopBannerRefresh();
                        BannerAdManager.removeBannerAd();
                    } else if (productId.equals(PRODUCT_UNLOCK_SECTIONS)) {
                        if (userManager.hasUnlockedSections()) {
                            purchaseFail = true;
                            break;
                        }
                        userManager.setHasUnlockedSections(true);
                        userManager.setHasBoughtIAP(true);
                    }
                }
                break;
        }
        // Reached on every path past the early returns, so ad behavior always reflects the flags
        // just set.
        GameHandler.sharedInstance().getAdBehaviorManager().setAndRefreshAdBehavior();
        EagerEventDispatcher.dispatch(new PurchaseCompleteEvent(this, productId, purchaseFail));
    }

    public final boolean isProductEnabled(String productId) {
        Product product = getProduct(productId);
        // Unknown product ids count as disabled.
        return product != null && product.isEnabled();

    }

    public List<Product> getProducts() {
        return instance.config.products();
    }

    /**
     * Start initializing store manager with an app and site config.
     *
     * @param app    Application used for initializing the billing client.
     * @param config Config used to populate store products.
     */
    public void initialize(Application app, Config config) {
        if (initStarted) {
            return;
        }
        // Set before any setup work, so repeat calls return at the guard above.
        initStarted = true;

        userManager = UserManager.sharedInstance();
        engine = MoronEngine.getInstance();
        // One verifier holding the embedded key string is shared by the billing layer and both
        // purchase handlers.
        DeviceVerifier localVerifier = new DeviceVerifier("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhHwx4cHI6BiWu93HFxv262hWcscWPOTgJODmjrg/WBRWlW08iSKHXo9/MY8sTWMZfCBrR1F8he8aXkb4hbukHt4bwlAm5Iq4hOH7galGSjMUimF2YtefUwCI0xt5+9bShL51ll+1QLF9jezkSVmcm4p5LLZmp556LhtnETROS6Htejca42uv4wVArq5qEVtzmuuhVCZpKeUZvXzRVqV+nTGGlxG+vE/8AKJSQQfQnOp1+DaEPr6YNHF/as2dnQx509Mus17UACpZ0gaQmVjorVrosFLeBw34OSYOKY4TTD+G0rrUC3X0oHKyUWyTkUYl2JMQdd7G0DYIhDN5mATRjwIDAQAB");
        // Must run before the builder so that instance.config is non-null when passed to
        // setConfig.
        onConfigUpdate(config);

        // Set before the billing layer is built, so its initialization callback finds the flag
        // already armed.
        instance.awaitingInitialQuery = true;

        // Passing this instance to build makes it the Listener for every billing callback.
        instance.kaStoreManager = TMTKaStoreManager.Builder
                .newBuilder()
                .setDebug(false)
                .setConfig(instance.config)
                .setLocalVerifier(localVerifier)
                .setConsumablePurchaseHandling(new ConsumablePurchaseHandler(localVerifier))
                .setRestorablePurchaseHandling(new RestorablePurchaseHandler(localVerifier))
                .build(app, instance);
    }

    @Override
    public void onAcknowledgeFailed(int responseCode, PurchaseDataInterface purchaseData, String productId) {
        Log.d(TAG, "onAcknowledgeFailed: ");
    }

    @Override
    public void onAcknowledgeSuccess(PurchaseDataInterface purchaseData, boolean alreadyAcknowledged) {
        Log.d(TAG, "onAcknowledgeSuccess: " + purchaseData.getPurchaseProductId());
        if ( alreadyAcknowledged ) {
            return;
        }

        if (Objects.equals(purchaseData.getPurchaseProductId(), PRODUCT_REMOVE_ADS)) {
            userManager.setHasNoAds(true);
            userManager.setHasBoughtIAP(true);
        }
        if (Objects.equals(purchaseData.getPurchaseProductId(), PRODUCT_UNLOCK_SECTIONS)) {
            userManager.setHasUnlockedSections(true);
            userManager.setHasBoughtIAP(true);
        }

    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected: ");
    }

    @Override
    public boolean canHandlePurchase(String s) {
        return false;
    }

    @Override
    public void onConsumeFail(PurchaseDataInterface purcheseData, int responseCode) {
        Log.d(TAG, "onConsumeFail: " + responseCode);

        // Prepares a Looper when this callback runs on a thread that has none, so that thread has
        // a message queue before the event is dispatched.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            Looper.prepare();
        }
        EagerEventDispatcher.dispatch(new ConsumeFailedEvent(TAG, purcheseData));
        pendingSku = null;
    }

    @Override
    public void onConsumeSuccess(PurchaseDataInterface purchaseData) {
        purchaseAllowed = true;
        // The consumed product id replaces whatever sku was pending, so the lookup and the
        // completion event refer to the product actually consumed.
        pendingSku = purchaseData.getPurchaseProductId();
        Log.d(TAG, "onConsumeSuccess: " + purchaseData.getPurchaseProductId());
        Product product = getProduct(pendingSku);
        try {
            // Default to 500 apples if the product is not found
            int coins = 500;
            if (product != null) {
                // A product whose getCoins returns 1000 credits 1000 apples; an unknown id falls
                // back to the 500 above.
                coins = product.getCoins();
            }
            // Update user coins
            Util.updateAppleCountView(coins);

            // Display notification to user to inform them the purchase has successfully completed.
            String string = StringResourceHelper.getString(R.string.generic_apples);
            // With 1000 coins, the localized apples template is formatted with 1000 and prefixed
            // with "+", giving the notification title.
            string = "+" + String.format(string, coins);
            engine.queueNotification(
                    string,
                    StringResourceHelper.getString(R.string.thank_you_for_your_purchase)
            );

            // Attempt to remotely save the apple count.
            TMTRemoteDataManager.saveToCloud();
            // The event and the pendingSku reset happen only if every earlier step succeeded. Any
            // exception jumps to the catch blocks and leaves pendingSku set.
            EagerEventDispatcher.dispatch(new ConsumeCompleteEvent(TAG, pendingSku));
            pendingSku = null;

        } catch (NullPointerException e) {
            new StringBuilder().append("NullPointerException: ").append(e);
        } catch (Exception e) {
            new StringBuilder().append("Exception: ").append(e);
        }

    }

    @Override
    public void onError(KaError error) {
        Log.d(TAG, "onError: " + error.getErrorMessage());

    }

    @Override
    public void onInitializationFinished() {
        // storeReady is set before the queries so that querySkuDetails and later purchases see the
        // store as usable.
        storeReady = true;
        if (awaitingInitialQuery) {
            awaitingInitialQuery = false;

            // Query sku details and inventories once the store is ready
            querySkuDetails();
            queryAllInventories();
        }
    }

    @Override
    public void onProductsUpdated(List<Product> products) {
        // Null entries are skipped; each product is refreshed from its own stored product details.
        for (Product p : products) {
            if (p == null) {
                continue;
            }
            p.update(p.getProductDetails());
        }
    }

    @Override
    public void onPurchaseAttempt(String sku, ExtraDetails extraDetails) {
        Log.d(TAG, "onPurchaseAttempt: " + sku);

    }

    @Override
    public void onPurchaseAttemptFail(String sku, String errorMessage, ExtraDetails extraDetails) {
        Log.d(TAG, "onPurchaseAttemptFail: " + sku);
    }

    @Override
    public void onPurchaseCancelled(String productId) {
        purchaseAllowed = true;

        EagerEventDispatcher.dispatch(new PurchaseCancelEvent(productId));
    }

    @Override
    public void onPurchaseFail(int responseCode, String productId, String errorMessage, @Nullable ExtraDetails extraDetails) {
        // Restored first, so a new purchase can start whatever the response code.
        purchaseAllowed = true;
        switch (responseCode) {
            // For an already-owned item, re-querying inventories lets the owned purchase come back
            // through the normal purchase handling.
            case ResponseCodes.ITEM_ALREADY_OWNED:
                // item was already owned. this shouldn't normally happen, but we should handle it
                engine.queueNotification(StringResourceHelper.getString(R.string.error_retrieving_purchase), StringResourceHelper.getString(R.string.try_again_later_you_will_not_be_double_charged));
                TMTStoreManager.queryAllInventories();
                break;
            case ResponseCodes.OK:
                engine.queueNotification(StringResourceHelper.getString(R.string.try_again_later_you_will_not_be_double_charged), StringResourceHelper.getString(R.string.try_again_later_you_will_not_be_double_charged));
                TMTStoreManager.queryAllInventories();
                break;
            default:
                break;
        }

        // The event reports pendingSku rather than the productId argument, and pendingSku is then
        // cleared.
        EagerEventDispatcher.dispatch(new PurchaseFailedEvent(responseCode, extraDetails, pendingSku, responseCode));
        pendingSku = null;

    }

    @Override
    public void onPurchaseSuccess(Purchase purchaseData) {
        // Re-enabled before handlePurchase, so purchases unlock even when handlePurchase returns
        // early.
        purchaseAllowed = true;
        handlePurchase(purchaseData);
    }

    /**
     * Each restored purchase goes through handlePurchase exactly like a new purchase. Per-item
     * failures, progress and the final result are only logged.
     */
    public void restore() {

        instance.kaStoreManager.restore(new TMTKaStoreManager.RestoreListener() {
            @Override
            public void onRestore(int responseCode, Purchase purcheseData, Product product) {
                handleRestoredPurchase(TMTStoreManager.this, purcheseData);

            }

            @Override
            public void onRestoreFail(int responseCode, Purchase purchaseData, Product product) {
                Log.d(TAG, "onRestoreFail: ");

            }

            @Override
            public void onRestoreFinish(int responseCode) {

                Log.d(TAG, "onRestoreFinish: " + responseCode);

            }

            @Override
            public void onRestoringProducts(int responseCode, List<Purchase> products) {
                Log.d(TAG, "onRestoringProducts: " + products);

            }
        });
    }

    /**
     * Helper method containing common code that restores a purchase.
     */
    public static void handleRestoredPurchase(TMTStoreManager storeManager, Purchase purcheseData) {
        // Delegates to handlePurchase, so restored items follow the same enabled-product checks,
        // ownership flags and events as new purchases.
        storeManager.handlePurchase(purcheseData);
    }

    public void setForceConsume(boolean forceConsumeEnabled) {
        this.forceConsumeEnabled = false;
    }

    public static void forceConsume() {
        // Requires initialize to have built the billing layer first.
        instance.kaStoreManager.forceConsumeAll();
    }

    @Override
    public void onVerificationFailed(PurchaseDataInterface pdi, @Nullable KaError kaError, @Nullable Throwable throwable, @Nullable String s) {

    }
}
