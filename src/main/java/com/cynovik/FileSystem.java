package com.cynovik;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whole-file reads and atomic writes under absolute paths.
 */
public class FileSystem {
    public static Context context;

    public static void setContext(Context context) {
        FileSystem.context = context;
    }

    /**
     * Writes data as JSON. Returns false when the file could not be written.
     */
    public static boolean tryWriteJson(String filePath, Object data) throws Exception {
        return write(filePath, GsonUtility.convertToJSONString(data).getBytes(JsonAuthority.ENCODING));
    }

    /**
     * A String is written as it is, anything else as JSON. No reader checks a hash, so
     * isHashingEnabled changes nothing.
     */
    public static boolean tryWriteObject(String filePath, Object data, @Nullable AtomicBoolean isHashingEnabled, Charset charset) throws Exception {
        String text = data instanceof String ? (String) data : GsonUtility.convertToJSONString(data);
        return write(filePath, text.getBytes(charset != null ? charset : JsonAuthority.ENCODING));
    }

    /**
     * The files of a folder, oldest name first; empty when the folder does not exist.
     */
    public static File[] getFiles(String directory) {
        File[] files = new File(directory).listFiles(File::isFile);
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /**
     * Returns null for a missing or blank file. A null type reads plain JSON values: objects as
     * maps, arrays as lists.
     */
    @Nullable
    public static Object tryReadJSON(String filePath, @Nullable Type type) throws Exception {
        File file = new File(filePath);
        if (!file.exists()) return null;
        String text = new String(new AtomicFileHelper(file).readFully(), JsonAuthority.ENCODING);
        if (text.trim().isEmpty()) return null;
        return GsonUtility.gson.fromJson(text, type != null ? type : Object.class);
    }

    private static boolean write(String filePath, byte[] bytes) {
        AtomicFileHelper atomicFile = new AtomicFileHelper(new File(filePath));
        FileOutputStream fos = null;
        try {
            fos = atomicFile.startWrite();
            fos.write(bytes);
            atomicFile.finishWrite(fos);
            return true;
        } catch (IOException e) {
            atomicFile.failWrite(fos);
            return false;
        }
    }
}
