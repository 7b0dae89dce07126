package com.alrizo.tmtlite.engine;

import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.TMTXMLConverter;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alrizo.tmtlite.managers.RandomLevelManager;
import com.alrizo.tmtlite.managers.TimeModeManager;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Container class that contains a collection of Items
 */
public class Screen implements Cloneable {
    //is this a checkpoint
    public boolean checkPoint;
    //is this question start
    public boolean questionStart;
    //is this question finish
    public boolean questionFinish;
    //duration of this screen
    public int duration;
    //should hide screen on certain localization
    public boolean hideForLocalization;
    //screen collection of items
    public ArrayList<Item> items = new ArrayList<>();
    //screen action for screen click
    public Item.ClickAction onClick;
    //screen on complete action
    public OnCompleteAction onComplete;
    //sub screens
    public ArrayList<ArrayList<Item>> screenItems = new ArrayList<>();
    //question order, read from XML
    public int questionOrder;
    //question id, read from XML
    public int questionId;
    //toggle if this screen has override items
    public boolean hasOverrides = false;
    //does this screen has items that have visibility changed by shake
    public boolean hasShookOverrides = false;
    //does this screen have reactions to any screen-wide shake action
    public boolean screenShakeReactions = false;
    //does this screen require positions to be reset
    public boolean resetItemPositions;
    //does this screen choose to use screenshake sound files
    public String screenOnShakeSound;
    //does this screen choose to use screenshake reactions to apply to any object
    public String screenOnShakeAction;
    //set the on load sound to be played when loading screen.
    public String screenOnLoadSound;
    // rotation direction for screen (0 = no rotation)
    public int rotationDirection;
    // on rotate action for screen
    public OnCompleteAction onRotateAction;
    // track if screenshake sound was played for this screen
    public boolean shakeSoundPlayed = false;
    // should this screen show in untimed mode
    public boolean showOnUntimed;

    /**
     * Values a screen's duration end or rotation end can trigger; missing or unknown XML values
     * map to COMPLETE_NONE.
     */
    public enum OnCompleteAction {
        COMPLETE_NONE,
        COMPLETE_FAIL,
        COMPLETE_CONTINUE;

        /**
         * Returns a new array on each call, in declaration order, so callers may change it freely.
         */
        public static OnCompleteAction[] allValues() {
            return new OnCompleteAction[] {COMPLETE_NONE, COMPLETE_FAIL,
                    COMPLETE_CONTINUE};
        }
    }

    public Screen() {super();}

    /**
     * ****** Util methods ******
     */

    public final boolean parseBoolean(String value) {
        // A missing attribute counts as false.
        if (value == null) {
            return false;
        } else {
            // Only the exact lowercase "true" is true; "True" or "1" are false.
            return value.equals("true");
        }
    }

    /**
     * ******Setters and getters ******
     */

    public void addItem(Item item) {
        items.add(item);
    }

    /**
     * Maps the onclick attribute case-sensitively. Null or any value other than "fail" or
     * "continue" gives ACTION_NONE, so this never returns null.
     */
    public final Item.ClickAction parseClickAction(String name) {
        Item.ClickAction action;

        if (name != null) {
            if (name.equals("fail")) {
                action = Item.ClickAction.ACTION_FAIL;
            } else if (name.equals("continue")) {
                action = Item.ClickAction.ACTION_CONTINUE;
            } else {
                action = Item.ClickAction.ACTION_NONE;
            }
        } else {
            action = Item.ClickAction.ACTION_NONE;
        }

        return action;
    }

    /**
     * Same mapping as parseClickAction but into OnCompleteAction. Used for both ondurationcomplete
     * and onrotationcomplete.
     */
    public final OnCompleteAction parseOnCompleteAction(String name) {
        OnCompleteAction action;

        if (name != null) {
            if (name.equals("continue")) {
                action = OnCompleteAction.COMPLETE_CONTINUE;
            } else if (name.equals("fail")) {
                action = OnCompleteAction.COMPLETE_FAIL;
            } else {
                action = OnCompleteAction.COMPLETE_NONE;
            }
        } else {
            action = OnCompleteAction.COMPLETE_NONE;
        }

        return action;
    }

