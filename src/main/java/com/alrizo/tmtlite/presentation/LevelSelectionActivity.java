/*
 * Shows the levels of one section in a four-column grid, next to a final-exam (timed mode) panel
 * with the player's best time and rank. Each onResume reads the test id from MoronEngine, maps it
 * to a section id, loads the best time, and then rebuilds the grid, puzzle progress, texts, layout
 * info and buttons in an order the later steps depend on. Picking a level goes through the energy
 * check before GameActivity starts. The start button either spends currency on timed mode or opens
 * the store. Rank comes from LeaderboardManager through onRankProfilesUpdate when online and from
 * stored user data when offline. One shared Handler keeps reapplying immersive fullscreen and
 * landscape.
 */
package com.alrizo.tmtlite.presentation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.adapters.LevelSelectionItemsAdapter;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.events.EnergyRegeneratedEvent;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.EnergyManager;
import com.alrizo.tmtlite.managers.LeaderboardManager;
import com.alrizo.tmtlite.managers.LevelProgressionManager;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.LevelSelectionItemData;
import com.alrizo.tmtlite.models.RankProfile;
import com.alrizo.tmtlite.models.SectionData;
import com.alrizo.tmtlite.models.ad.VideoAd;
import com.alrizo.tmtlite.presentation.dialogs.DialogCompletePackToUnlock;
import com.alrizo.tmtlite.presentation.dialogs.DialogEnergy;
import com.alrizo.tmtlite.presentation.dialogs.DialogPlayNormalMode;
import com.alrizo.tmtlite.presentation.dialogs.TMTPopup;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.utils.networkutil.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectionActivity extends TMTActivity implements LeaderboardManager.LeaderboardManagerListener, LevelSelectionItemsAdapter.LevelSelectionItemsAdapterListener, DialogPlayNormalMode.DialogPlayNormalModeListener, DialogEnergy.DialogEnergyListener, EnergyBarFragment.EnergyFragmentListener, VideoAdManager.VideoAdManagerListener {

    /**
     * BACK_BUTTON_TEXT_SIZE is applied in pixels through setTextSize. The other sizes are passed
     * to forceAutoResizeUsingTextSizeForLocalization.
     */
    private final static int SCORE_TEXT_SIZE = 22;
    private final static int HEADER_TEXT_SIZE = 40;
    private final static int BUTTON_TEXT_SIZE = 15;
    private final static int BACK_BUTTON_TEXT_SIZE = 24;
    private final static int FINAL_EXAM_TEXT_SIZE = 30;
    private final static int SUB_TITLE_TEXT_SIZE = 20;

    /**
     * Bundle key under which selectedTestID is saved; onResume still overwrites the value from
     * MoronEngine.
     */
    private static final String SELECTED_TEST_ID = "selectedTestID";

    /**
     * Set only in setLayoutInfo from the current Test and read by handleButtons and
     * onLockedLayoutPressed. When no Test is found it keeps its previous value, which starts as
     * false.
     */
    private boolean hasCompletedNormalMode;
    /**
     * Test id as held by MoronEngine. It feeds analytics, pack play counts, dialogs and
     * leaderboard extras, while updatedSectionId drives the data lookups.
     */
    private int selectedTestID;
    /**
     * Count of items not LOCKED, minus one, so -1 means every item is locked. For example, four
     * items of which two are not locked give 1.
     */
    private int latestUnlockedLevel = -1;

    //layout
    private boolean mButtonPressed;
    /**
     * Panels that handleButtons shows or hides, depending on whether the final exam is playable.
     */
    private ConstraintLayout leaderBoardsLayout;

    private ConstraintLayout startButtonLayout;

    /**
     * The list, adapter and data are all rebuilt on each onResume.
     */
    private RecyclerView levelSelectionListView;
    private ArrayList<LevelSelectionItemData> itemDataList;
    private LevelSelectionItemsAdapter levelSelectionItemsAdapter;
    private ConstraintLayout lockFinalExamLayout;

    private ImageView backButton;
    private KATextView backButtonText;
    private KATextView headerText;
    private ImageView icon;

    private KATextView rankText;
    private KATextView bestTimeText;

    private PuzzleProgressFragment mPuzzleProgressFragment;
    private EnergyBarFragment mEnergyBarFragment;
    private View leaderboardButton;
    private View startButton;

    /**
     * Best time from UserManager for updatedSectionId. Any value above 0 is treated as the final
     * exam having been played, which removes the lock overlay and enables the rank lookup.
     */
    private float bestTime;
    /**
     * Result of SectionManager.getAlternateId(selectedTestID). It keys the grid items, section
     * data, the Test lookup, resource names and leaderboard requests.
     */
    private int updatedSectionId;
    /**
     * Created in onCreate on the main thread and shared by every posted runnable, so the single
     * removeCallbacksAndMessages in onDestroy cancels them all.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Restores the id after recreation, though onResume replaces it with the engine's value
        // before any use.
        if (savedInstanceState != null) {
            selectedTestID = savedInstanceState.getInt(SELECTED_TEST_ID);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.level_selection);
        // The fragment comes from the inflated layout, so this lookup must follow setContentView.
        mEnergyBarFragment = (EnergyBarFragment) getSupportFragmentManager().findFragmentById(R.id.energyBarFragment);

        if(mEnergyBarFragment != null){
            mEnergyBarFragment.setListener(this);

            // With energy disabled the bar is hidden. The null check on getView covers a fragment
            // whose view is not created yet.
            if(!EnergyManager.getSharedInstance().isEnabled() && mEnergyBarFragment.getView() != null){
                mEnergyBarFragment.getView().setVisibility(View.GONE);
            }
        }

        // Register to Energy Regenerated Event
        EagerEventDispatcher.addListener(R.string.event_energy_regenerated, mEnergyRegeneratedEvenListener);

        // Must exist before the first post below; onResume and onKeyDown post to it without a null
        // check.
        mHandler = new Handler();
        // Posting defers the window setup until the current message finishes, when the decor view
        // is in place.
        mHandler.post(decor_view_settings);

        prepareBannerViews();
    }

    @Override
    public void onDestroy()
    {

        // Unregister from Energy Regenerated Event
        EagerEventDispatcher.removeListener(R.string.event_energy_regenerated, mEnergyRegeneratedEvenListener);

        // Drops pending decor_view_settings posts and the self-reposting landscape loop, so
        // neither runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_TEST_ID, selectedTestID);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // getInstance can return null here, so music is paused only when a manager exists;
        // onResume mirrors this.
        TMTSoundManager tmtSoundManager = TMTSoundManager.getInstance();

        if(tmtSoundManager != null){
            tmtSoundManager.pauseMusic();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        TMTSoundManager tmtSoundManager = TMTSoundManager.getInstance();

        if(tmtSoundManager != null){
            tmtSoundManager.playMusic(getApplicationContext());
        }

        // Read on every resume so returning from a game or another screen shows the engine's
        // current test.
        selectedTestID = MoronEngine.getInstance().getTestId();

        updatedSectionId = SectionManager.getInstance().getAlternateId(selectedTestID);
        bestTime = testScore(updatedSectionId);

        // Order matters. handleText fills headerText, bestTimeText and rankText, which
        // setLayoutInfo writes. setLayoutInfo sets hasCompletedNormalMode, which handleButtons
        // reads. handleButtons also clears mButtonPressed, so the buttons work again after
        // returning.
        setupLevelSelectionListView();
        updatePuzzleProgress();
        handleText();
        setLayoutInfo();
        handleButtons();

        // Registered on each resume so ad results reach this screen, including the energy reward
        // in successfullyPlayedAd.
        VideoAdManager.setVideoAdManagerListener(this);

        if (mEnergyBarFragment != null) {
            mEnergyBarFragment.refreshProgressBar();
        }

        // mPopupQueuer is inherited and may be null.
        if(mPopupQueuer != null){
            mPopupQueuer.setPopupManagerListener(this);
        }

        // Reapplies fullscreen after coming back, since another screen or dialog may have shown
        // the system bars.
        mHandler.post(decor_view_settings);

    }

    public void onStart()
    {
        super.onStart();
    }

    public void onStop()
    {
        super.onStop();
    }

    /**
     * Refreshes the energy bar on each regeneration event; added in onCreate and removed in
     * onDestroy.
     */
    private EventListener<EnergyRegeneratedEvent> mEnergyRegeneratedEvenListener =
            (EnergyRegeneratedEvent data) -> {
                if(mEnergyBarFragment != null){
                    mEnergyBarFragment.refreshProgressBar();
                }
            };

    /**
     * Makes the bars translucent, requests landscape and hides the system UI. It is posted on
     * create, on resume and after some key presses, because the bars can reappear.
     */
    private Runnable decor_view_settings = new Runnable() {
        public void run() {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams. FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams. FLAG_TRANSLUCENT_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams. FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams. FLAG_TRANSLUCENT_STATUS);

            refreshOrientation();
            // Lays content out under the bars and hides both. IMMERSIVE_STICKY lets a swipe show
            // them only briefly.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A change that lands in portrait starts the retry loop that keeps requesting landscape
        // until the device leaves portrait.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setOrientationToLandscapeAfterdelay();
        }
    }

    private void refreshOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        // Back and Home both close the screen and return true, so the key goes no further.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        { //back button
            exitLevelSelection();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        { //volume buttons
            // Fullscreen is reapplied 500 ms later. There is no return here, so super still
            // handles the key and the volume changes.
            mHandler.postDelayed(decor_view_settings, 500);
        }
        else if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_MENU|| keyCode == KeyEvent.KEYCODE_CAMERA)
        { // Search, menu or camera button
            // These keys are consumed after fullscreen is reapplied.
            mHandler.post(decor_view_settings);
            return true;
        }

        return super.onKeyDown(keyCode, msg);
    }
    private void exitLevelSelection()
    {
        finish();
    }

    private void setupLevelSelectionListView()
    {
        levelSelectionListView = (RecyclerView) findViewById(R.id.levelSelectionListView);

        // Items come from LevelProgressionManager for updatedSectionId, not for selectedTestID.
        itemDataList = LevelProgressionManager.getInstance().getLevelSelectionItemsForSection(updatedSectionId);
        // Reset before counting because this runs on every resume; otherwise the count would keep
        // growing.
        latestUnlockedLevel =  -1;

        for (LevelSelectionItemData itemData : itemDataList){

            if(itemData.getStatus() != LevelSelectionItemData.LevelSelectionItemStatus.LOCKED){
                latestUnlockedLevel ++;
            }
        }
        levelSelectionItemsAdapter = new LevelSelectionItemsAdapter(getApplicationContext(), itemDataList, updatedSectionId);
        levelSelectionItemsAdapter.setListener(this);

        // Four columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4, RecyclerView.VERTICAL, false);

        levelSelectionListView.setLayoutManager(gridLayoutManager);
        levelSelectionListView.setAdapter(levelSelectionItemsAdapter);
    }

    private void handleText()
    {
        // headerText, bestTimeText and rankText get only sizing here. setLayoutInfo sets their
        // text later.
        headerText = (KATextView)findViewById(R.id.headerText);
        headerText.forceAutoResizeUsingTextSizeForLocalization(HEADER_TEXT_SIZE);

        backButtonText = (KATextView)findViewById(R.id.backButtonText);
        String backButtonStringText = StringResourceHelper.getString(R.string.back);
        backButtonText.setText(backButtonStringText);
        // The back label gets a fixed pixel size and then becomes auto-resizing, unlike the other
        // labels.
        backButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BACK_BUTTON_TEXT_SIZE);
        backButtonText.setAsAutoResizingTextView();

        KATextView finalExamText = (KATextView) findViewById(R.id.finalExam_header);
        finalExamText.setText(StringResourceHelper.getString(R.string.final_exam));
        finalExamText.forceAutoResizeUsingTextSizeForLocalization(FINAL_EXAM_TEXT_SIZE);

        KATextView bestTimeHeaderTextView = (KATextView)findViewById(R.id.bestTime_header);
        bestTimeHeaderTextView.setText(StringResourceHelper.getString(R.string.your_best));
        bestTimeHeaderTextView.forceAutoResizeUsingTextSizeForLocalization(SUB_TITLE_TEXT_SIZE);

        bestTimeText = (KATextView)findViewById(R.id.bestTimeText);
        bestTimeText.forceAutoResizeUsingTextSizeForLocalization(SCORE_TEXT_SIZE);

        KATextView rankHeaderTextView = (KATextView)findViewById(R.id.rank_header);
        rankHeaderTextView.setText(StringResourceHelper.getString(R.string.your_rank));
        rankHeaderTextView.forceAutoResizeUsingTextSizeForLocalization(SUB_TITLE_TEXT_SIZE);

        rankText = (KATextView)findViewById(R.id.rankText);
        rankText.forceAutoResizeUsingTextSizeForLocalization(SCORE_TEXT_SIZE);

        KATextView leaderboardText = (KATextView)findViewById(R.id.leaderboardButtonText);
        leaderboardText.setText(StringResourceHelper.getString(R.string.leaderboards));
        leaderboardText.forceAutoResizeUsingTextSizeForLocalization(BUTTON_TEXT_SIZE);

        KATextView startButtonText = (KATextView)findViewById(R.id.startButtonText);
        startButtonText.setText(StringResourceHelper.getString(R.string.start));
        startButtonText.forceAutoResizeUsingTextSizeForLocalization(BUTTON_TEXT_SIZE);
    }

    private void handleButtons()
    {
        leaderBoardsLayout = (ConstraintLayout)findViewById(R.id.leaderboardButton_layout);
        startButtonLayout = (ConstraintLayout)findViewById(R.id.startButton_layout);
        lockFinalExamLayout = (ConstraintLayout)findViewById(R.id.finalExamLockLayout);

        //final exam progress checkmarks
        final View finalExamCheck1 = findViewById(R.id.finalExamCheck1);
        final View finalExamCheck2 = findViewById(R.id.finalExamCheck2);
        final View finalExamCheck3 = findViewById(R.id.finalExamCheck3);

        KATextView finalExamCost = (KATextView)findViewById(R.id.finalExamCost);

        ConstraintLayout lockFinalExamButton = (ConstraintLayout) findViewById(R.id.lockOverlay);

        // The section data is dereferenced without a check, so updatedSectionId must map to a
        // known section.
        SectionData sectionData = SectionManager.getInstance().getSectionDataById(updatedSectionId);
        int sectionOrder = sectionData.getOrder();
        // Final so the start button's listener captures the cost computed at setup.
        final int cost = SectionManager.getInstance().getCostForSectionOrder(sectionOrder);

        // With a best time only the lock overlay is hidden; the other panels keep their current
        // visibility.
        if(bestTime > 0){
            lockFinalExamButton.setVisibility(View.GONE);
        }
        else if(TimeModeManager.sharedInstance().isTimeModeUnlocked() && hasCompletedNormalMode){
            finalExamCost.setText("-" + cost);
            lockFinalExamButton.setVisibility(View.GONE);
            leaderBoardsLayout.setVisibility(View.VISIBLE);
            startButtonLayout.setVisibility(View.VISIBLE);
            lockFinalExamLayout.setVisibility(View.GONE);
        }
        else {
            // Still locked: the buttons are hidden and up to three checkmarks show progress. For
            // example, 2 completed normal games shows checks 1 and 2. Checks are only ever set
            // visible here.
            leaderBoardsLayout.setVisibility(View.GONE);
            startButtonLayout.setVisibility(View.GONE);
            lockFinalExamButton.setVisibility(View.GONE);

            int completedNormalGames = TimeModeManager.sharedInstance().getNormalModeCompleted();
            if(completedNormalGames >= 1) {
                finalExamCheck1.setVisibility(View.VISIBLE);
            }
            if (completedNormalGames >= 2) {
                finalExamCheck2.setVisibility(View.VISIBLE);
            }
            if (completedNormalGames >= 3) {
                finalExamCheck3.setVisibility(View.VISIBLE);
            }
        }
        // Cleared on each setup. The first tap on start or leaderboard sets it, which blocks
        // repeat taps until the next handleButtons.
        mButtonPressed = false;

        // Taps on the lock panel go through onLockedLayoutPressed.
        lockFinalExamLayout.setOnClickListener((View view)->{
            onLockedLayoutPressed();
        });

        leaderboardButton = findViewById(R.id.leaderboardButton);
        leaderboardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                // Ignores taps after the first one, until handleButtons runs again.
                if(mButtonPressed) return;
                mButtonPressed = true;
                onLeaderboardButtonPressed();
            }
        });

        startButton = findViewById(R.id.startButton);
        startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                if(mButtonPressed) return;
                mButtonPressed = true;
                onStartButtonPressed(cost);
            }
        });

        backButton = (ImageView) findViewById(R.id.backButton);
        // The back icon and its label both close the screen, with no double-tap guard.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                exitLevelSelection();
            }
        });

        backButtonText.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                exitLevelSelection();
            }
        });
    }

    private void onLockedLayoutPressed(){
        // Once a best time exists or time mode is unlocked, a prompt appears only if normal mode
        // is not done; otherwise the tap does nothing. Without either condition, the complete-pack
        // popup appears.
        if(bestTime > 0 || TimeModeManager.sharedInstance().isTimeModeUnlocked()){//pack complete
            if(!hasCompletedNormalMode) {//pop up to play normal mode
                showPlayNormalModePopup();
            }
        }
        else {
            showCompletePackToUnlockPopup();
        }
    }

    /**
     * The runnable runs at once, then re-requests landscape every 50 ms on the activity's Handler
     * by reposting itself while the device is still in portrait.
     */
    private void setOrientationToLandscapeAfterdelay(){
        // Uses the shared Handler so that onDestroy can cancel the loop.
        final Handler handler = mHandler;
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    // Reposts itself while still in portrait, which retries every 50 ms.
                    handler.postDelayed(this, 50);
                }
            }
        };
        // A delay of 0 still queues the runnable rather than running it inline.
        handler.postDelayed(runnable, 0);
    }

    private void setLayoutInfo()
    {
        // check if completed normal game
        Test currentTest = MoronEngine.getInstance().getTests().get("" + updatedSectionId);
        // Tests are keyed by the section id as a string, for example 3 becomes "3". With no match,
        // hasCompletedNormalMode is left unchanged.
        if (currentTest != null) {

            hasCompletedNormalMode = currentTest.hasCompletedNormalMode();
        }

        String sectionText = StringResourceHelper.getString(R.string.section1_title);
        // Passes the section1 title string and a resource name built from the id, for example 4
        // becomes "section4_title".
        String localizedSectionText = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName(sectionText, "section" + updatedSectionId + "_title");
        headerText.setText(localizedSectionText);

        icon = (ImageView) findViewById(R.id.icon);

        // Looks up an id by a name built from the section, for example 2 becomes
        // "menuicon_section2".
        int resId = Util.getId("menuicon_section" + updatedSectionId);
        icon.setImageResource(resId);

        // These defaults stay when there is no best time; otherwise the branch below replaces
        // them.
        bestTimeText.setText(StringResourceHelper.getString(R.string.generic_none));
        bestTimeText.setAllCaps(true);

        rankText.setText(StringResourceHelper.getString(R.string.absent));

        if (bestTime > 0) {

            // Online means both a positive server time and an available network. Dashes stand in
            // until onRankProfilesUpdate fills the real values.
            if (EagerServerTimeHandler.currentTime() > 0 && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                bestTimeText.setText("-");
                rankText.setText("-");

                // The listener is set before the fetch so the answer comes back to this activity.
                LeaderboardManager.sharedInstance().setListener(this);
                LeaderboardManager.sharedInstance().fetchRankProfilesWithSection(updatedSectionId);
            }
            else { // offline

                // Offline, the stored best time and rank are shown instead.
                getOfflineFinalExamData();
            }

        }
    }

    private void getOfflineFinalExamData()
    {
        if (bestTime > 0) {

            // Float concatenation, for example 12.5 becomes "12.5 s".
            bestTimeText.setText(bestTime + " s");
        }
        else {
            bestTimeText.setText(StringResourceHelper.getString(R.string.generic_none));
            bestTimeText.setAllCaps(true);
        }

        // A rank of 0 or below means none is stored, and the absent text is shown.
        int leaderboardRank = UserManager.sharedInstance().getLeaderboardRank(updatedSectionId);

        if (leaderboardRank > 0) {

            rankText.setText("" + leaderboardRank);
        }
        else {
            rankText.setText(StringResourceHelper.getString(R.string.absent));
        }



    }

    private float testScore(int testID)
    {
        float returnValue = 0;
        // The stored best time is returned as is; 0 or below means no final exam result.
        returnValue = UserManager.sharedInstance().getBestTime(testID);

        return returnValue;
    }

    private void updatePuzzleProgress(){
        // Looked up once and cached; progress is refreshed on each resume if the fragment exists.
        if (mPuzzleProgressFragment == null) {
            mPuzzleProgressFragment = (PuzzleProgressFragment) getSupportFragmentManager().findFragmentById(R.id.puzzleProgressFragment);

        }

        if(mPuzzleProgressFragment != null){
            mPuzzleProgressFragment.updatePuzzleProgress();
        }
    }


    @Override
    public void onRankProfilesUpdate(final List<RankProfile> rankProfiles) {

        // The callback may arrive off the main thread, so all view updates are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Offline values are filled first, so they remain if any check below returns
                // early.
                getOfflineFinalExamData();

                Test currentTest = MoronEngine.getInstance().getTests().get("" + updatedSectionId);
                if (currentTest != null) {
                    // Without a completed normal mode, only the stored values are shown.
                    if (currentTest.hasCompletedNormalMode() == false) {

                        return;
                    }
                }

                // A response for another section is ignored. The section is checked whenever at
                // least one profile arrives.
                if ((rankProfiles.size() > 0) && (rankProfiles.get(0).stageNumber != updatedSectionId)) {

                    return;
                }

                // Uses the manager's own profile for the user, not an entry of the received list.
                RankProfile rankProfile = LeaderboardManager.sharedInstance().getUserRankProfile();
                if (rankProfile != null) {

                    // This local shadows the field and holds the leaderboard best time, which is
                    // checked before the profile is shown.
                    float bestTime = UserManager.sharedInstance().getLeaderboardBestTime(updatedSectionId);
                    // Only when canSendBestTime accepts this time does the server profile replace
                    // the offline values.
                    if (LeaderboardManager.sharedInstance().canSendBestTime(bestTime)) {
                        // A positive score means the profile has a best time to show.
                        if (rankProfile.score > 0) { // has best time


                            bestTimeText.setText(rankProfile.bestTimeInString + " s");

                        }
                        else {
                            bestTimeText.setText(StringResourceHelper.getString(R.string.generic_none));
                            bestTimeText.setAllCaps(true);
                        }
                        rankText.setText("" + rankProfile.rank);
                    }
                }

            }
        });
    }

    @Override
    public void onFacebookRankProfilesUpdate(List<RankProfile> rankProfiles) {

    }

    private void showPlayNormalModePopup() {

        DialogPlayNormalMode dialogPlayNormalMode = new DialogPlayNormalMode();
        // The dialog gets the engine's test id, not the section id.
        dialogPlayNormalMode.selectedTestID(selectedTestID);
        dialogPlayNormalMode.setListener(this);

        mPopupQueuer.addPopupToQueue(dialogPlayNormalMode);
        mPopupQueuer.startQueuedPopup();
    }
    @Override
    public void onPlayNormalMode() {
        // The latest unlocked item is clamped so that -1 becomes 0. It then goes through the same
        // energy path as a grid tap.
        int selectedItemIndex = latestUnlockedLevel;
        selectedItemIndex = Math.max(selectedItemIndex, 0);

        didSelectItemIndex(selectedItemIndex);
    }

    private void playTimedMode(){
        // Disables the grid first so no level tap can start a second game.
        disableGridviewButtons();

        TimeModeManager.sharedInstance().setIsTimedMode(true);
        // The location uses the test id minus one, for example 5 becomes "play_section_4".
        String currentInteractionLocation = "play_section_" + (selectedTestID -1);
        AnalyticsManager.sharedInstance().logInteractWithMenu("success", 0, currentInteractionLocation, "PlayFinalExam", "none");
        UserManager.sharedInstance().incrementPackPlayCount(selectedTestID);
        UserManager.sharedInstance().saveUser();

        // Unlike goToGameActivity, no checkpoint extra is sent; only the engine is set to
        // checkpoint 0.
        Intent downloadActivity = new Intent(getApplicationContext(), GameActivity.class);

        MoronEngine.getInstance().setSelectedCheckpointIndex(0);
        MoronEngine.getInstance().resetCurrentCheckpoint();

        startActivity(downloadActivity);
    }

    private void onLeaderboardButtonPressed() {

        // A server time of 0 or below is treated as no connection, and the popup shows instead.
        if (EagerServerTimeHandler.currentTime() <= 0) {

            MoronEngine.getInstance().showNoInternetPopup(this);
            return;
        }

        int selectedOrder = 0;
        try {

            // Converts the section order to zero-based, for example order 3 becomes 2. Any
            // exception leaves 0.
            selectedOrder = SectionManager.getInstance().getSectionOrderById(selectedTestID) - 1;
        }
        catch (Exception e) {

        }

        Intent leaderboardActivity = new Intent(getApplicationContext(), RankLeaderboardActivity.class);
        leaderboardActivity.putExtra("selectedTestID", selectedTestID);
        leaderboardActivity.putExtra("selectedOrder", selectedOrder);


        startActivity(leaderboardActivity);
    }

    private void onStartButtonPressed(int cost) {
        //spend and start

        if(UserManager.sharedInstance().getCurrencyCount() >= cost){
            // Runs only if the currency count is at least the cost. The count view then gets the
            // negated cost, for example 30 becomes -30.
            playTimedMode();
            Util.updateAppleCountView(cost * -1);
        }
        else {
            // Not enough currency opens the store.
            launchStore();
        }
    }

    @Override
    public void didAddPendingCoinsFromCrashVideoAd() {

    }

    @Override
    public void didAddPendingCoinsFromForceQuitedVideoAd() {

    }

    private void showCompletePackToUnlockPopup() {

        DialogCompletePackToUnlock dialogFinalExamOverview = new DialogCompletePackToUnlock();

        mPopupQueuer.addPopupToQueue(dialogFinalExamOverview);
        mPopupQueuer.startQueuedPopup();
    }

    @Override
    public void didSelectItemIndex(int index) {

        // With energy enabled, one unit is consumed before the game starts. When none is left, the
        // energy dialog opens instead. With energy disabled, the game starts directly.
        if(EnergyManager.getSharedInstance().isEnabled() ) {
            if(EnergyManager.getSharedInstance().hasEnergyAvailable()){
                EnergyManager.getSharedInstance().consumeEnergy();
                goToGameActivity(index);
            }
            else {
                onTapEnergyFragment();
            }
        }
        else {
            goToGameActivity(index);
        }
    }

    // launch store if not already launched
    public void launchStore()
    {
        // A static flag stops a second store from opening; it is set before the launch.
        if (StoreActivity.isStoreActivityOpened()) {

            return;
        }

        StoreActivity.setStoreActivityOpenStatus(true);

        Intent activity = new Intent(getApplicationContext(), StoreActivity.class);
        activity.putExtra("callerSourceName",      "GameScreen");
        // Request code 1234 with a zoom transition.
        this.startActivityForResult(activity, 1234);
        overridePendingTransition(R.anim.zoom_in_popupwindow, R.anim.zoom_out_popupwindow);
    }

    private void goToGameActivity(int selectedCheckpointIndex)
    {
        disableGridviewButtons();
        TimeModeManager.sharedInstance().setIsTimedMode(false);
        String currentInteractionLocation = "play_section_" + (selectedTestID -1);
        AnalyticsManager.sharedInstance().logInteractWithMenu("success", 0, currentInteractionLocation, "GameScreen", "none");
        UserManager.sharedInstance().incrementPackPlayCount(selectedTestID);
        UserManager.sharedInstance().saveUser();

        Intent downloadActivity = new Intent(getApplicationContext(), GameActivity.class);
        // The checkpoint index goes both in the intent and into the engine before the activity
        // starts.
        downloadActivity.putExtra("selectedCheckpointIndex", selectedCheckpointIndex);

        MoronEngine.getInstance().setSelectedCheckpointIndex(selectedCheckpointIndex);
        MoronEngine.getInstance().resetCurrentCheckpoint();

        startActivity(downloadActivity);
    }

    private void disableGridviewButtons(){
        // Marks every item disabled and redraws, so no second level can be picked before the game
        // opens.
        for (LevelSelectionItemData itemData: itemDataList) {
            itemData.setButtonDisabled(true);
        }
        levelSelectionItemsAdapter.notifyDataSetChanged();
    }

    @Override
    public String getScreenName() {
        return "LevelSelection";
    }

    @Override
    public void setListenerForTMTDialogFragment(@NonNull TMTPopup popup) {

        String popupName = popup.getPopupName();

        // Only DIALOG_ENERGY popups get this activity as their listener here; every popup then
        // goes to the superclass.
        switch(popupName) {

            case "DIALOG_ENERGY":
                ((DialogEnergy)popup).setListener(this);
                break;

        }
        super.setListenerForTMTDialogFragment(popup);
    }

    @Override
    public void onTapEnergyFragment() {
        DialogEnergy dialogEnergy = new DialogEnergy();
        dialogEnergy.setListener(this);

        // addPopupAndStartQueue queues the dialog and starts the queue in one call.
        mPopupQueuer.addPopupAndStartQueue(dialogEnergy);
    }

    @Override
    public void onFreeButtonPressed() {
        // Grants the watch-ad reward with false as the second argument, then redraws the bar.
        EnergyManager.getSharedInstance().rechargeEnergy(EnergyManager.getSharedInstance().getWatchAdEnergyReward(), false);
        mEnergyBarFragment.refreshProgressBar();
    }

    @Override
    public void failedToPlayAd(VideoAd videoAd) {

    }

    @Override
    public void successfullyPlayedAd(VideoAd videoAd) {

        // Only ads from the energy source recharge, by the reward stored on the ad.
        if(videoAd.videoAdSource.equals(VideoAd.VIDEO_AD_SOURCE_RV_ENERGY)){
            EnergyManager.getSharedInstance().rechargeEnergy(videoAd.reward, false);
            mEnergyBarFragment.refreshProgressBar();
        }
    }

    @Override
    public void onWatchAdForEnergyPressed() {

        int watchAdEnergyReward = EnergyManager.getSharedInstance().getWatchAdEnergyReward();
        // Requests an energy ad carrying the watch-ad reward. This activity is also the
        // VideoAdManager listener set in onResume, whose successfullyPlayedAd applies the reward.
        VideoAdManager.showVideoAd(VideoAd.VIDEO_AD_SOURCE_RV_ENERGY, watchAdEnergyReward, "RVEnergy", this);
        AnalyticsManager.sharedInstance().logInteractWithPopup("LevelSelectScreen",
                "RVEnergy",
                "watch_a_short_video_pressed",
                watchAdEnergyReward
        );
    }

    @Override
    public void onPressWatchVideoAdPopup(int value) {

    }
}
