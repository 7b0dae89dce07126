/*
 * Holds one leaderboard entry and converts it to and from JSON. newRankedUserFromServerJSonObject
 * reads the server layout, where most fields sit in a nested extraInfo object under different
 * keys. newRankedUserFromJsonObject reads the flat layout that toJSONObject writes. Both factories
 * start from the constructor's defaults and throw JSONException when a required key is missing.
 */
package com.alrizo.tmtlite.models;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.managers.LeaderboardManager;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class RankProfile {

    /**
     * Stage number of the ranked entry
     */
    public int stageNumber;

    public String profileImageName;
    /**
     * Defaults to -1; neither toJSONObject nor either factory touches it, so it keeps -1 unless
     * set separately.
     */
    public int rank;

    /**
     * KA user ID
     */
    public String kaUserId;

    public String name;
    public int score;

    public String bestTimeInString;

    public String dateInString;
    /**
     * Milliseconds parsed from dateInString; it stays 0 when parsing fails, since resetToDefaults
     * does not set it.
     */
    public long date;
    public String facebookId;

    public void resetToDefaults() {
        score = 0;
        stageNumber = 0;
        name = "Player";
        profileImageName = "";
        dateInString = "";
        kaUserId = "";
        facebookId = "";
        bestTimeInString = "";
        rank = -1;
    }

    /**
     * The date is written only as its string, under the key "date"; rank and the parsed date are
     * not stored. Returns null if any put throws.
     */
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("stageNum", stageNumber);
            obj.put("score", score);
            obj.put("name", name);
            obj.put("date", dateInString);
            obj.put("profileImageName", profileImageName);
            obj.put("kauserid", kaUserId);
            obj.put("facebookId", facebookId);
            obj.put("bestTimeInString", bestTimeInString);
        } catch (JSONException e) {
            return null;
        }

        return obj;
    }

    @NonNull
    public static RankProfile newRankedUserFromServerJSonObject(JSONObject serverJson) throws JSONException {
        RankProfile newUser = new RankProfile();

        newUser.name = serverJson.getString("name");
        newUser.stageNumber = serverJson.getInt("stageNum");
        // facebookId and profile_image_extra are optional in this layout and keep their empty
        // defaults when absent; every other key read here is required.
        if (serverJson.has("facebookId")) {
            newUser.facebookId = serverJson.getString("facebookId");
        }


        JSONObject extraInfo = serverJson.getJSONObject("extraInfo");
        newUser.score = extraInfo.getInt("score_extra");
        newUser.dateInString = extraInfo.getString("current_date");

        try {
            // A date string that does not parse is ignored and date stays 0, while the string
            // itself is kept.
            newUser.date = LeaderboardManager.DATE_IN_STRING_FORMAT.parse(newUser.dateInString).getTime();
        } catch (ParseException e) {
        }

        if (extraInfo.has("profile_image_extra")) {
            newUser.profileImageName = extraInfo.getString("profile_image_extra");
        }
        newUser.kaUserId = extraInfo.getString("kauserid");
        newUser.bestTimeInString = extraInfo.getString("best_time_in_string");
        return newUser;

    }

    @NonNull
    public static RankProfile newRankedUserFromJsonObject(JSONObject dataInJsonObject) throws JSONException {
        RankProfile newUser = new RankProfile();

        newUser.score = dataInJsonObject.getInt("score");
        newUser.name = dataInJsonObject.getString("name");
        newUser.stageNumber = dataInJsonObject.getInt("stageNum");

        newUser.dateInString = dataInJsonObject.getString("date");

        try {
            newUser.date = LeaderboardManager.DATE_IN_STRING_FORMAT.parse(newUser.dateInString).getTime();
        } catch (ParseException e) {
        }

        // In the flat layout facebookId and profileImageName are required, unlike in the server
        // layout.
        newUser.facebookId = dataInJsonObject.getString("facebookId");

        newUser.profileImageName = dataInJsonObject.getString("profileImageName");
        newUser.kaUserId = dataInJsonObject.getString("kauserid");
        newUser.bestTimeInString = dataInJsonObject.getString("bestTimeInString");

        return newUser;
    }

    public RankProfile() {
        resetToDefaults();
    }

    @Override
    public String toString() {
        return "stageNumber=" + stageNumber +
                ", score=" + score +
                ", name=" + name +
                ", date =" + dateInString +
                ", profileImageName=" + profileImageName +
                ", kaUserId=" + kaUserId +
                ", bestTimeInString=" + bestTimeInString +
                ", facebookId=" + this.facebookId;
    }
}
