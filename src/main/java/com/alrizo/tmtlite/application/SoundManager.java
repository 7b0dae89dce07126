/*
 * Plays short sound effects from a SoundPool and a looping background track from a MediaPlayer,
 * gated by a sound on/off preference. The constructor registers the instance that getInstance
 * returns. initialize must run next to create the pool, the name-to-sound-id bundle, the track and
 * the cached status. The play methods do nothing, or print and swallow errors, when that state is
 * missing. addSoundFile loads raw resources by name into the pool, removeSoundFiles unloads them,
 * and setSoundStatus saves the flag and then pauses or resumes the music.
 */
package com.alrizo.tmtlite.application;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;

import com.alrizo.tmtlite.R;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class SoundManager {
	
    /**
     * Set by the constructor, so getInstance returns null until a SoundManager has been built, and
     * each new construction replaces it.
     */
    private static SoundManager _instance; 
    private SoundPool 		mSoundPool; 
    /**
     * Maps a sound name to the id returned by SoundPool.load; addSoundFile treats a stored 0 as
     * not loaded.
     */
    private Bundle 			mSoundFiles;
    private Application 	application;
    private Bundle			sectionSoundNames;
    private MediaPlayer 	backgroundMusic;
    private Context			c;
    /**
     * Cached copy of preference 2. It is null until initialize reads it, which playSoundEffect
     * treats as muted and playMusic treats as on.
     */
    private Boolean         soundStatus;

    public synchronized static SoundManager getInstance() {		
        return _instance;			
    }				
    
    public SoundManager(Application a){
    	this.application = a;
    	_instance = this;
    }
    
    /**
     * Sets up the sound pool, the sound bundles, the sound status and the
     * looping background music.
     */
    public void initialize() {	
    	
    	try{
    		/*
    		 * Initialize sound bundle
    		 */
    		this.mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0); 
    		mSoundFiles = new Bundle();
    		sectionSoundNames = new Bundle();
        	// Reading the preference here lets effects play without waiting for a call to
        	// setSoundStatus.
        	soundStatus = this.getSoundStatus();
        	c = this.application;
        	// If MediaPlayer.create fails it returns null, setLooping then throws, and the catch
        	// leaves backgroundMusic null; every music method checks for that.
        	backgroundMusic = MediaPlayer.create(c, R.raw.happytimes);
			backgroundMusic.setLooping(true);
        	
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    }    
    /**
     * Get the sound names stored for the given section code.
     */
    public String[] getSoundNames(Integer sectionCode){
    	
    	// Throws if called before initialize, since the bundle is created there; returns null for
    	// a section with no stored names.
    	return sectionSoundNames.getStringArray(sectionCode.toString()); 
    	
    }
	public void playSoundEffect(String soundName){
		try{
			// Requires a name, a read status, and either a registered sound or no bundle at all;
			// the inner check then needs both bundle and pool to exist.
			if(soundName != null && soundStatus != null && (mSoundFiles == null || mSoundFiles.get(soundName) != null)){
				if(soundStatus){	
					if(mSoundFiles != null && mSoundPool != null){
						// Plays at full volume on both channels, with priority 1, no loop and
						// normal rate.
						mSoundPool.play(mSoundFiles.getInt(soundName), 1, 1, 1, 0, 1f);	
					}
				}
			}
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    }
	
	/**
	 * Runs the same checks as the immediate version but plays after delay milliseconds on a Timer
	 * thread; the status is checked when scheduling, not when the sound fires.
	 */
	public void playSoundEffect(final String soundName, long delay){
		try{
			if(soundName != null && soundStatus != null && (mSoundFiles == null || mSoundFiles.get(soundName) != null)){
				if(soundStatus){
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						public void run() {
							// Cancelling inside the task ends this one-shot Timer's thread once
							// the sound has played.
							timer.cancel();
							if(mSoundFiles != null && mSoundPool != null){
								mSoundPool.play(mSoundFiles.getInt(soundName), 1, 1, 1, 0, 1f);	
							}

						}
					}, delay);   
				}
			}
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    }
	
	public void playMusic(Context c){
		
		try{
			// A null status means initialize has not read the preference yet, and music is allowed
			// in that case.
			if(soundStatus == null || soundStatus){
				if(backgroundMusic != null){
					backgroundMusic.start();
				}
			}
		}
    	catch(Exception e){
    		e.printStackTrace();
    	}
	}
	
	public void stopMusic(){
		try{
			if(backgroundMusic != null){
				// After stop, a MediaPlayer must be prepared again before start works, so it is
				// re-prepared asynchronously below; playMusic or resumeMusic can restart it once
				// that finishes.
				backgroundMusic.stop();	
				try {

					backgroundMusic.prepareAsync();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
    	catch(Exception e){
    		e.printStackTrace();
    	}
	}
	public void pauseMusic(){
		try{
			// Checking isPlaying first avoids calling pause on a player that is stopped or still
			// preparing.
			if(backgroundMusic != null && backgroundMusic.isPlaying()){
				backgroundMusic.pause();	

			}
		}
    	catch(Exception e){
    		e.printStackTrace();
    	}
	}
	
	public void setBackgroundMusicVolume(float volume){
		try{
			if(backgroundMusic != null){
				backgroundMusic.setVolume(volume, volume);
			}
		}
    	catch(Exception e){
    		e.printStackTrace();
    	}
	}
	public void resumeMusic(){
		try{
			// Unlike playMusic, this needs the status to be read and on, and does nothing if the
			// track is already playing.
			if(backgroundMusic != null && soundStatus != null && soundStatus && !backgroundMusic.isPlaying()){
					backgroundMusic.start();				
			}
		}
    	catch(Exception e){
    		e.printStackTrace();
    	}
	}
    
    public void addSoundFile(String soundName, Context c){	  	
    	try{
    		int aux = 0;
    		// Loads only names that are absent or mapped to 0, so repeated calls do not load the
    		// same sound twice.
    		if(c != null && soundName != null && mSoundFiles != null && ((!mSoundFiles.containsKey(soundName)) || (mSoundFiles.containsKey(soundName) && mSoundFiles.getInt(soundName) == 0))){
    			
    			// Looks the name up as a raw resource of the app package; getIdentifier returns 0
    			// when no such resource exists, which skips the load.
    			aux = c.getResources().getIdentifier(soundName, "raw", "com.alrizo.tmtlite");
    			if(aux != 0){
    				if(mSoundFiles != null && mSoundPool != null){
    					// SoundPool loads asynchronously, so a sound played right after this may
    					// not be ready yet.
    					mSoundFiles.putInt(soundName, mSoundPool.load(c, aux, 1));
    				}

    			}
    		}    		

    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}

    }
    public void removeSoundFiles(){
    	try{
    		if(mSoundFiles != null && mSoundFiles.size() != 0){
    			Set<String> soundKeys = mSoundFiles.keySet();
    			String soundKey = "";
    			Iterator<String> ite = soundKeys.iterator();

				while(ite.hasNext()){								
					soundKey = ite.next(); // pull out the next key 
					// Every stored id is unloaded from the pool before the bundle is emptied, so
					// later addSoundFile calls load fresh ids.
					mSoundPool.unload(mSoundFiles.getInt(soundKey)); // use the key to fetch the sound id
				}
				mSoundFiles.clear();

			}

    	}
    	catch(ConcurrentModificationException e){
    		e.printStackTrace();
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public Boolean getSoundStatus(){
    	
    	try{
    		// Preference 2 defaults to true, so sound is on for a user who never changed it.
    		soundStatus = UserPreferences.getInstance().getPrefBool(2, true);
    	}
    	catch(NullPointerException e){
    		// A null reference during the lookup turns sound off instead of failing.
    		soundStatus = false;
    	}
   	
    	return soundStatus;
    }
    public void setSoundStatus(Boolean b){
    	
    	// The preference is written before the cached flag and the music state change.
    	UserPreferences.getInstance().setPref(2, b.booleanValue());
    	soundStatus = b;
    	// Turning sound on resumes the track; turning it off pauses it and keeps its position.
    	if(b != null && b){
    		resumeMusic();
    	}else{
    		pauseMusic();
    	}
    }
}
