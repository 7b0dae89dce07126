// Stand-in for SafeDK's injected bridge (a build-time plugin, not a library): the Application's
// onCreate calls it before its own start-up, which then runs unchanged.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
