package com.alrizo.tmtlite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.presentation.LoadingActivity;
import com.alrizo.tmtlite.presentation.MainMenuActivity;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * The start (README, "Start"): the app from its manifest, LoadingActivity launched as the launcher
 * does, the main looper run until the main menu shows. Each screen reached is drawn to
 * target/screens/, and the activity it ends on is printed. Its name keeps it out of the default
 * test run; the main menu's tests start the app through it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StartApp {
    private static final long TIMEOUT_MS = 60000;

    /**
     * Runs the main looper, while the game loads on its own threads, until the current screen
     * starts another activity; that one is then created and shown.
     */
    public static Activity next(Activity current) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (intent == null) {
            return current;
        }
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static Activity startApp() throws Exception {
        // As on a device: the device has an id of its own (what the stand-in servers keep for one
        // run's device is not another's) and plays sound, and the manifest's providers start
        // before the app's code. Tracks last an hour: each lap of a looping track doubles the
        // shadow player's pending events, which hangs a test that lets the clock run.
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new Random().nextLong()));
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        capture(activity);
        // The game server (the stand-in, README) tells the time and sends the config while the
        // loading screen shows.
        for (long end = System.currentTimeMillis() + TIMEOUT_MS; (EagerServerTimeHandler.currentTime() < 0
                || ConfigHandler.getInstance().getConfig().isUsingBinaryConfig()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        activity = next(activity);
        capture(activity);
        return activity;
    }

    static void capture(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = startApp();
        System.out.println("Ended on " + activity.getClass().getName());
        assertEquals(MainMenuActivity.class, activity.getClass());
    }
}
