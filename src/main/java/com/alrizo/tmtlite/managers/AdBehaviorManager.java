package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.enums.AdBehaviorRVType;
import com.alrizo.tmtlite.enums.AdBehaviorUserType;
import com.alrizo.tmtlite.managers.usermanager.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ad settings for the current user type. adBehaviorUserType must be set through
 * updateAdBehaviorUserType before any parse, refresh or default call, since a switch on null
 * throws a NullPointerException.
 */
public class AdBehaviorManager{

    // ========== block of variable
    // the user's category, used to decide which ads are shown
    public AdBehaviorUserType adBehaviorUserType = null; // subscribers, no ads (dedicated), spenders, free user (non spenders)
    // the user type the current settings were last applied for
    public AdBehaviorUserType lastAppliedUserType = null;

    // ad types behaviors, these decide which ads should be shown
    // these will need to be updated whenever user updates their adBehavior category
    public boolean bannerAdEnabled = false;
    public boolean intAdEnabled = false;
    public AdBehaviorRVType rvEventType; // for all RV on event
    public AdBehaviorRVType rvBoostType; // for all RV on boost
    public AdBehaviorRVType rvEconomyType; // for all RV in the economy

    // whether the RV toggle is shown in the settings
    public boolean rvToggleInSetting = false;

    //==========================================================================================
    //  ==========================   ==========================   ==========================
    //  ==========================  CONFIG PARSING  ==========================
    //  ==========================   ==========================   ==========================
    //==========================================================================================
    /*
    * When config update, check the ad behavior config values
    * If config is null, we will apply our default value
    * if config is not null, the same keys need to be present
    * if config is not null and a key is missing, the default values are applied
    * */

    public final AdBehaviorRVType parseRvType(JSONObject object) throws JSONException {
        // A missing key for the current user type yields HIDDEN, not the per-type value from
        // applyDefaultAdBehavior.
        switch (adBehaviorUserType) {

            case SPENDERS:
                if (object.has("spenders")) {
                    return AdBehaviorRVType.getType(object.getInt("spenders"));
                }
                break;

            case FREE_USERS:
                if (object.has("freeUsers")) {
                    return AdBehaviorRVType.getType(object.getInt("freeUsers"));
                }
                break;

            case NO_ADS_DEDICATED:
                if (object.has("noAdsDedicated")) {
                    return AdBehaviorRVType.getType(object.getInt("noAdsDedicated"));
                }
                break;

            case SUBSCRIBERS:
                if (object.has("subscribers")) {
                    return AdBehaviorRVType.getType(object.getInt("subscribers"));
                }
                break;
        }

        return AdBehaviorRVType.HIDDEN;
    }


    /**
     * The flag is on only when the value is exactly 1. A missing key for the current user type
     * yields true.
     */
    public final boolean parseBooleanFlag(JSONObject object) throws JSONException {
        switch (adBehaviorUserType) {

            case SPENDERS:
                if (object.has("spenders")) {
                    return object.getInt("spenders") == 1;
                }
                break;

            case FREE_USERS:
                if (object.has("freeUsers")) {
                    return object.getInt("freeUsers") == 1;
                }
                break;

            case NO_ADS_DEDICATED:
                if (object.has("noAdsDedicated")) {
                    return object.getInt("noAdsDedicated") == 1;
                }
                break;

            case SUBSCRIBERS:
                if (object.has("subscribers")) {
                    return object.getInt("subscribers") == 1;
                }
                break;

            default:
                return true;
        }
        return true;
    }



    private boolean hasUserTypeKey(JSONObject object) {
        switch (adBehaviorUserType) {
            case SPENDERS:
                return object.has("spenders");
            case FREE_USERS:
                return object.has("freeUsers");
            case NO_ADS_DEDICATED:
                return object.has("noAdsDedicated");
            case SUBSCRIBERS:
                return object.has("subscribers");
            default:
                return false;
        }
    }

