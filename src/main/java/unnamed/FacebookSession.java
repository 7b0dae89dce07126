package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alvolor.sharedlibs.oldEvent.EventCenter;

/**
 * The Facebook session. Sharing goes through the installed Facebook app, which holds the user's
 * account, so logging in succeeds when that app is installed.
 */
public class FacebookSession {
    public static final String PACKAGE_NAME = "com.facebook.katana";
    public static final String LOGIN_EVENT = "com.alvolor.pictoword.event.facebook.login";

    public static boolean loggedIn;

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Posts the outcome as LOGIN_EVENT with a Bundle holding the boolean "login".
     */
    public static void login(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            loggedIn = true;
        } catch (PackageManager.NameNotFoundException e) {
            loggedIn = false;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("login", loggedIn);
        EventCenter.defaultCenter().dispatchEvent(LOGIN_EVENT, bundle);
    }

    public static void logout() {
        loggedIn = false;
    }

    /**
     * Shares the link post: the message, then the url.
     */
    public static void shareLink(Activity activity, FacebookShareContent share) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, share.title);
        intent.putExtra(Intent.EXTRA_TEXT, share.message != null ? share.message + " " + share.url : share.url);
        share(activity, intent);
    }

    public static void share(Activity activity, Intent intent) {
        intent.setPackage(PACKAGE_NAME);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            loggedIn = false;
        }
    }
}
