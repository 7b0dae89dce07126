/*
 * Puts CrossPromoFragment in a bare FragmentActivity and checks three states. With no deals the
 * fragment stays invisible. Once a deals result reaches KADeals' result handler, it becomes
 * visible with the first cross-promo entry's title. A touch then starts an ACTION_VIEW intent for
 * that entry's click URL, in decoded form.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.kaDeals.KADeals;
import com.alvolor.sharedlibs.service.QueryResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No screen of the game hosts the cross-promotion fragment; a bare activity holds it here. */
@RunWith(RobolectricTestRunner.class)
public class CrossPromoFragmentTest {

    @Test
    public void aPromoShowsOnceTheDealsArriveAndATapOpensItsLink() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CrossPromoFragment promo = new CrossPromoFragment();
        // commitNow attaches the fragment before returning, so its view exists for the visibility
        // check right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, promo).commitNow();
        // No saved deals and no reachable server: nothing shows.
        assertEquals(View.INVISIBLE, promo.getView().getVisibility());

        QueryResult<JSONObject> deals = new QueryResult<>();
        // clickUrl is percent-encoded; the link opened below is its decoded form.
        deals.resultObject = new JSONObject().put("crosspromo", new JSONArray().put(new JSONObject()
                .put("title", "Another game").put("videoUrl", "file:///promo.mp4").put("clickUrl", "https%3A%2F%2Fdeals.example%2Fgo")));
        // Hands the result to the shared KADeals handler as a finished query would.
        KADeals.sharedInstance().resultHandler.onComplete(deals);
        // Visibility is waited for rather than asserted at once, so the check holds if the
        // fragment shows the promo later.
        GamePlay.waitUntil(() -> promo.getView().getVisibility() == View.VISIBLE);
        assertEquals("Another game", ((TextView) promo.getView().findViewById(R.id.crossPromo_title)).getText().toString());

        // A null event is enough here: the tap opens the link without the test supplying touch
        // details.
        promo.onTouch(promo.getView(), null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://deals.example/go", opened.getDataString());
    }
}
