/*
 * Holds one test's ordered screens, taken from XML or from the constructor's list, and derives the
 * checkpoint list, the question-start list and the level-selection data from them. Loading or
 * renumbering gives each checkpoint screen a start ID of its screen position plus 2 and an
 * identifier counting up from 2. buildCheckpoints then puts a first checkpoint with start ID and
 * identifier 1 in front of them. In untimed mode, getScreens and getActiveScreens drop screens
 * whose showOnUntimed is false, and setupCheckpointStartIds can renumber against that shorter
 * list. The class also counts errors against the allowed continues and keeps a duplicate-free list
 * of completed checkpoint names.
 */
package com.alrizo.tmtlite.engine;

import android.content.res.XmlResourceParser;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.helper.TMTXMLConverter;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.LevelSelectionItemData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Test {

	/**
	 * errors counts failures, and continues is how many of them error() absorbs before it reports
	 * that the test has failed.
	 */
	public int id, continues, errors;
	public String name;

	/**
	 * Only buildCheckpoints sets this flag, when some screen has showOnUntimed false. Until that
	 * runs, getActiveScreens and setupCheckpointStartIds treat the test as having nothing to
	 * filter.
	 */
	public boolean hasUntimedScreens;

	public float bestTime;

	public ArrayList<Screen> screens = new ArrayList<>();
	/**
	 * Screens with questionStart set, in screen order. getScreenWithQuestionNumber indexes into
	 * this list.
	 */
	public ArrayList<Screen> questionScreens = new ArrayList<>();
    public ArrayList<Integer> checkpointIDs = new ArrayList<>();
	/**
	 * After buildCheckpoints, index 0 is the synthetic first checkpoint, so the size is the number
	 * of checkpoint screens plus one.
	 */
	public ArrayList<Checkpoint> checkPoints = new ArrayList<>();
	public ArrayList<String> checkPointsCompleted = new ArrayList<>();
	public ArrayList<LevelSelectionItemData> levelSelectionItems = new ArrayList<LevelSelectionItemData>();
	public Checkpoint currentPoint;

	public Test() {
		errors = 0;
	}

	public Test(int id, int continues, String name, ArrayList<Screen> screens) {
		this.setId(id);
		this.setContinues(continues);
		this.setName(name);

		// The list is copied so that later addScreen calls leave the caller's list alone; the
		// Screen objects themselves are shared.
		this.screens = new ArrayList<>(screens);
		this.questionScreens = new ArrayList<>();
		// This renumbers every screen and ends by calling buildCheckpoints, so checkPoints and
		// hasUntimedScreens are ready once the constructor returns.
		updateScreenOrdersUsingArrayOrder();

		collectQuestionStartScreens();
	}

	public final void buildCheckpoints() {
		checkPoints.clear();
		Checkpoint cp = new Checkpoint();
		cp.setCheckpointStartID(1);
		cp.setIdentifier(1);
		cp.setSectionID(this.id);
		checkPoints.add(cp);
		for (Screen s: screens) {
			if (s.isCheckPoint()) {

				// A screen flagged as a checkpoint must be a Checkpoint instance, as load creates
				// it from the same attribute; otherwise this cast throws ClassCastException.
				cp = (Checkpoint) s;
				cp.setSectionID(this.id);
                checkpointIDs.add(s.getQuestionId());
				checkPoints.add(cp);
			}
			if (!s.shouldShowOnUntimed()) hasUntimedScreens = true;
		}
	}

    public void addCheckPointsCompleted(String newCheckPoint) {
        if (!checkPointsCompleted.contains(newCheckPoint)) {
            checkPointsCompleted.add(newCheckPoint);
        }
    }

    public void addScreen(Screen screen){
        this.screens.add(screen);
    }

	/**
	 * Alternative of Integer.toString that formats the number with English digits
	 * @param number the number to be converted
	 * @return the converted String formatted in English
	 */
	public final String toDecimalString(int number) {
		return String.format(Locale.ENGLISH, "%d", number);
	}

	public final int getSectionImageId(int sectionID, int checkPoint) {
		String prefix = "section" + sectionID + "_";
		int nonSections = 6;
		int id;
		id = Util.getId(prefix+(checkPoint+1));
		// A result of 0 falls back to a cycle of six images. For section 3 and checkPoint 7,
		// "section3_8" is tried first, then 8 % 6 = 2 gives "section3_2"; checkPoint 5 gives 6 % 6
		// = 0, which maps to 6.
		if (id == 0) {
			int pref = (checkPoint+1) % nonSections;
			if (pref == 0) pref = nonSections;
			id = Util.getId(prefix+pref);
		}
		return id;
	}

	public final ArrayList<Screen> getActiveScreens() {
		// In timed mode, or when no screen is hidden from untimed play, the shared list itself is
		// returned rather than a copy.
		if (!hasUntimedScreens || TimeModeManager.sharedInstance().isTimedMode()) {
			return screens;
		}

		ArrayList<Screen> activeScreens = new ArrayList<>();
		for (Screen screen : screens) {
			if (screen.shouldShowOnUntimed() && !TimeModeManager.sharedInstance().isTimedMode()) {
				activeScreens.add(screen);
			}
		}

		return activeScreens;
	}

	/**
	 * Updates the Checkpoint Start ID for the checkpoints in this Test.
	 *
	 * @param checkpointScreens checkpoints to be used for calculation
	 */
	public final void setupCheckpointStartIds(ArrayList<Screen> checkpointScreens) {
		if (!hasUntimedScreens) return;

		// The counter is the position in the given list, not the number of checkpoints. A
		// checkpoint at position 3 gets start ID 5, the same +2 offset used by load and
		// updateScreenOrdersUsingArrayOrder.
		int checkPointId = 0;
		for (Screen screen: checkpointScreens) {
			if (screen.isCheckPoint()) {
				Checkpoint cp = (Checkpoint) screen;
				cp.setCheckpointStartID(checkPointId + 2);
			}
			checkPointId++;
		}
	}

	public boolean error() {
		// The count is incremented before it is compared. With continues 2, the first two errors
		// return false and the third returns true.
		return ++errors > continues;
	}

	/**
	 *  This collects the screens that start a question
	 */
	public final void collectQuestionStartScreens() {
		if (screens != null) {
			for (Screen s : screens) {
				if(s.isQuestionStart()) {
					questionScreens.add(s);
				}
			}
		}
	}

	public float getBestTime() {
		return bestTime;
	}

	public ArrayList<Checkpoint> getCheckPoints() {
		return checkPoints;
	}

    public ArrayList<String> getCheckPointsCompleted() {
        return checkPointsCompleted;
    }

	@Nullable
	public Checkpoint getCheckpoint(int index) {
		// Any negative index maps to the first checkpoint, and an index past the end gives null
		// instead of throwing.
		if (index < 0) {
			return checkPoints.get(0);
		} else if (index >= checkPoints.size()) {
			return null;
		}
		return checkPoints.get(index);
	}

    public ArrayList<Integer> getCheckpointIDs() { return checkpointIDs; }

	public int getCheckpointLength() {
		return checkPoints.size();
	}

	public int getContinues() {
		return continues;
	}

	public Checkpoint getCurrentPoint() {
		return currentPoint;
	}

	public int getErrors() {
		return errors;
	}

	public int getId() {
		return id;
	}

	public ArrayList<LevelSelectionItemData> getLevelSelectionItems() {
		return levelSelectionItems;
	}

	public String getName() {
		return name;
	}

	public int getRemainingContinues() {
		// With continues 2 and no errors this gives 3, counting the attempt that error() finally
		// fails.
		return continues - errors + 1;
	}

	public Screen getScreen(int index) {
		// Indexes are 1-based, but 0 and 1 both return the first screen. The list comes from
		// getScreens, so in untimed mode the positions skip hidden screens.
		if (index > 0) {
			return getScreens().get(index - 1);
		} else {
			return getScreens().get(index);
		}
	}

	/**
	 *  Gets the question start screen at the given index
	 *  @param questionOrder index of the question start screen
	 *  @return screen which is null if the index is out of range
	 */
	public Screen getScreenWithQuestionNumber(int questionOrder) {
		if (questionOrder < 0) {
			return null;
		}else if (questionOrder >= questionScreens.size()) {
			return null;
		}
		return questionScreens.get(questionOrder);
	}

	public ArrayList<Screen> getScreens() {
		if (TimeModeManager.sharedInstance().isTimedMode()) {
			return screens;
		} else {
			return getActiveScreens();
		}
	}

	/**
	 *  This method determines if this Test has been completed, ie the player's checkpoint completed size >= the number of checkpoints in this Test.
	 *  @return true if the number of checkpoints completed is the same as the number of checkpoints
	 */
	public boolean hasCompletedNormalMode() {
		// Because checkPoints includes the synthetic first entry, completion needs one more name
		// than there are checkpoint screens.
		return checkPointsCompleted.size() >= checkPoints.size();
	}

	/**
	 * Loads this test from XML
	 * @param parser test xml
	 * @return 1: No error, -1: XMLPullParser parsing error, -2: IO error
	 */
	public int load(XmlResourceParser parser) {
		//load in some relavent data
		setId(parser.getAttributeIntValue(null, "id", 0));
		bestTime = UserManager.sharedInstance().getBestTime(this.id);
		setContinues(parser.getAttributeIntValue(null, "continues", 0));
		setName(parser.getAttributeValue(null, "name"));
		int	identifier = 1, checkpointStartID = 0;
		try {
			do {
				parser.next();
				if (parser.getEventType() == XmlResourceParser.START_TAG) {
					if (parser.getName().equals("screen")) {
						Screen screen;
						// checkpointStartID counts the screens kept so far. A checkpoint after
						// four kept screens gets start ID 6, and identifiers run 2, 3, and so on,
						// because 1 belongs to the synthetic first checkpoint.
						if (parser.getAttributeBooleanValue(null, "checkpoint", false)) {
							screen = new Checkpoint();
							Checkpoint checkpoint = (Checkpoint) screen;
							checkpoint.setCheckpointStartID(checkpointStartID + 2);
							checkpoint.setIdentifier(++identifier);
						} else {
							screen = new Screen();
						}
						// Screen.load reads up to that screen's closing tag, so the next iteration
						// continues after the screen.
						screen.load(parser);
						// Inside a do-while, continue still evaluates the end condition. A hidden
						// screen is neither counted nor added, but a hidden checkpoint has already
						// used up an identifier.
						if (screen.shouldHideForLocalization() && LocaleHelper.isLocalized())
							continue;
						checkpointStartID++;
						screens.add(screen);
						if(screen.isQuestionStart()) {
							questionScreens.add(screen);
						}
					}
				}
			} while (!parser.getName().equals("test"));
		} catch (XmlPullParserException e) {
			return -1;
		} catch (IOException e) {
			return -2;
		}

		// This runs only after a clean parse; an error return leaves checkPoints unbuilt.
		buildCheckpoints();
		return 1;
	}

	public int loadDebugXml(XmlPullParser parser) {
		//set test id to 999
		setId(999);
		bestTime = UserManager.sharedInstance().getBestTime(999);

		setContinues(TMTXMLConverter.getAttributeIntValue(parser, "continues", 0));
		setName(parser.getAttributeValue(null, "name"));

		int	identifier = 1, checkpointStartID = 0;
		Screen screen;
		try {
			do {
				parser.next();
				// XmlResourceParser extends XmlPullParser, so this inherited constant is the
				// generic parser's START_TAG.
				if (parser.getEventType() == XmlResourceParser.START_TAG) {
					if (parser.getName().equals("screen")) {
						if (TMTXMLConverter.getAttributeBooleanValue(parser, "checkpoint", false)) {
							screen = new Checkpoint();
							Checkpoint checkpoint = (Checkpoint) screen;
							checkpoint.setCheckpointStartID(checkpointStartID + 2);
							checkpoint.setIdentifier(++identifier);
						} else {
							screen = new Screen();
						}
						screen.load(parser);
						if (screen.shouldHideForLocalization() && LocaleHelper.isLocalized()) continue;
						checkpointStartID++;
						screens.add(screen);
						if(screen.isQuestionStart()) {
							questionScreens.add(screen);
						}
					}
				}
			} while (parser.getName() == null || !parser.getName().equals("test"));
		} catch (XmlPullParserException e) {
			return -1;
		} catch (IOException e) {
			return -2;
		}

		buildCheckpoints();
		return 1;
	}

	/**
	 *  This method is used to wipe the test's user based data
	 */
	public void resetData() {
		// continues is wiped here too, unlike in resetErrors.
		continues = 0;
		errors = 0;
		bestTime = 0;
	}

	public void resetErrors() {
		errors = 0;
	}

	public void setBestTime(float bestTime) {
		this.bestTime = bestTime;
	}

	public void setCheckPointsCompleted(ArrayList<String> checkPointsCompleted) {
		this.checkPointsCompleted = checkPointsCompleted;
	}

	public void setContinues(int continues) {
		this.continues = continues;
	}

	public void setCurrentCheckpoint(Checkpoint currentPoint) {
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setupCheckpointLevelStartOrderForTimedMode() {
		setupCheckpointStartIds(screens);
	}

	public void setupCheckpointLevelStartOrderForUntimedMode() {
		setupCheckpointStartIds(getActiveScreens());
	}

	public void updateLevelSelectionItems() {
		levelSelectionItems = new ArrayList<LevelSelectionItemData>();
		LevelSelectionItemData item;

		// The middle is rounded up. With 5 checkpoints, 5 / 2 = 2 becomes 3, so the third item is
		// the mid chapter; with 4 it is the second.
		int midPointChapter = checkPoints.size() / 2;
		if (checkPoints.size() % 2 == 1) midPointChapter++;
		int finalChapter = checkPoints.size();

		for (int i=0; i<checkPoints.size(); i++) {
			item = new LevelSelectionItemData();

			Checkpoint cp = checkPoints.get(i);
			int cpImageID = getSectionImageId(cp.getSectionID(), i);

			if (i + 1 == midPointChapter) item.setIsMidChapter(true);
			if (i + 1 == finalChapter) item.setIsFinalChapter(true);

			item.setImageResourceID(cpImageID);
			// Identifiers are kept as strings on Checkpoint and parsed back to an int for the
			// level number.
			item.setLevel(Integer.parseInt(cp.getIdentifier()));
			item.setSectionID(cp.getSectionID());
			// The status is derived from the item's position and the count of completed
			// checkpoints, not from which names were completed.
			item.setStatus(i, checkPointsCompleted.size());

			item.setButtonDisabled(false);
			levelSelectionItems.add(item);
		}
	}

	/**
	 * Updates the question order and id of the screens using their position in the test array,
	 * replacing the order read from the XML files.
	 */
	public void updateScreenOrdersUsingArrayOrder() {
		try {
			int questionOrder = 0;
			int questionId = 0;
			int checkPointIdentifier = 1;
			for (Screen screen : screens) {
				// The order is set before it is incremented, so every screen up to and including a
				// questionFinish screen shares one order. For flags finish at screens 1 and 3, the
				// orders are 0, 0, 1, 1, 2.
				screen.setQuestionOrder(toDecimalString(questionOrder));
				screen.setQuestionId(toDecimalString(questionId));

				if (screen.isQuestionFinish()) {
					questionOrder++;
				}
				if (screen.isCheckPoint()) {
					Checkpoint cp = (Checkpoint) screen;
					// questionId equals the screen's array index, so a checkpoint at index 4 gets
					// start ID 6, the same as load would give.
					cp.setCheckpointStartID(questionId + 2);
					cp.setIdentifier(++checkPointIdentifier);
				}
				questionId++;
			}
			buildCheckpoints();
		}
		catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
}
