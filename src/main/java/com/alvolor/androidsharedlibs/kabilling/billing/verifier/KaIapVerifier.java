/*
 * Verifies a purchase by sending it to a remote store-receipt endpoint and turning the reply into
 * listener calls. Both public entry points pass the fields captured at construction to
 * sendVerification. It collects the request parameters, appends a hash made with the private key,
 * and sends at once through KaRequest's requester. Verification completes later, through the
 * anonymous KaRequest.Listener. A success reply must hold a parseable result object, and an error
 * object in it turns the outcome into a failure.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.verifier;

import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;
import com.alvolor.androidsharedlibs.karequest.KaRequest;
import com.alvolor.androidsharedlibs.karequest.parsers.ParseStringResult;
import com.alvolor.androidsharedlibs.kaserverutils.KaServerError;
import com.alvolor.androidsharedlibs.kaserverutils.KaServerutils;

import org.json.JSONObject;

public class KaIapVerifier implements Verifier {
    public static final String link = "https://api.example/platform2/verifyGoogleStoreReceipt.php";

    protected final String appName;
    protected final String packageName;
    protected final String billingKey;
    protected final String publicKey;
    protected final String privateKey;

    public KaIapVerifier(String appName, String packageName, String billingKey,
                         String publicKey, String privateKey) {
        // Setup init parameters;
        this.appName = appName;
        this.packageName = packageName;
        this.billingKey = billingKey;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    /**
     * Same as verify, but hands back the sent KaRequest so the caller can inspect its URL,
     * parameters or result.
     */
    public KaRequest verifyDebug(PurchaseDataInterface purchase, VerifyListener callback) {
        return sendVerification(appName, packageName, billingKey, publicKey, privateKey, purchase, callback);
    }


    @Override
    public void verify(PurchaseDataInterface purchase, VerifyListener callback) {
        sendVerification(appName, packageName, billingKey, publicKey, privateKey, purchase, callback);
    }

    public final KaRequest sendVerification(String appName, String packageName, String billingKey,
                                            String publicKey, String privateKey,
                                            PurchaseDataInterface data,
                                            VerifyListener verifyListener) {
        KaRequest.Builder requestBuilder = KaRequest.builder();
        requestBuilder.setListener(new KaRequest.Listener() {
            @Override
            public void onRequestSent(KaRequest request) {

            }

            @Override
            public void onRequestFail(KaRequest request, Throwable error) {
                // The reply body is still parsed so the caller gets the server's text along with
                // the transport error. If parsing itself throws, that exception is reported
                // instead of the original error and no text is passed.
                String resultString = null;
                try {
                    resultString = new ParseStringResult(request.getRequestResult()).parseResult();
                } catch (Exception e) {
                    verifyListener.onVerificationFailed(data, null, e, null);
                    return;
                }
                verifyListener.onVerificationFailed(data, null, error, resultString);
            }

            @Override
            public void onRequestSuccess(KaRequest request) {
                String resultString = null;
                try {
                    resultString = new ParseStringResult(request.getRequestResult()).parseResult();
                } catch (Exception e) {
                    verifyListener.onVerificationFailed(data, null, e, null);
                    return;
                }
                try {
                    JSONObject rootObject = new JSONObject(resultString);
                    JSONObject errorJson = null;
                    if (rootObject.has("error")) {
                        errorJson = rootObject.getJSONObject("error");
                    }

                    // The result object is read before the error object is acted on, so a reply
                    // carrying an error but no valid result is reported as a parse exception, not
                    // as the server error.
                    PurchaseResult result = null;
                    try {
                        result = new PurchaseResult(rootObject.getJSONObject("result"));
                    } catch (Exception e) {
                        verifyListener.onVerificationFailed(data, null, e, resultString);
                        return;
                    }
                    if (errorJson != null) {
                        KaServerError kaServerError = KaServerError.getKaServerError(errorJson);
                        verifyListener.onVerificationFailed(data, kaServerError, null, resultString);
                    } else {
                        verifyListener.onVerificationSuccess(data, result);
                    }
                } catch (Exception e) {
                    verifyListener.onVerificationFailed(data, null, e, resultString);
                }

            }
        });

        requestBuilder.addParameters("appName", appName);
        requestBuilder.addParameters("packageName", packageName);
        requestBuilder.addParameters("publicKey", publicKey);
        requestBuilder.addParameters("id", data.getPurchaseProductId());
        requestBuilder.addParameters("token", data.getPurchaseToken());
        // The signedData parameter carries the billing key, not the purchase's original JSON.
        requestBuilder.addParameters("signedData", billingKey);
        requestBuilder.addParameters("signature", data.getSignature());
        // The hash is computed over the seven parameters added so far and only then appended, so
        // it never covers itself. Any parameter added after this line would be sent but not
        // hashed. No key hash is set on the builder, so KaRequest later uses these parameters as
        // they stand.
        String hash = KaServerutils.generateHashWithPrivateKey(requestBuilder.getParameters(), privateKey);
        requestBuilder.addParameters("hash", hash);
        // Throws RuntimeException before anything is sent when neither this builder nor the shared
        // default has a requester.
        KaRequest kaRequest = requestBuilder.buildAndSend(link);
        return kaRequest;
    }

}
