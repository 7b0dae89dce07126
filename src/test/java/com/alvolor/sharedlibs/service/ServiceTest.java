/*
 * Two tests of FlightsService. The first runs a query for an app name the server does not know. It
 * checks that the failure reaches the result handler's onError with the server's error text and
 * that the service is idle afterwards. The second builds the request URI without sending it and
 * checks its path, its parameters and its hash.
 */
package com.alvolor.sharedlibs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.GamePlay;
import com.alvolor.sharedlibs.generatedservices.flights.FlightMode;
import com.alvolor.sharedlibs.generatedservices.flights.FlightsService;
import com.alvolor.sharedlibs.utils.ServerHashGenerator;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void anErrorAnswerReachesTheHandlerAsAnError() throws Exception {
        // The app points the services at the game server (the stand-in, README), which keeps no
        // config for this app name.
        FlightsService service = new FlightsService("unknown.app", "device-1", "1.0", FlightMode.LIVE);
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // onComplete fails the test at once. onError stores the error so that the waiting code
        // below can see it.
        service.resultHandler = new ServiceQueryResultHandler<JSONObject>() {
            @Override
            public void onComplete(@NonNull QueryResult<JSONObject> queryResult) {
                fail("an answer for an unknown app");
            }

            @Override
            public void onError(@NonNull Throwable error) {
                failed.set(error);
            }
        };
        service.execute();
        // Waits until onError has stored an error, so the assertions below never run before the
        // result arrives.
        GamePlay.waitUntil(() -> failed.get() != null);
        assertEquals("Error 4: Invalid appname", failed.get().toString());
        // Once the error has been delivered, the service must no longer report itself busy.
        assertFalse(service.isBusy());
    }

    @Test
    public void queryItemsGoIntoTheUriWithTheirHash() {
        FlightsService service = new FlightsService("com.alrizo.tmtlite", "device-1", "4.4.24", FlightMode.LIVE);
        Uri uri = new UriBuilder(service.getConfig(), service.getQuery()).build();

        assertEquals("/alvolorFlights/getData.php", uri.getPath());
        HashMap<String, String> sent = new HashMap<>();
        // Collects the five parameters as the URI carries them. The expected hash is then computed
        // from the values actually sent, not from the constructor arguments.
        for (String name : new String[] {"appName", "udid", "version", "flight", "publicKey"}) {
            sent.put(name, uri.getQueryParameter(name));
        }
        assertEquals("device-1", sent.get("udid"));
        assertEquals(FlightMode.LIVE.toString(), sent.get("flight"));
        // The hash parameter must equal ServerHashGenerator.getHash over those five sent values,
        // with "udid" as its second argument.
        assertEquals(ServerHashGenerator.getHash(sent, "udid"), uri.getQueryParameter("hash"));
    }
}
