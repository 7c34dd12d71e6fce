/*
 * Lets the user pick a wallpaper, open an about box, help, a store page or a web page, and switch
 * a daily repeating alarm on or off. onCreate builds the about and wallpaper dialogs once, and the
 * click handlers later show them. A wallpaper choice is saved under "wallpaper", painted on this
 * screen, and returned in the "which" extra when the user backs out. The daily alarm is one
 * broadcast PendingIntent for DailyVibeAlarm with request code 0. setupDailyVibeStatus,
 * enableDailyVibe and disableDailyVibe all look up that same intent, and dailyVibeActive follows
 * whether it exists.
 */
package com.almedex.thoughts;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Class for Settings Activity
 *
 */
public class SettingsActivity extends Activity {
	
	private SharedPreferences preferences = null; //preference object
	private RelativeLayout rel = null;  
	/**
	 * Set by setBackground so that onBackPressed knows whether to report wallNumber or the
	 * sentinel 100.
	 */
	private boolean wallChanged = false;  
	/**
	 * Index of the last item picked in the wallpaper dialog; with several picks, only the last is
	 * reported.
	 */
	private int wallNumber = 0; 
	 /**
	  * Mirrors whether the alarm PendingIntent exists; callDailyVibe reads it to choose between
	  * disabling and asking for a time.
	  */
	 private boolean dailyVibeActive;
	
