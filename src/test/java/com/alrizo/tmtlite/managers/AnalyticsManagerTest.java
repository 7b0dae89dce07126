/*
 * Starts the full app, then reads which analytics networks the shared KaAnalytics instance
 * enabled. It also checks that the session-log and Phoenix backends report themselves set up.
 */
package com.alrizo.tmtlite.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrizo.tmtlite.StartApp;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalytics;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetwork;
import com.alvolor.sharedlibs.kaSesionLogs.KaSessionLogs;
import com.miterix.PhoenixCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class AnalyticsManagerTest {

    @Test
    public void theConfiguredAnalyticsNetworksStartWithTheApp() throws Exception {
        StartApp.startApp();
        // A TreeSet of simple class names, so the comparison ignores the order in which networks
        // were created.
        Set<String> started = new TreeSet<>();
        for (KaAnalyticsNetwork network : KaAnalytics.getSharedInstance().networks) {
            if (network.isNetworkEnabled) {
                started.add(network.getClass().getSimpleName());
            }
        }
        // The default config's networks, created by class name as the app loads.
        assertEquals(new TreeSet<>(Arrays.asList("KaFacebookAnalyticsNetwork", "KaFirebaseAnalyticsNetwork",
                "KaPhoenixAnalyticsNetwork", "KaSessionLogsAnalyticsNetwork", "KaTenjinAnalyticsNetwork")), started);
        // The company's own backends took their setup from the config.
        assertTrue(KaSessionLogs.getSharedInstance(null).isConfigured());
        assertTrue(PhoenixCloud.isInitialized());
    }
}
