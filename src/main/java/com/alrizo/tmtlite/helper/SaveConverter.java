/*
 * Moves data from an older preferences save into UserManager once. attemptToConvertSave() runs
 * only while UserManager's shouldConvertSave flag is set, and it clears the flag on both paths, so
 * later calls return early.
 */
package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.application.UserPreferences;
import com.alrizo.tmtlite.managers.usermanager.UserManager;

public class SaveConverter {

    public static void attemptToConvertSave() {
        if (!UserManager.sharedInstance().shouldConvertSave())
            return;

        if (checkExistingSave())
            migratePreferences();
        else
            UserManager.sharedInstance().setShouldConvertSave(false);
    }

    /**
     * A save counts as existing only when GOLD_APPLES is above 0; a missing key reads as -1.
     */
    public static boolean checkExistingSave() {
        UserPreferences userPreferences = UserPreferences.getInstance();
        return userPreferences.getPrefInt("GOLD_APPLES", -1) > 0;
    }

    /**
     * Copies the ads, sound, currency, best times for tests 1 to 7 and the unlocked-sections flag.
     * The string prefs count as true only when they equal "1".
     */
    public static void migratePreferences() {
        UserPreferences userPreferences = UserPreferences.getInstance();
        UserManager userManager = UserManager.sharedInstance();

        userManager.setShouldConvertSave(false);

        //--- ads
        userManager.setHasNoAds(userPreferences.getPrefString("ads_disabled", "0").equals("1"));
        //--- sound
        userManager.setSoundEnabled(userPreferences.getPrefBool(2, true));
        //--- currency
        userManager.setCurrencyCount(userPreferences.getPrefInt("GOLD_APPLES", -1));
        //--- best times
        for (int i = 1; i <= 7; i++)
            userManager.setBestTime(i, userPreferences.getTestBestScore(i));
        //--- unlocked sections
        userManager.setHasUnlockedSections(userPreferences.getPrefString("unlocked_sections", "0").equals("1"));
    }
}
