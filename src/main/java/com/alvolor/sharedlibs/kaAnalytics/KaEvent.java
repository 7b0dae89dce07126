package com.alvolor.sharedlibs.kaAnalytics;

import java.util.HashMap;

public class KaEvent {

    public HashMap metricsData;

    public String evntName = "name";
    public String category = "category";

    //used to store other metrics data not declared in the interface.
    public HashMap<String,Object> otherMetrics = new HashMap<String,Object>();

    /**
     * Returns a shallow copy, so callers cannot change the stored map. Returns an empty map when
     * none is set.
     */
    public HashMap getMetricsData() {
        if(metricsData != null){
            return (HashMap) (metricsData.clone());
        }
        return new HashMap();
    }

    /**
     * Stores a shallow copy; a null argument throws NullPointerException.
     */
    public void setMetricsData(HashMap data){
        metricsData = (HashMap) data.clone();
    }

    //Use this only for unconventional data.
    public void addOtherMetricsData(String key,Object metrciData){
        otherMetrics.put(key,metrciData);
    }

    public Object getOtherMetricsData(String key){
        return otherMetrics.get(key);
    }
}
