/*
 * Shows the free lunch popup, which gives the player apples either as a base reward or, after a
 * rewarded video, as a bonus amount. onCreate reads the interval and both amounts from the game
 * config. It then picks the video layout or the no-ads layout, fills texts and sizes, and prepares
 * banner views. Each reward path credits apples through Util, queues a notification, stamps the
 * last reward time, dispatches RefreshMenuUIEvent, clears the engine's free-lunch flag and
 * finishes. Video results come back through the VideoAdManagerListener callbacks, registered on
 * every onResume.
 */
package com.alrizo.tmtlite.presentation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.CustomFontHelper;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.events.RefreshMenuUIEvent;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.AdBehaviorManager;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.ad.VideoAd;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public class FreeLunchActivity extends TMTActivity implements
        VideoAdManager.VideoAdManagerListener {

    /**
     * Text sizes are applied as raw pixels (COMPLEX_UNIT_PX), and the auto-resizing text views
     * then work from them.
     */
    private static final int FOOTER_TEXT_SIZE = 22;
    private static final int FREELUNCH_TITLE_TEXT_SIZE = 50;
    private static final int FREELUNCH_SUBTITLE_TEXT_SIZE = 25;
    private static final int ITEM_TITLE_TEXT_SIZE = 25;
    private static final int ITEM_SUBTITLE_TEXT_SIZE = 18;

    /**
     * Base popup width, which updateFreeLunchUi passes through UIScaler.getScaledSize before
     * assigning it to the layout params.
     */
    private static final int POPUP_BASE_WIDTH = 550;

    private Handler mHandler;
    private TMTSoundManager sound;

    /** Engine **/
    private MoronEngine engine;

    /**
     * Filled from the game config in onCreate. If a config read throws, that read and the ones
     * after it are skipped, and those fields keep 0.
     */
    private int intervalReward;
    private int intervalRewardBonus;
    private int interval;

    private WeakReference<FreeLunchActivity> weakRef;
    private ConstraintLayout freelunch_view;

    private KATextView freeLunch_skipTitle;
    private KATextView freeLunch_bonusTitle;
    private KATextView freeLunch_noAdsBonusTitle;
    private KATextView freeLunch_footerText;

    private RelativeLayout freeLunchOverlay;
    /**
     * Blocks a second video request while one is pending. It is reset when no ad is available, on
     * play failure and on success.
     */
    private boolean bonusClicked;
    private String advertID;
    /**
     * Set by the first base-reward tap and never reset, so skipBonus and skipBonusNoAds together
     * pay out at most once per activity instance.
     */
    private boolean hasTappedButtons;

    /**
     * Reapplies translucent bars and sticky immersive fullscreen. It is posted on create, on
     * regaining focus and on back/home keys, and posted with a delay after volume keys, because
     * the system bars can come back after those events.
     */
    private Runnable decor_view_settings = new Runnable() {
        @Override
        public void run() {
            Window w = getWindow();
            w.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
            w.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
            getWindow().
                    getDecorView().
                    setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView when the activity is already finishing, so no views or
        // fields are set up in that case.
        if (this.isFinishing()) {
            return;
        }
        setContentView(R.layout.freelunch);
        weakRef = new WeakReference<FreeLunchActivity>(this);
        freeLunchOverlay = findViewById(R.id.freeLunch_overlay);
        mHandler = new Handler();
        mHandler.post(decor_view_settings);

        engine = MoronEngine.getInstance();
        sound = TMTSoundManager.getInstance();

        // The interval config value is multiplied by 1000 before use. For example, a configured
        // 14400 becomes 14400000, which updateFreeLunchUi formats for the footer.
        try {
            interval = ConfigHandler
                    .getInstance()
                    .getConfig()
                    .gameConfig
                    .getInt("economy_interval_dailyreward") * 1000;
            intervalReward = ConfigHandler.getInstance().getConfig()
                    .gameConfig
                    .getInt("economy_reward_daily");
            intervalRewardBonus = ConfigHandler.getInstance().getConfig()
                    .gameConfig
                    .getInt("economy_reward_daily_video");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Order matters: setupRV chooses which rows are visible, and updateFreeLunchUi must run
        // before handleFonts because it assigns the four KATextView fields that handleFonts
        // dereferences.
        this.setupRV();

        bonusClicked = false;

        this.updateFreeLunchUi();
        this.handleFonts();
        this.prepareBannerViews();
    }

    @Override
    public String getScreenName() {
        return "FreeLunch";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or home closes the popup as if skip were tapped, so the base reward is granted
        // unless a button was already tapped. The event is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                || (keyCode == KeyEvent.KEYCODE_HOME)) {
            mHandler.post(decor_view_settings);
            this.skipBonus(null);
            this.finish();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // Volume keys still fall through to super so the volume changes, and immersive mode is
            // reapplied 500 ms later.
            mHandler.postDelayed(decor_view_settings, 500);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the SolriNo manager and the music. Both onStart and onResume restart music, so
        // resuming covers both a fresh start and a return from pause.
        MoronEngine.getInstance().getSolriNoManager().onPause(this);

        TMTSoundManager sm = TMTSoundManager.getInstance();
        if (sm != null) {
            sm.pauseMusic();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TMTSoundManager sm = TMTSoundManager.getInstance();
        sm.playMusic(this.getApplicationContext());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus) {
        if (hasFocus) {
            mHandler.post(decor_view_settings);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MoronEngine.getInstance().getSolriNoManager().onResume(this);
        VideoAdManager.setVideoAdManagerListener(this);
        VideoAdManager.sharedInstance().startPreloadingAds();

        TMTSoundManager sm = TMTSoundManager.getInstance();
        if (sm != null) {
            sm.playMusic(this.getApplicationContext());
        }

        // An active interstitial with no video playing closes the popup without any reward, and
        // clears the engine flag first so the free lunch is no longer marked as up.
        if (InterstitialManager.sharedInstance().isInterstitialAdActive
                && VideoAdManager.sharedInstance().isVideoAdPlaying == false) {
            /**
             * close the free lunch popup while an interstitial is active and
             * no video ad is playing
             */
            engine.setFreeLunchUp(false);
            FreeLunchActivity.this.finish();
        }
    }

    /**
     * Sets localized texts, pixel sizes and auto-resizing on the popup's labels. PATRICKFONT goes
     * on the subtitle, both call-to-action labels and the footer, not on the title or the reward
     * amounts.
     */
    private void handleFonts() {

        /** Title **/

        KATextView title = findViewById(R.id.free_lunch_title);
        title.setText(StringResourceHelper
                .getString(R.string.its_lunch_time_text));

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, FREELUNCH_TITLE_TEXT_SIZE);
        title.setAsAutoResizingTextViewForLocalization();

        KATextView subtitle = findViewById(R.id.free_lunch_subtext);
        subtitle.setText(StringResourceHelper
                .getString(R.string.choose_free_item_text));

        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FREELUNCH_SUBTITLE_TEXT_SIZE);
        subtitle.setAsAutoResizingTextViewForLocalization();
        CustomFontHelper.setCustomFont(subtitle, Util.PATRICKFONT, this);

        /** Title & Subtitle bonus skip **/

        KATextView freeLunch_skipCallToAction = findViewById(R.id.freeLunch_skipCallToAction);
        freeLunch_skipCallToAction.setText(StringResourceHelper.getString(R.string.skip_video_bonus));
        freeLunch_skipCallToAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, ITEM_SUBTITLE_TEXT_SIZE);
        freeLunch_skipCallToAction.setAsAutoResizingTextViewForLocalization();
        CustomFontHelper.setCustomFont(freeLunch_skipCallToAction, Util.PATRICKFONT, this);

        KATextView freeLunch_bonusCallToAction = findViewById(R.id.freeLunch_bonusCallToAction);

        freeLunch_bonusCallToAction.setText(StringResourceHelper
                .getString(R.string.watch_a_short_video));

        freeLunch_bonusCallToAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, ITEM_SUBTITLE_TEXT_SIZE);
        freeLunch_bonusCallToAction.setAsAutoResizingTextViewForLocalization();
        CustomFontHelper.setCustomFont(freeLunch_bonusCallToAction, Util.PATRICKFONT, this);

        /** Bonus Counter values **/
        this.freeLunch_skipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ITEM_TITLE_TEXT_SIZE);
        this.freeLunch_skipTitle.setAsAutoResizingTextView();
        this.freeLunch_bonusTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ITEM_TITLE_TEXT_SIZE);
        this.freeLunch_bonusTitle.setAsAutoResizingTextView();
        this.freeLunch_noAdsBonusTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ITEM_TITLE_TEXT_SIZE);
        this.freeLunch_noAdsBonusTitle.setAsAutoResizingTextView();

        /** Footer text **/
        this.freeLunch_footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOOTER_TEXT_SIZE);
        this.freeLunch_footerText.setAsAutoResizingTextView();
        CustomFontHelper.setCustomFont(this.freeLunch_footerText, Util.PATRICKFONT, this);
    }

    private void hideOverlay() {
        // Marshalled to the UI thread so it can be called from the video ad callbacks as well as
        // from click handlers.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                freeLunchOverlay.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Despite its name, it only brings the banner fragment's view to the front. The overlay's
     * visibility is left as it is.
     */
    private void showOverlay() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FreeLunchActivity.this.bannerAdsHolderFragment.getView().bringToFront();
            }
        });
    }

    /**
     * When the AdBehaviorManager is null, neither branch runs and row visibility stays as defined
     * in the layout.
     */
    private void setupRV() {
        AdBehaviorManager abm = GameHandler.sharedInstance()
                .getAdBehaviorManager();
        if (abm != null) {
            /** Rewarded video economy version **/
            if (abm.isRVEconomyEnabled()) {
                // The rewarded-video branch binds the SolriNo manager to this activity, refreshes
                // providers and starts preloading, so an ad may be ready by the time the bonus row
                // is tapped.
                engine.getSolriNoManager().setActivity(this);
                engine.getSolriNoManager().refreshAllProviders();
                VideoAdManager.sharedInstance().setupMultitaskListeners();
                VideoAdManager.sharedInstance().startPreloadingAds();

                View skipImage =
                        findViewById(R.id.imageSkip);

                skipImage.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        FreeLunchActivity.this.skipBonus(v);
                    }
                });
                View timedReward =
                        findViewById(R.id.imageTimeRewardBonus);

                timedReward.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        FreeLunchActivity.this.timedRewardBonus(v);
                    }
                });
                View rvSkip = findViewById(R.id.freeLunch_skip);
                rvSkip.setVisibility(View.VISIBLE);
                View rvBonus = findViewById(R.id.freeLunch_bonus);
                rvBonus.setVisibility(View.VISIBLE);
                View rvNoads = findViewById(R.id.freeLunch_no_ads);
                rvNoads.setVisibility(View.GONE);
                /** No rewarded video economy version **/
            } else {
                // The no-ads branch shows only the no-ads row, and its tap grants the base reward
                // through skipBonusNoAds.
                View timedReward =
                        findViewById(R.id.imageNoAdsTimeRewardBonus);

                timedReward.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        FreeLunchActivity.this.skipBonusNoAds(v);
                    }
                });

                View rvSkip = findViewById(R.id.freeLunch_skip);
                rvSkip.setVisibility(View.GONE);

                View rvBonus = findViewById(R.id.freeLunch_bonus);
                rvBonus.setVisibility(View.GONE);

                View rvNoads = findViewById(R.id.freeLunch_no_ads);
                rvNoads.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sizes the popup and fills its texts with the configured interval and
     * reward amounts
     */

    private void updateFreeLunchUi() {
        freelunch_view =
                findViewById(R.id.freelunch_view);

        // The width is set on the existing layout params before the first layout pass, so no
        // requestLayout is needed here.
        freelunch_view.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        String strInterval = StringResourceHelper
                .getString(R.string.psst_grab_more_free_lunch);

        String rewardsText = StringResourceHelper.getString(R.string.generic_apples);

        // Replaces the #TIME# placeholder in the footer string with the formatted interval.
        strInterval = strInterval.replace("#TIME#", "" + Util.formatInterval(interval));

        freeLunch_skipTitle = findViewById(R.id.freeLunch_skipTitle);
        freeLunch_bonusTitle = findViewById(R.id.freeLunch_bonusTitle);
        freeLunch_footerText = findViewById(R.id.freeLunch_footerText);
        freeLunch_noAdsBonusTitle = findViewById(R.id.freeLunch_noAdsBonusTitle);

        freeLunch_footerText.setText(strInterval);
        // The apples string is a format pattern. The skip and no-ads rows get the base amount and
        // the bonus row gets the video amount; with base 50, format(rewardsText, 50) is shown.
        freeLunch_skipTitle.setText(String.format(rewardsText, intervalReward));
        freeLunch_bonusTitle.setText(String.format(rewardsText, intervalRewardBonus));
        freeLunch_noAdsBonusTitle.setText(String.format(rewardsText, intervalReward));
    }

    private void updateLastRewardTimestamp() {
        // Writes the server time only when it is known; otherwise the stored last reward time
        // stays unchanged.
        if (EagerServerTimeHandler.currentDate() != null) {
            UserManager.sharedInstance().setLastRewardTimeStamp(
                    EagerServerTimeHandler.currentDate().getTime());
        }
    }

    /**
     * Also called with a null view from onKeyDown. Steps run in order: credit, notification,
     * timestamp, menu refresh event, clearing the engine flag, analytics, then finish.
     */
    public void skipBonus(View v) {
        if (hasTappedButtons) {
            return;
        }

        hasTappedButtons = true;

        Util.updateAppleCountView(intervalReward);

        String rewardsText = StringResourceHelper.getString(R.string.generic_apples);

        String notificationText = StringResourceHelper.getString(R.string.enjoy_your_lunch);

        engine.queueNotification("+" + String.format(rewardsText, intervalReward), notificationText);

        updateLastRewardTimestamp();

        EagerEventDispatcher.dispatch(new RefreshMenuUIEvent());

        engine.setFreeLunchUp(false);

        AnalyticsManager.sharedInstance().logInteractWithPopup(
                "MainMenu",
                "FreeLunch",
                "skip_video_bonus_pressed",
                intervalReward);

        this.finish();
    }

    /**
     * Same sequence as skipBonus, with only the analytics action differing. It shares the
     * hasTappedButtons guard, so at most one of the two pays.
     */
    public void skipBonusNoAds(View v) {
        if (hasTappedButtons) {
            return;
        }

        hasTappedButtons = true;

        Util.updateAppleCountView(intervalReward);

        String rewardsText = StringResourceHelper.getString(R.string.generic_apples);

        String notificationText = StringResourceHelper.getString(R.string.enjoy_your_lunch);

        engine.queueNotification("+" + String.format(rewardsText, intervalReward), notificationText);

        this.updateLastRewardTimestamp();

        EagerEventDispatcher.dispatch(new RefreshMenuUIEvent());

        engine.setFreeLunchUp(false);

        AnalyticsManager.sharedInstance().logInteractWithPopup(
                "MainMenu",
                "FreeLunch",
                "free_lunch_money_pressed", intervalReward);
        this.finish();
    }

    /**
     * With an ad available, it starts the video for the bonus amount and leaves bonusClicked set
     * until a listener callback arrives. Otherwise it alerts, hides the overlay and clears the
     * flag so the player can retry.
     */
    public void timedRewardBonus(View v) {
        final FreeLunchActivity activity = this;

        if (bonusClicked == false) {
            bonusClicked = true;
            this.showOverlay();

            if (VideoAdManager.isVideoAdAvailable()) {
                VideoAdManager.showVideoAd(VideoAd.VIDEO_AD_SOURCE_FREE_LUNCH,
                        intervalRewardBonus, "FreeLunchActivity", this);
                AnalyticsManager.sharedInstance().logInteractWithPopup(
                        "MainMenu",
                        "FreeLunch",
                        "watch_a_short_video_pressed",
                        intervalRewardBonus);
            } else {
                DialogInterface.OnClickListener onClickVideoNotAvaialble = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsManager.sharedInstance().logInteractWithPopup(
                                "FreeLunch",
                                "VideoNotAvailable",
                                "ok_pressed", 0);
                    }
                };

                Util.alert(activity, StringResourceHelper.getString(R.string.video_not_downloaded),
                        onClickVideoNotAvaialble);

                this.hideOverlay();
                bonusClicked = false;
            }
        }
    }

    @Override
    public void failedToPlayAd(VideoAd videoAd) {
        // Resets the state so the bonus row works again. The popup stays open and no reward is
        // given.
        this.hideOverlay();
        bonusClicked = false;
    }

    @Override
    public void successfullyPlayedAd(VideoAd videoAd) {
        this.hideOverlay();

        bonusClicked = false;

        // The reward UI work goes through runOnUiThread, while the timestamp, flag and finish
        // below run on the calling thread straight away.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String rewardsText = StringResourceHelper.getString(R.string.generic_apples);

                Util.updateAppleCountView(intervalRewardBonus);

                String notificationText = StringResourceHelper.getString(R.string.you_have_great_taste);
                engine.queueNotification("+" + String.format(rewardsText,
                        intervalRewardBonus), notificationText);

                EagerEventDispatcher.dispatch(new RefreshMenuUIEvent());
            }
        });

        this.updateLastRewardTimestamp();

        engine.setFreeLunchUp(false);
        FreeLunchActivity.this.finish();
    }

    @Override
    public void onCloudLoad(boolean successfull) {
        super.onCloudLoad(successfull);
        // A successful cloud load closes the popup without granting any reward.
        if (successfull) {
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Handler h = new Handler();
        // Only this request code schedules a close 5000 ms later; other results are ignored.
        if (requestCode == 111001) {
            /**
             * Close the popup after 5 seconds
             */
            h.postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            }, 5000);
        }
    }
    // region VideoAdManagerListener Callbacks
    @Override
    public void didAddPendingCoinsFromCrashVideoAd() {}

    @Override
    public void didAddPendingCoinsFromForceQuitedVideoAd() {}

    @Override
    public void onPressWatchVideoAdPopup(int position) {}
    // endregion VideoAdManagerListener Callbacks

    @Override
    public void finish() {
        // Every close reports RESULT_OK with an empty Intent to the caller, whether or not a
        // reward was granted.
        Intent intent = new Intent();
        this.setResult(RESULT_OK, intent);
        super.finish();
    }
}
