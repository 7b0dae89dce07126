/*
 * Sends best times to a shared leaderboard service as scores, fetches a section's ranked scores
 * back into a cached list, and saves or restores that cache as JSON. initialize() must run first,
 * because it creates the file manager, the caches and the KaLeaderboardManager that setContext and
 * every send or fetch depend on. setContext must run before loadCache or saveCache. Times go
 * through bestTimeToScore, so a faster time gives a larger score, and fetched or loaded lists go
 * through updateRankings to get their ranks. Only one fetch runs at a time; a request made during
 * a fetch is queued in pendingSection.
 */
package com.alrizo.tmtlite.managers;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.RankProfile;
import com.alvolor.sharedlibs.KaFileManager;
import com.alvolor.sharedlibs.KaLeaderboardFetcher;
import com.alvolor.sharedlibs.KaLeaderboardManager;
import com.alvolor.sharedlibs.SaveFileHelper;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton class that manages Leaderboards
 */
public class LeaderboardManager
{
    /**
     * Created eagerly when the class loads, but its collaborators stay null until initialize()
     * runs.
     */
    private static LeaderboardManager instance = new LeaderboardManager();

    private Context context;
    private KaFileManager fileManager;
    private String storageDir;
    public final static String PROFILE_PICTURE_CACHE_PATH = "cache"+File.separator+"profilePictures";

    /**
     * isFetching keeps one request in flight at a time. pendingSection holds the last section
     * asked for in the meantime, and 0 means nothing is queued.
     */
    private boolean isFetching = false;
    private int pendingSection = 0;
    private boolean isSaving;
    private boolean hasPendingSave;
    /**
     * Formats submission dates to the millisecond with no zone designator, so the text is in the
     * formatter's default time zone.
     */
    public static SimpleDateFormat DATE_IN_STRING_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private List<RankProfile> rankProfiles = new ArrayList<>();

    private final int MAX_TIME_VALUE = 60*60*24; //seconds in a day
    private final int MAX_BEST_TIME_VALUE = 60*60*4; //four hours
    /**
     * Scales the remaining hundredths. The largest score, at a time of 0, is 8640000 × 27 =
     * 233,280,000, which still fits in an int.
     */
    private final int SCORE_MULTIPLIER = 27;

    private KaLeaderboardManager kaLeaderboardManager;

    /**
     * Holds the latest fetched or loaded ranking list. Fetches and loads replace it with a new
     * list rather than editing it in place, and saveCache writes it out together with
     * cachedFacebookRankProfiles.
     */
    private List<RankProfile> cachedRankProfiles;
    private List<RankProfile> cachedFacebookRankProfiles;

    /**
     * The local user's own entry from the last fetch. It is set to null when each fetch starts and
     * stays null if the user is missing from the result or has no leaderboard time for that
     * section.
     */
    private RankProfile userRankProfile;

    private LeaderboardManagerListener listener;
    private LeaderboardManagerDatasource datasource;

    /**
     * Must run once before any other use, because it builds the collaborators the instance methods
     * rely on. Calling it again replaces both caches with empty lists.
     */
    public static void initialize()
    {
        instance.fileManager = new KaFileManager();
        instance.cachedRankProfiles = new ArrayList<>();
        instance.cachedFacebookRankProfiles = new ArrayList<>();

        instance.kaLeaderboardManager = new KaLeaderboardManager(false);
    }

    //Singleton instance
    public static LeaderboardManager sharedInstance()
    {
        return instance;
    }

    /**
     * Requires initialize() to have run, since it asks fileManager for the private storage
     * directory.
     */
    public void setContext(Context context)
    {
        this.context = context;
        this.storageDir = fileManager.getAvailableStorageDir(context, KaFileManager.FilePermission.Private).getAbsolutePath();
    }

    public void setListener(LeaderboardManagerListener listener)
    {
        this.listener = listener;
    }

    public void setDatasource(LeaderboardManagerDatasource datasource)
    {
        this.datasource = datasource;
    }

    //Set the best time score with a specified user ID
    public void sendBestTimeWithId(final String userId, float bestTime, String name, String imageName, final boolean shouldSave, Date currentDate, int section)
    {
        // Null or blank IDs are dropped silently. Besides the score, the raw float time is sent as
        // text in best_time_in_string, so 12.5 s goes out as "12.5" next to the score 233,246,250.
        if(userId == null || userId.isEmpty())
        {
            return;
        }

        int score = bestTimeToScore(bestTime);
        final int sectionId = section;

        Calendar dateTime = Calendar.getInstance(Locale.ENGLISH);
        dateTime.setTime(currentDate);
        String nowAsISO = DATE_IN_STRING_FORMAT.format(dateTime.getTime());

        HashMap<String, String> extras = new HashMap<>();
        if(currentDate != null) {
            extras.put("current_date", nowAsISO);
        }
        if(imageName != null && !imageName.isEmpty()) {
            extras.put("profile_image_extra", imageName);
        }

        //Score is sent as a top level field and also as an extra field
        extras.put("score_extra", String.valueOf(score));
        // This is always true here, because empty IDs already returned at the top, so kauserid is
        // always sent.
        if(!userId.isEmpty()) {
            extras.put("kauserid", userId);
        }

        extras.put("best_time_in_string", String.valueOf(bestTime));
        // The two nulls and shouldSave are passed straight to KaLeaderboardManager; this class
        // does not read them.
        kaLeaderboardManager.sendScoreWithId(userId, score, name, null, null, sectionId, extras, shouldSave);
    }

