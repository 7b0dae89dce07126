/*
 * Checks two services that reach whichever screen is in front, using the main menu after the daily
 * bonus. A notification queued on MoronEngine shows its title after 1100 ms, and the engine then
 * has no message left to display. Popups added to the PopupQueuer show one at a time, and the
 * second appears only after the first is closed. Finally, a thank-you dialog shown on a plain
 * FragmentActivity grants RateMeManager's popupReward once and not again after its host is
 * recreated.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.PopupQueuer;
import com.alrizo.tmtlite.managers.RateMeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.dialogs.RateMeThankYouDialog;
import com.alrizo.tmtlite.presentation.dialogs.TooHardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class TMTActivityTest {

    /**
     * What other parts hand to the screen in front: a queued message slides in once; queued
     * popups show one after another.
     */
    @Test
    public void queuedMessagesSlideInAndQueuedPopupsShowOneAfterAnother() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        MoronEngine.getInstance().queueNotification("+7 apples", "Enjoy the game");
        // 1100 ms of main-looper time covers the delay before the message slides in and its title
        // can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("+7 apples", ((TextView) menu.findViewById(R.id.notification_title)).getText().toString());
        // Once the message has been shown, getMessageToDisplay returns null, so it is not shown a
        // second time.
        assertNull(MoronEngine.getInstance().getMessageToDisplay());

        PopupQueuer queuer = GameHandler.sharedInstance().getPopupQueuer();
        TooHardDialog first = new TooHardDialog();
        queuer.addPopupAndStartQueue(first);
        queuer.addPopupAndStartQueue(new RateMeThankYouDialog());
        GamePlay.idle();
        assertNotNull(GamePlay.fragment(menu, TooHardDialog.class));
        assertNull(GamePlay.fragment(menu, RateMeThankYouDialog.class));
        // Quitting the first dialog lets the queue move on to the next popup.
        first.getView().findViewById(R.id.tooHardQuitButton).performClick();
        GamePlay.idle();
        assertNull(GamePlay.fragment(menu, TooHardDialog.class));
        assertNotNull(GamePlay.fragment(menu, RateMeThankYouDialog.class));

        // The thank-you popup's reward is granted when it shows, not again when its screen is
        // recreated.
        RateMeManager.getInstance().popupReward = 20;
        int apples = UserManager.sharedInstance().getCurrencyCount();
        // A plain FragmentActivity hosts the dialog. recreate() destroys the host and restores the
        // fragment, and the dialog shows again.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new RateMeThankYouDialog().show(host.get().getSupportFragmentManager(), "thanks");
        GamePlay.idle();
        assertEquals(apples + 20, UserManager.sharedInstance().getCurrencyCount());
        host.recreate();
        GamePlay.idle();
        assertEquals(apples + 20, UserManager.sharedInstance().getCurrencyCount());
    }
}
