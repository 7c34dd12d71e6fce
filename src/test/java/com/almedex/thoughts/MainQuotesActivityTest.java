/*
 * Robolectric tests of the splash and main screens: start-up counting and help, new vibes from
 * refresh, swipes and shakes, favourites by star and swipe, stepping back through the session,
 * sharing, the shake toggle, navigation and the back-press rating prompt. Most tests open the main
 * screen through mainScreen(). They read results from the shown text, the star icon, stored
 * preferences, toasts, the favourites in the database and the quotesRead counter.
 */
package com.almedex.thoughts;

import static com.almedex.thoughts.Vibes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainQuotesActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

	private static String quoteOf(MainQuotesActivity main) {
		return ((TextView) main.findViewById(R.id.main_quote)).getText().toString();
	}

	private static int starOf(MainQuotesActivity main) {
		return resourceOf(((ImageView) main.findViewById(R.id.main_like)).getDrawable());
	}

	/**
	 * Clearing the active network makes AppStatus.isOnline see null and return false.
	 */
	private void offline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void splashCountsQuotesReadSetsDefaultWallAndOpensMainScreenAfterThreeSeconds() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// A first start shows zero vibes read and stores "0" as the default wall.
		assertEquals("0", ((TextView) splash.findViewById(R.id.splash_count_update)).getText().toString());
		assertEquals("0", preferences.getString("wallpaper", null));
		// Nothing has started after one idle(1); only the second one opens the main screen and
		// finishes the splash.
		idle(1);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(1);
		assertEquals(MainQuotesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Back on the splash finishes it, and the later idle(3) shows that the pending main-screen
		// start was dropped.
		again.onBackPressed();
		assertTrue(again.isFinishing());
		idle(3);
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void firstStartShowsAnOfflineVibeWithItsAuthorAndTheHelpThatTwoTouchesClose() throws Exception {
		MainQuotesActivity main = mainScreen();
		// The shown vibe reads text, period, newline, "- ", author; for example, "Be kind.\n-
		// Anonymous" splits into "Be kind" and "Anonymous".
		String[] vibe = quoteOf(main).split("\\.\n- ");
		InputStream data = app.getResources().openRawResource(R.raw.datav1);
		// In the raw data an anonymous author is an empty <a/> tag and any other author is
		// <a>name</a>, placed right after <t>text</t>.
		String author = vibe[1].equals("Anonymous") ? "<a/>" : "<a>" + vibe[1] + "</a>";
		assertTrue(new Scanner(data).useDelimiter("\\A").next().contains("<t>" + vibe[0] + "</t>" + author));
		assertEquals("1.5", preferences.getString("appversion", null));

		// A first start opens the help screen. After the first touch it shows main_help and stays
		// open; the second touch closes it.
		MainHelpActivity help = follow(main);
		View layout = help.findViewById(R.id.main_help_layout);
		layout.performClick();
		assertEquals(R.drawable.main_help, resourceOf(layout.getBackground()));
		assertFalse(help.isFinishing());
		layout.performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void upgradeFromAnOlderVersionShowsTheChangelogOnTheStoredWall() {
		// A stored older version of "1.3" shows the changelog instead of the help screen.
		preferences.edit().putString("appversion", "1.3").putString("wallpaper", "7").commit();
		MainQuotesActivity main = mainScreen();
		assertEquals("ChangeLog (V1.5)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(R.drawable.main_bg7, resourceOf(main.findViewById(R.id.main_layout).getBackground()));
	}

	@Test
	public void refreshSwipeLeftAndShakeBringNewVibesAlsoWhenTheFeedFails() throws Exception {
		MainQuotesActivity main = mainScreen();
		// The paused executor holds the background fetch until runAll, and idle(0) then lets its
		// result reach the main thread.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		main.findViewById(R.id.main_refresh).performClick();
		executor.runAll();
		idle(0);
		// One vibe was counted at start, so a single refresh makes two.
		assertEquals(2, main.quotesRead);
		// A local server on port 80 answers every request with a redirect to an ftp address, and
		// the refresh still counts a vibe.
		HttpServer feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		feed.createContext("/", exchange -> { // a redirect that the client can't follow fails with no message
			exchange.getResponseHeaders().add("Location", "ftp://andiquote.org/rss.php");
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		feed.start();
		try {
			main.findViewById(R.id.main_refresh).performClick();
			executor.runAll();
			idle(0);
		} finally {
			feed.stop(0);
		}
		assertEquals(3, main.quotesRead);

		offline();
		// Offline, a 300-pixel left swipe counts a new vibe at once, with no executor run.
		swipe(main, -300, 0);
		assertEquals(4, main.quotesRead);
		SensorEvent shake = SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 20, 20, 20 }).build();
		Thread.sleep(1000); // a shake counts a second after the last one
		main.onSensorChanged(shake);
		assertEquals(5, main.quotesRead);
		// With shake switched off, the same reading a second later counts nothing.
		main.findViewById(R.id.main_shake).performClick();
		Thread.sleep(1000);
		main.onSensorChanged(shake);
		assertEquals(5, main.quotesRead);
		main.findViewById(R.id.main_refresh).performClick();
		// An offline refresh counts without runAll, unlike the online refreshes above.
		assertEquals(6, main.quotesRead);
	}

	@Test
	public void shortDragsAreNoSwipesAndAFlingGoesByItsLongerAxis() {
		offline();
		MainQuotesActivity main = mainScreen();
		// Traced through SimpleGestureFilter: 60 pixels is under the 100-pixel minimum, so there
		// is no swipe. (-150, -300) moves most on y, so it is an up swipe, which stars the vibe
		// while the count stays at 1.
		swipe(main, -60, 0);
		swipe(main, -150, -300);
		assertEquals(1, main.quotesRead);
		assertEquals(1, favourites().size());
	}

	@Test
	public void unreadableVibesShowTheErrorAndAllowNoFavouriteUntilARefreshBringsTheWallBack() {
		MainQuotesActivity main = Robolectric.buildActivity(MainQuotesActivity.class).setup().get(); // no splash, no stored wall
		assertEquals("Something went wrong! Refresh to get back on track.", quoteOf(main));
		// Without a stored wall the vibe can't be read, so the error text and the confused
		// background show.
		assertEquals(R.drawable.confused, resourceOf(main.findViewById(R.id.main_layout).getBackground()));
		// An up swipe on the error adds no favourite.
		swipe(main, 0, -300);
		assertTrue(favourites().isEmpty());
		preferences.edit().putString("wallpaper", "0").commit();
		offline();
		// Storing wall "0" and refreshing offline brings back main_bg.
		main.findViewById(R.id.main_refresh).performClick();
		assertEquals(R.drawable.main_bg, resourceOf(main.findViewById(R.id.main_layout).getBackground()));
	}

	@Test
	public void swipeRightWalksBackThroughTheSessionWithEachFavouriteState() {
		offline();
		MainQuotesActivity main = mainScreen();
		// The first vibe is starred, then two refreshes leave a later vibe with an empty star.
		String first = quoteOf(main);
		main.findViewById(R.id.main_like).performClick();
		main.findViewById(R.id.main_refresh).performClick();
		main.findViewById(R.id.main_refresh).performClick();
		assertEquals(R.drawable.top_rated, starOf(main));

		// Each right swipe steps back one vibe. Two reach the first vibe with its star still
		// filled, and a third only shows a toast.
		swipe(main, 300, 0);
		swipe(main, 300, 0);
		assertEquals(first, quoteOf(main));
		assertEquals(R.drawable.top_rated_selected, starOf(main));
		swipe(main, 300, 0);
		assertEquals("I am your first vibe for this session!", ShadowToast.getTextOfLatestToast());
		// A down swipe removes the favourite and empties the star.
		swipe(main, 0, 300);
		assertTrue(favourites().isEmpty());
		assertEquals(R.drawable.top_rated, starOf(main));
	}

	@Test
	public void starAndSwipesAddAndRemoveTheFavourite() {
		MainQuotesActivity main = mainScreen();
		// The star toggles: the first tap adds the shown vibe and fills the icon, and the second
		// tap removes it.
		main.findViewById(R.id.main_like).performClick();
		assertEquals("favourite vibe added!", ShadowToast.getTextOfLatestToast());
		assertEquals(quoteOf(main), favourites().get(0).getQuote());
		assertEquals(R.drawable.top_rated_selected, starOf(main));
		main.findViewById(R.id.main_like).performClick();
		assertTrue(favourites().isEmpty());

		// An up swipe adds the vibe, a repeat only shows a toast and keeps one row, and a down
		// swipe removes it.
		swipe(main, 0, -300);
		assertEquals(1, favourites().size());
		swipe(main, 0, -300);
		assertEquals("It is your favourite already :)", ShadowToast.getTextOfLatestToast());
		assertEquals(1, favourites().size());
		swipe(main, 0, 300);
		assertTrue(favourites().isEmpty());
		assertEquals(R.drawable.top_rated, starOf(main));
	}

	@Test
	public void shareCopiesTheVibeWithTheLinkAndOpensAChooserAndDoubleTapCopiesIt() {
		MainQuotesActivity main = mainScreen();
		// Drops the help screen started on first start, so the next started activity is the share
		// chooser.
		shadowOf(main).getNextStartedActivity();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// The shared text is the vibe with the fixed tag and link appended.
		String shared = quoteOf(main) + "-PositiveVibes http://apps.example/vibes";
		main.findViewById(R.id.main_share).performClick();
		assertEquals(shared, clipboard.getText().toString());
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose text extra carries the shared text.
		assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		((TextView) main.findViewById(R.id.main_quote)).setText(new String(new char[120]).replace('\0', 'v'));
		// A 120-character vibe draws the too-big toast.
		main.findViewById(R.id.main_share).performClick();
		assertTrue(ShadowToast.showedToast("Too big to share in twitter!"));

		// Cleared so the double tap is seen to copy again.
		clipboard.setText("");
		long t = SystemClock.uptimeMillis();
		// i % 2 gives actions 0 and 1, ACTION_DOWN and ACTION_UP, each 60 ms after the one before
		// and all at (400, 400).
		for (int i = 0; i < 4; i++) // down, up, down, up: a double tap
			main.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 60, i % 2, 400, 400, 0));
		assertEquals("Vibe copied to clipboard!", ShadowToast.getTextOfLatestToast());
		assertTrue(clipboard.getText().toString().endsWith("-PositiveVibes http://apps.example/vibes"));
	}

	@Test
	public void shakeButtonSwitchesShakeOffAndOnWithItsIcon() {
		MainQuotesActivity main = mainScreen();
		ImageView shake = (ImageView) main.findViewById(R.id.main_shake);
		shake.performClick();
		assertEquals("Shake to refresh disabled", ShadowToast.getTextOfLatestToast());
		// The setting is stored as "no" or "yes" under the shake preference.
		assertEquals("no", preferences.getString("shake", null));
		assertEquals(R.drawable.no_shake, resourceOf(shake.getDrawable()));
		shake.performClick();
		assertEquals("Shake to refresh enabled", ShadowToast.getTextOfLatestToast());
		assertEquals("yes", preferences.getString("shake", null));
		assertEquals(R.drawable.shake, resourceOf(shake.getDrawable()));
	}

	@Test
	public void buttonsOpenFavouritesAndSettingsAndTheOptionsMenuInflates() {
		MainQuotesActivity main = mainScreen();
		// Drops the help screen so that follow() reaches favourites.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.main_favs).performClick();
		assertTrue(follow(main) instanceof FavouritesActivity);
		main.findViewById(R.id.main_menu).performClick();
		// Settings is started for a result.
		assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void backClosesOrAsksForARatingOnceFiftyVibesWereRead() {
		MainQuotesActivity main = mainScreen();
		// onPause saves the count as the string "1", which a new splash then shows.
		main.onPause();
		assertEquals("1", preferences.getString("quotes_read", null));
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertEquals("1", ((TextView) splash.findViewById(R.id.splash_count_update)).getText().toString());
		// With fewer than fifty vibes read, back finishes at once.
		main.onBackPressed();
		assertTrue(main.isFinishing());

		// At fifty, back asks for a rating; the neutral button just closes.
		preferences.edit().putString("quotes_read", "50").commit();
		main = mainScreen();
		main.onBackPressed();
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(main.isFinishing());

		main = mainScreen();
		shadowOf(main).getNextStartedActivity();
		main.onBackPressed();
		// The negative button opens the store page; once activity starts fail, it shows a toast
		// instead.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("market://details?id=com.almedex.thoughts", shadowOf(main).getNextStartedActivity().getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.onBackPressed();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Couldn't launch the Playstore", ShadowToast.getTextOfLatestToast());

		main.onBackPressed();
		// The positive button stores RATE_NEVER and closes, and later back presses close with no
		// prompt even at fifty.
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(preferences.getBoolean("RATE_NEVER", false));
		assertTrue(main.isFinishing());
		main = mainScreen();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
