/*
 * Runs the full-screen, landscape game screen. onCreate looks up the play-field views into fixed
 * arrays and wires them and several fragments to the shared MoronEngine singleton. It then starts
 * the engine, and also launches a background initialisation when the engine reports it is not yet
 * initialised. Touch events are converted to engine coordinates and posted onto the static
 * updateHandler, and accelerometer readings are remapped to the display rotation before the engine
 * gets them along with the view arrays. Interstitial and video ad callbacks pause or resume the
 * engine's timer and counter and toggle a loading overlay. Listeners added in onCreate are removed
 * in onDestroy, and activityResumed gates redeem events, focus handling and sharing.
 */
package com.alrizo.tmtlite.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.CustomFontHelper;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;
import com.alrizo.tmtlite.engine.Checkpoint;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.events.AppEnteredForegroundEvent;
import com.alrizo.tmtlite.events.RedeemCoinsReceivedEvent;
import com.alrizo.tmtlite.events.RedeemNoAdsReceivedEvent;
import com.alrizo.tmtlite.events.RedeemSuccessEvent;
import com.alrizo.tmtlite.events.RefreshMenuUIEvent;
import com.alrizo.tmtlite.events.UpdateGamescreenUIEvent;
import com.alrizo.tmtlite.helper.ScreenSizeHelper;
import com.alrizo.tmtlite.helper.ScreenshotHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.interfaces.StoreSupportedActivityInterface;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.BreaktimeManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.managers.RedeemCreditsManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.managers.WrongAnswerAnimationManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.Screenshot;
import com.alrizo.tmtlite.models.ad.InterstitialAd;
import com.alrizo.tmtlite.models.ad.VideoAd;
import com.alrizo.tmtlite.presentation.dialogs.AppleFragment;
import com.alrizo.tmtlite.presentation.dialogs.BreaktimeDialog;
import com.alrizo.tmtlite.presentation.dialogs.LivesFragment;
import com.alrizo.tmtlite.presentation.dialogs.RateMeDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeNoRatingDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeThankYouDialog;
import com.alrizo.tmtlite.utils.UIHelper;
import com.solrino.core.SolriNoProvider;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONObject;

/**
 * This class is the representation of a Activity for the MAin screen of this
 * game This is where User interacts with the game
 */
