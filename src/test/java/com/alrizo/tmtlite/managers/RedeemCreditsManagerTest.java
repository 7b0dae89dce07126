package com.alrizo.tmtlite.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.GameActivity;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditsChecker;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.ServiceConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class RedeemCreditsManagerTest {

    /** Queues a credit of apples for this device on the stand-in game server (README). */
    private static void queueApples(int apples) throws Exception {
        ServiceConfig server = ServiceConfig.defaultConfig;
        // The queue URL is built from the default service config's scheme and host, with type
        // coin, the amount and this device's id.
        URL queue = new URL(server.scheme + "://" + server.host + "/standin/queueCredit?type=coin&amount=" + apples
                + "&uid=" + EagerPlayerSettings.getUniqueDeviceIdentifier());
        try (InputStream answer = queue.openStream()) {
            assertEquals("status=ok;;;", new String(answer.readAllBytes()));
        }
    }

    /**
     * The player leaves the game and comes back, so the game screen asks the server for credits;
     * accepts the credit dialog it shows and returns its message.
     */
    private static String leaveComeBackAndAcceptACredit() throws Exception {
        // The latest dialog is kept so the wait can tell when a new one appears.
        Dialog shown = ShadowDialog.getLatestDialog();
        GamePlay.leave();
        GamePlay.comeBack();
        // Credits arrive after a server round trip, so this polls until the latest dialog differs
        // from the one kept.
        GamePlay.waitUntil(() -> ShadowDialog.getLatestDialog() != shown);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An AlertDialog's message sits in android.R.id.message; the positive button accepts the
        // credit.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GamePlay.idle();
        return message;
    }

    @Test
    public void creditsQueuedOnTheServerAreGrantedOnceEachInTheGameScreen() throws Exception {
        Activity menu = StartApp.startApp();
        // Taps the tile for section 1; the started level selection is then followed, and its first
        // level opens the game screen.
        GamePlay.tileOf(menu, 1).findViewById(R.id.sectionBackgroundImageView).performClick();
        GameActivity game = (GameActivity) GamePlay.tapLevel(StartApp.next(menu), 0);
        // The balance before any credit; each later assert adds to it.
        int apples = UserManager.sharedInstance().getCurrencyCount();

        queueApples(10);
        // The message is the app's text formatted with 10, and the balance rises by 10.
        assertEquals(String.format(game.getString(R.string.redeem_credits_received_apples_text), 10), leaveComeBackAndAcceptACredit());
        assertEquals(apples + 10, UserManager.sharedInstance().getCurrencyCount());

        // The next visit brings only the credit queued since.
        queueApples(5);
        assertEquals(String.format(game.getString(R.string.redeem_credits_received_apples_text), 5), leaveComeBackAndAcceptACredit());
        assertEquals(apples + 15, UserManager.sharedInstance().getCurrencyCount());

        // A credit whose signature does not match this device pays nothing.
        String uid = EagerPlayerSettings.getUniqueDeviceIdentifier().toLowerCase();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The hash is an md5 over md5 of the uid, the credit's fields and a trailing
        // "someone-else" string. The credit object below carries the same fields but not that
        // string.
        String forged = KaServerUtils.md5(new ArrayList<>(Arrays.asList(
                KaServerUtils.md5(uid), "50", "tmt", "0", "", time, "coin", "someone-else")));
        JSONObject credit = new JSONObject().put("verifyRedeemHash", forged).put("uid", uid).put("amount", "50")
                .put("appName", "tmt").put("claimed", "0").put("metaData", "").put("time", time).put("type", "coin");
        // A server answer is built by hand and passed straight to the checker's result handler,
        // with no network call.
        QueryResult<JSONObject> answer = new QueryResult<>();
        answer.resultObject = new JSONObject().put("status", "ok").put("result", new JSONArray().put(credit));
        RedeemCreditsChecker.sharedInstance().resultHandler.onComplete(answer);
        GamePlay.idle();
        // The balance is still the earlier total plus 15, so the forged credit added nothing.
        assertEquals(apples + 15, UserManager.sharedInstance().getCurrencyCount());
    }
}
