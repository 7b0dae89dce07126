/*
 * Starts the whole app through StartApp on top of preferences left by an older version. It then
 * checks that the load filled the engine, the managers and the user from that save. Next it plays
 * a push reward through a process stop and start. All state lives in the app's singletons, so the
 * asserts after the start read what the loading screen left there.
 */
package com.alrizo.tmtlite.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.InstallDateHelper;
import com.alrizo.tmtlite.helper.VersionMismatchChecker;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.NotificationRewardManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MoronTestApplicationTest {

    /**
     * An update over an old version: the start loads the sections and the managers, converts the
     * old preference save into the user, and a push reward tapped while the app was away is
     * stored when the app comes back.
     */
    @Test
    public void startConvertsAnOldSaveAndBackInFrontStoresAPendingPushReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.app_name), 0).edit()
                .putInt("GOLD_APPLES", 250).putString("ads_disabled", "1").commit();
        app.getSharedPreferences("com.alvolor.userdefaults", 0).edit()
                .putString("app_version", "0.9").putLong("installDate", 1600000000000L).commit();
        // The test's app has started already; its version check reads the old version again.
        VersionMismatchChecker.initialize(app);

        assertEquals(MainMenuActivity.class, StartApp.startApp().getClass());
        assertTrue(GameHandler.isLoaded());
        // Nine sections, matching the nine section files that SectionsTest walks.
        assertEquals(9, MoronEngine.getInstance().getTests().size());
        assertNotNull(GameHandler.sharedInstance().getRemoteDataManager());
        UserManager user = UserManager.sharedInstance();
        assertEquals(250, user.getCurrencyCount());
        assertTrue(user.hasNoAds());
        assertFalse(user.shouldConvertSave());
        assertEquals(1600000000000L, InstallDateHelper.getInstallDate().getTime());

        Bundle push = new Bundle();
        push.putString("origin", "firebase");
        push.putString("freeCurrency", "9");
        NotificationRewardManager.saveBundleData(app, push);
        // The process lifecycle is cast to LifecycleRegistry so the test can send ON_STOP then
        // ON_START itself, as if the app went away and came back; the idle lets the main-looper
        // work run.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, NotificationRewardManager.getAvailableNotificationReward().getFreeCurrency());
        // After the return the reward has moved out of the temporary data: it is available, and
        // the temporary copy is gone.
        assertNull(NotificationRewardManager.getPushNotifRewardFromTempData());
    }
}
