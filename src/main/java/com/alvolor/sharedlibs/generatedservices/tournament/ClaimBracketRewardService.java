/*
 * Claims a bracket reward. The constructor captures user, auth token, flight, region, event key
 * and reward amount plus the app version, and getQueryItems adds the app name, the current server
 * time and a public key before hashing the list keyed on kaUserId. executeOnBackground hands the
 * base run to one static thread shared by all instances. Response bytes are decoded by
 * TournamentServerResponseParser, which throws on a server error, and the JSONObject it yields is
 * wrapped in a QueryResult in both the blocking and the callback form.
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

public class ClaimBracketRewardService extends Service {

  public static final KaHandlerThread claimThread = new KaHandlerThread("ClaimBracketRewardService");

  // Query Items
  public final String appName    = EagerPlayerSettings.getAppName();
  public final String kaUserId;
  public final String authToken;
  public final String flight;
  public final String version;
  public final String region ;
  public final String eventKey;
  public final int reward;

  public ClaimBracketRewardService(@NonNull String kaUserId,
                                   @NonNull String authToken,
                                   @NonNull String flight,
                                   @NonNull String region,
                                   @NonNull String eventKey,
                                   int reward) {
    this.kaUserId = kaUserId;
    this.authToken = authToken;
    this.flight = flight;
    // The version comes from EagerPlayerSettings at construction, not from the caller.
    this.version = EagerPlayerSettings.getVersionName();
    this.region = region;
    this.eventKey = eventKey;
    this.reward = reward;
  }

  // API
  @Override
  public void executeOnBackground() {
    claimThread.doRunnable(new Runnable() {
      @Override
      public void run() {
        // The qualified super call runs the base implementation, so the runnable does not requeue
        // itself.
        ClaimBracketRewardService.super.executeOnBackground();
      }
    });
  }

  @Override
  public @NonNull
  String getPath() {
    return "exampleEvents/claimBracketReward.php";
  }

  @Override
  public @NonNull
  ArrayList<QueryItem> getQueryItems() {
    // The timestamp is read from EagerServerTimeHandler each time this is called, so building the
    // items twice can give different values; reward is sent as its decimal text, e.g. 50 becomes
    // "50".
    return new HashedQueryItemsBuilder()
            .add("appName", appName)
            .add("kaUserId", kaUserId)
            .add("authToken", authToken)
            .add("flight", flight)
            .add("version", version)
            .add("region", region)
            .add("reward", Integer.toString(reward))
            .add("eventKey", eventKey)
            .add("timestamp", "" + EagerServerTimeHandler.currentTime())
            .add("publicKey", "tmtlite")
            .build("kaUserId");
  }

  @Override
  public void getResultFromData(@NonNull byte[] byteData, final @NonNull CompletionListener completion) throws Throwable {
    final TournamentServerResponseParser responseParser = new TournamentServerResponseParser(byteData);

    responseParser.getResponse(new CompletionListener<JSONObject>() {
      @Override
      public void onComplete(@NonNull JSONObject result) throws Throwable {
        // This runs on TournamentServerResponseParser's responseThread; if completion.onComplete
        // throws, the parser catches it and calls onFail below with that error and a null result.
        final QueryResult<JSONObject> queryResult = new QueryResult<>();
        queryResult.resultObject = result;
        completion.onComplete(queryResult);
      }

      @Override
      public void onFail(@Nullable Throwable error, @Nullable JSONObject result) {
        // result may be null, e.g. when the parser could not read JSON, so the QueryResult handed
        // on can hold null.
        final QueryResult<JSONObject> queryResult = new QueryResult<>();
        queryResult.resultObject = result;
        completion.onFail(error, queryResult);
      }
    });
  }

  @Override
  public @NonNull
  QueryResult getResultFromData(@NonNull byte[] byteData) throws Throwable {
    // Raw QueryResult; any server Error or JSONException from getResponse propagates to the caller
    // uncaught.
    final QueryResult result = new QueryResult();

    final TournamentServerResponseParser responseParser = new TournamentServerResponseParser(byteData);

    result.resultObject = responseParser.getResponse();
    return result;
  }
}
