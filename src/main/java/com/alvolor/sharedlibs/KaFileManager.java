/*
 * Reads, writes, deletes and copies files under the app's internal files directory or on external
 * storage. The Internal and External variants build a root path, append an optional subfolder and
 * pass the work to the path-based write, read or delete. External paths are used only when the
 * media is mounted, with FilePermission choosing the private or public root. Writes replace an
 * existing file and create missing folders. Failures come back as false or null rather than as
 * exceptions, except in move.
 */
package com.alvolor.sharedlibs;

import android.content.Context;
import android.os.Environment;

import com.alvolor.sharedlibs.utils.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class KaFileManager {
    //region enum
    public enum FilePermission {
        Private,
        Public
    }

    public enum FileStorage {
        Internal,
        External
    }
    //endregion

    //region Write
    public boolean write(byte[] datas, File outputFile) {
        // Deletes an existing target before writing and creates a missing parent; if mkdirs fails,
        // the FileOutputStream below throws and false is returned.
        if (outputFile.getParentFile().exists()) {
            if (outputFile.exists())
                outputFile.delete();
        } else {
            //noinspection ResultOfMethodCallIgnored
            outputFile.getParentFile().mkdirs();
        }

        OutputStream os = null;
        try {
            os = new FileOutputStream(outputFile);
            os.write(datas);
            os.close();
            return true;
        }
        catch (Exception e) {
            // Logs any exception, including a failed open, and returns false.
            Log.v("kaFileManager", "Error writing file", e);
            return false;
        }
        finally {
            // Closes the stream when write throws after the open; on success it was already closed
            // above.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public boolean write(byte[] datas, String filePath, String fileName) {
        // A null path or name, or a folder that can't be created, fails before anything is
        // written.
        if (filePath == null || fileName == null) {
            return false;
        }
        File folder = new File(filePath);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File file = new File(folder, fileName);
        if (file.exists()) {
            file.delete();
        }
        Exception ex = null;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(datas);
        } catch (Exception e) {
            ex = e;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    // A failed close also counts as a failed write and replaces any earlier
                    // exception.
                    ex = e;
                }
            }
        }
        return ex == null;
    }

    public boolean writeOnInternal(Context context, byte[] data, String parentFolderPath, String filename) {
        File filesDir = context.getFilesDir();
        String rootPath = filesDir.toString().toString();
        // Appends parentFolderPath under getFilesDir, so "docs" gives <filesDir>/docs/filename.
        if (parentFolderPath != null) {
            rootPath += File.separator + parentFolderPath;
        }
        return write(data, rootPath, filename);
    }

    public boolean writeOnExternal(Context context, byte[] data, String parentFolderPath, FilePermission filePermission, String filename) {
        // Returns false before any path is built when external storage is not mounted for writing.
        if (!isExternalStorageWritable()) {
            return false;
        }
        String rootPath = getExternalRootDir(context, filePermission);
        if (parentFolderPath != null) {
            rootPath += File.separator + parentFolderPath;
        }
        return write(data, rootPath, filename);
    }
    //endregion

    //region Paths
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; read-only media does not.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Media mounted read-only also counts as readable.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    public File getAvailableStorageDir (Context context, FilePermission filePermission) {
        File file;
        // Falls back to the internal files directory when external media is not mounted, when the
        // private external directory is unavailable, or when filePermission is null.
        if (isExternalStorageWritable()) {
            if (filePermission == FilePermission.Private) {
                if (context.getExternalFilesDir(null) == null) {
                    file = context.getFilesDir();
                }
                else {
                    file = context.getExternalFilesDir(null);
                }
            }
            else if (filePermission == FilePermission.Public) {
                file = Environment.getExternalStorageDirectory();
            }
            else {
                file = context.getFilesDir();
            }
        }
        else {
            file = context.getFilesDir();
        }
        return file;
    }

    public String getExternalRootDir (Context context, FilePermission filePermission) {
        // Returns null when media is not mounted or filePermission is null. Private uses the
        // app-specific external directory and Public the shared external root.
        if (!isExternalStorageWritable()) {
            return null;
        }
        if (filePermission == FilePermission.Private) {
            return context.getExternalFilesDir(null).toString();
        }
        else if (filePermission == FilePermission.Public) {
            return Environment.getExternalStorageDirectory().toString();
        }
        else {
            return null;
        }
    }

    public String getInternalRootDir (Context context) {
        File filesDir = context.getFilesDir();
        return filesDir.toString();
    }
    //endregion

    //region Delete
    public boolean delete(String rootPath, String fileName) {
        File file = new File(rootPath, fileName);
        // Returns false both when the file is missing and when the delete fails.
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    public boolean deleteFromInternal(Context context, String subDirectory, String fileName) {
        String rootPath = context.getFilesDir().toString();
        if (subDirectory != null)
            rootPath += File.separator + subDirectory;
        return delete(rootPath, fileName);
    }

    public boolean deleteFromExternal(Context context, String subDirectory, FilePermission filePermission, String fileName) {
        if (!isExternalStorageWritable()) {
            return false;
        }
        String rootPath = getExternalRootDir(context, filePermission);
        if (subDirectory != null)
            rootPath += File.separator + subDirectory;
        return delete(rootPath, fileName);
    }
    //endregion

    //region Read
    public byte[] read(String filePath, String fileName) {
        File file = new File(filePath, fileName);
        byte[] bytes = null;
        if (file.exists()) {
            DataInputStream in = null;
            try {
                // Loads the whole file into one array sized from file.length() cast to int, so the
                // file must fit in a Java array. If the file shrinks before reading ends,
                // readFully throws and null is returned.
                bytes = new byte[(int) file.length()];
                in = new DataInputStream(new FileInputStream(file));
                in.readFully(bytes);
                in.close();
            } catch (Exception e) {
                Log.printStackTrace(e);
                bytes = null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return bytes;
        }
        // A missing file also returns null, the same result as a read error.
        return null;
    }

    public byte[] readFromInternal(Context context, String subDirectory, String fileName) {
        String rootPath = context.getFilesDir().toString();
        if (subDirectory != null)
            rootPath += File.separator + subDirectory;
        return read(rootPath, fileName);
    }

    public byte[] readFromExternal(Context context, String subDirectory, FilePermission filePermission, String fileName) {
        if (!isExternalStorageWritable()) {
            return null;
        }
        String rootPath = getExternalRootDir(context, filePermission);
        if (subDirectory != null)
            rootPath += File.separator + subDirectory;
        return read(rootPath, fileName);
    }
    //endregion

    //region Move
    public void move(File src, File dst) throws IOException {
        // Copies src into dst with one transferTo call across file channels. src is not deleted,
        // an existing dst is overwritten, and I/O errors reach the caller.
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            FileChannel inChannel = ((FileInputStream)in).getChannel();
            FileChannel outChannel = ((FileOutputStream)out).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);

            // To close used streams and channels
            in.close();
            out.close();
            inChannel.close();
            outChannel.close();
        } finally {
            // Closes the streams again so they are also closed when the copy throws; errors from
            // these closes are ignored.
            try {
                in.close();
            } catch (IOException ignored) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    //endregion
}
