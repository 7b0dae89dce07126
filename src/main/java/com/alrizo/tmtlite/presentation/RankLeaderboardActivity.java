/*
 * Shows a landscape leaderboard screen with a row of section tabs, a horizontally scrolling grid
 * of ranked players and a separate row for the local player. Opening the screen or tapping a tab
 * calls showRankingsForSection, which clears the grid, draws the local row from UserManager, and
 * then either asks LeaderboardManager to fetch rankings, whose results come back through
 * onRankProfilesUpdate, or fills the grid from a built-in sample table when the platform user has
 * no id. onRankProfilesUpdate trims results to a configured maximum, stores the server rank, and
 * resends the local best time or refetches when the server profile lags behind local data. The
 * edit-profile dialog writes the name and picture to UserManager and triggers a refresh.
 * mCurrentSection and mCurrentIndex are shared by the tab handlers, delayed fetches and callbacks,
 * so each fetch and result check reads whatever section is current at that moment.
 */
package com.alrizo.tmtlite.presentation;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.adapters.RankLeaderboardAdapter;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.RankLeaderboardHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.ForbiddenWordsManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.LeaderboardManager;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.managers.remotedata.TMTRemoteDataManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.RankProfile;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Serves as both listener and datasource of the LeaderboardManager singleton; onCreate registers
 * it in both roles before the first fetch is requested.
 */
public class RankLeaderboardActivity extends TMTActivity implements LeaderboardManager.LeaderboardManagerListener, LeaderboardManager.LeaderboardManagerDatasource {

    /**
     * Holds the pending delayed fetch posted by showRankingsForSection; it is non-null only while
     * such a fetch waits, and each new call cancels it first, so at most one delayed fetch is
     * queued at a time.
     */
    private Handler mFetchRankProfiles;

    //EditProfile
    private EditProfileDialog.EditProfileDialogListener mEditProfileDialogListener = new EditProfileDialog.EditProfileDialogListener() {
        @Override
        public void didDismiss(String name, int selectedPictureIndex) {
            boolean hasChanges = false;

            // Names of two characters or fewer, empty or null leave the stored name unchanged;
            // longer names pass through the forbidden-word filter before comparison.
            if(name != null && !name.isEmpty() && name.length() > 2){
                name = ForbiddenWordsManager.sharedInstance().filterString(name);
                // The comparison ignores case, so changing "bob" to "Bob" does not count as a
                // change.
                boolean hasNewName = !UserManager.sharedInstance().getPlayerProfileName().equalsIgnoreCase(name);
                if(hasNewName) {
                    UserManager.sharedInstance().setPlayerProfileName(name);
                    hasChanges = true;
                }
            }

            // The dialog index is zero-based while stored names are one-based, e.g. index 4
            // becomes "tmtppi_5"; the profile row click handler subtracts one again when reopening
            // the dialog.
            String tmtppiName = "tmtppi_"+(selectedPictureIndex+1);
            boolean hasNewProfileImage = !UserManager.sharedInstance().getPlayerProfileImageName().equalsIgnoreCase(tmtppiName);
            if(hasNewProfileImage){
                UserManager.sharedInstance().setPlayerProfileImageName(tmtppiName);
                hasChanges = true;
            }

            if(hasChanges){
                LeaderboardManager.sharedInstance().updateAllSectionRankProfile();
                // When the player already has a rank or best time in this section the whole list
                // is refetched after 300 ms; otherwise only the local row is redrawn, because
                // there is no server entry to update.
                if(UserManager.sharedInstance().getLeaderboardRank(mCurrentSection) > 0 || UserManager.sharedInstance().getLeaderboardBestTime(mCurrentSection) > 0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshRankings();
                        }
                    }, 300);
                } else {
                    updateUserRankLeaderboardDisplay(getLocalUserRankProfile(mCurrentSection));
                }

