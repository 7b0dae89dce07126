/*
 * Turns raw response bytes from the timestamp endpoint into a Long. getResponse first lets
 * ServerErrorBuilder look for a server error in the text, then parseTimestamp pulls the number out
 * of the second ";;;" section.
 */
package com.alvolor.sharedlibs.generatedservices.servertimestamp;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.core.ServerResponseParser;
import com.alvolor.sharedlibs.utils.ServerErrorBuilder;

import org.json.JSONObject;

/**
 * Response Parser for Timestamp Service
 */

public class ServerTimestampResponseParser extends ServerResponseParser<Long> {

    public ServerTimestampResponseParser(@NonNull byte[] data) {
        super(data);
    }

    // Parsing

    public final Long parseTimestamp(@NonNull String response) throws Throwable {
        // Example: "x;;;time=12345" splits to ["x","time=12345"], then "time=12345" splits to
        // ["time","12345"], giving 12345L; fewer than two pieces at either step throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String[] serverEntries = response.split(";;;");
        String timestampPart = serverEntries[1];
        String[] timestampComponents = timestampPart.split("=");
        String timestampString = timestampComponents[1];
        return Long.parseLong(timestampString);
    }

    // API

    @Override
    public void getResponse(@NonNull CompletionListener<JSONObject> listener) throws Throwable {
        // Timestamp Parser does not require Async Processing
    }

    @Override
    public @NonNull Long getResponse() throws Throwable {
        String rawResponse = new String(data);
        // A non-null Error is thrown before any parsing, so parseTimestamp only sees text the
        // builder did not flag.
        com.alvolor.sharedlibs.core.Error error = new ServerErrorBuilder(rawResponse).build();
        if (error != null) {
            throw error;
        }

        long timestamp = this.parseTimestamp(rawResponse);
        return new Long(timestamp);
    }

}