    //Clears the leaderboard save for the local user
    public void clearSave()
    {
        // Overwrites section 0 only, with a time of 100 seconds (10000 hundredths, score 8630000 ×
        // 27 = 233,010,000).
        clearScoreWithUserId(KaPlatformUser.getLocalPlayer().kaUserId);
        saveCache();
    }

    //Clears all sections for the local user
    public void clearAllSectionRankProfile()
    {
        // Overwrites sections 0 through Util.AMT_OF_SECTIONS inclusive, which is AMT_OF_SECTIONS +
        // 1 submissions. Each one has an empty name and an empty image, so no profile_image_extra
        // is added.
        String userId = KaPlatformUser.getLocalPlayer().kaUserId;

        for(int i = 0; i <= Util.AMT_OF_SECTIONS; i++)
        {
            // A time of 0 converts to the top score, 8640000 × 27 = 233,280,000.
            sendBestTimeWithId(userId, 0, "", "", true, new Date(EagerServerTimeHandler.currentTime()), i);
        }
    }

    //Clears score with a specified user id
    public void clearScoreWithUserId(String userId)
    {
        // Writes a fixed time of 100 seconds to section 0, with an empty name and image and a
        // server-time date.
        sendBestTimeWithId(userId, 100, "", "", true, new Date(EagerServerTimeHandler.currentTime()), 0);
    }

    //Sends a score with the user's best time for the local user
    public void sendUserBestTime(int section, float bestTime, boolean shouldSave)
    {
        // Does nothing when there is no local player. Otherwise the name and image come from
        // UserManager's profile.
        if(KaPlatformUser.getLocalPlayer() == null)
        {
            return;
        }
        sendBestTimeWithId(KaPlatformUser.getLocalPlayer().kaUserId, bestTime, UserManager.sharedInstance().getPlayerProfileName(), UserManager.sharedInstance().getPlayerProfileImageName(), shouldSave, new Date(EagerServerTimeHandler.currentTime()), section);
    }

    public void updateAllSectionRankProfile()
    {
        // Resends every stored leaderboard time for sections 0 through AMT_OF_SECTIONS inclusive
        // without asking the service to save. Times outside canSendBestTime's range are skipped.
        for(int i = 0; i <= Util.AMT_OF_SECTIONS; i++)
        {
            float bestTime = UserManager.sharedInstance().getLeaderboardBestTime(i);
            if(canSendBestTime(bestTime))
            {
                sendUserBestTime(i, bestTime, false);
            }
        }
    }

    public void updateBestTimeScores()
    {
        HashMap<String, Test> tests = MoronEngine.getInstance().getTests();
        if(tests == null)
        {
            return;
        }
        for(Map.Entry<String,Test> sectionEntry : tests.entrySet())
        {
            Test test = sectionEntry.getValue();
            if(test == null)
            {
                continue;
            }
            float bestTime = UserManager.sharedInstance().getBestTime(test.getId());
            float leaderboardBestTime = UserManager.sharedInstance().getLeaderboardBestTime(test.getId());
            // Only sections where both the device best time and the leaderboard time are positive
            // and the two differ are updated. The stored leaderboard time changes first, then the
            // new time is sent with shouldSave true. A leaderboard time of 0 sends nothing, and
            // this path does not check canSendBestTime.
            if(bestTime > 0.0f && leaderboardBestTime > 0.0f && bestTime != leaderboardBestTime)
            {
                UserManager.sharedInstance().setLeaderboardBestTime(test.getId(), bestTime);
                sendUserBestTime(test.getId(), bestTime, true);
            }
        }
    }

    //Returns true if the best time is within the range accepted by the leaderboard
    public boolean canSendBestTime(float bestTime)
    {
        // The cast truncates. So 2.99 s becomes 2 and is rejected, while 14400.9 s becomes 14400
        // and still passes the four-hour limit.
        if((int)bestTime < 3)
        {
            return false;
        }
        return (int)bestTime <= MAX_BEST_TIME_VALUE;
    }

