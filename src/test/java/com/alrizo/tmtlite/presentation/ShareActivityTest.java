/*
 * Checks the share screen opened from the main menu's share button. With a package installed in
 * the shadow package manager, one share item starts an ACTION_SEND for result. That intent targets
 * the package, carries an image stream and text beginning with the game's invitation string, and
 * the social share manager records success. A listener on the background-trigger event then sees
 * PUZZLE_SHARE once the result is delivered. A second item, with a mail app registered for
 * image/jpeg sends, starts a chooser instead, and the event fires only after the chooser's result
 * comes back.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alvolor.sharedlibs.core.events.EventTriggerBackground;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ShareActivityTest {

    @Test
    public void sharingFromTheMainMenuSendsTheBannerAndItsResultMarksTheReturnAsTriggered() throws Exception {
        Activity menu = StartApp.startApp();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers the package so that ShareActivity finds it installed. The intent sent by the
        // item is then expected to name that package.
        shadowOf(menu.getPackageManager()).installPackage(whatsapp);
        menu.findViewById(R.id.shareButton).performClick();
        Activity share = StartApp.next(menu);
        assertTrue(share instanceof ShareActivity);

        share.findViewById(R.id.shareItem6IconImageView).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("com.whatsapp", sent.intent.getPackage());
        assertNotNull(sent.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(sent.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith(share.getString(R.string.play_the_moron_test_now)));
        assertTrue(GameHandler.sharedInstance().getSocialShareManager().didSucceedInSharing());

        // The share app's result reaches the provider through the profile, and the share manager
        // marks the coming return to the game as triggered, not a true background.
        final String[] trigger = {null};
        // The listener writes into a one-element array because a lambda can only capture
        // effectively final locals. A null entry means the event has not fired yet.
        EagerEventDispatcher.addListener(com.alvolor.sharedlibs.R.string.event_trigger_background,
                (EventListener<EventTriggerBackground>) event -> trigger[0] = event.getTrigger());
        shadowOf(share).receiveResult(sent.intent, Activity.RESULT_OK, null);
        // receiveResult calls onActivityResult on the share screen. Idling the main looper then
        // runs whatever that posts before the trigger is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PUZZLE_SHARE", trigger[0]);

        // A mail share goes through a chooser of the mail apps and is reported once it returns.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        // The resolve info is keyed by an ACTION_SEND intent of type image/jpeg, so a query for
        // that intent lists the mail app as a choice.
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), mailApp);
        // Cleared so that the next assertion shows the chooser launch alone does not dispatch the
        // event.
        trigger[0] = null;
        share.findViewById(R.id.shareItem7IconImageView).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertNull(trigger[0]);
        shadowOf(share).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PUZZLE_SHARE", trigger[0]);
    }
}
