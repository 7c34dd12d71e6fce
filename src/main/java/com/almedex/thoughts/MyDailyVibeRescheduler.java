package com.almedex.thoughts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

/*
 * This is a daily vibe reScheduler. This class will be called on boot completed event. On system reboot, any scheduled alarms will be removed by the
 * Android Alarm manager. Hence This class will help in rescheduling the daily vibe alarm.
 */

public class MyDailyVibeRescheduler extends BroadcastReceiver {

	private AlarmManager am;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Intent alarmIntent = new Intent(context, DailyVibeAlarm.class);
        am  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String status = preferences.getString("dailyvibestatus", "");
        
        // The status is stored as text, so only the string "true", in any letter case,
        // reschedules; otherwise nothing is set.
        if(status.equalsIgnoreCase("true")){
        	// made only when on: settings takes an existing one for a daily vibe that is on
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        
	        /*
			 * Read the stored daily vibe time and reschedule it
			 */
	        String dailyvibetime = preferences.getString("dailyvibetime","");
			// Stored milliseconds since the epoch; for example 08:00 three days ago, with the time
			// now 10:00, advances four days to 08:00 tomorrow.
			long alarm_time = Long.parseLong(dailyvibetime);
			// a past time would fire at once: take its next one
			while (alarm_time < System.currentTimeMillis())
				alarm_time += AlarmManager.INTERVAL_DAY;
			// RTC does not wake the device; the alarm is delivered when it next wakes, then
			// repeats each day.
			am.setRepeating(AlarmManager.RTC, alarm_time, AlarmManager.INTERVAL_DAY, pendingIntent);
			Toast.makeText(context, "Enabled! Here after,We assure you to deliver a positive vibe at this time \u263A ", Toast.LENGTH_SHORT).show();
        }
	}
}
