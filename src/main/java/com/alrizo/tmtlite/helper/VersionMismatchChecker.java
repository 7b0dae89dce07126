/*
 * Detects app updates by comparing the running build with values kept in UserDefaults. check
 * compares only the major and minor parts of the version name. checkVersionCode compares the
 * integer version code. Both can store the current value. initialize records which version ran
 * before an upgrade under a separate key, so later calls can read it through getPreviousVersion.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.core.UserDefaults;

public class VersionMismatchChecker {
	
	//nullable when invalid
    public static String previousVersion;

	public static boolean check(Context context) {
		return check(context, true);
	}

	public static boolean check(Context context, boolean save) {
		boolean versionUpgrade = false;

		String currentVersion = AppInfo.getBuildVersion();
	    if(!UserDefaults.contains("app_version"))
	    {
	    	versionUpgrade = true;
        }
	    else
	    {
	    	String lastVersion = UserDefaults.getString("app_version");
            String[] currentParts = currentVersion.split("\\.");
            String currentVersionToCompare= currentParts[0]+(currentParts.length>=2 ? "."+currentParts[1] : "");
	    	String[] lastParts = lastVersion.split("\\.");
	        String lastVersionToCompare = lastParts[0]+(lastParts.length>=2 ? "."+lastParts[1] : "");
	        // For example, stored "2.3.9" against current "2.4.0" counts as an upgrade (minor 4 >
	        // 3), but current "2.3.10" does not, since patch parts are ignored.
	        if(isHigherMajorMinor(currentParts, lastParts))
	        {
	        	versionUpgrade = true;
	        }
	    }
	    if(save) {
	    	UserDefaults.putString("app_version", currentVersion);
			UserDefaults.synchronize();
	    }
		return versionUpgrade;
	}

	/**
	 * A missing minor part counts as 0. Non-numeric parts make parseInt throw
	 * NumberFormatException, which check does not catch.
	 */
	private static boolean isHigherMajorMinor(String[] current, String[] last) {
		int currentMajor = Integer.parseInt(current[0]);
		int lastMajor = Integer.parseInt(last[0]);
		if (currentMajor != lastMajor) {
			return currentMajor > lastMajor;
		}
		int currentMinor = current.length >= 2 ? Integer.parseInt(current[1]) : 0;
		int lastMinor = last.length >= 2 ? Integer.parseInt(last[1]) : 0;
		return currentMinor > lastMinor;
	}

	public static boolean checkVersionCode(boolean save) {
		boolean result = false;
		boolean exists = UserDefaults.contains("app_version_code");
		int currentBuildVersion = AppInfo.getVersionCode();
		
		// Counts as an upgrade on first run or when the code increased; an equal or lower code
		// returns false.
		if (!exists || currentBuildVersion > UserDefaults.getInt("app_version_code")) {
			result = true;
		}

		if (save) {
            UserDefaults.putInt("app_version_code", currentBuildVersion);
            UserDefaults.synchronize();
	    }
		
		return result;
	}

	/**
	 * Gets the previous version before update. Call initialize() to compute this.
	 */
	public static @Nullable String getPreviousVersion() {
		return previousVersion;
	}
	
	public static void initialize(Context context) {
		// check runs without saving, so app_version still holds the old version here. initialize
		// therefore has to run before any check call that saves; otherwise the stored version
		// already equals the current one.
		if (VersionMismatchChecker.check(context, false)) {
			previousVersion = UserDefaults.getString("app_version");
			UserDefaults.putString("previous_app_version", previousVersion);
            UserDefaults.synchronize();
		} else {
			previousVersion = UserDefaults.getString("previous_app_version");
		}
	}
}
