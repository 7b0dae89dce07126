/*
 * Runs the coin store screen: three coin packs, a remove-ads item, a rewarded video that pays
 * coins, the coin balance and a countdown to the next free lunch. onCreate sends the user to
 * LoadingActivity if the engine is not ready. Otherwise it registers five billing event listeners,
 * wires the buttons, fills labels and prices from the store manager's product list and the config,
 * and may start a purchase at once from the intent extras. A purchase goes through
 * initiatePurchase, which sets hasInitiatedPurchase and shows an overlay; the complete, fail,
 * cancel and consume events and onActivityResult clear that flag and mostly hide the overlay. One
 * Handler carries both the immersive-mode runnable and the free lunch ticker, and onDestroy clears
 * it and unregisters the listeners.
 */
package com.alrizo.tmtlite.presentation;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.enums.AdBehaviorUserType;
import com.alrizo.tmtlite.events.RefreshMenuUIEvent;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.AdBehaviorManager;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alrizo.tmtlite.models.ad.VideoAd;
import com.alrizo.tmtlite.store.billing.Product;
import com.alrizo.tmtlite.store.billing.TMTStoreManager;
import com.alrizo.tmtlite.store.events.ConsumeCompleteEvent;
import com.alrizo.tmtlite.store.events.ConsumeFailedEvent;
import com.alrizo.tmtlite.store.events.PurchaseCancelEvent;
import com.alrizo.tmtlite.store.events.PurchaseCompleteEvent;
import com.alrizo.tmtlite.store.events.PurchaseFailedEvent;
import com.alrizo.tmtlite.uservaluetracking.UserValueTracker;
import com.alvolor.androidsharedlibs.kabilling.billing.ExtraDetails;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.utils.Log;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the VideoAdManager listener, registered in onResume, so a finished store video is
 * reported back through successfullyPlayedAd.
 */
public class StoreActivity extends TMTActivity implements VideoAdManager.VideoAdManagerListener {

    private static final int POPUP_BASE_WIDTH           = 600;
    /**
     * These sizes are raw pixels, because handleFonts passes them with COMPLEX_UNIT_PX before
     * turning on auto-resizing.
     */
    private static final int NOTIFICATION_TITLE_TEXT_SIZE = 22;
    private static final int NOTIFICATION_SUB_TITLE_TEXT_SIZE = 17;
    private static final int COIN_BALANCE_TEXT_SIZE     = 35;
    private static final int IAP_TITLE_TEXT_SIZE        = 24;
    private static final int IAP_SUB_TITLE_TEXT_SIZE    = 17;
    private static final int STORE_BUTTON_TEXT_SIZE     = 40;
    private static final int FREELUNCH_COUNTER_TEXT_SIZE = 25;

    private String advertID;

    private UserManager mUserManager;
    /**
     * Coins paid per store video, read from the gameConfig key economy_reward_store_video in
     * initializeProducts; it stays 0 if that read throws.
     */
    private int    watchPayout;
    /**
     * Stops playRewardedVideo from stacking "no video" alerts; only the alert's button callback
     * clears it.
     */
    private boolean isAlertBoxOpen = false;

    private KATextView store_balanceLabel;

    private View removeAds;
    /**
     * Set from the intent extra only when unlockSections is false; when true, initializeProducts
     * starts the remove-ads purchase as soon as the screen is built.
     */
    private boolean disableAds = false;

    private boolean unlockSections = false;

    /**
     * Passed to analytics when the store closes; it is null when the activity was started without
     * extras.
     */
    private String callerSourceName;

    /**
     * Static, so it is shared by every instance: onResume sets it true, and onPause and onDestroy
     * set it false.
     */
    private static boolean isStoreActivityOpen = false;

    private MoronEngine engine;

    private KATextView nextFreeLunch;

    private KATextView watchTitle;

    /**
     * Latch that allows one purchase flow at a time; initiatePurchase sets it, and the billing
     * events and onActivityResult clear it.
     */
    private boolean hasInitiatedPurchase;