    //Fetches the rank profile for a section and if necessary on a different thread
    public void fetchRankProfilesWithSection(int section)
    {
        // A call made during a fetch only records its section and replaces any section queued
        // earlier, so only the latest request runs afterwards.
        if(isFetching)
        {
            pendingSection = section;
            return;
        }

        isFetching = true;

        userRankProfile = null;

        final String userId = KaPlatformUser.getLocalPlayer().kaUserId;
        final int sectionId = section;

        kaLeaderboardManager.requestScores(userId, section, new KaLeaderboardFetcher.KaLeaderboardFetcherResponseListener() {
            @Override
            public void onFinishFetchingScores(@Nullable List<JSONObject> result, boolean error)
            {
                // However the fetch ends, a queued section comes first: this result is dropped and
                // the queued fetch starts. Because 0 means nothing is queued, a pending request
                // for section 0 does not start a new fetch.
                isFetching = false;
                if(pendingSection > 0)
                {
                    fetchRankProfilesWithSection(pendingSection);
                    pendingSection = 0;
                    return;
                }

                // On an error or with no data, cachedRankProfiles keeps its previous contents and
                // the listener is not called.
                if(result == null || error)
                {
                    return;
                }

                // A new list is built here. A caller still holding the earlier list keeps seeing
                // its old entries.
                cachedRankProfiles = new ArrayList<>();

                for(JSONObject jsonObject : result)
                {
                    RankProfile rankedUser;
                    try
                    {
                        // An entry that fails to parse is skipped, and the loop goes on.
                        rankedUser = RankProfile.newRankedUserFromServerJSonObject(jsonObject);
                    }
                    catch (JSONException e)
                    {
                        continue;
                    }

                    // User IDs are compared without regard to case.
                    if(rankedUser.kaUserId.equalsIgnoreCase(userId))
                    {
                        //The local user is only listed when they have a leaderboard time for this section
                        float bestTime = UserManager.sharedInstance().getLeaderboardBestTime(sectionId);
                        if(!(bestTime > 0))
                        {
                            continue;
                        }
                        // Recorded before the datasource filter runs, so the user's own profile is
                        // kept even if the datasource leaves it out of the list.
                        userRankProfile = rankedUser;
                    }

                    boolean canAddUser = true;
                    if(datasource != null) {
                        canAddUser = datasource.canAddRankedProfileToRankProfilesResult(rankedUser);
                    }
                    if(canAddUser)
                    {
                        cachedRankProfiles.add(rankedUser);
                    }
                }

                // Ranks follow the order the service returned, so this relies on the list being
                // sorted by descending score.
                updateRankings(cachedRankProfiles);

                if(listener != null)
                {
                    // The listener receives the cached list object itself, not a copy.
                    listener.onRankProfilesUpdate(cachedRankProfiles);
                }
            }
        });
    }

    //Returns the loaded rank profiles
    @Nullable
    public List<RankProfile> getCachedRankProfiles()
    {
        // Caps the returned list at the config's maxLeaderboardCount, or 100 when it is unset.
        // With 150 entries and no setting, entries 0 to 99 come back as a subList view backed by
        // the cache.
        int maxLeaderboardCount = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHandler.getInstance().getConfig().gameConfig, "maxLeaderboardCount", 100);
        if(cachedRankProfiles.size() > maxLeaderboardCount)
        {
            return cachedRankProfiles.subList(0, maxLeaderboardCount);
        }

