/*
 * A leaderboard query built on Service: the fields fixed in the constructor become hashed query
 * items sent to getPath, and the response bytes are turned into a list of score objects.
 * KaLeaderboardManager.requestScores makes one per request, sets its resultHandler and calls
 * execute, so a fetcher serves a single stage and sandbox setting.
 */
package com.alvolor.sharedlibs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.generatedservices.tournament.TournamentServerResponseParser;
import com.alvolor.sharedlibs.service.QueryItem;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.Service;
import com.alvolor.sharedlibs.utils.HashedQueryItemsBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service for the scores of one leaderboard stage; the result is the "result" array of the
 * response, one JSON object per ranked player.
 */
public class KaLeaderboardFetcher extends Service<List<JSONObject>> {

    /**
     * On failure KaLeaderboardManager calls this with a null result and error set to true; on
     * success the list comes with error false.
     */
    public interface KaLeaderboardFetcherResponseListener {
        void onFinishFetchingScores(@Nullable List<JSONObject> result, boolean error);
    }

    public final String kaUserId;
    public final int stageNum;
    public final boolean sandbox;

    public KaLeaderboardFetcher(String kaUserId, int stageNum, boolean sandbox) {
        this.kaUserId = kaUserId;
        this.stageNum = stageNum;
        this.sandbox = sandbox;
    }

    @Override
    public @NonNull String getPath() {
        return "alvolorLeaderboard/getScores.php";
    }

    @Override
    public @NonNull ArrayList<QueryItem> getQueryItems() {
        // Every value is sent as a string: stage 3 becomes "3", and sandbox becomes "1" or "0".
        // build is given "kaUserId" in the same way as the score submission.
        return new HashedQueryItemsBuilder()
                .add("appName", EagerPlayerSettings.getAppName())
                .add("kaUserId", kaUserId)
                .add("stageNum", String.valueOf(stageNum))
                .add("sandbox", sandbox ? "1" : "0")
                .add("publicKey", "tmtlite")
                .build("kaUserId");
    }

    @Override
    public @NonNull QueryResult<List<JSONObject>> getResultFromData(@NonNull byte[] data) throws Throwable {
        // getJSONArray throws when "result" is missing or is not an array, and the exception
        // leaves through the throws clause; an empty array gives an empty list.
        JSONArray entries = new TournamentServerResponseParser(data).getResponse().getJSONArray("result");
        List<JSONObject> scores = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            // getJSONObject throws when an entry is not an object, so a single bad entry fails the
            // whole fetch.
            scores.add(entries.getJSONObject(i));
        }

        QueryResult<List<JSONObject>> result = new QueryResult<>();
        result.resultObject = scores;
        return result;
    }
}
