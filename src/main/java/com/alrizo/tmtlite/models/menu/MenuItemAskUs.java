package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import com.alrizo.tmtlite.managers.AlvoLorSupport;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alvolor.privilin.Privilin;

import org.json.JSONObject;

public class MenuItemAskUs extends TMTMenuItem {
    public MenuItemAskUs(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void performMenuItemInActivity(Activity activity) {
        super.performMenuItemInActivity(activity);

        // The support FAQ (whose conversation button opens the chat) runs only where TMTActivity
        // set up Privilin (feature "privilin"); otherwise the question goes to support by email.
        if (FeatureManager.isFeatureEnabled(FeatureManager.PRIVILIN)) {
            Privilin.openFaq();
        } else {
            AlvoLorSupport.sendEmail(activity);
        }
    }
}
