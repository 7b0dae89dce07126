/*
 * Keeps a list of sections built from config, sorted by order. It answers which sections are
 * enabled, unlocked, next or event puzzles, and builds the main-menu rows. updateConfig must run
 * first: it parses the config's sections object, sorts the list and sets eventPuzzleId, and most
 * other methods walk that list. Progress lookups go through getAlternateId, so tests and best
 * times are keyed by the alternate id, while list matching and menu tags use each section's own
 * id. Several methods instead read the raw config object, using the id as a string key.
 */
package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.SectionData;
import com.alrizo.tmtlite.models.SectionItemData;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionManager {

    public int eventPuzzleId;
    public int lastPuzzleId;
    /**
     * Sorted ascending by order after updateConfig, and null until then.
     */
    public List<SectionData> sections;

    public static SectionManager instance = new SectionManager();
    public static SectionManager getInstance() {
        return instance;
    }

    public void updateConfig(){
        // Retrieve all sections
        JSONObject sectionsJSON = ConfigHandler.getInstance().getConfig().sections;
        Iterator<String> keys = sectionsJSON.keys();
        List<SectionData> sectionsList = new ArrayList<>();

        // Entries that fail to parse are skipped, so one bad entry drops only that section.
        while(keys.hasNext()) {
            String currentKey = keys.next();
            try {
                JSONObject sectionJSON = sectionsJSON.getJSONObject(currentKey);
                SectionData sectionData = new SectionData(sectionJSON);
                sectionsList.add(sectionData);
            } catch (Exception e) {
                // Could not retrieve the section data
            }
        }

        sections = sectionsList;
        // sections already refers to this list, so sorting it in place also orders sections.
        Collections.sort(sectionsList, new SectionOrderComparator());

        // Let's update the event puzzles available
        updateEventPuzzleId();
    }

    public SectionData getSectionDataById(int id) {
        for (SectionData sectionData : sections) {
            if (sectionData.getId() == id) {
                return sectionData;
            }
        }

        return null;
    }

    public int getSectionOrderById(int id) throws JSONException {
        JSONObject sectionsJSON = ConfigHandler.getInstance().getConfig().sections;
        // Throws JSONException when the id has no entry or the entry has no "order"; isUnlocked
        // catches this.
        JSONObject sectionData = sectionsJSON.getJSONObject("" + id);
        return sectionData.getInt("order");
    }

    // Returns the configured alternate id of a section, or the section id itself when none is set.
    public int getAlternateId(int section_id) {
        JSONObject sectionsJSON;
        try {
            sectionsJSON = ConfigHandler.getInstance().getConfig().sections;
            JSONObject section = sectionsJSON.getJSONObject(""+section_id);
            int alternateId = section.getInt("alternateId");
            // Example: an alternateId of 12 for section 5 gives 12, while -1 gives 5. A missing
            // entry or key is logged and also gives 5.
            if (alternateId >= 0) {
                return alternateId;
            }
        }
        catch (JSONException e) {
            Log.e("SectionManager",""+e.getMessage());
        }

        return section_id;
    }

    public final void updateEventPuzzleId(){
        // -1 means there is no enabled event puzzle; otherwise the first one in order wins.
        eventPuzzleId = -1;
        List<SectionData> sectionsCopy = new ArrayList<>(sections);

        for (SectionData sectionData : sectionsCopy) {
            if (sectionData.isEnabled() && sectionData.isEventPuzzle()) {
                eventPuzzleId = sectionData.getId();
                break;
            }
        }
    }

    /**
     * Some sections have progressbars hidden.
     */
    public boolean isProgressbarHidden(int section_id) throws JSONException {
        JSONObject sectionsJSON = ConfigHandler.getInstance().getConfig().sections;
        JSONObject section = sectionsJSON.getJSONObject(""+section_id);
        int isHidden = section.getInt("isProgressbarHidden");
        return isHidden > 0;
    }

    /**
     * Gets the id of the enabled section with the specified order.
     */
    public int getSectionIdByOrder(int section_order) {
        // 0 is returned when no enabled section has this order.
        int section_id = 0;

        for (SectionData sectionData : sections) {
            int order = sectionData.getOrder();
            if (section_order == order && sectionData.isEnabled()) {
                section_id = sectionData.getId();
                break;
            }
        }

        return section_id;
    }

    public String getSectionNameByOrder(int section_order) {
        String section_name = "";

        for (SectionData sectionData : sections) {
            int order = sectionData.getOrder();
            // Unlike getSectionIdByOrder, disabled sections also match here, the last match wins,
            // and "" is returned when nothing matches.
            if (section_order == order) {
                section_name = sectionData.getName();
            }
        }

        return section_name;
    }

    public boolean isUnlocked (int section_id) {
        int alternateId = getAlternateId(section_id);

        boolean unlocked = false;
        int order = 1;
        try {
            // If the order lookup fails, order stays 1 and the section counts as unlocked.
            order = getSectionOrderById(section_id);
        } catch (JSONException e) {
            Log.e("SectionManager",""+e.getMessage());
        }

        switch(order){
            case 1:
            case 2:
            case 3:
                // The first 3 sections are always unlocked
                unlocked = true;
                break;
            default:
                if (UserManager.sharedInstance().hasUnlockedSections()) {
                    // Unlocked all sections.
                    unlocked = true;
                    break;
                }

                // Tests are keyed by the alternate id as a string.
                Test test = MoronEngine.getInstance().getTests().get(""+alternateId);

                if (test != null && test.getCheckPointsCompleted().size() > 0) {
                    // The user has checkpointed on this test, so we should unlock this test!!
                    unlocked = true;

                } else {
                    // If the previous enabled, non-event section has finished normal mode, this
                    // one unlocks. Otherwise every earlier eligible section needs a positive best
                    // time.
                    Test prevTest = getPreviousTest(alternateId);
                    unlocked = prevTest != null && prevTest.hasCompletedNormalMode();

                    // Normal unlock happens if prev test has completed normal mode!!
                    if(!unlocked && allPriorPassed(alternateId)) {
                        unlocked = true;
                    }
                    else {
                        // Bypass unlock.
                        JSONObject config = ConfigHandler.getInstance().getConfig().gameConfig;
                        // Without an "unlocked_section" key the default 999 is compared, so only a
                        // section whose alternate id is 999 would match.
                        int overrideUnlocked = JSONHelper.getIntWithJsonObjectOrDefaultValue(config, "unlocked_section", 999);

                        if (overrideUnlocked == alternateId) {
                            unlocked = true;
                        }
                    }
                }
        }

        return unlocked;
    }

    /**
     * Walks the sorted list, skipping disabled and event sections, and stops at the entry whose
     * own id equals section_id; if none matches, every eligible section is checked. Each checked
     * section needs a best time above 0 under its alternate id. Example: earlier best times of
     * 12.5 and 0 give false.
     */
    public boolean allPriorPassed(int section_id){
        boolean allPriorPassed = true;
        List<SectionData> sections = this.sections;

        for (SectionData sectionData : sections) {
            if (!sectionData.isEnabled() || sectionData.isEventPuzzle()) {
                continue;
            }

            int currentSectionId = sectionData.getId();
            if(currentSectionId == section_id){
                // All prior passed before this one
                break;
            }

            float bestTime = getBestTime2(getAlternateId(currentSectionId));
            if(bestTime <= 0){
                allPriorPassed = false;
            }
        }

        return allPriorPassed;
    }

    public final Test getPreviousTest(int section_id) {
        // Starts at 1, so when section_id is the first eligible section the result is the test for
        // the alternate id of id 1. If section_id is never found, the last eligible section is
        // used.
        int prev = 1;

        for (SectionData sectionData : sections) {
            if (!sectionData.isEnabled() || sectionData.isEventPuzzle()) {
                continue;
            }

            int sectionId = sectionData.getId();
            if (sectionId == section_id) {
                break;
            }

            prev = sectionId;
        }

        return MoronEngine.getInstance().getTests().get(Integer.toString(getAlternateId(prev)));
    }

    /**
     * Best time from UserManager for the given id; callers read 0 or less as not yet passed.
     */
    public final float getBestTime2(int section_id) {
        return UserManager.sharedInstance().getBestTime(section_id);
    }

    /**
     * Counts enabled, non-event sections that isUnlocked accepts, wherever they sit in the list.
     */
    public int getUnlockedSectionsCount() {
        int max_section = 0;
        List<SectionData> sections = this.sections;

        for (SectionData sectionData : sections) {
            int currentSectionId = sectionData.getId();
            currentSectionId = getAlternateId(currentSectionId);
            // isUnlocked receives the section's own id, so its order lookup uses the section's
            // config entry.
            if(sectionData.isEnabled() && !sectionData.isEventPuzzle() && isUnlocked(sectionData.getId())) {
                max_section++;
            }
        }
        return max_section;
    }

    public int getFTUEPuzzleId(){
        List<Integer> passedSectionIds = new ArrayList<>();

        // First 3 are good for ftue
        for (int i = 1; i <= 3; i++) {
            int sectionId = getSectionIdByOrder(i);
            passedSectionIds.add(sectionId);
        }

        int randIndex = 0;
        // With randIndex fixed at 0 this returns the id at order 1, or 0 if no enabled section has
        // that order.
        return getSectionIdByOrder(randIndex+1);
    }

    public final SectionItemData createInviteFriendsItem(){
        SectionItemData inviteFriendsItem = new SectionItemData();
        inviteFriendsItem.setTitle(StringResourceHelper.getString(R.string.invite_friends));
        inviteFriendsItem.setIconId(R.drawable.menuicon_invitefriends);
        inviteFriendsItem.setLocked(false);
        inviteFriendsItem.setIsInviteFriends(true);
        // A tag of -1 sets this row apart from section rows, whose tags are section ids.
        inviteFriendsItem.setTag(-1);
        inviteFriendsItem.setAdditionalText(StringResourceHelper.getString(R.string.share_the_fail));

        return inviteFriendsItem;
    }

    /**
     * Invite friends is inserted at most once. It goes first if the order-1 section has no best
     * time above 0, otherwise just before the first listed section whose best time is exactly 0,
     * otherwise at the end. It is left out entirely in FTUE mode or when addInviteFriends is
     * false.
     */
    public List<SectionItemData> getMainMenuSections(boolean addInviteFriends, boolean showOnlyFTUE) {
        String bestTimeString = StringResourceHelper.getString(R.string.best_time) + " ";

        String sectionName;
        String sectionIconName;
        String sectionBestTimeString;
        int sectionIconId;

        String playNowString = StringResourceHelper.getString(R.string.play_now);
        String lockedString = StringResourceHelper.getString(R.string.generic_locked);

        List<SectionItemData> mainMenuSectionItems = new ArrayList<>();
        List<SectionData> sections = this.sections;

        boolean hasAddedInviteFriends = false;

        // Invite friends is positioned first while the first section has not been played
        float section_star_count = getBestTime2(getAlternateId(getSectionIdByOrder(1)));
        if (section_star_count <= 0 && addInviteFriends && !showOnlyFTUE) {
            mainMenuSectionItems.add(createInviteFriendsItem());
            hasAddedInviteFriends = true;
        }

        if (showOnlyFTUE){

            // Lists the sections at orders 1 to 3. An order with no enabled section is skipped.
            sections = new ArrayList<SectionData>();
            for (int i=0; i<3; i++){
                SectionData ftueSection = getSectionDataById(getSectionIdByOrder(i+1));
                if (ftueSection != null) {
                    sections.add(ftueSection);
                }
            }
        }

        // Now let's iterate all the puzzles
        for (SectionData sectionData : sections) {
            int sectionId = sectionData.getId();

            if (!sectionData.isEnabled() || sectionData.isEventPuzzle()) {
                continue;
            }

            int alternativeSectionId = getAlternateId(sectionId);
            float star_count = getBestTime2(alternativeSectionId);
            if(star_count==0 && !hasAddedInviteFriends && addInviteFriends && !showOnlyFTUE) {
                mainMenuSectionItems.add(createInviteFriendsItem());
                hasAddedInviteFriends = true;
            }

            SectionItemData itemData = new SectionItemData();
            // Title and icon resources are looked up by the alternate id, while the tag uses the
            // section's own id.
            sectionName = StringResourceHelper.getString(LocalizationStringsListHelper.getResourceIdWithId("section"+alternativeSectionId + "_title"));
            itemData.setTitle(sectionName);
            itemData.setTag(sectionId);

            sectionIconName = "menuicon_section"+alternativeSectionId;
            if(isUnlocked(sectionId)) {
                // Anything below 1 shows the play-now text, so a best time of 0.5 is shown as
                // unplayed.
                if(getBestTime2(alternativeSectionId) < 1) {
                    sectionBestTimeString = playNowString;

                } else {
                    sectionBestTimeString = bestTimeString + getBestTime2(alternativeSectionId);
                }

            } else{
                itemData.setLocked(true);
                sectionIconName = "menuicon_section"+alternativeSectionId+"_locked";
                sectionBestTimeString = lockedString;

            }

            sectionIconId = Util.getId(sectionIconName);
            // A non-positive id is treated as no matching drawable and replaced by the section 1
            // icon.
            if (sectionIconId <= 0 ){
                sectionIconId = R.drawable.menuicon_section1;
            }

            itemData.setIconId(sectionIconId);
            itemData.setAdditionalText(sectionBestTimeString);
            mainMenuSectionItems.add(itemData);
        }

        // Read before the trailing invite item is appended, so that item never becomes
        // lastPuzzleId; the list must hold at least one row at this point.
        SectionItemData lastItem = mainMenuSectionItems.get(mainMenuSectionItems.size()-1);
        updateLastPuzzleId(lastItem);

        if (!hasAddedInviteFriends && addInviteFriends && !showOnlyFTUE){
            mainMenuSectionItems.add(createInviteFriendsItem());
        }


        return mainMenuSectionItems;
    }

    public final void updateLastPuzzleId(SectionItemData lastSectionItemData){
        lastPuzzleId = lastSectionItemData.getTag();
    }

    public int getLastPuzzleId(){
        return lastPuzzleId;
    }

    public int getEventPuzzleId() {
        return eventPuzzleId;
    }

    public int nextTestId(int testId){
        boolean foundCurrentTestId = false;
        int currentTestId;
        List<SectionData> sections = this.sections;

        for (SectionData sectionData : sections) {
            if (!sectionData.isEnabled() || sectionData.isEventPuzzle()) {
                continue;
            }

            currentTestId = sectionData.getId();
            if (foundCurrentTestId) {
                // Returns the first eligible section after testId, or 0 when testId is the last
                // eligible one or is not found.
                return currentTestId;
            }

            if (currentTestId == testId) {
                foundCurrentTestId = true;
            }
        }

        return 0;
    }

    public int getCostForSectionOrder(int order) {
        JSONObject json = ConfigHandler.getInstance().getConfig().finalExamCosts;
        try {
            // Costs are keyed by order as a string, and a missing key gives 0.
            int unlockCost = json.getInt("" + order);
            return unlockCost;
        } catch (JSONException e) { }

        return 0;
    }

    public class SectionOrderComparator implements Comparator<SectionData> {

        @Override
        public int compare(SectionData s1, SectionData s2) {
            int order1 = s1.getOrder();
            int order2 = s2.getOrder();
            // Sorts ascending by order.
            return Integer.valueOf(order1).compareTo(Integer.valueOf(order2));
        }
    }
}
