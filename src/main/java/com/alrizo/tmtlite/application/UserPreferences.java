/*
 * Reads and writes the app's persistent settings and per-test best scores in one private
 * SharedPreferences file named after the app_name string. The constructor opens the file and
 * publishes itself as the static instance. The int-keyed accessors translate a PREF_KEY_ constant
 * to its stored name through getPrefKeyName, while the String overloads and mySetPref use the
 * given name directly. Reads return a default when the key is missing or the read throws. Writes
 * go through one shared editor and apply each change at once.
 */
package com.alrizo.tmtlite.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrizo.tmtlite.R;

public class UserPreferences
{

	public static UserPreferences instance;
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	public String deviceId;

	/**
	 * These numbers only select a name in getPrefKeyName; stored data is keyed by that name, so
	 * renumbering keeps saved values but changing a returned name orphans them.
	 */
	public static final int PREF_KEY_SOUND = 2;
	public static final int PREF_KEY_BEST_TEST1 = 3;
	public static final int PREF_KEY_BEST_TEST2 = 4;
	public static final int PREF_KEY_BEST_TEST3 = 5;
	public static final int PREF_KEY_BEST_TEST4 = 8;
	public static final int PREF_KEY_BEST_TEST5 = 9;
	public static final int PREF_KEY_BEST_TEST100 = 10;
	public static final int PREF_KEY_BEST_TEST6 = 11;

	public static final int PREF_KEY_POST = 7;

	public UserPreferences(Context context){
		instance = this;
		load(context);
	}

	public static synchronized UserPreferences getInstance()
	{
		return instance;
	}

	public final String getPrefKeyName(int key)
	{
		switch (key)
		{
			case PREF_KEY_SOUND:
				return "PREF_KEY_SOUND";
			case PREF_KEY_BEST_TEST1:
				return "PREF_KEY_BEST_TEST1";
			case PREF_KEY_BEST_TEST2:
				return "PREF_KEY_BEST_TEST2";
			case PREF_KEY_BEST_TEST3:
				return "PREF_KEY_BEST_TEST3";
			case PREF_KEY_BEST_TEST100:
				return "PREF_KEY_BEST_TEST100";
			case PREF_KEY_BEST_TEST4:
				return "PREF_KEY_BEST_TEST4";
			case PREF_KEY_BEST_TEST5:
				return "PREF_KEY_BEST_TEST5";
			case PREF_KEY_BEST_TEST6:
				return "PREF_KEY_BEST_TEST6";
			case PREF_KEY_POST:
				// The post flag is versioned: with no stored VERSION, getVersion gives 0.0 and the
				// name is POST_FIRST_TIME_0.0, so storing a new VERSION makes alreadyPosted()
				// start over from false.
				return "POST_FIRST_TIME_" + getVersion();
			default:
				return null;
		}
	}

	/**
	 * Test ids 1 to 6 map to their own keys and id 7 to PREF_KEY_BEST_TEST100; any other id yields
	 * 0, which getPrefKeyName turns into a null name.
	 */
	public final int getBestTestKey(int testId){
		switch (testId) {
			case 1:
				return PREF_KEY_BEST_TEST1;
			case 2:
				return PREF_KEY_BEST_TEST2;
			case 3:
				return PREF_KEY_BEST_TEST3;
			case 4:
				return PREF_KEY_BEST_TEST4;
			case 5:
				return PREF_KEY_BEST_TEST5;
			case 6:
				return PREF_KEY_BEST_TEST6;
			case 7:
				return PREF_KEY_BEST_TEST100;
		}
		return 0;
	}

	public boolean alreadyPosted(){
		// Unlike getPrefBool, this read has no catch, so a non-boolean value stored under the post
		// key throws to the caller.
		return preferences.getBoolean(getPrefKeyName(PREF_KEY_POST), false);
	}

	public String getDeviceId(){
		return deviceId;
	}

	public boolean getPrefBool(int key, boolean defaultValue)
	{
		try
		{
			// Returns the default when the read fails, for example with the ClassCastException
			// SharedPreferences throws if the key holds another type.
			return preferences.getBoolean(getPrefKeyName(key), defaultValue);
		}
		catch (Exception ex)
		{
			return defaultValue;
		}
	}

