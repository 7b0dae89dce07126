/*
 * Describes a flights request to the Service base class: the query carries app name, device id,
 * version, flight mode and a fixed public key, built by HashedQueryItemsBuilder. Responses go
 * through FlightResponseParser, and the parsed flight number is written back into the resulting
 * JSON under "flight", in a blocking form and a listener-based form. executeOnBackground moves the
 * inherited execution onto this class's own thread.
 */
package com.alvolor.sharedlibs.generatedservices.flights;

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

public final class FlightsService extends Service<JSONObject> {

    /**
     * Single thread shared by every FlightsService instance.
     */
    public static final KaHandlerThread backgroundThread = new KaHandlerThread("FlightsServiceThread");
    public FlightsService(@NonNull String appName, @NonNull String udid, @NonNull String version, FlightMode flightMode) {
        this.appName = appName;
        this.udid = udid;
        this.version = version;
        this.flight = flightMode;
    }

    /**
     * Reads the identity values from EagerPlayerSettings once, at construction; later changes to
     * those settings do not reach this service.
     */
    public FlightsService(FlightMode flightMode) {
        this.appName = EagerPlayerSettings.getAppName();
        this.udid = EagerPlayerSettings.getUniqueDeviceIdentifier();
        this.version = EagerPlayerSettings.getVersionName();
        this.flight = flightMode;
    }

    @Override
    public void executeOnBackground() {
        backgroundThread.doRunnable(new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs the inherited execution inside the runnable, so it
                // happens on backgroundThread instead of the caller's thread.
                FlightsService.super.executeOnBackground();
            }
        });
    }

    public final String appName;
    public final String udid;
    public final String version;
    /**
     * Both constructors overwrite this LIVE default with their flightMode argument.
     */
    public FlightMode flight = FlightMode.LIVE;

    @NonNull
    @Override
    public String getPath() {
        return "alvolorFlights/getData.php";
    }

    @Override
    @NonNull
    public ArrayList<QueryItem> getQueryItems() {

        // Items are added in this order before build; flight goes out as the mode's lowercase
        // value, test or live.
        HashedQueryItemsBuilder builder = new HashedQueryItemsBuilder();
        return builder
            .add("appName", appName)
            .add("udid", udid)
            .add("version", version)
            .add("flight", flight.toString())
            .add("publicKey", "tmtlite")
            .build("udid");
    }

    @NonNull
    @Override
    public QueryResult<JSONObject> getResultFromData(@NonNull byte[] data) throws Throwable {
        QueryResult<JSONObject> queryResult = new QueryResult<>();

        FlightResponseParser flightParser = new FlightResponseParser(data);
        JSONObject object = flightParser.getResponse();
        // The parser gives null for a rejected response; the result object is then null and no
        // flight number is added.
        if (object != null) {
            object.put("flight", flightParser.getFlightNum());
        }

        queryResult.resultObject = object;
        return queryResult;
    }

    @Override
    public void getResultFromData(@NonNull byte[] data, @NonNull final CompletionListener<QueryResult<JSONObject>> completionListener) throws Throwable {

        final FlightResponseParser flightParser = new FlightResponseParser(data);
        flightParser.getResponse(new CompletionListener<JSONObject>() {
            @Override
            public void onComplete(@NonNull JSONObject result) throws Throwable {
                // Runs after parse has finished on the parser's thread and set the flight number,
                // so getFlightNum is read after it is set.
                result.put("flight", flightParser.getFlightNum());

                QueryResult<JSONObject> queryResult = new QueryResult<>();
                queryResult.resultObject = result;
                completionListener.onComplete(queryResult);
            }

            @Override
            public void onFail(@Nullable Throwable error, @Nullable JSONObject result) {
                QueryResult<JSONObject> queryResult = new QueryResult<>();
                queryResult.resultObject = result;
                completionListener.onFail(error, queryResult);
            }
        });
    }
}
