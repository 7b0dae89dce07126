/*
 * A Service subclass: the base class builds the request URI from getPath and getQueryItems, posts
 * it, and hands the response bytes to getResultFromData. That method parses them with
 * ServerTimestampResponseParser and wraps the parsed value in a ServerTimestamp.
 */
package com.alvolor.sharedlibs.generatedservices.servertimestamp;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.service.QueryItem;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.Service;

import java.util.ArrayList;

/**
 * Service for Timestamp: asks the server for the current time as a unix timestamp in seconds.
 */
public final class ServerTimestampService extends Service<ServerTimestamp> {

    /**
     * Read each time getQueryItems builds the query, so a change made before execute() goes out
     * with that request.
     */
    public ServerTimestampFormat format = ServerTimestampFormat.UNIX;

    @Override
    public @NonNull String getPath() {
        return "examplePlatform2/getTimestamp.php";
    }

    @Override
    public @NonNull ArrayList<QueryItem> getQueryItems() {
        ArrayList<QueryItem> items = new ArrayList<>();
        items.add(new QueryItem("format", format.toString()));
        return items;
    }

    @Override
    public @NonNull QueryResult<ServerTimestamp> getResultFromData(@NonNull byte[] data) throws Throwable {
        QueryResult<ServerTimestamp> result = new QueryResult<>();
        // A parse error thrown here reaches Service's default asynchronous getResultFromData,
        // which reports it through onFail instead of producing a result.
        result.resultObject = new ServerTimestamp(new ServerTimestampResponseParser(data).getResponse());
        return result;
    }
}
