/*
 * Menu entry that flips the sound setting and shows a matching on or off icon. The current value
 * is read from the user manager and written through the sound manager. The value is then read back
 * from the user manager, both for the icon and for the analytics label.
 */
package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;

import org.json.JSONObject;

public class MenuItemSound extends TMTMenuItem {
    public MenuItemSound(JSONObject jsonObject){
        super(jsonObject);
        updateUI();
    }

    @Override
    public void performMenuItemInActivity(Activity activity) {
        super.performMenuItemInActivity(activity);

        // The stored setting is the source of truth; the item keeps no sound state of its own.
        boolean shouldPlaySound = UserManager.sharedInstance().isSoundEnabled();

        // switch the status
        shouldPlaySound = !shouldPlaySound;

        TMTSoundManager.getInstance().setSoundStatus(shouldPlaySound);
        updateUI();
        // The label is read back after the change instead of reusing shouldPlaySound, so the
        // logged action, turn_on or turn_off, matches what the user manager now reports.
        String soundStatus = UserManager.sharedInstance().isSoundEnabled() ? "on" : "off";

        AnalyticsManager.sharedInstance().logInteractWithMenu("success", 0, "turn_" + soundStatus, "sound", "none");
    }

    @Override
    public void updateUI() {
        // The icon file name is swapped by state, and a listener, if set, is told to redraw it.
        if (UserManager.sharedInstance().isSoundEnabled()) {
            this.iconImageFileName = "sound_on.png";
        } else {
            this.iconImageFileName = "sound_off.png";
        }

        if (this.mListener != null) {
            this.mListener.onIconChanged(this);
        }
    }
}
