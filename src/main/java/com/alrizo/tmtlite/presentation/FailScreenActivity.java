/*
 * Runs the screen shown after the player fails a level. It offers quit, start over, watch an ad
 * for apples, and retry, each with its cost. onCreate builds every view. It attaches the
 * subclass's center fragment, and that fragment's intro-animation callback makes the bottom
 * buttons bounce in one after another. It may also put a short commercial-break overlay in front
 * of an interstitial. Video-ad results come back through successfullyPlayedAd and credit either
 * apples or energy, chosen by the ad's source. Start over is gated by energy when energy is
 * enabled. Quit goes through a confirmation popup to level selection or the main menu. All view
 * fields are filled in onCreate, and scaleUI, toggleButtonsClickability and the animations
 * dereference them without null checks.
 */
package com.alrizo.tmtlite.presentation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.ConfigHelper;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.ScreenSizeHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.WrongAnswerCountHelper;
import com.alrizo.tmtlite.interfaces.StoreSupportedActivityInterface;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.EnergyManager;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.models.ad.VideoAd;
import com.alrizo.tmtlite.presentation.dialogs.AppleFragment;
import com.alrizo.tmtlite.presentation.dialogs.DialogEnergy;
import com.alrizo.tmtlite.presentation.dialogs.LivesFragment;
import com.alrizo.tmtlite.presentation.dialogs.TMTPopup;
import com.alrizo.tmtlite.presentation.dialogs.TooHardDialog;
import com.alrizo.tmtlite.utils.FragmentHelper;
import com.alrizo.tmtlite.utils.UIHelper;
import com.alrizo.tmtlite.utils.ViewAnimator;
import com.alvolor.sharedlibs.utils.Log;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Subclasses supply the center fragment and its tag. The class also serves as listener for the
 * currency fragment, the too-hard dialog, the video ad manager and the energy dialog.
 */
