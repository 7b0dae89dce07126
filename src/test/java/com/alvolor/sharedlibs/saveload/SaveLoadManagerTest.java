/*
 * Checks that what AuthDataManager saves through SaveLoadManager is protected by the password. The
 * file tmt.sav must not contain the saved user id as plain text. A manager with the same password
 * must read the id back, and one with another password must not get kaUserId.
 */
package com.alvolor.sharedlibs.saveload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.alrizo.tmtlite.managers.remotedata.AuthDataManager;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.core.Udid;
import com.alvolor.sharedlibs.core.UserDefaults;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SaveLoadManagerTest {

    /**
     * Gives each call a fresh AuthDataManager whose saveLoadManager uses tmt.sav and the given
     * password. The AuthDataManager is then set as that manager's JSON reader and writer. Every
     * manager in the test therefore shares the one file.
     */
    private AuthDataManager withPassword(Context context, String password) {
        AuthDataManager manager = new AuthDataManager(context);
        manager.saveLoadManager = new SaveLoadManager<>(context, "tmt.sav", password);
        manager.saveLoadManager.setJsonIO(manager);
        return manager;
    }

    @Test
    public void aSaveLoadsBackOnlyWithItsPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As SmurfApplication.onCreate does; the error log of a failed decrypt reads the device id.
        UserDefaults.init(context);
        Udid.init(context);
        EagerPlayerSettings.init(context);
        withPassword(context, "secret").update(new JSONObject().put("kaUserId", "user-7"));

        // Reads the raw file from the app's files directory as text, to check what is actually
        // written to disk.
        String stored = new String(Files.readAllBytes(new File(context.getFilesDir(), "tmt.sav").toPath()));
        assertFalse(stored.contains("user-7"));

        AuthDataManager reloaded = withPassword(context, "secret");
        reloaded.saveLoadManager.load();
        assertEquals("user-7", reloaded.getJSON().getString("kaUserId"));

        AuthDataManager wrongPassword = withPassword(context, "other");
        wrongPassword.saveLoadManager.load();
        // The test checks only that kaUserId is absent after the load with the wrong password. It
        // does not require the JSON to be empty.
        assertFalse(wrongPassword.getJSON().has("kaUserId"));
    }
}