@SuppressWarnings("unused")
public class GameActivity extends TMTActivity implements SensorEventListener, InterstitialManager.InterstitialManagerListener,
        RateMeDialog.RateMeDialogListener, BreaktimeDialog.BreaktimeDialogListener,
        CustomTouchEventListener, VideoAdManager.VideoAdManagerListener,
        UntimedModeButtonsFragment.UntimedModeButtonsListener,
        AppleFragment.AppleFragmentListener, StoreSupportedActivityInterface,
        RateMeNoRatingDialog.RateMeNoRatingDialogListener {

    /**
     * Matches the five cheat views that onCreate registers through addCheatTextView (cheatImg1 to
     * cheatImg5), so a change to one should be mirrored in the other.
     */
    public static final int CHEAT_TEXTVIEW_COUNT = 5;
    /**
     * A size in raw pixels, because addCheatTextView applies it with TypedValue.COMPLEX_UNIT_PX
     * and no density scaling.
     */
    public static final int CHEAT_TEXT_SIZE = 25;

    private static final int POPUP_NOTIFIER_TITLE_TEXT_SIZE = 25;
    private static final int POPUP_NOTIFIER_SUBTITLE_TEXT_SIZE = 20;

    /**
     * Static handler created in onCreate on the main thread, so everything posted to it (touch
     * clicks, the engine update runnable) runs later on the main looper. Being static, it is
     * replaced by each new GameActivity instance.
     */
    public static Handler updateHandler;
    /**
     * Refers to the most recently created instance without keeping it reachable after the activity
     * is destroyed.
     */
    private static WeakReference<GameActivity> weakRef;
    public RelativeLayout GameField;
    public TextView mTimer;
    public TextView mBestTime;
    /**
     * Filled in onCreate in cheatImg1..cheatImg5 order. Each entry already has the cheat text size
     * and custom font applied.
     */
    public ArrayList<KATextView> cheatImg = new ArrayList<KATextView>();
    /**
     * Holds exactly 20 slots, index i holding view ivi. Each view forwards its touches to this
     * activity, and the whole array goes to the engine for orientation, shake and fade handling.
     */
    public TouchInputReactiveImageView[] mViews;
    /**
     * Holds exactly 16 slots, index i holding view tvi. Each is black, uses the custom font and
     * forwards touches here. getTextView bounds-checks against this length.
     */
    public KATextView[] mTexts;
    public ImageView mGreyBG;
    public ImageView mBlackLightBG;
    public ImageView mSnowBG;
    public View mCobwebBG;
    public TextView mContinues;
    public RelativeLayout game_overlay;
    /**
     * Set to true in onCreate. onDestroy removes sound files and stops the engine only while it is
     * true. The field is public, so code outside this class can clear it to keep the engine
     * running past this activity.
     */
    public boolean mDestroyFlag;
    private MoronEngine engine;
    private TMTSoundManager sound;
    /**
     * Reusable three-element buffer, allocated once in onCreate, that receives the screen-aligned
     * accelerometer values on every sensor event, so no array is allocated per reading.
     */
    private float[] mAccelerometerValues = null;
    private SensorManager mSM;
    /**
     * True when onCreate received saved state, meaning the activity is being recreated. In that
     * case the engine is started with true, the checkpoint start screen and the game-start reset
     * are skipped, and the start-section interstitial is not shown.
     */
    private boolean mActivityDestroyed = false;
    private AppleFragment mAppleFragment;
    private GameScreenProgressBarFragment mGameScreenProgressBarFragment;
    private UntimedModeButtonsFragment mUntimedModeButtonsFragment;
    private LivesFragment mLivesFragment;
    private ImageView mQuitButton;
    private ImageView mPencil;
    private KATextView mQuitText;
    private GameActivity owner;
    private UserManager mUserManager;
    /**
     * Decided once in onCreate. onResume still re-checks the interstitial manager's condition
     * before showing the ad, and never clears this flag.
     */
    private boolean shouldShowInterstitialFromStart;
    private RelativeLayout layout;
    private RelativeLayout adLoadingOverlay;
    /**
     * True only between onResume and onPause. Redeem listeners, onWindowFocusChanged and
     * onAskFriendPressed return early while it is false.
     */
    private boolean activityResumed;
    private boolean reIniting;
    /**
     * Milliseconds from SystemClock.elapsedRealtime when an interstitial was last shown or
     * dismissed. It starts at 0, so before any ad timeSinceLastAd reports the seconds since boot.
     */
    private long lastInterstitialTimestamp;
    /**
     * Read from the launching intent. A value of zero or above selects the untimed checkpoint path
     * in onCreate, and -1 (no extras) selects the timed path.
     */
    private int selectedCheckpointIndex;

    /**
     * Redraws on every menu-refresh event, with no activityResumed check, unlike the redeem
     * listeners below.
     */
    private EventListener<RefreshMenuUIEvent> mRefreshMenuUIEventListener = event -> {
        engine.drawScreen();
    };

    /**
     * Re-runs the redeem-credit check each time the app comes back to the foreground.
     */
    private EventListener<AppEnteredForegroundEvent> appEnteredForegroundEventListener = event -> checkRedeemCredits();

    /**
     * Shows the success dialog with this activity as host, only while resumed, so a paused screen
     * does not try to show a dialog.
     */
    private EventListener<RedeemSuccessEvent> redeemSuccessEventListener = event -> {
        if (activityResumed == false) {
            return;
        }

        RedeemCreditsManager.sharedInstance().showRedeemSuccessDialog(event.getUserInfo(), GameActivity.this);
    };

    /**
     * The redraw is sent through runOnUiThread, so it runs on the UI thread whatever thread
     * dispatches the event. A paused activity ignores the event entirely.
     */
    private EventListener<RedeemCoinsReceivedEvent> redeemCoinsReceivedEventListener = event -> {
        if (activityResumed == false) {
            return;
        }

        runOnUiThread(() -> engine.drawScreen());
    };

    /**
     * Same pattern as the coins listener: ignored while paused, otherwise a redraw on the UI
     * thread.
     */
    private EventListener<RedeemNoAdsReceivedEvent> redeemNoAdsReceivedEventListener = event -> {
        if (activityResumed == false) {
            return;
        }

        runOnUiThread(() -> engine.drawScreen());
    };

    /**
     * ACTION_INCREMENT_PROGRESS only advances the bar. ACTION_REFRESH_PROGRESS rebuilds its range
     * and checkpoint label and then refreshes the untimed-mode buttons. Any other action is
     * ignored.
     */
    private EventListener<UpdateGamescreenUIEvent> mUpdateGameScreenUIEventListener = event -> {
        switch (event.getAction()) {
            case ACTION_INCREMENT_PROGRESS -> updateProgressBar(false);
            case ACTION_REFRESH_PROGRESS -> {
                updateProgressBar(true);

                if (mUntimedModeButtonsFragment != null) {
                    mUntimedModeButtonsFragment.updateDisplay();
                }
            }
        }
    };

    /**
     * Main-thread handler created in onCreate, used to reapply decor_view_settings after keys,
     * focus changes and returns from other activities.
     */
    private Handler mHandler;
    /**
     * Written by the processClick runnables posted on updateHandler and read by onTouchEvent on
     * later events. When a processed press has already set it, further up, move and pointer-up
     * clicks are not posted.
     */
    private boolean mClickProcessed;
    /**
     * Background initialisation started from onCreate only when MoronEngine.getInitState() is
     * false. Each activity instance owns its own task object, which AsyncTask allows to execute
     * only once.
     */
    AsyncTask<Void, Void, Boolean> reInit = new AsyncTask<Void, Void, Boolean>() {

        @Override
        public Boolean doInBackground(Void... arg0) {
            // The display scale is set before engine.init so initialisation sees the current
            // screen dimensions.
            Util.setScale(owner.getWindowManager().getDefaultDisplay());
            // Marks the engine as initialised before init runs, so a GameActivity created
            // meanwhile sees the flag set and does not start its own reInit.
            MoronEngine.setInitState(true);
            engine.init();
            // The optional cleaner runnable gets its own thread so it does not block this task.
            if (MoronEngine.mCleaner != null) {
                new Thread(MoronEngine.mCleaner).start();
            }

            // Sound setup also runs here, keeping it off the UI thread.
            TMTSoundManager soundManager = TMTSoundManager.getInstance();
            soundManager.initialize();
            return true;
        }

        // Runs on the UI thread after the background work. It initialises the engine's update
        // runnable, schedules it 100 ms later on updateHandler, then resumes and redraws the game.
        @Override
        public void onPostExecute(Boolean res) {
            MoronEngine.mUThread.init();
            // The runnable is scheduled only when updateHandler exists. Without it the update
            // runnable is initialised but never posted here.
            if (updateHandler != null) {
                updateHandler.postDelayed(MoronEngine.mUThread, 100L);
            }
            engine.resumeGame();
            engine.drawScreen();
        }
    };
    /**
     * Restores translucent bars, landscape and sticky immersive full screen. It is reposted after
     * volume keys, other hardware keys, focus changes and returning from request 111002, because
     * those can bring the system bars back.
     */
    private Runnable decor_view_settings = new Runnable() {
        @Override
        public void run() {
            // Hide the status bar.
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Reasserted on every run, so each reapplication also pins the screen to landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };

    /**
     * The view is cast to KATextView. A missing id makes setTextSize throw, and onCreate's try
     * block catches that, skipping the rest of the view setup in that block.
     */
    private void addCheatTextView(int id) {
        KATextView textView = (KATextView) findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CHEAT_TEXT_SIZE);
        CustomFontHelper.setCustomFont(textView, Util.PATRICKFONT, GameActivity.this);
        cheatImg.add(textView);
    }

    /**
     * Registers the same listener fields that removeListeners later removes. Both use identical
     * event keys, so every registration made here has a matching removal in onDestroy.
     */
    private void addListeners() {
        EagerEventDispatcher.addListener(R.string.event_refresh_menu_ui, mRefreshMenuUIEventListener);
        EagerEventDispatcher.addListener(R.string.event_app_entered_foreground, appEnteredForegroundEventListener);
        EagerEventDispatcher.addListener(R.string.event_redeem_credits_success, redeemSuccessEventListener);
        EagerEventDispatcher.addListener(R.string.event_redeem_coins_received, redeemCoinsReceivedEventListener);
        EagerEventDispatcher.addListener(R.string.event_redeem_no_ads_received, redeemNoAdsReceivedEventListener);
        EagerEventDispatcher.addListener(R.string.event_update_gamescreen_ui, mUpdateGameScreenUIEventListener);
    }

    /**
     * The context is set before the check, so anything the manager shows during the check is tied
     * to this activity.
     */
    private void checkRedeemCredits() {
        RedeemCreditsManager.sharedInstance().setContext(this);
        RedeemCreditsManager.sharedInstance().checkRedeemCredits();
    }

    private JSONObject getGameConfig() {
        return ConfigHandler.getInstance().getConfig().gameConfig;
    }

    /**
     * Hides overlay view for interstitials
     */
    private void hideOverlay() {
        // Wrapped in runOnUiThread so ad callbacks and onActivityResult can call it from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLoadingOverlay.setVisibility(View.INVISIBLE);

            }
        });
    }

    private void removeListeners() {
        EagerEventDispatcher.removeListener(R.string.event_refresh_menu_ui, mRefreshMenuUIEventListener);
        EagerEventDispatcher.removeListener(R.string.event_app_entered_foreground, appEnteredForegroundEventListener);
        EagerEventDispatcher.removeListener(R.string.event_redeem_credits_success, redeemSuccessEventListener);
        EagerEventDispatcher.removeListener(R.string.event_redeem_coins_received, redeemCoinsReceivedEventListener);
        EagerEventDispatcher.removeListener(R.string.event_redeem_no_ads_received, redeemNoAdsReceivedEventListener);
        EagerEventDispatcher.removeListener(R.string.event_update_gamescreen_ui, mUpdateGameScreenUIEventListener);
    }

    /**
     * Rescales the view to provide the same GUI experience on all screens
     *
     * @param view    - The view to resize
     * @param width  - Original width of the view
     * @param height - Original height of the view
     */

    private void rescaleView(View view, int width, int height) {
        // Fragment views passed in from onCreate can be null when a fragment is missing or has no
        // view yet, so null is skipped.
        if (view == null) {
            return;
        }
        // The width and height are design sizes, for example 480 by 320 for the game field, which
        // the helper scales by the engine scale.
        UIHelper.scaleLayoutBasedOnEngineScale(view, width, height);
    }

    /**
     * Asks for confirmation before leaving. Yes deactivates the engine, clears the current level
     * progress and finishes. Yes, No and cancel each log a distinct analytics label. Any exception
     * while building or showing the dialog is printed and swallowed, so back and quit presses do
     * not crash the screen.
     */
    private void exitGameplay() {

        try {
            TMTAlertView dialog = new TMTAlertView(this);

            String exitSection = StringResourceHelper.getString(R.string.exit_section);
            String yes = StringResourceHelper.getString(R.string.generic_yes);
            String no = StringResourceHelper.getString(R.string.generic_no);

            dialog.setTitle(exitSection);

            dialog.setCancelable(true);
            dialog.setNeutralButtonTitle(yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    engine.setGameActivityActive(false);
                    // The checkpoint's in-level progress is reset before finish, so leaving does
                    // not keep partial progress for the current level.
                    engine.getCurrentCheckpoint().resetCurrentLevelProgress();
                    finish();

                    AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "ExitSection", "yes_pressed", 0);
                }
            });
            dialog.setCancelButtonTitle(no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "ExitSection", "no_pressed", 0);
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "ExitSection", "close_pressed", 0);
                }
            });

            // The dialog goes through the popup queuer, which swaps it in for the first queued
            // dialog instead of showing it directly.
            GameHandler.sharedInstance().getPopupQueuer().switchDialogFragmentWithFirstOnQueue(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any fragment already held under CHEAT_TAG is removed in one transaction before the new
     * CheatFragment is added in a second. This way only the new instance stays under that tag once
     * both commits run.
     */
    private void setCheat() {
        View layout = findViewById(R.id.GameParentFrameLayout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("CHEAT_TAG") != null) {
            fragmentManager.beginTransaction().remove(
                    fragmentManager.findFragmentByTag("CHEAT_TAG")).commit();
        }
        fragmentManager.beginTransaction()
                .add(layout.getId(), new CheatFragment(), "CHEAT_TAG").commit();
    }

    /**
     * The runnable reposts itself every 50 ms after each run. It keeps requesting landscape until
     * the activity is destroyed.
     */
    private void setOrientationToLandscapeAfterdelay() {
        // This local handler shadows the mHandler field and is bound to the calling thread's
        // looper. The first landscape request runs with no delay.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (!isDestroyed())
                    mHandler.postDelayed(this, 50);

            }
        }, 0);
    }

    private void setupPopupNotifier() {
        setupSlidingNotification();
        checkForMessages();
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden views keep their layout space and nothing shifts
     * while takeScreenshot captures the layout. Untimed mode toggles the bar, buttons, quit
     * controls and apple bar, and timed mode toggles only the timer.
     */
    private void showGameUI(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;

        if (!TimeModeManager.sharedInstance().isTimedMode()) {
            mGameScreenProgressBarFragment.setupVisibility(show);
            mUntimedModeButtonsFragment.setupVisibility(show);

            mQuitButton.setVisibility(visibility);
            mQuitText.setVisibility(visibility);

            mAppleFragment.setupVisibility(show);
        } else {
            mTimer.setVisibility(visibility);
        }
    }

    /**
     * Shows overlay view while an interstitial is being shown
     */
    private void showOverlay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLoadingOverlay.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing in timed mode or when the fragment or current checkpoint is missing. With
     * levelJustAfterStart, the range is reset to 0 through levelCount-1, so a 10-level checkpoint
     * spans 0 to 9, and the label shows the 1-based checkpoint number: index 0 is shown as 1.
     * Otherwise only the current level progress is pushed to the bar.
     */
    private void updateProgressBar(boolean levelJustAfterStart) {
        if (TimeModeManager.sharedInstance().isTimedMode())
            return;

        MoronEngine engine = MoronEngine.getInstance();
        Checkpoint currentCheckpoint = engine.getCurrentCheckpoint();
        if (mGameScreenProgressBarFragment != null && currentCheckpoint != null) {
            if (levelJustAfterStart) {
                mGameScreenProgressBarFragment.setupProgress(0,
                        currentCheckpoint.getCheckpointLevelCount() - 1);

                int currentCheckpointNumber = engine.getSelectedCheckpointIndex() + 1;
                mGameScreenProgressBarFragment.updateLevelIconsText(currentCheckpointNumber);
            } else {
                mGameScreenProgressBarFragment.updateProgress(currentCheckpoint
                        .getCheckpointCurrentLevelProgress());
            }
        }
    }

    /**
     * getView() is null until the fragment's view exists, so both checks are needed before
     * bringing it to the front.
     */
    public void bringFragmentsToFront() {
        if (mUntimedModeButtonsFragment != null && mUntimedModeButtonsFragment.getView() != null) {
            mUntimedModeButtonsFragment.getView().bringToFront();
        }
    }

    /**
     * Remaps device-axis readings to screen axes. The row is chosen by the display rotation (0 to
     * 3) and holds an x sign, a y sign, a source index for x and a source index for y. For
     * rotation 0 and input (2, 5, 9), row {1,-1,1,0} gives out = (5, -2, 9). Z is always copied
     * unchanged. A rotation outside 0 to 3 throws, and out needs at least three elements.
     */
    public void canonicalOrientationToScreenOrientation(int screenRot, final float in[], float[] out) {
        int[][] mapping = {
                {1, -1, 1, 0},
                {1, 1, 0, 1},
                {-1, -1, 1, 0},
                {-1, 1, 0, 1}
        };

        int[] m = mapping[screenRot];
        out[0] = m[0] * in[m[2]];
        out[1] = m[1] * in[m[3]];
        out[2] = in[2];
    }

    /**
     * The overlay is hidden for every dismissal. The engine's timer and counter resume and the ad
     * timestamp is updated only when an ad object came with the callback.
     */
    @Override
    public void didDismissInterstitialAdFromProvider(SolriNoProvider provider, InterstitialAd ad) {
        hideOverlay();

        if (ad == null) {
            return;
        }

        engine.resumeTimer();
        engine.resumeCounter();
        lastInterstitialTimestamp = SystemClock.elapsedRealtime();
    }

    /**
     * Only the overlay is hidden here. The timer and counter are not touched in this callback.
     */
    @Override
    public void didFailToPresentInterstitialAd(InterstitialAd ad) {
        hideOverlay();
    }

    /**
     * A single 300 ms fade from transparent to opaque is shared by every visible image and text
     * view, so they fade in together. Invisible and gone views are skipped.
     */
    public void fadeInAnimation() {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        for (View iv : mViews) {
            if (iv.getVisibility() == View.VISIBLE)
                iv.startAnimation(animation);
        }
        for (View tv : mTexts) {
            if (tv.getVisibility() == View.VISIBLE)
                tv.startAnimation(animation);
        }
    }

    /**
     * Looks the parent layout up once and caches it for later calls such as takeScreenshot.
     */
    public RelativeLayout getLayout() {
        if (layout == null) {
            layout = findViewById(R.id.GameParentFrameLayout);
        }

        return layout;
    }

    @Override
    public String getScreenName() {
        if (TimeModeManager.sharedInstance().isTimedMode()) {
            return "GameScreenFinalExam";
        }
        return "GameScreenNormalMode";
    }

    /**
     * Returns null for any index outside 0 to 15, for example -1 or 16, instead of throwing.
     */
    @Nullable
    public KATextView getTextView(int index) {
        if (index < 0 || index >= mTexts.length) {
            return null;
        }

        return mTexts[index];
    }

    public boolean hasActivityResumed() {
        return activityResumed;
    }

    /**
     * A static open flag stops a second store launch while one is open, for example on a double
     * tap. Request code 1234 is what onActivityResult uses to recognise the return.
     */
    public void launchStore() {
        if (StoreActivity.isStoreActivityOpened()) {
            return;
        }

        StoreActivity.setStoreActivityOpenStatus(true);
        Intent store = new Intent(getApplicationContext(), StoreActivity.class);
        store.putExtra("callerSourceName", "GameScreen");

        this.startActivityForResult(store, 1234);
        overridePendingTransition(R.anim.zoom_in_popupwindow, R.anim.zoom_out_popupwindow);
    }

    /**
     * For 1234 (the store) only the overlay is hidden. For 111002, the overlay is hidden, the
     * engine timer is rebooted, the ad timestamp is updated, music resumes, and full-screen
     * settings are reapplied after 250 ms.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1234) { // Return from the store activity.
            hideOverlay();
        } else if (requestCode == 111002) {
            TMTSoundManager soundManager = TMTSoundManager.getInstance();
            hideOverlay();
            engine.rebootTimer();
            lastInterstitialTimestamp = SystemClock.elapsedRealtime();

            if (soundManager != null) {
                soundManager.resumeMusic(1);
            }

            mHandler.postDelayed(this.decor_view_settings, 250);
        }
    }

    /**
     * The screenshot is taken before the resumed check, so the share manager holds a fresh image
     * even when the share screen is not opened.
     */
    @Override
    public void onAskFriendPressed() {
        takeScreenshot();

        if (!hasActivityResumed())
            return;

        Intent intent = new Intent(this, ShareActivity.class);
        // The extra holds the string resource id as an int, not the text itself.
        intent.putExtra("shareMessage", R.string.share_text_message);
        startActivity(intent);
    }

    /**
     * Portrait configurations start the repeating landscape request. Landscape ones need nothing
     * further.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientationToLandscapeAfterdelay();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ensure that nothing else happens if the activity will be finished
        if (isFinishing()) {
            return;
        }

        // Landscape is requested before the layout is inflated, so the game layout is first built
        // for landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.game);

        owner = this;
        // Both owner and weakRef point at this instance. owner is later used in onResume to reach
        // the window manager.
        weakRef = new WeakReference<GameActivity>(owner);
        updateHandler = new Handler();
        mDestroyFlag = true;
        mHandler = new Handler();
        // Posted rather than run directly, so the full-screen settings apply on a later main-loop
        // turn after onCreate returns.
        mHandler.post(this.decor_view_settings);
        engine = MoronEngine.getInstance();
        sound = TMTSoundManager.getInstance();
        mUserManager = UserManager.sharedInstance();

        // Any saved state means the activity is being recreated, which changes how the engine is
        // started further down.
        if (savedInstanceState != null) {
            mActivityDestroyed = true;
        }

        // The ad layer is pointed at this activity and refreshed before the interstitial and video
        // managers register listeners and begin preloading.
        engine.getSolriNoManager().setActivity(this);
        engine.getSolriNoManager().refreshAllProviders();
        InterstitialManager.sharedInstance().setupMultitaskListeners();
        InterstitialManager.setInterstitialManagerListener(this);
        InterstitialManager.sharedInstance().startPreloadingAds();
        VideoAdManager.sharedInstance().setupMultitaskListeners();
        VideoAdManager.sharedInstance().startPreloadingAds();

        addListeners();
        checkRedeemCredits();

        reIniting = false;
        // Only an uninitialised engine triggers the background task. The rest of onCreate
        // continues without waiting for it.
        if (!MoronEngine.getInitState()) {
            reIniting = true;
            reInit.execute();
        }

        BaseBundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so extras without selectedCheckpointIndex
        // select checkpoint 0 and the untimed path.
        if (extras != null) {
            selectedCheckpointIndex = extras.getInt("selectedCheckpointIndex");
        } else {
            selectedCheckpointIndex = -1;
        }

        mAccelerometerValues = new float[3];
        // Everything from view lookup to engine start sits in one try. An exception here is
        // printed, and the remaining setup in the block is skipped while the lines after it still
        // run.
        try {
            adLoadingOverlay = (RelativeLayout) findViewById(R.id.adLoading_overlay);

            GameField = (RelativeLayout) findViewById(R.id.GameField);

            // The game field keeps a low-quality drawing cache of its content.
            GameField.setDrawingCacheEnabled(true);
            GameField.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

            mTimer = (TextView) findViewById(R.id.timer);
            mTimer.setTextColor(Color.parseColor("#FFFFFFFF"));
            mTimer.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24.0f);
            mBestTime = (TextView) findViewById(R.id.best_time);
            CustomFontHelper.setCustomFont(mBestTime, Util.PATRICKFONT, GameActivity.this);
            mGreyBG = (ImageView) findViewById(R.id.grey_bg);
            mBlackLightBG = (ImageView) findViewById(R.id.blacklightbg);
            mSnowBG = (ImageView) findViewById(R.id.snowbg);
            mCobwebBG = findViewById(R.id.cobwebbg);

            game_overlay = (RelativeLayout) findViewById(R.id.game_overlay);

            addCheatTextView(R.id.cheatImg1);
            addCheatTextView(R.id.cheatImg2);
            addCheatTextView(R.id.cheatImg3);
            addCheatTextView(R.id.cheatImg4);
            addCheatTextView(R.id.cheatImg5);

            // Each slot i is looked up from id ivi. The order matters because the engine receives
            // the array as a whole.
            mViews = new TouchInputReactiveImageView[20];
            mViews[0] = (TouchInputReactiveImageView) findViewById(R.id.iv0);
            mViews[1] = (TouchInputReactiveImageView) findViewById(R.id.iv1);
            mViews[2] = (TouchInputReactiveImageView) findViewById(R.id.iv2);
            mViews[3] = (TouchInputReactiveImageView) findViewById(R.id.iv3);
            mViews[4] = (TouchInputReactiveImageView) findViewById(R.id.iv4);
            mViews[5] = (TouchInputReactiveImageView) findViewById(R.id.iv5);
            mViews[6] = (TouchInputReactiveImageView) findViewById(R.id.iv6);
            mViews[7] = (TouchInputReactiveImageView) findViewById(R.id.iv7);
            mViews[8] = (TouchInputReactiveImageView) findViewById(R.id.iv8);
            mViews[9] = (TouchInputReactiveImageView) findViewById(R.id.iv9);
            mViews[10] = (TouchInputReactiveImageView) findViewById(R.id.iv10);
            mViews[11] = (TouchInputReactiveImageView) findViewById(R.id.iv11);
            mViews[12] = (TouchInputReactiveImageView) findViewById(R.id.iv12);
            mViews[13] = (TouchInputReactiveImageView) findViewById(R.id.iv13);
            mViews[14] = (TouchInputReactiveImageView) findViewById(R.id.iv14);
            mViews[15] = (TouchInputReactiveImageView) findViewById(R.id.iv15);
            mViews[16] = (TouchInputReactiveImageView) findViewById(R.id.iv16);
            mViews[17] = (TouchInputReactiveImageView) findViewById(R.id.iv17);
            mViews[18] = (TouchInputReactiveImageView) findViewById(R.id.iv18);
            mViews[19] = (TouchInputReactiveImageView) findViewById(R.id.iv19);

            // Every slot is expected to be filled. A null entry throws here and ends the setup
            // block.
            for (TouchInputReactiveImageView iView : mViews) {
                iView.setCustomTouchEventListener(this);
            }

            // Each slot i comes from id tvi and is set to black before the custom font is applied.
            mTexts = new KATextView[16];
            mTexts[0] = (KATextView) findViewById(R.id.tv0);
            mTexts[0].setTextColor(Color.BLACK);
            mTexts[1] = (KATextView) findViewById(R.id.tv1);
            mTexts[1].setTextColor(Color.BLACK);
            mTexts[2] = (KATextView) findViewById(R.id.tv2);
            mTexts[2].setTextColor(Color.BLACK);
            mTexts[3] = (KATextView) findViewById(R.id.tv3);
            mTexts[3].setTextColor(Color.BLACK);
            mTexts[4] = (KATextView) findViewById(R.id.tv4);
            mTexts[4].setTextColor(Color.BLACK);
            mTexts[5] = (KATextView) findViewById(R.id.tv5);
            mTexts[5].setTextColor(Color.BLACK);
            mTexts[6] = (KATextView) findViewById(R.id.tv6);
            mTexts[6].setTextColor(Color.BLACK);
            mTexts[7] = (KATextView) findViewById(R.id.tv7);
            mTexts[7].setTextColor(Color.BLACK);
            mTexts[8] = (KATextView) findViewById(R.id.tv8);
            mTexts[8].setTextColor(Color.BLACK);
            mTexts[9] = (KATextView) findViewById(R.id.tv9);
            mTexts[9].setTextColor(Color.BLACK);
            mTexts[10] = (KATextView) findViewById(R.id.tv10);
            mTexts[10].setTextColor(Color.BLACK);
            mTexts[11] = (KATextView) findViewById(R.id.tv11);
            mTexts[11].setTextColor(Color.BLACK);
            mTexts[12] = (KATextView) findViewById(R.id.tv12);
            mTexts[12].setTextColor(Color.BLACK);
            mTexts[13] = (KATextView) findViewById(R.id.tv13);
            mTexts[13].setTextColor(Color.BLACK);
            mTexts[14] = (KATextView) findViewById(R.id.tv14);
            mTexts[14].setTextColor(Color.BLACK);
            mTexts[15] = (KATextView) findViewById(R.id.tv15);
            mTexts[15].setTextColor(Color.BLACK);
            CustomFontHelper.setCustomFont(mTexts[0], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[1], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[2], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[3], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[4], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[5], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[6], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[7], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[8], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[9], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[10], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[11], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[12], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[13], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[14], Util.PATRICKFONT, GameActivity.this);
            CustomFontHelper.setCustomFont(mTexts[15], Util.PATRICKFONT, GameActivity.this);

            for (KATextView text : mTexts) {
                text.setCustomTouchEventListener(this);
            }

            // The fragments come from the inflated layout by id and may be null, so each is
            // guarded before use. The progress bar, buttons and apple bar start visible only in
            // untimed mode.
            FragmentManager fragmentManager = getSupportFragmentManager();
            mGameScreenProgressBarFragment = (GameScreenProgressBarFragment) fragmentManager.findFragmentById(R.id.progressBarFragment);
            if ((mGameScreenProgressBarFragment != null)) {
                mGameScreenProgressBarFragment.setupVisibility(!TimeModeManager.sharedInstance().isTimedMode());
            }
            mUntimedModeButtonsFragment = (UntimedModeButtonsFragment) fragmentManager.findFragmentById(R.id.untimedModeFragment);
            if (mUntimedModeButtonsFragment != null) {
                mUntimedModeButtonsFragment.setListener(this);
                mUntimedModeButtonsFragment.setupVisibility(!TimeModeManager.sharedInstance().isTimedMode());
            }
            mAppleFragment = (AppleFragment) fragmentManager.findFragmentById(R.id.appleBarFragment);
            if (mAppleFragment != null) {
                mAppleFragment.setListener(this);
                mAppleFragment.setupVisibility(!TimeModeManager.sharedInstance().isTimedMode());
            }
            mLivesFragment = (LivesFragment) fragmentManager.findFragmentById(R.id.livesBarFragment);
            if (mLivesFragment != null) {
                mLivesFragment.updateUI();
            }
            mQuitText = (KATextView) findViewById(R.id.textQuit);

            String quitText = StringResourceHelper.getString(R.string.quit);
            mQuitText.setText(quitText);
            mQuitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24.0f);
            mQuitText.setAsAutoResizingTextView();
            mQuitText.setOnClickListener(view -> exitGameplay());
            // Timed mode uses GONE, and showGameUI only toggles the quit controls in untimed mode,
            // so they stay hidden for the whole timed game.
            int quitVisibility = TimeModeManager.sharedInstance().isTimedMode() ? View.GONE : View.VISIBLE;
            mQuitText.setVisibility(quitVisibility);

            mQuitButton = (ImageView) findViewById(R.id.buttonQuit);
            mQuitButton.setOnClickListener(view -> exitGameplay());
            mQuitButton.setVisibility(quitVisibility);

            ImageView wrongImgView = (ImageView) findViewById(R.id.wrongImage);
            WrongAnswerAnimationManager.setup(wrongImgView);

            // This local copy shadows the field for the rest of the block.
            MoronEngine engine = this.engine;

            if (engine != null) {
                engine.setHandle(this);

                // Design sizes in engine units. The lives bar uses 100 by 35 on long devices and
                // 50 by 17 otherwise, and the quit text keeps WRAP_CONTENT as its width.
                rescaleView(findViewById(R.id.GameField), 480, 320);
                rescaleView(mGameScreenProgressBarFragment != null ? mGameScreenProgressBarFragment.getView() : null, 340, 44);
                rescaleView(mUntimedModeButtonsFragment != null ? mUntimedModeButtonsFragment.getView() : null, 440, 54);
                rescaleView(mAppleFragment != null ? mAppleFragment.getView() : null, 81, 27);
                if (mLivesFragment != null) {
                    int livesWidth = ScreenSizeHelper.isLongDevice() ? 100 : 50;
                    int livesHeight = ScreenSizeHelper.isLongDevice() ? 35 : 17;

                    rescaleView(mLivesFragment.getView(), livesWidth, livesHeight);
                }

                rescaleView(wrongImgView, 60, 60);
                rescaleView(mQuitButton, 17, 27);
                rescaleView(mQuitText, ViewGroup.LayoutParams.WRAP_CONTENT, 27);

                // The sensor manager is only fetched when the engine exists. onResume and onPause
                // check for null before registering or unregistering.
                mSM = (SensorManager) getSystemService(SENSOR_SERVICE);

                // A checkpoint index sets up the untimed level order and, on a fresh start, jumps
                // to that checkpoint's first screen. Otherwise the timed order is set up and, on a
                // fresh start, the engine's game values are reset. Recreated activities skip both,
                // leaving the engine's position as it was.
                if (selectedCheckpointIndex >= 0) {
                    engine.getCurrentTest().setupCheckpointLevelStartOrderForUntimedMode();
                    Checkpoint checkpoint = engine.getCurrentTest().getCheckpoint(selectedCheckpointIndex);
                    if (!mActivityDestroyed && checkpoint != null) {
                        engine.setCurrentScreenIndex(checkpoint.getCheckpointStartID());
                    }
                } else {
                    engine.getCurrentTest().setupCheckpointLevelStartOrderForTimedMode();
                    if (!mActivityDestroyed) {
                        engine.resetValuesForGameStart();
                    }
                }

                // The engine is told which activity is active before starting, so start already
                // has this instance and the recreation flag.
                engine.setActiveActivity(this);
                engine.start(mActivityDestroyed);
            }

            // The platform touch slop for this context goes to the engine so its gesture handling
            // uses the device's own threshold.
            ViewConfiguration vc = ViewConfiguration.get(this);
            engine.setViewScaledTouchSlop(vc.getScaledTouchSlop());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The conditional interstitial counter is incremented on every creation. The start-section
        // decision is recorded here and acted on in onResume.
        InterstitialManager.incrementConditionInterstitialCounter();
        if (InterstitialManager.shouldShowInterstitialAdOnStartSection()) {
            shouldShowInterstitialFromStart = true;
        }

        // The cheat overlay is added only in debuggable builds.
        if (AppInfo.debuggable()) {
            setCheat();
        }

        // Marks gameplay as active. exitGameplay's Yes path clears this again.
        engine.setGameActivityActive(true);

        // Popup notifications are prepared, the progress bar is reset to the start of the level,
        // and banner views are prepared after the engine has started.
        setupPopupNotifier();
        updateProgressBar(true);
        prepareBannerViews();
    }

    @Override
    public void onGetHintPressed() {
        // Asks the engine for the answer with this activity as context, then refreshes the apple
        // bar because a hint can change the apple count.
        engine.getAnswer(true, this);
        if (mAppleFragment != null) {
            mAppleFragment.updateUI();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys fall through to the default handling so volume still changes, and full
        // screen is reapplied 500 ms later. Menu, call, camera and search are consumed after
        // reapplying full screen. Back and home open the exit confirmation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mHandler.postDelayed(this.decor_view_settings, 500);
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_ENDCALL:
            case KeyEvent.KEYCODE_CAMERA:
                // Ensure full screen
                mHandler.post(this.decor_view_settings);
                return true;
            case KeyEvent.KEYCODE_SEARCH:
                // Ensure full screen
                mHandler.post(this.decor_view_settings);
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Ensure full screen
                mHandler.post(this.decor_view_settings);
                exitGameplay();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // activityResumed is cleared first, so listeners and focus handling stop at once. Then the
        // engine, the music and both sensor registrations are paused, and unregisterListener(this)
        // removes the rotation-vector and accelerometer registrations together.
        super.onPause();
        activityResumed = false;
        MoronEngine.getInstance().getSolriNoManager().onPause(this);

        try {
            if (engine != null) {
                engine.pauseGame();
            }

            TMTSoundManager soundManager = TMTSoundManager.getInstance();
            if (soundManager != null) {
                soundManager.pauseMusic(1);
            }

            if (mSM != null) {
                mSM.unregisterListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRateMeNoButtonPressed() {
        // Declining the rating opens the no-rating dialog.
        openRateMeNoRatingDialog();
    }

    @Override
    public void onRateMeNoRatingDismissed() {
    }

    @Override
    public void onRateMeYesButtonPressed() {
        // Accepting the rating opens the thank-you dialog.
        openRateMeThankYouDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // activityResumed is set before anything else. Landscape and the display scale are
        // reapplied because the screen may have changed while the activity was paused.
        activityResumed = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Util.setScale(owner.getWindowManager().getDefaultDisplay());
        MoronEngine.getInstance().getSolriNoManager().onResume(this);

        InterstitialManager.sharedInstance().startPreloadingAds();
        // This activity becomes the video ad listener again on every resume.
        VideoAdManager.setVideoAdManagerListener(this);

        if (mAppleFragment != null) {
            mAppleFragment.updateUI();
        }
        if (mLivesFragment != null) {
            mLivesFragment.updateUI();
        }
        try {
            // The screen is drawn before the game resumes, so the first resumed frame shows the
            // current state.
            if (engine != null) {
                engine.drawScreen();
                engine.resumeGame();
            }

            TMTSoundManager soundManager = TMTSoundManager.getInstance();
            if (soundManager != null) {
                soundManager.playMusic(getApplicationContext(), 1);
            }

            if (mSM != null) {
                // Rotation-vector and accelerometer sensors are both registered, but
                // onSensorChanged only acts on accelerometer events.
                mSM.registerListener(this, mSM.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);
                mSM.registerListener(this, mSM.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The start-section interstitial needs the flag from onCreate, the manager's condition
        // checked again, and a fresh start. The overlay is shown and the timer rebooted before the
        // ad is requested.
        if (shouldShowInterstitialFromStart) {
            if (InterstitialManager.shouldShowInterstitialAdOnStartSection() && !mActivityDestroyed) {
                showOverlay();

                engine.rebootTimer();
                InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_START_SECTION, this);
            }
        }

        // The popup queuer's listener is reset to this activity on every resume.
        if (mPopupQueuer != null)
            mPopupQueuer.setPopupManagerListener(this);
    }

    /**
     * Only accelerometer events with at least three values are used. They are remapped for the
     * current display rotation into the shared buffer and then passed to the engine's orientation
     * and shake handling. Any exception is printed and the event is dropped.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            MoronEngine engine = MoronEngine.getInstance();
            if (engine == null) {
                return;
            }

            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    if (event.values.length < 3) {
                        return;
                    }

                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int screenRot = wm.getDefaultDisplay().getRotation();
                    canonicalOrientationToScreenOrientation(screenRot, event.values,
                            mAccelerometerValues);

                    float a = mAccelerometerValues[0];
                    float b = mAccelerometerValues[1];
                    float c = mAccelerometerValues[2];
                    engine.processOrientationChange(a, b, c, mViews);
                    engine.processShook(a, b, c, mViews, mTexts);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Left empty, so the default back behaviour does not finish the activity. Back is handled in
     * onKeyDown, which asks for confirmation.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStoreButtonPressed() {
        launchStore();
    }

    @Override
    public void closeStore() {
    }

    /**
     * Always returns true, consuming every event. Every event is copied and forwarded to the
     * engine's multi-touch handling. Down, up, move and pointer-up also go to processClick with
     * action codes 0, 1, 2 and 6, which match the MotionEvent constants. Raw screen pixels are
     * converted with (raw - offset) / scale: rawX 500, offset 20, scale 2 gives x 240.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            // The framework recycles event once this method returns, so the posted work reads a
            // copy.
            final MotionEvent eventCopy = MotionEvent.obtain(event);
            updateHandler.post(new Runnable() {

                @Override
                public void run() {
                    engine.onMultipleTouchEvent(eventCopy);
                    eventCopy.recycle();
                }
            });

            // Down is always posted, and its result in mClickProcessed decides whether later up,
            // move and pointer-up clicks are sent.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final double x = (event.getRawX() - MoronEngine.getInstance().getWidthOffset())
                        / MoronEngine.getInstance().getLocalScale();
                final double y = (event.getRawY() - MoronEngine.getInstance().getHeightOffset())
                        / MoronEngine.getInstance().getLocalScale();

                updateHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        mClickProcessed = MoronEngine.getInstance().processClick((float) x,
                                (float) y, 0);
                    }
                });
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The flag holds whichever posted click has already run, so it reflects an earlier
                // event, not this one. Clicks are skipped while the engine reports multi-touch
                // processing.
                if (!mClickProcessed && !engine.isMultiTouchProcess()) {
                    final double x = (event.getRawX() - MoronEngine.getInstance()
                            .getWidthOffset())
                            / MoronEngine.getInstance().getLocalScale();
                    final double y = (event.getRawY() - MoronEngine.getInstance()
                            .getHeightOffset())
                            / MoronEngine.getInstance().getLocalScale();

                    updateHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            mClickProcessed = MoronEngine.getInstance().processClick((float) x,
                                    (float) y, 1);
                        }
                    });
                }
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!mClickProcessed && !engine.isMultiTouchProcess()) {
                    final double x = (event.getRawX() - MoronEngine.getInstance()
                            .getWidthOffset())
                            / MoronEngine.getInstance().getLocalScale();
                    final double y = (event.getRawY() - MoronEngine.getInstance()
                            .getHeightOffset())
                            / MoronEngine.getInstance().getLocalScale();

                    updateHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            mClickProcessed = MoronEngine.getInstance().processClick((float) x,
                                    (float) y, 2);
                        }
                    });
                }
            }
            // getAction() also carries the pointer index, so this matches ACTION_POINTER_UP only
            // when the lifted pointer has index 0.
            if (event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                if (!mClickProcessed && !engine.isMultiTouchProcess()) {
                    final double x = (event.getRawX() - MoronEngine.getInstance()
                            .getWidthOffset())
                            / MoronEngine.getInstance().getLocalScale();
                    final double y = (event.getRawY() - MoronEngine.getInstance()
                            .getHeightOffset())
                            / MoronEngine.getInstance().getLocalScale();

                    updateHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            mClickProcessed = MoronEngine.getInstance().processClick((float) x,
                                    (float) y, 6);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onWatchAdPressed() {
        // Plays the break-time video, then refreshes the untimed buttons.
        onWatchButtonPressed();

        if (mUntimedModeButtonsFragment != null) {
            mUntimedModeButtonsFragment.updateDisplay();
        }
    }

    @Override
    public void onWatchButtonPressed() {
        // The reward comes from the break-time manager and is passed both to the video request and
        // to the analytics log.
        int reward = BreaktimeManager.getInstance().getmWatchReward();
        VideoAdManager.showVideoAd(VideoAd.VIDEO_AD_SOURCE_BREAKTIME, reward, "Breaktime", this);
        AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "Breaktime", "watch_a_short_video_pressed", reward);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Ignored while paused. Otherwise full screen is reapplied and music resumes on both focus
        // gain and focus loss, since hasFocus is not checked.
        if (!activityResumed) {
            return;
        }

        try {
            mHandler.post(this.decor_view_settings);

            TMTSoundManager soundManager = TMTSoundManager.getInstance();
            if (soundManager != null) {
                soundManager.resumeMusic(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openBreaktimeDialog() {
        // The dialog is queued and the queue started, rather than shown directly, so it waits
        // behind any popup already showing.
        BreaktimeDialog dialog = new BreaktimeDialog();
        dialog.setListener(this);
        mPopupQueuer.addPopupToQueue(dialog);
        mPopupQueuer.startQueuedPopup();
    }

    public void openCheckpointActivity() {
        Intent intent = new Intent(this, LevelSelectionActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing level-selection
        // instance in the task, including this one when it sits above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openRateMeDialog() {
        RateMeDialog dialog = new RateMeDialog();
        dialog.setListener(this);
        // addPopupAndStartQueue queues the dialog and starts the queue in one call.
        mPopupQueuer.addPopupAndStartQueue(dialog);
    }

    public void openRateMeNoRatingDialog() {
        RateMeNoRatingDialog dialog = new RateMeNoRatingDialog();
        dialog.setListener(this);
        mPopupQueuer.addPopupAndStartQueue(dialog);
    }

    public void openRateMeThankYouDialog() {
        RateMeThankYouDialog dialog = new RateMeThankYouDialog();
        mPopupQueuer.addPopupAndStartQueue(dialog);
    }

    @Override
    public void openStore() {
        launchStore();
    }

    @Override
    public void onPressWatchVideoAdPopup(int rewardAppleCount) {

    }

    /**
     * When text is not white, the quit icon is tinted black with SRC_ATOP, which colours only its
     * non-transparent pixels and keeps its shape. When text is white, the filter is cleared to
     * restore the original icon.
     */
    public void setIsTextWhite(boolean isTextWhite) {

        if (mGameScreenProgressBarFragment != null) {
            mGameScreenProgressBarFragment.setIsTextWhite(isTextWhite);
        }

        if (mAppleFragment != null) {
            mAppleFragment.setIsTextWhite(isTextWhite);
        }

        if (mQuitButton != null && mQuitText != null) {
            mQuitText.setTextColor(isTextWhite ? Color.WHITE : Color.BLACK);

            if (isTextWhite) {
                mQuitButton.clearColorFilter();
            } else {
                mQuitButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }

        }
    }

    public void setLivesBarVisibility(boolean visible) {
        mLivesFragment.setupVisibility(visible);
    }

    /**
     * Start-over and retry show an ad only when the manager's matching condition holds, pausing
     * the timer and counter first. didDismissInterstitialAdFromProvider resumes them. The
     * fail-screen source has no condition and no pause, and requests the ad under the retry
     * source.
     */
    public void showInterstitial(String source) {
        if (source.equals(InterstitialAd.INTERSTITIAL_AD_SOURCE_START_OVER) && InterstitialManager.shouldShowInterstitialAdOnStartOver()) {
            showOverlay();

            engine.pauseTimer();
            engine.pauseCounter();

            lastInterstitialTimestamp = SystemClock.elapsedRealtime();
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_START_OVER, this);
        } else if (source.equals(InterstitialAd.INTERSTITIAL_AD_SOURCE_RETRY) && InterstitialManager.shouldShowInterstitialAdOnRetry()) {
            showOverlay();

            engine.pauseTimer();
            engine.pauseCounter();

            lastInterstitialTimestamp = SystemClock.elapsedRealtime();
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_RETRY, this);
        } else if (source.equals(InterstitialAd.INTERSTITIAL_AD_SOURCE_FAIL_SCREEN)) {
            showOverlay();

            lastInterstitialTimestamp = SystemClock.elapsedRealtime();
            InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_RETRY, this);
        }
    }

    @Override
    public void failedToPlayAd(VideoAd ad) {

    }

    @Override
    public void successfullyPlayedAd(final VideoAd ad) {

        // Runs on the UI thread, and a null ad does nothing. The reward is added to the apple
        // count and a notification is queued from the apples string formatted with the reward and
        // prefixed with a plus sign. Break time is then ended, the counter and timer resume, and
        // the buttons and apple bar refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (ad == null) {
                    return;
                }

                String text = StringResourceHelper.getString(R.string.generic_apples);
                String title = StringResourceHelper.getString(R.string.enjoy_the_game);

                int reward = ad.reward;
                Util.updateAppleCountView(reward);
                MoronEngine.getInstance().queueNotification("+" + String.format(text, reward), title);

                BreaktimeManager.getInstance().setBreaktimeDialogActive(false);
                MoronEngine.getInstance().resumeCounter();
                MoronEngine.getInstance().resumeTimer();
                if (mUntimedModeButtonsFragment != null) {
                    mUntimedModeButtonsFragment.updateDisplay();
                }
                if (mAppleFragment != null) {
                    mAppleFragment.updateUI();
                }
            }
        });
    }

    @Override
    public void didAddPendingCoinsFromForceQuitedVideoAd() {

    }

    @Override
    public void didAddPendingCoinsFromCrashVideoAd() {

    }

    /**
     * Hides the game UI, captures the parent layout, hands the screenshot to the share manager,
     * then shows the UI again. All of this happens in one call, so the hidden state lasts only for
     * the capture.
     */
    public void takeScreenshot() {
        showGameUI(false);

        RelativeLayout layout = getLayout();

        Screenshot screenshot = ScreenshotHelper.getScreenshot(this, layout, false);
        GameHandler.sharedInstance().getSocialShareManager().setScreenshot(screenshot);

        showGameUI(true);
    }

    /**
     * @return seconds since the last interstitial ad
     */
    public long timeSinceLastAd() {
        // Integer division truncates, so 95,500 ms since the last ad gives 95 seconds.
        return (SystemClock.elapsedRealtime() - lastInterstitialTimestamp) / 1000;
    }

    public void updateLivesBarUI() {
        mLivesFragment.updateUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The ad layer is notified only when the engine is marked initialised. Listeners are
        // always removed. The engine stop and sound cleanup happen only while mDestroyFlag is set.
        if (MoronEngine.getInitState()) {
            MoronEngine.getInstance().getSolriNoManager().onDestroy(this, true);
        }

        removeListeners();

        try {
            if (engine != null && mDestroyFlag) {

                TMTSoundManager soundManager = TMTSoundManager.getInstance();
                // Sound files are removed only when the sound status is on, and the engine is then
                // stopped. Exceptions are printed so destruction still completes.
                if (soundManager != null && soundManager.getSoundStatus()) {
                    soundManager.removeSoundFiles();
                }
                engine.stop();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
