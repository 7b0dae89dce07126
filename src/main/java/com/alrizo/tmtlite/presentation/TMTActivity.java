/*
 * Base screen that connects the shared game services to the Android lifecycle. onCreate sends the
 * user to LoadingActivity if the engine is not initialized. Otherwise it sets up scaling, the
 * store, the popup queue, event listeners and banner sizing. onResume registers this instance
 * again with the ad, remote-data and popup managers and restarts banner ads, and onPause stops
 * banner refresh. Listeners built in the constructor react to cloud loads by relaunching a screen,
 * to app foregrounding by showing an interstitial, and to dim events by toggling the gray overlay.
 * The mActivityResumed flag gates both the repeating message check and banner availability.
 */
package com.alrizo.tmtlite.presentation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.events.AppEnteredForegroundEvent;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.BannerAdManager;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.managers.MaxApplovinManager;
import com.alrizo.tmtlite.managers.PopupQueuer;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.managers.remotedata.TMTRemoteDataManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alrizo.tmtlite.models.ad.BannerAd;
import com.alrizo.tmtlite.models.ad.InterstitialAd;
import com.alrizo.tmtlite.models.events.CloudDataLoaded;
import com.alrizo.tmtlite.models.events.DimBackgroundEvent;
import com.alrizo.tmtlite.presentation.dialogs.BreaktimeDialog;
import com.alrizo.tmtlite.presentation.dialogs.DialogFinalExamUnlocked;
import com.alrizo.tmtlite.presentation.dialogs.DialogPlayNormalMode;
import com.alrizo.tmtlite.presentation.dialogs.RateMeDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeNoRatingDialog;
import com.alrizo.tmtlite.presentation.dialogs.RateMeThankYouDialog;
import com.alrizo.tmtlite.presentation.dialogs.TMTDialogFragment;
import com.alrizo.tmtlite.presentation.dialogs.TMTPopup;
import com.alrizo.tmtlite.store.billing.TMTStoreManager;
import com.solrino.core.KooAdType;
import com.alvolor.privilin.Privilin;
import com.alvolor.sharedlibs.cloudtest.GoogleManager;
import com.alvolor.sharedlibs.cloudtest.LoadingSyncHelper;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.utils.Log;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog listener callbacks have empty bodies here, so a screen extending this class can
 * override the ones it needs; setListenerForTMTDialogFragment points each restored dialog back at
 * this instance.
 */
public class TMTActivity extends FragmentActivity implements PopupQueuer.PopupQueuerListener, BreaktimeDialog.BreaktimeDialogListener, RateMeDialog.RateMeDialogListener, RateMeNoRatingDialog.RateMeNoRatingDialogListener, RateMeThankYouDialog.RateMeThankYouDialogListener, DialogFinalExamUnlocked.DialogFinalExamUnlockedListener, DialogPlayNormalMode.DialogPlayNormalModeListener, BannerAdManager.BannerAdManagerListener
{
    /**
     * Bundle key for isShowingOverlay, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String IS_SHOWING_BLACK_BACKGROUND = "isShowingBlackBackground";
    /**
     * These text sizes are applied in setupSlidingNotification as raw pixels (COMPLEX_UNIT_PX),
     * not as scaled sp.
     */
    private static final int NOTIFICATION_SUB_TITLE_TEXT_SIZE = 18;
    private static final int NOTIFICATION_TITLE_TEXT_SIZE = 22;
    private static final int UNLOCK_SECTION_BUTTON_TEXT_SIZE = 16;

    // Views
    protected BannerAdsHolderFragment bannerAdsHolderFragment;
    /**
     * Dim layer behind popups. It is looked up lazily and stays null when the layout has no
     * R.id.grayOverlay view, so every use checks it first.
     */
    @Nullable protected View grayOverlay;
    /**
     * Set only by setupSlidingNotification; until then showNotification and hideNotification
     * return without doing anything.
     */
    @Nullable private ConstraintLayout mNotification;
    @Nullable private KATextView mNotificationSubtext;
    @Nullable private KATextView mNotificationTitle;

    // Cloud
    protected EventListener<CloudDataLoaded> mCloudDataLoadedEventListener;

    // Flags
    protected boolean isShowingOverlay = false;
    /**
     * True from the end of onResume until onPause; the message poll and both banner availability
     * checks read it.
     */
    @Nullable private boolean mActivityResumed;
    protected boolean mIsAdsDisabledForProfile;

