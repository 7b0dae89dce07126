/*
 * Fetches a user's bracket scores for one event. The constructor stores the user, auth token,
 * flight, region and event key and reads the app version, and getQueryItems adds the app name, a
 * fixed isTeam of "0" and a public key before the list is hashed keyed on kaUserId. Unlike the
 * claim and submit requests, no timestamp is sent. Runs go through one static thread shared by all
 * instances, and TournamentServerResponseParser turns the reply into a JSONObject wrapped in a
 * QueryResult.
 */
package com.alvolor.sharedlibs.generatedservices.tournament;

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

public class GetBracketScoreService extends Service {

  public static final KaHandlerThread scoreThread = new KaHandlerThread("GetBracketScoreServiceThread");

  // Query Items

  public final String appName = EagerPlayerSettings.getAppName();
  public final String kaUserId;
  public final String authToken;
  public final String flight;
  public final String version;
  public final String region;
  public final String eventKey;

  public GetBracketScoreService(@NonNull String kaUserId,
                                @NonNull String authToken,
                                @NonNull String flight,
                                @NonNull String region,
                                @NonNull String eventKey) {

    this.kaUserId = kaUserId;
    this.authToken = authToken;
    this.flight = flight;
    this.version = EagerPlayerSettings.getVersionName();
    this.region = region;
    this.eventKey = eventKey;

  }

  // API

  @Override
  public void executeOnBackground() {
    scoreThread.doRunnable(new Runnable() {
      @Override
      public void run() {
        // The qualified super call runs the base implementation, so the runnable does not requeue
        // itself.
        GetBracketScoreService.super.executeOnBackground();
      }
    });
  }

  @Override
  public @NonNull
  String getPath() {
    return "exampleEvents/getBracketScoresByUserId.php";
  }

  @Override
  public @NonNull
  ArrayList<QueryItem> getQueryItems() {
    // isTeam is fixed at "0" for every instance; nothing in the constructor can change it.
    return new HashedQueryItemsBuilder()
            .add("appName", appName)
            .add("kaUserId", kaUserId)
            .add("authToken", authToken)
            .add("flight", flight)
            .add("version", version)
            .add("region", region)
            .add("eventKey", eventKey)
            .add("isTeam", "0")
            .add("publicKey", "tmtlite")
            .build("kaUserId");
  }

  @Override
  public @NonNull
  QueryResult getResultFromData(@NonNull byte[] byteData) throws Throwable {
    final QueryResult result = new QueryResult();

    final TournamentServerResponseParser responseParser = new TournamentServerResponseParser(byteData);

    // Throws the parser's Error when ServerErrorBuilder flags the text, or JSONException when the
    // text is not a JSON object.
    result.resultObject = responseParser.getResponse();

    return result;
  }

  @Override
  public void getResultFromData(@NonNull byte[] byteData, final @NonNull CompletionListener completion) throws Throwable {
    final TournamentServerResponseParser responseParser = new TournamentServerResponseParser(byteData);

    responseParser.getResponse(new CompletionListener<JSONObject>() {
      @Override
      public void onComplete(@NonNull JSONObject result) throws Throwable {
        // Called on the parser's responseThread, not on the thread that called getResultFromData;
        // a throw from completion.onComplete comes back through onFail below.
        final QueryResult<JSONObject> queryResult = new QueryResult<>();
        queryResult.resultObject = result;
        completion.onComplete(queryResult);
      }

      @Override
      public void onFail(@Nullable Throwable error, @Nullable JSONObject result) {
        // result may be null, so the forwarded QueryResult can carry a null resultObject.
        final QueryResult<JSONObject> queryResult = new QueryResult<>();
        queryResult.resultObject = result;
        completion.onFail(error, queryResult);
      }
    });
  }

}
