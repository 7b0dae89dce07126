/*
 * Submits a user's score for one event bracket. The constructor takes user, auth token, flight,
 * region, score, event key and a metaData string and reads the app version, and getQueryItems
 * sends them with the app name, the current server time and a public key, hashed keyed on
 * kaUserId. Every instance queues its run on one static thread. The reply goes through
 * TournamentServerResponseParser, whose JSONObject is wrapped in a QueryResult in both the
 * blocking and the callback form.
 */
package com.alvolor.sharedlibs.generatedservices.tournament;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.service.QueryItem;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.Service;
import com.alvolor.sharedlibs.utils.HashedQueryItemsBuilder;
import com.alvolor.sharedlibs.utils.KaHandlerThread;

import java.util.ArrayList;

import org.json.JSONObject;

public class SubmitBracketScoreService extends Service {

  public static final KaHandlerThread submitThread = new KaHandlerThread("SubmitBracketScoreServiceThread");

  // Query Items

  public final String appName = EagerPlayerSettings.getAppName();
  public final String kaUserId;
  public final String authToken;
  public final String flight;
  public final String version;
  public final String region;
  /**
   * Sent as its decimal text, e.g. -3 becomes "-3"; no range check is made.
   */
  public final int score;
  public final String eventKey;
  /**
   * Passed on unchanged as a single query value; its content is left to the caller.
   */
  public final String metaData;

  public SubmitBracketScoreService(@NonNull String kaUserId,
                                   @NonNull String authToken,
                                   @NonNull String flight,
                                   @NonNull String region,
                                   int score,
                                   @NonNull String eventKey,
                                   @NonNull String metaData) {
    this.kaUserId = kaUserId;
    this.authToken = authToken;
    this.flight = flight;
    this.version = EagerPlayerSettings.getVersionName();
    this.region = region;
    this.score = score;
    this.eventKey = eventKey;
    this.metaData = metaData;
  }

  // API

  @Override
  public void executeOnBackground() {
    submitThread.doRunnable(new Runnable() {
      @Override
      public void run() {
        // The qualified super call runs the base implementation, so the runnable does not requeue
        // itself.
        SubmitBracketScoreService.super.executeOnBackground();
      }
    });
  }

  @Override
  public @NonNull
  String getPath() {
    return "exampleEvents/submitBracketScore.php";
  }

  @Override
  public @NonNull
  ArrayList<QueryItem> getQueryItems() {
    // The timestamp is taken from EagerServerTimeHandler on each call, so every call of this
    // method can send a new value.
    return new HashedQueryItemsBuilder()
            .add("appName", appName)
            .add("kaUserId", kaUserId)
            .add("authToken", authToken)
            .add("flight", flight)
            .add("version", version)
            .add("region", region)
            .add("timestamp", "" + EagerServerTimeHandler.currentTime())
            .add("score", "" + score)
            .add("eventKey", eventKey)
            .add("metaData", metaData)
            .add("publicKey", "tmtlite")
            .build("kaUserId");
  }

  @Override
  public void getResultFromData(@NonNull byte[] byteData, final @NonNull CompletionListener completion) throws Throwable {
    final TournamentServerResponseParser responseParser = new TournamentServerResponseParser(byteData);

    responseParser.getResponse(new CompletionListener<JSONObject>() {
      @Override
      public void onComplete(@NonNull JSONObject result) throws Throwable {
        // Runs on the parser's responseThread; if completion.onComplete throws, the parser calls
        // onFail below with that Throwable and a null result.
        final QueryResult<JSONObject> queryResult = new QueryResult<>();
        queryResult.resultObject = result;
        completion.onComplete(queryResult);
      }

      @Override
      public void onFail(@Nullable Throwable error, @Nullable JSONObject result) {
        // A null result gives a QueryResult whose resultObject is null.
        final QueryResult<JSONObject> queryResult = new QueryResult<>();
        queryResult.resultObject = result;
        completion.onFail(error, queryResult);
      }
    });
  }

  @Override
  public @NonNull
  QueryResult getResultFromData(@NonNull byte[] byteData) throws Throwable {
    final QueryResult result = new QueryResult();

    final TournamentServerResponseParser responseParser = new TournamentServerResponseParser(byteData);

    // A server Error or JSONException from getResponse is not caught by this method.
    result.resultObject = responseParser.getResponse();

    return result;
  }
}
