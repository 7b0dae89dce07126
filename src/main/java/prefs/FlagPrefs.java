/*
 * The getters read the PrivilinPrefs file through Privilin.getContext(). The putters add to one
 * static Editor that is created on first use and shared until save or apply hands it off and
 * clears it. A value put is therefore not visible to the getters until save or apply, and puts
 * from several threads land in the same edit.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvolor.privilin.Privilin;

/**
 * The support module's preferences. Writes collect in one pending edit until save (written at
 * once) or apply (written in the background); reads see what was last written.
 */
public class FlagPrefs
{
    /**
     * Null when nothing is waiting. Every method that touches it is synchronized on the class.
     */
    private static SharedPreferences.Editor pending;

    private static SharedPreferences preferences()
    {
        return Privilin.getContext().getSharedPreferences("PrivilinPrefs", Context.MODE_PRIVATE);
    }

    private static synchronized SharedPreferences.Editor editor()
    {
        if (pending == null)
        {
            pending = preferences().edit();
        }
        return pending;
    }

    public static boolean getFlag(String key, boolean defaultValue)
    {
        return preferences().getBoolean(key, defaultValue);
    }

    public static synchronized void setFlag(String key, boolean value)
    {
        editor().putBoolean(key, value);
    }

    public static int getInt(String key)
    {
        // Returns 0 for a key never written.
        return preferences().getInt(key, 0);
    }

    public static synchronized void putInt(String key, int value)
    {
        editor().putInt(key, value);
    }

    public static String getString(String key)
    {
        // Returns null for a key never written.
        return preferences().getString(key, null);
    }

    public static synchronized void putString(String key, String value)
    {
        editor().putString(key, value);
    }

    public static synchronized void save()
    {
        if (pending != null)
        {
            pending.commit();
            // Clearing it makes the next put start a fresh editor.
            pending = null;
        }
    }

    public static synchronized void apply()
    {
        if (pending != null)
        {
            pending.apply();
            pending = null;
        }
    }
}
