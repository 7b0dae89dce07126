/*
 * Interstitial variant of MediationAd that adds a numeric value, a source label and a clicked
 * flag; the static strings supply labels that interstitialAdSource can be set to, such as
 * "FailScreen" or "Retry".
 */
package com.alrizo.tmtlite.models.ad;

public class InterstitialAd extends MediationAd
{
    public double value;
    public String interstitialAdSource;
    public boolean adWasClicked;

    public static String INTERSTITIAL_AD_SOURCE_FAIL_SCREEN = "FailScreen";
    public static String INTERSTITIAL_AD_SOURCE_WIN_SCREEN = "WinScreen";
    public static String INTERSTITIAL_AD_SOURCE_START_SECTION = "StartSection";
    public static String INTERSTITIAL_AD_SOURCE_CHECKPOINT = "CheckPoint";
    public static String INTERSTITIAL_AD_SOURCE_START_OVER = "StartOver";
    public static String INTERSTITIAL_AD_SOURCE_RETRY = "Retry";
    public static String INTERSTITIAL_AD_SOURCE_MULTITASKIN = "MultiTaskIn";
    public static String INTERSTITIAL_AD_SOURCE_LIVE_EVENT = "LiveEvent";
}
