/*
 * Wraps one SoundPool set up for game sound effects, loading resources into Sound objects keyed by
 * resource ID and playing them on request. The manager is the pool's load listener and counts
 * completion callbacks. Until that count reaches its threshold, ready stays false and every play
 * call is silently ignored, so sounds must be loaded through loadSound and their loads finished
 * before playback works.
 */
package com.alvolor.sharedlibs.android.lib.soundmanager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager implements SoundPool.OnLoadCompleteListener {
    public Context context;
    /**
     * Keys are resource IDs as decimal strings; loading the same ID twice replaces the earlier
     * Sound in the map.
     */
    public HashMap<String, Sound> sounds;
    public SoundPool soundPool;

    public float leftVolume = 1, rightVolume = 1;
    public int priority = 1;
    public float rate = 1.0f;
    public int loadedCount = 0;//track the number of loaded sound at initialization
    /**
     * Serves both as the pool's stream limit and as a cap on how many load callbacks gate
     * readiness.
     */
    public int maxStreams = 0;
    public boolean ready = false;

    public SoundManager(Context context) {
        initialize(context, 1);
    }

    public SoundManager(Context context, int maxStreams) {
        initialize(context, maxStreams);
    }

    public final void registerSound(Sound sound, int id) {
        sounds.put(Integer.toString(id), sound);
    }

    /**
     * Calling this again replaces the pool and empties the map, but keeps loadedCount and ready as
     * they were.
     */
    public final void initialize(Context context, int maxStreams) {
        this.context = context;
        this.maxStreams = maxStreams;

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(this.maxStreams)
                .build();

        soundPool.setOnLoadCompleteListener(this);
        sounds = new HashMap<>();
    }

    public final void playAtVolume(Sound sound, float volume, boolean isLooped) {
        boolean validSound = (soundPool != null) && (sound != null);
        if(validSound && ready) {
            // A loop value of -1 repeats until stopped and 0 plays once; the same volume goes to
            // both channels.
            soundPool.play(sound.getSoundID(), volume, volume, priority, isLooped ? -1:0, rate);
        }
    }

    public final void playWithStoredVolume(Sound sound, boolean isLooped) {
        boolean validSound = (soundPool != null) && (sound != null);

        if(validSound && ready) {
            soundPool.play(sound.getSoundID(), leftVolume, rightVolume, priority, isLooped ? -1:0, rate);
        }
    }

    public SoundPool getSoundPool() {
        return soundPool;
    }
    public Context getContext() {
        return context;
    }
    public HashMap<String, Sound> getSounds() {
        return sounds;
    }

    public Sound loadSound(int resourceId, int priority){
        Sound sound = new Sound();
        // The priority argument only goes to load; play uses the manager's priority field instead.
        sound.setSoundID(soundPool.load(getContext(), resourceId, priority));

        registerSound(sound, resourceId);

        return sound;
    }
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Counts every callback, including failed loads. Playback stays off until the count
        // reaches maxStreams, or the number of sounds when fewer are registered.
        loadedCount++;
        // With maxStreams 4 and two registered sounds the threshold is 2, so the second callback
        // sets ready; with the default maxStreams of 1, the first callback does.
        if (loadedCount >= Math.min(this.maxStreams, sounds.size())) {
            ready = true;
        }
    }

    public void play(Sound sound) {
        playWithStoredVolume(sound, false);
    }

    public void play(Sound sound, float volume) {
        playAtVolume(sound, volume, false);
    }

    public void playSoundWithId(int resourceId) {
        Sound sound = sounds.get(Integer.toString(resourceId));
        if(sound != null) {
            play(sound);
        }
    }

    public void playForever(Sound sound) {
        playWithStoredVolume(sound, true);
    }

    public void unloadSound(Sound sound) {
        if(sound != null) {
            soundPool.unload(sound.getSoundID());
        }
    }
}