public abstract class FailScreenActivity extends TMTActivity implements StoreSupportedActivityInterface,
        AppleFragment.AppleFragmentListener, TooHardDialog.TooHardDialogListener, VideoAdManager.VideoAdManagerListener, DialogEnergy.DialogEnergyListener
{
    /**
     * Size constants passed to UIHelper.setupTextView. BUTTON_TEXT_SIZE is also applied directly
     * in pixels (COMPLEX_UNIT_PX) before auto-resizing is switched on.
     */
    private static final int QUIT_TEXT_SIZE         = 24;
    private static final int BButton_TEXT_SIZE      = 20;
    private static final int BUTTON_TEXT_SIZE       = 15;
    private static final int BUTTON_COST_TEXT_SIZE  = 14;
    /**
     * The button and cost views are assigned in onCreate. They remain null only when onCreate
     * returned early to redirect to LoadingActivity.
     */
    @Nullable
    private View mStartOverButton                   = null;
    @Nullable
     View mWatchAdButton                   = null;
    @Nullable
    private View mRetryButton                       = null;
    @Nullable
    private View mGetAnswerButton                   = null;
    @Nullable
    private KATextView mRetryCostText               = null;
    @Nullable
    private ImageView  mRetryCostCoinIcon           = null;
    @Nullable
    private KATextView mGetAnswerCostText           = null;

    @Nullable
    private ImageView mGetAnswerCostCoinIcon        = null;
    @Nullable
    private RelativeLayout mAdLoadingOverlay        = null;
    @Nullable
    private AppleFragment mAppleFragment            = null;
    @Nullable
    private LivesFragment mLivesFragment            = null;
    @Nullable
    private KATextView mWatchAdCoinText             = null;
    KATextView mWatchAdText             = null;
    @Nullable
    private ConstraintLayout mCommercialBreakOnFailLayout = null;

    /**
     * Reward passed to VideoAdManager.showVideoAd by the watch-ad button. setupView overwrites the
     * initial value with the game config's failScreenWatchAdReward, or 100 when that key is
     * absent, before onCreate returns and any click can arrive.
     */
    private int mFailScreenWatchAdReward            = 150;

    // region Initialization

    @Override
    public void onCreate ( final Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        // When the engine reports it is not initialized, the screen starts LoadingActivity and
        // finishes itself. The return skips all setup, so every view field stays null; the
        // overridden finish still resets the engine's fail-screen flag.
        if ( !MoronEngine.getInitState () )
        {
            Intent intenterino = new Intent ( getApplicationContext () , LoadingActivity.class );
            intenterino.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity ( intenterino );
            finish ();
            return;
        }

        // Landscape is requested before the layout is inflated, and it is requested again on every
        // resume.
        refreshOrientation ();

        setContentView ( R.layout.fail_screen );

        View centerLayout =  findViewById(R.id.fail_screen_center_layout);
        // centerLayout is scaled here and is later the container that receives the subclass
        // fragment.
        UIHelper.scaleLayoutBasedOnEngineScale ( centerLayout );

        // Ad preloading starts before the canShowFailScreenRV check below, which depends on
        // VideoAdManager.isVideoAdAvailable.
        VideoAdManager.sharedInstance().setupMultitaskListeners ();
        VideoAdManager.sharedInstance().startPreloadingAds ();

        mCommercialBreakOnFailLayout = findViewById(R.id.commercialBreakOnFailLayout);
        KATextView quitTxt =  UIHelper.setupTextView( this , R.id.txt_quit , QUIT_TEXT_SIZE );
        quitTxt.setText(StringResourceHelper.getString(R.string.quit));
        quitTxt.setOnClickListener(mQuitButtonClickListener);
        UIHelper.scaleLayoutBasedOnEngineScale ( quitTxt , 50 , 27);

        mRetryCostText = UIHelper.setupTextView( this , R.id.txt_retry_cost , BUTTON_COST_TEXT_SIZE );
        mRetryCostCoinIcon = (ImageView) findViewById(R.id.retry_coin_icon);
        mGetAnswerCostText = UIHelper.setupTextView( this , R.id.txt_get_answer_cost , BUTTON_COST_TEXT_SIZE );
        mGetAnswerCostCoinIcon = (ImageView) findViewById(R.id.get_answer_coin_icon);
        KATextView startOverText = UIHelper.setupTextView( this , R.id.txt_start_over, BButton_TEXT_SIZE );

        // if energy is enabled, change text
        if ( EnergyManager.getSharedInstance().isEnabled () )
        {
            // With energy enabled, the label text carries an "@" marker. That marker is handed to
            // setImage together with the energy icon, and the text size is then forced to
            // BUTTON_TEXT_SIZE pixels.
            startOverText.setText( "Start Over@-1");
            startOverText.setImage ( R.drawable.energy_bar_icon , "@" , BUTTON_TEXT_SIZE, 32);
            startOverText.setTextSize ( TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        }
        else
            startOverText.setText(R.string.start_over);

        KATextView retryText =  UIHelper.setupTextView( this , R.id.txt_retry , BButton_TEXT_SIZE );
        retryText.setText(StringResourceHelper.getString(R.string.retry));

        // The retry label is set up with BButton_TEXT_SIZE and then overridden to BUTTON_TEXT_SIZE
        // pixels before auto-resizing, the same treatment scaleUI gives the cost texts.
        retryText.setTextSize ( TypedValue.COMPLEX_UNIT_PX , BUTTON_TEXT_SIZE);
        retryText.setAsAutoResizingTextView ();

        UIHelper.setupTextView( this , R.id.txt_get_answer , BButton_TEXT_SIZE )
                .setText(StringResourceHelper.getString(R.string.get_answer));

        View quitButton =  findViewById(R.id.btn_quit);
        quitButton.setOnClickListener(mQuitButtonClickListener);
        UIHelper.scaleLayoutBasedOnEngineScale ( quitButton , 17 , 27);

        mStartOverButton = setupButton(R.id.btn_start_over, mStartOverClickListener);
        // At the first level of a checkpoint, start over is removed with GONE and animateButtons
        // skips it. Otherwise it stays INVISIBLE, keeping its space until its bounce animation
        // makes it visible.
        if (MoronEngine.getInstance().isAtFirstLevelForCheckpoint()) // if its at the start of checkpoint
            mStartOverButton.setVisibility(View.GONE);
        else
            mStartOverButton.setVisibility (View.INVISIBLE);

        mWatchAdButton = setupButton(R.id.btn_watch_ad, mWatchAdClickListener);
        // The watch-ad button keeps its slot only when the feature flag, the RV economy and an
        // available ad all hold at creation; otherwise it is GONE.
        if (canShowFailScreenRV())
            mWatchAdButton.setVisibility (View.INVISIBLE);
        else
            mWatchAdButton.setVisibility(View.GONE);

        mWatchAdCoinText = findViewById(R.id.txt_watch_ad_cost);
        mWatchAdText = findViewById(R.id.txt_watch_ad);
        mRetryButton = setupButton(R.id.btn_retry, mRetryClickListener);
        // setupButton already leaves every button INVISIBLE. Retry is always the last step of the
        // animation chain, so it is always revealed.
        mRetryButton.setVisibility (View.INVISIBLE);

        mGetAnswerButton = setupButton(R.id.btn_get_answer, mGetAnswerClickListener);
        // The get-answer button is hidden with GONE and not activated, and nothing later in this
        // class makes it visible.
        mGetAnswerButton.setVisibility(View.GONE);
        mGetAnswerButton.setActivated ( false );

        // Setup overlay
        mAdLoadingOverlay = findViewById(R.id.adLoading_overlay);

        // Setup apple fragment
        mAppleFragment = (AppleFragment) getSupportFragmentManager().findFragmentById ( R.id.fragment_currency );
        // The currency fragment comes from the layout. It is scaled only once its view exists, is
        // given this activity as listener, and refreshes its count immediately.
        if (mAppleFragment != null)
        {
            if (mAppleFragment.getView() != null)
            {
               UIHelper.scaleLayoutBasedOnEngineScale ( mAppleFragment.getView () , 81 , 27 );

            }

            mAppleFragment.setListener ( this );
            mAppleFragment.updateUI ();
        }

        // Setup lives bar
        mLivesFragment =  ( LivesFragment ) getSupportFragmentManager ().findFragmentById ( R.id.livesBarFragment );
        if ( mLivesFragment != null )
        {
            if ( mLivesFragment.getView () != null )
            {
                // Long devices get a larger lives-bar box (100 by 35) than other devices (50 by
                // 17).
                int livesWidth = ScreenSizeHelper.isLongDevice () ? 100 : 50;
                int livesHeight = ScreenSizeHelper.isLongDevice () ?35 : 17;
                UIHelper.scaleLayoutBasedOnEngineScale ( mLivesFragment.getView () , livesWidth , livesHeight);

            }

            mLivesFragment.updateUI ();
        }

        if (TMTSoundManager.getInstance() != null)
        {
            TMTSoundManager.getInstance().playSoundEffect("fail");
        }

        // The subclass fragment is attached into centerLayout. The bottom buttons stay invisible
        // until its start animation reports completion and animateButtons runs.
        FailScreenFragment fragment  = FragmentHelper.attachFragment(this, getFragmentTag(), centerLayout, getFragment());
        fragment.setOnAnimationCompleteListener(new FailScreenFragment.OnAnimationCompleteListener()
        {
            @Override
            public void onStartAnimationComplete()
            {
                animateButtons();
            }
        });

        // The interstitial counter is incremented on every fail screen. When the manager says an
        // interstitial is due, the three buttons are deactivated and the commercial-break layout
        // is shown. After 2500 ms the layout is hidden, the engine shows the interstitial, and the
        // buttons are activated again.
        InterstitialManager.incrementConditionInterstitialCounter();
        if(InterstitialManager.shouldShowInterstitialOnFailScreen())
        {
            toggleButtonsClickability(false);
            mCommercialBreakOnFailLayout.setVisibility(View.VISIBLE);
            // The Handler is created on the thread running onCreate, so the delayed runnable runs
            // on the main looper and may touch views.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mCommercialBreakOnFailLayout.setVisibility(View.INVISIBLE);
                    MoronEngine.getInstance().showInterstitialAdOnFailScreen();
                    toggleButtonsClickability(true);
                }
            }, 2500);
        }
        else
        {
            toggleButtonsClickability(true);
        }

        // setupView and scaleUI rely on the cost and watch-ad text fields found above, so they
        // must come after those findViewById calls.
        setupView ();
        setupSlidingNotification ();

        // if the player failed too often and is on timed mode, offer the too hard dialog
        showTooHardDialog ();

        scaleUI();

        // The banner views are prepared first, and then the center layout's bottom is anchored
        // according to whether banners are enabled.
        prepareBannerViews();
        checkSpaceForBanner ();
    }

    // endregion

    // region Button Animations

    private void animateButtons ( )
    {
        // Button reveal chain: start over with a 500 ms delay (skipped at the first checkpoint
        // level), then watch ad if canShowFailScreenRV holds, then retry. Each step begins from
        // the previous animation's complete callback, so the buttons appear one after another
        // rather than together.
        if ( !MoronEngine.getInstance ().isAtFirstLevelForCheckpoint () ) {
            animateBottomButton(mStartOverButton, 500, new Callable<Void>()
            {
                @Override
                public Void call() throws Exception
                {
                    animateWithoutStartOverAnimation();
                    return null;
                }
            });
        }else{
            animateWithoutStartOverAnimation();
        }
    }

    private void animateWithoutStartOverAnimation(){
        if ( canShowFailScreenRV() ) {
            animateWatchAdButton();
        }else{
            animateWithoutWatchAdButton();
        }
    }

    private void animateWatchAdButton(){
        // The watch-ad button starts with no extra delay once the previous step completes, and its
        // completion hands over to the retry animation.
        animateBottomButton(mWatchAdButton, 0, new Callable<Void>()
        {
            @Override
            public Void call() throws Exception
            {

                animateWithoutWatchAdButton();
                return null;
            }
        });
    }

    private void animateWithoutWatchAdButton(){
        // Retry ends the chain; its complete callback does nothing further.
        animateBottomButton(mRetryButton, 0, new Callable<Void>()
        {
            @Override
            public Void call() throws Exception
            {
                return null;
            }
        });
    }

    /**
     * Plays an 800 ms BounceIn after the given delay. The start callback sets the view VISIBLE
     * only when the animation begins, which is how INVISIBLE or GONE buttons appear. For example,
     * start over becomes visible 500 ms after animateButtons is called.
     */
    private void animateBottomButton ( @NonNull View btn , long delay , @Nullable Callable<Void> completeCb )
    {
        new ViewAnimator ( ViewAnimator.Technique.BounceIn )
                .setDelay ( delay )
                .setDuration ( 800 )
                .setOnStartCallback (  new Callable<Void> ()
                {
                    @Override
                    public Void call () throws Exception
                    {
                        btn.setVisibility (View.VISIBLE);
                        return null;
                    }
                } )
                .setOnCompleteCallback ( completeCb )
                .animate ( btn );
    }

    // endregion

    // region Store Methods

    @Override
    public void onActivityResult (int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult (requestCode, resultCode, data);
        // Request code 1234 is the one launchStore uses. Returning from the store hides the
        // loading overlay that launchStore showed.
        if (requestCode == 1234)
        {
            hideOverlay ();
        }
    }

    // endregion

    // region Lifecycle Methods

    @Override
    public void onStart ()
    {
        super.onStart ();

    }

    @Override
    public void onPause ()
    {
        super.onPause();
        // The engine's SolriNoManager follows this activity's pause and resume. Music on channel 1
        // is paused here and restarted on the same channel in onResume.
        MoronEngine.getInstance ().getSolriNoManager ().onPause ( this );
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if ( soundManager != null )
            soundManager.pauseMusic(1);
    }

    @Override
    public void onResume ()
    {
        super.onResume ();
        MoronEngine.getInstance ().getSolriNoManager ().onResume ( this );

        // The activity re-registers as the VideoAdManager listener on each resume, so ad results
        // started from this screen arrive here. The apple and lives bars are refreshed to show
        // counts changed in the store or elsewhere.
        VideoAdManager.setVideoAdManagerListener(this);
        if(mAppleFragment != null)
        {
            mAppleFragment.updateUI();
        }

        if(mLivesFragment != null)
        {
            mLivesFragment.updateUI();
        }
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager != null)
        {
            soundManager.playMusic(getApplicationContext(), 1);
        }

        // Immersive sticky mode hides the navigation and status bars. It is reapplied on each
        // resume together with the landscape request.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_FULLSCREEN;

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        refreshOrientation ();
    }

    @Override
    public void onStop ()
    {
        super.onStop ();

    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy ();

    }

    @Override
    public void finish()
    {
        // Every finish resets the engine's fail-screen flag after the activity finishes. This
        // covers the LoadingActivity redirect, a successful retry or get answer, and quitting.
        super.finish();
        MoronEngine.getInstance().resetHasShownFailScreen();
    }

    @Override
    public boolean onKeyDown ( int keyCode , KeyEvent event )
    {
        // Back and Home are consumed and open the quit confirmation; every other key gets the
        // default handling.
        if ( keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME )
            return super.onKeyDown ( keyCode , event );

        quit ();
        return true;
    }

    // endregion

    // region Button Click Listeners

    @NonNull
    private View.OnClickListener mQuitButtonClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick ( View v )
        {
            quit ();
        }
    };

    @NonNull
    private View.OnClickListener mWatchAdClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick ( View v )
        {
            // Ad availability is checked again at click time. If an ad can be shown, it plays with
            // the fail-screen source and the current reward, and the result comes back through
            // successfullyPlayedAd. Otherwise a no-ad alert is shown and its OK press is logged.
            if(VideoAdManager.sharedInstance().canShowVideoAdOnFailScreen()){
                VideoAdManager.showVideoAd(VideoAd.VIDEO_AD_SOURCE_FAIL_SCREEN,mFailScreenWatchAdReward,"FailScreen",FailScreenActivity.this);
            }
            else{
                Log.i("ADS", "ADS no ad available");
                Util.alert(FailScreenActivity.this, StringResourceHelper.getString(R.string.store_no_rv), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsManager.sharedInstance().logInteractWithPopup("FailScreen", "NoAdsAvailable", "ok_pressed", 0);
                    }
                });
            }
        }
    };

    @NonNull
    private View.OnClickListener mStartOverClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick ( View v )
        {

            // With energy enabled, start over needs available energy; when there is none, the
            // energy dialog opens instead. With energy disabled, start over always proceeds.
            // onStartOverPressed repeats this same decision for the energy dialog.
            if(EnergyManager.getSharedInstance().isEnabled()){
                if(EnergyManager.getSharedInstance().hasEnergyAvailable()){
                    MoronEngine.getInstance ().startOver ( true,FailScreenActivity.this );
                }
                else{
                    showEnergyDialog();
                }
            }
            else{
                MoronEngine.getInstance ().startOver ( true,FailScreenActivity.this );
            }

        }
    };

    @NonNull
    private View.OnClickListener mRetryClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick ( View v )
        {
            // The screen closes only when the engine's retry returns true; on false it stays open.
            // Get answer below follows the same rule.
            if ( MoronEngine.getInstance ().retry ( true,FailScreenActivity.this ) )
                finish ();
        }
    };

    @NonNull
    private View.OnClickListener mGetAnswerClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick ( View v )
        {
            if ( MoronEngine.getInstance ().getAnswer ( true,FailScreenActivity.this ) )
                finish ();
        }
    };

    // endregion

    // region Setup Methods

    @NonNull
    public abstract FailScreenFragment getFragment ();

    @NonNull
    public abstract String getFragmentTag();

    /**
     * Each button gets its click listener and the shared touch-feedback listener, and starts
     * INVISIBLE. The result of findViewById is used unchecked, so the id must exist in the
     * fail_screen layout.
     */
    @NonNull
    private View setupButton ( int id , @NonNull View.OnClickListener onClickListener )
    {
        View btn = findViewById(id);
        btn.setOnClickListener(onClickListener);
        btn.setOnTouchListener(mButtonTouchListener);
        btn.setVisibility(View.INVISIBLE);
        return btn;

    }

    @SuppressLint ( "SetTextI18n" )
    private void setupView ()
    {
        // A cost of 0 shows the free text and hides the coin icon; any other cost shows the number
        // with the icon. For example, a retry cost of 25 shows "25" with the coin, while 0 shows
        // the free string with the icon GONE.
        int retryCost = MoronEngine.getInstance ().getRetryCostsForCurrentSection ();
        int getAnswerCost = MoronEngine.getInstance ().getAnswerCostsForCurrentSection ();

        // Set retry costs

        if ( mRetryCostText != null )
        {
            String retryCostStr = retryCost == 0 ? StringResourceHelper.getString(R.string.free_text) : retryCost + "";
            mRetryCostText.setText ( retryCostStr );
            mRetryCostText.setAsAutoResizingTextView ();
        }

        if(mRetryCostCoinIcon != null)
        {
            mRetryCostCoinIcon.setVisibility(retryCost == 0 ? View.GONE : View.VISIBLE);
        }

        if ( mGetAnswerCostText != null )
        {

            String answerCostStr = getAnswerCost == 0 ? StringResourceHelper.getString(R.string.free_text) : getAnswerCost + "";
            mGetAnswerCostText.setText ( answerCostStr );
        }

        if(mGetAnswerCostCoinIcon != null)
        {
            mGetAnswerCostCoinIcon.setVisibility(getAnswerCost == 0 ? View.GONE : View.VISIBLE);
        }

        updateFailScreenWatchAdReward();
    }

    /**
     * The three text fields are dereferenced without null checks, so this must run after onCreate
     * has found them.
     */
    private void scaleUI()
    {
        mWatchAdCoinText.setTextSize ( TypedValue.COMPLEX_UNIT_PX , BUTTON_TEXT_SIZE);
        mWatchAdCoinText.setAsAutoResizingTextView();

        mWatchAdText.setTextSize ( TypedValue.COMPLEX_UNIT_PX , BUTTON_TEXT_SIZE);
        mWatchAdText.setAsAutoResizingTextView ();

        mRetryCostText.setTextSize ( TypedValue.COMPLEX_UNIT_PX , BUTTON_TEXT_SIZE);
        mRetryCostText.setAsAutoResizingTextView ();

    }

    private void rescaleUI()
    {
        onQuitPressed ();
    }

    private void checkSpaceForBanner()
    {
        // The current constraints are cloned so that only the center layout's bottom connection
        // changes. With banners enabled, the bottom is anchored to the top guideline of the banner
        // area; without them, to its bottom guideline.
        ConstraintLayout constLayout = findViewById(R.id.fail_screen_layout);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constLayout);
        if(GameHandler.sharedInstance().getAdBehaviorManager().isBannerAdEnabled())
        {
            constraintSet.connect(R.id.fail_screen_center_layout, ConstraintSet.BOTTOM, R.id.adsBannerViewFragmentTopGuideline, ConstraintSet.BOTTOM, 0);
        }
        else
        {
            constraintSet.connect(R.id.fail_screen_center_layout, ConstraintSet.BOTTOM, R.id.adsBannerViewFragmentBottomGuideline, ConstraintSet.BOTTOM, 0);
        }
        constraintSet.applyTo(constLayout);
    }

    // endregion

    // region Screen Name

    @Override
    public String getScreenName()
    {
 	    return "FailScreen";
    }

    // endregion

    // region Progress Overlay

    private void showOverlay ()
    {
        // Posting to the UI thread lets callers on any thread use this. The null check covers a
        // screen whose setup returned early.
        runOnUiThread( () ->
        {
            if ( mAdLoadingOverlay != null )
                mAdLoadingOverlay.setVisibility (View.VISIBLE);
        } );

    }

    private void hideOverlay ()
    {
        runOnUiThread(() ->
        {
            if ( mAdLoadingOverlay != null )
                mAdLoadingOverlay.setVisibility (View.GONE);
        });
    }

    // endregion

    // region Button courtesy delay

    private void toggleButtonsClickability(boolean clickable)
    {
        // Only the activated state of start over, retry and watch ad changes. Their click
        // listeners stay attached, and the get-answer button is not included.
        mStartOverButton.setActivated(clickable);
        mRetryButton.setActivated(clickable);
        mWatchAdButton.setActivated(clickable);
    }

    // endregion


    // region Button Touch Feedback

    // This is a listener for when a button is pressed
    private View.OnTouchListener mButtonTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch ( View v , MotionEvent event )
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    // On press, a translucent black filter is drawn over the button background
                    // with SRC_ATOP, and it is cleared on release. Returning false lets the click
                    // listener still receive the event.
                    v.getBackground().setColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);
                    v.invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP:
                {
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                }
            }
            return false;
        }
    };

    // endregion

    // region Quit

    private void quit ()
    {
        // Builds a yes/no confirmation. Yes runs handleQuitAction and logs the choice; no and
        // cancel only log. The popup replaces the first entry in the global popup queue. Any
        // exception while building or showing it is logged, leaving the fail screen unchanged.
        try{
            TMTAlertView tmtAlert = new TMTAlertView ( this );
            tmtAlert.setTitle(StringResourceHelper.getString(R.string.exit_section));
            tmtAlert.setCancelable ( true );
            tmtAlert.setNeutralButtonTitle(StringResourceHelper.getString(R.string.generic_yes), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick ( DialogInterface dialog , int which )
                {
                    handleQuitAction ();
                    AnalyticsManager.sharedInstance ().logInteractWithPopup ( "GameScreen", "ExitSection", "yes_pressed", 0);
                }
            });
            tmtAlert.setCancelButtonTitle(StringResourceHelper.getString(R.string.generic_no), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick ( DialogInterface dialog , int which )
                {
                    AnalyticsManager.sharedInstance ().logInteractWithPopup ( "GameScreen", "ExitSection", "no_pressed", 0);
                }
            });

            tmtAlert.setOnCancelListener (new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel (DialogInterface dialog)
                {
                    AnalyticsManager.sharedInstance ().logInteractWithPopup ( "GameScreen", "ExitSection", "close_pressed", 0);
                }
            });

            GameHandler.sharedInstance().getPopupQueuer().switchDialogFragmentWithFirstOnQueue(tmtAlert);
        }catch(Exception excp){
            Log.e("FailScreenActivity" , Log.getStackTraceString( excp ));
        }

    }

    @Override
    public void onQuitPressed ()
    {
        handleQuitAction ();
    }

    @Override
    public void onFreeButtonPressed ()
    {
        // Recharges energy by the watch-ad reward amount directly, without playing an ad.
        int energyRewardAmount = EnergyManager.getSharedInstance ().getWatchAdEnergyReward ();
        EnergyManager.getSharedInstance ().rechargeEnergy ( energyRewardAmount , false );
    }

    private void handleQuitAction ()
    {
        // The game activity is marked inactive, and the current checkpoint's level progress is
        // reset when a checkpoint exists. The destination is level selection when the
        // showLevelSelection feature is on, otherwise the main menu. The intent uses CLEAR_TOP and
        // carries the engine's test id as selectedTestID.
        MoronEngine.getInstance ().setGameActivityActive ( false );
        if ( MoronEngine.getInstance ().getCurrentCheckpoint () != null  )
            MoronEngine.getInstance ().getCurrentCheckpoint ().resetCurrentLevelProgress ();


        Class<?> desiredActivity;
        if ( FeatureManager.isFeatureEnabled ( "showLevelSelection" ) )
            desiredActivity = LevelSelectionActivity.class;
        else
            desiredActivity = MainMenuActivity.class;


        Intent intenterino = new Intent ( this , desiredActivity );
        intenterino.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        intenterino.putExtra("selectedTestID", MoronEngine.getInstance().getTestId());
        startActivity ( intenterino );
        overridePendingTransition(R.anim.zoom_in_popupwindow,R.anim.zoom_out_popupwindow);
        finish ();


    }

    // endregion

    // region Rotation

    private void refreshOrientation ()
    {
        setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
    }

    // Keeps forcing landscape orientation, repeating every 50ms until the activity is destroyed
    private void setOrientationToLandscapeAfterDelay ()
    {
        // Each call creates its own handler loop. The first run is posted with no delay and then
        // reschedules itself every 50 ms until isDestroyed is true, so repeated portrait changes
        // start additional loops.
        final Handler handler = new Handler();
        final long orientationDelay = 50;

        // Check the handler every 50ms
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (!isDestroyed())
                    handler.postDelayed(this, orientationDelay);
            }
        }, 0);
    }

    @Override
    public void onConfigurationChanged ( @NonNull Configuration newConfig)
    {
        super.onConfigurationChanged ( newConfig );
        // The check reads the current resources configuration rather than newConfig.
        if (getResources().getConfiguration ().orientation == Configuration.ORIENTATION_PORTRAIT)
            setOrientationToLandscapeAfterDelay ();

    }

    // endregion

    // region Too Hard Dialog

    private void showTooHardDialog ()
    {
        // The dialog is offered only when the total wrong-answer limit has been reached and timed
        // mode is on. It is added to the inherited popup queue, which is then started.
        if ( WrongAnswerCountHelper.hasFailedMaxTotals ()  && TimeModeManager.sharedInstance ().isTimedMode () )
        {
            TooHardDialog tooHardDialog = new TooHardDialog ();
            tooHardDialog.setListener ( this );

            mPopupQueuer.addPopupToQueue ( tooHardDialog );
            mPopupQueuer.startQueuedPopup ();
        }
    }

    //endregion

    // region VideoAd

    @Override
    public void successfullyPlayedAd ( VideoAd ad )
    {
        // A null ad yields a reward of 0. An ad whose source is RV_ENERGY recharges energy; every
        // other case, including a null ad, credits apples, refreshes the currency bar, queues a
        // notification and checks for messages. For example, a reward of 100 queues "+" followed
        // by the apples string formatted with 100.
        int reward = ad != null ? ad.reward : 0;
        runOnUiThread(  new Runnable()
        {
            @Override
            public void run()
            {
                if(ad != null && ad.videoAdSource.equals(VideoAd.VIDEO_AD_SOURCE_RV_ENERGY))
                {
                    EnergyManager.getSharedInstance().rechargeEnergy(reward,false);
                }
                else{
                    Util.updateAppleCountView(reward);

                    if(mAppleFragment != null)
                    {
                        mAppleFragment.updateUI();
                    }
                    String apples = StringResourceHelper.getString(R.string.generic_apples);
                    MoronEngine.getInstance().queueNotification("+" + String.format(apples, reward), StringResourceHelper.getString(R.string.store_watched_video));
                    checkForMessages();
                }
            }
        });
    }

    @Override
    public void failedToPlayAd ( VideoAd ad) { }

    @Override
    public void didAddPendingCoinsFromCrashVideoAd () { }

    @Override
    public void didAddPendingCoinsFromForceQuitedVideoAd () { }

    // endregion

 	// region Energy Methods

    @Override
    public void onStartOverPressed() {
        // Mirrors mStartOverClickListener: start over only when energy is disabled or available,
        // otherwise show the energy dialog.
        if(EnergyManager.getSharedInstance().isEnabled()){
            if(EnergyManager.getSharedInstance().hasEnergyAvailable()){
                MoronEngine.getInstance().startOver(true,FailScreenActivity.this);
            }
            else{
                showEnergyDialog();
            }
        }
        else{
            MoronEngine.getInstance().startOver(true,FailScreenActivity.this);
        }
    }

    public void showEnergyDialog(){
        // The dialog is given this activity as listener and started through GameHandler's shared
        // popup queue.
        DialogEnergy energyDialog = new DialogEnergy();
        energyDialog.setListener(this);
        GameHandler.sharedInstance ().getPopupQueuer ().addPopupAndStartQueue(energyDialog);
    }

    @Override
    public void onStoreButtonPressed() {
        launchStore();
    }

    @Override
    public void onWatchAdForEnergyPressed()
    {
        int rewardAmount = EnergyManager.getSharedInstance().getWatchAdEnergyReward();
        // The RV_ENERGY source is what makes successfullyPlayedAd recharge energy with the reward
        // instead of crediting apples.
        VideoAdManager.showVideoAd(VideoAd.VIDEO_AD_SOURCE_RV_ENERGY,
                rewardAmount,
                "RVEnergy",
                FailScreenActivity.this);

        AnalyticsManager.sharedInstance ().logInteractWithPopup ( "LevelSelectScreen", "RVEnergy", "watch_a_short_video_pressed", rewardAmount );
    }

    @Override
    public void setListenerForTMTDialogFragment(@NonNull TMTPopup dialog) {
        // Dialogs taken from the queue are matched by popup name and given this activity as
        // listener before the base class handles them. Each cast assumes the name matches that
        // dialog class.
        switch(dialog.getPopupName()){
            case "DIALOG_TOO_HARD":{
                ((TooHardDialog)dialog).setListener ( this );
            }
            break;
            case "DIALOG_ENERGY":{
                ((DialogEnergy)dialog).setListener( this );
            }
            break;
        }
        super.setListenerForTMTDialogFragment(dialog);
    }
     /// endregion

    // region Watch Ad For Increased Coin Reward Methods

    private boolean canShowFailScreenRV()
    {
        // All three must hold: the failScreenRV feature flag, the ad behavior manager's RV
        // economy, and an available video ad.
        return FeatureManager.isFeatureEnabled("failScreenRV")
                && GameHandler.sharedInstance().getAdBehaviorManager().isRVEconomyEnabled()
                && VideoAdManager.isVideoAdAvailable();
    }

    private void updateFailScreenWatchAdReward()
    {
        // The reward comes from the game config key failScreenWatchAdReward, defaulting to 100. It
        // is shown on the watch-ad coin text formatted with "%d".
        mFailScreenWatchAdReward = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHelper.getGameConfig(), "failScreenWatchAdReward", 100);
        if(mWatchAdCoinText != null)
        {
            String rewardString = String.format("%d", mFailScreenWatchAdReward, Locale.ENGLISH);
            mWatchAdCoinText.setText(rewardString);
            mWatchAdCoinText.setAsAutoResizingTextView();
        }
    }

    @Override
    public void onPressWatchVideoAdPopup(int reward) {

    }

    @Override
    public void openStore() {
       launchStore();
    }

    @Override
    public void closeStore() {

    }

    public void launchStore(){
        // A static open flag lets only one store be started at a time. The loading overlay is
        // shown here and hidden again in onActivityResult for request code 1234.
        if(!StoreActivity.isStoreActivityOpened())
        {
            StoreActivity.setStoreActivityOpenStatus(true);
            showOverlay ();
            Intent openStore = new Intent( getApplicationContext(), StoreActivity.class );
            openStore.putExtra("callerSourceName", "GameScreen");
            startActivityForResult(openStore, 1234 );
            overridePendingTransition(R.anim.zoom_in_popupwindow,R.anim.zoom_out_popupwindow);
        }
    }

    // endregion
}
