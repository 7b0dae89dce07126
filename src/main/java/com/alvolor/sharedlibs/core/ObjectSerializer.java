package com.alvolor.sharedlibs.core;

import android.content.Context;

import com.alvolor.sharedlibs.utils.Log;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Writes a Serializable object to a private file, the counterpart of ObjectDeserializer.
 */
public final class ObjectSerializer {

    /**
     * Returns false when the object could not be written; the error is logged.
     */
    public static boolean serialize(Context context, Object object, String filename) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            Log.e("ObjectSerializer", "Writing " + filename + " failed", e);
            return false;
        }
    }
}
