/*
 * Holds the game state for one running puzzle section and drives play from it. init() parses every
 * section XML resource into Test objects keyed by id string, start() measures each checkpoint and
 * preloads sounds, and drawScreen() lays the current Screen's buttons and labels onto the
 * GameActivity's pooled views. Touch, pinch, drag, tilt and shake input come in through
 * processClick, onMultipleTouchEvent, handleDragTouch, processOrientationChange and processShook.
 * These check the input against the current screen and either call nextScreen(), which advances
 * currentScreenIndex and redraws, or processFailState(), which may end in failScreen() and a fail
 * activity. Retry, getAnswer and startOver rewind currentScreenIndex to indices that drawScreen
 * recorded, charging apples from the checkpoint config. The constructor publishes the instance
 * through a static field, and setHandle must supply the game activity before drawing or input
 * methods run, since many of them use it without a null check.
 */
package com.alrizo.tmtlite.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.AddSoundsAsync;
import com.alrizo.tmtlite.application.CleanerThread;
import com.alrizo.tmtlite.application.CustomFontHelper;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;
import com.alrizo.tmtlite.enums.UiUpdateAction;
import com.alrizo.tmtlite.events.LocalizationUIRepositionFinishedEvent;
import com.alrizo.tmtlite.events.RedeemCreditsReceivedEvent;
import com.alrizo.tmtlite.events.RedeemSuccessEvent;
import com.alrizo.tmtlite.events.UpdateGamescreenUIEvent;
import com.alrizo.tmtlite.helper.AchievementsLoggingHelper;
import com.alrizo.tmtlite.helper.AdProviderHelper;
import com.alrizo.tmtlite.helper.DragInputHelperV2;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.LocalizationUIPairHelper;
import com.alrizo.tmtlite.helper.PuzzleLogHelper;
import com.alrizo.tmtlite.helper.ScreenSizeHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.TouchInputHelper;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.helper.WrongAnswerCountHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;
import com.alrizo.tmtlite.interfaces.AdsManagerInterface;
import com.alrizo.tmtlite.interfaces.PositioningInterface;
import com.alrizo.tmtlite.interfaces.StoreSupportedActivityInterface;
import com.alrizo.tmtlite.managers.AchievementsManager;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.BannerAdManager;
import com.alrizo.tmtlite.managers.BreaktimeManager;
import com.alrizo.tmtlite.managers.EnergyManager;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.managers.LeaderboardManager;
import com.alrizo.tmtlite.managers.LevelProgressionManager;
import com.alrizo.tmtlite.managers.MaxApplovinManager;
import com.alrizo.tmtlite.managers.RandomLevelManager;
import com.alrizo.tmtlite.managers.RateMeManager;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.managers.WrongAnswerAnimationManager;
import com.alrizo.tmtlite.managers.localnotifications.LocalNotificationsManager;
import com.alrizo.tmtlite.managers.remotedata.TMTRemoteDataManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.achievements.SectionAchievementData;
import com.alrizo.tmtlite.models.ad.InterstitialAd;
import com.alrizo.tmtlite.presentation.FailScreenFinalExamActivity;
import com.alrizo.tmtlite.presentation.FailScreenNormalActivity;
import com.alrizo.tmtlite.presentation.GameActivity;
import com.alrizo.tmtlite.presentation.ShareActivity;
import com.alrizo.tmtlite.presentation.SuccessActivity;
import com.alrizo.tmtlite.presentation.TMTAlertView;
import com.alrizo.tmtlite.presentation.dialogs.DialogRestoreDataSelection;
import com.google.android.gms.common.api.GoogleApiClient;
import com.alvolor.sharedlibs.cloudtest.GoogleManager;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditMessage;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditResult;
import com.alvolor.sharedlibs.kaAppUpdate.KaAppUpdates;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.utils.Log;
import com.alvolor.sharedlibs.utils.PlayStoreUtil;
import com.alvolor.sharedlibs.utils.StringUtil;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Facilitates the different activities, screens, and logic within them.
 * Throughout the application the MoronEngine manages data that needs to persist throughout the lifespan of the application.
 */
public class MoronEngine {

    public static final int GOTO_MAINMENU = 5;
    public static final int GOTO_PRETEST = 6;
    public static final int GOTO_ANSWER_KEY_PURCHASE = 40;

    /**
     * Size of the logical game field in design units. Layout code subtracts an item's position and
     * size from these to get right and bottom margins, then scaleDimension turns units into
     * pixels. Example: an item at x 100 with width 80 gets a right margin of 480 - 100 - 80 = 300
     * units.
     */
    public static final int GAMEFIELD_WIDTH = 480;
    public static final int GAMEFIELD_HEIGHT = 320;

    /**
     * Static flag with no logic of its own in this class; it is only read and written through
     * getInitState and setInitState.
     */
    public static boolean initState = false;
    /**
     * Static, so the thread made by the most recent constructor call is the one every method sees.
     * Its counter value is what section times, best times, leaderboard submissions and achievement
     * grade thresholds are compared against.
     */
    public static UpdateThread mUThread;
    /**
     * Run on a new Thread each time start() runs and told to stop by stop().
     */
    public static CleanerThread mCleaner;
    /**
     * Assigned inside the constructor, not lazily by getInstance, so getInstance returns null
     * until an engine has been built; building a second engine replaces the first one here.
     */
    public static MoronEngine instance = null;

    /**
     * Tilt directions chosen by processOrientationChange from accelerometer axes.
     * isOrientationMatch maps config values 1 to 4 onto BOTTOM, TOP, RIGHT and LEFT, in the same
     * order as they are declared here.
     */
    public enum Orientation {
        BOTTOM,
        TOP,
        RIGHT,
        LEFT;

        /**
         * Builds a new array on every call, so a caller can change the returned array without
         * affecting other callers.
         */
        public static Orientation[] getAllOrientations() {
            return new Orientation[]{BOTTOM, TOP, RIGHT, LEFT};
        }
    }

    public boolean loadDebugXML() {
        return false;
    }

    public Application application;

    /**
     * storeActivityActive keeps drawScreen from playing the buzz on an error screen while the
     * store is open. failScreenShown latches on the first failScreen call, and both failScreen and
     * processFailState return early while it is set, until resetHasShownFailScreen or start()
     * clears it.
     */
    public boolean storeActivityActive;
    public boolean gameActivityActive;
    public boolean failScreenShown;

    /**
     * lastOrientation is the direction whose overrides were last applied. processOrientationChange
     * starts from it when no axis passes a threshold, and drawScreen sets it back to RIGHT so a
     * new screen reapplies orientation overrides on the next reading that differs.
     */
    public Orientation orientation;
    public Orientation lastOrientation = Orientation.RIGHT;
    /**
     * Key of the current section in tests. getCurrentTest looks it up as a decimal string, and
     * setTestId uses 99 to mark the random puzzle.
     */
    public int testId = 1;

    // Store
    public PuzzleLogHelper puzzleLogHelper = new PuzzleLogHelper();

    public GoogleApiClient apiClient;
    public KaAppUpdates kaAppUpdates;
    public JSONObject jsonObject;
    /**
     * Title and content pair filled by queueNotification and cleared by clearNotifications; null
     * means no message is waiting.
     */
    public String[] messageToDisplay;
    public String currencyCode;
    /**
     * Sections keyed by id as a decimal string. getTests loads it on first use and adds or removes
     * the random test under key 99 on every call.
     */
    public HashMap<String, Test> tests;
    /**
     * Set by drawScreen when any button or label on the screen uses localized text. While it is
     * true updateCurrentCheat returns without touching hints; the reposition-finished listener
     * clears it and redraws hints once the layout has settled.
     */
    public boolean hasLocalizedText = false;
    /**
     * multiTouchProcess holds the last processMultipleTouch result and blocks a second pinch check
     * within the same gesture. multiTouchCompleted is set when a multi-touch screen is solved and
     * cleared on the next ACTION_UP.
     */
    public boolean multiTouchProcess;
    public boolean multiTouchCompleted;
    /**
     * Replaced with the list loaded when start() asks for unlocked achievements.
     * unlockSectionAchievements sends an analytics event only for ids not in this list.
     */
    public ArrayList<String> achievementNames = new ArrayList<>();

    /**
     * Both helpers are reset at the start of each drawScreen, filled from that screen's items,
     * then sorted once all items are drawn.
     */
    public DragInputHelperV2 dragInputHelper = new DragInputHelperV2();
    public TouchInputHelper touchInputHelper = new TouchInputHelper();
    /**
     * Set by every drag touch, because the dragged view is brought to the front.
     * bringOverlaysToFront consumes the flag and restores the layering once.
     */
    public boolean needsBringToFront = false;
    /**
     * Wall-clock time in milliseconds when the current long press began; 0 means no press is being
     * tracked.
     */
    public long longPressStartTime;
    public CountDownTimer longPressTimer;
    @Nullable public Item pressedItem; // the item last interacted with, used when the matching ACTION_UP arrives
    /**
     * Stops showNoInternetPopup from stacking alerts; the alert's dismiss listener clears it.
     */
    public boolean noInternetPopupShown = false;

    /**
     * Runs after localized views have been repositioned. Clearing hasLocalizedText first lets
     * updateCurrentCheat draw the hints it skipped while localized layout was still pending.
     */
    public EventListener<LocalizationUIRepositionFinishedEvent> localizationRepositionListener = new EventListener<LocalizationUIRepositionFinishedEvent>() {
        @java.lang.Override
        public void onEvent(@NonNull LocalizationUIRepositionFinishedEvent localizationUIRepositionFinishedEvent) {
            hasLocalizedText = false;
            updateCurrentCheat();
        }
    };

    /**
     * Applies a redeemed credit according to its type, then saves to cloud and rebroadcasts it as
     * a RedeemSuccessEvent. Credit types without a case in the switch still reach the save and the
     * dispatch.
     */
    public EventListener<RedeemCreditsReceivedEvent> redeemCreditsListener = new EventListener<RedeemCreditsReceivedEvent>() {
        @java.lang.Override
        public void onEvent(@NonNull RedeemCreditsReceivedEvent redeemCreditsReceivedEvent) {
            RedeemCreditResult redeemCreditResult = redeemCreditsReceivedEvent.getUserInfo();
            switch (redeemCreditResult.creditType) {
                case COIN:
                    Util.updateAppleCountView(redeemCreditResult.credit);
                    break;
                case UNLOCK_SECTIONS:
                    userManager.setHasUnlockedSections(true);
                    break;
                case NOADS:
                    userManager.setHasNoAds(true);
                    break;
                case SECTION:
                    try {
                        // The credit value is one below the section id, so a credit of 2 refers to
                        // section 3. metaData must be JSON holding a bestTime string that parses
                        // as a float.
                        int sectionId = redeemCreditResult.credit + 1;
                        JSONObject jsonObject = new JSONObject(redeemCreditResult.metaData);
                        final String bestTime = jsonObject.getString("bestTime");
                        RedeemCreditMessage redeemMessage = redeemCreditResult.redeemCreditMessage;
                        String title = redeemMessage.getTitle();
                        String message = redeemMessage.getMessage();

                        // Looks up the section title by a resource name built from the id, such as
                        // section3_title, and puts it and the best time into the [X] and [Y]
                        // placeholders of the message.
                        String sectionTitle = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName("section" + sectionId + "_title", "");
                        message = message.replace("[X]", sectionTitle);
                        message = message.replace("[Y]", bestTime);
                        redeemMessage = new RedeemCreditMessage(title, message);
                        // Stored back on the result so listeners of the success event read the
                        // filled-in text.
                        redeemCreditResult.redeemCreditMessage = redeemMessage;
                        userManager.setBestTime(sectionId, Float.parseFloat(bestTime));
                    }
                    catch (Exception e) {
                        // Any JSON, lookup or number parse failure abandons the redeem here, so
                        // neither the cloud save nor the success event happens.
                        return;
                    }
                    break;
            }
            // Sync changes to cloud
            TMTRemoteDataManager.saveToCloud();
            // Send event to listeners
            EagerEventDispatcher.dispatch(new RedeemSuccessEvent("redeem", redeemCreditResult));
        }
    };

    /**
     * checkpointRewardedApples is set by drawScreen when a checkpoint is drawn that was already
     * the last recorded one; livesBarVisible is false on checkpoint screens and true on all
     * others.
     */
    public boolean checkpointRewardedApples, freeLunchActive, ftueMode, livesBarVisible;
    /**
     * Screen indices into the current Test. currentScreenIndex starts at 1 because
     * getCurrentScreen treats 0 as no screen. drawScreen records retryScreenIndex and
     * checkpointStartIndex at question starts, and retry and startOver rewind to them. failScreen
     * saves screenIndexBeforeFail, which the fail log and retry counts read.
     */
    public int checkpointStartIndex, retryScreenIndex, checkpointQuestionsCompleted,
            lastCheckpointIndex, screenIndexBeforeFail,
            selectedCheckpointIndex, questionOrder, currentScreenIndex = 1,
            lastQuestionStartIndex, viewScaledTouchSlop;
    /**
     * widthOffset, heightOffset and localScale convert raw pixels to game field units as (raw -
     * offset) / localScale, and scaleDimension multiplies by localScale to go back. shakeX, shakeY
     * and shakeZ hold the reference accelerometer sample for processShook; dragOffsetX and
     * dragOffsetY keep the finger's offset from the view's corner during a drag.
     */
    public float heightOffset, widthOffset, localScale, scale, shakeX = 0, shakeY = 0, shakeZ = 0, dragOffsetX, dragOffsetY;
    /**
     * All three are keyed by an index written as a string. checkpointsVisited records checkpoints
     * whose apple reward was paid, questionStartVisited records question starts already counted,
     * and checkPointLengths holds the question count per checkpoint that start() measures.
     */
    public Bundle checkpointsVisited, questionStartVisited, checkPointLengths;

    /**
     * Count of fast-motion samples on the current screen; the third one triggers the shake
     * reaction and resets it to 0.
     */
    public int shakeCount = 0;
    /**
     * Scratch margins written by setButtonLayout, setTextLayout and processShook. Callers copy it
     * into a new RelativeLayout.LayoutParams right away, because the next layout call overwrites
     * it.
     */
    public ViewGroup.MarginLayoutParams layoutParams;
    public LocalNotificationsManager localNotificationsManager;

    public UserManager userManager;
    // time stamp of when user has entered sections
    public long startTimeTimestamp, timerStartMillis = -1;
    /**
     * errorScreen makes drawScreen show the current screen's lose sub screen, and makes nextScreen
     * redraw the same index instead of advancing. resetItemPositions comes from the screen just
     * drawn and is applied at the start of the next draw. orientationActionDone keeps a rotation
     * action from firing again until a RIGHT reading clears it.
     */
    public boolean errorScreen, resetItemPositions, orientationActionDone, atFirstLevelForCheckpoint;
    /**
     * Turned on when the player gets an answer, and turned off by drawScreen when a different
     * question start is drawn; while on, hint views are shown.
     */
    public boolean cheatModeEnabled;
    public boolean shouldShowPendingRestoreSelectionPopup;
    public DialogRestoreDataSelection pendingDialogRestoreDataSelection;
    public BreaktimeManager breaktimeManager;
    public Activity activeActivity;
    public GameActivity gameActivity;

    // Ad Providers
    public AdsManagerInterface adsManager;

    public KaAppUpdates getKaAppUpdates() {
        return kaAppUpdates;
    }

    // region Singleton

    /**
     * Creates the engine and sets up the ad managers, listeners and helpers it relies on.
     * The instance is accessible via the getInstance() method.
     *
     * @param application Context of the application, maintained for the purposes of the application it runs in.
     */
    public MoronEngine(Application application) {
        this.application = application;

        // One ads manager is handed to the provider helper and to the interstitial, video and
        // banner managers, so every ad format goes through the same provider.
        adsManager = new MaxApplovinManager();
        AdProviderHelper.initialize(adsManager);

        InterstitialManager.sharedInstance().initializeManager(adsManager);
        VideoAdManager.sharedInstance().initializeManager(adsManager);
        BannerAdManager.sharedInstance().initializeManagers(adsManager);

        // Banner providers are refreshed only when banner ads are enabled.
        if (BannerAdManager.sharedInstance().isBannerAdsEnabled()) {
            BannerAdManager.refreshProviders();
        }

        // Bundles, the update and cleaner threads and the scratch layout params are created before
        // instance is published below, so code that reaches the engine through getInstance finds
        // them in place.
        checkpointsVisited = new Bundle();
        questionStartVisited = new Bundle();
        checkPointLengths = new Bundle();
        mUThread = new UpdateThread();
        layoutParams = new ViewGroup.MarginLayoutParams(0, 0);
        mCleaner = new CleanerThread();
        // From here getInstance returns this engine; the managers set up after this line can call
        // back into it.
        instance = this;
        userManager = UserManager.sharedInstance();
        localNotificationsManager = new LocalNotificationsManager(application);
        localNotificationsManager.setUpMultitaskListeners();
        messageToDisplay = null;
        // Starting values for a fresh engine; the checkpoint and question start indices begin at 1
        // to match currentScreenIndex, since screen 0 counts as no screen.
        currencyCode = "USD";
        lastCheckpointIndex = 1;
        lastQuestionStartIndex = 1;
        freeLunchActive = false;
        screenIndexBeforeFail = 0;
        breaktimeManager = BreaktimeManager.getInstance();

        // The listeners are fields, so the same objects registered here stay reachable for as long
        // as the engine exists.
        EagerEventDispatcher.addListener(R.string.event_redeem_credits, redeemCreditsListener);
        EagerEventDispatcher.addListener(R.string.event_localization_ui_reposition_finished, localizationRepositionListener);

        kaAppUpdates = new KaAppUpdates(application, EagerPlayerSettings.getUniqueDeviceIdentifier());

        // The leaderboard manager is created and initialized before its context is set.
        LeaderboardManager.sharedInstance();
        LeaderboardManager.initialize();
        LeaderboardManager.sharedInstance().setContext(application);

        ScreenSizeHelper.setup(application.getApplicationContext());
    }

    /**
     *
     * @return the singleton instance if it exists
     */
    public static synchronized MoronEngine getInstance() {
        return instance;
    }

    // endregion Singleton

    public static boolean getInitState() {
        return initState;
    }

    public static void setInitState(boolean initState) {
        MoronEngine.initState = initState;
    }

