/*
 * Decides, on top of Google's User Messaging Platform, whether the user must see a consent or
 * privacy form, stores the outcome in UserDefaults and passes it to the ads manager returned by
 * MoronEngine. setConfig and initConsentInformation must run before gatherConsent, or gathering
 * returns without calling its listener. gatherConsent requests a UMP update, then either applies
 * the stored consent or opens a form. Each form's dismiss callback calls syncConsent, which ends
 * in applyConsentStatus. The flags consentPopupActive and consentInformationUpdated stop a second
 * gathering while a form is open or once consent is settled.
 */
package com.alrizo.tmtlite.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.JsonGetterHelper;
import com.alrizo.tmtlite.interfaces.AdsManagerInterface;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.utils.KaLocationManager;
import com.alvolor.sharedlibs.utils.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The {@link GoogleMobileAdsConsentManager} class handles the UMP SDK to get consent updates for
 * the current user.
 */
public class GoogleMobileAdsConsentManager {
  public ConsentInformation consentInformation;
  /**
   * Set while the consent form is on screen and cleared in each dismiss or failure callback; while
   * true, gatherConsent reports completion at once.
   */
  public boolean consentPopupActive = false;
  /**
   * Once true, later gatherConsent calls skip UMP entirely for the life of this instance.
   */
  public boolean consentInformationUpdated = false;
  public static GoogleMobileAdsConsentManager instance;

  public boolean defaultConsent;
  public boolean defaultDoNotSell;
  public boolean cmpEnabled;
  /**
   * Hours after a stored refusal before the form is shown again; multiplied by 3600 in
   * gatherConsent to compare against seconds.
   */
  public int cmpConsentNoReshowHrs;
  public int cmpConsentSuccessString;
  /**
   * Hours after a stored acceptance before the form is shown again; defaults to 365*24, which
   * gatherConsent turns into 31,536,000 seconds.
   */
  public int cmpConsentYesReshowHrs;
  public boolean cmpOptIn;
  public boolean cmpOptOut;
  public boolean cmpOptOutRequestAd;
  public boolean showUmpOnAppLaunch;
  /**
   * Country codes parsed from a comma-separated config string; null until setConfig runs with CMP
   * enabled.
   */
  public CopyOnWriteArrayList<String> umpConsentGeoList;
  /**
   * Marker written into cmpConsentDate meaning no valid consent date; any value not above zero
   * forces a form.
   */
  public static int noValue = -1;


  /**
   * Returns the Singleton object of type {@link GoogleMobileAdsConsentManager}.
   */
  public static GoogleMobileAdsConsentManager getInstance(Context context) {
    // Created lazily on the first call; later calls return the same object whatever context they
    // pass.
    if (instance == null) {
      instance = new GoogleMobileAdsConsentManager(context);
    }
    return instance;
  }
  /**
   * Interface definition for a callback to be invoked when consent gathering is complete.
   */
  public interface OnConsentGatheringCompleteListener {
      /**
       * Receives null when gathering was skipped or finished cleanly, otherwise the UMP error.
       */
      void consentGatheringComplete(FormError formError);
  }
  /**
   * Constructor.
   */
  public GoogleMobileAdsConsentManager(Context context) {}

  /**
   * Helper method to determine if the app can request ads.
   */
  public boolean canRequestAds() {
    // Ads are allowed when UMP permits them or when the device country is outside the geo list; a
    // null list counts as outside, so ads are allowed before setConfig fills it.
    return (consentInformation != null && consentInformation.canRequestAds()) || !isCountryInUMPConsentGEOList();
  }

  /**
   * Helper method to determine if the privacy options form is required.
   */
  public boolean isPrivacyOptionsRequired() {
    return consentInformation != null
        && consentInformation.getPrivacyOptionsRequirementStatus()
            == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
  }

  public boolean canShowPrivacyOptionsForm(){
    return isConsentFormAvailable();
  }

  public boolean canShowUMPOnAppLaunch() {
    return showUmpOnAppLaunch;
  }

