package com.alvolor.sharedlibs.saveload;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.SaveFileHelper;
import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the JSON of a JsonIO to a private file and loads it back. With a password the file is
 * AES-encrypted with it, and only that password reads it again.
 */
public class SaveLoadManager<T> {

    public final Context context;
    public final String fileName;
    @Nullable
    public final String password;
    @Nullable
    public JsonIO jsonIO;

    public SaveLoadManager(Context context, String fileName, @Nullable String password) {
        this.context = context;
        this.fileName = fileName;
        this.password = password;
    }

    public void setJsonIO(@Nullable JsonIO jsonIO) {
        this.jsonIO = jsonIO;
    }

    /**
     * Hands the saved JSON to the JsonIO, or null when there is no file or it can't be read.
     */
    public void load() {
        if (jsonIO == null) {
            return;
        }

        JSONObject json = null;
        String content = SaveFileHelper.loadDataAsString(context, fileName, password);
        if (content != null) {
            try {
                json = new JSONObject(content);
            } catch (JSONException e) {
                Log.e("SaveLoadManager", "Unreadable save file " + fileName, e);
            }
        }
        jsonIO.update(json);
    }

    /**
     * Writes the JsonIO's current JSON atomically. A null JSON saves nothing.
     */
    public boolean saveState() {
        if (jsonIO == null) {
            return false;
        }

        JSONObject json = jsonIO.getJSON();
        if (json == null) {
            return false;
        }
        return SaveFileHelper.save(context, fileName, json.toString(), password, true);
    }

    public void resetSaveFile() {
        SaveFileHelper.deleteFile(context, fileName);
    }
}
