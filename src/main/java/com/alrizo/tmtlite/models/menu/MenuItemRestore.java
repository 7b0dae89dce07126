/*
 * Menu entry that restores purchases: it refreshes all store inventories, asks the store manager
 * to restore, queues an on-screen notice about the restore and logs the attempt to analytics.
 */
package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.store.billing.TMTStoreManager;

import org.json.JSONObject;

public class MenuItemRestore extends TMTMenuItem {
    public MenuItemRestore(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void performMenuItemInActivity(Activity activity) {
        super.performMenuItemInActivity(activity);

        TMTStoreManager.queryAllInventories();
        TMTStoreManager.getInstance().restore();

        MoronEngine.getInstance().queueNotification(StringResourceHelper.getString(R.string.restore_purchase),
                StringResourceHelper.getString(R.string.restore_purchase_description));
        // The event is logged as an attempt because at this point the restore has only been
        // requested, with no result checked.
        AnalyticsManager.sharedInstance().logInteractWithMenu("attempt", 0, "restore_purchase", "restore_purchase_notif", "none");
    }
}
