/*
 * Checks each purchase's signed data against the app's public key and returns only the verified
 * purchases to the Checkout library. Each step is reported to a BillingListener. Purchases are
 * checked in list order, and the first failure ends the loop, so that purchase and every later one
 * are left out. The shorter list is still delivered through onSuccess.
 */
package com.alvolor.sharedlibs.billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.billing.interfaces.BillingListener;
import com.alvolor.sharedlibs.core.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.solovyev.android.checkout.BasePurchaseVerifier;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

import unnamed.SignatureVerifier;

public class DefaultPurchaseVerifier extends BasePurchaseVerifier {

    @NonNull
    public final String publicKey;

    /**
     * Receives progress callbacks; it is separate from the request listener passed to doVerify.
     */
    @NonNull
    public BillingListener listener;

    public DefaultPurchaseVerifier(@Nonnull String publicKey, BillingListener billingListener) {
        this.publicKey = publicKey;
        this.listener = billingListener;
    }

    @Override
    public void doVerify(@Nonnull List<Purchase> purchases, @Nonnull RequestListener<List<Purchase>> listener) {
        final List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : purchases) {
            this.listener.onVerificationStarted(purchase);
            if (SignatureVerifier.verifyPurchase(publicKey, purchase.data, purchase.signature)) {
                result.add(purchase);
                this.listener.onVerificationSuccess(purchase);
            } else {
                this.listener.onVerificationFailed(purchase);
                // Both branches break; the empty-signature check only changes the log message. For
                // example, [A valid, B invalid, C valid] yields [A].
                if (isSignatureEmpty(purchase.signature)) {
                    DebugLog.error(this, "Cannot verify purchase: " + purchase + ". Signature is empty.");
                    break;
                } else {
                    DebugLog.error(this, "Cannot verify purchase: " + purchase + ". Wrong signature");
                    break;
                }
            }
        }
        // onSuccess is called even when the result list is empty.
        listener.onSuccess(result);
    }

    public boolean isSignatureEmpty(@Nullable String signature) {
        return TextUtils.isEmpty(signature);
    }
}
