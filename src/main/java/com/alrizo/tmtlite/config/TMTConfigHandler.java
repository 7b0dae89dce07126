/*
 * Routes every parsed config into the game's managers. getInstance swaps the base class's shared
 * instance for this subclass, so ConfigHandler.applyConfig's call to onConfigUpdated reaches the
 * override below. It must be called before initConfig, or the defaults parsed there go only to the
 * empty base hook.
 */
package com.alrizo.tmtlite.config;

import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.PuzzleLogHelper;
import com.alrizo.tmtlite.helper.WrongAnswerCountHelper;
import com.alrizo.tmtlite.managers.AchievementsManager;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alrizo.tmtlite.managers.ForbiddenWordsManager;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.store.billing.TMTStoreManager;

/**
 * The game's config handler: every parsed config, defaults first, is handed to the managers that
 * keep their own copy of config values.
 */
public class TMTConfigHandler extends ConfigHandler {

    public static TMTConfigHandler getInstance() {
        // A plain ConfigHandler made earlier by ConfigHandler.getInstance is replaced, and its
        // config goes with it, since the new object starts with a fresh Config.
        if (!(instance instanceof TMTConfigHandler)) {
            instance = new TMTConfigHandler();
        }
        return (TMTConfigHandler) instance;
    }

    @Override
    public void onConfigUpdated() {
        // Feature flags go in before the next line reads the interstitial flag back.
        FeatureManager.onConfigUpdated(config.enableFeatures);
        InterstitialManager.setEnabled(FeatureManager.isFeatureEnabled(FeatureManager.INTERSTITIAL_ADS));
        InterstitialManager.updateWithFlightConfig(config);
        VideoAdManager.updateWithGameConfig(config);
        WrongAnswerCountHelper.update();
        TMTStoreManager.onConfigUpdate(config);
        AchievementsManager.getSharedInstance().setAchievementsConfig(config.achievements);
        ForbiddenWordsManager.sharedInstance().setData(config.forbiddenWords);
        PuzzleLogHelper.onConfigUpdate();
        MoronEngine.getInstance().getSolriNoManager().onConfigUpdate();
        MoronEngine.getInstance().getLocalNotificationsManager().updateWithLocalNotificationConfig(config.localNotificationsConfig);
    }
}
