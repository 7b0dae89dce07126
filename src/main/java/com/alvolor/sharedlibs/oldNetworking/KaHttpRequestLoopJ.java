/*
 * get and both post overloads all go through send. With an encoded URL, send reports the failure
 * at once. Otherwise it copies params into RequestParams and hands one TextHttpResponseHandler to
 * a new AsyncHttpClient. Both paths report to the caller's handler with the extras passed through
 * unchanged.
 */
package com.alvolor.sharedlibs.oldNetworking;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Static GET and POST requests through loopj's AsyncHttpClient; the outcome reaches a
 * KaHttpRequestStringResponseHandler with the caller's extras.
 *
 * A request whose URL is marked as encoded is not sent: this class holds no decoder, so it reports
 * a failure with status 0, as a request without connection would.
 */
public final class KaHttpRequestLoopJ {

    public interface KaHttpRequestStringResponseHandler {
        void onHttpRequestComplete(boolean wasSuccessful, int statusCode, @Nullable String responseString, @Nullable Object extras);
    }

    public static void get(String url, boolean encodedUrl, @Nullable Map<String, ?> params, KaHttpRequestStringResponseHandler handler) {
        // This overload and the three-argument post pass no extras, so their handler receives
        // null.
        send(false, url, encodedUrl, params, null, handler);
    }

    public static void post(String url, boolean encodedUrl, @Nullable Map<String, ?> params, KaHttpRequestStringResponseHandler handler) {
        send(true, url, encodedUrl, params, null, handler);
    }

    public static void post(String url, boolean encodedUrl, @Nullable Map<String, ?> params, @Nullable Object extras, KaHttpRequestStringResponseHandler handler) {
        send(true, url, encodedUrl, params, extras, handler);
    }

    public static void send(boolean post, String url, boolean encodedUrl, @Nullable Map<String, ?> params, @Nullable final Object extras, final KaHttpRequestStringResponseHandler handler) {
        if (encodedUrl) {
            // Delivered later on the main thread, as a response would be.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onHttpRequestComplete(false, 0, null, extras);
                }
            });
            return;
        }

        // Each value is sent as its String.valueOf text, so 5 becomes "5" and a null value becomes
        // "null". A null map sends no parameters.
        RequestParams requestParams = new RequestParams();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                requestParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // Both callbacks pass on loopj's status code and response text. The headers and the
        // throwable are not passed on, so on failure the caller sees only the status and any body.
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                handler.onHttpRequestComplete(true, statusCode, responseString, extras);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handler.onHttpRequestComplete(false, statusCode, responseString, extras);
            }
        };

        // A new client with its default settings is created for each request.
        AsyncHttpClient client = new AsyncHttpClient();
        if (post) {
            // loopj sends RequestParams as the POST body here, and for get it appends them to the
            // URL as a query string.
            client.post(url, requestParams, responseHandler);
        } else {
            client.get(url, requestParams, responseHandler);
        }
    }
}
