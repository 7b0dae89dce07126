// Stand-in for SafeDK's injected logger (a build-time plugin, not a library): the project's own
// safedk_ wrappers call it and then make the wrapped call themselves; it logs nothing.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
    }
}
