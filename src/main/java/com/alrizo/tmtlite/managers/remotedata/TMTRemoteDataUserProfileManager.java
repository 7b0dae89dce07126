/*
 * Builds comparable progress summaries, made of completed levels, coins and a date, for the local
 * player and for a cloud save, for the restore-selection popup. Local values come from
 * UserManager, with a date from server time that falls back to the device clock. Remote values are
 * read from the "tmt.sav" object in the save's JSON. Both constructors add one to the completed
 * count, so both sides are shifted by the same amount.
 */
package com.alrizo.tmtlite.managers.remotedata;

import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.cloudtest.CloudSaveData;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONObject;

import java.util.Date;

public class TMTRemoteDataUserProfileManager {

    public class TMTRemoteDataUserProfile {

        public int coins;
        public int completedLevels;
        public Date date;

        public TMTRemoteDataUserProfile(CloudSaveData remoteData) {
            // The remote constructor leaves date null. When the level count cannot be read it is
            // 0, which is stored as 1.
            this.completedLevels = TMTRemoteDataUserProfileManager.this.getCompletedLevels(remoteData) + 1;
            this.coins = loadCoins(remoteData);
        }

        public TMTRemoteDataUserProfile(int completedLevels, int coins, Date date) {
            this.completedLevels = completedLevels + 1;
            this.coins = coins;
            this.date = date;
        }

        /**
         * Returns 0 on any failure, such as a missing "tmt.sav" object, a missing or non-integer
         * "currency", or a null save.
         */
        public final int loadCoins(CloudSaveData remoteData) {
            try {
                JSONObject coinsJson = remoteData.saveData.getJSONObject("tmt.sav");
                return coinsJson.getInt("currency");
            } catch (Exception e) {
                return 0;
            }
        }

        public int getCoins() {
            return coins;
        }

        public int getCompletedLevels() {
            return completedLevels;
        }

        public Date getDate() {
            return date;
        }
    }

    public TMTRemoteDataUserProfile getCurrentUserProfile() {

        // Server time is preferred. The device clock is used while server time is unavailable.
        Date date = EagerServerTimeHandler.currentDate();
        if (date == null)
            date = new Date();
        return new TMTRemoteDataUserProfile(getCurrenetUserCompletedLevels(), getCurrentUserCoins(), date);
    }

    public TMTRemoteDataUserProfile getRemoteUserProfile(CloudSaveData remoteData) {
        return new TMTRemoteDataUserProfile(remoteData);
    }


    public int getCurrenetUserCompletedLevels() {
        UserManager userManager = UserManager.sharedInstance();
        return userManager.getSectionsCompleteCount();
    }

    public int getCurrentUserCoins() {
        UserManager userManager = UserManager.sharedInstance();
        return userManager.getCurrencyCount();
    }

    /**
     * For example, {"tmt.sav":{"sectionCompleteCount":4}} returns 4, and the profile then stores
     * 5. Any failure is logged and yields 0.
     */
    public int getCompletedLevels(CloudSaveData remoteData) {

        try {
            JSONObject objectJson = remoteData.saveData.getJSONObject("tmt.sav");
            int count = objectJson.getInt("sectionCompleteCount");
            return count;
        } catch (Exception e) {

            Log.e("TMTRemoteProfile", "error", e);
            return 0;
        }
    }
}
