/*
 * Walks SuccessActivity through its rating and next-section flow. Before the screen is built,
 * timed mode is turned off, MoronEngine is set to test id 1 and one section is counted complete. A
 * mail app is registered for message/rfc822 sends, so answering No and then Yes on the follow-up
 * opens a chooser wrapping a support mail. The final-exam dialog that comes next starts
 * GameActivity in timed mode. With the retry count set to 10, a second screen asks again: Yes
 * opens the store listing, marks the player as rated and shows a thank-you, and Next moves the
 * engine to test id 2.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.dialogs.DialogFinalExamUnlocked;
import com.alrizo.tmtlite.presentation.dialogs.RateMeDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeNoRatingDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeThankYouDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class SuccessActivityTest {

    /**
     * After a finished section the success screen asks for a rating: No leads to a support mail,
     * then the final exam is offered and starts timed; Yes (when asked again later) leads to the
     * store listing and a thank-you; Next plays the next section.
     */
    @Test
    public void theSuccessScreenAsksForARatingAndPlaysTheNextSection() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.example";
        mailApp.activityInfo.name = "Compose";
        // Registers a handler for ACTION_SEND of type message/rfc822, so starting a chooser over
        // the support mail finds an app.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mailApp);
        TimeModeManager.sharedInstance().setIsTimedMode(false);
        MoronEngine.getInstance().setTestId(1);
        // Together these give the state a finished first section leaves: untimed, test 1, one
        // completed section.
        UserManager.sharedInstance().increaseSectionCompleteCount();

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        GamePlay.idle();
        GamePlay.fragment(success, RateMeDialog.class).getView().findViewById(R.id.noButtonText).performClick();
        GamePlay.idle();
        GamePlay.fragment(success, RateMeNoRatingDialog.class).getView().findViewById(R.id.yesButton).performClick();
        Intent chooser = shadowOf(success).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail as EXTRA_INTENT, and the first entry of its EXTRA_EMAIL
        // array is the support address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("customer_care@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Then the section's final exam is offered; Start runs it timed.
        GamePlay.idle();
        GamePlay.fragment(success, DialogFinalExamUnlocked.class).getView().findViewById(R.id.startButton).performClick();
        GamePlay.idle();
        assertEquals(GameActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TimeModeManager.sharedInstance().isTimedMode());
        // Timed mode is turned back off so the second success screen starts from the same untimed
        // state as the first.
        TimeModeManager.sharedInstance().setIsTimedMode(false);

        // Some success screens later the question comes again.
        UserManager.sharedInstance().setRateMePopupRetryCount(10);
        success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        GamePlay.idle();
        GamePlay.fragment(success, RateMeDialog.class).getView().findViewById(R.id.yesButton).performClick();
        GamePlay.idle();
        Intent listing = shadowOf(success).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals("market://details?id=com.alrizo.tmtlite", listing.getDataString());
        assertTrue(UserManager.sharedInstance().hasRated());
        assertNotNull(GamePlay.fragment(success, RateMeThankYouDialog.class));

        success.findViewById(R.id.nextPackButton).performClick();
        GamePlay.idle();
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // Next moved the engine from test 1 to test 2 before starting GameActivity.
        assertEquals(2, MoronEngine.getInstance().getTestId());
    }
}
