/*
 * Checks a purchase's signature on the device against an RSA public key given as Base64 text,
 * without any network call. verify(data, listener) decodes the stored key and runs the static
 * SHA1withRSA check over the purchase's original JSON and signature. It reports the boolean
 * outcome to the listener, either as success with no result or as failure with a local error.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.verifier;

import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;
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

    public String publicKey;

    public DeviceVerifier(String publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public void verify(PurchaseDataInterface data, VerifyListener listener) {
        PublicKey key = decodePublicKey(this.publicKey);
        boolean result = verify(key, data.getOriginalJson(), data.getSignature());
        if (result) {
            listener.onVerificationSuccess(data, null);
        } else {
            listener.onVerificationFailed(data, new KaError("local verification failed"), null, null);
        }
    }

    /**
     * Base64-decodes the text and builds an X.509 RSA public key from it. Bad Base64 or bad key
     * bytes surface as IllegalArgumentException, and a missing RSA provider as RuntimeException.
     * The instance verify does not catch these, so the exception reaches its caller and no
     * listener method runs.
     */
    public static PublicKey decodePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey);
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

    /**
     * Any failure while checking, including a malformed Base64 signature, yields false rather than
     * an exception. signedData is turned into bytes with the platform default charset.
     */
    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        Signature sig;
        try {
            sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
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
        return false;
    }
}
