/*
 * Menu entry that toggles Google sign-in and keeps its title as the google_play string, a colon
 * and space, then the login or logout string, naming the action the next press takes. A login
 * listener is registered on the first press so the title refreshes when a sign-in finishes.
 */
package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alvolor.sharedlibs.cloudtest.GoogleManager;

import org.json.JSONObject;

public class MenuItemGooglePlay extends TMTMenuItem {
    private GoogleManager.GoogleLoginListener mLoginListener;

    public MenuItemGooglePlay(JSONObject jsonObject) {
        super(jsonObject);
        updateUI();
    }

    @Override
    public void performMenuItemInActivity(Activity activity) {
        super.performMenuItemInActivity(activity);

        // The listener is created and registered once per item, on its first press; later presses
        // reuse it, so repeated taps add no duplicate listeners.
        if (mLoginListener == null) {
            mLoginListener = new GoogleManager.GoogleLoginListener() {
                @Override
                public void googleDidLogin(boolean isNewLogin, boolean isFirstLogin, GoogleManager.GoogleAccountData account) {
                    updateUI();
                }
            };
            GoogleManager.getInstance().addListener(mLoginListener);
        }

        if (!GoogleManager.getInstance().isLoggedIn()) {
            GoogleManager.getInstance().login();
        } else {
            GoogleManager.getInstance().logout();
        }
    }

    @Override
    public void updateUI() {
        String status;

        // Signed in shows the logout string because pressing the item would log out, and signed
        // out shows the login string.
        if (GoogleManager.getInstance().isLoggedIn()) {
            status = StringResourceHelper.getString(R.string.logout);
        } else {
            status = StringResourceHelper.getString(R.string.login);
        }

        this.title = StringResourceHelper.getString(R.string.google_play) + ": " + status;
        // The constructor calls this before setListener can run, so the listener may still be null
        // here.
        if (this.mListener != null) {
            this.mListener.onTitleChanged(this);
        }
    }
}
