/*
 * Shows the settings popup: a volume slider with a mute icon, buttons that hand off to MenuItem
 * actions, a reset-progress flow behind a confirmation alert, and an optional rewarded-ads toggle.
 * Sound settings live in UserManager, and each handler writes them there before
 * updateVolumeSliderState reads them back to redraw the icon and slider. onCreateView reads the
 * ad-behavior flag before wiring the listeners and the toggle icon, because both branch on it. The
 * static isPopupActive flag is set in onCreate and cleared in onDismiss, so other code can see
 * whether the popup is open.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.databinding.PopupSettingsBinding;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.LeaderboardManager;
import com.alrizo.tmtlite.managers.LevelProgressionManager;
import com.alrizo.tmtlite.managers.NotificationRewardManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.menu.MenuItemAboutUs;
import com.alrizo.tmtlite.models.menu.MenuItemAchievements;
import com.alrizo.tmtlite.models.menu.MenuItemAskUs;
import com.alrizo.tmtlite.models.menu.MenuItemGooglePlay;
import com.alrizo.tmtlite.models.menu.MenuItemLanguage;
import com.alrizo.tmtlite.models.menu.MenuItemMoreGames;
import com.alrizo.tmtlite.models.menu.MenuItemRateUs;
import com.alrizo.tmtlite.models.menu.MenuItemRestore;
import com.alrizo.tmtlite.presentation.MainMenuActivity;
import com.alrizo.tmtlite.presentation.TMTAlertView;
import com.alrizo.tmtlite.store.billing.TMTStoreManager;
import com.alrizo.tmtlite.uservaluetracking.UserValueTracker;
import com.alvolor.sharedlibs.core.UserDefaults;

public class DialogSettings extends TMTDialogFragment
{
    public static final String NAME = "DialogSettings";

    /**
     * Only this width and the slider padding go through UIScaler.getScaledSize; the text sizes are
     * applied as raw pixel values.
     */
    private static final int POPUP_BASE_WIDTH = 600;
    private static final int PADDING_SIZE = 13;
    private static final int POPUP_LABEL_TEXT_SIZE = 17;
    private static final int POPUP_TITLE_TEXT_SIZE = 40;

    /**
     * Static and shared by all instances: true from onCreate until onDismiss.
     */
    public static boolean isPopupActive = false;

    /**
     * Null until onCreateView; setupListeners, updateRVToggle and updateVolumeSliderState use it
     * without a null check, so they must run after inflation.
     */
    PopupSettingsBinding mPopupSettingsBinding;

    /**
     * Stays false until onCreateView reads it from the ad behavior manager; it decides whether the
     * rewarded-ads row is shown at all.
     */
    private boolean isRvToggleInSetting = false;

    /**
     * Builds the confirmation alert for resetting: accept runs resetData and then closes the
     * alert, while cancel only closes it.
     */
    @NonNull
    private TMTAlertView getAlertView()
    {
        TMTAlertView alertView = new TMTAlertView(getContext());
        alertView.setMessage(R.string.all_progress_will_be_lost);
        alertView.setTitle(R.string.reset_game_text);
        alertView.setAcceptButtonTitle(R.string.reset_text, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                resetData();
                dialog.dismiss();
            }
        });
        alertView.setCancelButtonTitle(R.string.generic_cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        return alertView;
    }

    /**
     * Clears UserDefaults first and then has each manager reset its own state, before refreshing
     * whatever screen is behind the popup.
     */
    private void resetData()
    {
        UserDefaults.clear();

        MoronEngine.getInstance().resetProgress();
        UserValueTracker.sharedInstance().resetData();
        NotificationRewardManager.getInstance().resetData();
        LevelProgressionManager.getInstance().resetData();
        TMTStoreManager.queryAllInventories();
        LeaderboardManager.sharedInstance().clearAllSectionRankProfile();

        Activity currentActivity = getActivity();
        // getActivity returns null once the fragment is detached, so only the popup is dismissed
        // in that case.
        if (currentActivity == null)
        {
            this.dismissAllowingStateLoss();
            return;
        }
        else if (currentActivity instanceof MainMenuActivity)
        {
            // On the main menu the screen is refreshed in place to show the reset state, instead
            // of being closed.
            MainMenuActivity mainMenuActivity = (MainMenuActivity) currentActivity;
            mainMenuActivity.updateMainMenuState();
            mainMenuActivity.refreshMainMenuSections();
        }
        else
        {
            // Any other activity is finished rather than refreshed.
            currentActivity.finish();
        }

        this.dismissAllowingStateLoss();
    }

    private void scaleViews()
    {
        if (mPopupSettingsBinding == null)
        {
            return;
        }

        mPopupSettingsBinding.settingsLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        updateTextViewScale(mPopupSettingsBinding.soundText, POPUP_LABEL_TEXT_SIZE, R.string.sound);
        updateTextViewScale(mPopupSettingsBinding.titleText, POPUP_TITLE_TEXT_SIZE, R.string.settings_text);
        updateTextViewScale(mPopupSettingsBinding.googleTextView, POPUP_LABEL_TEXT_SIZE, R.string.google_play);
        updateTextViewScale(mPopupSettingsBinding.achievementTextView, POPUP_LABEL_TEXT_SIZE, R.string.achievements);
        updateTextViewScale(mPopupSettingsBinding.askUsTextView, POPUP_LABEL_TEXT_SIZE, R.string.ask_us);
        updateTextViewScale(mPopupSettingsBinding.rateUsTextView, POPUP_LABEL_TEXT_SIZE, R.string.rate_us);
        updateTextViewScale(mPopupSettingsBinding.restoreTextView, POPUP_LABEL_TEXT_SIZE, R.string.restore);
        updateTextViewScale(mPopupSettingsBinding.aboutUsTextView, POPUP_LABEL_TEXT_SIZE, R.string.about_us);
        updateTextViewScale(mPopupSettingsBinding.moreGamesTextView, POPUP_LABEL_TEXT_SIZE, R.string.more_games);
        updateTextViewScale(mPopupSettingsBinding.languageTextView, POPUP_LABEL_TEXT_SIZE, R.string.languages);
        updateTextViewScale(mPopupSettingsBinding.resetDataTextView, POPUP_LABEL_TEXT_SIZE, R.string.reset_text);
        updateTextViewScale(mPopupSettingsBinding.rewardedAdsTextView, POPUP_LABEL_TEXT_SIZE, R.string.rewarded_video);

        // Example: PADDING_SIZE 13 is passed through getScaledSize, and the result is used on all
        // four sides of the volume bar.
        final int paddingSize = UIScaler.getScaledSize((float) PADDING_SIZE);

        mPopupSettingsBinding.volumeBar.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
    }

    private void setupListeners()
    {
        // Each menu button builds its MenuItem with a null argument, runs it against the current
        // activity, and then dismisses the settings popup.
        mPopupSettingsBinding.googleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemGooglePlay menuItemGooglePlay = new MenuItemGooglePlay(null);
                menuItemGooglePlay.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.achievementButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemAchievements menuItemAchievements = new MenuItemAchievements(null);
                menuItemAchievements.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.askUsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemAskUs menuItemAskUs = new MenuItemAskUs(null);
                menuItemAskUs.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.askUsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemAskUs menuItemAskUs = new MenuItemAskUs(null);
                menuItemAskUs.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.rateUsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemRateUs menuItemRateUs = new MenuItemRateUs(null);
                menuItemRateUs.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.restoreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemRestore menuItemRestore = new MenuItemRestore(null);
                menuItemRestore.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.aboutUsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemAboutUs menuItemAboutUs = new MenuItemAboutUs(null);
                menuItemAboutUs.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.moreGamesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemMoreGames menuItemMoreGames = new MenuItemMoreGames(null);
                menuItemMoreGames.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.languageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MenuItemLanguage menuItemLanguage = new MenuItemLanguage(null);
                menuItemLanguage.performMenuItemInActivity(getActivity());
                dismiss();
            }
        });

        mPopupSettingsBinding.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // SeekBar also calls this when setProgress changes the value in code, so
            // updateVolumeSliderState can route back through here with the slider's new value.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                updateVolume(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Do nothing
            }

            // Applies the final thumb position once more when the drag ends.
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int volume = seekBar.getProgress();
                updateVolume(volume);
            }
        });

        mPopupSettingsBinding.soundIcon.setOnClickListener(view -> toggleAudioSound());

        mPopupSettingsBinding.resetDataButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The alert is handed to the popup queuer instead of being shown directly.
                GameHandler.sharedInstance().getPopupQueuer().switchDialogFragmentWithFirstOnQueue(getAlertView());
            }
        });

        // When the toggle is disabled, the row is hidden and the method returns before the
        // rewarded-ads click listener is attached.
        if (!isRvToggleInSetting)
        {
            mPopupSettingsBinding.rewardedAdsButtonLayout.setVisibility(View.GONE);
            return;
        }

        mPopupSettingsBinding.rewardedAdsButtonLayout.setVisibility(View.VISIBLE);
        mPopupSettingsBinding.rewardedAdsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Flips the stored no-ads setting and then redraws the icon from the new value.
                boolean noRVSetting = UserManager.sharedInstance().getSettingsNoAdsRVToggle();
                UserManager.sharedInstance().setSettingsNoAdsRVToggle(!noRVSetting);

               updateRVToggle();
            }
        });
    }

    /**
     * Flips the stored sound-enabled flag and passes it to the sound manager. Muting through the
     * icon sets the slider to 0, which runs updateVolume(0) and stores volume 0. Unmuting later
     * finds volume 0, so it stores 100 and the slider does not show 0 while sound is on.
     */
    private void toggleAudioSound()
    {
        boolean toggleSound = !UserManager.sharedInstance().isSoundEnabled();

        UserManager.sharedInstance().setSoundEnabled(toggleSound);
        TMTSoundManager.getInstance().setSoundStatus(toggleSound);

        if (UserManager.sharedInstance().getSoundVolume() == 0 && toggleSound)
        {
            UserManager.sharedInstance().setSoundVolume(100);
        }
        updateVolumeSliderState();
    }

    /**
     * The icon follows the stored setting: false shows ads_off_icon and true shows ads_on_icon.
     */
    private void updateRVToggle()
    {
        if (!isRvToggleInSetting)
        {
            return;
        }

        boolean noRVSetting = UserManager.sharedInstance().getSettingsNoAdsRVToggle();
        if (!noRVSetting)
        {
            mPopupSettingsBinding.rewardedAdsButton.setImageResource(R.drawable.ads_off_icon);
        }
        else
        {
            mPopupSettingsBinding.rewardedAdsButton.setImageResource(R.drawable.ads_on_icon);
        }
    }

    /**
     * A stringId of 0 leaves the view's current text unchanged; otherwise the text is replaced
     * with the resolved string.
     */
    private void updateTextViewScale(KATextView kaTextView, int pixelSize, @StringRes int stringId)
    {
        kaTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
        kaTextView.setAsAutoResizingTextView();
        if (stringId != 0)
        {
            kaTextView.setText(StringResourceHelper.getString(stringId));
        }
    }

    /**
     * A volume of 0 disables sound and any other value enables it; for example, 0 stores disabled
     * and volume 0, while 40 stores enabled and volume 40. TMTSoundManager.updateVolume is called
     * last, after the new values are stored.
     */
    private void updateVolume(int volume)
    {
        UserManager manager = UserManager.sharedInstance();
        manager.setSoundEnabled(volume == 0 ? false : true);
        TMTSoundManager.getInstance().setSoundStatus(volume == 0 ? false : true);
        manager.setSoundVolume(volume);

        updateVolumeSliderState();

        TMTSoundManager.getInstance().updateVolume();
    }

    /**
     * While sound is disabled the slider shows 0 whatever volume is stored, so the icon and the
     * slider always match.
     */
    private void updateVolumeSliderState()
    {
        UserManager manager = UserManager.sharedInstance();

        boolean isAudioOn = manager.isSoundEnabled();

        int soundBarIconId = isAudioOn ? R.drawable.sound_icon : R.drawable.sound_icon_off;
        mPopupSettingsBinding.soundIcon.setImageResource(soundBarIconId);

        int volume = isAudioOn ? manager.getSoundVolume() : 0;
        mPopupSettingsBinding.volumeBar.setProgress(volume);
    }

    @Override
    public String getPopupName()
    {
        return "DIALOG_SETTINGS";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        isPopupActive = true;

        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mPopupSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.popup_settings, container, false);

        // Must be read before setupListeners and updateRVToggle, since both return or hide the row
        // based on it.
        isRvToggleInSetting = GameHandler.sharedInstance().getAdBehaviorManager().isRvToggleInSetting();

        this.scaleViews();
        this.setupListeners();

        // Runs after the listeners are attached, so setting the initial slider value can pass
        // through onProgressChanged and write the stored volume back.
        updateVolumeSliderState();
        updateRVToggle();

        return mPopupSettingsBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        isPopupActive = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // immersive sticky fullscreen
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take input focus.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
