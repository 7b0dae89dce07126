/*
 * Runs in the background and registers a sound file with the shared TMTSoundManager for every key
 * in the bundle; the bundle's values are ignored. setContext and setFileNames must both be called
 * before execute, because doInBackground dereferences both fields.
 */
package com.alrizo.tmtlite.application;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

public class AddSoundsAsync extends AsyncTask<Void,Void,Boolean>  {
    public Bundle fileNames;
    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFileNames(Bundle fileNames) {
        this.fileNames = fileNames;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        TMTSoundManager tmtSoundManager = TMTSoundManager.getInstance();
        // Only the key names are used; each key is passed to addSoundFile as the sound file
        // identifier.
        Set<String> keys = fileNames.keySet();
        Iterator<String> it = keys.iterator();

        while (it.hasNext()) {
            String key = it.next();
            tmtSoundManager.addSoundFile(key, context);
        }
        // Returns true regardless of individual additions, and onPostExecute does nothing with the
        // result.
        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {

    }
}
