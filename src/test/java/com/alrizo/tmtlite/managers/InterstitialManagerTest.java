/*
 * Starts the app, then walks the interstitial flow where no ad network is reachable. A win-screen
 * show ends in a no-fill, and a start over stays without an ad. A failed preload's retry timer is
 * cancelled when the process pauses. It swaps the static InterstitialManager instance and sets the
 * manager's fields directly to reach these cases.
 */
package com.alrizo.tmtlite.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.models.ad.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class InterstitialManagerTest {

    @Test
    public void winScreenInterstitialWithNoAdNetworkEndsInNoFillAndTheGameGoesOn() throws Exception {
        Activity menu = StartApp.startApp();
        // The engine's ad manager is cast to MaxApplovinManager to reach its provider and reload
        // timer.
        MaxApplovinManager ads = (MaxApplovinManager) MoronEngine.getInstance().getSolriNoManager();
        // The screens built the MAX providers; with no ad network reachable none has an ad, so the
        // win screen's buttons take their own way on.
        assertNotNull(ads.interstitialProvider);
        assertFalse(InterstitialManager.isInterstitialAdAvailable());
        assertFalse(InterstitialManager.shouldShowInterstitialOnWinScreen());

        final String[] noFill = {null};
        // A subclass that records the ad source given to logNoFill replaces the static instance,
        // so the no-fill can be seen.
        InterstitialManager.instance = new InterstitialManager() {
            @Override
            public void logNoFill(String interstitialAdSource) {
                noFill[0] = interstitialAdSource;
            }
        };
        InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_WIN_SCREEN, menu);
        // The win-screen source reached logNoFill, and the manager is left with no current ad,
        // nothing active or shown, and the menu still open.
        assertEquals(InterstitialAd.INTERSTITIAL_AD_SOURCE_WIN_SCREEN, noFill[0]);
        InterstitialManager manager = InterstitialManager.sharedInstance();
        assertNull(manager.currentInterstitialAd);
        assertFalse(manager.isInterstitialAdActive);
        assertFalse(manager.hasShownInterstitialAd);
        assertFalse(menu.isFinishing());

        // After an earlier interval match, a start over with no ad loaded still has no ad ready.
        manager.startOverEnabled = true;
        manager.levelLoseSecondsRequirement = 0;
        manager.showInterstitialLoseGameCounter = manager.levelLoseRequirement;
        manager.conditionMet = true;
        assertFalse(InterstitialManager.hasMetConditionsForInterstitialAdsOnStartOver());

        // A failed load schedules the provider's retry; the app going to the background cancels it.
        ads.didFailToPreloadAdWithInformation(ads.interstitialProvider, null);
        assertNotNull(ads.interstitialReloadTimer);
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_PAUSE on the process lifecycle, then an idle so posted work runs; the timer is
        // cleared.
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ads.interstitialReloadTimer);
    }
}
