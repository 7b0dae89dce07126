/*
 * Shows a fullscreen options screen with two check boxes, whose states are read from and written
 * to the shared GameProgress store as option 1 (music box) and option 2 (sound box). onCreate
 * loads the stored values and ticks the boxes. Only after that does it attach the change
 * listeners, so the initial ticks are not written back. Each later toggle is saved at once, and
 * toggling the music box also calls c() or b() on the shared d instance. A resumed flag, set in
 * onResume and cleared in onPause, decides whether a window focus change calls e().
 */
package com.alrizo.tmtlite.presentation;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.GameProgress;
import com.testflightapp.a.d;

public class OptionsActivity extends Activity {
	/**
	 * True from onResume until onPause; onWindowFocusChanged calls e() only while it is set.
	 */
	private boolean resumed;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("OptionsAcvtivity", "Activity started");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.options);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/marker.ttf");
        TextView txtMusic = (TextView)findViewById(R.id.options_text_music);
        TextView txtSound = (TextView)findViewById(R.id.options_text_sound);
        txtMusic.setTypeface(font);
        txtSound.setTypeface(font);
        Button back_button = (Button)findViewById(R.id.options_back);
    	back_button.setOnClickListener(new Button.OnClickListener(){
    		public final void onClick(View v) {
    		  d.getInstance$29a6f269().a("click"); 
    		  finish(); 
    		}
    	});    	
    	// Both default to false and fall back to false if reading the store throws, so the screen
    	// still opens, with both boxes unticked.
    	Boolean musicStatus = false;
    	Boolean soundStatus = false;
    	try{
    	 musicStatus =  GameProgress.getInstance().isOptionEnabled(1);
    	 soundStatus =  GameProgress.getInstance().isOptionEnabled(2);
    	} catch(NullPointerException e){
    		musicStatus = false;
    		soundStatus = false;
    	} catch(RuntimeException e){
    		musicStatus = false;
    		soundStatus = false;
    	}
    	CheckBox music = (CheckBox)findViewById(R.id.options_music);
    	music.setChecked(musicStatus);
    	// A tap fires this click listener and also the change listener attached below.
    	music.setOnClickListener(
                 new View.OnClickListener() {
                     public void onClick(View v) {
                    	 d.getInstance$29a6f269().a("click"); 
                     }
                }
          );
    	// Attached after setChecked, so the initial value does not trigger a save. From here every
    	// change, by tap or by code, stores option 1, then calls c() when unticked or b() when
    	// ticked.
    	music.setOnCheckedChangeListener(
	    		new CompoundButton.OnCheckedChangeListener(){
	    			public final void onCheckedChanged(CompoundButton cb, boolean checked){
		    			GameProgress.getInstance().setOptionEnabled(1, checked);
		    			if (!checked) {
		    				d.getInstance$29a6f269().c();
		    			} else {
		    				d session = d.getInstance$29a6f269();
		    				getApplicationContext();
		    				session.b();
		    			}
	    			}
	    		}
	    );
    	CheckBox sound = (CheckBox)findViewById(R.id.options_sound);
    	sound.setChecked(soundStatus);
    	sound.setOnClickListener(
                 new View.OnClickListener() {
                     public void onClick(View v) {
                    	 d.getInstance$29a6f269().a("click"); 
                     }
                }
          );
    	// Same order as for music: stored value first, listener second. Toggling sound only saves
    	// option 2 and makes no call on d.
    	sound.setOnCheckedChangeListener(
	    		new CompoundButton.OnCheckedChangeListener(){
	    			public final void onCheckedChanged(CompoundButton cb, boolean checked){
	    				GameProgress.getInstance().setOptionEnabled(2, checked);
	    			}
	    		}
	    );
        
    }	
    
    protected void onDestroy(){
    	super.onDestroy();
    	Log.d("OptionsAcvtivity", "Activity ended");
    }
    
    public boolean onKeyDown (int keyCode, KeyEvent event) {
    	// Menu, search and camera keys are consumed by returning true, so they do nothing here;
    	// every other key gets the default handling.
    	if((keyCode == KeyEvent.KEYCODE_MENU)||(keyCode == KeyEvent.KEYCODE_SEARCH)||(keyCode == KeyEvent.KEYCODE_CAMERA)){
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }	
    
    @Override
    protected void onPause() {
    	d.getInstance$29a6f269().d();
        resumed = false;
        super.onPause();
       
    }
        
    @Override
    protected void onResume() {
    	resumed = true;
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("OptionsActivity", "Starting Flurry session");
        // Paired with the one-argument call in onStop; this call also passes the id string from
        // resources.
        com.b.a.b.a(this, getResources().getString(R.string.FLURY_ID));
    }
    
    protected void onStop() {
    	Log.d("OptionsActivity", "Ending Flurry session");
    	com.b.a.b.a(this);
        super.onStop();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
    	Log.d("MainMenuAcvtivity", "MYLOG - Main Menu focusChange");
    	// Any exception from the call is logged and swallowed, so a focus change cannot crash the
    	// screen.
    	try{
    		if(resumed){
    			d instance = d.getInstance$29a6f269();
    			if(instance!=null){
    				instance.e();
    			}
    		}
    	} catch(Exception e){
    		Log.i("", "State change error");
    	}
    }
}
