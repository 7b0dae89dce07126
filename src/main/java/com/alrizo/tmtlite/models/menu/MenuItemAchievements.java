/*
 * Menu entry that opens the achievements screen when the Google account is signed in, and
 * otherwise starts a sign-in instead.
 */
package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import com.alvolor.sharedlibs.cloudtest.GoogleManager;

import org.json.JSONObject;

public class MenuItemAchievements extends TMTMenuItem {
    public MenuItemAchievements(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void performMenuItemInActivity(Activity activity) {
        super.performMenuItemInActivity(activity);

        if (GoogleManager.getInstance().isLoggedIn()) {
            GoogleManager.getInstance().onShowAchievementsRequested(activity);
        } else {
            // Only a login is requested here; nothing in this method shows achievements once it
            // completes.
            GoogleManager.getInstance().login();
        }
    }
}