                TMTRemoteDataManager.saveToCloud();
            }
        }
    };

    private Pattern mValidProfileNamePattern;
    /**
     * Sample rankings built on the first fetch made without a platform user id; one inner list per
     * section, looked up by section id minus one.
     */
    private List<List<RankProfile>> listOfDummyRankProfiles;

    /**
     * Section id after SectionManager's alternate-id mapping; used for fetching, for local best
     * time and rank lookups, and to filter stale callback results.
     */
    private int mCurrentSection;
    /**
     * Position of the selected tab in sectionButtonTabs; it starts at 0, so a call with index 0
     * leaves the tab backgrounds as the layout draws them.
     */
    private int mCurrentIndex;

    private List<RankProfile> mRankProfiles;
    private RankLeaderboardAdapter mRankLeaderboardAdapter;
    private ImageView leaderboardListRightOverflowView;
    private ImageView leaderboardListLeftOverflowView;
    private RankLeaderboardHelper.RankLeaderboardViewHolder userRankLeaderboardViewHolder;
    private ProgressBar fetchingProgressBar;
    private List<ImageView> sectionButtonTabs;
    /**
     * One reused instance: getLocalUserRankProfile resets and refills it on every call, so each
     * caller receives the same object.
     */
    private RankProfile mLocalUserRankProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshOrientation();

        mValidProfileNamePattern = Pattern.compile("[A-Za-z0-9 ]+");

        // Hides both the navigation and status bars; the sticky immersive flag lets swiped-in bars
        // hide themselves again.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        setContentView(R.layout.rank_leaderboard);
        KATextView titleTextView = ((KATextView) findViewById(R.id.titleTextView));
        titleTextView.setText(StringResourceHelper.getString(R.string.leaderboards));
        // The size is set in pixels first and then auto-resizing is turned on, so 40 px acts as
        // the starting size.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        titleTextView.setAsAutoResizingTextView();
        titleTextView.setStrokeWidth(3.0f);
        titleTextView.setStrokeColor(Color.BLACK);

        LeaderboardManager.sharedInstance().setDatasource(this);
        // The adapter starts with the manager's cached profiles; the first showRankingsForSection
        // call clears them because it is forced.
        mRankProfiles = LeaderboardManager.sharedInstance().getCachedRankProfiles();
        mRankLeaderboardAdapter = new RankLeaderboardAdapter(this, mRankProfiles);
        final RecyclerView leaderboardListView = (RecyclerView) findViewById(R.id.leaderboardListView);

        userRankLeaderboardViewHolder = RankLeaderboardHelper.create();
        userRankLeaderboardViewHolder.layout = findViewById(R.id.userRankLeaderboardLayout);
        userRankLeaderboardViewHolder.leaderboardRankTextView = (KATextView) findViewById(R.id.leaderboardRankTextView);
        userRankLeaderboardViewHolder.leaderboardRankTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        userRankLeaderboardViewHolder.leaderboardRankTextView.setAsAutoResizingTextView();
        userRankLeaderboardViewHolder.leaderboardProfilePicView = (ImageView) findViewById(R.id.leaderboardProfilePicView);
        userRankLeaderboardViewHolder.leaderboardProfileNameTextView = (KATextView) findViewById(R.id.leaderboardProfileNameTextView);
        userRankLeaderboardViewHolder.leaderboardProfileNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        userRankLeaderboardViewHolder.leaderboardProfileNameTextView.setAsAutoResizingTextView();
        userRankLeaderboardViewHolder.leaderboardBestTimeTextView = (KATextView) findViewById(R.id.leaderboardBestTimeTextView);
        userRankLeaderboardViewHolder.leaderboardBestTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        userRankLeaderboardViewHolder.leaderboardBestTimeTextView.setAsAutoResizingTextView();

        // The index argument must equal the tab's position in sectionButtonTabs, since
        // showRankingsForSection highlights by position; the ids are section ids, so the ninth tab
        // passes 0 and the last passes 99 while the indices stay 0 to 13.
        sectionButtonTabs = new ArrayList<>();
        addSectionTab(1, 0, R.id.section1ImageView);
        addSectionTab(2, 1, R.id.section2ImageView);
        addSectionTab(3, 2, R.id.section3ImageView);
        addSectionTab(4, 3, R.id.section4ImageView);
        addSectionTab(5, 4, R.id.section5ImageView);
        addSectionTab(6, 5, R.id.section6ImageView);
        addSectionTab(7, 6, R.id.section7ImageView);
        addSectionTab(8, 7, R.id.section8ImageView);
        addSectionTab(0, 8, R.id.section9ImageView);
        addSectionTab(9, 9, R.id.section10ImageView);
        addSectionTab(10, 10, R.id.section11ImageView);
        addSectionTab(11, 11, R.id.section12ImageView);
        addSectionTab(12, 12, R.id.section13ImageView);
        addSectionTab(99, 13, R.id.section99ImageView);

        mLocalUserRankProfile = new RankProfile();

        // Three rows scrolling horizontally, so items fill columns of three; that is why more than
        // three profiles shows the right overflow indicator.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.HORIZONTAL, false);
        leaderboardListView.setLayoutManager(layoutManager);
        leaderboardListView.setAdapter(mRankLeaderboardAdapter);

        leaderboardListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dx means the content moved toward its end: if more remains the left
                // indicator appears, and once the end is reached the right one is hidden; negative
                // dx mirrors this.
                if(dx > 0){
                    boolean canScroll = recyclerView.canScrollHorizontally(1);
                    if(canScroll) {
                        leaderboardListLeftOverflowView.setVisibility(View.VISIBLE);
                    } else {
                        leaderboardListRightOverflowView.setVisibility(View.GONE);
                    }
                } else if(dx < 0){
                    boolean canScroll = recyclerView.canScrollHorizontally(-1);
                    if(canScroll) {
                        leaderboardListRightOverflowView.setVisibility(View.VISIBLE);
                    } else {
                        leaderboardListLeftOverflowView.setVisibility(View.GONE);
                    }
                }
            }
        });

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLeaderboard();
            }
        });

        leaderboardListRightOverflowView = (ImageView) findViewById(R.id.leaderboardListRightOverflowView);
        leaderboardListLeftOverflowView = (ImageView) findViewById(R.id.leaderboardListLeftOverflowView);

        fetchingProgressBar = (ProgressBar) findViewById(R.id.fetchingProgressBar);

        // Parses the stored picture name back to a zero-based index, e.g. "tmtppi_12" gives 11;
        // values outside 1 to 50, other formats, or a number that fails to parse leave the index
        // at 0.
        userRankLeaderboardViewHolder.layout.setOnClickListener(view -> {
            int selectedIndex = 0;
        try {
            String tmtppiData = UserManager.sharedInstance().getPlayerProfileImageName();
            if (tmtppiData != null && !tmtppiData.isEmpty()) {
                String[] dataFields = tmtppiData.split("_");
                if (dataFields.length == 2 && dataFields[0].equals("tmtppi")) {
                    selectedIndex = Integer.parseInt(dataFields[1]);
                    if (selectedIndex < 1 || selectedIndex > 50) {
                        selectedIndex = 0;
                    } else {
                        selectedIndex -= 1; //Since it's an array, start from 0.
                    }
                }
            }
        } catch (Exception e){

        }
            showEditProfileDialog(selectedIndex);
        });

        // First-visit flag: the dialog opens by itself only when no picture is stored yet, with a
        // random index from 0 to 9, and the flag is set either way so this happens once.
        boolean didSeeProfileDialog = UserDefaults.getBoolean("didSeeProfile", false);
        if (!didSeeProfileDialog) {
            if(UserManager.sharedInstance().getPlayerProfileImageName() == null || UserManager.sharedInstance().getPlayerProfileImageName().isEmpty()){
                Random random = new Random();
                int selectedIndex = random.nextInt(10);
                showEditProfileDialog(selectedIndex);
            }
            UserDefaults.putBoolean("didSeeProfile", true);
            UserDefaults.synchronize();
        }

        // The listener is set before the first fetch below, so results from that fetch reach
        // onRankProfilesUpdate.
        LeaderboardManager.sharedInstance().setListener(this);

        //Fetch the section ID here based on the selection and then display
        int testId = 1;
        // Defaults of section 1 and tab 0 apply when no extras were passed; Bundle.getInt also
        // returns 0 for a missing key.
        int sectionIndex = 0;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            testId= extras.getInt("selectedTestID");
            sectionIndex = extras.getInt("selectedOrder");
        }

        // forceRefresh is true because index 0 equals the initial mCurrentIndex, which would
        // otherwise skip clearing the grid and drawing the local row.
        showRankingsForSection(testId, sectionIndex, 0, true);

        prepareBannerViews();
        checkSpaceForBanner();
    }

    /**
     * The id and index are captured by the click handler; tab taps fetch after 700 ms without
     * forcing, though a changed index forces the clear anyway.
     */
    private void addSectionTab(int id, final int index, int viewId) {
        ImageView sectionButtonTab = (ImageView) findViewById(viewId);
        sectionButtonTab.setOnClickListener(view -> showRankingsForSection(id, index, 700, false));
        sectionButtonTabs.add(sectionButtonTab);
    }

    /**
     * Anchors the bottom of contentLayout to the top of bannerLayout when banners are enabled,
     * otherwise to the bottom guideline, by editing a cloned ConstraintSet and applying it back.
     */
    private void checkSpaceForBanner() {
        ConstraintLayout layout = findViewById(R.id.relativeLayout2);
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);

        //If banner is enabled
        if(GameHandler.sharedInstance().getAdBehaviorManager().isBannerAdEnabled()){
            set.connect(R.id.contentLayout, ConstraintSet.BOTTOM, R.id.bannerLayout, ConstraintSet.TOP, 0);
        } else {
            set.connect(R.id.contentLayout, ConstraintSet.BOTTOM, R.id.adsBannerViewFragmentBottomGuideline, ConstraintSet.BOTTOM, 0);
        }

        set.applyTo(layout);
    }

    private void exitLeaderboard() {
        finish();
    }

    private JSONObject getGameConfig() {
        return ConfigHandler.getInstance().getConfig().gameConfig;
    }

    /**
     * Repaints the tabs and forces a refresh only when the tab index changes; mCurrentSection is
     * updated on every call so delayed work and callbacks see the new section.
     */
    public void showRankingsForSection(int sectionID, int sectionIndex, int delayInMilliseconds, boolean forceRefresh){
        if(mCurrentIndex != sectionIndex){
            //Change the selected sectionIndex
            for (int i = 0; i < sectionButtonTabs.size(); i++) {
                ImageView sectionButtonTab = sectionButtonTabs.get(i);
                if(sectionIndex == i){
                    sectionButtonTab.setBackgroundResource(R.drawable.selector_leaderboard_active_tab);
                } else {
                    sectionButtonTab.setBackgroundResource(R.drawable.selector_leaderboard_inactive_tab);
                }
            }
            mCurrentIndex = sectionIndex;
            forceRefresh = true;
        }

        mCurrentSection = SectionManager.getInstance().getAlternateId(sectionID);

         // Clearing the grid and hiding both indicators keeps the previous section's entries off
         // screen while the new fetch runs; the local row is drawn from stored data right away.
         if (forceRefresh) {
            List<RankProfile> empty = new ArrayList<>();
            mRankLeaderboardAdapter.setData(empty);
            mRankLeaderboardAdapter.notifyDataSetChanged();
            leaderboardListRightOverflowView.setVisibility(View.GONE);
            leaderboardListLeftOverflowView.setVisibility(View.GONE);

             RankProfile userRankProfile = getLocalUserRankProfile(mCurrentSection);
             updateUserRankLeaderboardDisplay(userRankProfile);
        }
        //See if there is internet, if there is go to request for the information, else show popup.
        if(EagerServerTimeHandler.currentTime() <= 0){
            MoronEngine.getInstance().showNoInternetPopup(this);
            return;
        }
        fetchingProgressBar.setVisibility(View.VISIBLE);

        // Cancels any fetch still waiting from an earlier tab tap, so quick taps result in one
        // fetch for the last tab.
        if(mFetchRankProfiles != null) {
            mFetchRankProfiles.removeCallbacksAndMessages(null);
            mFetchRankProfiles = null;
        }

        if(delayInMilliseconds > 0) {
            mFetchRankProfiles = new Handler();
            // The delayed task reads mCurrentSection when it runs, not when it was posted, so it
            // always fetches the section current at that time.
            mFetchRankProfiles.postDelayed(() -> {
                getRankProfilesWithSection(mCurrentSection);
                mFetchRankProfiles = null;
            }, delayInMilliseconds);
        } else {
            getRankProfilesWithSection(mCurrentSection);
        }
    }

    /**
     * With a platform user id the fetch is delegated and the spinner stays up until
     * onRankProfilesUpdate; without one the grid is filled at once from sample data and no
     * callback follows.
     */
    private void getRankProfilesWithSection(int sectionID) {
        if(KaPlatformUser.getLocalPlayer() != null && KaPlatformUser.getLocalPlayer().kaUserId != null) {
            LeaderboardManager.sharedInstance().fetchRankProfilesWithSection(sectionID);
        } else {

            if(listOfDummyRankProfiles == null){
                listOfDummyRankProfiles = new ArrayList<>();

                String[] dummyPlayerNames = {"iceCold", "king", "Player", "raFFy12", "JohnBee"};
                String[] dummyImageNames = {"tmtppi_25", "tmtppi_11", "tmtppi_3", "tmtppi_43", "tmtppi_32"};
                // Each row is one section's ranking in order; each entry pairs an index into the
                // two name arrays with a best-time string.
                String[][][] dummyDatas = {
                        { {"0", "30.4"}, {"1", "54.1"}, {"2", "57.3"}, {"3", "73.6"}, {"4", "110.3"} },
                        { {"1", "41.1"}, {"0", "64.1"}, {"4", "87.3"}, {"3", "113.5"}, {"2", "160.3"} },
                        { {"1", "60.4"}, {"2", "64.9"}, {"4", "150.3"}, {"3", "183.8"} },
                        { {"4", "63.1"}, {"2", "68.4"} },
                        { {"4", "53.4"}, {"2", "84.1"} },
                        { {"4", "153.4"} },
                        { {"1", "200.1"} },
                        { {"2", "180.6"} },
                        { {"1", "200.1"}, {"3", "299.2"} },
                        { {"0", "161.2"} },
                        { {"4", "162.9"} },
                        { {"1", "152.0"} },
                        { {"3", "142.0"} } };

                for (int i = 0; i < dummyDatas.length; i++) {
                    int rank = 0;
                    List<RankProfile> rankProfiles = new ArrayList<>();
                    for (int j = 0; j < dummyDatas[i].length; j++) {
                        int index = Integer.parseInt(dummyDatas[i][j][0]);
                        RankProfile rankProfile = new RankProfile();
                        // Ranks count from 1 by position and scores fall by 2 per place, e.g. the
                        // third entry gets rank 3 and score 996.
                        rankProfile.rank = ++rank;
                        rankProfile.name = dummyPlayerNames[index];
                        rankProfile.profileImageName = dummyImageNames[index];
                        rankProfile.bestTimeInString = dummyDatas[i][j][1];
                        rankProfile.score = 1000 - j*2;
                        rankProfiles.add(rankProfile);
                    }
                    listOfDummyRankProfiles.add(rankProfiles);
                }
            }
            // Section 1 maps to row 0 and ids at or below 0 are clamped to row 0; an id past the
            // last row makes get throw, which is caught and logged, leaving the grid empty.
            int dummyID = sectionID - 1;
            if(dummyID < 0){
                dummyID = 0;
            }

            try {
                List<RankProfile> rankProfiles = listOfDummyRankProfiles.get(dummyID);
                mRankLeaderboardAdapter.setData(rankProfiles);
                mRankLeaderboardAdapter.notifyDataSetChanged();

                if(rankProfiles.size() > 3) {
                    leaderboardListRightOverflowView.setVisibility(View.VISIBLE);
                }
                fetchingProgressBar.setVisibility(View.GONE);
            } catch (Exception e){
                Log.e("RankLeaderboardActivity", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Re-requests landscape immediately and then every 50 ms, rescheduling itself until the
     * activity is destroyed.
     */
    private void setOrientationToLandscapeAfterdelay() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (!isDestroyed())
                    handler.postDelayed(this, 50);
            }
        }, 0);
    }

    private void refreshOrientation() {
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * The local row is shown only when there is a profile and a platform user id, so it stays
     * hidden in sample-data mode.
     */
    private void updateUserRankLeaderboardDisplay(RankProfile rankProfile){
        if(rankProfile != null && KaPlatformUser.getLocalPlayer() != null && KaPlatformUser.getLocalPlayer().kaUserId != null) {
            RankLeaderboardHelper.setup(this, userRankLeaderboardViewHolder, rankProfile, false);
            userRankLeaderboardViewHolder.layout.setVisibility(View.VISIBLE);
        } else {
            userRankLeaderboardViewHolder.layout.setVisibility(View.GONE);
        }
    }

    /**
     * Score is 100 with a positive stored best time and 0 otherwise; e.g. a best time of 42.5
     * gives score 100 and "42.5", while no best time keeps whatever resetToDefaults leaves for the
     * string.
     */
    private RankProfile getLocalUserRankProfile(int sectionId) {
        mLocalUserRankProfile.resetToDefaults();
        mLocalUserRankProfile.kaUserId = KaPlatformUser.getLocalPlayer().kaUserId;
        float bestTime = UserManager.sharedInstance().getLeaderboardBestTime(sectionId);
        if(bestTime > 0) {
            mLocalUserRankProfile.score = 100;
            mLocalUserRankProfile.bestTimeInString = String.valueOf(bestTime);
        } else {
            mLocalUserRankProfile.score = 0;
        }
        mLocalUserRankProfile.name = UserManager.sharedInstance().getPlayerProfileName();
        mLocalUserRankProfile.profileImageName = UserManager.sharedInstance().getPlayerProfileImageName();
        mLocalUserRankProfile.rank = UserManager.sharedInstance().getLeaderboardRank(sectionId);
        return mLocalUserRankProfile;
    }

    @Override
    public boolean canAddRankedProfileToRankProfilesResult(RankProfile rankProfile) {
        return true;
    }

    @Override
    public void onRankProfilesUpdate(final List<RankProfile> rankProfiles) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //If the first index of the rank profiles is not of the section anymore, ignore updates first
                if(rankProfiles.size() > 0 && rankProfiles.get(0).stageNumber != mCurrentSection){
                    return;
                }

                JSONObject gameConfig = ConfigHandler.getInstance().getConfig().gameConfig;
                // The config key defaults to 100, so with no config 250 results show the first
                // 100; subList gives a view over the incoming list.
                int maxLeaderboardCount = JSONHelper.getIntWithJsonObjectOrDefaultValue(gameConfig, "maxLeaderboardCount", 100);

                List<RankProfile> resultRankProfile;
                if(rankProfiles.size() > maxLeaderboardCount) {
                    resultRankProfile = rankProfiles.subList(0, maxLeaderboardCount);
                } else {
                    resultRankProfile = rankProfiles;
                }

                mRankLeaderboardAdapter.setData(resultRankProfile);
                mRankLeaderboardAdapter.notifyDataSetChanged();
                fetchingProgressBar.setVisibility(View.GONE);

                RankProfile userRankProfile = LeaderboardManager.sharedInstance().getUserRankProfile();
                if(userRankProfile != null){
                    boolean needToResendSuccess = false;
                    float localUserSectionBestTime = UserManager.sharedInstance().getLeaderboardBestTime(mCurrentSection);

                    //If localUserBestTimeScore is higher means it's not actualized, need to resend it to leaderboards.
                    boolean canSendBestTime = LeaderboardManager.sharedInstance().canSendBestTime(localUserSectionBestTime);
                    if(canSendBestTime) {
                        float localUserSectionBestTimeScore = LeaderboardManager.sharedInstance().bestTimeToScore(localUserSectionBestTime);
                        if(userRankProfile.score < localUserSectionBestTimeScore){
                            userRankProfile.rank = -1;
                            refreshRankings();
                            needToResendSuccess = true;
                            getRankProfilesWithSection(mCurrentSection); //Get rank again
                        } else {
                            // Otherwise the server rank is stored locally and saved to the cloud
                            // only when it differs from the stored one.
                            if(UserManager.sharedInstance().getLeaderboardRank(mCurrentSection) != userRankProfile.rank) {
                                UserManager.sharedInstance().setLeaderboardRank(mCurrentSection, userRankProfile.rank);
                                TMTRemoteDataManager.saveToCloud();
                            }
                        }

                        // A server name or picture that differs from the local one, ignoring case,
                        // causes every section's profile to be updated and a refetch after 400 ms;
                        // the resend is then skipped.
                        boolean hasNewProfileImageScore = !userRankProfile.profileImageName.equalsIgnoreCase(UserManager.sharedInstance().getPlayerProfileImageName());
                        boolean hasNewProfileName = !userRankProfile.name.equalsIgnoreCase(UserManager.sharedInstance().getPlayerProfileName());
                        if(hasNewProfileImageScore || hasNewProfileName){
                            //Update the Section local data
                            LeaderboardManager.sharedInstance().updateAllSectionRankProfile();
                            showRankingsForSection(mCurrentSection, mCurrentIndex, 400, true);
                            needToResendSuccess = false;
                        }

                        //Need to resend
                        if (needToResendSuccess) {
                            LeaderboardManager.sharedInstance().sendUserBestTime(mCurrentSection, localUserSectionBestTime, false);
                            showRankingsForSection(mCurrentSection, mCurrentIndex, 400, true);
                        }
                    }

                    updateUserRankLeaderboardDisplay(userRankProfile);

                } else if(UserManager.sharedInstance().getLeaderboardRank(mCurrentSection) > -1) {
                    UserManager.sharedInstance().setLeaderboardRank(mCurrentSection, -1);
                    TMTRemoteDataManager.saveToCloud();
                    RankProfile userRankProfile2 = getLocalUserRankProfile(mCurrentSection);
                    updateUserRankLeaderboardDisplay(userRankProfile2);
                }

                // More than three profiles fill more than one column of the three-row grid, so the
                // right overflow indicator is shown.
                if(rankProfiles.size() > 3) {
                    leaderboardListRightOverflowView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onFacebookRankProfilesUpdate(List<RankProfile> rankProfiles) {

    }

    @Override
    public String getScreenName() {
        return "Leaderboard";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientationToLandscapeAfterdelay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TMTSoundManager tmtSoundManager = TMTSoundManager.getInstance();
        if(tmtSoundManager != null) {
            tmtSoundManager.pauseMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TMTSoundManager tmtSoundManager = TMTSoundManager.getInstance();
        if(tmtSoundManager != null) {
            tmtSoundManager.playMusic(getApplicationContext());
        }
        // Landscape is requested again on every resume.
        refreshOrientation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Re-shows the current section with no delay and a forced clear; used after profile changes
     * and when the local best time must be resent.
     */
    public void refreshRankings() {
        showRankingsForSection(mCurrentSection, mCurrentIndex, 0, true);
    }

    /**
     * The dialog goes through the popup queue, so it may appear after other queued popups; its
     * result arrives in mEditProfileDialogListener.didDismiss.
     */
    public void showEditProfileDialog(int selectedPictureIndex){
        EditProfileDialog editProfileDialog = new EditProfileDialog();

        editProfileDialog.setSelectedPictureIndex(selectedPictureIndex);
        editProfileDialog.setListener(mEditProfileDialogListener);

        GameHandler.sharedInstance().getPopupQueuer().addPopupAndStartQueue(editProfileDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;

        // Back and Home both close the screen and are reported as handled; every other key goes to
        // the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            exitLeaderboard();
            return true;
        }

        if (!consumed) {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }
}
