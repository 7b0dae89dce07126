/*
 * Builds a shuffled puzzle pack from the levels of existing scenario tests. buildLevels splits
 * each test's screens into levels that end at checkpoint screens. rebuildTest then joins the
 * screens of up to maxLevels levels, picked and ordered by a shuffle seeded with seed, into one
 * Test with pack id 99. All state lives in one static instance. update must first turn the feature
 * on from config, since buildLevels does nothing while it is off, and changing the seed or the
 * level cap rebuilds the pack.
 */
package com.alrizo.tmtlite.managers;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.engine.Screen;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RandomLevelManager {

    public static final int RANDOM_PACK_ID = 99;
    public static final String RANDOM_PACK_NAME = "Reunion";
    /**
     * Upper bound on the levels in the pack; the real count is also capped by how many levels were
     * built.
     */
    public int maxLevels;
    /**
     * The same seed with the same built levels always gives the same level order.
     */
    public long seed;

    public static RandomLevelManager instance = new RandomLevelManager();
    public ArrayList<Level> levels;
    public ArrayList<Integer> levelOrder;
    public boolean levelsBuilt;
    public boolean randomLevelsEnabled;
    public @Nullable Test randomTest;
    public boolean randomPuzzleActive;

    @Nullable
    public Random random;


    public static int getMaxLevels(){
        return instance.maxLevels;
    }

    public static @Nullable Test getRandomTest(){
        return instance.randomTest;
    }

    public static long getSeed(){
        return instance.seed;
    }

    public static boolean isInRandomPuzzle() {
        return instance.randomPuzzleActive;
    }

    public static void setIsInRandomPuzzle(boolean value) {
        instance.randomPuzzleActive = value;
    }

    /**
     * Rebuilds at once. Before buildLevels has run, levels is null, so the rebuild throws, the
     * error is only logged and randomTest stays as it was.
     */
    public static void setMaxLevels(int max){
        instance.maxLevels = max;

        try {
            instance.rebuildTest();
        } catch (Exception e) {
            Log.e("RandomLevelMGR", Log.getStackTraceString(e));
        }
    }

    public static void setSeed(long seed){
        instance.seed = seed;

        try {
            instance.rebuildTest();
        } catch (Exception e) {
            Log.e("RandomLevelMGR", Log.getStackTraceString(e));
        }
    }

    public static void setupLevels(HashMap<String, Test> scenarioStructures){
        instance.buildLevels(scenarioStructures);
    }

    /**
     * Reads the on/off flag from FeatureManager, then reads the seed (default 0) and the level cap
     * (default 100) from the game config.
     */
    public static void update(){
        instance.randomLevelsEnabled = FeatureManager.isFeatureEnabled(
                "randomLevels");

        if (!instance.randomLevelsEnabled){
            return;
        }

        long seed = JSONHelper.getLongWithJsonObjectOrDefaultValue(
                ConfigHandler.getInstance().getConfig().gameConfig, "randomPackSeed", 0);

        int maxLevels = JSONHelper.getIntWithJsonObjectOrDefaultValue(
                ConfigHandler.getInstance().getConfig().gameConfig, "randomPackMaxLevels", 100);

        // The new values are stored and the pack rebuilt only when the levels exist and a value
        // differs. Before that, config values are not copied into seed or maxLevels.
        if ((instance.seed != seed ||
                instance.maxLevels != maxLevels) &&
                instance.levelsBuilt){
            instance.seed = seed;
            instance.maxLevels = maxLevels;
            instance.rebuildTest();
        }
    }

    public final void rebuildTest(){
        ArrayList<Screen> screens = buildTestScreens();

        randomTest = new Test(RANDOM_PACK_ID,
                3, RANDOM_PACK_NAME, screens);

        // The best time is looked up by the fixed pack id, so it stays the same whichever seed is
        // used.
        randomTest.setBestTime(UserManager.sharedInstance().getBestTime(RANDOM_PACK_ID));
    }

    public final void buildLevels(HashMap<String, Test> scenarioStructures){
        if (!instance.randomLevelsEnabled){
            return;
        }
        try {
            levels = new ArrayList<>();
            int levelID = 0;

            // HashMap iteration order is unspecified, so which level gets which id follows the
            // map's order, not the scenario names.
            for (Map.Entry<String, Test> entry : scenarioStructures.entrySet()) {
                Test test = entry.getValue();
                ArrayList<Screen> currentLevelScreens = new ArrayList<>();

                for (Screen screen : test.getScreens()){
                    // Screens are cloned so the pack shares no Screen objects with the source
                    // tests.
                    currentLevelScreens.add((Screen)screen.clone());

                    // Each checkpoint closes a level.
                    if (screen.isCheckPoint()){
                        // Example: screens A, B(checkpoint), C, D(checkpoint), E become level 0
                        // [A,B] and level 1 [C,D]. E is dropped because currentLevelScreens starts
                        // fresh for each test. Level copies the list, which is needed because the
                        // list is cleared right after.
                        Level level = new Level(levelID, currentLevelScreens);
                        // The id grows with every add, so each level's id equals its index in
                        // levels, which buildTestScreens relies on.
                        levelID++;
                        levels.add(level);
                        currentLevelScreens.clear();
                    }
                }
            }

            // Set only after every test is split. An exception partway leaves levelsBuilt as it
            // was and levels only partly filled.
            levelsBuilt = true;

        } catch (Exception e) {
            Log.e("RandomLevelMGR", Log.getStackTraceString(e));
        }

    }

    public final ArrayList<Screen> buildTestScreens(){
        // Example: maxLevels 100 with 40 built levels uses 40, and maxLevels 10 uses 10. At least
        // one level is needed, or levelOrder.get(-1) below throws.
        int totalLevelsSeen = maxLevels;

        if (totalLevelsSeen>=levels.size()){
            totalLevelsSeen = levels.size();
        }
        levelOrder = shuffleLevelOrder();

        ArrayList<Screen> screens = new ArrayList<>();

        int level = 0;
        int levelID;
        // Every chosen level except the last is added whole, checkpoint included.
        while (level < totalLevelsSeen - 1){
            levelID = levelOrder.get(level);
            ArrayList<Screen> levelScreens = levels.get(levelID).getLevelScreens();
            screens.addAll(levelScreens);
            level++;
        }

        // The last level is added without its checkpoint screen.
        levelID = levelOrder.get(totalLevelsSeen-1);
        ArrayList<Screen> levelScreens = levels.get(levelID).getLevelWithoutCheckpoint();
        screens.addAll(levelScreens);

        return screens;
    }

    public final ArrayList<Integer> shuffleLevelOrder(){
        // The generator is reseeded on every call, so rebuilding with an unchanged seed repeats
        // the order.
        if (random==null){
            random = new Random(seed);
        } else {
            random.setSeed(seed);
        }
        int count = 0;
        if (maxLevels>=levels.size()){
            count = levels.size();
        } else {
            count = maxLevels;
        }
        ArrayList<Integer> order = new ArrayList<>();
        for (int i=0;i<levels.size();i++){
            order.add(i);
        }
        // All level indexes are shuffled before the first count are taken, so any level can be
        // picked. For example, with 5 levels and maxLevels 3, 0..4 is shuffled and the first three
        // are kept.
        Collections.shuffle(order, random);

        ArrayList<Integer> lOrder = new ArrayList<>();

        for (int i=0; i<count; i++){
            lOrder.add(order.get(i));
        }

        return lOrder;
    }

    public class Level {
        public int levelId;
        public ArrayList<Screen> levelScreens;

        public Level(int levelID, ArrayList<Screen> levelScreens){
            this.levelId = levelID;
            this.levelScreens = new ArrayList<>(levelScreens);
        }

        public int getLevelID(){
            return this.levelId;
        }

        public ArrayList<Screen> getLevelScreens(){
            return this.levelScreens;
        }

        public ArrayList<Screen> getLevelWithoutCheckpoint(){
            ArrayList<Screen> screens = new ArrayList<>(levelScreens);
            // Drops the last screen, which is always the checkpoint that closed the level in
            // buildLevels. It works on a copy, so the stored level keeps that screen.
            screens.remove(screens.size()-1);
            return screens;
        }
    }
}
