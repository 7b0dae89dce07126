/*
 * Builds and decodes the redeem-credits request. Each instance snapshots the app name and device
 * identifier, and getQueryItems turns them into a hashed parameter list for the fixed path, which
 * the Service base then runs. executeOnBackground routes that run through one static handler
 * thread shared by every instance. Response bytes go to RedeemCreditsResponseParser, read either
 * directly or through a callback, and the JSONObject it yields is wrapped in a QueryResult.
 */
package com.alvolor.sharedlibs.generatedservices.redeemcredits;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.service.QueryItem;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.Service;
import com.alvolor.sharedlibs.utils.HashedQueryItemsBuilder;
import com.alvolor.sharedlibs.utils.KaHandlerThread;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Service for RedeemCredits
 */

public final class RedeemCreditsService extends Service<JSONObject> {


    /**
     * Static, so every instance queues its work on this one thread.
     */
    public static final KaHandlerThread executorThread = new KaHandlerThread("RedeemCreditsServiceThread");

    // Query Items

    public final String appName = EagerPlayerSettings.getAppName();
    /**
     * Both fields are read from EagerPlayerSettings when the instance is built, so later settings
     * changes do not reach an existing instance.
     */
    public final String udid = EagerPlayerSettings.getUniqueDeviceIdentifier();

    // API

    @Override
    public void executeOnBackground() {
        executorThread.doRunnable(new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs the base implementation, not this override, so the
                // runnable does not requeue itself.
                RedeemCreditsService.super.executeOnBackground();
            }
        });
    }

    @Override
    public @NonNull String getPath() {
        return "examplePlatform2/redeemCredits.php";
    }

    @Override
    public @NonNull ArrayList<QueryItem> getQueryItems() {
        // build is given "uid", the key whose value is the device identifier added above.
        return new HashedQueryItemsBuilder()
            .add("appName", appName)
            .add("uid", udid)
            .add("publicKey", "tmtlite")
            .build("uid");
    }

    @Override
    public @NonNull QueryResult<JSONObject> getResultFromData(@NonNull byte[] byteData) throws Throwable {
    QueryResult<JSONObject> result = new QueryResult<>();
    RedeemCreditsResponseParser responseParser = new RedeemCreditsResponseParser(byteData);

    result.resultObject = responseParser.getResponse();
    return result;
}


    @Override
    public void getResultFromData(@NonNull byte[] byteData, final @NonNull CompletionListener<QueryResult<JSONObject>> listener) throws Throwable {
    RedeemCreditsResponseParser responseParser = new RedeemCreditsResponseParser(byteData);

    responseParser.getResponse(new CompletionListener<JSONObject>() {
        @Override
        public void onComplete(@NonNull JSONObject result) throws Throwable {
            QueryResult<JSONObject> queryResult = new QueryResult<>();
            queryResult.resultObject = result;
            listener.onComplete(queryResult);
        }

        @Override
        public void onFail(@Nullable Throwable error, @Nullable JSONObject result) {
            QueryResult<JSONObject> queryResult = new QueryResult<>();
            queryResult.resultObject = result;
            // The parser's result may be null here, so the QueryResult passed on can carry a null
            // resultObject.
            listener.onFail(error, queryResult);
        }
    });
}

}
