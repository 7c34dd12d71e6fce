package com.almedex.thoughts;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/*
 * Starts the app the way Android does, with Robolectric as the host: the manifest's launcher
 * activity, then the screen it opens after the splash. It prints what they show and asserts
 * nothing; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		SplashScreenActivity splash = Vibes.launch();
		System.out.println("Splash, quotes read so far: "
				+ ((TextView) splash.findViewById(R.id.splash_count_update)).getText());

		// Runs three seconds of main-looper time so that the splash has sent its intent before
		// follow reads it.
		Vibes.idle(3);
		MainQuotesActivity main = Vibes.follow(splash);
		System.out.println("Vibe: " + ((TextView) main.findViewById(R.id.main_quote)).getText());
	}
}
