/*
 * Shows the win screen after a test is passed. It fills in the congratulation texts and the
 * section's reward, plays celebration sounds, keeps the window full screen and offers share,
 * replay, next level and main menu actions. Each button tap first bumps the interstitial counter
 * and may open one interstitial; the chosen action is stored in buttonTapped and run later from
 * the ad's dismiss or fail callback. On every resume it pays the final chapter and live event
 * rewards and starts a popup chain: rate-me, then its thank-you or no-rating follow-up, and last
 * the final exam unlocked dialog that leads into timed mode. Dialog flags are kept in the saved
 * state so a recreated screen does not repeat them.
 */
package com.alrizo.tmtlite.presentation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.WrongAnswerCountHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.managers.LevelProgressionManager;
import com.alrizo.tmtlite.managers.LiveEventManager;
import com.alrizo.tmtlite.managers.RateMeManager;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.LevelSelectionItemData;
import com.alrizo.tmtlite.models.ad.InterstitialAd;
import com.alrizo.tmtlite.presentation.dialogs.DialogFinalExamUnlocked;
import com.alrizo.tmtlite.presentation.dialogs.RateMeDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeNoRatingDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeThankYouDialog;
import com.alrizo.tmtlite.utils.FragmentHelper;
import com.solrino.core.SolriNoProvider;
import com.alvolor.sharedlibs.cloudtest.GoogleManager;
import com.alvolor.sharedlibs.utils.Log;
import com.safedk.android.utils.Logger;

import org.json.JSONException;

import java.util.List;

