/*
 * Holds the logging service URLs, the API key and an OkHttp client, and sends JSON payloads to
 * those URLs asynchronously. A RequestHandler picks the single-log or batch route through
 * executeRequest. sendLog and sendBatch skip the payload when the URL is missing or the payload is
 * too short; otherwise they go through send to postJson. postJson and postBirthDate attach the API
 * key header, call listener.onQueued before enqueuing, and report the HTTP outcome later from the
 * enqueue callback. apiKey must be set through setKey before sending, because canSend and the
 * request builders read it.
 */
package com.miterix;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.cynovik.Konsole;
import com.miterix.interfaces.ResponseListener;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EndPoints {
    /**
     * Media type used for every request body built here.
     */
    public static final MediaType JSON
            = MediaType.get("application/json");
    public String verifyAPI;
    public String postLog;
    public String postLogBatch;
    public String birthDateUrl;

    public OkHttpClient httpClient;
    public String apiKey;
    public int timeout;

    public RequestHandler createRequestHandler(String data, boolean isBatch) {
        return new RequestHandler(data, isBatch);
    }

    public void executeRequest(RequestHandler handler) {
        if (handler.isBatch()) {
            sendBatch(handler.getData(), handler.getListener());
        } else {
            sendLog(handler.getData(), handler.getListener());
        }
    }

    public EndPoints(String verifyAPI, String postLog, String postLogBatch, String birthDateUrl) {
        this.verifyAPI = verifyAPI;
        this.postLog = postLog;
        this.postLogBatch = postLogBatch;
        this.birthDateUrl = birthDateUrl;

        httpClient = new OkHttpClient();
    }

    /**
     * Nulls out any log URL that java.net.URI cannot parse, which makes sendLog or sendBatch
     * return null for that route instead of sending; birthDateUrl is not checked.
     */
    public void preValidateURIs() {
        if (!isUriValid(verifyAPI)) {
            verifyAPI = null;
        }
        if (!isUriValid(postLog)) {
            postLog = null;
        }
        if (!isUriValid(postLogBatch)) {
            postLogBatch = null;
        }
    }

    /**
     * Returns the Call right after enqueuing. listener.onQueued runs synchronously first, and
     * onSuccess or onFailure arrives later; a non-2xx status goes to onFailure with its code, a
     * network error with -1.
     */
    public Call postJson(String apiURL, String data, ResponseListener listener) throws IOException {
        RequestBody body = RequestBody.create(data, JSON);
        Request.Builder builder = new Request.Builder().url(apiURL).post(body);
        Request request = builder.addHeader("x-phoenix-cloud-api-key", this.apiKey).build();
        Call call = httpClient.newCall(request);
        listener.onQueued();

        // In debug builds the payload is also passed to EndPointsTest.test with test true, which
        // formats it and records uuids on a separate thread; no listener is passed, so it triggers
        // no callbacks.
        if (PhoenixCloud.isDebug()) {
            EndPointsTest.test(apiURL, data, null, true, 200, 0);
        }

        FirebasePerfOkHttpClient.enqueue(call, new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onFailure(-1, null, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (PhoenixCloud.isDebug()) {
                    // The body is read only for the debug dump; the listener always receives null
                    // as the body.
                    Konsole.debugResponse(response.code(), response.body().bytes(), null);
                }

                if (response.isSuccessful()) {
                    listener.onSuccess(response.code(), null);
                } else {
                    listener.onFailure(response.code(), null, new Exception());
                }

                // Closing releases the response; any failure while closing is ignored.
                try {
                    response.close();
                } catch (Exception ignored) {
                }
            }
        });

        return call;
    }

    /**
     * Exceptions from building or enqueuing the request are caught and yield null, so callers must
     * treat null as not sent.
     */
    public Call send(@NonNull String receiveURL, @NonNull String data, @NonNull ResponseListener listener) {
        Konsole.debugLink(receiveURL, new StringEntity(data, ContentType.TEXT_PLAIN));
        try {
            return postJson(receiveURL, data, listener);
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    public Call sendLog(@NonNull String data, @NonNull ResponseListener listener) {
        // Payloads under four characters are not sent, e.g. "[]" or "{}" return null.
        if (postLog != null && data.length() >= 4) {
            return send(postLog, data, listener);
        } else {
            return null;
        }
    }

    public Call sendBatch(@NonNull String data, @NonNull ResponseListener listener) {
        if (postLogBatch != null && data.length() >= 4) {
            return send(postLogBatch, data, listener);
        } else {
            return null;
        }
    }

    /**
     * True when the API key is non-empty and at least one of the two log URLs is non-null and
     * non-empty; verifyAPI and birthDateUrl are not considered.
     */
    public boolean canSend() {
        return !apiKey.isEmpty() && ((postLog != null && !postLog.isEmpty()) || (postLogBatch != null && !postLogBatch.isEmpty()));
    }

    public static boolean isUriValid(String url) {
        try {
            new URI(url);
            return true;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public void setKey(String key) {
        this.apiKey = key;
    }

    public Call postBirthDate(String deviceUserId, long ageMillis, ResponseListener listener) {
        // The body is built by concatenation, e.g. id "abc" and 5000 give
        // {"device_uuid":"abc","birth_date":5000}.
        RequestBody body = RequestBody.create("{\"device_uuid\":\"" + deviceUserId + "\",\"birth_date\":" + ageMillis + "}", JSON);
        Request request = new Request.Builder().url(birthDateUrl).post(body).addHeader("x-phoenix-cloud-api-key", this.apiKey).build();
        Call call = httpClient.newCall(request);
        listener.onQueued();

        FirebasePerfOkHttpClient.enqueue(call, new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                listener.onFailure(-1, null, e);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) throws IOException {
                // Unlike postJson, every HTTP response, including error statuses, goes to
                // onSuccess with the code and the UTF-8 body text, which stays null if reading
                // fails.
                String responseString = null;
                try {
                    byte[] responseBytes = response.body().bytes();
                    responseString = new String(responseBytes, "UTF-8");
                } catch(Exception ignored){}
                if (PhoenixCloud.isDebug()) {
                    Konsole.debugResponse(response.code(), responseString, null);
                }
                listener.onSuccess(response.code(), responseString);

                try {
                    response.close();
                } catch (Exception ignored){}
            }
        });

        return call;
    }
}
