/*
 * Base for deal configs: keeps the encoded download link and derives a file name from it.
 */
package com.alvolor.sharedlibs.kaDeals.config;

import android.net.Uri;

import com.alvolor.sharedlibs.utils.Log;

import java.net.URLDecoder;

import org.json.JSONObject;

public class KADealsConfig {

    protected String dataLink;


    public KADealsConfig(){

    }

    /**
     * Decodes dataLink as UTF-8 and returns its last path segment, e.g. ".../a/promo.zip" gives
     * "promo.zip"; any exception, such as an unset dataLink, gives "" instead.
     */
    public String getFileName(){
        String filename = "";
        try {
            filename = Uri.parse(URLDecoder.decode(dataLink,"UTF-8")).getLastPathSegment();
        }catch (Exception ex){
            Log.printStackTrace(ex);
            filename = "";
        }
        return filename;
    }



    public void initWithData(JSONObject data){

    }

}
