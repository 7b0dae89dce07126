/*
 * Shows the level-complete screen. It credits the level's basic apple reward once, flies coins
 * into the apple toolbar fragment, and offers a video ad for extra apples. Its buttons move to the
 * next puzzle, the main menu or level selection. Rotation state lives in four saved Bundle flags;
 * mActivityDestroyed keeps a recreated instance from counting or scheduling the interstitial
 * again. The interstitial runs once the enter animation ends or when Next is pressed, depending on
 * "showAdsImmediately". Rate-me popups are queued from onResume.
 */
package com.alrizo.tmtlite.presentation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.databinding.ActivityWinScreenBinding;
import com.alrizo.tmtlite.presentation.dialogs.AppleFragment;
import com.alrizo.tmtlite.presentation.dialogs.RateMeDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeNoRatingDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeThankYouDialog;

import java.util.Locale;

import unnamed.PuzzleSession;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alrizo.tmtlite.models.ad.InterstitialAd;
import com.alrizo.tmtlite.models.ad.VideoAd;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.application.Util;
import unnamed.PuzzleNavigator;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.utils.Log;
import com.alrizo.tmtlite.managers.RateMeManager;
import com.alrizo.tmtlite.utils.FragmentHelper;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import unnamed.PuzzleDefinition;
import unnamed.AnimationFinishedListener;
import unnamed.LevelRewards;
import com.alrizo.tmtlite.managers.VideoAdManager;
import unnamed.CoinAnimator;

/**
 * Screen shown after a level is completed.
 */
