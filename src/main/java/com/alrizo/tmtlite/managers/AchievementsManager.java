/*
 * Holds achievement sections parsed from a JSON config array, keyed by each section's identifier.
 * setAchievementsConfig rebuilds the map from the array, and getSectionData looks a section up by
 * id. One instance is shared through a lazily created static field.
 */
package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.models.achievements.SectionAchievementData;
import com.alvolor.sharedlibs.utils.Log;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementsManager {

    public ConcurrentHashMap<Integer, SectionAchievementData> sectionDataById;
    public static AchievementsManager sharedInstance = null;

    /**
     * The instance is created on first call. The constructor is public, so other instances can
     * still exist.
     */
    public static AchievementsManager getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AchievementsManager();
        }

        return sharedInstance;
    }

    public AchievementsManager()
    {
        sectionDataById = new ConcurrentHashMap<Integer, SectionAchievementData>();
    }

    public SectionAchievementData getSectionData(int id) {
        // Returns null for an unknown id.
        return sectionDataById.get(id) != null ? sectionDataById.get(id) : null;
    }

    public void setAchievementsConfig(JSONArray achievementsJSON) {
        // A null or empty array keeps the sections already loaded.
        if (achievementsJSON == null || achievementsJSON.length() <= 0) {
            // The config isn't proper we are done
            return;
        }

        // The map is replaced rather than cleared, so callers holding the old map keep the old
        // sections. If two sections share an identifier, the later one wins.
        sectionDataById = new ConcurrentHashMap<Integer, SectionAchievementData>();

        try {
            // If an entry is malformed, parsing stops there. For example, with three sections
            // where the second is bad, only the first is kept.
            for (int i = 0; i < achievementsJSON.length(); i++) {
                JSONObject sectionJSON = achievementsJSON.getJSONObject(i);
                SectionAchievementData sectionData = new SectionAchievementData(sectionJSON);
                sectionDataById.put(sectionData.getIdentifier(), sectionData);
            }
        } catch (JSONException exception) {
            // We have a problem with the config
            Log.e("Achievements", exception.getMessage());
        }

    }
}
