package com.alvolor.sharedlibs.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.networking.HttpRequest;
import com.alvolor.sharedlibs.networking.HttpResponse;
import com.alvolor.sharedlibs.networking.HttpResponseHandler;

import java.util.ArrayList;

/**
 * A server call: a subclass names the path and the query items and parses the response data;
 * execute() posts the query and hands the parsed result, or the error, to resultHandler.
 */
public abstract class Service<T> {

    @Nullable
    public ServiceQueryResultHandler<T> resultHandler;

    /**
     * Set while a request of this instance is in flight.
     */
    public boolean mIsBusy;

    public boolean isBusy() {
        return mIsBusy;
    }

    @NonNull
    public ServiceConfig getConfig() {
        return ServiceConfig.defaultConfig;
    }

    @NonNull
    public Query getQuery() {
        return new Query(getPath(), getQueryItems());
    }

    @NonNull
    public abstract String getPath();

    @NonNull
    public abstract ArrayList<QueryItem> getQueryItems();

    @NonNull
    public abstract QueryResult<T> getResultFromData(@NonNull byte[] data) throws Throwable;

    /**
     * Parses on the calling thread and reports to the listener; services with an asynchronous
     * parser override it.
     */
    public void getResultFromData(@NonNull byte[] data, @NonNull CompletionListener<QueryResult<T>> listener) throws Throwable {
        QueryResult<T> result;
        try {
            result = getResultFromData(data);
        } catch (Throwable error) {
            listener.onFail(error, null);
            return;
        }
        listener.onComplete(result);
    }

    public void execute() {
        executeOnBackground();
    }

    /**
     * Posts the query. A call while a request of this instance is in flight is dropped.
     */
    public void executeOnBackground() {
        if (isBusy()) {
            return;
        }
        mIsBusy = true;

        final ServiceQueryResultHandler<T> handler = resultHandler;
        HttpRequest.post(new UriBuilder(getConfig(), getQuery()).build(), new HttpResponseHandler() {
            @Override
            public void onFailure(@NonNull HttpResponse response, Throwable error) {
                mIsBusy = false;
                if (handler != null) {
                    handler.onError(error != null ? error : new Exception("Request failed: " + response.statusCode));
                }
            }

            @Override
            public void onSuccess(@NonNull HttpResponse response) {
                try {
                    getResultFromData(response.responseData, new CompletionListener<QueryResult<T>>() {
                        @Override
                        public void onComplete(@NonNull QueryResult<T> queryResult) {
                            mIsBusy = false;
                            if (handler != null) {
                                handler.onComplete(queryResult);
                            }
                        }

                        @Override
                        public void onFail(@Nullable Throwable error, @Nullable QueryResult<T> queryResult) {
                            mIsBusy = false;
                            if (handler != null) {
                                handler.onError(error != null ? error : new Exception("Unreadable response"));
                            }
                        }
                    });
                } catch (Throwable error) {
                    mIsBusy = false;
                    if (handler != null) {
                        handler.onError(error);
                    }
                }
            }
        });
    }
}
