/*
 * Loads a JSON array or object from a file in the app's assets, returning an empty value instead
 * of throwing when the file cannot be read or parsed.
 */
package com.alvolor.androidsharedlibs.kore;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DebugJsonUtil {
    /**
     * Reads the asset line by line and joins the lines without separators before parsing. On
     * IOException or JSONException it prints the stack trace and returns the empty JSONArray
     * created up front, so a missing file looks the same as [].
     */
    public static JSONArray loadJsonArrayFromAsset(Context context, String fileName) {

        JSONArray array = new JSONArray();

        String jString;
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            br.close();
            jString = sb.toString();
            array = new JSONArray(jString);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        return array;
    }

    /**
     * Follows the same steps as loadJsonArrayFromAsset, but parses a JSONObject and falls back to
     * an empty {}.
     */
    public static JSONObject loadJsonObjectFromAsset(Context context, String fileName) {

        JSONObject object = new JSONObject();

        String jString;
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            br.close();
            jString = sb.toString();
            object = new JSONObject(jString);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
