/*
 * Connects the app's in-app product catalog to the billing library and turns billing callbacks
 * into rewards, notifications and dispatched events. initialize must run first: it reads the
 * products from config, then starts BillingHandler with the shared instance as listener. Inventory
 * queries send the ids of enabled products to the billing handler, and the results update prices
 * and, when owned items are requested, replay those purchases. A purchase either unlocks a
 * restorable feature through UserManager or is consumed, and a successful consume credits coins.
 * The purchasable and inventoryLoaded flags gate purchaseProduct, so a second purchase is refused
 * until a callback resets purchasable.
 */
package com.alrizo.tmtlite.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.remotedata.TMTRemoteDataManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alvolor.sharedlibs.billing.BillingHandler;
import com.alvolor.sharedlibs.billing.ConsumeCompleteEvent;
import com.alvolor.sharedlibs.billing.ConsumeFailedEvent;
import com.alvolor.sharedlibs.billing.InventoryProducts;
import com.alvolor.sharedlibs.billing.PurchaseCompleteEvent;
import com.alvolor.sharedlibs.billing.PurchaseFailedEvent;
import com.alvolor.sharedlibs.billing.PurchaseResult;
import com.alvolor.sharedlibs.billing.interfaces.BillingListener;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.json.JSONObject;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

public class StoreManager implements BillingListener
{
    //singleton
    public static StoreManager instance = new StoreManager();

    public Application application;
    public MoronEngine engine;
    public UserManager userManager;
    public Config config;
    public BillingHandler billingHandler;

    /**
     * Handed to BillingHandler.init during initialize, together with the application and the
     * listener.
     */
    public String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhHwx4cHI6BiWu93HFxv262hWcscWPOTgJODmjrg/WBRWlW08iSKHXo9/MY8sTWMZfCBrR1F8he8aXkb4hbukHt4bwlAm5Iq4hOH7galGSjMUimF2YtefUwCI0xt5+9bShL51ll+1QLF9jezkSVmcm4p5LLZmp556LhtnETROS6Htejca42uv4wVArq5qEVtzmuuhVCZpKeUZvXzRVqV+nTGGlxG+vE/8AKJSQQfQnOp1+DaEPr6YNHF/as2dnQx509Mus17UACpZ0gaQmVjorVrosFLeBw34OSYOKY4TTD+G0rrUC3X0oHKyUWyTkUYl2JMQdd7G0DYIhDN5mATRjwIDAQAB";

    public static final String PRODUCT_REMOVE_ADS = "com.alrizo.tmt.products.removeads";
    public static final String PRODUCT_UNLOCK_SECTIONS = "com.alrizo.tmt.products.unlock_sections";

    /**
     * Product id of the purchase in progress. purchaseProduct sets it, the purchase success and
     * failure callbacks clear it, and PurchaseFailedEvent reports it.
     */
    public String pendingSku;
    public boolean forceConsume = false;
    public boolean initialized = false;
    /**
     * Set by onInitializeFinished rather than by an inventory result; together with purchasable it
     * decides canPurchase.
     */
    public boolean inventoryLoaded = false;
    /**
     * Cleared when a purchase starts; set again by purchase success, purchase failure and consume
     * success.
     */
    public boolean purchasable = true;

    /**
     * Replaced as a whole by setupEnabledSkus. It holds disabled products too, which callers
     * filter with isEnabled.
     */
    public List<Product> products = new ArrayList<Product>();

    /*
     * Billing response codes
     * */
    public class ResponseCodes
    {

        /**
         * Only ITEM_ALREADY_OWNED is compared against in this class, in onPurchaseFail.
         */
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ACCOUNT_ERROR = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        // internal response codes
        public static final int SERVICE_NOT_CONNECTED = 10000;
        public static final int EXCEPTION = 10001;
        public static final int WRONG_SIGNATURE = 10002;
        public static final int NULL_INTENT = 10003;

    }

    /**
     * Returns the shared instance of the StoreManager
     *
     * @return The one true instance of the StoreManager.
     */
    public static StoreManager getInstance() {

        return instance;
    }

    /**
     * False while a purchase is pending or before billing initialization has finished.
     */
    public final boolean canPurchase(){

        return purchasable && inventoryLoaded;
    }

