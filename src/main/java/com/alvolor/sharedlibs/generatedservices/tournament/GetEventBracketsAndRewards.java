/*
 * Requests the event brackets and rewards for a user. It needs no event key, only user, auth
 * token, flight and region, plus the app version read at construction. getQueryItems adds the app
 * name, the current server time and a public key, then builds the hashed list keyed on kaUserId.
 * Runs go through one static thread shared by every instance, and TournamentServerResponseParser
 * decodes the reply into a JSONObject, wrapped in a QueryResult that is either returned directly
 * or passed to a CompletionListener.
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

public class GetEventBracketsAndRewards extends Service {

  public static final KaHandlerThread rewardsThread = new KaHandlerThread("GetEventBracketsAndRewardsServiceThread");

  // Query Items

  public final String appName = EagerPlayerSettings.getAppName();
  public final String kaUserId;
  public final String authToken;
  public final String flight;
  public final String version;
  public final String region;

  public GetEventBracketsAndRewards(@NonNull String kaUserId,
                                    @NonNull String authToken,
                                    @NonNull String flight,
                                    @NonNull String region) {

    this.kaUserId = kaUserId;
    this.authToken = authToken;
    this.flight = flight;
    this.version = EagerPlayerSettings.getVersionName();
    this.region = region;
  }

  // API

  @Override
  public void executeOnBackground() {
    rewardsThread.doRunnable(new Runnable() {
      @Override
      public void run() {
        // The qualified super call runs the base implementation, so the runnable does not requeue
        // itself.
        GetEventBracketsAndRewards.super.executeOnBackground();
      }
    });
  }

  @Override
  public @NonNull
  String getPath() {
    return "exampleEvents/getEventBracketsAndRewards.php";
  }

  @Override
  public @NonNull
  ArrayList<QueryItem> getQueryItems() {
    // EagerServerTimeHandler.currentTime() is read when the list is built, not at construction, so
    // a service built early still sends the time at which its items are built.
    return new HashedQueryItemsBuilder()
            .add("appName", appName)
            .add("kaUserId", kaUserId)
            .add("authToken", authToken)
            .add("flight", flight)
            .add("version", version)
            .add("region", region)
            .add("timestamp", "" + EagerServerTimeHandler.currentTime())
            .add("publicKey", "tmtlite")
            .build("kaUserId");
  }

  @Override
  public @NonNull
  QueryResult getResultFromData(@NonNull byte[] byteData) throws Throwable {
    final QueryResult result = new QueryResult();

    final TournamentServerResponseParser responseParser = new TournamentServerResponseParser(byteData);

    // Server errors and malformed JSON surface here as thrown Throwables, not as a QueryResult.
    result.resultObject = responseParser.getResponse();

    return result;
  }

  @Override
  public void getResultFromData(@NonNull byte[] byteData, final @NonNull CompletionListener completion) throws Throwable {
    final TournamentServerResponseParser responseParser = new TournamentServerResponseParser(byteData);

    responseParser.getResponse(new CompletionListener<JSONObject>() {
      @Override
      public void onComplete(@NonNull JSONObject result) throws Throwable {
        // Runs on TournamentServerResponseParser.responseThread once the JSON has parsed; a throw
        // from completion.onComplete is turned by the parser into a call to onFail below.
        final QueryResult<JSONObject> queryResult = new QueryResult<>();
        queryResult.resultObject = result;
        completion.onComplete(queryResult);
      }

      @Override
      public void onFail(@Nullable Throwable error, @Nullable JSONObject result) {
        // error is null when the text was not JSON, since the parser drops the JSONException, so
        // completion cannot tell that case apart by the error alone.
        final QueryResult<JSONObject> queryResult = new QueryResult<>();
        queryResult.resultObject = result;
        completion.onFail(error, queryResult);
      }
    });
  }

}
