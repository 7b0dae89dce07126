/*
 * Lists the two flight modes; each constant holds the lowercase string that toString returns, and
 * FlightsService sends that string as the flight query parameter.
 */
package com.alvolor.sharedlibs.generatedservices.flights;

import androidx.annotation.NonNull;

public enum FlightMode {
    TEST  ("test"),
    LIVE  ("live");

    @NonNull
    public final String value;

    FlightMode(String value) {
        this.value = value;
    }

    public static FlightMode[] allModes(){
        return new FlightMode[]{
                FlightMode.TEST,
                FlightMode.LIVE
        };
    }

    @Override public String toString() {
        return this.value;
    }
}
