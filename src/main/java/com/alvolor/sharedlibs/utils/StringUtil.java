/*
 * Static text helpers: turning a bracketed, comma-separated list string into a list or a sorted
 * concurrent set, taking the text after the last slash of a path, hex-encoding an MD5 digest, and
 * replacing Java-style backslash escapes with the characters they encode. The methods share no
 * state and do not call one another.
 */
package com.alvolor.sharedlibs.utils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentSkipListSet;

public final class StringUtil {

    /**
     * This is plain text replacement, not a JSON parser: every space and square bracket anywhere
     * is removed, then the rest is split on commas and empty pieces are dropped. For example "[a,
     * b,,c]" gives [a, b, c], and quotes stay inside the items.
     */
    public static ArrayList<String> convertJSONArrayStringToArrayList(String JSONArrayString) {
        ArrayList<String> resultArrayList = new ArrayList<>();
        String noSpaceString = JSONArrayString.replace(" ", "");
        String sampleSpaceString = noSpaceString.replace("[", "");
        String sampleSpaceString2 = sampleSpaceString.replace("]", "");
        String[] resultStringArray = sampleSpaceString2.split(",");

        for (String resultString : resultStringArray) {
            if (!resultString.isEmpty()) {
                resultArrayList.add(resultString);
            }
        }
        return resultArrayList;
    }

    /**
     * The input is stripped and split the same way as in convertJSONArrayStringToArrayList, but
     * the items go into a ConcurrentSkipListSet, so duplicates collapse and items come out in
     * String order: "[b,a,b]" gives {a, b}.
     */
    public static ConcurrentSkipListSet convertJSONArrayStringToConcurrentSkipListSet(String JSONArrayString) {
        ConcurrentSkipListSet resultArrayList = new ConcurrentSkipListSet();
        String noSpaceString = JSONArrayString.replace(" ", "");
        String sampleSpaceString = noSpaceString.replace("[", "");
        String sampleSpaceString2 = sampleSpaceString.replace("]", "");
        String[] resultStringArray = sampleSpaceString2.split(",");

        for (String resultString : resultStringArray) {
            if (!resultString.isEmpty()) {
                resultArrayList.add(resultString);
            }
        }
        return resultArrayList;
    }

    public static String getLastPathComponent(String path) {
        // lastIndexOf returns -1 when there is no slash, so the whole path comes back; a trailing
        // slash gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public static String toMd5(@NonNull String input) {
        // This stays empty if MD5 is unavailable, so callers get "" rather than an exception.
        String md5 = "";
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md5Digest.digest(input.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (byte b : messageDigest) {
                // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps exactly two with
                // a leading zero: byte 0x0A becomes 0x10A, then "10a", then "0a".
                hexString.append(Integer.toHexString(0xFF & b | 0x100).substring(1, 3));
            }
            md5 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static String unescapeJavaString(String st) {
        if (st == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(st.length());

        for (int i = 0; i < st.length(); i++) {
            char ch = st.charAt(i);
            if (ch == '\\') {
                // A backslash at the very end acts as if it were followed by another backslash, so
                // it is kept as is.
                char nextChar = (i == st.length() - 1) ? '\\' : st
                        .charAt(i + 1);
                // Octal escape?
                if (nextChar >= '0' && nextChar <= '7') {
                    String code = "" + nextChar;
                    i++;
                    // At most three octal digits are read: "\101" gives 'A' (65), while "\1018"
                    // reads 101 and leaves the 8 as plain text; afterwards i sits on the last
                    // digit and the loop's i++ steps past it.
                    if ((i < st.length() - 1) && st.charAt(i + 1) >= '0'
                            && st.charAt(i + 1) <= '7') {
                        code += st.charAt(i + 1);
                        i++;
                        if ((i < st.length() - 1) && st.charAt(i + 1) >= '0'
                                && st.charAt(i + 1) <= '7') {
                            code += st.charAt(i + 1);
                            i++;
                        }
                    }
                    sb.append((char) Integer.parseInt(code, 8));
                    continue;
                }
                switch (nextChar) {
                    case '\\':
                        ch = '\\';
                        break;
                    case 'b':
                        ch = '\b';
                        break;
                    case 'f':
                        ch = '\f';
                        break;
                    case 'n':
                        ch = '\n';
                        break;
                    case 'r':
                        ch = '\r';
                        break;
                    case 't':
                        ch = '\t';
                        break;
                    case '\"':
                        ch = '\"';
                        break;
                    case '\'':
                        ch = '\'';
                        break;
                    // Hex Unicode: u????
                    case 'u':
                        // Four characters must follow the 'u'; with fewer left, the backslash is
                        // dropped and the 'u' is kept.
                        if (i >= st.length() - 5) {
                            ch = 'u';
                            break;
                        }
                        int code = Integer.parseInt(
                                "" + st.charAt(i + 2) + st.charAt(i + 3)
                                        + st.charAt(i + 4) + st.charAt(i + 5), 16);
                        sb.append(Character.toChars(code));
                        i += 5;
                        continue;
                    default:
                        // Unknown escapes drop the backslash, so "\q" becomes "q".
                        ch = nextChar;
                        break;
                }
                i++;
            }
            sb.append(ch);
        }
        return sb.toString();
    }
}
