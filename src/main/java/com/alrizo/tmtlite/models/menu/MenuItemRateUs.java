/*
 * Menu entry that sends the user to the store listing of the running app, looked up by the
 * activity's own package name.
 */
package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import com.alrizo.tmtlite.application.Util;

import org.json.JSONObject;

public class MenuItemRateUs extends TMTMenuItem {
    public MenuItemRateUs(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void performMenuItemInActivity(Activity activity) {
        super.performMenuItemInActivity(activity);

        Util.gotoMarketListing(activity, activity.getPackageName());
    }
}
