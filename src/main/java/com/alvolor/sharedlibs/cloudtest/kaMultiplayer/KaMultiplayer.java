/*
 * Posts requests for a user's shared data and reports the reply through kaMultiplayerListener as a
 * small-data or large-data object plus any server error. Both methods send request.getParameters
 * to a fixed URL string and parse the reply the same way: "result" holds a JSON array in text form
 * whose first element is routed by its "api" field, and a top-level "error" object becomes a
 * KaServerError. A null body, a body that is not JSON and a malformed "result" are each reported
 * differently, as noted on those steps.
 */
package com.alvolor.sharedlibs.cloudtest.kaMultiplayer;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.Request.KaRequest;
import com.alvolor.sharedlibs.oldNetworking.KaHttpRequestLoopJ;
import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KaMultiplayer {

    public interface kaMultiplayerListener{
        void onFinish(JSONObject smallData, JSONObject largeData, KaServerError err);
    }

    public static void getUserShareData(KaRequest request, final KaMultiplayer.kaMultiplayerListener listener){
        // The request's own URL is not used; only its parameters, with the hash added by
        // getParameters, are sent, with the decrypt flag set to true.
        String url = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NTFCQTlBRkY0Q0YyMERBMkNBNTY5RUJCODgyMzFFQkIwNDE4MjNBQkEyMjI5MjlCRjA4\n                                                                      NDUxQjc3OTJFNDNDQUE1RkE3RUUwMzVDOUQwOEJCOEE4NzI0RjU0NTAyMzhENQ==";
        KaHttpRequestLoopJ.post(url, true, request.getParameters(), new KaHttpRequestLoopJ.KaHttpRequestStringResponseHandler() {
            @Override
            public void onHttpRequestComplete(boolean wasSuccessful, int statusCode, String responseString, Object extras) {
                // wasSuccessful is not checked, so a failed request that still has a body is
                // parsed like a success.
                if(responseString == null) {
                    KaServerError err = new KaServerError(statusCode,"no response string");
                    listener.onFinish(null, null, err);
                    return;
                }

                JSONObject smallData = null;
                JSONObject largeData = null;
                KaServerError err = null;
                try {
                    JSONObject json = new JSONObject(responseString);
                    if (json.has("result")) {
                        try {
                            // Only element 0 is examined, e.g. [{"api":"largedata",...}] sets
                            // largeData and leaves smallData null; an empty array or any other
                            // "api" value leaves both null with no error.
                            JSONArray arr = new JSONArray(json.getString("result"));
                            if (arr.length() > 0) {
                                JSONObject data = arr.getJSONObject(0);
                                if (data.has("api")) {
                                    String api = data.getString("api");
                                    if(api.equals("smalldata"))
                                        smallData = data;
                                    else if(api.equals("largedata"))
                                        largeData = data;
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed result is only logged; the flow continues, so the
                            // listener can get both objects null and no error.
                            Log.e("KaMultiplayer", "result not valid jsonobject : " + json.get("result").toString());
                        }
                    }

                    // Checked independently of "result", so a reply can deliver data and an error
                    // together.
                    if (json.has("error")) {
                        JSONObject errorReturn = json.getJSONObject("error");
                        err = new KaServerError(errorReturn);
                    }
                } catch (JSONException e) {
                    // If the body is not JSON, err is set from the status code so the listener
                    // sees the failure.
                    Log.e("KaMultiplayer", "getUserShareData JsonException : " + e.getMessage(), e);
                    // A non-JSON body reports the HTTP status code with this text, and both data
                    // objects stay null.
                    err = new KaServerError(statusCode, "invalid response string");
                }
                listener.onFinish(smallData, largeData, err);
            }
        });
    }

    /**
     * Same parsing as getUserShareData against a different fixed URL; only the log text differs.
     */
    public static void updateUserShareDataLarge(KaRequest request, final KaMultiplayer.kaMultiplayerListener listener){
        String url = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NTFCQTlBRkY0Q0YyMERBMkNBNTY5RUJCODgyMzFFQkIwMUYyRUVFMDUwQjk5RTFCRjhF\n                                                                      OUM0MzFCRkIzOUM4NkE5NERCMzdCRUM5ODY0N0IzRjM5QTRFRTNDRUM3QTdCRA==";
        KaHttpRequestLoopJ.post(url, true, request.getParameters(), new KaHttpRequestLoopJ.KaHttpRequestStringResponseHandler() {
            @Override
            public void onHttpRequestComplete(boolean wasSuccessful, int statusCode, String responseString, Object extras) {
                // A null body reports both data objects null with the HTTP status, without
                // attempting to parse.
                if(responseString == null) {
                    KaServerError err = new KaServerError(statusCode,"no response string");
                    listener.onFinish(null, null, err);
                    return;
                }

                JSONObject smallData = null;
                JSONObject largeData = null;
                KaServerError err = null;
                try {
                    JSONObject json = new JSONObject(responseString);
                    if (json.has("result")) {
                        try {
                            JSONArray arr = new JSONArray(json.getString("result"));
                            if (arr.length() > 0) {
                                JSONObject data = arr.getJSONObject(0);
                                if (data.has("api")) {
                                    String api = data.getString("api");
                                    if(api.equals("smalldata"))
                                        smallData = data;
                                    else if(api.equals("largedata"))
                                        largeData = data;
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("KaMultiplayer", "result not valid jsonobject : " + json.get("result").toString(), e);
                        }
                    }

                    if (json.has("error")) {
                        JSONObject errorReturn = json.getJSONObject("error");
                        err = new KaServerError(errorReturn);
                    }
                } catch (JSONException e) {
                    Log.e("KaMultiplayer", "updateUserShareData JsonException : " + e.getMessage(), e);
                    // Unlike the malformed-result case, a non-JSON body always reaches the
                    // listener as an error.
                    err = new KaServerError(statusCode, "invalid response string");
                }
                listener.onFinish(smallData, largeData, err);
            }
        });

    }
}