    // Managers
    protected PopupQueuer mPopupQueuer;
    /**
     * Kept so that a later checkForMessages call or onDestroy can cancel the pending polling
     * runnables.
     */
    @Nullable private Handler mMessageHandler;

    // Event listeners
    private EventListener<AppEnteredForegroundEvent> appEnteredForegroundEventListener;
    private EventListener<DimBackgroundEvent> dimBackgroundEventEventListener;

    /**
     * The listeners are created once per instance so that the exact objects passed to addListener
     * can later be passed to removeListener.
     */
    public TMTActivity(){
        // A load that has data relaunches this same screen class, and a load without data opens
        // the main menu (see onCloudLoad).
        mCloudDataLoadedEventListener = loaded -> onCloudLoad(loaded.hasData());

        appEnteredForegroundEventListener = event -> onAppForeground();

        dimBackgroundEventEventListener = new EventListener<DimBackgroundEvent>()
        {
            @Override
            public void onEvent(@NonNull DimBackgroundEvent event)
            {
            // Views must be touched on the UI thread; runOnUiThread runs the block at once when
            // already on it and posts it otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The overlay view is looked up on the first dim event if no earlier call
                    // found it.
                    if(grayOverlay == null)
                    {
                        setupGrayOverlay();
                    }
                    if(grayOverlay != null)
                    {
                        // Only a user info equal to Boolean.TRUE shows the overlay; null or any
                        // other value hides it and sets isShowingOverlay to false.
                        boolean isEnable = Boolean.TRUE.equals(event.getUserInfo());
                        int visibility = isEnable ? View.VISIBLE : View.GONE;
                        grayOverlay.setVisibility(visibility);
                        isShowingOverlay = isEnable;
                    }
                }
            });
            }
        };
    }

    /**
     * Converts a fraction of the screen width from pixels to density-independent units for banner
     * sizing; for example, 1080 px at density 3.0 with 0.5 gives 1080 * 0.5 / 3 = 180.
     */
    private void generateBannerOverlay(float percentWidth)
    {
        // Resources.getSystem() returns the metrics of the whole display rather than this
        // activity's window.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int overlayWidth = (int)(metrics.widthPixels * percentWidth / metrics.density);
        MaxApplovinManager.initBannerSize(this, overlayWidth);
    }

    /**
     * While any popup is queued, banner analytics are attributed to that popup's name; otherwise
     * they are attributed to getScreenName().
     */
    private String getScreenNameForBannerAds()
    {
        PopupQueuer popupQueuer = GameHandler.sharedInstance().getPopupQueuer();
        if(popupQueuer.getPopupListSize() > 0) {
            return GameHandler.sharedInstance().getPopupQueuer().getPopupName();
        }
        else{
            return getScreenName();
        }
    }

    private void logBannedAd(BannerAd bannerAd, MetricsConstants.Status status)
    {
        String screenName = getScreenNameForBannerAds();
        // The screen name is stored on the ad itself as well as passed to the log call.
        bannerAd.bannerAdSource = screenName;
        AnalyticsManager.sharedInstance().logBannerAd(bannerAd,status,screenName);
    }

    /**
     * Called from onResume. When banners are enabled it preloads, shows, resumes refresh, flushes
     * any pending banner and shows the holder; when they are disabled it only hides the holder.
     */
    private void setupAdsOnResume(){
        // A finishing activity is not registered as banner listener, so ads are not attached to a
        // closing screen.
        if(isFinishing()){
            return;
        }

        BannerAdManager.setBannerAdManagerListener(this);

        if (BannerAdManager.sharedInstance().isBannerAdsEnabled()){

            // The holder is passed as is and may still be null if prepareBannerViews has not found
            // it.
            BannerAdManager.sharedInstance().setBannerAdsHolderFragment(bannerAdsHolderFragment);
            MoronEngine.getInstance().getSolriNoManager().startPreloadingAdsOfType(KooAdType.KooAdTypeBanner);
            BannerAdManager.showBannerAd(this, bannerAdsHolderFragment);
            BannerAdManager.sharedInstance().resumeBannerRefresh();
            BannerAdManager.sharedInstance().showPendingBannerAd();
            showBannerAdFragment();
        } else{
            hideBannerAdFragment();
        }
    }

    /**
     * Finds the overlay view, sets its initial visibility and makes a tap on it dismiss the active
     * popup.
     */
    private void setupGrayOverlay()
    {
        grayOverlay = this.findViewById(R.id.grayOverlay);
        if(grayOverlay != null)
        {
            // The saved flag alone is not enough: the overlay shows only if a popup is also still
            // queued, otherwise a restored true flag would dim the screen with nothing to dismiss.
            if(isShowingOverlay && !GameHandler.sharedInstance().getPopupQueuer().isPopupQueueEmpty())
            {
                grayOverlay.setVisibility(View.VISIBLE);
            }else{
                grayOverlay.setVisibility(View.GONE);
            }

            grayOverlay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            didPressGreyOverlay();
                        }
                    });
                }
            });
        }
    }

    /**
     * Adds the fragment on its first show; if its dialog already exists, the dialog is shown again
     * instead.
     */
    private void showDialog(TMTDialogFragment fragment, String tag){
        runOnUiThread(() -> {
            // No dialog yet means the fragment has not been shown; an already added fragment
            // without a dialog is skipped so it is not added twice.
            if (fragment.getDialog() == null) {
                if(fragment.isAdded()){
                    return;
                }

                if(isFinishing()){
                    return;
                }

                try{
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(fragment, tag);
                    // The commit runs synchronously and tolerates state already saved; an
                    // IllegalStateException is printed and dropped, and the dialog is then not
                    // shown.
                    transaction.commitNowAllowingStateLoss();
                } catch (IllegalStateException e){
                    e.printStackTrace();
                }
            } else{
                fragment.showDialog();
            }
        });
    }

    /**
     * Called from onCreate and paired with removeCloudListeners in onDestroy.
     */
    public void addCloudListeners()
    {
        EagerEventDispatcher.addListener(R.string.event_cloud_data_loaded,mCloudDataLoadedEventListener);
    }

    /**
     * Authenticates with the remote data manager first, then tries a silent Google sign-in only
     * when that manager allows it.
     */
    public void authenticate() {
        GameHandler.sharedInstance().getRemoteDataManager().authenticate();
        if(GameHandler.sharedInstance().getRemoteDataManager().canGoogleSilentSignIn()) {
            GoogleManager.getInstance().silentSignin(null);
        }
    }

    /**
     * Only toggles the holder; unlike setupAdsOnResume it does not register the listener or resume
     * refresh.
     */
    public void checkBannerAd()
    {

            if (BannerAdManager.sharedInstance().isBannerAdsEnabled()){
                showBannerAdFragment();
            } else{
                hideBannerAdFragment();
            }
    }

    /**
     * The first check runs after 1000 ms, then every 250 ms until onDestroy. Each call replaces
     * any earlier loop.
     */
    public void checkForMessages(){
        // Clearing the old handler's callbacks keeps a single polling loop alive.
        if (mMessageHandler != null) {
            mMessageHandler.removeCallbacksAndMessages(null);
        }
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the UI thread.
        final Handler messageHandler = new Handler();
        mMessageHandler = messageHandler;
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop keeps rescheduling while the activity is paused and only skips the
                // check itself.
                if (mActivityResumed) {
                    // Only show a message if the activity is in the foreground. Don't check any other time.
                    String[] message = MoronEngine.getInstance().getMessageToDisplay();
                    if(message != null && message.length != 0) {
                        int fadeDuration = GameHandler.sharedInstance().getRewardNotificationFadeDuration();
                        int stayDuration = GameHandler.sharedInstance().getRewardNotificationStayDuration();
                        // message[0] is the title and message[1] the subtext; fade-in and fade-out
                        // both use the fade duration, with no warning sound and no unlock button.
                        showNotification(message[0], message[1],
                                fadeDuration,stayDuration,
                                fadeDuration,
                                false,false);
                        // Cleared after showing so that the next tick does not show the same
                        // message again.
                        MoronEngine.getInstance().clearNotifications();
                    }
                }
                // Reposting the same runnable repeats the check every 250 ms until the handler's
                // callbacks are removed.
                messageHandler.postDelayed(this, 250);
            }
        }, 1000);
    }

    /**
     * Every failure is logged; successes are filtered in didPresentBannerAd.
     */
    @Override public void didFailToPresentBannerAd(BannerAd bannerAd)
    {
        logBannedAd(bannerAd, MetricsConstants.Status.FAILED);
    }

    @Override public void didPresentBannerAd(BannerAd bannerAd)
    {
        // A presentation is logged as a success only when the ad was recently fetched.
        if(bannerAd.isRecentlyFetched)
        {
            logBannedAd(bannerAd,MetricsConstants.Status.SUCCESS);
        }
    }

    /**
     * Dismisses the active popup, but hides the overlay only if the queue is empty afterwards, so
     * it stays in place for the next queued popup.
     */
    public void didPressGreyOverlay() {
        PopupQueuer popupQueuer = GameHandler.sharedInstance().getPopupQueuer();
        popupQueuer.dismissActivePopup();

        if (popupQueuer.isPopupQueueEmpty()) {
            if (grayOverlay != null) {
                grayOverlay.setVisibility(View.GONE);
            }
        }

    }

    @Override public void didDismissAllPopups() {
    }

    /**
     * Screen label used for banner analytics when no popup is queued; a screen extending this
     * class can return its own name.
     */
    @Override
    public String getScreenName()
    {
        return "MainMenu";
    }

    /**
     * Besides hiding the holder, this stops banner preloading so hidden banners are not fetched.
     */
    public void hideBannerAdFragment(){
        runOnUiThread(() -> {
            if (bannerAdsHolderFragment != null) {
                bannerAdsHolderFragment.hideBannerAdsFragment();
            }
            MoronEngine.getInstance().getSolriNoManager().stopPreloadingAdsOfType(KooAdType.KooAdTypeBanner);
        });
    }

    /**
     * Clearing the animation first means a running show animation no longer drives the view.
     */
    public void hideNotification() {
        if(mNotification == null)
        {
            return;
        }
        mNotification.setAnimation(null);
        mNotification.setVisibility(View.GONE);
    }

    /**
     * Banner requests and shows are allowed only while the activity is resumed.
     */
    @Override public boolean isBannerRequestAvailable() { return mActivityResumed != false; }
    @Override public boolean isBannerShowAvailable() { return mActivityResumed != false; }
    /**
     * Always reports that this activity is available.
     */
    @Override public boolean isUnavailable() { return false; }

    /**
     * Marks the game screen as initialized for the loading sync helper before starting
     * authentication.
     */
    public void onActivityInitializationFinished() {
        LoadingSyncHelper.setGameScreenIsFinishedInitializing(true);
        authenticate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so that Google sign-in flows started from this activity can
        // complete.
        GoogleManager.getInstance().respondToActivityResult(this,requestCode,resultCode,data);
    }

    /**
     * Runs on the app-entered-foreground event and shows the multitasking interstitial when
     * InterstitialManager asks for it.
     */
    public void onAppForeground() {
        if (InterstitialManager.shouldShowInterstitialAdAfterMultitasking()){
            // Don't show if a rewarded video is playing.
            if(VideoAdManager.sharedInstance().isVideoAdPlaying) {
                return;
            }
            showIntOnResume();
        }
    }

    /**
     * Both branches relaunch with the isFromCloudSave extra and finish this instance. With new
     * data, getClass() relaunches the same concrete screen; otherwise the main menu is opened.
     */
    public void onCloudLoad(boolean newExternalGameData)
    {
        if(newExternalGameData) {
            Intent intent = new Intent(this, this.getClass());
            intent.putExtra("isFromCloudSave", true);
            logAndStartActivity(this, intent);
            finish();
        }
        else
        {
            Intent intent = new Intent(this,MainMenuActivity.class);
            intent.putExtra("isFromCloudSave", true);
            logAndStartActivity(this, intent);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without an initialized engine the screen goes to LoadingActivity and returns before any
        // setup that uses the engine. FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
        // LoadingActivity.
        if(!MoronEngine.getInitState()){
            Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            logAndStartActivity(this, intent);
            finish();
            return;
        }

        // Any exception from application setup is swallowed so that the screen still opens.
        try {
            MoronTestApplication app = (MoronTestApplication) getApplication();
            app.setup();
        } catch (Exception e) {
            // setup failures are ignored
        }
        Display display = getWindowManager().getDefaultDisplay();

        // Scaling helpers are configured before the banner size is computed at the end of
        // onCreate.
        UIScaler.setup(getResources(), 480);
        Util.setScale(display);

        addCloudListeners();

        TMTStoreManager storeManager = TMTStoreManager.getInstance();
        storeManager.initialize(getApplication(), ConfigHandler.getInstance().getConfig());

        // Setup popup queuer
        mPopupQueuer = GameHandler.sharedInstance().getPopupQueuer();
        // The queue may be null; onResume fetches it again and re-registers this listener.
        if (mPopupQueuer != null) {
            mPopupQueuer.setPopupManagerListener(this);
        }

        // Push registration happens only when the feature flag is on and the service is not yet
        // initialized.
        if(FeatureManager.isFeatureEnabled("privilin"))
        {
            Privilin privilin = Privilin.getInstance();
            if (!privilin.isInit())
            {
                Privilin.initAndRegisterPush(this, this.getApplicationContext().getPackageName(), "The Moron Test Android User");
            }
        }

        MoronEngine.getInstance().getSolriNoManager().onCreate(this);
        MoronEngine.getInstance().getSolriNoManager().setActivity(this);

        // Both listeners are removed again in onDestroy.
        EagerEventDispatcher.addListener(R.string.event_app_entered_foreground,appEnteredForegroundEventListener);
        EagerEventDispatcher.addListener(R.string.event_dim_background, dimBackgroundEventEventListener);

        GoogleManager.getInstance().onCreate(this);
        // The banner is sized for half of the screen width.
        float hscale = 0.5f;
        generateBannerOverlay(hscale);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the polling loop so it no longer runs against a destroyed activity.
        if (mMessageHandler != null) {
            mMessageHandler.removeCallbacksAndMessages(null);
            mMessageHandler = null;
        }
        EagerEventDispatcher.removeListener(R.string.event_app_entered_foreground, appEnteredForegroundEventListener);
        EagerEventDispatcher.removeListener(R.string.event_dim_background, dimBackgroundEventEventListener);

        // The listeners are removed so the dispatcher no longer calls into this destroyed
        // instance.
        removeCloudListeners();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Cleared first so that banner checks and message polling stop while the activity is
        // paused.
        mActivityResumed = false;
        BannerAdManager.sharedInstance().stopBannerRefresh();

    }

    @Override
    public void onRateMeNoButtonPressed() {

    }

    @Override
    public void onRateMeNoRatingDismissed() {

    }

    @Override
    public void onRateMeThankYouDismissed() {

    }

    @Override
    public void onRateMeYesButtonPressed() {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A non-null bundle means the activity is being recreated; the popup fragments restored by
        // the fragment manager are queued again.
        if(savedInstanceState != null && mPopupQueuer != null)
        {
            // Try to readd the tmtpopups
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragmentList = fm.getFragments();
            // Walks the fragment list from the end to the start and queues each TMTPopup it finds.
            for(int i = fragmentList.size() - 1; i >= 0; i--)
            {
                if(fragmentList.get(i) instanceof TMTPopup)
                {
                    mPopupQueuer.addPopupToQueue((TMTPopup)fragmentList.get(i));
                }
            }

            // The active popup is chosen only after all restored popups are queued.
            mPopupQueuer.setupActivePopup();

            // Each queued popup gets this new instance as its listener again, since recreation
            // produces a new activity object.
            ArrayList<TMTPopup> popupList = mPopupQueuer.getPopupListCopy();
            TMTPopup tmtPopup;
            for(int i = 0; i < popupList.size(); i++)
            {
                tmtPopup = popupList.get(i);

                if(tmtPopup != null)
                {
                    setListenerForTMTDialogFragment(tmtPopup);
                }
            }

            // If the key is absent, the overlay flag and the view are left as they are.
            if(savedInstanceState.containsKey(IS_SHOWING_BLACK_BACKGROUND))
            {
                isShowingOverlay = savedInstanceState.getBoolean(IS_SHOWING_BLACK_BACKGROUND);
                setupGrayOverlay();
            }
        }
    }

    /**
     * Reassigns this instance as the current activity on the shared managers, then sets up ads and
     * the popup listener; mActivityResumed is set only as the last step.
     */
    @Override public void onResume()
    {
        super.onResume();
        GameHandler.sharedInstance().getSocialNetworkUserProfile().setActivity(this);

        MoronEngine.getInstance().getSolriNoManager().setActivity(this);
        MoronEngine.getInstance().getSolriNoManager().onResume(this);
        TMTRemoteDataManager.setActivity(this);

        GoogleManager.getInstance().onResume(this);

        setupAdsOnResume();

        PopupQueuer popupQueuer = GameHandler.sharedInstance().getPopupQueuer();
        mPopupQueuer = popupQueuer;
        if (popupQueuer != null)
        {
            popupQueuer.setPopupManagerListener(this);
        }

        mActivityResumed = true;
    }

    @Override public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Lets onRestoreInstanceState bring the dim overlay back after recreation.
        outState.putBoolean(IS_SHOWING_BLACK_BACKGROUND, isShowingOverlay);
    }

    @Override public void onStart() {
        super.onStart();
    }

    /**
     * Until this finds the holder fragment, the banner show and hide methods skip it.
     */
    public void prepareBannerViews()
    {
        bannerAdsHolderFragment = (BannerAdsHolderFragment) getSupportFragmentManager().findFragmentById(R.id.bannerView);
        if(bannerAdsHolderFragment != null)
        {
            View bannerLayout = findViewById(R.id.bannerLayout);
            if (bannerLayout != null)
            {
                bannerAdsHolderFragment.setLayout(bannerLayout);
            }
        }
    }

    public void removeCloudListeners() {
        // The cloud listener is removed only when GameHandler reports it is loaded.
        if (GameHandler.isLoaded()) {
            EagerEventDispatcher.removeListener(R.string.event_cloud_data_loaded,mCloudDataLoadedEventListener);
        }
    }

    /**
     * Chooses the listener by popup name; names not listed get no listener. Each cast relies on
     * the name matching the dialog class, and a mismatch throws ClassCastException.
     */
    public void setListenerForTMTDialogFragment(@NonNull TMTPopup dialogFragment)
    {
        String popupName = dialogFragment.getPopupName();
        switch (popupName) {
            case "DIALOG_RATE_ME" -> {
                RateMeDialog dialog = (RateMeDialog) dialogFragment;
                dialog.setListener(this);
            }
            case "DIALOG_PLAY_NORMAL_MODE" -> {
                DialogPlayNormalMode dialog = (DialogPlayNormalMode) dialogFragment;
                dialog.setListener(this);
            }
            case "DIALOG_RATE_ME_NO_RATING" -> {
                RateMeNoRatingDialog dialog = (RateMeNoRatingDialog) dialogFragment;
                dialog.setListener(this);
            }
            case "DIALOG_BREAK_TIME" -> {
                BreaktimeDialog dialog = (BreaktimeDialog) dialogFragment;
                dialog.setListener(this);
            }
            case "DIALOG_FINAL_EXAM_UNLOCKED" -> {
                DialogFinalExamUnlocked dialog = (DialogFinalExamUnlocked) dialogFragment;
                // The final-exam dialog also receives the current test id before its listener is
                // set.
                dialog.selectedTestID(MoronEngine.getInstance().getTestId());
                dialog.setListener(this);
            }
            case "DIALOG_RATE_ME_THANK_YOU" -> {
                RateMeThankYouDialog dialog = (RateMeThankYouDialog) dialogFragment;
                dialog.setListener(this);
            }
            default -> {
            }
        }
    }

    @Override public void onWatchButtonPressed()
    {}

    @Override public void onPlayNormalMode()
    {}

    @Override public void onFinalExamUnlockedPressStart()
    {}

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 (API 26) orientation requests are dropped; every other version passes
        // them to the superclass.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Don't call setRequestedOrientation on this version.
        }
        else
        {
            super.setRequestedOrientation(requestedOrientation);
        }

    }

    /**
     * Must run before showNotification, which returns early while any of the three notification
     * views is still null.
     */
    public void setupSlidingNotification() {
        // Set up UI elements for notification
        // Set text sizes for App font
        KATextView unlockText = (KATextView) this.findViewById(R.id.unlock_sections_text);

        if (unlockText != null)
        {
            unlockText.setText(StringResourceHelper.getString(R.string.unlock_sections));
            unlockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UNLOCK_SECTION_BUTTON_TEXT_SIZE);
            unlockText.setAsAutoResizingTextViewForLocalization();
        }

        mNotificationTitle = (KATextView) this.findViewById(R.id.notification_title);
        if (mNotificationTitle != null)
        {
            mNotificationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, NOTIFICATION_TITLE_TEXT_SIZE);
            mNotificationTitle.setAsAutoResizingTextViewForLocalization();
        }

        mNotificationSubtext = (KATextView) this.findViewById(R.id.notification_subtext);
        if (mNotificationSubtext != null)
        {
            mNotificationSubtext.setTextSize(TypedValue.COMPLEX_UNIT_PX, NOTIFICATION_SUB_TITLE_TEXT_SIZE);
            mNotificationSubtext.setAsAutoResizingTextViewForLocalization();
        }

        mNotification = findViewById(R.id.slidingNotificationContainer);
        // An empty click listener makes the container clickable, so taps on it do not reach the
        // views underneath.
        mNotification.setOnClickListener(v -> {

        });
        TouchInputReactiveImageView closeButton = findViewById(R.id.slidingNotificationCloseButton);
        if(closeButton != null) {
            closeButton.setOnClickListener(v -> hideNotification());
        }
    }

    /**
     * The popup is cast to TMTAlertView; any other type throws ClassCastException.
     */
    @Override
    public void showAlertDialog(TMTPopup popup){
        if(this.isFinishing()){
            return;
        }
        TMTAlertView alertView = (TMTAlertView) popup;
        alertView.show();
    }

    public void showBannerAdFragment()
    {

        // Posted to the UI thread; it also restarts banner preloading that hideBannerAdFragment
        // stopped.
        runOnUiThread(() -> {
            if (bannerAdsHolderFragment != null) {
                bannerAdsHolderFragment.showBannerAdsFragment();
            }
            MoronEngine.getInstance().getSolriNoManager().startPreloadingAdsOfType(KooAdType.KooAdTypeBanner);
        });
    }

    @Override
    public void showDialogFragment(TMTPopup fragment, String id) {
        if(this.isFinishing()){
            return;
        }
        // The popup is cast to TMTDialogFragment before being added or shown again.
        showDialog((TMTDialogFragment)fragment, id);
    }

    public void showIntOnResume()
    {
        InterstitialManager.showInterstitialAd(InterstitialAd.INTERSTITIAL_AD_SOURCE_MULTITASKIN, this);
    }

    /**
     * Fills in the content, then attaches the fade-in/stay/fade-out animation. Exceptions and
     * OutOfMemoryError are logged instead of crashing the screen.
     */
    public void showNotification(String title, String subtext, int fadeInDuration, int stayDuration, int fadeOutDuration, boolean isWarning, boolean hasButton) {

        if (mNotificationTitle == null || mNotificationSubtext == null || mNotification == null) return;

        try {
            if (isWarning)
            {
                TMTSoundManager.getInstance().playSoundEffect("buzz");
            }

            // Show/hide button
            ConstraintLayout unlockButton = (ConstraintLayout) findViewById(R.id.unlock_sections_button);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the text does
            // not shift.
            unlockButton.setVisibility(hasButton ? View.VISIBLE : View.INVISIBLE);

            // Set text before doing anything
            mNotificationTitle.setText(title);
            mNotificationSubtext.setText(subtext);

            // Set icon
            ImageView icon = (ImageView) findViewById(R.id.notification_icon);
            // Icon and background color both switch on isWarning, with separate values for the
            // warning and normal styles.
            icon.setImageResource(isWarning ? R.drawable.notif_lock_icon : R.drawable.notification_icon);

            // Change color
            mNotification.setBackgroundColor(isWarning ? 0xffff5555 : 0xff2fcc70);

            // The view is left INVISIBLE and the attached animation is what makes it appear.
            mNotification.setVisibility(View.INVISIBLE);
            mNotification.setAnimation(Util.notificationAnim(fadeInDuration,stayDuration,fadeOutDuration));
        }
        catch (Exception e)
        {
            Log.e("ShowNotification", Log.getStackTraceString(e));
        }
        catch (OutOfMemoryError e)
        {
            Log.e("ShowNotification", Log.getStackTraceString(e));
        }
    }

    /**
     * Shows a new apple balance on the screen's coin bar. This screen has none; those with one
     * override it.
     */
    public void updateCoinToolBarTextView(int value) {
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void logAndStartActivity(Context context, Intent intent) {
        // The log line is written on every call, including when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
