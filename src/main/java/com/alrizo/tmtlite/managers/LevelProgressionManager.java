/*
 * Keeps a list of completed checkpoint identifiers for each section, keyed by the section id as a
 * string, and mirrors those lists into the section's Test objects. The constructor loads saved
 * state through SaveLoadManager, with this object as its JSON reader and writer. setSections then
 * installs the Tests and applies the saved lists through syncCheckpointCompletions. Completing a
 * checkpoint updates the current and alternate Tests and saves. Cloud data comes in through
 * loadDataFromCloud and goes out through getSaveDataForCloud, in the same JSON shape as the local
 * file.
 */
package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.engine.Checkpoint;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.managers.remotedata.CloudSaveIO;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.LevelSelectionItemData;
import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelProgressionManager implements JsonIO, CloudSaveIO {

    private static LevelProgressionManager instance;

    /**
     * Maps each section id string to its completed checkpoint identifiers; this map is what gets
     * saved.
     */
    private ConcurrentHashMap<String, ArrayList<String>> sectionCompletions = new ConcurrentHashMap<>();
    /**
     * Maps each section id string to its Test. setSections fills it, and the one-time best-time
     * migration rebuilds it.
     */
    private ConcurrentHashMap<String, Test> testsBySection = new ConcurrentHashMap<>();
    /**
     * Set once the best-time migration in syncCheckpointCompletions has run. It is saved, so the
     * migration runs only once per save file.
     */
    private boolean hasUpdatedSave;
    public SaveLoadManager<LevelProgressionManager> saveLoadManager;

    public LevelProgressionManager(){
        //Initialize the SaveLoadManager
        saveLoadManager = new SaveLoadManager<>(MoronEngine.getInstance().getApplication(),"levelProgress.sav",null);

        saveLoadManager.setJsonIO(this);
        saveLoadManager.load();
    }

    public static LevelProgressionManager getInstance(){
        if(instance == null){
            instance = new LevelProgressionManager();
        }
        return instance;
    }

    /**
     * Needs a current test and a current checkpoint in MoronEngine. The checkpoint is marked in
     * the current Test, that Test's list is stored for its section, and the state is saved. The
     * same checkpoint is then marked in the alternate Test, which saves again.
     */
    public void addCheckPointsCompleted(){
        Test test = MoronEngine.getInstance().getCurrentTest();
        test.addCheckPointsCompleted(MoronEngine.getInstance().getCurrentCheckpoint().getIdentifier());
        testsBySection.put(""+test.getId(),test);
        sectionCompletions.put(""+test.getId(),test.getCheckPointsCompleted());
        persistProgress();

        addAlternatePuzzleCheckPointsCompleted();
    }

    private void persistProgress() {
        if (saveLoadManager != null) {
            saveLoadManager.saveState();
        }
    }

    public void addAlternatePuzzleCheckPointsCompleted(){
        //also saving alternate puzzle
        Test test = MoronEngine.getInstance().getAlternateTest();
        test.addCheckPointsCompleted(MoronEngine.getInstance().getCurrentCheckpoint().getIdentifier());
        testsBySection.put(""+test.getId(),test);
        sectionCompletions.put(""+test.getId(),test.getCheckPointsCompleted());
        persistProgress();
    }

    private void syncCheckpointCompletions() {
        // With the flag unset, a Test for section "2" that has five checkpoints and a best time of
        // 41.2 s gets all five marked complete. A best time of 0 leaves that section's list as it
        // was saved. The flag is then set and saved, so later syncs skip this block.
        if (!hasUpdatedSave) {
            //in updating how data is saved for sections, we need to make sure we do not lose anyone's progress.
            //If the user had a best time on their device for that section then they completed that section.
            ConcurrentHashMap<String,Test> map = new ConcurrentHashMap<>();
            for(Map.Entry<String,Test> sectionEntry : testsBySection.entrySet()) {
                Test test = sectionEntry.getValue();
                float bestTime = UserManager.sharedInstance().getBestTime(sectionEntry.getValue().getId());
                //A best time greater than 0 means the section was completed, so all of its checkpoints are added as completed to the save.
                if (bestTime > 0.0f) {
                    for (Checkpoint checkpoint : test.getCheckPoints()) {
                        test.addCheckPointsCompleted(checkpoint.getIdentifier());
                    }
                    sectionCompletions.put(""+test.getId(),test.getCheckPointsCompleted());
                }
                map.put(""+test.getId(),test);
            }
            // The rebuilt map holds the same Test objects under the same keys.
            this.testsBySection = map;
            hasUpdatedSave = true;
            persistProgress();
        }

        //make sure that the levels in the section have the correct completions identified
        for (Map.Entry<String,ArrayList<String>> entry : sectionCompletions.entrySet()) {
            Test test = testsBySection.get(entry.getKey());
            // Saved sections with no matching Test stay in sectionCompletions, and so in the save,
            // but are not applied to any Test.
            if (test == null) {
                continue;
            }
            test.setCheckPointsCompleted(entry.getValue());
        }
    }

    public ArrayList<LevelSelectionItemData> getLevelSelectionItemsForSection(int section){
        // The int section is looked up as its decimal string, so 3 becomes "3". An unknown section
        // gets a new empty list.
        Test test = testsBySection.get(""+section);
        if(test!=null) {
            test.updateLevelSelectionItems();
            return test.getLevelSelectionItems();
        }
        return new ArrayList<>();
    }

    //JsonIO
    @Override
    public JSONObject getJSON()
    {
        try
        {
            // Produces {"sectionsSaveFile": {"0": [ids...]}, "hasUpdatedSave": true or false}, or
            // returns null if building the JSON fails.
            JSONObject json = new JSONObject();
            JSONObject sectionJSON = new JSONObject();

            for(Map.Entry<String,ArrayList<String>> entry : sectionCompletions.entrySet())
            {
                JSONArray checkpointsJSON = new JSONArray();
                ArrayList<String> checkpointIdentifiers = entry.getValue();
                for(String checkpoint:checkpointIdentifiers)
                {
                    checkpointsJSON.put(checkpoint);
                }
                sectionJSON.put(entry.getKey(),checkpointsJSON);
            }
            json.put("sectionsSaveFile", sectionJSON);
            json.put("hasUpdatedSave",hasUpdatedSave);
            return json;
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    @Override
    public void update(JSONObject json)
    {
        if(json == null)
        {
            return;
        }

        //parse json
        try
        {
            // Parses into a new map and swaps it in only after every section has parsed, so a
            // malformed file leaves the current completions untouched. Tests are not updated here;
            // syncCheckpointCompletions does that.
            ConcurrentHashMap<String,ArrayList<String>> map = new ConcurrentHashMap<>();

            JSONObject sectionJSON = json.getJSONObject("sectionsSaveFile");
            Iterator<String> currentSectionKey = sectionJSON.keys();

            while(currentSectionKey.hasNext())
            {
                String sectionKey = currentSectionKey.next();
                JSONArray checkpointsJSON = sectionJSON.getJSONArray(sectionKey);

                ArrayList<String> checkpointList = new ArrayList<>();
                for(int i=0;i<checkpointsJSON.length();i++)
                {
                    String checkpoint = checkpointsJSON.getString(i);
                    checkpointList.add(checkpoint);
                }

                map.put(sectionKey,checkpointList);
            }
            this.sectionCompletions = map;
            // Saves without this key leave the in-memory flag as it is.
            if (json.has("hasUpdatedSave")) {
                this.hasUpdatedSave = json.getBoolean("hasUpdatedSave");
            }

        }
        catch (JSONException e)
        {
        }
    }

    @Override
    public String getDataIdentifier()
    {
        return "levelProgress.sav";
    }

    @Override
    public JSONObject getSaveDataForCloud()
    {
        return getJSON();
    }

    @Override
    public void loadDataFromCloud(JSONObject cloudStorageData)
    {
        // Null cloud data is ignored. After the merge, the Tests are resynced, which may also run
        // the migration and save, and then the state is saved again.
        if(cloudStorageData == null)
        {
            return;
        }
        update(cloudStorageData);
        syncCheckpointCompletions();
        persistProgress();
    }

    public void resetData() {
        // hasUpdatedSave is not cleared here. If it was already set, a later sync does not re-mark
        // checkpoints from best times.
        saveLoadManager.resetSaveFile();
        sectionCompletions = new ConcurrentHashMap<>();
        for(Map.Entry<String,Test> sectionEntry : testsBySection.entrySet()) {
            Test test = sectionEntry.getValue();
            test.setCheckPointsCompleted(new ArrayList<String>());
        }
        persistProgress();
    }

    public void setSections(HashMap<String, Test> inputMap) {
        // Copies the given map, so later changes to the caller's map do not affect this one, then
        // applies the saved completions.
        this.testsBySection = new ConcurrentHashMap<>(inputMap);
        syncCheckpointCompletions();
    }
}
