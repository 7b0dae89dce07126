/*
 * Turns a newline-separated key=value text response into a JSONObject, grouping data lines into
 * arrays keyed by their dataType and recording the flight number the response names. Both
 * getResponse forms first let ServerErrorBuilder turn an error body into a thrown Error, then call
 * parse, either directly or on the shared handler thread with the outcome reported to a
 * CompletionListener. parse writes the flight number into the flightNum field as a side effect, so
 * read getFlightNum only after a parse that returned a non-null object.
 */
package com.alvolor.sharedlibs.generatedservices.flights;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.core.ServerResponseParser;
import com.alvolor.sharedlibs.utils.KaHandlerThread;
import com.alvolor.sharedlibs.utils.ServerErrorBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightResponseParser extends ServerResponseParser<JSONObject> {


    /**
     * One background thread shared by every parser instance; all listener-based parses are queued
     * on it.
     */
    public static final KaHandlerThread handlerThread;

    static {
        handlerThread = new KaHandlerThread("FlightResponseParserThread");
    }

    /**
     * Set by parse only when the response passes every check; it keeps its earlier value, 0 on a
     * new parser, otherwise.
     */
    public int flightNum;

    public FlightResponseParser(@NonNull byte[] data) {
        super(data);
    }

    public final JSONObject parse(@NonNull String responseString) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        List<Integer> flightNums = new ArrayList<>();
        Boolean isStatusOk = false;

        // Each line goes through two separate tests: lines with neither marker feed the
        // status/flight branch, and lines holding both dataType and dataValue become data entries.
        for (String entry : responseString.split("\n")) {
            // Lines carrying data entries are handled below.
            if (entry.contains("dataType") || entry.contains("dataValue")) {
                // Do nothing.
            }
            else {
                // Header lines may carry ;;; separators, stripped so that "flight=12;;;" splits
                // into "flight" and "12"; lines with no "=" or with more than one are skipped by
                // the length check.
                String strippedEntry = entry.replace(";;;", "");
                String[] splitDataFromValue = strippedEntry.split("=");

                if (splitDataFromValue.length == 2) {
                    String data = splitDataFromValue[0];
                    String value = splitDataFromValue[1];

                    if (data.equals("status")) {
                        isStatusOk = true;
                        // Any status other than ok rejects the whole response at once.
                        if (!value.equals("ok")) {
                            return null;
                        }
                    }
                    else if (data.equals("flight")) {
                        // A non-numeric flight value throws NumberFormatException, which is not a
                        // JSONException and so is not caught by either getResponse.
                        flightNums.add(Integer.parseInt(value));
                    }
                }
            }

            if (entry.contains("dataType") && entry.contains("dataValue")) {
                // The line must split into exactly three pieces, so something has to follow the
                // last ;;; (a line ending in ;;; gives only two pieces and is skipped); e.g.
                // "dataType=seat;;;dataValue=a=1;b=2;;;end" yields key seat and the entry
                // {"a":"1","b":"2"}.
                String[] typeAndValueSplit = entry.split(";;;");

                if (typeAndValueSplit.length == 3) {

                    String[] splitType = typeAndValueSplit[0].split("=");
                    String typeKey = splitType[1];

                    // Entries with the same dataType append to one array, which is created and
                    // stored the first time that type appears.
                    JSONArray dataSet = jsonObject.optJSONArray(typeKey);
                    if (dataSet == null) {
                        dataSet = new JSONArray();
                        jsonObject.put(typeKey, dataSet);
                    }

                    String strippedValues = typeAndValueSplit[1].replace("dataValue=", "");
                    String[] splitValues = strippedValues.split(";");

                    JSONObject dict = new JSONObject();
                    for (String item : splitValues) {
                        // Limit -1 keeps empty values, so "a=" stores key a with an empty string;
                        // items without exactly one "=" are dropped.
                        String[] splitKeyAndValue = item.split("=", -1);
                        if (splitKeyAndValue.length == 2) {
                            String splitKey = splitKeyAndValue[0];
                            String splitValue = splitKeyAndValue[1];

                            dict.put(splitKey, splitValue);
                        }
                    }

                    dataSet.put(dict);
                }
            }
        }

        // A response with no status line at all is rejected too.
        if (!isStatusOk) {
            return null;
        }

        // At least two flight lines are needed and the first two must match; any later flight
        // lines are ignored. E.g. flight=7 twice sets flightNum to 7, while 7 then 8 returns null.
        if (flightNums.size() < 2) {
            return null;
        }

        if (flightNums.get(0).equals(flightNums.get(1))) {
            flightNum = flightNums.get(0);
        } else {
            return null;
        }


        return jsonObject;
    }

    public int getFlightNum() {
        return flightNum;
    }

    @NonNull
    @Override
    public JSONObject getResponse() throws Throwable {
        // Decodes the bytes with the platform default charset.
        final String responseString = new String(data);

        // A non-null result means the body is a server error, which is thrown before any parsing.
        com.alvolor.sharedlibs.core.Error serverError = new ServerErrorBuilder(responseString).build();
        if (serverError != null) {
            throw serverError;
        }

        // A JSONException from parse is swallowed, so null comes back in that case as well as
        // whenever parse rejects the response.
        JSONObject parseResults = null;
        try {
            parseResults = parse(responseString);
        } catch (JSONException e) {
            // Do nothing
        }

        return parseResults;
    }

    @Override
    public void getResponse(@NonNull final CompletionListener<JSONObject> completionListener) throws Throwable {
        final byte[] recievedData = data;
        final String responseString = new String(recievedData);

        com.alvolor.sharedlibs.core.Error serverError = new ServerErrorBuilder(responseString).build();
        if (serverError != null) {
            throw serverError;
        }

        // Only parsing moves to the shared thread; the server error check above runs on the
        // caller's thread so it can throw to the caller.
        Runnable parseRunnable = new Runnable() {
            public void run() {
                JSONObject parseResults = null;
                try {
                    parseResults = parse(responseString);
                } catch (JSONException e) {
                    // Do nothing
                }

                // A rejected response and a swallowed JSONException both end in onFail with a null
                // error; a throwable from the listener's onComplete is passed to onFail.
                if (parseResults != null) {
                    try {
                        completionListener.onComplete(parseResults);
                    } catch (Throwable error) {
                        completionListener.onFail(error, null);
                    }
                }
                else {
                    completionListener.onFail(null, null);
                }
            }
        };

        handlerThread.doRunnable(parseRunnable);
    }
}
