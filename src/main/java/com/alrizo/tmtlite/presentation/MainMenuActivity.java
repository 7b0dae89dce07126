/*
 * Popups all go through the game-wide popup queue. Event listeners registered in onCreate hop to
 * the UI thread and either collect rewards or refresh the apple count and the remove-ads button;
 * onDestroy removes those same instances. Section data is rebuilt on every resume and pushed into
 * the adapter that setupSectionListView attached after layout. When the system recreates a popup,
 * setListenerForTMTDialogFragment reconnects it to its listener.
 */
package com.alrizo.tmtlite.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.adapters.SectionItemAdapter;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.events.PushNotificationReceivedEvent;
import com.alrizo.tmtlite.events.RefreshMenuUIEvent;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.TMTXMLConverter;
import com.alrizo.tmtlite.managers.DailyRewardManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.NotificationRewardManager;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.NotificationReward;
import com.alrizo.tmtlite.models.events.AboutUsPressedEvent;
import com.alrizo.tmtlite.models.events.LanguagePressedEvent;
import com.alrizo.tmtlite.presentation.dialogs.DailyBonusDialog;
import com.alrizo.tmtlite.presentation.dialogs.DialogAboutUs;
import com.alrizo.tmtlite.presentation.dialogs.DialogLanguageSelect;
import com.alrizo.tmtlite.presentation.dialogs.DialogRestoreDataSelection;
import com.alrizo.tmtlite.presentation.dialogs.DialogSettings;
import com.alrizo.tmtlite.presentation.dialogs.DialogTimeMode;
import com.alrizo.tmtlite.presentation.dialogs.TMTPopup;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;

/**
 * The hub screen: the grid of sections, the apple count, and the settings, share and remove-ads
 * buttons. On create it shows the update and time-mode popups when they are due; on resume it hands
 * out the daily bonus and notification rewards, and shows a restore selection that waits for it.
 */
public class MainMenuActivity extends TMTActivity implements SectionItemAdapter.SectionItemsAdapterListener, DailyBonusDialog.DailyBonusDialogListener, DialogTimeMode.DialogTimeModeListener, DialogLanguageSelect.DialogLanguageSelectListener
{
    /**
     * The grid scrolls sideways in two rows; the same number divides the grid height to give each
     * tile's height.
     */
    private static final int GRID_ROWS = 2;

    private RecyclerView sectionListView;
    private SectionItemAdapter sectionItemAdapter;

    /**
     * The listeners are kept in fields so the exact instances passed to addListener can be removed
     * in onDestroy.
     */
    private final EventListener<AboutUsPressedEvent> aboutUsPressedListener = event -> showPopup(new DialogAboutUs());

    private final EventListener<LanguagePressedEvent> languagePressedListener = event -> {
        DialogLanguageSelect dialog = new DialogLanguageSelect();
        dialog.setListener(this);
        showPopup(dialog);
    };

    /**
     * runOnUiThread moves the work to the main thread, so views are updated there whatever thread
     * dispatches the event.
     */
    private final EventListener<PushNotificationReceivedEvent> pushNotificationReceivedListener = event -> runOnUiThread(this::collectNotificationRewards);

    private final EventListener<RefreshMenuUIEvent> refreshMenuUIListener = event -> runOnUiThread(this::updateMainMenuState);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // TMTActivity has already handed over to LoadingActivity.
        if (!MoronEngine.getInitState()) {
            return;
        }

        setContentView(R.layout.main_menu);

        setupSectionListView();

        Button settingsButton = findViewById(R.id.settingsButton);
        settingsButton.setText(StringResourceHelper.getString(R.string.settings_text));
        settingsButton.setOnClickListener(v -> showPopup(new DialogSettings()));

        Button shareButton = findViewById(R.id.shareButton);
        shareButton.setText(StringResourceHelper.getString(R.string.share_text));
        shareButton.setOnClickListener(v -> didSelectInviteFriends());

        Button removeAdsButton = findViewById(R.id.removeAdsButton);
        removeAdsButton.setText(StringResourceHelper.getString(R.string.remove_ads));
        // The given extra name becomes a boolean true extra on the store intent, alongside the
        // caller's screen name.
        removeAdsButton.setOnClickListener(v -> openStore("disableAds"));

        setupSlidingNotification();
        findViewById(R.id.unlock_sections_button).setOnClickListener(v -> openStore("unlockSections"));
        checkForMessages();
        prepareBannerViews();

        // Registered only after the views exist, since the refresh handler looks up the apple
        // count and remove-ads button.
        EagerEventDispatcher.addListener(R.string.event_about_us_pressed, aboutUsPressedListener);
        EagerEventDispatcher.addListener(R.string.event_language_pressed, languagePressedListener);
        EagerEventDispatcher.addListener(R.string.event_push_notification_received, pushNotificationReceivedListener);
        EagerEventDispatcher.addListener(R.string.event_refresh_menu_ui, refreshMenuUIListener);

