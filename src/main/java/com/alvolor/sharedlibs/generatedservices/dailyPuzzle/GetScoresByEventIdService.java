/*
 * Requests the scores for one event id, limited by topN and minScore. Unlike the sibling services,
 * it runs its own request. executeOnBackground posts to a static thread, and
 * executeQueryInBackground builds the URI from getConfig and the query, posts it with HttpRequest,
 * and parses the body asynchronously. The mIsBusy flag marks a request in flight. Each completion
 * path clears it, and a call that arrives while it is set is dropped rather than queued.
 */
package com.alvolor.sharedlibs.generatedservices.dailyPuzzle;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.generatedservices.tournament.TournamentServerResponseParser;
import com.alvolor.sharedlibs.networking.HttpRequest;
import com.alvolor.sharedlibs.networking.HttpResponse;
import com.alvolor.sharedlibs.networking.HttpResponseHandler;
import com.alvolor.sharedlibs.service.Query;
import com.alvolor.sharedlibs.service.QueryItem;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.Service;
import com.alvolor.sharedlibs.service.ServiceConfig;
import com.alvolor.sharedlibs.service.ServiceQueryResultHandler;
import com.alvolor.sharedlibs.service.UriBuilder;
import com.alvolor.sharedlibs.utils.HashedQueryItemsBuilder;
import com.alvolor.sharedlibs.utils.KaHandlerThread;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetScoresByEventIdService extends Service {

	/**
	 * Static, so every instance of this class hands its work to the same background thread.
	 */
	public final static KaHandlerThread thread = new KaHandlerThread("GetAllTimeScoresServiceThread");

	public final String appName;
	public final String kaUserId;
	public final String authToken;
	public final String eventId;
	public final int topN;
	public final int minScore;

	/**
	 * No range check is done on topN or minScore, so negative values reach the server unchanged as
	 * decimal text.
	 */
	public GetScoresByEventIdService(@NonNull String kaUserId, @NonNull String authToken, @NonNull String eventId, int topN, int minScore) {
		this.appName = EagerPlayerSettings.getAppName();
		this.kaUserId = kaUserId;
		this.authToken = authToken;
		this.eventId = eventId;
		this.topN = topN;
		this.minScore = minScore;
	}

	//--------------------------
	// KaHandlerThread
	//--------------------------

	public final void executeQueryInBackground(@NonNull final Query query) {

		// A second call made while a request is outstanding returns silently, and its caller
		// receives no callback at all.
		if(this.isBusy() == true) {
			return;
		}

		//Start of critical section
		this.mIsBusy = true;
		ServiceConfig config = this.getConfig();
		UriBuilder uriBuilder = new UriBuilder(config, query);
		Uri uri = uriBuilder.build();
		// Copies the handler into a final local before the async call. The callbacks then use the
		// handler that was set when the request began, even if resultHandler changes later.
		final ServiceQueryResultHandler queryResultHandler = this.resultHandler;
		HttpRequest.post(uri, new HttpResponseHandler() {
			@Override
			public void onFailure(@NonNull HttpResponse response, Throwable error) {
				// With no handler, the failure is dropped and only the busy flag is cleared.
				if(queryResultHandler != null) {
					queryResultHandler.onError(error);
				}
				//End of critical section
				mIsBusy = false;
			}

			@Override
			public void onSuccess(@NonNull HttpResponse response) {
				if(queryResultHandler != null) {
					try {
						// The listener is typed as QueryResult<JSONObject> to match the wrapping
						// done in the asynchronous getResultFromData below.
						getResultFromData(response.responseData, new CompletionListener<QueryResult<JSONObject>>() {
							@Override
							public void onComplete(@NonNull QueryResult<JSONObject> queryResult) {
								queryResultHandler.onComplete(queryResult);
								//End of critical section
								mIsBusy = false;
							}

							@Override
							public void onFail(@Nullable Throwable throwable, @Nullable QueryResult<JSONObject> queryResult) {
								// With a null throwable the handler receives a generic exception.
								queryResultHandler.onError(throwable != null ? throwable : new Exception("Response parsing failed"));
								//End of critical section
								mIsBusy = false;
							}
						});
					} catch (Throwable throwable) {
						// An exception raised while starting the parse goes to the handler and
						// clears the busy flag. Without this, a bad response body would leave the
						// service stuck in the busy state, and every later call would be ignored.
						throwable.printStackTrace();
						queryResultHandler.onError(throwable);
						//End of critical section
						mIsBusy = false;
					}
				} else {
					//End of critical section
					mIsBusy = false;
				}

			}
		});
	}

	@Override
	public void executeOnBackground() {
		// Unlike the sibling services, this does not call super.executeOnBackground. It goes
		// through executeQueryInBackground and its busy guard.
		thread.doRunnable(new Runnable() {
			@Override
			public void run() {
				executeQueryInBackground(getQuery());
			}
		});

	}

	//--------------------------
	// Implementation
	//--------------------------

	@NonNull
	@Override
	public String getPath() {
		return "alvolorEvents/getScoresByEventId.php";
	}

	@NonNull
	@Override
	public ArrayList<QueryItem> getQueryItems() {
		// topN is converted with String.valueOf and minScore by concatenation. Both give the same
		// decimal text, for example 10 becomes "10". The timestamp is taken each time this method
		// runs.
		return new HashedQueryItemsBuilder()
				.add("appName", appName)
				.add("kaUserId", kaUserId)
				.add("authToken", authToken)
				.add("eventId", eventId)
				.add("topN", String.valueOf(topN))
				.add("minScore", minScore + "")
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
        // Asynchronous path: success and failure both wrap the parser's JSONObject in a
        // QueryResult. On failure that object may be null, and executeQueryInBackground
        // substitutes a generic exception when the throwable is null.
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
