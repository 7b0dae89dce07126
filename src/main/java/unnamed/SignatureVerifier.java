package unnamed;

import android.text.TextUtils;

import com.alvolor.androidsharedlibs.kabilling.billing.verifier.DeviceVerifier;

/**
 * Checks that signature is the SHA1withRSA signature of signedData under the Base64 X.509 key.
 */
public class SignatureVerifier {

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            return DeviceVerifier.verify(DeviceVerifier.decodePublicKey(base64PublicKey), signedData, signature);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