    public void initialize(Application application)
    {
        // Repeat calls do nothing. The flag is set before any work, so it stays set even if a
        // later step throws.
        if(initialized){
            return;
        }

        initialized = true;

        this.application = application;

        billingHandler = new BillingHandler();

        engine = MoronEngine.getInstance();
        userManager = UserManager.sharedInstance();

        config = ConfigHandler.getInstance().getConfig();
        // Products are loaded before billingHandler.init, so a queryInventory started from
        // onInitializeFinished has ids to send. A failure here is swallowed and leaves the
        // previous list in place.
        try {
            setupEnabledSkus();
        } catch (Exception e) {
        }

        // Passes the shared instance's application and key, and the shared instance itself as the
        // BillingListener.
        billingHandler.init(instance.application, instance.publicKey, instance);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards the result to the billing handler first, then logs the same arguments for
        // analytics.
        this.billingHandler.onActivityResult(requestCode, resultCode, data);
        AnalyticsManager.sharedInstance().logIAPTransaction(requestCode, resultCode, data);
    }

    @Override
    public void onInitializeFinished() {
        // Marks inventory as loaded as soon as billing is ready, before the query below returns.
        // This lets canPurchase return true once purchasable is also true.
        inventoryLoaded = true;
        queryInventory(false);
    }


    public void onStart(Activity activity){

        // Starts billing for this activity, then refreshes prices.
        billingHandler.start(activity);

        queryInventory(false);
    }

    public void queryInventory(boolean retryDueToAlreadyOwned)
    {
        // Only enabled products are requested; with none enabled, an empty list is sent.
        List<String> skusToLoad = new ArrayList<String>();

        for(Product product : products){
            if(product.isEnabled())
                skusToLoad.add(product.getProductId());
        }

        // The flag is passed through unchanged. onQueryInventoryFinished replays owned purchases
        // only when its own flag is true.
        billingHandler.loadInventory(skusToLoad, retryDueToAlreadyOwned);
    }

    public final void updateSkus(List<Sku> skus){

        for(Sku newSku : skus){

            String code = newSku.id.code;
            Product product = getProduct(code);

            // A Sku whose id matches no product is ignored.
            if(product == null) continue;

            product.update(newSku);

            // Set once per matched Sku, so when several match, the last one's currency is kept.
            engine.setCurrencyCode(newSku.detailedPrice.currency);
        }
    }

    public final void handlePurchaseResult(PurchaseResult pr, boolean fromRestore){

        String sku = pr.sku;

        // Unknown and disabled products are ignored without any event.
        if(!isProductEnabled(sku)) return;

        Product product = getProduct(sku);

        if(product == null) return;

        switch(product.getType())
        {
            case RESTORABLE:

                // A restorable sku other than these two is ignored, and no event is dispatched.
                if(sku.equals(PRODUCT_REMOVE_ADS) || sku.equals(PRODUCT_UNLOCK_SECTIONS)){

                    if(sku.equals(PRODUCT_REMOVE_ADS)){

                        // The first grant sets the flag and dispatches with a last argument of
                        // false. If ads were already removed, for example when a restore replays
                        // the purchase, only the event is sent, with true.
                        if(!userManager.hasNoAds()){
                            userManager.setHasNoAds(true);
                            EagerEventDispatcher.dispatch(new PurchaseCompleteEvent(this, pr.sku, false));
                        }
                        else {
                            EagerEventDispatcher.dispatch(new PurchaseCompleteEvent(this, pr.sku, true));
                        }
                    }
                    else if(sku.equals(PRODUCT_UNLOCK_SECTIONS)){

                        if(!userManager.hasUnlockedSections()){
                            userManager.setHasUnlockedSections(true);
                            EagerEventDispatcher.dispatch(new PurchaseCompleteEvent(this, pr.sku, false));
                        }
                        else {
                            EagerEventDispatcher.dispatch(new PurchaseCompleteEvent(this, pr.sku, true));
                        }
                    }

                }
                break;
            default:
                // Consumable and subscription products are handed to consume, and the completion
                // event is dispatched right after that call returns.
                billingHandler.consume(pr, fromRestore);
                EagerEventDispatcher.dispatch(new PurchaseCompleteEvent(this, pr.sku, false));
                break;
        }
    }

    @Override
    public void onVerificationStarted(Purchase purchase) {

    }

    @Override
    public void onVerificationSuccess(Purchase purchase) {

    }

    @Override
    public void onVerificationFailed(Purchase purchase) {

    }

    public final boolean isProductEnabled(String productId)
    {
        Product product = getProduct(productId);

        // True only when a product with this id exists and is enabled.
        return product != null && product.isEnabled();
    }

    @Override
    public void onPurchaseSuccessful(final PurchaseResult pr)
    {
        // Resets state before handling, so purchaseProduct is already allowed again while the
        // result is processed.
        purchasable = true;
        pendingSku = null;
        handlePurchaseResult(pr, false);
    }

