/*
 * Static logging helpers that write to Android's Log only when debugEnabled is set, a flag read
 * once from PhoenixCloud.isDebug() when the class loads. Every method first checks that flag and
 * does nothing when it is false, except getStackTraceString, which then returns an empty string.
 * The d, i and v methods add a second line naming the calling thread to each message. debugLink
 * parses a request body as JSON and logs it as key : value lines through d under the URLDebug tag.
 */
package com.cynovik;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.common.io.CharStreams;
import com.miterix.PhoenixCloud;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;

import javax.annotation.Nullable;

import org.json.JSONObject;

/*
 * Debug logging, active only in debug builds.
 */

public class Konsole {

    /**
     * Final and assigned only in the static block at the end of the class, so the debug state
     * cannot change once the class has loaded.
     */
    public static final boolean debugEnabled;

    public static void d(@NonNull String tag, @Nullable String message) {
        if (debugEnabled) {
            // Message and thread name are joined by a newline, so message ok on thread main is
            // logged as ok, then THREAD : main on the next line.
            Log.d(tag, message + '\n' + "THREAD : " +
                    Thread.currentThread().getName());
        }
    }

    public static void debugLink(@NonNull String filepath, @Nullable StringEntity entity) {
        if (!debugEnabled) return;

        try {
            // A null entity, or a body that is not a JSON object, throws here or at the parse
            // below; the catch passes the exception to e with the URLDebug tag instead of letting
            // it propagate.
            InputStreamReader reader = new InputStreamReader(entity.getContent(), Charset.defaultCharset());
            String bodyBuilder = "";
            JSONObject entityJson = new JSONObject(CharStreams.toString(reader));
            Iterator<String> iterator = entityJson.keys();
            while (iterator.hasNext()) {
                String x = iterator.next();
                // Builds one key : value line per top-level key, in the order JSONObject.keys
                // returns them; a nested object or array is printed through its own toString.
                bodyBuilder += x + " : " + entityJson.get(x) + '\n';
            }
            // The file path comes first, then a params: header and the collected lines, all sent
            // through d so the thread name is appended.
            d("URLDebug", (filepath +
                    "\nparams:\n" + bodyBuilder));
        } catch (Exception e) {
            e("URLDebug", e.getMessage(), e);
        }
    }

    public static void debugResponse(int statusCode, @Nullable String responseBody, @Nullable Throwable throwable) {
        if (!debugEnabled) return;

        try {
            if (throwable != null) {
                throwable.toString();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void e(@NonNull String tag, @NonNull String message) {
        if (debugEnabled) {
            Thread.currentThread().getName();
        }
    }

    public static String getStackTraceString(@NonNull Throwable t) {
        // Returns an empty string rather than null when debugging is off, so callers can
        // concatenate the result either way.
        return debugEnabled ? Log.getStackTraceString(t) : "";
    }

    public static void i(@NonNull String tag, @NonNull String message) {
        if (debugEnabled) {
            Log.i(tag, message + '\n' + "THREAD : " +
                    Thread.currentThread().getName());
        }
    }

    public static void printStackTrace(@NonNull Throwable throwable) {
        if (debugEnabled) {
            // Writes to standard error rather than through Log.
            throwable.printStackTrace();
        }
    }

    public static void v(@NonNull String tag, @NonNull String message) {
        if (debugEnabled) {
            Log.v(tag, message + '\n' + "THREAD : " +
                    Thread.currentThread().getName());
        }
    }

    public static void w(@NonNull String tag, @NonNull String message) {
        if (debugEnabled) {
            Thread.currentThread().getName();
        }
    }

    public static void e(@NonNull String tag, @NonNull String message, Throwable tr) {
        if (debugEnabled) {
            Thread.currentThread().getName();
        }
    }

    public static void v(@NonNull String tag, @NonNull String message, Throwable tr) {
        if (debugEnabled) {
            Log.v(tag, message + '\n' + "THREAD : " +
                    Thread.currentThread().getName(), tr);
        }
    }

    public static void w(@NonNull String tag, @NonNull String message, Throwable tr) {
        if (debugEnabled) {
            Thread.currentThread().getName();
        }
    }

    public static void debugResponse(int statusCode, @Nullable byte[] response, @Nullable Throwable tr) {
        if (!debugEnabled) return;

        try {
            if (response != null) {
                new String(response, "UTF-8");
            }
            if (tr != null) {
                tr.toString();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    static {
        // Runs once when the class is initialised, so a later change to PhoenixCloud's debug state
        // is not picked up.
        debugEnabled = PhoenixCloud.isDebug();
    }
}