    public final void refreshAdBehaviorConfig() {

        // Settings are recomputed only when the user type changes. A new config for an unchanged
        // type is not picked up unless lastAppliedUserType is cleared.
        if (lastAppliedUserType != null && lastAppliedUserType == adBehaviorUserType) {
            // no need to refresh configs
            return;
        }


        JSONObject configObject = ConfigHandler.getInstance().getConfig().adBehaviorConfig;

        if (configObject == null) {
            // no config, set default
            applyDefaultAdBehavior();
        } else {
            try {
                // getJSONObject throws if any section is absent, which sends every field to
                // defaults. Fields already assigned here are then overwritten, because each
                // default branch sets all six fields.
                applyDefaultAdBehavior();
                JSONObject banner = configObject.getJSONObject("banner");
                JSONObject interstitial = configObject.getJSONObject("int");
                if (hasUserTypeKey(banner)) bannerAdEnabled = parseBooleanFlag(banner);
                if (hasUserTypeKey(interstitial)) intAdEnabled = parseBooleanFlag(interstitial);
                rvEventType = parseRvType(configObject.getJSONObject("rvEvent"));
                rvBoostType = parseRvType(configObject.getJSONObject("rvBoost"));
                rvEconomyType = parseRvType(configObject.getJSONObject("rvEconomy"));
                rvToggleInSetting = parseBooleanFlag(configObject.getJSONObject("rvToggleInSetting"));

            } catch (JSONException e) {
                // malformed config, fall back to defaults
                applyDefaultAdBehavior();
            }
        }
        // This is recorded even after falling back to defaults, so a malformed config is not
        // parsed again until the user type changes.
        lastAppliedUserType = adBehaviorUserType;
    }
    //==========================================================================================
    //  ==========================   ==========================   ==========================
    //  ==========================  CONFIG PARSING END  ==========================
    //  ==========================   ==========================   ==========================
    //==========================================================================================

    // when we need to know which users fall under
    public final void updateAdBehaviorUserType() {
        // no ads > spenders > all free users
        UserManager user = UserManager.sharedInstance();
        // Priority order matters: a user with both no-ads and an IAP purchase is classed
        // NO_ADS_DEDICATED. This method never assigns SUBSCRIBERS.
        if (user.hasNoAds()) {
            adBehaviorUserType = AdBehaviorUserType.NO_ADS_DEDICATED;
        } else if (user.hasBoughtIAP()) {
            adBehaviorUserType = AdBehaviorUserType.SPENDERS;
        } else {
            adBehaviorUserType = AdBehaviorUserType.FREE_USERS;
        }
    }

    // applied when the config is missing or malformed
    public final void applyDefaultAdBehavior() {
        switch (adBehaviorUserType) {
            case FREE_USERS:
                bannerAdEnabled = true;
                intAdEnabled = true;
                rvEventType = rvBoostType = rvEconomyType = AdBehaviorRVType.RV_ONLY;
                rvToggleInSetting = false;
                break;
            case SPENDERS:
                bannerAdEnabled = true;
                intAdEnabled = false;
                rvEventType = rvBoostType = rvEconomyType = AdBehaviorRVType.RV_ONLY;
                rvToggleInSetting = false;
                break;
            case NO_ADS_DEDICATED:
                bannerAdEnabled = false;
                intAdEnabled = false;
                rvEventType = AdBehaviorRVType.FREE_ENTRY;
                rvEconomyType = rvBoostType = AdBehaviorRVType.RV_TOGGLE_DEPENDENT;
                rvToggleInSetting = true;
                break;
            case SUBSCRIBERS:
                bannerAdEnabled = false;
                intAdEnabled = false;
                rvEventType = AdBehaviorRVType.FREE_ENTRY;
                rvEconomyType = rvBoostType = AdBehaviorRVType.HIDDEN;
                rvToggleInSetting = false;
                break;
        }
    }

    // getters and setters
    public boolean isBannerAdEnabled() {
        return bannerAdEnabled;
    }

    public boolean isIntAdEnabled() {
        return intAdEnabled;
    }

    public AdBehaviorRVType getRvEventType() {
        return rvEventType;
    }

    /**
     * rvEconomyType stays null until a refresh or default has run, and the switch would then
     * throw. FREE_ENTRY and any other type count as disabled.
     */
    public boolean isRVEconomyEnabled() {
        switch (rvEconomyType) {
            case HIDDEN:
                return false;
            case RV_ONLY:
                return true;
            case RV_TOGGLE_DEPENDENT:
                // Toggle-dependent RV follows the user's settings switch, which the defaults show
                // only for NO_ADS_DEDICATED.
                return UserManager.sharedInstance().getSettingsNoAdsRVToggle();
            default:
                return false;
        }
    }

    /**
     * Same mapping as isRVEconomyEnabled, applied to rvBoostType.
     */
    public boolean isRVBoostEnabled() {
        switch (rvBoostType) {
            case HIDDEN:
                return false;
            case RV_ONLY:
                return true;
            case RV_TOGGLE_DEPENDENT:
                return UserManager.sharedInstance().getSettingsNoAdsRVToggle();
            default:
                return false;
        }
    }

    public boolean isRvToggleInSetting() {
        return rvToggleInSetting;
    }

    // updates the user type, then applies the matching ad behavior
    public void setAndRefreshAdBehavior() {
        // Order matters: the refresh compares against, and parses for, the user type set by this
        // call.
        updateAdBehaviorUserType();
        refreshAdBehaviorConfig();
    }

    public AdBehaviorUserType getAdBehaviorUserType() {
        return adBehaviorUserType;
    }
}