	public float getPrefFloat(int key)
	{
		try
		{
			return preferences.getFloat(getPrefKeyName(key), (float)0);
		}
		catch (Exception ex)
		{
			return (float)0;
		}
	}

	public int getPrefInt(int key)
	{
		try
		{
			return preferences.getInt(getPrefKeyName(key), 0);
		}
		catch (Exception ex)
		{
			return 0;
		}
	}

	public long getPrefLong(int key)
	{

		long returnVal = 0;
		try
		{
			returnVal = preferences.getLong(getPrefKeyName(key), 0);
		}
		catch (Exception ex)
		{
		}
		return returnVal;
	}

	public String getPrefString(int key)
	{
		try
		{
			return preferences.getString(getPrefKeyName(key), "");
		}
		catch (Exception ex)
		{
			return "";
		}
	}

	/**
	 * Best scores are stored as floats; a test with no recorded score reads as 0.
	 */
	public float getTestBestScore(int testNumer){
		try
		{
			return getPrefFloat(getBestTestKey(testNumer));
		}
		catch (Exception ex)
		{
			return 0;
		}
	}

	public float getVersion()
	{
		float versionValue = -1.0f;
		try
		{
			// getPrefFloat(String) catches its own failures and returns 0, so an unset VERSION
			// yields 0 here.
			versionValue = getPrefFloat("VERSION");
		}
		catch (NullPointerException ex) { }
		return versionValue;
	}

	public void load(Context context)
	{
		// MODE_PRIVATE limits the file to this app; changing the app_name string would point at a
		// different, empty file.
		this.preferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
		// One editor is kept for the object's lifetime, and every setter below puts through it.
		this.editor = this.preferences.edit();
	}

	public void mySetPref(String key, long value)
	{
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// read right after sees the new value.
		this.editor.putLong(key, value);
		this.editor.apply();
	}

	/**
	 * The device id is held in memory only and is gone once this object is recreated.
	 */
	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}

	public void setPosted () {
		setPref(PREF_KEY_POST, true);
	}

	public void setPref(int key, boolean value)
	{
		this.editor.putBoolean(getPrefKeyName(key), value);
		this.editor.apply();
	}


	public void setTestBestScore(int testNumer, float score){
		// Uses the float overload of setPref, matching the getPrefFloat read in getTestBestScore;
		// storing another type under the same name would make that read fall back to 0.
		setPref(getBestTestKey(testNumer), score);
	}


	//     ****    OTHER    ****      //

	public boolean getPrefBool(String key)
	{
		try
		{
			return preferences.getBoolean(key, false);
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	public float getPrefFloat(String key)
	{
		try
		{
			return preferences.getFloat(key, (float)0);
		}
		catch (Exception ex)
		{
			return (float)0;
		}
	}

	public int getPrefInt(String key, int defaultValue)
	{
		try
		{
			return preferences.getInt(key, defaultValue);
		}
		catch (Exception ex)
		{
			return defaultValue;
		}
	}

	public long getPrefLong(String key)
	{
		long returnVal = 0;
		try
		{
			returnVal = preferences.getLong(key, 0);
		}
		catch (Exception ex) { }
		return returnVal;
	}

	public String getPrefString(String key, String defaultValue)
	{
		try
		{
			return preferences.getString(key, defaultValue);
		}
		catch (Exception ex)
		{
			return defaultValue;
		}
	}

	public void mySetPref(String key, float value)
	{
		this.editor.putFloat(key, value);
		this.editor.apply();
	}

	public void setPref(int key, long value)
	{
		this.editor.putLong(getPrefKeyName(key), value);
		this.editor.apply();
	}

	public void mySetPref(String key, boolean value)
	{
		this.editor.putBoolean(key, value);
		this.editor.apply();
	}

	public void setPref(int key, int value)
	{
		this.editor.putInt(getPrefKeyName(key), value);
		this.editor.apply();
	}

	public void mySetPref(String key, String value)
	{
		this.editor.putString(key, value);
		this.editor.apply();
	}

	public void setPref(int key, float value)
	{
		this.editor.putFloat(getPrefKeyName(key), value);
		this.editor.apply();
	}

	public void mySetPref(String key, int value)
	{
		this.editor.putInt(key, value);
		this.editor.apply();
	}

	public void setPref(int key, String value)
	{
		this.editor.putString(getPrefKeyName(key), value);
		this.editor.apply();
	}

}
