/*
 * Tests the support library against a host activity, with its REST base URL and its socket server
 * pointed at a closed local port so that every connection is refused quickly. Screens are started
 * through the library's static entry points. Each started intent is read from the host activity's
 * shadow and built into a real activity by hand, because Robolectric does not launch them. Network
 * results arrive off the main thread, so waitUntil alternates looper time with real sleeps.
 */
package com.alvolor.privilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alvolor.privilin.faq.FaqContentActivity;
import com.alvolor.privilin.faq.FaqMainActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.privilin.util.Utilities;
import faqdata.FaqRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivilinTest {
    /**
     * Activity handed to initAndRegisterPush; the screens the library opens are read from its
     * started-activity queue.
     */
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        Privilin.initAndRegisterPush(game, game.getPackageName(), "Test User");
        // Offline: the support desk and the chat server point at a closed port of this machine,
        // not at the stand-ins that the manifest's settings name.
        ServerApiHelper.getInstance().baseUrl = "http://localhost:1";
        // Set after initAndRegisterPush, so these URLs are the ones in effect for every test.
        SocketIoHelper.getInstance().setServerUrl("http://localhost:1");
    }

    @Test
    public void askUsOpensFaqThenChatAndBothShowNoInternetWhenTheServerIsDown() {
        Privilin.openFaq();
        // getNextStartedActivity removes the intent from the queue, so each call returns the
        // following launch.
        Intent faqIntent = shadowOf(game).getNextStartedActivity();
        assertEquals(FaqMainActivity.class.getName(), faqIntent.getComponent().getClassName());
        FaqMainActivity faq = Robolectric.buildActivity(FaqMainActivity.class, faqIntent).setup().get();
        // The failed request reports back asynchronously, so the test polls instead of asserting
        // at once.
        waitUntil(() -> faq.findViewById(R.id.textView_no_internet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, faq.findViewById(R.id.progressBar_loading).getVisibility());

        faq.findViewById(R.id.layout_conversation).performClick();
        Intent chatIntent = shadowOf(game).getNextStartedActivity();
        assertEquals(PrivilinActivity.class.getName(), chatIntent.getComponent().getClassName());
        PrivilinActivity chat = Robolectric.buildActivity(PrivilinActivity.class, chatIntent).setup().get();
        assertFalse(chat.isFinishing());
        // The chat activity registers itself as the current one when it is created.
        assertSame(chat, PrivilinActivity.getCurrentActivity());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_chatbox).getVisibility());
        waitUntil(() -> chat.findViewById(R.id.textView_no_internet).getVisibility() == View.VISIBLE);
    }

    @Test
    public void systemErrorEmailWithNoMailAppDoesNotCrash() {
        // With this on, startActivity throws ActivityNotFoundException when no activity resolves
        // the intent, as on a device with no mail app. The test passes only if sendErrorEmail does
        // not let that exception escape.
        shadowOf(game.getApplication()).checkActivities(true);
        Utilities.getInstance().sendErrorEmail(null, 0);
    }

    @Test
    public void faqPickedDuringASearchOpensThatEntry() throws Exception {
        FaqRepository faqs = FaqRepository.getInstance();
        // Clears the repository so only the two entries below exist.
        faqs.items.clear();
        faqs.addFromJson(new JSONObject("{\"id\":7,\"title\":\"Lost my progress\",\"url\":\"http://localhost:1/7\"}"));
        faqs.addFromJson(new JSONObject("{\"id\":9,\"title\":\"Sound is off\",\"url\":\"http://localhost:1/9\"}"));
        // Only "Sound is off" matches, so index 0 in the filtered list is entry id 9, not the
        // first entry added, which is id 7.
        faqs.searchQuery = "sound";

        Privilin.openFaqContent(0);
        Intent intent = shadowOf(game).getNextStartedActivity();
        FaqContentActivity page = Robolectric.buildActivity(FaqContentActivity.class, intent).setup().get();
        assertEquals(9, page.faqIndex);
        assertEquals("http://localhost:1/9", page.faqUrl);
    }

    @Test
    public void requestHashIsMd5OfTheValuesInKeyOrderThenTheKey() throws Exception {
        ServerApiHelper api = ServerApiHelper.getInstance();
        api.init(game, "com.example.game", "s3cret", "Test User");
        api.getOldMessages(1234L, null);
        // Text after "hash=" up to the next "&" in the last request URL.
        String hash = api.lastRequestUrl.split("hash=")[1].split("&")[0];

        // bundleId, deviceId, timestamp
        byte[] digest = MessageDigest.getInstance("MD5").digest(("com.example.game" + api.deviceId + "1234" + "s3cret").getBytes("UTF-8"));
        // %032x restores the leading zeros that BigInteger drops; a digest whose first byte is
        // 0x0a would otherwise print 31 hex digits.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), hash);
    }

    @Test
    public void supportPushPostsANotificationThatOpensTheChat() {
        Bundle push = new Bundle();
        push.putString("hc", "1");
        push.putString("title", "Support");
        push.putString("message", "We answered you");
        // The "hc" key marks this bundle as a support push.
        Privilin.handleFirebaseMessage(game, push, android.R.drawable.ic_dialog_email, -1);

        NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Reads the intent stored in the PendingIntent without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PrivilinActivity.class.getName(), open.getComponent().getClassName());
        // The push bundle is carried along under the "hcClick" extra.
        assertTrue(open.getBundleExtra("hcClick").containsKey("hc"));
    }

    /**
     * Runs up to 300 rounds. Each round advances the main looper by 1 s of clock time, running any
     * tasks that fall due, then sleeps 100 ms of real time so background threads can finish. That
     * is at most about 30 s of real time. An interrupt restores the thread's flag and the loop
     * goes on, and the final assert fails if the condition never became true.
     */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
