/*
 * Wraps one static AsyncHttpClient. initClient must run before setTimeout, setMaxRetriesAndTimeout
 * or sendRequest, because they use the field it sets. sendRequest picks GET or POST, then passes
 * both success and failure to the single ResponseListener2 callback, decoding the body as UTF-8
 * and passing userData through unchanged.
 */
package http;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.HashMap;

/**
 * One shared asynchronous HTTP client (android-async-http). Results come back on the main thread.
 */
public class HttpClient
{
    public interface ResponseListener2
    {
        /**
         * error is set whenever httpCode is not 200.
         */
        void onHttpRequestComplete(boolean cancelled, int httpCode, String body, Object userData, Throwable error);
    }

    private static AsyncHttpClient client;

    public static void initClient()
    {
        client = new AsyncHttpClient();
    }

    public static void setTimeout(int seconds)
    {
        // Converts seconds to the milliseconds the library takes: 30 becomes 30000.
        client.setTimeout(seconds * 1000);
    }

    public static void setMaxRetriesAndTimeout(int retries, int seconds)
    {
        client.setMaxRetriesAndTimeout(retries, seconds * 1000);
    }

    /**
     * Sends params as a query string (GET) or as a form (POST); null params send none.
     */
    public static void sendRequest(String url, boolean post, HashMap<String, String> params, final Object userData, final ResponseListener2 listener)
    {
        RequestParams requestParams = params == null ? null : new RequestParams(params);
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler(Looper.getMainLooper())
        {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] body)
            {
                // The library reports any status below 300 as success. A 201, for example, reaches
                // the listener with an IOException "HTTP 201" even though the request worked.
                Throwable error = code == 200 ? null : new IOException("HTTP " + code);
                // cancelled is false on both paths, so listeners never see true from this class.
                listener.onHttpRequestComplete(false, code, TextHttpResponseHandler.getResponseString(body, "UTF-8"), userData, error);
            }

            @Override
            public void onFailure(int code, Header[] headers, byte[] body, Throwable error)
            {
                // On a network error the code can be 0 and the body null, so the body string
                // passed on can be null.
                listener.onHttpRequestComplete(false, code, TextHttpResponseHandler.getResponseString(body, "UTF-8"), userData, error);
            }
        };
        if (post)
        {
            client.post(url, requestParams, handler);
        }
        else
        {
            client.get(url, requestParams, handler);
        }
    }
}
