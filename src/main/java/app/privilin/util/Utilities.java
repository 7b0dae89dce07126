/*
 * Gathers app-wide helpers behind a lazily created shared instance: date and time text, URL
 * extraction and HTML linking, locale, heap, storage and device queries, alert dialogs with
 * callbacks, a support email, and touch listeners that tint buttons or detect taps. init stores
 * the Context and builds the 12-hour time format that many methods read, so it must run before
 * them. toLinkedHtml chains extractUrls with YouTubeHelper to choose each link's text. The tap
 * listener keeps the last touch-down position in instance fields, so every view wired through
 * setClickOnTouchListener on one instance shares it.
 */
package app.privilin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.ImageButton;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alvolor.privilin.Privilin;
import com.alvolor.privilin.R;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import dialog.AlertDialogBuilder;
import callback.ActionCallback;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utilities
{
    public static Utilities instance;

    public static Utilities getInstance()
    {
        if (instance == null)
        {
            instance = new Utilities();
        }
        return instance;
    }

    /**
     * Set only in init; getString, tintButton, copyToClipboard and the locale and storage queries
     * read it, so init must run first.
     */
    public Context context;
    public Activity unityActivity;
    /**
     * Formats as unpadded hour, minutes and an English AM/PM marker, e.g. 3:05 PM; built in init.
     */
    public SimpleDateFormat timeFormat;
    /**
     * Where the last ACTION_DOWN handled by onTouchClick landed, in the touched view's
     * coordinates; compared on ACTION_UP.
     */
    public float touchStartX = 0f;
    public float touchStartY = 0f;
    public boolean asyncHttpSupported = false;

    public Utilities()
    {
    }

    public void init(Context context, String appKey)
    {
        this.context = context;
        timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
        // Referencing the HTTP client library; a failure means it is not available
        try
        {
            String tmp = SSLSocketFactory.TLS;
            asyncHttpSupported = true;
        }
        catch (Exception e)
        {
            Privilin.getInstance().debugLog("Not support AsyncHttpClient: "+e);
        }
    }

    public void fetchFcmToken()
    {
        // The token request runs only when Google Play services reports SUCCESS; otherwise the
        // call does nothing and no listener is attached.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
        {
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> handleFcmToken(task));
        }
    }

    /**
     * On failure the exception is only logged and no token is stored; on success the token goes to
     * the static setFirebaseToken setter.
     */
    public static void handleFcmToken(Task<String> task)
    {
        if (!task.isSuccessful())
        {
            Privilin.getInstance().debugLog("getFirebaseToken: Fetching FCM registration token failed. error="+task.getException());
            return;
        }
        String token = task.getResult();
        Privilin.setFirebaseToken(token);
    }

    public String getString(int resId)
    {
        return context.getResources().getString(resId);
    }

    public String formatTime(long time)
    {
        return timeFormat.format(new Date(time));
    }

    public void copyToClipboard(String text)
    {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Gives the localized today or yesterday label plus the time, such as "<today> | 3:05 PM", for
     * times on the current or previous calendar day in the default time zone, and a date-only text
     * otherwise.
     */
    public String formatRelativeDate(long time)
    {
        Calendar smsTime = Calendar.getInstance();
        Date longToDate = new Date(time);
        smsTime.setTime(longToDate);

        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Subtracting through Calendar rolls the month and year back as needed, so on the first
        // day of a year yesterday carries the previous year.
        yesterday.add(Calendar.DATE, -1);
        // Year and day-of-year must both match; day-of-year alone would also match the same day of
        // another year.
        if (now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == smsTime.get(Calendar.DAY_OF_YEAR))
        {
            return getString(R.string.hc_today_text) + " | "+timeFormat.format(longToDate);
        }
        else if(yesterday.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == smsTime.get(Calendar.DAY_OF_YEAR))
        {
            return getString(R.string.hc_yesterday_text) + " | "+timeFormat.format(longToDate);
        }
        else
        {
            // Older times, and any later day such as tomorrow, get full weekday, full month,
            // two-digit day and four-digit year, with no time.
            return DateFormat.format("EEEE MMMM dd, yyyy", smsTime).toString();
        }
    }

    public List<String> extractUrls(String input)
    {
        List<String> result = new ArrayList<String>();

        String pattern = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+\\-=\\\\\\.&]*)";

        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        while (m.find())
        {
            String tmp = input.substring(m.start(0), m.end(0));
            // Repeats are dropped, so a link written twice is returned, and later linked, once, in
            // order of first appearance.
            if (result.contains(tmp))
                continue;
            result.add(tmp);
        }
        return result;
    }

    /**
     * Wraps each extracted URL in an anchor, turns newlines into line breaks and parses the result
     * as HTML, so the returned text carries clickable link spans.
     */
    public Spanned toLinkedHtml(String input)
    {
        List<String> urlList = extractUrls(input);
        for (String url : urlList)
        {
            // YouTube and direct video-file URLs show the word Link as their text; other URLs show
            // the address itself.
            if(YouTubeHelper.getInstance().isYoutubeLink(url)||YouTubeHelper.getInstance().isVideoFile(url))
            {
                // Pattern.quote and quoteReplacement keep characters such as ?, $ and backslash in
                // the URL literal in both the search and the replacement.
                input = input.replaceAll(Pattern.quote(url),Matcher.quoteReplacement("<a href=\""+url+"\">Link</a>"));
            }
            else
            {
                input = input.replaceAll(Pattern.quote(url),Matcher.quoteReplacement("<a href=\""+url+"\">"+url+"</a>"));
            }
        }
        // Done after linking and before parsing, since HTML parsing otherwise treats the newlines
        // as plain whitespace.
        input = input.replaceAll("\n", "<br />");
        Spanned spanned = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            spanned = Html.fromHtml(input, Html.FROM_HTML_MODE_COMPACT);
        }
        else
        {
            spanned = Html.fromHtml(input);
        }

        return spanned;
    }

    /**
     * Measures the Java heap, not device RAM: the heap limit minus the bytes in use. With a 256 MB
     * limit, 64 MB allocated and 16 MB of that free, 48 MB is in use and 208 MB is returned.
     */
    public long getAvailableMemory()
    {
        long heapSize = Runtime.getRuntime().maxMemory();
        long heapRemaining = heapSize - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
        return heapRemaining;
    }

    /**
     * Reads the first configured locale, from the locale list on API 24 and later or the single
     * locale field before, and names its country in English, e.g. Germany for de_DE; a locale
     * without a country gives an empty string.
     */
    public String getCountryName()
    {
        Locale locale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }
        else
        {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale.getDisplayCountry(Locale.US);
    }

    /**
     * Uses the same first-locale lookup as getCountryName and returns only the language code, e.g.
     * de for de_DE.
     */
    public String getLanguageCode()
    {
        Locale locale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }
        else
        {
            locale = context.getResources().getConfiguration().locale;
        }

        return locale.getLanguage();
    }

    /**
     * Appends key=value pairs after ? and joined by &, verbatim, in HashMap iteration order rather
     * than insertion order: {a=1, b=2} with host h gives h?a=1&b=2 or h?b=2&a=1; an empty map
     * returns host alone.
     */
    public String buildUrl(HashMap<String, String> map, String host)
    {
        String key, value;
        String url = "";
        if (map.size() > 0)
            url += "?";

        for (Iterator<String> keys = map.keySet().iterator(); keys.hasNext(); )
        {
            key = keys.next();
            value = map.get(key);
            // url is exactly ? only before the first pair, so the & separator is added from the
            // second pair on.
            if (!url.equals("?"))
                url += "&";
            url += key + "=" + value;
        }
        return host + url;
    }

    /**
     * Reads UnityPlayer.currentActivity by reflection and caches it; a failed lookup is logged and
     * returns null, and the next call tries again because the cache is still null.
     */
    public Activity getUnityActivity()
    {
        if (unityActivity == null)
        {
            try
            {
                Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
                Field f = cls.getDeclaredField("currentActivity");
                unityActivity = (Activity) f.get(cls);
            }
            catch (Exception e)
            {
                Privilin.getInstance().logError("Utilities.getUnityActivity: error="+e);
            }
        }
        return unityActivity;
    }

    public boolean isAsyncHttpSupported()
    {
        return asyncHttpSupported;
    }

    /**
     * Decides from the WebView default user agent: the first Chrome/ token's major version must be
     * at least 61, so Chrome/61.0 gives true and Chrome/60.1 false; no Chrome token, or any
     * failure while reading or parsing, gives false.
     */
    public boolean isEs6Supported()
    {
        // API 21 and below return false without reading the user agent.
        if (android.os.Build.VERSION.SDK_INT <= 21)
            return false;
        try
        {
            String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
            Privilin.getInstance().debugLog("Default User Agent: "+defaultUserAgent);
            String[] strArr = defaultUserAgent.split(" ");
            for(String str : strArr)
            {
                if(str.startsWith("Chrome/"))
                {
                    String chromeVersion  =str.split("/")[1];
                    String majorVersion = chromeVersion.split("\\.")[0];
                    int versionNumber = Integer.parseInt(majorVersion);
                    if (versionNumber >= 61)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Privilin.getInstance().logError("Utilities.isSupportES6: Error! " + e);
        }
        return false;
    }

    /**
     * OK hands off to sendErrorEmail; Cancel has no listener attached. Uses the stored context, so
     * init must have run.
     */
    public void showSystemErrorDialog()
    {
        AlertDialogBuilder dialog = new AlertDialogBuilder(context);
        dialog.setTitle(R.string.hc_system_error_title);
        dialog.setMessage(R.string.hc_system_error_message);

        dialog.setPositiveButton(R.string.hc_button_ok, (dialog1, id) -> sendErrorEmail(dialog1, id));

        dialog.setNegativeButton(R.string.hc_button_cancel, null);
        dialog.show();
    }

    /**
     * Opens a plain-text ACTION_SEND intent addressed to the support mailbox, with a localized
     * subject and a body of app and device details.
     */
    public final void sendErrorEmail(DialogInterface dialog, int id)
    {
        try
        {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.hc_system_error_email_subject));

            String udid = Privilin.getUDID();
            String model = Build.MODEL;
            String osVersion = String.valueOf(Build.VERSION.SDK_INT);
            String appPackage = "null", appName = "null", appVersion = "null";
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null)
            {
                appName = pi.applicationInfo.loadLabel(context.getPackageManager()).toString();
                appPackage = pi.packageName;
                appVersion = pi.versionName;
            }

            // Body lines: app label with package in parentheses, the device UDID, then app
            // version, a fixed segment, device model and SDK level joined by slashes, then the
            // localized description in parentheses.
            String emailBody = "App Name: " + appName + "(" + appPackage + ")\n"+
                    "UDID: " + udid + "\n" +
                    "Technical: " + appVersion + "/20.0.3.2/" + model + "/" + osVersion + "\n\n" +
                    "(" + getString(R.string.hc_system_error_email_description) + ")";
            email.putExtra(Intent.EXTRA_TEXT, emailBody);
            context.startActivity(email);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A failed package lookup, or no app that can handle the intent, only prints a stack
            // trace; the user gets no message.
            e.printStackTrace();
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only processes at foreground importance count, so a named process running in the background
     * gives false; a null process list also gives false. Uses the passed context, not the stored
     * one.
     */
    public boolean isProcessRunning(Context context, String processName)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = manager.getRunningAppProcesses();
        if (procList == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo process : procList)
        {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                if (process.processName.equals(processName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Hides the soft keyboard using the window token of the currently focused view; with no
     * focused view, or no input method service, nothing happens.
     */
    public void hideKeyboard(Activity activity)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentView = activity.getCurrentFocus();
        if (currentView != null && inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
    }

    /**
     * toggleSoftInput flips keyboard visibility, so calling this while the keyboard is shown hides
     * it.
     */
    public void showKeyboard(Activity activity)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void dismissDialog(AlertDialogBuilder dialog, DialogInterface dialogInterface, int i)
    {
        dialog.dismiss();
    }

    /**
     * Shows a title and message from string resources with a single OK button that dismisses the
     * dialog.
     */
    public void showAlert(Context context, int titleId, int messageId)
    {
        AlertDialogBuilder dialog = new AlertDialogBuilder(context);
        dialog.setTitle(titleId);
        dialog.setMessage(messageId);
        dialog.setPositiveButton(R.string.hc_button_ok, (dialog1, id) -> dismissDialog(dialog, dialog1, id));
        dialog.show();
    }

    /**
     * Display Confirm Dialog if request memory is bigger than available memory.
     * @param requestSize   request Size in byte.
     */
    public void showMemoryAlert(Context context, long requestSize, ActionCallback confirmCallback, ActionCallback cancelCallback)
    {
        // Compares against free Java heap from getAvailableMemory; if the request fits,
        // confirmCallback runs at once with no dialog, otherwise the user picks OK or Cancel.
        // Requesting 300 MB with 208 MB free shows the dialog.
        long availableMem = getAvailableMemory();
        if (requestSize > availableMem)
        {
            Privilin.getInstance().debugLog("checkSize="+requestSize+",availableMemory="+availableMem);
            AlertDialogBuilder dialog = new AlertDialogBuilder(context);
            dialog.setTitle(R.string.hc_popup_title);
            dialog.setMessage(R.string.hc_available_memory_alert_message);
            dialog.setPositiveButton(R.string.hc_button_ok, (dialog2, id) -> runConfirmCallback(confirmCallback, dialog2, id));
            dialog.setNegativeButton(R.string.hc_button_cancel, (dialog1, id) -> runCancelCallback(cancelCallback, dialog1, id));
            dialog.show();
        }
        else
        {
            // confirmCallback must not be null here, unlike the dialog path where a null callback
            // is skipped.
            confirmCallback.onAction();
        }
    }

    /**
     * Dialog click target: runs the callback if present; the dialog and button index are unused.
     */
    public static void runConfirmCallback(ActionCallback callback, DialogInterface dialog2, int id)
    {
        if(callback != null)
            callback.onAction();
    }

    public static void runCancelCallback(ActionCallback actionCallback, DialogInterface dialogInterface, int id)
    {
        if(actionCallback != null)
            actionCallback.onAction();
    }

    /**
     * Copies each top-level name and string value of the JSON object into a map, then returns what
     * KaServerUtils.generateHashWithPrivateKey builds from that map and the app key. An object
     * with no names yields an empty map.
     */
    public String buildUrlFromJson(JSONObject jsonObject)
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String key;
        JSONArray jsonArray = jsonObject.names();
        try
        {
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++)
            {
                key = jsonArray.getString(i);
                hashMap.put(key, jsonObject.getString(key));
            }
        }
        catch (JSONException e)
        {
            // A JSONException stops copying; keys already copied stay in the map and are still
            // passed on.
            e.printStackTrace();
        }

        String baseUrl = KaServerUtils.generateHashWithPrivateKey(hashMap, Privilin.getAppKey());
        return baseUrl;
    }

    /**
     * Registers on parentView but tints button, so touching anywhere in the parent recolors the
     * button: pressed color on down, release color on up. Both colors are color resource ids.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setButtonTouchListener(View parentView, ImageButton button, final int releaseColor, final int touchColor)
    {
        parentView.setOnTouchListener((v, event) -> onTintTouch(button, releaseColor, touchColor, v, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setClickOnTouchListener(View parentView, ActionCallback actionCallback)
    {
        parentView.setOnTouchListener((v, event) -> onTouchClick(actionCallback, v, event));
    }

    /**
     * Records the down position and, on up, runs actionCallback only if the finger moved at most
     * 10 pixels on each axis: down at (100, 100) and up at (108, 95) is a tap, up at (115, 100) is
     * not.
     */
    public final boolean onTouchClick(ActionCallback actionCallback, View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // Treat as a tap only if the finger moved little
                if (Math.abs(upX - touchStartX) <= 10f && Math.abs(upY - touchStartY) <= 10f)
                {
                    actionCallback.onAction();
                }
                // performClick runs on each up whether or not it counted as a tap, keeping the
                // view's own click handling and accessibility events.
                v.performClick();
                break;
        }
        // Returning false leaves the event to the view; a view that does not itself consume
        // ACTION_DOWN, such as one that is not clickable, receives no ACTION_UP, so the callback
        // never runs.
        return false;
    }

    /**
     * Other actions such as move are ignored, so the tint set on down stays until an up arrives.
     */
    public final boolean onTintTouch(ImageButton button, int releaseColor, int pressedColor, View v, MotionEvent mv)
    {
        if (mv.getAction() == MotionEvent.ACTION_UP)
        {
            tintButton(button, releaseColor);
        }
        else if (mv.getAction() == MotionEvent.ACTION_DOWN)
        {
            tintButton(button, pressedColor);
        }
        return false;
    }

    /**
     * color is a color resource id resolved through the stored context; MULTIPLY scales the
     * image's own colors by it, so white areas take that color.
     */
    public void tintButton(ImageButton button, int color)
    {
        int colorFilter = ContextCompat.getColor(context, color);
        button.setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setTintOnTouchListener(ImageButton button, int releaseColor, int pressedColor)
    {
        button.setOnTouchListener((v, event) -> onImageButtonTouch(button, releaseColor, pressedColor, v, event));
    }

    public final boolean onImageButtonTouch(ImageButton button, int releaseColor, int pressedColor, View v, MotionEvent mv)
    {
        if (mv.getAction() == MotionEvent.ACTION_UP)
        {
            tintButton(button, releaseColor);
        }
        else if (mv.getAction() == MotionEvent.ACTION_DOWN)
        {
            tintButton(button, pressedColor);
        }
        return false;
    }

    /**
     * Compares calendar year and day-of-year in the default time zone, so 23:59 and 00:01 of
     * adjacent days differ.
     */
    public boolean isSameDay(long startTime1, long startTime2)
    {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(startTime1));
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(startTime2));
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public boolean areNotificationsEnabled2(Context context)
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        return notificationManager.areNotificationsEnabled();
    }

    public boolean isViewIntent(Intent intent)
    {
        return Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    /**
     * Returns {free, total} as human-readable sizes such as 12.34 GB; entries stay empty when a
     * service is missing or a lookup fails. Free space always comes from the data directory.
     */
    public String[] getStorageInfo(boolean isInternalStorage)
    {
        String[] storageResult = {"", ""};
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            if (storageManager == null || storageStatsManager == null)
            {
                return storageResult;
            }
            try
            {
                long freeBytes = Environment.getDataDirectory().getFreeSpace();
                storageResult[0] = Formatter.formatFileSize(context, freeBytes);
                UUID uuid;
                // A null UUID marks the primary internal volume, which StorageStatsManager
                // addresses as UUID_DEFAULT.
                String uuidStr = storageManager.getPrimaryStorageVolume().getUuid();
                if(uuidStr == null)
                    uuid = StorageManager.UUID_DEFAULT;
                else
                    uuid = UUID.fromString(uuidStr);
                long totalSize = storageStatsManager.getTotalBytes(uuid);
                storageResult[1] = Formatter.formatFileSize(context, totalSize);
            }
            catch (Exception e)
            {
                // If the total lookup throws, the free size already set in the first entry is
                // kept.
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                long freeBytes = Environment.getDataDirectory().getFreeSpace();
                long totalBytes = Environment.getDataDirectory().getTotalSpace();
                storageResult[0] = Formatter.formatFileSize(context, freeBytes);
                storageResult[1] = Formatter.formatFileSize(context, totalBytes);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return storageResult;
    }
}
