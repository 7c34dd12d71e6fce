package com.almedex.thoughts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/*
 * What the tests share: the app's start as Android runs it, and the user's touches.
 */
final class Vibes {

	/* The launcher activity, as Android starts the app. */
	static SplashScreenActivity launch() {
		// Resolves the launcher from the manifest through the package manager, so the returned
		// type is only as right as the caller's SplashScreenActivity.
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.almedex.thoughts"));
	}

	/* The launcher activity, then the main screen that it opens after the splash. */
	static MainQuotesActivity mainScreen() {
		SplashScreenActivity splash = launch();
		idle(3);
		return follow(splash);
	}

	/* The activity that Android starts for the intent that the given one sent last. */
	static <T extends Activity> T follow(Activity from) {
		// Each started intent is taken from the shadow once, so a second follow on the same
		// activity gets a later intent, or none.
		return start(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			// Resolves the intent as Android would, so implicit intents reach their activity too.
			String name = RuntimeEnvironment.getApplication().getPackageManager()
					.resolveActivity(intent, 0).activityInfo.name;
			// setup() takes the activity through create, start and resume and makes it visible, as
			// a real launch does.
			return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A manifest entry whose class isn't on the test classpath fails the test.
			throw new AssertionError(e);
		}
	}

	static void idle(int seconds) {
		// Advances the main looper's clock and runs what falls due; idle(0) runs only what is
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/* A tap on a button of the dialog on screen. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the work the click posted before the caller looks at its result.
		idle(0);
	}

	static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/* A fling from the middle of the screen by dx, dy pixels in a tenth of a second. */
	static void swipe(Activity activity, float dx, float dy) {
		// All three events share down time t and come 0, 50 and 100 ms after it. For example,
		// swipe(a, -300, 0) moves from x 400 to 250, then 100.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400 + dx / 2, 400 + dy / 2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0));
	}

	static List<Quote> favourites() {
		QuotesDataSource datasource = new QuotesDataSource(RuntimeEnvironment.getApplication());
		datasource.open();
		return datasource.getAllQuotes();
	}
}
