/*
 * Runs the main screen against a stub feed started as a separate Java process from
 * stubs/QuoteFeed.java. It checks that a refresh shows the progress bar while pending, hides it
 * when done, and shows a quote listed in stubs/quotes.txt. The process is stopped in finally even
 * when an assert fails.
 */
package com.almedex.thoughts;

import static com.almedex.thoughts.Vibes.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class OnlineFeedTest {

	@Test
	public void refreshShowsTheFeedsQuoteWithItsAuthorAndTheProgressBarWhileItLoads() throws Exception {
		Process feed = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/QuoteFeed.java").inheritIO().start();
		try {
			// Polls the feed's host on port 80 up to 101 times, 100 ms apart, and rethrows the
			// last connection error if it never answers.
			for (int tries = 0;; tries++) {
				try (Socket up = new Socket("andiquote.org", 80)) {
					break;
				} catch (IOException e) {
					if (tries == 100)
						throw e;
					Thread.sleep(100);
				}
			}
			MainQuotesActivity main = mainScreen();
			View progress = main.findViewById(R.id.progress);
			PausedExecutorService executor = new PausedExecutorService();
			ShadowPausedAsyncTask.overrideExecutor(executor);
			main.findViewById(R.id.main_refresh).performClick();
			assertEquals(View.VISIBLE, progress.getVisibility());
			executor.runAll();
			idle(0);
			assertEquals(View.INVISIBLE, progress.getVisibility());

			String shown = ((TextView) main.findViewById(R.id.main_quote)).getText().toString();
			// The screen writes "quote\n- author", while each line of the file holds the quote and
			// author separated by a tab.
			assertTrue(shown, Files.readAllLines(Paths.get("stubs/quotes.txt")).contains(shown.replace("\n- ", "\t")));
		} finally {
			feed.destroy();
			feed.waitFor();
		}
	}
}
