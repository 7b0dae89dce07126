/*
 * Holds one public string constant, NETWORK_ID_TENJIN, for other code to reference.
 */
package com.alrizo.tmtlite.managers;

public class MetricConstants
{
    public static final String NETWORK_ID_TENJIN = "com.alvolor.tenjin";
}