public class WinScreenActivityV2 extends TMTActivity
        implements AppleFragment.AppleFragmentListener, RateMeDialog.RateMeDialogListener, RateMeNoRatingDialog.RateMeNoRatingDialogListener,
        RateMeThankYouDialog.RateMeThankYouDialogListener {

    /**
     * Bundle keys for the four flags written in onSaveInstanceState and read back at the start of
     * onCreate.
     */
    private static final String IS_RATE_ME_ACTIVE = "isRateMeActive";
    private static final String IS_RATE_ME_THANK_YOU_ACTIVE = "isRateMeThankYouActive";
    private static final String HAS_INCREASED_RATE_ME_COUNT = "hasIncreasedRateMeCount";
    private static final String HAS_ALREADY_REWARDED = "hasAlreadyRewarded";

    /**
     * Raw pixel sizes applied by setupTextView with COMPLEX_UNIT_PX. COIN_ICON_SIZE is the width
     * and height passed to setImage for the inline apple icon.
     */
    private static final int HEADER_TEXT_SIZE = 30;
    private static final int STORY_TEXT_SIZE = 22;
    private static final int YOU_EARNED_TEXT_SIZE = 18;
    private static final int COIN_TEXT_SIZE = 30;
    private static final int COIN_ICON_SIZE = 24;
    private static final int WATCH_AD_TEXT_SIZE = 18;
    private static final int GET_COIN_TEXT_SIZE = 30;
    private static final int NEXT_TEXT_SIZE = 30;

    /**
     * True only when onCreate receives a saved state. That skips the interstitial counter
     * increment and the interstitial flag, so each win counts once.
     */
    private boolean mActivityDestroyed;
    private boolean mHasStoreLaunched;
    /**
     * Found in setupFragments. onCreate calls updateUI on it right after setupFragments, so that
     * call has to come first.
     */
    private AppleFragment mAppleFragment;
    private Handler mHandler;
    private ActivityWinScreenBinding mBinding;

    private boolean hasIncreasedRateMeCount = false;
    private boolean isRateMeActive = false;
    private boolean isRateMeThankYouActive = false;
    /**
     * Read once when the instance is constructed. Several methods also fetch a fresh instance into
     * a local variable of the same name.
     */
    private TMTSoundManager soundManager = TMTSoundManager.getInstance();

    private boolean hasShownRateMe;
    private boolean mAlreadyRewarded;
    /**
     * Set once in onCreate. It is cleared by whichever path shows the ad, onEnterAnimationComplete
     * or onNextClicked, so at most one interstitial shows per instance.
     */
    private boolean mShouldShowInterstitialAd;
    /**
     * Set at the start of the watch-ad path and never cleared, because that path finishes the
     * activity. Further taps return immediately.
     */
    private boolean mPendingWatchAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_win_screen);

        mHandler = new Handler();
        mHandler.post(fullscreenRunnable);

        // Restored before setupFragments and the reward block, so a recreated instance already
        // sees mAlreadyRewarded and skips the credit.
        if (savedInstanceState != null) {
            hasIncreasedRateMeCount = savedInstanceState.getBoolean(HAS_INCREASED_RATE_ME_COUNT);
            isRateMeActive = savedInstanceState.getBoolean(IS_RATE_ME_ACTIVE);
            isRateMeThankYouActive = savedInstanceState.getBoolean(IS_RATE_ME_THANK_YOU_ACTIVE);
            mAlreadyRewarded = savedInstanceState.getBoolean(HAS_ALREADY_REWARDED);
        }

        FragmentHelper.attachFragment(
                WinScreenActivityV2.this,
                "CHECKPOINT_ANIMATION",
                mBinding.winScreenLayout,
                new CheckpointAnimationFragment()
        );
        setupText();
        setupButtons();
        setupFragments();

        // Rotation - so the activity gets recreated
        if (savedInstanceState != null) {
            mActivityDestroyed = true;
        }

        if (!mActivityDestroyed) {
            InterstitialManager.incrementWinScreenInterstitialCounter();
        }

        if (InterstitialManager.shouldShowInterstitialOnWinScreen() && !mActivityDestroyed) {
            mShouldShowInterstitialAd = true;
        }

        if (!mAlreadyRewarded) { // Add the earned apples only once
            mAppleFragment.updateUI();

            // Example: getCurrencyCount() = 40 and 5 earned stores 45. updateUI() above runs before setCurrencyCount stores the
            // new total.
            int totalApples = UserManager.sharedInstance().getCurrencyCount() + getEarnedApples();
            UserManager.sharedInstance().setCurrencyCount(totalApples);
            mAlreadyRewarded = true;
        }

        // Posting to the layout waits until the views have been laid out, so the screen positions
        // of coinImage and the fragment's coin view are measured. This runs on every onCreate,
        // including recreation, but the currency is only added in the guarded block above.
        mBinding.winScreenLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] dimensions = getCoinIconDimensionsFromCoinToolBar();
                mBinding.coinImage.setVisibility(View.INVISIBLE);
                CoinAnimator.flyCoins(
                        dimensions[0],
                        dimensions[1],
                        WinScreenActivityV2.this,
                        mBinding.winScreenLayout,
                        getEarnedApples(),
                        locateCoinViewCenter(),
                        mAppleFragment.getCoinViewCenter(),
                        new AnimationFinishedListener() {
                            @Override
                            public void onAnimationFinished() {
                               // Reads getCurrencyCount() after setCurrencyCount has stored the new total.
                               mAppleFragment.updateUI(UserManager.sharedInstance().getCurrencyCount());
                            }
                        });
            }
        });
    }

    /**
     * Returns the coin image's top-left corner in screen coordinates, as filled by
     * getLocationOnScreen.
     */
    private Point locateCoinViewCenter() {
        int[] location = new int[2];
        mBinding.coinImage.getLocationOnScreen(location);

        Point point = new Point(location[0], location[1]);
        return point;
    }

    /**
     * If getVideoReward() is not above the basic reward, the result is zero or negative. That
     * value is shown and passed to the ad as it stands.
     */
    private int getRewardedApples() {
        // Example: getVideoReward() = 15 and 5 earned gives 10 offered for watching.
        return LevelRewards.getInstance().getVideoReward() - getEarnedApples();
    }

    /**
     * Read fresh on every call. The credit, the coin text and the number of flying coins all use
     * it.
     */
    private int getEarnedApples() {
        return LevelRewards.getInstance().getBasicReward();
    }

    /**
     * The apple fragment is declared in the layout under fragment_apple. The listener is only set
     * when it is found, which routes onStoreButtonPressed back here.
     */
    private void setupFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        mAppleFragment = (AppleFragment) fragmentManager.findFragmentById(R.id.fragment_apple);

        if (mAppleFragment != null) {
            mAppleFragment.setListener(this);
        }
    }


    private void setupTextView(KATextView textView, int textViewSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewSize);
        textView.setAsAutoResizingTextView();
    }

    private void setupText() {
        // Level completed text
        setupTextView(mBinding.levelsTextView, HEADER_TEXT_SIZE);
        PuzzleDefinition mLastCompletedLevel = PuzzleNavigator.getInstance().getCurrentPuzzle();
        int levelCompleted = 1;
        if (mLastCompletedLevel != null) {
            // With no level from PuzzleNavigator.getInstance().getCurrentPuzzle() the header says level 1 and the flavor text is left
            // unset.
            levelCompleted = mLastCompletedLevel.getOrder();
        }
        // Locale.US keeps the level number in ASCII digits whatever the device locale.
        mBinding.levelsTextView.setText(String.format(Locale.US, "Level %d Completed!", levelCompleted));

        //Flavor Text
        setupTextView(mBinding.storyText, STORY_TEXT_SIZE);
        if (mLastCompletedLevel != null) {
            // getDisplayLanguage is localized into the default locale, so "English" matches only
            // English locales. Others look up a resource by getId(). A '$' in the stored text marks a
            // line break.
            if (Locale.getDefault().getDisplayLanguage().equals("English")) {
                String FlavorText = mLastCompletedLevel.getFlavorText().replace("$", "\n");
                mBinding.storyText.setText(FlavorText);
            } else {
                mBinding.storyText.setText(Util.getStringResource("pack_1_flavor_text_"
                        + mLastCompletedLevel.getId()));
            }
        }

        //You Earned Text
        setupTextView(mBinding.earnedText, YOU_EARNED_TEXT_SIZE);

        //Number of Apples earned
        setupTextView(mBinding.coinText, COIN_TEXT_SIZE);
        mBinding.coinText.setText(String.format(Locale.US, "%d", getEarnedApples()));

       //Watch Ad text
        setupTextView(mBinding.watchAdText, WATCH_AD_TEXT_SIZE);

        //Get Apples text
        setupTextView(mBinding.getText, GET_COIN_TEXT_SIZE);
        // Example: a resource of "Get %d" becomes "Get  @ %d", then "Get  @ 10", and setImage
        // swaps the "@" for the apple icon. This String.format uses the default locale, unlike the
        // header.
        String formattedText = StringResourceHelper.getString(R.string.get_apple_text_format)
                .replace("%d", " @ %d");
        mBinding.getText.setText(String.format(formattedText, getRewardedApples()));
        mBinding.getText.setImage(R.drawable.kppc_apple_icon, "@", COIN_ICON_SIZE, COIN_ICON_SIZE);

        //Next text
        setupTextView(mBinding.nextText, NEXT_TEXT_SIZE);

    }

    private void setupButtons() {
        mBinding.buttonQuit.setOnClickListener(view -> onQuitClicked());
        mBinding.watchAdButtonLayout.setOnClickListener(view -> onAdsClicked());
        mBinding.nextButton.setOnClickListener(view -> onNextClicked());
    }

    private void onAdsClicked() {
        if (mPendingWatchAd) {
            return;
        }

        if (!VideoAdManager.isVideoAdAvailable()) {
            // Only the OK press is logged. The screen stays open, and mPendingWatchAd is still
            // unset so the button can be tried again.
            Util.alert(WinScreenActivityV2.this, StringResourceHelper.getString(R.string.rewardedvideo_not_available), (dialog, which) -> {
                AnalyticsManager.sharedInstance().logInteractWithPopup(
                        "Checkpoint",
                        "VideoNotAvailable",
                        "ok_pressed",
                        0
                );
            });
            return;
        }

        // Set before any other work so a repeated tap during the ad launch and finish returns at
        // the guard.
        mPendingWatchAd = true;
        PuzzleSession.getInstance().closePuzzle();
        // Computed before PuzzleNavigator.getInstance().gotoNextPuzzle() runs further down.
        int rewardApples = getRewardedApples();
        if (soundManager != null) {
            soundManager.pauseMusic(1);
        }
        VideoAdManager.showVideoAd(VideoAd.VIDEO_AD_SOURCE_CHECKPOINT, rewardApples, "Checkpoint", this);
        AnalyticsManager.sharedInstance().logInteractWithPopup(
                "GameScreen",
                "Checkpoint",
                "watch_a_short_video_pressed",
                rewardApples
        );

        // The next puzzle is selected and the screen finished right after the ad is requested, so
        // the player does not come back to this screen afterwards.
        PuzzleNavigator.getInstance().gotoNextPuzzle();
        finish();
    }

    private void onNextClicked() {
        // Keeps a second tap from navigating again while the activity is closing.
        if (isFinishing()) {
            return;
        }
        // The local re-reads the sound manager. The field of the same name was captured when the activity was
        // constructed.
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager != null) {
            soundManager.playSoundEffect("click");
        }

        // With "showAdsImmediately" on, the interstitial is shown from onEnterAnimationComplete
        // instead, so only one of the two paths uses the flag.
        if (mShouldShowInterstitialAd &&
                !FeatureManager.isFeatureEnabled("showAdsImmediately")) {
            if (this.soundManager != null) {
                this.soundManager.pauseMusic(1);
            }
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_CHECKPOINT, this);
            mShouldShowInterstitialAd = false;
        }

        // When PuzzleNavigator.getInstance().isLastPuzzle() is true the player goes to the main menu. Otherwise the same PuzzleSession/PuzzleNavigator steps
        // as the watch-ad path run before finishing.
        if (PuzzleNavigator.getInstance().isLastPuzzle()) {
            startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
            if (this.soundManager != null) {
                this.soundManager.pauseMusic(1);
            }
            finish();
        } else {
            PuzzleSession.getInstance().closePuzzle();
            PuzzleNavigator.getInstance().gotoNextPuzzle();
            finish();
        }
    }

    /**
     * Unlike Next, this path does not call closePuzzle or gotoNextPuzzle. SINGLE_TOP with
     * CLEAR_TOP reuses an existing LevelSelectionActivity and removes the activities above it.
     */
    private void onQuitClicked() {
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager != null) {
            soundManager.playSoundEffect("click");
        }
        if (this.soundManager != null) {
            this.soundManager.pauseMusic(1);
        }
        Intent backToMenuIntent = new Intent(this, LevelSelectionActivity.class);
        backToMenuIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backToMenuIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Back and Home go through the quit path and are consumed. Menu, search and camera only
     * reapply fullscreen and are consumed. Volume keys reapply fullscreen after 500 ms and still
     * reach super, so the volume changes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_HOME) {
            onQuitClicked();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU ||
                keyCode == KeyEvent.KEYCODE_SEARCH ||
                keyCode == KeyEvent.KEYCODE_CAMERA) {
            mHandler.post(fullscreenRunnable);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mHandler.postDelayed(fullscreenRunnable, 500);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Overrides the activity's onPause even without the annotation. While finishing, music is not
     * paused here; some exit paths pause it themselves before finish().
     */
    public void onPause() {

        super.onPause();
        if (isFinishing()) {
            return;
        }
        if (soundManager != null) {
            soundManager.pauseMusic(1);

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Bumps the count at most once per activity instance, even across rotation. It is skipped
        // while hasRated() is true and runs before the popup check.
        increaseRateMePopupRetryCount();
        openRateMeRelatedPopup();
        if (soundManager != null) {
            // Resumes with the same argument of 1 that every pause in this class uses.
            soundManager.resumeMusic(1);
        }
    }

    private final Runnable fullscreenRunnable = new Runnable() {
        @Override
        public void run() {
            int sdkversion = Build.VERSION.SDK_INT;

            if (sdkversion < 16) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            if (sdkversion >= 19) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

            refreshOrientation();

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    };

    /**
     * Returns a two-element array from the fragment; the coin animation passes elements 0 and 1 to
     * flyCoins as its first two arguments.
     */
    public int[] getCoinIconDimensionsFromCoinToolBar() {
        return mAppleFragment.getCoinIconDimensions();
    }

    private void refreshOrientation() {
        // Lock orientation in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Request code 1234 matches onStoreButtonPressed. Whatever the result code, the store can be
     * opened again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            mHasStoreLaunched = false;
        }
    }

    /**
     * Only these four flags survive recreation. mShouldShowInterstitialAd, mPendingWatchAd and
     * mHasStoreLaunched start out false in the new instance.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HAS_INCREASED_RATE_ME_COUNT, this.hasIncreasedRateMeCount);
        outState.putBoolean(IS_RATE_ME_ACTIVE, this.isRateMeActive);
        outState.putBoolean(IS_RATE_ME_THANK_YOU_ACTIVE, this.isRateMeThankYouActive);
        outState.putBoolean(HAS_ALREADY_REWARDED, this.mAlreadyRewarded);
    }

    /**
     * Used only when "showAdsImmediately" is on. The interstitial appears once the entry
     * transition ends instead of waiting for Next.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        if (mShouldShowInterstitialAd &&
                FeatureManager.isFeatureEnabled("showAdsImmediately")) {
            if (soundManager != null) {
                soundManager.pauseMusic(1);
            }
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_CHECKPOINT, this);
            mShouldShowInterstitialAd = false;
        }
    }

    /**
     * Called through AppleFragment's listener. The flag blocks further launches until
     * onActivityResult returns with code 1234.
     */
    @Override
    public void onStoreButtonPressed() {
        if (mHasStoreLaunched) {
            return;
        }
        mHasStoreLaunched = true;

        Intent intent = new Intent(getApplicationContext(), StoreActivity.class);
        intent.putExtra("callerSourceName", "GameScreen");
        startActivityForResult(intent, 1234);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Called on every onResume. The rate-me dialog takes priority; the thank-you popup is only
     * offered when the first cannot show, so at most one is queued per call.
     */
    public void openRateMeRelatedPopup(){
        RateMeManager mRateMePopUpHandler=RateMeManager.getInstance();
        if (mRateMePopUpHandler.canShowRateMePopup()) {
            Log.d("RALFH", "openRateMeDialog");
            openRateMeDialog();
        } else if (mRateMePopUpHandler.canShowThankYouPopup()) {
            openRateMeThankYouDialog();
        }
    }
    /**
     * hasIncreasedRateMeCount is saved and restored, which keeps the retry count from rising again
     * after rotation.
     */
    private void increaseRateMePopupRetryCount()
    {
        if ((!hasIncreasedRateMeCount) && !UserManager.sharedInstance().hasRated()) {
            int count= UserManager.sharedInstance().getRateMePopupRetryCount();
            count=count+1;
            UserManager.sharedInstance().setRateMePopupRetryCount(count);
            hasIncreasedRateMeCount = true;
        }

    }

    /**
     * Each popup is added to mPopupQueuer and the queue is started straight away.
     */
    public void openRateMeDialog() {
        isRateMeActive = true;
        hasShownRateMe = true;
        RateMeDialog rateMeDialog = new RateMeDialog();
        rateMeDialog.setListener(this);
        mPopupQueuer.addPopupToQueue(rateMeDialog);
        mPopupQueuer.startQueuedPopup();
    }

    public void openRateMeNoRatingDialog() {
        RateMeNoRatingDialog rateMeNoRatingDialog = new RateMeNoRatingDialog();
        rateMeNoRatingDialog.setListener(this);
        mPopupQueuer.addPopupToQueue(rateMeNoRatingDialog);
        mPopupQueuer.startQueuedPopup();
    }

    public void openRateMeThankYouDialog() {
        isRateMeThankYouActive = true;
        RateMeThankYouDialog rateMeThankYouDialog = new RateMeThankYouDialog();
        rateMeThankYouDialog.setListener(this);
        mPopupQueuer.addPopupToQueue(rateMeThankYouDialog);
        mPopupQueuer.startQueuedPopup();
    }

    /**
     * Yes leads to the thank-you popup and No to the no-rating popup. Either way the rate-me flag
     * is cleared first.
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
    public void onRateMeNoRatingDismissed() {

    }

    @Override
    public void onRateMeThankYouDismissed() {
        isRateMeThankYouActive = false;
    }

    /**
     * Updates the base toolbar and then repeats the same value in the apple fragment, so both coin
     * displays agree.
     */
    @Override
    public void updateCoinToolBarTextView(int value) {
        super.updateCoinToolBarTextView(value);
        mAppleFragment.updateUI(value);
    }

}
