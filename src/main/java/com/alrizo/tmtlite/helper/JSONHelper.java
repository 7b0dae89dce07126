package com.alrizo.tmtlite.helper;

import android.content.Context;

import com.alvolor.sharedlibs.utils.Log;
import com.alvolor.sharedlibs.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to help with some json functionality
 */
public class JSONHelper
{
    /**
     * Remove the leading forward slash of file paths
     * For example, /moron/config/config.json
     * will be turn to : moron/config/config.json
     *
     * @param filePath the file path that need to be stripped
     * @return the file path without the forward slash if it starts with it
     */
    public static String stripLeadingSlash(final String filePath)
    {
        String correctedFilePath = "";
        int firstLetterIndex = 0;
        // charAt(0) requires a non-empty, non-null path. An empty string throws
        // StringIndexOutOfBoundsException. Only one slash is removed, so "//a" becomes "/a".
        if(filePath.charAt(firstLetterIndex) == '/')
        {
            correctedFilePath = filePath.substring(firstLetterIndex+1);
        }
        else {
            correctedFilePath = filePath;
        }

        return correctedFilePath;
    }

    /**
     * Read the stream into a string, possibly very large
     *
     * @param inputStream the input stream from file
     * @return the string from the file
     * @throws IOException the exception used by InputStream
     */
    public static String readStreamAsString(InputStream inputStream) throws IOException
    {
        StringWriter sWriter = new StringWriter();
        char[] buffer = new char[2048];
        try
        {
            // Always decodes as UTF-8, independent of the platform default charset.
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int  n;
            while((n = reader.read(buffer)) != -1)
            {
                sWriter.write(buffer, 0, n);
            }
        }
        finally
        {
            // Closed in finally, so the stream is released even when reading throws.
            inputStream.close();
        }
        return sWriter.toString();
    }