    @Override
    public void onConsumeSuccessful(final PurchaseResult purchaseResult, boolean restored) {

        purchasable = true;

        String sku = purchaseResult.sku;

        Product product = getProduct(sku);

        // Any exception in this block is printed and swallowed, so the steps after it, including
        // ConsumeCompleteEvent, are skipped.
        try {

            // Falls back to 500 coins when the sku matches no product.
            final int coins = product != null ? product.getCoins() :  500;

            //update the displayed apple count
            Util.updateAppleCountView(coins);

            //set the strings
            String successMessageTitleFormat = StringResourceHelper.getString(R.string.generic_apples);

            // The title is "+" followed by the localized format filled with the coin count; for
            // 100 coins the number 100 goes into the format.
            String successMessageTitle = "+" + String.format(successMessageTitleFormat, coins);

            // The body differs between a restored purchase and a new one.
            String successMessageBody = !restored ?
                    StringResourceHelper.getString(R.string.thank_you_for_your_purchase) : StringResourceHelper.getString(R.string.your_previous_purchase_was_recovered);

            engine.queueNotification(successMessageTitle, successMessageBody);

            // Saved to the cloud before the completion event is dispatched.
            TMTRemoteDataManager.saveToCloud();

            EagerEventDispatcher.dispatch(new ConsumeCompleteEvent("StoreManager", sku));
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onConsumeFail(int response, PurchaseResult purchaseResult, Exception e) {


        // Only the response code and exception go into the event; purchaseResult is not forwarded
        // and purchasable is not changed here.
        EagerEventDispatcher.dispatch(new ConsumeFailedEvent(response,e));
    }

    @Override
    public void onPurchaseFail(int response, Exception e)
    {
        purchasable = true;

        // Code 7 means the item is already owned. A notice is queued and inventory is queried
        // again with the flag set to true.
        if(response == ResponseCodes.ITEM_ALREADY_OWNED)
        {
            String title = StringResourceHelper.getString(R.string.error_retrieving_purchase);
            String message = StringResourceHelper.getString(R.string.try_again_later_you_will_not_be_double_charged);

            engine.queueNotification(title, message);

            queryInventory(true);
        }

        // Dispatched before pendingSku is cleared, so the event still carries the id of the failed
        // product.
        EagerEventDispatcher.dispatch(new PurchaseFailedEvent(response, e, pendingSku));
        pendingSku = null;
    }

    @Override
    public void onQueryInventoryFinished(@Nonnull Inventory.Products products,boolean queryForOwned) {

        InventoryProducts iProducts = new InventoryProducts(products);

        // Prices are refreshed on every query, whether or not owned items were requested.
        updateSkus(iProducts.getSkus());

        List<Purchase> purchases;

        if(queryForOwned)
        {
            purchases = iProducts.getPurchases();

            for(Purchase purchase : purchases)
            {
                // Each owned purchase is replayed as a restore. One that fails to parse or handle
                // is skipped and the loop goes on.
                try {
                    PurchaseResult pr = new PurchaseResult(new JSONObject(purchase.toJson()));
                    handlePurchaseResult(pr, true);
                } catch (Exception e)
                {

                }
            }
        }
    }

    public boolean purchaseProduct(String productId)
    {
        // Returns false without any billing call while a purchase is pending or billing is not
        // initialized.
        if(!canPurchase()) return false;

        // Set before buy so that a failure callback can report which product failed.
        pendingSku = productId;

        billingHandler.buy(productId);


        // Blocks further purchases until a success or failure callback resets the flag.
        purchasable = false;

        // The product is null if the id is not in the catalog; it is logged as is.
        Product product = getProduct(productId);
        AnalyticsManager.sharedInstance().logIAP(product, MetricsConstants.Status.ATTEMPT);

        return true;

    }

    public void setForceConsume(boolean forceConsume){
        this.forceConsume = false;
    }

    public void setupEnabledSkus(){

        // Each value in the iap config object is one product entry; the keys are used only for the
        // lookup.
        JSONObject jsonProducts = ConfigHandler.getInstance().getConfig().iap;

        Iterator<String> iterator = jsonProducts.keys();

        List<Product> products = new ArrayList<Product>();

        while (iterator.hasNext())
        {
            // An entry that fails to parse is skipped, so one bad entry does not drop the rest.
            try {
                JSONObject jsonObject = jsonProducts.getJSONObject(iterator.next());
                products.add(new Product(jsonObject));
            } catch (Exception e) {
            }
        }


        // Swapped in only after the full list is built; disabled products are kept.
        this.products = products;

    }

    public @Nullable Product getProduct(String productId){

        // A linear search that returns the first product with this store id, or null. productId
        // must be non-null, since equals is called on it.
        for(Product prod : products)
        {
            if(productId.equals(prod.getProductId()))
            {
                return prod;
            }
        }

        return null;
    }

    public List<Product> getProducts(){
        // Returns the live list, not a copy.
        return products;
    }
}
