/*
 * Sends scores and reads them back for a leaderboard, with the sandbox flag fixed for both paths.
 * Sending builds its hashed query here and posts it straight through HttpRequest to the address
 * that UriBuilder makes from the default ServiceConfig, and the result is not passed back to the
 * caller. Reading hands the work to a KaLeaderboardFetcher and turns its outcome into the
 * listener's result-and-error-flag form.
 */
package com.alvolor.sharedlibs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.networking.HttpRequest;
import com.alvolor.sharedlibs.networking.HttpResponse;
import com.alvolor.sharedlibs.networking.HttpResponseHandler;
import com.alvolor.sharedlibs.service.Query;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.ServiceConfig;
import com.alvolor.sharedlibs.service.ServiceQueryResultHandler;
import com.alvolor.sharedlibs.service.UriBuilder;
import com.alvolor.sharedlibs.utils.HashedQueryItemsBuilder;
import com.alvolor.sharedlibs.utils.Log;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends leaderboard scores and fetches the scores of a stage. With sandbox set, the server keeps
 * the scores apart from the live leaderboards.
 */
public class KaLeaderboardManager {

    /**
     * Set once in the constructor, it is sent as "1" or "0" with each submission and passed on to
     * each fetcher.
     */
    public final boolean sandbox;

    public KaLeaderboardManager(boolean sandbox) {
        this.sandbox = sandbox;
    }

    /**
     * Posts a score with its extra info; shouldSave asks the server to keep it. Failures are
     * logged only.
     */
    public void sendScoreWithId(String kaUserId, int score, String name, @Nullable String facebookId, @Nullable String imageUrl, int stageNum, HashMap<String, String> extraInfo, boolean shouldSave) {
        // extraInfo goes out as a single JSON object string, so an empty map is sent as "{}".
        HashedQueryItemsBuilder builder = new HashedQueryItemsBuilder()
                .add("appName", EagerPlayerSettings.getAppName())
                .add("kaUserId", kaUserId)
                .add("name", name)
                .add("score", String.valueOf(score))
                .add("stageNum", String.valueOf(stageNum))
                .add("extraInfo", new JSONObject(extraInfo).toString())
                .add("save", shouldSave ? "1" : "0")
                .add("sandbox", sandbox ? "1" : "0");
        // Optional fields are left out of the query entirely when null rather than being sent as
        // empty values.
        if (facebookId != null) {
            builder.add("facebookId", facebookId);
        }
        if (imageUrl != null) {
            builder.add("imageUrl", imageUrl);
        }

        // The publicKey is added last, just before build, with the same value and the same build
        // argument as the fetcher uses.
        Query query = new Query("alvolorLeaderboard/submitScore.php", builder.add("publicKey", "tmtlite").build("kaUserId"));
        HttpRequest.post(new UriBuilder(ServiceConfig.defaultConfig, query).build(), new HttpResponseHandler() {
            @Override
            public void onFailure(@NonNull HttpResponse response, Throwable error) {
                // Only the status code is logged; the throwable is not used.
                Log.w("KaLeaderboardManager", "Score not sent: " + response.statusCode);
            }

            // Nothing needs to happen on success, since the caller gets no callback.
            @Override
            public void onSuccess(@NonNull HttpResponse response) {
            }
        });
    }

    public void requestScores(String kaUserId, int stageNum, final KaLeaderboardFetcher.KaLeaderboardFetcherResponseListener listener) {
        KaLeaderboardFetcher fetcher = new KaLeaderboardFetcher(kaUserId, stageNum, sandbox);
        // The handler has to be in place before execute is called; it maps a completed query to
        // (list, false) and any error to (null, true).
        fetcher.resultHandler = new ServiceQueryResultHandler<List<JSONObject>>() {
            @Override
            public void onComplete(@NonNull QueryResult<List<JSONObject>> queryResult) {
                listener.onFinishFetchingScores(queryResult.resultObject, false);
            }

            @Override
            public void onError(@NonNull Throwable error) {
                listener.onFinishFetchingScores(null, true);
            }
        };
        fetcher.execute();
    }
}
