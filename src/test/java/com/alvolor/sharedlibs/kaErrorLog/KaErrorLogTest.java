/*
 * Checks that KaErrorLog writes both its cachedLogs and queuedLogs lists to storage and that a
 * second instance reads each list back unchanged. started() builds every instance the same way,
 * with the application context and the shared serializer, so the save and the later load go
 * through the same context and serializer.
 */
package com.alvolor.sharedlibs.kaErrorLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvolor.sharedlibs.utils.KaObjectSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KaErrorLogTest {

    private static KaErrorLog started() {
        KaErrorLog log = new KaErrorLog();
        log.setContext(RuntimeEnvironment.getApplication());
        log.setSerializer(KaObjectSerializer.getSharedInstance());
        return log;
    }

    @Test
    public void acceptedAndQueuedReportsAreEachKeptAcrossARestart() {
        KaErrorLog log = started();
        HashMap<String, String> accepted = new HashMap<>(Collections.singletonMap("error", "accepted"));
        HashMap<String, String> queued = new HashMap<>(Collections.singletonMap("error", "queued"));
        log.cachedLogs.add(accepted);
        log.queuedLogs.add(queued);
        log.saveLogsToStorage();

        KaErrorLog restarted = started();
        // The second instance plays the app after a restart. The load must report true, and each
        // list must come back as exactly its own single map, without the two lists being merged.
        assertTrue(restarted.loadLogsFromStorage());
        assertEquals(Collections.singletonList(accepted), restarted.cachedLogs);
        assertEquals(Collections.singletonList(queued), restarted.queuedLogs);
    }
}
