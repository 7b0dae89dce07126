/*
 * Checks that an event logged through PhoenixCloud stays in the LogQueue's pendingLogs when the
 * server answers the post with 503. A local HttpServer records the request body and releases a
 * latch. The test points both post endpoints at that server, stops the periodic post routine and
 * runs one PostRoutineTask by hand. Queue state is read only through tasks on
 * PhoenixThread.executor, and drain() waits for an empty task there between steps.
 */
package com.miterix;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.cynovik.KoreHashMap;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogQueueTest {

    @Test
    public void eventStaysQueuedWhenTheServerRefusesTheBatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A country is cached, so posting does not wait for a GeoIP lookup.
        app.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE).edit()
                .putString("GEO_IP_CACHED", "us").putLong("GEO_IP_FETCH_AT", System.currentTimeMillis()).commit();
        CountDownLatch received = new CountDownLatch(1);
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // endpoints are set.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                body.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Status 503 with a length of -1 sends no response body. The latch is released only
            // after the exchange is closed.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            received.countDown();
        });
        server.start();
        try {
            PhoenixCloud.newBuilder().setupStaticEvents(true).build(app, "tmt", "key");
            drain();
            PhoenixCloud.onFocusChanged(true);
            drain();
            EndPoints endPoints = PhoenixCloud.getEndpoints();
            // Both the single-log endpoint and the batch endpoint point at the local server, so
            // whichever one the routine uses reaches it.
            endPoints.postLog = endPoints.postLogBatch = "http://localhost:" + server.getAddress().getPort() + "/send";
            LogQueue queue = PhoenixCloud.getLogQueue();
            // With the periodic routine stopped, only the PostRoutineTask run below sends
            // anything. The event is therefore still pending when the first check runs.
            queue.stopPostRoutine();

            PhoenixCloud.logEvent("Puzzle_Complete", Collections.singletonMap("level_identifier", "12"));
            drain();
            assertTrue(queued(queue, "Puzzle_Complete"));

            new PostRoutineTask(queue, endPoints).run();
            assertTrue(received.await(10, TimeUnit.SECONDS));
            assertTrue(body.get().contains("Puzzle_Complete"));
            // Polls isSending on the worker every 20 ms, at most 250 times (about 5 seconds). The
            // final check then sees the queue after the refused send has been handled.
            for (int i = 0; i < 250 && onWorker(() -> queue.isSending); i++) Thread.sleep(20);
            assertTrue(queued(queue, "Puzzle_Complete"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Looks through pendingLogs on the worker thread for a log whose "name" entry equals the given
     * name.
     */
    private static boolean queued(LogQueue queue, String name) throws Exception {
        return onWorker(() -> {
            for (KoreHashMap<String, Object> log : queue.pendingLogs) {
                if (name.equals(log.get("name"))) return true;
            }
            return false;
        });
    }

    /**
     * Runs the check on PhoenixThread.executor and waits up to 10 seconds. A timeout or an
     * exception from the check is thrown here.
     */
    private static <T> T onWorker(java.util.concurrent.Callable<T> check) throws Exception {
        return PhoenixThread.executor.submit(check).get(10, TimeUnit.SECONDS);
    }

    private static void drain() throws Exception {
        onWorker(() -> null);
    }
}
