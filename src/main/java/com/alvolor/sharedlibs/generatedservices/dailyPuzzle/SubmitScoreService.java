/*
 * Sends one score for an event to the submit-score endpoint. The request carries a caller-supplied
 * JSON string, the user's credentials, flight and region, and the app name and version read from
 * EagerPlayerSettings when the object is built. getQueryItems converts these fields into hashed
 * query items. Execution goes through the Service base class on a static thread shared by all
 * instances. The response is parsed into a QueryResult holding a JSONObject, either directly or
 * through a callback.
 */
package com.alvolor.sharedlibs.generatedservices.dailyPuzzle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.generatedservices.tournament.TournamentServerResponseParser;
import com.alvolor.sharedlibs.service.QueryItem;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.Service;
import com.alvolor.sharedlibs.utils.HashedQueryItemsBuilder;
import com.alvolor.sharedlibs.utils.KaHandlerThread;

import java.util.ArrayList;

import org.json.JSONObject;

public class SubmitScoreService extends Service {

	/**
	 * Static, so every instance of this service hands its work to the same background thread.
	 */
	public final static KaHandlerThread thread = new KaHandlerThread("AddScoreServiceThread");

	public final String appName;
	public final String kaUserId;
	public final String authToken;
	public final String flight;
	public final String version;
	public final String region;
	public final int score;
	public final String eventKey;
	public final String jsonData;

	/**
	 * jsonData is passed through as plain text, and nothing here checks that it is valid JSON.
	 */
	public SubmitScoreService(@NonNull String kaUserId, @NonNull String authToken, @NonNull String flight, @NonNull String region, int score, @NonNull String eventKey, @NonNull String jsonData) {
		this.appName = EagerPlayerSettings.getAppName();
		this.kaUserId = kaUserId;
		this.authToken = authToken;
		this.flight = flight;
		this.version = EagerPlayerSettings.getVersionName();
		this.region = region;
		this.score = score;
		this.eventKey = eventKey;
		this.jsonData = jsonData;
	}

	//--------------------------
	// KaHandlerThread
	//--------------------------

	@Override
	public void executeOnBackground() {
		// Posts the inherited executeOnBackground to the shared thread instead of running it on
		// the caller's thread.
		thread.doRunnable(() -> {
			super.executeOnBackground();
		});
	}

	//--------------------------
	// Implementation
	//--------------------------

	@NonNull
	@Override
	public String getPath() {
		return "alvolorEvents/submitScore.php";
	}

	@NonNull
	@Override
	public ArrayList<QueryItem> getQueryItems() {
		// score becomes decimal text, for example 1500 becomes "1500". team is always sent as the
		// literal none, and the timestamp is taken when this method runs.
		return new HashedQueryItemsBuilder()
				.add("appName", appName)
				.add("kaUserId", kaUserId)
				.add("authToken", authToken)
				.add("flight", flight)
				.add("version", version)
				.add("region", region)
				.add("timestamp", EagerServerTimeHandler.currentTime() + "")
				.add("score", score + "")
				.add("eventKey", eventKey)
				.add("jsonData", jsonData)
				.add("team", "none")
				.add("publicKey", "tmtlite")
				.build("kaUserId");
	}

	@Override
	@NonNull
	public QueryResult getResultFromData(@NonNull byte[] data) throws Throwable {
		// Synchronous path: anything the parser throws propagates to the caller as a Throwable.
		QueryResult<JSONObject> queryResult = new QueryResult<>();
		TournamentServerResponseParser parser = new TournamentServerResponseParser(data);
		queryResult.resultObject = parser.getResponse();
		return queryResult;
	}

	@Override
    public void getResultFromData(@NonNull byte[] data, final @NonNull CompletionListener listener) throws Throwable {
        // Asynchronous path: both callback branches wrap the parser's JSONObject in a QueryResult,
        // so the listener always gets the same result type. On failure the wrapped object may be
        // null.
        TournamentServerResponseParser parser = new TournamentServerResponseParser(data);

        parser.getResponse(new CompletionListener<JSONObject>() {
            @Override
            public void onComplete(@NonNull JSONObject object) throws Throwable {
                QueryResult<JSONObject> result = new QueryResult<>();
                result.resultObject = object;

                listener.onComplete(result);
            }

            @Override
            public void onFail(@Nullable Throwable throwable, @Nullable JSONObject object) {
                QueryResult<JSONObject> result = new QueryResult<>();
                result.resultObject = object;

                listener.onFail(throwable, result);
            }
        });
    }
}
