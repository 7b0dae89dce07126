/*
 * Base for purchase handlers: a subclass implements handlePurchase and reports results through
 * Listener. The store manager it needs is injected later through the setter rather than the
 * constructor.
 */
package com.alrizo.tmtlite.store.purchaseHandling;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.alrizo.tmtlite.store.billing.PurchaseDataInterface;
import com.alrizo.tmtlite.store.billing.TMTKaStoreManager;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

public abstract class PurchaseHandling {
   /**
    * Null until setTmtKaStoreManager is called; subclasses use it inside their verification
    * callbacks.
    */
   protected TMTKaStoreManager tmtKaStoreManager;

    public void setTmtKaStoreManager(TMTKaStoreManager tmtKaStoreManager) {
        this.tmtKaStoreManager = tmtKaStoreManager;
    }
     /**
      * Implementations report their outcome only through listener callbacks, never through a
      * return value.
      */
     public abstract void handlePurchase(Purchase purchase, Listener listener);

    /**
     * The consumable handler uses the consume callbacks and the restorable one uses the
     * acknowledge callbacks, so a listener overrides only those it hears.
     */
    public interface Listener {
        /**
         * The only callback without a default body, so every listener must handle verification
         * failure.
         */
        void onVerificationFailed(
                PurchaseDataInterface purchaseData,
                @Nullable KaError error, @Nullable Throwable t,
                @Nullable String payload);

        default void onConsumeStart(Purchase purchase) { }

        default void onConsumeSuccess(Purchase purchase) { }

        default void onConsumeFail(Purchase purchase, int responseCode) { }

        default void onAcknowledgeSuccess(Purchase purchase, boolean alreadyOwned) { }

        default void onAcknowledgeFailed(int responseCode, Purchase purchase, String message) { }
    }
}
