/*
 * String key names for ad unit, event value and mediation name.
 */
package com.solrino;

public class SolriNoConstants {
    public static final String KEY_AD_UNIT = "AD_UNIT";
    public static final String KEY_EVENT_VALUE = "EVENT_VALUE";
    public static final String KEY_MEDIATION_NAME = "MEDIATION_NAME";

}
