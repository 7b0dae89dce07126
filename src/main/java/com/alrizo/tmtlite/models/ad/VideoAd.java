/*
 * Video variant of MediationAd with source and activity-source labels that default to empty
 * strings, a reward amount and a clicked flag; the lowercase static strings are the source labels.
 */
package com.alrizo.tmtlite.models.ad;

public class VideoAd extends MediationAd
{
    public static String VIDEO_AD_SOURCE_FREE_LUNCH = "freeLunch";
    public static String VIDEO_AD_SOURCE_BREAKTIME = "breaktime";
    public static String VIDEO_AD_SOURCE_CHECKPOINT = "checkpoint";
    public static String VIDEO_AD_SOURCE_FAIL_SCREEN = "failscreen";
    public static String VIDEO_AD_SOURCE_RV_ENERGY = "rvenergy";
    public static String VIDEO_AD_SOURCE_LIVE_EVENT = "liveevent";
    public static String VIDEO_AD_SOURCE_STORE = "store";

    public String videoAdSource = "";
    public String videoAdActivitySource = "";
    public int reward;
    public boolean wasAdClicked;
}
