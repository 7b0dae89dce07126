/*
 * Checks two start paths of LoadingActivity. Before the game is loaded, creating
 * FailScreenNormalActivity or StoreActivity sends the player to LoadingActivity with CLEAR_TOP and
 * finishes the screen. After startApp, a LoadingActivity started with push extras goes on to the
 * main menu, finishes, and credits the push's freeCurrency apples.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.managers.usermanager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class LoadingActivityTest {

    /**
     * Screens opened before the game has loaded (the process was killed under them) go back to
     * the launcher; a tapped push opens the launcher with the push's extras, whose apples the
     * main menu then pays.
     */
    @Test
    public void earlyScreensRestartFromTheLauncherAndAPushLaunchPaysItsReward() throws Exception {
        for (Class<? extends Activity> screen : new Class[] {FailScreenNormalActivity.class, StoreActivity.class}) {
            // Only create() runs, and it runs before startApp, so the game state these screens
            // need is not yet loaded.
            Activity activity = Robolectric.buildActivity(screen).create().get();
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.isFinishing());
        }

        // From here the game is loaded, so LoadingActivity can pass on to the main menu.
        StartApp.startApp();
        int apples = UserManager.sharedInstance().getCurrencyCount();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class)
                .putExtra("launchType", "launchTypePush").putExtra("origin", "localytics").putExtra("freeCurrency", "5");
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, push).setup().get();
        // StartApp.next builds the activity that LoadingActivity started.
        Activity menu = StartApp.next(loading);
        assertEquals(MainMenuActivity.class, menu.getClass());
        assertTrue(loading.isFinishing());
        assertEquals(apples + 5, UserManager.sharedInstance().getCurrencyCount());
    }
}