    /**
     * The free lunch ticker keeps running while paused but touches views only while this is true.
     */
    private boolean activityResumed;

    /**
     * Covers the store while a purchase started by initiatePurchase is pending.
     */
    private RelativeLayout storeOverlay;

    public static boolean isStoreActivityOpened() {
        return isStoreActivityOpen;
    }

    public static void setStoreActivityOpenStatus(boolean status) {
        isStoreActivityOpen = status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store);

        // Created before the early return below, so onDestroy, which still runs after finish(),
        // always has a handler to clear.
        mHandler = new Handler();
        mHandler.post(decor_view_settings);

        mUserManager = UserManager.sharedInstance();
        engine = MoronEngine.getInstance();
        // Without an initialized engine, the store restarts the app at LoadingActivity with
        // CLEAR_TOP and finishes, so none of the setup below runs.
        if(!engine.getInitState()) {
            Intent loadingActivity = new Intent(this.getApplicationContext(), LoadingActivity.class);
            loadingActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loadingActivity);
            finish();
            return;
        }

        // The engine's SolriNoManager is bound to this activity here, and onPause/onResume forward
        // the lifecycle to it.
        engine.getSolriNoManager().setActivity(this);
        engine.getSolriNoManager().refreshAllProviders();
        VideoAdManager.sharedInstance().setupMultitaskListeners();
        VideoAdManager.sharedInstance().startPreloadingAds();

        // Extras can be null for a plain launch; both purchase flags then stay false.
        Bundle activityBundle = getIntent().getExtras();
        unlockSections = false;
        disableAds = false;

        storeOverlay = findViewById(R.id.store_overlay);

        if (activityBundle != null) {
            unlockSections = activityBundle.getBoolean("unlockSections");

            // unlockSections wins: if both extras are true, only the unlock-sections purchase
            // starts.
            if (!unlockSections) {
                disableAds = activityBundle.getBoolean("disableAds");
            }

            callerSourceName = activityBundle.getString("callerSourceName");
        }

        // Each listener is removed in onDestroy with the same resource id key and the same
        // instance.
        EagerEventDispatcher.addListener(R.string.event_consume_complete, mConsumeCompleteListener);
        EagerEventDispatcher.addListener(R.string.event_purchase_complete, mPurchaseCompleteListener);
        EagerEventDispatcher.addListener(R.string.event_purchase_failed, mPurchaseFailListener);
        EagerEventDispatcher.addListener(R.string.event_consume_failed, mConsumeFailListener);
        EagerEventDispatcher.addListener(R.string.event_purchase_cancel, purchaseCancelListener);

        // The tags "5", "6" and "7" are keys into the config's iap object; for example, tapping
        // iap2 calls purchaseClick("6"), which buys the productId stored under iap["6"].
        findViewById(R.id.iap1Button).setOnClickListener( (view) -> purchaseClick("5"));
        findViewById(R.id.iap2Button).setOnClickListener( (view) -> purchaseClick("6"));
        findViewById(R.id.iap3Button).setOnClickListener( (view) -> purchaseClick("7"));
        removeAds = findViewById(R.id.noAdsButton);
        removeAds.setOnClickListener( (view) -> purchaseRemoveAds());
        findViewById(R.id.backButton).setOnClickListener( (view) ->  closeStore(view));

        nextFreeLunch = findViewById(R.id.freeLunchText);

        store_balanceLabel = findViewById(R.id.coinText);
        // Set back to false by closeStore and by the back/home key handler.
        engine.setStoreActivityActive(true);

        // This order matters: nextFreeLunch and storeOverlay are looked up above, because
        // handleFonts uses the first and a purchase started inside initializeProducts shows the
        // second.
        handleFonts();
        initializeProducts();
        checkRow2Items();

        // The free lunch ticker starts only if server time was known at creation. It runs at once
        // (delay 0) and then reschedules itself every 1000 ms until onDestroy,
        // but it only touches the views while the activity is resumed.
        if (EagerServerTimeHandler.currentDate() != null) {
            final Handler handler = mHandler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (activityResumed) {

                        // Positive means time is still left; Util.formatInterval turns the value
                        // into the countdown text.
                        long timeUntilNextFreeLunch = Util.timeUntilNextReward();

                        if(Util.canShowFreeLunch()) {
                            if((timeUntilNextFreeLunch > 0) && EagerServerTimeHandler.currentDate() != null)
                            {
                                String nextFreeLunchString = StringResourceHelper.getString(R.string.store_next_free_lunch);
                                nextFreeLunch.setText(String.format(nextFreeLunchString, Util.formatInterval(timeUntilNextFreeLunch)));
                            }
                            else
                            {
                                // isFreeLunchUp is set before FreeLunchActivity starts, so later
                                // ticks do not open it again; if gameplay is not paused, nothing
                                // happens and the next tick retries.
                                if(!engine.isFreeLunchUp())
                                {
                                    if (engine.isGameplayPaused()) {
                                        nextFreeLunch.setText(StringResourceHelper.getString(R.string.store_no_free_lunch));

                                        engine.setFreeLunchUp(true);
                                        Intent intent = new Intent(getApplicationContext(), FreeLunchActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.zoom_in_popupwindow, R.anim.zoom_out_popupwindow);
                                    }
                                }
                            }
                        } else {
                            nextFreeLunch.setText(StringResourceHelper.getString(R.string.store_no_free_lunch));
                        }
                    }
                    // Rescheduled outside the activityResumed check, so the loop keeps going while
                    // paused and stops only when onDestroy clears the handler.
                    handler.postDelayed(this, 1000);
                }
            }, 0);
        } else {
            // With no server time there is no ticker, and the label keeps the "no free lunch"
            // text.
            nextFreeLunch.setText(StringResourceHelper.getString(R.string.store_no_free_lunch));
        }

        setupSlidingNotification();
        checkForMessages();
        prepareBannerViews();
        checkSpaceForBanner();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only the bottom edge of contentLayout changes: it sits on top of the banner when banner ads
     * are enabled, otherwise on the bottom of the guideline. Cloning first keeps every other
     * constraint as it is.
     */
    private void checkSpaceForBanner() {
        ConstraintLayout layout = findViewById(R.id.storelayout);
        ConstraintSet layoutSet = new ConstraintSet();

        layoutSet.clone(layout);

        AdBehaviorManager manager = GameHandler.sharedInstance().getAdBehaviorManager();

        if (manager.isBannerAdEnabled()) {
            layoutSet.connect(R.id.contentLayout, ConstraintSet.BOTTOM, R.id.bannerLayout, ConstraintSet.TOP, 0);
        } else {
            layoutSet.connect(R.id.contentLayout, ConstraintSet.BOTTOM, R.id.adsBannerViewFragmentBottomGuideline, ConstraintSet.BOTTOM, 0);
        }

        layoutSet.applyTo(layout);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        StoreActivity.setStoreActivityOpenStatus(false);
        EagerEventDispatcher.removeListener(R.string.event_consume_complete, mConsumeCompleteListener);
        EagerEventDispatcher.removeListener(R.string.event_purchase_complete, mPurchaseCompleteListener);
        EagerEventDispatcher.removeListener(R.string.event_purchase_failed, mPurchaseFailListener);
        EagerEventDispatcher.removeListener(R.string.event_consume_failed, mConsumeFailListener);
        EagerEventDispatcher.removeListener(R.string.event_purchase_cancel, purchaseCancelListener);

    }

    /**
     * Each view gets its pixel size first and then auto-resizing; storeText and coinText use the
     * plain variant, the rest the localization variant.
     */
    private void handleFonts() {
        KATextView storeText = findViewById(R.id.storeText);
        storeText.setText(StringResourceHelper.getString(R.string.school_store));

        storeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, STORE_BUTTON_TEXT_SIZE);
        storeText.setAsAutoResizingTextView();

        KATextView coinAmount1Text = findViewById(R.id.coinAmount1Text);
        coinAmount1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_TITLE_TEXT_SIZE);
        coinAmount1Text.setAsAutoResizingTextViewForLocalization();

        KATextView coinAmount2Text = findViewById(R.id.coinAmount2Text);
        coinAmount2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_TITLE_TEXT_SIZE);
        coinAmount2Text.setAsAutoResizingTextViewForLocalization();

        KATextView coinAmount3Text = findViewById(R.id.coinAmount3Text);
        coinAmount3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_TITLE_TEXT_SIZE);
        coinAmount3Text.setAsAutoResizingTextViewForLocalization();

        watchTitle = findViewById(R.id.coinAmount6Text);
        watchTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_TITLE_TEXT_SIZE);
        watchTitle.setAsAutoResizingTextViewForLocalization();

        KATextView iap1PriceText = findViewById(R.id.iap1PriceText);
        iap1PriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_SUB_TITLE_TEXT_SIZE);
        iap1PriceText.setAsAutoResizingTextViewForLocalization();

        KATextView iap2PriceText = findViewById(R.id.iap2PriceText);
        iap2PriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_SUB_TITLE_TEXT_SIZE);
        iap2PriceText.setAsAutoResizingTextViewForLocalization();

        KATextView iap3PriceText = findViewById(R.id.iap3PriceText);
        iap3PriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_SUB_TITLE_TEXT_SIZE);
        iap3PriceText.setAsAutoResizingTextViewForLocalization();

        KATextView coinText = findViewById(R.id.coinText);
        coinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, COIN_BALANCE_TEXT_SIZE);
        coinText.setAsAutoResizingTextView();

        KATextView noAdsText = findViewById(R.id.noAdsText);
        noAdsText.setText(R.string.remove_ads);
        noAdsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_SUB_TITLE_TEXT_SIZE);
        noAdsText.setAsAutoResizingTextViewForLocalization();

        KATextView noAdsPriceText = findViewById(R.id.noAdsPriceText);
        noAdsPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, IAP_SUB_TITLE_TEXT_SIZE);
        noAdsPriceText.setAsAutoResizingTextViewForLocalization();

        nextFreeLunch.setTextSize(TypedValue.COMPLEX_UNIT_PX, FREELUNCH_COUNTER_TEXT_SIZE);
        // Placeholder text that the free lunch ticker replaces once it runs.
        nextFreeLunch.setText(StringResourceHelper.getString(R.string.store_no_free_lunch));

        nextFreeLunch.setAsAutoResizingTextViewForLocalization();
    }

    /**
     * Handles the data returned by the purchase activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        hideOverlay();
        hasInitiatedPurchase = false;
    }

    //we pause music
    @Override
    public void onPause() {
        super.onPause();

        MoronEngine.getInstance().getSolriNoManager().onPause(this);

        // Stops the free lunch ticker from updating views until the next onResume.
        activityResumed = false;
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager != null)
            soundManager.pauseMusic();
        StoreActivity.setStoreActivityOpenStatus(false);
    }

    //we resume music and set our immersive mode
    @Override
    public void onResume() {
        // Registers this activity as the static video-ad listener, refreshes the balance and hides
        // the overlay unless a purchase is still pending. A return from the billing screen
        // mid-purchase therefore keeps the overlay until an event clears it.
        super.onResume();

        MoronEngine.getInstance().getSolriNoManager().onResume(this);
        VideoAdManager.setVideoAdManagerListener(this);
        VideoAdManager.sharedInstance().startPreloadingAds();

        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager != null)
            soundManager.playMusic(getApplicationContext());
        updateAppleLabel();

        activityResumed = true;

        if (!hasInitiatedPurchase) {
            hideOverlay();
        }

        mHandler.post(decor_view_settings);
        StoreActivity.setStoreActivityOpenStatus(true);
    }

    private Handler mHandler;
    /**
     * Sets translucent system bars and sticky immersive fullscreen; it is posted again on resume,
     * on focus gain and after keys, so the immersive look is restored whenever those happen.
     */
    private Runnable decor_view_settings = new Runnable() {

        @Override
        public void run() {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only a gain of focus does anything; any exception is printed, not thrown.
        if (hasFocus) {
            try {
                mHandler.post(decor_view_settings);

                TMTSoundManager soundManager = TMTSoundManager.getInstance();
                if (soundManager != null)
                    soundManager.resumeMusic();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back and home close the store the same way closeStore does, but without the zoom
            // transition, and returning true keeps super from handling the key.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                mHandler.post(decor_view_settings);

                engine.setStoreActivityActive(false);
                finish();
                AnalyticsManager.sharedInstance().logInteractWithPopup(callerSourceName, "Store", "close_pressed", 0);
                return true;
            // Immersive mode is applied again 500 ms later, and the key still goes on to super.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                mHandler.postDelayed(decor_view_settings, 500);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * new Handler() binds to the calling thread's looper, so the label is set after the current
     * work on that thread; it shows the currency count as a plain decimal.
     */
    private void updateAppleLabel() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String labelString = "" + mUserManager.getCurrencyCount();
                store_balanceLabel.setText(labelString);
            }
        }, 0);
    }

    /**
     * When a video can be shown, it plays with the store source and watchPayout, and the reward
     * arrives in successfullyPlayedAd; otherwise at most one "no video" alert is open at a time.
     */
    public void playRewardedVideo(View v) {
        if (VideoAdManager.sharedInstance().canShowVideoAdOnFromStore()) {
            VideoAdManager.showVideoAd(VideoAd.VIDEO_AD_SOURCE_STORE, watchPayout, "StoreActivity", this);
        } else {
            if (isAlertBoxOpen) {
                return;
            }

            isAlertBoxOpen = true;

            Log.i("ADS", "ADS no ad available");

            Util.alert(this, StringResourceHelper.getString(R.string.store_no_rv), (dialog, whichButton) -> {
                isAlertBoxOpen = false;
                AnalyticsManager.sharedInstance().logInteractWithPopup("Store", "NoAdsAvailable", "ok_pressed", 0);
            });
        }
    }

    /**
     * Shows only an "offerwall unavailable" alert and logs its OK button.
     */
    public void showOffers(View v) {
        Util.alert(this, StringResourceHelper.getString(R.string.store_no_offerwall), (dialog, whichButton) -> {
            AnalyticsManager.sharedInstance().logInteractWithPopup("Store", "NoOfferwallAvailable", "ok_pressed", 0);
        });
    }

    /**
     * Posted with runOnUiThread, so the purchase-complete listener can call it too. noAds is
     * hidden for NO_ADS_DEDICATED or SUBSCRIBERS users, and freeCoin shows only with the
     * rewarded-video economy on. The row is hidden only when both are off; for example, a
     * subscriber with that economy enabled sees row2 with only the free coin item. The local
     * disableAds is separate from the field of the same name.
     */
    private void checkRow2Items() {
        runOnUiThread(() -> {
            AdBehaviorManager adBehaviorManager = GameHandler.sharedInstance().getAdBehaviorManager();
            // Without a manager, the row keeps its layout defaults.
            if (adBehaviorManager == null) {
                return;
            }

            AdBehaviorUserType userType = adBehaviorManager.getAdBehaviorUserType();

            boolean disableAds = (userType == AdBehaviorUserType.NO_ADS_DEDICATED || userType == AdBehaviorUserType.SUBSCRIBERS);
            boolean rvEnabled = adBehaviorManager.isRVEconomyEnabled();

            if (disableAds) {
                findViewById(R.id.noAds).setVisibility(View.GONE);
            }

            View freeCoinLayout = findViewById(R.id.freeCoin);
            if (rvEnabled) {
                View freeCoinButton = findViewById(R.id.freeCoinButton);
                freeCoinButton.setOnClickListener(v -> playRewardedVideo(freeCoinButton));

                freeCoinLayout.setVisibility(View.VISIBLE);
            } else {
                freeCoinLayout.setVisibility(View.GONE);
            }

            View row2View = findViewById(R.id.row2);
            if (!disableAds || rvEnabled) {
                row2View.setVisibility(View.VISIBLE);
            } else {
                row2View.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fires once purchased coins are credited: it refreshes the balance, hides the overlay and
     * clears the latch.
     */
    private EventListener<ConsumeCompleteEvent> mConsumeCompleteListener = new EventListener<ConsumeCompleteEvent>() {

        @Override
        public void onEvent(@NonNull ConsumeCompleteEvent event) {

            /*
             * Ensure all UI updates are done on the main thread
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideOverlay();
                    updateAppleLabel();
                    hasInitiatedPurchase = false;
                }
            });
        }
    };

    /**
     * The SKU comes from getUserInfo. Only the remove-ads and unlock-sections SKUs raise an in-app
     * notification, while coin packs rely on the consume event for the balance refresh. Afterwards
     * the row and banner are updated, since remove-ads changes both.
     */
    private final EventListener<PurchaseCompleteEvent> mPurchaseCompleteListener = new EventListener<PurchaseCompleteEvent>() {

        @Override
        public void onEvent(@NonNull PurchaseCompleteEvent event) {
            String sku = event.getUserInfo();

            String title = null;
            String message = null;
            if (sku.equals("com.alrizo.tmt.products.removeads")) {
                title = StringResourceHelper.getString(R.string.store_ads_disabled_title);
                message = StringResourceHelper.getString(R.string.store_ads_disabled_body);
            }
            if (sku.equals("com.alrizo.tmt.products.unlock_sections")) {
                title = StringResourceHelper.getString(R.string.store_unlock_sections_title);
                message = StringResourceHelper.getString(R.string.store_unlock_sections_title);
            }
            if (title != null && message != null) {
                showNotification(title, message, 500, 4500, 500, false, false);
            }

            // only purchases that are new get tracked
            if (!event.isAlreadyOwned()) {
                // A SKU the store manager does not know returns here, before the latch reset and
                // the row and banner refresh below.
                Product product = TMTStoreManager.getProduct(sku);
                if (product == null) {
                    return;
                }
                UserValueTracker.sharedInstance().logInAppPurchase(new Date(), product);
                AnalyticsManager.sharedInstance().logIAP(product, MetricsConstants.Status.SUCCESS);
            }

            hasInitiatedPurchase = false;
            checkRow2Items();
            checkBannerAd();
        }
    };

    /**
     * The alert is skipped for the two listed codes; for those, the overlay stays until the next
     * onResume or onActivityResult, which both hide it now that the latch is cleared.
     */
    private EventListener<PurchaseFailedEvent> mPurchaseFailListener = new EventListener<PurchaseFailedEvent>() {

        @Override
        public void onEvent(@NonNull PurchaseFailedEvent event) {
            int responseCode = event.getReponseCode();
            // 1: user canceled, 7: item already owned
            if ((responseCode != 1) &&
                    (responseCode != 7)) {
                Util.alert(StoreActivity.this, StringResourceHelper.getString(R.string.store_item_unavailable), (dialog, whichButton) -> {
                    AnalyticsManager.sharedInstance().logInteractWithPopup("Store", "PurchaseFail", "ok_pressed", 0);
                    hideOverlay();
                });
            }

            // The failure is logged for every response code, with whatever getProduct returns for
            // the SKU, null included.
            AnalyticsManager.sharedInstance().logIAP(TMTStoreManager.getProduct(event.getSku()), MetricsConstants.Status.FAILED);
            hasInitiatedPurchase = false;
        }
    };

    /**
     * The transaction-invalid alert is shown and the latch cleared; the overlay is not hidden
     * here.
     */
    private EventListener<ConsumeFailedEvent> mConsumeFailListener = new EventListener<ConsumeFailedEvent>() {

        @Override
        public void onEvent(@NonNull ConsumeFailedEvent event) {
            rejectTransaction();
            hasInitiatedPurchase = false;
        }
    };

    private EventListener<PurchaseCancelEvent> purchaseCancelListener = new EventListener<PurchaseCancelEvent>() {
        @Override
        public void onEvent(@NonNull PurchaseCancelEvent event) {

            /*
             * Ensure all UI updates are done on the main thread
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideOverlay();
                    hasInitiatedPurchase = false;
                }
            });
        }
    };

    private Intent purchaseProcessComplete() {
        return null;
    }

    /**
     * Calls the store directly rather than going through initiatePurchase, so neither the latch
     * nor the overlay is set for this button.
     */
    public void purchaseRemoveAds() {

        TMTStoreManager.purchase(this, "com.alrizo.tmt.products.removeads", new ExtraDetails());

    }

    /**
     * The support address comes from gameConfig's supportEmailAddress, with a fixed default when
     * that key is absent, and is formatted into the alert text.
     */
    public void rejectTransaction() {
        JSONObject jsonObject = ConfigHandler.getInstance().getConfig().gameConfig;
        String supportEmail = JSONHelper.getStringWithJsonObjectOrDefaultValue(jsonObject, "supportEmailAddress", "customer_care@mail.example");

        Util.alert(StoreActivity.this, String.format(StringResourceHelper.getString(R.string.store_transaction_invalid), supportEmail), (dialog, whichbutton) -> {
            AnalyticsManager.sharedInstance().logInteractWithPopup("Store", "InvalidTransaction", "ok_pressed", 0);
        });

    }

    /**
     * Throws JSONException when the config's iap object has no entry under that name.
     */
    public JSONObject getData(String name) throws JSONException {
        return ConfigHandler.getInstance().getConfig().iap.getJSONObject(name);
    }

    /**
     * A missing entry or a missing productId gives "", which is still handed to initiatePurchase.
     */
    private String getProduct(String name) {
        try {
            return getData(name).getString("productId");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * While the latch is set, further taps do nothing, so double taps cannot start a second
     * billing flow.
     */
    public void initiatePurchase(String product) {
        if (!hasInitiatedPurchase) {
            hasInitiatedPurchase = true;

            showOverlay();

            TMTStoreManager.purchase(this, product, new ExtraDetails());
        }
    }

    /**
     * Store ids "5", "6" and "7" fill coin rows 1 to 3 and id "3" fills the remove-ads price;
     * other ids get no UI but are still added to itemIDList. For example, id "6" with 500 coins, a
     * null price and a dollar price of 4.99 shows "500" over "$4.99".
     */
    public void initializeProducts() {
        try {

            ArrayList<String> itemIDList = new ArrayList<String>();

            try {
                // If this getInt throws, the JSONException skips the whole product loop, so no row
                // gets its prices, but the watch label below still shows watchPayout, which is 0.
                watchPayout = ConfigHandler.getInstance().getConfig().gameConfig.getInt("economy_reward_store_video");

                for (Product product : TMTStoreManager.getInstance().getProducts()) {
                    String id = product.getId();
                    String sku = product.getProductId();
                    int payout = product.getCoins();
                    String defaultDollarPrice = "$" + product.getDollarPrice();

                    int index = -1;
                    switch (id) {
                        case "5":
                            index = 0;
                            break;
                        case "6":
                            index = 1;
                            break;
                        case "7":
                            index = 2;
                            break;
                        case "3":
                            index = 3;
                            break;
                    }
                    switch (index) {
                        case 0:
                            updateStoreUi((KATextView) findViewById(R.id.coinAmount1Text), (KATextView) findViewById(R.id.iap1PriceText), payout, product.getPrice(), defaultDollarPrice);
                            break;
                        case 1:
                            updateStoreUi((KATextView) findViewById(R.id.coinAmount2Text), (KATextView) findViewById(R.id.iap2PriceText), payout, product.getPrice(), defaultDollarPrice);
                            break;
                        case 2:
                            updateStoreUi((KATextView) findViewById(R.id.coinAmount3Text), (KATextView) findViewById(R.id.iap3PriceText), payout, product.getPrice(), defaultDollarPrice);
                            break;
                        case 3:
                            KATextView noAdsPriceText = findViewById(R.id.noAdsPriceText);
                            noAdsPriceText.setText(product.getPrice() != null ? product.getPrice() : defaultDollarPrice);
                            break;
                    }

                    itemIDList.add(sku);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            ((TextView) findViewById(R.id.coinAmount6Text)).setText(String.format(Locale.ENGLISH, "%d", watchPayout));

            updateAppleLabel();
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", itemIDList);

            // The purchase requested through the extras starts only after the labels are filled.
            if (disableAds) {
                initiatePurchase("com.alrizo.tmt.products.removeads");
            } else if (unlockSections) {
                initiatePurchase("com.alrizo.tmt.products.unlock_sections");
            }

        } catch (Exception ex) {
            Log.e("StoreManager", ex.getMessage(), ex);
        }
    }

    /**
     * Locale.ENGLISH keeps the coin count in ASCII digits whatever the device locale; a null store
     * price falls back to the "$" default.
     */
    private void updateStoreUi(KATextView titleView, KATextView subtitleView, int coinCount, String purchasePrice, String defaultPriceString) {
        titleView.setText(String.format(Locale.ENGLISH, "%d", coinCount));

        if(purchasePrice != null){
            subtitleView.setText(purchasePrice);
        } else {
            subtitleView.setText(defaultPriceString);
        }
    }

    public void purchaseClick(String tag) {
        initiatePurchase(getProduct(tag));
    }

    /**
     * For views wired through XML; the view must carry a tag, because a null tag throws here.
     */
    public void purchaseClick(View v) throws RemoteException, IntentSender.SendIntentException {
        String tag = v.getTag().toString();
        initiatePurchase(getProduct(tag));
    }

    /**
     * 130 random bits written in base 32 give a string of at most 26 characters.
     */
    public String randomText() {
        SecureRandom random = new SecureRandom();
        return new BigInteger(130, random).toString(32);
    }

    /**
     * Clears the engine's store-active flag, closes with the zoom transition and logs the close
     * against the caller's source name.
     */
    public void closeStore(View v) {
        engine.setStoreActivityActive(false);
        finish();
        overridePendingTransition(R.anim.zoom_in_popupwindow, R.anim.zoom_out_popupwindow);
        AnalyticsManager.sharedInstance().logInteractWithPopup(callerSourceName, "Store", "close_pressed", 0);
    }

    @Override
    public String getScreenName() {
        return "Store";
    }

    @Override
    public void successfullyPlayedAd(VideoAd ad) {
        StoreActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                Util.updateAppleCountView(watchPayout);
                engine.queueNotification("+"+String.format(StringResourceHelper.getString(R.string.generic_apples), watchPayout),
                        StringResourceHelper.getString(R.string.store_watched_video));
                EagerEventDispatcher.dispatch(new RefreshMenuUIEvent());
                android.util.Log.d("tag", "played ad!: ");
                updateAppleLabel();
            }
        });
    }

    /**
     * This and the next three VideoAdManager callbacks have no store-side action.
     */
    @Override
    public void failedToPlayAd(VideoAd ad) {

    }

    @Override
    public void didAddPendingCoinsFromForceQuitedVideoAd() {

    }

    @Override
    public void didAddPendingCoinsFromCrashVideoAd() {

    }

    @Override
    public void onPressWatchVideoAdPopup(int amount) {

    }

    /**
     * Overridden with an empty body, so menu providers added to this activity have no effect.
     */
    @Override
    public void addMenuProvider(@NonNull MenuProvider provider, @NonNull LifecycleOwner owner, @NonNull Lifecycle.State state) {

    }

    /**
     * INVISIBLE rather than GONE, so the overlay keeps its layout space while hidden.
     */
    private void hideOverlay() {
        storeOverlay.setVisibility(View.INVISIBLE);
    }

    private void showOverlay () {
        storeOverlay.setVisibility(View.VISIBLE);
    }
}
