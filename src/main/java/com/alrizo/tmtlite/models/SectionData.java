/*
 * Builds one section's settings from a JSON object: its id and order, integer flags turned into
 * booleans, and then a display name chosen through the localization helper with a key derived from
 * the id.
 */
package com.alrizo.tmtlite.models;

import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionData
{
    public String name;
    public int identifier;
    public boolean enabled;
    public int order;
    public boolean eventPuzzle;

    public SectionData(JSONObject sectionInfoJSON) throws JSONException
    {
        this.identifier = sectionInfoJSON.getInt("id");
        // Any value above zero counts as true, and zero or a negative value leaves the default
        // false; a missing key throws JSONException out of the constructor.
        if(sectionInfoJSON.getInt("isEnabled") > 0)
        {
            this.enabled = true;
        }
        this.order = sectionInfoJSON.getInt("order");
        if(sectionInfoJSON.getInt("isEventPuzzle") > 0)
        {
            this.eventPuzzle = true;
        }
        String localString = sectionInfoJSON.getString("name");
        localizeName(identifier, localString);
    }

    public final void localizeName(int identifier, String defaultName)
    {
        // For identifier 7 the key is "section7_title", and the name read from JSON is passed in
        // as the fallback.
        String localizationKey = "section" + identifier + "_title";
        this.name = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName(defaultName, localizationKey);
    }


    public int getId()
    {
        return identifier;
    }

    public String getName()
    {
        return name;
    }

    public int getOrder()
    {
        return order;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isEventPuzzle()
    {
        return eventPuzzle;
    }
}
