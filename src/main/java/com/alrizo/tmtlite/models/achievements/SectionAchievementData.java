/*
 * Reads a section's id and three time requirements in seconds, one each for grades A, B and C,
 * from a JSON object and exposes them through getters; getIdentifier returns the section id.
 */
package com.alrizo.tmtlite.models.achievements;

import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionAchievementData
{
    public int sectionId;
    public int gradeASecondsRequirement;
    public int gradeBSecondsRequirement;
    public int gradeCSecondsRequirement;

    public int getGradeASecondsRequirement()
    {
        return gradeASecondsRequirement;
    }

    public int getGradeBSecondsRequirement()
    {
        return gradeBSecondsRequirement;
    }

    public int getGradeCSecondsRequirement()
    {
        return gradeCSecondsRequirement;
    }

    public int getIdentifier()
    {
        return sectionId;
    }

    public SectionAchievementData(JSONObject sectionAchievementJSON)
    {
        // If a key is missing, the exception is logged and construction still succeeds; fields
        // read before the failure keep their values and the rest stay 0. A null argument is not
        // caught here and throws.
        try
        {
            this.sectionId = sectionAchievementJSON.getInt("sectionId");
            this.gradeASecondsRequirement = sectionAchievementJSON.getInt("gradeASecondsRequirement");
            this.gradeBSecondsRequirement = sectionAchievementJSON.getInt("gradeBSecondsRequirement");
            this.gradeCSecondsRequirement = sectionAchievementJSON.getInt("gradeCSecondsRequirement");
        }
        catch(JSONException e)
        {
            Log.e("Achievements", e.getMessage());
        }
    }

}
