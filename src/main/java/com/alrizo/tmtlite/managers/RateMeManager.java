/*
 * Decides when the rate-me and thank-you popups may appear, and supplies their text, reward, store
 * link and mode. initRateMeManager first reads the last rated version and the attempt count from
 * UserManager. Then loadConfig fills the config fields, and initYesText picks the button label;
 * initYesText depends on popupYesText, so that order matters. canShowRateMePopup combines those
 * fields with the user's completed sections, retry count and country tier, and it resets the
 * stored retry count whenever it answers true. onRateNow and loadConfig write the rated flag back
 * to UserManager.
 */
package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.utils.KaLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * Handles the responsibility of responding to rate me / Leave a review requests.
 */
public class RateMeManager {

    /**
     * Created eagerly when the class loads, so rateEnabled stays false and every config field
     * keeps its Java default until initRateMeManager runs.
     */
    public static RateMeManager instance = new RateMeManager();
    public static RateMeManager getInstance() {
        return instance;
    }

    // Config values
    public boolean rateEnabled;
    public String popupYesText;
    public int popupReward;
    public String rateUrl;
    public String yesText;
    public int updateReward;
    public int initialPopupCount;
    public int popupInterval;
    public int updateShowInitial;
    public int updateShowInterval;
    public int popupMode;
    public int tierOneInterval;
    public int tierTwoInterval;
    public int tierThreeInterval;
    public ArrayList<String> tierOneCountries;
    public ArrayList<String> tierTwoCountries;
    public ArrayList<String> tierThreeCountries;

    /**
     * Version code of the last rating, held as a string. Null or empty means the user has never
     * rated, and isLastRatedVersionCurrent treats that as current.
     */
    public String lastRatedVersion;
    /**
     * Mirrors the count stored in UserManager, and each increment is written straight back.
     */
    public int attemptCount;

    public RateMeManager(){
        attemptCount = 0;
        rateEnabled = false;
    }

    /**
     * Increases the RateMe attempt count
     */
    public void increaseRateMeAttemptCount(){
        // Increase and Store
        attemptCount += 1;
        UserManager.sharedInstance().setRateMeAttemptCount(attemptCount);
    }

    /**
     * Initializes the RateMe manager using information stored in the User or loaded from config.
     */
    public void initRateMeManager(){
        lastRatedVersion = UserManager.sharedInstance().getLastVersionCodeRated();
        attemptCount = UserManager.sharedInstance().getRateMeAttemptCount();

        loadConfig();
        initYesText();
    }

    /**
     * Should be called when the user marks that they have rated
     */
    public void onRateNow() {
        UserManager.sharedInstance().setHasRated(true);
        // Stored as text so it compares equal with the same string concatenation in
        // isLastRatedVersionCurrent.
        lastRatedVersion = AppInfo.getVersionCode() + "";
        UserManager.sharedInstance().setLastVersionCodeRated(lastRatedVersion);
    }

    /**
     * Returns true if we should show the rate me popup
     * @return true if the rate me popup can be shown
     */
    public boolean canShowRateMePopup(){
        boolean shouldShowRateMePopup;

        if(!rateEnabled){
            return false;
        }

        if(UserManager.sharedInstance().hasRated()){
            return false;
        }

        int sectionsCompleteCount = getCompletedSectionCount();
        int popupInitial = this.initialPopupCount;
        // The interval comes from the country tier, not from the popupInterval config field.
        int popupInterval = getRateMeInterval();
        int rateMePopupRetryCount = UserManager.sharedInstance().getRateMePopupRetryCount();

        // The last rating was for another version of the app
        if(!isLastRatedVersionCurrent()) {
            // Use the update config values
            popupInitial = this.updateShowInitial;
            // Example: lastRatedVersion "41" while the app is at 42 (loadConfig having cleared
            // hasRated after the update) swaps in updateShowInitial and updateShowInterval.
            popupInterval =  this.updateShowInterval;
        }

        // The first showing depends only on completed sections: with an initial value of 1, one
        // completed section is enough.
        if(!UserManager.sharedInstance().hasShownRateMePopup()){
            // We didn't show the popup before, so I check the completed sections
            shouldShowRateMePopup = sectionsCompleteCount >= popupInitial;
            // Resetting to 0 when answering true restarts the interval count, so calling this
            // method changes stored state even if the popup is not then shown.
            if(shouldShowRateMePopup) {
                UserManager.sharedInstance().setRateMePopupRetryCount(0);
            }
        }
        else {
            // I've shown the popup before, so I check the retry count
            shouldShowRateMePopup = rateMePopupRetryCount > popupInterval;
            // The comparison is strictly greater: with an interval of 3 the retry count must reach
            // 4.
            if(shouldShowRateMePopup){
                UserManager.sharedInstance().setRateMePopupRetryCount(0);
            }
        }

        return shouldShowRateMePopup;
    }

    /**
     * Returns whether we should show the thank you popup
     * @return true if the thank you popup should be shown
     */
    public boolean canShowThankYouPopup(){
        if(!rateEnabled){
            return false;
        }

        if(!UserManager.sharedInstance().hasRated()){
            return false;
        }

        // True only when rating is enabled, the user has rated, and UserManager's
        // shouldShowRateMeThankYouPopup flag is false.
        return !UserManager.sharedInstance().shouldShowRateMeThankYouPopup();
    }

    // ~~~~~ Utility functions / Setters ~~~~~~

    public final int getRateMeInterval(){
        // Tier two is checked before tier three, and any country in neither gets tierOneInterval,
        // so tierOneCountries is never consulted. With the fallback lists of "-", every country
        // gets tierOneInterval (3 by default).
        String countryCode = KaLocationManager.getCountryCode();
        if (isCountryInList(countryCode, tierTwoCountries)) {
            return tierTwoInterval;
        } else if (isCountryInList(countryCode, tierThreeCountries)) {
            return tierThreeInterval;
        } else {
            return tierOneInterval;
        }
    }

