package com.alvolor.sharedlibs.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.utils.Log;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;

/**
 * Reads an object that ObjectSerializer wrote to a private file.
 */
public final class ObjectDeserializer {

    /**
     * Returns null when the file is missing or does not hold a readable object.
     */
    @Nullable
    public static Object deserialize(Context context, String filename) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(filename))) {
            return in.readObject();
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.e("ObjectDeserializer", "Reading " + filename + " failed", e);
            return null;
        }
    }
}
