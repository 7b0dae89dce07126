package com.alrizo.tmtlite.helper;

import android.view.View;

import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.Item;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.models.LocalizationUIPair;
import com.alvolor.sharedlibs.utils.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static helper for localization ui pair safe creation and access of the pair map
 */
public class LocalizationUIPairHelper {

    /**
     * One shared instance. Its map holds one pair per localization ID.
     */
    public static LocalizationUIPairHelper instance = new LocalizationUIPairHelper();

    public ConcurrentHashMap<String, LocalizationUIPair> pairsById = new ConcurrentHashMap<>();


    /**
     * A new pair is stored before it is returned, so later calls with the same id get that same
     * pair until clearPairs runs.
     */
    public static LocalizationUIPair getOrCreatePair(String id) {
        if (instance.pairsById.containsKey(id)) {
            return instance.pairsById.get(id);
        } else {
            LocalizationUIPair newPair = new LocalizationUIPair();
            newPair.setLocalizationID(id);

            instance.pairsById.put(id, newPair);
            return newPair;
        }
    }


    /**
     * Add adjusting ui element relative to text of given id
     */
    public static void addAdjustingView(String id, View view, Item item) {
        // While localization is off nothing is registered, so clearPairs and readjustPositions
        // have nothing to act on.
        if (!LocaleHelper.isLocalized()) {
            //bail early if localization is off
            return;
        }

        LocalizationUIPair pair = getOrCreatePair(id);

        if (pair == null) {
            Log.e("LocalizationUIPairHelper", "Localization UI Pair null");
            return;
        }
        pair.setAdjustingView(view, item);
    }

    /**
     * Adds a text view to the pair of given id
     */
    public static void addLocalizedTextView(String id, KATextView view) {
        if (!LocaleHelper.isLocalized()) {
            //bail early if localization is off
            return;
        }
        LocalizationUIPair pair = getOrCreatePair(id);

        if (pair == null) {
            Log.e("LocalizationUIPairHelper", "Localization UI Pair null");
            return;
        }

        pair.setLocalizedTextView(view);
    }

    /**
     * Resets the positions of all paired views and clears them
     */
    public static void clearPairs() {
        // If localization is turned off after pairs were added, those pairs are neither reset nor
        // removed.
        if (!LocaleHelper.isLocalized()) {
            //bail early if localization is off
            return;
        }

        // Every view is reset before the map is cleared, so none is left at an adjusted position.
        for (Map.Entry<String, LocalizationUIPair> entry : instance.pairsById.entrySet()) {
            entry.getValue().resetPosition();
        }
        instance.pairsById.clear();
    }

    /**
     * Call to readjust the positions of the paired views
     */
    public static void readjustPositions() {
        if (!LocaleHelper.isLocalized()) {
            //bail early if localization is off
            return;
        }

        // Iterating a ConcurrentHashMap does not throw on concurrent changes. Pairs added during
        // the loop may or may not be visited.
        for (Map.Entry<String, LocalizationUIPair> entry : instance.pairsById.entrySet()) {
            entry.getValue().readjustAndReposition();
        }
    }

}
