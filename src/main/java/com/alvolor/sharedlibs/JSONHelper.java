/*
 * Loads JSON text from the app's private files or its bundled assets and parses it into org.json
 * objects, or turns parsed objects into plain Java maps and lists. The convert methods strip one
 * leading slash and then choose a source by JSONHelperMode. GET_FROM_CACHE goes through
 * openFileInput and readFileStreamToString. GET_FROM_BINARY goes through the AssetManager and
 * readStreamToString. The loading methods log any open, read or parse failure and return null
 * rather than throw, while the mapping methods pass JSONException on to the caller.
 */
package com.alvolor.sharedlibs;

import android.content.Context;

import com.alvolor.sharedlibs.utils.Log;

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

@SuppressWarnings("ALL")
public class JSONHelper {
    //region Enum
    public enum JSONHelperMode {
        /**
         * Reads the path from the app's private files, through openFileInput in the convert
         * methods but as a plain File in getJSONString.
         */
        GET_FROM_CACHE,
        /**
         * Reads the path from the app's bundled assets.
         */
        GET_FROM_BINARY
    }
    //endregion

    //region JSONObject => Map
    public static Map<String,Object> toMap(JSONObject object) throws JSONException {
        // Rebuilds the object recursively: nested JSONArray values become Lists and nested
        // JSONObject values become Maps, so the result holds no org.json containers. Other values,
        // including the JSONObject.NULL sentinel, are stored exactly as get returns them.
        Map<String, Object> map = new HashMap();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) throws JSONException {
        // Uses the same recursion as toMap and keeps element order, so [1,[2],{"a":3}] becomes [1,
        // [2], {a=3}].
        List<Object> list = new ArrayList();
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
    //endregion

    //region String
    public static String stripLeadingSlash(String filePath) {
        // The path must be non-empty, because charAt(0) throws on an empty string. Only one slash
        // is removed, so "//x" becomes "/x".
        if (filePath.charAt(0) == '/') {
            return filePath.substring(1);
        }
        return filePath;
    }

    public static String readStreamToString(InputStream inputStream) throws IOException {
        String result = "";
        Writer writer = new StringWriter();

        // Decodes the stream as UTF-8 in chunks of 2048 chars and keeps line breaks, which
        // readFileStreamToString does not.
        char[] buffer = new char[2048];

        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));

            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            // Closes the caller's stream even when reading throws; any IOException still reaches
            // the caller.
            inputStream.close();
        }
        result = writer.toString();

        return result;
    }
    //endregion

    //region JSONArray
    public static JSONArray convertJSONStringToJSONArray(Context context, String filePath, JSONHelperMode jsonHelperMode) {
        filePath = stripLeadingSlash(filePath);
        JSONArray jsonArray = null;
        if (jsonHelperMode == JSONHelperMode.GET_FROM_CACHE) {
            FileInputStream fis = null;
            try {
                // A missing file is logged and yields null.
                fis = context.openFileInput(filePath);
            } catch (FileNotFoundException e) {
                Log.printStackTrace(e);
                return null;
            }
            // An empty file gives null here, so jsonArray stays null and null is returned without
            // any parse error.
            String jsonString = readFileStreamToString(fis);
            if (jsonString != null) {
                try {
                    jsonArray = new JSONArray(jsonString);
                } catch (JSONException e) {
                    Log.printStackTrace(e);
                    return null;
                }
            }
        } else if (jsonHelperMode == JSONHelperMode.GET_FROM_BINARY) {
            // In asset mode, a failure to open, read or parse is only logged, and jsonArray stays
            // null.
            String jsonStringBuilder = null;
            InputStream inputStream = null;
            try {
                inputStream = context.getResources().getAssets().open(filePath);
            } catch (IOException e) {
                Log.printStackTrace(e);
            }
            if (inputStream != null) {
                try {
                    jsonStringBuilder = readStreamToString(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (jsonStringBuilder != null) {
                try {
                    jsonArray = new JSONArray(jsonStringBuilder);
                } catch (JSONException e) {
                    Log.printStackTrace(e);
                }
            }
        }
        // Also null when jsonHelperMode is null, since neither branch runs.
        return jsonArray;
    }
    //endregion

    //region JSONObject
    public static JSONObject convertJSONStringToJSONObject(Context context, String filePath, JSONHelperMode jsonHelperMode) {
        // Follows the same flow as convertJSONStringToJSONArray but expects an object at the top
        // level, so a file that holds an array fails to parse and yields null.
        filePath = stripLeadingSlash(filePath);
        JSONObject jsonObject = null;
        if (jsonHelperMode == JSONHelperMode.GET_FROM_CACHE) {
            FileInputStream fis = null;
            try {
                fis = context.openFileInput(filePath);
            } catch (FileNotFoundException e) {
                Log.printStackTrace(e);
                return null;
            }
            String jsonString = readFileStreamToString(fis);
            if (jsonString != null) {
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    Log.printStackTrace(e);
                    return null;
                }
            }
        } else if (jsonHelperMode == JSONHelperMode.GET_FROM_BINARY) {
            String jsonStringBuilder = null;
            InputStream inputStream = null;
            try {
                inputStream = context.getResources().getAssets().open(filePath);
            } catch (IOException e) {
                Log.printStackTrace(e);
            }
            if (inputStream != null) {
                try {
                    jsonStringBuilder = readStreamToString(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (jsonStringBuilder != null) {
                try {
                    jsonObject = new JSONObject(jsonStringBuilder);
                } catch (JSONException e) {
                    Log.printStackTrace(e);
                }
            }
        }
        return jsonObject;
    }

    public static JSONObject convertToJSONObject(String jsonString) {
        // Both null input and invalid JSON return null.
        if (jsonString != null) {
            try {
                return new JSONObject(jsonString);
            } catch (JSONException e) {
                Log.printStackTrace(e);
                return null;
            }
        }
        return null;
    }
    //endregion

    //region FileInputStream => String
    public static String readFileStreamToString(FileInputStream input) {
        if (input == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Decodes with the platform default charset. readLine drops line terminators, so lines
            // are joined with no separator: "{\"a\":\n1}" is read as "{\"a\":1}".
            InputStreamReader inputStreamReader = new InputStreamReader(input);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            while ((receiveString = bufferedReader.readLine()) != null ) {
                stringBuilder.append(receiveString);
            }

            // Closing the reader also closes the caller's stream. If an IOException occurs, the
            // text read before it is still returned.
            inputStreamReader.close();
        } catch (IOException e) {
            Log.printStackTrace(e);
        }
        // Nothing read yields null
        return stringBuilder.length() > 0 ? stringBuilder.toString() : null;
    }
    //endregion

    //region JSON String from Local File
    public static String getJSONString(String filePath, Context context, JSONHelperMode jsonHelperMode) {
        // Returns the raw text without parsing it, or null when the file can't be opened or read.
        filePath = stripLeadingSlash(filePath);
        String jsonString = null;
        if (jsonHelperMode == JSONHelperMode.GET_FROM_BINARY) {
            InputStream inputStream = null;
            try {
                inputStream = context.getResources().getAssets().open(filePath);
            } catch (IOException e) {
                Log.printStackTrace(e);
            }

            if (inputStream != null) {
                try {
                    jsonString = readStreamToString(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (jsonHelperMode == JSONHelperMode.GET_FROM_CACHE) {
            // In cache mode this method opens the stripped path as a plain File rather than
            // through openFileInput, so the path is not resolved inside the app's files directory.
            File file = null;
            file = new File(filePath);
            FileInputStream input = null;
            try {
                input = new FileInputStream(file);
            } catch (IOException e) {
                Log.printStackTrace(e);
            }

            if (input != null) {
                try {
                    jsonString = readStreamToString(input);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonString;
    }
    //endregion

    //region String => HashMap
    public static HashMap<String, String> JSONStringToHashMap(String jsonString) {
        return null;
    }
    //endregion

    //region JSONObject => Map
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        // Returns an empty map when json is the JSONObject.NULL sentinel, and otherwise the result
        // of toMap.
        Map<String, Object> retMap = new HashMap<String, Object>();

        if(json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }
    //endregion
}
