/*
 * Verifies a purchase on the device by checking its RSA signature against a base64-encoded public
 * key given at construction. verify decodes the key on every call, checks the purchase's original
 * JSON against its base64 signature with SHA1withRSA, and reports synchronously to the listener.
 * Success carries a null verify result and failure carries a KaError. The two static helpers work
 * on their own.
 */
package com.alrizo.tmtlite.store.verifiers;

import com.alrizo.tmtlite.store.billing.PurchaseDataInterface;
import com.alvolor.androidsharedlibs.kabilling.util.util.Base64;
import com.alvolor.androidsharedlibs.kabilling.util.util.Base64DecoderException;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class DeviceVerifier implements Verifier {
    public final String publicKey;

    public DeviceVerifier(String publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public void verify(PurchaseDataInterface purchaseData, VerifyListener listener) {
        // A malformed key throws IllegalArgumentException here, so in that case the listener gets
        // no callback at all.
        PublicKey key = decodePublicKey(publicKey);
        boolean verificationResult = verify(key, purchaseData.getOriginalJson(), purchaseData.getSignature());
        if (verificationResult) {
            listener.onVerificationSuccess(purchaseData, null);
        } else {
            listener.onVerificationFailed(purchaseData, new KaError("local verification failed"), null, null);
        }
    }

    public static PublicKey decodePublicKey(String encodedKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // The JSON is turned into bytes with the platform default charset.
            sig.update(signedData.getBytes());

            if (!sig.verify(Base64.decode(signature))) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeyException e) {
        } catch (SignatureException e) {
        } catch (Base64DecoderException e) {
        }
        // Any of the caught exceptions, including an undecodable signature, ends here and counts
        // as a failed check rather than an error.
        return false;
    }
}
