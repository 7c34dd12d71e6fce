package com.almedex.thoughts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * Starts the app the way Android does, with Robolectric as the host: the manifest's launcher
 * activity, then the screen it opens after the splash. It prints what they show and asserts
 * nothing; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.almedex.thoughts");
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
		System.out.println("Splash, quotes read so far: "
				+ ((TextView) splash.findViewById(R.id.splash_count_update)).getText());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainQuotesActivity.class, next).setup().get();
		System.out.println("Vibe: " + ((TextView) main.findViewById(R.id.main_quote)).getText());
	}
}
