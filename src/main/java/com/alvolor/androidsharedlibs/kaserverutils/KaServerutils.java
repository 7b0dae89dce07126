/*
 * Computes MD5 hex digests for request hashing, builds query URLs and maps server response text to
 * error codes. The hash helpers sort parameters by key with a TreeMap, join their values in that
 * order and pass the result to md5(String). Every other md5 overload, and compareMD5, also ends in
 * md5(String). All members are static and keep no state.
 */
package com.alvolor.androidsharedlibs.kaserverutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KaServerutils {

    /**
     * Joins parameter values in ascending key order, so {b=2, a=1} gives "12". It then returns
     * md5(md5(value stored under the key named by url) + that string), so url must be a key in
     * params, because hashing a missing value fails.
     */
    public static String generateHash(HashMap<String, String> params, String url) {
        String key = "";
        Map<String, String> sSortedMap = new TreeMap<>(params);
        for (String sParamKey : sSortedMap.keySet()) {
            key += sSortedMap.get(sParamKey);
        }
        return md5(md5(sSortedMap.get(url)) + key);
    }

    /**
     * Hashes the JSON value under key url, then hashes that hash followed by the whole object's
     * JSON text; a missing key gives an empty string instead of a hash.
     */
    public static String generateHash(JSONObject response, String url) {
        try {
            return KaServerutils.md5(KaServerutils.md5(response.get(url).toString()) + response.toString());
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Joins values in ascending key order, appends hashKey and hashes once, so {a=1, b=2} with
     * hashKey k hashes "12k".
     */
    public static String generateHashWithPrivateKey(HashMap<String, String> params, String hashKey) {
        String key = "";
        Map<String, String> sSortedMap = new TreeMap<>(params);
        for (String sParamKey : sSortedMap.keySet()) {
            key += sSortedMap.get(sParamKey);
        }
        return md5(key + hashKey);
    }

    /**
     * The bytes are turned into text with the platform default charset before hashing.
     */
    public static String md5(byte[] s) {
        return md5(new String(s));
    }

    /**
     * Elements are joined in list order with no separator, so ["ab","c"] and ["a","bc"] give the
     * same hash.
     */
    public static String md5(ArrayList<String> array) {
        String combinedString = "";
        for (String element : array) {
            combinedString += element;
        }
        return md5(combinedString);
    }

    /**
     * Matches only the lowercase hex form that md5 produces, because the comparison is
     * case-sensitive.
     */
    public static boolean compareMD5(String md5, byte[] response) {
        return md5.equals(md5(response));
    }

    public static boolean compareMD5(String md5, String response) {
        return md5.equals(md5(response));
    }

    /**
     * Appends "?" and then key=value pairs joined by "&" in HashMap iteration order, with keys and
     * values inserted verbatim. {a=1, b=2} on base gives base?a=1&b=2 or base?b=2&a=1, and an
     * empty map gives base?.
     */
    public static String generateUrl(HashMap<String, String> params, String baseUrl) {
        String url = "?";
        for (String paramKey : params.keySet()) {
            String paramValue = params.get(paramKey);

            if (!url.equals("?")) {
                url += "&";
            }

            url += paramKey + "=" + paramValue;
        }
        url = baseUrl + url;
        return url;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes, or null if
     * the MD5 algorithm is unavailable.
     */
    public static String md5(String s) {
        StringBuffer hexString = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            byte[] array = m.digest(s.getBytes());
            hexString = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // OR-ing 0x100 forces three hex digits, so the substring keeps a zero-padded pair:
                // byte 0x0A becomes 0x10A, then "10a", then "0a".
                hexString.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
            }
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return hexString.toString();
    }

    public enum KaPlatformErrorCode {
        NoError,
        Unknown,
        InvalidInput,
        WrongHash,
        InvalidAppname,
        UserAlreadyExists,
        UserWrongPassword,
        SaveFileDoesNotExist,
        WrongPasswordForSaveFile,
        UserDoesNotExist,
        GiftAlreadyClaimed,
        GiftAlreadySent,
        ConnectionError;


        /**
         * Returns a new array listing the codes in declaration order.
         */
        public static KaPlatformErrorCode[] getAllCodes(){
            return new KaPlatformErrorCode[]{
                    NoError,
                    Unknown,
                    InvalidInput,
                    WrongHash,
                    InvalidAppname,
                    UserAlreadyExists,
                    UserWrongPassword,
                    SaveFileDoesNotExist,
                    WrongPasswordForSaveFile,
                    UserDoesNotExist,
                    GiftAlreadyClaimed,
                    GiftAlreadySent,
                    ConnectionError
            };
        }
    }

    /**
     * Substring checks run in order and the first hit wins. Any text containing both "status" and
     * "ok" counts as NoError even if it also holds an error marker, and null or unmatched text
     * gives Unknown.
     */
    public static KaPlatformErrorCode getErrorCode(String res) {
        if (res == null) {
            return KaPlatformErrorCode.Unknown;
        } else if (res.contains("status") && res.contains("ok")) {
            return KaPlatformErrorCode.NoError;
        } else if (res.contains("Error::0000001")) {
            // Unknown
            return KaPlatformErrorCode.Unknown;
        } else if (res.contains("Error::0000002")) {
            // Invalid
            return KaPlatformErrorCode.InvalidInput;
        } else if (res.contains("Error::0000003")) {
            // Wrong hash
            return KaPlatformErrorCode.WrongHash;
        } else if (res.contains("Error::0000004")) {
            // Invalid appname
            return KaPlatformErrorCode.InvalidAppname;
        } else if (res.contains("Error::0000005")) {
            // User already exist
            return KaPlatformErrorCode.UserAlreadyExists;
        } else if (res.contains("Error::0000006")) {
            // User wrong password
            return KaPlatformErrorCode.UserWrongPassword;
        } else if (res.contains("Error::0000011")) {
            // Save file doesn't exist
            return KaPlatformErrorCode.SaveFileDoesNotExist;
        } else if (res.contains("Error::0000012")) {
            // Wrong password for save file
            return KaPlatformErrorCode.WrongPasswordForSaveFile;
        } else if (res.contains("Error::0000013")) {
            // User doesn't exist
            return KaPlatformErrorCode.UserDoesNotExist;
        } else if (res.contains("Error::0000101")) {
            // Gift already claimed
            return KaPlatformErrorCode.GiftAlreadyClaimed;
        } else if (res.contains("Error::0000102")) {
            // Gift already sent
            return KaPlatformErrorCode.GiftAlreadySent;
        }
        return KaPlatformErrorCode.Unknown;
    }
}