    /**
     * Create a new JSONArray object with the file name passed in
     *
     * @param context context for binary mode
     * @param fileName the file name for Json string
     * @param mode the mode to get the file information
     * @return JSONArray
     */
    public static JSONArray convertJSONStringToJSONArray(Context context, String fileName, JSONHelperMode mode)
    {
        JSONArray jsonArray = null;
        String correctedFileName = stripLeadingSlash(fileName);

        // openFileInput takes a bare file name in the app's private files directory. A name
        // containing a path separator throws IllegalArgumentException, which is not caught here.
        if ((mode == JSONHelperMode.GET_FROM_CACHE))
        {
            FileInputStream fis = null;
            try
            {
                fis = context.openFileInput(correctedFileName);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
                return null;
            }

            // readFileAsString gives null for an empty file. jsonArray then stays null and null is
            // returned.
            String string = readFileAsString(fis);
            if (string != null)
            {
                try
                {
                    jsonArray = new JSONArray(string);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        else if (mode ==  JSONHelperMode.GET_FROM_BINARY)
        {

            // Assets mode reads from the APK assets. A failure at any step is logged and leaves
            // the result null instead of throwing.
            InputStream is = null;
            try
            {
                is = context.getResources().getAssets().open(correctedFileName);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            String string = null;
            if (is != null)
            {
                try
                {
                    string = readStreamAsString(is);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (string != null)
            {
                try
                {
                    jsonArray = new JSONArray(string);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return jsonArray;
    }

    /**
     * Create a new JSONObject object with the file name passed in
     *
     * @param context context for binary mode
     * @param fileName the file name for Json string
     * @param mode the mode to get the file information
     * @return JSONObject
     */
    public static JSONObject convertJSONStringToJSONObject(Context context, String fileName, JSONHelperMode mode)
    {
        // Same flow as convertJSONStringToJSONArray, building an object instead. A file whose top
        // level is an array fails to parse and gives null.
        JSONObject jsonObject = null;
        String correctedFileName = stripLeadingSlash(fileName);
        if ((mode == JSONHelperMode.GET_FROM_CACHE))
        {
            FileInputStream fis = null;
            try
            {
                fis = context.openFileInput(correctedFileName);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
                return null;
            }

            String string = readFileAsString(fis);
            if (string != null)
            {
                try
                {
                    jsonObject = new JSONObject(string);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        else if (mode ==  JSONHelperMode.GET_FROM_BINARY)
        {
            InputStream is = null;
            try
            {
                is = context.getResources().getAssets().open(correctedFileName);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            String string = null;
            if (is != null)
            {
                try
                {
                    string = readStreamAsString(is);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (string != null)
            {
                try
                {
                    jsonObject = new JSONObject(string);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject;
    }

    /**
     * Converts a string to a JSONObject
     *
     * @param string    the string to convert
     * @return          the JSONObject, null if parsing the string fails
     */
    public static JSONObject convertToJSONObject(String string) {
        JSONObject jsonObject = null;

        // Null input returns null instead of throwing.
        if (string != null) {
            try {
                jsonObject = new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Read the stream into a string, possibly very large
     *
     * @param fis the fis from file
     * @return the string from the file, null if nothing was read
     */
    public static String readFileAsString(FileInputStream fis)
    {
        // Lines are joined without separators, e.g. "a\nb" becomes "ab". This keeps JSON intact,
        // because JSON strings cannot hold raw line breaks. Decoding uses the platform default
        // charset.
        if (fis == null)
            return null;

        String ret = "";

        try
        {
            InputStreamReader inputStreamReader = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = bufferedReader.readLine();

            while ( receiveString != null )
            {
                ret = ret + receiveString;
                receiveString = bufferedReader.readLine();
            }

            // Closing the reader also closes fis.
            inputStreamReader.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // An empty file, or a read failure before any line is read, both give null rather than "".
        if (ret.isEmpty())
            ret = null;

        return ret;
    }

    /**
     * Pass in boolean value from a json object or if not found, it will be a default value
     */
    public static boolean getBooleanWithJsonObjectOrDefaultValue(JSONObject jsonObject, String tag, boolean defaultValue)
    {
        boolean ret = false;

        try
        {
            // Any failure, including a missing key, a non-boolean value or a null jsonObject, is
            // logged and gives defaultValue.
            ret = jsonObject.getBoolean(tag);
        }
        catch (Exception e)
        {
            Log.e("JSONHelper", Log.getStackTraceString(e));
            ret = defaultValue;
        }

        return ret;
    }

    /**
     * Pass in a ConcurrentSkipListSet value from a json object or if not found, it will be an empty set
     */
    public static ConcurrentSkipListSet getConcurrentSkipListSetWithJsonObjectOrDefaultValue(JSONObject jsonObject, String tag)
    {
        // Starts as an empty set, so a missing key or a parse failure returns an empty set, never
        // null.
        ConcurrentSkipListSet ret = new ConcurrentSkipListSet<String>();
        String jsonArrayString = null;

        try
        {
            jsonArrayString = jsonObject.getString(tag);
            ret = StringUtil.convertJSONArrayStringToConcurrentSkipListSet(jsonArrayString);
        }
        catch (Exception e)
        {
            Log.e("JSONHelper", Log.getStackTraceString(e));
        }

        return ret;
    }


    /**
     * Returns the float value of the given key in the json object or the
     * given default value if it's not found
     */
    public static float getFloatWithJsonObjectOrDefaultValue(JSONObject jsonObject, String key, float defaultValue)
    {
        float ret = 0;

        try
        {
            // The value is read as text and then parsed, so both 1.5 and "1.5" work. Only
            // JSONException falls back to defaultValue. A non-numeric string throws
            // NumberFormatException to the caller.
            return Float.parseFloat(jsonObject.getString(key));
        }
        catch (JSONException e)
        {
            ret = defaultValue;
        }

        return ret;
    }

    /**
     * Pass in integer value from a json object or if not found, it will get a default value
     */
    public static int getIntWithJsonObjectOrDefaultValue(JSONObject jsonObject, String tag, int defaultValue)
    {
        int ret = -1;

        try
        {
            // org.json converts numeric values to int, so 2.9 becomes 2 and "7" becomes 7.
            // Anything else is logged and gives defaultValue.
            ret = jsonObject.getInt(tag);
        }
        catch (Exception e)
        {
            Log.e("JSONHelper", Log.getStackTraceString(e));
            ret = defaultValue;
        }

        return ret;
    }

    /**
     * Gets a JSON string from file or cache and return it
     *
     * @param fileName the file name for Json string
     * @param context context for binary mode
     * @param mode mode for file source
     * @return json string
     */
    public static String getJSONString(String fileName, final Context context, final JSONHelperMode mode)
    {
        String jsonString = null;
        String correctedFileName = stripLeadingSlash(fileName);

        if (mode == JSONHelperMode.GET_FROM_BINARY)
        {
            InputStream is = null;
            try
            {
                is = context.getResources().getAssets().open(correctedFileName);
            }
            catch (final IOException e)
            {
                e.printStackTrace();
            }

            if (is != null)
            {
                try
                {
                    // Unlike readFileAsString, this keeps line breaks and always decodes as UTF-8.
                    jsonString = readStreamAsString(is);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else if (mode == JSONHelperMode.GET_FROM_CACHE)
        {
            // Unlike the convert methods, cache mode here opens the name as a File path. The
            // leading slash was stripped, so the path resolves against the process working
            // directory.
            File file = new File(correctedFileName);
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(file);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            if (fis != null)
            {
                try
                {
                    jsonString = readStreamAsString(fis);
                }
                catch (final IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return jsonString;
    }

    /**
     * Returns a JSONObject in the JSONArray that has a specific key value pair
     */
    public static JSONObject getJSONbjectWithKeyValueFromJSONArray(JSONArray jsonArray, String key, String value)
    {
        JSONObject jsonObjectOut = null;

        try
        {
            // The first match wins. Elements that are not objects or lack the key are skipped.
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObjectTemp = jsonArray.optJSONObject(i);

                if (jsonObjectTemp == null || !jsonObjectTemp.has(key))
                {
                    continue;
                }

                String keyId = jsonObjectTemp.getString(key);

                if (keyId.equals(value))
                {
                    jsonObjectOut = jsonObjectTemp;
                    break;
                }
            }
        }
        catch (JSONException e) { }

        return jsonObjectOut;
    }

    /**
     * Pass in long value from a json object or if not found, it will get a default value
     */
    public static long getLongWithJsonObjectOrDefaultValue(JSONObject jsonObject, String tag, int defaultValue)
    {
        long ret = -1;

        try
        {
            ret = jsonObject.getLong(tag);
        }
        catch (Exception e)
        {
            Log.e("JSONHelper", Log.getStackTraceString(e));
            // defaultValue is an int and is widened to long here.
            ret = defaultValue;
        }

        return ret;
    }

    /**
     * Pass in a string value from a json object or if not found, it will be a default value
     *
     * @param jsonObject - the json Object to look into
     * @param tag - The tag name - ie "editor"
     * @param defaultValue - If for some reason no tag is found, this value is returned
     */
    public static String getStringWithJsonObjectOrDefaultValue(JSONObject jsonObject, String tag, String defaultValue)
    {
        String ret = null;

        try
        {
            ret = jsonObject.getString(tag);
        }
        catch (Exception e)
        {
            Log.e("JSONHelper", Log.getStackTraceString(e));
            ret = defaultValue;
        }

        return ret;
    }

    /**
     * JSONHelperMode used to determind how to get file information
     */
    public enum JSONHelperMode
    {
        GET_FROM_CACHE,
        GET_FROM_BINARY,
        ;

        /**
         * Lists the modes in declaration order, the same order values() returns.
         */
        public static JSONHelperMode[] getAllModes()
        {
            return new JSONHelperMode[] {GET_FROM_CACHE, GET_FROM_BINARY};
        }
    }

    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        // Compared by reference against the JSONObject.NULL sentinel. Only that sentinel yields
        // the empty map.
        if(json != JSONObject.NULL) {
            retMap = JSONHelper.jsonObjectToMap(json);
        }

        return retMap;
    }

    /**
     * Nested objects become maps and arrays become lists, recursively. Other values, including
     * JSONObject.NULL, are kept as they are. Recursion depth follows the nesting depth.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject json) throws JSONException
    {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keysItr = json.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = json.get(key);

            if(value instanceof JSONArray) {
                value = JSONHelper.toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = JSONHelper.jsonObjectToMap((JSONObject) value);
            }

            map.put(key, value);
        }
        return map;
    }

    /**
     * Same conversion for arrays. Element order is preserved.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = JSONHelper.toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = JSONHelper.jsonObjectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
}
