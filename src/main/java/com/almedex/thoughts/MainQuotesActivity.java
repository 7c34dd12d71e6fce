/*
 * Shows one quote at a time and lets the user favourite, share, copy and browse back through the
 * quotes shown in this session. A quote comes from one of three places: a random entry in a
 * bundled XML resource, a "vibe" passed in the starting intent, or an RSS response fetched by the
 * GetQuotes task, which falls back to the bundled XML on any failure. Swipes from
 * SimpleGestureFilter, taps on the image buttons and accelerometer shakes all lead into setQuotes,
 * getLastQuote and the favourite methods. Those methods share a set of boolean flags that decide
 * what the next gesture may do, and a session history map that saveQuote and deleteQuote update in
 * place. SharedPreferences hold the shake setting, the wallpaper index, the version marker and a
 * running read count, which onPause adds to.
 */
package com.almedex.thoughts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Registered as the accelerometer listener in onResume and unregistered in onPause; it receives
 * gesture callbacks through the SimpleGestureFilter built in onCreate.
 */
public class MainQuotesActivity extends Activity implements SensorEventListener, SimpleGestureFilter.SimpleGestureListener {

	private ProgressBar progressBar;
	private AlertDialog bgOptions;
	private AlertDialog mb;
	/**
	 * Rating prompt, shown by onBackPressed once the stored read count reaches 50.
	 */
	private AlertDialog rb;
	/**
	 * Changelog dialog; onCreate shows it only when upgrading from one of the listed earlier
	 * version markers.
	 */
	private AlertDialog ub;
	/**
	 * Opened in onCreate and onResume and closed in onPause and before every finish(). saveQuote
	 * and deleteQuote open and close it around each write, and the two widget methods replace it
	 * with a new instance.
	 */
	private QuotesDataSource datasource;
	private ImageView like = null;
	private ImageView ref = null;
	private ImageView sha = null;
	private ImageView fav = null;
	/**
	 * Receives every touch from dispatchTouchEvent and calls back onSwipe and onDoubleTap.
	 */
	private SimpleGestureFilter detector;

	private RelativeLayout rel = null;
	/**
	 * True when a new quote may be requested. setRefresh and the shake path check it, onPreExecute
	 * and a detected shake clear it, and each successful display sets it back to true.
	 */
	private boolean quotesFlag = true;
	/**
	 * Holds "yes" or "no" as a copy of the "shake" preference; onSensorChanged reads it on every
	 * event instead of reading preferences.
	 */
	private String shakeMain = null;
	private String shake = null;
	private String app_version = null;

	private SharedPreferences preferences = null;

	private Intent shareIntent;

	/**
	 * Time in milliseconds of the last accepted shake, used for the one-second debounce in
	 * getAccelerometer.
	 */
	private long lastUpdate;

	private SensorManager sensorManager;

	/**
	 * Database id of the favourite most recently inserted or about to be deleted.
	 */
	private long temp_id = 0;
	/**
	 * Whether the quote on screen is a favourite; setQuoteFavourite toggles on this value.
	 */
	private boolean favourite_flag = false;
	/**
	 * Quotes displayed since the last onPause; onPause adds it to the stored total and then resets
	 * it.
	 */
	private int quotes_read_count = 0;

	/**
	 * Gate for the up and down swipes as a whole; it is cleared while a fetch runs and after an
	 * error screen.
	 */
	private boolean swipeFavFlag = true;
	/**
	 * swipeUp and swipeDown are kept opposite: up may add a favourite only while swipeUp is true,
	 * and down may remove one only while swipeDown is true.
	 */
	private boolean swipeUp = true;
	private boolean swipeDown = false;
	
	/**
	 * HTML form of the quote on screen; this is what goes into the history map, not the rendered
	 * text.
	 */
	private String quote_final = "";
	/**
	 * Second entry of a history list, "true" or "false", read back by getLastQuote.
	 */
	private String quote_fav_status = "";
	
	/**
	 * Set from the "vibe" intent extra. When it is non-null, onCreate shows it instead of a random
	 * bundled quote.
	 */
	public String dailyVibe;

	/**
	 * True while the user is browsing back. It makes saveQuote and deleteQuote address
	 * quotesReadTemp instead of the newest entry, quotesRead - 1.
	 */
	private boolean lastQuote = false;

	/**
	 * quotesRead is both the number of history entries and the key for the next one.
	 * quotesReadTemp is the key of the entry shown while browsing back.
	 */
	int quotesReadLength = 0;
	int quotesRead = 0;
	int quotesReadTemp = 0;

	/**
	 * When true, the next displayed quote reloads the background from the "wallpaper" preference.
	 * It starts true so the first quote applies the saved wallpaper. showMenu and the error screen
	 * set it true again.
	 */
	public boolean wallChanged = true;
	/**
	 * The key is the decimal string of the display index, starting at "0". The value is [HTML
	 * quote, favourite status "true"/"false", database id or "null"].
	 */
	private Map<String, List<String>> Quotes = new HashMap<String, List<String>>();
	
