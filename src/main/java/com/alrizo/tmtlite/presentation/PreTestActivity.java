/*
 * Shows the fullscreen, landscape screen before a test: section number, the title of the "item"
 * intent extra, today's date and the best time recorded for the current test id. onCreate also
 * starts a background thread that waits for the game frame to be laid out, then stores the
 * virtual-screen scale and offsets in GameConfig. Pressing start shows an overlay and runs the
 * AdColony request. Its callback either starts GameActivity with request code 32 or shows a
 * Rentavik interstitial; dismissing the interstitial, or its failure, starts GameActivity instead.
 * onActivityResult closes this screen when the game returns result 5.
 */
package com.alrizo.tmtlite.presentation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentavik.lib.conveniencelayer.Rentavik;
import com.rentavik.lib.conveniencelayer.RentavikActivity;
import com.rentavik.lib.conveniencelayer.RentavikAdSize;
import com.rentavik.lib.conveniencelayer.RentavikBanner;
import com.rentavik.lib.conveniencelayer.RentavikBaseAd;
import com.rentavik.lib.conveniencelayer.IRentavikListener;
import com.rentavik.lib.conveniencelayer.events.AdCacheEvent;
import com.rentavik.lib.conveniencelayer.events.AdClickEvent;
import com.rentavik.lib.conveniencelayer.events.AdDismissFullscreenEvent;
import com.rentavik.lib.conveniencelayer.events.AdFailEvent;
import com.rentavik.lib.conveniencelayer.events.AdHideEvent;
import com.rentavik.lib.conveniencelayer.events.AdPresentFullscreenEvent;
import com.rentavik.lib.conveniencelayer.events.AdShowEvent;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.game.GameConfig;
import com.alrizo.tmtlite.application.GameProgress;
import com.jirbo.adcolony.cd;
import com.jirbo.adcolony.ce;
import com.jirbo.adcolony.cf;
import com.jirbo.adcolony.cm;
import com.testflightapp.a.d;

import java.text.DateFormat;
import java.util.Date;

