/*
 * Sends signed GET requests to the support server and reports each result through a
 * ResultCallback. init must run before any request, because it fixes the base URL, ids, signing
 * key and context. Each endpoint method fills a parameter map, adds a hash over it and hands it to
 * sendRequest. sendRequest goes through HttpClient when async HTTP is supported and through a
 * lazily built Volley queue otherwise, and both routes end in onSuccess or handleRequestFailure.
 * Those two keep the connected flag: any success sets it, and a failure whose text matches
 * connectionErrorPatterns clears it.
 */
package com.alvolor.privilin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import http.HttpClient;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import app.privilin.util.Utilities;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApiHelper implements HttpClient.ResponseListener2 {

    /**
     * Created lazily by getInstance; all the state below lives on this one object.
     */
    public static ServerApiHelper instance;
    /**
     * Defaults to false, so isConnected reports false until a first request succeeds.
     */
    public boolean connected;
    // Substrings of error messages that mean the server could not be reached
    public List<String> connectionErrorPatterns = new ArrayList<>();
    /**
     * Full URL of the most recent sendRequest call, query included; used only in the debug and
     * failure logs.
     */
    public String lastRequestUrl = "";
    public String baseUrl;
    public String bundleId;
    public String deviceId;
    public String hashKey;
    public String username;
    public String vipStatus;
    /**
     * Read only in init, so setCustomServerUrl must be called before init to take effect.
     */
    public String customServerUrl = "";
    public Context context;
    public String languageCode;
    private RequestQueue requestQueue;

    /**
     * success is true only for a handled response, and result is then the response body; otherwise
     * result describes the error.
     */
    public interface ResultCallback {
        void onResult(boolean success, String result);
    }

    public static ServerApiHelper getInstance() {
        if (instance == null) {
            instance = new ServerApiHelper();
        }
        return instance;
    }

    private RequestQueue getRequestQueue() {
        // Built on first use from the application context, so init must have set context first;
        // later calls reuse the same queue.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    public void addHelpfulVote(int faqId, boolean helpful, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("appFaqId", String.valueOf(faqId));
        params.put("state", helpful ? "1" : "0");
        // The hash is computed from the map as filled so far, so every other entry goes in before
        // it; each endpoint method below keeps this order.
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceFaq/addHelpfulVote", callback);
    }

    public void checkFaqData(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("languageCode", languageCode);
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceFaq/checkFaqData", callback);
    }

    public void getAppInfo(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceApp/getAppInfo", callback);
    }

    public void getFaqInfo(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        params.put("languageCode", languageCode);
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceFaq/getFaqDeviceInfo", callback);
    }

    public void getNewMessages(long startTimestamp, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        params.put("startTimestamp", String.valueOf(startTimestamp));
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceChat/getNewMessages", callback);
    }


    public void getOldMessages(long timestamp, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceChat/getOldMessages", callback);
    }

    public void httpGet(String url, HashMap<String, String> params, ResultCallback c) {
        // Only the HttpClient route reports through onHttpRequestComplete and so updates
        // connected. The Volley route calls deliverSuccess or deliverError directly, which skip
        // logging and the connected flag and call the callback without a null check.
        if (Utilities.getInstance().isAsyncHttpSupported()) {
            HttpClient.sendRequest(url, false, params, c, this);
        } else {
            RequestQueue queue = getRequestQueue();
            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    url,
                    response -> {
                        deliverSuccess(c, response);
                    },
                    error -> {
                        deliverError(c, error);
                    }
            );
            queue.add(request);
        }
    }

    public void init(Context context, String bundleId, String hashKey, String username) {
        // Default server, replaced by customServerUrl when one was set before this call.
        baseUrl = "https://www.supportdesk.example/api";
        if (!customServerUrl.isEmpty())
            baseUrl = customServerUrl;
        this.context = context;
        this.bundleId = bundleId;
        this.deviceId = Privilin.getUDID();
        this.hashKey = hashKey;
        this.username = username;
        // VIP status is reset here, so setVipStatus must come after init; the same holds for
        // setUsername, since username is overwritten above.
        vipStatus = "Non-VIP";
        languageCode = Utilities.getInstance().getLanguageCode();
        // HttpClient is configured only on the route that uses it, with a timeout of 10 and up to
        // 2 retries.
        if (Utilities.getInstance().isAsyncHttpSupported()) {
            HttpClient.initClient();
            HttpClient.setTimeout(10);
            HttpClient.setMaxRetriesAndTimeout(2, 10);
        }
        // Patterns are appended on every call, so calling init twice lists each one twice;
        // matching stops at the first hit, so duplicates do not change which failures count as
        // connection errors.
        connectionErrorPatterns.add("Unable to resolve host");
        connectionErrorPatterns.add("Failed to connect to www.supportdesk.example");
        connectionErrorPatterns.add("Connection timed out");
        connectionErrorPatterns.add("Software caused connection abort");
        connectionErrorPatterns.add("Connection closed by peer");
        connectionErrorPatterns.add("Connection reset by peer");
        connectionErrorPatterns.add("Connection refused");
        connectionErrorPatterns.add("Network is unreachable");
        connectionErrorPatterns.add("Cannot retry due to connection time");
        connectionErrorPatterns.add("No route to host");
        connectionErrorPatterns.add("com.android.volley.TimeoutError");
        connectionErrorPatterns.add("SocketTimeoutException");
        connectionErrorPatterns.add("UnknownHostException");
        connectionErrorPatterns.add("NoConnectionError");
        connectionErrorPatterns.add("ConnectTimeoutException");
        connectionErrorPatterns.add("SSLHandshakeException");
        connectionErrorPatterns.add("reason phrase: Certificate Error");
        connectionErrorPatterns.add("java.net.SocketException: Connection reset");
    }

    public boolean isConnected() {
        return connected;
    }

    public void linkDevice() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        // Sends the current notification state as 1 or 0 each time the device is linked.
        params.put("isPushEnabled", Utilities.getInstance().areNotificationsEnabled2(context) ? "1" : "0");
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        // No callback: the result only updates connected and, on failure, the logs.
        sendRequest(params, "devicePush/linkDevice", null);
    }

    public void logMetaData(boolean includeExtraMetaData, ResultCallback callback) {
        String deviceModel = Build.MODEL;
        // For example, release 13 on SDK 33 gives 13_33.
        String osVersion = Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT;
        String appVersion = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // If the package cannot be found, appVersion stays empty and the update is still sent.
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceModel", deviceModel);
            jsonObject.put("os", osVersion);
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("hv", "20.0.3.2");
            jsonObject.put("name", username);
            jsonObject.put("vip", vipStatus);
            jsonObject.put("country", Utilities.getInstance().getCountryName());
            jsonObject.put("languageCode", languageCode);
            // Element 0 is sent as free space and element 1 as total space.
            String[] ls = Utilities.getInstance().getStorageInfo(includeExtraMetaData);
            jsonObject.put("freeSpace", ls[0]);
            jsonObject.put("totalSpace", ls[1]);
            jsonObject.put("debug", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String firebaseToken = Privilin.getInstance().getFirebaseToken();
        // The firebaseId key is left out entirely when the token is empty.
        if (!firebaseToken.equals("")) {
            try {
                jsonObject.put("firebaseId", firebaseToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sent as the metaData parameter of user/updateUser, so its result reaches callback the
        // same way as any other request.
        updateUser(jsonObject.toString(), callback);
    }

    @Override
    public void onHttpRequestComplete(boolean cancelled, int code,
                                      String response, Object data, Throwable error) {
        // sendRequest and httpGet pass the callback as the request's data object, so it is cast
        // back here; it may be null.
        ResultCallback c = (ResultCallback) data;
        // Only HTTP 200 counts as success; any other code, including other 2xx codes, goes to
        // handleRequestFailure with the error's text.
        if (code == HttpURLConnection.HTTP_OK)
            onSuccess(c, response);
        else
            handleRequestFailure(c, error.toString());
    }

    public void openPush() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "devicePush/openPush", null);
    }

    public void ratingConversation(int rating, long messageTime, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        params.put("messageTime", String.valueOf(messageTime));
        params.put("chatSurvey", String.valueOf(rating));
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceChat/ratingConversation", callback);
    }

    public void setCustomServerUrl(String url) {
        customServerUrl = url;
    }

    public void setUsername(String name) {
        username = name;
    }

    public void setVipStatus(@NonNull String status) {
        vipStatus = status;
    }

    public void tagEvent(String eventName, String metaData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        params.put("eventName", eventName);
        try {
            // The string is parsed only to check that it is a JSON object; if it is not, the event
            // is dropped without a request.
            new JSONObject(metaData);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        params.put("metaData", metaData);
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceEvent/addEvent", null);
    }

    public void tagEvent(String eventName, Map<String, String> metaData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        params.put("eventName", eventName);
        JSONObject parameters = new JSONObject();
        try {
            // A null map sends an empty object; for example, level mapped to 3 becomes
            // {"level":"3"}.
            if (metaData != null) {
                for (Map.Entry<String, String> entry : metaData.entrySet())
                    parameters.put(entry.getKey(), entry.getValue());
            }
            params.put("metaData", parameters.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "deviceEvent/addEvent", null);
    }

    public void updateUser(String metaData, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", bundleId);
        params.put("deviceId", deviceId);
        params.put("metaData", metaData);
        params.put("hash", KaServerUtils.generateHashWithPrivateKey(params, hashKey));
        sendRequest(params, "user/updateUser", callback);
    }

    public final void sendRequest(HashMap<String, String> params, String endpoint, ResultCallback callback) {
        // The full URL with query is kept for logging; HttpClient receives the base URL and the
        // map separately, while Volley requests the full URL.
        lastRequestUrl = Utilities.getInstance().buildUrl(params, baseUrl + "/" + endpoint);
        Privilin.getInstance().debugLog("reproUrl = " + lastRequestUrl);
        if (Utilities.getInstance().isAsyncHttpSupported()) {
            // callback travels as the request data and comes back in onHttpRequestComplete.
            HttpClient.sendRequest(baseUrl + "/" + endpoint, false, params, callback, this);
        } else {
            RequestQueue queue = getRequestQueue();
            StringRequest sr = new StringRequest(
                    Request.Method.GET,
                    lastRequestUrl,
                    response -> onRequestSuccess(callback, response),
                    error -> onVolleyError(callback, error)
            );
            queue.add(sr);
        }
    }

    public final void onVolleyError(ResultCallback callback, VolleyError error) {
        handleRequestFailure(callback, error.toString());
    }

    public final void handleRequestFailure(ResultCallback callback, String error) {
        Privilin.getInstance().logError("Request failed: error=" + error);
        boolean knownError = false;
        // Substring match: a message such as java.net.UnknownHostException: Unable to resolve host
        // matches, so the helper is marked disconnected and the second log line is skipped. An
        // unmatched error leaves connected as it was and is logged again with the request URL.
        for (int i = 0; i < connectionErrorPatterns.size(); i++) {
            if (error.contains(connectionErrorPatterns.get(i))) {
                connected = false;
                knownError = true;
                break;
            }
        }
        if (!knownError)
            Privilin.getInstance().logError("ServerApiHelper.handleRequestFailure: reproUrl=" + lastRequestUrl + ",error=" + error);
        // Requests with no result handling pass a null callback, so it is checked before use.
        if (callback != null)
            callback.onResult(false, error);
    }

    public final void onSuccess(ResultCallback callback, String success) {
        // Any success marks the server reachable again, undoing an earlier connection failure.
        connected = true;
        if (callback != null)
            callback.onResult(true, success);
    }

    public final void onRequestSuccess(ResultCallback callback, String success) {
        onSuccess(callback, success);
    }

    public static void deliverSuccess(ResultCallback callback, String success) {
        // Used only by the Volley route of httpGet; callback must be non-null here.
        callback.onResult(true, success);
    }

    public static void deliverError(ResultCallback callback, VolleyError error) {
        // Passes getMessage rather than toString, so the text differs from what
        // handleRequestFailure reports.
        callback.onResult(false, error.getMessage());
    }
}
