/*
 * A single shared instance that sends each call to the static serializer and deserializer in core.
 * Both methods are synchronized on this instance, so a write and a read through it never overlap.
 */
package com.alvolor.sharedlibs.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.core.ObjectDeserializer;

/**
 * ObjectSerializer that writes Java-serialized objects to private files.
 */
public final class KaObjectSerializer implements ObjectSerializer {

    public static final KaObjectSerializer sharedInstance = new KaObjectSerializer();

    public static KaObjectSerializer getSharedInstance() {
        return sharedInstance;
    }

    @Override
    public synchronized void serialize(Context context, String filename, Object object) {
        // The core call takes the object before the file name, which is the reverse of this
        // interface's order.
        com.alvolor.sharedlibs.core.ObjectSerializer.serialize(context, object, filename);
    }

    @Override
    @Nullable
    public synchronized Object deserialize(Context context, String filename) {
        return ObjectDeserializer.deserialize(context, filename);
    }
}
