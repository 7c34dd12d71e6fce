/*
 * Robolectric tests of the favourites screen, reached the way a user would get there: a fresh main
 * screen stars its vibe and opens favourites, so the list holds one row. They check the list and
 * its wall, the long-press menu of copy, share and delete, the delete-all dialog, the help popup
 * and the rate footer. Results are read from the app clipboard, toasts, started intents and the
 * stored favourites.
 */
package com.almedex.thoughts;

import static com.almedex.thoughts.Vibes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

	/* The favourites screen, opened from the main screen after starring a vibe there. */
	private FavouritesActivity favouritesWithOne(String vibe) {
		MainQuotesActivity main = mainScreen();
		// Drops the activity the main screen started by itself, so that follow() afterwards
		// reaches the favourites screen.
		shadowOf(main).getNextStartedActivity();
		// With null, the starred vibe is the one the main screen loaded.
		if (vibe != null)
			((TextView) main.findViewById(R.id.main_quote)).setText(vibe);
		main.findViewById(R.id.main_like).performClick();
		main.findViewById(R.id.main_favs).performClick();
		return follow(main);
	}

	private static ListView listOf(FavouritesActivity favourites) {
		return (ListView) favourites.findViewById(R.id.favList);
	}

	/* A long-press on the first row, then a tap on the context menu's item. */
	private static void longPress(FavouritesActivity favourites, int item) {
		ListView list = listOf(favourites);
		list.getChildAt(0).performLongClick();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Menu items go 0 copy, 1 share, 2 delete, as the test below uses them.
		menu.clickOnItem(item);
		idle(0);
	}

	@Test
	public void listShowsEveryFavouriteOnTheStoredWallAndLeavesTheDatabaseClosed() {
		// A stored wall of "3" must show as main_bg3 on this screen.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("wallpaper", "3").commit();
		FavouritesActivity favourites = favouritesWithOne(null);
		assertEquals(1, listOf(favourites).getCount());
		assertEquals(favourites().get(0).getQuote(), ((TextView) listOf(favourites).getChildAt(0)).getText().toString());
		assertEquals(R.drawable.main_bg3, resourceOf(favourites.findViewById(R.id.fav_main_layout).getBackground()));
		// Reads the private field datasource, then its database, to show the screen closes its
		// database once the list is built.
		SQLiteDatabase database = ReflectionHelpers.getField(ReflectionHelpers.getField(favourites, "datasource"), "database");
		assertFalse(database.isOpen());
	}

	@Test
	public void longPressCopiesSharesAndDeletesTheVibe() {
		// 120 copies of 'v', long enough to draw the too-big-for-twitter toast while the vibe is
		// still shared.
		FavouritesActivity favourites = favouritesWithOne(new String(new char[120]).replace('\0', 'v'));
		// The shared text is the vibe followed by the fixed tag and link.
		String shared = favourites().get(0).getQuote() + "-PositiveVibes http://share.example/pv";
		longPress(favourites, 0);
		assertEquals(shared, clipboard.getText().toString());
		assertEquals("Vibe copied to clipboard!", ShadowToast.getTextOfLatestToast());

		// Clearing the clipboard proves that the share step copies the text again on its own.
		clipboard.setText("");
		longPress(favourites, 1);
		assertEquals(shared, clipboard.getText().toString());
		Intent chooser = shadowOf(favourites).getNextStartedActivity();
		assertTrue(ShadowToast.showedToast("Too big to share in twitter!"));
		assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		longPress(favourites, 2);
		assertEquals("Vibe removed", ShadowToast.getTextOfLatestToast());
		assertTrue(favourites().isEmpty());
		// Removal from the database is immediate, but the row stays until idle(1) runs, so the
		// list refresh comes later.
		assertEquals(1, listOf(favourites).getCount());
		idle(1);
		assertEquals(0, listOf(favourites).getCount());
	}

	@Test
	public void deleteAllEmptiesTheListOnlyWhenConfirmed() {
		FavouritesActivity favourites = favouritesWithOne(null);
		favourites.findViewById(R.id.delete_all_fav).performClick();
		// As these asserts expect, the positive button keeps the favourite and only the negative
		// one deletes everything.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, favourites().size());
		assertEquals(1, listOf(favourites).getCount());
		favourites.findViewById(R.id.delete_all_fav).performClick();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(favourites().isEmpty());
		assertEquals(0, listOf(favourites).getCount());
	}

	@Test
	public void helpOpensThePopupThatATouchClosesAndRateOpensTheStore() {
		FavouritesActivity favourites = favouritesWithOne(null);
		favourites.findViewById(R.id.main_fav_help).performClick();
		FavPopupActivity popup = follow(favourites);
		popup.findViewById(R.id.fav_popup_layout).performClick();
		assertTrue(popup.isFinishing());

		favourites.findViewById(R.id.fav_footer).performClick();
		assertEquals("market://details?id=com.almedex.thoughts", shadowOf(favourites).getNextStartedActivity().getDataString());
		// Makes starting an activity that has no handler fail, so the second footer tap reaches
		// the error toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		favourites.findViewById(R.id.fav_footer).performClick();
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}
}
