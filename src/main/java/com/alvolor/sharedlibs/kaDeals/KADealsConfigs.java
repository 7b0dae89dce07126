/*
 * Builds and queries a table of deal configs keyed by type name. initWithData walks parallel lists
 * of type names, set-id keys and config classes, keeps the JSON items whose setID equals the app
 * name and turns each into an instance of that type's class. The cross-promo lookups read the
 * crosspromo list from the shared KADeals instance's configs rather than from this object's table,
 * and cast each entry to KADealsCrossPromoConfig.
 */
package com.alvolor.sharedlibs.kaDeals;

import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.kaDeals.config.KADealsConfig;
import com.alvolor.sharedlibs.kaDeals.config.KADealsCrossPromoConfig;
import com.alvolor.sharedlibs.kaDeals.config.KaDealsBannerAdsConfig;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KADealsConfigs {

    /**
     * Null until initWithData runs, so configsWithType throws NullPointerException before then; a
     * type whose array was missing has no entry.
     */
    public HashMap<String, ArrayList<KADealsConfig>> configsByType;

    public HashMap<String, ArrayList<KADealsConfig>> configTypes() {
        return configsByType;
    }

    public ArrayList<KADealsConfig> configsWithType(String type) {
        return configsByType.get(type);
    }

    /**
     * Returns the first config in list order whose bundleId matches, or null when there is no
     * crosspromo list or no match.
     */
    public KADealsCrossPromoConfig configWithBundleId(String bundleId) {

        ArrayList<KADealsConfig> configs = KADeals.configs().configsWithType("crosspromo");
        ArrayList<KADealsCrossPromoConfig> selectedConfigs = new ArrayList<KADealsCrossPromoConfig>();
        if(configs == null) {
            return null;
        }

        for(KADealsConfig config : configs) {

            KADealsCrossPromoConfig configCrossPromo = (KADealsCrossPromoConfig)config;

            if(configCrossPromo.bundleId.equals(bundleId)) {
                selectedConfigs.add(configCrossPromo);
            }
        }

        if(selectedConfigs.size() == 0) {
            return null;
        } else {
            return selectedConfigs.get(0);
        }
    }

    /**
     * Returns the first crosspromo config with enablePopup set, or null with no match.
     */
    public final KADealsCrossPromoConfig firstPopupCrossPromo() {

        ArrayList<KADealsConfig> crossPromoConfigs = KADeals.configs().configsWithType("crosspromo");
        ArrayList<KADealsCrossPromoConfig> selectedConfigs = new ArrayList<KADealsCrossPromoConfig>();
        if(crossPromoConfigs == null) {
            return null;
        }

        for(KADealsConfig config : crossPromoConfigs) {

            KADealsCrossPromoConfig configCrossPromo = (KADealsCrossPromoConfig)config;

            if(configCrossPromo.enablePopup) {
                selectedConfigs.add(configCrossPromo);
            }
        }

        return selectedConfigs.size() == 0 ? null : selectedConfigs.get(0);
    }

    /**
     * Gives the same result as firstPopupCrossPromo.
     */
    public KADealsCrossPromoConfig availableCrossPromo() {
        KADealsCrossPromoConfig sendBackConfig = firstPopupCrossPromo();
        if(sendBackConfig != null) {
            return sendBackConfig;
        }
        return null;
    }

    /**
     * Unlike firstPopupCrossPromo, this returns an empty list rather than null when nothing
     * matches.
     */
    public ArrayList<KADealsCrossPromoConfig> availablePopupCrossPromos() {

        ArrayList<KADealsConfig> crossPromoConfigs = KADeals.configs().configsWithType("crosspromo");
        ArrayList<KADealsCrossPromoConfig> selectedConfigs = new ArrayList<KADealsCrossPromoConfig>();
        if(crossPromoConfigs == null) {
            return selectedConfigs;
        }

        for(KADealsConfig config : crossPromoConfigs) {

            KADealsCrossPromoConfig configCrossPromo = (KADealsCrossPromoConfig)config;

            if(configCrossPromo.enablePopup) {
                selectedConfigs.add(configCrossPromo);
            }
        }

        return selectedConfigs;
    }

    public void initWithData(JSONObject json) {

        String appName = EagerPlayerSettings.getAppName();
        configsByType = new HashMap<String, ArrayList<KADealsConfig>>();

        // ads section
        List<String> typeKeys = Arrays.asList("bannerad");
        // The three lists are read by the same index, so a new type needs its name, set-id key and
        // class added at the same position.
        ArrayList<String> types = new ArrayList<String>(typeKeys);

        List<String> setIdKeys = Arrays.asList("setID");
        ArrayList<String> setIds = new ArrayList<String>(setIdKeys);

        List<Class> configClasses = Arrays.asList(KaDealsBannerAdsConfig.class);
        ArrayList<Class> classes = new ArrayList<Class>(configClasses);

        for(int i = 0; i < types.size(); ++i) {

            String configType = types.get(i);
            String setId = setIds.get(i);
            Class type = classes.get(i);

            try {
                JSONArray typeArray = json.getJSONArray(configType);
                // Items are matched against the app name: with an app name of Foo, only items
                // whose setID is "Foo" are kept.
                ArrayList<JSONObject> typeData = filterBySetId(typeArray, setId, appName);

                ArrayList<KADealsConfig> configs = new ArrayList<KADealsConfig>(typeData.size());

                for(JSONObject data : typeData) {
                    try {
                        // newInstance needs a public no-argument constructor; an item that fails
                        // to build or init is logged and skipped, and the rest are kept.
                        KADealsConfig config = (KADealsConfig)type.newInstance();
                        if(config!=null){
                            config.initWithData(data);
                            configs.add(config);
                        }
                    } catch (Exception e) {
                        Log.printStackTrace(e);
                    }
                }
                configsByType.put(configType, configs);
            } catch (JSONException e) {
                Log.printStackTrace(e);
            }
        }
    }

    /**
     * The match is on each item's setID field against filter. An item with no setID ends the loop
     * with a logged JSONException, so only the matches found before it are returned.
     */
    public final ArrayList<JSONObject> filterBySetId(JSONArray data, String key, String filter) {
        ArrayList<JSONObject> filterArray = new ArrayList<JSONObject>();
        try {
            for (int i = 0; i < data.length(); ++i) {
                JSONObject jsonObject = data.getJSONObject(i);
                String setID = jsonObject.getString("setID");
                if(setID.equals(filter)) {
                    filterArray.add(jsonObject);
                }
            }
        } catch (JSONException e) {
            Log.printStackTrace(e);
        }
        return filterArray;
    }
}
