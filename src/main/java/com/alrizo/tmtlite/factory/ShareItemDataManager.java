/*
 * Loads the social network list from an asset JSON file and keeps it as ShareItem objects in one
 * lazily created shared instance. loadData must run first, because it sets socialNetworksJson,
 * which every other method reads. Entries sit under the keys "0", "1", "2" and so on, and are
 * found by turning a loop index into such a key.
 */
package com.alrizo.tmtlite.factory;

import android.content.Context;

import com.alrizo.tmtlite.models.ShareItem;
import com.alvolor.sharedlibs.JSONHelper;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareItemDataManager {
    public static ShareItemDataManager instance;

    public static ShareItemDataManager sharedInstance() {
        if (instance == null) {
            instance = new ShareItemDataManager();
        }
        return instance;
    }

    public JSONObject socialNetworksJson;
    public ArrayList<ShareItem> shareItems = new ArrayList<>();

    public final void buildShareItems() {
        // length() counts every top-level key, so the loop expects keys "0" through count - 1 with
        // no gaps.
        final int count = socialNetworksJson.length();
        for (int index = 0; index < count; index++) {
            JSONObject object = getShareItemJsonAt(index);
            ShareItem shareItem = new ShareItem(object);
            // Items are appended, not replaced, so each further call to loadData adds another full
            // copy of the list.
            shareItems.add(shareItem);
        }
    }

    public final JSONObject getShareItemJsonAt(int index) {
        JSONObject object = null;
        try {
            object = socialNetworksJson.getJSONObject("" + index);
        } catch (JSONException e) {
            Log.e("ShareItemJSONException", Log.getStackTraceString(e));
        }
        return object;
    }

    public ArrayList getAskItemsData() {
        ArrayList askItemData = new ArrayList();
        try {
            for (int index = 0; index < this.socialNetworksJson.length(); index++) {
                String identifier = this.socialNetworksJson.getJSONObject("" + index).getString("shareItemIdentifier");
                askItemData.add(identifier);
            }
        } catch (Exception e) {
            Log.e("ShareItemJSONException", Log.getStackTraceString(e));
        }
        return askItemData;
    }

    public ArrayList<ShareItem> getShareItems() {
        return shareItems;
    }

    public void loadData(Context context) {
        socialNetworksJson = JSONHelper.convertJSONStringToJSONObject(context, "json/SocialNetworks.json", JSONHelper.JSONHelperMode.GET_FROM_BINARY);
        buildShareItems();
    }

}
