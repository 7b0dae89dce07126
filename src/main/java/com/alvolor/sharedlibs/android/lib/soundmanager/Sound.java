/*
 * Holds a SoundPool sample ID and a loaded flag; as a load listener it sets the flag only when the
 * pool reports a successful load.
 */
package com.alvolor.sharedlibs.android.lib.soundmanager;

import android.media.SoundPool;

public class Sound implements SoundPool.OnLoadCompleteListener {
    /**
     * ID returned by SoundPool.load, used later to play or unload the sample.
     */
    public int soundID;
    public boolean loaded;

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public int getSoundID() {
        return soundID;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setSoundID(int i) {
        soundID = i;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // If the sound successfully loaded then set it as loaded
        if (status == 0) {
            setLoaded(true);
        }
    }
}