        if (AppInfo.debuggable()) {
            // Debug builds only: a cheat fragment tagged "CHEAT_TAG" is added on top of the menu
            // layout.
            getSupportFragmentManager().beginTransaction().add(R.id.mainMenuLayout, new CheatFragment(), "CHEAT_TAG").commit();
        }

        // The update popup is opened through the engine, ahead of the time-mode popup queued
        // below.
        if (MoronEngine.getInstance().getKaAppUpdates().shouldShowAppUpdate()) {
            MoronEngine.getInstance().openNewUpdatePopup(this);
        }

        if (TimeModeManager.sharedInstance().shouldShowTimeModePopup()) {
            DialogTimeMode dialogTimeMode = new DialogTimeMode();
            dialogTimeMode.setListener(this);
            showPopup(dialogTimeMode);
        }

        // Called last, after every startup popup has been queued.
        onActivityInitializationFinished();
    }

    @Override
    public void onDestroy()
    {
        // Removes the same listener instances added in onCreate.
        EagerEventDispatcher.removeListener(R.string.event_about_us_pressed, aboutUsPressedListener);
        EagerEventDispatcher.removeListener(R.string.event_language_pressed, languagePressedListener);
        EagerEventDispatcher.removeListener(R.string.event_push_notification_received, pushNotificationReceivedListener);
        EagerEventDispatcher.removeListener(R.string.event_refresh_menu_ui, refreshMenuUIListener);
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A finishing screen skips the music, rewards and popups.
        if (isFinishing()) {
            return;
        }

        TMTSoundManager tmtSoundManager = TMTSoundManager.getInstance();
        if (tmtSoundManager != null) {
            tmtSoundManager.playMusic(getApplicationContext());
        }

        // Sections reload on every resume, so changes made on other screens show when the user
        // returns.
        refreshMainMenuSections();
        collectNotificationRewards();

        DailyRewardManager dailyRewardManager = GameHandler.sharedInstance().getDailyRewardManager();
        // The name check keeps repeated resumes from queuing a second daily bonus dialog while one
        // is still waiting.
        if (dailyRewardManager.canCollectReward() && !mPopupQueuer.containsPopupWithName("DIALOG_DAILY_BONUS")) {
            DailyBonusDialog dailyBonusDialog = new DailyBonusDialog();
            dailyBonusDialog.setDailyBonusDialogListener(this);
            showPopup(dailyBonusDialog);
        }

        MoronEngine engine = MoronEngine.getInstance();
        // A restore choice the engine saved while the menu was away is shown now;
        // showRestoreSelectionDialoh clears the flag so it is queued only once.
        if (engine.shouldShowPendingRestoreSelectionPopup) {
            showRestoreSelectionDialoh(engine.pendingDialogRestoreDataSelection);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        TMTSoundManager tmtSoundManager = TMTSoundManager.getInstance();
        if (tmtSoundManager != null) {
            tmtSoundManager.pauseMusic();
        }
    }

    /**
     * The tiles are sized from the grid's height, so the adapter is attached once the grid is laid
     * out.
     */
    private void setupSectionListView()
    {
        sectionListView = findViewById(R.id.sectionListView);
        // With horizontal orientation the span count of GridLayoutManager sets the number of rows.
        sectionListView.setLayoutManager(new GridLayoutManager(this, GRID_ROWS, RecyclerView.HORIZONTAL, false));

        sectionItemAdapter = new SectionItemAdapter(this, SectionManager.getInstance().getMainMenuSections(true, MoronEngine.getInstance().isFTUEMode()));
        sectionItemAdapter.setListener(this);
        // post runs after layout, when the height is known; before layout it would be 0. For
        // example, a 600 px tall grid gives 300 px tiles.
        sectionListView.post(() -> {
            sectionItemAdapter.setGridHeight(sectionListView.getHeight() / GRID_ROWS);
            sectionListView.setAdapter(sectionItemAdapter);
        });
    }

    private void showPopup(TMTPopup popup)
    {
        // Popups are added to GameHandler's shared queue, which then starts it, rather than being
        // shown directly.
        GameHandler.sharedInstance().getPopupQueuer().addPopupAndStartQueue(popup);
    }

    private void openStore(String purchaseExtra)
    {
        Intent intent = new Intent(getApplicationContext(), StoreActivity.class);
        intent.putExtra(purchaseExtra, true);
        intent.putExtra("callerSourceName", getScreenName());
        startActivity(intent);
    }

    /**
     * Every stored notification reward is opened, its apples are added, and it is removed.
     */
    private void collectNotificationRewards()
    {
        NotificationReward reward;
        // Loops until the manager has no reward left. Each reward is removed at the end of its
        // pass, so the loop moves on; rewards worth 0 apples are still opened and removed.
        while ((reward = NotificationRewardManager.getAvailableNotificationReward()) != null) {
            NotificationRewardManager.openPushNotification(reward);
            int apples = reward.getFreeCurrency();
            if (apples > 0) {
                // For example, 120 apples plus a 25-apple reward saves 145 at once and queues a
                // "+" notice with the formatted 25.
                UserManager.sharedInstance().setCurrencyCount(UserManager.sharedInstance().getCurrencyCount() + apples);
                UserManager.sharedInstance().saveUser();
                MoronEngine.getInstance().queueNotification("+" + String.format(StringResourceHelper.getString(R.string.generic_apples), apples), StringResourceHelper.getString(R.string.enjoy_the_game));
            }
            NotificationRewardManager.removeNotificationReward(reward);
        }
        // Runs once after the loop, even when there was no reward, so the count on screen matches
        // the saved user.
        updateMainMenuState();
    }

    public void updateMainMenuState()
    {
        KATextView appleCountText = findViewById(R.id.appleCountText);
        appleCountText.setText(String.format(StringResourceHelper.getString(R.string.generic_apples), UserManager.sharedInstance().getCurrencyCount()));
        // The remove-ads button is hidden once the user owns no-ads.
        findViewById(R.id.removeAdsButton).setVisibility(UserManager.sharedInstance().hasNoAds() ? View.GONE : View.VISIBLE);
        checkBannerAd();
    }

    public void refreshMainMenuSections()
    {
        sectionItemAdapter.setData(SectionManager.getInstance().getMainMenuSections(true, MoronEngine.getInstance().isFTUEMode()));
        // The whole list is replaced, so every tile is redrawn.
        sectionItemAdapter.notifyDataSetChanged();
    }

    public void generateSectionXML()
    {
        TMTXMLConverter.ParseXML(this);
    }

    public void updateSectionCheckPoints(int section)
    {
        TMTXMLConverter.UpdateSectionCheckpoints(this, section);
    }

    public void showRestoreSelectionDialoh(DialogRestoreDataSelection dialogRestoreDataSelection)
    {
        // Cleared before queuing so the next onResume does not queue the dialog again.
        MoronEngine.getInstance().shouldShowPendingRestoreSelectionPopup = false;
        showPopup(dialogRestoreDataSelection);
    }

    /**
     * A locked section shows a warning with the unlock-sections button; an open one opens its level
     * selection.
     */
    @Override
    public void didSelectItemIndex(int sectionId)
    {
        SectionManager sectionManager = SectionManager.getInstance();
        // A locked section only shows a notice, fading in and out over the same duration, and does
        // not open the level list.
        if (!sectionManager.isUnlocked(sectionId)) {
            int fadeDuration = GameHandler.sharedInstance().getRewardNotificationFadeDuration();
            showNotification(StringResourceHelper.getString(R.string.generic_locked), StringResourceHelper.getString(R.string.store_unlock_sections_title),
                    fadeDuration, GameHandler.sharedInstance().getRewardNotificationStayDuration(), fadeDuration, true, true);
            return;
        }

        // The engine's test id is set before the level list opens; the same id also goes in the
        // "selectedTestID" extra.
        MoronEngine.getInstance().setTestId(sectionId);
        Intent intent = new Intent(getApplicationContext(), LevelSelectionActivity.class);
        intent.putExtra("selectedTestID", sectionId);
        startActivity(intent);
    }

    @Override
    public void didSelectInviteFriends()
    {
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra(ShareActivity.KEY_SHARE_FROM_TITLE_SCREEN, true);
        startActivity(intent);
    }

    @Override
    public void onDailyBonusDialogCollectButtonPressed(DailyBonusDialog dailyBonusDialog)
    {
        // The pending reward is added first, then the apple count on screen is refreshed.
        UserManager.sharedInstance().consumePendingDailyReward();
        updateMainMenuState();
    }

    @Override
    public void onChooseFreeMode(DialogTimeMode dialogTimeMode)
    {
        TimeModeManager.sharedInstance().setIsTimedMode(false);
        // dismissAllowingStateLoss closes the dialog even after the activity has saved its state,
        // where a plain dismiss would throw.
        dialogTimeMode.dismissAllowingStateLoss();
    }

    @Override
    public void onChooseTimedMode(DialogTimeMode dialogTimeMode)
    {
        TimeModeManager.sharedInstance().setIsTimedMode(true);
        dialogTimeMode.dismissAllowingStateLoss();
    }

    /**
     * The new locale takes effect once the strings are reloaded and the screen is rebuilt.
     */
    @Override
    public void onSelectLanguage()
    {
        // The cached localized strings are reset before recreate, so the rebuilt views read the
        // new language.
        StringResourceHelper.resetLocalizedResources();
        recreate();
    }

    /**
     * Popups recreated by the system get their listeners back; the restore choice goes back to the
     * pending cloud restore.
     */
    @Override
    public void setListenerForTMTDialogFragment(@NonNull TMTPopup dialogFragment)
    {
        // Matches on the popup's name; popups not handled here are passed to TMTActivity.
        switch (dialogFragment.getPopupName()) {
            case "DIALOG_RESTORE_DATA_SELECTION" -> GameHandler.sharedInstance().getRemoteDataManager().getWBRemoteDataPopupManager().setDialogListener((DialogRestoreDataSelection) dialogFragment);
            case "DIALOG_DAILY_BONUS" -> ((DailyBonusDialog) dialogFragment).setDailyBonusDialogListener(this);
            default -> super.setListenerForTMTDialogFragment(dialogFragment);
        }
    }
}
