package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import com.alvolor.sharedlibs.utils.PlayStoreUtil;

import org.json.JSONObject;

public class MenuItemMoreGames extends TMTMenuItem {
    public static final String PUBLISHER_SEARCH = "search?q=pub:Alrizo";

    public MenuItemMoreGames(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void performMenuItemInActivity(Activity activity) {
        super.performMenuItemInActivity(activity);

        // Lists the publisher's other games in the store app, or on the store web page.
        PlayStoreUtil.launchPlayStore(activity, "market://" + PUBLISHER_SEARCH, "https://play.google.com/store/" + PUBLISHER_SEARCH);
    }
}
