/*
 * Drives cloud sync through TMTRemoteDataManager's inner remoteDataManager. The first test feeds
 * saveIdMismatch a server answer holding another device's save. It then checks that the restore
 * popup compares device and cloud apples, and that choosing the cloud loads that save and restarts
 * the main menu. The second test links a player through ServerAuthenticationManager, waits for its
 * serializer to finish writing, then reloads and checks that the name survived.
 */
package com.alrizo.tmtlite.managers.remotedata;

import static com.alrizo.tmtlite.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.MainMenuActivity;
import com.alrizo.tmtlite.presentation.dialogs.DialogRestoreDataSelection;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.cloudtest.serverauthentication.ServerAuthenticationManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class CloudRestoreTest {

    @Test
    public void aCloudSaveOfAnotherDeviceIsOfferedAndRestoredWhenChosen() throws Exception {
        Activity menu = StartApp.startApp();
        // After the daily bonus the device save holds the 510 apples the popup shows on its device
        // side.
        GamePlay.collectDailyBonus(menu);
        TMTRemoteDataManager remoteData = TMTRemoteDataManager.instance;

        // The server answers sign-in with a save of another device: this game's save with 1234 apples,
        // gzip+Base64 inside the URL-encoded record.
        JSONObject save = remoteData.getSaveData();
        // The cloud copy differs from the device save only in the currency under tmt.sav.
        save.getJSONObject("tmt.sav").put("currency", 1234);
        JSONObject record = new JSONObject().put("saveTimestamp", 1700000000L).put("kaUserId", "cloud-user").put("saveId", "cloud-save")
                .put("saveData", remoteData.remoteDataManager.cloudSaveManager.compress(save.toString()));
        JSONObject response = new JSONObject().put("userDataS3", URLEncoder.encode(record.toString(), "UTF-8"));
        // Called as if the server's save id differed from this device's, signed in by UDID under
        // the name Player; the popup it raises is posted, not shown at once.
        remoteData.remoteDataManager.saveIdMismatch(response, ServerAuthenticationManager.AuthenticationType.UDID, "Player");
        // Half a second of main-looper time lets the posted popup appear and lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The popup is a DialogFragment, so its views are reached through the dialog window's
        // decor view.
        View popup = GamePlay.fragment(menu, DialogRestoreDataSelection.class).getDialog().getWindow().getDecorView();
        assertEquals("510", text(popup, R.id.deviceCoinsText));
        assertEquals("1234", text(popup, R.id.cloudCoinsText));
        popup.findViewById(R.id.cloudButton).performClick();
        // Idling again runs the restore and menu restart that the cloud button posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The cloud save is loaded and the menu starts again on it; no 'later' was reported too.
        assertFalse(remoteData.remoteDataManager.popupSuppressed);
        assertEquals(1234, UserManager.sharedInstance().getCurrencyCount());
        // The local save now carries the cloud record's saveId.
        assertEquals("cloud-save", remoteData.remoteDataManager.cloudSaveManager.saveId);
        // The old menu finishes and a new MainMenuActivity is started on the loaded save.
        assertTrue(menu.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLinkedPlayerIsSavedAndLoadedBackAsItWas() throws Exception {
        StartApp.startApp();
        ServerAuthenticationManager auth = TMTRemoteDataManager.instance.remoteDataManager.serverAuthenticationManager;
        KaPlatformUser player = new KaPlatformUser();
        player.kaUserId = "linked-user";
        // The name holds '+' and '%', which URL encoding rewrites, so it must come back character
        // for character.
        player.name = "A+B 100%";
        auth.linkPlayer(player);
        // Saving runs in the background; reloading before the saving flag drops could read the
        // older data.
        GamePlay.waitUntil(() -> !auth.serializer.saving);

        // Reads the stored data back, after which the linked player is taken from auth.saveData.
        auth.serializer.loadData("reload");
        assertEquals("A+B 100%", auth.saveData.getLinkedPlayer().name);
    }
}