public class PreTestActivity  extends RentavikActivity implements IRentavikListener, ce, cf{
 private TestItem testItem;
 private int testId;
 FrameLayout gameParentLayout;
 private boolean resumed;
 private RentavikBanner banner;
 /**
  * Made visible when start is pressed, and hidden again on each path that launches GameActivity.
  */
 RelativeLayout overlay;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     requestWindowFeature(Window.FEATURE_NO_TITLE);
     final Window win = getWindow();
     win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
     setContentView(R.layout.pretest);
     gameParentLayout = (FrameLayout) findViewById(R.id.GameParentFrameLayout);
     // Wait until the layout is measured, then derive the scale and offsets of the 480x320 virtual screen
     final Handler handler = new Handler();
 	new Thread() {
 		public void run() {
 			int w = gameParentLayout.getWidth();
 			int h = gameParentLayout.getHeight();
 			// Polls once a second until the frame has a positive width and height, or the activity
 			// is finishing.
 			while (!PreTestActivity.this.isFinishing() && ((w <= 0) || (h <= 0))) {
 				try {
 					sleep(1000);
 				} catch (InterruptedException e) {
 				}
 				w = gameParentLayout.getWidth();
 				h = gameParentLayout.getHeight();
 			}
 			// Stops without touching GameConfig if the activity finished before the frame was
 			// measured.
 			if ((w <= 0) || (h <= 0)) return;
 			final int width = w;
 			final int height = h;
 			// The GameConfig updates run on the main thread, through the handler created in
 			// onCreate.
 			handler.post(new Runnable() {
 		        public void run() {
 		        	GameConfig c = GameConfig.getInstance();
 		        	DisplayMetrics displayMetrics = new DisplayMetrics();
 		        	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
 		        	
 		        	// The longer side is matched to 480 and the shorter to 320, and the smaller
 		        	// ratio is kept so both fit. For an 800x480 frame, scaleX is 800/480 ≈ 1.67
 		        	// and scaleY is 480/320 = 1.5, so scale is 1.5.
 		        	float scaleX = (float)(Math.max(width, height)*1.0f/480.0f);
 		        	float scaleY = (float)(Math.min(width, height)*1.0f/320.0f);
 		        	float scale = ((scaleX < scaleY)) ? scaleX : scaleY;
 		        	c.setLocalScale(scale);
 		        	
 		        	// Centres the scaled screen, and a negative leftover clamps to 0. With scale
 		        	// 1.5 on 800x480, the width offset is (800 − 720)/2 = 40 and the height offset
 		        	// is 0.
 		        	float height_offset = (height - scale*320.0f <= 0) ? 0   : (height - scale*320.0f) / 2.0f;
 					float width_offset  = (width  - scale*480.0f <= 0) ? 0   : (width  - scale*480.0f) / 2.0f;
 					c.setHeightOffset(height_offset);
 					c.setWidthOffset(width_offset);
 					// The display's scaledDensity is stored apart from the local scale computed
 					// above.
 					c.setScale(displayMetrics.scaledDensity);
 		        }		
 		    });
 		}
 	}.start();
     Typeface font = Typeface.createFromAsset(getAssets(), "fonts/marker.ttf");
     // The "item" extra must be present, because getTitle is called on it below.
     testItem = (TestItem) getIntent().getExtras().getSerializable("item");
     // finish() only schedules closing, so if GameConfig throws here the rest of the setup still
     // runs, with testId left at 0.
     try{
     testId = GameConfig.getInstance().getTestId(); 
     } catch(NullPointerException e){
     	finish();
     }
 	TextView txt1 = (TextView)findViewById(R.id.pretest_complete);
 	txt1.setTypeface(font);
 	autoSizeText(txt1);
 	TextView txt2 = (TextView)findViewById(R.id.pretest_section);
 	txt2.setText("Section " + testId);
 	txt2.setTypeface(font);
 	autoSizeText(txt2);
 	TextView txt3 = (TextView)findViewById(R.id.pretest_title);
 	txt3.setText(testItem.getTitle());
 	txt3.setTypeface(font);
 	autoSizeText(txt3);
 	TextView txt4 = (TextView)findViewById(R.id.pretest_agenda);
 	txt4.setTypeface(font);
 	autoSizeText(txt4);
 	TextView txt5 = (TextView)findViewById(R.id.pretest_date);
 	String dateStamp = DateFormat.getDateInstance(DateFormat.MEDIUM).
    		format(new Date());
 	txt5.setText(dateStamp);
 	txt5.setTypeface(font);
 	autoSizeText(txt5);
     Button back_button = (Button)findViewById(R.id.pretest_back);
     back_button.setOnClickListener(new Button.OnClickListener(){
 		public final void onClick(View v) {
 		  d.getInstance$29a6f269().a("click");  
 		  finish();
 		}
     });
     // Rentavik is initialised before the banner is created and its listener added.
     Rentavik.init(this, "YOUR_RENTAVIK_APP_ID");
     RentavikAdSize b = RentavikAdSize.INTERSTITIAL;
     // The interstitial is tied to the rentavik_fullscreen_pre view and reports back through the
     // IRentavikListener methods of this activity.
     banner = new RentavikBanner(this, b, R.id.rentavik_fullscreen_pre);
     banner.addRentavikListener(this);
     com.jirbo.adcolony.d.a(this, "version:2.55,store:google", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
     com.jirbo.adcolony.d.a((ce) this);
     // Built once here and reused on each press of start.
     final cm adRequest = new cm().a(this);
     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
     Button start = (Button)findViewById(R.id.pretest_start);
     start.setOnClickListener(new Button.OnClickListener(){
  		public final void onClick(View v) {
  		  d.getInstance$29a6f269().a("click");
  		  // The overlay stays visible until a callback launches the game.
  		  overlay.setVisibility(View.VISIBLE);
  		  adRequest.f();
  		}
      });
     System.gc();
     overlay = (RelativeLayout) findViewById(R.id.overlay);
 }
 
 
 /**
  * Sets the text size to half the view's measured height: a view 60 px tall gets 30 px text. A
  * background thread polls every 100 ms until the height is positive, then posts the resize to the
  * main thread. Nothing happens if the view is null or the activity finishes first.
  */
 private void autoSizeText(final TextView textview){
		if (textview == null){
			return;
		}
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				while (!PreTestActivity.this.isFinishing()
						&& ((textview.getLayoutParams() == null) || (textview.getHeight() <= 0))) {
					try {
						sleep(100);
					} catch (InterruptedException e) {
					}
				}
				if (PreTestActivity.this.isFinishing()) return;
				handler.post(new Runnable() {
			        public void run() {
			        	float word_height = (float)textview.getHeight();
						float factor = (float) ((word_height*1.0f)/2.0f);
						textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, factor);
						textview.invalidate();
			        }		
			    });
			  }
			}.start();
	}
 
 @Override
 public void onDestroy() {
     Rentavik.onDestroyActivity(this);
     super.onDestroy();
 }
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
 	// Search and menu keys are swallowed; all other keys get the default handling.
 	switch (keyCode) {
 case KeyEvent.KEYCODE_SEARCH:
 return true;
 case KeyEvent.KEYCODE_MENU:
 return true;
 default:
 return super.onKeyDown(keyCode, event);
 }
 } 
 @Override 
 protected void onActivityResult( int requestCode, int resultCode, Intent data ) {  
 	switch( requestCode ){ 
 		// 32 is the request code of each GameActivity launch here. Result 5 also closes this
 		// screen, while e() is called on any result for code 32.
 		case (32) : { // result from GameActivity
 			if (resultCode == 5){  
 				finish();  
 			} 
 			d.getInstance$29a6f269().e();
 			break; 
 		} 
 	} 
 	super.onActivityResult( requestCode, resultCode, data ); 
 }
 @Override
 public void onPause() {
 	super.onPause();
 	Rentavik.onPauseActivity(this);
 	d.getInstance$29a6f269().d();
     resumed = false;
 }
 @Override
 public void onResume() {
     super.onResume();
     Rentavik.onResumeActivity(this);
     com.jirbo.adcolony.d.a((Activity) this);
     resumed = true;
     // Refreshed on each resume, so a best time set in the game shows on return. A positive time
     // shows as "Best Time: " plus the float, in color8; zero or less shows "Incomplete!" in
     // color7.
     GameConfig conf = GameConfig.getInstance();
     if(conf!=null){
     	TextView txt1 = (TextView)findViewById(R.id.pretest_complete);
     	if(txt1!=null){
     		GameProgress instance = GameProgress.getInstance();
     		if(instance!=null){
     			float time = instance.getBestTime(conf.getTestId());
     			String rText = "Incomplete!";
     			if(time>0){
     				rText = "Best Time: " + time;
     			}
     			txt1.setText(rText);
     			if(time > 0){
     			txt1.setTextColor(getResources().getColor(R.color.color8));
     				
     			} else {
     				txt1.setTextColor(getResources().getColor(R.color.color7));
     			}
     		}
     	}
     }
 }
 /**
  * Only dismissal and failure act; the present, cache, click, hide and show events are ignored.
  */
 @Override
 public void onPresentFullscreen(RentavikBaseAd baseAd,
 								AdPresentFullscreenEvent event) {
 }
 @Override
 public void onCache(RentavikBaseAd baseAd, AdCacheEvent event) {
 }


