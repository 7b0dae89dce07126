/*
 * Keeps a country code for the device, cached in SharedPreferences together with the date it was
 * saved and refreshed from a server. The constructor registers itself as the static instance. It
 * uses a cached code when one exists; otherwise it starts from the SIM country (or "US") and calls
 * requestCountryCode. requestCountryCode sends appName, the local IPv4 address, a timestamp and a
 * hash. A successful reply updates the code, stores it with its refresh date, and notifies
 * registered listeners and then the EventCenter. Static getters read the shared instance and
 * default to "US".
 */
package com.alvolor.sharedlibs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import com.alvolor.sharedlibs.oldEvent.EventCenter;
import com.alvolor.sharedlibs.oldNetworking.KaHttpRequestLoopJ;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class KaLocationManager {

    /**
     * These are the preference keys for the code, its save date and the hash of the last request.
     */
    public static String countryCodeKey = "locationCountryCode";
    public static String dateSavedKey = "locationDateSaved";
    public static String hashKey = "locationHash";
    /**
     * Static, so every instance shares it. It is set true when a cached or server-supplied code is
     * taken, and reset to false whenever requestCountryCode starts.
     */
    public static boolean countryCodeCached;

    public Context context;
    public String countryCode;
    public SharedPreferences prefs;
    public String ipAddress;
    /**
     * Age in days after which a cached code is refreshed. The constructor sets it to 30 before its
     * own check, so setCountryCacheDays only affects later checks in attemptToRequestCountryCode.
     */
    public int countryCacheDays;

    public String appId;
    public String clientId;

    /**
     * Pattern of the stored save date; a stored value that does not parse with it forces a new
     * request.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("y-M-d");

    /**
     * Holds the last constructed manager, which the static methods read.
     */
    public static KaLocationManager instance;

    public ArrayList<CountryCodeListener> listeners = new ArrayList<>();

    public static final String LOCATION_UPDATED = "locationUpdated";

    /**
     * Reads the cache first. With no cached code, it uses the SIM country ISO (or "US" if that
     * lookup throws) and always requests a fresh code. With a cached code but no date, it requests
     * without loading the cached code. With an unparsable date, it also requests and returns
     * early. In both of those cases countryCode stays null until a reply arrives. Otherwise it
     * uses the cached code and requests again once the date is at least countryCacheDays old.
     */
    public KaLocationManager(Context context, String clientId, String appId) {
        KaLocationManager.instance = this;

        countryCacheDays = 30;
        countryCode = null;
        this.context = context;
        this.appId = appId;
        this.clientId = clientId;

        this.prefs = context.getSharedPreferences("KaLocationManager_pref", Context.MODE_PRIVATE);
        String dateString = this.prefs.getString(dateSavedKey, null);
        String localCountryCode = this.prefs.getString(countryCodeKey, null);
        if(localCountryCode == null || localCountryCode.equals("")) {
            // Core country cache does not exists
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String userCountry = manager.getSimCountryIso();
                countryCode = userCountry;
            } catch (Exception exception) {
                countryCode = "US";
            }

            Log.d("Request CountryCode:", countryCode);
            this.requestCountryCode();
        } else {
            if (dateString == null || dateString.equals("")) {
                this.requestCountryCode();
            } else {
                Date dateSaved;
                try {
                    dateSaved = dateTimeFormat.parse(dateString);
                } catch (Exception ex) {
                    Log.e("Location", ex.getMessage());
                    this.requestCountryCode();
                    return;
                }
                countryCode = localCountryCode;
                countryCodeCached = true;
                // For example, a code saved 31 days ago gives 31 >= 30 and is refreshed, while the
                // cached value stays in use until the reply arrives.
                if(KaLocationManager.daysBetween(dateSaved, new Date()) >= countryCacheDays) {
                    this.requestCountryCode();
                }
                Log.e("Location", "HasCachedCountryCode :" + countryCodeCached);
            }
        }


    }

    /**
     * Duplicate registrations are ignored, so each listener is notified once per update.
     */
    public void addListener(CountryCodeListener listener) {
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
    }

    public void removeListener(CountryCodeListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Counts whole days from one to two, truncated toward zero: 47 hours gives 1, and a later
     * first date gives zero or a negative count.
     */
    public static long daysBetween(Date one, Date two) {
        long difference = (two.getTime()-one.getTime());
        return TimeUnit.DAYS.convert(difference,TimeUnit.MILLISECONDS);
    }

    public static boolean hasCachedCountryCode() {
        return KaLocationManager.countryCodeCached;
    }

    public interface CountryCodeListener {
        public void onCountryCodeUpdated(String countryCode);
    }

    /**
     * Returns the first non-loopback address of the requested family found across all interfaces,
     * or "" if there is none or enumeration throws. An address counts as IPv4 when its text has no
     * ':'. IPv6 results lose the zone suffix and are uppercased, so "fe80::1%wlan0" becomes
     * "FE80::1".
     */
    public static String getLocalIpAddress(boolean useIPv4) {
        String result = "";

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf
                        .getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%');
                                return (delim < 0) ? sAddr.toUpperCase()
                                        : sAddr.substring(0, delim)
                                        .toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            result = "";
        }

        return result;
    }

    /**
     * Falls back to "US" when no manager exists yet or its code is null or empty.
     */
    public static String getCountryCode() {
        if (instance != null) {
            String locationCountryCode = instance.countryCode;
            if (locationCountryCode != null && !locationCountryCode.equals("")) {
                return instance.countryCode;
            }
        }

        // Default to US
        return "US";
    }

    /**
     * Compares ignoring case, so a lowercase SIM code such as "us" matches "US".
     */
    public static boolean isCurrentCountryIncludedInList(List<String> countryCodeList) {
        for (String code : countryCodeList) {
            if (code.equalsIgnoreCase(getCountryCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run after a manager has been constructed, because instance is dereferenced. It applies
     * the constructor's freshness rules, but to the current in-memory code and with the current
     * countryCacheDays.
     */
    public static void attemptToRequestCountryCode() {
        String currentCountryCode = instance.countryCode;
        if (currentCountryCode == null || currentCountryCode.isEmpty()) {
            instance.requestCountryCode();
        } else {
            String dateString = instance.prefs.getString(dateSavedKey, null);
            // As in the constructor, a missing or empty saved date asks again.
            if (dateString == null || dateString.equals("")) {
                instance.requestCountryCode();
            } else {
                Date dateSaved = null;
                try {
                    dateSaved = dateTimeFormat.parse(dateString);
                } catch (Exception ex) {
                    Log.e("Location", ex.getMessage());
                    instance.requestCountryCode();
                    return;
                }
                if (dateSaved == null || KaLocationManager.daysBetween(dateSaved, new Date()) >= instance.countryCacheDays) {
                    instance.requestCountryCode();
                }
            }
        }
    }

    /**
     * Clears the cached flag, sends the request, and applies the reply only inside the response
     * callback.
     */
    public void requestCountryCode() {
        KaLocationManager.countryCodeCached = false;
        ipAddress = getLocalIpAddress(true);
        if(ipAddress == null) {
            ipAddress = "0.0.0.0";
        }
        final String requestURL;
        HashMap params = new HashMap<>();
        params.put("appName", EagerPlayerSettings.getAppName());
        params.put("ipAddress", ipAddress);

        // The timestamp is milliseconds since the epoch, sent as a decimal string.
        Date currentDate = new Date();
        long ts = currentDate.getTime();
        String strTs = ts + "";
        params.put("timestamp", strTs);


        //generating hash using KaServerUtils
        String hash = KaServerUtils.generateHash(params, "ipAddress");

        // The hash is saved to preferences before the request is sent, whatever the request's
        // outcome.
        prefs.edit().putString(hashKey, hash).apply();

        // The hash is added only after generateHash has run, so it is not part of its own input.
        params.put("hash", hash);

        requestURL = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                     NjI5ODM3NTEyRUY1NkFBQ0MxQTlEREIyNTVENzJCNUE1MEE3QUEwN0IyN0E4QUU4NUMwQUI5NjI1\n                                                                     Q0ExRjBGMDBFRDE1NkY0MTAyQkY4RkE1OENFMkZCQTE2Mzc0RkVGMjIwQkE4Nw==";

        KaHttpRequestLoopJ.get(requestURL, true, params, new KaHttpRequestLoopJ.KaHttpRequestStringResponseHandler() {

            @Override
            public void onHttpRequestComplete(boolean success, int statusCode, String responseBody, Object extra) {
                String refreshDate = "";
                if (statusCode == 200 && responseBody != null) {

                    JSONObject json = new JSONObject();
                    JSONObject resultJson = new JSONObject();

                    String countryCode = "";

                    try {
                        json = new JSONObject(responseBody);
                        resultJson = json.getJSONObject("result");
                        countryCode = resultJson.getString("countryCode");



                        if (resultJson.has("refreshDate")) {
                            refreshDate = resultJson.getString("refreshDate");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    KaLocationManager.setCountryCodeOf(KaLocationManager.this, countryCode);
                    KaLocationManager.getPrefsOf(KaLocationManager.this).edit().putString(KaLocationManager.getCountryCodeKey(), KaLocationManager.getCountryCodeFrom(KaLocationManager.this)).apply();
                    // refreshDate is stored as the save date. When the reply has none, an empty
                    // string is stored, so the next freshness check requests again. A date that is
                    // not in dateTimeFormat's pattern also forces a new request at the next check.
                    KaLocationManager.getPrefsOf(KaLocationManager.this).edit().putString(KaLocationManager.getDateSavedKey(), refreshDate).apply();

                    KaLocationManager.setHasCachedCountryCode(true);

                    // Listeners are notified before LOCATION_UPDATED is dispatched, so a listener
                    // that throws stops the event.
                    for (CountryCodeListener listener : (ArrayList<CountryCodeListener>) KaLocationManager.getListenersOf(KaLocationManager.this)) {
                        listener.onCountryCodeUpdated(KaLocationManager.getCountryCodeFrom(KaLocationManager.this));
                    }

                    EventCenter.defaultCenter().dispatchEvent(LOCATION_UPDATED);


                }
            }
        });
    }

    public void setCountryCacheDays(int days) {
        countryCacheDays = days;
    }

    /**
     * These static accessors let the anonymous response handler reach this manager's fields and
     * the shared cached flag.
     */
    public static String getCountryCodeFrom(KaLocationManager instance) {
        return  instance.countryCode;
    }

    public static String getCountryCodeKey() {
        return countryCodeKey;
    }

    public static SharedPreferences getPrefsOf (KaLocationManager instance) {
        return instance.prefs;
    }

    public static String getDateSavedKey() {
        return dateSavedKey;
    }

    public static boolean setHasCachedCountryCode(boolean value) {
        KaLocationManager.countryCodeCached = value;
        return value;
    }

    public static ArrayList getListenersOf(KaLocationManager instance) {
        return instance.listeners;
    }

    public static String setCountryCodeOf(KaLocationManager instance, String countryCodeValue) {
        instance.countryCode = countryCodeValue;
        return countryCodeValue;
    }

}
