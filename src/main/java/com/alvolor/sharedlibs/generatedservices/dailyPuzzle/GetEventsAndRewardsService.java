/*
 * Describes one request to the events-and-rewards endpoint. The constructor captures the user's
 * credentials, flight and region, plus the app name and version read from EagerPlayerSettings.
 * getQueryItems turns these into query items through HashedQueryItemsBuilder. The two
 * getResultFromData methods wrap the server's JSON in a QueryResult. Execution is left to the
 * Service base class, but it is routed through one static KaHandlerThread shared by all instances.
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

public class GetEventsAndRewardsService extends Service {

	/**
	 * Static, so every instance of this service hands its work to the same background thread.
	 */
	public final static KaHandlerThread thread = new KaHandlerThread("GetEventsAndRewardsServiceThread");

	public final String appName;
	public final String kaUserId;
	public final String authToken;
	public final String flight;
	public final String version;
	public final String region;

	public GetEventsAndRewardsService(@NonNull String kaUserId, @NonNull String authToken, @NonNull String flight, @NonNull String region) {
		this.appName = EagerPlayerSettings.getAppName();
		this.kaUserId = kaUserId;
		this.authToken = authToken;
		this.flight = flight;
		this.version = EagerPlayerSettings.getVersionName();
		this.region = region;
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
		return "alvolorEvents/getEventsAndRewards.php";
	}

	@NonNull
	@Override
	public ArrayList<QueryItem> getQueryItems() {
		// The timestamp is read on each call, so building the items twice can give different
		// values. publicKey is a fixed literal rather than a constructor argument, and build
		// receives kaUserId, which is the name of one of the added items.
		return new HashedQueryItemsBuilder()
				.add("appName", appName)
				.add("kaUserId", kaUserId)
				.add("authToken", authToken)
				.add("flight", flight)
				.add("version", version)
				.add("region", region)
				.add("timestamp", EagerServerTimeHandler.currentTime() + "")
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
        // Asynchronous path: the parser reports through a callback. Both branches wrap the
        // JSONObject in a QueryResult, so the listener always gets the same result type. On
        // failure the wrapped object may be null.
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
