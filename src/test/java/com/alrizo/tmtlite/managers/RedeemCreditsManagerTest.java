package com.alrizo.tmtlite.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;


import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.GameActivity;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditsChecker;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class RedeemCreditsManagerTest {

    /** A server answer with one apple credit for this device, signed as the checker verifies it. */
    private static QueryResult<JSONObject> coinCredit(int apples, boolean signed) throws Exception {
        String uid = EagerPlayerSettings.getUniqueDeviceIdentifier().toLowerCase();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String hash = KaServerUtils.md5(new ArrayList<>(Arrays.asList(
                KaServerUtils.md5(uid), String.valueOf(apples), "tmt", "0", "", time, "coin", signed ? uid : "someone-else")));
        JSONObject credit = new JSONObject().put("verifyRedeemHash", hash).put("uid", uid).put("amount", String.valueOf(apples))
                .put("appName", "tmt").put("claimed", "0").put("metaData", "").put("time", time).put("type", "coin");
        QueryResult<JSONObject> result = new QueryResult<>();
        result.resultObject = new JSONObject().put("status", "ok").put("result", new JSONArray().put(credit));
        return result;
    }

    @Test
    public void aVerifiedCreditIsGrantedOnceInTheGameScreen() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.tileOf(menu, 1).findViewById(R.id.sectionBackgroundImageView).performClick();
        GameActivity game = (GameActivity) GamePlay.tapLevel(StartApp.next(menu), 0);
        // The game screen asked the unreachable server: nothing came.
        int apples = UserManager.sharedInstance().getCurrencyCount();
        GamePlay.idle();
        assertEquals(apples, UserManager.sharedInstance().getCurrencyCount());

        QueryResult<JSONObject> credit = coinCredit(10, true);
        RedeemCreditsChecker.sharedInstance().resultHandler.onComplete(credit);
        GamePlay.idle();
        assertEquals(apples + 10, UserManager.sharedInstance().getCurrencyCount());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(String.format(game.getString(R.string.redeem_credits_received_apples_text), 10),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GamePlay.idle();

        // The same credit again, and one whose signature does not match: nothing more.
        RedeemCreditsChecker.sharedInstance().resultHandler.onComplete(credit);
        RedeemCreditsChecker.sharedInstance().resultHandler.onComplete(coinCredit(5, false));
        GamePlay.idle();
        assertEquals(apples + 10, UserManager.sharedInstance().getCurrencyCount());
    }
}