	/**
	 * Stored total read count as a string, loaded only in onCreate, so onBackPressed sees the
	 * count from startup rather than the current session.
	 */
	String quotesReadByUser = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main_quotes);
		
		progressBar = (ProgressBar) findViewById(R.id.progress);
		// Stays hidden until GetQuotes.onPreExecute shows it for a network fetch.
		progressBar.setVisibility(View.INVISIBLE);

		datasource = new QuotesDataSource(this);
		datasource.open();

		detector = new SimpleGestureFilter(this, this);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// An unset preference comes back as the default and, like any value other than "no", is
		// treated below as shake enabled.
		shake = preferences.getString("shake", "");

		app_version = preferences.getString("appversion", "");
		quotesReadByUser = preferences.getString("quotes_read", "0");

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/quote.otf");

		TextView view = (TextView) findViewById(R.id.main_quote);

		TextView tv1 = (TextView) findViewById(R.id.main_header);
		tv1.setTypeface(tf);

		// Built on every start but shown only on the upgrade path below.
		AlertDialog.Builder updateBox = new AlertDialog.Builder(
				MainQuotesActivity.this);
		updateBox.setIcon(R.drawable.ic_launcher);

		updateBox.setTitle("ChangeLog (V1.5)");
		updateBox
				.setMessage(Html
						.fromHtml("Hello there,<br>"
								+ "\u25CE Customizable DailyVibes are added. You set the time and we deliver the vibe on time!"
								+ "<br>"
								+ "\u25CE Added favourite button to widget. Thanks to Alex Doe for suggesting this feature."
								+ "  <br>"
								+ "\u25CE More vibes added as usual."
								+ "<br> Happy vibing :)"));
		updateBox.setPositiveButton("Got it!",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		ub = updateBox.create();
		// Any marker other than "1.5" is handled once and then overwritten with "1.5". The listed
		// earlier markers get the changelog. Any other value, including the default when the key
		// was never written, opens the help screen instead.
		if (!app_version.equalsIgnoreCase("1.5")) {
			if (app_version.equalsIgnoreCase("1.0")
					|| app_version.equalsIgnoreCase("1.1")
					|| app_version.equalsIgnoreCase("1.2")
					|| app_version.equalsIgnoreCase("1.3")
					|| app_version.equalsIgnoreCase("1.4")) {
				ub.show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("appversion", "1.5");
				editor.commit();
			} else {
				Intent intent = new Intent(MainQuotesActivity.this,
						MainHelpActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.helpalpha, R.anim.helpalpha);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("appversion", "1.5");
				editor.commit();
			}
		}

		// Sets the shake icon and shakeMain from the stored preference so onSensorChanged knows
		// whether to react.
		if (shake.equalsIgnoreCase("no")) {
			sha = (ImageView) findViewById(R.id.main_shake);
			sha.setImageResource(R.drawable.no_shake);
			shakeMain = "no";
		} else {
			sha = (ImageView) findViewById(R.id.main_shake);
			sha.setImageResource(R.drawable.shake);
			shakeMain = "yes";
		}
		
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Starting the debounce clock now means a shake within the first second after creation is
		// ignored.
		lastUpdate = System.currentTimeMillis();

		dailyVibe = getIntent().getStringExtra("vibe");
		// Mode 1 displays the intent's vibe text as given; mode 0 parses the bundled XML and picks
		// a random quote.
		if(dailyVibe==null){
		
			getOfflineQuotes(0);
		}else
		{
			getOfflineQuotes(1);
		}
		// "Never" stores RATE_NEVER so onBackPressed closes directly from then on. "Later" closes
		// without storing anything. "Rate Now" opens the market page and leaves the activity
		// running.
		AlertDialog.Builder rateBox = new AlertDialog.Builder(
				MainQuotesActivity.this);
		rateBox.setIcon(R.drawable.help);
		rateBox.setTitle("Rate Positive Vibes!");
		rateBox.setMessage("We hope that you are enjoying positive vibes. Kindly consider to rate us in Playstore. Your 5 stars will bring in more features!");
		rateBox.setPositiveButton("Never",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("RATE_NEVER", true);
						editor.commit();
						datasource.close();
						Toast.makeText(getApplicationContext(),
								"PositiveVibes closed!", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
		rateBox.setNeutralButton("Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						datasource.close();
						finish();
					}
				});

		rateBox.setNegativeButton("Rate Now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						callPlayStore();
					}
				});
		rb = rateBox.create();

		// One share intent is reused for the activity's lifetime; setShareQuote replaces
		// EXTRA_TEXT before each share.
		shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "A Positive Vibe");
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Reacts only to accelerometer events, and only while shake is enabled and no fetch is
		// pending (quotesFlag).
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			if (shakeMain == "yes" && quotesFlag == true) {
				getAccelerometer(event);
			}
	}

	/**
	 * The prompt depends on the stored count divided by 50 with integer division. For example,
	 * "120" gives 2 and shows the dialog, while "49" gives 0 and closes. A user who chose "Never"
	 * always closes directly.
	 */
	public void onBackPressed() {
		if (!preferences.getBoolean("RATE_NEVER", false)) {
			int temp = Integer.parseInt(quotesReadByUser) / 50;
			if (temp > 0) {
				rb.show();
			} else {
				datasource.close();
				finish();
			}
		} else {
			datasource.close();
			finish();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Every touch passes through the gesture filter first; it still goes on to normal dispatch
		// so the buttons keep receiving their taps.
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	public void onSwipe(int direction) {
		// Up and down swipes add or remove a favourite only while swipeFavFlag allows it. A left
		// swipe loads a new quote and a right swipe steps back through the history.
		switch (direction) {

		case SimpleGestureFilter.SWIPE_DOWN:
			if (swipeFavFlag)
				setSwipeDownFavourite();
			break;
		case SimpleGestureFilter.SWIPE_UP:
			if (swipeFavFlag)
				setSwipeUpFavourite();
			break;
		case SimpleGestureFilter.SWIPE_LEFT:
			setQuotes();
			break;
		case SimpleGestureFilter.SWIPE_RIGHT:
			getLastQuote();
			break;
		}
	}
	/**
	 * Copies the rendered text of the quote, with the app's signature appended, to the clipboard.
	 * Because the view was filled through Html.fromHtml, the copied text has no tags.
	 */
	public void onDoubleTap() {
		TextView quote_tv = (TextView) findViewById(R.id.main_quote);
		String quote = quote_tv.getText().toString();
		String shareMessage = quote+"-PositiveVibes http://apps.example/vibes";
		// Gets a handle to the clipboard service.
		ClipboardManager clipboard = (ClipboardManager)
		        getSystemService(CLIPBOARD_SERVICE);
		clipboard.setText(shareMessage);
		Toast.makeText(this, "Vibe copied to clipboard!", Toast.LENGTH_SHORT).show() ;
		}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_quotes, menu);
		return true;
	}

	/**
	 * Stores the index as a string under "wallpaper" so later reloads triggered by wallChanged use
	 * it too. Indexes 0 to 10 map to drawables; any other value is stored but leaves the current
	 * background unchanged.
	 */
	public void setBackground(int wallOption) {

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("wallpaper", Integer.toString(wallOption));
		editor.commit();

		rel = (RelativeLayout) findViewById(R.id.main_layout);
		switch (wallOption) {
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
		// The background was just applied, so the next displayed quote has no need to reload it.
		wallChanged = false;
	}

	private void getAccelerometer(SensorEvent event) {
		float[] values = event.values;
		// Movement
		float x = values[0];
		float y = values[1];
		float z = values[2];

		// This is the squared acceleration magnitude divided by g squared, so a phone at rest
		// gives about 1. For example, x = 0, y = 0, z = 14 gives 196 / 96.17 ≈ 2.04, which passes
		// the threshold of 2. That threshold equals a magnitude of about 1.41 g.
		float accelationSquareRoot = (x * x + y * y + z * z)
				/ (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
		long actualTime = System.currentTimeMillis();

		if (accelationSquareRoot >= 2) {
			// Debounce: at most one shake per second is accepted.
			if (actualTime - lastUpdate >= 1000) {
				lastUpdate = actualTime;

				// Shake detected: load a new vibe
				quotesFlag = false;

				Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(20);
				setQuotes();
			}
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Reopens the database that onPause closed before the activity becomes active again.
	 */
	protected void onResume() {
		datasource.open();
		super.onResume();

		// Listening only between onResume and onPause keeps the sensor off while the activity is
		// in the background.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	protected void onPause() {

		datasource.close();
		super.onPause();

		sensorManager.unregisterListener(this);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Adds this session's count to the stored total. For example, a stored "10" plus 3 new
		// quotes writes "13". The counter is then reset so the same quotes are not counted again
		// at the next pause.
		quotes_read_count = quotes_read_count
				+ Integer.parseInt(preferences.getString("quotes_read", ""));

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("quotes_read", Integer.toString(quotes_read_count));
		
		// Commit the edits!
		editor.commit();
		quotes_read_count = 0;
	}

	/**
	 * Shows an earlier quote from the session history without changing quotesRead.
	 */
	public void getLastQuote() {

		List<String> values = new ArrayList<String>();
		TextView et = (TextView) findViewById(R.id.main_quote);
		
		// The first backward step skips the current entry (quotesRead - 1) and goes to quotesRead
		// - 2; later steps go back one each. For example, with keys 0 to 4 shown, swipes visit 3,
		// 2, 1 and 0.
		if (lastQuote) {
			quotesReadTemp--;
		} else {
			quotesReadTemp = quotesRead - 2;
		}

		// Below zero, the index is clamped and only a toast appears; the text on screen is left as
		// it is.
		if (quotesReadTemp < 0) {
			quotesReadTemp = 0;	// the first vibe stays on screen
			Toast.makeText(getApplicationContext(), "I am your first vibe for this session!",
					Toast.LENGTH_SHORT).show();
		} else {
			values = Quotes.get(String.valueOf(quotesReadTemp));
			quote_final = values.get(0);
			quote_fav_status = values.get(1);
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/quote.otf");
			et.setTypeface(tf);
			et.setText(Html.fromHtml(quote_final));
			et.setTextSize(20);
			SlideInFromLeftAnimation();
			et.setTextColor(getResources().getColor(R.color.quote));
			// From now on, saveQuote and deleteQuote act on this history entry instead of the
			// newest one.
			lastQuote = true;

			// Restores the like icon and the swipe direction from the stored status. A favourite
			// entry also leaves refresh unclickable and quotesFlag false, which blocks refresh and
			// shake.
			if (quote_fav_status == "false") {
				ref = (ImageView) findViewById(R.id.main_refresh);
				ref.setClickable(true);
				like = (ImageView) findViewById(R.id.main_like);
				like.setImageResource(R.drawable.top_rated);
				quotesFlag = true;
				favourite_flag = false;
				swipeFavFlag = true;
				swipeUp = true;
				swipeDown = false;

			} else {
				ref = (ImageView) findViewById(R.id.main_refresh);
				ref.setClickable(false);
				like = (ImageView) findViewById(R.id.main_like);
				like.setImageResource(R.drawable.top_rated_selected);
				quotesFlag = false;
				favourite_flag = true;
				swipeFavFlag = true;
				swipeUp = false;
				swipeDown = true;
			}
		}
	}

	/**
	 * AppStatus decides the source: online starts a network fetch with the favourite state reset,
	 * and offline shows a bundled quote at once.
	 */
	public void setQuotes() {
		if (AppStatus.getInstance(this).isOnline(this)) {

			favourite_flag = false;

			swipeUp = true;
			swipeDown = false;

			fav = (ImageView) findViewById(R.id.main_like);
			sha = (ImageView) findViewById(R.id.main_share);
			fav.setClickable(true);
			sha.setClickable(true);
			// A new task object is created for every fetch, so each history entry gets its own
			// values list.
			new GetQuotes().execute();
		} else {
			getOfflineQuotes(0);
		}
	}

	/**
	 * The View argument is not used. The icon is made unclickable at once to block repeat taps;
	 * the display paths make it clickable again.
	 */
	public void setRefresh(View view) {

		ref = (ImageView) findViewById(R.id.main_refresh);
		ref.setClickable(false);
		if (quotesFlag) {
			quotesFlag = false;

			setQuotes();
		}
	}

	/**
	 * Acts only when swipeUp allows it, then flips both swipe flags so the next valid gesture is a
	 * swipe down that removes the favourite.
	 */
	public void setSwipeUpFavourite() {
		if (swipeUp) {
			// set favouriteFlag to true due to swipe up...so the user can
			// swipe down to unselect if the flag is true.

			swipeUp = false;
			swipeDown = true;
			favourite_flag = true;

			like = (ImageView) findViewById(R.id.main_like);
			like.setImageResource(R.drawable.top_rated_selected);
			saveQuote();
			Toast.makeText(getApplicationContext(), "favourite vibe added!",
					Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(getApplicationContext(),
					"It is your favourite already :)", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * The mirror of setSwipeUpFavourite: it removes the favourite only when swipeDown allows it,
	 * and re-arms swipe up.
	 */
	public void setSwipeDownFavourite() {
		if (swipeDown) {

			// clear the favourite flag; swiping up adds it back to
			// favourites.
			swipeDown = false;
			swipeUp = true;
			favourite_flag = false;

			like = (ImageView) findViewById(R.id.main_like);
			like.setImageResource(R.drawable.top_rated);
			deleteQuote();
			Toast.makeText(getApplicationContext(), "favourite vibe removed!",
					Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(getApplicationContext(),
					"It is not your favourite vibe :(", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Toggle for the like button. It makes the same flag and icon changes as the two swipe
	 * handlers but chooses the direction from favourite_flag instead of the swipe flags.
	 */
	public void setQuoteFavourite() {

		if (favourite_flag) {
			swipeDown = false;
			swipeUp = true;
			favourite_flag = false;

			like = (ImageView) findViewById(R.id.main_like);
			like.setImageResource(R.drawable.top_rated);
			deleteQuote();
			Toast.makeText(getApplicationContext(), "favourite vibe removed!",
					Toast.LENGTH_SHORT).show();
		} else {
			favourite_flag = true;
			swipeUp = false;
			swipeDown = true;
			like = (ImageView) findViewById(R.id.main_like);
			like.setImageResource(R.drawable.top_rated_selected);
			saveQuote();
			Toast.makeText(getApplicationContext(), "favourite vibe added!",
					Toast.LENGTH_SHORT).show();

		}
	}

	public void setLike(View view) {
		setQuoteFavourite();
	}

	/**
	 * Reads the preference again instead of trusting shakeMain. "yes" becomes "no" and "no"
	 * becomes "yes"; any other stored value, including unset, is written as "no".
	 */
	public void setShake(View view) {

		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(20);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		shake = preferences.getString("shake", "");
		if (shake.equalsIgnoreCase("yes")) {
			Toast.makeText(getApplicationContext(), "Shake to refresh disabled",
					Toast.LENGTH_SHORT).show();
			sha = (ImageView) findViewById(R.id.main_shake);
			sha.setImageResource(R.drawable.no_shake);
			shakeMain = "no";
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("shake", "no");
			editor.commit();
		} else if (shake.equalsIgnoreCase("no")) {
			Toast.makeText(getApplicationContext(), "Shake to refresh enabled",
					Toast.LENGTH_SHORT).show();
			sha = (ImageView) findViewById(R.id.main_shake);
			sha.setImageResource(R.drawable.shake);
			shakeMain = "yes";
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("shake", "yes");
			editor.commit();
		} else {
			Toast.makeText(getApplicationContext(), "Shake to refresh disabled",
					Toast.LENGTH_SHORT).show();
			sha = (ImageView) findViewById(R.id.main_shake);
			sha.setImageResource(R.drawable.no_shake);
			shakeMain = "no";
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("shake", "no");
			editor.commit();
		}

	}

	/**
	 * Appends the app signature and warns by toast when the result is over 140 characters, but
	 * still shares it. The text is also put on the clipboard before the chooser opens.
	 */
	public void setShareQuote() {

		TextView shareMsg = (TextView) findViewById(R.id.main_quote);
		String shareMessage = shareMsg.getText().toString();
		shareMessage = shareMessage + "-PositiveVibes http://apps.example/vibes";
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

		if (shareMessage.length() > 140)
			Toast.makeText(getApplicationContext(), "Too big to share in twitter!",
					Toast.LENGTH_SHORT).show();

		// Gets a handle to the clipboard service.
		ClipboardManager clipboard = (ClipboardManager)
		        getSystemService(CLIPBOARD_SERVICE);
		clipboard.setText(shareMessage);
		Toast.makeText(getApplicationContext(), "Vibe Copied to clipboard. Facebook Share: Longpress and paste the vibe once the facebook app opens", Toast.LENGTH_LONG).show();


		startActivity(Intent.createChooser(shareIntent, "Share Positive vibe"));
	}

	public void setShare(View view) {

		setShareQuote();
	}

	public void setFavDB(View view) {

			Intent intent = new Intent(MainQuotesActivity.this,
					FavouritesActivity.class);
			startActivity(intent);
	}

	/**
	 * Marks the wallpaper for reload so that a new quote reapplies it if settings returns without
	 * a selection. Request code 1 is the one onActivityResult checks.
	 */
	public void showMenu(View view) {
		wallChanged = true;

		Intent intent = new Intent(MainQuotesActivity.this,
				SettingsActivity.class);
		startActivityForResult(intent, 1);
	}

	public void onActivityResult(int reqCode, int resCode, Intent data) {
		
		if (reqCode == 1 && resCode == RESULT_OK) {

			// The "which" extra is the wallpaper index; the default of 100 means nothing was
			// chosen.
			int which = data.getIntExtra("which",100);
			if (which!=100)
			{
				setBackground(which);
			}
		}
	}
	
	public void showHelp() {

		Intent intent = new Intent(MainQuotesActivity.this, MainHelpActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.helpalpha, R.anim.helpalpha);
	}

	/**
	 * Opens the market details page for this package; ActivityNotFoundException is caught when no
	 * installed app handles the market scheme.
	 */
	public void callPlayStore() {
		Uri uri = Uri.parse("market://details?id="
				+ getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					getApplicationContext(),
					"Couldn't launch the Playstore", Toast.LENGTH_LONG)
					.show();
		}
	}

	public void callAppkiddo() {
		String url = "http://apps.example/page";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Used when stepping back through history; SlideInFromRightAnimation is used for new quotes.
	 */
	private void SlideInFromLeftAnimation() {

		Animation a = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_to_right);
		a.reset();
		TextView tv = (TextView) findViewById(R.id.main_quote);
		tv.setVisibility(View.VISIBLE);
		tv.startAnimation(a);

	}

	private void SlideInFromRightAnimation() {

		Animation a = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_to_left);
		a.reset();
		TextView tv = (TextView) findViewById(R.id.main_quote);
		tv.setVisibility(View.VISIBLE);
		tv.startAnimation(a);

	}

	/**
	 * Played when a fetch completes. The view is hidden at once, and the slide-in that follows on
	 * every path makes it visible again.
	 */
	private void SlideOutAnimation() {

		Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		a.reset();
		TextView tv = (TextView) findViewById(R.id.main_quote);
		tv.startAnimation(a);
		tv.setVisibility(View.INVISIBLE);

	}

	/**
	 * Inserts the rendered on-screen text into the database and stores the returned id in the
	 * history entry, so deleteQuote can remove that exact row later.
	 */
	public void saveQuote() {
		datasource.open();
		List<String> values = new ArrayList<String>();
		TextView quoteView = (TextView) findViewById(R.id.main_quote);
		temp_id = datasource.createQuote(quoteView.getText().toString()).getId();
		// The key follows the browse state: quotesReadTemp while browsing back, otherwise the
		// newest entry. For example, with quotesRead = 3 the newest key is "2".
		if (lastQuote) {
			values.clear();
			values.add(quote_final);
			values.add("true");
			values.add(String.valueOf(temp_id));
			Quotes.put(String.valueOf(quotesReadTemp), values);
		} else {
			values.clear();
			values.add(quote_final);
			values.add("true");
			values.add(String.valueOf(temp_id));
			Quotes.put(String.valueOf(quotesRead - 1), values);
		}

		datasource.close();
	}
	
	/**
	 * Replaces the datasource field with a new instance on the given Context, then inserts the
	 * given text.
	 */
	public void saveWidgetQuote(String quote,Context ctx) {
		datasource = new QuotesDataSource(ctx);
		datasource.open();
		datasource.createQuote(quote);
		datasource.close();
		}
	
	/**
	 * Like saveWidgetQuote, it rebinds the datasource to the given Context, then deletes by the
	 * quote's text instead of by id.
	 */
	public void deleteWidgetQuote(String quote,Context ctx) {
		datasource = new QuotesDataSource(ctx);
		datasource.open();
		datasource.deleteQuoteByQuote(quote);
		datasource.close();
		}	

	/**
	 * Reads the database id from index 2 of the history entry, then puts "false" at index 1 and
	 * "null" at index 2 so later reads of this entry see it as not saved.
	 */
	public void deleteQuote() {
		datasource.open();
		List<String> values = new ArrayList<String>();
		if (lastQuote) {
			values.clear();
			values = Quotes.get(String.valueOf(quotesReadTemp));
			temp_id = Integer.parseInt(values.get(2));
			values.add(1, "false");
			values.add(2, "null");
			Quotes.put(String.valueOf(quotesReadTemp), values);
		} else {
			values.clear();
			values = Quotes.get(String.valueOf(quotesRead - 1));
			temp_id = Integer.parseInt(values.get(2));
			values.add(1, "false");
			values.add(2, "null");
			Quotes.put(String.valueOf(quotesRead - 1), values);
		}
		// Only an id greater than zero is passed on to the database delete.
		if (temp_id > 0) {
			datasource.deleteQuote(temp_id);
		}
		datasource.close();
	}
	
	/**
	 * Returns a pair: element 0 is HTML with the author in silver, and element 1 is plain "quote -
	 * author" text. An empty author becomes "Anonymous". When no matching elements exist, element
	 * 0 holds an error message and element 1 stays "NoData".
	 */
	public String[] getStringForWidget(String tagName, Element element) {
		Random rand = new Random();
		String[] tempString = {"NoData","NoData"};
		int  min = 0;
		int  max = 1000;

		// nextInt(1001) + 0 draws an index from 0 to 1000 inclusive.
		int randomNum = rand.nextInt((max - min) + 1) + min;
		NodeList list = element.getElementsByTagName(tagName);
		Log.d("list", list.toString());
		if (list != null && list.getLength() > 0) {
			// Child 0 of the chosen element supplies the quote text and child 1 the author.
			NodeList subList = list.item(randomNum).getChildNodes();
			if (subList != null && subList.getLength() > 0) {
				String temp1 = subList.item(0).getTextContent();
				tempString[1] = temp1;
				if (subList.item(1).getTextContent().length() > 0){
					temp1 = temp1.concat(".<br><small><font color=\"silver\"><i> - "
							+ subList.item(1).getTextContent() + "</i></font></small>");
					tempString[1] = tempString[1].concat(" - "+ subList.item(1).getTextContent());
				}
				else{
					temp1 = temp1.concat(".<br><small><font color=\"silver\"><i> - Anonymous</i></font></small>");
					tempString[1] = tempString[1].concat(" - Anonymous");
				}
				tempString[0] = temp1;
				return tempString;
			}
		}
		tempString[0] = "Quotes not found. Kindly connect to Internet and refresh!";
		return tempString;
	}
	/**
	 * Same selection as getStringForWidget, but it returns only the HTML form, with the author in
	 * purple.
	 */
	public String getString(String tagName, Element element) {
		Random rand = new Random();

		int  min = 0;
		int  max = 1000;

		int randomNum = rand.nextInt((max - min) + 1) + min;
		NodeList list = element.getElementsByTagName(tagName);
		Log.d("list", list.toString());
		if (list != null && list.getLength() > 0) {
			NodeList subList = list.item(randomNum).getChildNodes();
			if (subList != null && subList.getLength() > 0) {
				String temp1 = subList.item(0).getTextContent();
				if (subList.item(1).getTextContent().length() > 0)
					return temp1.concat(".<br><small><font color=\"purple\"><i> - "
							+ subList.item(1).getTextContent() + "</i></font></small>");
				else
					return temp1.concat(".<br><small><font color=\"purple\"><i> - Anonymous</i></font></small>");
			}
		}
		return "Quotes not found. Kindly connect to Internet and refresh!";
	}

	public void showAbout(View view) {
	}

	/**
	 * Displays a quote chosen by mode (0 means random bundled, 1 means dailyVibe), restores the
	 * controls, and appends the quote to the history at key quotesRead.
	 */
	public void getOfflineQuotes(int which) {
		List<String> values = new ArrayList<String>();
		TextView et = (TextView) findViewById(R.id.main_quote);
		try {
			if(which==0)
			{
			InputStream vibesXml = getResources().openRawResource(R.raw.datav1);

			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			Document doc = dbFactory.newDocumentBuilder().parse(vibesXml, null);
			vibesXml.close();
			doc.getDocumentElement().normalize();
			Element rootElement = doc.getDocumentElement();

				quote_final = getString("quote", rootElement);
			}
			else
			{
				quote_final = dailyVibe;
				
			}
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/quote.otf");
			et.setTypeface(tf);
			et.setText(Html.fromHtml(quote_final));
			et.setTextSize(20);
			et.setTextColor(getResources().getColor(R.color.quote));
			// The "wallpaper" string is parsed as an int; values outside 0 to 10 leave the
			// background unchanged.
			if (wallChanged) {
				preferences = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				String wall = preferences.getString("wallpaper", "");
				rel = (RelativeLayout) findViewById(R.id.main_layout);
				switch (Integer.parseInt(wall)) {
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
				wallChanged = false;
			}

			SlideInFromRightAnimation();
			ref = (ImageView) findViewById(R.id.main_refresh);
			ref.setClickable(true);
			like = (ImageView) findViewById(R.id.main_like);
			like.setImageResource(R.drawable.top_rated);
			// Resets every gesture flag for a fresh, non-favourite quote so refresh, shake and
			// swipe up all work again.
			quotesFlag = true;
			quotes_read_count++;
			swipeFavFlag = true;
			favourite_flag = false;

			swipeUp = true;
			swipeDown = false;

			fav = (ImageView) findViewById(R.id.main_like);
			sha = (ImageView) findViewById(R.id.main_share);
			fav.setClickable(true);
			sha.setClickable(true);
			values.clear();
			values.add(quote_final);
			values.add("false");
			values.add("null");
			// The new entry starts as not favourite with no database id; incrementing quotesRead
			// and clearing lastQuote makes it the newest entry.
			Quotes.put(String.valueOf(quotesRead), values);
			quotesRead++;
			lastQuote = false;

		} catch (Exception e) {

			// Error screen: it sets a distinct background and marks the wallpaper for reload on
			// the next success. It disables favourite swipes and share but leaves refresh enabled.
			// Nothing is added to the history.
			rel = (RelativeLayout) findViewById(R.id.main_layout);

			rel.setBackgroundResource(R.drawable.confused);
			wallChanged = true;
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/quote.otf");
			et.setTypeface(tf);
			et.setText("Something went wrong! Refresh to get back on track.");
			if (e.getMessage() != null) {
				Log.d("Exception", e.getMessage());
			} else
				e.printStackTrace();

			et.setTextSize(15);
			et.setTextColor(getResources().getColor(R.color.error));
			SlideInFromRightAnimation();

			ref = (ImageView) findViewById(R.id.main_refresh);
			ref.setClickable(true);
			like = (ImageView) findViewById(R.id.main_like);
			like.setImageResource(R.drawable.top_rated);
			quotesFlag = true;
			swipeFavFlag = false;
			sha = (ImageView) findViewById(R.id.main_share);
			sha.setClickable(false);
		}
	}
	
	
	/**
	 * Uses the given Resources instead of this activity's own. On failure, element 0 carries the
	 * exception message or a generic message, and element 1 stays null.
	 */
	public String[] getOfflineQuotesForWidget(Resources res) {
		
		
		String [] wdata = new String[2];
		try {
			InputStream vibesXml = res.openRawResource(R.raw.datav1);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			Document doc = dbFactory.newDocumentBuilder().parse(vibesXml, null);
			vibesXml.close();
			doc.getDocumentElement().normalize();
			Element rootElement = doc.getDocumentElement();
			wdata = getStringForWidget("quote", rootElement);
			

		}
		catch (Exception e) {
			if (e.getMessage() != null)
				
				wdata[0] = e.getMessage();
			else
				
				wdata[0] = "Something went wrong! Tap me to refresh.";
		}
		return wdata;
	}
	
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground's HTTP fetch. Any
	 * failure, or a response that does not parse, ends in getOfflineQuotes(0).
	 */
	private class GetQuotes extends AsyncTask<Void, Void, String> {
		List<String> values = new ArrayList<String>();
		/**
		 * The view lookup runs when the task is constructed, which setQuotes does on the UI
		 * thread.
		 */
		ImageView mainRefresh = (ImageView) findViewById(R.id.main_refresh);

		/**
		 * Reads the body in 4096-byte chunks until read returns zero or -1, and decodes each chunk
		 * with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			StringBuffer out = new StringBuffer();
			int n = 1;
			while (n > 0) {
				byte[] b = new byte[4096];
				n = in.read(b);
				if (n > 0)
					out.append(new String(b, 0, n));
			}
			in.close();
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet("http://andiquote.org/rss.php?u=27&r=1");
			// On any exception the result is the exception's localized message, possibly null.
			// onPostExecute sends null to the offline path, and a message that is not XML makes
			// the parse throw, which leads to the same path.
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpGet, localContext);

				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				text = e.getLocalizedMessage();
			}
			// Shutting down the connection manager releases the client's connections after every
			// fetch, whether or not it succeeded.
			httpClient.getConnectionManager().shutdown();
			return text;

		}

		/**
		 * Blocks refresh, shake and favourite swipes while the request is in flight, and swaps the
		 * refresh icon for the progress bar.
		 */
		protected void onPreExecute() {

			quotesFlag = false;
			swipeFavFlag = false;
			progressBar.setVisibility(View.VISIBLE);
			mainRefresh.setVisibility(View.INVISIBLE);
		}

		/**
		 * Takes the second "description" element and the third "title" element in document order
		 * and returns the value of each one's first child. Any other tag name returns null.
		 */
		protected String getString(String tagName, Element element) {
			if (tagName == "description") {

				NodeList list = element.getElementsByTagName(tagName);

				if (list != null && list.getLength() > 0) {
					NodeList subList = list.item(1).getChildNodes();

					if (subList != null && subList.getLength() > 0) {
						return subList.item(0).getNodeValue();
					}
				}
			}

			else if (tagName == "title") {
				NodeList list = element.getElementsByTagName(tagName);

				if (list != null && list.getLength() > 0) {
					NodeList subList = list.item(2).getChildNodes();

					if (subList != null && subList.getLength() > 0) {

						return subList.item(0).getNodeValue();
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String results) {
			// Restores the refresh icon and starts the slide-out before the result is handled, so
			// the slide-in on every later path brings the text back.
			progressBar.setVisibility(View.INVISIBLE);
			mainRefresh.setVisibility(View.VISIBLE);
			SlideOutAnimation();
			TextView et = (TextView) findViewById(R.id.main_quote);
			try {

				if (results != null) {
					DocumentBuilderFactory dbFactory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
					Document doc = dBuilder.parse(new InputSource(new StringReader(
							results)));
					doc.getDocumentElement().normalize();
					Element rootElement = doc.getDocumentElement();
					String quote = getString("description", rootElement);
					String quote_author = getString("title", rootElement);

					// Builds the same HTML shape as the offline quotes, with the author in purple.
					quote_final = quote
							+ "<br><small><font color='purple'><i> - "
							+ quote_author + "</i></font></small>";

					Typeface tf = Typeface.createFromAsset(getAssets(),
							"fonts/quote.otf");
					et.setTypeface(tf);
					et.setTextSize(20);
					et.setTextColor(getResources().getColor(R.color.quote));
					et.setText(Html.fromHtml(quote_final));
					if (wallChanged) {

						preferences = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						String wall = preferences.getString("wallpaper", "");
						rel = (RelativeLayout) findViewById(R.id.main_layout);
						switch (Integer.parseInt(wall)) {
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
						wallChanged = false;
					}
					SlideInFromRightAnimation();
					ref = (ImageView) findViewById(R.id.main_refresh);
					ref.setClickable(true);
					like = (ImageView) findViewById(R.id.main_like);
					like.setImageResource(R.drawable.top_rated);
					quotesFlag = true;
					quotes_read_count++;
					swipeFavFlag = true;

					// Records the fetched quote like the offline path does: not a favourite, no
					// id, and the newest history entry.
					values.clear();
					values.add(quote_final);
					values.add("false");
					values.add("null");
					Quotes.put(String.valueOf(quotesRead), values);
					quotesRead++;
					lastQuote = false;

				}
				else	// a failure with no message
					getOfflineQuotes(0);
			} catch (Exception e) {
				// Parse or display errors fall back to a bundled quote, which also restores the
				// controls.
				getOfflineQuotes(0);
			}
		}

	}
}
