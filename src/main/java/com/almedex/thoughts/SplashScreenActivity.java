package com.almedex.thoughts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Class for SplashScreen
 *
 */
public class SplashScreenActivity extends Activity {
	
	/**
	 * The delay is in milliseconds.
	 */
	private final static int SPLASH_TIME=3000;
	private String quotes_read = null;  //text object for "number of quotes read so far"
	private TextView quotes_read_tv = null;  //textview object for "number of quotes read so far"
	
	private SoundPool soundPool;    //sound object
	private int soundID;
	boolean loaded = false;  
	
	public void onAttachedToWindow() {
		
		super.onAttachedToWindow();
		Window window = getWindow();  // Eliminates color banding
		window.setFormat(PixelFormat.RGBA_8888);
		
	}
	
	/**
	 * when the app is opened, SplashScreenActivity comes as the first activity, 
	 * where user can see the number of quotes read and
	 * after 3 seconds user can be redirected to the MainQuotesActivity
	 * **/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	

		setContentView(R.layout.main);	
		
		
		// to set the appropriate slide sound for the Views
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
			public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
				loaded = true;
			}
		});
		
		 soundID = soundPool.load(this, R.raw.app_open, 1);	
		 
		/** gets the number of quotes read so far to be displayed in the SplashScreen**/
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);		
        quotes_read = sp.getString("quotes_read", "");  		
		
        // An empty value means the key was never written, as on first launch, so the count is
        // seeded with "0".
        if(quotes_read.equalsIgnoreCase("")) {  //if the preference string is empty
        	
        	quotes_read = "0";    			
    		
    		//this is because, when user opens the app for the first time
    		quotes_read_tv=(TextView)findViewById(R.id.splash_count_update);
    		quotes_read_tv.setText(quotes_read);
    		
    		// number of quotes read is stored in shared preferences when the app starts for the first time/
    		SharedPreferences.Editor editor= sp.edit();   		
    		editor.putString("quotes_read", "0");    		   		
    		editor.commit();
			
		}     
        
		else {  //when preference string is  not empty		
		
	        quotes_read_tv=(TextView)findViewById(R.id.splash_count_update);
	        quotes_read_tv.setText(quotes_read);
		}	
		
		/**set background wall for the app. **/
		quotes_read = sp.getString("wallpaper", "");  		
		
        // Seeding "0" here keeps the parseInt in SettingsActivity from seeing an empty string.
        if(quotes_read.equalsIgnoreCase("")) {  //if the preference string is empty
        	
        	quotes_read = "0";    			
    		
    		//default background for the app is 0
    		SharedPreferences.Editor editor= sp.edit(); 		
    		editor.putString("wallpaper", "0");    		   		
    		editor.commit();
		} 
				
		
		startAnimations();
				
		/**Opens the MainQuotesActivity after 3 secondds**/
		new Handler().postDelayed(new Runnable() {

	        /**
	         *  method that runs after 3 seconds
	         */
			public void run() {		
				// The delayed runnable still fires after the back key finishes the splash screen;
				// this check stops the main screen from opening afterwards.
				if (isFinishing())	// closed with the back key
					return;
				
				// to play the slide sound
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
				float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
				// Sound volume follows the ring stream's level, e.g. 5 of 7 gives about 0.71.
				float volume = actualVolume / maxVolume;
				// If the sound has not finished loading within SPLASH_TIME, it is skipped rather
				// than awaited.
				if (loaded) 
					soundPool.play(soundID, volume, volume, 1, 0, 1f);
                /**
                 * call the MainQuotesActivity class
                 */
                Intent intent=new Intent(SplashScreenActivity.this,MainQuotesActivity.class);
				startActivity(intent);
				finish();
				
				// This is called right after startActivity and finish so the slide transition
				// replaces the default one.
				overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_out);
				
			}
		}, SPLASH_TIME);
		
		new Handler().postDelayed(new Runnable() {

	        /**
	         *  method that runs after 3 seconds and does nothing
	         */
			public void run() {		
				
				
                
			}
		}, SPLASH_TIME);
		
		
		
	}
	
	/**
	 * closes the splash screen when the back key is pressed
	 * 
	 * */
	@Override
  public void onBackPressed() {
      finish();
      super.onBackPressed(); 
  }
	
	/**Start application with animations.
	 *
	 */	
	private void startAnimations() {    	
		
		
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);    
        anim.reset();
        RelativeLayout l=(RelativeLayout) findViewById(R.id.lin_lay);
        l.clearAnimation();
        l.startAnimation(anim);
        anim = AnimationUtils.loadAnimation(this, R.anim.translate_new);
        anim.reset();
        ImageView iv = (ImageView) findViewById(R.id.logo);
        iv.clearAnimation();
        iv.startAnimation(anim);
       
        
    }
	
	
	
}
