/*
 * Turns flight configuration into live ad providers on a SolriNoManager. The static entry point
 * reads two JSON groupings, basic and advanced, each mapping a provider identifier to its
 * settings. It converts each entry into a typed HashMap and joins the two by identifier, with
 * advanced values laid over basic ones. For every joined entry it reuses the manager's provider
 * with that identifier or instantiates the configured class through the shared static class
 * loader. It then pushes the data into the provider, sets the provider's daily view limit on the
 * manager's tracker and registers it with addProvider; any exception ends the whole sync and is
 * only logged.
 */
package com.solrino.core;

import com.solrino.providers.SolriNoBaseProvider;
import com.alvolor.sharedlibs.utils.ClassLoaderUtil;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SolriNoFlightSyncManager {


    //keys for the dictionary flight will give us, these are the groupings
    public static final String SOLRINO_PROVIDERS_ADVANCED = "SolriNoProvidersAdvanced";
    /**
     * Both groupings must be present in the flight map; if either is missing the sync does
     * nothing.
     */
    public static final String SOLRINO_PROVIDERS_BASIC = "SolriNoProvidersBasic";

    //key under which each provider's identifier is stored
    public static final String SolriNoFlightSyncManagerProviderDataIdentifierKey = "identifier";

    //basic keys for data provided by flights
    public static final String SOLRINO_BASIC_PRIORITY = "priority";
    /**
     * Read with getInt, so a JSON boolean here throws and aborts the sync; the value must be
     * numeric.
     */
    public static final String SOLRINO_BASIC_ISENABLED = "isEnabled";
    /**
     * Also handed to the view limit tracker as the provider's limit, where a negative value means
     * no limit.
     */
    public static final String SOLRINO_BASIC_DAILY_VIEW_LIMIT = "dailyViewLimit";
    public static final String SOLRINO_BASIC_EVENT_VALUE = "eventValue";

    //advanced keys for data provided by flights
    public static final String SOLRINO_ADVANCED_NAME = "name";
    public static final String SOLRINO_ADVANCED_CLASSNAME = "className";
    public static final String SOLRINO_ADVANCED_SHOW_AD_REFILL_DELAY_SECONDS = "showAdRefillDelaySeconds";
    public static final String SOLRINO_ADVANCED_AVAILABILITY_DELAY_SECONDS_INITIAL = "availabilityDelaySecondsInitial";
    /**
     * Read as an int, unlike the other two delay keys, which are read as doubles.
     */
    public static final String SOLRINO_ADVANCED_NO_FILL_RETRY_DELAY_SECONDS = "noFillRetryDelaySeconds";
    public static final String SOLRINO_ADVANCED_LOWEST_SUPPORTED_SYSTEM_VERSION = "lowestSupportedSystemVersion";
    /**
     * Configuration values 1 to 3 and countries are required strings; a missing one throws and
     * aborts the whole sync.
     */
    public static final String SOLRINO_ADVANCED_CONFIGURATION_VALUE1 = "configurationValue1";
    public static final String SOLRINO_ADVANCED_CONFIGURATION_VALUE2 = "configurationValue2";
    public static final String SOLRINO_ADVANCED_CONFIGURATION_VALUE3 = "configurationValue3";
    public static final String SOLRINO_ADVANCED_COUNTRIES = "countries";
    public static final String SOLRINO_ADVANCED_DISABLED_NON_USA = "disableNonUS";
    public static final String SOLRINO_ADVANCED_SHOULD_CONSUME_BEFORE_REQUESTING_AGAIN = "shouldConsumeBeforeRequestingAgain";
    /**
     * The only optional advanced key; when absent it is left out of the merged map rather than
     * given a default.
     */
    public static final String SOLRINO_ADVANCED_LOADED_AD_TIMEOUT_MINUTES = "loadedAdTimeoutMinutes";

    public SolriNoManager solriNoManager;
    /**
     * Shared static loader used to resolve every provider class; if it is null when a merged entry
     * exists, the lookup throws a NullPointerException and the catch ends the sync.
     */
    public static ClassLoaderUtil<SolriNoBaseProvider> mClassLoaderUtil;

    /**
     * The two grouping values must be org.json JSONObjects, since other types fail the casts below
     * and are caught; providers are added only for identifiers present in both groupings.
     */
    public static void syncManagerWithFlightData(SolriNoManager manager, HashMap flightData) {
        try {
            //if flights is a dictionary and has the propertyKeys for SOLRINO_PROVIDERS entries
            if (flightData.get(SolriNoFlightSyncManager.SOLRINO_PROVIDERS_BASIC) != null &&
                    flightData.get(SolriNoFlightSyncManager.SOLRINO_PROVIDERS_ADVANCED) != null) {

                //get dictionaries for these entries
                JSONObject basic = (JSONObject)flightData.get(SolriNoFlightSyncManager.SOLRINO_PROVIDERS_BASIC);
                JSONObject advanced = (JSONObject)flightData.get(SolriNoFlightSyncManager.SOLRINO_PROVIDERS_ADVANCED);

                //collect the provider entries, each tagged with its identifier
                JSONArray basicData = new JSONArray();
                JSONArray advancedData = new JSONArray();

                if (basic != null) {
                    Iterator<String> iter = basic.keys();

                    while(iter.hasNext()){
                        String identifier = iter.next();
                        // Every value in a grouping must itself be a JSON object, or getJSONObject
                        // throws.
                        JSONObject itemDict = basic.getJSONObject(identifier);
                        // Writes the identifier into the flight's own nested JSON object, so the
                        // caller's flightData is changed as a side effect.
                        itemDict.put(SolriNoFlightSyncManagerProviderDataIdentifierKey, identifier);
                        basicData.put(itemDict);
                    }
                }
                if (advanced != null) {
                    Iterator<String> iter = advanced.keys();

                    while(iter.hasNext()){
                        String identifier = iter.next();
                        JSONObject itemDict = advanced.getJSONObject(identifier);
                        itemDict.put(SolriNoFlightSyncManagerProviderDataIdentifierKey, identifier);
                        advancedData.put(itemDict);
                    }
                }

                ArrayList<HashMap<String,Object>> mergedData = new ArrayList<HashMap<String, Object>>();

                //process basic data
                //for each of the objects in the basicData array, create a dictionary with expected keys and place in the basicHashData list
                ArrayList<HashMap<String, Object>> basicHashData = new ArrayList<HashMap<String, Object>>();
                ArrayList<HashMap<String, Object>> advancedHashData = new ArrayList<HashMap<String, Object>>();

                // A missing or non-numeric field throws out of this loop, so one bad entry stops
                // every provider from syncing, including ones already converted.
                for (int d = 0; d < basicData.length(); d++) {

                    JSONObject itemDict = basicData.getJSONObject(d);

                    HashMap<String, Object> localDict = new HashMap<String, Object>();

                    localDict.put("identifier",itemDict.getString("identifier"));
                    localDict.put(SOLRINO_BASIC_PRIORITY, itemDict.getInt(SOLRINO_BASIC_PRIORITY));
                    localDict.put(SOLRINO_BASIC_ISENABLED,itemDict.getInt(SOLRINO_BASIC_ISENABLED));
                    localDict.put(SOLRINO_BASIC_DAILY_VIEW_LIMIT,itemDict.getInt(SOLRINO_BASIC_DAILY_VIEW_LIMIT));
                    localDict.put(SOLRINO_BASIC_EVENT_VALUE, itemDict.getDouble(SOLRINO_BASIC_EVENT_VALUE));

                    basicHashData.add(localDict);
                }

                // Numbers are stored boxed as Double or Integer, and providers reading the merged
                // map get those boxed types.
                for (int a = 0; a < advancedData.length(); a++) {
                    JSONObject itemDict = advancedData.getJSONObject(a);

                    HashMap<String, Object> localDict = new HashMap<String, Object>();

                    localDict.put("identifier",itemDict.getString("identifier"));
                    localDict.put(SOLRINO_ADVANCED_NAME, itemDict.getString(SOLRINO_ADVANCED_NAME));
                    localDict.put(SOLRINO_ADVANCED_CLASSNAME,itemDict.getString(SOLRINO_ADVANCED_CLASSNAME));
                    localDict.put(SOLRINO_ADVANCED_SHOW_AD_REFILL_DELAY_SECONDS,itemDict.getDouble(SOLRINO_ADVANCED_SHOW_AD_REFILL_DELAY_SECONDS));
                    localDict.put(SOLRINO_ADVANCED_AVAILABILITY_DELAY_SECONDS_INITIAL,itemDict.getDouble(SOLRINO_ADVANCED_AVAILABILITY_DELAY_SECONDS_INITIAL));
                    localDict.put(SOLRINO_ADVANCED_NO_FILL_RETRY_DELAY_SECONDS,itemDict.getInt(SOLRINO_ADVANCED_NO_FILL_RETRY_DELAY_SECONDS));
                    localDict.put(SOLRINO_ADVANCED_LOWEST_SUPPORTED_SYSTEM_VERSION,itemDict.getInt(SOLRINO_ADVANCED_LOWEST_SUPPORTED_SYSTEM_VERSION));
                    localDict.put(SOLRINO_ADVANCED_CONFIGURATION_VALUE1,itemDict.getString(SOLRINO_ADVANCED_CONFIGURATION_VALUE1));
                    localDict.put(SOLRINO_ADVANCED_SHOULD_CONSUME_BEFORE_REQUESTING_AGAIN,itemDict.getInt(SOLRINO_ADVANCED_SHOULD_CONSUME_BEFORE_REQUESTING_AGAIN));
                    localDict.put(SOLRINO_ADVANCED_CONFIGURATION_VALUE2,itemDict.getString(SOLRINO_ADVANCED_CONFIGURATION_VALUE2));
                    localDict.put(SOLRINO_ADVANCED_CONFIGURATION_VALUE3,itemDict.getString(SOLRINO_ADVANCED_CONFIGURATION_VALUE3));
                    localDict.put(SOLRINO_ADVANCED_COUNTRIES, itemDict.getString(SOLRINO_ADVANCED_COUNTRIES));

                    if(itemDict.has(SOLRINO_ADVANCED_LOADED_AD_TIMEOUT_MINUTES))
                        localDict.put(SOLRINO_ADVANCED_LOADED_AD_TIMEOUT_MINUTES, itemDict.getInt(SOLRINO_ADVANCED_LOADED_AD_TIMEOUT_MINUTES));

                    advancedHashData.add(localDict);
                }


                // Pairs entries by linear search. Basic entries without an advanced match and
                // advanced entries without a basic match are dropped; for example, basic with p1
                // and advanced with p1 and p2 yields only p1.
                for (int b = 0; b < basicHashData.size(); b++) {
                    HashMap<String, Object> basicDict = basicHashData.get(b);
                    String basicIdentifier = (String)basicDict.get("identifier");

                    int matchingAdvancedDictIndex = -1;

                    for (int c = 0; c < advancedHashData.size(); c++) {
                        HashMap<String, Object> advancedDict = advancedHashData.get(c);

                        //compare known identifier key to basic one
                        if(((String) advancedDict.get("identifier")).equals(basicIdentifier) ){ //provider is found
                            matchingAdvancedDictIndex = c;
                            break;
                        }
                    }
                    //combine and place in merged data if found
                    if (matchingAdvancedDictIndex != -1) {
                        //merge
                        HashMap<String, Object> advancedDict = advancedHashData.get(matchingAdvancedDictIndex);

                        // Cloning leaves basicDict unchanged; the clone is shallow, but every
                        // value is an immutable boxed number or string.
                        HashMap<String, Object> advancedBasicMerged = (HashMap<String, Object>)basicDict.clone();

                        //add advanced entries over it overriding basic if keys are same
                        advancedBasicMerged.putAll(advancedDict);
                        mergedData.add((HashMap)advancedBasicMerged.clone());
                    }
                }

                //now for each dictionary we have merged we can get the provider and update it with the data
                for (int m = 0; m < mergedData.size(); m++) {

                    HashMap<String, Object> itemDict = mergedData.get(m);
                    String providerIdentifier = (String)itemDict.get("identifier");

                    // The class is resolved for every entry, even when the manager already holds
                    // the provider; the null check below covers a lookup that returns null.
                    Class providerClass = mClassLoaderUtil.loadClass(ClassLoaderUtil.SOLRINO_VIDEOAD_PROVIDERS_PACKAGENAME, (String)itemDict.get(SOLRINO_ADVANCED_CLASSNAME), SolriNoBaseProvider.class);

                    //get the provider if we have it
                    SolriNoBaseProvider provider = (SolriNoBaseProvider)manager.providerByIdentifier(providerIdentifier);

                    //if it doesn't have a provider, but the className is viable, use it
                    if (provider == null && providerClass != null) {
                        //create object
                        provider = (SolriNoBaseProvider)providerClass.newInstance();
                    }

                    if (provider != null) {
                        //update data
                        provider.updateData(itemDict);

                        if (providerIdentifier != null) {
                            // The cast unboxes the Integer stored from getInt. The limit is
                            // recorded under the provider's own ad type, so a video provider with
                            // dailyViewLimit 5 gets a video limit of 5, and the tracker then saves
                            // to disk.
                            manager.viewLimitTracker.setViewLimit((int)itemDict.get(SolriNoFlightSyncManager.SOLRINO_BASIC_DAILY_VIEW_LIMIT), providerIdentifier, provider.kooAdType());
                        }

                        // addProvider runs for reused providers as well as new ones.
                        manager.addProvider(provider);
                    }

                }
            }
        } catch (Exception e) {
            // Logs only the exception text; providers handled before the failure keep their
            // updates.
            Log.e("SolrinoFlights", e.toString());
        }

    }

}
