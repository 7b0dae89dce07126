/*
 * Stores and reads app-private files by name under the context's files directory, as plain
 * strings, JSON objects, or text AES-encrypted with a password. Every load goes through the
 * three-argument loadDataAsString, which restores a leftover "<name>.bak" copy when the main file
 * is missing and then reads through AtomicFile. Every save goes through the five-argument save,
 * which encrypts first and then writes either through AtomicFileHelper or by deleting and
 * rewriting the file directly. Failures are logged to KaErrorLog and reported to the caller as
 * null or false rather than thrown.
 */
package com.alvolor.sharedlibs;

import android.content.Context;

import androidx.core.util.AtomicFile;

import com.alvolor.sharedlibs.android.lib.aes.AES;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.cynovik.AtomicFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveFileHelper {
    public static void deleteFile(Context context, String filename){
        try{
            // Returns early when the main file is absent; otherwise AtomicFile.delete removes it.
            // Any exception is logged and swallowed, so the caller gets no signal that the delete
            // failed.
            File fileToDelete = new File(context.getFilesDir(), filename);
            if(!fileToDelete.exists()){
                return;
            }
            AtomicFile atomicFileToDelete = new AtomicFile(fileToDelete);
            atomicFileToDelete.delete();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper Error", "Deleting file: " + filename, e);
        }
    }

    public static boolean save(Context context, String filename, JSONObject jobject)
    {
        // Stored as the JSON text with no password. A null jobject throws here instead of
        // returning false.
        return save(context, filename, jobject.toString());
    }

    public static JSONObject loadDataAsJSONObject(Context context, String filename)
    {
        // Stays null when the file is missing, unreadable, empty or whitespace only, or not valid
        // JSON. A parse error is logged before null is returned.
        JSONObject jobject = null;

        try
        {
            String content = loadDataAsString(context, filename);
            if(content != null && !content.trim().isEmpty()){
                jobject = new JSONObject(content);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper Error", "Loading json data: " + filename, e);
        }

        return jobject;
    }

    public static String loadDataAsString(Context context, String filename)
    {
        return loadDataAsString(context, filename, null);
    }

    public static String loadDataAsString(Context context,String filename, String password)
    {
        String content = null;

        try
        {
            File file = new File(context.getFilesDir(), filename);
            // If only "<name>.bak" exists, it is renamed to the main name and read in its place.
            File bakFile = new File(file.getPath() + ".bak");
            if(!file.exists()) {
                if (!bakFile.exists()) {
                    return null;
                } else {
                    bakFile.renameTo(file);
                }
            }
            AtomicFile atomicFile = new AtomicFile(file);
            byte[] atomicHexBytes = atomicFile.readFully();
            // Decoded with the platform default charset, the same one save uses in
            // content.getBytes().
            content = new String(atomicHexBytes);
        }
        catch (IOException e) {
            KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper Error", "Loading string data: " + filename, e);
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper Error(!IOException)", "Loading string data: " + filename, e);
            e.printStackTrace();
            // With a password, this empty string is still passed to AES.decrypt. Without one, the
            // final check turns it into null.
            content = ""; // This is a problem if we are not aware of it and
            //we decide to use this function outside of a try-catch block.
        }

        if(password != null){
                try{content = AES.decrypt(password, content);}
                catch(Exception e){
                    e.printStackTrace();
                    KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper Error", "Decrypting data: " + filename, e);
                    return null;
                }
        }

        // Empty content comes back as null, so an empty file and a missing file look the same to
        // the caller.
        return (!"".equals(content)) ? content:null;
    }

    public static boolean save(Context context, String filename, String content){
        return save(context, filename, content, null);
    }

    public static boolean save(Context context, String filename, String content, String password){
        return save(context, filename, content, password, false);
    }

    /**
     * Synchronized on the class, so saves from different threads never interleave. The load
     * methods do not take this lock.
     */
    public synchronized static boolean save(Context context, String filename, String content, String password, boolean atomic){

        // A null filename or null content returns false before anything on disk is touched.
        if(filename == null){
            return false;
        }

        if(content == null){
            return false;
        }

        if(password != null)
        {
            // Encryption runs before either write path, so the bytes on disk are ciphertext. If
            // encryption fails, the method returns false and the existing file is left as it was.
            try{ content = AES.encrypt(password, content); }
            catch(Exception e) {
                e.printStackTrace();
                KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper Error", "Encrypting data: " + filename, e);
                return false;
            }
        }

        if(atomic){
            File file = new File(context.getFilesDir(), filename);
            AtomicFileHelper atomicFileHelper = new AtomicFileHelper(file);
            FileOutputStream fileOutputStream = null;
            try{
                fileOutputStream = atomicFileHelper.startWrite();
                fileOutputStream.write(content.getBytes());
                atomicFileHelper.finishWrite(fileOutputStream);
            }
            catch(IOException e){
                // fileOutputStream is still null here if startWrite itself threw.
                atomicFileHelper.failWrite(fileOutputStream);
                e.printStackTrace();
                KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper Error", "IOException during atomic saving: " + filename, e);
                return false;
            }
            catch(NullPointerException e){
                atomicFileHelper.failWrite(fileOutputStream);
                e.printStackTrace();
                KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper Error", "Null pointer during atomic saving: " + filename, e);
                return false;
            }
        }
        else{
            // The old file is deleted before the new one is opened, so a failed write leaves
            // either no file or a partial one.
            context.deleteFile(filename);
            FileOutputStream out = null;
            try
            {
                // openFileOutput writes into getFilesDir(), the same directory the load methods
                // read from.
                out = context.openFileOutput(filename, Context.MODE_PRIVATE);
                out.write(content.getBytes());
                out.flush();
                out.close();
            }
            catch(IOException e)
            {
                // The stream is closed on failure to release the descriptor. Close errors are
                // ignored because the save has already failed.
                if(out != null){
                    try{ out.close(); }
                    catch(IOException ignored){ }
                }
                KaErrorLog.getSharedInstance().logExceptionStack("SaveFileHelper  Error", "not atomic error", e);
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
