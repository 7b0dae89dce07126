/*
 * Keeps a text file's name and content and also parses the content as a JSON object; content that
 * is not valid JSON is logged and leaves jsonAsset null.
 */
package com.alvolor.sharedlibs.kaDeals;

import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class KATextAsset {

    public String text;
    public JSONObject jsonAsset;
    public String name;

    public KATextAsset(String fileName, String content) {

        this.name = fileName;
        this.text = content;

        try {
            jsonAsset = new JSONObject(this.text);
        } catch (JSONException e) {
            Log.printStackTrace(e);
        }
    }

}