	private AlertDialog ab, bgOptions, dailyVibeAlert;  //AlertDialog object
	
	
	private AlarmManager am;   //do repeated actions with alarm manager
	/**
	 * Seeds the time picker; onTimeSet overwrites it, so the picker reopens at the last chosen
	 * time.
	 */
	Calendar dateTime = Calendar.getInstance();	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings);		
		
		// Needs the layout set above, because it looks up the daily vibe TextView.
		setupDailyVibeStatus();
		
		am = (AlarmManager)getSystemService(ALARM_SERVICE);
		
		 
		preferences = PreferenceManager.
				getDefaultSharedPreferences(getApplicationContext());
	
		// Must hold an integer string: an empty or non-numeric value makes Integer.parseInt throw.
		String wall = preferences.getString("wallpaper", "");		
		// rel must be assigned before setSettingsBackground, which calls setBackgroundResource on
		// it.
		rel = (RelativeLayout)findViewById(R.id.settings_main_layout);		
		setSettingsBackground(Integer.parseInt(wall));
	
		
		//whenever user clicks on settings about row, 
		//this about box appears on the screen
		/***********about dialog start here**********/
		
        String about_text=getResources().getString(R.string.about);
		
		AlertDialog.Builder aboutBox = new AlertDialog.Builder(this);
        aboutBox.setIcon(R.drawable.help);
		aboutBox.setTitle("About PositiveVibes");
		aboutBox.setMessage(Html.fromHtml(about_text));
		aboutBox.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				
			}  
		  
        }); 
		
		 aboutBox.setNeutralButton("Rate Now", new DialogInterface.OnClickListener(){

			 public void onClick(DialogInterface dialog, int whichButton) {
			
				 callPlayStore();
			}  
		  
		  });  
		 
		 aboutBox.setNegativeButton("Vibemaker", new DialogInterface.OnClickListener(){

			 public void onClick(DialogInterface dialog, int whichButton) {
			
				 callAppkiddo();
			}  
		  
		  });  
		 
		 
		// Built once here and only shown later by callAbout, so the buttons' listeners live as
		// long as the activity.
		ab = aboutBox.create();
		
		
		//Create an alert with the options for changing the Background
		AlertDialog.Builder bgBox = new AlertDialog.Builder(this);
		bgBox.setTitle("Select your Wall")
		.setItems(R.array.menuBackgroundArray, new DialogInterface.OnClickListener() {
		       
		    public void onClick(DialogInterface dialog, int which) {
		    	
		    	// Stored before the switch, so an index outside 0 to 10 is still reported on back
		    	// even though nothing is saved or painted.
		    	wallNumber = which;
		       // The 'which' argument contains the index position of the selected item
		        
		    	switch(which){
		        	case 0:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Default set. Good choice!", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 1:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Four colors set.", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 2:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Dark night set", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 3:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Paper set", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 4:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Colors Wall set", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 5:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Rain colors set", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 6:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Who am I set", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 7:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Retro lines set", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 8:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Wooden wall set", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 9:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Color squares set", Toast.LENGTH_SHORT).show();
		        		break;
		        	case 10:
		        		setBackground(which);
		        		Toast.makeText(getApplicationContext(), "Red and Black set", Toast.LENGTH_SHORT).show();
		        		break;
		        }
		       
		    }
		    
		});
				
		bgOptions= bgBox.create(); 
		
	}

	
	
	
	/************Start the About box*******************/	
	
	//when user clicks the about button, this method gets called	
	public void callAbout(View v){
		
		ab.show();
	}
	/************Start the About box*******************/	
	
	
	public void callAppkiddo(){
		
		String url = "http://www.facebook.com/vibemaker";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		// Starts whichever app handles ACTION_VIEW for this URL.
		startActivity(i);
		
	}
	
	/************Start the play store*******************/
	
	
	public void callPlayStoreFromView(View view){
		
		callPlayStore();
	}
	
	public void callPlayStore(){
		
		// The market scheme with this app's own package name opens its store listing; without an
		// app that handles it, the catch below shows a toast.
		Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());    
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
		    startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
		   
			Toast.makeText(getApplicationContext(), "Couldn't launch the Playstore", Toast.LENGTH_LONG).show();
		}
		

	}
	
	/************Start the play store*******************/
	
	
	
	//Calls the Alert dialog for Wall options
	public void callWall(View view){
		bgOptions.show();
	}
	
	public void callHelp(View view){
		showHelp();
	}
	

	public void callDailyVibe(View v){
		  // Disables at once; enabling waits for a time from the picker, so cancelling the picker
		  // leaves the alarm off.
		  if(dailyVibeActive){
			disableDailyVibe();
			dailyVibeActive=false;
		}
		else {
			chooseTime();
		}
	}
		
	
	public void enableDailyVibe(int hourOfDay,int minute){
		
		
		Log.d("hourOfDay", String.valueOf(hourOfDay));
		Log.d("minute", String.valueOf(minute));
		
		Intent intent = new Intent(this,DailyVibeAlarm.class);
		
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		// Only the second is zeroed, so the current milliseconds carry over. Choosing the current
		// minute puts the time a few seconds in the past, and the check below moves it to
		// tomorrow.
		calendar.set(Calendar.SECOND, 0);
		// a time already past today would fire at once: the first vibe comes tomorrow
		if (calendar.before(Calendar.getInstance()))
			calendar.add(Calendar.DATE, 1);
		// Example: at 20:00, choosing 08:30 gives today 08:30:00, which is before now, so the
		// first trigger becomes tomorrow at 08:30.
		long dVibeTime = calendar.getTimeInMillis();
		
		PendingIntent alarmIntent = PendingIntent.getBroadcast(this,
				0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		
		Log.d("CalendarTime", String.valueOf(calendar.getTimeInMillis()));
		
		try{
			
			// RTC does not wake the device; a trigger while asleep is delivered when the device
			// next wakes. The alarm then repeats every INTERVAL_DAY.
			am.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, alarmIntent);
		}
		catch(Exception e){
			Log.d("exception", e.getMessage().toString());
			
			
		}
		
		Toast.makeText(getApplicationContext(),"Enabled! Here after," +
				"We assure you to deliver a positive vibe at this time \u263a ", Toast.LENGTH_SHORT).show();
		
		
		TextView dvText = (TextView)findViewById(R.id.dailyvibe_textview);
		dvText.setText("Disable DailyVibe");
		
		SharedPreferences.Editor editor= preferences.edit();
		
		editor.putString("dailyvibestatus", "true");
		// Saves the first trigger time in milliseconds as a string, not the chosen hour and
		// minute.
		editor.putString("dailyvibetime", String.valueOf(dVibeTime));
		editor.commit();
		dailyVibeActive=true;
	}
	
	public void disableDailyVibe(){
		
		Intent intent = new Intent(this,	DailyVibeAlarm.class);
		
		// FLAG_NO_CREATE returns null instead of creating an intent, so nothing is cancelled when
		// no alarm exists.
		PendingIntent displayIntent = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_NO_CREATE);
		
		if(displayIntent!=null) 
		{
			am.cancel(displayIntent);
			// Cancelling the PendingIntent itself makes later FLAG_NO_CREATE lookups return null,
			// which setupDailyVibeStatus uses to show the alarm as off.
			displayIntent.cancel();
		}
		
		TextView dvText = (TextView)findViewById(R.id.dailyvibe_textview);
		dvText.setText("Enable DailyVibe");
		
		
		Toast.makeText(getApplicationContext(),"Disabled! " +
				"Please write to vibemaker@mail.example, Incase if you find any issue with DailyVibe. ", Toast.LENGTH_SHORT).show();
		
		
		// dailyVibeActive is not reset here; callDailyVibe clears it after this call.
		preferences.edit().putString("dailyvibestatus", "false").commit();
		
	}

	public void chooseTime(){
        
		// The final true gives a 24-hour picker.
		TimePickerDialog time = new TimePickerDialog(this,timeSetListener,
				dateTime.get(Calendar.HOUR_OF_DAY),
				  dateTime.get(Calendar.MINUTE), true);        
      
        time.show();
       
    }
    
     /**
      * Runs only when the user confirms a time, then schedules the alarm with that hour and
      * minute.
      */
     TimePickerDialog.OnTimeSetListener timeSetListener=new TimePickerDialog.OnTimeSetListener() {
        
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
           
            dateTime.set(Calendar.HOUR_OF_DAY,hourOfDay);
      dateTime.set(Calendar.MINUTE,minute);
            
      enableDailyVibe(hourOfDay, minute);
  
        }
    };
    
    
    public void setupDailyVibeStatus(){
    	
    	TextView dvText = (TextView)findViewById(R.id.dailyvibe_textview);
    	  Intent intent = new Intent(this,DailyVibeAlarm.class);
  		
  		// an existing broadcast means the daily alarm is still set
  		PendingIntent displayIntent = PendingIntent.getBroadcast(this, 0, intent,
  				PendingIntent.FLAG_NO_CREATE);
  		
  		if(displayIntent!=null)
  		{
  			dvText.setText("Disable DailyVibe");
  			dailyVibeActive=true;
  		}
  		else
  		{	
  			dvText.setText("Enable DailyVibe");
  			dailyVibeActive=false;
  		}
    	
    }

	public   void showHelp() {
	    /**
	     * Creates a new intent to start the help activity.
	     */
	    Intent intent1 = new Intent(SettingsActivity.this , MainHelpActivity.class);
	    startActivity(intent1);
	    // Adds a custom animation when opening the help activity.
	    overridePendingTransition(R.anim.helpalpha, R.anim.helpalpha);
	}
	
	public void setBackground(int wallOption){
		// Reloads the default preferences with the activity context before writing; commit stores
		// synchronously.
		preferences = PreferenceManager.
				getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor= preferences.edit();
		editor.putString("wallpaper",Integer.toString(wallOption));
		editor.commit();
		wallChanged = true;
		// Repaints this screen right away, so the user sees the new wall before leaving.
		setSettingsBackground(wallOption);
		
	}
	
	public void onBackPressed() {
      
      if(wallChanged){
    	  
    	  Intent i = new Intent();
    	  i.putExtra("which", wallNumber);
          setResult(RESULT_OK, i);
      }
      else {
    	  
    	  Intent i = new Intent();
    	  // 100 lies outside the wallpaper indexes 0 to 10 and signals that no wallpaper was
    	  // picked.
    	  i.putExtra("which", 100);
          setResult(RESULT_OK, i);    	  
    	 
      }
               
      // The result is set before finish so that it reaches the caller.
      finish();
     
  }
	
	public void setSettingsBackground(int which){
		
		// Values outside 0 to 10 leave the current background unchanged.
		switch(which){
    	case 0:
    		rel.setBackgroundResource(R.drawable.main_bg);
    		break;
    	case 1:
    		rel.setBackgroundResource(R.drawable.main_bg1);
    		break;
    	case 2:
    		rel.setBackgroundResource(R.drawable.main_bg2);
    		break;
    	case 3:
    		rel.setBackgroundResource(R.drawable.main_bg3);
    		break;
    	case 4:
    		rel.setBackgroundResource(R.drawable.main_bg4);
    		break;
    	case 5:
    		rel.setBackgroundResource(R.drawable.main_bg5);
    		break;
    	case 6:
    		rel.setBackgroundResource(R.drawable.main_bg6);
    		break;
    	case 7:
    		rel.setBackgroundResource(R.drawable.main_bg7);
    		break;
    	case 8:
    		rel.setBackgroundResource(R.drawable.main_bg8);
    		break;
    	case 9:
    		rel.setBackgroundResource(R.drawable.main_bg9);
    		break;
    	case 10:
    		rel.setBackgroundResource(R.drawable.main_bg10);
    		break;
    	}
		
	}
	
	
	/**
	 * Only forwards to the superclass; the alarm status label is not refreshed on resume.
	 */
	protected void onResume() {
		super.onResume();
		
	}
	
	
	protected void onPause() {
		super.onPause();
	
	}

	

}
