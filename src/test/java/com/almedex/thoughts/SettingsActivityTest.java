/*
 * Robolectric tests of the settings screen, opened from the main screen's menu button, and of the
 * daily-vibe alarm it manages. They cover choosing a wall and handing it back to the main screen,
 * the about dialog and the help and rate rows, setting and cancelling the daily alarm with a time
 * picker, the notification the fired alarm posts, and setting the alarm again at boot. Results
 * come from preferences, toasts, started intents, the shadow alarm manager and notifications.
 */
package com.almedex.thoughts;

import static com.almedex.thoughts.Vibes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Shadow of the alarm manager, used to read the next scheduled alarm.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	private static SettingsActivity settingsOf(MainQuotesActivity main) {
		// Drops the help screen a first start opens, so that follow() reaches settings.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.main_menu).performClick();
		return follow(main);
	}

	private static String dailyVibeRow(SettingsActivity settings) {
		return ((TextView) settings.findViewById(R.id.dailyvibe_textview)).getText().toString();
	}

	private static String openedBy(SettingsActivity settings) {
		return shadowOf(settings).getNextStartedActivity().getDataString();
	}

	@Test
	public void chosenWallIsStoredShownAndHandedBackToTheMainScreen() {
		MainQuotesActivity main = mainScreen();
		SettingsActivity settings = settingsOf(main);
		// Keeps the request so the settings result can be fed back through receiveResult.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		settings.findViewById(R.id.TextView03).performClick();
		// Item 5 of the wall list stores "5" and shows main_bg5 here, and through the result also
		// on the main screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		assertEquals("Rain colors set", ShadowToast.getTextOfLatestToast());
		assertEquals("5", preferences.getString("wallpaper", null));
		assertEquals(R.drawable.main_bg5, resourceOf(settings.findViewById(R.id.settings_main_layout).getBackground()));
		settings.onBackPressed();
		shadowOf(main).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		assertEquals(R.drawable.main_bg5, resourceOf(main.findViewById(R.id.main_layout).getBackground()));

		settings = settingsOf(main);
		settings.onBackPressed();
		// Leaving with no choice returns which = 100, and the stored wall stays "5".
		assertEquals(100, shadowOf(settings).getResultIntent().getIntExtra("which", 0));
		shadowOf(main).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		assertEquals("5", preferences.getString("wallpaper", null));
	}

	@Test
	public void aboutBoxHelpAndRateRows() {
		SettingsActivity settings = settingsOf(mainScreen());
		settings.findViewById(R.id.TextView01).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The about message is the HTML string rendered as plain text.
		assertEquals(Html.fromHtml(app.getString(R.string.about)).toString(), shadowOf(about).getMessage().toString());
		// Neutral opens the store and negative opens a web page, while positive only dismisses.
		// show() brings the dialog back after each press closes it.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market://details?id=com.almedex.thoughts", openedBy(settings));
		about.show();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("http://www.facebook.com/vibemaker", openedBy(settings));
		about.show();
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(about.isShowing());

		settings.findViewById(R.id.TextView04).performClick();
		assertTrue(follow(settings) instanceof MainHelpActivity);
		settings.findViewById(R.id.TextView05).performClick();
		assertEquals("market://details?id=com.almedex.thoughts", openedBy(settings));
		// With unresolvable starts failing, the rate row shows a toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		settings.findViewById(R.id.TextView05).performClick();
		assertEquals("Couldn't launch the Playstore", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dailyVibeRowSetsTheDailyAlarmAtTheChosenTimeAndCancelsIt() {
		SettingsActivity settings = settingsOf(mainScreen());
		assertEquals("Enable DailyVibe", dailyVibeRow(settings));
		settings.findViewById(R.id.dailyvibe_textview).performClick();
		// A cancelled first dialog sets nothing, and the row can open the picker again.
		ShadowDialog.getLatestDialog().cancel();
		settings.findViewById(R.id.dailyvibe_textview).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		Calendar now = Calendar.getInstance(); // a time already past today comes tomorrow
		// Picking the current hour and minute puts the trigger on the next day.
		picker.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		idle(0);

		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		assertEquals(DailyVibeAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// The trigger time in milliseconds is stored as a string, and the alarm repeats daily to
		// DailyVibeAlarm.
		assertEquals(String.valueOf(alarm.triggerAtTime), preferences.getString("dailyvibetime", null));
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(alarm.triggerAtTime);
		// Compares minutes of the day; for example, 14:05 gives 845 on both sides.
		assertEquals(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE), time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));
		assertTrue(alarm.triggerAtTime > now.getTimeInMillis());
		assertEquals("true", preferences.getString("dailyvibestatus", null));
		assertEquals("Disable DailyVibe", dailyVibeRow(settings));
		// A new settings screen reads the status from preferences, so it shows the same label.
		assertEquals("Disable DailyVibe", dailyVibeRow(Robolectric.buildActivity(SettingsActivity.class).setup().get()));

		settings.findViewById(R.id.dailyvibe_textview).performClick();
		// A second tap cancels the alarm and stores "false".
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals("false", preferences.getString("dailyvibestatus", null));
		assertEquals("Enable DailyVibe", dailyVibeRow(settings));
		assertEquals("Enable DailyVibe", dailyVibeRow(Robolectric.buildActivity(SettingsActivity.class).setup().get()));
	}

	@Test
	public void firedAlarmNotifiesAnOfflineVibeThatOpensTheMainScreenWithIt() {
		preferences.edit().putString("wallpaper", "0").commit();
		// Sends the broadcast straight to DailyVibeAlarm, with wall "0" stored, since the
		// main-screen test shows vibes can't be read without a stored wall.
		app.sendBroadcast(new Intent(app, DailyVibeAlarm.class));
		idle(0);
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		String vibe = open.getStringExtra("vibe");
		// The vibe extra holds at most 250 characters of HTML, and the big text is its rendered
		// form.
		assertTrue(vibe.length() <= 250);
		assertEquals(Html.fromHtml(vibe).toString(), notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		// The light is set to 1 ms on and 0 ms off.
		assertEquals(1, notification.ledOnMS);
		assertEquals(0, notification.ledOffMS);
		// Opening the notification's intent shows the same rendered vibe on the main screen.
		MainQuotesActivity main = start(open);
		assertEquals(Html.fromHtml(vibe).toString(), ((TextView) main.findViewById(R.id.main_quote)).getText().toString());
	}

	@Test
	public void bootSetsTheDailyAlarmAgainOnlyWhenItIsOn() {
		// With status "false", a boot sets no alarm even though a time is stored.
		preferences.edit().putString("dailyvibestatus", "false").putString("dailyvibetime", "1000").putString("wallpaper", "0").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(0);
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals("Enable DailyVibe", dailyVibeRow(Robolectric.buildActivity(SettingsActivity.class).setup().get()));
		preferences.edit().putString("dailyvibestatus", "true").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(0);
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		long now = System.currentTimeMillis(); // the stored time is past: the next one at that time of day
		assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
		// The stored time of 1000 is long past, so it moves forward by whole days: the trigger
		// falls within the next day and still leaves a remainder of 1000 modulo one day.
		assertEquals(1000, alarm.triggerAtTime % AlarmManager.INTERVAL_DAY);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		assertEquals(DailyVibeAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
