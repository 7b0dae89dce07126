/*
 * Tests the main menu's popups: the daily bonus and each shortcut of the settings popup. Each test
 * starts the app with StartApp, and most collect the daily bonus first. settingsButton clicks the
 * menu's settings button, idles 500 ms and looks the target view up in the topmost showing
 * DialogFragment. The tests cover sound and reset, the support FAQ and chat, restoring purchases,
 * language choice, the about popup, and sign-in together with the achievements config. After each
 * test, two statics are cleared, the server time handler and the support library's instance,
 * because both are tied to that test's app.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import static com.alrizo.tmtlite.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.managers.AchievementsManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.MainMenuActivity;
import com.alvolor.privilin.ChatMessage;
import com.alvolor.privilin.MessageManager;
import com.alvolor.privilin.Privilin;
import com.alvolor.privilin.PrivilinActivity;
import com.alvolor.privilin.ServerApiHelper;
import com.alvolor.privilin.faq.FaqMainActivity;
import com.alvolor.sharedlibs.cloudtest.GoogleManager;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.ServerTimeHandler;
import com.alvolor.sharedlibs.core.UserDefaults;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import faqdata.FaqRepository;

/** The popups of the main menu: the daily bonus and the settings popup with its shortcuts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MenuPopupsTest {

    @After
    public void forgetStatics() {
        // A new ServerTimeHandler keeps the next test from inheriting this test's server time.
        EagerServerTimeHandler.serverTimeHandler = new ServerTimeHandler();
        // Support was set up with this test's menu, which the next test's app doesn't have.
        ReflectionHelpers.setStaticField(Privilin.class, "instance", null);
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 500 ms. It is used after each click that
        // opens or closes a popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The popup in front. */
    private static DialogFragment popup(Activity activity) {
        // Walks every fragment and keeps the last DialogFragment whose dialog is showing, taking
        // the last one added as the one in front. Returns null when none is showing.
        DialogFragment top = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null && ((DialogFragment) fragment).getDialog().isShowing()) {
                top = (DialogFragment) fragment;
            }
        }
        return top;
    }

    private static View settingsButton(Activity menu, int id) {
        menu.findViewById(R.id.settingsButton).performClick();
        idle();
        // If no popup is showing, popup(menu) is null and this line throws a NullPointerException.
        return popup(menu).getDialog().findViewById(id);
    }

    @Test
    public void dailyBonusIsCollectedOncePerDayOfServerTime() throws Exception {
        // The game server has told the day by the time the menu shows.
        Activity menu = StartApp.startApp();
        // Right after start, the daily bonus is the popup in front. Day 1 pays 10 and day 7 pays
        // 50.
        DialogFragment bonus = popup(menu);
        assertEquals("DIALOG_DAILY_BONUS", ((TMTPopup) bonus).getPopupName());
        View root = bonus.getDialog().getWindow().getDecorView();
        assertEquals("Day 1", text(root, R.id.dailyBonusDayHeaderText));
        assertEquals("+10", text(root, R.id.dailyBonusCoinAmountText));
        assertEquals("+50", text(root, R.id.dailyBonusCoinAmountText7));
        root.findViewById(R.id.dailyBonusCollectButton).performClick();
        idle();
        // Collecting day 1 adds 10 to the starting 500, and the menu's label follows.
        assertEquals(510, UserManager.sharedInstance().getCurrencyCount());
        assertEquals("510 apples", text(menu.getWindow().getDecorView(), R.id.appleCountText));

        // The same day gives nothing more.
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        idle();
        // A second menu on the same server day shows no popup, and the balance stays at 510.
        assertNull(popup(menu));
        assertEquals(510, UserManager.sharedInstance().getCurrencyCount());
    }

    @Test
    public void settingsSetTheSoundAndResetTheGame() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        View root = settingsButton(menu, R.id.settingsLayout).getRootView();
        SeekBar volume = root.findViewById(R.id.volumeBar);
        // The volume starts at 100. The sound icon toggles it to 0 and back to 100, and turns
        // sound off and on with it.
        assertEquals(100, volume.getProgress());
        // The rewarded-ads switch is offered only to players who removed ads.
        assertEquals(View.GONE, root.findViewById(R.id.rewardedAdsButtonLayout).getVisibility());

        root.findViewById(R.id.soundIcon).performClick();
        assertEquals(0, volume.getProgress());
        assertFalse(UserManager.sharedInstance().isSoundEnabled());
        assertFalse(TMTSoundManager.getInstance().getSoundStatus());
        root.findViewById(R.id.soundIcon).performClick();
        assertEquals(100, volume.getProgress());
        // Moving the bar stores its value as the user's volume.
        volume.setProgress(40);
        assertEquals(40, UserManager.sharedInstance().getSoundVolume());
        assertTrue(UserManager.sharedInstance().isSoundEnabled());

        // Music that fades in while sound is off stops changing its volume at 0.
        UserManager.sharedInstance().setSoundEnabled(false);
        AtomicInteger volumeSteps = new AtomicInteger();
        // This MediaPlayer subclass does nothing on start and only counts setVolume calls, so the
        // fade's steps can be counted without playing audio.
        TMTSoundManager.getInstance().ingameMusicPlayer.mediaPlayer = new MediaPlayer() {
            @Override
            public void start() {
            }

            @Override
            public void setVolume(float left, float right) {
                volumeSteps.incrementAndGet();
            }
        };
        TMTSoundManager.getInstance().ingameMusicPlayer.play();
        // Equal counts read 300 ms apart show the fade has stopped changing the volume while sound
        // is off.
        Thread.sleep(300);
        int steps = volumeSteps.get();
        Thread.sleep(300);
        assertEquals(steps, volumeSteps.get());
        UserManager.sharedInstance().setSoundEnabled(true);

        // Two sounds loaded, fewer than the pool's streams, play.
        TMTSoundManager sounds = TMTSoundManager.getInstance();
        assertTrue(sounds.getSoundStatus());
        sounds.addSoundFile("click", menu);
        sounds.addSoundFile("buzz", menu);
        // notifyResourceLoaded fires the pool's load-complete callback for each raw resource, so
        // both sounds count as loaded before one is played.
        ShadowSoundPool pool = shadowOf(sounds.soundManager.getSoundPool());
        pool.notifyResourceLoaded(R.raw.click, true);
        pool.notifyResourceLoaded(R.raw.buzz, true);
        sounds.playSoundEffect("click");
        assertTrue(pool.wasResourcePlayed(R.raw.click));

        // Sets the apple count view to 400 first, so the 500 read after the reset shows it came
        // from the reset.
        Util.updateAppleCountView(400);
        root.findViewById(R.id.resetDataButton).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.all_progress_will_be_lost), shadowOf(confirm).getMessage().toString());
        // Confirming with the positive button resets progress to the starting 500 apples and
        // closes the settings popup.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(500, UserManager.sharedInstance().getCurrencyCount());
        assertEquals("500 apples", text(menu.getWindow().getDecorView(), R.id.appleCountText));
        assertNull(popup(menu));
    }

    /**
     * "Ask us", through the support desk and the chat server (the stand-ins, README): the FAQ
     * entries, then the conversation, where a sent message is marked sent and the support's reply
     * shows.
     */
    @Test
    public void askUsShowsTheSupportDesksFaqAndAChatWhoseMessagesAreSent() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        settingsButton(menu, R.id.askUsButton).performClick();
        FaqMainActivity faq = (FaqMainActivity) StartApp.next(menu);
        // waitUntil polls until the loading bar is GONE, and the list then holds three entries.
        GamePlay.waitUntil(() -> faq.loadingBar.getVisibility() == View.GONE);
        assertEquals(3, ((RecyclerView) faq.findViewById(R.id.recycler_faq_list)).getAdapter().getItemCount());
        assertEquals("How do I get more apples?", FaqRepository.getInstance().items.get(0).getTitle());

        faq.conversationLayout.performClick();
        PrivilinActivity chat = (PrivilinActivity) StartApp.next(faq);
        GamePlay.waitUntil(() -> chat.findViewById(R.id.progressBar_loading).getVisibility() == View.GONE);
        ((EditText) chat.findViewById(R.id.edittext_chatbox)).setText("Where is my save?");
        chat.findViewById(R.id.layout_chatbox_send).performClick();
        // The last entry in MessageManager is the message just sent. Its timestamp stays 0 until
        // it is marked sent, and waitUntil waits for that.
        ChatMessage sent = MessageManager.getInstance().messages.get(MessageManager.getInstance().messages.size() - 1);
        assertEquals("Where is my save?", sent.getText());
        GamePlay.waitUntil(() -> sent.getTimestampValue() != 0);

        // A support agent answers the conversation.
        URL reply = new URL(ServerApiHelper.getInstance().baseUrl + "/standin/reply?bundleId=" + menu.getPackageName()
                + "&deviceId=" + Privilin.getUDID() + "&sender=Sam&message=Sign+in+on+both+devices.");
        // Opening the URL asks the chat server to post a reply from the given sender into the
        // conversation keyed by this bundle id and device id. The stream is closed without being
        // read.
        reply.openStream().close();
        // waitUntil polls until the newest message carries the reply's text.
        GamePlay.waitUntil(() -> "Sign in on both devices.".equals(MessageManager.getInstance().messages.get(MessageManager.getInstance().messages.size() - 1).getText()));
    }

    @Test
    public void restoreAsksBillingAndTellsThePlayer() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        settingsButton(menu, R.id.restoreButton).performClick();
        // Two seconds of main-looper time run the restore's posted work before the notice and the
        // unchanged no-ads flag are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Billing can't be reached: nothing comes back, and the notice still shows.
        assertEquals(menu.getString(R.string.restore_purchase), text(menu.getWindow().getDecorView(), R.id.notification_title));
        assertFalse(UserManager.sharedInstance().hasNoAds());
        assertNull(popup(menu));
    }

    @Test
    public void languageChoiceChangesTheLocaleAfterConfirmation() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        settingsButton(menu, R.id.languageButton).performClick();
        idle();
        DialogFragment languages = popup(menu);
        assertEquals("DIALOG_LANGUAGE_SELECT", ((TMTPopup) languages).getPopupName());
        RecyclerView list = languages.getDialog().findViewById(R.id.languageListView);
        // The list has 24 languages, with English, the one in use here, in first place.
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("English", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.languageListText));

        // The language in use only closes the list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectButton).performClick();
        idle();
        assertNull(popup(menu));

        settingsButton(menu, R.id.languageButton).performClick();
        idle();
        list = popup(menu).getDialog().findViewById(R.id.languageListView);
        // Rows off screen have no view holder, so the list is scrolled to position 7 and idled to
        // lay out the French row.
        list.scrollToPosition(7);
        idle();
        View french = list.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("Français", text(french, R.id.languageListText));
        french.findViewById(R.id.selectButton).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Change the language to Français?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The choice is handled up to the menu's restart, which Robolectric can't redo under a popup.
        while (!LocaleHelper.isLocalized()) {
            // Runs one main-looper task at a time and stops as soon as the locale is set, which
            // leaves the queued restart unrun.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(Locale.FRENCH, LocaleHelper.getDeviceLocale());
        assertTrue(LocaleHelper.isLocalized());
        // The stored value is 6 while French sits at list position 7, so the stored number is not
        // the list position. -2 is only the default returned for a missing key.
        assertEquals(6, UserDefaults.getInt("language_selected", -2));
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheLinks() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        settingsButton(menu, R.id.aboutUsButton).performClick();
        idle();
        DialogFragment about = popup(menu);
        assertEquals("DIALOG_ABOUT_US", ((TMTPopup) about).getPopupName());
        // The flight number of the config that came from the game server.
        assertEquals("v4.4.24 (286) - #1", text(about.getDialog().getWindow().getDecorView(), R.id.versionText));

        // Each link starts an ACTION_VIEW, read from the application's shadow rather than the
        // menu's.
        about.getDialog().findViewById(R.id.privacyPolicy).performClick();
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://studio.example/privacypolicy.php", privacy.getDataString());
        about.getDialog().findViewById(R.id.termsOfService).performClick();
        assertEquals("https://studio.example/terms.php", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void gameServicesStaySignedOutAndAchievementsAskForSignIn() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        settingsButton(menu, R.id.googleButton).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(menu).getNextStartedActivityForResult();
        // Both the sign-in button and the achievements button start an activity for result with
        // request code 2321.
        assertEquals(2321, signIn.requestCode);
        // The sign-in screen comes back without an account.
        shadowOf(menu).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        // A canceled result with an empty intent leaves the player signed out.
        assertFalse(GoogleManager.getInstance().isLoggedIn());

        settingsButton(menu, R.id.achievementButton).performClick();
        assertEquals(2321, shadowOf(menu).getNextStartedActivityForResult().requestCode);
        assertFalse(GoogleManager.getInstance().isLoggedIn());

        // The section achievements of a config reach the achievements manager.
        InputStream in = menu.getAssets().open(ConfigHandler.DEFAULT_CONFIG_FILE);
        // The bundled default config is read, given one achievements entry, and passed to
        // onRemoteConfigReceived as a config from the game server would be.
        JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        config.put("achievements", new JSONArray("[{\"sectionId\":1,\"gradeASecondsRequirement\":60,\"gradeBSecondsRequirement\":90,\"gradeCSecondsRequirement\":120}]"));
        ConfigHandler.getInstance().onRemoteConfigReceived(config);
        assertNotNull(AchievementsManager.getSharedInstance().getSectionData(1));
        // Reading back the grade B requirement of 90 seconds shows that the entry's fields were
        // parsed.
        assertEquals(90, AchievementsManager.getSharedInstance().getSectionData(1).getGradeBSecondsRequirement());
    }
}
