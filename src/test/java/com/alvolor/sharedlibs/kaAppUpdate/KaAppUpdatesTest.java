/*
 * Checks the app-update flow after a real app start and the daily bonus. It first waits for the
 * server's update list and confirms that this build is reported as the latest, so no update is
 * due. It then passes a made-up server answer straight to the update handler, marking the app as a
 * required update. The next main menu must then show a popup whose only button is Go and which
 * back does not close.
 */
package com.alvolor.sharedlibs.kaAppUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.presentation.MainMenuActivity;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.service.QueryResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class KaAppUpdatesTest {

    @Test
    public void aRequiredUpdateFromTheServerShowsAPopupThatCannotBePutOff() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        KaAppUpdates updates = MoronEngine.getInstance().getKaAppUpdates();
        // The game server (the stand-in, README) answered at start: this build is the latest.
        GamePlay.waitUntil(() -> updates.applications != null);
        // getData looks up the entry whose key is this app's package name.
        assertEquals(AppInfo.getBuildVersion(), updates.getData(AppInfo.getPackageName()).getString("latestBuild"));
        assertFalse(updates.shouldShowAppUpdate());

        // showUpdate "1" with isOptional "0" is what updateType reports below as Required.
        JSONObject app = new JSONObject().put("key", AppInfo.getPackageName()).put("latestBuild", "999.0")
                .put("showUpdate", "1").put("isOptional", "0").put("lowestSupportedSystemVersion", 0)
                .put("optionalReminderInterval", 0);
        QueryResult<JSONObject> answer = new QueryResult<>();
        // The config entry sets ShowRequiredPopupDelayHrs to 0.
        answer.resultObject = new JSONObject().put("applications", new JSONArray().put(app))
                .put("config", new JSONArray().put(new JSONObject().put("key", "ShowRequiredPopupDelayHrs").put("value", "0")));
        // Calls the handler directly, as if the server had returned this answer.
        updates.updateHandler.onComplete(answer);
        assertEquals(KaAppUpdates.KaAppUpdateType.Required, updates.updateType());

        // The next main menu shows the update popup: Go only, and back does not close it.
        menu.startActivity(new Intent(menu, MainMenuActivity.class));
        // Brings up the main menu just started, which is where the popup is shown.
        StartApp.next(menu);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, popup.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Back is sent to the dialog itself; it stays showing afterwards.
        popup.onBackPressed();
        assertTrue(popup.isShowing());
    }
}