    public final int getCompletedSectionCount(){
        return UserManager.sharedInstance().getSectionsCompleteCount();
    }

    public final boolean isLastRatedVersionCurrent(){
        if(lastRatedVersion == null || lastRatedVersion.isEmpty()) {
            return true;
        }
        return lastRatedVersion.equals("" + AppInfo.getVersionCode());
    }

    /**
     * Matching ignores case, so "de" matches "DE". Before loadConfig has run the tier lists are
     * null.
     */
    public final boolean isCountryInList(String country, List<String> countries) {
        for (String c : countries) {
            if (c.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    public final void initYesText(){
        // The specific label is used only when the configured text equals it exactly. Any other
        // configured value falls back to generic_yes, and a null config value keeps the specific
        // label.
        yesText = StringResourceHelper.getString(R.string.yes_its_great);
        if(popupYesText == null){
            return;
        }

        // Unless the configured yes text matches, use the generic yes instead
        if(!popupYesText.equals(yesText)){
            yesText = StringResourceHelper.getString(R.string.generic_yes);
        }
    }

    public final void loadConfig(){
        try {
            // Only a value of 1 sets rateEnabled; any other value leaves it as it was.
            if(ConfigHandler.getInstance().getConfig().gameConfig.getInt("rateapp_enabled") == 1) {
                rateEnabled = true;
            }
            popupYesText = ConfigHandler.getInstance().getConfig().gameConfig.getString("rateMePopupYesText");
            popupReward = ConfigHandler.getInstance().getConfig().gameConfig.getInt("rateMePopupReward");
            rateUrl = ConfigHandler.getInstance().getConfig().gameConfig.getString("rateMeURL");
            updateReward = ConfigHandler.getInstance().getConfig().gameConfig.getInt("rateMeUpdateReward");
            initialPopupCount = ConfigHandler.getInstance().getConfig().gameConfig.getInt("rateMePopupInitial");
            popupInterval = ConfigHandler.getInstance().getConfig().gameConfig.getInt("rateMePopupInterval");
            updateShowInitial = ConfigHandler.getInstance().getConfig().gameConfig.getInt("rateMeUpdateShowInitial");
            updateShowInterval = ConfigHandler.getInstance().getConfig().gameConfig.getInt("rateMeUpdateShowInterval");
            popupMode = ConfigHandler.getInstance().getConfig().gameConfig.getInt("rateMePopupMode");
            setTierOneCountries(ConfigHandler.getInstance().getConfig().gameConfig.getString("tierOneCountries"));
            setTierTwoCountries(ConfigHandler.getInstance().getConfig().gameConfig.getString("tierTwoCountries"));
            setTierThreeCountries(ConfigHandler.getInstance().getConfig().gameConfig.getString("tierThreeCountries"));
            tierOneInterval = ConfigHandler.getInstance().getConfig().gameConfig.getInt("tierOneCountriesRateMeInterval");
            tierTwoInterval = ConfigHandler.getInstance().getConfig().gameConfig.getInt("tierTwoCountriesRateMeInterval");
            tierThreeInterval = ConfigHandler.getInstance().getConfig().gameConfig.getInt("tierThreeCountriesRateMeInterval");
        } catch (JSONException e){
            // Default values
            popupReward = 0;
            // Any missing or mistyped key sends control here and overwrites every value read so
            // far with these fallbacks, except rateEnabled, which is not touched.
            popupYesText = StringResourceHelper.getString(R.string.generic_yes);
            rateUrl = "https://play.google.com/store/apps/details?id=com.alrizo.tmtlite";
            updateReward = 0;
            initialPopupCount = 1;
            popupInterval = 3;
            updateShowInitial = 1;
            updateShowInterval = 3;
            popupMode = 2;
            // "all" becomes the one-element list ["all"], and "-" likewise becomes ["-"], so under
            // these fallbacks every country ends up with the tier one interval.
            setTierOneCountries("all");
            setTierTwoCountries("-");
            setTierThreeCountries("-");
            tierOneInterval = 3;
            tierTwoInterval = 2;
            tierThreeInterval = 1;
            e.printStackTrace();
        }
        // After an update hasRated is cleared while lastRatedVersion still names the old version,
        // so canShowRateMePopup switches to the update thresholds.
        if(ConfigHandler.getInstance().didAppUpdate()){
            // If the app updates, we set the has rated as false so we can make sure we request for so.
            UserManager.sharedInstance().setHasRated(false);
        }
    }

    public final void setTierOneCountries (String tierOneCountries) {
        // "DE,FR" gives ["DE", "FR"]; entries are kept exactly as split, spaces included.
        String[] countryCodes = tierOneCountries.split(",");
        this.tierOneCountries = new ArrayList<>(Arrays.asList(countryCodes));
    }

    public final void setTierTwoCountries (String tierTwoCountries) {
        String[] countryCodes = tierTwoCountries.split(",");
        this.tierTwoCountries = new ArrayList<>(Arrays.asList(countryCodes));
    }

    public final void setTierThreeCountries (String tierThreeCountries) {
        String[] countryCodes = tierThreeCountries.split(",");
        this.tierThreeCountries = new ArrayList<>(Arrays.asList(countryCodes));
    }

    public int getRateMePopupReward(){
        return popupReward;
    }

    public String getYesText(){
        return yesText;
    }

    public String getRateMeURL(){
        return rateUrl;
    }

    public int getRateMePopupMode(){
        return popupMode;
    }

    public int getRateMeAttemptCount(){
        return attemptCount;
    }
}
