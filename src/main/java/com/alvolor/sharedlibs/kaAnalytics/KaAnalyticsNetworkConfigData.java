/*
 * Reads one analytics network's settings from a JSON object: name, enable flag, release and debug
 * keys taken from configurationValue1 and configurationValue2, class name, and optional extra
 * values.
 */
package com.alvolor.sharedlibs.kaAnalytics;

import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONObject;

public class KaAnalyticsNetworkConfigData {
    public String networkName;
    public boolean isNetworkEnabled;
    public String releaseKey;
    public String debugKey;
    public String className;
    public boolean isDebug;
    public String uniqueID;
    public String appName;
    public String buildVersion;
    public String flight;
    public boolean errorLogging;
    public String configurationValue3;
    public String configurationValue4;
    public String enabledGEOs;

    public KaAnalyticsNetworkConfigData(JSONObject rawDict){
        try {
            this.networkName = rawDict.getString("name");
            // Only the integer 1 enables the network; 0 or 2 leave it disabled.
            this.isNetworkEnabled = rawDict.getInt("enable")==1;
            this.releaseKey = rawDict.getString("configurationValue1");
            this.debugKey = rawDict.getString("configurationValue2");
            this.className = rawDict.getString("class");
            // Optional keys are read only when present and otherwise stay null.
            if(rawDict.has("configurationValue3")){
                this.configurationValue3 = rawDict.getString("configurationValue3");
            }
            if(rawDict.has("configurationValue4")){
                this.configurationValue4 = rawDict.getString("configurationValue4");
            }
            // The JSON key is spelled enabledGeos while the field is enabledGEOs.
            if(rawDict.has("enabledGeos")){
                this.enabledGEOs = rawDict.getString("enabledGeos");
            }

        } catch (Exception ex) {
            // Any failure stops parsing at that key and is only logged; fields set before it keep
            // their values, so a missing class still leaves name, flag and both keys filled.
            Log.e("AnalyticsNetworkConfig", "ERROR INITIALIZE", ex);
        }
    }
}
