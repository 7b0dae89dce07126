/*
 * Runs the settings screen: eight menu buttons, a volume bar and a sound on/off icon. Bar drags
 * and icon taps write the sound flag and volume into UserManager.sharedInstance(), push them to
 * TMTSoundManager, and then redraw both controls through updateVolumeSliderState. Music is paused
 * in onPause and restarted in onResume. fullscreenRunnable is posted from both onCreate and
 * onResume to reapply immersive portrait mode.
 */
package com.alrizo.tmtlite.presentation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.databinding.ActivitySettingsBinding;
import com.alrizo.tmtlite.presentation.dialogs.DialogAboutUs;

import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.models.menu.MenuItemAchievements;
import com.alrizo.tmtlite.models.menu.MenuItemAskUs;
import com.alrizo.tmtlite.models.menu.MenuItemGooglePlay;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.menu.MenuItemLanguage;
import com.alrizo.tmtlite.models.menu.MenuItemMoreGames;
import com.alrizo.tmtlite.models.menu.MenuItemRateUs;
import com.alrizo.tmtlite.models.menu.MenuItemRestore;

/**
 * Settings screen. The volume bar and sound icon are always redrawn from stored state after a
 * change, so they never drift from what UserManager.sharedInstance() holds.
 */
public class SettingsActivity extends TMTActivity {

    /**
     * Sizes are raw pixels because setupText applies them with COMPLEX_UNIT_PX, so they do not
     * scale with screen density before auto-resizing takes over.
     */
    private static final int HEADER_TEXT_SIZE = 30;
    private static final int SOUND_TEXT_SIZE = 24;
    private static final int BUTTON_TEXT_SIZE = 14;

    /**
     * Created in onCreate. onResume relies on it existing, which holds because Android runs
     * onCreate before onResume.
     */
    private Handler mHandler;
    private ActivitySettingsBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        mHandler = new Handler();
        // Posting defers the window changes to the main looper, after onCreate returns, instead of
        // applying them in the middle of setup.
        mHandler.post(fullscreenRunnable);

        setupSlidingNotification();

        setupViews();
        setupButtons();
        // Runs after setupButtons has attached the seek listener. If setProgress changes the bar
        // here, onProgressChanged can fire and write the same stored values back through
        // updateVolume.
        updateVolumeSliderState();

        checkForMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager != null) {
            // Paired with playMusic in onResume. Both are skipped without a sound manager.
            soundManager.pauseMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager != null) {
            soundManager.playMusic(getApplicationContext());
        }
        mHandler.post(fullscreenRunnable);
    }

    private void setupButtons() {
        // Each tap builds a fresh menu item with a null argument and runs it against this
        // activity. No item is kept between taps.
        mBinding.button1.setOnClickListener(view -> new MenuItemGooglePlay(null).performMenuItemInActivity(SettingsActivity.this));
        mBinding.button2.setOnClickListener(view -> new MenuItemAchievements(null).performMenuItemInActivity(SettingsActivity.this));
        mBinding.button3.setOnClickListener(view -> new MenuItemAskUs(null).performMenuItemInActivity(SettingsActivity.this));
        mBinding.button4.setOnClickListener(view -> new MenuItemRateUs(null).performMenuItemInActivity(SettingsActivity.this));
        mBinding.button5.setOnClickListener(view -> new MenuItemRestore(null).performMenuItemInActivity(SettingsActivity.this));
        // About is the only button that opens a dialog directly, under the tag "DIALOG_ABOUT_US",
        // instead of going through a menu item.
        mBinding.button6.setOnClickListener(view -> showDialogFragment(new DialogAboutUs(), "DIALOG_ABOUT_US"));
        mBinding.button7.setOnClickListener(view -> new MenuItemMoreGames(null).performMenuItemInActivity(SettingsActivity.this));
        mBinding.button8.setOnClickListener(view -> new MenuItemLanguage(null).performMenuItemInActivity(SettingsActivity.this));
        // onProgressChanged ignores fromUser, so programmatic setProgress calls reach updateVolume
        // as well as drags. onStopTrackingTouch writes the final position once more.
        mBinding.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                updateVolume(progress);
            }
        });
        mBinding.soundIcon.setOnClickListener(view -> toggleAudioSound());
        // The isFinishing check stops a second tap from calling finish() again while the activity
        // is already closing.
        mBinding.closeButton.setOnClickListener(view -> {
            if (isFinishing()) {
                return;
            }
            finish();
        });
    }

    /**
     * Fixes a starting pixel size and then lets KATextView auto-resize from it. Every text view on
     * this screen goes through here.
     */
    private void setupText(KATextView textView, int textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setAsAutoResizingTextView();
    }

    private void setupViews() {
        setupText(mBinding.settingsTextView, HEADER_TEXT_SIZE);
        setupText(mBinding.soundText, SOUND_TEXT_SIZE);
        setupText(mBinding.button1TextView, BUTTON_TEXT_SIZE);
        setupText(mBinding.button2TextView, BUTTON_TEXT_SIZE);
        setupText(mBinding.button3TextView, BUTTON_TEXT_SIZE);
        setupText(mBinding.button4TextView, BUTTON_TEXT_SIZE);
        setupText(mBinding.button5TextView, BUTTON_TEXT_SIZE);
        setupText(mBinding.button6TextView, BUTTON_TEXT_SIZE);
        setupText(mBinding.button7TextView, BUTTON_TEXT_SIZE);
        setupText(mBinding.button8TextView, BUTTON_TEXT_SIZE);
        // The language button is hidden, so the listener set for button8 in setupButtons only
        // fires if this visibility is changed.
        mBinding.button8.setVisibility(View.GONE);
    }

    private void toggleAudioSound() {
        boolean isSoundOn = UserManager.sharedInstance().isSoundEnabled();
        UserManager.sharedInstance().setSoundEnabled(!isSoundOn);
        TMTSoundManager.getInstance().setSoundStatus(!isSoundOn);
        // The stored value can be 0. Switching off draws the bar at 0, and updateVolume(0) then
        // passes 0 to setSoundVolume. Switching back on would show an empty bar, so the value is reset to 100.
        if (UserManager.sharedInstance().getSoundVolume() == 0 && !isSoundOn) {
            UserManager.sharedInstance().setSoundVolume(100);
        }
        updateVolumeSliderState();
    }

    /**
     * Example: progress 40 stores enabled=true and volume 40; progress 0 stores enabled=false and
     * volume 0, and the redraw then shows the off icon and an empty bar. The sound manager's
     * updateVolume runs last, after UserManager already holds the new values.
     */
    private void updateVolume(int progress) {
        UserManager temp = UserManager.sharedInstance();
        temp.setSoundEnabled((progress != 0));
        TMTSoundManager.getInstance().setSoundStatus(progress != 0);
        temp.setSoundVolume(progress);
        updateVolumeSliderState();
        TMTSoundManager.getInstance().updateVolume();

    }

    private void updateVolumeSliderState() {
        UserManager temp = UserManager.sharedInstance();
        boolean isSoundOn = temp.isSoundEnabled();
        int imageResId = isSoundOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off;
        mBinding.soundIcon.setImageResource(imageResId);
        // While off, the bar shows 0 whatever value getSoundVolume() holds.
        int progress = (isSoundOn) ? temp.getSoundVolume() : 0;
        mBinding.volumeBar.setProgress(progress);
    }

    /**
     * Assigned as a field initializer, so it already exists when onCreate posts it. Below API 16
     * it sets FLAG_FULLSCREEN; from API 19 it adds translucent status and navigation bars. On
     * every run it locks portrait and applies the immersive-sticky system UI flags.
     */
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

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    };
}
