/*
 * Menu entry that, when performed, runs the base item action and then broadcasts an about-us event
 * through the eager event dispatcher for other code to handle.
 */
package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import com.alrizo.tmtlite.models.events.AboutUsPressedEvent;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;

import org.json.JSONObject;

public class MenuItemAboutUs extends TMTMenuItem {
    public MenuItemAboutUs(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void performMenuItemInActivity(Activity activity) {
        super.performMenuItemInActivity(activity);

        EagerEventDispatcher.dispatch(new AboutUsPressedEvent());
    }
}