    @java.lang.Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so a clone shares items, screenItems and their Item objects
        // with this screen. Changing one list changes both screens.
        return super.clone();
    }

    /**
     * ****** Setters and getters ******
     */

    /**
     * Gets the current duration after considering minimum fail time config.
     *
     * @return duration in ms
     */
    public int getDuration() {
        // This goes through getOnComplete, not the raw field, so the minimum only applies when
        // failing is in effect. In untimed mode without normalModeCanFail the raw duration is
        // returned.
        if (this.getOnComplete() == OnCompleteAction.COMPLETE_FAIL) {
            //fail screens should have a minimum fail time that can override the duration
            int minimumTime = (int) (JSONHelper.getFloatWithJsonObjectOrDefaultValue(ConfigHandler.getInstance().getConfig().gameConfig, "minimumFailTime", -1f) * 1000);
            // The seconds are multiplied before the cast: a minimumFailTime of 1.5 gives
            // 1500 ms. The -1 default gives -1000, which fails the > 0 test, so no
            // minimum applies.
            if (minimumTime > 0 && minimumTime > duration) {
                return minimumTime;
            }
        }
        return duration;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Gets the onClick action for this screen.
     * The ignoreBackgroundClickFail config turns failing screen clicks into no action.
     *
     * @return ClickAction for this screen.
     */
    public Item.ClickAction getOnClick() {
        // check if purposefully ignoring background click fails
        if (JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHandler.getInstance().getConfig().gameConfig, "ignoreBackgroundClickFail", 1) > 0 && onClick == Item.ClickAction.ACTION_FAIL) {
            // ignoreBackgroundClickFail defaults to 1, so background fail clicks are dropped
            // unless the config sets it to 0 or less. These checks run before the checkpoint rule,
            // so a localized checkpoint whose click would fail returns ACTION_NONE, not
            // ACTION_CONTINUE.
            return Item.ClickAction.ACTION_NONE;
        } else if (!TimeModeManager.sharedInstance().isTimedMode() && onClick == Item.ClickAction.ACTION_FAIL && !FeatureManager.isFeatureEnabled("normalModeCanFail")) {
            return Item.ClickAction.ACTION_NONE;
        } else if (isCheckPoint() && LocaleHelper.isLocalized()) {
            // Any localized checkpoint continues on click, even when its onclick was none.
            return Item.ClickAction.ACTION_CONTINUE;
        }

        return onClick;
    }

    public OnCompleteAction getOnComplete() {
        // Untimed mode cannot fail a screen on duration end unless normalModeCanFail is enabled.
        if (onComplete == OnCompleteAction.COMPLETE_FAIL && !TimeModeManager.sharedInstance().isTimedMode() && !FeatureManager.isFeatureEnabled("normalModeCanFail")) {
            return OnCompleteAction.COMPLETE_NONE;
        } else {
            return this.onComplete;
        }
    }

    public OnCompleteAction getOnRotateAction() {
        return this.onRotateAction;
    }

    public int getQuestionId() {
        return this.questionId;
    }
    public int getQuestionOrder() {
        return this.questionOrder;
    }


    /**
     * Gets the raw duration assigned to this screen, without the minimum fail time applied.
     * Try to use Screen.getDuration() when possible.
     * @return raw unchanged duration in ms
     */
    public int getRawDuration() {
        return duration;
    }

    public int getRotationDirection() {
        return rotationDirection;
    }

    public ArrayList<ArrayList<Item>> getScreenItems() {
        return screenItems;
    }

    public String getScreenOnLoadSound() { return screenOnLoadSound; }

    public String getScreenOnShakeAction() { return screenOnShakeAction; }

    public String getScreenOnShakeSound() { return screenOnShakeSound; }

    public boolean hasOverrides() {
        return hasOverrides;
    }

    /**
     * Does the screen have rotation action?
     *
     * @return boolean
     */
    public boolean hasRotationAction() {
        // The orientation attribute defaults to 0, so screens without it have no rotation action.
        return rotationDirection != 0;
    }

    public boolean hasScreenShakeReactions() {
        return screenShakeReactions;
    }

    public boolean hasShookOverrides() {
        return hasShookOverrides;
    }

    public boolean isCheckPoint() {
        return checkPoint;
    }

    public boolean isQuestionFinish() {
        return questionFinish;
    }

    public boolean isQuestionStart() {
        return questionStart;
    }

    public boolean isShakeSoundPlayed() { return shakeSoundPlayed; }

    /**
     * Loads relevant screen config information from xml
     *
     * @param parser XML data to configure this screen
     * @return 1: No error, -1: XMLPullParserException, -2: IOException
     */
    public int load(XmlResourceParser parser) {
        //load some of the variables
        setCheckPoint(parseBoolean(parser.getAttributeValue(null, "checkpoint")));
        // Attributes are read before the loop, while the parser still sits on the screen start
        // tag. After next() they belong to other tags.
        setQuestionStart(parseBoolean(parser.getAttributeValue(null, "questionStart")));
        setQuestionFinish(parseBoolean(parser.getAttributeValue(null, "questionFinish")));
        // Missing order or id become 0. Non-numeric text throws NumberFormatException out of load,
        // because only the pull-parser exceptions are caught below.
        setQuestionOrder(parser.getAttributeValue(null, "questionOrder"));
        setQuestionId(parser.getAttributeValue(null, "questionId"));
        setDuration(parser.getAttributeValue(null, "duration"));
        setOnClick(parseClickAction(parser.getAttributeValue(null, "onclick")));
        setOnComplete(parseOnCompleteAction(parser.getAttributeValue(null, "ondurationcomplete")));
        setScreenOnShakeAction(parser.getAttributeValue(null, "onshake"));
        setScreenOnShakeSound(parser.getAttributeValue(null, "onshakesound"));
        setScreenOnLoadSound(parser.getAttributeValue(null, "onloadsound"));
        setHideForLocalization(parser.getAttributeBooleanValue(null, "hideForLocalization", false));
        setShowOnUntimed(parser.getAttributeBooleanValue(null, "showOnUntimed", true));
        setOnRotateAction(parseOnCompleteAction(parser.getAttributeValue(null, "onrotationcomplete")));
        setRotationDirection(parser.getAttributeIntValue(null, "orientation", 0));

        //keep reading the tags until we hit the ending tag
        int id = 0;
        // On either caught exception the screen stays partly loaded and no sub-screen is selected.
        try {
            do {
                // id increases on every parser event, not only on items. Item ids are therefore
                // unique within the screen but have gaps, for example 1, 4, 7.
                parser.next();

                //hit opening tag
                if (parser.getEventType() == XmlResourceParser.START_TAG) {
                    //hit new item
                    if (parser.getName().equals("item")) {
                        //right now there are two types of items: Button or Label
                        Item item;
                        // An item without a type attribute throws NullPointerException here. Any
                        // type other than "button" becomes a Label.
                        if (parser.getAttributeValue(null, "type").equals("button")) {
                            item = new Button();
                        } else {
                            item = new Label();
                        }
                        //create and add it to the items collection after loading it
                        item.load(parser);
                        item.setId(id);
                        items.add(item);

                        //if item has overrides, then toggle the flag for the screen
                        if (item.hasOverrides()) hasOverrides = true;
                        //if item has shook overrides, then toggle the flag for the screen
                        if (item.hasShookOverride()) hasShookOverrides = true;

                        // This check runs once per item, so a screen with onshake or onshakesound
                        // but no items never gets screenShakeReactions.
                        if (getScreenOnShakeAction() != null || getScreenOnShakeSound() != null) {
                            setScreenShakeReactions(true);
                        }

                        if (item.getClickType() == Item.ClickType.DRAG) {
                            // Both loads set resetItemPositions for drag items.
                            resetItemPositions = true;
                        }
                    }
                } else if (parser.getEventType() == XmlResourceParser.END_TAG) {
                    if (parser.getName().equals("sub_screen")) {
                        // On the end of each sub_screen, the items collected so far become one
                        // sub-screen and collection restarts on an empty list.
                        screenItems.add(items);
                        items = new ArrayList<>();
                    }
                }

                id++;
            } while (!parser.getName().equals("screen"));
        } catch (XmlPullParserException e) {
            return -1;
        } catch (IOException e) {
            return -2;
        }

        if (screenItems.size() > 0) {
            // When sub-screens exist, items is replaced by the first sub-screen's list. Items left
            // outside any sub_screen are then dropped from items.
            switchToSubScreen(0);
        }

        return 1;
    }

    public void setCheckPoint(boolean checkPoint) {
        this.checkPoint = checkPoint;
    }

    /**
     * Sets the duration for this screen.
     * @param time String value that might either be a float or an int
     */
    public void setDuration(String time) {
        if (time != null && !time.isEmpty()) {
            if (Util.isInteger(time)) {
                // Whole seconds become ms: "2" gives 2000. Fractions are kept to the ms: "1.5"
                // gives 1500. Null or empty gives 0, and non-numeric text throws
                // NumberFormatException.
                duration = Integer.parseInt(time) * 1000;
            } else {
                duration = (int) (Float.parseFloat(time) * 1000);
            }
        } else {
            duration = 0;
        }
    }

    public void setHideForLocalization(boolean hideForLocalization) { this.hideForLocalization = hideForLocalization; }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
    public void setOnClick(Item.ClickAction onClick) {
        this.onClick = onClick;
    }
    public void setOnComplete(OnCompleteAction onComplete) {
        this.onComplete = onComplete;
    }
    public void setOnRotateAction(OnCompleteAction onRotateAction) { this.onRotateAction = onRotateAction; }
    public void setQuestionFinish(boolean questionFinish) {
        this.questionFinish = questionFinish;
    }

    public void setQuestionId(String questionId) {
        String question;
        if (questionId == null) {
            question = "0";
        } else {
            question = questionId;
        }
        // Null becomes 0. Non-numeric text throws NumberFormatException.
        this.questionId = Integer.parseInt(question);
    }

    public void setQuestionOrder(String questionOrder) {
        String question;
        if (questionOrder == null) {
            question = "0";
        } else {
            question = questionOrder;
        }
        this.questionOrder = Integer.parseInt(question);
    }

    public void setQuestionStart(boolean questionStart) {
        this.questionStart = questionStart;
    }
    public void setRawDuration(int duration) {
        this.duration = duration;
    }
    public void setRotationDirection(int rotationDirection) { this.rotationDirection = rotationDirection; }
    public void setScreenItems(ArrayList<ArrayList<Item>> screenItems) {
        this.screenItems = screenItems;
    }
    public void setScreenOnLoadSound(String screenOnLoadSound) { this.screenOnLoadSound = screenOnLoadSound; }
    public void setScreenOnShakeAction(String screenOnShakeAction) { this.screenOnShakeAction = screenOnShakeAction; }
    public void setScreenOnShakeSound(String screenOnShakeSound) { this.screenOnShakeSound = screenOnShakeSound; }
    public void setScreenShakeReactions(boolean screenShakeReactions) { this.screenShakeReactions = screenShakeReactions; }
    public void setShakeSoundPlayed(boolean shakeSoundPlayed) { this.shakeSoundPlayed = shakeSoundPlayed; }
    public void setShowOnUntimed(boolean showOnUntimed) { this.showOnUntimed = showOnUntimed; }

    /**
     * Should this screen be hidden for the currently set localized version?
     *
     * @return boolean
     */
    public boolean shouldHideForLocalization() { return hideForLocalization; }

    public boolean shouldResetItemPositions() { return resetItemPositions; }

    public boolean shouldShowOnUntimed() { return showOnUntimed; }

    public void switchToSubScreen(int index) {
        // Out-of-range indexes are ignored and the current items stay. The sub-screen list is
        // shared, not copied, so addItem afterwards also changes screenItems.
        if (index > -1 && index < screenItems.size()) {
            this.items = screenItems.get(index);
        }
    }
    /**
     * Returns the topmost visible item whose click action is not ACTION_NONE, or null. Items with
     * ACTION_NONE do not block clicks on items below them.
     */
    public Item validateClick(float rawX, float rawY) {
        // iterate backwards through items (items are arranged in ascending z-order of drawings)
        // items higher in the array are drawn on top of items lower in the array
        // therefore, prioritize checking user clicks on the higher ones
        for (int i=items.size()-1;i>=0;i--) {
            boolean clicked = false;

            // check for random puzzles override first
            if (RandomLevelManager.isInRandomPuzzle()) {
                // The click is tested before the hide check, so doClick or the override check runs
                // even on hidden items.
                clicked = items.get(i).processClickForOverride(rawX, rawY, Override.OverrideType.RANDOM_PUZZLE);
            } else {
                clicked = items.get(i).doClick(rawX, rawY);
            }

            if (!items.get(i).hide() && clicked) {
                //check to see if action should be performed
                if (items.get(i).getOnClick() != Item.ClickAction.ACTION_NONE) {
                    return items.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Loads relevant screen config information from a generic xml pull parser
     *
     * @param parser XML data to configure this screen
     * @return 1: No error, -1: XMLPullParserException, -2: IOException
     */
    public int load(XmlPullParser parser) {
        //load some of the variables
        setCheckPoint(parseBoolean(parser.getAttributeValue(null, "checkpoint")));
        setQuestionStart(parseBoolean(parser.getAttributeValue(null, "questionStart")));
        setQuestionFinish(parseBoolean(parser.getAttributeValue(null, "questionFinish")));
        setQuestionOrder(parser.getAttributeValue(null, "questionOrder"));
        setQuestionId(parser.getAttributeValue(null, "questionId"));
        setDuration(parser.getAttributeValue(null, "duration"));
        setOnClick(parseClickAction(parser.getAttributeValue(null, "onclick")));
        setOnComplete(parseOnCompleteAction(parser.getAttributeValue(null, "ondurationcomplete")));
        setScreenOnShakeAction(parser.getAttributeValue(null, "onshake"));
        setScreenOnShakeSound(parser.getAttributeValue(null, "onshakesound"));
        setScreenOnLoadSound(parser.getAttributeValue(null, "onloadsound"));
        setHideForLocalization(TMTXMLConverter.getAttributeBooleanValue(parser, "hideForLocalization", false));
        setShowOnUntimed(TMTXMLConverter.getAttributeBooleanValue(parser, "showOnUntimed", true));
        setOnRotateAction(parseOnCompleteAction(parser.getAttributeValue(null, "onrotationcomplete")));
        setRotationDirection(TMTXMLConverter.getAttributeIntValue(parser, "orientation", 0));

        //keep reading the tags until we hit the ending tag
        int id = 0;
        try {
            do {
                parser.next();

                //hit opening tag
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    //hit new item
                    if (parser.getName().equals("item")) {
                        parser.getAttributeValue(null, "type");
                        //right now there are two types of items: Button or Label
                        Item item;
                        if (parser.getAttributeValue(null, "type").equals("button")) {
                            item = new Button();
                        } else {
                            item = new Label();
                        }
                        //create and add it to the items collection after loading it
                        item.load(parser);
                        item.setId(id);
                        items.add(item);

                        //if item has overrides, then toggle the flag for the screen
                        if (item.hasOverrides()) hasOverrides = true;
                        //if item has shook overrides, then toggle the flag for the screen
                        if (item.hasShookOverride()) hasShookOverrides = true;

                        if (getScreenOnShakeAction() != null || getScreenOnShakeSound() != null) {
                            setScreenShakeReactions(true);
                        }

                        if (item.getClickType() == Item.ClickType.DRAG) {
                            resetItemPositions = true;
                        }
                    }
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("sub_screen")) {
                        screenItems.add(items);
                        items = new ArrayList<>();
                    }
                }

                id++;
            } while (parser.getName() == null || !parser.getName().equals("screen"));
        } catch (XmlPullParserException e) {
            return -1;
        } catch (IOException e) {
            return -2;
        }

        if (screenItems.size() > 0) {
            // When sub-screens exist, items becomes the first sub-screen's list, as in the
            // resource-parser load.
            switchToSubScreen(0);
        }

        return 1;
    }

}
