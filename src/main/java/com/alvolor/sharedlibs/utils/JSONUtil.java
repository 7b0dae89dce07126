/*
 * Loads JSON text from the app's private files or from bundled assets, parses it into org.json
 * arrays or objects, and converts parsed trees into plain Maps and Lists. JSONHelperMode picks the
 * source. Each loader first strips a leading slash with normalizePath, then reads the stream with
 * readFile or readStream. Read and parse failures are printed and become a null result instead of
 * being thrown. The merge helpers build new containers and return them.
 */
package com.alvolor.sharedlibs.utils;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    /**
     * GET_FROM_CACHE reads from the app's private file storage (through openFileInput, or as a
     * plain file path in getJSONString). GET_FROM_BINARY reads from the APK assets through
     * AssetManager.
     */
    public enum JSONHelperMode {
        GET_FROM_CACHE,
        GET_FROM_BINARY;

        /**
         * Builds a new array on every call, in declaration order, so callers may modify it.
         */
        public static JSONHelperMode[] all() {
            JSONHelperMode[] array = {GET_FROM_CACHE, GET_FROM_BINARY};
            return array;
        }
    }

    /**
     * Recursively converts a JSONObject into a HashMap, turning nested objects into Maps and
     * nested arrays into Lists. Other values, including JSONObject.NULL, are kept as they are. For
     * example, {"a":[1,{"b":2}]} becomes {a=[1,{b=2}]}. Key order is not preserved.
     */
    public static Map<String, Object> toMap(JSONObject jsonobj)
            throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = jsonobj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonobj.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Uses the same recursion as toMap, for arrays, and keeps index order, so [[1],{"x":true}]
     * becomes [[1],{x=true}].
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Asset and private-file names are resolved relative to their roots, so exactly one leading
     * '/' is removed: "/data/a.json" gives "data/a.json", and "//a" gives "/a". The path must be
     * non-empty, because charAt(0) throws otherwise.
     */
    public static String normalizePath(String path) {

        String newPath = path;
        if (path.charAt(0) == '/')
            newPath = path.substring(1);

        return newPath;
    }

    /**
     * Decodes the stream as UTF-8 in 2048-char chunks and keeps line breaks as read. The finally
     * block closes the stream even when reading fails, so the caller must not reuse it.
     */
    public static String readStream(InputStream is) throws IOException {
        Writer writer = new StringWriter();

        char[] buffer = new char[2048];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        String text = writer.toString();
        return text;
    }

    /**
     * Returns null when the file is missing, unreadable, empty or not a JSON array. It also
     * returns null when mode is null, because neither branch runs.
     */
    public static JSONArray convertJSONStringToJSONArray(Context context, String filename, JSONHelperMode mode)
            {
        filename = normalizePath(filename);
        JSONArray jsonArray = null;

        if (mode == JSONHelperMode.GET_FROM_CACHE) {
            FileInputStream inputStream = null;
            try {
                // openFileInput resolves the name inside the app's private files directory; a
                // missing file returns null at once.
                inputStream = context.openFileInput(filename);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }

            // readFile drops line breaks, which JSON allows only between tokens.
            String jsonString = readFile(inputStream);
            if (jsonString != null) {
                try {
                    jsonArray = new JSONArray(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        else if (mode == JSONHelperMode.GET_FROM_BINARY) {
            InputStream inputStream = null;
            // A missing asset leaves inputStream null, which skips reading and parsing and ends in
            // a null result.
            AssetManager assets = context.getResources().getAssets();

            try {
                inputStream = assets.open(filename);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String jsonString = null;
            if (inputStream != null) {
                try {
                    jsonString = readStream(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (jsonString != null) {
                try {
                    jsonArray = new JSONArray(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonArray;
    }

    /**
     * Follows the same loading and failure rules as convertJSONStringToJSONArray, but parses the
     * text as a JSONObject.
     */
    public static JSONObject convertJSONStringToJSONObject(Context context, String filename, JSONHelperMode mode) {
        filename = normalizePath(filename);
        JSONObject jsonObject = null;

        if (mode == JSONHelperMode.GET_FROM_CACHE)
        {
            FileInputStream inputStream = null;
            try {
                inputStream = context.openFileInput(filename);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }

            String jsonString = readFile(inputStream);
            if (jsonString != null) {
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        else if (mode == JSONHelperMode.GET_FROM_BINARY) {
            InputStream inputStream = null;
            AssetManager assets = context.getResources().getAssets();

            try {
                inputStream = assets.open(filename);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String jsonString = null;
            if (inputStream != null) {
                try {
                    jsonString = readStream(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (jsonString != null) {
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject;
    }

    /**
     * Returns null for a null string or invalid JSON instead of throwing.
     */
    public static JSONObject convertToJSONObject(String jsonString) {
        JSONObject jsonObject = null;
        if(jsonString != null) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    /**
     * Returns a new array, so later puts into it leave oldArray unchanged.
     */
    public static JSONArray copyArray(JSONArray oldArray) {
        JSONArray copiedArray = new JSONArray();

        // Copying stops at the first element that is not a JSONObject
        try
        {
            for (int j = 0; j < oldArray.length(); j++)
            {
                JSONObject oldArrayObject = oldArray.getJSONObject(j);
                copiedArray.put(oldArrayObject);
            }
        }
        catch (JSONException e)
        {
        }

        return copiedArray;
    }

    /**
     * Reads lines with the platform default charset and concatenates them without line
     * terminators, so the lines "{\"a\":" and "1}" give "{\"a\":1}". A null stream, or a stream
     * with no lines, yields null. On an IOException it returns whatever was read before the
     * failure.
     */
    public static String readFile(FileInputStream inputStream) {
        if (inputStream == null)
            return null;

        String ret = "";

        try
        {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String data = "";
            while ((data = bufferedReader.readLine()) != null)
                ret += data;

            // Closing the reader also closes the wrapped FileInputStream.
            inputStreamReader.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return ret == "" ? null : ret;
    }

    /**
     * Returns the raw, unparsed text, with line breaks kept because both branches use readStream.
     * It returns null on any failure or when mode is null. Unlike the convert methods, filename
     * comes first in the argument list.
     */
    public static String getJSONString(String filename, Context context, JSONHelperMode mode) {
        String returnJSON = null;
        filename = normalizePath(filename);

        if(mode == JSONHelperMode.GET_FROM_BINARY) {
            InputStream inputStream = null;
            AssetManager assets = context.getResources().getAssets();
            try {
                inputStream = assets.open(filename);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String jsonString = null;
            if (inputStream != null) {
                try {
                    jsonString = readStream(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            returnJSON = jsonString;
        }
        else if (mode == JSONHelperMode.GET_FROM_CACHE) {
            // In this mode the normalized name is opened as an ordinary file path with
            // FileInputStream, not through openFileInput.
            File file = new File(filename);
            InputStream inputStream = null;

            try {
                inputStream = new FileInputStream(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String jsonString = null;
            if (inputStream != null) {
                try {
                    jsonString = readStream(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            returnJSON = jsonString;
        }

        return returnJSON;
    }

    /**
     * Returns an empty map when json is JSONObject.NULL; otherwise returns the toMap conversion.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        if(json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }

    /**
     * Copies json1's entries first, then json2's, so json2 wins on duplicate keys: {"a":1,"b":2}
     * and {"b":3} give {"a":1,"b":3}. If a put fails, the entries copied so far are returned.
     */
    public static JSONObject mergeJSONObjects(JSONObject json1, JSONObject json2) {
        JSONObject mergedJSON = new JSONObject();
        try {
            Iterator<String> iter = json1.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                mergedJSON.put(key, json1.get(key));
            }

            iter = json2.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                mergedJSON.put(key, json2.get(key));
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return mergedJSON;
    }

    /**
     * Works on copies made by copyArray, so each input contributes only its leading run of
     * JSONObjects and neither input is modified. The copy of the input with the greater original
     * length comes first, and the other copy is appended after it. On equal lengths, arrayOne
     * comes first. For example, arrayOne with 2 objects and arrayTwo with 3 gives arrayTwo's 3
     * followed by arrayOne's 2.
     */
    @NonNull
    public static JSONArray mergeTwoJsonArrays(@NonNull JSONArray arrayOne, @NonNull JSONArray arrayTwo) {
        JSONArray longerArray = null;
        JSONArray shorterArray = null;
        if(arrayOne.length() >= arrayTwo.length()) {
            longerArray = copyArray(arrayOne);
            shorterArray = copyArray(arrayTwo);
        }
        else {
            longerArray = copyArray(arrayTwo);
            shorterArray = copyArray(arrayOne);
        }

        // Append the shorter array to the longer one
        for(int i=0; i<shorterArray.length(); i++)
        {
            try {
                longerArray.put(shorterArray.getJSONObject(i));
            }catch (Exception e)
            {
            }
        }

        return longerArray;
    }
}