@Override
public void onDismissFullscreen(RentavikBaseAd baseAd,
		AdDismissFullscreenEvent event) {
    	// Launches the game once the interstitial closes, then hides the overlay.
    	startActivityForResult(new Intent(getApplicationContext(),
				GameActivity.class), 32);
    		overlay.setVisibility(View.GONE);
}


@Override
public void onClick(RentavikBaseAd baseAd, AdClickEvent event) {
}


@Override
public void onFail(RentavikBaseAd baseAd, AdFailEvent event) {
	// A failed interstitial still launches the game, so a failed ad does not block the test.
	startActivityForResult(new Intent(getApplicationContext(),
			GameActivity.class), 32);
	overlay.setVisibility(View.GONE);
}


@Override
public void onHide(RentavikBaseAd baseAd, AdHideEvent event) {
}


@Override
public void onShow(RentavikBaseAd baseAd, AdShowEvent event) {
}
@Override
protected void onStart() {
	super.onStart();
	// Paired with the one-argument call in onStop, which runs before super.onStop.
	com.b.a.b.a(this, getResources().getString(R.string.FLURY_ID));
}
@Override
protected void onStop() {
	com.b.a.b.a(this);
    super.onStop();
}

@Override
public void onWindowFocusChanged(boolean hasFocus){
	Log.d("MainMenuAcvtivity", "MYLOG - Main Menu focusChange");
 // Exceptions are logged and swallowed, so a focus change cannot crash the screen.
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

// AdColony video callback: start the game on success, otherwise show the interstitial

@Override
public final void a(cd reward) {
		// When reward.a() is false, the overlay stays up until onDismissFullscreen or onFail
		// launches the game.
		if(reward.a()){
			startActivityForResult(new Intent(getApplicationContext(),
					GameActivity.class), 32);
			overlay.setVisibility(View.GONE);
	    	
		} else {
			banner.showAd();
		}
}

}
