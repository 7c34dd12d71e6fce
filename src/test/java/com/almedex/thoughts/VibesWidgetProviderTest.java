/*
 * Tests the home-screen widget under Robolectric, with a shadow that passes a provider-wide update
 * on to every widget of that provider. Each test creates widgets through the shared widget-manager
 * shadow, reads their views by id, clicks them and runs the main looper with idle(0) so the
 * click's queued work finishes before asserting. Favourites are checked in the data source and on
 * the favourites screen.
 */
package com.almedex.thoughts;

import static com.almedex.thoughts.Vibes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VibesWidgetProviderTest.WidgetHost.class)
public class VibesWidgetProviderTest {

	/* Robolectric leaves out updateAppWidget(ComponentName, ...): like a home screen, apply it to each widget of the provider. */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// getAppWidgetIds(provider) gives the ids created for that provider, so one update
			// reaches every widget, which the first test relies on.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	private TextView vibeOf(int widget) {
		return (TextView) widgets.getViewFor(widget).findViewById(R.id.wupdate);
	}

	private ImageView starOf(int widget) {
		return (ImageView) widgets.getViewFor(widget).findViewById(R.id.fav_widget_button);
	}

	@Test
	public void everyWidgetShowsAnOfflineVibeAndATapOnItBringsAnother() {
		int[] ids = widgets.createWidgets(VibesWidgetProvider.class, R.layout.widget_layout, 2);
		for (int id : ids) {
			// The text must be one sentence with no period inside, then a newline and the author,
			// e.g. "Be kind.\n- Anonymous".
			assertTrue(vibeOf(id).getText().toString().matches("[^.]+\\.\n- (Vibemaker|Anonymous)"));
			assertEquals(R.drawable.top_rated, resourceOf(starOf(id).getDrawable()));
		}
		// Blanking the second widget means a vibe back on it can only come from the click on the
		// first.
		vibeOf(ids[1]).setText("");
		vibeOf(ids[0]).performClick();
		idle(0);
		assertTrue(vibeOf(ids[1]).getText().toString().matches("[^.]+\\.\n- (Vibemaker|Anonymous)"));
	}

	@Test
	public void starSavesTheShownVibeToTheFavouritesAndASecondTapRemovesIt() {
		int id = widgets.createWidget(VibesWidgetProvider.class, R.layout.widget_layout);
		// Turns the widget's form into the favourites' form: "Be kind.\n- Anonymous" becomes "Be
		// kind - Anonymous".
		String vibe = vibeOf(id).getText().toString().replace(".\n- ", " - ");
		starOf(id).performClick();
		idle(0);
		assertEquals(vibe, favourites().get(0).getQuote());
		assertEquals(R.drawable.top_rated_selected, resourceOf(starOf(id).getDrawable()));
		// Stores wallpaper as "0" before the favourites screen is built; that screen's first list
		// row must then show the saved vibe.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("wallpaper", "0").commit();
		ListView list = (ListView) Robolectric.buildActivity(FavouritesActivity.class).setup().get().findViewById(R.id.favList);
		assertEquals(vibe, ((TextView) list.getChildAt(0)).getText().toString());

		starOf(id).performClick();
		idle(0);
		assertTrue(favourites().isEmpty());
		assertEquals(R.drawable.top_rated, resourceOf(starOf(id).getDrawable()));
	}
}
