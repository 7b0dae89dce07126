/*
 * Describes one sharing option: a name, an image name, an identifier and whether text may be
 * posted with it. It is built either from plain values or from a JSON object read with the key
 * constants declared here.
 */
package com.alrizo.tmtlite.models;

import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareItem
{
    public static final String SHARE_ITEM_NAME_KEY = "shareItemName";
    public static final String SHARE_ITEM_IMAGE_NAME_KEY = "shareItemImageName";
    public static final String SHARE_ITEM_IDENTIFIER_KEY = "shareItemIdentifier";
    public static final String SHARE_ITEM_CAN_SHARE_TEXT_KEY = "shareCanPostText";

    public String shareItemName;
    public String shareItemImageName;
    public String identifier;
    public boolean canPostText;


    public ShareItem(String shareItemName, String shareItemImageName, String identifier, boolean canPostText)
    {
        this.shareItemName = shareItemName;
        this.shareItemImageName = shareItemImageName;
        this.identifier = identifier;
        this.canPostText = canPostText;
    }

    public boolean canShareText()
    {
        return canPostText;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public String getShareItemImageName()
    {
        return shareItemImageName;
    }

    public String getShareItemName()
    {
        return shareItemName;
    }

    public ShareItem(JSONObject shareItemJSON)
    {
        // A null JSON object still yields an object, with null strings and canPostText false.
        if(shareItemJSON == null) return;

        try
        {
            this.shareItemName = shareItemJSON.getString(SHARE_ITEM_NAME_KEY);
            this.shareItemImageName = shareItemJSON.getString(SHARE_ITEM_IMAGE_NAME_KEY);
            this.identifier = shareItemJSON.getString(SHARE_ITEM_IDENTIFIER_KEY);
            // Only the integer 1 means true; 0, 2 or any other number gives false.
            this.canPostText = shareItemJSON.getInt(SHARE_ITEM_CAN_SHARE_TEXT_KEY) == 1;

        } catch (JSONException e)
        {
            // On a missing or mistyped key the error is logged and the constructor returns
            // normally; fields read before the failing key keep their values, and the later ones
            // stay at their defaults.
            Log.e("ShareItemJSONException", Log.getStackTraceString(e));
        }
    }
}
