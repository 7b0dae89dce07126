/*
 * Sends asynchronous GET and POST requests through a new AsyncHttpClient for each call and reports
 * the outcome to the caller's HttpResponseHandler. Each library callback is translated: the status
 * code and body bytes are wrapped in an HttpResponse, headers are dropped, and success or failure
 * is forwarded, with the error kept on failure. The Uri overloads turn the Uri into a string and
 * reuse the string versions. The methods return at once, and results arrive later through the
 * handler.
 */
package com.alvolor.sharedlibs.networking;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public final class HttpRequest {
    @NonNull
    public static final AsyncHttpClient createClient(){
        return new AsyncHttpClient();
    }

    public static void get(@NonNull String url, @NonNull final HttpResponseHandler handler) {
        AsyncHttpClient client = createClient();
        final HttpResponseHandler httpResponseHandler = handler;
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                HttpResponse response = new HttpResponse(statusCode, responseBody);
                httpResponseHandler.onFailure(response, error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                HttpResponse response = new HttpResponse(statusCode, responseBody);
                httpResponseHandler.onSuccess(response);
            }
        });
    }

    public static void post(@NonNull String url, @NonNull final HttpResponseHandler handler) {
        AsyncHttpClient client = createClient();
        final HttpResponseHandler httpResponseHandler = handler;
        // Only the URL is sent; no request body or parameters are attached to the POST.
        client.post(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                HttpResponse response = new HttpResponse(statusCode, responseBody);
                httpResponseHandler.onFailure(response, error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                HttpResponse response = new HttpResponse(statusCode, responseBody);
                httpResponseHandler.onSuccess(response);
            }
        });
    }

    public static void get(@NonNull Uri uri, @NonNull final HttpResponseHandler handler) {
        get(uri.toString(), handler);
    }

    public static void post(@NonNull Uri uri, @NonNull final HttpResponseHandler handler) {
        post(uri.toString(), handler);
    }
}
