package com.alvolor.sharedlibs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.alvolor.sharedlibs.core.ServerTimeHandler;
import com.alvolor.sharedlibs.generatedservices.flights.FlightMode;
import com.alvolor.sharedlibs.generatedservices.flights.FlightsService;
import com.alvolor.sharedlibs.utils.ServerHashGenerator;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceTest {

    private final ServiceConfig liveConfig = ServiceConfig.defaultConfig;
    private HttpServer server;
    private final AtomicReference<String> requested = new AtomicReference<>();

    private void serve(final String response) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requested.set(exchange.getRequestURI().toString());
            byte[] body = response.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ServiceConfig.defaultConfig = new ServiceConfig("http", "localhost:" + server.getAddress().getPort());
    }

    private void runUntil(ServerTimeHandler handler) throws InterruptedException {
        for (int i = 0; i < 500 && handler.isFetching && handler.serverTimestamp == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        ServiceConfig.defaultConfig = liveConfig;
    }

    @Test
    public void serverTimeIsRequestedAndParsedForItsHandler() throws Exception {
        serve("status=ok;;;timestamp=1700000000;;;");
        ServerTimeHandler handler = new ServerTimeHandler();
        handler.start();
        runUntil(handler);

        assertEquals("/examplePlatform2/getTimestamp.php?format=unixstamp", requested.get());
        assertEquals(1700000000L, handler.serverTimestamp.value);
    }

    @Test
    public void aServerErrorReachesTheHandlerAsAnError() throws Exception {
        serve("Error::0000003::Wrong hash;;;");
        ServerTimeHandler handler = new ServerTimeHandler();
        handler.start();
        runUntil(handler);

        assertFalse(handler.isFetching);
        assertNull(handler.serverTimestamp);
    }

    @Test
    public void queryItemsGoIntoTheUriWithTheirHash() {
        FlightsService service = new FlightsService("com.alrizo.tmtlite", "device-1", "4.4.24", FlightMode.LIVE);
        Uri uri = new UriBuilder(service.getConfig(), service.getQuery()).build();

        assertEquals("/alvolorFlights/getData.php", uri.getPath());
        HashMap<String, String> sent = new HashMap<>();
        for (String name : new String[] {"appName", "udid", "version", "flight", "publicKey"}) {
            sent.put(name, uri.getQueryParameter(name));
        }
        assertEquals("device-1", sent.get("udid"));
        assertEquals(FlightMode.LIVE.toString(), sent.get("flight"));
        assertEquals(ServerHashGenerator.getHash(sent, "udid"), uri.getQueryParameter("hash"));
    }
}