  /**
   * Helper method to call the UMP SDK methods to request consent information and load/show a
   * consent form if necessary.
   */
  public void gatherConsent(
          Activity activity,
          OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
    // A form already open or consent already settled: report success without touching UMP.
    if(consentPopupActive || consentInformationUpdated){
      onConsentGatheringCompleteListener.consentGatheringComplete(null);
      return;
    }

    ConsentRequestParameters params =
        new ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build();

    // Reached before initConsentInformation, gathering stops here and the listener is never
    // called.
    if(consentInformation == null) return;

    consentInformation.requestConsentInfoUpdate(
        activity,
        params,
        new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
          @Override
          public void onConsentInfoUpdateSuccess() {
            // With no form available the stored dates are ignored and gathering simply completes.
            if(isConsentFormAvailable()) {

              long date = UserDefaults.getLong("cmpConsentDate");
              boolean isCmpConsent = UserDefaults.getBoolean("isCmpConsent");

              // A REQUIRED status always discards the stored date so a form is shown.
              if (getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                date = noValue;

              } else if ((getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) && date > 0) {

                // Stored consent expires by its kind: with the default 30*24 hours for a refusal,
                // a date older than 2,592,000 seconds is discarded; the 3600L keeps the product in
                // long arithmetic.
                if ((isCmpConsent && secondsSince(date) > cmpConsentYesReshowHrs * 3600L)
                        || (!isCmpConsent && secondsSince(date) > cmpConsentNoReshowHrs * 3600L)) {
                  date = noValue;
                }
              }
              // A still-valid date or a NOT_REQUIRED status means consent is settled: apply it,
              // then mark gathering done.
              if (date > 0 || getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                applyConsentStatus(activity);
                onConsentGatheringCompleteListener.consentGatheringComplete(null);
                consentInformationUpdated = true;
              } else {
                // No valid stored consent: show the privacy options if consent was obtained before, otherwise the consent form.
                if(getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                  showPrivacyOptionsForm(activity, onConsentGatheringCompleteListener);
                } else {
                  loadAndShowConsentForm(activity, onConsentGatheringCompleteListener);
                }
              }
            }
            else {
              onConsentGatheringCompleteListener.consentGatheringComplete(null);
            }
          }
        },
        new ConsentInformation.OnConsentInfoUpdateFailureListener() {
          @Override
          public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
            // Cleared so a later gatherConsent call can retry after a failed update.
            consentPopupActive = false;
            onConsentGatheringCompleteListener.consentGatheringComplete(formError);
          }
        });
  }

  /**
   * Returns the digest as lowercase hex, or null if MD5 or UTF-8 is unavailable.
   */
  public String convertToMD5(String pass) {

    try {
      byte[] defaultBytes = pass.getBytes("UTF-8");
      MessageDigest algorithm = MessageDigest.getInstance("MD5");
      algorithm.reset();
      algorithm.update(defaultBytes);
      byte messageDigest[] = algorithm.digest();
      StringBuffer hexString = new StringBuffer();
      // OR-ing with 0x100 forces three hex digits so substring(1,3) keeps a leading zero: byte
      // 0x0A gives "10a", then "0a".
      for (int i = 0; i < messageDigest.length; i++) hexString.append(Integer.toHexString(0x100 | messageDigest[i] & 0xFF).substring(1, 3));
      return hexString.toString();

      } catch (NoSuchAlgorithmException nsae) {
          return null;
      } catch (UnsupportedEncodingException e) {
          return null;
      }
  }

  /**
   * Helper method to call the UMP SDK method to show the privacy options form.
   */
  public void showPrivacyOptionsForm(
      Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
    UserMessagingPlatform.showPrivacyOptionsForm(
        activity,
        new ConsentForm.OnConsentFormDismissedListener() {
          @Override
          public void onConsentFormDismissed(@Nullable FormError formError) {
            // The privacy form is not tracked by consentPopupActive on opening, but the flag is
            // still cleared here.
            consentPopupActive = false;

            logConsentChoices(activity);
            // Writes the new choice into UserDefaults and, through applyConsentStatus, may update
            // ads consent and request ads.
            syncConsent(activity);

            onConsentGatheringCompleteListener.consentGatheringComplete(formError);
          }
        });
  }

  /**
   * Helper method to call the UMP SDK method to load the consent form and show if necessary.
   */
  public final void loadAndShowConsentForm(
      Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
    consentPopupActive = true;
    // Status and choice are captured before the form runs so the dismiss callback can tell whether
    // anything changed.
    int previousConsentStatus = this.getConsentStatus();
    String previousConsentChoice = this.getSavedConsentChoice(activity);
    // Null, empty, whitespace-only and "unknown" all count as no earlier choice; this
    // short-circuit keeps previousConsentChoice.equals below from running on null.
    boolean isPreviousConsentChoiceBlank =  previousConsentChoice == null || previousConsentChoice.isEmpty()
            || previousConsentChoice.trim().isEmpty() || previousConsentChoice.equals("unknown");

    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
        activity,
        new ConsentForm.OnConsentFormDismissedListener() {
          @Override
          public void onConsentFormDismissed(@Nullable FormError formError) {
            // The listener is told before syncConsent runs, so it cannot rely on UserDefaults
            // already holding the new choice.
            onConsentGatheringCompleteListener.consentGatheringComplete(formError);
            consentPopupActive = false;

            syncConsent(activity);

            String consentChoice = getSavedConsentChoice(activity);

            // log choices if consent was required, no choice was known before, or the choice changed
            if (previousConsentStatus == ConsentInformation.ConsentStatus.REQUIRED
            || isPreviousConsentChoiceBlank
            || !previousConsentChoice.equals(consentChoice)) {
              logConsentChoices(activity);
            }

            // An "unknown" choice leaves the flag false, so the next gatherConsent call asks
            // again.
            if(!consentChoice.equals("unknown")) consentInformationUpdated = true;
          }
        });
  }
  public int getConsentStatus() {
    // Returns 0 before initConsentInformation has run.
    if(consentInformation == null) return 0;
    return consentInformation.getConsentStatus();
  }

  public boolean isConsentPopupActive() {
    return consentPopupActive;
  }

  public boolean isConsentInformationUpdated() {
    return consentInformationUpdated;
  }
  public boolean getDefaultConsent() {
    return defaultConsent;
  }
  public boolean isDefaultDoNotSell() {
    return defaultDoNotSell;
  }
  public boolean isCmpEnabled() {
    return cmpEnabled;
  }
  public boolean isConsentFormAvailable() {
    if(consentInformation != null && consentInformation.isConsentFormAvailable()){
      return true;
    }
    return false;
  }
  public String getSavedConsentChoice(Context context){

    // Reads the IAB TCF purpose-consent string that the UMP SDK stores in default shared
    // preferences; empty when none exists.
    String purposeConsents = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_PurposeConsents", "");
    return classifyConsentChoice(purposeConsents);
  }
  public boolean isCmpOptOut(){
    return cmpOptOut;
  }

  public boolean isCountryInUMPConsentGEOList() {
    if (this.umpConsentGeoList == null) return false;
    // Checks both the lower- and upper-case country code, so mixed-case list entries never match;
    // entries are compared exactly as split, spaces included.
    return this.umpConsentGeoList.contains(KaLocationManager.getCountryCode().toLowerCase()) || this.umpConsentGeoList.contains(KaLocationManager.getCountryCode().toUpperCase());
  }

  public boolean isPrivacyOptionsAvailableInSettings(Context context) {
    // UMP reporting NOT_REQUIRED hides the settings entry; otherwise it is shown unless CMP is off
    // or the country needs no consent.
    if(consentInformation != null && consentInformation.getPrivacyOptionsRequirementStatus()
            == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED){
      return false;
    }

    return !getSavedConsentChoice(context).equals("not_required");
  }

  public void initConsentInformation(Context context) {
    consentInformation = UserMessagingPlatform.getConsentInformation(context);
  }

  /**
   * Whole seconds from the stored millisecond timestamp to now, as computed by TimeUtil, narrowed
   * to int.
   */
  public final int secondsSince(long time) {
    TimeUtil.getSecondsBetweenTime(time, new Date().getTime());
    return (int) TimeUtil.getSecondsBetweenTime(time, new Date().getTime());
  }

  public void reset(Activity activity) {
    if(consentInformation == null) {
      return;
    }

    consentInformation.reset();
    // Clearing the date makes the next gatherConsent show a form once UMP reports a form
    // available.
    UserDefaults.putLong("cmpConsentDate", noValue);
    UserDefaults.putBoolean("isCmpConsent", true);
  }

  public void logConsentChoices(Activity activity) {

    String purposeConsents = PreferenceManager.getDefaultSharedPreferences(activity).getString("IABTCF_PurposeConsents", "");

    if(purposeConsents.isEmpty()){
      purposeConsents = null;
    }
  }

  public void setConfig(JSONObject config) {
    // Config values are integer flags where 1 means true; a missing defaultConsent counts as true
    // and a missing defaultDoNotSell as false.
    this.defaultConsent = JsonGetterHelper.getInt(config, "defaultConsent", 1) == 1;
    this.defaultDoNotSell = JsonGetterHelper.getInt(config, "defaultDoNotSell", 0) == 1;
    this.cmpEnabled = FeatureManager.isFeatureEnabled("enableCMP");

    // With CMP disabled the remaining fields keep their previous values and the geo list stays as
    // it was.
    if (!this.cmpEnabled) {
      return;
    }
    this.cmpConsentSuccessString = JsonGetterHelper.getInt(config, "cmpConsentSuccessString", 1301);
    this.cmpOptIn = JsonGetterHelper.getInt(config, "cmpOptIn", 1) == 1;
    this.cmpOptOut = JsonGetterHelper.getInt(config, "cmpOptOut", 1) == 1;
    this.cmpOptOutRequestAd = JsonGetterHelper.getInt(config, "cmpOptOutRequestAd", 1) == 1;
    this.cmpConsentYesReshowHrs = JsonGetterHelper.getInt(config, "cmpConsentYesReshowHrs", 365*24);
    this.cmpConsentNoReshowHrs = JsonGetterHelper.getInt(config, "cmpConsentNoReshowHrs", 30*24);
    // Zero or a missing key means the UMP flow runs at app launch.
    this.showUmpOnAppLaunch = JsonGetterHelper.getInt(config,"whenToShowUMP",0) == 0;
    this.umpConsentGeoList = new CopyOnWriteArrayList<String>(Arrays.asList(GameHandler.sharedInstance().getGameConfigListUMPConsentGEOs().split(",")));
  }

  public final void applyConsentStatus(Activity activity) {
    AdsManagerInterface adsManager = MoronEngine.getInstance().getSolriNoManager();

    // The ads manager may return null for no answer; it is only trusted here when UMP also reports
    // OBTAINED.
    Boolean cmpConsent = adsManager.getConsentStatus(activity, cmpConsentSuccessString);
    boolean isCmpConsent = UserDefaults.getBoolean("isCmpConsent");

    // Grants consent when UMP says none is needed, when isCmpConsent is already true, or when UMP
    // has OBTAINED and the ads manager confirms; a refusal stored by syncConsent only passes the
    // first test.
    if (getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED
            || isCmpConsent
            || (getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED
            && cmpConsent != null
            && cmpConsent)) {

      // Refreshing the date restarts the cmpConsentYesReshowHrs window checked in gatherConsent.
      UserDefaults.putLong("cmpConsentDate", new Date().getTime());
      UserDefaults.putBoolean("isCmpConsent", true);
      adsManager.updateConsentStatus(activity, cmpOptIn);
      requestAdsOnMainThread(activity);
    }
  }

  /**
   * Maps the purpose-consent string to one of five labels: "11111111111" gives consent, "1011" or
   * "111" gives specific_consent_obtained, "000" gives deny, and an empty string gives unknown
   * inside the geo list and not_required outside it.
   */
  public final String classifyConsentChoice(String purposeConsents) {
    if (!cmpEnabled) {
      return "not_required";
    }

    if(!purposeConsents.isEmpty()){
      if(purposeConsents.contains("0") || purposeConsents.length() != 11){
        if(purposeConsents.contains("1")){
          return "specific_consent_obtained";
        }
        else{
          return "deny";
        }
      }
      else{
        return "consent";
      }
    }
    else{
      if(!isCountryInUMPConsentGEOList()) {
        return "not_required";
      }
      return "unknown";
    }
  }

  public final void syncConsent(Activity activity) {
    AdsManagerInterface adsManager = MoronEngine.getInstance().getSolriNoManager();
    Boolean cmpConsent = adsManager.getConsentStatus(activity, cmpConsentSuccessString);

    // A null answer is treated like acceptance; only an explicit false records a refusal.
    if (cmpConsent == null || cmpConsent) {
      UserDefaults.putBoolean("isCmpConsent", true);
    } else {
      // Stamping the refusal time starts the cmpConsentNoReshowHrs window before the form can
      // return.
      UserDefaults.putLong("cmpConsentDate", new Date().getTime());
      UserDefaults.putBoolean("isCmpConsent", false);
      adsManager.updateConsentStatus(activity, cmpOptOut);

      if (cmpOptOutRequestAd) {
        requestAdsOnMainThread(activity);
      }
    }

    UserDefaults.synchronize();
    // Called after every sync; after a refusal it only grants consent when UMP reports
    // NOT_REQUIRED.
    applyConsentStatus(activity);
  }

  /**
   * Helper function. Ensures that ads are requested on the main thread.
   */
  public final void requestAdsOnMainThread(Activity activity) {
    // Called from UMP callbacks and other paths alike; off the main thread the request is posted
    // to the activity's UI thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      MoronEngine.getInstance().getSolriNoManager().requestAds();
    } else {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          MoronEngine.getInstance().getSolriNoManager().requestAds();
        }
      });
    }
  }

  /**
   * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch milliseconds, returning
   * noValue when the text does not match.
   */
  public static long convertStringToLong(String s) {
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    long date = noValue;
    try {
      date = df.parse(s).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return date;
  }

}
