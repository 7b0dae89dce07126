/*
 * Accepts a UDID only when it is non-null, exactly 16 characters long and not the sixteen-zero
 * string; for example, a 15-character value is rejected.
 */
package com.alrizo.tmtlite.helper;

public class UdidValidChecker {

    public static boolean isUdidValid(String udid) {
        if (udid == null) {
            return false;
        }

        return udid.length() == 16 && !udid.equals("0000000000000000");
    }
}