        return cachedRankProfiles;
    }

    //Returns the rank profile of the current user
    public RankProfile getUserRankProfile()
    {
        return userRankProfile;
    }

    //Gets the score for best time
    public int bestTimeToScore(float bestTime)
    {
        // Time is taken in hundredths against a day in hundredths. For example, 12.5 s becomes
        // 1250, so the score is (8640000 − 1250) × 27 = 233,246,250.
        int numberOfSecondsLeft = MAX_TIME_VALUE * 100 - timeToHundredths(bestTime);
        return numberOfSecondsLeft * SCORE_MULTIPLIER;
    }

    //Converts Seconds to Hundredths
    private int timeToHundredths(float time)
    {
        // Truncates toward zero, so 12.349 s gives 1234 hundredths and 0.009 s gives 0.
        return (int)(time * 100);
    }

    public void updateRankings(List<RankProfile> list)
    {
        // Gives dense ranks over a list sorted by descending score: equal scores share a rank, and
        // the next lower score gets the next number. Scores 900, 900, 750 and 0 get ranks 1, 1, 2
        // and 0. A score higher than the one before it keeps the current rank.
        int currentRank = 0;
        int previous = Integer.MAX_VALUE;

        for(RankProfile rankProfile : list)
        {
            //0 score means no score recorded
            int score = rankProfile.score;
            if(score < 1)
            {
                rankProfile.rank = 0;
                continue;
            }

            if(score < previous)
            {
                currentRank++;
                previous = score;
            }
            rankProfile.rank = currentRank;
        }
    }

    public void loadCache()
    {
        List<RankProfile> rankProfileCache = null;
        List<RankProfile> facebookFriendsProfileCache = null;

        // Reads cacheleaderboard.json, the name saveCache produces by joining its directory and
        // file name. Each of the two arrays is parsed on its own: if one is missing or holds a bad
        // entry, that cache keeps its current contents while the other can still load. Loaded
        // lists are re-ranked, and no listener is told.
        String rawJsonString = SaveFileHelper.loadDataAsString(context, "cacheleaderboard.json");
        if(rawJsonString != null && !rawJsonString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(rawJsonString);
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("RankingScoresKey");
                    rankProfileCache = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        RankProfile rankProfile = RankProfile.newRankedUserFromJsonObject(jsonArray.getJSONObject(i));
                        rankProfileCache.add(rankProfile);
                    }
                } catch (JSONException e) {
                    rankProfileCache = null;
                }

                if(rankProfileCache != null)
                {
                    updateRankings(rankProfileCache);
                    cachedRankProfiles = rankProfileCache;
                }

                try {
                    // This key spelling has to stay as it is to match saveCache and existing cache
                    // files.
                    JSONArray jsonArray = jsonObject.getJSONArray("FacebookFriensScoresKey");
                    facebookFriendsProfileCache = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        RankProfile rankProfile = RankProfile.newRankedUserFromJsonObject(jsonArray.getJSONObject(i));
                        facebookFriendsProfileCache.add(rankProfile);
                    }
                } catch (JSONException e) {
                    facebookFriendsProfileCache = null;
                }

                if(facebookFriendsProfileCache != null)
                {
                    updateRankings(facebookFriendsProfileCache);
                    cachedFacebookRankProfiles = facebookFriendsProfileCache;
                }

            } catch (JSONException e) {

            }
        }
    }

    public void saveCache()
    {
        // Serializes both caches under the same keys loadCache reads, then hands the text to a
        // background task. It needs initialize() for the lists and setContext for the task's file
        // access.
        JSONObject rankingCache = new JSONObject();
        try
        {
            JSONArray rankedTimes = new JSONArray();
            for(RankProfile rankedUser : cachedRankProfiles)
            {
                rankedTimes.put(rankedUser.toJSONObject());
            }

            rankingCache.put("RankingScoresKey", rankedTimes);

            JSONArray facebookFriendRankedTimes = new JSONArray();
            for(RankProfile rankedUser : cachedFacebookRankProfiles)
            {
                facebookFriendRankedTimes.put(rankedUser.toJSONObject());
            }

            rankingCache.put("FacebookFriensScoresKey", facebookFriendRankedTimes);
        }
        catch(JSONException exception)
        {
            // A serialization failure cancels the whole save, so nothing is written.
            rankingCache = null;
        }

        if(rankingCache == null)
        {
            return;
        }
        SaveFileTask fileTask = new SaveFileTask();
        fileTask.setJson(rankingCache);
        fileTask.setDirectory("cache");
        // directory plus fileName gives "cacheleaderboard.json" with no separator, which is the
        // name loadCache reads.
        fileTask.setFileName("leaderboard.json");
        fileTask.execute();
    }

    private void onSaveComplete(SaveFileTask task, Boolean result)
    {
        // Called on the main thread from onPostExecute, and the task's result is ignored. If
        // hasPendingSave is set, it starts another full save from the current caches.
        isSaving = false;
        if(hasPendingSave)
        {
            hasPendingSave = false;
            saveCache();
        }
    }

    public void clearSaveCache()
    {

    }

    public void clearFacebookProfilePictureCache()
    {

    }

    /**
     * Callbacks for ranking updates. onRankProfilesUpdate fires after each successful fetch with
     * the new list.
     */
    public interface LeaderboardManagerListener
    {
        void onRankProfilesUpdate(List<RankProfile> list);
        void onFacebookRankProfilesUpdate(List<RankProfile> list);
    }

    /**
     * Lets a caller filter fetched entries. Returning false keeps an entry out of
     * cachedRankProfiles, but the local user's profile is still recorded.
     */
    public interface LeaderboardManagerDatasource
    {
        boolean canAddRankedProfileToRankProfilesResult(RankProfile rankProfile);
    }

    //Async Saving
    private class SaveFileTask extends AsyncTask<Void, Void, Boolean>
    {
        private JSONObject json;
        private String fileName;
        private String directory;

        @Override
        protected Boolean doInBackground(Void... voids)
        {
            // Runs off the main thread, and context must already be set. The boolean from
            // SaveFileHelper.save is passed on to onPostExecute.
            return SaveFileHelper.save(context, directory+fileName, json.toString(), null, true);
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            onSaveComplete(this, result);
        }

        public void setJson(JSONObject json) {
            this.json = json;
        }

        public void setDirectory(String directory) {
            this.directory = directory;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