    /**
     * Unlocks the current section's achievements when the player is signed in: the genius one,
     * then in timed mode the suck-up one for a run with no errors and grades C, B and A for each
     * time threshold the counter beats. Ids come from string resources named after testId, for
     * example section4_achievement_a. Unlocks are sent every time; only the analytics event is
     * skipped for ids already in achievementNames. Exceptions are logged and swallowed.
     */
    public final void unlockSectionAchievements() {
        try {
            if (GoogleManager.getInstance().isLoggedIn()) {
                // Without achievement data for the section nothing is unlocked, not even genius.
                SectionAchievementData sectionAchievementData = AchievementsManager.getSharedInstance().getSectionData(testId);
                if (sectionAchievementData == null) {
                    return;
                }
                String geniusAchievementID = Util.getStringResource(("section" + testId + "_achievement_genius"));
                GoogleManager.getInstance().unlockAchievement(geniusAchievementID);
                if (!achievementNames.contains(geniusAchievementID)) {
                    String achievementName = AchievementsLoggingHelper.getAchievementName(geniusAchievementID);
                    AnalyticsManager.sharedInstance().logAchievementComplete(geniusAchievementID, achievementName);
                }

                if (TimeModeManager.sharedInstance().isTimedMode()) {
                    if (getCurrentTest().getErrors() == 0) {
                        String suckUpAchievementID = Util.getStringResource(("section" + testId + "_achievement_suckup"));
                        GoogleManager.getInstance().unlockAchievement(suckUpAchievementID);
                        if (!achievementNames.contains(suckUpAchievementID)) {
                            String achievementName = AchievementsLoggingHelper.getAchievementName(suckUpAchievementID);
                            AnalyticsManager.sharedInstance().logAchievementComplete(suckUpAchievementID, achievementName);
                        }
                    }
                    // Each grade test is strict, so a counter equal to the requirement does not
                    // earn that grade. The three tests are separate: a time of 50 against
                    // requirements of 120, 90 and 60 earns C, B and A together.
                    if (mUThread.getCounter() < sectionAchievementData.getGradeCSecondsRequirement()) {
                        String achievement = Util.getStringResource(("section" + testId + "_achievement_c"));
                        GoogleManager.getInstance().unlockAchievement(achievement);
                        if (!achievementNames.contains(achievement)) {
                            String achievementName = AchievementsLoggingHelper.getAchievementName(achievement);
                            AnalyticsManager.sharedInstance().logAchievementComplete(achievement, achievementName);
                        }
                    }
                    if (mUThread.getCounter() < sectionAchievementData.getGradeBSecondsRequirement()) {
                        String achievement = Util.getStringResource(("section" + testId + "_achievement_b"));
                        GoogleManager.getInstance().unlockAchievement(achievement);
                        if (!achievementNames.contains(achievement)) {
                            String achievementName = AchievementsLoggingHelper.getAchievementName(achievement);
                            AnalyticsManager.sharedInstance().logAchievementComplete(achievement, achievementName);
                        }
                    }
                    if (mUThread.getCounter() < sectionAchievementData.getGradeASecondsRequirement()) {
                        String achievement = Util.getStringResource(("section" + testId + "_achievement_a"));
                        GoogleManager.getInstance().unlockAchievement(achievement);
                        if (!achievementNames.contains(achievement)) {
                            String achievementName = AchievementsLoggingHelper.getAchievementName(achievement);
                            AnalyticsManager.sharedInstance().logAchievementComplete(achievement, achievementName);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            Log.e(MoronEngine.class.getSimpleName(), Log.getStackTraceString(e));
        }
    }

    /**
     * @param durationMS The required duration to press and hold for an action to quality as a long press, in milliseconds.
     */
    public final boolean isLongPressSatisfied(int durationMS) {
        // Example: a start of 10,000 ms and a duration of 1,500 ms pass once the clock reads
        // 11,500 ms or more.
        if (longPressStartTime == 0) {
            return false;
        }
        if (longPressStartTime + durationMS <= System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * This method loads from file all the tests available.
     *
     * @return int Will return >0 if the test successfully loaded. Otherwise, less than 0.
     */
    public int init() {
        // Loads sections 0 through Util.AMT_OF_SECTIONS inclusive from XML resources named
        // section0, section1 and so on, then hands the map to RandomLevelManager. The map is
        // replaced before loading, so a failure part way leaves only the sections read so far and
        // the method returns -1.
        int returnValue = 1;
        try {
            tests = new HashMap<>();
            Resources resources = application.getResources();
            for (int currentTestID = 0; currentTestID <= Util.AMT_OF_SECTIONS; currentTestID++) {
                // getIdentifier returns 0 when no such resource exists, and getXml then throws
                // Resources.NotFoundException, which ends loading through the catch below.
                int resID = resources.getIdentifier("section" + currentTestID, "xml", "com.alrizo.tmtlite");
                XmlResourceParser xml = resources.getXml(resID);
                loadTestFromXML(xml);
            }

            RandomLevelManager.setupLevels(tests);
            RandomLevelManager.update();
            return returnValue;
        }
        catch (Exception e) {
            returnValue = -1;
            Log.e(MoronEngine.class.getSimpleName(), Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return returnValue;
    }

    public void onSuccess(boolean success) {
    }

    /**
     * Adds the sounds used most often to the set that start() collects; AddSoundsAsync gets the
     * Bundle, and only its keys carry the sound names, every value being true.
     */
    public final void preloadSoundFlags(Bundle preLoadResources) {
        // Frequently used sounds
        preLoadResources.putBoolean("click1", true);
        preLoadResources.putBoolean("click2", true);
        preLoadResources.putBoolean("applause", true);
        preLoadResources.putBoolean("confetti", true);
        preLoadResources.putBoolean("whistle", true);
        preLoadResources.putBoolean("cheer", true);
        preLoadResources.putBoolean("fail", true);
    }

    /**
     * Two pointers count as a pinch once their distance differs from pinchStartDistance by more
     * than viewScaledTouchSlop pixels. Example: a start of 300, a current distance of 340 and a
     * slop of 16 give 40 > 16, a pinch. Any other pointer count returns false.
     */
    public final boolean isPinchGesture(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float currentDistance = pointerDistance(event, 0, 1);
            float finger0XPosition = event.getX(0);
            float finger0YPosition = event.getY(0);
            float finger1XPosition = event.getX(1);
            float finger1YPosition = event.getY(1);

            float distanceMoved = Math.abs(currentDistance - pinchStartDistance);

            if(distanceMoved > viewScaledTouchSlop) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drives a draggable button. DOWN records the finger's offset from the view, MOVE repositions
     * the view clamped inside the game field, and UP turns the view's absolute center into game
     * field units and passes it to handleDragRelease. A true result disables the view so it can't
     * be dragged again. Every event is consumed.
     */
    public final boolean handleDragTouch(TouchInputReactiveImageView imageView, Item item, View overlay, MotionEvent event) {
        // The dragged view goes to the top so it stays above the others while moving;
        // needsBringToFront asks bringOverlaysToFront to restore the layering afterwards.
        overlay.bringToFront();
        needsBringToFront = true;
        // A disabled view still consumes the event, so nothing underneath reacts to it.
        if (!imageView.isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Point viewCenterPoint = ViewPropertyHelper.viewAbsoluteCenterPoint(overlay);
                // Example: a center of (540, 300) with widthOffset 60, heightOffset 20 and
                // localScale 2 becomes (240, 140) in the 480 by 320 game field.
                float viewX = (viewCenterPoint.x - getInstance().getWidthOffset()) / getInstance().getLocalScale();
                float viewY = (viewCenterPoint.y - getInstance().getHeightOffset()) / getInstance().getLocalScale();
                if (handleDragRelease(viewX, viewY, item, imageView)) {
                    imageView.setEnabled(false);
                }
                overlay.performClick();
                overlay.setPressed(false);
                break;
            case MotionEvent.ACTION_DOWN:
                // Offset of the view's corner from the raw finger position, kept so the view does
                // not jump to the finger on the first move.
                dragOffsetX = overlay.getX() - event.getRawX();
                dragOffsetY = overlay.getY() - event.getRawY();
                if (cheatModeEnabled) {
                    Item target = dragInputHelper.getNextTargetItem();
                    if (target != null) {
                        showCheatHint(0, R.drawable.cheat_taphere, target, StringResourceHelper.getString(R.string.cheat_drag_2));
                    }
                }
                overlay.setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Bounds keep the whole view inside the game field. Example: a 960 pixel wide
                // field and a 120 pixel wide view keep x between 0 and 840.
                int maxX = gameActivity.GameField.getWidth() - overlay.getWidth();
                int maxY = gameActivity.GameField.getHeight() - overlay.getHeight();
                float clampedX = MathUtils.clamp(event.getRawX() + dragOffsetX, 0, maxX);
                float clampedY = MathUtils.clamp(event.getRawY() + dragOffsetY, 0, maxY);
                imageView.repositionView(clampedX, clampedY);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Gathers puzzle, section, retry and ad state and sends one game-complete analytics event,
     * then a milestone event with the user's total puzzles completed. true takes the current
     * screen, as completePuzzleIfNeeded does; false takes the screen at screenIndexBeforeFail, as
     * failScreen does. The flag itself is also passed along in the event.
     */
    public final void logGameComplete2(boolean checkLivesRemaining) {
        Screen questionStartScreen;
        if (checkLivesRemaining) {
            questionStartScreen = getCurrentScreen();
        }
        else {
            questionStartScreen = getCurrentTest().getScreen(screenIndexBeforeFail);
        }
        final int testId = getCurrentTest().getId();
        final int questionOrder = questionStartScreen.getQuestionOrder();
        final int retryCount = puzzleLogHelper.getRetryCount(questionStartScreen.getQuestionId());
        final int questionId = questionStartScreen.getQuestionId();
        final boolean isRetry = retryCount > 0;
        final boolean wasAnswerGotten = puzzleLogHelper.purchasedAnswer;
        final long puzzleTime = puzzleLogHelper.getPuzzleTime();
        final long sectionTime = (long) mUThread.getCounter();
        final String noAdsStatus = getNoAdsStatus();
        final boolean isPackCompleted = puzzleLogHelper.isPackCompleted;
        final boolean isPackCompletedFirstTime = puzzleLogHelper.isPackCompletedFirstTime;
        final int packPlayCount = UserManager.sharedInstance().getPackPlayCounter(this.testId);
        final boolean didAchieveHighScore = puzzleLogHelper.didAchieveHighScore;

        // Log the completed puzzle
        AnalyticsManager.sharedInstance().logGameComplete(
                testId,
                questionOrder,
                questionId,
                isRetry,
                retryCount,
                wasAnswerGotten,
                puzzleTime,
                sectionTime,
                checkLivesRemaining,
                noAdsStatus,
                isPackCompleted,
                isPackCompletedFirstTime,
                packPlayCount,
                didAchieveHighScore,
                TimeModeManager.sharedInstance().isTimedMode()
        );

        // On the completePuzzleIfNeeded path this count is read after it was increased, so the
        // milestone includes the puzzle just finished.
        final int puzzleMilestoneCount = UserManager.sharedInstance().getTotalPuzzlesCompleted();
        AnalyticsManager.sharedInstance().logGameMilestone(puzzleMilestoneCount);
    }

    /**
     * Runs only when puzzleLogHelper allows it. It ends puzzle timing, increases and saves the
     * user's completed count, logs the completion, and clears purchasedAnswer so the next puzzle
     * does not start marked as bought.
     */
    public final void completePuzzleIfNeeded() {
        if (puzzleLogHelper.canLogPuzzleComplete()) {
            puzzleLogHelper.endPuzzle();
            userManager.increasePuzzleCompleteCount();
            userManager.saveUser();
            logGameComplete2(true);
            puzzleLogHelper.purchasedAnswer = false;
        }
    }

    /**
     * Does nothing when no sound manager exists yet.
     */
    public final void playSound(String soundName) {
        TMTSoundManager manager = TMTSoundManager.getInstance();
        if (manager != null) {
            manager.playSoundEffect(soundName);
        }
    }

    /**
     * Resolves a drop at game field point (viewX, viewY). A drop on the item itself, on a
     * non-target item, or a drop that dragInputHelper rejects sends the view back and returns
     * false. A correct drop snaps the view onto the target and runs the target's action once all
     * required drops are made. A drop on empty space runs the screen's own click action. true
     * makes handleDragTouch disable the view.
     */
    public final boolean handleDragRelease(float viewX, float viewY, Item item, TouchInputReactiveImageView imageView) {
        if (currentScreenIndex == getCurrentTest().getScreens().size() - 1) {
            gameActivity.finish();
        }
        // A wrong-answer animation still playing is stopped before the new result shows.
        WrongAnswerAnimationManager.stopAnimation();
        Screen currentScreen = getCurrentTest().getScreen(currentScreenIndex);

        Item target = currentScreen.validateClick(viewX, viewY);
        if (target != null) {
            // Dropping an item onto its own area counts as no move: it goes back with no penalty.
            if (target.equals(item)) {
                imageView.resetViewPosition();
                return false;
            }
            else if (target.getClickType() != Item.ClickType.DRAG_TARGET) {
                processFailState(target);
                showDragHint();
                imageView.resetViewPosition();
                return false;
            }

            // Verify target matches
            if (dragInputHelper.onItemRelease(item, target.getDragID(), target.isSequenced())) {
                // Is all done
                if (dragInputHelper.hasFinishedAllCorrectDragItems(target.isSequenced(), target.getDragID())) {
                    // Runs the target's action once dragInputHelper reports every required drop
                    // for this drag id, or sequence, is done; actions other than continue and fail
                    // are only logged.
                    switch (target.getOnClick()) {
                        case ACTION_CONTINUE:
                            playSound(target.getSound());
                            nextScreen();
                            break;
                        case ACTION_FAIL:
                            processFailState(target);
                            showDragHint();
                            break;
                        default:
                        Log.e(MoronEngine.class.getSimpleName(), "Action: " + target.getOnClick());
                    }
                }
                // Snap the dragged view onto the target
                int imageViewIndex = target.getItemUIReferenceIndex();
                // The index was stored by drawScreen; it is checked against the pooled image views
                // before the view is centered on that target.
                if (imageViewIndex < gameActivity.mViews.length) {
                    ViewPropertyHelper.setViewCenterPoint(imageView, ViewPropertyHelper.viewCenterPoint(gameActivity.mViews[imageViewIndex]));
                }
                showDragHint();
            }
            // Wrong order
            else {
                // A drop the helper rejects, such as one out of order, is a wrong answer and the
                // view goes back to its start.
                processFailState(target);
                showDragHint();
                imageView.resetViewPosition();
                return false;
            }
        }
        else {
            // With no item under the drop point the screen's own click action applies, as if empty
            // space were tapped, and the view goes back to its start.
            showDragHint();
            imageView.resetViewPosition();
            switch (currentScreen.getOnClick()) {
                case ACTION_CONTINUE:
                    playSound("click");
                    nextScreen();
                    break;
                // A screen-level fail goes straight to failScreen, without the lives check
                // processFailState makes.
                case ACTION_FAIL:
                    failScreen();
                    WrongAnswerCountHelper.incrementWrongAnswers();
                    gameActivity.updateLivesBarUI();
                    break;
            }
            return true;
        }
        return true;
    }

    /**
     * Handles a tap on a multi-tap item: touchInputHelper checks the tap against the expected
     * order, an OVERRIDE_TAP override swaps the tapped view's image, and once every required tap
     * is made the item's action runs. A null item runs the screen's own click action instead.
     */
    public final void handleTouchItem(Item item) {
        WrongAnswerAnimationManager.stopAnimation();
        if (item != null) {
            // Verify target matches
            if (touchInputHelper.onItemTouch(item, item.getInputID(), item.isSequenced())) {
                // Assign new image if one is provided
                if (item.hasOverrides()) {
                    ArrayList<Override> overrides = item.getOverrides();
                    // Only the first OVERRIDE_TAP override whose view exists is applied; the loop
                    // stops there.
                    for (Override override : overrides) {
                        if (override.getType() == Override.OverrideType.OVERRIDE_TAP) {
                            ImageView view = gameActivity.mViews[item.getItemUIReferenceIndex()];
                            if (view != null) {
                                view.setImageResource(override.getResource());
                                break;
                            }
                        }
                    }
                }
                // Is all done
                if (touchInputHelper.hasFinishedAllCorrectTouchItems(item.isSequenced(), item.getInputID())) {
                    switch (item.getOnClick()) {
                        case ACTION_CONTINUE:
                            playSound(item.getSound());
                            nextScreen();
                            break;
                        case ACTION_FAIL:
                            processFailState(item);
                            showDragHint();
                            break;
                        default:
                        Log.e(MoronEngine.class.getSimpleName(), "Action: " + item.getOnClick());
                    }
                }
            }
            // Wrong order
            else {
                // A tap out of order is a wrong answer, and the hint is not moved on.
                processFailState(item);
                return;
            }
        }
        else {
            Screen currentScreen = getCurrentTest().getScreen(currentScreenIndex);
            showDragHint();
            switch (currentScreen.getOnClick()) {
                case ACTION_CONTINUE:
                    playSound("click");
                    nextScreen();
                    break;
                case ACTION_FAIL:
                    failScreen();
                    WrongAnswerCountHelper.incrementWrongAnswers();
                    gameActivity.updateLivesBarUI();
                    break;
            }
        }
    }

    /**
     * Restores the layering after a drag moved a view to the front: image views, then texts, then
     * hint views, then fragments, so hints and fragments end on top. Returns early unless a drag
     * set the flag, or when the activity is missing or finishing.
     */
    public final void bringOverlaysToFront() {
        if (!needsBringToFront || gameActivity == null || gameActivity.isFinishing())
            return;
        for (TouchInputReactiveImageView view : gameActivity.mViews) {
            view.bringToFront();
        }
        for (KATextView textView : gameActivity.mTexts) {
            textView.bringToFront();
        }
        for (View textView : gameActivity.cheatImg) {
            textView.bringToFront();
        }
        gameActivity.bringFragmentsToFront();

        needsBringToFront = false;
    }

    /**
     * Fills the shared layoutParams from a game field rectangle: the size grows by 1%, the
     * rectangle moves right by offset, and the right and bottom margins are what remains of the
     * 480 by 320 field. Example at localScale 2 for x 100, y 50, width 80, height 40, offset 0:
     * width floor(161.6) = 161, height 80, margins 200, 100, 600, 460.
     */
    public final void setButtonLayout(PositioningInterface positionObj, double offset) {
        layoutParams.height = scaleDimension(positionObj.getHeight() * 1.01);
        layoutParams.width = scaleDimension(positionObj.getWidth() * 1.01);
        layoutParams.setMargins(scaleDimension(positionObj.getPosX() + offset), scaleDimension(positionObj.getPosY()), scaleDimension(GAMEFIELD_WIDTH - (positionObj.getPosX() + offset) - positionObj.getWidth()), scaleDimension(GAMEFIELD_HEIGHT - positionObj.getPosY() - positionObj.getHeight()));
    }

    /**
     * Records where the view is laid out, once, so resetViewPosition can send it back there, and
     * attaches the drag handler only to DRAG buttons. Other buttons get their listener cleared,
     * since drawScreen hands the same pooled views to different items on each screen.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupButtonTouch(Item item, Button button, TouchInputReactiveImageView imageView) {
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @java.lang.Override
            public void onGlobalLayout() {
                // Removed before reading the position, so later layouts, such as after a drag, do
                // not overwrite the recorded start.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageView.setOriginalPosition(imageView.getX(), imageView.getY());
            }
        });
        if (button.getClickType() == Item.ClickType.DRAG) {
            imageView.setOnTouchListener((overlay, event) -> handleDragTouch(imageView, item, overlay, event));
        }
        else {
            imageView.setOnTouchListener(null);
        }
    }

    /**
     * Like setButtonLayout but for labels: it replaces layoutParams with a new object, adds 10
     * units of height and starts 5 units higher so text has room above and below. Example at
     * localScale 1 for y 100 and height 30: height 40, top margin 95, bottom margin 320 - 140 =
     * 180.
     */
    public final void setTextLayout(PositioningInterface positionObj, double offset) {
        layoutParams = new ViewGroup.MarginLayoutParams(0, 0);
        layoutParams.height = scaleDimension(positionObj.getHeight() + 10);
        layoutParams.width = scaleDimension(positionObj.getWidth());
        layoutParams.setMargins(scaleDimension(positionObj.getPosX() + offset), scaleDimension(positionObj.getPosY() - 5), scaleDimension(MoronEngine.GAMEFIELD_WIDTH - (positionObj.getPosX() + offset) - positionObj.getWidth()), scaleDimension(GAMEFIELD_HEIGHT - (positionObj.getPosY() + positionObj.getHeight() + 10)));
    }

    /**
     * Checks if we should show the level selection screen instead of the "real" next screen
     */
    public final boolean isLevelSelectionScreen(Screen nextScreen) {
        // True only for a checkpoint screen outside timed mode while the showLevelSelection
        // feature is on; drawScreen then opens the checkpoint activity instead of drawing the
        // screen.
        if (!FeatureManager.isFeatureEnabled("showLevelSelection")) {
            return false;
        }
        if (!nextScreen.isCheckPoint()) {
            return false;
        }
        if (TimeModeManager.sharedInstance().isTimedMode()) {
            return false;
        }
        return true;
    }

    /**
     * Styles the pooled hint view at index. An OutOfMemoryError while loading the background is
     * ignored so the hint still shows its text.
     */
    public final void setCheatView(int index, int drawableID, ViewGroup.MarginLayoutParams layoutParams, String text) {
        try {
            gameActivity.cheatImg.get(index).setBackgroundResource(drawableID);
        }
        catch (OutOfMemoryError e) {
        }

        gameActivity.cheatImg.get(index).setText(text);
        gameActivity.cheatImg.get(index).setLayoutParams(layoutParams);
        gameActivity.cheatImg.get(index).setVisibility(View.VISIBLE);
    }

    /**
     * Centers a 160 by 80 unit hint on the target with setSizeAndPosition and raises it above the
     * game views.
     */
    @SuppressWarnings({"SameParameterValue", "ConstantConditions"})
    public final void showCheatHint(int index, @DrawableRes int drawableID, Item target, String text) {
        ViewGroup.MarginLayoutParams layoutParams = setSizeAndPosition(target.getPosX(), target.getPosY(), target.getWidth(), target.getHeight(), 160, 80);
        KATextView view = gameActivity.cheatImg.get(index);
        try {
            view.setBackgroundResource(drawableID);
        }
        catch (OutOfMemoryError e) {

        }
        view.setText(text);
        view.setLayoutParams(layoutParams);
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }

    /**
     * Shows the first long-press hint text and switches to the second once countMillis has passed.
     * A running countdown is cancelled first so only one timer writes to the hint. It ticks every
     * 100 ms but only onFinish acts, and it checks the activity because it may finish after the
     * activity is gone.
     */
    public final void startLongPressCountdown(int countMillis) {
        if (longPressTimer != null) {
            longPressTimer.cancel();
        }
        String initialText = StringResourceHelper.getString(R.string.cheat_long_press_2);
        gameActivity.cheatImg.get(0).setText(initialText);
        longPressTimer = new CountDownTimer(countMillis, 100) {
            @java.lang.Override
            public void onTick(long millisUntilFinished) {
            }

            @java.lang.Override
            public void onFinish() {
                if(gameActivity != null && gameActivity.cheatImg != null) {
                    String finalText = StringResourceHelper.getString(R.string.cheat_long_press_3);
                    gameActivity.cheatImg.get(0).setText(finalText);
                }
            }
        }.start();
    }

    public void cheatBreaktimePopup() {
        gameActivity.openBreaktimeDialog();
    }

    public void cheatShowRateMePopup() {
        gameActivity.openRateMeDialog();
    }

    public void cheatShowRateMeThankYouPopup() {
        gameActivity.openRateMeThankYouDialog();
    }

    /**
     * Opens the thank-you dialog only when RateMeManager allows it; drawScreen calls this after
     * every draw.
     */
    public void checkRateMeThankYouPopup() {
        RateMeManager rateMeManager = RateMeManager.getInstance();
        if (rateMeManager.canShowThankYouPopup()) {
            gameActivity.openRateMeThankYouDialog();
        }
    }

    public void clearNotifications() {
        messageToDisplay = null;
    }

    /**
     * This method Draws everything on a new screen.  Also, starts the timers.
     */
    public void drawScreen() {
        // Setting RIGHT means the first reading of another direction on the new screen counts as a
        // change and reapplies orientation overrides.
        lastOrientation = Orientation.RIGHT;
        WrongAnswerAnimationManager.stopAnimation();

        // Localization pairs are rebuilt for each screen; the loop below sets hasLocalizedText
        // again if any item on this screen is localized.
        hasLocalizedText = false;
        LocalizationUIPairHelper.clearPairs();

        // Views are hidden and their images released unless the screen is a level selection
        // checkpoint, which opens another activity and leaves the views alone. Views are handed
        // out by position, so any not drawn again stay hidden.
        if ((getCurrentTest() == null || !isLevelSelectionScreen(getCurrentTest().getScreen(currentScreenIndex))) && gameActivity != null) {
            // Clear all the existing views
            for (int i = 0; i < gameActivity.mViews.length; i++) {
                gameActivity.mViews[i].setVisibility(View.GONE);
                gameActivity.mViews[i].setImageDrawable(null);
            }
            for (int i = 0; i < gameActivity.mTexts.length; i++) {
                gameActivity.mTexts[i].setVisibility(View.GONE);
            }
        }

        // Applies the flag saved by the previous draw, sending dragged views back to where they
        // were first laid out.
        if (resetItemPositions) {
            for (TouchInputReactiveImageView view : gameActivity.mViews) {
                view.resetViewPosition();
            }
        }

        bringOverlaysToFront();

        try {
            // Clearing the shake start time and count keeps shakes on the previous screen from
            // counting toward this one.
            timerStartMillis = -1;
            shakeCount = 0;

            // On an error screen the timer and hints are hidden and the screen switches to the
            // lose sub screen chosen by loseScreenMode in the game config, 0 when the key is
            // missing or unreadable.
            if (errorScreen) {
                boolean isInStore = storeActivityActive;
                if (!isInStore) {
                    TMTSoundManager.getInstance().playSoundEffect("buzz");
                }
                gameActivity.mTimer.setVisibility(View.INVISIBLE);
                for (KATextView tv : gameActivity.cheatImg) {
                    tv.setVisibility(View.GONE);
                }
                gameActivity.game_overlay.setVisibility(View.GONE);
                int loseMode = 0;
                try {
                    JSONObject gameConfig = ConfigHandler.getInstance().getConfig().gameConfig;
                    loseMode = gameConfig.getInt("loseScreenMode");
                }
                catch (Exception e) {
                }
                getCurrentTest().getScreen(currentScreenIndex).switchToSubScreen(loseMode);
            }
            else {
                if (isTimedMode2()) {
                    gameActivity.mTimer.setVisibility(View.VISIBLE);
                }
                else {
                    gameActivity.mTimer.setVisibility(View.INVISIBLE);
                }
            }

            if (getCurrentTest() != null) {

                Screen currentScreen = getCurrentTest().getScreen(currentScreenIndex);
                if (currentScreen != null) {

                    //DragItem stuff
                    dragInputHelper.resetAllDragValues();
                    // The input helpers start empty here and are filled from this screen's items
                    // in the loop below.
                    touchInputHelper.resetAllTouchValues();

                    questionOrder = currentScreen.getQuestionOrder();
                    // Read before the question start check below, because it decides whether this
                    // question start also becomes checkpointStartIndex.
                    atFirstLevelForCheckpoint = isAtCheckpoint();

                    // A question start becomes the retry point; at the first question of a
                    // checkpoint it is also where startOver returns.
                    if (currentScreen.isQuestionStart()) {
                        retryScreenIndex = currentScreenIndex;
                        if (atFirstLevelForCheckpoint) {
                            checkpointStartIndex = currentScreenIndex;
                        }
                    }

                    currentScreen.setShakeSoundPlayed(false);

                    livesBarVisible = true;
                    // Checkpoint screens count toward level progress, hide the lives bar and
                    // record their index. checkpointRewardedApples ends true only when this
                    // checkpoint was already the last one recorded. checkpointQuestionsCompleted
                    // restarts at 1 and grows as new question starts are reached.
                    if (currentScreen.isCheckPoint()) {
                        LevelProgressionManager.getInstance().addCheckPointsCompleted();
                        checkpointRewardedApples = true;
                        livesBarVisible = false;

                        if (lastCheckpointIndex != currentScreenIndex) {
                            checkpointRewardedApples = false;
                        }

                        lastCheckpointIndex = currentScreenIndex;
                        checkpointQuestionsCompleted = 1;

                        // Level selection replaces drawing: the method returns before the
                        // breaktime popup, views, timer and reward logic below.
                        if (isLevelSelectionScreen(currentScreen)) {
                            gameActivity.openCheckpointActivity();
                            return;
                        }

                        // Show breaktime dialog if possible
                        openBreaktimePopup(lastCheckpointIndex);
                    }

                    gameActivity.setLivesBarVisibility(livesBarVisible);

                    // Cheat mode lasts one question: a different question start turns it off and
                    // hides the hints, while returning to the same start, as getAnswer does, keeps
                    // it on.
                    if (cheatModeEnabled && currentScreen.isQuestionStart()) {
                        if (lastQuestionStartIndex != currentScreenIndex) {
                            cheatModeEnabled = false;
                            for (KATextView textView : gameActivity.cheatImg) {
                                textView.setAnimation(null);
                                textView.setVisibility(View.GONE);
                            }
                            gameActivity.game_overlay.setVisibility(View.GONE);
                        }
                    }

                    // A question start begins puzzle timing; later screens of the question resume
                    // it, except error screens.
                    if (currentScreen.isQuestionStart()) {
                        lastQuestionStartIndex = currentScreenIndex;
                        puzzleLogHelper.startPuzzle(getCurrentTest(), getCurrentScreen());

                        // Checks if we have visited the screen from the selected checkpoint
                        if (!questionStartVisited.containsKey("" + currentScreenIndex)) {
                            // Each question start is counted once per run, keyed by its screen
                            // index, so returning to it does not raise
                            // checkpointQuestionsCompleted again.
                            ++checkpointQuestionsCompleted;
                            questionStartVisited.putBoolean("" + currentScreenIndex, true);
                        }
                    }
                    else {

                        // Error screens leave puzzle timing as failScreen left it.
                        if (!errorScreen) {
                            puzzleLogHelper.resumePuzzle(getCurrentTest(), getCurrentScreen());
                        }
                        // Play the sound, if any, associated with the new screen loading
                        String onLoadSound = currentScreen.getScreenOnLoadSound();
                        // An empty name means the screen has no load sound.
                        if (!"".equals(onLoadSound) && TMTSoundManager.getInstance() != null) {
                            TMTSoundManager.getInstance().playSoundEffect(currentScreen.getScreenOnLoadSound());
                        }
                    }
                }

                // In section 1 the tutorial counts as done when the current screen's question id
                // is one past the first checkpoint id.
                if (getCurrentTest().getId() == 1) {
                    int firstPuzzleID = getCurrentTest().getCheckpointIDs().get(0) + 1;
                    if (firstPuzzleID == getCurrentScreen().getQuestionId()) {
                        AnalyticsManager.sharedInstance().logTutorialComplete();
                    }
                }

                // Reaching the last screen finishes the section: checkpoint progress resets, best
                // times and the leaderboard update in timed mode, the final puzzle is logged,
                // timers stop, achievements unlock, progress is saved, and SuccessActivity
                // replaces the game activity. The method returns without drawing items.
                if (currentScreenIndex == getCurrentTest().getScreens().size() - 1) {
                    resetCurrentCheckpoint();

                    // Increase number of sections completed
                    UserManager.sharedInstance().increaseSectionCompleteCount();

                    // Set best time if it's better than the one we have
                    if (((getAlternateTest().getBestTime() > mUThread.getCounter()) || (getAlternateTest().getBestTime() == 0)) && TimeModeManager.sharedInstance().isTimedMode()) {

                        // Retrieve the alternative test id
                        int alternateId = SectionManager.getInstance().getAlternateId(getTestId());
                        // The best time is saved under the alternate section id, the same section
                        // getAlternateTest reads. A stored 0 means no best time yet, so any finish
                        // in timed mode replaces it.
                        userManager.setBestTime(alternateId, mUThread.getCounter());

                        // Read before the tests are updated on the next lines, which would
                        // overwrite the 0.
                        boolean noPriorBestTime = getAlternateTest().getBestTime() == 0;

                        // Set best time for current test and for alternate version of test
                        getAlternateTest().setBestTime(mUThread.getCounter());
                        getCurrentTest().setBestTime(mUThread.getCounter());

                        if(noPriorBestTime){
                            puzzleLogHelper.didAchieveHighScore=true;
                            puzzleLogHelper.isPackCompletedFirstTime=true;
                        }
                    }

                    // If leaderboard ranking feature is enabled and we have a new best time for section, submit time to leaderboard
                    boolean rankingEnabled= FeatureManager.isFeatureEnabled("leaderboardRankings");
                    // The leaderboard time is kept apart from the best time: it is sent only when
                    // it beats the stored leaderboard time, 0 meaning none yet, and
                    // LeaderboardManager accepts it.
                    if (rankingEnabled && TimeModeManager.sharedInstance().isTimedMode()) {
                        int alternateId = getAlternateTest().getId();
                        // Get the locally saved best time for the current section
                        float bestScore= UserManager.sharedInstance().getLeaderboardBestTime(alternateId);
                        if ((bestScore > mUThread.getCounter()) || bestScore == 0) {
                            // Send the user's best time to the server if allowed
                            float timeToSave = mUThread.getCounter();

                            if (LeaderboardManager.sharedInstance().canSendBestTime(timeToSave)) {
                                UserManager.sharedInstance().setLeaderboardBestTime(alternateId, timeToSave);
                                LeaderboardManager.sharedInstance().sendUserBestTime(alternateId, timeToSave, false);
                            }
                        }
                    }

                    // Set before completePuzzleIfNeeded so the final puzzle's log records the pack
                    // as completed.
                    puzzleLogHelper.isPackCompleted=true;
                    completePuzzleIfNeeded();

                    // Stop timer
                    mUThread.pauseCounter();
                    gameActivity.mTimer.setVisibility(View.INVISIBLE);
                    gameActivity.mBestTime.setVisibility(View.INVISIBLE);
                    setGameActivityActive(false);

                    unlockSectionAchievements();

                    TMTRemoteDataManager.saveToCloud();

                    // Update item count in level progression so we update the apple counter when it appears on the next checkpoint
                    LevelProgressionManager.getInstance().addCheckPointsCompleted();

                    gameActivity.mDestroyFlag = false;
                    // stop() ends the update thread and cleaner before the success screen starts.
                    stop();

                    Intent i = new Intent(gameActivity, SuccessActivity.class);
                    safedkStartActivity(gameActivity, i);
                    gameActivity.finish();
                    return;
                }

                ArrayList<Item> items = currentScreen.getItems();
                // Special backgrounds are hidden here and shown again only by items that ask for
                // them; section 3 shows snow and section 6 cobwebs. Text defaults to white except
                // in section 3.
                gameActivity.mGreyBG.setVisibility(View.GONE);
                gameActivity.mBlackLightBG.setVisibility(View.GONE);
                boolean snowyTests = getCurrentTest().getId() == 3;
                gameActivity.mSnowBG.setVisibility(snowyTests ? View.VISIBLE : View.GONE);
                boolean cobwebTests = getCurrentTest().getId() == 6;
                gameActivity.mCobwebBG.setVisibility(cobwebTests ? View.VISIBLE : View.GONE);
                gameActivity.setIsTextWhite(!snowyTests);

                // Index of the checkpoint whose config supplies costs and rewards, equal to the
                // number of checkpoints visited. Example: two visited checkpoints read entry "2".
                int checkpointIndex = (checkpointsVisited.size() == 0) ? 0 : checkpointsVisited.size();
                // Image and text views are handed out in item order, so the nth drawn button uses
                // mViews[n]; each item stores its index so input handlers can find its view later.
                int imageViewCounter = 0;
                int textViewCounter = 0;
                for (int i = 0; i < items.size(); i++) {
                    double topOffset = 0;
                    //Lets create an ordered list of all the dragItems so we can track the drag order
                    Item item = items.get(i);
                    // Collects this screen's input order: drag items, drag targets that continue,
                    // and multi-tap items, with continuing multi-tap items marked as required.
                    if (item.getClickType() == Item.ClickType.DRAG) {
                        dragInputHelper.attemptToAddDragItemOrder(item);

                    }
                    if (item.getClickType() == Item.ClickType.DRAG_TARGET && item.getOnClick() == Item.ClickAction.ACTION_CONTINUE) {
                        dragInputHelper.attemptToAddRequiredDragInputIDs(item);
                    }
                    if (item.getClickType() == Item.ClickType.MULTI_TAP) {
                        touchInputHelper.attemptToAddTouchInputItemOrder(item);
                        if (item.getOnClick() == Item.ClickAction.ACTION_CONTINUE) {
                            touchInputHelper.attemptToAddRequiredTouchInputIDs(item);
                        }

                    }
                    // Override flags from an earlier visit are cleared so orientation and shake
                    // overrides apply fresh.
                    item.usingOverride(false);
                    item.usingShakeOverride(false);

                    if (item.getType() == Item.ItemType.ITEM_BUTTON) {

                        Button button = (Button) item;

                        // Hidden buttons and buttons without an image resource use no view and do
                        // not advance the counter.
                        if (!button.hide()) {
                            if (button.getResource() != 0) {

                                // These background names switch the full-screen background views
                                // instead of using a pooled view. The grey one also forces white
                                // text and hides snow; the black-light one sets text to non-white.
                                if (button.getName().equals("GreyBG.png")) {
                                    gameActivity.mGreyBG.setVisibility(View.VISIBLE);
                                    gameActivity.setIsTextWhite(true);
                                    gameActivity.mSnowBG.setVisibility(View.GONE);
                                    continue;
                                }
                                if (button.getName().equals("BlackLightBG.png")) {
                                    gameActivity.mBlackLightBG.setVisibility(View.VISIBLE);
                                    gameActivity.setIsTextWhite(false);
                                    continue;
                                }

                                TouchInputReactiveImageView imageView = gameActivity.mViews[imageViewCounter];
                                item.setItemUIReferenceIndex(imageViewCounter);

                                // On an error screen an item can carry an offset expression:
                                // #chk_index# becomes the number of visited checkpoints and
                                // #chk_progress# the share of that checkpoint's questions done,
                                // and Util.eval computes the horizontal shift. Example: 3 of 6
                                // questions gives a progress of 0.5. checkpointIndex changes here
                                // for the remaining items of this screen.
                                if (errorScreen && button.getXOffset() != null && !button.getXOffset().equals("")) {
                                    checkpointIndex = (checkpointsVisited.size() == 0) ? 0 : checkpointsVisited.size() - 1;
                                    String xOffset = button.getXOffset();
                                    double progress = checkpointQuestionsCompleted / (double) checkPointLengths.getInt("" + checkpointIndex);
                                    if (xOffset != null) {
                                        topOffset = Util.eval(xOffset.replace("#chk_index#", "" + checkpointsVisited.size()).replace("#chk_progress#", "" + progress));
                                    }
                                }

                                // Automatically scale the button as close to its original size as possible by using overrides
                                if (button.hasOverrides() && RandomLevelManager.isInRandomPuzzle()) {
                                    // In a random puzzle a RANDOM_PUZZLE override supplies its own
                                    // rectangle; otherwise the button's own rectangle is used.
                                    if (button.hasOverrideOfType(Override.OverrideType.RANDOM_PUZZLE)) {
                                        Override buttonOverride = button.getOverrideOfType(Override.OverrideType.RANDOM_PUZZLE);

                                        setButtonLayout(buttonOverride, topOffset);
                                    }
                                    else {
                                        setButtonLayout(button, topOffset);
                                    }
                                }
                                else {
                                    setButtonLayout(button, topOffset);
                                }

                                // Copied because layoutParams is shared scratch space that the
                                // next item overwrites.
                                imageView.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
                                imageView.setReactionMode(button.getTouchInputReaction());

                                int imageResource = button.getResource();

                                // Overrides can hide the button or swap its image, and later
                                // overrides overwrite earlier results. A hide override whose
                                // condition holds sets the hidden state; every other override
                                // picks the alternate image when an ANSWER_COST, RETRY_COST or
                                // HAS_NO_ADS condition holds and the button's own image otherwise.
                                // Costs count as waived when they are 0, when cheat mode is on,
                                // or, for retry, when the failed screen is the checkpoint itself.
                                if (button.hasOverrides()) {
                                    ArrayList<Override> overrides = button.getOverrides();
                                    boolean hide = false;
                                    for (int id = 0; id < overrides.size(); id++) {
                                        Override d = overrides.get(id);
                                        // COIN_REWARD applies once this checkpoint's reward has
                                        // been paid, and HAS_NEXT_LEVEL only in section 6.
                                        if (d.getType() == Override.OverrideType.COIN_REWARD && checkpointsVisited.containsKey("" + lastCheckpointIndex)) {
                                            hide = d.getHidden();
                                        }
                                        else if (d.getType() == Override.OverrideType.HAS_NEXT_LEVEL && getTestId() == 6) {
                                            hide = d.getHidden();
                                        }
                                        else if (d.getType() == Override.OverrideType.OVERRIDE_LOCALIZATION && LocaleHelper.isLocalized()) {
                                            hide = d.getHidden();
                                            item.setHide(hide);
                                        }
                                        else if (d.getType() == Override.OverrideType.RANDOM_PUZZLE && RandomLevelManager.isInRandomPuzzle()) {
                                            hide = d.getHidden();
                                            item.setHide(hide);
                                        }
                                        else if (d.getType() == Override.OverrideType.OVERRIDE_NEW_BEST_SCORE) {
                                            hide = d.getHidden();
                                        }
                                        else {
                                            imageResource = ((d.getType() == Override.OverrideType.ANSWER_COST && (getAnswerCosts(checkpointIndex) == 0 || cheatModeEnabled))
                                                    || (d.getType() == Override.OverrideType.RETRY_COST && (getRetryCosts(checkpointIndex) == 0 || cheatModeEnabled || screenIndexBeforeFail == lastCheckpointIndex))
                                                    || (d.getType() == Override.OverrideType.HAS_NO_ADS && userManager.hasNoAds()))
                                                    ? d.getResource() : button.getResource();
                                        }
                                    }
                                    // A hidden button is skipped before its view is counted, so
                                    // the buttons after it use the view it would have used.
                                    if (hide) {
                                        continue;
                                    }
                                }
                                else {
                                    imageResource = button.getResource();
                                }

                                // Running out of memory while decoding the image is logged and the
                                // view is still shown.
                                try {
                                    imageView.setImageResource(imageResource);
                                    imageView.setRotation(button.getRotation());
                                    if (button.getBringToFront()) {
                                        imageView.bringToFront();
                                    }
                                }
                                catch (OutOfMemoryError e) {
                                    Log.e(MoronEngine.class.getSimpleName(), Log.getStackTraceString(e));
                                }
                                imageView.setVisibility(View.VISIBLE);
                                // Localized buttons are registered so LocalizationUIPairHelper can
                                // reposition them together after the loop.
                                if (button.hasLocalizationRes() && LocaleHelper.isLocalized()) {
                                    hasLocalizedText = true;
                                    LocalizationUIPairHelper.addAdjustingView(button.getLocalizationRef(), imageView, button);
                                }

                                setupButtonTouch(item, button, imageView);

                                ++imageViewCounter;

                            }
                        }
                    }
                    else { // must be LABEL

                        // The label's view is fetched and hidden first. A label that an override
                        // hides skips the counter, so the next label reuses the same view.
                        Label label = (Label) item;
                        String textType = label.getTextType();
                        boolean hide = false;
                        String text = label.getText();

                        KATextView textView = gameActivity.getTextView(textViewCounter);
                        item.setItemUIReferenceIndex(textViewCounter);
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                        if (label.hasOverrides()) {
                            ArrayList<Override> overrides = label.getOverrides();
                            for (int id = 0; id < overrides.size(); id++) {
                                Override d = overrides.get(id);
                                // COIN_REWARD, once the reward is paid, and
                                // OVERRIDE_NEW_BEST_SCORE only set the hidden state and skip the
                                // checks below. For the other kinds, text replacement and hiding
                                // have separate conditions: OVERRIDE_TIME_MODE and RANDOM_PUZZLE
                                // can hide but not change text, and HAS_NO_ADS can change text but
                                // not hide.
                                if (d.getType() == Override.OverrideType.COIN_REWARD) {
                                    if (checkpointsVisited.containsKey("" + lastCheckpointIndex)) {
                                        hide = d.getHidden();
                                        continue;
                                    }
                                }
                                if (d.getType() == Override.OverrideType.OVERRIDE_NEW_BEST_SCORE) {
                                    hide = d.getHidden();
                                    continue;
                                }
                                if ((d.getType() == Override.OverrideType.ANSWER_COST && (getAnswerCosts(checkpointIndex) == 0 || cheatModeEnabled))
                                        || (d.getType() == Override.OverrideType.RETRY_COST && (getRetryCosts(checkpointIndex) == 0 || cheatModeEnabled || screenIndexBeforeFail == lastCheckpointIndex))
                                        || (d.getType() == Override.OverrideType.HAS_NO_ADS && userManager.hasNoAds())
                                        || (d.getType() == Override.OverrideType.OVERRIDE_LOCALIZATION && LocaleHelper.isLocalized())) {
                                    text = "" + d.getText();
                                }
                                if ((d.getType() == Override.OverrideType.ANSWER_COST && (getAnswerCosts(checkpointIndex) == 0 || cheatModeEnabled))
                                        || (d.getType() == Override.OverrideType.RETRY_COST && (getRetryCosts(checkpointIndex) == 0 || cheatModeEnabled || screenIndexBeforeFail == lastCheckpointIndex))
                                        || (d.getType() == Override.OverrideType.OVERRIDE_LOCALIZATION && LocaleHelper.isLocalized())
                                        || (d.getType() == Override.OverrideType.OVERRIDE_TIME_MODE && !(TimeModeManager.sharedInstance().isTimedMode()))
                                        || (d.getType() == Override.OverrideType.RANDOM_PUZZLE && RandomLevelManager.isInRandomPuzzle())) {
                                    hide = d.getHidden();
                                    item.setHide(hide);
                                }
                            }
                            if (hide) {
                                continue;
                            }
                        }
                        // Dynamic labels fill placeholders with live values: apple balance,
                        // checkpoint reward, retry cost, answer cost and elapsed time. A leading
                        // space is trimmed first. Example: #retry_cost# with a costRetry of 25 in
                        // the checkpoint config becomes 25.
                        if (textType != null && textType.equals("dynamic")) {
                            if (!text.isEmpty() && text.charAt(0) == " ".charAt(0)) {
                                text = text.trim();
                            }
                            text = text.replace("#coin_balance#", userManager.getCurrencyCount() + "").replace("#coin_reward#", getProgressionRewards(checkpointIndex) + "").replace("#retry_cost#", getRetryCosts(checkpointIndex) + "").replace("#answer_cost#", getAnswerCosts(checkpointIndex) + "").replace("#elapsed_time#", mUThread.getCounter() + "");
                        }

                        if (textView != null) {
                            if (label.isHTMLFormat()) {
                                textView.setHtmlFormattedText(text);
                            }
                            else {
                                textView.setText(text);
                            }

                            if (label.hasReplacementString() && LocaleHelper.isLocalized()) {
                                hasLocalizedText = true;
                                LocalizationUIPairHelper.addLocalizedTextView(label.getLocalizationID(), textView);
                            }
                        }

                        // The same error-screen offset as for buttons; the result is used when the
                        // label's layout is set below.
                        if (errorScreen && label.getXOffset() != null && !label.getXOffset().equals("")) {
                            checkpointIndex = (checkpointsVisited.size() == 0) ? 0 : checkpointsVisited.size() - 1;
                            String xOffset = label.getXOffset();
                            double progress = checkpointQuestionsCompleted / (double) (checkPointLengths.getInt("" + checkpointIndex));
                            if (xOffset != null) {
                                topOffset = Util.eval(xOffset.replace("#chk_index#", "" + checkpointsVisited.size()).replace("#chk_progress#", "" + progress));
                            }
                        }

                        if (textView != null) {

                            String color = label.getFontColor();

                            // In section 3, where text defaults to non-white, opaque white label
                            // colors are drawn opaque black.
                            if (snowyTests) {
                                if (color.equals("#FFFFFFFF")) {
                                    color = "#FF000000";
                                }
                            }

                            textView.setTextColor(Color.parseColor(color));
                            textView.setRotation(label.getRotation());
                            if (label.getFontName() != null) {
                                CustomFontHelper.setCustomFont(textView, label.getFontName(), gameActivity);
                            }

                            // Automatically scale the text as close to its original size as possible by using overrides
                            // also keeping in mind that if banner ads are enabled, then we will need to manually scale both the text size and layout of the view
                            float modifier = BannerAdManager.sharedInstance().isBannerAdsEnabled() ? 0.85f : 1.0f;
                            // Example: a 20 px font with banners enabled becomes 17 px. A nonzero
                            // value on a random-puzzle override replaces the size outright,
                            // without the banner reduction.
                            float textSize = label.getFontSize() * modifier;
                            if (label.hasOverrides() && RandomLevelManager.isInRandomPuzzle()) {
                                if (label.hasOverrideOfType(Override.OverrideType.RANDOM_PUZZLE)) {
                                    Override labelOverride = label.getOverrideOfType(Override.OverrideType.RANDOM_PUZZLE);

                                    setTextLayout(labelOverride, topOffset);

                                    if (labelOverride.getValue() != 0) {
                                        textSize = labelOverride.getValue();
                                    }
                                }
                                else {
                                    setTextLayout(label, topOffset);
                                }
                            }
                            else {
                                setTextLayout(label, topOffset);
                            }

                            // The size is given in pixels, so no density scaling is applied here.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            textView.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
                            textView.setVisibility(View.VISIBLE);
                            // Spacing, padding and gravity are set every time because the pooled
                            // view may carry settings from another label on an earlier screen.
                            textView.setLineSpacing(0, 1);
                            textView.setIncludeFontPadding(true);
                            textView.setPadding(0, 5, 0, 5);
                            textView.setGravity(label.getGravity());

                            textView.setAllCaps(label.getAllCaps());
                            textView.forceAutoResizeUsingTextSizeForLocalization(textSize);
                            textView.setReactionMode(label.getTouchInputReaction());
                            if (label.getBringToFront()) {
                                textView.bringToFront();
                            }

                            // The shadow is cleared when the label has none, so a reused view does
                            // not keep an earlier label's shadow.
                            if (label.getShadowRadius() > 0) {
                                textView.setShadowLayer(label.getShadowRadius(), label.getShadowDx(), label.getShadowDy(), Color.parseColor(label.getShadowColor()));
                            }
                            else {
                                textView.setShadowLayer(0, 0, 0, 0);
                            }
                            textView.setTypeface(textView.getTypeface(), label.getFontStyle());

                            // 0 or less means the label has no inline image.
                            if (label.getTextImage() > 0) {
                                textView.setImage(label.getTextImage(), label.getImageReplacementString(), label.getTextImageFontSize(), label.getTextImageFontSize());
                            }

                        }

                        ++textViewCounter;
                    }
                }

                // Localized items gathered in the loop are repositioned together once all views
                // are set.
                LocalizationUIPairHelper.readjustPositions();

                // Sorted after the loop, giving the helpers the order they check input against.
                dragInputHelper.sortDragItems();
                touchInputHelper.sortTouchItems();

                // if checkPoint wasn't visited, update apples amount and mark this checkpoint as visited
                if (currentScreen.isCheckPoint() && !checkpointsVisited.containsKey("" + lastCheckpointIndex)) {
                    // A checkpoint's reward is paid once per run: the first draw marks it visited,
                    // adds the reward for the visited-checkpoint index, and saves to cloud.
                    // start() clears the record.
                    checkpointsVisited.putBoolean("" + lastCheckpointIndex, true);
                    Util.updateAppleCountView(getProgressionRewards(checkpointIndex));
                    TMTRemoteDataManager.saveToCloud();
                }
                updateCurrentCheat();
                // The screen timer restarts for every drawn screen.
                mUThread.restartTimer();
                resetItemPositions = currentScreen.shouldResetItemPositions();
            }
        } catch (Exception e) {
            // A failure part way through drawing is logged and reported, and the views stay as far
            // as they got.
            Log.e(MoronEngine.class.getSimpleName(), Log.getStackTraceString(e));
            KaErrorLog.getSharedInstance().logExceptionStack(MoronEngine.class.getSimpleName(),"drawScreen()",e);
        }

        // After all the views have been drawn to the screen, check if we should prompt the user to give us feedback on the RateMe popup
        checkRateMeThankYouPopup();
    }

    /**
     * Ends the run once: it latches failScreenShown, saves the failing screen index, counts an
     * error on the section, logs the failed puzzle, pauses time, plays the buzz, saves to cloud
     * and opens the fail activity. Later calls return at once until resetHasShownFailScreen or
     * start() clears the latch.
     */
    public void failScreen() {

        //ignore any failScreen() calls if we've already triggered the fail screen
        if (failScreenShown) {
            return;
        }

        try {
            if (getCurrentTest() != null && getCurrentTest().getScreens() != null) {
                failScreenShown = true;
                try {
                    // A screenshot failure must not stop the fail flow.
                    gameActivity.takeScreenshot();
                }
                catch (Exception e) {
                }
                InterstitialManager.incrementPuzzleScreenInterstitialCounter();

                // Saved before logging because logGameComplete2(false) reads the screen at this
                // index.
                screenIndexBeforeFail = currentScreenIndex;

                // The section's error count is what unlockSectionAchievements checks for the
                // error-free achievement; start() resets it.
                getCurrentTest().error();

                puzzleLogHelper.endPuzzle();

                logGameComplete2(false);
                if (null != mUThread) {
                    mUThread.pauseCounter();
                    mUThread.pauseTimer();
                }
                TMTSoundManager.getInstance().playSoundEffect("buzz");

                // Sync progress to cloud
                TMTRemoteDataManager.saveToCloud();

                // Timed mode uses the final exam fail screen, normal mode the normal one.
                Class failScreenActivityClass = TimeModeManager.sharedInstance().isTimedMode() ? FailScreenFinalExamActivity.class : FailScreenNormalActivity.class;

                Intent intent = new Intent(gameActivity, failScreenActivityClass);
                safedkStartActivity(gameActivity, intent);
            }

            try {
                mCleaner.notify();
            }
            catch (IllegalMonitorStateException e) {

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the section that SectionManager pairs with testId; best times are read from and
     * written to that section. Returns null when that id is not loaded.
     */
    public Test getAlternateTest() {
        int alternateId = SectionManager.getInstance().getAlternateId(testId);
        return getTests().get(Integer.toString(alternateId));
    }

    /**
     * Remove answer costs from the user's apple balance, then skip the puzzle
     *
     * @param drawRightNow Boolean to determine if the next screen should be drawn immediately.
     */
    public boolean getAnswer(boolean drawRightNow, StoreSupportedActivityInterface activity) {
        if (TMTSoundManager.getInstance() != null) {
            TMTSoundManager.getInstance().playSoundEffect("click");
        }
        // The answer is charged unless its cost is 0 or cheat mode is already on. Either way the
        // index returns to the current question's first screen with the counter running and cheat
        // mode on, so hints show. Without enough apples it logs the failure, shows a toast, opens
        // the store and returns false.
        puzzleLogHelper.purchasedAnswer = true;
        int currentAnswerCosts = getAnswerCostsForCurrentSection();
        if (currentAnswerCosts != 0 && !cheatModeEnabled) {
            if (userManager.getCurrencyCount() >= currentAnswerCosts) {
                // The cost is passed as a negative amount, e.g. -30 for a cost of 30.
                Util.updateAppleCountView(currentAnswerCosts * -1);
                AnalyticsManager.sharedInstance().logSoftCurrencyPurchase("success", "GetAnswer", currentAnswerCosts, 110, "apple");
                currentScreenIndex = lastQuestionStartIndex;
                mUThread.resumeCounter();
                cheatModeEnabled = true;
                // drawRightNow redraws the question start directly; otherwise nextScreen advances
                // from it, or only redraws it if errorScreen is still set.
                if (drawRightNow) {
                    drawScreen();
                }
                else {
                    nextScreen();
                }
            }
            else {
                AnalyticsManager.sharedInstance().logSoftCurrencyPurchase("failed", "GetAnswer", currentAnswerCosts, 110, "apple");
                Toast.makeText(gameActivity, StringResourceHelper.getString(R.string.not_enough_apples_text), Toast.LENGTH_SHORT).show();
                activity.openStore();
                return false;
            }
        }
        else {
            currentScreenIndex = lastQuestionStartIndex;
            mUThread.resumeCounter();
            cheatModeEnabled = true;
            if (drawRightNow) {
                drawScreen();
            }
            else {
                nextScreen();
            }
        }
        return true;
    }

    /**
     * Reads costAnswer from the checkpoint config entry named by the clamped index, e.g. "2".
     * Throws JSONException when the entry or key is missing.
     */
    public int getAnswerCosts(int index) throws JSONException {
        index = clampCheckpointIndex(index);
        JSONObject json = ConfigHandler.getInstance().getConfig().checkpoints.getJSONObject(index + "");
        return json.getInt("costAnswer");
    }

    /**
     * Any index below 1 becomes 0 and any other index is kept, e.g. 3 stays 3. Errors are logged
     * and give 0, which getAnswer treats as free.
     */
    public int getAnswerCostsForCurrentSection() {
        try {
            int index = selectedCheckpointIndex;
            if (index - 1 < 0) {
                index = 0;
            }
            else {
                index = selectedCheckpointIndex;
            }
            return getAnswerCosts(index);
        }
        catch (Exception e) {
            Log.e(MoronEngine.class.getSimpleName(), Log.getStackTraceString(e));
            return 0;
        }
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public Application getApplication() {
        return application;
    }

    public boolean getCheatModeEnabled() {
        return cheatModeEnabled;
    }

    public Bundle getCheckPointLengths() {
        return checkPointLengths;
    }

    public int getCheckpointQuestionsCompleted() {
        return checkpointQuestionsCompleted;
    }

    public Bundle getCheckpointsVisited() {
        return checkpointsVisited;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * selectedCheckpointIndex, which nextScreen sets when a checkpoint is finished, picks the
     * checkpoint.
     */
    @Nullable
    public Checkpoint getCurrentCheckpoint() {
        if (getCurrentTest() == null) {
            return null;
        }
        else return getCurrentTest().getCheckpoint(selectedCheckpointIndex);
    }

    /**
     * Index 0 means no screen, so null is returned instead of screen 0.
     */
    public Screen getCurrentScreen() {
        if (currentScreenIndex == 0) {
            return null;
        }
        if (getCurrentTest() != null) {
            return getCurrentTest().getScreen(currentScreenIndex);
        }
        else {
            return null;
        }
    }

    @Nullable
    public final Screen getCurrentQuestionScreen() {
        // questionOrder is 1-based, so question 1 looks up number 0; 0 or less gives null.
        int screenIndex = questionOrder - 1;
        if(screenIndex < 0) {
            return null;
        }
        if(this.getCurrentTest() != null) {
            return getCurrentTest().getScreenWithQuestionNumber(screenIndex);
        }
        return null;
    }

    public int getCurrentScreenIndex() {
        return currentScreenIndex;
    }

    /**
     * Returns the current test we are playing.
     *
     * @return a Test object containing the information about the Test.
     */
    public Test getCurrentTest() {
        // Goes through getTests, which may load every section on first use and updates the random
        // test entry.
        Test currentTest = getTests().get("" + testId);
        return currentTest;
    }

    public boolean getErrorScreen() {
        return errorScreen;
    }

    public boolean getFreeLunchScreenActive() {
        return freeLunchActive;
    }

    public boolean getGameActivityActive() {
        return gameActivityActive;
    }

    public float getHeightOffset() {
        return heightOffset;
    }

    public JSONObject getJsonObject() throws JSONException {
        return jsonObject;
    }

    public JSONObject getJsonParams() throws JSONException {
        return new JSONObject();
    }

    public JSONObject getJsonProducts() throws JSONException {
        return ConfigHandler.getInstance().getConfig().iap;
    }

    public AdsManagerInterface getSolriNoManager() {
        return adsManager;
    }

    public int getLastCheckpointIndex() {
        return lastCheckpointIndex;
    }

    public int getLastQuestionStartIndex() {
        return lastQuestionStartIndex;
    }


    public LocalNotificationsManager getLocalNotificationsManager() {
        return localNotificationsManager;
    }

    public float getLocalScale() {
        return localScale;
    }

    public String[] getMessageToDisplay() {
        return messageToDisplay;
    }

    /**
     * @return Checkpoint data for the checkpoint after the selected one, if any
     */
    @Nullable
    public Checkpoint getNextCheckPoint() {
        return getCurrentTest().getCheckpoint(selectedCheckpointIndex + 1);
    }

    /**
     * Sums the completed-checkpoint lists of every loaded section.
     */
    public int getNumberOfCompletedCheckpoints() {
        int completedCheckpoints = 0;
        for (Map.Entry<String, Test> curTestEntry : tests.entrySet()) {
            completedCheckpoints += curTestEntry.getValue().getCheckPointsCompleted().size();
        }
        return completedCheckpoints;
    }

    /**
     * Reads progressReward until the alternate section has a best time, and progressRepeatReward
     * after that.
     */
    public int getProgressionRewards(int index) throws JSONException {
        index = clampCheckpointIndex(index);
        if (getAlternateTest().getBestTime() == 0) //if we don't have a repeat best time for current section, we get the default reward
        {
            return ConfigHandler.getInstance().getConfig().checkpoints.getJSONObject(index + "").getInt("progressReward");
        }
        else {
            return ConfigHandler.getInstance().getConfig().checkpoints.getJSONObject(index + "").getInt("progressRepeatReward");
        }
    }

    public Bundle getQuestionStartVisited() {
        return questionStartVisited;
    }

    public Resources getResources() {
        return application.getResources();
    }

    public int getRetryCosts(int index) throws JSONException {
        index = clampCheckpointIndex(index);
        JSONObject json = ConfigHandler.getInstance().getConfig().checkpoints.getJSONObject(index + "");
        return json.getInt("costRetry");
    }

    public int getRetryCostsForCurrentSection() {
        try {
            int index = selectedCheckpointIndex;
            if (index - 1 < 0) {
                index = 0;
            }
            else {
                index = selectedCheckpointIndex;
            }
            return getRetryCosts(index);
        }
        catch (Exception e) {
            Log.e(MoronEngine.class.getSimpleName(), Log.getStackTraceString(e));
            return 0;
        }
    }

    public float getScale() {
        return scale;
    }

    public int getScreenIndexBeforeFail() {
        return screenIndexBeforeFail;
    }

    public int getSelectedCheckpointIndex() {
        return selectedCheckpointIndex;
    }

    public long getStartTimeTimestamp() {
        return mUThread.getTimerTime();
    }

    public boolean getStoreActivityActive() {
        return storeActivityActive;
    }

    public int getTestId() {
        return testId;
    }

    /**
     * Returns the HashMap of all the Tests for this app
     *
     * @return HashMap of all Tests
     */
    public HashMap<String, Test> getTests() {
        // Loads all sections on first use or when the map is empty. Key 99 then follows the random
        // level feature on every call, so a caller holding the map sees the random test appear or
        // disappear.
        if (tests == null || tests.size() <= 0) {
            init();
        }

        if(FeatureManager.isFeatureEnabled("randomLevels") && RandomLevelManager.getRandomTest() != null) {
            tests.put("99", RandomLevelManager.getRandomTest());
        }
        else {
            tests.remove("99");
        }

        return tests;
    }

    public long getTimerTimestamp() {
        return mUThread.getTimerTimestamp();
    }

    public float getWidthOffset() {
        return widthOffset;
    }

    public boolean hasCheckpointRewardedApples() {
        return checkpointRewardedApples;
    }

    public boolean isAtFirstLevelForCheckpoint() {
        return atFirstLevelForCheckpoint;
    }

    /**
     * Screen 1 always counts as at a checkpoint; otherwise the question screen for questionOrder
     * decides.
     */
    public final boolean isAtCheckpoint() {
        Screen currentQuestionScreen = getCurrentQuestionScreen();

        if(this.currentScreenIndex == 1) {
            return true;
        }
        if(currentQuestionScreen != null) {
            return currentQuestionScreen.isCheckPoint();
        }
        return false;
    }

    public boolean isFTUEMode() {
        return ftueMode;
    }

    public boolean isFreeLunchUp() {
        return freeLunchActive;
    }

    public boolean isGameplayPaused() {
        return mUThread.getPauseState();
    }

    public boolean isMultiTouchProcess() {
        return multiTouchProcess;
    }


    /**
     * Method to parse the XML file and read the questions in.
     *
     * @param XMLData an XmlResourceParser from the XML file to read the Questions from.
     */
    public void loadTestFromXML(XmlResourceParser XMLData) {
        // Steps the parser to the end of the document. Each test start tag is read by Test.load
        // and stored under its id, replacing an earlier test with the same id. Parse and IO errors
        // are logged and end reading of this resource.
        long loadTime = System.nanoTime();

        try {
            while (XMLData.getEventType() != XmlPullParser.END_DOCUMENT) {
                XMLData.next();
                if (XMLData.getEventType() == XmlPullParser.START_TAG && XMLData.getName().equals("test")) {
                    Test currentTest = new Test();
                    currentTest.load(XMLData);
                    tests.put(currentTest.getId() + "", currentTest);
                }
            }
            XMLData.close();
            loadTime = System.nanoTime();
        }

        catch (XmlPullParserException xppe) {
            Log.e("Parse", "Failure of .getEventType or .next, probably bad file format");
        }
        catch (IOException ioe) {
            Log.e("IO", "Unable to read resource file");
        }
    }

    /**
     * Advances the screen index and draws the next screen
     */
    public void nextScreen() {
        try {
            // With errorScreen set the flag is cleared and the same index is redrawn without
            // advancing, so a caller that rewound the index lands exactly on it.
            if (errorScreen) {
                errorScreen = false;
            }
            else {
                Screen currentScreen = getCurrentScreen();
                // Finishing a question logs it, then either finishes a checkpoint, selecting it
                // and resetting its progress, or adds one level to the current checkpoint's
                // progress. The game screen UI then gets a refresh or increment event to match.
                if (currentScreen.isQuestionFinish()) {
                    completePuzzleIfNeeded();
                    UpdateGamescreenUIEvent updateGamescreenUIEvent;

                    if (currentScreen.isCheckPoint()) {
                        if (currentScreen instanceof Checkpoint) {
                            // Checkpoint identifiers are 1-based strings, so "3" selects index 2.
                            selectedCheckpointIndex = Integer.parseInt(((Checkpoint) currentScreen).getIdentifier()) - 1;
                        }
                        resetCurrentCheckpoint();

                        updateGamescreenUIEvent = new UpdateGamescreenUIEvent("questionFinish", UiUpdateAction.ACTION_REFRESH_PROGRESS);
                    }
                    else {
                        if (getCurrentCheckpoint() != null) {
                            getCurrentCheckpoint().incrementCurrentLevelProgress();
                        }

                        updateGamescreenUIEvent = new UpdateGamescreenUIEvent("questionFinish", UiUpdateAction.ACTION_INCREMENT_PROGRESS);
                    }
                    // A synthetic cancel ends any touch still in progress so it does not act on
                    // the next screen.
                    MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    gameActivity.dispatchTouchEvent(cancel);
                    EagerEventDispatcher.dispatch(updateGamescreenUIEvent);
                }
                // Wrong answers reset for every screen left; the flag tells whether it was a
                // checkpoint.
                WrongAnswerCountHelper.resetWrongAnswerCount(currentScreen.isCheckPoint());
                currentScreenIndex++;
            }
            drawScreen();

            Checkpoint currentCheckpoint = getCurrentCheckpoint();
            // The fade is skipped on the last level of the checkpoint, when progress equals the
            // level count minus one; for a count of 5, progress 4 skips. Otherwise it plays only
            // on new question starts that are not checkpoints.
            boolean skipFade = currentCheckpoint != null && currentCheckpoint.getCheckpointCurrentLevelProgress() == currentCheckpoint.getCheckpointLevelCount() - 1;

            if (!skipFade && getCurrentScreen().isQuestionStart() && !getCurrentScreen().isCheckPoint() && gameActivity != null) {
                gameActivity.fadeInAnimation();
            }

            try {
                mCleaner.notify();
            }
            catch (IllegalMonitorStateException e) {

            }
        }

        catch (Exception e) {
            e.printStackTrace();
            Log.d("MoronEngin", "failScreen error " + e);
        }
    }

    /**
     * Tracks pointer positions and routes gestures to processMultipleTouch. DOWN and POINTER_DOWN
     * record positions and the pinch start distance and check multi-touch, POINTER_UP checks a
     * pinch once, and UP runs a last check unless one already ran, then resets tracking. Passing 0
     * and 0 makes processMultipleTouch use MULTI_TOUCH handling.
     */
    public void onMultipleTouchEvent(MotionEvent event) {
        // Masking drops the pointer index bits so POINTER_DOWN and POINTER_UP match for any
        // finger.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                // A finger was lifted: check whether the pointers moved far enough to count as a pinch
                if (!multiTouchProcess && isPinchGesture(event)) {
                    // The direction comes from the two distances: shorter than at the start means
                    // PINCH_IN, longer means PINCH_OUT.
                    float currentDistance = pointerDistance(event, 0, 1);

                    multiTouchProcess = processMultipleTouch(pinchStartDistance, currentDistance, event);
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 1) {
                    touchX = event.getX(0);
                    touchY = event.getY(0);
                }
                if (event.getPointerCount() > 1) {
                    secondTouchX = event.getX(1);
                    secondTouchY = event.getY(1);
                    pinchStartDistance = pointerDistance(event, 0, 1);
                }
                if (!multiTouchCompleted) {
                    multiTouchProcess = processMultipleTouch(0, 0, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A single tap that was not already handled is checked too, so a lone finger on a
                // multi-touch item can still fail or count.
                if (!multiTouchProcess && !multiTouchCompleted) {
                    multiTouchProcess = processMultipleTouch(0, 0, event);
                }
                multiTouchCompleted = false;
                secondTouchX = -1;
                secondTouchY = -1;
                touchX = -1;
                touchY = -1;
                break;
        }
    }

    /**
     * Raw coordinates of the first and second pointers; -1 means no pointer is down.
     */
    public float touchX = -1;
    public float touchY = -1;

    public float secondTouchX = -1;
    public float secondTouchY = -1;

    /**
     * Distance between the first two pointers when the second went down; isPinchGesture and the
     * pinch check compare against it.
     */
    public float pinchStartDistance = 0;

    /**
     * Called when the timer runs out. Outside timed mode the section returns to the start
     * of the current checkpoint before the fail screen is shown.
     */
    public void onTimerFailFinish() {
        // Outside timed mode both indices move to the current checkpoint's start before failing,
        // so failScreen also records that start as screenIndexBeforeFail.
        if (!TimeModeManager.sharedInstance().isTimedMode()) {
            Checkpoint currentCheckpoint = getCurrentTest().getCheckpoint(selectedCheckpointIndex);
            if (currentCheckpoint != null) {
                lastCheckpointIndex = currentCheckpoint.getCheckpointStartID();
                currentScreenIndex = currentCheckpoint.getCheckpointStartID();
            }
        }
        failScreen();
    }

    /**
     * Shows the break dialog if BreaktimeManager allows it for this checkpoint, records it, and
     * pauses both the counter and the timer during the break.
     */
    public void openBreaktimePopup(int checkPointID) {
        if (breaktimeManager.canShowBreaktimePopup(checkPointID)) {
            gameActivity.openBreaktimeDialog();
            breaktimeManager.setBreaktimeDialogActive(true);
            breaktimeManager.setLastCheckPointIndex(checkPointID);
            if (null != mUThread) {
                mUThread.pauseCounter();
                mUThread.pauseTimer();
            }
        }
    }

    /**
     * Queues an update alert. Go opens the store page built from the rateMeURL game config value;
     * optional updates add a Not now button, and other updates make the alert impossible to
     * cancel.
     */
    public void openNewUpdatePopup(final Activity context) {
        TMTAlertView dialog = new TMTAlertView(context);
        dialog.setTitle(StringResourceHelper.getString(R.string.new_update));
        dialog.setMessage(StringResourceHelper.getString(R.string.new_update_description));
        dialog.setAcceptButtonTitle(StringResourceHelper.getString(R.string.generic_go), new DialogInterface.OnClickListener() {
            @java.lang.Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", "NewUpdate", "go_pressed", 0);
                String rateMeURL = "https://play.google.com/store/apps/details?id=com.alrizo.tmtlite";
                try {
                    // The config value is URL-decoded; any failure keeps the built-in default.
                    rateMeURL = URLDecoder.decode(ConfigHandler.getInstance().getConfig().gameConfig.getString("rateMeURL"), "UTF-8");
                }
                catch (Exception e) {

                }
                // The market link uses the last path component of the URL, with the web address as
                // the other target.
                PlayStoreUtil.launchPlayStore(context, "market://" + StringUtil.getLastPathComponent(rateMeURL), "https://play.google.com/store/apps/details?id=com.alrizo.tmtlite");
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @java.lang.Override
            public void onCancel(DialogInterface dialogInterface) {
                AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", "NewUpdate", "close_button", 0);
            }
        });

        if (MoronEngine.getInstance().getKaAppUpdates().updateType() == KaAppUpdates.KaAppUpdateType.Optional) {
            dialog.setCancelButtonTitle(StringResourceHelper.getString(R.string.generic_not_now), new DialogInterface.OnClickListener() {
                @java.lang.Override
                public void onClick(DialogInterface dialog, int which) {
                    AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", "NewUpdate", "not_now_pressed", 0);
                }
            });
        }
        else {
            dialog.setCancelable(false);
        }

        // Add the dialog to the queue and start it if possible
        GameHandler.sharedInstance().getPopupQueuer().addPopupToQueue(dialog);
        GameHandler.sharedInstance().getPopupQueuer().startQueuedPopup();
    }

    public void openRateMePopup() {
        RateMeManager rateMeManager = RateMeManager.getInstance();
        if (rateMeManager.canShowRateMePopup()) {
            gameActivity.openRateMeDialog();
        }
    }

    /**
     * In cheat mode, points the hint at the next expected drag item.
     */
    public final void showDragHint() {
        if (!cheatModeEnabled)
            return;
        Item target = dragInputHelper.getNextItem();
        if (target != null) {
            showCheatHint(0, R.drawable.cheat_taphere, target, StringResourceHelper.getString(R.string.cheat_drag_1));
        }
    }

    public void pauseCounter() {
        if (null != mUThread) {
            mUThread.pauseCounter();
        }
    }

    /**
     * Pauses puzzle timing as well as both clocks, unlike pauseCounter and pauseTimer, which each
     * pause one clock.
     */
    public void pauseGame() {
        puzzleLogHelper.onPause();
        if (null != mUThread) {
            mUThread.pauseCounter();
            mUThread.pauseTimer();
        }
    }

    public void pauseTimer() {
        if (mUThread != null) {
            Log.i("inter", "inter - pause");
            mUThread.pauseTimer();
        }
    }

    /**
     * Handles a touch on the current screen: finds the item that was touched and performs its action.
     *
     * @param touchX      Location of the touch in the x-dimension of the game field.
     * @param touchY      Location of the touch in the y-dimension of the game field.
     * @param motionEvent The action of the motion event.
     * @return false if the touch was left for further handling, true otherwise.
     */
    public boolean processClick(float touchX, float touchY, int motionEvent) {
        try {
            if (currentScreenIndex == getCurrentTest().getScreens().size() - 1) {
                gameActivity.finish();
            }

            Screen currentScreen = getCurrentTest().getScreen(currentScreenIndex);
            Item clickedItem = currentScreen.validateClick(touchX, touchY);

            // A release after a long press cancels the hint countdown wherever the finger lands.
            if (this.pressedItem != null) {
                switch (this.pressedItem.getClickType()) {
                    case LONG_PRESS:
                        if (motionEvent == MotionEvent.ACTION_UP) {
                            cancelLongPressHint();
                        }
                        break;
                }
            }

            // Labels with no action count as empty space and fall to the screen's own action
            // below.
            if (clickedItem != null && (clickedItem.getType() != Item.ItemType.ITEM_LABEL || clickedItem.getOnClick() != Item.ClickAction.ACTION_NONE)) {
                // A finger lifted during a two-finger touch on an ordinary item is cancelled
                // instead of being treated as a tap.
                if (clickedItem.getClickType() != Item.ClickType.PINCH_IN && clickedItem.getClickType() != Item.ClickType.PINCH_OUT && clickedItem.getClickType() != Item.ClickType.MULTI_TOUCH && motionEvent == MotionEvent.ACTION_POINTER_UP) {
                    MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    gameActivity.dispatchTouchEvent(cancel);
                    return true;
                }

                pressedItem = clickedItem;

                // DEFAULT items act on press and TOUCHUPINSIDE items on release; other cases go to
                // the long press and multi-tap checks and may return false.
                if (clickedItem.getClickType() == Item.ClickType.DEFAULT && motionEvent == MotionEvent.ACTION_DOWN || (clickedItem.getClickType() == Item.ClickType.TOUCHUPINSIDE && motionEvent == MotionEvent.ACTION_UP)) {

                    switch (clickedItem.getOnClick()) {
                        case ACTION_CONTINUE:
                            TMTSoundManager.getInstance().playSoundEffect(clickedItem.getSound());
                            nextScreen();
                            break;
                        case ACTION_FAIL:
                            processFailState(clickedItem);
                            break;
                        case ACTION_CHECKPOINT:
                            TMTSoundManager.getInstance().playSoundEffect(clickedItem.getSound());
                            // Rewinds to the last checkpoint with the counter resumed, then
                            // nextScreen advances one screen from it.
                            currentScreenIndex = lastCheckpointIndex;
                            mUThread.resumeCounter();
                            nextScreen();
                            break;
                        case GETANSWER:
                            // The game activity serves as the store-capable activity for the
                            // purchase flows.
                            getAnswer(false, gameActivity);
                            break;
                        case RETRY:
                            retry(false, gameActivity);

                            break;

                        case ACTION_STARTOVER:
                            startOver(false, gameActivity);
                            break;

                        case ACTION_MAINMENU:
                            // No exit prompt on the last screen. Confirming resets the run's
                            // indices and visit records to the start of the section and closes the
                            // game activity.
                            if (currentScreenIndex != getCurrentTest().getScreens().size() - 1) {
                                try {

                                    TMTAlertView clearBackTo = new TMTAlertView(gameActivity);
                                    clearBackTo.setTitle(StringResourceHelper.getString(R.string.exit_section));
                                    clearBackTo.setCancelable(true);
                                    clearBackTo.setNeutralButtonTitle(StringResourceHelper.getString(R.string.generic_yes), new DialogInterface.OnClickListener() {
                                        @java.lang.Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            resetCurrentCheckpoint();
                                            currentScreenIndex = 1;
                                            lastCheckpointIndex = 1;
                                            lastQuestionStartIndex = 1;
                                            checkpointsVisited.clear();
                                            questionStartVisited.clear();
                                            checkpointQuestionsCompleted = 0;
                                            screenIndexBeforeFail = 0;

                                            TMTSoundManager.getInstance().playSoundEffect("click");

                                            gameActivity.finish();
                                            WrongAnswerCountHelper.resetCount(true);

                                            //Reset 'game activity is active' now we back to main menu
                                            setGameActivityActive(false);
                                            AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "ExitSection", "yes_pressed", 0);
                                        }
                                    });
                                    clearBackTo.setCancelButtonTitle(StringResourceHelper.getString(R.string.generic_no), new DialogInterface.OnClickListener() {
                                        @java.lang.Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "ExitSection", "no_pressed", 0);
                                        }
                                    });
                                    clearBackTo.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @java.lang.Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "ExitSection", "close_pressed", 0);
                                        }
                                    });
                                    GameHandler.sharedInstance().getPopupQueuer().switchDialogFragmentWithFirstOnQueue(clearBackTo);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case ACTION_PRETEST:
                            TMTSoundManager.getInstance().playSoundEffect(clickedItem.getSound());

                            gameActivity.finish();
                            break;
                        case STORE:
                            TMTSoundManager.getInstance().playSoundEffect(clickedItem.getSound());
                            gameActivity.launchStore();
                            break;
                        case ACTION_SHARE:
                            // Only share once the activity has resumed
                            if (gameActivity.hasActivityResumed()) {
                                // ShareActivity receives the message as a string resource id, not
                                // as text.
                                Intent i = new Intent(gameActivity, ShareActivity.class);
                                i.putExtra("shareMessage", R.string.share_text_message);
                                safedkStartActivity(gameActivity, i);
                            }
                            break;
                        default:
                            TMTSoundManager.getInstance().playSoundEffect(clickedItem.getSound());
                            break;
                    }
                }
                else if (clickedItem.getClickType() == Item.ClickType.LONG_PRESS) {
                    // Pressing starts the long-press clock and returns false, leaving the event
                    // for further handling.
                    if (motionEvent == MotionEvent.ACTION_DOWN) {
                        //user is long pressing
                        longPressStartTime = System.currentTimeMillis();

                        if (cheatModeEnabled) {
                            startLongPressCountdown(clickedItem.getPressDuration());
                        }

                        return false;
                    }
                    else if (motionEvent == MotionEvent.ACTION_UP) {
                        //check if user has long pressed for required amount of time

                        if (isLongPressSatisfied(clickedItem.getPressDuration())) { //pass
                            // Clearing the start time means a later release cannot pass without a
                            // new press.
                            longPressStartTime = 0;
                            playSound(clickedItem.getSound());
                            nextScreen();
                        }
                        else { //fail
                            // Releasing too early is a wrong answer.
                            processFailState(clickedItem);
                        }

                        if (cheatModeEnabled) {
                            cancelLongPressHint();
                        }

                        //this event has been handled
                        return true;
                    }
                }
                else if (clickedItem.getClickType() == Item.ClickType.MULTI_TAP) {
                    // Multi-tap items go to handleTouchItem, and the hint then moves to the next
                    // expected item.
                    handleTouchItem(clickedItem);
                    showMultiTapHint();
                }
                else {
                    //don't handle pressed actions any farther
                    return false;
                }
            }
            else {
                // A touch on empty space runs the screen's own action; with no action it only
                // clicks, and stays silent on error screens.
                switch (currentScreen.getOnClick()) {
                    case ACTION_CONTINUE:
                        TMTSoundManager.getInstance().playSoundEffect("click");
                        nextScreen();
                        break;
                    case ACTION_FAIL:
                        processFailState(null);
                        break;
                    default:
                        if (!errorScreen) {
                            TMTSoundManager.getInstance().playSoundEffect("click");
                        }
                }

                // A move over empty space is cancelled so the same gesture cannot trigger again.
                if (motionEvent == MotionEvent.ACTION_MOVE) {
                    MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    gameActivity.dispatchTouchEvent(cancel);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Exceptions are printed and the touch still counts as handled.
        return true;
    }

    /**
     * In timed mode a wrong answer fails the run at once. Otherwise the wrong-answer animation
     * plays at the item's view, and if lives are used up the checkpoint start is recorded and the
     * fail screen opens. In the other cases the item's sound plays and the wrong-answer count and
     * lives bar update.
     */
    public void processFailState(@Nullable Item item) {
        // Ignore further failures once the fail screen has been shown
        if (failScreenShown) {
            return;
        }

        if (TimeModeManager.sharedInstance().isTimedMode()) {
            WrongAnswerCountHelper.incrementFailCount();
            failScreen();
        }
        else {
            int UIItemIndex = 0;
            Point animationPoint = null;
            boolean isButton = false;

            if (item != null) {
                UIItemIndex = item.getItemUIReferenceIndex();
                isButton = item.getType() == Item.ItemType.ITEM_BUTTON;
                if (isButton) {
                    animationPoint = ViewPropertyHelper.viewCenterPoint(gameActivity.mViews[UIItemIndex]);
                }
                else {
                    animationPoint = textCenterPoint(gameActivity.getTextView(UIItemIndex));
                }
            }

            if (animationPoint != null) {
                // Fall back to the text view's center when the button's center is off screen
                if (isButton && animationPoint.x < 0 && animationPoint.y < 0) {
                    KATextView possibleText = gameActivity.getTextView(UIItemIndex);
                    animationPoint = textCenterPoint(possibleText);
                }
                WrongAnswerAnimationManager.playWrongAnswerAnimation(animationPoint);
            }

            // hasFailedNormalMode decides whether lives are used up; lastCheckpointIndex moves to
            // the checkpoint start so continuing returns there, and this path returns after its
            // own count.
            if (WrongAnswerCountHelper.hasFailedNormalMode()) {
                Checkpoint checkpoint = getCurrentTest().getCheckpoint(selectedCheckpointIndex);
                if (checkpoint != null) {
                    lastCheckpointIndex = checkpoint.getCheckpointStartID();
                }
                WrongAnswerCountHelper.incrementFailCount();
                failScreen();
                WrongAnswerCountHelper.incrementWrongAnswers();
                gameActivity.updateLivesBarUI();
                return;
            }
            TMTSoundManager.getInstance().playSoundEffect("buzz");
        }
        if (item != null) {
            TMTSoundManager.getInstance().playSoundEffect(item.getSound());
        }
        WrongAnswerCountHelper.incrementWrongAnswers();
        gameActivity.updateLivesBarUI();
    }

    /**
     * Checks every pointer of one event against the current screen. Equal distances, as the 0,0
     * calls give, mean MULTI_TOUCH, expecting one pointer per continuing MULTI_TOUCH item; pinches
     * expect two pointers. Pointers are mapped to game field units, and when the correct count
     * matches the expected count the screen advances and multiTouchCompleted is set. Returns false
     * where checking stops early.
     */
    public boolean processMultipleTouch(float defaultState, float currentState, MotionEvent event) {
        if (currentScreenIndex == getCurrentTest().getScreens().size() - 1) {
            gameActivity.finish();
        }
        // An index past the screen list returns false before any screen lookup.
        if (currentScreenIndex >= getCurrentTest().getScreens().size()) {
            return false;
        }

        Screen currentScreen = getCurrentTest().getScreen(currentScreenIndex);
        ArrayList<Item> items = currentScreen.getItems();

        Item.ClickType multiTouchType = Item.ClickType.MULTI_TOUCH;
        if (defaultState > currentState) {
            multiTouchType = Item.ClickType.PINCH_IN;
        }
        else if (defaultState < currentState) {
            multiTouchType = Item.ClickType.PINCH_OUT;
        }

        int expectedPointerCount = 0;
        boolean multiTouchSequenced = true;

        switch (multiTouchType) {
            case PINCH_IN:
            case PINCH_OUT:
                expectedPointerCount = 2;
                break;
            case MULTI_TOUCH:
                for (int i = 0; i < items.size(); i++) {
                    Item item = items.get(i);
                    if (item.getClickType() == Item.ClickType.MULTI_TOUCH && item.getOnClick() == Item.ClickAction.ACTION_CONTINUE) {
                        expectedPointerCount++;
                        // One continuing item without a positive touch order makes the whole
                        // screen unsequenced.
                        if (item.getTouchOrder() <= 0) {
                            multiTouchSequenced = false;
                        }
                    }
                }
                break;
        }
        int lastPointerID = -1;
        int pointersCorrect = 0;
        boolean doubleTapError = false;
        for (int i = 0; i < event.getPointerCount(); i++) {
            //grab touchX, touchY
            float touchX = event.getX(i);
            float touchY = event.getY(i);
            // Example: raw x 540 with widthOffset 60 and localScale 2 gives 240.
            float testTouchX = (touchX - getWidthOffset()) / getLocalScale();
            float testTouchY = (touchY - getHeightOffset()) / getLocalScale();
            int pointerID = event.getPointerId(i);
            int motionEvent = event.getActionMasked();

            Item clickedItem = currentScreen.validateClick(testTouchX, testTouchY);

            //player hit the screen but not a valid field
            if (clickedItem == null || (clickedItem.getType() == Item.ItemType.ITEM_LABEL && clickedItem.getOnClick() == Item.ClickAction.ACTION_NONE)) {
                return true;
            }

            if (clickedItem.getClickType() == Item.ClickType.MULTI_TOUCH && motionEvent == MotionEvent.ACTION_DOWN) {
                // On the first finger down, a failing item, or a sequenced item whose order is
                // ahead of the pointer id, is a wrong answer. Example: order 3 touched by pointer
                // id 0 gives 2 > 0, a fail.
                if ((multiTouchSequenced && clickedItem.getTouchOrder() - 1 > pointerID) || clickedItem.getOnClick() == Item.ClickAction.ACTION_FAIL) {
                    processFailState(clickedItem);
                }
            }
            else if (clickedItem.getClickType() == Item.ClickType.MULTI_TOUCH && motionEvent == MotionEvent.ACTION_POINTER_DOWN) {
                // Two pointers in a row on the same item id count as a double tap and fail.
                if (!doubleTapError && (lastPointerID == clickedItem.getId())) {
                    doubleTapError = true;
                }
                lastPointerID = clickedItem.getId();
                // A non-continuing item, a double tap or a sequence mismatch stops checking: plain
                // items only play their sound, the rest fail. In a sequence, the item with order n
                // must be touched by pointer id n - 1.
                if (clickedItem.getOnClick() != Item.ClickAction.ACTION_CONTINUE || doubleTapError || (multiTouchSequenced && clickedItem.getTouchOrder() - 1 != pointerID)) {
                    if (clickedItem.getOnClick() != Item.ClickAction.ACTION_FAIL && !doubleTapError && (clickedItem.getOnClick() != Item.ClickAction.ACTION_CONTINUE || (multiTouchSequenced && clickedItem.getTouchOrder() - 1 == pointerID))) {
                        TMTSoundManager.getInstance().playSoundEffect(clickedItem.getSound());
                    }
                    else {
                        processFailState(clickedItem);
                    }
                    return false;
                }
                // The success sound plays once, for the last pointer of the event.
                if (i == event.getPointerCount() - 1) {
                    TMTSoundManager.getInstance().playSoundEffect(clickedItem.getSound());
                }
                pointersCorrect++;
            }
            else {
                // For other events only a pinch item on POINTER_UP counts; a pinch item lifted
                // with a plain UP is a wrong answer, and anything else is ignored.
                boolean isPinch = clickedItem.getClickType() == Item.ClickType.PINCH_IN || clickedItem.getClickType() == Item.ClickType.PINCH_OUT;
                if (isPinch && motionEvent == MotionEvent.ACTION_UP) {
                    //fail player as this is not a pinch
                    processFailState(clickedItem);
                    return false;
                }
                if (!isPinch || motionEvent != MotionEvent.ACTION_POINTER_UP) {
                    return false;
                }
                // The pinch item must continue and match the measured direction, e.g. PINCH_IN
                // when the fingers moved closer.
                if (clickedItem.getOnClick() != Item.ClickAction.ACTION_CONTINUE || clickedItem.getClickType() != multiTouchType) {
                    processFailState(clickedItem);
                    return false;
                }
                pointersCorrect++;
            }
        }
        // check pointersCorrect against expectedPointerCount
        if (pointersCorrect == expectedPointerCount) {
            // Example: three continuing MULTI_TOUCH items need three correct pointers in one
            // event.
            nextScreen();
            multiTouchCompleted = true;
        }
        return true;
    }

    /**
     * @param xAxis     Axis used
     * @param yAxis     Axis used
     * @param zAxis     Axis used
     * @param imageView Used to modify the images to rotated ones.
     */
    public void processOrientationChange(float xAxis, float yAxis, float zAxis, ImageView[] imageView) {
        // Chooses an orientation when an axis passes plus or minus 7, testing x before y. It runs
        // the screen's rotation action once per match, and when the orientation changes it applies
        // OVERRIDE_ORIENTATION overrides to button images and label text. Button overrides apply
        // only while the z reading is below 7.5 in size.
        try {
            int orientationThreshold = 7;
            int negOrientationThreshold = -7;
            // With no axis past a threshold the previous orientation is kept.
            orientation = lastOrientation;

            if (xAxis > orientationThreshold) {
                // Only a RIGHT reading clears orientationActionDone.
                orientationActionDone = false;
                orientation = Orientation.RIGHT;
            }
            else if (xAxis < negOrientationThreshold) {
                orientation = Orientation.LEFT;
            }
            else if (yAxis > orientationThreshold) {
                orientation = Orientation.BOTTOM;
            }
            else if (yAxis < negOrientationThreshold) {
                orientation = Orientation.TOP;
            }

            Screen currentScreen = getCurrentTest().getScreen(currentScreenIndex);
            //Lets process the completion action first before we do anything else
            if (currentScreen.hasRotationAction()) {
                if (isOrientationMatch(currentScreen.getRotationDirection(), orientation)) {
                    if (!orientationActionDone) {
                        orientationActionDone = true;
                        switch (currentScreen.getOnRotateAction()) {
                            case COMPLETE_CONTINUE:
                                nextScreen();
                                break;
                            case COMPLETE_FAIL:
                                processFailState(null);
                                break;
                        }
                    }
                }
            }
            // Overrides are reapplied only when the orientation differs from the one last applied.
            if (lastOrientation != orientation && getCurrentTest().getScreen(currentScreenIndex).hasOverrides()) {
                ArrayList<Item> items = currentScreen.getItems();
                boolean overrideItemFound = false;
                float accelZ = Math.abs(zAxis);
                // Counters advance for each visible button and each visible label in item order,
                // to find the view each item uses.
                int imageViewCounter = 0;
                int textViewCounter = 0;

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getType() == Item.ItemType.ITEM_BUTTON) {
                        Item item = items.get(i);
                        if (!item.hide()) {
                            if (item.hasOverrides()) {
                                ArrayList<Override> overrides = item.getOverrides();
                                // set when an orientation override exists but none matches the current orientation
                                boolean revertOverride = false;
                                for (int id = 0; id < overrides.size(); id++) {
                                    Override d = overrides.get(id);
                                    if (d.getType() == Override.OverrideType.OVERRIDE_ORIENTATION) {
                                        // The first matching override wins. A non-matching one
                                        // marks the item to revert to its own image unless a later
                                        // override matches.
                                        if (isOrientationMatch(d.getValue(), orientation) && accelZ < 7.5f) {
                                            item.usingOverride(true);
                                            try {
                                                imageView[imageViewCounter].setImageResource(d.getResource());
                                            }
                                            catch (OutOfMemoryError OOM) {
                                                OOM.printStackTrace();
                                            }
                                            overrideItemFound = true;
                                            revertOverride = false;
                                            break;
                                        }
                                        item.usingOverride(false);
                                        revertOverride = true;
                                    }
                                }
                                if (revertOverride) {
                                    try {
                                        imageView[imageViewCounter].setImageResource(((Button) item).getResource());
                                    }
                                    catch (OutOfMemoryError OOM) {
                                        OOM.printStackTrace();
                                    }
                                    overrideItemFound = true;
                                }
                            }
                            ++imageViewCounter;
                        }
                    }
                    else {
                        Item item = items.get(i);
                        if (!item.hide()) {
                            if (item.hasOverrides()) {
                                ArrayList<Override> overrides = item.getOverrides();
                                // set when an orientation override exists but none matches the current orientation
                                boolean revertOverride = false;
                                for (int id = 0; id < overrides.size(); id++) {
                                    Override d = overrides.get(id);
                                    if (d.getType() == Override.OverrideType.OVERRIDE_ORIENTATION) {
                                        if (isOrientationMatch(d.getValue(), orientation)) {
                                            item.usingOverride(true);
                                            try {
                                                KATextView textView = gameActivity.mTexts[textViewCounter];
                                                // A matching label override either hides the text or
                                                // recolors it, replacing the text when the override
                                                // has some.
                                                if (d.getHidden()) {
                                                    textView.setVisibility(View.GONE);
                                                }
                                                else {
                                                    textView.setTextColor(Color.parseColor(d.getFontColor()));
                                                    if (d.getText() != null && !d.getText().isEmpty()) {
                                                        textView.setText(d.getText());
                                                    }
                                                }
                                            }
                                            catch (OutOfMemoryError OOM) {
                                                OOM.printStackTrace();
                                            }
                                            overrideItemFound = true;
                                            revertOverride = false;
                                            break;
                                        }
                                        item.usingOverride(false);
                                        revertOverride = true;
                                    }
                                }
                                if (revertOverride) {
                                    try {
                                        Label label = (Label) item;
                                        KATextView tv = gameActivity.mTexts[textViewCounter];
                                        tv.setTextColor(Color.parseColor(label.getFontColor()));
                                        tv.setText(label.getText());
                                        tv.setVisibility(View.VISIBLE);
                                    }
                                    catch (OutOfMemoryError OOM) {
                                        OOM.printStackTrace();
                                    }
                                    overrideItemFound = true;
                                }
                            }
                            ++textViewCounter;
                        }
                    }
                }

                // Recorded so the same orientation is not reapplied on every reading.
                lastOrientation = orientation;

                if (overrideItemFound) {
                    updateCurrentCheat();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            KaErrorLog.getSharedInstance().logExceptionStack(MoronEngine.class.getSimpleName(), "processOrientationChange()", e);

            Log.d("MoronEngin", "orientation error " + e);
        }
    }

    /**
     * @param xAxis     Axis used
     * @param yAxis     Axis used
     * @param zAxis     Axis used
     * @param imageView Image views of the screen's buttons.
     * @param textView  Text views of the screen's labels.
     */
    public void processShook(float xAxis, float yAxis, float zAxis, ImageView[] imageView, TextView[] textView) {
        // Detects shakes from accelerometer samples. Each sample more than 100 ms after the
        // reference is compared to it, a speed over 500 counts one motion, and three motions make
        // a shake. A shake may fail the run (timed mode only), continue, play the shake sound once
        // per screen, and apply OVERRIDE_SHOOK overrides to item images, text and position.
        try {
            boolean overRideFound = false;

            Screen currentScreen = getCurrentTest().getScreen(currentScreenIndex);


            if (currentScreen.hasScreenShakeReactions() || currentScreen.hasShookOverrides()) {
                if (timerStartMillis == -1) {
                    timerStartMillis = SystemClock.elapsedRealtime();
                    shakeX = xAxis;
                    shakeY = yAxis;
                    shakeZ = zAxis;
                }
                else {
                    long now = SystemClock.elapsedRealtime();
                    long timeDelta = now - timerStartMillis;

                    if (timeDelta > 100) {
                        timerStartMillis = now;
                        // Speed is the change in the summed axes per millisecond times 10000.
                        // Example: a change of 6 over 120 ms gives 6 / 120 * 10000 = 500, not over
                        // the limit; a change of 7 gives about 583, which counts.
                        float speed = Math.abs(xAxis + yAxis + zAxis - shakeX - shakeY - shakeZ) / timeDelta * 10000;
                        if (speed > 500) {
                            ++shakeCount;
                            if (shakeCount >= 3) {
                                shakeCount = 0;
                                if (currentScreen.hasScreenShakeReactions()) {
                                    if (currentScreen.getScreenOnShakeAction() != null) {
                                        // A fail action applies only in timed mode; continue
                                        // applies in either mode.
                                        if (TimeModeManager.sharedInstance().isTimedMode() && currentScreen.getScreenOnShakeAction().equalsIgnoreCase("fail")) {
                                            processFailState(null);
                                        }

                                        if (currentScreen.getScreenOnShakeAction().equalsIgnoreCase("continue")) {
                                            nextScreen();
                                        }
                                    }
                                    if (currentScreen.getScreenOnShakeSound() != null && !currentScreen.isShakeSoundPlayed()) {
                                        currentScreen.setShakeSoundPlayed(true);
                                        TMTSoundManager.getInstance().playSoundEffect(currentScreen.getScreenOnShakeSound());
                                    }
                                }
                                if (currentScreen.hasShookOverrides()) {
                                    ArrayList<Item> items = currentScreen.getItems();
                                    int imageViewCounter = 0;
                                    int textViewCounter = 0;
                                    for (int i = 0; i < items.size(); i++) {
                                        Item item = items.get(i);
                                        if (!item.hide()) {
                                            if (item.hasOverrides()) {
                                                ArrayList<Override> overrides = item.getOverrides();
                                                for (int id = 0; id < overrides.size(); id++) {
                                                    Override d = overrides.get(id);
                                                    if (d.getType() == Override.OverrideType.OVERRIDE_SHOOK) {
                                                        item.usingShakeOverride(true);
                                                        // A position is applied only when the override has a
                                                        // positive x or y; the item's size is kept and the
                                                        // override's rectangle sets the margins.
                                                        if (d.getPosX() > 0 || d.getPosY() > 0) {
                                                            layoutParams.height = scaleDimension(item.getHeight());
                                                            layoutParams.width = scaleDimension(item.getWidth());
                                                            layoutParams.setMargins(scaleDimension(d.getPosX()), scaleDimension(d.getPosY()), scaleDimension(GAMEFIELD_WIDTH - d.getPosX() - d.getWidth()), scaleDimension(GAMEFIELD_HEIGHT - d.getPosY() - d.getHeight()));
                                                            if (items.get(i).getType() == Item.ItemType.ITEM_BUTTON) {
                                                                imageView[imageViewCounter].setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
                                                                overRideFound = true;
                                                            }
                                                            else {
                                                                textView[textViewCounter].setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
                                                            }
                                                        }

                                                        if (items.get(i).getType() == Item.ItemType.ITEM_BUTTON) {
                                                            imageView[imageViewCounter].setImageResource(d.getResource());
                                                            overRideFound = true;
                                                        }
                                                        else {
                                                            textView[textViewCounter].setText(d.getText());
                                                        }
                                                    }
                                                    else {
                                                        item.usingShakeOverride(false);
                                                    }
                                                }
                                            }
                                            if (items.get(i).getType() == Item.ItemType.ITEM_BUTTON) {
                                                ++imageViewCounter;
                                            }
                                            else {
                                                ++textViewCounter;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The reference sample moves on only after a comparison, so readings less
                        // than 100 ms apart are all measured against the same one.
                        shakeX = xAxis;
                        shakeY = yAxis;
                        shakeZ = zAxis;
                    }
                }
            }

            if (overRideFound) {
                updateCurrentCheat();
            }
        }
        catch (Exception e) {
            KaErrorLog.getSharedInstance().logExceptionStack(MoronEngine.class.getSimpleName(),"processShook()",e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the tag name to track a promo campaign being run on a test.
     *
     * @return "Promo-" if the current test is the promo-unlocked section, empty string otherwise.
     */
    public String promoUnlockTag() {
        // Compares the current section id with unlocked_section in the game config, 0 when the key
        // is missing.
        JSONObject gameConfig = getGameConfig();
        int section = JSONHelper.getIntWithJsonObjectOrDefaultValue(gameConfig, "unlocked_section", 0);
        boolean unlimitedMode = getCurrentTest().getId() == section;
        return unlimitedMode ? "Promo-" : "";
    }

    public final void showMultiTapHint() {
        if (!cheatModeEnabled)
            return;
        Item target = touchInputHelper.getNextItem();
        if (target != null) {
            showCheatHint(0, R.drawable.cheat_taphere, target, StringResourceHelper.getString(R.string.cheat_1));
        }
    }

    /**
     * Stores a message to be displayed on the home screen
     *
     * @param title
     * @param content
     */
    public void queueNotification(String title, String content) {
        // A new message replaces any queued one, so only the latest is kept.
        if (messageToDisplay == null) {
            messageToDisplay = new String[2];
        }

        messageToDisplay[0] = title;
        messageToDisplay[1] = content;
    }

    public final boolean isTimedMode2() {
        return TimeModeManager.sharedInstance().isTimedMode();
    }

    /**
     * Stops and reinitializes the update thread with a fresh timer and counter, then posts it on
     * the activity's handler after 100 ms, removing any pending post first so two copies do not
     * run.
     */
    public void rebootTimer() {
        if (mUThread != null) {
            mUThread.stopCounter();
            mUThread.stopTimer();
            mUThread.finish();

            mUThread.init();
            mUThread.restartTimer();
            mUThread.restartCounter();

            if (gameActivity != null) {
                if (GameActivity.updateHandler != null) {
                    GameActivity.updateHandler.removeCallbacks(mUThread);
                    GameActivity.updateHandler.postDelayed(mUThread, 100);
                }
            }
        }
    }

    public void resetCurrentCheckpoint() {
        if (getCurrentCheckpoint() != null) getCurrentCheckpoint().resetCurrentLevelProgress();
    }

    public void resetData() {
        getCurrentTest().resetData();
        if (userManager == null) {
            return;
        }
        userManager.setDefaultValues();
    }

    /**
     * Resets the section progress back to its first screen and leaves the game activity
     */
    public void resetForLevelSelect() {

        // The same reset as confirming the exit prompt in processClick, but also resets checkpoint
        // progress before leaving.
        currentScreenIndex = 1;
        lastCheckpointIndex = 1;
        lastQuestionStartIndex = 1;
        checkpointsVisited.clear();
        questionStartVisited.clear();
        checkpointQuestionsCompleted = 0;
        screenIndexBeforeFail = 0;
        resetCurrentCheckpoint();
        setGameActivityActive(false);
        if (gameActivity != null && !gameActivity.isFinishing()) {
            gameActivity.finish();
        }
    }

    public void resetHasShownFailScreen() {
        failScreenShown = false;
    }

    public void resetProgress() {
        if (userManager == null) {
            return;
        }
        userManager.resetProgress();
    }

    /**
     * Prepares a new run at screen 1 with cheats and the error screen off; breaktime's last
     * checkpoint becomes -1, so no checkpoint counts as the last break.
     */
    public void resetValuesForGameStart() {
        currentScreenIndex = 1;
        cheatModeEnabled = false;
        errorScreen = false;
        lastCheckpointIndex = 1;
        lastQuestionStartIndex = 1;
        startTimeTimestamp = 0;
        resetCurrentCheckpoint();

        //Reset breaktime manager as well.
        breaktimeManager.setLastCheckPointIndex(-1);
    }

    public void restartTimer() {
        if (null != mUThread) {
            mUThread.restartTimer();
        }
    }

    public void resumeCounter() {
        if (null != mUThread) {
            mUThread.resumeCounter();
        }
    }

    public void resumeGame() {
        puzzleLogHelper.onResume();
        if (null != mUThread) {
            mUThread.resumeCounter();
            mUThread.resumeTimer();
        }
    }

    public void resumeTimer() {
        if (mUThread != null) {
            Log.i("inter", "inter - resume");
            mUThread.resumeTimer();
        }
    }

    /**
     * Restart the current puzzle, charging the retry cost unless cheat mode is on or retrying is free
     *
     * @param drawRightNow Boolean to determine if the next screen should be drawn immediately.
     * @return false if the user cannot afford the retry.
     */
    public boolean retry(boolean drawRightNow, StoreSupportedActivityInterface activity) {
        if (TMTSoundManager.getInstance() != null) {
            TMTSoundManager.getInstance().playSoundEffect("click");
        }
        int currentRetryCosts = getRetryCostsForCurrentSection();
        // In cheat mode a retry is free and not counted.
        if (cheatModeEnabled) {
            currentScreenIndex = retryScreenIndex;
            cheatModeEnabled = true;
            if (drawRightNow) {
                drawScreen();
            }
            else {
                nextScreen();
            }
            mUThread.resumeCounter();
        }
        else if (currentRetryCosts == 0) {
            // increaseRetryCount uses screenIndexBeforeFail, so the question that failed is the
            // one counted.
            increaseRetryCount();
            currentScreenIndex = retryScreenIndex;

            if (drawRightNow) {
                drawScreen();
            }
            else {
                nextScreen();
            }
            mUThread.resumeCounter();
        }
        else {
            // Without enough apples the store opens first; the toast needs the game activity.
            if (userManager.getCurrencyCount() < currentRetryCosts) {
                AnalyticsManager.sharedInstance().logSoftCurrencyPurchase("failed", "Retry", currentRetryCosts, 120, "apple");
                activity.openStore();
                if (gameActivity == null)
                {
                    return false;
                }
                Toast.makeText(gameActivity, StringResourceHelper.getString(R.string.not_enough_apples_text), Toast.LENGTH_SHORT).show();
                return false;
            }
            else {
                increaseRetryCount();
                Util.updateAppleCountView(currentRetryCosts * -1);
                AnalyticsManager.sharedInstance().logSoftCurrencyPurchase("success", "Retry", currentRetryCosts, 120, "apple");
                currentScreenIndex = retryScreenIndex;

                if (drawRightNow) {
                    drawScreen();
                }
                else {
                    nextScreen();
                }
                mUThread.resumeCounter();
            }
        }

        // Wrong answers reset with false, unlike the reset done when a section starts.
        WrongAnswerCountHelper.resetCount(false);
        return true;
    }

    public final void increaseRetryCount() {
        puzzleLogHelper.increaseRetryCount(getCurrentTest().getScreen(screenIndexBeforeFail).getQuestionId());
    }

    /**
     * Stops the countdown and resets the hint's text; only in cheat mode.
     */
    public final void cancelLongPressHint() {
        if (!cheatModeEnabled) {
            return;
        }

        if (longPressTimer != null) {
            longPressTimer.cancel();
        }

        gameActivity.cheatImg.get(0).setText("Long Press here");
    }

    /**
     * Converts game field units to pixels by localScale, rounding down. Example: 80.8 at scale 1.5
     * is 121.2, so 121. 0 returns 0 at once, and negative values round toward minus infinity, e.g.
     * -0.5 gives -1.
     */
    public int scaleDimension(double dim) {
        if (dim == 0) {
            return 0;
        }

        dim *= getLocalScale();

        int i = (int) Math.floor(dim);

        return i;
    }

    public void setActiveActivity(Activity activity) {
        activeActivity = activity;
    }

    public void setApiClient(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }


    public void setCheatModeEnabled(boolean cheatModeEnabled) {
        this.cheatModeEnabled = cheatModeEnabled;
    }

    public void setCheckPointLengths(Bundle checkPointLengths) {
        this.checkPointLengths = checkPointLengths;
    }

    public void setCheckpointQuestionsCompleted(int checkpointQuestionsCompleted) {
        this.checkpointQuestionsCompleted = checkpointQuestionsCompleted;
    }

    public void setCheckpointsVisited(Bundle visitBundle) {
        checkpointsVisited = visitBundle;
    }

    public void setCurrencyCode(String code) {
        currencyCode = code;
    }

    public void setCurrentScreenIndex(int currentScreenIndex) {
        this.currentScreenIndex = currentScreenIndex;
    }

    public void setErrorScreen(boolean errorScreen) {
        this.errorScreen = errorScreen;
    }

    public void setFTUEMode(boolean mode) {
        ftueMode = mode;
    }

    public void setFreeLunchScreenActive(boolean freeLunchScreenActive) {
        this.freeLunchActive = freeLunchScreenActive;
    }

    public void setFreeLunchUp(boolean freeLunchActive) {
        this.freeLunchActive = freeLunchActive;
    }

    public void setGameActivityActive(boolean isGameActivity) {
        gameActivityActive = isGameActivity;
    }

    /**
     * Attaches the new game activity and moves the update thread onto it, removing pending
     * callbacks from the static handler first. startTimeTimestamp is refreshed from the thread's
     * timer time so start(true) can restore it.
     */
    public void setHandle(GameActivity context) {
        gameActivity = context;
        startTimeTimestamp = getStartTimeTimestamp();

        if (mUThread != null) {
            // Remove the current callbacks
            if (GameActivity.updateHandler != null) {
                GameActivity.updateHandler.removeCallbacks(mUThread);
                mUThread.setHandler(context);
            }
        }
    }

    public void setHeightOffset(float heightOffset) {
        this.heightOffset = heightOffset;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setLastCheckpointIndex(int lastCheckpointIndex) {
        this.lastCheckpointIndex = lastCheckpointIndex;
    }

    public void setLastQuestionStartIndex(int lastQuestionStartIndex) {
        this.lastQuestionStartIndex = lastQuestionStartIndex;
    }

    public void setLocalScale(float localScale) {
        this.localScale = localScale;
    }

    public void setQuestionStartVisited(Bundle questionStartVisitedBundle) {
        questionStartVisited = questionStartVisitedBundle;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Jumps to a screen index and redraws it, clearing errorScreen, without the question-finish
     * steps nextScreen runs.
     */
    public void setScreen(int screen) {
        if (errorScreen) {
            errorScreen = false;
        }

        currentScreenIndex = screen;

        drawScreen();

        try {
            mCleaner.notify();
        }
        catch (IllegalMonitorStateException e) {

        }
    }

    public void setScreenIndexBeforeFail(int screenIndexBeforeFail) {
        this.screenIndexBeforeFail = screenIndexBeforeFail;
    }

    public void setSelectedCheckpointIndex(int selectedCheckpointIndex) {
        this.selectedCheckpointIndex = selectedCheckpointIndex;
    }

    /**
     * Builds layout params for a vWidth by vHeight box centered on a rectangle, all in game field
     * units. Example at scale 1 for a rectangle at (100, 50) sized 80 by 40 with a 160 by 80 box:
     * x is 100 + 40 - 80 = 60, y is 50 + 20 - 40 = 30, right margin 480 - 60 - 160 = 260, bottom
     * 320 - 110 = 210. (240, 160, 0, 0) centers on the field.
     */
    public ViewGroup.MarginLayoutParams setSizeAndPosition(int posX, int posY, int width, int height, int vWidth, int vHeight) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(0, 0);

        layoutParams.width = scaleDimension(vWidth);
        layoutParams.height = scaleDimension(vHeight);

        posX += (width / 2) - (vWidth / 2);
        posY += (height / 2) - (vHeight / 2);

        layoutParams.setMargins(scaleDimension(posX), scaleDimension(posY), scaleDimension(GAMEFIELD_WIDTH - posX - vWidth), scaleDimension(GAMEFIELD_HEIGHT - (posY + vHeight)));

        return new RelativeLayout.LayoutParams(layoutParams);
    }

    /**
     * Writes to the update thread; start(true) calls it after rebootTimer to restore the time
     * saved by setHandle.
     */
    public void setStartTimeTimestamp(long startTimeTimestamp) {
        mUThread.setTimerTime(startTimeTimestamp);
    }

    public void setStoreActivityActive(boolean isStoreActivity) {
        storeActivityActive = isStoreActivity;
    }

    /**
     * Used to tell the engine which Test we are currently on
     *
     * @param testId The integer corresponding to the Test to play
     */
    public void setTestId(int testId) {
        // Wrong answers reset on every section change; id 99 marks the random puzzle.
        WrongAnswerCountHelper.resetCount(true);
        this.testId = testId;
        RandomLevelManager.setIsInRandomPuzzle(testId == 99);
    }

    public void setTimerTimestamp(long timerMS) {
        mUThread.setTimerTimestamp(timerMS);
    }

    public void setViewScaledTouchSlop(int viewScaledTouchSlop) {
        this.viewScaledTouchSlop = viewScaledTouchSlop;
    }

    public void setWidthOffset(float widthOffset) {
        this.widthOffset = widthOffset;
    }

    /**
     * Show the fail screen interstitial ad through the game activity, if there is one.
     */
    public void showInterstitialAdOnFailScreen() {
        if (gameActivity != null) {
            gameActivity.showInterstitial(InterstitialAd.INTERSTITIAL_AD_SOURCE_FAIL_SCREEN);
        }
    }

    /**
     * Shows at most one alert at a time; the flag is set after queuing and cleared on dismiss.
     */
    public void showNoInternetPopup(final Activity activity) {
        if (noInternetPopupShown) {
            return;
        }
        TMTAlertView alert = new TMTAlertView(activity);
        alert.setTitle(StringResourceHelper.getString(R.string.no_internet));
        alert.setMessage(StringResourceHelper.getString(R.string.no_internet_message));
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, StringResourceHelper.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
            @java.lang.Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @java.lang.Override
            public void onDismiss(DialogInterface dialogInterface) {
                noInternetPopupShown = false;
            }
        });

        GameHandler.sharedInstance().getPopupQueuer().addPopupAndStartQueue(alert);
        noInternetPopupShown = true;
    }

    /**
     * Begin timing the Test
     *
     * @param restartFlag Whether the saved start timestamp should be restored.
     */
    public void start(boolean restartFlag) {
        try {
            if (getCurrentTest() != null) {
                getCurrentTest().resetErrors();
            }
            // Unlocked achievements load in the background; until the listener runs,
            // achievementNames keeps its previous list.
            GoogleManager.getInstance().getUnlockedAchievements(
                    new GoogleManager.LoadAchievementsListener() {
                        @java.lang.Override
                        public void onFinishLoading(ArrayList<String> achievements) {
                            achievementNames = achievements;
                        }
                    }
            );


            // A new run forgets visited checkpoints and counted question starts, so rewards and
            // counts begin again.
            checkpointsVisited.clear();
            questionStartVisited.clear();

            failScreenShown = false;

            WrongAnswerCountHelper.resetCount(true);

            // Counts the number of question starts and checkpoints passed
            int questionsInCurrentSection = 0;
            int checkPointIndex = 0;

            Bundle preLoadResources = new Bundle();

            // Record the length of each checkpoint and collect the sounds used in the section
            for (int x = 0; x < getCurrentTest().getScreens().size(); x++) {
                Screen currentScreen = getCurrentTest().getScreen(x);
                // Each checkpoint screen, and the last screen, closes the run of questions before
                // it: the count is stored for the current checkpoint index and counting restarts.
                // Example: checkpoint, Q, Q, checkpoint, Q, last stores 0 for index 0, 2 for index
                // 1 and 1 for index 2.
                if (currentScreen.isCheckPoint() || x == getCurrentTest().getScreens().size() - 1) {
                    // Store the number of questions of the checkpoint just passed
                    checkPointLengths.putInt("" + checkPointIndex, questionsInCurrentSection);
                    Checkpoint checkpoint = getCurrentTest().getCheckpoint(checkPointIndex);
                    if (checkpoint != null) {
                        checkpoint.setCheckpointLevelCount(questionsInCurrentSection);
                    }
                    ++checkPointIndex;
                    questionsInCurrentSection = 0;
                }
                if (currentScreen.isQuestionStart()) {
                    ++questionsInCurrentSection;
                }
                // The buzz is always preloaded; sound names become Bundle keys, so repeated names
                // collapse into one.
                preLoadResources.putBoolean("buzz", true);
                if (currentScreen.getScreenOnLoadSound() != null && !preLoadResources.containsKey(currentScreen.getScreenOnLoadSound())) {
                    preLoadResources.putBoolean(currentScreen.getScreenOnLoadSound(), true);
                }
                if (currentScreen.getScreenOnShakeSound() != null && !preLoadResources.containsKey(currentScreen.getScreenOnShakeSound())) {
                    preLoadResources.putBoolean(currentScreen.getScreenOnShakeSound(), true);
                }
                for (int i = 0; i < currentScreen.getItems().size(); ++i) {
                    Item curItem = currentScreen.getItems().get(i);
                    if (curItem.getSound() != null && !preLoadResources.containsKey(curItem.getSound())) {
                        preLoadResources.putBoolean(curItem.getSound(), true);
                    }
                }
            }

            preloadSoundFlags(preLoadResources);

            // Sounds are loaded in the background only when sound is enabled.
            if (TMTSoundManager.getInstance().getSoundStatus()) {
                AddSoundsAsync task = new AddSoundsAsync();
                task.setContext(gameActivity);
                task.setFileNames(preLoadResources);
                task.execute();
            }

            // The timer is rebuilt for each start; restartFlag then restores the saved start time.
            rebootTimer();

            if (restartFlag) {
                setStartTimeTimestamp(startTimeTimestamp);
            }

            // The cleaner runs on a new thread for each start.
            if (mCleaner != null) {
                Thread thread = new Thread(mCleaner);
                thread.start();
            }
        }
        catch (Exception e) {
            Log.e(MoronEngine.class.getSimpleName(), Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    /**
     * Method to give the user the opportunity to return to the start of the checkpoint.  Gives the
     * user the opportunity to abort this action.
     */
    public void startOver(boolean drawRightNow, Activity activity) {
        try {
            TMTSoundManager.getInstance().playSoundEffect("click");

            TMTAlertView startOver = new TMTAlertView(activity);
            startOver.setTitle(StringResourceHelper.getString(R.string.start_over));
            startOver.setNeutralButtonTitle(StringResourceHelper.getString(R.string.generic_yes), new DialogInterface.OnClickListener() {
                @java.lang.Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming consumes energy when that system is on, resets lives and
                    // checkpoint progress, returns to checkpointStartIndex and starts a fresh
                    // puzzle log, dropping retry counts gathered so far.
                    if (EnergyManager.getSharedInstance().isEnabled()) {
                        EnergyManager.getSharedInstance().consumeEnergy();
                    }
                    WrongAnswerCountHelper.resetCount(false);
                    EagerEventDispatcher.dispatch(new UpdateGamescreenUIEvent("startOver", UiUpdateAction.ACTION_REFRESH_PROGRESS));
                    resetCurrentCheckpoint();
                    currentScreenIndex = checkpointStartIndex;
                    // drawRightNow finishes the calling activity and redraws directly; otherwise
                    // nextScreen advances from the checkpoint start.
                    if (drawRightNow) {
                        activity.finish();
                        drawScreen();
                    }
                    else {
                        nextScreen();
                    }
                    mUThread.resumeCounter();
                    puzzleLogHelper = new PuzzleLogHelper();

                    AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "StartOver", "yes_pressed", 0);
                }
            });
            startOver.setCancelButtonTitle(StringResourceHelper.getString(R.string.generic_no), new DialogInterface.OnClickListener() {
                @java.lang.Override
                public void onClick(DialogInterface dialog, int which) {
                    AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "StartOver", "no_pressed", 0);
                }
            });
            startOver.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @java.lang.Override
                public void onCancel(DialogInterface dialogInterface) {
                    AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "StartOver", "close_pressed", 0);
                }
            });
            GameHandler.sharedInstance().getPopupQueuer().switchDialogFragmentWithFirstOnQueue(startOver);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the counter, timer and update thread and tells the cleaner to stop; start() rebuilds
     * the timer later.
     */
    public void stop() {
        if (null != mUThread) {
            mUThread.stopCounter();
            mUThread.stopTimer();
            mUThread.finish();
        }
        if (null != mCleaner) {
            mCleaner.Stop();
        }
    }

    /**
     * Maps config values 1 to 4 to BOTTOM, TOP, RIGHT and LEFT; any other value is treated as
     * BOTTOM.
     */
    public final boolean isOrientationMatch(int orientationValue, Orientation orientation) {
        Orientation orientationA = Orientation.BOTTOM;
        switch (orientationValue) {
            case 1:
                orientationA = Orientation.BOTTOM;
                break;
            case 2:
                orientationA = Orientation.TOP;
                break;
            case 3:
                orientationA = Orientation.RIGHT;
                break;
            case 4:
                orientationA = Orientation.LEFT;
                break;
        }
        if (orientationA == orientation) {
            return true;
        }
        return false;
    }

    /**
     * Distance in pixels between two pointers; fewer than two pointers give 0. Example: (0, 0) and
     * (30, 40) are 50 apart.
     */
    public final float pointerDistance(MotionEvent event, int index1, int index2) {
        if (event.getPointerCount() >= 2) {
            float xDiff = event.getX(index1) - event.getX(index2);
            float yDiff = event.getY(index1) - event.getY(index2);
            return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
        }
        return 0;
    }

    // Updates hints
    public void updateCurrentCheat() {
        // Rebuilds the hint for the current screen in cheat mode. It finds the largest continuing
        // item, then takes the first hint that applies: centered tap-here, tap-anywhere, one hold
        // hint per continuing multi-touch item, a hint on the largest item or next drag or tap
        // target, shake, rotate for orientation overrides, wait, then rotate for a rotation
        // action.
        if (!cheatModeEnabled) {
            return;
        }

        if (hasLocalizedText) //for now don't display any cheats if localization was applied to UIs
        {
            return;
        }

        for (KATextView ctv : gameActivity.cheatImg) {
            ctv.setAnimation(null);
            ctv.setVisibility(View.GONE);
        }
        gameActivity.game_overlay.setVisibility(View.GONE);

        Screen currentScreen = getCurrentTest().getScreen(currentScreenIndex);
        ArrayList<Item> items = currentScreen.getItems();

        // waitScreen is a timed screen that continues by itself; fullTap means touching fails,
        // through the screen's click, completion or shake, or through any failing or start-over
        // item found below.
        boolean waitScreen = currentScreen.getDuration() != 0 && currentScreen.getOnComplete() == Screen.OnCompleteAction.COMPLETE_CONTINUE;
        boolean fullTap = currentScreen.getOnClick() == Item.ClickAction.ACTION_FAIL
                || currentScreen.getOnComplete() == Screen.OnCompleteAction.COMPLETE_FAIL
                || (currentScreen.getScreenOnShakeAction() != null && currentScreen.getScreenOnShakeAction().equals("fail"));
        boolean rotateScreen = currentScreen.hasRotationAction() && currentScreen.getOnRotateAction() == Screen.OnCompleteAction.COMPLETE_CONTINUE;
        boolean orientationOverride = false,
                multiTap = false;

        int area, x, y, w, h;

        area = 0;
        x = y = w = h = 0;

        int i;
        Item cheatItem = null;
        Item item;
        for (i = 0; i < items.size(); ++i) {
            item = items.get(i);
            // Example: items of 100 by 50 and 60 by 60 pick the first, area 5000 against 3600; on
            // a tie the earlier item is kept.
            if (item.getOnClick() == Item.ClickAction.ACTION_CONTINUE && item.getWidth() * item.getHeight() > area) {
                cheatItem = item;
                area = item.getWidth() * item.getHeight();
                x = item.getPosX();
                y = item.getPosY();
                w = item.getWidth();
                h = item.getHeight();
            }
            if (item.hasOrientationOverride()) {
                orientationOverride = true;
            }
            if (item.getOnClick() == Item.ClickAction.ACTION_FAIL || item.getOnClick() == Item.ClickAction.ACTION_STARTOVER) {
                fullTap = true;
            }
            if (item.getClickType() == Item.ClickType.MULTI_TOUCH) {
                multiTap = true;
            }
        }

        if (area == 0 && currentScreen.getOnClick() == Item.ClickAction.ACTION_CONTINUE && fullTap) {
            String dragString = StringResourceHelper.getString(R.string.cheat_1);
            setCheatView(0, R.drawable.cheat_taphere, setSizeAndPosition(240, 160, 0, 0, 160, 80), dragString);
            gameActivity.cheatImg.get(0).setPadding(0, 0, 0, 15);
        }
        else if (currentScreen.getOnClick() == Item.ClickAction.ACTION_CONTINUE) {
            String dragString = StringResourceHelper.getString(R.string.cheat_2);
            setCheatView(0, R.drawable.cheat_tapanywhere, setSizeAndPosition(240, 160, 0, 0, 200, 41), dragString);
            gameActivity.cheatImg.get(0).setPadding(0, 0, 0, 0);
            gameActivity.cheatImg.get(0).setGravity(Gravity.CENTER);
        }
        else if (multiTap) {

            int res = R.drawable.cheat_taphere;

            int staticViewCounter = 0;
            for (int arrayIndex = 0; arrayIndex < items.size(); arrayIndex++) {
                cheatItem = items.get(arrayIndex);
                if (cheatItem.getClickType() == Item.ClickType.MULTI_TOUCH && cheatItem.getOnClick() == Item.ClickAction.ACTION_CONTINUE) {
                    int cx = cheatItem.getPosX();
                    int cy = cheatItem.getPosY();
                    int cw = cheatItem.getWidth();
                    int ch = cheatItem.getHeight();
                    // Items with y over 280 get the flipped image and top-aligned padding; others
                    // get the normal image with bottom alignment.
                    if (cy > 280) // check if needs to be flipped
                    {
                        gameActivity.cheatImg.get(staticViewCounter).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP); // set gravity, padding of cheat image
                        gameActivity.cheatImg.get(staticViewCounter).setPadding(0, 10, 0, 0);
                        res = R.drawable.cheat_taphere_flipped;
                    }
                    else {
                        gameActivity.cheatImg.get(staticViewCounter).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM); // set gravity, padding of cheat image
                        gameActivity.cheatImg.get(staticViewCounter).setPadding(0, 0, 0, 15);
                        res = R.drawable.cheat_taphere;
                    }
                    // The hint names the touch order when the item has one.
                    String message = "Touch and Hold here!";
                    if (cheatItem.getTouchOrder() > 0) {
                        message = "Touch and Hold here! " + cheatItem.getTouchOrder();
                    }
                    setCheatView(staticViewCounter++, res, setSizeAndPosition(cx, cy, cw, ch, 160, 80), message);
                }
            }
        }
        else if (area != 0 && cheatItem != null) {
            int res;
            if (y > 280) // check if needs to be flipped
            {
                gameActivity.cheatImg.get(0).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP); // set gravity, padding of cheat image
                gameActivity.cheatImg.get(0).setPadding(0, 10, 0, 0);
                res = R.drawable.cheat_taphere_flipped;
            }
            else // not flipped
            {
                gameActivity.cheatImg.get(0).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM); // set gravity, padding of cheat image
                gameActivity.cheatImg.get(0).setPadding(0, 0, 0, 15);
                res = R.drawable.cheat_taphere;
            }
            String dragString = StringResourceHelper.getString(R.string.cheat_1);

            // Drag and multi-tap hints move to the next expected item; other click types keep the
            // largest item's rectangle and only change the text.
            switch (cheatItem.getClickType()) {
                case DRAG:
                case DRAG_TARGET:
                    Item targetItem = dragInputHelper.getNextItem();
                    if (targetItem != null) {
                        x = targetItem.getPosX();
                        y = targetItem.getPosY();
                        w = targetItem.getWidth();
                        h = targetItem.getHeight();
                    }
                    dragString = StringResourceHelper.getString(R.string.cheat_drag_1);
                    if (gameActivity != null && gameActivity.cheatImg.get(0) != null) {
                        gameActivity.cheatImg.get(0).bringToFront();
                    }
                    break;
                case MULTI_TAP:
                    Item target = touchInputHelper.getNextItem();
                    if (target != null) {
                        x = target.getPosX();
                        y = target.getPosY();
                        w = target.getWidth();
                        h = target.getHeight();
                    }
                    dragString = StringResourceHelper.getString(R.string.cheat_1);
                    break;
                case PINCH_IN:
                    dragString = StringResourceHelper.getString(R.string.cheat_pinch_in);
                    break;
                case PINCH_OUT:
                    dragString = StringResourceHelper.getString(R.string.cheat_pinch_out);
                    break;
                case LONG_PRESS:
                    dragString = StringResourceHelper.getString(R.string.cheat_long_press_1);
                    break;
            }
            setCheatView(0, res, setSizeAndPosition(x, y, w, h, 160, 80), dragString);
        }
        else if ((currentScreen.getScreenOnShakeAction() != null && !currentScreen.getScreenOnShakeAction().equals("fail")) || currentScreen.hasShookOverrides()) {
            String dragString = StringResourceHelper.getString(R.string.cheat_3);
            setCheatView(0, R.drawable.cheat_shake, setSizeAndPosition(240, 160, 0, 0, 180, 41), dragString);
            gameActivity.cheatImg.get(0).setPadding(0, 0, 0, 0);
            gameActivity.cheatImg.get(0).setGravity(Gravity.CENTER);
        }
        else if (orientationOverride) {
            String dragString = StringResourceHelper.getString(R.string.cheat_4);
            setCheatView(0, R.drawable.cheat_rotate, setSizeAndPosition(240, 160, 0, 0, 180, 41), dragString);
            gameActivity.cheatImg.get(0).setPadding(0, 0, 0, 0);
            gameActivity.cheatImg.get(0).setGravity(Gravity.CENTER);

            Animation rotateAnimation = AnimationUtils.loadAnimation(gameActivity, R.anim.rotate); //load rotation animation
            gameActivity.cheatImg.get(0).startAnimation(rotateAnimation);
        }
        else if (waitScreen && fullTap) {
            String dragString = StringResourceHelper.getString(R.string.cheat_5);

            setCheatView(0, R.drawable.cheat_wait, setSizeAndPosition(240, 160, 0, 0, 160, 41), dragString);
            gameActivity.cheatImg.get(0).setPadding(0, 0, 0, 0);
            gameActivity.cheatImg.get(0).setGravity(Gravity.CENTER);
            gameActivity.game_overlay.setVisibility(View.VISIBLE);
            gameActivity.game_overlay.bringToFront();
        }
        else if (rotateScreen) {
            String dragString = "Rotate to the " + orientationName(currentScreen.getRotationDirection());

            setCheatView(0, R.drawable.cheat_rotate, setSizeAndPosition(240, 160, 0, 0, 180, 41), dragString);
            gameActivity.cheatImg.get(0).setPadding(0, 0, 0, 0);
            gameActivity.cheatImg.get(0).setGravity(Gravity.CENTER);

            Animation rotateAnimation = AnimationUtils.loadAnimation(gameActivity, R.anim.rotate); //load rotation animation
            gameActivity.cheatImg.get(0).startAnimation(rotateAnimation);
        }

        // Every hint view is resized for its text and raised, hidden ones included.
        for (KATextView ctv : gameActivity.cheatImg) {
            ctv.forceAutoResizeUsingTextSizeForLocalization(25f);
            ctv.bringToFront();
        }
    }

    /**
     * Without a text view the game field's center is used, so the wrong-answer animation still has
     * a place to play.
     */
    public final Point textCenterPoint(@Nullable KATextView textView) {
        if (textView != null) {
            return ViewPropertyHelper.viewCenterPoint(textView);
        }
        else {
            return ViewPropertyHelper.viewCenterPoint(gameActivity.GameField);
        }
    }

    /**
     * Names a rotation direction value for the rotate hint; values other than 1, 2 and 4 read as
     * bottom.
     */
    public final String orientationName(int orientation) {
        switch (orientation) {
            case 1:
                return "right";
            case 2:
                return "left";
            case 4:
                return "top";
        }
        return "bottom";
    }

    public final JSONObject getGameConfig() {
        return ConfigHandler.getInstance().getConfig().gameConfig;
    }

    /**
     * Ad state for logging: exempt with no ads, ready or no fill when a start-over interstitial
     * would show, and not met otherwise.
     */
    public final String getNoAdsStatus() {
        if (userManager.hasNoAds()) {
            return "exempt";
        }
        return (InterstitialManager.shouldShowInterstitialAdOnStartOver() ? InterstitialManager.isInterstitialAdAvailable() ? "ready" : "no fill" : "not met");
    }

    /**
     * Clamp the index value used for checkpoints to never exceed the actual count of checkpoints.
     * <p>
     * Use this method to prevent crashes related to this issue.
     *
     * @param index The index in question to be clamped.
     * @return Index value clamped to at most the last checkpoint index.
     */
    public final int clampCheckpointIndex(int index) {
        int fullCount = ConfigHandler.getInstance().getConfig().checkpoints.length();
        if (index >= fullCount) {
            index = fullCount - 1;
        }
        return index;
    }

    /**
     * Logs a fixed marker line through the imported Logger, then starts the activity; a null
     * intent is ignored.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
