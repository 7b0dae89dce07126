package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.events.CrossPromoIntervalEvent;
import com.alrizo.tmtlite.helper.ConfigHelper;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.solrino.CrossPromoAds;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the cross-promotion videos of the saved deals data and, while its timer runs, moves to
 * the next one every "intervalForMultipleCrossPromo" seconds (default 30), announcing each change
 * with CrossPromoIntervalEvent.
 */
public class CrossPromoManager {

    public static CrossPromoManager instance = new CrossPromoManager();

    public ArrayList<CrossPromoAds> crossPromos = new ArrayList<>();
    public int currentIndex;
    public Timer timer;

    public static CrossPromoManager sharedInstance() {
        return instance;
    }

    /**
     * Reads the "crosspromo" entries of the deals data; unparsable data leaves no promo.
     */
    public synchronized void initWithStringData(String data) {
        ArrayList<CrossPromoAds> promos = new ArrayList<>();
        JSONObject json = JSONHelper.convertToJSONObject(data);
        JSONArray entries = json == null ? null : json.optJSONArray("crosspromo");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && entry.has("videoUrl")) {
                promos.add(new CrossPromoAds(entry));
            }
        }
        crossPromos = promos;
        currentIndex = 0;
    }

    /**
     * The promo to show now, or null when there is none.
     */
    public synchronized CrossPromoAds getCrossPromo() {
        if (crossPromos.isEmpty()) {
            return null;
        }
        return crossPromos.get(currentIndex % crossPromos.size());
    }

    public synchronized void resumeTimer() {
        pauseTimer();
        long intervalMillis = JSONHelper.getLongWithJsonObjectOrDefaultValue(ConfigHelper.getGameConfig(), Config.INTERVAL_FOR_MULTIPLE_CROSS_PROMO, 30) * 1000L;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showNextPromo();
            }
        }, intervalMillis, intervalMillis);
    }

    public synchronized void pauseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void showNextPromo() {
        synchronized (this) {
            // A single promo keeps playing; there is nothing to switch to.
            if (crossPromos.size() < 2) {
                return;
            }
            currentIndex = (currentIndex + 1) % crossPromos.size();
        }
        EagerEventDispatcher.dispatch(new CrossPromoIntervalEvent());
    }
}
