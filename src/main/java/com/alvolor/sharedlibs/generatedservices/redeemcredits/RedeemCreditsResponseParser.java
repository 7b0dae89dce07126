/*
 * Checks a redeem-credits response body for a server error and otherwise parses the whole body as
 * one JSON object. The blocking getResponse throws either the server error or the JSONException.
 * The listener form throws the server error to its caller but parses on the shared handler thread
 * and reports a parse failure through onFail with the exception.
 */
package com.alvolor.sharedlibs.generatedservices.redeemcredits;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.core.ServerResponseParser;
import com.alvolor.sharedlibs.utils.KaHandlerThread;
import com.alvolor.sharedlibs.utils.ServerErrorBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemCreditsResponseParser extends ServerResponseParser<JSONObject> {

    /**
     * One thread shared by all instances for listener-based parses.
     */
    public static final KaHandlerThread handlerThread;

    static {
        handlerThread = new KaHandlerThread("RedeemCreditsResponseParserThread");
    }

    public RedeemCreditsResponseParser(@NonNull byte[] data) {
        super(data);
    }

    @NonNull
    @Override
    public JSONObject getResponse() throws Throwable{
        // Decodes the bytes with the platform default charset.
        final String responseString = new String(data);

        com.alvolor.sharedlibs.core.Error serverError = new ServerErrorBuilder(responseString).build();
        if (serverError != null) {
            throw serverError;
        }

        JSONObject parseResults = null;

        try {
            parseResults = new JSONObject(responseString);

        } catch (JSONException e) {
            // Rethrown unchanged, so callers receive the JSON syntax error itself.
            throw e;
        }

        return parseResults;
    }
    @Override
    public void getResponse(@NonNull final CompletionListener<JSONObject> completionListener) throws Throwable {
        final byte[] recievedData = data;
        final String responseString = new String(recievedData);

        com.alvolor.sharedlibs.core.Error serverError = new ServerErrorBuilder(responseString).build();
        if (serverError != null) {
            throw serverError;
        }

        Runnable parseRunnable = new Runnable() {
            public void run() {
                JSONObject parseResults = null;

                try {
                    parseResults = new JSONObject(responseString);

                } catch (JSONException e) {
                    completionListener.onFail(e, null);
                    return;
                }

                // A parsed object goes to onComplete; if the listener's onComplete throws, that
                // throwable goes to onFail with a null result.
                if (parseResults != null) {
                    try {
                        completionListener.onComplete(parseResults);
                    } catch (Throwable error) {
                        completionListener.onFail(error, null);
                    }
                }
                else {
                    completionListener.onFail(null, null);
                }
            }
        };

        handlerThread.doRunnable(parseRunnable);
    }
}
