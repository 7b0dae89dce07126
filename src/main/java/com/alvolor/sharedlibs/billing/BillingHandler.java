/*
 * Wraps the Checkout billing library for one-time in-app products. init builds the Billing object
 * with the public key and a DefaultPurchaseVerifier, then tells the listener it has finished.
 * start binds a Checkout to an activity and registers the purchase flow. loadInventory, buy, and
 * consume run through that checkout, and onActivityResult and stop forward to it. Every outcome
 * (inventory loaded, purchase success or failure, consume result) goes to the BillingListener in
 * listener. Calls must come in the order init, then start, then the rest: loadInventory silently
 * returns while checkout is null, but the other checkout methods dereference it directly.
 */
package com.alvolor.sharedlibs.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.billing.interfaces.BillingListener;

import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Cache;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.PurchaseFlow;
import org.solovyev.android.checkout.PurchaseVerifier;
import org.solovyev.android.checkout.RequestListener;

public final class BillingHandler {

    /**
     * Set by init. checkout is set by start, and inventory by loadInventory.
     */
    public Billing billing;
    public BillingListener listener;
    public ActivityCheckout checkout;
    public Inventory inventory;


    // Builds a 20-character alphanumeric string
    public static String createRandomString(){
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            // Math.random() is below 1, so the index stays within 0..61. For example, 0.5 * 62 =
            // 31 selects 'f'.
            char c = chars[(int)Math.floor(Math.random() * chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    public void init(@NonNull final Application application, @NonNull final String publicKey, @NonNull BillingListener billingListener){
        listener = billingListener;

        // No cache, no fallback inventory, and auto-connect disabled.
        billing = new Billing(application, new Billing.Configuration() {
            @NonNull
            @Override
            public String getPublicKey() {
                return publicKey;
            }

            @Nonnull
            @Override
            public PurchaseVerifier getPurchaseVerifier() {
                // A fresh verifier is built on each call, bound to the listener held at that
                // moment.
                return new DefaultPurchaseVerifier(getPublicKey(),getListener(BillingHandler.this));
            }

            @Nullable
            @Override
            public Cache getCache() {
                return null;
            }

            @Nullable
            @Override
            public Inventory getFallbackInventory(@Nonnull Checkout checkout, @Nonnull Executor onLoadExecutor) {
                return null;
            }

            @Override
            public boolean isAutoConnect() {
                return false;
            }
        });

        // Fires synchronously right after the Billing object is constructed, before any checkout
        // exists.
        listener.onInitializeFinished();
    }

    public void loadInventory(@NonNull List<String> products, final boolean notifyFinished){
        if(checkout == null)
            return; //  loadInventory called before calling start

        // Requests all owned purchases plus details for the given in-app product ids.
        final Inventory.Request request = Inventory.Request.create().loadAllPurchases().loadSkus(ProductTypes.IN_APP, products);
        inventory = checkout.makeInventory();
        inventory = checkout.loadInventory(request, new Inventory.Callback() {
            @Override
            public void onLoaded(@Nonnull Inventory.Products products) {
                // notifyFinished is passed through unchanged so the listener decides what to do
                // with it.
                getListener(BillingHandler.this).onQueryInventoryFinished(products, notifyFinished);
            }
        });
    }

    public void start(@NonNull Activity activity)
    {
        // Each call replaces any earlier checkout with one tied to this activity.
        checkout = Checkout.forActivity(activity, billing);
        checkout.start();

        // The flow is registered once per start; buy fetches it again through getPurchaseFlow.
        checkout.createPurchaseFlow(new RequestListener<Purchase>() {
            @Override
            public void onSuccess(@Nonnull Purchase purchase) {
                // The constructor only fills the JSON form, so the fields are copied here.
                // signature and signedData stay null.
                PurchaseResult result = new PurchaseResult(purchase);
                result.orderId = purchase.orderId;
                result.packageName = purchase.packageName;
                // Maps the library's numeric state id through PurchaseState.f.
                result.state = PurchaseState.f(purchase.state.id);
                result.token = purchase.token;
                result.sku = purchase.sku;
                result.purchaseTime = purchase.time;
                getListener(BillingHandler.this).onPurchaseSuccessful(result);
            }

            @Override
            public void onError(int response, @Nonnull Exception e) {
                getListener(BillingHandler.this).onPurchaseFail(response,e);
            }
        });
    }

    public static ActivityCheckout getCheckout(BillingHandler handler){return handler.checkout;}
    public static BillingListener getListener(BillingHandler handler){return handler.listener;}

    public static String createDeveloperPayload(){
        // A new random payload for every purchase; it is not kept anywhere.
        String devPayload = createRandomString();
        return devPayload;
    }

    public void buy(@NonNull final String productId){
        // Defers the purchase until the checkout reports that billing is ready.
        checkout.whenReady(new Checkout.EmptyListener(){
            @Override
            public void onReady(@NonNull BillingRequests requests) {

                PurchaseFlow purchaseFlow = getCheckout(BillingHandler.this).getPurchaseFlow();
                requests.purchase(ProductTypes.IN_APP, productId, createDeveloperPayload(), purchaseFlow);
            }
        });

    }

    public void consume(final PurchaseResult purchaseResult, final boolean notifyListener)
    {
        checkout.whenReady(new Checkout.EmptyListener(){
            @Override
            public void onReady(@NonNull BillingRequests requests) {
                super.onReady(requests);

                // Consumes by token; the listener carries the PurchaseResult and flag through to
                // the callbacks.
                requests.consume(purchaseResult.token, new ConsumeRequestListener(purchaseResult, notifyListener) );

            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Lets the checkout finish a pending purchase flow from the activity result.
        checkout.onActivityResult(requestCode, resultCode, data);
    }

    public void stop()
    {
        checkout.stop();
    }

    /**
     * Non-static, so its callbacks can reach the handler's current listener.
     */
    public class ConsumeRequestListener extends EmptyRequestListener<Object>{
        public PurchaseResult result;
        public boolean notifyListener;

        public ConsumeRequestListener(PurchaseResult result, boolean notifyListener){
            this.result = result;
            this.notifyListener = notifyListener;
        }


        @Override
        public void onError(int response, @Nonnull Exception e) {
            super.onError(response, e);
            getListener(BillingHandler.this).onConsumeFail(response, result, e);

        }

        @Override
        public void onSuccess(@NonNull Object result) {

            super.onSuccess(result);

            // this.result is the stored PurchaseResult, not the library's result parameter, which
            // shadows it.
            getListener(BillingHandler.this).onConsumeSuccessful(this.result, notifyListener);
        }
    }


}
