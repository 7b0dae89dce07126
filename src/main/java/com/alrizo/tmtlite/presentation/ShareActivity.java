/*
 * Offers a grid of share targets. Each icon passes a fixed provider key to share, which picks an
 * image and a message and hands them to the game handler's social share manager. onCreate
 * redirects to LoadingActivity when the engine is not initialized, reads the title-screen and
 * telephony flags, wires the icons, and hides targets ruled out by telephony or the game config.
 * The activity keeps requesting landscape. A storage permission prompt can interrupt share, which
 * then resumes from onRequestPermissionsResult with the key kept in mCurrentShareKey.
 */
package com.alrizo.tmtlite.presentation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.ScreenshotHelper;
import com.alrizo.tmtlite.helper.SocialShareManager;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.localizationhelper.StoragePermissionHelper;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.models.Screenshot;
import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends TMTActivity
{
    /**
     * Intent extra names; the two boolean keys also name the saved instance state entries.
     */
    public static final String KEY_SHARE_MESSAGE = "shareMessage";
    public static final String KEY_SHARE_FROM_TITLE_SCREEN = "shareFromTitleScreen";
    public static final String KEY_HAS_TELEPHONY = "hasTelephony";

    /**
     * Matched in onRequestPermissionsResult to resume a share once storage access is granted.
     */
    public static final int REQUEST_CODE_WRITE_STORAGE = 112;

    private String mShareMessage;
    private boolean mShareFromTitleScreen;
    private boolean mHastelephony;
    /**
     * Last provider key passed to share, kept so a share interrupted by the permission prompt can
     * be retried.
     */
    private String mCurrentShareKey;

    /**
     * Closes this screen; used by the back button and by back or home key presses.
     */
    private void exitLeaderboard()
    {
        finish();
    }

    private boolean hasStoragePermission()
    {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Delegates to the social share manager's availability check for the key.
     */
    private boolean isAvailable(String key)
    {
        SocialShareManager socialShareManager = GameHandler.sharedInstance().getSocialShareManager();
        return socialShareManager.isKeyAvailable(key);
    }

    /**
     * Requested from onCreate and again on every onResume.
     */
    private void refreshOrientation()
    {
        setRequestedOrientation(
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );
    }

    /**
     * The runnable posts itself again every 50 ms, so once started it keeps requesting landscape
     * until the activity is destroyed.
     */
    private void setOrientationToLandscapeAfterdelay()
    {
        final Handler handler = new Handler();
        final Runnable r = new Runnable()
        {
            public void run()
            {
                setRequestedOrientation(
                        android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (!isDestroyed())
                    handler.postDelayed(this, 50);
            }
        };
        handler.postDelayed(r, 0);
    }

    /**
     * Steps run in a fixed order: store the key, choose the image, possibly stop for a permission
     * prompt, check availability, choose the message, then share. From the title screen the image
     * is a drawable banner, and one provider key gets the variant without alpha. Otherwise the
     * image is the share manager's current screenshot, which may be null.
     */
    private void share(String shareKey)
    {
        mCurrentShareKey = shareKey;
        SocialShareManager socialShareManager = GameHandler.sharedInstance().getSocialShareManager();
        Screenshot screenshot;
        if (mShareFromTitleScreen)
        {

            if (mCurrentShareKey.equals("KaSocialNetworkInstagramProvider"))
            {
                screenshot = ScreenshotHelper.getDrawableBanner(this, R.drawable.themorontest_share_banner_no_alpha, false);
            }
            else
            {
                screenshot = ScreenshotHelper.getDrawableBanner(this, R.drawable.themorontest_share_banner, false);
            }

            //Check storage permission
            if (screenshot != null && !StoragePermissionHelper.isStoragePermissionAllowed(this) && StoragePermissionHelper.showPermissionsShareEnabled())
            {
                StoragePermissionHelper.checkPermission(this);
                return;
            }
        }
        else
        {
            screenshot = socialShareManager.getScreenshot();

            if (screenshot != null && !StoragePermissionHelper.isStoragePermissionAllowed(this) && StoragePermissionHelper.showPermissionsShareEnabled())
            {
                StoragePermissionHelper.checkPermission(this);
                return;
            }
        }

        // An unavailable provider shows a toast and stops; this check comes after the permission
        // prompt has had its chance.
        if (!isAvailable(mCurrentShareKey))
        {
            showUnavailable(mCurrentShareKey);
            return;
        }

        String message;
        if (mShareFromTitleScreen)
        {
            message = StringResourceHelper.getString(R.string.play_the_moron_test_now);
        }
        else
        {
            message = getString(R.string.share_text_message);
        }

        // A provider that is already logged in shares at once; others log in first. The success
        // event is logged once either call returns, and any exception skips the log and is
        // dropped.
        try
        {
            if (socialShareManager.isLoggedIn(mCurrentShareKey))
            {
                socialShareManager.share(mCurrentShareKey, message, screenshot, this);
            }
            else
            {
                socialShareManager.loginThenShare(mCurrentShareKey, message, screenshot, this);
            }
            AnalyticsManager.sharedInstance().logShare("Success", mCurrentShareKey);
        }
        catch (Exception exc)
        {
        }
    }

    /**
     * The toast text is the user profile's availability error message for this key.
     */
    private void showUnavailable(String key)
    {
        Toast.makeText(this, GameHandler.sharedInstance().getSocialNetworkUserProfile().getAvailabilityErrorMessage(key), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getScreenName()
    {
        return "Share";
    }

    /**
     * Passes results on to the social network user profile so its login flows receive them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        GameHandler.sharedInstance().getSocialNetworkUserProfile().activityResultResponse(this, requestCode, resultCode, data);
    }

    /**
     * When the resources report portrait, the repeating landscape request starts; each such change
     * starts another loop with its own Handler.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        Configuration config = getResources().getConfiguration();

        if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            setOrientationToLandscapeAfterdelay();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // Without an initialized engine the app goes back through LoadingActivity. CLEAR_TOP
        // removes activities above an existing LoadingActivity in the task, and the return keeps
        // the rest of setup from running.
        if (!MoronEngine.getInitState())
        {
            Intent i = new Intent(getApplicationContext(), LoadingActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            safeStartActivity(this, i);
            finish();
            return;
        }

        // Errors from application setup are ignored, so the screen still opens.
        try
        {
            ((MoronTestApplication) getApplication()).setup();
        }
        catch (final Exception ignored)
        {}

        refreshOrientation();

        // The profile is used below and by showUnavailable and onActivityResult, so without it the
        // activity closes before its layout is set.
        if (GameHandler.sharedInstance().getSocialNetworkUserProfile() == null)
        {
            finish();

            return;
        }

        // Registers this activity with the profile before any share can start.
        GameHandler.sharedInstance().getSocialNetworkUserProfile().setActivity(this);

        setContentView(R.layout.share);
        // Saved values are read first, then overwritten by the intent extras whenever extras
        // exist. getBoolean gives false for a missing key.
        if (savedInstanceState != null)
        {
            mShareFromTitleScreen = savedInstanceState.getBoolean(KEY_SHARE_FROM_TITLE_SCREEN);
            mHastelephony = savedInstanceState.getBoolean(KEY_HAS_TELEPHONY);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            mShareFromTitleScreen = extras.getBoolean(KEY_SHARE_FROM_TITLE_SCREEN);
            mHastelephony = extras.getBoolean(KEY_HAS_TELEPHONY);
        }

        KATextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(StringResourceHelper.getString(R.string.share_text));
        titleTextView.setStrokeWidth(3);
        titleTextView.setStrokeColor(0xff000000);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        titleTextView.setAsAutoResizingTextViewForLocalization();

        KATextView description = findViewById(R.id.titleDescriptionTextView);
        description.setText(StringResourceHelper.getString(R.string.share_puzzle_and_get_help));
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
        description.setAsAutoResizingTextViewForLocalization();
        mShareMessage = getIntent().getStringExtra(KEY_SHARE_MESSAGE);

        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                exitLeaderboard();
            }
        });

        // Each icon sends its own fixed provider key to share: icons 1 to 4 here and 5 to 7 below.
        final ImageView shareItem1IconImageView = findViewById(R.id.shareItem1IconImageView);
        shareItem1IconImageView.setOnClickListener((view) ->
        {
            share("KaSocialNetworkMessageProvider");
        });

        final ImageView shareItem2IconImageView = findViewById(R.id.shareItem2IconImageView);
        shareItem2IconImageView.setOnClickListener((view) ->
        {
            share("KaSocialNetworkInstagramProvider");
        });

        final ImageView shareItem3IconImageView = findViewById(R.id.shareItem3IconImageView);
        shareItem3IconImageView.setOnClickListener((view) ->
        {
            share("KaSocialNetworkTumblrProvider");
        });

        final ImageView shareItem4IconImageView = findViewById(R.id.shareItem4IconImageView);
        shareItem4IconImageView.setOnClickListener((view) ->
        {
            share("KaSocialNetworkKikProvider");
        });

        // Without telephony, the first target, which uses the message provider key, is hidden.
        if (!mHastelephony)
        {
            ConstraintLayout shareItem1Layout = findViewById(R.id.shareItem1Layout);
            shareItem1Layout.setVisibility(View.GONE);
        }

        // The fourth target is hidden when the config value socialShareKik_enabled is 0. A missing
        // key throws JSONException, which is ignored and leaves the target shown.
        try
        {
            JSONObject gameConfig = ConfigHandler.getInstance().getConfig().gameConfig;
            if (gameConfig.getInt("socialShareKik_enabled") == 0)
            {
                ConstraintLayout shareItem4Layout = findViewById(R.id.shareItem4Layout);
                shareItem4Layout.setVisibility(View.GONE);
            }
        }
        catch (JSONException ignored)
        {
        }

        final ImageView shareItem5IconImageView = findViewById(R.id.shareItem5IconImageView);
        shareItem5IconImageView.setOnClickListener((view) ->
        {
            share("KaSocialNetworkTwitterProvider");
        });

        final ImageView shareItem6IconImageView = findViewById(R.id.shareItem6IconImageView);
        shareItem6IconImageView.setOnClickListener((view) ->
        {
            share("KaSocialNetworkWhatsappProvider");
        });

        final ImageView shareItem7IconImageView = findViewById(R.id.shareItem7IconImageView);
        shareItem7IconImageView.setOnClickListener((view) ->
        {
            share("KaSocialNetworkMailProvider");
        });

        // Hides navigation and status bars in sticky immersive mode before the banner views are
        // prepared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        prepareBannerViews();



    }

    public void onDestroy()
    {
        super.onDestroy();


    }

    /**
     * Back and home keys close the screen and are consumed; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        {
            exitLeaderboard();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Pauses music while the screen is away and onResume restarts it; both check for a null sound
     * manager instance.
     */
    public void onPause()
    {
        super.onPause();
        TMTSoundManager sound = TMTSoundManager.getInstance();
        if (sound != null)
        {
            sound.pauseMusic(0);
        }
    }

    /**
     * Retries the interrupted share only when the request code matches, the first grant result is
     * granted and a key is stored; a denial leaves the share abandoned.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_WRITE_STORAGE)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (mCurrentShareKey == null || mCurrentShareKey.isEmpty())
                {
                    return;
                }
                share(mCurrentShareKey);
            }
        }
    }

    public void onResume()
    {
        super.onResume();
        TMTSoundManager sound = TMTSoundManager.getInstance();
        if (sound != null)
        {
            sound.playMusic(getApplicationContext(), 0);
        }

        refreshOrientation();
    }

    /**
     * Only the two flags are saved; the share message is read again from the intent in onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_SHARE_FROM_TITLE_SCREEN, mShareFromTitleScreen);
        outState.putBoolean(KEY_HAS_TELEPHONY, mHastelephony);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Logs a fixed debug line, then starts the activity unless the intent is null, the same as
     * LoadingActivity.safeStartActivity.
     */
    public static void safeStartActivity(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }
}