public class SuccessActivity extends TMTActivity
                             implements RateMeDialog.RateMeDialogListener, RateMeNoRatingDialog.RateMeNoRatingDialogListener, RateMeThankYouDialog.RateMeThankYouDialogListener, DialogFinalExamUnlocked.DialogFinalExamUnlockedListener, InterstitialManager.InterstitialManagerListener{

    /**
     * Records which button's action was put off while an interstitial is shown, so the ad
     * callbacks can run that action afterwards.
     */
    public enum ButtonTapped
    {
        TELL_FRIEND,
        PLAY_AGAIN,
        NEXT_LEVEL,
        QUIT
    }

    /**
     * Set once an interstitial has been dismissed. Together with hasShownRateMe it stops a second
     * interstitial on this screen, so later taps run their action at once.
     */
    private boolean hasShownInterstitial;
    /**
     * Set when the rate-me dialog opens; from then on no interstitial is offered on this screen
     * instance.
     */
    private boolean hasShownRateMe;
    private ConstraintLayout storeNotifier;
    private KATextView storeNotifierTitle;
    private KATextView storeNotifierSubText;
    private ButtonTapped buttonTapped;

    /**
     * Stops the final exam dialog from opening twice on this screen. It is saved under the key
     * below so a recreated activity keeps it.
     */
    private boolean isFinalExamUnlockedDialogShown = false;
    private static final String IS_FINAL_EXAM_UNLOCKED_SHOWN = "isFinalExamUnlockedDialogShown";
    /**
     * Lets the rate-me retry counter rise at most once per win screen, even though onResume runs
     * many times and the activity may be recreated.
     */
    private boolean hasIncreasedRateMeCount = false;
    private static final String HAS_INCREASED_RATE_ME_COUNT = "hasIncreasedRateMeCount";

    /**
     * The button label size goes to the auto-resize helper; the quit label size is applied in
     * pixels by setUpButtons.
     */
    private static final int BUTTONS_TEXT_SIZE = 20;
    private static final int QUIT_BUTTON_TEXT_SIZE = 22;

    /**
     * Headline sizes, applied in raw pixels by layoutViews; LINE2_TEXT_SIZE is also used for the
     * coin reward count.
     */
    private static final int GENIUS_TEXT_SIZE = 110;
    private static final int CERTIFIED_TEXT_SIZE = 26;
    private static final int LINE1_TEXT_SIZE = 26;
    private static final int LINE2_TEXT_SIZE = 44;

    private Handler mHandler;
    /**
     * True between onResume and onPause. It gates the final exam popup, the start of timed mode
     * and the music resume, so none of them runs while the screen is in the background.
     */
    private boolean activityResumed;
    /**
     * While either rate-me dialog is up, the final exam dialog is held back. Both flags are
     * cleared by the dialog callbacks and restored from saved state.
     */
    private boolean isRateMeActive = false;
    private static final String IS_RATE_ME_ACTIVE = "isRateMeActive";
    private boolean isRateMeThankYouActive = false;
    private static final String IS_RATE_ME_THANK_YOU_ACTIVE = "isRateMeThankYouActive";

    /**
     * Runs the share action in place and leaves the screen open, so the other buttons stay usable
     * after sharing.
     */
    private void handleTellFriend()
    {
        AnalyticsManager.sharedInstance().logInteractWithMenu("attempt", 0, "open", "share", "none");
        GameHandler.sharedInstance().getSocialShareManager().share("KaSocialNetworkMessageProvider", StringResourceHelper.getString(R.string.play_the_moron_test_now), null, this);
        AnalyticsManager.sharedInstance().logShare("Success", "KaSocialNetworkMessageProvider");
    }

    private void handlePlayAgain()
    {
        // This guard stops a second start of GameActivity if the method runs again after finish()
        // has already been called.
        if (isFinishing())
        {
            return;
        }

        Test currentTest = MoronEngine.getInstance().getCurrentTest();
        int testIdentifier = currentTest.getId();

        // The analytics label uses the id minus one, e.g. test id 4 is logged as play_section_3.
        AnalyticsManager.sharedInstance().logInteractWithMenu("success", 0, "play_section_" + (testIdentifier - 1), "GameScreen", "none");

        // The play count is bumped and saved before the screen is left.
        UserManager.sharedInstance().incrementPackPlayCount(testIdentifier);
        UserManager.sharedInstance().saveUser();

        Intent gameActivityIntent = new Intent(getApplicationContext(), GameActivity.class);
        MoronEngine moronEngine = MoronEngine.getInstance();
        // Checkpoint index 0 makes the replay start at the beginning of the test and not at a
        // later checkpoint.
        moronEngine.setSelectedCheckpointIndex(0);

        startActivityFromContext(this, gameActivityIntent);
        finish();
    }

    private void handleQuitButton()
    {
        if (isFinishing())
        {
            return;
        }

        Intent quitIntent = new Intent(this, MainMenuActivity.class);
        // CLEAR_TOP brings back an existing main menu in the task and drops the activities above
        // it, instead of stacking a new copy.
        quitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityFromContext(this, quitIntent);
        finish();
    }

    private void handleNextLevel()
    {
        if (this.isFinishing())
        {
            return;
        }
        
        int selectedTestId = MoronEngine.getInstance().getCurrentTest().getId();
        // The test map is keyed by the id as a string; when the next id has no entry, the user is
        // sent to the main menu instead.
        int nextTestId = SectionManager.getInstance().nextTestId(selectedTestId);

        if (MoronEngine.getInstance().getTests().get("" + nextTestId) == null) //no next test, return to main menu
        {
            Intent newintent = new Intent(getApplicationContext(), MainMenuActivity.class);
            startActivityFromContext(this, newintent);
            finish();
        }
        else
        {
            TimeModeManager.sharedInstance().setIsTimedMode(false); //force non timed_mode for the next challenge (normal mode)
            // The play count is bumped for the next test, and the engine is switched to that test
            // before GameActivity starts.
            UserManager.sharedInstance().incrementPackPlayCount(nextTestId);
            UserManager.sharedInstance().saveUser();
            MoronEngine.getInstance().setTestId(nextTestId);
            Intent newintent = new Intent(getApplicationContext(), GameActivity.class);
            MoronEngine.getInstance().setSelectedCheckpointIndex(0);
            startActivityFromContext(this, newintent);
            finish();
        }
    }

    /**
     * Labels and wires the four buttons. Taps go through the ...Clicked methods and not straight
     * to the handlers, so each tap can be held back behind an interstitial.
     */
    private void setUpButtons()
    {
        Button tellFriendButton = findViewById(R.id.tellFriendButton);
        Button playAgainButton = findViewById(R.id.playAgainButton);
        Button nextPackButton = findViewById(R.id.nextPackButton);
        ImageView quitButton = findViewById(R.id.btn_quit);

        KATextView tellFriendButtonText = findViewById(R.id.tellFriendButtonText);
        KATextView playAgainButtonText = findViewById(R.id.playAgainButtonText);
        KATextView nextPackButtonText = findViewById(R.id.nextPackButtonText);

        tellFriendButtonText.setText(StringResourceHelper.getString(R.string.tell_a_friend));
        tellFriendButtonText.forceAutoResizeUsingTextSizeForLocalization(BUTTONS_TEXT_SIZE, 0.7f);
        playAgainButtonText.forceAutoResizeUsingTextSizeForLocalization(BUTTONS_TEXT_SIZE, 0.7f);
        playAgainButtonText.setText(StringResourceHelper.getString(R.string.play_again));

        nextPackButtonText.forceAutoResizeUsingTextSizeForLocalization(BUTTONS_TEXT_SIZE, 0.7f);
        // In timed mode the button reads "next pack", otherwise "next level"; handleNextLevel
        // itself then switches timed mode off.
        nextPackButtonText.setText(
            TimeModeManager.sharedInstance().isTimedMode()
               ?  StringResourceHelper.getString(R.string.next_pack)
               :  StringResourceHelper.getString(R.string.next_level));

        KATextView txtQuit = findViewById(R.id.txt_quit);
        txtQuit.setTextSize(TypedValue.COMPLEX_UNIT_PX, QUIT_BUTTON_TEXT_SIZE);
        txtQuit.setText(StringResourceHelper.getString(R.string.main_menu));
        txtQuit.setAsAutoResizingTextViewForLocalization();

        // The quit icon and its text label both route to backButtonClicked, so a tap on either
        // counts as one quit tap.
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backButtonClicked();
            }
        });

        txtQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backButtonClicked();
            }
        });


        tellFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tellFriendButtonClicked();
            }
        });

        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAgainButtonClicked();
            }
        });

        nextPackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextLevelButtonClicked();
            }
        });
    }

    private void hideButtons()
    {
        // Neither the event puzzle nor the last puzzle offers a next step. GONE, unlike INVISIBLE,
        // lets the layout close the gap left by the button and its label.
        if(MoronEngine.getInstance().getTestId() == SectionManager.getInstance().getEventPuzzleId() || MoronEngine.getInstance().getTestId() == SectionManager.getInstance().getLastPuzzleId()) {
            //hide the next button
            Button nextButton = findViewById(R.id.nextPackButton);
            KATextView nextPackButtonText = findViewById(R.id.nextPackButtonText);
            nextButton.setVisibility(View.GONE);
            nextPackButtonText.setVisibility(View.GONE);
        }
    }

    private void layoutViews()
    {
        KATextView genuisTextView = findViewById(R.id.geniusTextView);
        KATextView certifiedTextView = findViewById(R.id.certifiedTextView);
        KATextView line1TextView = findViewById(R.id.line1TextView);
        KATextView line2TextView = findViewById(R.id.line2TextView);
        KATextView coinRewardTextView = findViewById(R.id.coinRewardText);

        String genius = StringResourceHelper.getString(R.string.genius);
        // Without localization the word is shown in upper case with an exclamation mark; localized
        // strings are used as they are.
        if (!LocaleHelper.isLocalized())
        {
            genius = genius.toUpperCase() + "!";
        }
        genuisTextView.setText(genius);
        genuisTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENIUS_TEXT_SIZE);
        genuisTextView.setAsAutoResizingTextViewForLocalization();

        certifiedTextView.setText(StringResourceHelper.getString(R.string.youre_a_certified));
        certifiedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CERTIFIED_TEXT_SIZE);
        certifiedTextView.setAsAutoResizingTextViewForLocalization();

        line1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LINE1_TEXT_SIZE);
        line1TextView.setAsAutoResizingTextViewForLocalization();

        line2TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LINE2_TEXT_SIZE);
        line2TextView.setAsAutoResizingTextViewForLocalization();

        coinRewardTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LINE2_TEXT_SIZE);
        coinRewardTextView.setAsAutoResizingTextViewForLocalization();

        // The title key is built from the alternate test's id, e.g. id 3 gives section3_title. The
        // current test's name is passed to the lookup alongside it.
        int alternateTestId = MoronEngine.getInstance().getAlternateTest().getId();
        String finalframesKey = "section" + alternateTestId + "_title";
        String finalframesString = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName(MoronEngine.getInstance().getCurrentTest().getName(), finalframesKey);
        if (TimeModeManager.sharedInstance().isTimedMode())
        {
            // In every branch the @ in the template is replaced with the section title. The timed
            // branch shows the best time of the alternate test and hides the coin icon.
            line1TextView.setText(StringResourceHelper.getString(R.string.you_passed_final_exam).replace("@", finalframesString));
            line2TextView.setText(StringResourceHelper.getString(R.string.your_best) + ": " + UserManager.sharedInstance().getBestTime(alternateTestId));
            findViewById(R.id.coinIcon).setVisibility(View.GONE); //hide coin icon
        }
        else
        {
            String text = StringResourceHelper.getString(R.string.you_passed_new).replace("@", finalframesString);

            // set reward layout
            if (UserManager.sharedInstance().hasCollectedFinalReward(alternateTestId))
            {
                line1TextView.setText(StringResourceHelper.getString(R.string.you_passed));
                line2TextView.setText(finalframesString);
                findViewById(R.id.coinIcon).setVisibility(View.GONE); //hide coin icon
            }
            else
            {
                // For an uncollected reward the count comes from the chapterRewardFinal config
                // value. If that key is missing, getInt throws before any text is set, the
                // exception is swallowed and the texts keep their layout defaults.
                try {
                    int numOfReward = ConfigHandler.getInstance().getConfig().gameConfig.getInt("chapterRewardFinal");
                    line1TextView.setText(text);
                    line2TextView.setVisibility(View.INVISIBLE);
                    coinRewardTextView.setText("" + numOfReward);
                }
                catch (JSONException e) {
                }
            }
        }

        ImageView overlay = findViewById(R.id.exam_overlay);
        // Loading the overlay image can fail with OutOfMemoryError. The error is logged and the
        // screen carries on without the overlay.
        try {
            overlay.setImageResource(TimeModeManager.sharedInstance().isTimedMode() ? R.drawable.celebratory_overlay_final_exam : R.drawable.celebratory_overlay_exam);
        }
        catch (OutOfMemoryError e)
        {
            Log.e("SuccessActivity", Log.getStackTraceString(e));
        }
    }

    /**
     * Pays the final chapter reward at most once per section. It finds the level item whose level
     * equals the current checkpoint identifier, and it pays only if that item is the final chapter
     * and the reward has not been collected yet.
     */
    private void rewardFinalChapter()
    {
        int testID = MoronEngine.getInstance().getTestId();
        int alternateTest = SectionManager.getInstance().getAlternateId(testID);

        List<LevelSelectionItemData> levelItemOptions = LevelProgressionManager.getInstance().getLevelSelectionItemsForSection(alternateTest);
        LevelSelectionItemData finalChapterLevel = null;

        // The loop has no break, so if several items share the level, the last match wins.
        for (LevelSelectionItemData levelItem : levelItemOptions)
        {
            if (levelItem.getLevel() == Integer.parseInt(MoronEngine.getInstance().getCurrentCheckpoint().getIdentifier()))
            {
                finalChapterLevel = levelItem;
            }
        }

        int numOfRewards = 0;
        if (finalChapterLevel != null) //check if there is final chapter
        {
            try
            {
                if (finalChapterLevel.isFinalChapter() && !UserManager.sharedInstance().hasCollectedFinalReward(alternateTest)) // check if we reward already
                {
                    numOfRewards = ConfigHandler.getInstance().getConfig().gameConfig.getInt("chapterRewardFinal");
                }
            }
            catch (JSONException e)
            {
            }
        }

        // The collected flag is set right after crediting, which keeps the repeated onResume calls
        // from paying twice. For example, a config value of 50 credits 50 once, and later resumes
        // find the flag set.
        if (numOfRewards > 0 && !UserManager.sharedInstance().hasCollectedFinalReward(alternateTest))
        {
            Util.updateAppleCountView(numOfRewards);
            UserManager.sharedInstance().setHasCollectedFinalReward(alternateTest);
        }
    }

    /**
     * The counter is bumped on every tap. An ad is offered only if none has been shown and no
     * rate-me has opened on this screen; in that case the replay waits for the ad callbacks via
     * buttonTapped.
     */
    private void playAgainButtonClicked()
    {
        InterstitialManager.incrementConditionInterstitialCounter(); //count playAgain button press

        if (!this.hasShownInterstitial && !this.hasShownRateMe && InterstitialManager.shouldShowInterstitialOnWinScreen()) {
            this.buttonTapped = ButtonTapped.PLAY_AGAIN;
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_WIN_SCREEN, this);
        } else {
            this.handlePlayAgain();
        }
    }

    /**
     * Same pattern as play again, with TELL_FRIEND as the action that waits for the ad.
     */
    private void tellFriendButtonClicked()
    {
        InterstitialManager.incrementConditionInterstitialCounter(); //count tellFriend button press
        if (!this.hasShownInterstitial && !this.hasShownRateMe && InterstitialManager.shouldShowInterstitialOnWinScreen()) {
            this.buttonTapped = ButtonTapped.TELL_FRIEND;
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_WIN_SCREEN, this);
        } else {
            this.handleTellFriend();
        }
    }

    /**
     * Reached from both the quit icon and its label; QUIT waits behind an interstitial in the same
     * way.
     */
    private void backButtonClicked()
    {
        InterstitialManager.incrementConditionInterstitialCounter(); //count quit button press
        if (!this.hasShownInterstitial && !this.hasShownRateMe && InterstitialManager.shouldShowInterstitialOnWinScreen()) {
            this.buttonTapped = ButtonTapped.QUIT;
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_WIN_SCREEN, this);
        } else {
            this.handleQuitButton();
        }
    }

    /**
     * Same pattern again; NEXT_LEVEL waits for the ad callbacks when an interstitial is offered.
     */
    private void nextLevelButtonClicked()
    {
        InterstitialManager.incrementConditionInterstitialCounter(); //count next level button press
        if (!this.hasShownInterstitial && !this.hasShownRateMe && InterstitialManager.shouldShowInterstitialOnWinScreen()) {
            this.buttonTapped = ButtonTapped.NEXT_LEVEL;
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_WIN_SCREEN, this);
        } else {
            this.handleNextLevel();
        }
    }

    /**
     * Marks rate-me as active and shown before queuing it, so the final exam dialog and any
     * interstitial are held back while it is up.
     */
    public void openRateMeDialog() {

        RateMeDialog rateMeDialog = new RateMeDialog();
        rateMeDialog.setListener(this);
        isRateMeActive = true;
        hasShownRateMe = true;
        mPopupQueuer.addPopupToQueue(rateMeDialog);
        mPopupQueuer.startQueuedPopup();
    }

    /**
     * No flag is set here; when this dialog is dismissed, its callback goes straight on to the
     * final exam dialog.
     */
    public void openRateMeNoRatingDialog() {

        RateMeNoRatingDialog rateMeNoRatingDialog = new RateMeNoRatingDialog();
        rateMeNoRatingDialog.setListener(this);
        mPopupQueuer.addPopupToQueue(rateMeNoRatingDialog);
        mPopupQueuer.startQueuedPopup();
    }

    /**
     * While the thank-you dialog is active the final exam dialog waits; onRateMeThankYouDismissed
     * clears the flag and moves the chain on.
     */
    public void openRateMeThankYouDialog() {

        RateMeThankYouDialog rateMeThankYouDialog = new RateMeThankYouDialog();
        rateMeThankYouDialog.setListener(this);
        isRateMeThankYouActive = true;
        mPopupQueuer.addPopupToQueue(rateMeThankYouDialog);
        mPopupQueuer.startQueuedPopup();
    }

    public void openFinalExamUnlockedDialog() {
        if (!activityResumed) {  //don't make a popup if the activity is not active
            return;
        }

        if (TimeModeManager.sharedInstance().isTimedMode()) //don't show the dialog if we are in time mode already
        {
            return;
        }

        // The test map is keyed by the id as a string. A missing entry does not stop the dialog;
        // only a positive best time does.
        int testId = MoronEngine.getInstance().getTestId();
        Test test = MoronEngine.getInstance().getTests().get(Integer.toString(testId));

        if (test != null && test.getBestTime() > 0) //check if the user already completed it with time, if yes don't show the dialog.
        {
            return;
        }

        if(UserManager.sharedInstance().hasShownFinalExamPackPopup(testId)) { //check if the final exam unlocked popup has been shown for this
            return;
        }

        if(!TimeModeManager.sharedInstance().isTimeModeUnlocked()) {        //don't show the timed mode popup if the user hasn't unlocked it
            return;
        }

        // The dialog waits while a rate-me or thank-you dialog is active. The shown flag is set
        // first, so a later call on this screen does nothing.
        if (!isFinalExamUnlockedDialogShown &&
                !isRateMeActive &&
                !isRateMeThankYouActive) {

            isFinalExamUnlockedDialogShown = true;

            final DialogFinalExamUnlocked dialogFinalExamUnlocked = new DialogFinalExamUnlocked();
            dialogFinalExamUnlocked.selectedTestID(MoronEngine.getInstance().getTestId());
            dialogFinalExamUnlocked.setListener(this);
            // The flag is recorded per test in the user manager, so later win screens for the same
            // test are stopped by the check above.
            UserManager.sharedInstance().setHasShownFinalExamPopup(testId);
            mPopupQueuer.addPopupToQueue(dialogFinalExamUnlocked);
            mPopupQueuer.startQueuedPopup();
        }
    }

    /**
     * Picks the first step of the popup chain: rate-me if it is allowed, else its thank-you, else
     * the final exam dialog directly. The dialog callbacks below move the chain on from there.
     */
    public void openRateMeRelatedPopup() {


        RateMeManager rateMeManager = RateMeManager.getInstance();

        if (rateMeManager.canShowRateMePopup()) {
            openRateMeDialog();
        }
        else if (rateMeManager.canShowThankYouPopup()) {
            openRateMeThankYouDialog();
        }
        else {
            openFinalExamUnlockedDialog();
        }
    }

    /**
     * Yes leads to the thank-you dialog and No to the no-rating dialog; both end in
     * openFinalExamUnlockedDialog once they are dismissed.
     */
    @Override
    public void onRateMeYesButtonPressed() {
        isRateMeActive = false;
        openRateMeThankYouDialog();
    }

    @Override
    public void onRateMeNoButtonPressed() {
        isRateMeActive = false;
        openRateMeNoRatingDialog();
    }

    @Override
    public void onRateMeThankYouDismissed() {
        isRateMeThankYouActive = false;
        openFinalExamUnlockedDialog();
    }

    @Override
    public void onRateMeNoRatingDismissed() {
        openFinalExamUnlockedDialog();
    }

    @Override
    public void onFinalExamUnlockedPressStart() {
        playTimedMode();
    }

    /**
     * Starts timed mode from the final exam dialog. It does nothing if the screen is finishing or
     * not resumed.
     */
    private void playTimedMode()
    {
        if(this.isFinishing()) {
            return;
        }

        if(activityResumed) {

            TimeModeManager.sharedInstance().setIsTimedMode(true); //player would like to play the timed mode
            int selectedTestId = MoronEngine.getInstance().getCurrentTest().getId();

            // When the time mode manager asks for it, the run starts from the section with order 1
            // instead of the current test.
            if(TimeModeManager.sharedInstance().shouldPlayFirstPack()) {
                selectedTestId = SectionManager.getInstance().getSectionIdByOrder(1);
            }

            UserManager.sharedInstance().incrementPackPlayCount(selectedTestId);
            UserManager.sharedInstance().saveUser();
            MoronEngine.getInstance().setTestId(selectedTestId);
            Intent newintent = new Intent(getApplicationContext(), GameActivity.class);
            MoronEngine.getInstance().setSelectedCheckpointIndex(0);
            startActivityFromContext(this , newintent);
            finish();
        }
    }

    /**
     * Only the four dialog and counter flags are saved. hasShownInterstitial and hasShownRateMe
     * are reset in onCreate, so a recreated screen may offer an interstitial again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_FINAL_EXAM_UNLOCKED_SHOWN, isFinalExamUnlockedDialogShown);
        outState.putBoolean(HAS_INCREASED_RATE_ME_COUNT, hasIncreasedRateMeCount);
        outState.putBoolean(IS_RATE_ME_ACTIVE, isRateMeActive);
        outState.putBoolean(IS_RATE_ME_THANK_YOU_ACTIVE, isRateMeThankYouActive);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_screen);

        // The restored flags must be in place before onResume runs the popup chain and the retry
        // counter, or the dialogs and the count would repeat.
        if (savedInstanceState != null)
        {
             isFinalExamUnlockedDialogShown = savedInstanceState.getBoolean(IS_FINAL_EXAM_UNLOCKED_SHOWN);
             hasIncreasedRateMeCount = savedInstanceState.getBoolean(HAS_INCREASED_RATE_ME_COUNT);
             isRateMeActive = savedInstanceState.getBoolean(IS_RATE_ME_ACTIVE);
             isRateMeThankYouActive = savedInstanceState.getBoolean(IS_RATE_ME_THANK_YOU_ACTIVE);
        }

        setUpButtons();
        layoutViews();
        hideButtons();

        FragmentHelper.attachFragment(this, "CHECKPOINT_ANIMATION", findViewById(R.id.success_layout), new CheckpointAnimationFragment());

        // Confetti plays at once. 300 ms later applause and whistle follow, plus a cheer when the
        // wrong answers stayed under the allowed count. The whole block is skipped when there is
        // no sound manager.
        mHandler = new Handler();
        if(TMTSoundManager.getInstance() != null) {
            TMTSoundManager.getInstance().playSoundEffect("confetti");
            mHandler.postDelayed(() ->
            {
                TMTSoundManager.getInstance().playSoundEffect("applause");
                TMTSoundManager.getInstance().playSoundEffect("whistle");

                boolean isThreeApples = WrongAnswerCountHelper.hasLessThanAllowedWrongAnswers();
                if (isThreeApples)
                {
                    TMTSoundManager.getInstance().playSoundEffect("cheer");
                }
            }, 300L);
        }

        setupSlidingNotification();
        checkForMessages();

        // The full-screen setup is posted, not run directly, so it runs on the main thread after
        // onCreate has returned.
        mHandler.post((decor_view_settings));

        // This screen becomes the interstitial listener, so ad results call back into the handlers
        // below. The win-screen counter is bumped once per creation of the screen.
        InterstitialManager.setInterstitialManagerListener(this);
        InterstitialManager.incrementWinScreenInterstitialCounter();
        this.hasShownInterstitial = false;
        this.hasShownRateMe = false;

        this.prepareBannerViews();

        checkSpaceForBanner();
    }

    /**
     * Ties the bottom of the content layout to the banner top guideline when banner ads are
     * enabled, and to the banner bottom guideline when they are not.
     */
    private void checkSpaceForBanner()
    {
        View view = this.findViewById(R.id.success_layout);
        ConstraintLayout _constraintLayout = (ConstraintLayout)view;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(_constraintLayout);

        boolean shouldShowBanner = GameHandler.sharedInstance().getAdBehaviorManager().isBannerAdEnabled();
        if (shouldShowBanner) {
            constraintSet.connect(R.id.contentLayout, ConstraintSet.BOTTOM, R.id.adsBannerViewFragmentTopGuideline, ConstraintSet.BOTTOM, 0);
        } else {
            constraintSet.connect(R.id.contentLayout, ConstraintSet.BOTTOM, R.id.adsBannerViewFragmentBottomGuideline, ConstraintSet.BOTTOM, 0);
        }

        constraintSet.applyTo(_constraintLayout);
    }

    /**
     * Public and taking a View so it can serve as a click handler. Any running animation is
     * cleared before the notifier is hidden.
     */
    public void hideNotification(View v)
    {
        storeNotifier.setAnimation(null);
        storeNotifier.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets translucent bars, landscape orientation and immersive sticky mode with the status and
     * navigation bars hidden. It is reposted from onCreate, key presses and focus gain, because
     * system UI shown over the screen can drop these flags.
     */
    private Runnable decor_view_settings = new Runnable()
    {
        @Override
        public void run()
        {
            final Window window = getWindow();

            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            refreshOrientation();

            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            decorView.setSystemUiVisibility(uiOptions);
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
        GoogleManager.getInstance().onResume(this);
        activityResumed = true;


        // The retry count is raised before openRateMeRelatedPopup asks RateMeManager whether a
        // rate-me may show.
        increaseRateMePopupRetryCount();

        openRateMeRelatedPopup();

        // Runs on every resume; the collected flag inside rewardFinalChapter keeps it from paying
        // more than once.
        rewardFinalChapter();

        Test test = MoronEngine.getInstance().getCurrentTest();
        // Only test id 0 claims the live event reward. When the claim succeeds, the reward is
        // added to the current apples (e.g. 120 plus 30 gives 170), and a title made of "+" and
        // the formatted amount is queued as a notification.
        if (test.getId() == 0 && LiveEventManager.getInstance().claimRewardForEvent(TimeModeManager.sharedInstance().isTimedMode())) {
            String successStringFormat = StringResourceHelper.getString(R.string.generic_apples);
            int leaderBoardRewards = LiveEventManager.getInstance().getEventReward();
            int numApples = UserManager.sharedInstance().getCurrencyCount() + leaderBoardRewards;
            UserManager.sharedInstance().setCurrencyCount(numApples);
            String messageTitle = "+" + String.format(successStringFormat, leaderBoardRewards);
            MoronEngine.getInstance().queueNotification(messageTitle, StringResourceHelper.getString(R.string.enjoy_the_game));
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Cleared before the music pauses, so popups and timed-mode starts are blocked until the
        // next onResume.
        activityResumed = false;
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager != null)
        {
            soundManager.pauseMusic(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Keys not listed below, and volume keys, are passed on to the superclass.
        boolean isKeyHandled = true;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_CAMERA:
            {
                // These keys can bring up system UI, so full-screen mode is applied again at once.
                mHandler.post(decor_view_settings);
            }
            break;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            {
                // Volume keys reapply full screen after 500 ms and then fall through to the
                // default case, so the superclass still handles the volume change.
                mHandler.postDelayed(decor_view_settings, 500);
            }
            default: {
                isKeyHandled = super.onKeyDown(keyCode, event);
                break;
            }
        }
        return isKeyHandled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Music resumes and full screen is reapplied only while resumed, so a focus change in the
        // background does nothing.
        if (activityResumed)
        {
            try
            {
                mHandler.post(decor_view_settings);
                TMTSoundManager soundManager = TMTSoundManager.getInstance();
                if (soundManager != null)
                {
                    soundManager.resumeMusic(1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getScreenName()
    {
        return "SuccessScreen";
    }

    @Override
    public void didFailToPresentInterstitialAd(InterstitialAd interstitialAd) {
        // If the ad cannot be shown, the waiting action runs at once. hasShownInterstitial stays
        // false here, so a later tap may try another ad.
        if (this.buttonTapped != null) {
            switch (this.buttonTapped) {
                case QUIT:
                    this.handleQuitButton();
                    break;
                case NEXT_LEVEL:
                    this.handleNextLevel();
                    break;
                case TELL_FRIEND:
                    this.handleTellFriend();
                    break;
                case PLAY_AGAIN:
                    this.handlePlayAgain();
                    break;
                default:
                    this.handleQuitButton();
                    break;
            }
        }
    }

    @Override
    public void didDismissInterstitialAdFromProvider(SolriNoProvider adProvider, InterstitialAd interstitialAd) {
        // Set before the action runs, so TELL_FRIEND, which keeps the screen open, never leads to
        // a second interstitial.
        this.hasShownInterstitial = true;

        if (this.buttonTapped != null) {
            switch (this.buttonTapped) {
                case QUIT:
                    this.handleQuitButton();
                    break;
                case NEXT_LEVEL:
                    this.handleNextLevel();
                    break;
                case TELL_FRIEND:
                    this.handleTellFriend();
                    break;
                case PLAY_AGAIN:
                    this.handlePlayAgain();
                    break;
                default:
                    this.handleQuitButton();
                    break;
            }
        }
    }

    private void refreshOrientation()
    {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Adds one rate-me chance per win screen for users who have not rated. Once the user has
     * rated, the counter is never changed.
     */
    private void increaseRateMePopupRetryCount()
    {
        if (!hasIncreasedRateMeCount) {

            if (!UserManager.sharedInstance().hasRated()) {
                hasIncreasedRateMeCount = true;
                int rateMeRetryCounter = UserManager.sharedInstance().getRateMePopupRetryCount();
                UserManager.sharedInstance().setRateMePopupRetryCount(rateMeRetryCounter+1);
            }
        }
    }

    /**
     * Static helper used for every navigation on this screen. A null intent is ignored; otherwise
     * the given context starts it.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }
}
