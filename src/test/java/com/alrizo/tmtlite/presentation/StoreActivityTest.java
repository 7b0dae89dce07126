/*
 * Covers the store reached from the main menu's remove-ads button and the free-lunch screen it
 * opens. The first test checks pack labels and prices and answers the pending remove-ads purchase
 * with two billing results. It then drives TMTKaStoreManager directly: a purchase signed with a
 * fresh test key pair is turned down by the consumable handler, while the consume and acknowledge
 * callbacks grant apples and remove-ads. The second test follows the store into FreeLunchActivity,
 * pays the skip reward once and checks that the store then shows a countdown. An @After method
 * puts back two static fields that would otherwise carry over into the next test.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.store.billing.TMTKaStoreManager;
import com.alrizo.tmtlite.store.billing.TMTStoreManager;
import com.alrizo.tmtlite.store.verifiers.DeviceVerifier;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.ServerTimeHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StoreActivityTest {

    /** The app's statics outlive a test: a purchase that billing never answered, and server time. */
    @After
    public void resetStatics() {
        // Restores the flag left set by a purchase that billing never answered, so the next test's
        // store can start a purchase.
        TMTStoreManager.purchaseAllowed = true;
        // A new ServerTimeHandler keeps the next test from starting with the server time learned
        // in this one.
        EagerServerTimeHandler.serverTimeHandler = new ServerTimeHandler();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A purchase as Play would hand it over, signed with a key of this test (never the app's). */
    private static Purchase signedPurchase(KeyPair keys, String productId) throws Exception {
        // The JSON has the fields of a purchase record. Only productId and the token built from it
        // change per call; every other field is fixed.
        String json = "{\"orderId\":\"GPA.test\",\"packageName\":\"com.alrizo.tmtlite\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-" + productId + "\",\"quantity\":1}";
        // The signature is SHA1withRSA over the JSON bytes, Base64-encoded, which is the form
        // DeviceVerifier.verify checks further down. It is valid only against this test's public
        // key.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(json.getBytes());
        // Purchase parses the JSON in its constructor, so a malformed string would throw here and
        // not inside the store.
        return new Purchase(json, Base64.getEncoder().encodeToString(signature.sign()));
    }

    @Test
    public void storeOffersTheConfiguredPacksAndGrantsOnlyVerifiedPurchases() throws Exception {
        Activity menu = StartApp.startApp();
        menu.findViewById(R.id.removeAdsButton).performClick();
        Activity store = StartApp.next(menu);
        assertEquals(StoreActivity.class, store.getClass());
        assertEquals("100", text(store, R.id.coinAmount1Text));
        assertEquals("$0.99", text(store, R.id.iap1PriceText));
        assertEquals("1500", text(store, R.id.coinAmount3Text));
        assertEquals("$2.99", text(store, R.id.noAdsPriceText));
        assertEquals("20", text(store, R.id.coinAmount6Text));
        // coinText shows the player's balance, not a pack, and it is 500 at a fresh start. It
        // rises to 1100 after the consume below.
        assertEquals("500", text(store, R.id.coinText));
        // The remove-ads purchase asked for by the menu waits for the billing answer.
        assertEquals(View.VISIBLE, store.findViewById(R.id.store_overlay).getVisibility());

        TMTKaStoreManager billing = TMTStoreManager.getInstance().kaStoreManager;
        // A response code of 6 makes the store show its item-unavailable alert. Idling runs the
        // posted UI work before the alert's message is read.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(6).build(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.getString(R.string.store_item_unavailable), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A response code of 1 that comes afterwards ends the wait, and the overlay turns
        // INVISIBLE.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, store.findViewById(R.id.store_overlay).getVisibility());

        // Free apples for a video: no ad can be had here.
        store.findViewById(R.id.freeCoinButton).performClick();
        // With no rewarded video loaded, the free-coin button shows the no-video alert instead of
        // playing one.
        assertEquals(store.getString(R.string.store_no_rv), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A purchase that the app's embedded key did not sign is turned down before it is consumed.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit RSA pair makes a well-formed signature that the app's embedded key still
        // cannot verify. That way the rejection below comes from the key check and not from a
        // broken signature.
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        Purchase apples = signedPurchase(keys, "com.alrizo.tmt.products.apples2");
        boolean[] rejected = {false};
        // The handler's callback sets the flag. A true flag together with the balance still at 500
        // shows the purchase was turned down with no apples granted.
        billing.consumablePurchaseHandling.handlePurchase(apples, (purchase, error, t, payload) -> rejected[0] = true);
        assertTrue(rejected[0]);
        // Checking the same purchase against the test's own public key shows the signature itself
        // is sound, so the key alone caused the rejection.
        assertTrue(DeviceVerifier.verify(DeviceVerifier.decodePublicKey(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())),
                apples.getOriginalJson(), apples.getSignature()));
        assertEquals(500, UserManager.sharedInstance().getCurrencyCount());

        // Billing's consume answer grants the pack's apples.
        billing.onConsumeSuccess(apples);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1100, UserManager.sharedInstance().getCurrencyCount());
        assertEquals("1100", text(store, R.id.coinText));

        // An acknowledgement grants remove-ads only when it is a fresh one.
        Purchase removeAds = signedPurchase(keys, TMTStoreManager.PRODUCT_REMOVE_ADS);
        // With the second argument true, nothing is granted. The same purchase with false turns
        // hasNoAds true.
        billing.onAcknowledgeSuccess(removeAds, true);
        assertFalse(UserManager.sharedInstance().hasNoAds());
        billing.onAcknowledgeSuccess(removeAds, false);
        assertTrue(UserManager.sharedInstance().hasNoAds());
    }

    @Test
    public void freeLunchOpensFromTheStoreWhenDueAndPaysOnce() throws Exception {
        Activity menu = StartApp.startApp();
        menu.findViewById(R.id.removeAdsButton).performClick();
        Activity store = StartApp.next(menu);
        // The store opens the free lunch by itself when one is due, so the activity it starts next
        // is FreeLunchActivity.
        Activity lunch = StartApp.next(store);
        assertEquals(FreeLunchActivity.class, lunch.getClass());
        // A due lunch shows the full 4:00:00 wait until the next one, 15 apples for skipping and
        // 45 for the video bonus.
        assertEquals("Psst! Grab more free lunch in 4:00:00.", text(lunch, R.id.freeLunch_footerText));
        assertEquals("15 apples", text(lunch, R.id.freeLunch_skipTitle));
        assertEquals("45 apples", text(lunch, R.id.freeLunch_bonusTitle));
        int apples = UserManager.sharedInstance().getCurrencyCount();

        // No video can be had, so the bonus pays nothing.
        lunch.findViewById(R.id.imageTimeRewardBonus).performClick();
        assertEquals(lunch.getString(R.string.video_not_downloaded), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(apples, UserManager.sharedInstance().getCurrencyCount());

        // Skip is clicked twice, yet the balance rises by 15 only once, and the lunch screen
        // finishes.
        lunch.findViewById(R.id.imageSkip).performClick();
        lunch.findViewById(R.id.imageSkip).performClick();
        assertTrue(lunch.isFinishing());
        assertEquals(apples + 15, UserManager.sharedInstance().getCurrencyCount());

        // The store now counts down to the next lunch instead of opening another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the countdown reads 4:00:00 or 3:59:5x, depending on when the tick
        // lands, and the regex accepts both. The text itself serves as the failure message.
        assertTrue(text(store, R.id.freeLunchText), text(store, R.id.freeLunchText).matches("Next free lunch in (4:00:00|3:59:5\\d)"));
        // No activity was started, which shows the store did not open a second lunch.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
