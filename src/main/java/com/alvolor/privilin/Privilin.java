package com.alvolor.privilin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alvolor.privilin.faq.FaqContentActivity;
import com.alvolor.privilin.faq.FaqMainActivity;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.privilin.util.Utilities;
import faqdata.FaqItem;
import faqdata.FaqRepository;
import prefs.FlagPrefs;

/**
 * Entry to the support module ("ask us"). The game sets it up once; it then opens the FAQ and the
 * chat, and turns support pushes (those with an "hc" key) into notifications that open the chat.
 *
 * Settings, as meta-data of the app's manifest: com.alvolor.privilin.APP_KEY (the key requests are
 * signed with; empty if absent), com.alvolor.privilin.SERVER_URL and
 * com.alvolor.privilin.CHAT_SERVER_URL (the support desk and the chat server; when absent,
 * ServerApiHelper's and SocketIoHelper's own addresses are used).
 */
public class Privilin
{
    private static Privilin instance;
    private static Context context;
    private static String appKey = "";
    private static String firebaseToken = "";

    private boolean init;
    private String bundleId;
    private String username;
    private JSONObject appInfo = new JSONObject();

    public static Privilin getInstance()
    {
        if (instance == null)
        {
            instance = new Privilin();
        }
        return instance;
    }

    /**
     * The activity the module was set up with.
     */
    public static Context getContext()
    {
        return context;
    }

    public static String getAppKey()
    {
        return appKey;
    }

    /**
     * A random id made on first use and kept in the preferences.
     */
    public static String getUDID()
    {
        String udid = FlagPrefs.getString("hcUDID");
        if (udid == null)
        {
            udid = UUID.randomUUID().toString();
            FlagPrefs.putString("hcUDID", udid);
            FlagPrefs.apply();
        }
        return udid;
    }

    public static void setFirebaseToken(String token)
    {
        firebaseToken = token == null ? "" : token;
    }

    /**
     * Sets the module up for this app and user, asks Firebase for the push token and registers
     * the device with the support desk.
     */
    public static void initAndRegisterPush(Activity activity, String bundleId, String username)
    {
        getInstance().init(activity, bundleId, username);
        Utilities.getInstance().fetchFcmToken();
        ServerApiHelper.getInstance().linkDevice();
    }

    /**
     * A support push: shown as a notification whose tap opens the chat.
     */
    public static void handleFirebaseMessage(Context context, Bundle messageData, int smallIcon, int smallIconDefault)
    {
        NotificationHelper.showNotification(context, messageData, PrivilinActivity.class, smallIcon, smallIconDefault);
    }

    public static void openConversation()
    {
        context.startActivity(new Intent(context, PrivilinActivity.class));
    }

    /**
     * The FAQ list, from which the chat is one tap away.
     */
    public static void openFaq()
    {
        context.startActivity(new Intent(context, FaqMainActivity.class));
    }

    /**
     * position is in the list the FAQ screen shows, which is the filtered one during a search.
     */
    public static void openFaqContent(int position)
    {
        FaqRepository faqs = FaqRepository.getInstance();
        List<FaqItem> shown = faqs.searchQuery.isEmpty() ? faqs.items : faqs.getFilteredItems();
        Intent intent = new Intent(context, FaqContentActivity.class);
        intent.putExtra("faqIndex", faqs.items.indexOf(shown.get(position)));
        context.startActivity(intent);
    }

    public boolean isInit()
    {
        return init;
    }

    /**
     * Opening the chat from a notification may come after the app was closed; the module is then
     * set up again for the user it was last set up for.
     */
    public void initFromBundle(Activity activity, Bundle pushData)
    {
        if (!init)
        {
            context = activity;
            init(activity, activity.getPackageName(), FlagPrefs.getString("hcUserName"));
        }
    }

    private void init(Activity activity, String bundleId, String username)
    {
        context = activity;
        this.bundleId = bundleId;
        this.username = username;
        Bundle settings = null;
        try
        {
            settings = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            logError("Privilin.init: error=" + e);
        }
        if (settings == null)
        {
            settings = new Bundle();
        }
        appKey = settings.getString("com.alvolor.privilin.APP_KEY", "");
        if (settings.containsKey("com.alvolor.privilin.SERVER_URL"))
        {
            ServerApiHelper.getInstance().setCustomServerUrl(settings.getString("com.alvolor.privilin.SERVER_URL"));
        }
        if (settings.containsKey("com.alvolor.privilin.CHAT_SERVER_URL"))
        {
            SocketIoHelper.getInstance().setServerUrl(settings.getString("com.alvolor.privilin.CHAT_SERVER_URL"));
        }
        Utilities.getInstance().init(activity, appKey);
        ServerApiHelper.getInstance().init(activity, bundleId, appKey, username);
        SocketIoHelper.getInstance().setIdentity(bundleId, username);
        FlagPrefs.putString("hcUserName", username);
        FlagPrefs.apply();
        String savedAppInfo = FlagPrefs.getString("hcAppInfo");
        if (savedAppInfo != null)
        {
            setAppInfo(savedAppInfo);
        }
        init = true;
    }

    /**
     * The support desk's settings for this app (deviceApp/getAppInfo), kept for the next start:
     * appName, companyName, appStoreLink, canSendingImage, canSendingVideo, canSavePhoto, and the
     * chat's greeting (supportId) and its sender (supportName).
     */
    public void setAppInfo(String data)
    {
        try
        {
            appInfo = new JSONObject(data);
            MessageManager.getInstance().setSupportNames(appInfo.optString("supportId"), appInfo.optString("supportName"));
            FlagPrefs.putString("hcAppInfo", data);
            FlagPrefs.apply();
        }
        catch (JSONException e)
        {
            logError("Privilin.setAppInfo: error=" + e);
        }
    }

    public String getBundleId()
    {
        return bundleId;
    }

    public String getUsername()
    {
        return username;
    }

    public String getAppName()
    {
        return appInfo.optString("appName", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    public String getCompanyName()
    {
        return appInfo.optString("companyName");
    }

    /**
     * Empty when the support desk gave none.
     */
    public String getAppStoreLink()
    {
        return appInfo.optString("appStoreLink");
    }

    public boolean canSendingImage()
    {
        return appInfo.optBoolean("canSendingImage", true);
    }

    public boolean canSendingVideo()
    {
        return appInfo.optBoolean("canSendingVideo", true);
    }

    public boolean canSavePhoto()
    {
        return appInfo.optBoolean("canSavePhoto", true);
    }

    /**
     * Never null: empty until Firebase gives a token.
     */
    public String getFirebaseToken()
    {
        return firebaseToken;
    }

    public void debugLog(String message)
    {
        Log.d("Privilin", message);
    }

    public void logError(String message)
    {
        Log.e("Privilin", message);
    }
}
