/*
 * Builds a JSONObject from an AppLovin MAX ad's network, revenue, ids, placement and format
 * fields.
 */
package com.alrizo.tmtlite.helper;

import com.applovin.mediation.MaxAd;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxAdsJSONHelper {

    /**
    * Converts the details of the given ad into a JSONObject.
    */
    public static JSONObject convertToJSON( final MaxAd ad )
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("network_name", ad.getNetworkName() );
            // Revenue is stored as its Java string form, for example 0.0025 becomes "0.0025",
            // while revenue_precision keeps the SDK's value.
            json.put("revenue", String.valueOf( ad.getRevenue() ) );
            // The currency is a fixed label; nothing here converts the revenue.
            json.put("ad_revenue_currency", "USD" );
            json.put("creative_id", ad.getCreativeId() );
            json.put("ad_unit_id", ad.getAdUnitId() );
            json.put("placement", ad.getPlacement() );
            json.put("network_placement", ad.getNetworkPlacement() );
            json.put("format", ad.getFormat().getLabel() );

            json.put( "revenue_precision", ad.getRevenuePrecision() );
        }
        catch (JSONException e) {
            // A JSONException is rethrown as an unchecked RuntimeException with no message or
            // cause, so callers need no try block.
            throw new RuntimeException();
        }

        return json;
    }
}
