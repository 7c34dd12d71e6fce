package com.almedex.thoughts;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.Html;

/*
 * This class is part of the daily vibe alarm. This class is called everyday
 * at user specified time. Android's AlarmManager is used to schedule it, once
 * a day.
 */
public class DailyVibeAlarm extends BroadcastReceiver {

	private Resources res = null;
	MainQuotesActivity mqa = new MainQuotesActivity();
	String dailyVibe[] = new String[2];
	private Context ctx = null;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent2) {
		ctx = context;
		/*
		 * Retrieve Off-Line quotes to use in notification
		 */
		res = context.getResources();
		// Draws again until the quote is 250 characters or fewer; each call may return a different
		// quote, and only element 0 is shown.
		dailyVibe = mqa.getOfflineQuotesForWidget(res);
		// Avoid the daily vibe message exceeding limit.
		while (dailyVibe[0].length() > 250) {
			dailyVibe = mqa.getOfflineQuotesForWidget(res);
		}

		/*
		 * At user specified time, create a NotificationManager object
		 */
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		/*
		 * When user clicks on notification, we determine what to do
		 */
		Intent intent = new Intent("com.almedex.thoughts.MainQuotesActivity");
		intent.putExtra("vibe", dailyVibe[0]);
		// FLAG_UPDATE_CURRENT makes a matching pending intent carry today's "vibe" extra instead
		// of an earlier one.
		PendingIntent activity = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// BigTextStyle needs API 16, so older devices fall back to the deprecated Notification
		// fields below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			/*
			 * Do the Notification builder here
			 */
			Notification notification = new Notification.Builder(ctx)
					.setContentTitle("Good Day! DailyVibe is ready.")
					.setContentText("Daily Vibe")
					.setSmallIcon(R.drawable.ic_launcher)
					.setLights(Color.YELLOW, 1, 0)
					.setSound(
							RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setStyle(
							new Notification.BigTextStyle()
									.bigText(Html.fromHtml(dailyVibe[0])))
					.setContentIntent(activity).build();
			// Auto-cancel removes the notification once it is tapped.
			notification.flags = notification.flags
					| Notification.FLAG_AUTO_CANCEL;
			// The fixed id 1 makes each day's notification replace the previous one rather than
			// stack.
			manager.notify(1, notification);
		} 
		else{
			/*
			 * Set notification parameters here
			 */
			Notification notification = new Notification(
					R.drawable.ic_launcher,
					"Good Morning! DailyVibe is ready.",
					System.currentTimeMillis());

			notification.setLatestEventInfo(context, "Daily Vibe",
					Html.fromHtml(dailyVibe[0]), activity);

			// Set the ledARGB member for LED color (yellow)
			notification.ledARGB = Color.YELLOW;

			// Set the ledOffMS and ledOnMS for on = 1 ms, off = 0 ms
			notification.ledOffMS = 0;
			// An on time of 1 ms with 0 ms off keeps the LED lit steadily.
			notification.ledOnMS = 1;

			// Notification will be deleted on click event
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.flags = notification.flags
					| Notification.FLAG_SHOW_LIGHTS
					| Notification.FLAG_AUTO_CANCEL;

			manager.notify(1, notification);
		}
	}

}
